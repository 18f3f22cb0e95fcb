/*
 * Connects ProviderOrderRefundRefusedFragment to its layout with ButterKnife. The constructor
 * fills four view fields on the fragment and attaches debounced click handlers to three views: the
 * avatar, the chat button and the service button. unbind clears the fields and all three
 * listeners. Every lookup is required and throws if its id is missing or the view has the wrong
 * type, so state_layout, info_layout, head_photo, nick_name, chat_btn and service_btn must all be
 * in the layout.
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

public class ProviderOrderRefundRefusedFragment_ViewBinding implements Unbinder {
  private ProviderOrderRefundRefusedFragment target;

  /**
   * The avatar view is held here so its listener can be removed after the fragment field is
   * cleared.
   */
  private View headPhotoView;

  /**
   * The chat and service buttons are bound only for clicks. These two references are the only
   * handles unbind has on them.
   */
  private View chatView;

  private View serviceView;

  @UiThread
  public ProviderOrderRefundRefusedFragment_ViewBinding(final ProviderOrderRefundRefusedFragment target,
      View source) {
    this.target = target;

    View view;
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateView'", OrderStateView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoView'", OrderInfoView.class);
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'headPhoto' and method 'onHeadClick'");
    target.headPhoto = Utils.castView(view, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    headPhotoView = view;
    // Clicks repeated within one main-thread frame are dropped, so a fast double tap reaches
    // onHeadClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_btn, "method 'onChatClick'");
    chatView = view;
    // Chat taps are debounced the same way, which stops a double tap from opening two chats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_btn, "method 'onServiceClick'");
    serviceView = view;
    // The service button is also debounced, so the contact screen opens once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderOrderRefundRefusedFragment target = this.target;
    // Once target is null, any further unbind throws here instead of reaching the field resets
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.infoView = null;
    target.headPhoto = null;
    target.nickname = null;

    // Detaching each listener removes the anonymous class's reference to the fragment, so the
    // views no longer hold it.
    headPhotoView.setOnClickListener(null);
    headPhotoView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
