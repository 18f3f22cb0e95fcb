// Stand-in for the app's backend server: orders and their state machine (/order) and the Alipay
// side of paying (/alipay: prepay order string, the payment notify, pay result).
package com.valrono.mastermarket.server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.valrono.mastermarket.server.BackendServer.ApiError;
import static com.valrono.mastermarket.server.BackendServer.obj;
import static com.valrono.mastermarket.server.BackendServer.s;

final class OrderApis {

    private OrderApis() {
    }

    static void register(final BackendServer srv) {
        final Store st = srv.store;

        srv.api("POST", "/order/quickCreate", r -> {
            Store.User u = r.actor();
            String gameId = r.need("gameId");
            if (st.game(gameId) == null) throw new ApiError(1001, "没有这个游戏");
            JsonObject area = st.attr(gameId, "areas", "areaId", r.need("areaId"));
            if (area == null) throw new ApiError(1001, "没有这个大区");
            JsonObject rank = st.attr(gameId, "ranks", "id", r.need("rankId"));
            if (rank == null) throw new ApiError(1001, "没有这个段位");
            double price = MarketApis.number(r.need("roundPrice"), "roundPrice");
            if (price < rank.get("minPrice").getAsDouble() || price > rank.get("maxPrice").getAsDouble()) {
                throw new ApiError(4310, "单价不在该段位的价格范围内");
            }
            Store.Order o = newOrder(st, u, gameId, r, price);
            o.areaName = area.get("areaName").getAsString();
            o.rankName = rank.get("name").getAsString();
            String modelName = r.p("modelName");
            if (modelName == null || modelName.isEmpty()) {
                JsonObject model = st.attr(gameId, "models", "modelCode", rank.get("modelCode").getAsString());
                modelName = model == null ? "" : model.get("modelName").getAsString();
            }
            o.modelName = modelName;
            return obj("orderId", o.orderId);
        });

        srv.api("POST", "/order/create", r -> {
            Store.User u = r.actor();
            String gameId = r.need("gameId");
            if (st.game(gameId) == null) throw new ApiError(1001, "没有这个游戏");
            Store.User p = st.users.get(r.need("providerId"));
            Store.Skill sk = p == null ? null : p.skills.get(gameId);
            if (sk == null || sk.state != 2) throw new ApiError(4300, "该大神不存在");
            if (p == u) throw new ApiError(4302, "不能给自己下单");
            if (sk.receivingFlag != 1) throw new ApiError(4301, "该大神暂停接单");
            String unit = r.need("unit");
            double price = MarketApis.number(r.need("price"), "price");
            double expected = "1".equals(unit) ? sk.roundPrice : sk.hourPrice;
            if (Math.abs(price - expected) > 0.001) throw new ApiError(4306, "大神价格已变动，请重新下单");
            Store.Order o = newOrder(st, u, gameId, r, price);
            o.unit = Integer.parseInt(unit);
            o.targetProviderId = p.userId;
            return obj("orderId", o.orderId);
        });

        srv.api("GET", "/order/get", r -> {
            Store.User u = r.actor();
            Store.Order o = order(st, r.need("orderId"));
            boolean buyer = o.userId.equals(u.userId);
            if (!buyer && !u.userId.equals(o.providerId) && !(o.state == 2 && mayGrab(st, u, o))) {
                throw new ApiError(4001, "无权查看该订单");
            }
            Store.User other = st.users.get(buyer ? o.providerId : o.userId);
            Map<String, Object> otherUser = null;
            if (other != null) {
                Store.Skill sk = other.skills.get(o.gameId);
                boolean prov = !buyer;
                int comments = 0;
                if (prov) {
                    for (Store.Comment c : st.comments) if (c.userId.equals(other.userId)) comments++;   // written by the buyer
                } else {
                    comments = st.commentsOf(other.userId, o.gameId).size();
                }
                otherUser = obj("userId", other.userId, "gender", MarketApis.gender(other), "headerImg", s(other.headerImg),
                        "nickName", s(other.nickName), "accountName", other.phone,
                        "score", prov || sk == null ? 0 : st.score(sk),
                        "orderCount", prov ? buyerOrders(st, other) : (sk == null ? 0 : st.orderCount(sk)),
                        "commentCount", comments, "type", other.type());
            }
            Map<String, Object> data = obj("order", orderJson(st, o, u));
            if (otherUser != null) data.put("otherUser", otherUser);
            return data;
        });

        srv.api("GET", "/order/getByUserId", r -> {
            Store.User u = r.actor();
            String group = r.p("orderGroupCode", "");
            List<Integer> states;
            switch (group) {
                case "uncomplete": states = Arrays.asList(2, 3, 5); break;
                case "exception": states = Arrays.asList(6, 7, 8); break;
                case "complete": states = Arrays.asList(4, 9); break;
                default: states = null; break;   // "": all
            }
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                if (o.state == Store.ORDER_UNPAID) continue;
                if (!o.userId.equals(u.userId) && !u.userId.equals(o.providerId)) continue;
                if (states != null && !states.contains(o.state)) continue;
                mine.add(0, o);   // newest first
            }
            List<Object> out = new ArrayList<>();
            for (Store.Order o : BackendServer.pageAfter(mine, r.p("pageLastId"), r.intP("pageSize"), x -> x.orderId)) {
                out.add(orderJson(st, o, u));
            }
            return obj("orders", out);
        });

