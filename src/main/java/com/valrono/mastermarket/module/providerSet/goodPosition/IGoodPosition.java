/*
 * View contract for the position picker, adding nothing to BaseView.
 */
package com.valrono.mastermarket.module.providerSet.goodPosition;

import com.valrono.mastermarket.base.BaseView;

public interface IGoodPosition extends BaseView {
}
