package com.valrono.mastermarket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PaidPayer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.valrono.mastermarket.bean.UserBean;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.module.login.LoginActivity;
import com.valrono.mastermarket.network.CommonUrl;
import com.valrono.mastermarket.oss.UploadOss;
import com.valrono.mastermarket.server.BackendServer;
import com.valrono.mastermarket.utlis.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the backend stand-in started once and the app's settings pointed at it,
 * the state every test starts from (reset(), run first by each test), waiting on the main looper,
 * following started activities, logging in through the login screen, other parties acting over the
 * stand-in's HTTP API (signed calls, providers, paid orders, chat messages), the stand-in's admin calls,
 * reading/tapping/touching what the screens show, and the files a user hands them (pictures, recordings).
 */
public final class TestEnv {

    public static final BackendServer SERVER = BackendServer.start(0);

    static {
        CommonUrl.HOST = SERVER.baseUrl();
        EMClient.relayUrl = SERVER.baseUrl();
        System.setProperty("mastermarket.oss.endpoint", SERVER.baseUrl());
        UploadOss.BASE_URL_IMAGE = SERVER.baseUrl() + "/" + UploadOss.imgBucket + "/";
        UploadOss.BASE_URL_AVATAR = SERVER.baseUrl() + "/" + UploadOss.avatarBucket + "/";
    }

    private TestEnv() {
    }

    /** An account signed in over HTTP (another device), or the app's own user (me()). */
    public static final class Session {
        public final String userId;
        public final String token;

        Session(String userId, String token) {
            this.userId = userId;
            this.token = token;
        }
    }

    /** What every test starts from (each runs it first): no user, no tracked screens, taps armed, game dictionary loaded. */
    public static void reset() {
        rearmClicks();
        AppUtil.instence().getAcitvities().clear();
        UserInfoCache.getInstance().clearAll();
        UserManager.init();
        if (GameInfoCache.getInstance().isEmpty()) {
            GameInfoCache.getInstance().loadCommonData();
            waitFor(() -> !GameInfoCache.getInstance().isEmpty());
        }
    }

