/*
 * Loads the data for the wallet screen by firing two independent network requests for the cached
 * user's id: one for account info and one for trade records. Each request runs on the IO
 * scheduler, is unwrapped by HttpResultFunc, and is delivered on the Android main thread to the
 * matching view setter. The two subscriptions share no state and have no ordering, so either view
 * callback may arrive first. Both are added to mSubscriptions.
 */
package com.valrono.mastermarket.module.myWallet;

import android.content.Context;
import android.widget.Toast;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.AccountBean;
import com.valrono.mastermarket.bean.TradeRecordsBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyWalletPresenter extends BasePresenter<IMyWallet> {
    public MyWalletPresenter(Context context, IMyWallet iView) {
        super(context, iView);
    }

    /**
     * Needs UserInfoCache to hold a logged-in user, because the user id is read directly from it.
     * Business errors show the server message as a centered toast, and connection errors are
     * ignored silently.
     */
    public void loadAccountContent() {
        mSubscriptions.add(NetWork.getAccountApi().getAccount(UserInfoCache.getInstance().getUserInfo().getUserId()).map(new HttpResultFunc<AccountBean>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<AccountBean>() {
            @Override
            protected void onConnectError() {
            }

            @Override
            protected void onBusinessError(int code, String msg) {
                ToastUtil.showCenterToast(msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(AccountBean accountBean) {
                iView.setWalletContent(accountBean);
            }
        }));

        // Sends the fixed arguments "0" and "10" with the user id. Business errors here use a
        // plain short Toast on the presenter's context, not ToastUtil.
        mSubscriptions.add(NetWork.getAccountApi().getTradeRecords(UserInfoCache.getInstance().getUserInfo().getUserId(), "0", "10").map(new HttpResultFunc<TradeRecordsBean>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<TradeRecordsBean>() {
            @Override
            protected void onConnectError() {

            }

            @Override
            protected void onBusinessError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(TradeRecordsBean tradeRecordsBean) {
                iView.setTradeRecords(tradeRecordsBean);
            }
        }));
    }
}
