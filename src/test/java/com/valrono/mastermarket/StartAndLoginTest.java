/*
 * Robolectric tests of the app's start and account flows: splash and guide, phone and SMS login,
 * session expiry after a newer login elsewhere, the agreement page, and push alias and tag
 * registration. Each test begins from TestEnv.reset and uses its own phone number. Steps that
 * finish later, such as the guide showing, the expiry dialog and push registration, are polled
 * with TestEnv.waitFor.
 */
package com.valrono.mastermarket;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;

import com.valrono.mastermarket.bean.UserBean;
import com.valrono.mastermarket.module.homepage.MainActivity;
import com.valrono.mastermarket.module.login.LoginActivity;
import com.valrono.mastermarket.module.splash.SplashActivity;
import com.valrono.mastermarket.module.webview.WebViewActivity;
import com.valrono.mastermarket.network.CommonUrl;
import com.valrono.mastermarket.utlis.PreferenceUtils;
import com.valrono.mastermarket.utlis.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, login, session expiry, web page, push registration. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    /** A first run goes splash → guide → Login; then, with a stored user, splash opens Main. */
    @Test
    public void firstRunShowsGuideThenLoginAndAStoredUserGoesToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager guide = (ViewPager) splash.findViewById(R.id.guidle_viewpager);
        // The guide is not yet visible right after setup, so it is polled.
        TestEnv.waitFor(guide::isShown);
        assertEquals(3, guide.getAdapter().getCount());
        // Jumps without animation to the last of the three pages, where the 立即体验 button is.
        guide.setCurrentItem(2, false);
        TestEnv.click(splash, "立即体验");
        TestEnv.next(LoginActivity.class);

        TestEnv.login("13100000001");
        // Discards what has been started so far, so the next() below checks what the second splash
        // opens.
        TestEnv.skipStarted();
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestEnv.next(MainActivity.class);
    }

    /** A malformed phone gets the code's toast; the stand-in's SMS code logs in and stores the user. */
    @Test
    public void loginChecksThePhoneThenLogsInWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name_input)).setText("23100000002");
        login.findViewById(R.id.btn_verification_code).performClick();
        assertEquals(login.getString(R.string.phoneInputHint), TestEnv.toast());

        TestEnv.login("13100000002");
        TestEnv.next(MainActivity.class);
        // The stored user matches the account name and the current user id, and has the tag
        // "user".
        UserBean.BaseUserInfo stored = PreferenceUtils.getUserInfo(RuntimeEnvironment.getApplication()).getUserInfo();
        assertEquals("13100000002", stored.getAccountName());
        assertEquals(UserManager.getUserId(), stored.getUserId());
        assertEquals("user", stored.getTag());
    }

    /** Session expiry and the 401 rule: a newer login elsewhere makes the next signed call 401; the user is cleared. */
    @Test
    public void anotherLoginExpiresTheSession() {
        TestEnv.login("13100000003");
        MainActivity main = TestEnv.next(MainActivity.class);
        // Logs the same number in again elsewhere. The Mine tab's next signed call then gets 401,
        // and the expiry dialog appears.
        TestEnv.session("13100000003");
        main.findViewById(R.id.tab_mine).performClick();
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestEnv.texts(dialog.getWindow().getDecorView()).contains("会话已失效，请重新登录"));
        assertFalse(UserManager.isLoginUser());
        // The stored token is emptied, not just the in-memory user.
        assertEquals("", PreferenceUtils.getUserInfo(RuntimeEnvironment.getApplication()).getUserInfo().getToken());
        // Discards earlier starts so the check below sees the activity the dialog's button opens.
        TestEnv.skipStarted();
        dialog.findViewById(R.id.dialog_positive).performClick();
        TestEnv.started(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    /** The login screen's agreement link loads the agreement page. */
    @Test
    public void agreementLinkLoadsTheWebPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_user_agreement).performClick();
        WebViewActivity web = TestEnv.next(WebViewActivity.class);
        WebView view = (WebView) web.findViewById(R.id.web_view);
        // The agreement URL is built on CommonUrl.HOST, not on the test server's base URL.
        assertEquals(CommonUrl.HOST + "/h5/html/userAgreements.html", shadowOf(view).getLastLoadedUrl());
    }

    /** After a provider's login the alias and the provider tags are registered; logout clears them. */
    @Test
    public void loginRegistersPushAliasAndTagsLogoutClearsThem() {
        // Registers this number as a provider of game "king"; only the new user id is used here.
        String uid = Browse.provider("13100000004", "推送大神", "1", "king", "12", "kp1", "ka1", "kh1", null).userId;
        TestEnv.login("13100000004");
        TestEnv.waitFor(() -> uid.equals(JPushInterface.getAlias()));
        // A provider gets the two shared tags plus two tags built from its user id with the
        // prefixes "jd_" and "qd_".
        assertEquals(new HashSet<>(Arrays.asList("all_users", "all_providers", "jd_" + uid, "qd_" + uid)),
                JPushInterface.getTags());
        AppUtil.instence().resetUserData();
        // Clearing is polled because the alias does not change to "" at once.
        TestEnv.waitFor(() -> "".equals(JPushInterface.getAlias()));
        assertTrue(JPushInterface.getTags().isEmpty());
    }
}
