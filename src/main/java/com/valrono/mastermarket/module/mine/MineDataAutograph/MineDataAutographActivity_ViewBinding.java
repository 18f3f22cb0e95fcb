package com.valrono.mastermarket.module.mine.MineDataAutograph;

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
 * Binds MineDataAutographActivity's annotated views. unbind() releases them.
 */
public class MineDataAutographActivity_ViewBinding implements Unbinder {
  private MineDataAutographActivity target;

  @UiThread
  public MineDataAutographActivity_ViewBinding(MineDataAutographActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDataAutographActivity_ViewBinding(MineDataAutographActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.autographInput = Utils.findRequiredViewAsType(source, R.id.rl_autograph_input, "field 'autographInput'", RelativeLayout.class);
    target.profession = Utils.findRequiredViewAsType(source, R.id.et_profession, "field 'profession'", EditText.class);
    target.lines = Utils.findRequiredViewAsType(source, R.id.tv_lines, "field 'lines'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDataAutographActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.save = null;
    target.back = null;
    target.autographInput = null;
    target.profession = null;
    target.lines = null;
  }
}
