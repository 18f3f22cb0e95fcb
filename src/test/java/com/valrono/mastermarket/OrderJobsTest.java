/*
 * Drives four order jobs through the app's own screens under Robolectric and checks what the
 * screens show and what the test server stored for the order. Each test resets the environment,
 * signs in a fresh phone, taps from the screen the job starts on and picks up each started
 * activity with TestEnv.next. Orders are read back with OrderFlow.stored. Where paying is tested,
 * it runs first without PaidPayer, where it fails, and then with PaidPayer installed. PaidPayer is
 * always removed in a finally block.
 */
package com.valrono.mastermarket;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.sdk.app.PaidPayer;
import com.valrono.mastermarket.module.grab.GrabActivity;
import com.valrono.mastermarket.module.grab.model.GrabOrder;
import com.valrono.mastermarket.module.homepage.MainActivity;
import com.valrono.mastermarket.module.login.LoginActivity;
import com.valrono.mastermarket.module.order.DirectionalOrder.DirectionalOrderActivity;
import com.valrono.mastermarket.module.order.DirectionalOrderPay.DirectionalOrderPayActivity;
import com.valrono.mastermarket.module.order.OrderInfoInput.OrderInfoInputActivity;
import com.valrono.mastermarket.module.order.OrderPay.OrderPayActivity;
import com.valrono.mastermarket.module.orderDetail.OrderDetailActivity;
import com.valrono.mastermarket.module.orderDetail.providerOrderDetail.ProviderOrderTakedFragment;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderSendingFragment;
import com.valrono.mastermarket.module.providerPage.ProviderPageActivity;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quick order, pay, directed order, grab: each run from the screen the app opens it from. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from TestEnv.reset() rather than from what
        // the previous test left.
        TestEnv.reset();
    }

    /** A guest taps the center button (下单) and must log in first; then the form opens from it. */
    private OrderInfoInputActivity orderForm(String phone) {
        // Clears the signed-in user so the center button is tapped as a guest; that first tap must
        // start LoginActivity, which TestEnv.next checks.
        AppUtil.instence().resetUserData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderFlow.tap(main, R.id.button);
        TestEnv.next(LoginActivity.class);
        // Signs the phone in behind the still-open MainActivity; the same main screen is then
        // tapped again and this time starts the order form.
        OrderFlow.appLogin(phone);
        OrderFlow.tap(main, R.id.button);
        return TestEnv.next(OrderInfoInputActivity.class);
    }

    /**
     * Spinner selection callbacks run from the main looper, so idling it lets the form handle each
     * selection before the next one is made.
     */
    private static void select(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quickOrder() {
        OrderInfoInputActivity form = orderForm(OrderFlow.phone());
        select(form, R.id.sp_game, 1);      // 英雄联盟
        select(form, R.id.sp_dan, 3);       // 黄金, 10..25
        select(form, R.id.sp_price, 5);     // 15
        select(form, R.id.sp_num, 2);       // 3
        // With price 15 and count 3, the submitted total is 15 × 3 = 45.0; both the pay screen
        // text and the stored totalFee check this.
        form.findViewById(R.id.submit_order).performClick();
        OrderPayActivity pay = TestEnv.next(OrderPayActivity.class);
        String shown = TestEnv.textsOf(pay);
        assertTrue(shown, shown.contains("英雄联盟") && shown.contains("黄金") && shown.contains("排位赛") && shown.contains("45.0"));
        String orderId = pay.getIntent().getStringExtra("orderId");
        // assertEquals on Objects also compares the boxed types: 45.0 boxes to Double and 3 to
        // Integer, so the stored values must have those types as well as those numbers.
        assertEquals(45.0, OrderFlow.stored(orderId, "totalFee"));
        assertEquals(3, OrderFlow.stored(orderId, "productNum"));
    }

    @Test
    public void payUnpaidThenPaid() {
        OrderInfoInputActivity form = orderForm(OrderFlow.phone());
        // Submits the form with its default selections; only the order id and the state matter
        // here.
        form.findViewById(R.id.submit_order).performClick();
        OrderPayActivity pay = TestEnv.next(OrderPayActivity.class);
        String orderId = pay.getIntent().getStringExtra("orderId");
        OrderFlow.tap(pay, R.id.tv_pay);
        // Without PaidPayer the pay call fails. The pay_fail toast shows, the latest dialog is
        // closed and the stored state stays at 1.
        TestEnv.waitToast(pay.getString(R.string.pay_fail));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, OrderFlow.stored(orderId, "state"));
        // PaidPayer is installed only around the second tap, and the finally block removes it even
        // if the wait below fails.
        PaidPayer.install();
        try {
            OrderFlow.tap(pay, R.id.tv_pay);
            // A paid order opens OrderDetailActivity, which shows the buyer's
            // OrderSendingFragment; the stored state then moves from 1 to 2.
            OrderFlow.shows(TestEnv.next(OrderDetailActivity.class), OrderSendingFragment.class);
        } finally {
            PaidPayer.uninstall();
        }
        assertEquals(2, OrderFlow.stored(orderId, "state"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(pay.isFinishing() && form.isFinishing());
    }

    @Test
    public void directedOrderByTheHour() {
        // The provider is set up with server calls only, and its userId is what
        // ProviderPageActivity opens with. The app itself is signed in as a different fresh phone.
        TestEnv.Session provider = TestEnv.provider(OrderFlow.phone(), "king", "ka1");
        OrderFlow.appLogin(OrderFlow.phone());
        final ProviderPageActivity page = Robolectric.buildActivity(ProviderPageActivity.class,
                new Intent().putExtra("user_id", provider.userId)).setup().get();
        TestEnv.waitFor(() -> page.findViewById(R.id.order_btn).isEnabled());
        OrderFlow.tap(page, R.id.order_btn);
        DirectionalOrderActivity form = TestEnv.next(DirectionalOrderActivity.class);
        select(form, R.id.sp_model, 1);     // 小时
        select(form, R.id.sp_num, 1);       // 2
        // The hourly model with 2 hours at 30.0 each gives 2 × 30.0 = 60.0; the pay screen's
        // content line shows the same factors.
        assertEquals("60.0", ((TextView) form.findViewById(R.id.tv_total_price)).getText().toString());
        form.findViewById(R.id.submit_order).performClick();
        DirectionalOrderPayActivity pay = TestEnv.next(DirectionalOrderPayActivity.class);
        assertEquals("王者荣耀:2小时*30.0", ((TextView) pay.findViewById(R.id.tv_content)).getText().toString());
        String orderId = pay.getIntent().getStringExtra("orderId");
        assertEquals(2, OrderFlow.stored(orderId, "unit"));
        PaidPayer.install();
        try {
            OrderFlow.tap(pay, R.id.tv_pay);
            OrderFlow.shows(TestEnv.next(OrderDetailActivity.class), OrderSendingFragment.class);
        } finally {
            PaidPayer.uninstall();
        }
        assertEquals(2, OrderFlow.stored(orderId, "state"));
    }

    @Test
    public void grabFromCenterButton() {
        // There are three users: the app's provider, a rival provider for the same game, and a
        // buyer who places two paid orders through the server.
        String phone = OrderFlow.phone();
        TestEnv.provider(phone, "king", "ka1");
        TestEnv.Session rival = TestEnv.provider(OrderFlow.phone(), "king", "ka2");
        TestEnv.Session buyer = TestEnv.session(OrderFlow.phone());
        String mine = TestEnv.paidOrder(buyer, 5, 1);
        String taken = TestEnv.paidOrder(buyer, 5, 2);
        OrderFlow.appLogin(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderFlow.tap(main, R.id.menu1);
        GrabActivity grab = TestEnv.next(GrabActivity.class);
        final ListAdapter rows = ((RefreshListView) grab.findViewById(R.id.list_view)).getListView().getAdapter();
        // The list must hold both orders before the rival takes one, so the row for taken is still
        // listed with its grab button.
        TestEnv.waitFor(() -> rows.getCount() >= 2);
        // The rival grabs taken directly on the server and the app's list is not refreshed, so the
        // tap on that row must fail with grab_fail.
        TestEnv.call(rival, "/order/grap", null, "orderId", taken);
        grabButton(rows, taken).performClick();
        TestEnv.waitToast(grab.getString(R.string.grab_fail));
        grabButton(rows, mine).performClick();
        // Grabbing mine succeeds and opens the provider's taken page. Its stored state becomes 3,
        // while taken keeps the rival as its provider.
        OrderFlow.shows(TestEnv.next(OrderDetailActivity.class), ProviderOrderTakedFragment.class);
        assertEquals(3, OrderFlow.stored(mine, "state"));
        assertEquals(rival.userId, OrderFlow.stored(taken, "providerId"));
    }

    /**
     * Finds the row by order id and inflates a fresh row view with getView(i, null, null) to reach
     * its button. An order missing from the adapter fails the test with an AssertionError.
     */
    private static View grabButton(ListAdapter rows, String orderId) {
        for (int i = 0; i < rows.getCount(); i++) {
            if (orderId.equals(((GrabOrder) rows.getItem(i)).getOrderId())) {
                return rows.getView(i, null, null).findViewById(R.id.btn);
            }
        }
        throw new AssertionError("order " + orderId + " not listed");
    }
}
