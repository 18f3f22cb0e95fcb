/*
 * Validates a new nickname, sends it to the user API as "nickName", and on success writes it into
 * the cached user info before telling the view. Requests run on io and report on the main thread,
 * and the subscription is stored in mSubscriptions. Failures are split by server error code
 * between showNameRepeat and a direct toast.
 */
package com.valrono.mastermarket.module.mine.MineDataName;

import android.content.Context;
import android.text.TextUtils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.bean.UserBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能描述：昵称
 */

public class MineDataNamePresenter extends BasePresenter<IMineDataName> {

    public MineDataNamePresenter(Context context, IMineDataName iView) {
        super(context, iView);
    }

    public void saveNickName(final String nickname) {
        // Empty and one-character names get the same resource toast and no request, so "a" is
        // rejected and "ab" is sent. No upper length bound is checked here.
        if (TextUtils.isEmpty(nickname)) {
            iView.showToast(context.getResources().getString(R.string.nick_name_input_num));
        } else if (nickname.length() < 2) {
            iView.showToast(context.getResources().getString(R.string.nick_name_input_num));
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("loginUserId", UserInfoCache.getInstance().getUserInfo().getUserId());
            params.put("nickName", nickname);
            Subscription subscription = NetWork.getUserApi().UpdateUserInfo(params).map(new HttpResultFunc<NullBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<NullBean>() {
                        @Override
                        protected void onConnectError() {

                        }

                        @Override
                        protected void onBusinessError(int errorCode, String errorMessage) {
                            // Error code 4122 goes to the view's showNameRepeat; every other
                            // business error is toasted here directly rather than through the
                            // view.
                            if (errorCode == 4122) {
                                iView.showNameRepeat();
                            } else {
                                ToastUtil.showCenterToast(errorMessage);
                            }
                        }

                        @Override
                        public void onNext(NullBean nullBean) {
                            // The cache changes only after the server accepts. The captured final
                            // nickname is set on the cached info and stored back through
                            // setUserInfo before UserManager.init runs.
                            UserBean.BaseUserInfo userInfo = UserInfoCache.getInstance().getUserInfo();
                            userInfo.setNickName(nickname);
                            UserInfoCache.getInstance().setUserInfo(userInfo);
                            //更新缓存
                            UserManager.init();

                            // This presenter calls saveType only with true; failures reach the
                            // user through a toast or showNameRepeat instead.
                            iView.saveType(true, "");
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

}
