/*
 * Shows one order's details and keeps them current by polling. While the activity is resumed, a
 * Handler message loop asks OrderDetailPresenter for the order every DELAY ms. Each setOrder reply
 * is compared with the last state seen, and only a change swaps in a new fragment, chosen by the
 * order's state and by whether the viewer is the provider. When a non-provider sees the order move
 * into state 9 after an earlier state, the comment screen opens. Polling stops once the activity
 * is stopped, and queued messages are dropped in onDestroy.
 */
package com.valrono.mastermarket.module.orderDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.module.orderComment.OrderCommentActivity;
import com.valrono.mastermarket.module.orderDetail.model.OrderInfo;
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
import com.valrono.mastermarket.utlis.ToastUtil;

public class OrderDetailActivity extends BaseMVPActivity<OrderDetailPresenter> implements IOrderDetailView {

    /**
     * Milliseconds between polls.
     */
    private final int DELAY = 1000;

    /**
     * Message code for a poll; startLoad and handleMessage both key on it.
     */
    private static final int WATH = 0;

    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_ORDER_ID = "order_id";

    private String userId;
    private String orderId;

    private FragmentManager fragmentManager;
    private BaseOrderFragment currentFragment;

    /**
     * Stays 0 until the first state change is shown. setFragment treats 0 as "nothing shown yet",
     * which keeps the comment screen from opening on the first load.
     */
    private int currentOrderState;

    /**
     * True between onResume and onStop; startLoad and handleMessage both check it, so polling
     * halts while the activity is stopped.
     */
    private boolean isResume;

    @BindView(R.id.title)
    TextView title;

    public static void toOrderDetailActivity(Context context, String userId, String orderId) {
        Intent intent = new Intent();
        intent.setClass(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.order_detail_activity;
    }

    @Override
    protected OrderDetailPresenter getPresenter() {
        return new OrderDetailPresenter(this, this);
    }

    @Override
    public void init() {
        title.setText(R.string.order_details);
        initData();
        fragmentManager = this.getSupportFragmentManager();
    }

    private void initData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra(EXTRA_USER_ID);
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
    }

    @OnClick(R.id.back)
    void onBackClick(View unused) {
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // Each resume restarts polling, unless a poll message is already queued.
        startLoad();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing this ends polling: the next queued WATH message sees false and does not
        // schedule another.
        isResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued polls and any pending toComment runnable, so nothing runs after
        // destruction.
        HANDLER.removeCallbacksAndMessages(null);
    }

    private void startLoad() {
        // hasMessages prevents a second loop. If the activity resumes while a delayed WATH is
        // still queued, that message carries on the existing chain instead of a parallel one
        // starting.
        if (!HANDLER.hasMessages(WATH) && isResume) {
            HANDLER.sendEmptyMessage(WATH);
        }
    }

    /**
     * Each WATH message makes one request and queues the next one DELAY later, so a failed request
     * does not end the polling.
     */
    private Handler HANDLER = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case WATH:
                    if (isResume) {
                        // The next poll is scheduled as soon as the request starts, not when it
                        // returns, so polls run every DELAY regardless of response time.
                        presenter.getOrder(userId, orderId);
                        sendEmptyMessageDelayed(WATH, DELAY);
                    }
                    break;
            }
        }
    };

    @Override
    public void setOrder(OrderInfo orderInfo) {
        setFragment(orderInfo);
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {
        ToastUtil.shortToast(this, message);
    }

    private void setFragment(OrderInfo order) {
        int orderState = order.getState();
        // Replies with an unchanged state are ignored. For example, states 5, 5, 9 build a
        // fragment twice: once for the first 5 and once for 9.
        if (orderState != currentOrderState) {
            // state 9: order completed
            if (currentOrderState != 0 && !order.isProvider() && orderState == 9) {
                // Opening an order that is already completed does not trigger this, because
                // currentOrderState is still 0. Providers never trigger it.
                toComment(order);
            }
            currentOrderState = orderState;
            BaseOrderFragment fragment = getFragment(order);
            // The fragment gets the order before it is added; later replies with the same state do
            // not reach it.
            fragment.setOrderInfo(order);
            addFragment(fragment);
        }
    }

    private void toComment(final OrderInfo orderInfo) {
        // Posted on the poll handler, so onDestroy's removeCallbacksAndMessages also cancels it.
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                OrderCommentActivity.toOrderCommentActivity(OrderDetailActivity.this,
                        orderInfo.getOrderId(), orderInfo.getHeadPhoto(), orderInfo.getNickname(),
                        orderInfo.getGender(), orderInfo.getProviderId());
            }
        }, 200);
    }

    /**
     * Picks the fragment by role and state. Providers have no case for 2, so 2 or any unlisted
     * state falls back to the taken fragment; users fall back to the sending fragment.
     */
    private BaseOrderFragment getFragment(OrderInfo orderInfo) {
        BaseOrderFragment fragment = null;
        int orderState = orderInfo.getState();
        boolean isProvider = orderInfo.isProvider();
        if (isProvider) {
            switch (orderState) {
                case 3:
                    fragment = new ProviderOrderTakedFragment();
                    break;
                case 4:
                    fragment = new ProviderOrderCanceledFragment();
                    break;
                case 5:
                    fragment = new ProviderOrderStartedFragment();
                    break;
                case 6:
                    fragment = new ProviderOrderRefundingFragment();
                    break;
                case 7:
                    fragment = new ProviderOrderRefundAgreedFragment();
                    break;
                case 8:
                    fragment = new ProviderOrderRefundRefusedFragment();
                    break;
                case 9:
                    fragment = new ProviderOrderCompletedFragment();
                    break;
                default:
                    fragment = new ProviderOrderTakedFragment();
                    break;
            }
        } else {
            switch (orderState) {
                case 2:
                    fragment = new OrderSendingFragment();
                    break;
                case 3:
                    fragment = new OrderTakedFragment();
                    break;
                case 4:
                    String providerId = orderInfo.getProviderId();
                    boolean hasProvider = false;
                    // A provider counts as assigned only if the id is non-empty and not "0". For
                    // example, "" or "0" gives OrderCanceledFragment, while "17" gives
                    // OrderCanceledFragment2.
                    if(!TextUtils.isEmpty(providerId) && !providerId.equals("0")){
                        hasProvider = true;
                    }
                    if(hasProvider){
                        fragment = new OrderCanceledFragment2();
                    }else{
                        fragment = new OrderCanceledFragment();
                    }
                    break;
                case 5:
                    fragment = new OrderStartedFragment();
                    break;
                case 6:
                    fragment = new OrderRefundingFragment();
                    break;
                case 7:
                    fragment = new OrderRefundAgreedFragment();
                    break;
                case 8:
                    fragment = new OrderRefundRefusedFragment();
                    break;
                case 9:
                    fragment = new OrderCompletedFragment();
                    break;
                default:
                    fragment = new OrderSendingFragment();
                    break;
            }
        }
        return fragment;
    }

    /**
     * The new fragment is added and the previous one removed in a single transaction, so after
     * commit the container holds only the new one.
     */
    private void addFragment(BaseOrderFragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_root, fragment);
        if (null != currentFragment) {
            transaction.remove(currentFragment);
        }
        currentFragment = fragment;
        // commitAllowingStateLoss lets the swap proceed even if a poll reply arrives after the
        // activity state has been saved. The cost is that this change can be lost if the activity
        // is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
