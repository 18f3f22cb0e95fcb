/*
 * Binds fifteen view fields of a ProviderSetActivity to views found by id under a source view, and
 * clears them all on unbind. Each lookup is done once in the constructor, so the layout must
 * already be in place when the binding is created. After unbind the binding holds no activity, and
 * a second unbind is refused.
 */
package com.valrono.mastermarket.module.providerSet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.providerSet.widget.ProviderImageVideoSet;
import com.valrono.mastermarket.module.providerSet.widget.ProviderVoiceSetView;

public class ProviderSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks bindings that were already cleared.
   */
  private ProviderSetActivity target;

  @UiThread
  public ProviderSetActivity_ViewBinding(ProviderSetActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderSetActivity_ViewBinding(ProviderSetActivity target, View source) {
    this.target = target;

    // Butter Knife throws if an id is absent or its view is not of the given class, naming the
    // field in the message. One missing view therefore stops the whole binding.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.ordersSwitch = Utils.findRequiredViewAsType(source, R.id.bt_orders_switch, "field 'ordersSwitch'", Button.class);
    target.imageVideoSet = Utils.findRequiredViewAsType(source, R.id.provider_imagevideo_set, "field 'imageVideoSet'", ProviderImageVideoSet.class);
    target.goodHero = Utils.findRequiredViewAsType(source, R.id.rl_good_hero, "field 'goodHero'", RelativeLayout.class);
    target.goodPosition = Utils.findRequiredViewAsType(source, R.id.rl_good_position, "field 'goodPosition'", RelativeLayout.class);
    target.serviceSelect = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'serviceSelect'", RelativeLayout.class);
    target.providerTrait = Utils.findRequiredViewAsType(source, R.id.et_provider_trait, "field 'providerTrait'", EditText.class);
    target.voiceSet = Utils.findRequiredViewAsType(source, R.id.voice_set, "field 'voiceSet'", ProviderVoiceSetView.class);
    target.singlePrice = Utils.findRequiredViewAsType(source, R.id.et_single_price, "field 'singlePrice'", EditText.class);
    target.hourPrice = Utils.findRequiredViewAsType(source, R.id.et_hour_price, "field 'hourPrice'", EditText.class);
    target.robOrderSet = Utils.findRequiredViewAsType(source, R.id.rl_rob_order_set, "field 'robOrderSet'", RelativeLayout.class);
    target.singlePriceLower = Utils.findRequiredViewAsType(source, R.id.et_single_price_lower, "field 'singlePriceLower'", EditText.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'save'", TextView.class);
    target.providerContent = Utils.findRequiredViewAsType(source, R.id.ll_provider_content, "field 'providerContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the state check above catches any later call.
    this.target = null;

    // Dropping these references keeps the view hierarchy from being reachable through the
    // activity's fields.
    target.title = null;
    target.back = null;
    target.ordersSwitch = null;
    target.imageVideoSet = null;
    target.goodHero = null;
    target.goodPosition = null;
    target.serviceSelect = null;
    target.providerTrait = null;
    target.voiceSet = null;
    target.singlePrice = null;
    target.hourPrice = null;
    target.robOrderSet = null;
    target.singlePriceLower = null;
    target.save = null;
    target.providerContent = null;
  }
}
