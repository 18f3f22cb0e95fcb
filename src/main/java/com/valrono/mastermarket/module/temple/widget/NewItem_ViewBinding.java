/*
 * Binds a custom view and not an activity: the item is both the target and the root that is
 * searched. This means its layout must already be inflated into it before binding.
 */
package com.valrono.mastermarket.module.temple.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds NewItem's annotated views. unbind() releases them.
 */
public class NewItem_ViewBinding implements Unbinder {
  private NewItem target;

  @UiThread
  public NewItem_ViewBinding(NewItem target) {
    // source is the item itself, so lookups stay inside this item and not in a window.
    this(target, target);
  }

  @UiThread
  public NewItem_ViewBinding(NewItem target, View source) {
    this.target = target;

    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    // Found inside this item only, so the same id in other layouts does not get in the way.
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game, "field 'gameName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewItem target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPhoto = null;
    target.nickname = null;
    target.gameName = null;
    target.price = null;
  }
}
