/*
 * Shows an order's detail screen with a match count and a clock of the time elapsed since the
 * order's timestamp. init fills the state and info widgets, renders the match count as HTML, and
 * starts the clock from the gap between Setting's server time and the order's time. A Timer thread
 * adds one second to the shared time field on each tick and posts an empty message to a Handler,
 * which redraws the text on the handler's thread. onDestroyView cancels the Timer, and a cancel
 * button confirms through a reused dialog before asking the presenter to cancel the order.
 */
package com.valrono.mastermarket.module.orderDetail.userOrderDetail;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.Setting;
import com.valrono.mastermarket.module.orderDetail.BaseOrderFragment;
import com.valrono.mastermarket.module.orderDetail.IOrderDetailView;
import com.valrono.mastermarket.module.orderDetail.OrderDetailPresenter;
import com.valrono.mastermarket.module.orderDetail.model.OrderInfo;
import com.valrono.mastermarket.module.orderDetail.widget.OrderInfoView;
import com.valrono.mastermarket.module.orderDetail.widget.OrderStateView;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.view.CustomDialog.CustomDialog;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class OrderSendingFragment extends BaseOrderFragment<OrderDetailPresenter>
        implements IOrderDetailView {

    @BindView(R.id.state_layout)
    OrderStateView stateView;
    @BindView(R.id.info_layout)
    OrderInfoView infoView;
    @BindView(R.id.matchCount_text)
    TextView matchCountTv;
    @BindView(R.id.count_down_tv)
    TextView timerTv;

    private OrderInfo orderInfo;

    private CustomDialog dialog;

    /**
     * A two-digit pattern, so 7 formats as "07".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    /**
     * A three-digit pattern, used only when minutes exceed 99.
     */
    private DecimalFormat decimalFormat2 = new DecimalFormat("000");

    /**
     * One Timer serves the fragment's whole life, and onDestroyView cancels it.
     */
    private Timer timer = new Timer();
    /**
     * Elapsed milliseconds shown by the clock. The timer thread writes it and the handler reads
     * it.
     */
    private long time;
    /**
     * Each run adds exactly one second instead of reading a clock, so the display counts up from
     * the starting gap in whole-second steps.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            time += 1000;
            handler.sendEmptyMessage(0);
        }
    };
    /**
     * Built with no looper argument, so it uses the looper of the thread that constructs the
     * fragment. The TimerTask runs off that thread, so it only posts a message and leaves the
     * TextView update to this handler.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message content is ignored, and the handler shows whatever time holds at that
            // moment.
            setTimerTv(time);
        }
    };

    @Override
    protected int provideViewLayoutId() {
        return R.layout.order_sending_fragment;
    }

    @Override
    protected OrderDetailPresenter getPresenter() {
        return new OrderDetailPresenter(getActivity(), this);
    }

    @Override
    public void init() {
        stateView.setOrderState(orderInfo);
        infoView.setData(orderInfo);
        // The match count string is parsed as HTML, so its markup shows as styled text.
        matchCountTv.setText(Html.fromHtml(orderInfo.getMatchCount()));
        // This call decides whether the clock is shown and, if so, starts it.
        setTimerTv();
    }

    private void setTimerTv(){
        long serverTime = Setting.getServerTime();
        long orderTime = orderInfo.getTime();
        // The clock is hidden and no timer starts when either time is zero or negative, or when
        // the order time is not before the server time. For example, an orderTime of 0 hides it.
        if (orderTime <= 0 || serverTime <= 0 || serverTime - orderTime <= 0){
            timerTv.setVisibility(View.GONE);
            return;
        }
        // getTimeFormLong treats this gap as milliseconds.
        long different = serverTime - orderTime;

        // The starting value is shown at once, and then ticking begins.
        setTimerTv(different);
        startTimer(different);
    }

    private void setTimerTv(long different) {
        // The leading space is part of the argument inserted into the order_timer string.
        timerTv.setText(getString(R.string.order_timer , " " + getTimeFormLong(different)));
    }

    private void startTimer(long different){
        time = different;
        // The delay is zero and the period is 1000 ms, so the first run is immediate. With a gap
        // of 5000, the text reads 00:05 from the line above and then 00:06 as soon as the first
        // tick posts.
        timer.schedule(timerTask , 0 , 1000);
    }

    private String getTimeFormLong(long timer){
        // With 125000 ms, min is 2 and sec is 5, giving "02:05". With 6000000 ms, min is 100,
        // which exceeds 99, so the three-digit pattern gives "100:00".
        int min = (int) (timer / 1000 / 60);
        int sec = (int) (timer / 1000 % 60);
        if (min > 99){
            return decimalFormat2.format(min) + ":" + decimalFormat.format(sec);
        }else {
            return decimalFormat.format(min) + ":" + decimalFormat.format(sec);
        }
    }

    @Override
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public void setOrder(OrderInfo orderInfo) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showSuccess(String message) {
        ToastUtil.longToast(getActivity(), message);
    }

    @Override
    public void showError(String message) {
        ToastUtil.shortToast(getActivity(), message);
    }

    @OnClick(R.id.cancel_order_btn)
    void onOrderCancleClick(View view) {
        // The dialog is built on the first tap only, and later taps show the same instance.
        if (dialog == null){
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setTitle(R.string.cancel_order_alert);

            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Uses the current user id from UserManager and the order id read at the
                    // moment of the click.
                    presenter.cancleOrder(UserManager.getUserId() , orderInfo.getOrderId());
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(R.string.cancle,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog, and nothing is sent to the presenter.
                            dialog.dismiss();
                        }
                    });
            dialog = builder.create();
        }
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer thread so no more ticks post after the view is gone. A cancelled
        // java.util.Timer cannot schedule tasks again.
        timer.cancel();
    }
}
