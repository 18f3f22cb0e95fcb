/*
 * View contract for the about-us screen, adding nothing to BaseView.
 */
package com.valrono.mastermarket.module.mine.MineSet.AboutUs;

import com.valrono.mastermarket.base.BaseView;

public interface IAboutUs extends BaseView {
}
