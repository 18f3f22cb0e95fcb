/*
 * Connects ProviderOrderRefundAgreedFragment to its inflated layout with ButterKnife. The
 * constructor looks up the state and info blocks, the avatar and the nickname, stores them in the
 * fragment, and routes avatar and chat-button taps to onHeadClick and onChatClick. unbind later
 * clears the fields and both listeners. Any missing or wrongly typed view makes a lookup throw, so
 * the layout must provide every id used here.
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

public class ProviderOrderRefundAgreedFragment_ViewBinding implements Unbinder {
  private ProviderOrderRefundAgreedFragment target;

  /**
   * Keeps the avatar view so its listener can still be removed after the fragment's headPhoto
   * field is set to null.
   */
  private View headPhotoView;

  /**
   * The chat button has no field on the fragment. This reference exists only so unbind can reach
   * it.
   */
  private View chatView;

  @UiThread
  public ProviderOrderRefundAgreedFragment_ViewBinding(final ProviderOrderRefundAgreedFragment target,
      View source) {
    this.target = target;

    View view;
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateView'", OrderStateView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoView'", OrderInfoView.class);
    // One lookup of head_photo serves both the headPhoto field and the click binding.
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'headPhoto' and method 'onHeadClick'");
    target.headPhoto = Utils.castView(view, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    headPhotoView = view;
    // The debouncing listener drops clicks repeated within one main-thread frame, so a quick
    // double tap calls onHeadClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_btn, "method 'onChatClick'");
    chatView = view;
    // The chat button gets the same debounced routing, so a single chat opens per burst of taps.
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
    ProviderOrderRefundAgreedFragment target = this.target;
    // A repeated unbind fails fast here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.infoView = null;
    target.headPhoto = null;
    target.nickname = null;

    // Removing the listeners breaks the link from the views back to the fragment through the
    // anonymous classes.
    headPhotoView.setOnClickListener(null);
    headPhotoView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
