/*
 * Binds TempleFragment's annotated fields and its search click handler to views found in the
 * inflated layout, and undoes both in unbind. The constructor must run before the fragment touches
 * those fields; after unbind they are null again.
 */
package com.valrono.mastermarket.module.temple;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.temple.widget.NewRecommendView;
import com.valrono.mastermarket.module.temple.widget.RecommendView;
import com.valrono.mastermarket.view.convenientbanner.ConvenientBanner;

public class TempleFragment_ViewBinding implements Unbinder {
  private TempleFragment target;

  /**
   * Kept only so unbind can detach the search listener.
   */
  private View view2131559133;

  @UiThread
  public TempleFragment_ViewBinding(final TempleFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", ConvenientBanner.class);
    target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicatorLayout'", LinearLayout.class);
    target.kingView = Utils.findRequiredViewAsType(source, R.id.king, "field 'kingView'", RecommendView.class);
    target.lolView = Utils.findRequiredViewAsType(source, R.id.lol, "field 'lolView'", RecommendView.class);
    target.newsView = Utils.findRequiredViewAsType(source, R.id.news, "field 'newsView'", NewRecommendView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClicked'");
    view2131559133 = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps reaches onSearchClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TempleFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.indicatorLayout = null;
    target.kingView = null;
    target.lolView = null;
    target.newsView = null;

    view2131559133.setOnClickListener(null);
    view2131559133 = null;
  }
}
