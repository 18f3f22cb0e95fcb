/*
 * Assigns eight views of a PasswordModifyActivity, found by id under a root view, to its fields,
 * and unbind() sets them back to null. The one-argument constructor searches the activity window's
 * decor view, so it must run after the content view is set. No click listeners are attached here,
 * so the activity must wire its own.
 */
package com.valrono.mastermarket.module.myWallet.PasswordModify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds PasswordModifyActivity's annotated views. unbind() releases them.
 */
public class PasswordModifyActivity_ViewBinding implements Unbinder {
  private PasswordModifyActivity target;

  @UiThread
  public PasswordModifyActivity_ViewBinding(PasswordModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordModifyActivity_ViewBinding(PasswordModifyActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // queryCodeButton is looked up as a TextView, not a Button, so any TextView may sit at this
    // id, a Button included since Button extends TextView.
    target.queryCodeButton = Utils.findRequiredViewAsType(source, R.id.tv_query_code, "field 'queryCodeButton'", TextView.class);
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.verification_code_input, "field 'codeInput'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'phoneNum'", TextView.class);
    target.payNum = Utils.findRequiredViewAsType(source, R.id.et_pay_num, "field 'payNum'", EditText.class);
    target.againPayNum = Utils.findRequiredViewAsType(source, R.id.et_again_pay_num, "field 'againPayNum'", EditText.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind() fails at the check above rather than
    // repeating the nulling.
    this.target = null;

    target.back = null;
    target.title = null;
    target.queryCodeButton = null;
    target.codeInput = null;
    target.phoneNum = null;
    target.payNum = null;
    target.againPayNum = null;
    target.save = null;
  }
}
