/*
 * Checks which detail fragment OrderDetailActivity shows for an order in each state, first to the
 * buyer and then to the provider. It also checks that a change the server refuses ends in a toast
 * and a reloaded page. All orders are moved into their states by server calls under the buyer and
 * provider sessions before any screen opens. The app user is then switched with
 * OrderFlow.appLogin, which also closes the detail screens opened under the previous user.
 */
package com.valrono.mastermarket;

import android.support.v4.app.Fragment;

import com.valrono.mastermarket.module.orderDetail.OrderDetailActivity;
import com.valrono.mastermarket.module.orderDetail.providerOrderDetail.ProviderOrderCanceledFragment;
import com.valrono.mastermarket.module.orderDetail.providerOrderDetail.ProviderOrderCompletedFragment;
import com.valrono.mastermarket.module.orderDetail.providerOrderDetail.ProviderOrderRefundAgreedFragment;
import com.valrono.mastermarket.module.orderDetail.providerOrderDetail.ProviderOrderRefundRefusedFragment;
import com.valrono.mastermarket.module.orderDetail.providerOrderDetail.ProviderOrderRefundingFragment;
import com.valrono.mastermarket.module.orderDetail.providerOrderDetail.ProviderOrderStartedFragment;
import com.valrono.mastermarket.module.orderDetail.providerOrderDetail.ProviderOrderTakedFragment;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderCanceledFragment;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderCanceledFragment2;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderCompletedFragment;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderRefundAgreedFragment;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderRefundRefusedFragment;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderRefundingFragment;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderSendingFragment;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderStartedFragment;
import com.valrono.mastermarket.module.orderDetail.userOrderDetail.OrderTakedFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valrono.mastermarket.TestEnv.call;
import static com.valrono.mastermarket.TestEnv.order;

/** The detail page each (state, role) gets, and a refused state change showing the stand-in's message. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    @Test
    public void detailPageForEachStateAndRole_andRefusedChange() {
        String userPhone = OrderFlow.phone();
        String providerPhone = OrderFlow.phone();
        TestEnv.Session provider = TestEnv.provider(providerPhone, "king", "ka1");
        TestEnv.Session buyer = TestEnv.session(userPhone);
        // The three arrays line up by index, with nine entries each. paths[i] lists the server
        // actions applied to order i, user[i] is the buyer's fragment for it and own[i] is the
        // provider's. For example, index 5 runs grap, startGame and applyRefund and expects
        // OrderRefundingFragment and ProviderOrderRefundingFragment.
        String[][] paths = {{}, {"grap"}, {"cancel"}, {"grap", "cancel"}, {"grap", "startGame"},
                {"grap", "startGame", "applyRefund"}, {"grap", "startGame", "applyRefund", "agreeRefund"},
                {"grap", "startGame", "applyRefund", "refuseRefund"}, {"grap", "startGame", "complete"}};
        Class<?>[] user = {OrderSendingFragment.class, OrderTakedFragment.class, OrderCanceledFragment.class,
                OrderCanceledFragment2.class, OrderStartedFragment.class, OrderRefundingFragment.class,
                OrderRefundAgreedFragment.class, OrderRefundRefusedFragment.class, OrderCompletedFragment.class};
        // null marks the two orders the provider never grabbed (no action, and cancel only); the
        // provider's loop skips them.
        Class<?>[] own = {null, ProviderOrderTakedFragment.class, null,
                ProviderOrderCanceledFragment.class, ProviderOrderStartedFragment.class, ProviderOrderRefundingFragment.class,
                ProviderOrderRefundAgreedFragment.class, ProviderOrderRefundRefusedFragment.class, ProviderOrderCompletedFragment.class};
        String[] ids = new String[paths.length];
        // Orders are made through the sessions, not the app, so the app logins below do not change
        // them.
        for (int i = 0; i < paths.length; i++) {
            ids[i] = order(buyer, provider, 5, paths[i]);
        }
        // A tenth order is left in the refunding state for the refused change at the end.
        String refusing = order(buyer, provider, 5, "grap", "startGame", "applyRefund");
        OrderFlow.appLogin(userPhone);
        // Each order opens its own detail screen; shows waits until fragment_root holds exactly
        // the expected class with its view created.
        for (int i = 0; i < ids.length; i++) {
            shows(OrderFlow.detail(ids[i]).get(), user[i]);
        }
        // Switching to the provider pauses and destroys every detail screen opened for the buyer
        // and signs the provider in.
        OrderFlow.appLogin(providerPhone);
        for (int i = 0; i < ids.length; i++) {
            if (own[i] != null) {
                shows(OrderFlow.detail(ids[i]).get(), own[i]);
            }
        }
        // Opened as the provider, this page shows the refund request. The buyer then cancels the
        // refund on the server, so the page is out of date when agree_refund is tapped.
        OrderDetailActivity d = OrderFlow.detail(refusing).get();
        shows(d, ProviderOrderRefundingFragment.class);
        call(TestEnv.session(userPhone), "/order/cancelRefund", null, "orderId", refusing);
        OrderFlow.tap(d, R.id.agree_refund);
        // The server refuses to agree to a refund that is no longer pending. Its message shows as
        // a toast, and the page must then switch to ProviderOrderStartedFragment.
        TestEnv.waitToast("订单当前状态不能这样操作");
        shows(d, ProviderOrderStartedFragment.class);
    }

    /**
     * The arrays hold Class<?>, so the cast to a Fragment class is unchecked; OrderFlow.shows
     * compares classes exactly and casts the fragment it finds.
     */
    @SuppressWarnings("unchecked")
    private static void shows(OrderDetailActivity a, Class<?> type) {
        OrderFlow.shows(a, (Class<? extends Fragment>) type);
    }
}
