/*
 * Connects each SkillHeader view field to the view with the matching id inside a source view, and
 * routes the voice button's clicks to SkillHeader.onVoiceClick. unbind reverses this: it nulls
 * every field and removes the click listener, and it may be called only once per binding. A
 * binding must be built on the main thread, after the views it looks up have been inflated.
 */
package com.valrono.mastermarket.module.providerSkill.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class SkillHeader_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind rejects a second call.
   */
  private SkillHeader target;

  /**
   * Kept apart from target.voiceBtn so the listener can still be removed after the target's fields
   * have been cleared.
   */
  private View voiceBtnView;

  @UiThread
  public SkillHeader_ViewBinding(SkillHeader target) {
    // SkillHeader inflates its layout into itself, so the header is both the object that receives
    // the fields and the root that is searched.
    this(target, target);
  }

  @UiThread
  public SkillHeader_ViewBinding(final SkillHeader target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has a different type. The description
    // string names the field in that error.
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pager_view, "field 'pagerView'", SkillPagerView.class);
    view = Utils.findRequiredView(source, R.id.voice_btn, "field 'voiceBtn' and method 'onVoiceClick'");
    target.voiceBtn = view;
    voiceBtnView = view;
    // The debouncing listener drops any click that arrives before the main thread has run the
    // re-enable posted by the previous click, so a fast double tap reaches onVoiceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClick(p0);
      }
    });
    target.voiceLengthTv = Utils.findRequiredViewAsType(source, R.id.tv_voice_length, "field 'voiceLengthTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign, "field 'signTv'", TextView.class);
    target.gameIconIv = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIconIv'", ImageView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameNameTv'", TextView.class);
    target.position1Tv = Utils.findRequiredViewAsType(source, R.id.position1, "field 'position1Tv'", TextView.class);
    target.position2Tv = Utils.findRequiredViewAsType(source, R.id.position2, "field 'position2Tv'", TextView.class);
    target.price1Tv = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1Tv'", TextView.class);
    target.price2Tv = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2Tv'", TextView.class);
    target.heroIcon1 = Utils.findRequiredViewAsType(source, R.id.hero_icon1, "field 'heroIcon1'", ImageView.class);
    target.heroNameTv1 = Utils.findRequiredViewAsType(source, R.id.hero_name1, "field 'heroNameTv1'", TextView.class);
    target.heroIcon2 = Utils.findRequiredViewAsType(source, R.id.hero_icon2, "field 'heroIcon2'", ImageView.class);
    target.heroNameTv2 = Utils.findRequiredViewAsType(source, R.id.hero_name2, "field 'heroNameTv2'", TextView.class);
    target.heroIcon3 = Utils.findRequiredViewAsType(source, R.id.hero_icon3, "field 'heroIcon3'", ImageView.class);
    target.heroNameTv3 = Utils.findRequiredViewAsType(source, R.id.hero_name3, "field 'heroNameTv3'", TextView.class);
    target.scoreRating = Utils.findRequiredViewAsType(source, R.id.score_rating, "field 'scoreRating'", RatingBar.class);
    target.skillRating = Utils.findRequiredViewAsType(source, R.id.skill_rating, "field 'skillRating'", RatingBar.class);
    target.serviceRating = Utils.findRequiredViewAsType(source, R.id.service_rating, "field 'serviceRating'", RatingBar.class);
    target.speedRating = Utils.findRequiredViewAsType(source, R.id.speed_rating, "field 'speedRating'", RatingBar.class);
    target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_totle_count, "field 'commentCountTv'", TextView.class);
    target.topCountTv = Utils.findRequiredViewAsType(source, R.id.tv_top_count, "field 'topCountTv'", TextView.class);
    target.middleCountTv = Utils.findRequiredViewAsType(source, R.id.tv_middle_count, "field 'middleCountTv'", TextView.class);
    target.badCountTv = Utils.findRequiredViewAsType(source, R.id.tv_bad_count, "field 'badCountTv'", TextView.class);
    target.orderCountTv = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'orderCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field into a local lets the method clear this.target early while still reaching
    // the header's fields.
    SkillHeader target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing it before the fields makes any later unbind fail with the exception above.
    this.target = null;

    target.pagerView = null;
    target.voiceBtn = null;
    target.voiceLengthTv = null;
    target.signTv = null;
    target.gameIconIv = null;
    target.gameNameTv = null;
    target.position1Tv = null;
    target.position2Tv = null;
    target.price1Tv = null;
    target.price2Tv = null;
    target.heroIcon1 = null;
    target.heroNameTv1 = null;
    target.heroIcon2 = null;
    target.heroNameTv2 = null;
    target.heroIcon3 = null;
    target.heroNameTv3 = null;
    target.scoreRating = null;
    target.skillRating = null;
    target.serviceRating = null;
    target.speedRating = null;
    target.commentCountTv = null;
    target.topCountTv = null;
    target.middleCountTv = null;
    target.badCountTv = null;
    target.orderCountTv = null;

    // The anonymous listener holds the header, so removing it ends the button's reference back to
    // the header.
    voiceBtnView.setOnClickListener(null);
    voiceBtnView = null;
  }
}
