/*
 * Binds and unbinds the child views of a SkillLayout for ButterKnife. The constructor finds each
 * view by id inside source and assigns it to the matching field of target. unbind sets those
 * fields back to null and can be called only once.
 */
package com.valrono.mastermarket.module.providerPage.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class SkillLayout_ViewBinding implements Unbinder {
  private SkillLayout target;

  @UiThread
  public SkillLayout_ViewBinding(SkillLayout target) {
    // With no separate source, the layout itself is searched, which matches ButterKnife.bind(this,
    // this) in SkillLayout.init.
    this(target, target);
  }

  @UiThread
  public SkillLayout_ViewBinding(SkillLayout target, View source) {
    this.target = target;

    // A required lookup fails with an exception that names the field if the id is missing or the
    // view has a different type.
    target.gameIconIv = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIconIv'", ImageView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameNameTv'", TextView.class);
    target.position1Tv = Utils.findRequiredViewAsType(source, R.id.position1, "field 'position1Tv'", TextView.class);
    target.position2Tv = Utils.findRequiredViewAsType(source, R.id.position2, "field 'position2Tv'", TextView.class);
    target.price1Tv = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1Tv'", TextView.class);
    target.price2Tv = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2Tv'", TextView.class);
    target.orderCountTv = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'orderCountTv'", TextView.class);
    target.scoreRating = Utils.findRequiredViewAsType(source, R.id.score_rating, "field 'scoreRating'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillLayout target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameIconIv = null;
    target.gameNameTv = null;
    target.position1Tv = null;
    target.position2Tv = null;
    target.price1Tv = null;
    target.price2Tv = null;
    target.orderCountTv = null;
    target.scoreRating = null;
  }
}
