/*
 * Connects ProviderSkillActivity's annotated fields and click handlers to views in its layout, and
 * undoes that link on unbind. The one-argument constructor searches the window's decor view, while
 * the two-argument one searches a given root. Each view that has a click handler is also kept in a
 * field of its own, so unbind can detach its listener later.
 */
package com.valrono.mastermarket.module.providerSkill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

public class ProviderSkillActivity_ViewBinding implements Unbinder {
  private ProviderSkillActivity target;

  /**
   * These four fields hold the chat, order, head photo and back views, in that order, only so that
   * unbind can remove their click listeners.
   */
  private View view2131558964;

  private View view2131558609;

  private View view2131558629;

  private View view2131558607;

  @UiThread
  public ProviderSkillActivity_ViewBinding(ProviderSkillActivity target) {
    // Uses the whole window as the search root, so every id must appear somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderSkillActivity_ViewBinding(final ProviderSkillActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RefreshListView.class);
    view = Utils.findRequiredView(source, R.id.chat_btn, "field 'chatBtn' and method 'onChatClick'");
    target.chatBtn = view;
    view2131558964 = view;
    // Clicks pass through a debouncing listener, which drops repeat clicks that come too close
    // together, before they reach onChatClick.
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
    target.orderIcon = Utils.findRequiredView(source, R.id.order_icon, "field 'orderIcon'");
    target.orderText = Utils.findRequiredViewAsType(source, R.id.tv_order_text, "field 'orderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'headPhotoIv' and method 'onUserClick'");
    // The head photo is found once as a plain view for the listener, then cast to ImageView for
    // the field.
    target.headPhotoIv = Utils.castView(view, R.id.head_photo, "field 'headPhotoIv'", ImageView.class);
    view2131558629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick(p0);
      }
    });
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nicknameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'ageTv'", TextView.class);
    target.genderIv = Utils.findRequiredViewAsType(source, R.id.gender_icon, "field 'genderIv'", ImageView.class);
    target.genderContainer = Utils.findRequiredView(source, R.id.gender_container, "field 'genderContainer'");
    target.loactionTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'loactionTv'", TextView.class);
    target.orderCountTv = Utils.findRequiredViewAsType(source, R.id.coder_count, "field 'orderCountTv'", TextView.class);
    // The back view has no field, only a click handler.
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
    ProviderSkillActivity target = this.target;
    // A second unbind throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that the check above trips on any later call.
    this.target = null;

    target.title = null;
    target.listView = null;
    target.chatBtn = null;
    target.orderBtn = null;
    target.orderIcon = null;
    target.orderText = null;
    target.headPhotoIv = null;
    target.nicknameTv = null;
    target.ageTv = null;
    target.genderIv = null;
    target.genderContainer = null;
    target.loactionTv = null;
    target.orderCountTv = null;

    // Detaching the listeners drops the references these views hold back to the activity.
    view2131558964.setOnClickListener(null);
    view2131558964 = null;
    view2131558609.setOnClickListener(null);
    view2131558609 = null;
    view2131558629.setOnClickListener(null);
    view2131558629 = null;
    view2131558607.setOnClickListener(null);
    view2131558607 = null;
  }
}
