/*
 * Requests an Alipay order payload for the cached user and a given order, then hands it to AliPay
 * to run the payment. The result is reported through the IPayType passed in. The request runs on
 * the io scheduler and its callbacks run on the main thread. The Subscription is kept in the base
 * presenter's mSubscriptions.
 */
package com.valrono.mastermarket.module.order.DirectionalOrderPay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.AlipayOrderBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.pay.AliPay;
import com.valrono.mastermarket.pay.IPayType;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DirectionalOrderPayPresenter extends BasePresenter<IDirectionalOrderPay> {

    public DirectionalOrderPayPresenter(Context context, IDirectionalOrderPay view) {
        super(context, view);
    }


    public void pay(final Activity activity,String orderId, String orderType, final IPayType iPayType) {
        // HttpResultFunc unwraps the response into an AlipayOrderBean. UserInfoCache must hold a
        // logged-in user here, because getUserInfo().getUserId() is read directly.
        Subscription subscription = NetWork.getAlipayApi().getAlipayOrder(UserInfoCache.getInstance().getUserInfo().getUserId(), orderId, orderType)
                .map(new HttpResultFunc<AlipayOrderBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<AlipayOrderBean>() {
                    @Override
                    public void onNext(AlipayOrderBean alipayOrderBean) {
                        // getResult() supplies the payload AliPay runs. The fixed "order" tag is
                        // passed with it regardless of the orderType argument.
                        AliPay.aliPay(activity, alipayOrderBean.getResult(), iPayType, "order");
                    }

                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        // A business error shows the server's message as a short toast on the
                        // given activity, and the IPayType callback is not called.
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
        mSubscriptions.add(subscription);

    }

}
