/*
 * Binds ChatActivity's views and click handlers for ButterKnife: the constructor looks up each
 * required view, stores it on the activity, and wires order_btn, close_btn and back to the
 * activity's handler methods through debouncing click listeners. unbind reverses this, clearing
 * the activity fields and the three listeners.
 */
package com.valrono.mastermarket.module.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.chat.widget.InputMenu;
import com.valrono.mastermarket.module.chat.widget.VoiceRecorderView;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners; the fields hold
   * order_btn, close_btn and back, in that order.
   */
  private View view2131558609;

  private View view2131558611;

  private View view2131558607;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // A view id missing from the layout makes the lookup fail, with the quoted field name in the
    // error.
    target.nickText = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RefreshListView.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", InputMenu.class);
    target.voiceRecorderView = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorderView'", VoiceRecorderView.class);
    view = Utils.findRequiredView(source, R.id.order_btn, "field 'orderBtn' and method 'onOrderBtnClick'");
    target.orderBtn = Utils.castView(view, R.id.order_btn, "field 'orderBtn'", TextView.class);
    view2131558609 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderBtnClick(p0);
      }
    });
    target.warningLayout = Utils.findRequiredView(source, R.id.warning_layout, "field 'warningLayout'");
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onWarningCloseBtnClick'");
    view2131558611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWarningCloseBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    view2131558607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickText = null;
    target.listView = null;
    target.inputMenu = null;
    target.voiceRecorderView = null;
    target.orderBtn = null;
    target.warningLayout = null;

    view2131558609.setOnClickListener(null);
    view2131558609 = null;
    view2131558611.setOnClickListener(null);
    view2131558611 = null;
    view2131558607.setOnClickListener(null);
    view2131558607 = null;
  }
}
