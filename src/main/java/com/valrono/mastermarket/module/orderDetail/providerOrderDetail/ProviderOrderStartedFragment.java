/*
 * Shows an order that has started to the provider side, using the provider_order_started_fragment
 * layout. The order arrives through setOrderInfo and is kept in orderInfo. init then draws the
 * avatar, nickname, order state and order details from it. Two click handlers read the same order:
 * one opens a chat with the other party, and one opens their provider page. There are no refund
 * actions on this screen. Messages passed to showSuccess appear as long toasts, and messages
 * passed to showError appear as short toasts.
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
import com.valrono.mastermarket.utlis.image.ImageLoader;

public class ProviderOrderStartedFragment extends BaseOrderFragment<OrderDetailPresenter> implements IOrderDetailView {

    @BindView(R.id.state_layout)
    OrderStateView stateView;
    @BindView(R.id.info_layout)
    OrderInfoView infoView;
    @BindView(R.id.head_photo)
    ImageView headPhoto;
    @BindView(R.id.nick_name)
    TextView nickname;

    /**
     * Must be non-null before init, onChatClick or onHeadClick runs, because all three read it
     * without checking.
     */
    private OrderInfo orderInfo;

    @Override
    protected int provideViewLayoutId() {
        return R.layout.provider_order_started_fragment;
    }

    @Override
    protected OrderDetailPresenter getPresenter() {
        return new OrderDetailPresenter(getActivity(), this);
    }

    @Override
    public void init() {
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
        // The chat is opened with the order's hxId, nickname, head photo and other-user id, so
        // these four fields must already be filled in the OrderInfo passed to setOrderInfo.
        ChatActivity.toChatActivity(getActivity(), orderInfo.getHxId(), orderInfo.getNickname(), orderInfo.getHeadPhoto(),
                orderInfo.getOrtherUserId());
    }

    @OnClick(R.id.head_photo)
    void onHeadClick(View view) {
        // The head-photo click does nothing unless the other party is flagged as a provider.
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
