package com.valrono.mastermarket.module.mine.MineSet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds SetActivity's annotated views. unbind() releases them.
 */
public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.messageReminder = Utils.findRequiredViewAsType(source, R.id.rl_message_reminder, "field 'messageReminder'", RelativeLayout.class);
    target.aboutUs = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'aboutUs'", RelativeLayout.class);
    target.checkVersion = Utils.findRequiredViewAsType(source, R.id.rl_check_version, "field 'checkVersion'", RelativeLayout.class);
    target.clearCache = Utils.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'clearCache'", RelativeLayout.class);
    target.userHelp = Utils.findRequiredViewAsType(source, R.id.rl_user_help, "field 'userHelp'", RelativeLayout.class);
    target.quitLogin = Utils.findRequiredViewAsType(source, R.id.rl_quit_login, "field 'quitLogin'", RelativeLayout.class);
    target.cacheSizeView = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'cacheSizeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.messageReminder = null;
    target.aboutUs = null;
    target.checkVersion = null;
    target.clearCache = null;
    target.userHelp = null;
    target.quitLogin = null;
    target.cacheSizeView = null;
  }
}
