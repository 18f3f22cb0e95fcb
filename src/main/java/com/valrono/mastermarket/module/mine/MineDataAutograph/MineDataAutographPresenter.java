/*
 * Validates the edited text and sends it to the user API as the "mood" field, reporting back
 * through IMineDataAutograph.saveType. The request runs on the io scheduler and delivers on the
 * Android main thread, so view callbacks can touch widgets directly. Its subscription is kept in
 * mSubscriptions.
 */
package com.valrono.mastermarket.module.mine.MineDataAutograph;

import android.content.Context;
import android.text.TextUtils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能描述：职业
 */

public class MineDataAutographPresenter extends BasePresenter<IMineDataAutograph> {
    public MineDataAutographPresenter(Context context, IMineDataAutograph iView) {
        super(context, iView);
    }

    public void saveAutograph(String autograph){
        // Null or empty text fails at once with a resource message and makes no request; the
        // activity shows that message as a toast.
        if (TextUtils.isEmpty(autograph)){
            iView.saveType(false,context.getResources().getString(R.string.autograph_no_null));
        }else {

            Map<String,String> params = new HashMap<>();
            // The user id is read from UserInfoCache at call time, so a cached user must already
            // exist.
            params.put("loginUserId", UserInfoCache.getInstance().getUserInfo().getUserId());
            params.put("mood", autograph);

            mSubscriptions.add(NetWork.getUserApi().UpdateUserInfo(params).map(new HttpResultFunc<NullBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<NullBean>() {
                        @Override
                        protected void onConnectError() {

                        }

                        @Override
                        protected void onBusinessError(int errorCode, String errorMessage) {
                            // A server-side rejection passes its message straight to the view,
                            // which toasts it and keeps the screen open.
                            iView.saveType(false,errorMessage);
                        }

                        @Override
                        public void onNext(NullBean nullBean) {
                            iView.saveType(true,"");
                        }
                    }));

        }
    }
}
