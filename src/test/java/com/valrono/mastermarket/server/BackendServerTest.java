package com.valrono.mastermarket.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The stand-in's rules, through HTTP as the app calls it; a fresh stand-in (seed only) per test. */
public class BackendServerTest {

    private BackendServer server;

    @Before
    public void start() {
        server = BackendServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void orderMovesThroughItsStatesOnlyByTheRightPartyAndCreditsTheProvider() {
        String[] buyer = login("13600000001"), provider = provider("13600000002");
        assertEquals(4311, code(call("POST", "/order/quickCreate", buyer, "gameId", "lol", "areaId", "la1", "rankId", "lr1",
                "roundPrice", "8", "productNum", "2", "totalFee", "17")));
        String order = data(call("POST", "/order/quickCreate", buyer, "gameId", "lol", "areaId", "la1", "rankId", "lr1",
                "roundPrice", "8", "productNum", "2", "totalFee", "16")).get("orderId").getAsString();
        assertEquals(0, orders(buyer, "").size());                                              // unpaid: not listed
        assertEquals(4002, code(call("POST", "/order/grap", provider, "orderId", order)));      // not paid yet
        pay(buyer, order);
        assertEquals(2, state(buyer, order));
        assertEquals(4002, code(call("POST", "/order/startGame", buyer, "orderId", order)));   // nobody took it
        assertEquals(0, code(call("POST", "/order/grap", provider, "orderId", order)));
        assertEquals(4001, code(call("POST", "/order/startGame", provider, "orderId", order))); // buyer's call
        assertEquals(0, code(call("POST", "/order/startGame", buyer, "orderId", order)));
        assertEquals(0, code(call("POST", "/order/applyRefund", buyer, "orderId", order)));
        assertEquals(4001, code(call("POST", "/order/agreeRefund", buyer, "orderId", order)));  // provider's call
        assertEquals(0, code(call("POST", "/order/refuseRefund", provider, "orderId", order)));
        assertEquals(8, state(buyer, order));
        assertEquals(4002, code(call("POST", "/order/complete", buyer, "orderId", order)));

        String second = paidOrder(buyer);
        call("POST", "/order/grap", provider, "orderId", second);
        call("POST", "/order/startGame", buyer, "orderId", second);
        assertEquals(0, code(call("POST", "/order/complete", buyer, "orderId", second)));
        assertEquals(9, state(provider, second));
        assertEquals("16.00", data(call("GET", "/account/getBalance", provider)).getAsJsonObject("accountInfo").get("balance").getAsString());
        assertEquals(4002, code(call("POST", "/order/cancel", buyer, "orderId", second)));
    }

    @Test
    public void providerListFiltersAndSorts() {
        String[] user = login("13600000011");
        assertEquals("[甜甜辅助, 野王小白, 中单法王, 小炮妹]", providers(user, "rank", "1").toString());  // score
        assertEquals("[中单法王, 甜甜辅助, 野王小白, 小炮妹]", providers(user, "rank", "2").toString());  // orders
        assertEquals("[小炮妹, 中单法王, 野王小白, 甜甜辅助]", providers(user, "rank", "3").toString());  // price down
        assertEquals("[甜甜辅助, 野王小白, 中单法王, 小炮妹]", providers(user, "rank", "4").toString());  // price up
        assertEquals("[甜甜辅助, 小炮妹]", providers(user, "rank", "4", "gender", "2").toString());
        assertEquals("[甜甜辅助, 中单法王]", providers(user, "rank", "4", "position", "kp2").toString());
        assertEquals("[甜甜辅助, 野王小白]", providers(user, "rank", "4", "channel", "ka2").toString());
        assertEquals("[甜甜辅助, 中单法王]", providers(user, "rank", "4", "hero", "kh3").toString());
        assertEquals("[野王小白, 中单法王]", providers(user, "rank", "4", "minPrice", "10", "maxPrice", "30").toString());
        assertEquals("[中单法王, 小炮妹]", providers(user, "rank", "4", "minPrice", "20", "maxPrice", "0").toString());
        assertEquals("[甜甜辅助]", providers(user, "rank", "3", "pageNo", "2", "PageSize", "3").toString());
    }

    @Test
    public void orderListsPageByLastIdWithinTheirGroup() {
        String[] buyer = login("13600000021");
        String o1 = paidOrder(buyer), o2 = paidOrder(buyer), o3 = paidOrder(buyer);
        call("POST", "/order/cancel", buyer, "orderId", o1);
        assertEquals("[" + o3 + ", " + o2 + "]", ids(orders(buyer, "", "pageSize", "2")));
        assertEquals("[" + o1 + "]", ids(orders(buyer, "", "pageSize", "2", "pageLastId", o2)));
        assertEquals("[]", ids(orders(buyer, "", "pageSize", "2", "pageLastId", o1)));
        assertEquals("[" + o2 + "]", ids(orders(buyer, "uncomplete", "pageSize", "2", "pageLastId", o3)));
        assertEquals("[" + o1 + "]", ids(orders(buyer, "complete")));
    }

    @Test
    public void withdrawalChecksPasswordAndBalance() {
        String[] buyer = login("13600000031"), provider = provider("13600000032");
        String order = paidOrder(buyer);
        call("POST", "/order/grap", provider, "orderId", order);
        call("POST", "/order/startGame", buyer, "orderId", order);
        call("POST", "/order/complete", buyer, "orderId", order);
        String hash = md5(provider[1] + md5("123456"));
        assertEquals(5002, code(draw(provider, "5", hash)));                     // no password set yet
        call("POST", "/account/setDrawPassword", provider, "password", hash);
        assertEquals(5002, code(draw(provider, "5", md5(provider[1] + md5("654321")))));
        assertEquals(5001, code(draw(provider, "16.01", hash)));
        assertEquals(0, code(draw(provider, "6", hash)));
        assertEquals("10.00", data(call("GET", "/account/getBalance", provider)).getAsJsonObject("accountInfo").get("balance").getAsString());
        JsonObject record = data(call("GET", "/account/getTradeRecords", provider)).getAsJsonArray("tradeRecords").get(0).getAsJsonObject();
        assertEquals("10 1 6.00", record.get("action").getAsString() + " " + record.get("state").getAsString() + " " + record.get("fee").getAsString());
        String bond = data(call("POST", "/account/createBondOrder", provider)).getAsJsonObject("orderInfo").get("bondOrderId").getAsString();
        request("POST", "/alipay/notify", null, "out_trade_no", bond, "trade_status", "TRADE_SUCCESS");
        assertEquals(5006, code(call("POST", "/account/drawBond", provider, "drawPassword", hash)));  // balance left
    }

    // ---------------------------------------------------------------- the app's calls

    /** Logs a phone in with its SMS code: {token, userId}. */
    private String[] login(String phone) {
        call("POST", "/sms/sendSms", null, "mobilePhone", phone, "type", "1");
        JsonObject u = data(call("POST", "/user/login", null, "mobilePhone", phone, "code", server.lastSmsCode(phone)))
                .getAsJsonObject("userInfo");
        return new String[]{u.get("token").getAsString(), u.get("userId").getAsString()};
    }

    /** A user whose lol skill staff approved. */
    private String[] provider(String phone) {
        String[] p = login(phone);
        call("POST", "/user/postSkillInfo", p, "gameId", "lol", "areaId", "la1", "roleName", "r", "skillImg", "i");
        call("POST", "/admin/approveSkill", null, "userId", p[1], "gameId", "lol");
        return p;
    }

    private String paidOrder(String[] buyer) {
        String order = data(call("POST", "/order/quickCreate", buyer, "gameId", "lol", "areaId", "la1", "rankId", "lr1",
                "roundPrice", "8", "productNum", "2", "totalFee", "16")).get("orderId").getAsString();
        pay(buyer, order);
        return order;
    }

    /** What the billing stand-in does once a test made it pay: the payment service's notify. */
    private void pay(String[] buyer, String order) {
        String info = data(call("POST", "/alipay/orderPrepay", buyer, "orderId", order, "orderType", "order")).get("result").getAsString();
        assertEquals(true, info.contains("out_trade_no=" + order));
        request("POST", "/alipay/notify", null, "out_trade_no", order, "trade_no", "T" + order, "trade_status", "TRADE_SUCCESS", "total_amount", "16.00");
        assertEquals("success", data(call("GET", "/alipay/getPayResult", buyer, "tradeNo", "T" + order)).get("payState").getAsString());
    }

    private int state(String[] user, String order) {
        return data(call("GET", "/order/get", user, "orderId", order)).getAsJsonObject("order").get("state").getAsInt();
    }

    private JsonArray orders(String[] user, String group, String... more) {
        List<String> kv = new ArrayList<>();
        kv.add("orderGroupCode");
        kv.add(group);
        for (String s : more) kv.add(s);
        return data(call("GET", "/order/getByUserId", user, kv.toArray(new String[0]))).getAsJsonArray("orders");
    }

    private static String ids(JsonArray orders) {
        List<String> out = new ArrayList<>();
        for (JsonElement o : orders) out.add(o.getAsJsonObject().get("orderId").getAsString());
        return out.toString();
    }

    private List<String> providers(String[] user, String... filters) {
        List<String> kv = new ArrayList<>();
        kv.add("gameId");
        kv.add("king");
        for (String s : filters) kv.add(s);
        List<String> names = new ArrayList<>();
        for (JsonElement p : data(call("GET", "/provider/getProviders", user, kv.toArray(new String[0]))).getAsJsonArray("providers")) {
            names.add(p.getAsJsonObject().get("nickName").getAsString());
        }
        return names;
    }

    private JsonObject draw(String[] user, String fee, String hash) {
        return call("POST", "/account/drawCash", user, "cashFee", fee, "drawType", "1", "payFeeAccount", "a@b.c",
                "payFeeRealName", "张三", "drawPassword", hash);
    }

    private static int code(JsonObject answer) {
        return answer.get("code").getAsInt();
    }

    private static JsonObject data(JsonObject answer) {
        assertEquals(answer.toString(), 0, code(answer));
        return answer.getAsJsonObject("data");
    }

    /** A call as the app's Retrofit client makes it: loginUserId and the Authorization token of `user`. */
    private JsonObject call(String method, String path, String[] user, String... kv) {
        return new JsonParser().parse(request(method, path, user, kv)).getAsJsonObject();
    }

    private String request(String method, String path, String[] user, String... kv) {
        try {
            StringBuilder form = new StringBuilder(user == null ? "" : "loginUserId=" + user[1]);
            for (int i = 0; i + 1 < kv.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            boolean get = "GET".equals(method);
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path + (get ? "?" + form : "")).openConnection();
            c.setRequestMethod(method);
            if (user != null) c.setRequestProperty("Authorization", "nonce:1;token:" + user[0] + ";loginUserId:" + user[1] + ";signature:s;");
            if (!get) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            return body.toString("UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String md5(String s) {
        return BackendServer.md5Hex(s.getBytes(StandardCharsets.UTF_8));
    }
}
