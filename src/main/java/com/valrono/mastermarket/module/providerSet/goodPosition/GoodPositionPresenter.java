/*
 * Presenter for the position picker; it only passes the context and view to BasePresenter and
 * holds no logic.
 */
package com.valrono.mastermarket.module.providerSet.goodPosition;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;

public class GoodPositionPresenter extends BasePresenter<IGoodPosition> {
    public GoodPositionPresenter(Context context, IGoodPosition iGoodPosition) {
        super(context, iGoodPosition);
    }
}
