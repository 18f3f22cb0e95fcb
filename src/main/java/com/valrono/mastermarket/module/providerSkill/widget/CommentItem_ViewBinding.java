/*
 * Finds the five views of a comment row inside the CommentItem view itself and stores them in its
 * fields; unbind nulls them again.
 */
package com.valrono.mastermarket.module.providerSkill.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds CommentItem's annotated views. unbind() releases them.
 */
public class CommentItem_ViewBinding implements Unbinder {
  private CommentItem target;

  @UiThread
  public CommentItem_ViewBinding(CommentItem target) {
    // The item acts as its own root view, so lookups search its children. Its layout must already
    // be inflated into it before this runs, or every lookup throws.
    this(target, target);
  }

  @UiThread
  public CommentItem_ViewBinding(CommentItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the class
    // differs, quoting the field name.
    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nicknameTv'", TextView.class);
    // The R.id.score_rating view must be a RatingBar.
    target.scoreRating = Utils.findRequiredViewAsType(source, R.id.score_rating, "field 'scoreRating'", RatingBar.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentItem target = this.target;
    // Once unbound, a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the item object remains.
    target.headPhoto = null;
    target.nicknameTv = null;
    target.scoreRating = null;
    target.contentTv = null;
    target.timeTv = null;
  }
}
