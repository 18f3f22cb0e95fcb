/*
 * Connects NewProviderListActivity's view fields to its layout and routes the back and title taps
 * to their handlers. The one-argument constructor searches the window's decor view, so the content
 * view must be set before binding. Each lookup is required: a missing id or a wrong view type
 * throws at bind time, and the message names the field or method. unbind reverses the work of the
 * constructor.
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

/**
 * Binds NewProviderListActivity's annotated views and click handlers. unbind() releases them.
 */
public class NewProviderListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NewProviderListActivity target;

  /**
   * Kept so unbind can still remove their listeners after the target's fields have been cleared.
   */
  private View backView;
  private View titleView;

  @UiThread
  public NewProviderListActivity_ViewBinding(NewProviderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewProviderListActivity_ViewBinding(final NewProviderListActivity target, View source) {
    this.target = target;

    View view;
    target.gameTitle = Utils.findRequiredViewAsType(source, R.id.game, "field 'gameTitle'", TextView.class);
    target.arrowView = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowView'", ImageView.class);
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RefreshListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progerss, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks that come in quick succession, so one fast
    // double tap finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'onGameTitleClicked'");
    titleView = view;
    // This opens the game window, which drops below titleBar, bound above.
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
    NewProviderListActivity target = this.target;
    // Fails fast on a second call instead of writing to fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTitle = null;
    target.arrowView = null;
    target.titleBar = null;
    target.listView = null;
    target.progressBar = null;

    // Removing the listeners stops a late tap from calling into an activity that has finished.
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
