/*
 * Lets the user pick a payment method for a bond order and pay it. toBondPayActivity starts it
 * with the order id and fee as extras, and initView reads them and shows the fee. Tapping a method
 * row swaps the selected and normal images and sets payType. Tapping pay with payType 1 sends the
 * order id to BondPayPresenter, passing this activity as the IPayType, so paySuccess and payfail
 * come back here. On success a toast appears, then a one-button dialog whose click calls
 * ActivityMgr.finishAll and then finishes this screen.
 */
package com.valrono.mastermarket.module.providerAuth.BondPay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.pay.IPayType;
import com.valrono.mastermarket.utlis.ActivityMgr;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.view.alertview.AlertView;
import com.valrono.mastermarket.view.alertview.OnItemClickListener;

public class BondPayActivity extends BaseMVPActivity<BondPayPresenter> implements IBondPay, IPayType {

    /**
     * Order type sent to the server with the order id. The presenter separately passes the literal
     * "bond_order" to AliPay.aliPay.
     */
    private static final String ORDER = "bond_order";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_bond_price)
    TextView bondPrice;
    @BindView(R.id.iv_pay_wechat_select)
    ImageView wechatSelect;
    @BindView(R.id.iv_pay_zhifubao_select)
    ImageView zhifubaoSelect;
    @BindView(R.id.rl_pay_wechat)
    RelativeLayout rlPayWechat;
    @BindView(R.id.rl_pay_zhifubao)
    RelativeLayout rlPayZhifubao;
    @BindView(R.id.tv_pay)
    TextView pay;

    /**
     * Defaults to 1, so pressing pay without touching either row goes straight to the presenter.
     */
    private int payType = 1; // 0：微信支付，1：支付宝支付
    private String orderId;
    private AlertView alertView;

    @Override
    protected int provideContentViewId() {
        return R.layout.bond_pay_activity_layout;
    }

    @Override
    protected BondPayPresenter getPresenter() {
        return new BondPayPresenter(this, this);
    }

    @Override
    public void init() {
        initView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    private void initView(){
        // The keys "orderId" and "payFee" must match those written by toBondPayActivity; a missing
        // extra yields null.
        orderId = getIntent().getStringExtra("orderId");

        title.setText(getResources().getString(R.string.pay_bond));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bondPrice.setText(getIntent().getStringExtra("payFee"));
        rlPayWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is redrawn if this row is already selected. Otherwise its image becomes
                // selected and the other row's reverts to normal.
                if (payType != 0){
                    wechatSelect.setImageDrawable(getResources().getDrawable(R.drawable.pay_selected_btn));
                    zhifubaoSelect.setImageDrawable(getResources().getDrawable(R.drawable.pay_normal_btn));
                    payType = 0;
                }
            }
        });
        rlPayZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the other row: each row's handler keeps exactly one image selected and
                // payType in step with it.
                if (payType != 1){
                    zhifubaoSelect.setImageDrawable(getResources().getDrawable(R.drawable.pay_selected_btn));
                    wechatSelect.setImageDrawable(getResources().getDrawable(R.drawable.pay_normal_btn));
                    payType = 1;
                }
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only payType 1 reaches the presenter.
                if (payType == 0){

                }else {
                    // BondPayActivity.this is passed twice: as the Activity the payment runs in
                    // and as the IPayType that receives the result.
                    presenter.pay(BondPayActivity.this, orderId, ORDER, BondPayActivity.this);
                }
            }
        });
    }

    /**
     * Static entry point used by BondExplainActivity.toBondPay. The extras it writes are the ones
     * initView reads.
     */
    public static void toBondPayActivity(Context context, String bondOrderId, String payFee) {
        Intent intent = new Intent(context, BondPayActivity.class);
        intent.putExtra("orderId",bondOrderId);
        intent.putExtra("payFee", payFee);
        context.startActivity(intent);
    }

    @Override
    public void paySuccess() {
        ToastUtil.showCenterToast(R.string.pay_success);
        showPaySuccess();
    }

    @Override
    public void payfail(String error) {
        // The error argument is not shown; the user sees only the generic pay_fail text.
        ToastUtil.showCenterToast(R.string.pay_fail);
    }

    private void showPaySuccess() {
        // The dialog is built once and reused. The isShowing check keeps a repeated success
        // callback from stacking a second copy.
        if (alertView == null) {
            alertView = new AlertView(getResources().getString(R.string.bond_pay_dialog_title),
                    getResources().getString(R.string.bond_pay_dialog_content),
                    null, getResources().getStringArray(R.array.ensure), this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // BondExplainActivity added itself to ActivityMgr in init; after finishAll
                    // this screen finishes itself explicitly.
                    ActivityMgr.getActivityMgr().finishAll();
                    finish();
                }
            });
        }
        if (!alertView.isShowing()) {
            alertView.show();
        }
    }
}
