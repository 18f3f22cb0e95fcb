/*
 * Presenter for the temple screen that fetches banner carousels and recommendations over the
 * network and hands the results to its ITempleView on the main thread. Each request subscribes on
 * the io scheduler, and its Subscription is added to the base class's mSubscriptions. The two
 * requests are independent, so their callbacks may arrive in either order.
 */
package com.valrono.mastermarket.module.temple;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.Banner;
import com.valrono.mastermarket.bean.CarouselData;
import com.valrono.mastermarket.bean.Recommend;
import com.valrono.mastermarket.bean.RecommendData;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TemplePresenter extends BasePresenter<ITempleView> {
    public TemplePresenter(Context context, ITempleView iView) {
        super(context, iView);
    }


    //获取轮播图
    public void getCarousels() {
        Subscription subscription = NetWork.getRecommendApi().getCarousels()
                .map(new HttpResultFunc<CarouselData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CarouselData, List<Banner>>() {
                    @Override
                    public List<Banner> call(CarouselData carouselData) {
                        return carouselData.getCarousels();
                    }
                })
                .subscribe(new RxSubscriber<List<Banner>>() {
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        // The message goes to the view's toast; setBanner is not called, so the
                        // current banner stays as it was.
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(List<Banner> banners) {
                        iView.setBanner(banners);
                    }
                });
        // Stored in the base presenter's collection alongside the recommendation request.
        mSubscriptions.add(subscription);
    }

    public void loadRecommend() {
        Subscription subscription = NetWork.getRecommendApi().getRecommends()
                .map(new HttpResultFunc<RecommendData>())
                .map(new Func1<RecommendData, Recommend>() {
                    @Override
                    public Recommend call(RecommendData recommendData) {
                        return recommendData.getRecommend();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Recommend>() {
                    @Override
                    protected void onConnectError() {
                        // Connection failures switch the screen to its network-error state, which
                        // setRecommend clears on the next success.
                        iView.netError();
                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(Recommend recommends) {
                        iView.setRecommend(recommends);
                    }
                });
        mSubscriptions.add(subscription);
    }

}
