/*
 * Binds nineteen child views of the password pad to its fields and clears them in unbind. These
 * are the text views tv_colse and tv_one through tv_six, ten digit buttons btn_0 to btn_9, the
 * RelativeLayout btn_del and the ImageButton ib_del. Every lookup is required, so the pad's layout
 * must contain each id with the matching type. Unbind works only once.
 */
package com.valrono.mastermarket.module.myWallet.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class PasswordInputView_ViewBinding implements Unbinder {
    private PasswordInputView target;

    @UiThread
    public PasswordInputView_ViewBinding(PasswordInputView target) {
        // The pad is itself the root, so lookups only search its own children.
        this(target, target);
    }

    @UiThread
    public PasswordInputView_ViewBinding(PasswordInputView target, View source) {
        this.target = target;

        // A missing id or a wrong view class makes the lookup throw, with the quoted field name in
        // the message.
        target.tv_colse = Utils.findRequiredViewAsType(source, R.id.tv_colse, "field 'tv_colse'", TextView.class);
        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
        target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
        target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
        target.tv_four = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tv_four'", TextView.class);
        target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
        target.tv_six = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tv_six'", TextView.class);
        // The ten digit keys are bound as Button, so the layout must declare each of them as a
        // Button or a subclass.
        target.btn_1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn_1'", Button.class);
        target.btn_2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn_2'", Button.class);
        target.btn_3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn_3'", Button.class);
        target.btn_4 = Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btn_4'", Button.class);
        target.btn_5 = Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'btn_5'", Button.class);
        target.btn_6 = Utils.findRequiredViewAsType(source, R.id.btn_6, "field 'btn_6'", Button.class);
        target.btn_7 = Utils.findRequiredViewAsType(source, R.id.btn_7, "field 'btn_7'", Button.class);
        target.btn_8 = Utils.findRequiredViewAsType(source, R.id.btn_8, "field 'btn_8'", Button.class);
        target.btn_9 = Utils.findRequiredViewAsType(source, R.id.btn_9, "field 'btn_9'", Button.class);
        target.btn_0 = Utils.findRequiredViewAsType(source, R.id.btn_0, "field 'btn_0'", Button.class);
        // btn_del is bound as a RelativeLayout, not a Button, so its field type must match that.
        target.btn_del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btn_del'", RelativeLayout.class);
        target.ib_del = Utils.findRequiredViewAsType(source, R.id.ib_del, "field 'ib_del'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordInputView target = this.target;
        // Throws on a second unbind, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the pad's references to its child views after
        // unbinding.
        target.tv_colse = null;
        target.tv_one = null;
        target.tv_two = null;
        target.tv_three = null;
        target.tv_four = null;
        target.tv_five = null;
        target.tv_six = null;
        target.btn_1 = null;
        target.btn_2 = null;
        target.btn_3 = null;
        target.btn_4 = null;
        target.btn_5 = null;
        target.btn_6 = null;
        target.btn_7 = null;
        target.btn_8 = null;
        target.btn_9 = null;
        target.btn_0 = null;
        target.btn_del = null;
        target.ib_del = null;
    }
}
