/*
 * Renders one order with the canceled-order layout: the counterpart's round avatar and nickname,
 * an order-state block and an info block, all filled from a single OrderInfo. The host must hand
 * over the order through setOrderInfo before init runs, because init and the avatar tap both read
 * that field with no null check. The presenter is built with this fragment as its view. Its
 * success messages appear as long toasts and its error messages as short ones.
 */
package com.valrono.mastermarket.module.orderDetail.providerOrderDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.orderDetail.BaseOrderFragment;
import com.valrono.mastermarket.module.orderDetail.IOrderDetailView;
import com.valrono.mastermarket.module.orderDetail.OrderDetailPresenter;
import com.valrono.mastermarket.module.orderDetail.model.OrderInfo;
import com.valrono.mastermarket.module.orderDetail.widget.OrderInfoView;
import com.valrono.mastermarket.module.orderDetail.widget.OrderStateView;
import com.valrono.mastermarket.module.providerPage.ProviderPageActivity;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.image.ImageLoader;

public class ProviderOrderCanceledFragment extends BaseOrderFragment<OrderDetailPresenter> implements IOrderDetailView {

    @BindView(R.id.head_photo)
    ImageView headPhoto;
    @BindView(R.id.nick_name)
    TextView nickname;
    @BindView(R.id.info_layout)
    OrderInfoView infoView;
    @BindView(R.id.state_layout)
    OrderStateView stateView;

    /**
     * Null until setOrderInfo is called. If init or onHeadClick runs first, the getter calls on it
     * throw a NullPointerException.
     */
    private OrderInfo orderInfo;

    public ProviderOrderCanceledFragment() {

    }

    @Override
    protected int provideViewLayoutId() {
        return R.layout.provider_order_canceled_fragment;
    }

    @Override
    protected OrderDetailPresenter getPresenter() {
        return new OrderDetailPresenter(getActivity(), this);
    }

    @Override
    public void init() {
        // The avatar URL comes from the order, and the default head photo drawable is passed to
        // the loader with it.
        ImageLoader.loadCircleImg(getActivity(), headPhoto, orderInfo.getHeadPhoto(), R.drawable.default_head_photo);
        nickname.setText(orderInfo.getNickname());
        // The state block and the info block each take the whole OrderInfo rather than single
        // fields.
        stateView.setOrderState(orderInfo);
        infoView.setData(orderInfo);
    }

    @Override
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @OnClick(R.id.head_photo)
    void onHeadClick(View v) {
        // A tap on the avatar opens the provider page only when the order marks the other party as
        // a provider. For any other counterpart the tap does nothing.
        if (orderInfo.isOtherIsProvider()) {
            ProviderPageActivity.toProviderPageActivity(getActivity(), orderInfo.getUserId());
        }
    }

    @Override
    public void setOrder(OrderInfo orderInfo) {

    }

    @Override
    public void showSuccess(String msg) {
        ToastUtil.longToast(getActivity(), msg);
    }

    @Override
    public void showError(String msg) {
        // Errors use a short toast, while successes above use a long one.
        ToastUtil.shortToast(getActivity(), msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
