/*
 * Fills the ten view fields of ProviderItem by looking up each view id in a source view, and
 * clears them again in unbind. The ProviderItem(this, this) bind call matches the one-argument
 * constructor, where the item is both the target and the view searched.
 */
package com.valrono.mastermarket.module.providerlist.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class ProviderItem_ViewBinding implements Unbinder {
  private ProviderItem target;

  @UiThread
  public ProviderItem_ViewBinding(ProviderItem target) {
    // Uses the target as its own source, which fits an item whose layout was inflated into itself.
    this(target, target);
  }

  @UiThread
  public ProviderItem_ViewBinding(ProviderItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.position1 = Utils.findRequiredViewAsType(source, R.id.position1, "field 'position1'", TextView.class);
    target.position2 = Utils.findRequiredViewAsType(source, R.id.position2, "field 'position2'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.hero1 = Utils.findRequiredViewAsType(source, R.id.hero1, "field 'hero1'", ImageView.class);
    target.hero2 = Utils.findRequiredViewAsType(source, R.id.hero2, "field 'hero2'", ImageView.class);
    target.hero3 = Utils.findRequiredViewAsType(source, R.id.hero3, "field 'hero3'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.orderCount = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'orderCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderItem target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so after unbind this binding holds no
    // reference to the item.
    this.target = null;

    target.headPhoto = null;
    target.nickname = null;
    target.position1 = null;
    target.position2 = null;
    target.sign = null;
    target.hero1 = null;
    target.hero2 = null;
    target.hero3 = null;
    target.priceTv = null;
    target.orderCount = null;
  }
}
