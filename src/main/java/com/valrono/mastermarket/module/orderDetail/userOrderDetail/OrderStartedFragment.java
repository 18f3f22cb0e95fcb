/*
 * Shows a started order to the user and offers three actions: mark it complete, ask for a refund
 * after confirming in a dialog, or tap the avatar to open the provider's page. setOrderInfo stores
 * the order in a field, and init reads that field to fill the avatar, name, score, counts, state
 * view and info view, so the order must be set before init runs. Button taps pass the current user
 * id and the order id to the OrderDetailPresenter made in getPresenter, and the fragment shows the
 * presenter's messages as toasts.
 */
package com.valrono.mastermarket.module.orderDetail.userOrderDetail;

import android.content.DialogInterface;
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
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.utlis.image.ImageLoader;
import com.valrono.mastermarket.view.CustomDialog.CustomDialog;

/**
 * 用户订单详情页界面 已开始状态
 */
public class OrderStartedFragment extends BaseOrderFragment<OrderDetailPresenter> implements IOrderDetailView {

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

    //订单信息
    private OrderInfo orderInfo;
    //对话框
    private CustomDialog dialog;

    @Override
    protected int provideViewLayoutId() {
        return R.layout.order_started_fragment;
    }

    @Override
    protected OrderDetailPresenter getPresenter() {
        // Every call builds a new presenter, with this fragment as the view it reports to.
        return new OrderDetailPresenter(getActivity(), this);
    }

    @Override
    public void init() {
        // Each line below reads orderInfo, so calling init while it is still null throws a
        // NullPointerException.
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
        // Only keeps the reference; the views change only when init runs again.
        this.orderInfo = orderInfo;
    }

    @Override
    public void setOrder(OrderInfo orderInfo) {
    }

    @OnClick(R.id.complete_order_btn)
    void onOrderCompleteClick(View view) {
        // Completion is sent at once, with no confirmation dialog, unlike a refund.
        presenter.complete(UserManager.getUserId(), orderInfo.getOrderId());
    }

    @OnClick(R.id.refund_order_btn)
    void onOrderRefundClick(View view) {
        // The dialog is built on the first tap and reused after that. Its OK listener reads the
        // orderInfo field when pressed, so it uses whichever order is current at that moment, not
        // the one at build time.
        if (dialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setTitle(R.string.apply_refund_alert);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The parameter named dialog hides the field, so dismiss acts on the dialog
                    // that was clicked; only OK sends the refund request.
                    presenter.applyRefund(UserManager.getUserId(), orderInfo.getOrderId());
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        }
        dialog.show();
    }

    @OnClick(R.id.head_photo)
    void onHeadClick(View view) {
        // The provider id comes from the order on show, so the avatar tap depends on setOrderInfo
        // just as init does.
        ProviderPageActivity.toProviderPageActivity(getActivity(), orderInfo.getProviderId());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showSuccess(String msg) {
        // Success messages use a long toast and errors a short one.
        ToastUtil.longToast(getActivity(), msg);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.shortToast(getActivity(), msg);
    }

}
