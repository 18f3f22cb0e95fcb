/*
 * Fetches a payment order from the server for a bond order and hands its result string, with the
 * caller's IPayType, to AliPay.aliPay. The request runs on an IO thread and its results are
 * delivered on the main thread. A business error is shown as a short toast on the given activity.
 * Each Subscription is kept in mSubscriptions.
 */
package com.valrono.mastermarket.module.providerAuth.BondPay;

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

public class BondPayPresenter extends BasePresenter<IBondPay> {

    public BondPayPresenter(Context context, IBondPay iView) {
        super(context, iView);
    }

    /**
     * orderNo and type are sent to getAlipayOrder along with the cached user id. The activity must
     * stay usable until the response arrives, because both onNext and onBusinessError use it.
     */
    public void pay(final Activity activity, String orderNo, String type, final IPayType iPayType) {
        String userId = UserInfoCache.getInstance().getUserInfo().getUserId();
        Subscription subscription = NetWork.getAlipayApi().getAlipayOrder(userId, orderNo, type)
                .map(new HttpResultFunc<AlipayOrderBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<AlipayOrderBean>() {
                    @Override
                    public void onNext(AlipayOrderBean alipay) {
                        // The last argument is the literal "bond_order", not the type parameter
                        // sent to the server.
                        AliPay.aliPay(activity, alipay.getResult(), iPayType, "bond_order");
                    }
                    @Override
                    protected void onConnectError() {

                    }
                    @Override
                    protected void onBusinessError(int code, String msg) {
                        // The server's msg is shown as-is, without a generic fallback.
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });

        mSubscriptions.add(subscription);
    }

}
