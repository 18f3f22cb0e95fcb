/*
 * Shows the summary of an order that already exists, built from string intent extras, and lets the
 * user switch the highlighted payment method between two rows. The pay tap goes to
 * DirectionalOrderPayPresenter. The activity passes itself both as the presenter's view and as the
 * IPayType callback, so the payment result comes back in paySuccess or payfail. On success it
 * opens the order detail screen for the cached user and this order. It then calls finishAll on
 * ActivityMgr and finishes itself.
 */
package com.valrono.mastermarket.module.order.DirectionalOrderPay;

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
import com.valrono.mastermarket.utlis.image.ImageLoader;

public class DirectionalOrderPayActivity extends BaseMVPActivity<DirectionalOrderPayPresenter> implements IDirectionalOrderPay, IPayType {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.iv_head_photo)
    ImageView headPhoto;
    @BindView(R.id.tv_nick_name)
    TextView nickName;

    @BindView(R.id.tv_content)
    TextView content;
    @BindView(R.id.tv_total_price)
    TextView totalPrice;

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
     * Sent as the order type with the pay request, which the presenter forwards to the Alipay
     * order query.
     */
    private static final String ORDER = "order";
    // 0 = WeChat, 1 = Alipay
    private int payType = 1;
    /**
     * Kept in a field because paySuccess still needs it after initView has returned.
     */
    private String orderId;

    @Override
    protected int provideContentViewId() {
        return R.layout.directional_order_pay_activity;
    }

    @Override
    protected DirectionalOrderPayPresenter getPresenter() {
        return new DirectionalOrderPayPresenter(this, this);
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

    private void initView() {
        title.setText(getResources().getString(R.string.order_details));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlPayWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icons are swapped only when the choice changes, so tapping the row that is
                // already selected does nothing.
                if (payType != 0) {
                    wechatSelect.setImageDrawable(getResources().getDrawable(R.drawable.pay_selected_btn));
                    zhifubaoSelect.setImageDrawable(getResources().getDrawable(R.drawable.pay_normal_btn));
                    payType = 0;
                }
            }
        });


        rlPayZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType != 1) {
                    zhifubaoSelect.setImageDrawable(getResources().getDrawable(R.drawable.pay_selected_btn));
                    wechatSelect.setImageDrawable(getResources().getDrawable(R.drawable.pay_normal_btn));
                    payType = 1;
                }
            }
        });

        //订单id
        orderId = getIntent().getStringExtra("orderId");
        String unit = getIntent().getStringExtra("unit");
        String price = getIntent().getStringExtra("price");
        String productNum = getIntent().getStringExtra("productNum");
        String totalFee = getIntent().getStringExtra("totalFee");

        String headPhotos = getIntent().getStringExtra("headPhoto");
        String nickNames = getIntent().getStringExtra("nickName");
        String gameName = getIntent().getStringExtra("gameName");

        // For example, gameName "Game", productNum "2", unit "1" and price "30" give "Game:2局*30",
        // and any unit other than "1" gets the 小时 suffix instead. The unit extra must be present,
        // since equals is called on it.
        String orderContent = gameName + ":" + productNum + (unit.equals("1") ? "局" : "小时") + "*" + price;

        content.setText(orderContent);

        ImageLoader.loadCircleImg(this, headPhoto, headPhotos, R.drawable.default_head_photo);

        nickName.setText(nickNames);
        totalPrice.setText(totalFee);

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType != 0) {
                    // The activity is passed twice: once as the Activity the Alipay flow runs in,
                    // and once as the IPayType that receives the result.
                    presenter.pay(DirectionalOrderPayActivity.this, orderId, ORDER, DirectionalOrderPayActivity.this);
                }
            }
        });

    }

    /**
     * Every extra is a String stored under the same key that initView reads back. A unit of "1"
     * means the count is in 局, and totalFee is shown exactly as given, with no formatting.
     */
    public static void toDirectionalOrderPayActivity(Context context, String orderId,String unit,String price,String productNum,String totalFee,String headPhoto,String nickName,String gameName) {
        Intent intent = new Intent(context, DirectionalOrderPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("unit", unit);
        intent.putExtra("price", price);
        intent.putExtra("productNum", productNum);
        intent.putExtra("totalFee", totalFee);
        intent.putExtra("headPhoto", headPhoto);
        intent.putExtra("nickName", nickName);
        intent.putExtra("gameName", gameName);

        context.startActivity(intent);
    }

    @Override
    public void paySuccess() {
        ToastUtil.showCenterToast(R.string.pay_success);

        // The order detail screen is started before finishAll and finish run. It uses the cached
        // user's id and the order id kept from the intent.
        OrderDetailActivity.toOrderDetailActivity(this, UserInfoCache.getInstance().getUserInfo().getUserId(), orderId);

        ActivityMgr.getActivityMgr().finishAll();
        this.finish();

    }

    @Override
    public void payfail(String msg) {
        // msg is not shown; the toast always uses the fixed pay_fail string.
        ToastUtil.showCenterToast(R.string.pay_fail);

    }


}
