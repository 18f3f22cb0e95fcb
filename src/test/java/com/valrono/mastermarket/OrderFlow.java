package com.valrono.mastermarket;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valrono.mastermarket.module.orderDetail.OrderDetailActivity;
import com.valrono.mastermarket.utlis.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Order-job test support: fresh phones (the one counter the order, chat and message tests draw from),
 * the app user switched, the app's order screens tapped and waited on, and the stand-in's stored orders
 * read back.
 */
final class OrderFlow {

    private static final AtomicLong PHONES = new AtomicLong(13200000000L);
    private static final List<ActivityController<OrderDetailActivity>> DETAILS = new ArrayList<>();

    private OrderFlow() {
    }

    static String phone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** Logs the phone in through the app's login screen and forgets the screens that opened. */
    static void appLogin(String phone) {
        for (ActivityController<OrderDetailActivity> c : DETAILS) {
            c.pause().stop().destroy();   // they poll as the old user: with the new session that is a 401
        }
        DETAILS.clear();
        TestEnv.login(phone);
        TestEnv.skipStarted();
    }

    /** The stand-in's stored order field (e.g. "state", "providerId", "complaints"). */
    static Object stored(String orderId, String field) {
        Map<?, ?> orders = TestEnv.field(TestEnv.field(TestEnv.SERVER, "store"), "orders");
        return TestEnv.field(orders.get(orderId), field);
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

    static void tap(Activity a, int viewId) {
        TestEnv.rearmClicks();
        a.findViewById(viewId).performClick();
    }

    /** Taps the view and checks which screen it starts (not built). */
    static void opens(Activity a, int viewId, Class<?> type) {
        TestEnv.skipStarted();
        tap(a, viewId);
        TestEnv.started(type);
    }

    /** Taps the view, then the positive button of the confirm dialog it shows. */
    static void confirm(Activity a, int viewId) {
        tap(a, viewId);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
    }

    /** Waits until the activity's fragment_root shows a fragment of this class. */
    static <T extends Fragment> T shows(FragmentActivity a, Class<T> type) {
        TestEnv.waitFor(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fragment_root);
            return f != null && f.getClass() == type && f.getView() != null;
        });
        return type.cast(a.getSupportFragmentManager().findFragmentById(R.id.fragment_root));
    }

    static Activity waitFinishing(Activity a) {
        TestEnv.waitFor(a::isFinishing);
        return a;
    }
}
