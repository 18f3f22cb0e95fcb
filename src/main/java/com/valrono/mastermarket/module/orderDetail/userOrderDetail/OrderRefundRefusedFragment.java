/*
 * Shows the detail screen for an order whose refund was refused. The host hands the order in
 * through setOrderInfo, and init then fills the provider's photo, nickname, score and counts and
 * passes the same order to the state and info widgets. The view fields must already be filled by
 * the ButterKnife binding when init runs. The click handlers reuse the stored order to open the
 * customer service screen, a complaint form or the provider's page. Presenter messages appear only
 * as toasts, and the loading callbacks do nothing.
 */
package com.valrono.mastermarket.module.orderDetail.userOrderDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.mine.ContactService.ContactService;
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

public class OrderRefundRefusedFragment extends BaseOrderFragment<OrderDetailPresenter> implements IOrderDetailView {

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
     * The order shown on this screen. It stays null until setOrderInfo runs, and init and the
     * complaint and avatar handlers all dereference it, so setOrderInfo has to come first.
     */
    private OrderInfo orderInfo;

    @Override
    protected int provideViewLayoutId() {
        return R.layout.order_refund_refused_fragment;
    }

    @Override
    protected OrderDetailPresenter getPresenter() {
        // Each call builds a new presenter, wired to the host activity and to this fragment as its
        // view.
        return new OrderDetailPresenter(getActivity(), this);
    }

    @Override
    public void init(){
        // Loads the photo URL into the avatar as a circular image, with the default head drawable
        // passed as the substitute image.
        ImageLoader.loadCircleImg(getActivity(),
                headPhoto,
                orderInfo.getHeadPhoto(),
                R.drawable.default_head_photo);
        nickname.setText(orderInfo.getNickname());
        score.setText(orderInfo.getScroe());
        orderCount.setText(orderInfo.getOrderCount());
        commentCount.setText(orderInfo.getCommentCount());
        // The state and info widgets take the whole order and read their own fields from it.
        stateView.setOrderState(orderInfo);
        infoView.setData(orderInfo);
    }


    @Override
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public void setOrder(OrderInfo orderInfo) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showSuccess(String message) {
        // Success messages use a long toast, while showError below uses a short one.
        ToastUtil.longToast(getActivity(), message);
    }

    @OnClick(R.id.service_btn)
    void onServiceClick(View view) {
        ContactService.toServiceActivity(getActivity());
    }

    @OnClick(R.id.complain_btn)
    void onComplainClick(View view) {
        // Hands the complaint screen the order id together with the photo, nickname and gender
        // read from the same stored order.
        OrderComplainActivity.toOrderComplainActivity(getActivity() ,
                orderInfo.getOrderId() ,
                orderInfo.getHeadPhoto() ,
                orderInfo.getNickname() ,
                orderInfo.getGender());
    }

    @OnClick(R.id.head_photo)
    void onHeadClick(View view){
        // Tapping the avatar opens the provider page for the order's provider id.
        ProviderPageActivity.toProviderPageActivity(getActivity() , orderInfo.getProviderId());
    }

    @Override
    public void showError(String message) {
        ToastUtil.shortToast(getActivity(), message);
    }
}
