/*
 * Wires each @BindView field of ProviderImageVideoSet to the view with the matching id, and clears
 * those fields on unbind. The lookups use findRequiredViewAsType, so a missing or wrongly typed
 * view fails during binding instead of leaving a field null.
 */
package com.valrono.mastermarket.module.providerSet.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class ProviderImageVideoSet_ViewBinding implements Unbinder {
  private ProviderImageVideoSet target;

  @UiThread
  public ProviderImageVideoSet_ViewBinding(ProviderImageVideoSet target) {
    // With a single argument, the widget itself is the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public ProviderImageVideoSet_ViewBinding(ProviderImageVideoSet target, View source) {
    this.target = target;

    target.video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'video'", ImageView.class);
    target.imageOne = Utils.findRequiredViewAsType(source, R.id.iv_image_one, "field 'imageOne'", ImageView.class);
    target.imageTwo = Utils.findRequiredViewAsType(source, R.id.iv_image_two, "field 'imageTwo'", ImageView.class);
    target.imageThree = Utils.findRequiredViewAsType(source, R.id.iv_image_three, "field 'imageThree'", ImageView.class);
    target.delVideo = Utils.findRequiredViewAsType(source, R.id.iv_del_video, "field 'delVideo'", ImageView.class);
    target.delImageOne = Utils.findRequiredViewAsType(source, R.id.iv_del_image_one, "field 'delImageOne'", ImageView.class);
    target.delImageTwo = Utils.findRequiredViewAsType(source, R.id.iv_del_image_two, "field 'delImageTwo'", ImageView.class);
    target.delImageThree = Utils.findRequiredViewAsType(source, R.id.iv_del_image_three, "field 'delImageThree'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'play'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderImageVideoSet target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the widget keeps no references to its child
    // views after unbinding.
    target.video = null;
    target.imageOne = null;
    target.imageTwo = null;
    target.imageThree = null;
    target.delVideo = null;
    target.delImageOne = null;
    target.delImageTwo = null;
    target.delImageThree = null;
    target.play = null;
  }
}
