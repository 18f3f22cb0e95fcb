/*
 * Callback the presenter uses to tell the withdrawal screen that it succeeded.
 */
package com.valrono.mastermarket.module.myWallet.extractMoney;

import com.valrono.mastermarket.base.BaseView;

public interface IExtractMoney extends BaseView {

    /**
     * 提现成功
     */
    void extractSuccess();
}
