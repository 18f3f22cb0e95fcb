/*
 * Asks the server for payment data for an order and hands the result to the Alipay flow. The
 * request runs on the io scheduler, and results come back on the main thread. A business error is
 * shown as a toast. A successful reply passes the result string to AliPay.aliPay together with the
 * IPayType callback, and then asks the view to show its loading dialog. The subscription is kept
 * in mSubscriptions from BasePresenter.
 */
package com.valrono.mastermarket.module.order.OrderPay;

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

public class OrderPayPresenter extends BasePresenter<IOrderPay> {
    public OrderPayPresenter(Context context, IOrderPay iView) {
        super(context, iView);
    }
    public void loadView(String orderId) {

    }
    /**
     * The user id comes from UserInfoCache at call time, so a user must be cached before paying.
     */
    public void pay(final Activity activity ,String orderId, String orderType, final IPayType iPayType) {
        Subscription subscription = NetWork.getAlipayApi()
                .getAlipayOrder(UserInfoCache.getInstance().getUserInfo().getUserId(), orderId, orderType)
                .map(new HttpResultFunc<AlipayOrderBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<AlipayOrderBean>() {
                    @Override
                    protected void onBusinessError(int errorCode, String msg) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    public void onNext(AlipayOrderBean alipayOrderBean) {
                        // The IPayType passed in receives the payment outcome, separately from
                        // this presenter's view.
                        AliPay.aliPay(activity, alipayOrderBean.getResult() ,iPayType, "order");
                        // Loading is shown after the payment flow is launched; paySuccess or
                        // payfail on the activity dismisses it.
                        iView.showLoading();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
