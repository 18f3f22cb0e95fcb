/*
 * View contract for the bond payment screen; adds nothing to BaseView.
 */
package com.valrono.mastermarket.module.providerAuth.BondPay;

import com.valrono.mastermarket.base.BaseView;

public interface IBondPay extends BaseView {

}
