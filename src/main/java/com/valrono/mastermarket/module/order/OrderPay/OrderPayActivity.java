/*
 * Shows an order's summary, lets the user pick a payment method, and starts payment through
 * OrderPayPresenter. toOrderPayActivity packs the order id and display strings into Intent extras.
 * init and initView read them back under the same keys, so the keys must stay in step. A pay click
 * reaches the presenter only when payType is not 0. The presenter later calls showLoading, and the
 * IPayType callbacks paySuccess and payfail close the dialog and report the result.
 */
package com.valrono.mastermarket.module.order.OrderPay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.module.orderDetail.OrderDetailActivity;
import com.valrono.mastermarket.pay.IPayType;
import com.valrono.mastermarket.utlis.ActivityMgr;
import com.valrono.mastermarket.utlis.ToastUtil;

public class OrderPayActivity extends BaseMVPActivity<OrderPayPresenter> implements IOrderPay,IPayType {
    @BindView(R.id.tv_game_content)
    TextView gameContent;
    @BindView(R.id.tv_area_content)
    TextView areaContent;
    @BindView(R.id.tv_rank_content)
    TextView rankContent;
    @BindView(R.id.tv_model_content)
    TextView modelContent;
    @BindView(R.id.tv_total_price)
    TextView totalPrice;
    @BindView(R.id.tv_pay)
    TextView pay;
    @BindView(R.id.iv_pay_wechat_select)
    ImageView wechatSelect;
    @BindView(R.id.iv_pay_zhifubao_select)
    ImageView zhifubaoSelect;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.rl_pay_wechat)
    RelativeLayout rlPayWechat;
    @BindView(R.id.rl_pay_zhifubao)
    RelativeLayout rlPayZhifubao;
    /**
     * One dialog, created on first use and reused by later showProgress calls.
     */
    private ProgressDialog pd;
    private String orderId;
    /**
     * The starting value 1 means a pay click works without first choosing a method.
     */
    private int payType = 1;//0: 微信, 1: 支付宝
    /**
     * Sent to the presenter as the order type for the payment request.
     */
    private static final String ORDER = "order";

    @Override
    protected int provideContentViewId() {
        return R.layout.order_pay_activity_layout;
    }

    @Override
    protected OrderPayPresenter getPresenter() {
        return new OrderPayPresenter(this, this);
    }

    @Override
    public void init() {
        // The order id comes from the extra written by toOrderPayActivity; it is null if the
        // activity is started without it.
        orderId = getIntent().getStringExtra("orderId");
        initView();
    }

    @Override
    public void showLoading() {
        showProgress("支付结果查询中,请稍后...");
    }

    @Override
    public void dismissLoading() {
        dismissProgerss();
    }

    public static void toOrderPayActivity(Context context, String orderId, String gameName,
                                          String areaName, String rankName, String modelsName, String totalPrice) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("gameName", gameName);
        intent.putExtra("areaName", areaName);
        intent.putExtra("rankName", rankName);
        intent.putExtra("modelsName", modelsName);
        intent.putExtra("totalPrice", totalPrice);

        context.startActivity(intent);
    }
    private void initView() {
        title.setText(getResources().getString(R.string.order_details));
        gameContent.setText(getIntent().getStringExtra("gameName"));
        areaContent.setText(getIntent().getStringExtra("areaName"));
        rankContent.setText(getIntent().getStringExtra("rankName"));
        modelContent.setText(getIntent().getStringExtra("modelsName"));
        totalPrice.setText(getIntent().getStringExtra("totalPrice"));
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        rlPayWechat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The icons and payType change only when the selection actually changes. Each
                // handler sets its own icon to selected and the other to normal, so exactly one
                // looks selected after a click.
                if (payType != 0) {
                    wechatSelect.setImageDrawable(getResources().getDrawable(R.drawable.pay_selected_btn));
                    zhifubaoSelect.setImageDrawable(getResources().getDrawable(R.drawable.pay_normal_btn));
                    payType = 0;
                }
            }
        });
        rlPayZhifubao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (payType != 1) {
                    zhifubaoSelect.setImageDrawable(getResources().getDrawable(R.drawable.pay_selected_btn));
                    wechatSelect.setImageDrawable(getResources().getDrawable(R.drawable.pay_normal_btn));
                    payType = 1;
                }
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //微信支付暂不处理
                if (payType != 0) {
                    // This activity is passed both as the Activity and as the IPayType that
                    // receives the result.
                    presenter.pay(OrderPayActivity.this, orderId, ORDER, OrderPayActivity.this);
                }
            }
        });
    }
    @Override
    public void paySuccess() {
        dismissLoading();
        ToastUtil.showCenterToast(R.string.pay_success);
        // The detail screen is started before finishAll and finish close the open activities.
        OrderDetailActivity.toOrderDetailActivity(this,UserInfoCache.getInstance().getUserInfo().getUserId(),orderId);
        ActivityMgr.getActivityMgr().finishAll();
        finish();
    }

    @Override
    public void payfail(String msg) {
       dismissLoading();
        ToastUtil.showCenterToast(R.string.pay_fail);
    }

    /**
     * Safe to call before any dialog exists, since pd stays null until showProgress runs.
     */
    private void dismissProgerss() {
        if (pd != null) {
            pd.dismiss();
        }
    }
    private void showProgress(String msg) {
        if (pd == null) {
            pd = new ProgressDialog(this);
        }
        // Style, cancel behaviour and message are set again on every call, so a reused dialog
        // shows the latest message.
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(msg);
        pd.show();
    }
}
