// Stand-in for the app's backend server: the game dictionary, home recommendations, search and the
// provider endpoints (/game, /recommend, /search, /provider but its auth state, which UserApis
// answers), all computed from the store.
package com.valrono.mastermarket.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.valrono.mastermarket.server.BackendServer.ApiError;
import static com.valrono.mastermarket.server.BackendServer.obj;
import static com.valrono.mastermarket.server.BackendServer.s;

final class MarketApis {

    private MarketApis() {
    }

    static void register(final BackendServer srv) {
        final Store st = srv.store;

        srv.api("GET", "/game/getCommonData", r -> obj("games", srv.gson.fromJson(st.games, List.class)));

        srv.api("GET", "/recommend/getCarousels", r -> obj("carousels", srv.gson.fromJson(st.banners, List.class)));

        srv.api("GET", "/recommend/getRecommends", r -> {
            Map<String, Object> rec = new java.util.LinkedHashMap<>();
            for (String g : st.gameIds()) {
                List<Store.Skill> top = receiving(st, st.approvedSkills(g));
                top.sort(Comparator.comparingInt((Store.Skill x) -> st.orderCount(x)).reversed()
                        .thenComparing(Comparator.comparingDouble((Store.Skill x) -> st.score(x)).reversed()));
                List<Object> ps = new ArrayList<>();
                for (Store.Skill sk : top.subList(0, Math.min(3, top.size()))) ps.add(homeProvider(st, sk, "skillInfo"));
                rec.put("recommend_" + g, obj("name", st.game(g).get("name").getAsString(), "gameId", g, "providers", ps));
            }
            List<Object> ps = new ArrayList<>();
            for (Store.Skill sk : newest(st, null)) {
                if (ps.size() == 12) break;
                ps.add(homeProvider(st, sk, "skillInfo"));
            }
            rec.put("recommend_new", obj("name", "新晋大神", "gameId", "", "providers", ps));
            return obj("recommend", rec);
        });

        srv.api("GET", "/search/forProvider", r -> {
            String kw = r.p("keyword", "").trim().toLowerCase();
            List<Object> found = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (!u.isProvider()) continue;
                if (!kw.isEmpty() && !s(u.nickName).toLowerCase().contains(kw) && !kw.equals(u.userId)) continue;
                List<String> games = new ArrayList<>();
                for (Store.Skill sk : u.skills.values()) if (sk.state == 2) games.add(sk.gameId);
                found.add(obj("id", u.userId, "headerImg", s(u.headerImg), "nickName", s(u.nickName), "mood", u.mood,
                        "gender", gender(u), "birthday", u.birthday, "gameIds", games));
            }
            return obj("providers", obj("providers", BackendServer.pageNo(found, r.intP("pageNo"), r.intP("pageSize"))));
        });

        // ---------------- provider pages
        srv.api("GET", "/provider/get", r -> {
            Store.User u = st.users.get(r.need("userId"));
            if (u == null || !u.isProvider()) throw new ApiError(4300, "该大神不存在");
            List<Object> skills = new ArrayList<>();
            for (Store.Skill sk : u.skills.values()) if (sk.state == 2) skills.add(skillInfo(st, sk));
            return obj("userInfo", providerUser(st, u), "gameInfo", skills);
        });

        // loginUserId here is the viewed provider (the app passes the provider's id)
        srv.api("GET", "/provider/getSkillInfo", r -> {
            Store.User u = st.users.get(r.need("loginUserId"));
            Store.Skill sk = u == null ? null : u.skills.get(r.need("gameId"));
            if (sk == null || sk.state != 2) throw new ApiError(4300, "该大神不存在");
            return obj("userInfo", providerUser(st, u), "skillInfo", skillInfo(st, sk));
        });

