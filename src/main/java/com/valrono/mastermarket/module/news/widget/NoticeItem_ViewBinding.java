/*
 * Binds the head photo, nickname, message and red dot views of a NoticeItem by id, and sets them
 * to null on unbind. Each lookup fails if the id is missing from the source view or has a
 * different type.
 */
package com.valrono.mastermarket.module.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class NoticeItem_ViewBinding implements Unbinder {
  private NoticeItem target;

  @UiThread
  public NoticeItem_ViewBinding(NoticeItem target) {
    // Searches inside the item itself.
    this(target, target);
  }

  @UiThread
  public NoticeItem_ViewBinding(NoticeItem target, View source) {
    this.target = target;

    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeItem target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPhoto = null;
    target.nickname = null;
    target.message = null;
    target.red_dot = null;
  }
}
