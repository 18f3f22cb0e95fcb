/*
 * Wires OrderComplainActivity's bound fields and click handlers to the views of its layout, and
 * undoes that in unbind. The constructor looks up each required view by id, assigns the fields and
 * attaches click listeners for the send and back views. unbind nulls the fields and detaches those
 * listeners.
 */
package com.valrono.mastermarket.module.orderComplain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.FlowLayout;

public class OrderComplainActivity_ViewBinding implements Unbinder {
  private OrderComplainActivity target;

  /**
   * Kept so unbind can remove the click listeners; the first holds the send button and the second
   * holds the back view.
   */
  private View view2131558701;
  private View view2131558607;

  @UiThread
  public OrderComplainActivity_ViewBinding(OrderComplainActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderComplainActivity_ViewBinding(final OrderComplainActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headPhotoIv = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhotoIv'", ImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nicknameTv'", TextView.class);
    target.genderIcon = Utils.findRequiredViewAsType(source, R.id.gender_icon, "field 'genderIcon'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    // The send button is both a field and a click target, so it is looked up once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onCommitClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131558701 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, which works alongside
    // onCommitClick disabling the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.lengthTv = Utils.findRequiredViewAsType(source, R.id.content_length_tv, "field 'lengthTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131558607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderComplainActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.headPhotoIv = null;
    target.nicknameTv = null;
    target.genderIcon = null;
    target.editText = null;
    target.btn = null;
    target.flowLayout = null;
    target.lengthTv = null;

    view2131558701.setOnClickListener(null);
    view2131558701 = null;
    view2131558607.setOnClickListener(null);
    view2131558607 = null;
  }
}