        srv.api("GET", "/order/getNoGraps", r -> {
            Store.User u = r.actor();
            List<Object> out = new ArrayList<>();
            List<Store.Order> all = new ArrayList<>(st.orders.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                Store.Order o = all.get(i);
                if (o.state == 2 && o.providerId.isEmpty() && mayGrab(st, u, o)) out.add(orderJson(st, o, u));
            }
            return obj("orders", out);
        });

        srv.api("POST", "/order/grap", r -> {
            Store.User u = r.actor();
            Store.Order o = order(st, r.need("orderId"));
            if (o.userId.equals(u.userId)) throw new ApiError(4001, "不能抢自己的订单");
            if (o.state != 2 || !o.providerId.isEmpty()) throw new ApiError(4002, "订单已被抢或已取消");
            if (!mayGrab(st, u, o)) throw new ApiError(4001, "你不能接这个订单");
            o.providerId = u.userId;
            o.state = 3;
            st.addOrderNotice(o.userId, o, "大神 " + s(u.nickName) + " 已接单，订单号 " + o.orderId);
            return obj();
        });

        srv.api("POST", "/order/cancel", r -> {
            move(st, r, true, new int[]{2, 3}, 4, "用户取消了订单，订单号 %s");
            return obj();
        });
        srv.api("POST", "/order/startGame", r -> {
            move(st, r, true, new int[]{3}, 5, "用户确认开始游戏，订单号 %s");
            return obj();
        });
        srv.api("POST", "/order/applyRefund", r -> {
            move(st, r, true, new int[]{5}, 6, "用户申请退款，订单号 %s");
            return obj();
        });
        srv.api("POST", "/order/cancelRefund", r -> {
            move(st, r, true, new int[]{6}, 5, "用户取消了退款申请，订单号 %s");
            return obj();
        });
        srv.api("POST", "/order/agreeRefund", r -> {
            move(st, r, false, new int[]{6}, 7, "大神同意退款，订单号 %s");
            return obj();
        });
        srv.api("POST", "/order/refuseRefund", r -> {
            move(st, r, false, new int[]{6}, 8, "大神拒绝退款，订单号 %s");
            return obj();
        });
        srv.api("POST", "/order/complete", r -> {
            Store.Order o = move(st, r, true, new int[]{5}, 9, "用户已确认完成，收入已到账，订单号 %s");
            Store.User p = st.users.get(o.providerId);
            p.balance = Math.round((p.balance + o.totalFee) * 100) / 100.0;
            st.addTradeRecord(p.userId, s(st.users.get(o.userId).nickName), "1", o.totalFee);
            return obj();
        });

        srv.api("POST", "/order/comment", r -> {
            Store.User u = r.actor();
            Store.Order o = order(st, r.need("orderId"));
            if (!o.userId.equals(u.userId)) throw new ApiError(4001, "只有下单用户可以评价");
            if (o.state != 9) throw new ApiError(4002, "订单完成后才能评价");
            if (o.commented) throw new ApiError(4003, "该订单已评价");
            Store.Comment c = new Store.Comment();
            c.skillScore = score(r, "skillScore");
            c.serviceScore = score(r, "serviceScore");
            c.responseScore = score(r, "responseScore");
            c.anonymous = r.intP("anonymous") == 1 ? 1 : 0;
            c.id = (int) st.nextId();
            c.providerId = o.providerId;
            c.gameId = o.gameId;
            c.userId = u.userId;
            c.content = r.p("content", "");
            c.time = Store.now14();
            st.comments.add(c);
            o.commented = true;
            st.addOrderNotice(o.providerId, o, "用户评价了订单 " + o.orderId);
            return obj();
        });

