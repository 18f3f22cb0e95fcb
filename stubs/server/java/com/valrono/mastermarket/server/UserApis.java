// Stand-in for the app's backend server: /sms, /user, /provider/getAuthState, /account, /notice,
// /appversion, /oss token and the staff (admin) calls that have no screen in the app.
package com.valrono.mastermarket.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static com.valrono.mastermarket.server.BackendServer.ApiError;
import static com.valrono.mastermarket.server.BackendServer.obj;
import static com.valrono.mastermarket.server.BackendServer.s;

final class UserApis {

    private UserApis() {
    }

    static final String PHONE = "^(1\\d{2})\\d{8}$";

    static void register(final BackendServer srv) {
        final Store st = srv.store;

        // ---------------- SMS gateway and login
        srv.api("POST", "/sms/sendSms", r -> {
            String phone = r.need("mobilePhone");
            if (!phone.matches(PHONE)) throw new ApiError(1003, "手机号格式不正确");
            String code = String.format("%06d", st.random.nextInt(1000000));
            st.smsCodes.put(phone, code);
            // The code is only printed to the server's standard output and is never sent as a text
            // message, unlike an SMS gateway, which delivers it to the phone. A tester has to read
            // the code from the server log before calling /user/login.
            System.out.println("[SMS] to " + phone + ": 验证码 " + code + " (type " + r.p("type", "") + ")");
            return obj();
        });

        srv.api("POST", "/user/login", r -> {
            String phone = r.need("mobilePhone");
            String code = r.need("code");
            if (!phone.matches(PHONE)) throw new ApiError(1003, "手机号格式不正确");
            if (!code.equals(st.smsCodes.get(phone))) throw new ApiError(1002, "验证码错误");
            st.smsCodes.remove(phone);
            Store.User u = st.userByPhone(phone);
            if (u == null) u = st.createUser(phone);
            u.token = st.randomHex(32);   // a new login ends the old session
            return obj("userInfo", baseUserInfo(u));
        });

        // ---------------- profile
        srv.api("GET", "/user/getUserInfo", r -> {
            Store.User u = r.actor();
            List<Object> tags = new ArrayList<>(u.tags);
            return obj("userInfo", obj("nickName", s(u.nickName), "headerImg", s(u.headerImg),
                    "escapeGender", "1".equals(u.gender) ? "男" : "2".equals(u.gender) ? "女" : "",
                    "age", age(u.birthday), "constellation", constellation(u.birthday),
                    "mood", u.mood, "profession", u.profession, "address", u.address, "listTags", tags));
        });

        srv.api("POST", "/user/updateUserInfo", r -> {
            Store.User u = r.actor();
            boolean any = false;
            if (r.p("nickName") != null) {
                String n = r.p("nickName").trim();
                if (n.length() < 2) throw new ApiError(1001, "昵称至少两个字");
                for (Store.User o : st.users.values()) {
                    if (o != u && n.equals(o.nickName)) throw new ApiError(4122, "昵称已被使用");
                }
                u.nickName = n;
                any = true;
            }
            if (r.p("gender") != null) {
                String g = r.p("gender");
                if (!"1".equals(g) && !"2".equals(g)) throw new ApiError(1001, "性别只能是 1 或 2");
                u.gender = g;
                any = true;
            }
            if (r.p("birthday") != null) {
                String b = r.p("birthday");
                if (birth(b) == null) throw new ApiError(1001, "生日格式不正确");
                u.birthday = b;
                any = true;
            }
            if (r.p("address") != null) { u.address = r.p("address"); any = true; }
            if (r.p("profession") != null) { u.profession = r.p("profession"); any = true; }
            if (r.p("mood") != null) { u.mood = r.p("mood"); any = true; }
            if (r.p("headerImg") != null) { u.headerImg = r.p("headerImg"); any = true; }
            if (r.p("tags") != null) {
                List<Map<String, String>> tags = srv.gson.fromJson(r.p("tags"), new TypeToken<List<Map<String, String>>>() { }.getType());
                u.tags = new ArrayList<>();
                if (tags != null) {
                    for (Map<String, String> t : tags) {
                        if (t == null || t.get("tag") == null || t.get("tag").trim().isEmpty()) continue;
                        Map<String, String> m = new LinkedHashMap<>();
                        m.put("tag", t.get("tag").trim());
                        m.put("color", s(t.get("color")));
                        u.tags.add(m);
                    }
                }
                any = true;
            }
            if (!any) throw new ApiError(1001, "没有要修改的资料");
            return obj();
        });

        srv.api("GET", "/user/getPageData", r -> {
            Store.User u = r.actor();
            return obj("userPageData", obj("nickName", s(u.nickName), "headerImg", s(u.headerImg),
                    "isProvider", u.isProvider() ? "1" : "0", "hasBond", u.hasBond ? "1" : "0", "flag", flag(u)));
        });

        srv.api("GET", "/user/getRecommends", r -> {
            int size = r.intP("pageSize"), pageNo = r.intP("pageNo");
            List<Object> tags = new ArrayList<>();
            int n = st.tagPool.size();
            for (int i = 0; i < Math.min(size, n); i++) {
                JsonObject t = st.tagPool.get(((pageNo - 1) * size + i) % n).getAsJsonObject();
                tags.add(obj("tag", t.get("tag").getAsString(), "color", t.get("color").getAsString()));
            }
            return obj("tags", tags);
        });

        // ---------------- ID card and skill applications
        srv.api("GET", "/user/getIdCardInfo", r -> {
            Store.User u = r.actor();
            return obj("idCardInfo", obj("idcardImgFront", u.idFront, "idcardImgBack", u.idBack, "idcardImgOneself", u.idOneself));
        });

        srv.api("POST", "/user/postIDCardInfo", r -> {
            Store.User u = r.actor();
            JsonObject b = new JsonParser().parse(r.bodyText()).getAsJsonObject();
            String f = Store.str(b, "idcardImgFront"), k = Store.str(b, "idcardImgBack"), o = Store.str(b, "idcardImgOneself");
            if (f.isEmpty() || k.isEmpty() || o.isEmpty()) throw new ApiError(1001, "请上传三张身份证照片");
            if (u.idCardState == 2) throw new ApiError(4201, "身份证已认证");
            u.idFront = f;
            u.idBack = k;
            u.idOneself = o;
            u.idCardState = 1;
            return obj();
        });

        srv.api("POST", "/user/postSkillInfo", r -> {
            Store.User u = r.actor();
            String gameId = r.need("gameId");
            if (st.game(gameId) == null) throw new ApiError(1001, "没有这个游戏");
            String areaId = r.need("areaId");
            if (st.attr(gameId, "areas", "areaId", areaId) == null) throw new ApiError(1001, "没有这个大区");
            r.need("roleName");
            r.need("skillImg");
            Store.Skill sk = st.skill(u, gameId);
            if (sk.state == 2) throw new ApiError(4202, "该游戏技能已认证");
            if (sk.state == 1) throw new ApiError(4203, "该游戏技能正在审核中");
            sk.areaId = areaId;
            sk.state = 1;
            return obj();
        });

        srv.api("GET", "/provider/getAuthState", r -> {
            Store.User u = r.actor();
            List<Object> auths = new ArrayList<>();
            for (String g : st.gameIds()) {
                Store.Skill sk = u.skills.get(g);
                auths.add(obj("gameId", g, "state", sk == null ? 0 : sk.state));
            }
            return obj("providerAuths", auths, "idCardInfo", u.idCardState, "passwordInfo", u.drawPassword != null);
        });

        // ---------------- account
        srv.api("GET", "/account/getBalance", r -> {
            Store.User u = r.actor();
            return obj("accountInfo", obj("balance", Store.money(u.balance), "bonder", u.hasBond ? u.bonder : "0.00"));
        });

        srv.api("GET", "/account/getTradeRecords", r -> {
            Store.User u = r.actor();
            List<Store.TradeRecord> mine = new ArrayList<>();
            for (int i = st.tradeRecords.size() - 1; i >= 0; i--) {
                if (st.tradeRecords.get(i).userId.equals(u.userId)) mine.add(st.tradeRecords.get(i));
            }
            List<Object> out = new ArrayList<>();
            for (Store.TradeRecord t : BackendServer.pageAfter(mine, r.p("pageLastId"), r.intP("pageSize"), x -> String.valueOf(x.id))) {
                out.add(obj("id", String.valueOf(t.id), "otherNickName", t.otherNickName, "tradeTime", t.tradeTime,
                        "state", t.state, "action", t.action, "fee", t.fee));
            }
            return obj("tradeRecords", out);
        });

        srv.api("POST", "/account/setDrawPassword", r -> {
            Store.User u = r.actor();
            if (u.drawPassword != null) throw new ApiError(5003, "提现密码已设置");
            u.drawPassword = r.need("password");
            return obj();
        });

        srv.api("POST", "/account/updateDrawPassword", r -> {
            Store.User u = r.actor();
            String phone = r.need("mobilePhone"), code = r.need("code"), pwd = r.need("password");
            if (!phone.equals(u.phone)) throw new ApiError(1003, "手机号与账号不符");
            if (!code.equals(st.smsCodes.get(phone))) throw new ApiError(1002, "验证码错误");
            st.smsCodes.remove(phone);
            u.drawPassword = pwd;
            return obj();
        });

        srv.api("POST", "/account/drawCash", r -> {
            Store.User u = r.actor();
            String fee = r.need("cashFee");
            String account = r.need("payFeeAccount"), name = r.need("payFeeRealName");
            checkPassword(u, r.p("drawPassword"));
            double amount;
            try {
                amount = Double.parseDouble(fee);
            } catch (NumberFormatException e) {
                throw new ApiError(1001, "提现金额不正确");
            }
            if (amount <= 0) throw new ApiError(1001, "提现金额必须大于 0");
            if (amount > u.balance + 1e-9) throw new ApiError(5001, "余额不足");
            u.balance = Math.round((u.balance - amount) * 100) / 100.0;
            st.addTradeRecord(u.userId, name + "(" + account + ")", "10", amount);
            return obj();
        });

        srv.api("POST", "/account/createBondOrder", r -> {
            Store.User u = r.actor();
            if (u.hasBond) throw new ApiError(5004, "保证金已缴纳");
            Store.Trade t = st.addTrade("B" + st.nextId(), u.userId, "bond_order", Double.parseDouble(st.bondFee));
            return obj("orderInfo", obj("bondOrderId", t.outTradeNo, "payFee", st.bondFee));
        });

        srv.api("POST", "/account/drawBond", r -> {
            Store.User u = r.actor();
            checkPassword(u, r.p("drawPassword"));
            if (!u.hasBond) throw new ApiError(5005, "没有可退的保证金");
            if (u.balance > 0) throw new ApiError(5006, "余额未提现，暂不能退保证金");
            u.hasBond = false;
            u.bonder = "0.00";
            return obj();
        });

        // ---------------- notices
        srv.api("GET", "/notice/getLatestNoticesCount", r -> {
            Store.User u = r.actor();
            String tags = r.p("noticeTags", "");
            String viewTime = r.p("noticeViewTime", ""), orderViewTime = r.p("orderNoticeViewTime", "");
            Store.Notice lastOfficial = null, lastOrder = null;
            int officialCount = 0, orderCount = 0;
            for (Store.Notice n : st.notices) {
                if (visible(n, "1", u, tags)) {
                    lastOfficial = n;
                    if (n.time.compareTo(viewTime) > 0) officialCount++;
                } else if (visible(n, "2", u, tags)) {
                    lastOrder = n;
                    if (n.time.compareTo(orderViewTime) > 0) orderCount++;
                }
            }
            return obj("notice", obj("content", lastOfficial == null ? "" : lastOfficial.content, "count", officialCount),
                    "orderNotice", obj("content", lastOrder == null ? "" : lastOrder.content, "count", orderCount));
        });

        srv.api("GET", "/notice/getNotices", r -> {
            Store.User u = r.actor();
            String type = r.need("type");
            List<Store.Notice> list = new ArrayList<>();
            for (int i = st.notices.size() - 1; i >= 0; i--) {
                if (visible(st.notices.get(i), type, u, r.p("noticeTags", ""))) list.add(st.notices.get(i));
            }
            List<Object> out = new ArrayList<>();
            for (Store.Notice n : BackendServer.pageAfter(list, r.p("pageLastId"), r.intP("pageSize"), x -> String.valueOf(x.id))) {
                out.add(obj("id", String.valueOf(n.id), "type", n.type, "time", n.time, "title", n.title,
                        "content", n.content, "objectId", n.objectId));
            }
            return obj("notices", out);
        });

        // ---------------- version and storage token
        srv.api("GET", "/appversion/getLatest", r -> {
            JsonObject v = st.latestVersion;
            if (!v.has("appVersion") || r.intP("versionCode") >= v.get("versionCode").getAsInt()) {
                return obj("appVersion", obj("appVersion", "", "content", "", "packUrl", ""));
            }
            return obj("appVersion", obj("appVersion", v.get("appVersion").getAsString(),
                    "content", Store.str(v, "content"), "packUrl", Store.str(v, "packUrl")));
        });

        srv.api("GET", "/oss/getSTSToken", r -> {
            long now = System.currentTimeMillis();
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            String exp = iso.format(new Date(now + 3600_000L));
            // The key id, secret and security token are random hex strings made up on each call,
            // not credentials issued by an STS service, so object storage will not accept them.
            // Only the format is imitated: the expiration is set one hour ahead and given as a UTC
            // timestamp.
            return obj("accessKeyId", "STS." + st.randomHex(16), "accessKeySecret", st.randomHex(30),
                    "securityToken", st.randomHex(64), "expiration", exp, "originalExpiration", exp,
                    "currentTime", iso.format(new Date(now)));
        });

        // ---------------- staff calls (no app screen): query or form parameters
        srv.api("POST", "/admin/approveIdCard", r -> reviewIdCard(st, r, true));
        srv.api("POST", "/admin/rejectIdCard", r -> reviewIdCard(st, r, false));
        srv.api("POST", "/admin/approveSkill", r -> reviewSkill(st, r, true));
        srv.api("POST", "/admin/rejectSkill", r -> reviewSkill(st, r, false));
        srv.api("POST", "/admin/addNotice", r -> {
            st.addOfficialNotice(r.p("title", ""), r.need("content"), r.p("tag", ""), null);
            return obj();
        });
        srv.api("POST", "/admin/setLatestVersion", r -> {
            JsonObject v = new JsonObject();
            v.addProperty("versionCode", r.intP("versionCode"));
            v.addProperty("appVersion", r.need("appVersion"));
            v.addProperty("content", r.p("content", ""));
            v.addProperty("packUrl", r.p("packUrl", srv.baseUrl() + "/app/mastermarket-" + r.need("appVersion") + ".apk"));
            st.latestVersion = v;
            return obj();
        });
    }

