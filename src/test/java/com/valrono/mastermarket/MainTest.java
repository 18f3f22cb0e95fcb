/*
 * Robolectric tests that drive MainActivity through its launch extras, its tab bar, its center
 * button and its unread badge, checking which screen each action starts and which fragment each
 * tab shows. Each test starts from TestEnv.reset(), and any login or provider seeding happens
 * before the activity is built. Tabs are looked up through the tab helper by the fragment tag
 * "main_tab_" plus the tab index.
 */
package com.valrono.mastermarket;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.valrono.mastermarket.module.chat.Util.MessageHelper;
import com.valrono.mastermarket.module.grab.GrabActivity;
import com.valrono.mastermarket.module.homepage.CenterButton;
import com.valrono.mastermarket.module.homepage.MainActivity;
import com.valrono.mastermarket.module.login.LoginActivity;
import com.valrono.mastermarket.module.mine.MineFragment;
import com.valrono.mastermarket.module.news.ConversationListFragment;
import com.valrono.mastermarket.module.news.OfficialNotice.OfficialNoticeActivity;
import com.valrono.mastermarket.module.order.OrderFragment;
import com.valrono.mastermarket.module.order.OrderInfoInput.OrderInfoInputActivity;
import com.valrono.mastermarket.module.orderDetail.OrderDetailActivity;
import com.valrono.mastermarket.module.temple.TempleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() {
        // Runs before each test, so logins, stored settings and server data from one test are not
        // seen by the next.
        TestEnv.reset();
    }

    /** A guest sees the home tab and is sent to login by the others; the extras open notices or an order. */
    @Test
    public void guestIsGatedAndExtrasOpenNoticesOrOrder() {
        // No login has happened here, so this is the guest case; index 0 of the tab tags must hold
        // TempleFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(tab(main, 0) instanceof TempleFragment);
        main.findViewById(R.id.tab_order).performClick();
        // The default of true passed to getBooleanExtra makes a missing toMain extra fail the
        // check, so the login intent must carry false explicitly.
        assertEquals(false, TestEnv.started(LoginActivity.class).getBooleanExtra("toMain", true));

        // Each build gets its own intent: type "2" must forward the same type to
        // OfficialNoticeActivity, and type "3" must forward objectId, here "77", to
        // OrderDetailActivity under the key order_id.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "2")).setup();
        assertEquals("2", TestEnv.started(OfficialNoticeActivity.class).getStringExtra("type"));
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "3").putExtra("objectId", "77")).setup();
        assertEquals("77", TestEnv.started(OrderDetailActivity.class).getStringExtra("order_id"));
    }

    /** A provider: the four tabs, the center button by stored type and its menu, the unread badge. */
    @Test
    public void tabsCenterButtonAndBadge() {
        // Seeds a provider account for this phone and then logs the app in as it, so the main
        // screen is built for a provider.
        Browse.provider("13100000005", "主页大神", "1", "king", "12", "kp1", "ka1", "kh1", null);
        TestEnv.login("13100000005");
        TestEnv.skipStarted();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        int[] tabs = {R.id.tab_temple, R.id.tab_order, R.id.tab_news, R.id.tab_mine};
        Class<?>[] screens = {TempleFragment.class, OrderFragment.class, ConversationListFragment.class, MineFragment.class};
        // Walks from the last tab to the first, so the default tab 0 is checked only after
        // switching away from it; waitFor requires both the right class under the tag and
        // visibility, so a hidden stale fragment does not pass.
        for (int i = 3; i >= 0; i--) {
            // Copied into an effectively final local so the lambda can capture the loop index.
            int t = i;
            main.findViewById(tabs[t]).performClick();
            TestEnv.waitFor(() -> screens[t].isInstance(tab(main, t)) && tab(main, t).isVisible());
        }

        CenterButton center = (CenterButton) main.findViewById(R.id.center_button);
        // With no stored button type, a plain tap must open OrderInfoInputActivity; the long press
        // then opens the menu.
        center.findViewById(R.id.button).performClick();
        TestEnv.started(OrderInfoInputActivity.class);
        center.findViewById(R.id.button).performLongClick();
        TestEnv.waitFor(center::isMenuOpened);
        // Choosing menu1 starts GrabActivity and stores button type 1, after which a plain tap on
        // the closed button also opens GrabActivity.
        center.findViewById(R.id.menu1).performClick();
        TestEnv.started(GrabActivity.class);
        assertEquals(1, Setting.getButtonType());
        TestEnv.waitFor(() -> !center.isMenuOpened());
        center.findViewById(R.id.button).performClick();
        TestEnv.started(GrabActivity.class);

        // A second account sends one message to the provider, and the test waits until
        // MessageHelper counts exactly one unread message.
        TestEnv.session("13100000009");
        TestEnv.chat("13100000009", "13100000005", "在吗");
        TestEnv.waitFor(() -> MessageHelper.getInstance().getUnreadMsgCountTotal() == 1);
        // The badge is read only after a pause and resume of the controller, so the count must be
        // shown once the activity comes back to the front.
        controller.pause().resume();
        TextView badge = (TextView) main.findViewById(R.id.tv_news_num);
        assertTrue(badge.isShown());
        assertEquals("1", badge.getText().toString());
    }

    /**
     * Returns null when no fragment has been added under that tab's tag yet.
     */
    private static Fragment tab(MainActivity main, int i) {
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
    }
}