    /**
     * ButterKnife's @OnClick ignores taps until a runnable it posted has run; one left queued when an
     * earlier screen or test ended would swallow every later tap, so this re-arms it.
     */
    public static void rearmClicks() {
        try {
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, for at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the next activity the app starts, checks its class and builds it from that Intent. */
    public static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Waits for the next activity the app starts and checks its class; returns its Intent (not built). */
    public static Intent started(Class<?> type) {
        Intent started = started();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Waits for the next Intent the app starts an activity with (explicit or not, e.g. a picker's). */
    public static Intent started() {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Drops the activities started so far. */
    public static void skipStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Runs the user's action and builds the screen it starts. */
    public static <T extends Activity> T open(Class<T> type, Runnable action) {
        skipStarted();
        action.run();
        return next(type);
    }

    /** Logs a phone in through LoginActivity with the stand-in's SMS code; returns the login screen. */
    public static LoginActivity login(String phone) {
        rearmClicks();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name_input)).setText(phone);
        login.findViewById(R.id.btn_verification_code).performClick();
        waitFor(() -> SERVER.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.verification_code_input)).setText(SERVER.lastSmsCode(phone));
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        return login;
    }

    /** A POST to the stand-in (admin calls), form-encoded; returns the body. */
    public static String post(String path, String... keyValues) {
        return http("POST", path, "application/x-www-form-urlencoded", query(new StringBuilder(), keyValues), null);
    }

    /**
     * A call to the stand-in, signed as s when given (its loginUserId added); "GET /path" reads, else a POST;
     * params go in the query, json (if any) in the body. Fails unless the answer's code is 0; returns its data.
     */
    public static JsonObject call(Session s, String path, String json, String... kv) {
        boolean get = path.startsWith("GET ");
        path = path.substring(get ? 4 : 0);
        String q = query(new StringBuilder(s == null ? "" : "loginUserId=" + s.userId), kv);
        String answer = http(get ? "GET" : "POST", path + (path.contains("?") ? "&" : "?") + q, "application/json", json,
                s == null ? null : "nonce:1;token:" + s.token + ";loginUserId:" + s.userId + ";signature:x;");
        JsonObject o = new JsonParser().parse(answer).getAsJsonObject();
        assertEquals(path + ": " + answer, 0, o.get("code").getAsInt());
        return o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : o;
    }

    private static String query(StringBuilder q, String... kv) {
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                q.append(q.length() == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            return q.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String http(String method, String path, String type, String body, String auth) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (auth != null) {
                c.setRequestProperty("Authorization", auth);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                OutputStream out = c.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            Scanner in = new Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8");
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs the phone in at the stand-in over HTTP (another device; a new token each time). */
    public static Session session(String phone) {
        call(null, "/sms/sendSms", null, "mobilePhone", phone, "type", "1");
        JsonObject u = call(null, "/user/login", null, "mobilePhone", phone, "code", SERVER.lastSmsCode(phone),
                "deviceId", "t", "deviceType", "android").getAsJsonObject("userInfo");
        return new Session(u.get("userId").getAsString(), u.get("token").getAsString());
    }

    /** The user the app has logged in, as a session (the same token). */
    public static Session me() {
        UserBean.BaseUserInfo u = UserInfoCache.getInstance().getUserInfo();
        return new Session(u.getUserId(), u.getToken());
    }

    /** A provider approved for one game (ID card and skill sent, then approved by staff), taking orders. */
    public static Session provider(String phone, String game, String area) {
        return provider(session(phone), game, area);
    }

    public static Session provider(Session s, String game, String area) {
        idCard(s);
        skill(s, game, area);
        return s;
    }

    /** The ID card sent and approved. */
    public static void idCard(Session s) {
        call(s, "/user/postIDCardInfo", "{\"idcardImgFront\":\"f\",\"idcardImgBack\":\"b\",\"idcardImgOneself\":\"o\"}");
        post("/admin/approveIdCard", "userId", s.userId);
    }

    /** A further game's skill, sent and approved. */
    public static void skill(Session s, String game, String area) {
        call(s, "/user/postSkillInfo", null, "gameId", game, "roleName", "r", "areaId", area, "skillImg", "s");
        post("/admin/approveSkill", "userId", s.userId, "gameId", game);
    }

    /** A king order (青铜 in ka1, price × count) by the buyer, paid through the payment service: state 2. */
    public static String paidOrder(Session buyer, int price, int count) {
        String id = call(buyer, "/order/quickCreate", null, "gameId", "king", "areaId", "ka1", "rankId", "kr1",
                "roundPrice", "" + price, "productNum", "" + count, "totalFee", "" + price * count, "modelName", "排位赛")
                .get("orderId").getAsString();
        new PaidPayer().pay(call(buyer, "/alipay/orderPrepay", null, "orderId", id, "orderType", "order").get("result").getAsString());
        return id;
    }

    /** A paid order (price × 1) moved through the actions: grap and refund answers by the provider, the rest by the buyer. */
    public static String order(Session buyer, Session provider, int price, String... actions) {
        String id = paidOrder(buyer, price, 1);
        for (String a : actions) {
            boolean byProvider = a.equals("grap") || a.endsWith("agreeRefund") || a.equals("refuseRefund");
            call(byProvider ? provider : buyer, "/order/" + a, null, "orderId", id);
        }
        return id;
    }

    /** The relay's admin call: a text from one account to another, as the peer's app sends it. */
    public static void chat(String from, String to, String text) {
        call(null, "/chat/admin/send", "{\"from\":\"" + from + "\",\"to\":\"" + to + "\",\"type\":\"TXT\",\"text\":\""
                + text + "\",\"attributes\":{\"nickName\":\"用户" + from.substring(7) + "\"}}");
    }

    /** A private field of o (or of its superclasses). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** The text of the latest toast (the app's centre toast or a plain one). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView v = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.text);
        return v != null ? v.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A 16×16 picture in one colour written to f (JPEG for a .jpg name, else PNG). */
    public static File image(File f, int color) throws IOException {
        Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(f.getName().endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, bytes);
        return write(f, bytes.toByteArray());
    }

    /** Writes the bytes to f, its folder made first. */
    public static File write(File f, byte[] bytes) throws IOException {
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(bytes);
        out.close();
        return f;
    }

    /** A touch event at (10, y) dispatched to the view, as a finger's down, move or up. */
    public static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    public static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    public static void waitText(TextView v, String text) {
        waitFor(() -> text.equals(v.getText().toString()));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** Taps the last shown view with that text (the one on top) once it shows, list rows laid out first; or its nearest clickable parent. */
    public static void click(View root, String text) {
        waitFor(() -> texts(root).contains(text));
        for (ListView list : views(root, ListView.class)) {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 10000);
        }
        View v = null;
        for (TextView t : views(root, TextView.class)) {
            v = t.isShown() && text.contentEquals(t.getText()) ? t : v;
        }
        if (v == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The views of that type under root, in tree order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /**
     * The texts of the shown TextViews under a view, in tree order; for a view in no parent (a list row
     * made by its adapter) the texts of the visible ones.
     */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getParent() == null || root.isShown()) {
            collect(root, out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static String textsOf(Activity a) {
        assertNotNull(a);
        return String.join(" | ", texts(a.getWindow().getDecorView()));
    }
}
