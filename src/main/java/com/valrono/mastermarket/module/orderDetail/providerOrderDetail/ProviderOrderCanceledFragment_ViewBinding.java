/*
 * Connects ProviderOrderCanceledFragment to its inflated layout with ButterKnife. The constructor
 * finds four views by id, stores them in the fragment's package-private fields and sends avatar
 * taps to onHeadClick. unbind undoes all of this. Each lookup throws if the id is absent or the
 * view has the wrong type, so the layout must contain state_layout, info_layout, head_photo and
 * nick_name.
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

public class ProviderOrderCanceledFragment_ViewBinding implements Unbinder {
  private ProviderOrderCanceledFragment target;

  /**
   * The avatar view is kept here so unbind can still detach its listener after the fragment's
   * headPhoto field has been set to null.
   */
  private View headPhotoView;

  @UiThread
  public ProviderOrderCanceledFragment_ViewBinding(final ProviderOrderCanceledFragment target,
      View source) {
    this.target = target;

    View view;
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateView'", OrderStateView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoView'", OrderInfoView.class);
    // The head_photo view is fetched once and used for two things, the headPhoto field and the
    // click handler.
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'headPhoto' and method 'onHeadClick'");
    target.headPhoto = Utils.castView(view, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    headPhotoView = view;
    // This debouncing listener ignores repeat clicks that arrive within the same main-thread
    // frame, so a double tap opens only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderOrderCanceledFragment target = this.target;
    // A second unbind fails here instead of calling methods on views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.infoView = null;
    target.headPhoto = null;
    target.nickname = null;

    // Clearing the listener removes the anonymous class's reference to the fragment, so the view
    // no longer holds the fragment alive.
    headPhotoView.setOnClickListener(null);
    headPhotoView = null;
  }
}
