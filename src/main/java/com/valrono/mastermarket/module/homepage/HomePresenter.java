/*
 * Asks the server whether a newer app version exists and hands it to the view for display.
 * checkVersion sends the current version code from AppInfo and maps the response through
 * HttpResultFunc. It makes the request on the io scheduler and delivers the result on the Android
 * main thread, so iView can update the UI directly. The subscription is added to mSubscriptions
 * inherited from BasePresenter.
 */
package com.valrono.mastermarket.module.homepage;

import android.content.Context;
import android.text.TextUtils;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.AppVsersionBean;
import com.valrono.mastermarket.device.AppInfo;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类名: HomePresenter
 * 功能描述: 首页的用户检查更新
 */
public class HomePresenter extends BasePresenter<IHomeView> {
    public HomePresenter(Context context, IHomeView disposeIView) {
        super(context, disposeIView);
    }

    /**
     * 检查应用版本更新
     */
    public void checkVersion() {
        AppInfo appInfo = AppInfo.getAppInfo(context);
        // The version code is sent as its decimal text; the other two arguments are fixed strings.
        mSubscriptions.add(NetWork.getAppversionApi().getAppVersion("os:android", String.valueOf(appInfo.getVersionCode()), "android")
                .map(new HttpResultFunc<AppVsersionBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<AppVsersionBean>() {
                    @Override
                    public void onNext(AppVsersionBean appVsersionBean) {
                        // Only a version string that is neither null nor empty reaches
                        // showNewsVersion; otherwise the view is not told anything.
                        if (appVsersionBean.getAppVersion().getAppVersion() != null && !TextUtils.isEmpty(appVsersionBean.getAppVersion().getAppVersion()))
                            iView.showNewsVersion(appVsersionBean.getAppVersion());

                    }

                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int errorCode, String messageInfo) {

                    }
                }));
    }

}
