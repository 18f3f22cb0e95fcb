/*
 * One row of the grab list. It inflates its layout into itself, shows an order's photo, game and
 * area, nickname, mode and rank, and price, and reports taps on its button. setData binds an order
 * and stores it as the button's tag. A shared click listener reads the order back from that tag
 * and passes its id to the listener set through setOnGrabItemClickListener, so a recycled row
 * reports the order it currently shows.
 */
package com.valrono.mastermarket.module.grab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.grab.model.GrabOrder;
import com.valrono.mastermarket.utlis.image.ImageLoader;

public class GrabOrderItem extends RelativeLayout {
    @BindView(R.id.head_photo)
    ImageView headPhoto;
    @BindView(R.id.game_area_tv)
    TextView gameAreaTv;
    @BindView(R.id.mood)
    TextView moodTv;
    @BindView(R.id.mode_rank_tv)
    TextView modeRankTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.btn)
    View btn;

    private Context context;

    private GrabOrder order;

    private OnGrabItemClickListener onGrabItemClickListener;

    /**
     * Created once per item and reused across setData calls; it takes the order from the clicked
     * view's tag, not from the order field.
     */
    private OnClickListener onGrabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            GrabOrder order = (GrabOrder) v.getTag();
            // Taps made before a listener is set are dropped.
            if (onGrabItemClickListener != null) {
                onGrabItemClickListener.onGrabBtnClick(v, order.getOrderId());
            }
        }
    };

    /**
     * Every constructor ends in init, so rows built in code or from XML get the same layout and
     * bindings.
     */
    public GrabOrderItem(Context context) {
        super(context);
        init(context);
    }

    public GrabOrderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GrabOrderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GrabOrderItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout is inflated with this view as its parent and attached, so the bound views are
        // children of the item and ButterKnife can find them on it.
        inflate(context, R.layout.grab_order_item, this);
        ButterKnife.bind(this, this);
    }

    public void setData(GrabOrder order) {
        // A null order leaves the row showing whatever it was last bound to.
        if (order != null) {
            this.order = order;
            // The photo is loaded as a circle, with the default head photo as the placeholder.
            ImageLoader.loadCircleImg(context, headPhoto, order.getHeadPhoto(), R.drawable.default_head_photo);
            // Labels are joined with a hyphen, so game "X" in area "Y" shows as "X-Y"; mode and
            // rank are joined the same way below.
            gameAreaTv.setText(order.getGameName() + "-" + order.getAreaName());
            moodTv.setText(order.getNickname());
            modeRankTv.setText(order.getModeName() + "-" + order.getRankName());
            priceTv.setText(order.getPriceText());
            btn.setTag(order);
            btn.setOnClickListener(onGrabClickListener);
        }

    }

    public void setOnGrabItemClickListener(OnGrabItemClickListener onGrabItemClickListener) {
        this.onGrabItemClickListener = onGrabItemClickListener;
    }

    public interface OnGrabItemClickListener {
        void onGrabBtnClick(View view, String orderId);
    }
}