        srv.api("POST", "/order/complain", r -> {
            Store.User u = r.actor();
            Store.Order o = order(st, r.need("orderId"));
            if (!o.userId.equals(u.userId) && !u.userId.equals(o.providerId)) throw new ApiError(4001, "无权投诉该订单");
            if (o.state == Store.ORDER_UNPAID) throw new ApiError(4002, "未支付的订单不能投诉");
            o.complaints.add(u.userId + ": " + r.need("content"));
            return obj();
        });

        // ---------------- Alipay
        srv.api("POST", "/alipay/orderPrepay", r -> {
            Store.User u = r.actor();
            String id = r.need("orderId");
            Store.Trade t;
            String subject;
            if ("order".equals(r.p("orderType"))) {
                Store.Order o = order(st, id);
                if (!o.userId.equals(u.userId)) throw new ApiError(4001, "不是你的订单");
                if (o.state != Store.ORDER_UNPAID) throw new ApiError(4002, "订单已支付");
                t = st.trades.get(o.orderId);
                subject = "陪玩订单 " + o.orderId;
            } else {
                t = st.trades.get(id);
                if (t == null || !"bond_order".equals(t.type) || !t.userId.equals(u.userId)) throw new ApiError(4004, "没有这个保证金订单");
                if (!"unpaid".equals(t.payState)) throw new ApiError(4002, "保证金订单已支付");
                subject = "大神保证金";
            }
            String total = Store.money(t.amount);
            String notify = srv.baseUrl() + "/alipay/notify";
            String biz = "{\"out_trade_no\":\"" + t.outTradeNo + "\",\"total_amount\":\"" + total + "\",\"subject\":\"" + subject
                    + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            // The sign here is random hex made on each call, unlike Alipay, where sign is an RSA2
            // (SHA256withRSA) signature over the sorted parameters made with the merchant's
            // private key, which Alipay's gateway verifies before it accepts the order string.
            String result = "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&version=1.0&sign_type=RSA2"
                    + "&timestamp=" + enc(Store.now14()) + "&notify_url=" + enc(notify) + "&out_trade_no=" + enc(t.outTradeNo)
                    + "&total_amount=" + enc(total) + "&biz_content=" + enc(biz) + "&sign=" + st.randomHex(32);
            return obj("result", result);
        });

