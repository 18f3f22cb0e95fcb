/*
 * Sends a user's hashed password to the account API and reports the result to IInitPasswordView.
 * The request runs on the IO scheduler and delivers its result on the main thread, so the view
 * callbacks can update widgets directly. The subscription is added to mSubscriptions from
 * BasePresenter.
 */
package com.valrono.mastermarket.module.providerAuth.passwordInit;

import android.content.Context;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InitPasswordPresenter extends BasePresenter<IInitPasswordView>{
    public InitPasswordPresenter(Context context, IInitPasswordView iView) {
        super(context, iView);
    }

    public void setDrawPassword(String userId,String pwd) {
        Subscription subscription = NetWork
                .getAccountApi()
                .setDrawPassword(userId,pwd)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    // A connection failure shows a fixed network-error string. A business error
                    // below passes the server's own message through.
                    @Override
                    protected void onConnectError() {
                        iView.setPwdError(context.getString(R.string.network_error2));
                    }

                    @Override
                    protected void onBusinessError(int errorCode, String msg) {
                        iView.setPwdError(msg);
                    }

                    // Only reaching onNext counts as success. The NullBean payload itself is
                    // ignored.
                    @Override
                    public void onNext(NullBean nullBean) {
                        iView.setPwdSuccess();
                    }

                });

        mSubscriptions.add(subscription);
    }
}
