/*
 * Connects SplashActivity's splash image container, guide pager container, pager and page
 * indicator to its layout, and sets them back to null on unbind. No click handlers are bound, so
 * unbind only has fields to clear. Each lookup is required and throws if an id is missing or has
 * the wrong view type.
 */
package com.valrono.mastermarket.module.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.pagerindicator.CirclePageIndicator;

/**
 * Keeps the target only so unbind can clear it and detect a second call.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashImageParent = Utils.findRequiredViewAsType(source, R.id.splash_img_parent, "field 'splashImageParent'", RelativeLayout.class);
    target.guideViewPagerParent = Utils.findRequiredViewAsType(source, R.id.guide_pager_parent, "field 'guideViewPagerParent'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.guidle_viewpager, "field 'viewPager'", ViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.guide_pagerindicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashImageParent = null;
    target.guideViewPagerParent = null;
    target.viewPager = null;
    target.circlePageIndicator = null;
  }
}
