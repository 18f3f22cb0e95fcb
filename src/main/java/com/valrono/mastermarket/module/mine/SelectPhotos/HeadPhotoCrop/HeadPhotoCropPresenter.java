/*
 * Presenter for the crop screen that only passes the context and view to BasePresenter.
 */
package com.valrono.mastermarket.module.mine.SelectPhotos.HeadPhotoCrop;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;

public class HeadPhotoCropPresenter extends BasePresenter<IHeadPhotoCrop> {

    public HeadPhotoCropPresenter(Context context, IHeadPhotoCrop iView) {
        super(context, iView);
    }
}
