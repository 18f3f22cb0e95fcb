/*
 * Stores three views of an OfficialNoticeActivity, the notice list, the title and the back
 * control, in its fields and nulls them in unbind(). The one-argument constructor searches the
 * window's decor view, which holds these views only once the content view is set.
 */
package com.valrono.mastermarket.module.news.OfficialNotice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

/**
 * Binds OfficialNoticeActivity's annotated views. unbind() releases them.
 */
public class OfficialNoticeActivity_ViewBinding implements Unbinder {
  private OfficialNoticeActivity target;

  @UiThread
  public OfficialNoticeActivity_ViewBinding(OfficialNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialNoticeActivity_ViewBinding(OfficialNoticeActivity target, View source) {
    this.target = target;

    // The list must be a RefreshListView at lv_official_notice, otherwise binding throws before
    // title and back are looked up.
    target.officialNoticeList = Utils.findRequiredViewAsType(source, R.id.lv_official_notice, "field 'officialNoticeList'", RefreshListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    OfficialNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.officialNoticeList = null;
    target.title = null;
    target.back = null;
  }
}
