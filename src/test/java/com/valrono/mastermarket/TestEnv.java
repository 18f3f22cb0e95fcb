package com.valrono.mastermarket;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.valrono.mastermarket.module.login.LoginActivity;
import com.valrono.mastermarket.network.CommonUrl;
import com.valrono.mastermarket.oss.UploadOss;
import com.valrono.mastermarket.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the backend stand-in started once and the app's settings pointed at it,
 * waiting on the main looper, following started activities, logging in through the login screen,
 * and the stand-in's admin calls.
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
    public static <T extends Activity> T next(final Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Logs a phone in through LoginActivity with the stand-in's SMS code; returns the login screen. */
    public static LoginActivity login(String phone) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name_input)).setText(phone);
        login.findViewById(R.id.btn_verification_code).performClick();
        final String[] code = new String[1];
        final String p = phone;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                code[0] = SERVER.lastSmsCode(p);
                return code[0] != null;
            }
        });
        ((EditText) login.findViewById(R.id.verification_code_input)).setText(code[0]);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return login;
    }

    /** A POST to the stand-in (admin calls), form-encoded; returns the body. */
    public static String post(String path, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts of the shown TextViews under a view, in tree order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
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
