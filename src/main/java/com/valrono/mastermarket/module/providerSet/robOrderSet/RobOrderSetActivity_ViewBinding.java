/*
 * Fills RobOrderSetActivity's five view fields from its layout and clears them on unbind. It binds
 * the same ids as AreasSelectActivity_ViewBinding, in a different order.
 */
package com.valrono.mastermarket.module.providerSet.robOrderSet;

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
 * Binds RobOrderSetActivity's annotated views. unbind() releases them.
 */
public class RobOrderSetActivity_ViewBinding implements Unbinder {
  private RobOrderSetActivity target;

  @UiThread
  public RobOrderSetActivity_ViewBinding(RobOrderSetActivity target) {
    // Passing the decor view lets lookups reach any view set by setContentView, which must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobOrderSetActivity_ViewBinding(RobOrderSetActivity target, View source) {
    this.target = target;

    // A missing id, or a view not of the given class, makes the lookup throw IllegalStateException
    // naming the field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.selectExplain = Utils.findRequiredViewAsType(source, R.id.tv_select_explain, "field 'selectExplain'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    // lv_content_select must be a ListView in this layout.
    target.contentSelect = Utils.findRequiredViewAsType(source, R.id.lv_content_select, "field 'contentSelect'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobOrderSetActivity target = this.target;
    // A null target means unbind already ran; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected while the activity object remains.
    target.back = null;
    target.title = null;
    target.selectExplain = null;
    target.save = null;
    target.contentSelect = null;
  }
}
