/*
 * Fetches pages of recommended tags and saves the user's tag list through the user API. Both
 * requests run on io and report on the main thread, each subscription is kept in mSubscriptions,
 * and results return through IMineDataTag. pageNo is the only state, and it advances on each
 * recommendation request.
 */
package com.valrono.mastermarket.module.mine.MineDataTag;

import android.content.Context;

import com.google.gson.Gson;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.bean.TagBean;
import com.valrono.mastermarket.bean.TagRecommendBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能描述：我的标签
 */

public class MineDataTagPresenter extends BasePresenter<IMineDataTag> {
    private Gson gson;
    /**
     * Starts at 0 and is pre-incremented before each request, so the first load asks for page "1"
     * and each replace tap asks for the next page. It is never reset or lowered.
     */
    private int pageNo;
    public MineDataTagPresenter(Context context, IMineDataTag iView) {
        super(context, iView);
        gson = new Gson();
    }

    /**
     * 换一批
     */
    public void loadReplace(){
        // The counter moves forward even if the request then fails. Connect and business errors
        // are both ignored, which leaves the previous recommendations on screen.
        Subscription subscription = NetWork.getUserApi().getRecommendInfo(String.valueOf(++pageNo),MineDataTagActivity.RECOMMEND_TAG_NUM).map(new HttpResultFunc<TagRecommendBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TagRecommendBean>() {
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int errorCode, String errorMessage) {

                    }

                    @Override
                    public void onNext(TagRecommendBean tagRecommendBean) {
                        iView.setRecommendTags(tagRecommendBean);
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void saveTags(List<TagBean> mineTagBeans){
        Map<String,String> params = new HashMap<>();
        // Gson serializes the whole list into one JSON string, sent as the "tags" field beside
        // loginUserId; an empty list is sent as "[]".
        String mineTags = gson.toJson(mineTagBeans);
        params.put("loginUserId", UserInfoCache.getInstance().getUserInfo().getUserId());
        params.put("tags",mineTags);
        Subscription subscription = NetWork.getUserApi().UpdateUserInfo(params).map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean nullBean) {
                        // Only a successful save closes the screen; a business error toasts the
                        // server message and leaves the screen open.
                        iView.saveSuccess();
                    }

                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int errorCode, String errorMessage) {
                        ToastUtil.showCenterToast(errorMessage);
                    }
                });
        mSubscriptions.add(subscription);

    }

}
