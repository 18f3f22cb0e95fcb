/*
 * Fills SearchItem's annotated view fields by finding each id under a source view, and clears them
 * again on unbind. Each lookup is required, so a missing view or a view of the wrong type fails at
 * bind time rather than later. unbind may run only once per instance.
 */
package com.valrono.mastermarket.module.search.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class SearchItem_ViewBinding implements Unbinder {
  private SearchItem target;

  @UiThread
  public SearchItem_ViewBinding(SearchItem target) {
    // With one argument, the item itself is the root that the ids are searched under.
    this(target, target);
  }

  @UiThread
  public SearchItem_ViewBinding(SearchItem target, View source) {
    this.target = target;

    // The string names the field in the exception thrown when the id is missing or the view's
    // class does not match.
    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    // This field is a plain View, so no type check is needed.
    target.genderContainer = Utils.findRequiredView(source, R.id.gender_container, "field 'genderContainer'");
    target.genderIcon = Utils.findRequiredViewAsType(source, R.id.gender_icon, "field 'genderIcon'", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'ageTv'", TextView.class);
    target.game1 = Utils.findRequiredViewAsType(source, R.id.game1, "field 'game1'", TextView.class);
    target.game2 = Utils.findRequiredViewAsType(source, R.id.game2, "field 'game2'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchItem target = this.target;
    // A second unbind throws, because the target reference is cleared at the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPhoto = null;
    target.nickname = null;
    target.genderContainer = null;
    target.genderIcon = null;
    target.ageTv = null;
    target.game1 = null;
    target.game2 = null;
    target.sign = null;
  }
}
