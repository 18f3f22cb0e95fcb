/*
 * Presenter for the settings screen that holds only the context and view given to BasePresenter.
 */
package com.valrono.mastermarket.module.mine.MineSet;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;

public class SetPresenter extends BasePresenter<ISet> {



    public SetPresenter(Context context, ISet iView) {
        super(context, iView);
    }
}