    static Map<String, Object> baseUserInfo(Store.User u) {
        return obj("userId", u.userId, "hxId", u.phone, "hxPassword", u.hxPassword, "nickName", s(u.nickName),
                "headerImg", s(u.headerImg), "token", u.token, "type", u.type(), "accountName", u.phone, "tag", u.tag());
    }

    private static Object reviewIdCard(Store st, BackendServer.Req r, boolean ok) {
        Store.User u = st.users.get(r.need("userId"));
        if (u == null) throw new ApiError(4004, "没有这个用户");
        if (u.idCardState != 1) throw new ApiError(4002, "该用户的身份证不在审核中");
        u.idCardState = ok ? 2 : -1;
        return obj();
    }

    private static Object reviewSkill(Store st, BackendServer.Req r, boolean ok) {
        Store.User u = st.users.get(r.need("userId"));
        if (u == null) throw new ApiError(4004, "没有这个用户");
        Store.Skill sk = u.skills.get(r.need("gameId"));
        if (sk == null || sk.state != 1) throw new ApiError(4002, "该技能不在审核中");
        sk.state = ok ? 2 : -1;
        if (ok) {
            sk.approvedAt = st.nextId();
            sk.receivingFlag = 1;
            if (!sk.areaId.isEmpty() && !sk.areas.contains(sk.areaId)) sk.areas.add(sk.areaId);
        }
        return obj();
    }

