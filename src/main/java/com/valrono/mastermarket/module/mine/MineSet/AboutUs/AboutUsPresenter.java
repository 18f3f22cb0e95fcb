/*
 * Presenter for the about-us screen that only forwards its context and view to the raw
 * BasePresenter and leaves the showLoading and dismissLoading overrides empty.
 */
package com.valrono.mastermarket.module.mine.MineSet.AboutUs;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.base.BaseView;

public class AboutUsPresenter extends BasePresenter implements IAboutUs {

    public AboutUsPresenter(Context context, BaseView iView) {
        super(context, iView);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
