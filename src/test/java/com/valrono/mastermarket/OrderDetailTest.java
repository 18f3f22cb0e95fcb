/*
 * Robolectric tests that walk a user and a provider through one order at a time. Orders are seeded
 * on the server with TestEnv.order and TestEnv.paidOrder, and server-side moves such as grabbing
 * an order go through TestEnv.call. The app is logged in with OrderFlow.appLogin as whichever side
 * the screen belongs to. The tests check the order tab's pages and paging, which fragment
 * OrderDetailActivity shows in each state, the rating screen after completion, and complaints with
 * tags. Order state is read back from the server with OrderFlow.stored.
 */
package com.valrono.mastermarket;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrono.mastermarket.TestEnv.Session;
import com.valrono.mastermarket.module.chat.ChatActivity;
import com.valrono.mastermarket.module.homepage.MainActivity;
import com.valrono.mastermarket.module.mine.ContactService.ContactService;
import com.valrono.mastermarket.module.order.OrderFragment;
import com.valrono.mastermarket.module.orderComment.OrderCommentActivity;
import com.valrono.mastermarket.module.orderComplain.OrderComplainActivity;
import com.valrono.mastermarket.module.orderDetail.OrderDetailActivity;
import com.valrono.mastermarket.module.orderDetail.providerOrderDetail.ProviderOrderRefundRefusedFragment;
import com.valrono.mastermarket.module.orderDetail.providerOrderDetail.ProviderOrderRefundingFragment;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderCanceledFragment2;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderCompletedFragment;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderRefundingFragment;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderSendingFragment;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderStartedFragment;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderTakedFragment;
import com.valrono.mastermarket.module.providerPage.ProviderPageActivity;
import com.valrono.mastermarket.module.providerSkill.ProviderSkillActivity;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.valrono.mastermarket.OrderFlow.shows;
import static com.valrono.mastermarket.OrderFlow.stored;
import static com.valrono.mastermarket.TestEnv.call;
import static com.valrono.mastermarket.TestEnv.order;
import static com.valrono.mastermarket.TestEnv.paidOrder;
import static com.valrono.mastermarket.TestEnv.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order tab, order detail, rating, complaint: a user and a provider working one order through. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void setUp() {
        // Clears server data and logins so order counts and states start empty in each test.
        TestEnv.reset();
    }

    /**
     * Every provider here offers the same game, "king", so one provider can take any order the
     * buyer places.
     */
    private static Session provider(String phone) {
        return TestEnv.provider(phone, "king", "ka1");
    }

    @Test
    public void orderTabGroupsRefreshPagingAndRows() {
        String userPhone = OrderFlow.phone();
        String providerPhone = OrderFlow.phone();
        Session provider = provider(providerPhone);
        Session buyer = session(userPhone);
        // Seeds 12 orders: one taken, started and then sent into refund, one cancelled, and ten
        // paid orders; newest holds the last paid order's id.
        String refunding = order(buyer, provider, 5, "grap", "startGame", "applyRefund");
        order(buyer, provider, 5, "cancel");
        String newest = null;
        for (int i = 0; i < 10; i++) {
            newest = paidOrder(buyer, 5, 1);
        }
        // As the provider, the first page lists only one order.
        OrderFlow.appLogin(providerPhone);
        page(orderTab(), 0, 1);

        OrderFlow.appLogin(userPhone);
        provider = session(providerPhone);
        OrderFragment tab = orderTab();
        // The user sees a first page of 10; loading more brings all 12.
        RefreshListView all = page(tab, 0, 10);
        Browse.loadMore(all);
        rows(all, 12);
        String before = firstState(all);
        // The provider takes the newest order on the server; a pull refresh must reset the list to
        // one page of 10 and change the first row's state text.
        call(provider, "/order/grap", null, "orderId", newest);
        Browse.pullToRefresh(all);
        rows(all, 10);
        assertNotEquals(before, firstState(all));
        page(tab, 1, 10);
        page(tab, 3, 1);
        // Page 2 holds only the refunding order, and opening it must show OrderRefundingFragment.
        RefreshListView exception = page(tab, 2, 1);
        exception.getListView().getAdapter().getView(0, null, exception.getListView()).performClick();
        shows(TestEnv.next(OrderDetailActivity.class), OrderRefundingFragment.class);
    }

    private static OrderFragment orderTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderFlow.tap(main, R.id.tab_order);
        return (OrderFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
    }

    /**
     * Switches the pager without animation, then idles the main looper so the page fragment is
     * attached before it is looked up by FragmentPagerAdapter's "android:switcher:" tag.
     */
    private static RefreshListView page(OrderFragment tab, int index, int count) {
        ((ViewPager) tab.getView().findViewById(R.id.view_pager)).setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
        return rows((RefreshListView) list.getView().findViewById(R.id.list_view), count);
    }

    /**
     * Waits until the list's adapter reports exactly count rows and returns the same list so calls
     * can chain.
     */
    private static RefreshListView rows(RefreshListView list, int count) {
        TestEnv.waitFor(() -> list.getListView().getAdapter().getCount() == count);
        return list;
    }

    /**
     * Builds row 0 and reads its state text, so a test can tell whether the first order changed
     * after a refresh.
     */
    private static String firstState(RefreshListView list) {
        return ((TextView) list.getListView().getAdapter().getView(0, null, list.getListView())
                .findViewById(R.id.state_text)).getText().toString();
    }

    @Test
    public void detailActionsAndLinks() {
        String userPhone = OrderFlow.phone();
        String providerPhone = OrderFlow.phone();
        Session provider = provider(providerPhone);
        Session buyer = session(userPhone);
        String id = paidOrder(buyer, 5, 1);
        String cancelOpen = paidOrder(buyer, 5, 1);
        String cancelTaken = order(buyer, provider, 5, "grap");
        OrderFlow.appLogin(userPhone);

        // An order no provider has taken is cancelled from the sending state, and the server must
        // record state 4.
        OrderDetailActivity d = OrderFlow.detail(cancelOpen).get();
        shows(d, OrderSendingFragment.class);
        OrderFlow.confirm(d, R.id.cancel_order_btn);
        TestEnv.waitToast("取消订单成功");
        // An order a provider has already taken can also be cancelled, after which the detail
        // switches to the cancelled fragment.
        d = OrderFlow.detail(cancelTaken).get();
        shows(d, OrderTakedFragment.class);
        OrderFlow.confirm(d, R.id.cancel_order_btn);
        shows(d, OrderCanceledFragment2.class);
        assertEquals(4, stored(cancelOpen, "state"));

        d = OrderFlow.detail(id).get();
        shows(d, OrderSendingFragment.class);
        // The grab happens on the server while the detail screen is open, so the screen must
        // notice the change and switch fragments.
        call(provider, "/order/grap", null, "orderId", id);
        shows(d, OrderTakedFragment.class);
        OrderFlow.opens(d, R.id.chat_btn, ChatActivity.class);
        OrderFlow.opens(d, R.id.head_photo, ProviderPageActivity.class);
        OrderFlow.tap(d, R.id.start_order_btn);
        shows(d, OrderStartedFragment.class);
        // Refund, cancel refund, then refund again: each confirmed step must move the detail
        // between the started and refunding fragments.
        OrderFlow.confirm(d, R.id.refund_order_btn);
        shows(d, OrderRefundingFragment.class);
        OrderFlow.confirm(d, R.id.cancle_refund_btn);
        shows(d, OrderStartedFragment.class);
        OrderFlow.confirm(d, R.id.refund_order_btn);
        shows(d, OrderRefundingFragment.class);
        OrderFlow.opens(d, R.id.complain_btn, OrderComplainActivity.class);

        // The provider rejects the refund, which must show the refused fragment and leave the
        // server state at 8.
        OrderFlow.appLogin(providerPhone);
        d = OrderFlow.detail(id).get();
        shows(d, ProviderOrderRefundingFragment.class);
        OrderFlow.tap(d, R.id.reject_refund);
        shows(d, ProviderOrderRefundRefusedFragment.class);
        OrderFlow.opens(d, R.id.service_btn, ContactService.class);
        assertEquals(8, stored(id, "state"));
    }

    /** The user completes the game on the detail screen; the rating screen opens by itself. */
    @Test
    public void rateAfterCompleting() {
        String userPhone = OrderFlow.phone();
        Session provider = provider(OrderFlow.phone());
        Session buyer = session(userPhone);
        // The order is seeded already taken and started, so the user can complete it from the
        // detail screen.
        String id = order(buyer, provider, 5, "grap", "startGame");
        OrderFlow.appLogin(userPhone);
        OrderDetailActivity d = OrderFlow.detail(id).get();
        shows(d, OrderStartedFragment.class);
        OrderFlow.tap(d, R.id.complete_order_btn);
        shows(d, OrderCompletedFragment.class);
        OrderCommentActivity rate = TestEnv.next(OrderCommentActivity.class);
        OrderFlow.opens(d, R.id.more_order_btn, ProviderSkillActivity.class);

        ((RatingBar) rate.findViewById(R.id.skill_rating)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.service_rating)).setRating(4);
        // Submit stays disabled until all three ratings are set.
        assertFalse(rate.findViewById(R.id.btn).isEnabled());
        ((RatingBar) rate.findViewById(R.id.speed_rating)).setRating(3);
        assertTrue(rate.findViewById(R.id.btn).isEnabled());
        ((EditText) rate.findViewById(R.id.edit_text)).setText("打得很好");
        OrderFlow.tap(rate, R.id.btn);
        OrderFlow.waitFinishing(rate);
        JsonObject comment = call(null, "GET /provider/getSkillInfo", null, "loginUserId", provider.userId, "gameId", "king")
                .getAsJsonObject("skillInfo").getAsJsonObject("comment");
        assertEquals(1, comment.get("commentCount").getAsInt());
        // The stored score is 4.0, which equals the mean of the three ratings: (5 + 4 + 3) / 3 =
        // 4.
        assertEquals(4.0, comment.get("score").getAsDouble(), 0.01);
    }

    @Test
    public void complainWithTags() {
        String userPhone = OrderFlow.phone();
        Session provider = provider(OrderFlow.phone());
        Session buyer = session(userPhone);
        String id = order(buyer, provider, 5, "grap", "startGame", "complete");
        OrderFlow.appLogin(userPhone);
        // an order the server does not have: its refusal shows and the screen stays for another try
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderComplainActivity refused = TestEnv.open(OrderComplainActivity.class,
                () -> OrderComplainActivity.toOrderComplainActivity(host, "0", null, "B", 1));
        ((EditText) refused.findViewById(R.id.edit_text)).setText("迟到");
        OrderFlow.tap(refused, R.id.btn);
        TestEnv.waitToast("订单不存在");
        assertTrue(refused.findViewById(R.id.btn).isEnabled() && !refused.isFinishing());

        OrderDetailActivity d = OrderFlow.detail(id).get();
        shows(d, OrderCompletedFragment.class);
        OrderFlow.tap(d, R.id.complain_btn);
        OrderComplainActivity complain = TestEnv.next(OrderComplainActivity.class);
        ((EditText) complain.findViewById(R.id.edit_text)).setText("迟到");
        android.view.ViewGroup tags = (android.view.ViewGroup) complain.findViewById(R.id.flow_layout);
        // The first two complaint tags are selected; the stored complaint is the buyer's id, the
        // text, then both tag texts.
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        OrderFlow.tap(complain, R.id.btn);
        TestEnv.waitFor(() -> !((List<?>) stored(id, "complaints")).isEmpty());
        OrderFlow.waitFinishing(complain);
        assertEquals(buyer.userId + ": 迟到 水平低  服务态度差", ((List<?>) stored(id, "complaints")).get(0));
    }
}