    private static void checkPassword(Store.User u, String hash) {
        if (u.drawPassword == null) throw new ApiError(5002, "请先设置提现密码");
        if (hash == null || !hash.equals(u.drawPassword)) throw new ApiError(5002, "提现密码错误");
    }

    /** Official notices: for everyone, or for one of the caller's tags. Order notices: the caller's own. */
    private static boolean visible(Store.Notice n, String type, Store.User u, String noticeTags) {
        if (!type.equals(n.type)) return false;
        if ("2".equals(type)) return u.userId.equals(n.userId);
        if (n.tag.isEmpty() || n.tag.equals(u.tag())) return true;
        for (String t : noticeTags.split(",")) if (t.trim().equals(n.tag)) return true;
        return false;
    }

    /** Eight profile fields, "1" each when filled: nickname, avatar, gender, birthday, address, profession, mood, tags. */
    static String flag(Store.User u) {
        boolean[] f = {u.nickName != null && !u.nickName.isEmpty(), u.headerImg != null && !u.headerImg.isEmpty()
                && !u.headerImg.endsWith("/seed/avatar_default.png"), !u.gender.isEmpty(), !u.birthday.isEmpty(),
                !u.address.isEmpty(), !u.profession.isEmpty(), !u.mood.isEmpty(), !u.tags.isEmpty()};
        StringBuilder sb = new StringBuilder();
        for (boolean b : f) sb.append(b ? '1' : '0');
        return sb.toString();
    }

    /** A birthday in any digit form starting with yyyyMMdd ("19950312", "1995-03-12", "19950312000000"). */
    static Calendar birth(String b) {
        if (b == null) return null;
        String d = b.replaceAll("[^0-9]", "");
        if (d.length() < 8) return null;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            f.setLenient(false);
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(d.substring(0, 8)));
            return c;
        } catch (Exception e) {
            return null;
        }
    }

    static String age(String birthday) {
        Calendar b = birth(birthday);
        if (b == null) return "";
        Calendar now = Calendar.getInstance();
        int a = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        int nm = now.get(Calendar.MONTH), bm = b.get(Calendar.MONTH);
        if (nm < bm || (nm == bm && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) a--;
        return String.valueOf(Math.max(a, 0));
    }

    static String constellation(String birthday) {
        Calendar b = birth(birthday);
        if (b == null) return "";
        int m = b.get(Calendar.MONTH) + 1, d = b.get(Calendar.DAY_OF_MONTH);
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] edge = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return d < edge[m - 1] ? names[m - 1] : names[m];
    }
}
