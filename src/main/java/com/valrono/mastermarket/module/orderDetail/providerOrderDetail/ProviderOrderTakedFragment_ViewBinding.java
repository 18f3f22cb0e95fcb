/*
 * Connects ProviderOrderTakedFragment to its layout. The constructor looks up the state view, info
 * view, avatar and nickname by id and assigns them into the fragment. It wires the avatar and chat
 * views to onHeadClick and onChatClick. unbind clears all of these and may be called only once.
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

public class ProviderOrderTakedFragment_ViewBinding implements Unbinder {
  private ProviderOrderTakedFragment target;

  private View headPhotoView;
  private View chatBtnView;

  @UiThread
  public ProviderOrderTakedFragment_ViewBinding(final ProviderOrderTakedFragment target,
      View source) {
    this.target = target;

    View view;
    // A required view that is missing, or is of another class, makes this throw, with the quoted
    // field name in the message.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateView'", OrderStateView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoView'", OrderInfoView.class);
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'headPhoto' and method 'onHeadClick'");
    // One lookup of head_photo feeds both the headPhoto field and the avatar click listener.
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
    ProviderOrderTakedFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of repeating the cleanup.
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
