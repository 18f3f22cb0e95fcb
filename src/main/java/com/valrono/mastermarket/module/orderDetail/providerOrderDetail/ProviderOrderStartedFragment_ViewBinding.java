/*
 * Connects ProviderOrderStartedFragment to its layout. The constructor finds the state view, info
 * view, avatar and nickname by id and writes them into the fragment. It wires the avatar and chat
 * views to onHeadClick and onChatClick. unbind clears those fields and listeners and may be called
 * only once.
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

public class ProviderOrderStartedFragment_ViewBinding implements Unbinder {
  private ProviderOrderStartedFragment target;

  private View headPhotoView;
  private View chatBtnView;

  @UiThread
  public ProviderOrderStartedFragment_ViewBinding(final ProviderOrderStartedFragment target,
      View source) {
    this.target = target;

    View view;
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateView'", OrderStateView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoView'", OrderInfoView.class);
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'headPhoto' and method 'onHeadClick'");
    // The head_photo view is found once and then cast to ImageView. The same view object receives
    // the click listener and is kept in headPhotoView for unbind.
    target.headPhoto = Utils.castView(view, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    headPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_btn, "method 'onChatClick'");
    chatBtnView = view;
    // Rapid repeated taps are debounced, so onChatClick is not called again while a previous click
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderOrderStartedFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.infoView = null;
    target.headPhoto = null;
    target.nickname = null;

    // Removing each listener drops the anonymous inner class that holds the fragment.
    headPhotoView.setOnClickListener(null);
    headPhotoView = null;
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;
  }
}
