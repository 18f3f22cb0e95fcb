package com.valrono.mastermarket.module.providerAuth.BondExplain;

import com.valrono.mastermarket.base.BaseView;

/**
 * View callback that receives a created bond order's id and fee.
 */
public interface IBondExplain extends BaseView {
    void toBondPay(String bondOrderId, String payFee);
}
