/*
 * Requests a bond order number for the cached user on an IO thread and hands the order id and fee
 * to the view on the main thread. Each request's Subscription is kept in mSubscriptions, inherited
 * from BasePresenter.
 */
package com.valrono.mastermarket.module.providerAuth.BondExplain;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.BondOrderBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BondExplainPresenter extends BasePresenter<IBondExplain>{

    public BondExplainPresenter(Context context, IBondExplain iView) {
        super(context, iView);
    }

    public void createBondOrder(){
        // Assumes UserInfoCache already holds user info; the id is read at call time, not when the
        // presenter is built.
        String userid = UserInfoCache.getInstance().getUserInfo().getUserId();
        // HttpResultFunc unwraps the getOrderNum response into a BondOrderBean before it reaches
        // onNext.
        Subscription subscription = NetWork.getAccountApi().getOrderNum(userid).map(new HttpResultFunc<BondOrderBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BondOrderBean>() {
                    @Override
                    public void onNext(BondOrderBean bond) {
                        // Only orderInfo's bondOrderId and payFee are used; both are forwarded as
                        // strings.
                        iView.toBondPay(bond.getOrderInfo().getBondOrderId(), bond.getOrderInfo().getPayFee());
                    }
                    @Override
                    protected void onConnectError() {

                    }
                    @Override
                    protected void onBusinessError(int code, String msg) {

                    }
        });
        mSubscriptions.add(subscription);
    }
}
