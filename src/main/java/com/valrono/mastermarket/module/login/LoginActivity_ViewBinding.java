/*
 * Connects LoginActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view by id and casts it into the activity field. For three of
 * the views it also installs a debouncing click listener that calls the matching activity method.
 * Those three views are kept here so unbind can detach their listeners. unbind clears the activity
 * fields and may run only once.
 */
package com.valrono.mastermarket.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnVerificationCodeView;
  private View loginBtnView;
  private View casualLookView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no view given, lookups run against the window's decor view, so this must come after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in the error message.
    target.userNameInput = Utils.findRequiredViewAsType(source, R.id.user_name_input, "field 'userNameInput'", EditText.class);
    target.verificationCodeIput = Utils.findRequiredViewAsType(source, R.id.verification_code_input, "field 'verificationCodeIput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btn_verification_code' and method 'onQueryVerificationCode'");
    target.btn_verification_code = Utils.castView(view, R.id.btn_verification_code, "field 'btn_verification_code'", TextView.class);
    btnVerificationCodeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its reset runs, so a double
    // tap calls onQueryVerificationCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onQueryVerificationCode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onLoginBtn'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginBtn(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.casual_look, "field 'casualLook' and method 'onCasualLook'");
    target.casualLook = Utils.castView(view, R.id.casual_look, "field 'casualLook'", TextView.class);
    casualLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCasualLook(clickedView);
      }
    });
    target.codeInputTime = Utils.findRequiredViewAsType(source, R.id.tv_input_time, "field 'codeInputTime'", TextView.class);
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'userAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here rather than running into the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameInput = null;
    target.verificationCodeIput = null;
    target.btn_verification_code = null;
    target.loginBtn = null;
    target.casualLook = null;
    target.codeInputTime = null;
    target.userAgreement = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous listeners.
    btnVerificationCodeView.setOnClickListener(null);
    btnVerificationCodeView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    casualLookView.setOnClickListener(null);
    casualLookView = null;
  }
}
