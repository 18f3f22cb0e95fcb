/*
 * Loads and updates the profile shown by the IMineData view over the user API with RxJava, running
 * requests on the IO scheduler and delivering results on the main thread. A load stores the
 * returned UserInfoBean in UserInfoCache and pushes its fields to setView. An update posts the
 * parameter map and on success calls saveSuccess, which in the activity starts another load. Each
 * subscription is added to mSubscriptions held by BasePresenter.
 */
package com.valrono.mastermarket.module.mine.MineData;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.bean.UserInfoBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.ToastUtil;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineDataPresenter extends BasePresenter<IMineData> {

    public MineDataPresenter(Context context, IMineData iView) {
        super(context, iView);
    }
    public void loadMineDataContent() {
        // The user id comes from the cache and HttpResultFunc maps the response to the
        // UserInfoBean; connection and business errors leave the view as it was.
        Subscription subscription = NetWork.getUserApi().UserInfo(UserInfoCache.getInstance().
                getUserInfo().getUserId())
                .map(new HttpResultFunc<UserInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<UserInfoBean>() {
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        // Caching before setView lets the name and autograph screens receive the
                        // values just loaded.
                        UserInfoCache.getInstance().setUserInfoBean(userInfoBean);
                        UserInfoBean.MineUserInfo info = userInfoBean.getUserInfo();
                        iView.setView(info.getHeaderImg(), info.getNickName(), info.getEscapeGender(),
                                info.getAge(), info.getConstellation(), info.getMood(), info.getProfession(),
                                info.getAddress(), info.getListTags());
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void setData(Map<String,String> params) {
        Subscription subscription = NetWork.getUserApi().UpdateUserInfo(params)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        // Business errors show the server message as a centered toast; connection
                        // errors show nothing, and saveSuccess runs only from onNext.
                        ToastUtil.showCenterToast(msg);
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        iView.saveSuccess();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