        srv.api("GET", "/provider/getSkillComments", r -> {
            String providerId = r.need("providerId"), gameId = r.need("gameId");
            int type = r.intP("type");
            List<Store.Comment> list = new ArrayList<>();
            for (Store.Comment c : st.commentsOf(providerId, gameId)) {
                if (type == 0 || praise(c) == type) list.add(0, c);   // newest first
            }
            List<Object> out = new ArrayList<>();
            for (Store.Comment c : BackendServer.pageAfter(list, r.p("pageLastId"), r.intP("pageSize"), x -> String.valueOf(x.id))) {
                Store.User w = st.users.get(c.userId);
                boolean anon = c.anonymous == 1 || w == null;
                out.add(obj("id", c.id, "userId", anon ? "" : w.userId, "headerImg", anon ? st.baseUrl + "/seed/avatar_default.png" : s(w.headerImg),
                        "nickName", anon ? "匿名用户" : s(w.nickName), "content", s(c.content), "score", round1(c.score()),
                        "time", c.time, "anonymous", c.anonymous));
            }
            return obj("comments", out);
        });

        // ---------------- provider settings
        srv.api("GET", "/provider/getUserConfig", r -> {
            Store.Skill sk = approvedSkillOf(r.actor(), r.need("gameId"));
            return obj("userConfig", obj("roundPrice", price(sk.roundPrice), "hourPrice", price(sk.hourPrice),
                    "priceFloor", sk.priceFloor, "gameAdvantage", sk.gameAdvantage, "receivingFlag", String.valueOf(sk.receivingFlag),
                    "resources", new ArrayList<>(sk.resources), "heros", new ArrayList<>(sk.heros),
                    "positions", new ArrayList<>(sk.positions), "areas", new ArrayList<>(sk.areas), "ranks", new ArrayList<>(sk.ranks)));
        });

        srv.api("POST", "/provider/updateUserConfig", r -> {
            String gameId = r.need("gameId");
            Store.Skill sk = approvedSkillOf(r.actor(), gameId);
            check(st, gameId, "heros", "heroId", r.all("heros"));
            check(st, gameId, "positions", "positionId", r.all("positions"));
            check(st, gameId, "areas", "areaId", r.all("areas"));
            check(st, gameId, "ranks", "id", r.all("ranks"));
            double round = r.p("roundPrice") == null ? sk.roundPrice : positive(r.p("roundPrice"), "单局价格");
            double hour = r.p("hourPrice") == null ? sk.hourPrice : positive(r.p("hourPrice"), "小时价格");
            List<java.util.Map<String, Object>> resources = null;
            String body = r.bodyText().trim();
            if (!body.isEmpty()) {
                JsonElement e = new JsonParser().parse(body);
                if (!e.isJsonArray()) throw new ApiError(1001, "资源格式不正确");   // e.g. the text null
                resources = new ArrayList<>();
                for (JsonElement x : e.getAsJsonArray()) resources.add(Store.resource(x.getAsJsonObject()));
            }
            sk.roundPrice = round;
            sk.hourPrice = hour;
            if (r.params.containsKey("heros")) sk.heros = new ArrayList<>(r.all("heros"));
            if (r.params.containsKey("positions")) sk.positions = new ArrayList<>(r.all("positions"));
            if (r.params.containsKey("areas")) sk.areas = new ArrayList<>(r.all("areas"));
            if (r.params.containsKey("ranks")) sk.ranks = new ArrayList<>(r.all("ranks"));
            if (r.p("gameAdvantage") != null) sk.gameAdvantage = r.p("gameAdvantage");
            if (r.p("priceFloor") != null) sk.priceFloor = r.p("priceFloor");
            if (resources != null) sk.resources = resources;
            return obj();
        });

        srv.api("POST", "/provider/updateReceivingFlag", r -> {
            Store.Skill sk = approvedSkillOf(r.actor(), r.need("gameId"));
            sk.receivingFlag = sk.receivingFlag == 1 ? 0 : 1;
            return String.valueOf(sk.receivingFlag);
        });

