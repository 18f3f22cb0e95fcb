/*
 * Marker view contract for the welcome pager, adding nothing to BaseView.
 */
package com.valrono.mastermarket.module.mine.MineSet.WelcomePage;

import com.valrono.mastermarket.base.BaseView;

public interface IWelcomePage extends BaseView {
}
