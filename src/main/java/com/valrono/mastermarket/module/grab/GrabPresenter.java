/*
 * Runs the two network calls of the grab screen and reports each outcome to IGrabView. Both
 * requests run on an IO thread and deliver on the Android main thread, so the view callbacks can
 * touch the UI directly. Each Subscription is added to mSubscriptions from BasePresenter. getGrabs
 * turns the order-list reply into display rows with GrabOrderMapper, and grab claims one order by
 * its id.
 */
package com.valrono.mastermarket.module.grab;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.bean.OrderListData;
import com.valrono.mastermarket.module.grab.mapper.GrabOrderMapper;
import com.valrono.mastermarket.module.grab.model.GrabOrder;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GrabPresenter extends BasePresenter<IGrabView> {

    public GrabPresenter(Context context, IGrabView iView) {
        super(context, iView);
    }

    public void getGrabs(String loginUserId) {
        // HttpResultFunc unwraps the reply to its OrderListData before GrabOrderMapper builds the
        // rows. Both map steps come before observeOn, so the mapping also runs on the IO thread.
        Subscription subscription = NetWork.getOrderApi().getNoGrabs(loginUserId).map(new HttpResultFunc<OrderListData>())
                .map(new GrabOrderMapper(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<GrabOrder>>() {
                    @Override
                    protected void onConnectError() {
                        // RxSubscriber splits failures into connection errors and business errors;
                        // a connection error shows the error view, and a business error shows a
                        // toast with the server message.
                        iView.netError();
                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(List<GrabOrder> grabOrders) {
                        iView.setOrders(grabOrders);
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void grab(String loginUserId, final String orderId) {
        // orderId is final so that the success callback can hand the same id back to the view.
        Subscription subscription = NetWork.getOrderApi().grab(loginUserId, orderId)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.grabError(msg);
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        // NullBean carries no data; reaching onNext is what signals that the grab
                        // succeeded.
                        iView.grabSuccess(orderId);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
