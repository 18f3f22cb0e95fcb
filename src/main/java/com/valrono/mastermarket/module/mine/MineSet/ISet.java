/*
 * View contract for the settings screen, adding nothing to BaseView; SetActivity implements it.
 */
package com.valrono.mastermarket.module.mine.MineSet;

import com.valrono.mastermarket.base.BaseView;

public interface ISet extends BaseView {
}
