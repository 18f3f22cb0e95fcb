/*
 * Binds five views of an ExtractBondActivity by id, among them the PasswordInputView pad, and
 * unbind() nulls them again. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. The binder keeps a reference to the activity until unbind(),
 * after which a further unbind() throws.
 */
package com.valrono.mastermarket.module.myWallet.extractBond;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.myWallet.widget.PasswordInputView;

/**
 * Binds ExtractBondActivity's annotated views. unbind() releases them.
 */
public class ExtractBondActivity_ViewBinding implements Unbinder {
  private ExtractBondActivity target;

  @UiThread
  public ExtractBondActivity_ViewBinding(ExtractBondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractBondActivity_ViewBinding(ExtractBondActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bondPrice = Utils.findRequiredViewAsType(source, R.id.tv_bond_price, "field 'bondPrice'", TextView.class);
    target.extractBond = Utils.findRequiredViewAsType(source, R.id.tv_extract_bond, "field 'extractBond'", TextView.class);
    // The pad is cast to PasswordInputView, whose own constructor inflates and binds its keys. The
    // activity must still call setPasswordInputFinish to receive the six digits.
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", PasswordInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractBondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.bondPrice = null;
    target.extractBond = null;
    target.passwordInput = null;
  }
}
