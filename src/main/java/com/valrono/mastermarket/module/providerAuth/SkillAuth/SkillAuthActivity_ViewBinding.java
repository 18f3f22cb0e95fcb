/*
 * Assigns five views of a SkillAuthActivity to its fields by id, among them a warning text, a pay
 * text and a WebView, and unbind() nulls them. The one-argument form searches the window's decor
 * view, so the content view must already be set. A missing id or a wrong view class throws during
 * construction, quoting the field name.
 */
package com.valrono.mastermarket.module.providerAuth.SkillAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds SkillAuthActivity's annotated views. unbind() releases them.
 */
public class SkillAuthActivity_ViewBinding implements Unbinder {
  private SkillAuthActivity target;

  @UiThread
  public SkillAuthActivity_ViewBinding(SkillAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillAuthActivity_ViewBinding(SkillAuthActivity target, View source) {
    this.target = target;

    target.bondWorning = Utils.findRequiredViewAsType(source, R.id.tv_bond_worning, "field 'bondWorning'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.payBond = Utils.findRequiredViewAsType(source, R.id.tv_pay_bond, "field 'payBond'", TextView.class);
    // wv_content is the same id the BondExplainActivity binding uses, so each layout must place a
    // WebView under it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bondWorning = null;
    target.back = null;
    target.title = null;
    target.payBond = null;
    target.webView = null;
  }
}
