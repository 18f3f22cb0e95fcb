/*
 * Binds the four views of a ConversationItem by id and clears them again on unbind. Each lookup
 * requires the id to exist in the source view with the given type, and the quoted field name is
 * used in the failure message.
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

public class ConversationItem_ViewBinding implements Unbinder {
  private ConversationItem target;

  @UiThread
  public ConversationItem_ViewBinding(ConversationItem target) {
    // Uses the item itself as the view to search.
    this(target, target);
  }

  @UiThread
  public ConversationItem_ViewBinding(ConversationItem target, View source) {
    this.target = target;

    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.newsNum = Utils.findRequiredViewAsType(source, R.id.news_num, "field 'newsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationItem target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPhoto = null;
    target.nickname = null;
    target.message = null;
    target.newsNum = null;
  }
}
