/*
 * Sends an order comment to the order API and reports the result to the bound view. The request
 * runs on the io scheduler and its callbacks on the Android main thread, so the view may update
 * widgets directly.
 */
package com.valrono.mastermarket.module.orderComment;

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

public class OrderCommentPresenter extends BasePresenter<IOrderCommentView> {

    public OrderCommentPresenter(Context context, IOrderCommentView iView) {
        super(context, iView);
    }

    /**
     * A connection failure shows a fixed network-error string. A business error passes the server
     * message through and drops the code. An emitted value counts as success.
     */
    public void comment(String urerId, String orderId, String content, int skillScore, int serviceScore, int speedScore, int anonymous) {
        Subscription subscription = NetWork.getOrderApi().comment(urerId, orderId, content, skillScore, serviceScore, speedScore, anonymous)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {
                        iView.commentError(context.getString(R.string.network_error2));
                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.commentError(msg);
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        iView.commentSuccess();
                    }
                });
        // Kept in the inherited mSubscriptions collection together with the presenter's other
        // subscriptions.
        mSubscriptions.add(subscription);
    }
}
