// Stand-in for the app's backend server (its data): the in-memory store of users, skills, orders,
// trades, notices, objects and chat messages, seeded from stubs/server/data/seed.json.
package com.valrono.mastermarket.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/** The stand-in's whole state. All access goes through BackendServer, which holds the lock. */
class Store {

    static final int ORDER_UNPAID = 1;

    static class User {
        String userId, phone, token, nickName, headerImg, hxPassword;
        String gender = "", birthday = "", address = "", profession = "", mood = "";
        List<Map<String, String>> tags = new ArrayList<>();
        double balance;
        boolean hasBond;
        String bonder = "0.00";
        String drawPassword;          // md5(userId + md5(plain)) as the app sends it
        String idFront = "", idBack = "", idOneself = "";
        int idCardState;              // 0 none, 1 reviewing, 2 approved, -1 rejected
        Map<String, Skill> skills = new LinkedHashMap<>();

        boolean isProvider() {
            for (Skill s : skills.values()) if (s.state == 2) return true;
            return false;
        }

        String type() { return isProvider() ? "1" : "0"; }

        String tag() { return isProvider() ? "provider" : "user"; }
    }

    static class Skill {
        String baseId, userId, gameId;
        int state;                    // 0 none, 1 reviewing, 2 approved, -1 rejected
        String areaId = "";
        int receivingFlag = 1;
        double roundPrice, hourPrice;
        String priceFloor = "", gameAdvantage = "";
        List<String> heros = new ArrayList<>(), positions = new ArrayList<>(), areas = new ArrayList<>(), ranks = new ArrayList<>();
        List<Map<String, Object>> resources = new ArrayList<>();
        int baseOrderCount;           // orders before the stand-in started (seed)
        long approvedAt;
    }

    static class Comment {
        int id;
        String providerId, gameId, userId, content, time;
        int skillScore, serviceScore, responseScore, anonymous;

        double score() { return (skillScore + serviceScore + responseScore) / 3.0; }
    }

    static class Order {
        String orderId, userId, providerId = "", targetProviderId = "", gameId;
        String areaName = "", rankName = "", modelName = "";
        int state = ORDER_UNPAID, unit = 1, productNum;
        double price, totalFee;
        String time;
        boolean commented;
        List<String> complaints = new ArrayList<>();
    }

    /** A payable thing: an order or a bond order, known by out_trade_no. */
    static class Trade {
        String outTradeNo, userId, type;  // type "order" | "bond_order"
        double amount;
        String tradeNo;                    // set by the payment notify
        String payState = "unpaid";
    }

    static class TradeRecord {
        long id;
        String userId, otherNickName, tradeTime, state, action, fee;
    }

    static class Notice {
        long id;
        String type;                  // "1" official, "2" order
        String tag = "";              // official: "" = everyone, else a user tag
        String userId = "";           // order notice: its addressee
        String title = "", content = "", objectId = "", time;
    }

    static class StoredObject {
        byte[] bytes;
        String contentType;
    }

    static class ChatMessage {
        long seq;
        String msgId, from, to, type, text, url;
        int length;
        Map<String, String> attributes = new LinkedHashMap<>();
        long msgTime;
    }

    final Random random = new SecureRandom();
    final AtomicLong seq = new AtomicLong(1000);
    String baseUrl = "";

    JsonArray games = new JsonArray();
    JsonArray banners = new JsonArray();
    JsonArray tagPool = new JsonArray();
    JsonObject latestVersion = new JsonObject();
    String bondFee = "100.00";
    double defaultRoundPrice = 10, defaultHourPrice = 30;

    final Map<String, User> users = new LinkedHashMap<>();          // by userId
    final Map<String, String> userByPhone = new LinkedHashMap<>();  // phone -> userId
    final Map<String, String> smsCodes = new LinkedHashMap<>();     // phone -> latest code
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Trade> trades = new LinkedHashMap<>();        // by out_trade_no
    final List<TradeRecord> tradeRecords = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, StoredObject> objects = new LinkedHashMap<>(); // "bucket/key"
    final List<ChatMessage> chat = new ArrayList<>();

    long nextId() { return seq.incrementAndGet(); }

