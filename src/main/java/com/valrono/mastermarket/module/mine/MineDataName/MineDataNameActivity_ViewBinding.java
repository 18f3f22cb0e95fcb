package com.valrono.mastermarket.module.mine.MineDataName;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds MineDataNameActivity's annotated views. unbind() releases them.
 */
public class MineDataNameActivity_ViewBinding implements Unbinder {
  private MineDataNameActivity target;

  @UiThread
  public MineDataNameActivity_ViewBinding(MineDataNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDataNameActivity_ViewBinding(MineDataNameActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.rl_name_input, "field 'nameInput'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'name'", EditText.class);
    target.nameRepeat = Utils.findRequiredViewAsType(source, R.id.tv_name_repeat, "field 'nameRepeat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDataNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.save = null;
    target.back = null;
    target.nameInput = null;
    target.name = null;
    target.nameRepeat = null;
  }
}
