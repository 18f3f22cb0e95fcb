package com.valrono.mastermarket.module.mine.MineSet.WelcomePage;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;

/**
 * Holds no logic of its own; it only passes context and view to BasePresenter.
 */
public class WelcomePagePresenter extends BasePresenter<IWelcomePage> {
    public WelcomePagePresenter(Context context, IWelcomePage view) {
        super(context, view);
    }
}
