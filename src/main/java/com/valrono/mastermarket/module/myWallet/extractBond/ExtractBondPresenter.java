/*
 * Sends the bond-withdrawal request for the cached user, with the already-hashed password. The
 * request runs on the IO scheduler, and the result is observed on the main thread. The
 * subscription is added to mSubscriptions. Only success reaches the view, through
 * extractBondSuccess.
 */
package com.valrono.mastermarket.module.myWallet.extractBond;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExtractBondPresenter extends BasePresenter<IExtractBond> {
    public ExtractBondPresenter(Context context, IExtractBond iView) {
        super(context, iView);
    }

    /**
     * The activity has already hashed pwd. This method passes it unchanged with the user id from
     * UserInfoCache.
     */
    public void extractBond(String pwd){
        mSubscriptions.add(NetWork.getAccountApi().drawBond(UserInfoCache.getInstance().getUserInfo().getUserId(),pwd)
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    // Connection failures are ignored, so the user gets no feedback and the
                    // password input stays hidden.
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        // Business errors show the server message only.
                        ToastUtil.showCenterToast(msg);
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        // The NullBean payload is not read. Reaching onNext alone counts as
                        // success.
                        iView.extractBondSuccess();
                    }
                }));
    }
}
