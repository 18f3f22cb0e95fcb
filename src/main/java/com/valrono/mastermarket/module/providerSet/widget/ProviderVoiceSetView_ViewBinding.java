/*
 * ButterKnife binding that finds the four views by id inside the source view and assigns them to
 * the target's package-visible fields. unbind clears those fields and refuses to run twice.
 */
package com.valrono.mastermarket.module.providerSet.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class ProviderVoiceSetView_ViewBinding implements Unbinder {
  private ProviderVoiceSetView target;

  @UiThread
  public ProviderVoiceSetView_ViewBinding(ProviderVoiceSetView target) {
    // Uses the view itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public ProviderVoiceSetView_ViewBinding(ProviderVoiceSetView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another type; the quoted field
    // name labels that failure.
    target.reRecording = Utils.findRequiredViewAsType(source, R.id.tv_re_recording, "field 'reRecording'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_voice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rl_voice'", RelativeLayout.class);
    target.tv_voice_explain = Utils.findRequiredViewAsType(source, R.id.tv_voice_explain, "field 'tv_voice_explain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderVoiceSetView target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reRecording = null;
    target.tv_time = null;
    target.rl_voice = null;
    target.tv_voice_explain = null;
  }
}