        // ---------------- provider lists
        srv.api("GET", "/provider/getProviders", r -> {
            String gameId = r.need("gameId");
            if (st.game(gameId) == null) throw new ApiError(1001, "没有这个游戏");
            String position = blank(r.p("position")), channel = blank(r.p("channel")), gender = blank(r.p("gender")), hero = blank(r.p("hero"));
            String minS = blank(r.p("minPrice")), maxS = blank(r.p("maxPrice"));
            double min = minS == null ? 0 : number(minS, "minPrice");
            double max = maxS == null ? 0 : number(maxS, "maxPrice");
            List<Store.Skill> list = new ArrayList<>();
            for (Store.Skill sk : receiving(st, st.approvedSkills(gameId))) {
                Store.User u = st.users.get(sk.userId);
                if (position != null && !sk.positions.contains(position)) continue;
                if (channel != null && !sk.areas.contains(channel)) continue;
                if (hero != null && !sk.heros.contains(hero)) continue;
                if (gender != null && !gender.equals(u.gender)) continue;
                if (sk.roundPrice < min) continue;
                if (max > 0 && sk.roundPrice > max) continue;
                list.add(sk);
            }
            String rank = r.p("rank", "1");
            Comparator<Store.Skill> byOrders = Comparator.comparingInt((Store.Skill x) -> st.orderCount(x)).reversed();
            Comparator<Store.Skill> byScore = Comparator.comparingDouble((Store.Skill x) -> st.score(x)).reversed();
            Comparator<Store.Skill> byPrice = Comparator.comparingDouble((Store.Skill x) -> x.roundPrice);
            switch (rank) {
                case "2": list.sort(byOrders.thenComparing(byScore)); break;           // popularity
                case "3": list.sort(byPrice.reversed().thenComparing(byOrders)); break; // price, high to low
                case "4": list.sort(byPrice.thenComparing(byOrders)); break;            // price, low to high
                default: list.sort(byScore.thenComparing(byOrders)); break;             // smart: score, then orders
            }
            List<Object> providers = new ArrayList<>(), heros = new ArrayList<>(), positions = new ArrayList<>();
            for (Store.Skill sk : BackendServer.pageNo(list, r.intP("pageNo"), r.intP("PageSize"))) {
                Store.User u = st.users.get(sk.userId);
                providers.add(obj("userId", u.userId, "baseId", sk.baseId, "headerImg", s(u.headerImg), "nickName", s(u.nickName),
                        "gameAdvantage", sk.gameAdvantage, "roundPrice", sk.roundPrice, "orderCount", st.orderCount(sk)));
                for (String h : sk.heros) heros.add(obj("providerBaseId", sk.baseId, "heroId", h));
                for (String p : sk.positions) positions.add(obj("providerBaseId", sk.baseId, "positionId", p));
            }
            return obj("providers", providers, "heros", heros, "positions", positions);
        });

