/*
 * View contract through which the transaction-record presenter hands a loaded page of trade
 * records to the screen.
 */
package com.valrono.mastermarket.module.myWallet.TransactionRecord;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.bean.TradeRecordsBean;

public interface ITransactionRecord extends BaseView {
    void setTradeRecords(TradeRecordsBean tradeRecordsBean);
    void addTradeRecords(TradeRecordsBean tradeRecordsBean);
}
