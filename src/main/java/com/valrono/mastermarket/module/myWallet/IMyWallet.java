/*
 * View contract for the wallet screen: the presenter pushes account details and trade records into
 * it.
 */
package com.valrono.mastermarket.module.myWallet;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.bean.AccountBean;
import com.valrono.mastermarket.bean.TradeRecordsBean;

public interface IMyWallet extends BaseView {

  void setWalletContent(AccountBean accountBean);

  void setTradeRecords(TradeRecordsBean tradeRecordsBean);

}
