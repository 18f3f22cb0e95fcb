/*
 * ButterKnife binder that fills the @BindView fields of ApplyProviderActivity from a view tree and
 * clears them again. The one-argument constructor binds against the activity's decor view. The
 * two-argument one looks up each id under the given source and requires every view to exist with
 * the declared type.
 */
package com.valrono.mastermarket.module.providerAuth.ApplyProvider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class ApplyProviderActivity_ViewBinding implements Unbinder {
  private ApplyProviderActivity target;

  @UiThread
  public ApplyProviderActivity_ViewBinding(ApplyProviderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyProviderActivity_ViewBinding(ApplyProviderActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.skillPhoto = Utils.findRequiredViewAsType(source, R.id.iv_skill_photo, "field 'skillPhoto'", ImageView.class);
    target.skillExamplepic = Utils.findRequiredViewAsType(source, R.id.iv_skill_examplepic, "field 'skillExamplepic'", ImageView.class);
    target.serviceArea = Utils.findRequiredViewAsType(source, R.id.sp_service_area, "field 'serviceArea'", Spinner.class);
    target.gameNickName = Utils.findRequiredViewAsType(source, R.id.et_game_nickname, "field 'gameNickName'", EditText.class);
    target.comitInfo = Utils.findRequiredViewAsType(source, R.id.tv_comit_info, "field 'comitInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyProviderActivity target = this.target;
    // unbind may succeed only once: the stored target is nulled before the fields are cleared, so
    // a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views once unbinding is
    // done.
    target.title = null;
    target.back = null;
    target.skillPhoto = null;
    target.skillExamplepic = null;
    target.serviceArea = null;
    target.gameNickName = null;
    target.comitInfo = null;
  }
}
