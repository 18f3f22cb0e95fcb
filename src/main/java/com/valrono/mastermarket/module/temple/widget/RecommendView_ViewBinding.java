/*
 * Assigns RecommendView's three cards, title text and title layout from its layout by id. Every
 * lookup is type-checked except the title layout, which is kept as a plain View. No click handlers
 * are attached here, because RecommendView sets them itself in setData. unbind clears the fields
 * and may run only once.
 */
package com.valrono.mastermarket.module.temple.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class RecommendView_ViewBinding implements Unbinder {
  private RecommendView target;

  @UiThread
  public RecommendView_ViewBinding(RecommendView target) {
    this(target, target);
  }

  @UiThread
  public RecommendView_ViewBinding(RecommendView target, View source) {
    this.target = target;

    target.item1 = Utils.findRequiredViewAsType(source, R.id.recommend1, "field 'item1'", RecommendItem.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.recommend2, "field 'item2'", RecommendItem.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.recommend3, "field 'item3'", RecommendItem.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title'", TextView.class);
    // This is a plain View lookup, so only the id is required, not a particular type.
    target.titleLayout = Utils.findRequiredView(source, R.id.title, "field 'titleLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.title = null;
    target.titleLayout = null;
  }
}
