/*
 * Looks up the ViewPager and indicator layout inside SkillPagerView itself and stores them in its
 * fields; unbind clears them.
 */
package com.valrono.mastermarket.module.providerSkill.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds SkillPagerView's annotated views. unbind() releases them.
 */
public class SkillPagerView_ViewBinding implements Unbinder {
  private SkillPagerView target;

  @UiThread
  public SkillPagerView_ViewBinding(SkillPagerView target) {
    // The view acts as its own search root, so its children must exist before this constructor
    // runs.
    this(target, target);
  }

  @UiThread
  public SkillPagerView_ViewBinding(SkillPagerView target, View source) {
    this.target = target;

    // The lookup throws IllegalStateException if the id is absent or the view is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicatorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillPagerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, because target is already null.
    this.target = null;

    target.viewPager = null;
    target.indicatorLayout = null;
  }
}
