/*
 * Connects IDCardAuthActivity to its layout with ButterKnife. The constructor looks up each
 * required view in source, assigns six view fields on the activity and attaches debouncing click
 * listeners that forward to the activity's @OnClick methods. The nine view fields here keep the
 * clicked views so unbind can detach their listeners later. unbind may run only once: a second
 * call throws IllegalStateException, and after it the activity's bound fields are null.
 */
package com.valrono.mastermarket.module.providerAuth.IDCardAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class IDCardAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private IDCardAuthActivity target;

  /**
   * Each of the nine fields holds a view that got a click listener. The fields for card_img_zm,
   * card_img_bm, card_img_sc and commit_btn also feed activity fields; the three example images,
   * info_auth_btn and back only get listeners.
   */
  private View view2131558719;

  private View view2131558720;

  private View view2131558721;

  private View view2131558727;

  private View view2131558724;

  private View view2131558725;

  private View view2131558726;

  private View view2131558714;

  private View view2131558607;

  /**
   * Binds against the activity's whole decor view, so every looked-up id must exist in the content
   * the activity has set.
   */
  @UiThread
  public IDCardAuthActivity_ViewBinding(IDCardAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is absent, naming the field or method from its description
   * string, and castView fails when the view is not of the expected class.
   * DebouncingOnClickListener helps keep a fast double tap from reaching a handler such as
   * onCommitClick twice.
   */
  @UiThread
  public IDCardAuthActivity_ViewBinding(final IDCardAuthActivity target, View source) {
    this.target = target;

    View view;
    target.infoStateTV = Utils.findRequiredViewAsType(source, R.id.info_state_tv, "field 'infoStateTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_img_zm, "field 'IDCardZmIv' and method 'onZmImageClick'");
    target.IDCardZmIv = Utils.castView(view, R.id.card_img_zm, "field 'IDCardZmIv'", ImageView.class);
    view2131558719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZmImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_img_bm, "field 'IDCardBmIv' and method 'onBmImageClick'");
    target.IDCardBmIv = Utils.castView(view, R.id.card_img_bm, "field 'IDCardBmIv'", ImageView.class);
    view2131558720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBmImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_img_sc, "field 'IDCardScIv' and method 'onScImageClick'");
    target.IDCardScIv = Utils.castView(view, R.id.card_img_sc, "field 'IDCardScIv'", ImageView.class);
    view2131558721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onCommitClick'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
    view2131558727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ex_card_img_zm, "method 'onExZmImageClick'");
    view2131558724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExZmImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ex_card_img_bm, "method 'onExBmImageClick'");
    view2131558725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExBmImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ex_card_img_sc, "method 'onExScImageClick'");
    view2131558726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExScImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_auth_btn, "method 'onSetInfoBtnClick'");
    view2131558714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetInfoBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131558607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  /**
   * Clears the target first so a second call fails fast, then nulls the six activity fields and
   * removes all nine listeners so the views stop referring to the activity; overrides must call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    IDCardAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoStateTV = null;
    target.IDCardZmIv = null;
    target.IDCardBmIv = null;
    target.IDCardScIv = null;
    target.commitBtn = null;
    target.title = null;

    view2131558719.setOnClickListener(null);
    view2131558719 = null;
    view2131558720.setOnClickListener(null);
    view2131558720 = null;
    view2131558721.setOnClickListener(null);
    view2131558721 = null;
    view2131558727.setOnClickListener(null);
    view2131558727 = null;
    view2131558724.setOnClickListener(null);
    view2131558724 = null;
    view2131558725.setOnClickListener(null);
    view2131558725 = null;
    view2131558726.setOnClickListener(null);
    view2131558726 = null;
    view2131558714.setOnClickListener(null);
    view2131558714 = null;
    view2131558607.setOnClickListener(null);
    view2131558607 = null;
  }
}
