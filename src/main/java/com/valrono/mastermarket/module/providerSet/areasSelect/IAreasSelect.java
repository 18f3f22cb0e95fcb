/*
 * View contract for the area picker, declaring nothing beyond BaseView.
 */
package com.valrono.mastermarket.module.providerSet.areasSelect;

import com.valrono.mastermarket.base.BaseView;

public interface IAreasSelect extends BaseView {
}
