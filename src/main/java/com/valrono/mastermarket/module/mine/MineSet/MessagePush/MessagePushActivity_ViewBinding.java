/*
 * ButterKnife binding for MessagePushActivity: the constructor looks up each annotated view id
 * under a root view and assigns it to the matching package-visible field, and unbind() clears
 * those fields again. A binding is usable for one bind/unbind cycle only.
 */
package com.valrono.mastermarket.module.mine.MineSet.MessagePush;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class MessagePushActivity_ViewBinding implements Unbinder {
    private MessagePushActivity target;

    /**
     * Uses the window's decor view as the search root, so all ids in the activity's content are
     * reachable.
     */
    @UiThread
    public MessagePushActivity_ViewBinding(MessagePushActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an exception if the id is absent or the view is not of the stated
     * class; the quoted field name is used in that error message.
     */
    @UiThread
    public MessagePushActivity_ViewBinding(MessagePushActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.messageRemider = Utils.findRequiredViewAsType(source, R.id.bt_message_remider, "field 'messageRemider'", Button.class);
        target.chatMessage = Utils.findRequiredViewAsType(source, R.id.bt_chat_message, "field 'chatMessage'", Button.class);
        target.systemMessage = Utils.findRequiredViewAsType(source, R.id.bt_system_message, "field 'systemMessage'", Button.class);
        target.receiveNotice = Utils.findRequiredViewAsType(source, R.id.bt_receive_notice, "field 'receiveNotice'", Button.class);
        target.grabNotice = Utils.findRequiredViewAsType(source, R.id.bt_grab_notice, "field 'grabNotice'", Button.class);
        target.allMessage = Utils.findRequiredViewAsType(source, R.id.ll_all_message, "field 'allMessage'", LinearLayout.class);
        target.rl_receive_notice = Utils.findRequiredViewAsType(source, R.id.rl_receive_notice, "field 'rl_receive_notice'", RelativeLayout.class);
        target.rl_grab_notice = Utils.findRequiredViewAsType(source, R.id.rl_grab_notice, "field 'rl_grab_notice'", RelativeLayout.class);

    }

    /**
     * Subclasses must call this. Clearing this.target before nulling fields makes a second
     * unbind() throw instead of silently repeating.
     */
    @Override
    @CallSuper
    public void unbind() {
        MessagePushActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field drops the activity's references to its views once unbound.
        target.back = null;
        target.title = null;
        target.messageRemider = null;
        target.chatMessage = null;
        target.systemMessage = null;
        target.receiveNotice = null;
        target.grabNotice = null;
        target.allMessage = null;
        target.rl_receive_notice = null;
        target.rl_grab_notice = null;
    }
}
