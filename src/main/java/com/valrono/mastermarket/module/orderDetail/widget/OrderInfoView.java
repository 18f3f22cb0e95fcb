/*
 * Shows one order's summary fields. The view inflates order_info_view into itself and binds the
 * child views by id through ButterKnife. setData then copies the OrderInfo values into those
 * views. Every constructor ends in init, so the views are bound before setData can run. The rank,
 * area and mode rows are hidden with INVISIBLE when their text is empty, which keeps the space
 * they take up.
 */
package com.valrono.mastermarket.module.orderDetail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.orderDetail.model.OrderInfo;

public class OrderInfoView extends LinearLayout {

    /**
     * ButterKnife.bind in init fills these fields, and they stay null until then. They are
     * package-private because the generated OrderInfoView_ViewBinding assigns them directly.
     */
    @BindView(R.id.order_num)TextView orderNumTv;
    @BindView(R.id.game_name)TextView gameNameTv;
    @BindView(R.id.level)TextView levelTv;
    @BindView(R.id.area_name)TextView areaTv;
    @BindView(R.id.mode_name)TextView modeTv;
    @BindView(R.id.price1)TextView price;
    @BindView(R.id.coder_totle_price)TextView totlePrice;
    @BindView(R.id.rank_layout)View rankLayout;
    @BindView(R.id.area_layout)View areaLayout;
    @BindView(R.id.mode_layout)View modeLayout;

    private Context context;

    public OrderInfoView(Context context) {
        super(context);
        init(context);
    }

    public OrderInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public OrderInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Passing this as the root attaches the inflated children to this view. That must happen
        // before bind, which searches this view's children for each id.
        inflate(context, R.layout.order_info_view, this);
        // Target and source are both this view, so ButterKnife resolves every id inside the layout
        // that was just inflated.
        ButterKnife.bind(this, this);
    }

    /**
     * orderInfo must be non-null. Each call sets every visibility both ways, so a reused view does
     * not keep a row hidden from an earlier order.
     */
    public void setData(OrderInfo orderInfo){

        orderNumTv.setText(orderInfo.getOrderNumText());

        gameNameTv.setText(orderInfo.getGameName());

        // TextUtils.isEmpty counts both null and "" as empty. A null rank name leaves the row
        // invisible, but it keeps its space, so the rows below do not shift up.
        if (TextUtils.isEmpty(orderInfo.getRankName())) {
            rankLayout.setVisibility(View.INVISIBLE);
        } else {
            rankLayout.setVisibility(View.VISIBLE);
            levelTv.setText(orderInfo.getRankName());
        }

        if (TextUtils.isEmpty(orderInfo.getAreaName())) {
            areaLayout.setVisibility(View.INVISIBLE);
        } else {
            areaLayout.setVisibility(View.VISIBLE);
            areaTv.setText(orderInfo.getAreaName());
        }

        if (TextUtils.isEmpty(orderInfo.getModeName())) {
            modeLayout.setVisibility(View.INVISIBLE);
        } else {
            modeLayout.setVisibility(View.VISIBLE);
            modeTv.setText(orderInfo.getModeName());
        }

        price.setText(orderInfo.getPriceText());

        totlePrice.setText(orderInfo.getTotalText());
    }
}