        srv.api("GET", "/alipay/getPayResult", r -> {
            Store.User u = r.actor();
            String tradeNo = r.need("tradeNo");
            for (Store.Trade t : st.trades.values()) {
                if (!t.userId.equals(u.userId) || !t.type.equals(r.p("orderType"))) continue;
                if (tradeNo.equals(t.tradeNo) || tradeNo.equals(t.outTradeNo)) return obj("payState", t.payState);
            }
            return obj("payState", "unpaid");
        });
    }

    /** The payment service's notify (form or query): out_trade_no, trade_no, trade_status=TRADE_SUCCESS. Answers "success"/"failure". */
    static String payNotify(BackendServer srv, BackendServer.Req r) {
        Store st = srv.store;
        Store.Trade t = st.trades.get(r.p("out_trade_no", ""));
        // This stub marks a trade as paid using only out_trade_no and trade_status. It checks no
        // sign, app_id or total_amount, unlike a real Alipay notify, which carries a sign that the
        // receiver verifies with Alipay's public key. It also answers "failure" to TRADE_FINISHED,
        // which Alipay also sends for a finished payment.
        if (t == null || !"TRADE_SUCCESS".equals(r.p("trade_status"))) {
            srv.log("pay notify refused for " + r.p("out_trade_no"));
            return "failure";
        }
        if ("success".equals(t.payState)) return "success";     // the payment service may notify again
        t.tradeNo = r.p("trade_no");
        t.payState = "success";
        if ("order".equals(t.type)) {
            Store.Order o = st.orders.get(t.outTradeNo);
            o.state = 2;
            o.time = Store.now14();
            st.addOrderNotice(o.userId, o, "订单已支付，正在为你匹配大神，订单号 " + o.orderId);
        } else {
            Store.User u = st.users.get(t.userId);
            u.hasBond = true;
            u.bonder = Store.money(t.amount);
        }
        srv.log("pay notify " + t.outTradeNo + " trade_no=" + t.tradeNo + " -> " + t.payState);
        return "success";
    }

    private static Store.Order newOrder(Store st, Store.User u, String gameId, BackendServer.Req r, double price) {
        int num = r.intP("productNum");
        if (num < 1) throw new ApiError(1001, "数量至少为 1");
        double total = MarketApis.number(r.need("totalFee"), "totalFee");
        if (price <= 0) throw new ApiError(1001, "单价必须大于 0");
        if (Math.abs(price * num - total) > 0.005) throw new ApiError(4311, "总价与单价×数量不符");
        Store.Order o = new Store.Order();
        o.orderId = String.valueOf(st.nextId());
        o.userId = u.userId;
        o.gameId = gameId;
        o.price = price;
        o.productNum = num;
        o.totalFee = Math.round(total * 100) / 100.0;
        o.time = Store.now14();
        st.orders.put(o.orderId, o);
        st.addTrade(o.orderId, u.userId, "order", o.totalFee);
        return o;
    }

    private static Store.Order order(Store st, String id) {
        Store.Order o = st.orders.get(id);
        if (o == null) throw new ApiError(4004, "订单不存在");
        return o;
    }

    /** A state change by the buyer (byUser) or the order's provider, only from one of `from`. */
    private static Store.Order move(Store st, BackendServer.Req r, boolean byUser, int[] from, int to, String text) {
        Store.User u = r.actor();
        Store.Order o = order(st, r.need("orderId"));
        if (byUser ? !o.userId.equals(u.userId) : !u.userId.equals(o.providerId)) {
            throw new ApiError(4001, byUser ? "只有下单用户可以这样做" : "只有接单大神可以这样做");
        }
        boolean ok = false;
        for (int f : from) ok |= o.state == f;
        if (!ok) throw new ApiError(4002, "订单当前状态不能这样操作");
        o.state = to;
        String other = byUser ? o.providerId : o.userId;
        if (!other.isEmpty()) st.addOrderNotice(other, o, String.format(text, o.orderId));
        return o;
    }

    /** A provider may take a paid order: directed to them, or open and in a game they are approved and taking orders for. */
    private static boolean mayGrab(Store st, Store.User u, Store.Order o) {
        if (o.userId.equals(u.userId)) return false;
        if (!o.targetProviderId.isEmpty()) return o.targetProviderId.equals(u.userId);
        Store.Skill sk = u.skills.get(o.gameId);
        return sk != null && sk.state == 2 && sk.receivingFlag == 1;
    }

    private static int buyerOrders(Store st, Store.User u) {
        int n = 0;
        for (Store.Order o : st.orders.values()) if (o.userId.equals(u.userId) && o.state != Store.ORDER_UNPAID) n++;
        return n;
    }

    private static int matchCount(Store st, Store.Order o) {
        if (o.state != 2) return 0;
        if (!o.targetProviderId.isEmpty()) return 1;
        int n = 0;
        for (Store.Skill sk : st.approvedSkills(o.gameId)) if (sk.receivingFlag == 1 && !sk.userId.equals(o.userId)) n++;
        return n;
    }

    /** The Order bean; headerImg and nickName are the other party's. */
    private static Map<String, Object> orderJson(Store st, Store.Order o, Store.User viewer) {
        Store.User other = st.users.get(o.userId.equals(viewer.userId) ? o.providerId : o.userId);
        if (other == null && o.userId.equals(viewer.userId) && !o.targetProviderId.isEmpty()) other = st.users.get(o.targetProviderId);
        return obj("orderId", o.orderId, "userId", o.userId, "providerId", o.providerId, "gameId", o.gameId,
                "areaName", o.areaName, "rankName", o.rankName, "modelName", o.modelName,
                "headerImg", other == null ? "" : s(other.headerImg), "nickName", other == null ? "" : s(other.nickName),
                "state", o.state, "time", o.time, "unit", o.unit, "productNum", o.productNum, "price", o.price,
                "totalFee", o.totalFee, "matchCount", matchCount(st, o));
    }

    private static int score(BackendServer.Req r, String name) {
        int v = r.intP(name);
        if (v < 1 || v > 5) throw new ApiError(1001, name + " 必须是 1 到 5");
        return v;
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
