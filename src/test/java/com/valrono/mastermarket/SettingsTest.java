/*
 * Robolectric tests of the settings screen and the app update, run against the test server in
 * TestEnv.SERVER. The settings test logs in and then walks each row in turn from one SetActivity:
 * push switch, about us and guide, version check, cache clearing, help page and logout. The update
 * tests raise the server's latest version through /admin/setLatestVersion and set it back to zero
 * in finally, so later tests find the app up to date. They press the dialog's update control,
 * start the captured AppDownloadService by hand, and check the install intent, or its absence.
 */
package com.valrono.mastermarket;

import android.app.Application;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.valrono.mastermarket.module.login.LoginActivity;
import com.valrono.mastermarket.module.mine.MineSet.AboutUs.AboutUsActivity;
import com.valrono.mastermarket.module.mine.MineSet.MessagePush.MessagePushActivity;
import com.valrono.mastermarket.module.mine.MineSet.SetActivity;
import com.valrono.mastermarket.module.mine.MineSet.UserHelp.UserHelpActivity;
import com.valrono.mastermarket.module.mine.MineSet.WelcomePage.WelcomePage;
import com.valrono.mastermarket.module.webview.WebViewActivity;
import com.valrono.mastermarket.service.AppDownloadService;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.utlis.PreferenceUtils;
import com.valrono.mastermarket.utlis.storage.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;

