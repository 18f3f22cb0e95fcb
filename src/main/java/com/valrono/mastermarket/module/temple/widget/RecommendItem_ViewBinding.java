/*
 * Looks up the five child views of RecommendItem by id, checks their types and stores them in the
 * card's fields. unbind clears those fields once and fails if it is called again. No click
 * handlers are attached here, because RecommendView sets the card's click listener.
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

public class RecommendItem_ViewBinding implements Unbinder {
  private RecommendItem target;

  @UiThread
  public RecommendItem_ViewBinding(RecommendItem target) {
    // The card is its own search root, because it inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public RecommendItem_ViewBinding(RecommendItem target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is absent or the
    // view has a different type.
    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.position1 = Utils.findRequiredViewAsType(source, R.id.position1, "field 'position1'", TextView.class);
    target.position2 = Utils.findRequiredViewAsType(source, R.id.position2, "field 'position2'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPhoto = null;
    target.nickname = null;
    target.position1 = null;
    target.position2 = null;
    target.price = null;
  }
}
