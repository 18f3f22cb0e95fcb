/*
 * Binds each annotated view field of DirectionalOrderPayActivity to the view with the matching id
 * under a source view, and clears them all again on unbind. Each lookup uses
 * findRequiredViewAsType, which throws an exception naming the field if the id is absent or the
 * view has a different type. The layout must therefore contain all eleven ids.
 */
package com.valrono.mastermarket.module.order.DirectionalOrderPay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class DirectionalOrderPayActivity_ViewBinding implements Unbinder {
  private DirectionalOrderPayActivity target;

  @UiThread
  public DirectionalOrderPayActivity_ViewBinding(DirectionalOrderPayActivity target) {
    // Uses the window's decor view as the search root, so this must run after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectionalOrderPayActivity_ViewBinding(DirectionalOrderPayActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'headPhoto'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'nickName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPrice'", TextView.class);
    target.wechatSelect = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat_select, "field 'wechatSelect'", ImageView.class);
    target.zhifubaoSelect = Utils.findRequiredViewAsType(source, R.id.iv_pay_zhifubao_select, "field 'zhifubaoSelect'", ImageView.class);
    target.rlPayWechat = Utils.findRequiredViewAsType(source, R.id.rl_pay_wechat, "field 'rlPayWechat'", RelativeLayout.class);
    target.rlPayZhifubao = Utils.findRequiredViewAsType(source, R.id.rl_pay_zhifubao, "field 'rlPayZhifubao'", RelativeLayout.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields, so a second unbind throws IllegalStateException instead
    // of clearing twice. After unbind, the activity's view fields are null and must not be
    // touched.
    DirectionalOrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.headPhoto = null;
    target.nickName = null;
    target.content = null;
    target.totalPrice = null;
    target.wechatSelect = null;
    target.zhifubaoSelect = null;
    target.rlPayWechat = null;
    target.rlPayZhifubao = null;
    target.pay = null;
  }
}
