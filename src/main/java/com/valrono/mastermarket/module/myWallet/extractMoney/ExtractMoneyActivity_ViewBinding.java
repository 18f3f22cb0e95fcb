/*
 * Binds the activity's nine view fields by id from a root view and clears them again in unbind.
 * Each lookup fails with an exception naming the field if its view is missing or has the wrong
 * type, so the layout must contain every id.
 */
package com.valrono.mastermarket.module.myWallet.extractMoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.myWallet.widget.PasswordInputView;

public class ExtractMoneyActivity_ViewBinding implements Unbinder {
    private ExtractMoneyActivity target;

    @UiThread
    public ExtractMoneyActivity_ViewBinding(ExtractMoneyActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole content set by
        // provideContentViewId.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtractMoneyActivity_ViewBinding(ExtractMoneyActivity target, View source) {
        this.target = target;

        // Each lookup checks both that the view exists and that it has the given class; TextView,
        // RelativeLayout and EditText must match the field types in the activity.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.zfbAccount = Utils.findRequiredViewAsType(source, R.id.et_zfb_account, "field 'zfbAccount'", EditText.class);
        target.zfbName = Utils.findRequiredViewAsType(source, R.id.et_zfb_name, "field 'zfbName'", EditText.class);
        target.extractNum = Utils.findRequiredViewAsType(source, R.id.et_extract_num, "field 'extractNum'", EditText.class);
        target.extractMoney = Utils.findRequiredViewAsType(source, R.id.tv_extract_money, "field 'extractMoney'", TextView.class);
        target.extractMoneyWarn = Utils.findRequiredViewAsType(source, R.id.tv_extract_money_warn, "field 'extractMoneyWarn'", TextView.class);
        target.allExtractMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_extract_money, "field 'allExtractMoney'", TextView.class);
        target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", PasswordInputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExtractMoneyActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the null check above catches any later call.
        this.target = null;

        target.title = null;
        target.back = null;
        target.zfbAccount = null;
        target.zfbName = null;
        target.extractNum = null;
        target.extractMoney = null;
        target.extractMoneyWarn = null;
        target.allExtractMoney = null;
        target.passwordInput = null;
    }
}
