/*
 * Empty presenter for the help screen; it only hands the context and the IAboutUs view to
 * BasePresenter.
 */
package com.valrono.mastermarket.module.mine.MineSet.UserHelp;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.module.mine.MineSet.AboutUs.IAboutUs;

public class UserHelpPresenter extends BasePresenter<IAboutUs> {
    public UserHelpPresenter(Context context, IAboutUs view) {
        super(context, view);
    }
}
