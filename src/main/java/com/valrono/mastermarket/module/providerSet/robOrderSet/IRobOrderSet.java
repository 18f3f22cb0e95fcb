/*
 * View contract for the rank picker, adding nothing to BaseView.
 */
package com.valrono.mastermarket.module.providerSet.robOrderSet;

import com.valrono.mastermarket.base.BaseView;

public interface IRobOrderSet extends BaseView {
}
