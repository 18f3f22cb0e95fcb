/*
 * Shows an order whose refund is pending to the provider side, and lets them agree to or reject
 * the refund, chat with the other party, or open that party's provider page. The order arrives
 * through setOrderInfo and is kept in orderInfo, and init fills the avatar, nickname, state view
 * and info view from it. Every click handler reads the same orderInfo and either starts another
 * activity or calls the presenter. Messages passed to showSuccess appear as long toasts, and
 * messages passed to showError appear as short toasts.
 */
package com.valrono.mastermarket.module.orderDetail.providerOrderDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.chat.ChatActivity;
import com.valrono.mastermarket.module.orderDetail.BaseOrderFragment;
import com.valrono.mastermarket.module.orderDetail.IOrderDetailView;
import com.valrono.mastermarket.module.orderDetail.OrderDetailPresenter;
import com.valrono.mastermarket.module.orderDetail.model.OrderInfo;
import com.valrono.mastermarket.module.orderDetail.widget.OrderInfoView;
import com.valrono.mastermarket.module.orderDetail.widget.OrderStateView;
import com.valrono.mastermarket.module.providerPage.ProviderPageActivity;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.utlis.image.ImageLoader;

public class ProviderOrderRefundingFragment extends BaseOrderFragment<OrderDetailPresenter> implements IOrderDetailView {

    @BindView(R.id.state_layout)
    OrderStateView stateView;
    @BindView(R.id.info_layout)
    OrderInfoView infoView;
    @BindView(R.id.head_photo)
    ImageView headPhoto;
    @BindView(R.id.nick_name)
    TextView nickname;

    /**
     * Only setOrderInfo assigns this. init and every click handler dereference it with no null
     * check, so it must be set before any of them runs, or they throw a NullPointerException.
     */
    private OrderInfo orderInfo;

    @Override
    protected int provideViewLayoutId() {
        return R.layout.provider_order_refunding_fragment;
    }

    @Override
    protected OrderDetailPresenter getPresenter() {
        // The fragment passes itself as the presenter's view argument, so the presenter holds a
        // reference to this screen.
        return new OrderDetailPresenter(getActivity(), this);
    }

    @Override
    public void init() {
        // The round avatar falls back to the default_head_photo drawable, which ImageLoader is
        // given for when the photo cannot be shown.
        ImageLoader.loadCircleImg(getActivity(), headPhoto, orderInfo.getHeadPhoto(), R.drawable.default_head_photo);
        nickname.setText(orderInfo.getNickname());
        stateView.setOrderState(orderInfo);
        infoView.setData(orderInfo);
    }

    @Override
    public void setOrderInfo(OrderInfo info) {
        this.orderInfo = info;
    }

    @Override
    public void setOrder(OrderInfo info) {

    }

    @OnClick(R.id.chat_btn)
    void onChatClick(View view) {
        ChatActivity.toChatActivity(getActivity(), orderInfo.getHxId(), orderInfo.getNickname(), orderInfo.getHeadPhoto(),
                orderInfo.getOrtherUserId());
    }

    @OnClick(R.id.agree_refund)
    void onAgreeClick(View view) {
        // Sends the logged-in user id from UserManager together with this order's id. The reject
        // handler below sends the same pair and differs only in the presenter method it calls.
        presenter.agreeRefund(UserManager.getUserId(), orderInfo.getOrderId());
    }

    @OnClick(R.id.reject_refund)
    void onRejectClick(View view) {
        presenter.refuseRefund(UserManager.getUserId(), orderInfo.getOrderId());
    }

    @OnClick(R.id.head_photo)
    void onHeadClick(View view) {
        // The head-photo click does nothing unless the other party is flagged as a provider. When
        // it does act, it opens the page for getUserId, not for getOrtherUserId, which the chat
        // button uses.
        if (orderInfo.isOtherIsProvider())
            ProviderPageActivity.toProviderPageActivity(getActivity(), orderInfo.getUserId());
    }

    @Override
    public void showSuccess(String msg) {
        ToastUtil.longToast(getActivity(), msg);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.shortToast(getActivity(), msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

}
