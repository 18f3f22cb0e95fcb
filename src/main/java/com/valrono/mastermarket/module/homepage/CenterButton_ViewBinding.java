/*
 * Connects a CenterButton's view fields to the child views found by id under a source view, and
 * sends clicks on menu1, menu2 and button to the matching target methods. It must run after the
 * layout is inflated, because each required lookup fails if its id is absent. Clicks go through
 * DebouncingOnClickListener, which filters quick repeat clicks. unbind reverses this, clearing the
 * target's fields and the three click listeners.
 */
package com.valrono.mastermarket.module.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class CenterButton_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private CenterButton target;

  private View menu1View;

  private View menu2View;

  private View buttonView;

  @UiThread
  public CenterButton_ViewBinding(CenterButton target) {
    // Uses the target itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public CenterButton_ViewBinding(final CenterButton target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu1, "field 'menu1' and method 'onMenu1Click'");
    target.menu1 = view;
    // Kept separately so unbind can still remove the listener after target.menu1 has been set to
    // null.
    menu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenu1Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu2, "field 'menu2' and method 'onMenu2Click'");
    target.menu2 = view;
    menu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenu2Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onButtonClick'");
    target.button = view;
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'centerImg'", ImageView.class);
    target.bgView = Utils.findRequiredView(source, R.id.bg, "field 'bgView'");
    target.menuLayout = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the check above even if the clearing below
    // stops part-way.
    this.target = null;

    target.menu1 = null;
    target.menu2 = null;
    target.button = null;
    target.centerImg = null;
    target.bgView = null;
    target.menuLayout = null;

    // Listeners are removed through the saved references, because the target fields above are
    // already null.
    menu1View.setOnClickListener(null);
    menu1View = null;
    menu2View.setOnClickListener(null);
    menu2View = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
