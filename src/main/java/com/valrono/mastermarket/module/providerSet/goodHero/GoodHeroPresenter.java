/*
 * Presenter for the hero picker; it only hands the context and view to BasePresenter and adds no
 * logic.
 */
package com.valrono.mastermarket.module.providerSet.goodHero;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;

public class GoodHeroPresenter extends BasePresenter<IGoodHero> {
    public GoodHeroPresenter(Context context, IGoodHero iGoodHero) {
        super(context, iGoodHero);
    }
}
