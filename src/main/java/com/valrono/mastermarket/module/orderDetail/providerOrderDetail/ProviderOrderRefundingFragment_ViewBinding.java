/*
 * Connects ProviderOrderRefundingFragment to its inflated layout. The constructor looks up the
 * state view, info view, avatar and nickname by id and stores them in the fragment's
 * package-visible fields. It also attaches click listeners to the avatar, chat, agree and reject
 * views, and these forward to the fragment's handlers. unbind reverses this by clearing the fields
 * and the listeners, and it may run only once.
 */
package com.valrono.mastermarket.module.orderDetail.providerOrderDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.orderDetail.widget.OrderInfoView;
import com.valrono.mastermarket.module.orderDetail.widget.OrderStateView;

public class ProviderOrderRefundingFragment_ViewBinding implements Unbinder {
  private ProviderOrderRefundingFragment target;

  /**
   * These four views are kept so that unbind can remove the listeners the constructor attached.
   */
  private View headPhotoView;
  private View chatBtnView;
  private View agreeRefundView;
  private View rejectRefundView;

  @UiThread
  public ProviderOrderRefundingFragment_ViewBinding(final ProviderOrderRefundingFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws an exception whose message includes the
    // given description, here the field name stateView.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateView'", OrderStateView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoView'", OrderInfoView.class);
    // A single lookup of head_photo serves both the headPhoto field and the onHeadClick listener,
    // so the description string names both.
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'headPhoto' and method 'onHeadClick'");
    target.headPhoto = Utils.castView(view, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    headPhotoView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous click is still being
    // handled, so a quick double tap on a button calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_btn, "method 'onChatClick'");
    chatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_refund, "method 'onAgreeClick'");
    agreeRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reject_refund, "method 'onRejectClick'");
    rejectRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderOrderRefundingFragment target = this.target;
    // target is cleared before anything else, so a second unbind call fails here instead of
    // running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.infoView = null;
    target.headPhoto = null;
    target.nickname = null;

    // Removing each listener drops the anonymous inner class, which holds the fragment, so the
    // views no longer keep the fragment reachable.
    headPhotoView.setOnClickListener(null);
    headPhotoView = null;
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;
    agreeRefundView.setOnClickListener(null);
    agreeRefundView = null;
    rejectRefundView.setOnClickListener(null);
    rejectRefundView = null;
  }
}
