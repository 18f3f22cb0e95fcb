/*
 * Fetches one page of the current user's trade records and delivers it to the view. The request
 * runs on the IO scheduler, and the result is observed on the main thread. The subscription is
 * added to mSubscriptions. The cursor value decides which view callback receives the page.
 */
package com.valrono.mastermarket.module.myWallet.TransactionRecord;

import android.content.Context;
import android.text.TextUtils;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.TradeRecordsBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransactionRecordPresenter extends BasePresenter<ITransactionRecord> {
    public TransactionRecordPresenter(Context context, ITransactionRecord iView) {
        super(context, iView);
    }

    /**
     * The user id comes from UserInfoCache. lastId and the literal "10" are passed through to
     * getTradeRecords unchanged.
     */
    public void loadTransaction(final String lastId){
        mSubscriptions.add(NetWork.getAccountApi().getTradeRecords(UserInfoCache.getInstance().getUserInfo().getUserId(),lastId,"10")
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TradeRecordsBean>() {
                    // Connection failures are ignored, so the view gets no callback and any
                    // refresh or load-more spinner keeps running.
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        // Business errors only show the server message and do not notify the view.
                        ToastUtil.showCenterToast(msg);
                    }

                    @Override
                    public void onNext(TradeRecordsBean tradeRecordsBean) {
                        // The final lastId parameter is captured when the call is made. "0" means
                        // a first page or a refresh and goes to setTradeRecords. Any other cursor
                        // goes to addTradeRecords.
                        if (TextUtils.equals(lastId,"0")){
                            iView.setTradeRecords(tradeRecordsBean);
                        }else {
                            iView.addTradeRecords(tradeRecordsBean);
                        }
                    }
                }));
    }
}
