/*
 * Connects ProviderPageActivity's annotated fields and click methods to the views of its layout,
 * and undoes that on unbind. The constructor looks up each view by id and stores it in the
 * activity's field. For the chat, order and back buttons it also installs a click listener that
 * forwards to the matching activity method. Those three views are kept here as well, so unbind can
 * clear their listeners. unbind nulls every bound field and listener and can run only once.
 */
package com.valrono.mastermarket.module.providerPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.providerPage.widget.SkillLayout;

public class ProviderPageActivity_ViewBinding implements Unbinder {
  private ProviderPageActivity target;

  private View view2131558964;
  private View view2131558609;
  private View view2131558607;

  @UiThread
  public ProviderPageActivity_ViewBinding(ProviderPageActivity target) {
    // With no source view given, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderPageActivity_ViewBinding(final ProviderPageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id fails here, and the quoted description names the field
    // or method in that failure.
    target.orderCountTv = Utils.findRequiredViewAsType(source, R.id.totle_order_count, "field 'orderCountTv'", TextView.class);
    target.orderIcon = Utils.findRequiredView(source, R.id.order_icon, "field 'orderIcon'");
    target.orderBtnText = Utils.findRequiredViewAsType(source, R.id.order_btn_text, "field 'orderBtnText'", TextView.class);
    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'nicknameTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'locationTv'", TextView.class);
    target.constellationTv = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'constellationTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'ageTv'", TextView.class);
    target.workTv = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'workTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_btn, "field 'chatBtn' and method 'onChatClick'");
    target.chatBtn = view;
    view2131558964 = view;
    // Clicks go through a debouncing listener, which ignores rapid repeated taps before forwarding
    // to onChatClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "field 'orderBtn' and method 'onOrderClick'");
    target.orderBtn = view;
    view2131558609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    target.kingLayout = Utils.findRequiredViewAsType(source, R.id.king_layout, "field 'kingLayout'", SkillLayout.class);
    target.lolLayout = Utils.findRequiredViewAsType(source, R.id.lol_layout, "field 'lolLayout'", SkillLayout.class);
    // The back button has no field in the activity; only its view is kept here, so unbind can
    // detach its listener.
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
    ProviderPageActivity target = this.target;
    // Guards against a second unbind: target is cleared just below, so a repeated call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderCountTv = null;
    target.orderIcon = null;
    target.orderBtnText = null;
    target.headPhoto = null;
    target.nicknameTv = null;
    target.locationTv = null;
    target.constellationTv = null;
    target.ageTv = null;
    target.workTv = null;
    target.chatBtn = null;
    target.orderBtn = null;
    target.kingLayout = null;
    target.lolLayout = null;

    // Detaching the listeners drops their references to the activity, which each anonymous
    // listener captures.
    view2131558964.setOnClickListener(null);
    view2131558964 = null;
    view2131558609.setOnClickListener(null);
    view2131558609 = null;
    view2131558607.setOnClickListener(null);
    view2131558607 = null;
  }
}
