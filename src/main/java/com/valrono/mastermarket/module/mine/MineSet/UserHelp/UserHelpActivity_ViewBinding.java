package com.valrono.mastermarket.module.mine.MineSet.UserHelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds UserHelpActivity's annotated views. unbind() releases them.
 */
public class UserHelpActivity_ViewBinding implements Unbinder {
  private UserHelpActivity target;

  @UiThread
  public UserHelpActivity_ViewBinding(UserHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHelpActivity_ViewBinding(UserHelpActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userRule = Utils.findRequiredViewAsType(source, R.id.rl_user_rule, "field 'userRule'", RelativeLayout.class);
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'userAgreement'", RelativeLayout.class);
    target.godApply = Utils.findRequiredViewAsType(source, R.id.rl_god_apply, "field 'godApply'", RelativeLayout.class);
    target.godIntroduced = Utils.findRequiredViewAsType(source, R.id.rl_god_introduced, "field 'godIntroduced'", RelativeLayout.class);
    target.godRule = Utils.findRequiredViewAsType(source, R.id.rl_god_rule, "field 'godRule'", RelativeLayout.class);
    target.pickStrategy = Utils.findRequiredViewAsType(source, R.id.rl_pick_strategy, "field 'pickStrategy'", RelativeLayout.class);
    target.providerContent = Utils.findRequiredViewAsType(source, R.id.ll_up_content, "field 'providerContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.userRule = null;
    target.userAgreement = null;
    target.godApply = null;
    target.godIntroduced = null;
    target.godRule = null;
    target.pickStrategy = null;
    target.providerContent = null;
  }
}
