package com.valrono.mastermarket;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alipay.sdk.app.PaidPayer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.module.orderDetail.OrderDetailActivity;
import com.valrono.mastermarket.module.splash.SplashActivity;
import com.valrono.mastermarket.utlis.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order-job test support: other parties (buyers, providers) acting over the stand-in's HTTP API as
 * their own devices would, the app's screens waited on, and the stand-in's stored orders read back.
 */
final class OrderFlow {

    private static final AtomicLong PHONES = new AtomicLong(13200000000L);

    static {
        TestEnv.SERVER.port();   // the app's settings point at the stand-in before any request is built
    }

    private static final java.util.List<ActivityController<OrderDetailActivity>> DETAILS = new java.util.ArrayList<>();

    private OrderFlow() {
    }

    static String phone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** An account signed in over HTTP (another device). */
    static final class Session {
        String userId;
        String token;
    }

    static Session session(String phone) {
        TestEnv.post("/sms/sendSms", "mobilePhone", phone, "type", "1");
        JsonObject info = data(TestEnv.post("/user/login", "mobilePhone", phone, "code",
                TestEnv.SERVER.lastSmsCode(phone))).getAsJsonObject("userInfo");
        Session s = new Session();
        s.userId = info.get("userId").getAsString();
        s.token = info.get("token").getAsString();
        return s;
    }

    /** A provider approved for one game (ID card and skill reviewed by staff), taking orders. */
    static Session provider(String phone, String gameId, String areaId) {
        Session p = session(phone);
        raw(p, "/user/postIDCardInfo?loginUserId=" + p.userId, "application/json",
                "{\"idcardImgFront\":\"f\",\"idcardImgBack\":\"b\",\"idcardImgOneself\":\"o\"}");
        call(p, "/user/postSkillInfo", "gameId", gameId, "areaId", areaId, "roleName", "r" + phone, "skillImg", "s");
        TestEnv.post("/admin/approveIdCard", "userId", p.userId);
        TestEnv.post("/admin/approveSkill", "userId", p.userId, "gameId", gameId);
        return p;
    }

    /** A king order (青铜, 5 × count) paid through the payment service: state 2. */
    static String paidOrder(Session buyer, int count) {
        String id = call(buyer, "/order/quickCreate", "gameId", "king", "areaId", "ka1", "areaName", "", "rankId", "kr1",
                "rankName", "", "roundPrice", "5", "productNum", String.valueOf(count), "totalFee",
                String.valueOf(5.0 * count), "modelName", "排位赛").get("orderId").getAsString();
        new PaidPayer().pay(call(buyer, "/alipay/orderPrepay", "orderId", id, "orderType", "order").get("result").getAsString());
        return id;
    }

    /** A signed form call; fails unless the stand-in answers code 0. */
    static JsonObject call(Session s, String path, String... kv) {
        StringBuilder form = new StringBuilder("loginUserId=" + s.userId);
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return raw(s, path, "application/x-www-form-urlencoded", form.toString());
    }

    static JsonObject raw(Session s, String path, String type, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestEnv.SERVER.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            c.setRequestProperty("Authorization", "nonce:1;token:" + s.token + ";loginUserId:" + s.userId + ";signature:x;");
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                answer.write(buf, 0, n);
            }
            return data(answer.toString("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static JsonObject data(String answer) {
        JsonObject o = new JsonParser().parse(answer).getAsJsonObject();
        assertEquals(answer, 0, o.get("code").getAsInt());
        return o.get("data").getAsJsonObject();
    }

    /** Logs the phone in through the app's login screen and forgets the screens that opened. */
    static void appLogin(String phone) {
        for (ActivityController<OrderDetailActivity> c : DETAILS) {
            c.pause().stop().destroy();   // they poll as the old user: with the new session that is a 401
        }
        DETAILS.clear();
        debounced();
        TestEnv.login(phone);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Loads the game dictionary the way the app does (the splash), once per JVM. */
    static void dictionary() {
        if (GameInfoCache.getInstance().getGameInfo() == null) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestEnv.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return GameInfoCache.getInstance().getGameInfo() != null;
                }
            });
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The stand-in's stored order field (e.g. "state", "providerId", "complaints"). */
    static Object stored(String orderId, String field) {
        Object orders = field(field(TestEnv.SERVER, "store"), "orders");
        return field(((Map<?, ?>) orders).get(orderId), field);
    }

    static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** The order's detail screen for the signed-in app user, as the list and notices open it. */
    static ActivityController<OrderDetailActivity> detail(String orderId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra(OrderDetailActivity.EXTRA_USER_ID, UserManager.getUserId())
                .putExtra(OrderDetailActivity.EXTRA_ORDER_ID, orderId);
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, i).setup();
        DETAILS.add(c);
        return c;
    }

    /**
     * ButterKnife's @OnClick ignores taps until a runnable it posted has run; one left queued when an
     * earlier screen or test ended would swallow every later tap, so taps here start from a clean state.
     */
    static void debounced() {
        try {
            Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.set(null, true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void tap(Activity a, int viewId) {
        debounced();
        a.findViewById(viewId).performClick();
    }

    /** Taps the view and checks which screen it starts (not built). */
    static void opens(Activity a, int viewId, Class<?> type) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(a, viewId);
        assertEquals(type.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName());
    }

    /** Taps the view, then the positive button of the confirm dialog it shows. */
    static void confirm(Activity a, int viewId) {
        tap(a, viewId);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
    }

    /** A GET without a session (public reads). */
    static JsonObject get(String pathAndQuery) {
        try {
            InputStream in = new URL(TestEnv.SERVER.baseUrl() + pathAndQuery).openStream();
            return data(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits until the activity's fragment_root shows a fragment of this class. */
    static <T extends Fragment> T shows(final FragmentActivity a, final Class<T> type) {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fragment_root);
                return f != null && f.getClass() == type && f.getView() != null;
            }
        });
        return type.cast(a.getSupportFragmentManager().findFragmentById(R.id.fragment_root));
    }

    /** The text of the app's shared center toast (or of a plain toast) shown last. */
    static String toast() {
        TextView t = ShadowToast.getLatestToast() == null ? null
                : (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        return t == null ? ShadowToast.getTextOfLatestToast() : t.getText().toString();
    }

    static void waitToast(final String text) {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    static Activity waitFinishing(final Activity a) {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
        return a;
    }
}
