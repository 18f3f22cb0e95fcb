/*
 * Submits a complaint about an order and turns the outcome into one of two view callbacks. The
 * view gets complainSuccess when the request yields a value, or complainError with a message
 * otherwise.
 */
package com.valrono.mastermarket.module.orderComplain;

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

public class ComplainPresenter extends BasePresenter<IComplainView>{

    public ComplainPresenter(Context context, IComplainView iView) {
        super(context, iView);
    }

    /**
     * Sends the complaint on an IO thread and delivers the reply on the main thread. The
     * subscription joins mSubscriptions with the presenter's other requests. Success and either
     * error kind reach the view.
     */
    public void complain(String loginUserId, String orderId, String content) {
        Subscription subscription = NetWork.getOrderApi()
                .complain(loginUserId, orderId, content)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {
                        // Connection failures show a fixed string from resources rather than any
                        // exception text, so every network fault reads the same to the user.
                        iView.complainError(context.getString(R.string.network_error2));
                    }

                    @Override
                    protected void onBusinessError(int code, String message) {
                        // Business errors pass the received message to the view unchanged, so that
                        // text is what the user sees.
                        iView.complainError(message);
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        iView.complainSuccess();
                    }
                });
        mSubscriptions.add(subscription);
    }

}
