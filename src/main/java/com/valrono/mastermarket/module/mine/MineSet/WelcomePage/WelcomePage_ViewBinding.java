/*
 * ButterKnife binding that assigns the welcome screen's three view fields from the layout and
 * clears them again on unbind.
 */
package com.valrono.mastermarket.module.mine.MineSet.WelcomePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.pagerindicator.CirclePageIndicator;

public class WelcomePage_ViewBinding implements Unbinder {
  private WelcomePage target;

  @UiThread
  public WelcomePage_ViewBinding(WelcomePage target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomePage_ViewBinding(WelcomePage target, View source) {
    this.target = target;

    // If a view is missing or has another type, ButterKnife throws with the quoted field name in
    // the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.guidle_viewpager, "field 'viewPager'", ViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.guide_pagerindicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.viewPager = null;
    target.circlePageIndicator = null;
    target.back = null;
  }
}