        srv.api("GET", "/provider/getNewProviders", r -> {
            String gameId = blank(r.p("gameId"));
            if (gameId != null && st.game(gameId) == null) throw new ApiError(1001, "没有这个游戏");
            List<Object> out = new ArrayList<>();
            for (Store.Skill sk : BackendServer.pageNo(newest(st, gameId), r.intP("pageNo"), r.intP("PageSize"))) {
                out.add(homeProvider(st, sk, "gameInfo"));
            }
            return obj("providers", out);
        });
    }

    /** Approved skills taking orders, newest approval first; one per provider when gameId is null. */
    private static List<Store.Skill> newest(Store st, String gameId) {
        List<Store.Skill> list = receiving(st, st.approvedSkills(gameId));
        list.sort(Comparator.comparingLong((Store.Skill x) -> x.approvedAt).reversed());
        if (gameId == null) {
            List<Store.Skill> one = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Store.Skill sk : list) {
                if (seen.contains(sk.userId)) continue;
                seen.add(sk.userId);
                one.add(sk);
            }
            return one;
        }
        return list;
    }

    private static List<Store.Skill> receiving(Store st, List<Store.Skill> skills) {
        List<Store.Skill> out = new ArrayList<>();
        for (Store.Skill sk : skills) if (sk.receivingFlag == 1) out.add(sk);
        return out;
    }

    /** {userInfo:{userId,nickName,headerImg,mood}, <key>:{gameId,roundPrice,positions,heros,gameAdvantage,orderCount}} */
    private static Map<String, Object> homeProvider(Store st, Store.Skill sk, String key) {
        Store.User u = st.users.get(sk.userId);
        return obj("userInfo", obj("userId", u.userId, "nickName", s(u.nickName), "headerImg", s(u.headerImg), "mood", u.mood),
                key, obj("gameId", sk.gameId, "roundPrice", sk.roundPrice, "positions", new ArrayList<>(sk.positions),
                        "heros", new ArrayList<>(sk.heros), "gameAdvantage", sk.gameAdvantage, "orderCount", String.valueOf(st.orderCount(sk))));
    }

    static Map<String, Object> providerUser(Store st, Store.User u) {
        return obj("userId", u.userId, "nickName", s(u.nickName), "headerImg", s(u.headerImg), "birthday", u.birthday,
                "address", u.address, "mood", u.mood, "accountName", u.phone, "profession", u.profession,
                "gender", gender(u), "orderCount", st.orderCount(u));
    }

    static Map<String, Object> skillInfo(Store st, Store.Skill sk) {
        List<Store.Comment> cs = st.commentsOf(sk.userId, sk.gameId);
        double skill = 0, resp = 0, serv = 0;
        int good = 0, mid = 0, bad = 0;
        for (Store.Comment c : cs) {
            skill += c.skillScore;
            resp += c.responseScore;
            serv += c.serviceScore;
            int p = praise(c);
            if (p == 1) good++;
            else if (p == 2) mid++;
            else bad++;
        }
        int n = Math.max(cs.size(), 1);
        Map<String, Object> comment = obj("score", st.score(sk), "skillScore", round1(skill / n), "responseScore", round1(resp / n),
                "serviceScore", round1(serv / n), "commentCount", cs.size(), "heightPraise", good, "middlePraise", mid, "lowPraise", bad);
        return obj("gameId", sk.gameId, "receivingFlag", sk.receivingFlag, "positions", new ArrayList<>(sk.positions),
                "heros", new ArrayList<>(sk.heros), "roundPrice", sk.roundPrice, "hourPrice", sk.hourPrice, "score", st.score(sk),
                "orderCount", st.orderCount(sk), "gameAdvantage", sk.gameAdvantage, "comment", comment,
                "resource", new ArrayList<>(sk.resources));
    }

    /** 1 good (score >= 4), 2 middle (3 to 4), 3 bad (below 3). */
    static int praise(Store.Comment c) {
        double s = c.score();
        return s >= 4 ? 1 : s >= 3 ? 2 : 3;
    }

    static int gender(Store.User u) {
        return "1".equals(u.gender) ? 1 : "2".equals(u.gender) ? 2 : 0;
    }

    private static Store.Skill approvedSkillOf(Store.User u, String gameId) {
        Store.Skill sk = u.skills.get(gameId);
        if (sk == null || sk.state != 2) throw new ApiError(4300, "尚未通过该游戏的大神认证");
        return sk;
    }

    private static void check(Store st, String gameId, String list, String idField, List<String> ids) {
        for (String id : ids) {
            if (st.attr(gameId, list, idField, id) == null) throw new ApiError(1001, list + " 中没有 " + id);
        }
    }

    static double number(String v, String name) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(1001, name + " 不是数字");
        }
    }

    private static double positive(String v, String name) {
        double d = number(v, name);
        if (d <= 0) throw new ApiError(1001, name + "必须大于 0");
        return d;
    }

    private static String blank(String v) {
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    static String price(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }
}
