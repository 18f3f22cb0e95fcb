/*
 * Shows the detail screen for an order whose refund is in progress. It fills the provider summary
 * and the state and info widgets from the order stored by setOrderInfo. Besides opening the
 * complaint form and the provider page, it lets the user withdraw the refund. That button shows a
 * confirmation dialog, built once and reused, whose OK button asks the presenter to cancel the
 * refund for the current user and order. Messages come back as toasts through showSuccess and
 * showError.
 */
package com.valrono.mastermarket.module.orderDetail.userOrderDetail;

import android.content.DialogInterface;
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
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.utlis.image.ImageLoader;
import com.valrono.mastermarket.view.CustomDialog.CustomDialog;

public class OrderRefundingFragment extends BaseOrderFragment<OrderDetailPresenter> implements IOrderDetailView {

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
     * Set by setOrderInfo. init, the dialog's OK action and the click handlers all dereference it,
     * so it must be set before any of them run.
     */
    private OrderInfo orderInfo;

    /**
     * The confirmation dialog, created on the first tap of the cancel-refund button and reused
     * afterwards.
     */
    private CustomDialog dialog;
    @Override
    protected int provideViewLayoutId() {
        return R.layout.order_refunding_fragment;
    }

    @Override
    protected OrderDetailPresenter getPresenter() {
        // Each call builds a new presenter, tied to the host activity and to this fragment as its
        // view.
        return new OrderDetailPresenter(getActivity() , this);
    }

    @Override
    public void init() {
        // Fills the circular avatar from the order's photo URL, with the default head drawable as
        // the substitute image.
        ImageLoader.loadCircleImg(getActivity(),
                headPhoto,
                orderInfo.getHeadPhoto(),
                R.drawable.default_head_photo);
        nickname.setText(orderInfo.getNickname());
        score.setText(orderInfo.getScroe());
        orderCount.setText(orderInfo.getOrderCount());
        commentCount.setText(orderInfo.getCommentCount());
        // Both widgets receive the whole order and pick their own fields from it.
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
        // Successes get a long toast and errors a short one.
        ToastUtil.longToast(getActivity(), message);
    }

    @Override
    public void showError(String message) {
        ToastUtil.shortToast(getActivity(), message);
    }

    @OnClick(R.id.cancle_refund_btn)
    void onCancelRefundClick(View view) {
        // The dialog is built only on the first tap. Later taps show the same instance, so its
        // title, message and listeners are fixed from then on.
        if (dialog == null){
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setTitle(R.string.cancle_refund_title_alert);
            builder.setMessage(R.string.cancle_refund_message_alert);

            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Calls the inherited presenter with UserManager's current user id and the
                    // order id. orderInfo is read at click time, not when the dialog was built.
                    presenter.cancelRefund(UserManager.getUserId() , orderInfo.getOrderId());
                    // This dialog parameter shadows the field. Dismissing hides the dialog, but
                    // the field keeps it for the next tap.
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(R.string.cancle,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog without calling the presenter.
                            dialog.dismiss();
                        }
                    });
            dialog = builder.create();
        }
        dialog.show();

    }

    @OnClick(R.id.complain_btn)
    void onComplainClick(View view) {
        // Passes the order id and the photo, nickname and gender from the stored order on to the
        // complaint screen.
        OrderComplainActivity.toOrderComplainActivity(getActivity() ,
                orderInfo.getOrderId() ,
                orderInfo.getHeadPhoto() ,
                orderInfo.getNickname() ,
                orderInfo.getGender());
    }

    @OnClick(R.id.head_photo)
    void onHeadClick(View view){
        // The avatar tap opens the provider page for the order's provider id.
        ProviderPageActivity.toProviderPageActivity(getActivity() , orderInfo.getProviderId());
    }
}
