/*
 * Binds FilterView's six container fields to their views by id and clears them again on unbind.
 * The constructor looks each view up in the source and fails with an error naming the field when a
 * view is absent or of the wrong type. unbind nulls the same fields and may run only once per
 * binding.
 */
package com.valrono.mastermarket.module.providerlist.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.FlowLayout;

public class FilterView_ViewBinding implements Unbinder {
  private FilterView target;

  @UiThread
  public FilterView_ViewBinding(FilterView target) {
    // Uses the target itself as the root for the view lookups.
    this(target, target);
  }

  @UiThread
  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;

    target.positionLay = Utils.findRequiredViewAsType(source, R.id.position_layout, "field 'positionLay'", FlowLayout.class);
    target.priceLay = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLay'", FlowLayout.class);
    target.channelLay = Utils.findRequiredViewAsType(source, R.id.channel_layout, "field 'channelLay'", FlowLayout.class);
    target.genderLay = Utils.findRequiredViewAsType(source, R.id.gender_layout, "field 'genderLay'", FlowLayout.class);
    target.allHeroSelect = Utils.findRequiredViewAsType(source, R.id.all_hero, "field 'allHeroSelect'", TextView.class);
    target.heroContainer = Utils.findRequiredViewAsType(source, R.id.hero_container, "field 'heroContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.positionLay = null;
    target.priceLay = null;
    target.channelLay = null;
    target.genderLay = null;
    target.allHeroSelect = null;
    target.heroContainer = null;
  }
}
