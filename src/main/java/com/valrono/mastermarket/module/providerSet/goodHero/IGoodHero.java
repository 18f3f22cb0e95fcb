/*
 * View contract for the hero picker, adding nothing to BaseView.
 */
package com.valrono.mastermarket.module.providerSet.goodHero;

import com.valrono.mastermarket.base.BaseView;

public interface IGoodHero extends BaseView {
}
