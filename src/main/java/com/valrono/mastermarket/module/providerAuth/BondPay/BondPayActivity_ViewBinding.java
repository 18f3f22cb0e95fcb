/*
 * Binds BondPayActivity's eight view fields by id from its layout and sets them back to null in
 * unbind. The one-argument constructor searches from the window's decor view, so it must run after
 * the content view is set. Each lookup goes through Utils.findRequiredViewAsType, which throws if
 * the view is missing or has the wrong type, and names the quoted field in its message.
 */
package com.valrono.mastermarket.module.providerAuth.BondPay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class BondPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private BondPayActivity target;

  @UiThread
  public BondPayActivity_ViewBinding(BondPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BondPayActivity_ViewBinding(BondPayActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.bondPrice = Utils.findRequiredViewAsType(source, R.id.tv_bond_price, "field 'bondPrice'", TextView.class);
    target.wechatSelect = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat_select, "field 'wechatSelect'", ImageView.class);
    target.zhifubaoSelect = Utils.findRequiredViewAsType(source, R.id.iv_pay_zhifubao_select, "field 'zhifubaoSelect'", ImageView.class);
    target.rlPayWechat = Utils.findRequiredViewAsType(source, R.id.rl_pay_wechat, "field 'rlPayWechat'", RelativeLayout.class);
    target.rlPayZhifubao = Utils.findRequiredViewAsType(source, R.id.rl_pay_zhifubao, "field 'rlPayZhifubao'", RelativeLayout.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BondPayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding holds no reference to the activity afterwards.
    this.target = null;

    target.title = null;
    target.back = null;
    target.bondPrice = null;
    target.wechatSelect = null;
    target.zhifubaoSelect = null;
    target.rlPayWechat = null;
    target.rlPayZhifubao = null;
    target.pay = null;
  }
}
