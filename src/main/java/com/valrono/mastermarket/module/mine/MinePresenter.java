/*
 * Loads data for the mine tab. `loadMineContent` fetches page data for the cached user id on an IO
 * thread, unwraps it through `HttpResultFunc`, and delivers it to the view on the main thread. It
 * then writes the provider value back into the user cache and updates the new-badge flag.
 * `loadAccountContent` fetches the balance through the same pipeline for `setSum`, and both
 * subscriptions are added to `mSubscriptions`.
 */
package com.valrono.mastermarket.module.mine;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.AccountBean;
import com.valrono.mastermarket.bean.MinePageBean;
import com.valrono.mastermarket.bean.UserBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.PreferenceUtils;
import com.valrono.mastermarket.utlis.UserManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * function：用户页面     mvp架构  presenter逻辑处理层
 * 获取用户信息
 */

public class MinePresenter extends BasePresenter<IMineView> {


    public MinePresenter(Context context, IMineView iView) {
        super(context, iView);
    }

    /**
     * 用户页面网络请求
     */
    public void loadMineContent() {

        // The user id is read from the cache each time this is called.
        Subscription subscription = NetWork.getUserApi().minePageData(UserInfoCache.getInstance().getUserInfo().getUserId())
                .map(new HttpResultFunc<MinePageBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MinePageBean>() {
                    @Override
                    protected void onConnectError() {
                        // Only connection failures reach the view; business errors and completion
                        // change nothing on screen.
                        iView.netError();
                    }

                    @Override
                    protected void onBusinessError(int code, String message) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MinePageBean minePageBean) {
                        // The view is filled first. Then the cached user's type is overwritten
                        // with the server's `isProvider` value and saved, and `UserManager.init`
                        // runs after the save.
                        iView.initView(minePageBean);
                        UserBean.BaseUserInfo userInfo = UserInfoCache.getInstance().getUserInfo();
                        userInfo.setType(minePageBean.getUserPageData().getIsProvider());
                        UserInfoCache.getInstance().setUserInfo(userInfo);
                        UserManager.init();
                        isNewManito(minePageBean);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //用户是马仔且为默认状态时记录标记，有标记就显示New 图标
    public void isNewManito(MinePageBean minePageBean) {
        // A stored value of 0 means nothing recorded yet. The first page reporting `isProvider`
        // "1" while it is 0 sets it to 1, and nothing here resets it. For example, stored 0 with
        // "1" becomes 1 and the badge shows; stored 0 with "0" stays 0 and the badge is hidden.
        if (minePageBean.getUserPageData().getIsProvider().equals("1") && PreferenceUtils.getIsNewManito(context) == 0) {
            PreferenceUtils.setIsNewManito(context, 1);
        }

        if (PreferenceUtils.getIsNewManito(context) == 1) {
            iView.setIsShowNewManito(true);
        } else {
            iView.setIsShowNewManito(false);
        }

    }

    /**
     * 我的钱包网络请求
     */
    public void loadAccountContent() {
        // This uses the same pipeline as the page load, but only `onNext` reaches the view, so any
        // failure leaves the shown balance unchanged.
        Subscription subscription = NetWork.getAccountApi().getAccount(UserInfoCache.getInstance().getUserInfo().getUserId())
                .map(new HttpResultFunc<AccountBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<AccountBean>() {
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String message) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AccountBean accountBean) {
                        iView.setSum(accountBean);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
