/*
 * Runs the network calls for the identity card screen with RxJava and reports the results to
 * IIDCardAuthView on the main thread. Each call unwraps the server envelope with HttpResultFunc,
 * maps it to what the view needs and adds its Subscription to mSubscriptions from BasePresenter.
 * loadIDCard and loadInfoState feed setIDCardInfo and setInfoState. postIDCardInfo sends the
 * collected image references and answers with commitSuccess or showError.
 */
package com.valrono.mastermarket.module.providerAuth.IDCardAuth;

import android.content.Context;

import com.google.gson.Gson;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.IDCard;
import com.valrono.mastermarket.bean.IDCardData;
import com.valrono.mastermarket.bean.MinePageBean;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.ToastUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class IDCardAuthPresenter extends BasePresenter<IIDCardAuthView> {

    public IDCardAuthPresenter(Context context, IIDCardAuthView iView) {
        super(context, iView);
    }

    /**
     * A business error is shown as a toast; submit stays as it is. getIdCardInfo may yield null,
     * which setIDCardInfo accepts.
     */
    public void loadIDCard(String userId) {
        // The request and both maps run on the io scheduler, and only the results switch to the
        // main thread.
        Subscription subscription = NetWork.getUserApi().getIdCardInfo(userId)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFunc<IDCardData>())
                .map(new Func1<IDCardData, IDCard>() {
                    @Override
                    public IDCard call(IDCardData idCardData) {
                        return idCardData.getIdCardInfo();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<IDCard>() {

                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        ToastUtil.shortToast(context, msg);
                    }

                    @Override
                    public void onNext(IDCard idCard) {

                        iView.setIDCardInfo(idCard);
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * The request body is idCardData serialised as UTF-8 JSON. On a connection error the loading
     * indicator is dismissed and showError is called.
     */
    public void postIDCardInfo(IDCard idCardData, String userId) {
        // showLoading comes before the request, and each of the three callbacks below calls
        // dismissLoading first.
        iView.showLoading();
        Gson gson = new Gson();
        // By default Gson leaves out fields that are null, so image slots never set are absent
        // from the JSON.
        String jsonInfo = gson.toJson(idCardData);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonInfo);
        Subscription subscription = NetWork.getUserApi().postIDCardInfo(userId, body)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {

                    @Override
                    protected void onConnectError() {
                        iView.dismissLoading();
                        iView.showError(context.getString(R.string.network_error2));
                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.dismissLoading();
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        iView.dismissLoading();
                        iView.commitSuccess();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Reports profile completeness: true only when the page data flag equals the exact string
     * "11111111", and any other value, a null flag included, gives false. A business error goes to
     * showError, which in this screen also re-enables commit; a connection error shows nothing.
     */
    public void loadInfoState(String userId) {
        Subscription subscription = NetWork.getUserApi().minePageData(userId).
                map(new HttpResultFunc<MinePageBean>())
                .map(new Func1<MinePageBean, Boolean>() {
                    @Override
                    public Boolean call(MinePageBean minePageBean) {
                        boolean userInfoState = "11111111".equals(minePageBean.getUserPageData().getFlag());
                        return userInfoState;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Boolean>() {
                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Boolean infoState) {
                        iView.setInfoState(infoState);
                    }

                    @Override
                    protected void onConnectError() {

                    }
                });
        mSubscriptions.add(subscription);
    }

}
