package com.valrono.mastermarket.module.mine.MineDataTag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.mine.widget.Flowlayout;

/**
 * Binds MineDataTagActivity's annotated views. unbind() releases them.
 */
public class MineDataTagActivity_ViewBinding implements Unbinder {
  private MineDataTagActivity target;

  @UiThread
  public MineDataTagActivity_ViewBinding(MineDataTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDataTagActivity_ViewBinding(MineDataTagActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    target.recommendTags = Utils.findRequiredViewAsType(source, R.id.fl_recommend_tag, "field 'recommendTags'", Flowlayout.class);
    target.mineTags = Utils.findRequiredViewAsType(source, R.id.fl_mine_tag, "field 'mineTags'", Flowlayout.class);
    target.replace = Utils.findRequiredViewAsType(source, R.id.tv_replace, "field 'replace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDataTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.save = null;
    target.recommendTags = null;
    target.mineTags = null;
    target.replace = null;
  }
}