import static com.valrono.mastermarket.TestEnv.SERVER;
import static com.valrono.mastermarket.TestEnv.next;
import static com.valrono.mastermarket.TestEnv.textsOf;
import static com.valrono.mastermarket.TestEnv.waitFor;
import static com.valrono.mastermarket.TestEnv.click;
import static com.valrono.mastermarket.TestEnv.waitText;
import static com.valrono.mastermarket.TestEnv.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and the app update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    /** Push switches, about us and the guide, version check, clear cache, help pages, logout. */
    @Test
    public void settingsRows() throws Exception {
        TestEnv.login("13500000301");
        final Application app = RuntimeEnvironment.getApplication();
        // Writes a 300 KiB file into the image cache folder so the cache size is not zero before
        // clearing. The label is filled in later, so it is polled until it shows a value other
        // than "0M".
        File cached = new File(FileUtils.getImgPath().getFile(), "cached.jpg");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[300 * 1024]);
        out.close();
        SetActivity s = Robolectric.buildActivity(SetActivity.class).setup().get();
        final TextView size = (TextView) s.findViewById(R.id.tv_cache);
        waitFor(() -> size.getText().length() > 0 && !"0M".equals(size.getText().toString()));

        s.findViewById(R.id.rl_message_reminder).performClick();
        MessagePushActivity m = next(MessagePushActivity.class);
        // The current flag is read first so the checks hold whichever way it starts. One click
        // flips the preference, membership of the "all_users" push tag and the button's selected
        // state together.
        final boolean system = PreferenceUtils.getSystemMessage(app);
        m.findViewById(R.id.bt_system_message).performClick();
        waitFor(() -> PreferenceUtils.getSystemMessage(app) != system);
        assertEquals(!system, JPushInterface.getTags().contains("all_users"));
        assertEquals(!system, m.findViewById(R.id.bt_system_message).isSelected());

        s.findViewById(R.id.rl_about_us).performClick();
        AboutUsActivity a = next(AboutUsActivity.class);
        // Passing textsOf(a) as the message shows every text on the page if the version line is
        // missing. The expected version comes from the package manager.
        assertTrue(textsOf(a), textsOf(a).contains("当前版本 V" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName));
        a.findViewById(R.id.rl_welcome).performClick();
        next(WelcomePage.class);

        s.findViewById(R.id.rl_check_version).performClick();
        // The server's default latest version is not newer, so the check only toasts.
        waitToast("已是最新版本");

        s.findViewById(R.id.rl_clear_cache).performClick();
        // Confirms the clear dialog. The size label drops to "0M" and the file written above is
        // gone.
        click(s, "确定");
        waitText(size, "0M");
        assertFalse(cached.exists());

        s.findViewById(R.id.rl_user_help).performClick();
        UserHelpActivity h = next(UserHelpActivity.class);
        h.findViewById(R.id.rl_user_rule).performClick();
        // The help URL is built on the test server's base URL.
        assertEquals(TestEnv.SERVER.baseUrl() + "/h5/html/userGuide.html",
                TestEnv.started(WebViewActivity.class).getStringExtra("url"));

        s.findViewById(R.id.rl_quit_login).performClick();
        next(LoginActivity.class);
        // Logout clears both the app's user and the chat client's login.
        assertFalse(UserManager.isLoginUser());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    /** A newer version on the stand-in shows the update dialog; its button downloads the APK and fires the install intent. */
    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        TestEnv.login("13500000311");
        // versionCode 9999 makes the server's version newer than the app, so the check shows a
        // dialog with this content.
        TestEnv.post("/admin/setLatestVersion", "versionCode", "9999", "appVersion", "9.9.9", "content", "修复了一些问题");
        try {
            SetActivity s = Robolectric.buildActivity(SetActivity.class).setup().get();
            s.findViewById(R.id.rl_check_version).performClick();
            waitFor(() -> textsOf(s).contains("修复了一些问题"));
            final ProgressBar progress = (ProgressBar) s.findViewById(R.id.ensure_update);
            // The update control is a ProgressBar, and clicking it starts the download service.
            progress.performClick();
            final Intent[] service = new Intent[1];
            // A one-element array lets the polling lambda store the service intent, since lambdas
            // can only capture effectively final locals.
            waitFor(() -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
            // The captured service is not run on its own, so it is created and sent the start
            // command here with flags 0 and start id 1.
            Robolectric.buildService(AppDownloadService.class, service[0]).create().startCommand(0, 1);
            final File apk = new File(FileUtils.getApkPath().getFile(), "mastermarket-9.9.9.apk");
            final Intent[] install = new Intent[1];
            // Started activities are drained one per poll. Only an ACTION_VIEW intent is kept, and
            // once found it is not replaced by a later null.
            waitFor(() -> {
                Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                install[0] = i != null && Intent.ACTION_VIEW.equals(i.getAction()) ? i : install[0];
                return install[0] != null;
            });
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The APK file name is built from appVersion, here "mastermarket-9.9.9.apk".
            assertEquals(apk.getAbsolutePath(), install[0].getData().getPath());
            assertTrue(apk.length() > 0);
            // The bar ends at its maximum once the download completes.
            waitFor(() -> progress.getProgress() == progress.getMax());
        } finally {
            TestEnv.post("/admin/setLatestVersion", "versionCode", "0", "appVersion", "0");
        }
    }

    /** An APK the server no longer has (404) is neither saved nor installed; the dialog says the download failed. */
    @Test
    public void updateWithMissingApkFails() throws Exception {
        TestEnv.login("13500000312");
        // packUrl points at a path the server does not serve, so the download gets a 404.
        TestEnv.post("/admin/setLatestVersion", "versionCode", "9999", "appVersion", "9.9.8",
                "content", "修复了一些问题", "packUrl", SERVER.baseUrl() + "/nope/none.apk");
        try {
            SetActivity s = Robolectric.buildActivity(SetActivity.class).setup().get();
            s.findViewById(R.id.rl_check_version).performClick();
            waitFor(() -> textsOf(s).contains("修复了一些问题"));
            s.findViewById(R.id.ensure_update).performClick();
            final Intent[] service = new Intent[1];
            waitFor(() -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
            Robolectric.buildService(AppDownloadService.class, service[0]).create().startCommand(0, 1);
            waitToast("下载失败，点击重试");
            // Drains every activity started so far; none may be the install view.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                assertNotEquals(Intent.ACTION_VIEW, i.getAction());
            }
            // No file named after the missing APK is left behind.
            assertFalse(new File(FileUtils.getApkPath().getFile(), "none.apk").exists());
        } finally {
            TestEnv.post("/admin/setLatestVersion", "versionCode", "0", "appVersion", "0");
        }
    }
}
