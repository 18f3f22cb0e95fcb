/*
 * Connects the fields and click handlers of NewRecommendView to the views of its layout, and
 * unbind undoes that. The constructor looks up each required view by id, checks its type and
 * stores it in the target's field. It then attaches debouncing click listeners to the more button
 * and the title view, and both listeners call onMoreClicked. The two clickable views are also kept
 * here, so unbind can remove their listeners after the target's fields are cleared. unbind may run
 * only once per instance.
 */
package com.valrono.mastermarket.module.temple.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class NewRecommendView_ViewBinding implements Unbinder {
  private NewRecommendView target;

  private View moreBtnView;

  private View titleView;

  @UiThread
  public NewRecommendView_ViewBinding(NewRecommendView target) {
    // Uses the target itself as the root to search, which works because NewRecommendView inflates
    // its layout into itself.
    this(target, target);
  }

  @UiThread
  public NewRecommendView_ViewBinding(final NewRecommendView target, View source) {
    this.target = target;

    // The title field is looked up by title_name, while the clickable header below uses the
    // separate id title.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title'", TextView.class);
    target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", NewItem.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", NewItem.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", NewItem.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", NewItem.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", NewItem.class);
    target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", NewItem.class);
    target.item6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'item6'", NewItem.class);
    target.item7 = Utils.findRequiredViewAsType(source, R.id.item7, "field 'item7'", NewItem.class);
    target.item8 = Utils.findRequiredViewAsType(source, R.id.item8, "field 'item8'", NewItem.class);
    target.item9 = Utils.findRequiredViewAsType(source, R.id.item9, "field 'item9'", NewItem.class);
    target.item10 = Utils.findRequiredViewAsType(source, R.id.item10, "field 'item10'", NewItem.class);
    target.item11 = Utils.findRequiredViewAsType(source, R.id.item11, "field 'item11'", NewItem.class);
    // The description string appears only in the exception message when the view is missing.
    View view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'onMoreClicked'");
    target.moreBtn = view;
    moreBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before it re-enables
    // itself on the main thread, so a quick double tap gives one onMoreClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked(p0);
      }
    });
    // This view has no field in the target, so titleView is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.title, "method 'onMoreClicked'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRecommendView target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.item0 = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
    target.item7 = null;
    target.item8 = null;
    target.item9 = null;
    target.item10 = null;
    target.item11 = null;
    target.moreBtn = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds the
    // target.
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
