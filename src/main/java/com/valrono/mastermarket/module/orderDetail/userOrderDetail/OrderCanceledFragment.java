/*
 * Shows a cancelled order. The fragment keeps the OrderInfo passed to setOrderInfo and inflates
 * order_cancled_fragment. In init it hands that one object to the state header and to the detail
 * block. The presenter reports back through the IOrderDetailView callbacks, and only showError has
 * a visible effect.
 */
package com.valrono.mastermarket.module.orderDetail.userOrderDetail;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.orderDetail.BaseOrderFragment;
import com.valrono.mastermarket.module.orderDetail.IOrderDetailView;
import com.valrono.mastermarket.module.orderDetail.OrderDetailPresenter;
import com.valrono.mastermarket.module.orderDetail.model.OrderInfo;
import com.valrono.mastermarket.module.orderDetail.widget.OrderInfoView;
import com.valrono.mastermarket.module.orderDetail.widget.OrderStateView;
import com.valrono.mastermarket.utlis.ToastUtil;

/**
 * 用户  开单页 已取消
 */
public class OrderCanceledFragment extends BaseOrderFragment<OrderDetailPresenter> implements IOrderDetailView {

    @BindView(R.id.state_layout)
    OrderStateView stateView;
    @BindView(R.id.info_layout)
    OrderInfoView infoView;

    /**
     * Set by setOrderInfo and read by init, so it must be assigned before init runs.
     */
    private OrderInfo orderInfo;

    @Override
    protected int provideViewLayoutId() {
        return R.layout.order_cancled_fragment;
    }

    @Override
    protected OrderDetailPresenter getPresenter() {
        return new OrderDetailPresenter(getActivity(), this);
    }

    @Override
    public void init() {
        stateView.setOrderState(orderInfo);
        infoView.setData(orderInfo);
    }

    @Override
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }


    /**
     * Ignored: this screen shows only what init drew from orderInfo.
     */
    @Override
    public void setOrder(OrderInfo order) {
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {
        // Shows the presenter's message in a short toast; the success and loading callbacks leave
        // the screen unchanged.
        ToastUtil.shortToast(getActivity(), message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {
    }
}
