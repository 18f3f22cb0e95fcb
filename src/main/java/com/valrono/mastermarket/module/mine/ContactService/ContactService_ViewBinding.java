package com.valrono.mastermarket.module.mine.ContactService;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds ContactService's annotated views. unbind() releases them.
 */
public class ContactService_ViewBinding implements Unbinder {
  private ContactService target;

  @UiThread
  public ContactService_ViewBinding(ContactService target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactService_ViewBinding(ContactService target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactService target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
  }
}