    static String now14() { return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()); }

    String randomHex(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    // ---- game dictionary ----

    JsonObject game(String gameId) {
        if (gameId == null) return null;
        for (JsonElement g : games) {
            if (gameId.equals(g.getAsJsonObject().get("gameId").getAsString())) return g.getAsJsonObject();
        }
        return null;
    }

    /** The object in game attrs list `list` whose `idField` equals id, or null. */
    JsonObject attr(String gameId, String list, String idField, String id) {
        JsonObject g = game(gameId);
        if (g == null || id == null) return null;
        for (JsonElement e : g.getAsJsonObject("attrs").getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(o.get(idField).getAsString())) return o;
        }
        return null;
    }

    List<String> gameIds() {
        List<String> ids = new ArrayList<>();
        for (JsonElement g : games) ids.add(g.getAsJsonObject().get("gameId").getAsString());
        return ids;
    }

    // ---- users ----

    User userByPhone(String phone) {
        String id = userByPhone.get(phone);
        return id == null ? null : users.get(id);
    }

    User createUser(String phone) {
        User u = new User();
        u.userId = String.valueOf(10000 + users.size() + 1);
        u.phone = phone;
        u.nickName = "用户" + phone.substring(phone.length() - 4);
        u.headerImg = baseUrl + "/seed/avatar_default.png";
        u.hxPassword = randomHex(12);
        users.put(u.userId, u);
        userByPhone.put(phone, u.userId);
        return u;
    }

    Skill skill(User u, String gameId) {
        Skill s = u.skills.get(gameId);
        if (s == null) {
            s = new Skill();
            s.baseId = String.valueOf(nextId());
            s.userId = u.userId;
            s.gameId = gameId;
            s.roundPrice = defaultRoundPrice;
            s.hourPrice = defaultHourPrice;
            u.skills.put(gameId, s);
        }
        return s;
    }

    /** Approved skills of every provider, in user order. */
    List<Skill> approvedSkills(String gameId) {
        List<Skill> list = new ArrayList<>();
        for (User u : users.values()) {
            for (Skill s : u.skills.values()) {
                if (s.state == 2 && (gameId == null || gameId.isEmpty() || gameId.equals(s.gameId))) list.add(s);
            }
        }
        return list;
    }

    List<Comment> commentsOf(String providerId, String gameId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.providerId.equals(providerId) && (gameId == null || c.gameId.equals(gameId))) list.add(c);
        }
        return list;
    }

    int completedOrders(String providerId, String gameId) {
        int n = 0;
        for (Order o : orders.values()) {
            if (o.state == 9 && providerId.equals(o.providerId) && (gameId == null || gameId.equals(o.gameId))) n++;
        }
        return n;
    }

    int orderCount(Skill s) { return s.baseOrderCount + completedOrders(s.userId, s.gameId); }

    int orderCount(User u) {
        int n = 0;
        for (Skill s : u.skills.values()) if (s.state == 2) n += orderCount(s);
        return n;
    }

    double score(Skill s) {
        List<Comment> list = commentsOf(s.userId, s.gameId);
        if (list.isEmpty()) return 0;
        double sum = 0;
        for (Comment c : list) sum += c.score();
        return Math.round(sum / list.size() * 10) / 10.0;
    }

    // ---- records ----

    /** A payable trade under outTradeNo, unpaid. */
    Trade addTrade(String outTradeNo, String userId, String type, double amount) {
        Trade t = new Trade();
        t.outTradeNo = outTradeNo;
        t.userId = userId;
        t.type = type;
        t.amount = amount;
        trades.put(outTradeNo, t);
        return t;
    }

    void addTradeRecord(String userId, String other, String action, double fee) {
        TradeRecord r = new TradeRecord();
        r.id = nextId();
        r.userId = userId;
        r.otherNickName = other;
        r.tradeTime = now14();
        r.state = "1";
        r.action = action;
        r.fee = money(fee);
        tradeRecords.add(r);
    }

    void addOrderNotice(String userId, Order o, String text) {
        Notice n = new Notice();
        n.id = nextId();
        n.type = "2";
        n.userId = userId;
        n.title = "订单状态更新";
        n.content = text;
        n.objectId = o.orderId;
        n.time = now14();
        notices.add(n);
    }

    void addOfficialNotice(String title, String content, String tag, String time) {
        Notice n = new Notice();
        n.id = nextId();
        n.type = "1";
        n.title = title;
        n.content = content;
        n.tag = tag;
        n.time = time == null ? now14() : time;
        notices.add(n);
    }

    static String money(double v) { return String.format(java.util.Locale.US, "%.2f", v); }

    // ---- seed ----

    /** Loads the seed; strings starting with "/" that name a served path get the base URL in front. */
    void load(File seed, String baseUrl) throws Exception {
        this.baseUrl = baseUrl;
        JsonObject root;
        try (Reader r = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(r).getAsJsonObject();
        }
        root = absolutize(root, baseUrl).getAsJsonObject();
        games = root.getAsJsonArray("games");
        banners = root.has("banners") ? root.getAsJsonArray("banners") : new JsonArray();
        tagPool = root.has("tags") ? root.getAsJsonArray("tags") : new JsonArray();
        if (root.has("notices")) {
            for (JsonElement e : root.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                addOfficialNotice(str(n, "title"), str(n, "content"), str(n, "tag"), str(n, "time"));
            }
        }
        if (root.has("users")) {
            for (JsonElement e : root.getAsJsonArray("users")) {
                JsonObject j = e.getAsJsonObject();
                User u = createUser(str(j, "phone"));
                if (j.has("nickName")) u.nickName = str(j, "nickName");
                if (j.has("headerImg")) u.headerImg = str(j, "headerImg");
                u.gender = str(j, "gender");
                u.birthday = str(j, "birthday");
                u.address = str(j, "address");
                u.profession = str(j, "profession");
                u.mood = str(j, "mood");
                if (j.has("idCardState")) u.idCardState = j.get("idCardState").getAsInt();
                if (j.has("hasBond") && j.get("hasBond").getAsBoolean()) {
                    u.hasBond = true;
                    u.bonder = bondFee;
                }
                if (j.has("skills")) {
                    for (JsonElement se : j.getAsJsonArray("skills")) {
                        JsonObject sj = se.getAsJsonObject();
                        Skill s = skill(u, str(sj, "gameId"));
                        s.state = 2;
                        s.approvedAt = nextId();
                        s.roundPrice = sj.get("roundPrice").getAsDouble();
                        s.hourPrice = sj.get("hourPrice").getAsDouble();
                        s.gameAdvantage = str(sj, "gameAdvantage");
                        s.priceFloor = str(sj, "priceFloor");
                        if (sj.has("orderCount")) s.baseOrderCount = sj.get("orderCount").getAsInt();
                        s.heros = strings(sj, "heros");
                        s.positions = strings(sj, "positions");
                        s.areas = strings(sj, "areas");
                        s.ranks = strings(sj, "ranks");
                        if (sj.has("resources")) {
                            for (JsonElement re : sj.getAsJsonArray("resources")) {
                                s.resources.add(resource(re.getAsJsonObject()));
                            }
                        }
                    }
                }
            }
        }
        if (root.has("comments")) {
            for (JsonElement e : root.getAsJsonArray("comments")) {
                JsonObject j = e.getAsJsonObject();
                Comment c = new Comment();
                c.id = (int) nextId();
                c.providerId = userByPhone.get(str(j, "providerPhone"));
                c.userId = userByPhone.get(str(j, "userPhone"));
                c.gameId = str(j, "gameId");
                c.content = str(j, "content");
                c.time = str(j, "time");
                c.skillScore = j.get("skillScore").getAsInt();
                c.serviceScore = j.get("serviceScore").getAsInt();
                c.responseScore = j.get("responseScore").getAsInt();
                c.anonymous = j.has("anonymous") ? j.get("anonymous").getAsInt() : 0;
                comments.add(c);
            }
        }
    }

    static Map<String, Object> resource(JsonObject r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", r.has("type") ? r.get("type").getAsInt() : 1);
        m.put("resourceUrl", str(r, "resourceUrl"));
        m.put("sort", r.has("sort") ? r.get("sort").getAsInt() : 0);
        m.put("firstUrl", str(r, "firstUrl"));
        m.put("duration", r.has("duration") ? r.get("duration").getAsInt() : 0);
        return m;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    private static JsonElement absolutize(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), absolutize(en.getValue(), base));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolutize(x, base));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/seed/") || s.startsWith("/h5/")) return new JsonPrimitive(base + s);
        }
        return e;
    }
}
