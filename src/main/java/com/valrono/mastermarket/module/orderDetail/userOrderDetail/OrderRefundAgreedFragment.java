/*
 * Shows an order whose refund was agreed, with the provider's card and a complaint action.
 * setOrderInfo stores the order. init fills the avatar, nickname, score and counts, and passes the
 * same object to the state and info views. The avatar opens the provider page, and the complain
 * button opens the complaint screen with the order id and the card's details. Success and error
 * messages from the presenter appear as long and short toasts.
 */
package com.valrono.mastermarket.module.orderDetail.userOrderDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.orderComplain.OrderComplainActivity;
import com.valrono.mastermarket.module.orderDetail.BaseOrderFragment;
import com.valrono.mastermarket.module.orderDetail.IOrderDetailView;
import com.valrono.mastermarket.module.orderDetail.OrderDetailPresenter;
import com.valrono.mastermarket.module.orderDetail.model.OrderInfo;
import com.valrono.mastermarket.module.orderDetail.widget.OrderInfoView;
import com.valrono.mastermarket.module.orderDetail.widget.OrderStateView;
import com.valrono.mastermarket.module.providerPage.ProviderPageActivity;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.image.ImageLoader;

/**
 * 用户开单页 退款成功
 */
public class OrderRefundAgreedFragment extends BaseOrderFragment<OrderDetailPresenter> implements IOrderDetailView {
    @BindView(R.id.state_layout)
    OrderStateView stateView;
    @BindView(R.id.info_layout)
    OrderInfoView infoView;
    @BindView(R.id.head_photo)
    ImageView headPhoto;
    @BindView(R.id.nick_name)
    TextView nickname;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.order_count)
    TextView orderCount;
    @BindView(R.id.comment_count)
    TextView commentCount;

    /**
     * Dereferenced by init and by both click handlers, so setOrderInfo must be called first.
     */
    private OrderInfo orderInfo;

    @Override
    protected int provideViewLayoutId() {
        return R.layout.order_refund_agreed_fragment;
    }

    @Override
    protected OrderDetailPresenter getPresenter() {
        return new OrderDetailPresenter(getActivity(), this);
    }

    @Override
    public void init() {
        // The card fields come straight from orderInfo's getters; the state and info widgets below
        // take the whole object.
        ImageLoader.loadCircleImg(getActivity(), headPhoto, orderInfo.getHeadPhoto(), R.drawable.default_head_photo);
        nickname.setText(orderInfo.getNickname());
        score.setText(orderInfo.getScroe());
        orderCount.setText(orderInfo.getOrderCount());
        commentCount.setText(orderInfo.getCommentCount());
        stateView.setOrderState(orderInfo);
        infoView.setData(orderInfo);
    }

    @Override
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }


    /**
     * Takes the same arguments as the completed-order screen: the order id plus the avatar,
     * nickname and gender from the stored order.
     */
    @OnClick(R.id.complain_btn)
    void onComplainClick(View v) {
        OrderComplainActivity.toOrderComplainActivity(getActivity(), orderInfo.getOrderId(), orderInfo.getHeadPhoto(), orderInfo.getNickname(), orderInfo.getGender());
    }

    @OnClick(R.id.head_photo)
    void onHeadClick(View v) {
        ProviderPageActivity.toProviderPageActivity(getActivity(), orderInfo.getProviderId());
    }

    /**
     * No-op, so whatever init drew stays on screen.
     */
    @Override
    public void setOrder(OrderInfo order) {
    }

    @Override
    public void showSuccess(String message) {
        ToastUtil.longToast(getActivity(), message);
    }

    @Override
    public void showError(String message) {
        ToastUtil.shortToast(getActivity(), message);
    }

    /**
     * The loading callbacks do nothing, so no progress indicator appears while the presenter
     * works.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {
    }
}
