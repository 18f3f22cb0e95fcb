package com.valrono.mastermarket;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * What jobsA's tests share: a clean user state per test, signed calls to the stand-in as a user
 * (to make providers and comments the way the provider path does), and list/click helpers.
 */
final class Browse {

    static final String FILTER_GAME = "lol";
    static String twoGameProvider;
    static String commentProvider;
    private static boolean made;

    private Browse() {
    }

    /** Logged out, no tracked screens from earlier tests, game dictionary loaded. */
    static void fresh() {
        TestEnv.SERVER.baseUrl();   // the app's settings point at the stand-in before any call
        try {   // ButterKnife's click debounce is re-armed by a main-looper task an earlier test may have dropped
            Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        AppUtil.instence().getAcitvities().clear();
        UserInfoCache.getInstance().clearAll();
        UserManager.init();
        if (GameInfoCache.getInstance().isEmpty()) {
            GameInfoCache.getInstance().loadCommonData();
            TestEnv.waitFor(() -> !GameInfoCache.getInstance().isEmpty());
        }
    }

    /** A call to the stand-in, signed as acct {userId, token} when given; params go in the query. */
    static JsonObject call(String method, String path, String[] acct, String body, String... kv) {
        try {
            StringBuilder q = new StringBuilder(acct == null ? "" : "loginUserId=" + acct[0]);
            for (int i = 0; i + 1 < kv.length; i += 2) {
                q.append(q.length() == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(TestEnv.SERVER.baseUrl() + path + (path.contains("?") ? "&" : "?") + q).openConnection();
            c.setRequestMethod(method);
            if (acct != null) {
                c.setRequestProperty("Authorization", "nonce:1;token:" + acct[1] + ";loginUserId:" + acct[0] + ";signature:x;");
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                OutputStream out = c.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                b.write(buf, 0, n);
            }
            JsonObject o = new JsonParser().parse(b.toString("UTF-8")).getAsJsonObject();
            if (o.get("code").getAsInt() != 0) {
                throw new AssertionError(path + ": " + o);
            }
            return o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : o;
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs the phone in at the stand-in (a new token each time): {userId, token}. */
    static String[] account(String phone) {
        call("POST", "/sms/sendSms", null, null, "mobilePhone", phone, "type", "1");
        JsonObject u = call("POST", "/user/login", null, null, "mobilePhone", phone, "code",
                TestEnv.SERVER.lastSmsCode(phone), "deviceId", "t", "deviceType", "android").getAsJsonObject("userInfo");
        return new String[]{u.get("userId").getAsString(), u.get("token").getAsString()};
    }

    /** A user who went the provider path: profile, ID card and skill approved, then configured. */
    static String[] provider(String phone, String nick, String gender, String game, String price,
                             String positions, String areas, String heros, String resources) {
        String[] a = account(phone);
        call("POST", "/user/updateUserInfo", a, null, "nickName", nick, "gender", gender);
        call("POST", "/user/postIDCardInfo", a, "{\"idcardImgFront\":\"f\",\"idcardImgBack\":\"b\",\"idcardImgOneself\":\"o\"}");
        TestEnv.post("/admin/approveIdCard", "userId", a[0]);
        skill(a, game, price, positions, areas, heros, resources);
        return a;
    }

    static void skill(String[] a, String game, String price, String positions, String areas, String heros, String resources) {
        call("POST", "/user/postSkillInfo", a, null, "gameId", game, "roleName", "r", "areaId", areas.split(",")[0],
                "skillImg", "i");
        TestEnv.post("/admin/approveSkill", "userId", a[0], "gameId", game);
        String list = ("positions=" + positions.replace(",", "&positions=") + "&areas=" + areas.replace(",", "&areas=")
                + "&heros=" + heros.replace(",", "&heros="));
        call("POST", "/provider/updateUserConfig?" + list, a, resources, "gameId", game, "roundPrice", price);
    }

    /** The stand-in's providers for the browse tests, made once per JVM. */
    static synchronized void fixture() {
        if (made) {
            return;
        }
        made = true;
        // Filter set: M matches every filter below, each D differs from M in one of them.
        provider("13100000101", "筛选M", "2", FILTER_GAME, "30", "lp3", "la2", "lh3", null);
        provider("13100000102", "筛选D1", "2", FILTER_GAME, "30", "lp1", "la2", "lh3", null);
        provider("13100000103", "筛选D2", "2", FILTER_GAME, "15", "lp3", "la2", "lh3", null);
        provider("13100000104", "筛选D3", "2", FILTER_GAME, "30", "lp3", "la3", "lh3", null);
        provider("13100000105", "筛选D4", "1", FILTER_GAME, "30", "lp3", "la2", "lh3", null);
        provider("13100000106", "筛选D5", "2", FILTER_GAME, "30", "lp3", "la2", "lh4", null);
        for (int i = 1; i <= 12; i++) {
            provider("131000002" + (i < 10 ? "0" : "") + i, "浏览" + (i < 10 ? "0" : "") + i, "1", FILTER_GAME,
                    String.valueOf(10 + i), "lp2", "la1", "lh1", null);
        }
        String[] two = provider("13100000008", "双修大神", "2", "king", "16", "kp2", "ka1", "kh3", null);
        skill(two, "lol", "18", "lp4", "la1", "lh5", null);
        twoGameProvider = two[0];
        String img = TestEnv.SERVER.baseUrl() + "/seed/skill_p1_1.png";
        String[] p = provider("13100000301", "评论大神", "1", "king", "20", "kp1,kp2", "ka1", "kh1,kh2,kh4",
                "[{\"type\":1,\"resourceUrl\":\"" + img + "\",\"sort\":1},{\"type\":2,\"resourceUrl\":\"" + img
                        + ".mp4\",\"firstUrl\":\"" + img + "\",\"duration\":9},{\"type\":3,\"resourceUrl\":\"" + img
                        + "\",\"duration\":7}]");
        commentProvider = p[0];
        String[] buyer = account("13100000302");
        for (int i = 0; i < 21; i++) {   // 21 rated orders: 3 bad, 18 good
            String order = call("POST", "/order/create", buyer, null, "providerId", p[0], "gameId", "king", "unit", "1",
                    "price", "20", "productNum", "1", "totalFee", "20").get("orderId").getAsString();
            TestEnv.post("/alipay/notify", "out_trade_no", order, "trade_status", "TRADE_SUCCESS");
            call("POST", "/order/grap", p, null, "orderId", order);
            call("POST", "/order/startGame", buyer, null, "orderId", order);
            call("POST", "/order/complete", buyer, null, "orderId", order);
            String s = i < 3 ? "1" : "5";
            call("POST", "/order/comment", buyer, null, "orderId", order, "content", "评价" + i, "skillScore", s,
                    "serviceScore", s, "responseScore", s, "anonymous", "0");
        }
    }

    /** Clicks the shown view with that text, or its nearest clickable parent. */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in " + TestEnv.texts(root));
        }
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The rows of a RefreshListView's list (headers aside). */
    static int rows(RefreshListView list) {
        ListView l = list.getListView();
        return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** Scrolls to the end and lets the list come to rest, as a user's fling does; waits for more rows. */
    static void loadMore(final RefreshListView list) {
        final int before = rows(list);
        ListView l = list.getListView();
        l.setSelection(l.getCount() - 1);
        l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        l.layout(0, 0, 480, l.getMeasuredHeight());
        shadowOf(l).getOnScrollListener().onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestEnv.waitFor(() -> rows(list) > before);
    }

    /** A user's pull-to-refresh on the list. */
    static void pullToRefresh(RefreshListView list) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }
}
