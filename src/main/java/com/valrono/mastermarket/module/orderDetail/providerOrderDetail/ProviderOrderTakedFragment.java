/*
 * Shows an order the provider has taken, using the provider_order_taked_fragment layout.
 * setOrderInfo stores the order, and init uses it to fill the avatar, nickname, state view and
 * info view. Both click handlers read that same order: the chat button opens a conversation with
 * the other party, and the avatar opens their provider page. The presenter's success and error
 * messages appear as long and short toasts respectively.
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

public class ProviderOrderTakedFragment extends BaseOrderFragment<OrderDetailPresenter> implements IOrderDetailView {

    @BindView(R.id.state_layout)
    OrderStateView stateView;
    @BindView(R.id.info_layout)
    OrderInfoView infoView;
    @BindView(R.id.head_photo)
    ImageView headPhoto;
    @BindView(R.id.nick_name)
    TextView nickname;

    /**
     * Only setOrderInfo assigns this. It has to happen before init or any click, because each of
     * them dereferences it.
     */
    private OrderInfo orderInfo;

    @Override
    protected int provideViewLayoutId() {
        return R.layout.provider_order_taked_fragment;
    }

    @Override
    protected OrderDetailPresenter getPresenter() {
        return new OrderDetailPresenter(getActivity(), this);
    }

    @Override
    public void init() {
        // init reads several fields of orderInfo in a row, so a null orderInfo fails on this first
        // line.
        ImageLoader.loadCircleImg(getActivity(), headPhoto, orderInfo.getHeadPhoto(), R.drawable.default_head_photo);
        nickname.setText(orderInfo.getNickname());
        stateView.setOrderState(orderInfo);
        infoView.setData(orderInfo);
    }

    @OnClick(R.id.head_photo)
    void onHeadClick(View view) {
        // The avatar click is ignored unless the other party is flagged as a provider. When it
        // does act, it opens the page for getUserId.
        if (orderInfo.isOtherIsProvider())
            ProviderPageActivity.toProviderPageActivity(getActivity(), orderInfo.getUserId());
    }

    @Override
    public void setOrderInfo(OrderInfo info) {
        this.orderInfo = info;
    }

    @OnClick(R.id.chat_btn)
    void onChatClick(View view) {
        // The chat target is built from four OrderInfo fields: hxId, nickname, head photo and
        // other-user id.
        ChatActivity.toChatActivity(getActivity(), orderInfo.getHxId(), orderInfo.getNickname(), orderInfo.getHeadPhoto(),
                orderInfo.getOrtherUserId());
    }

    @Override
    public void setOrder(OrderInfo info) {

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
