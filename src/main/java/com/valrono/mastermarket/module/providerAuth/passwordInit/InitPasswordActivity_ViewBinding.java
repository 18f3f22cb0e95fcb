/*
 * Binds an InitPasswordActivity's two password inputs, commit button and title. It also routes
 * clicks on the commit button and the back view to onCommitClick and onBackClick through
 * debouncing listeners. The binder keeps both clicked views itself so that unbind() can remove
 * their listeners, which hold the activity, and unbind() then nulls the four fields. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first.
 */
package com.valrono.mastermarket.module.providerAuth.passwordInit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds InitPasswordActivity's annotated views and click handlers. unbind() releases them.
 */
public class InitPasswordActivity_ViewBinding implements Unbinder {
  private InitPasswordActivity target;

  private View commitBtnView;
  private View backView;

  @UiThread
  public InitPasswordActivity_ViewBinding(InitPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitPasswordActivity_ViewBinding(final InitPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPwd'", EditText.class);
    target.etPwdConfim = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPwdConfim'", EditText.class);
    // Found once as a plain View and then cast to Button for the field, so the same view both
    // fills commitBtn and gets the click listener. A non-Button at this id throws at the cast.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onCommitClick'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InitPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etPwdConfim = null;
    target.commitBtn = null;
    target.title = null;

    // Removing the listeners lets these views drop their hold on the activity.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
