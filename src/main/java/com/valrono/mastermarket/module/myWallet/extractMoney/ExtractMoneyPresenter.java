/*
 * Sends a withdrawal request for the current user and reports the result to the view. The request
 * runs on an IO thread and is unwrapped by HttpResultFunc, and its result is delivered on the main
 * thread. A business error shows the server's message, while success shows a toast and calls
 * extractSuccess.
 */
package com.valrono.mastermarket.module.myWallet.extractMoney;

import android.content.Context;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExtractMoneyPresenter extends BasePresenter<IExtractMoney> {

    public ExtractMoneyPresenter(Context context, IExtractMoney iView) {
        super(context, iView);
    }

    /**
     * 提现
     */
    public void extractMoney(String zfbAccount, String zfbName, String moneyNum, String password) {
        // The subscription is added to mSubscriptions held by the base presenter. The user id
        // comes from UserInfoCache, and the constant "1" is sent as given.
        mSubscriptions.add(NetWork.getAccountApi()
                .drawCash(UserInfoCache.getInstance().getUserInfo().getUserId(), moneyNum, "1", zfbAccount, zfbName, password)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFunc<NullBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        // Shows the server's message and keeps the screen open, so the user can
                        // edit the fields and try again.
                        ToastUtil.showCenterToast(msg);
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        ToastUtil.showCenterToast(R.string.withdrawals_success);
                        // The success toast is shown first, then the view closes itself.
                        iView.extractSuccess();
                    }
                }));
    }
}
