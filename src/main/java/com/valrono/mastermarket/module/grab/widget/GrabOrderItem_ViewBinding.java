/*
 * Wires GrabOrderItem's fields to the views in its inflated layout and later clears them;
 * ButterKnife.bind uses this class for GrabOrderItem. The constructor looks up each id under
 * source and assigns the view to the matching field. unbind nulls those fields once and refuses a
 * second call.
 */
package com.valrono.mastermarket.module.grab.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class GrabOrderItem_ViewBinding implements Unbinder {
  private GrabOrderItem target;

  @UiThread
  public GrabOrderItem_ViewBinding(GrabOrderItem target) {
    // With one argument, the item itself is both the target and the view that is searched for ids.
    this(target, target);
  }

  @UiThread
  public GrabOrderItem_ViewBinding(GrabOrderItem target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails with the quoted field
    // description instead of leaving the field null.
    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    target.gameAreaTv = Utils.findRequiredViewAsType(source, R.id.game_area_tv, "field 'gameAreaTv'", TextView.class);
    target.moodTv = Utils.findRequiredViewAsType(source, R.id.mood, "field 'moodTv'", TextView.class);
    target.modeRankTv = Utils.findRequiredViewAsType(source, R.id.mode_rank_tv, "field 'modeRankTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // btn is used only as a plain View, so no view type is checked for it.
    target.btn = Utils.findRequiredView(source, R.id.btn, "field 'btn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabOrderItem target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPhoto = null;
    target.gameAreaTv = null;
    target.moodTv = null;
    target.modeRankTv = null;
    target.priceTv = null;
    target.btn = null;
  }
}
