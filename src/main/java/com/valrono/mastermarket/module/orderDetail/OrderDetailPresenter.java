/*
 * Sends the order-detail requests for one order and reports the results to an IOrderDetailView.
 * Each public method calls one endpoint of NetWork.getOrderApi() with a user id and an order id,
 * and maps the response through HttpResultFunc. The work runs on the IO scheduler and the
 * callbacks arrive on the Android main thread. Only getOrder hands data to the view: OrderMapper
 * turns the OrderDetialData into an OrderInfo for iView.setOrder. Every method passes a business
 * error's message to iView.showError and adds its Subscription to mSubscriptions. The calls do not
 * depend on each other, so several may be in flight at once.
 */
package com.valrono.mastermarket.module.orderDetail;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.bean.OrderDetialData;
import com.valrono.mastermarket.module.orderDetail.mapper.OrderMapper;
import com.valrono.mastermarket.module.orderDetail.model.OrderInfo;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailPresenter extends BasePresenter<IOrderDetailView> {

    /**
     * Passes both arguments to BasePresenter, which supplies the context and iView fields that the
     * subscribers below read.
     */
    public OrderDetailPresenter(Context context, IOrderDetailView iView) {
        super(context, iView);
    }

    /**
     * Loads one order, so the view receives a ready-to-show OrderInfo rather than the raw
     * response.
     */
    public void getOrder(String userId, String orderId) {

        // subscribeOn applies to the whole upstream chain wherever it sits, so the request and
        // both map steps, including OrderMapper's resource lookups, run on an IO thread. observeOn
        // moves only the subscriber callbacks to the main thread, where the view may be touched.
        Subscription subscription = NetWork.getOrderApi().getOrder(userId, orderId)
                .map(new HttpResultFunc<OrderDetialData>())
                .map(new OrderMapper(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderInfo>() {
                    @Override
                    protected void onConnectError() {
                    }

                    @Override
                    protected void onBusinessError(int errorCode, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        iView.setOrder(orderInfo);
                    }
                });

        // Kept in mSubscriptions, inherited from BasePresenter, together with every other request
        // this presenter starts.
        mSubscriptions.add(subscription);
    }

    /**
     * Cancels the order with the same chain shape as getOrder but without a mapper. On success the
     * NullBean value is ignored and the view gets a fixed confirmation text through showSuccess.
     */
    public void cancleOrder(String userId, String orderId) {

        Subscription subscription = NetWork.getOrderApi().cancel(userId, orderId)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {
                    }

                    @Override
                    protected void onBusinessError(int errorCode, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(NullBean value) {
                        // The fixed text means the order was cancelled successfully.
                        iView.showSuccess("取消订单成功");
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * Asks the server to start the game for this order. A success reaches onNext, which makes no
     * view call from this presenter; only business errors are reported.
     */
    public void startGame(String userId, String orderId) {

        Subscription subscription = NetWork.getOrderApi().startGame(userId, orderId)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {
                    }

                    @Override
                    protected void onBusinessError(int errorCode, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(NullBean value) {

                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * Marks the order complete, using the same request shape and error handling as startGame.
     */
    public void complete(String userId, String orderId) {

        Subscription subscription = NetWork.getOrderApi().complete(userId, orderId)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {
                    }

                    @Override
                    protected void onBusinessError(int errorCode, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(NullBean value) {

                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * Requests a refund for the order; as in the calls above, only a business error reaches the
     * view, through showError.
     */
    public void applyRefund(String userId, String orderId) {

        Subscription subscription = NetWork.getOrderApi().applyRefund(userId, orderId)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {
                    }

                    @Override
                    protected void onBusinessError(int errorCode, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(NullBean value) {

                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * Withdraws a refund request using the same chain as applyRefund.
     */
    public void cancelRefund(String userId, String orderId) {
        Subscription subscription = NetWork.getOrderApi().cancelRefund(userId, orderId)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {
                    }

                    @Override
                    protected void onBusinessError(int errorCode, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(NullBean value) {

                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * Approves a refund. The first argument is sent as the user id exactly as in the other calls;
     * only its parameter name differs.
     */
    public void agreeRefund(String loginUserId, String orderId) {
        Subscription subscription = NetWork.getOrderApi().agreeRefund(loginUserId, orderId)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {
                    }

                    @Override
                    protected void onBusinessError(int errorCode, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(NullBean value) {

                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * Rejects a refund, mirroring agreeRefund step for step.
     */
    public void refuseRefund(String loginUserId, String orderId) {
        Subscription subscription = NetWork.getOrderApi().refuseRefund(loginUserId, orderId)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {
                    }

                    @Override
                    protected void onBusinessError(int errorCode, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(NullBean value) {

                    }
                });

        mSubscriptions.add(subscription);
    }
}
