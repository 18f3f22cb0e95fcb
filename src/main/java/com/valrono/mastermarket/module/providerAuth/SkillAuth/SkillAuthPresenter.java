/*
 * Presenter for the rules screen. It only hands the context and view to BasePresenter and sends no
 * requests.
 */
package com.valrono.mastermarket.module.providerAuth.SkillAuth;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;

public class SkillAuthPresenter extends BasePresenter<ISkillAuth> {

    public SkillAuthPresenter(Context context, ISkillAuth iView) {
        super(context, iView);
    }
}
