/*
 * Looks up the five views AreasSelectActivity uses and stores them in its fields, then clears
 * those fields on unbind. The one-argument constructor searches the window's decor view, so it
 * only works once the activity's content view has been set.
 */
package com.valrono.mastermarket.module.providerSet.areasSelect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds AreasSelectActivity's annotated views. unbind() releases them.
 */
public class AreasSelectActivity_ViewBinding implements Unbinder {
  private AreasSelectActivity target;

  @UiThread
  public AreasSelectActivity_ViewBinding(AreasSelectActivity target) {
    // Searching from the decor view covers the whole window, including the layout given to
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreasSelectActivity_ViewBinding(AreasSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class. The quoted field name goes into that message.
    target.contentSelect = Utils.findRequiredViewAsType(source, R.id.lv_content_select, "field 'contentSelect'", ListView.class);
    target.selectExplain = Utils.findRequiredViewAsType(source, R.id.tv_select_explain, "field 'selectExplain'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreasSelectActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object itself lives on.
    target.contentSelect = null;
    target.selectExplain = null;
    target.title = null;
    target.back = null;
    target.save = null;
  }
}
