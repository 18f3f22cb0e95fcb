/*
 * Empty presenter for the picker, passing context and view straight to BasePresenter.
 */
package com.valrono.mastermarket.module.mine.SelectPhotos;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;

public class SelectPhotosPresenter extends BasePresenter<ISelectPhotos> {
    public SelectPhotosPresenter(Context context, ISelectPhotos view) {
        super(context, view);
    }
}
