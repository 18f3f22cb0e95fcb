/*
 * Finds GoodHeroActivity's back button, title, save button, count text and FlowLayout, and stores
 * them in its fields; unbind nulls them again. It binds the same five ids as
 * GoodPositionActivity_ViewBinding.
 */
package com.valrono.mastermarket.module.providerSet.goodHero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.FlowLayout;

/**
 * Binds GoodHeroActivity's annotated views. unbind() releases them.
 */
public class GoodHeroActivity_ViewBinding implements Unbinder {
  private GoodHeroActivity target;

  @UiThread
  public GoodHeroActivity_ViewBinding(GoodHeroActivity target) {
    // This uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodHeroActivity_ViewBinding(GoodHeroActivity target, View source) {
    this.target = target;

    // Each lookup fails with IllegalStateException when its id is missing from the layout or has
    // the wrong view class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    target.numExplain = Utils.findRequiredViewAsType(source, R.id.tv_num_explain, "field 'numExplain'", TextView.class);
    // The R.id.select_layout view must be a FlowLayout for the cast to succeed.
    target.hreoSelect = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'hreoSelect'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodHeroActivity target = this.target;
    // target doubles as the "still bound" marker, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the view tree held by the activity.
    target.back = null;
    target.title = null;
    target.save = null;
    target.numExplain = null;
    target.hreoSelect = null;
  }
}
