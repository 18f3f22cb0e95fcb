/*
 * View contract called only when a bond withdrawal request succeeds.
 */
package com.valrono.mastermarket.module.myWallet.extractBond;

import com.valrono.mastermarket.base.BaseView;

public interface IExtractBond extends BaseView {
    void extractBondSuccess();
}
