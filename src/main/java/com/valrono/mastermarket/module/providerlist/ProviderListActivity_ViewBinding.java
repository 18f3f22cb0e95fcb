/*
 * Connects ProviderListActivity's annotated fields and click handlers to the views of its layout,
 * and undoes that on unbind. The constructor finds each required view by id and stores it in the
 * activity's fields. It wires the filter, back and title views to onFilterClicked, onBackClicked
 * and onGameTitleClicked through debouncing listeners. It keeps its own references to those three
 * clickable views so unbind() can remove their listeners after clearing the activity's fields.
 */
package com.valrono.mastermarket.module.providerlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

public class ProviderListActivity_ViewBinding implements Unbinder {
  private ProviderListActivity target;

  private View titleView;
  private View backView;
  private View filterView;

  @UiThread
  public ProviderListActivity_ViewBinding(ProviderListActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderListActivity_ViewBinding(final ProviderListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type.
    target.gameTitle = Utils.findRequiredViewAsType(source, R.id.game, "field 'gameTitle'", TextView.class);
    target.arrowView = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowView'", ImageView.class);
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RefreshListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progerss, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.filter, "field 'filterBtn' and method 'onFilterClicked'");
    target.filterBtn = view;
    filterView = view;
    // The debouncing listener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'onGameTitleClicked'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameTitleClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderListActivity target = this.target;
    // A second unbind() throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTitle = null;
    target.arrowView = null;
    target.titleBar = null;
    target.listView = null;
    target.progressBar = null;
    target.filterBtn = null;

    filterView.setOnClickListener(null);
    filterView = null;
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
