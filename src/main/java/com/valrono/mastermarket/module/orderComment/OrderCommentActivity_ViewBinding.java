/*
 * Wires OrderCommentActivity to its layout. The constructor finds each required view, stores it in
 * the activity's fields, and attaches click forwarders for the head photo, submit button, back
 * button and anonymity row. Views that get listeners are also held in private fields, so unbind
 * can detach those listeners and drop every reference. unbind may be called only once.
 */
package com.valrono.mastermarket.module.orderComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  private OrderCommentActivity target;

  /**
   * Holds the head photo view so unbind can remove its click listener. The three fields below do
   * the same for the submit button, the back button and the checkbox row.
   */
  private View view2131558629;

  private View view2131558701;

  private View view2131558607;

  private View view2131558913;

  @UiThread
  public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
    // With no explicit source, the window's whole decor view is searched, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the field and the click method, so the error message names both.
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'headPhotoIv' and method 'onHeadClick'");
    target.headPhotoIv = Utils.castView(view, R.id.head_photo, "field 'headPhotoIv'", ImageView.class);
    view2131558629 = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops further clicks on
    // debounced views until its posted reset runs, and then call the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nicknameTv'", TextView.class);
    target.genderIcon = Utils.findRequiredViewAsType(source, R.id.gender_icon, "field 'genderIcon'", ImageView.class);
    target.checkBox = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onCommitClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131558701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick(p0);
      }
    });
    target.skillRating = Utils.findRequiredViewAsType(source, R.id.skill_rating, "field 'skillRating'", RatingBar.class);
    target.serviceRating = Utils.findRequiredViewAsType(source, R.id.service_rating, "field 'serviceRating'", RatingBar.class);
    target.speedRating = Utils.findRequiredViewAsType(source, R.id.speed_rating, "field 'speedRating'", RatingBar.class);
    target.lengthTv = Utils.findRequiredViewAsType(source, R.id.content_length_tv, "field 'lengthTv'", TextView.class);
    // Back and the checkbox row get click handlers only; the activity keeps no field for either.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131558607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_layout, "method 'onCheckClick'");
    view2131558913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.headPhotoIv = null;
    target.nicknameTv = null;
    target.genderIcon = null;
    target.checkBox = null;
    target.editText = null;
    target.btn = null;
    target.skillRating = null;
    target.serviceRating = null;
    target.speedRating = null;
    target.lengthTv = null;

    // The forwarders capture the activity, so removing them stops the views from calling into, or
    // holding on to, the activity after unbind.
    view2131558629.setOnClickListener(null);
    view2131558629 = null;
    view2131558701.setOnClickListener(null);
    view2131558701 = null;
    view2131558607.setOnClickListener(null);
    view2131558607 = null;
    view2131558913.setOnClickListener(null);
    view2131558913 = null;
  }
}
