/*
 * Shows a cancelled order along with the provider's card: avatar, nickname, score, order count and
 * comment count. setOrderInfo stores the order, and init copies its fields into the views bound
 * from order_cancled_fragment2. Tapping the avatar opens the provider page for
 * orderInfo.getProviderId(). Presenter callbacks appear as toasts, long for success and short for
 * errors.
 */
package com.valrono.mastermarket.module.orderDetail.userOrderDetail;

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

public class OrderCanceledFragment2 extends BaseOrderFragment<OrderDetailPresenter> implements IOrderDetailView {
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
     * Shared by init and onHeadClick, and both dereference it, so setOrderInfo has to run before
     * the view is initialised or clicked.
     */
    private OrderInfo orderInfo;

    @Override
    protected int provideViewLayoutId() {
        return R.layout.order_cancled_fragment2;
    }

    @Override
    protected OrderDetailPresenter getPresenter() {
        return new OrderDetailPresenter(getActivity(), this);
    }

    @Override
    public void init() {
        ImageLoader.loadCircleImg(getActivity(), headPhoto, orderInfo.getHeadPhoto(), R.drawable.default_head_photo);
        nickname.setText(orderInfo.getNickname());
        score.setText(orderInfo.getScroe());
        orderCount.setText(orderInfo.getOrderCount());
        commentCount.setText(orderInfo.getCommentCount());
        // The state header and the info block get the same OrderInfo object as the card above
        // them.
        stateView.setOrderState(orderInfo);
        infoView.setData(orderInfo);
    }


    /**
     * Wired by the binding class through a debouncing listener, so repeated taps in quick
     * succession are dropped.
     */
    @OnClick(R.id.head_photo)
    void onHeadClick(View v) {
        ProviderPageActivity.toProviderPageActivity(getActivity(), orderInfo.getProviderId());
    }


    @Override
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }


    /**
     * Ignored; the view keeps showing the data init read from orderInfo.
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

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {
    }
}
