/*
 * Connects each view field of OrderPayActivity to its view in the layout by resource id, and
 * clears those fields again. The one-argument constructor looks up views under the activity
 * window's decor view, while the two-argument form searches any given root. findRequiredViewAsType
 * fails if an id is missing or the view has a different type. unbind clears the stored target
 * first and then sets every bound field to null, so a second call throws IllegalStateException.
 */
package com.valrono.mastermarket.module.order.OrderPay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks bindings as already cleared.
     */
    private OrderPayActivity target;

    @UiThread
    public OrderPayActivity_ViewBinding(OrderPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
        this.target = target;

        target.gameContent = Utils.findRequiredViewAsType(source, R.id.tv_game_content, "field 'gameContent'", TextView.class);
        target.areaContent = Utils.findRequiredViewAsType(source, R.id.tv_area_content, "field 'areaContent'", TextView.class);
        target.rankContent = Utils.findRequiredViewAsType(source, R.id.tv_rank_content, "field 'rankContent'", TextView.class);
        target.modelContent = Utils.findRequiredViewAsType(source, R.id.tv_model_content, "field 'modelContent'", TextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPrice'", TextView.class);
        target.pay = Utils.findRequiredViewAsType(source, R.id.tv_pay , "field 'pay'", TextView.class);
        target.wechatSelect = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat_select, "field 'wechatSelect'", ImageView.class);
        target.zhifubaoSelect = Utils.findRequiredViewAsType(source, R.id.iv_pay_zhifubao_select, "field 'zhifubaoSelect'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.rlPayWechat = Utils.findRequiredViewAsType(source, R.id.rl_pay_wechat, "field 'rlPayWechat'", RelativeLayout.class);
        target.rlPayZhifubao = Utils.findRequiredViewAsType(source, R.id.rl_pay_zhifubao, "field 'rlPayZhifubao'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPayActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so unbind cannot run twice on the same binding.
        this.target = null;

        target.gameContent = null;
        target.areaContent = null;
        target.rankContent = null;
        target.modelContent = null;
        target.totalPrice = null;
        target.pay  = null;
        target.wechatSelect  = null;
        target.zhifubaoSelect = null;
        target.title = null;
        target.back = null;
        target.rlPayWechat  = null;
        target.rlPayZhifubao = null;

    }
}
