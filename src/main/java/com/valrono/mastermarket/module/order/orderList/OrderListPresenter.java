/*
 * Fetches one page of orders on an IO thread, unwraps the reply and maps it into OrderInfo rows,
 * then hands them to the view on the main thread. The cursor argument decides what happens. An
 * empty pageLastId means a first-page load, so results replace the list and connection failures go
 * to netError. Otherwise results are appended and a failure becomes a toast message. Each
 * subscription is added to mSubscriptions, which the base presenter holds.
 */
package com.valrono.mastermarket.module.order.orderList;

import android.content.Context;
import android.text.TextUtils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.OrderListData;
import com.valrono.mastermarket.module.order.orderList.mapper.OrderListMapper;
import com.valrono.mastermarket.module.order.orderList.model.OrderInfo;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListPresenter extends BasePresenter<IOrderListView> {

    public OrderListPresenter(Context context, IOrderListView iOrderListView) {
        super(context, iOrderListView);
    }

    public void getOrderList(String userId, String orderGroupCode, String pageLastId, int pageSize) {
        // HttpResultFunc runs first, so OrderListMapper receives the unwrapped OrderListData
        // rather than the raw reply.
        Subscription subscription = NetWork.getOrderApi().getByUserId(userId, orderGroupCode, pageLastId, pageSize)
                .map(new HttpResultFunc<OrderListData>())
                .map(new OrderListMapper(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<OrderInfo>>() {
                    @Override
                    protected void onConnectError() {
                        // A failed first page gets the full net-error state. A failed later page
                        // only shows a message, so the rows already listed stay in place.
                        if (TextUtils.isEmpty(pageLastId)) {
                            iView.netError();
                        } else {
                            iView.showError(context.getResources().getString(R.string.network_error2));
                        }
                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(List<OrderInfo> orderInfos) {
                        if (TextUtils.isEmpty(pageLastId)) {
                            iView.setData(orderInfos);
                        } else {
                            iView.addData(orderInfos);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
