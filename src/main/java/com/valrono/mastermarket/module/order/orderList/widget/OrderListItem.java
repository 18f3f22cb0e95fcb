/*
 * Renders one order row. setData copies an OrderInfo into the views bound at construction. It
 * switches the role icon, the mode/rank line, the status label and the extra button on the order's
 * provider flag and integer state. Every constructor runs init, which inflates the row layout into
 * this view and binds its children, so setData only works once construction has finished. The
 * extra button carries the bound order as its tag. Its shared click listener hands that order to
 * whichever OnMoreOrderClickListener was set last, or drops the click when none is set.
 */
package com.valrono.mastermarket.module.order.orderList.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.order.orderList.model.OrderInfo;
import com.valrono.mastermarket.utlis.image.ImageLoader;

/**
 * 订单列表每一项Item
 */

public class OrderListItem extends RelativeLayout {

    /**
     * Kept so setData can pass it to ImageLoader.loadCircleImg when loading the head photo.
     */
    private Context context;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.providerText)
    TextView providerTv;
    @BindView(R.id.game_name)
    TextView gameNameTv;
    @BindView(R.id.state_text)
    TextView stateTextTv;
    @BindView(R.id.head_photo)
    ImageView headPhoto;
    @BindView(R.id.nick_name)
    TextView nickname;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.mode_rank_tv)
    TextView modeRankTv;
    @BindView(R.id.totel_price)
    TextView priceTv;
    @BindView(R.id.btn)
    View moreOrderBtn;
    private OnMoreOrderClickListener onMoreOrderClickListener;

    public OrderListItem(Context context) {
        super(context);
        init(context);
    }

    public OrderListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public OrderListItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflating with this as root attaches the layout's children to this RelativeLayout. Binding
     * must come after, because ButterKnife looks the ids up among those children and throws if a
     * required one is absent.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.order_list_item, this);
        ButterKnife.bind(this, this);
    }

    private OrderInfo orderInfo;

    /**
     * Every visible field is rewritten on each call, so a reused row shows nothing of its previous
     * order. info must not be null, since its getters are called at once.
     */
    public void setData(OrderInfo info) {
        this.orderInfo = info;
        boolean isProvider = info.isProvider();
        int state = info.getState();

        if (isProvider) {
            icon.setVisibility(VISIBLE);
            icon.setImageResource(R.drawable.provider_icon);
            providerTv.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
            providerTv.setVisibility(GONE);
        }
        gameNameTv.setText(info.getGameName());
        ImageLoader.loadCircleImg(context, headPhoto, info.getHeadPhoto(), R.drawable.default_head_photo);
        nickname.setText(info.getNickname());
        timeTv.setText(info.getTime());
        String modeName = info.getModeName();
        String rankName = info.getRankName();
        //模式和段位
        if (!TextUtils.isEmpty(modeName) && !TextUtils.isEmpty(rankName)) {
            // Both present: they are joined with a hyphen, e.g. mode "Duo" and rank "Gold" give
            // "Duo-Gold".
            modeRankTv.setText(modeName + "-" + rankName);
        } else if (TextUtils.isEmpty(modeName) || TextUtils.isEmpty(rankName)) {
            // Reached whenever either part is empty, and shows the one that is not, e.g. mode ""
            // and rank "Gold" give "Gold". If the mode is empty, the rank is shown even when it is
            // empty too.
            modeRankTv.setText(TextUtils.isEmpty(modeName) ? rankName : modeName);
        }
        priceTv.setText(info.getTotalText());
        // Only a non-provider viewing an order in state 9 gets the button. The tag is rewritten on
        // each bind, so a recycled row reports its current order, not an earlier one.
        if (!isProvider && 9 == state) {
            moreOrderBtn.setVisibility(VISIBLE);
            moreOrderBtn.setTag(info);
            moreOrderBtn.setOnClickListener(clickListener);
        } else {
            moreOrderBtn.setVisibility(GONE);
        }
        String stateText = getStateText(isProvider, state);
        stateTextTv.setText(stateText);
    }

    /**
     * Maps the state code to a fixed label, with role-specific wording for states 3, 4 and 8.
     * State 2 has a label only on the non-provider side. Any code outside 2 to 9 yields an empty
     * string, leaving the status view blank.
     */
    private String getStateText(boolean isProvider, int state) {
        String stateText = "";
        switch (state) {
            case 2:
                if (!isProvider) {
                    stateText = "未有大神接单";
                }
                break;
            case 3:
                stateText = isProvider ? "订单进行中" : "已接单";
                break;
            case 4:
                stateText = isProvider ? "已取消" : "已取消-退款成功";
                break;
            case 5:
                stateText = "游戏进行中";
                break;
            case 6:
                stateText = "申请退款中";
                break;
            case 7:
                stateText = "已完成-退款成功";
                break;
            case 8:
                stateText = isProvider ? "退款申请已拒绝" : "退款被拒";
                break;
            case 9:
                stateText = "已完成";
                break;
        }

        return stateText;
    }

    /**
     * One instance serves every bind. It reads the order from the clicked view's tag rather than
     * from a field, and ignores the click when no listener has been set.
     */
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderInfo info = (OrderInfo) v.getTag();
            if (onMoreOrderClickListener != null) {
                onMoreOrderClickListener.onMoreOrderClick(v, info);
            }
        }
    };

    public void setOnMoreOrderClickListener(OnMoreOrderClickListener onMoreOrderClickListener) {
        this.onMoreOrderClickListener = onMoreOrderClickListener;
    }

    public interface OnMoreOrderClickListener {
        void onMoreOrderClick(View v, OrderInfo info);
    }
}
