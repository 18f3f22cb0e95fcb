/*
 * Connects `MineFragment`'s nine view fields to views in a layout and releases them again. The
 * constructor looks up each view by id in the given root, requires it to exist and have the named
 * type, and assigns it to the matching field. `unbind` nulls all the fields and may run only once
 * per binding.
 */
package com.valrono.mastermarket.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        // Keeps the fragment so that `unbind` clears the same fields it filled.
        this.target = target;

        // The quoted description names the field in the error raised when a view is missing or has
        // a different type.
        target.rlWallet = Utils.findRequiredViewAsType(source, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nickName'", TextView.class);
        target.headPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'headPhoto'", ImageView.class);
        target.sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'sum'", TextView.class);
        target.tvManito = Utils.findRequiredViewAsType(source, R.id.tv_manito, "field 'tvManito'", TextView.class);
        target.rlManito = Utils.findRequiredViewAsType(source, R.id.rl_manito, "field 'rlManito'", RelativeLayout.class);
        target.rlSet = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
        target.rlContactService = Utils.findRequiredViewAsType(source, R.id.rl_contact_service, "field 'rlContactService'", RelativeLayout.class);
        target.newManito = Utils.findRequiredViewAsType(source, R.id.iv_new_manito, "field 'newManito'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second call finds `target` already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing `target` first makes any repeat call fail, and nulling each field drops the
        // fragment's references to the views.
        this.target = null;

        target.rlWallet = null;
        target.nickName = null;
        target.headPhoto = null;
        target.sum = null;
        target.tvManito = null;
        target.rlManito = null;
        target.rlSet = null;
        target.rlContactService = null;
        target.newManito = null;
    }
}
