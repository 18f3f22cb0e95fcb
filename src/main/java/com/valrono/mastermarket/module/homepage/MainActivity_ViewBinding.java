package com.valrono.mastermarket.module.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds MainActivity's annotated views and click handlers. unbind() releases them.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tabTempleView;
  private View tabOrderView;
  private View tabNewsView;
  private View tabMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_temple, "field 'templeTab' and method 'onTempleTabClicked'");
    target.templeTab = view;
    tabTempleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTempleTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_order, "field 'orderTab' and method 'onOrderTabClicked'");
    target.orderTab = view;
    tabOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_news, "field 'newsTab' and method 'onNewsTabClicked'");
    target.newsTab = view;
    tabNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "field 'mineTab' and method 'onMineTabClicked'");
    target.mineTab = view;
    tabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineTabClicked(p0);
      }
    });
    target.newsNum = Utils.findRequiredViewAsType(source, R.id.tv_news_num, "field 'newsNum'", TextView.class);
    target.centerButton = Utils.findRequiredViewAsType(source, R.id.center_button, "field 'centerButton'", CenterButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templeTab = null;
    target.orderTab = null;
    target.newsTab = null;
    target.mineTab = null;
    target.newsNum = null;
    target.centerButton = null;

    tabTempleView.setOnClickListener(null);
    tabTempleView = null;
    tabOrderView.setOnClickListener(null);
    tabOrderView = null;
    tabNewsView.setOnClickListener(null);
    tabNewsView = null;
    tabMineView.setOnClickListener(null);
    tabMineView = null;
  }
}
