/*
 * Loads one provider's profile for the page and routes the result or failure to the view. loadData
 * builds an Rx chain that calls the provider API, unwraps the HTTP result, and maps it to a
 * Provider. The request runs on the IO scheduler and the result is delivered on the Android main
 * thread. The subscription is registered in the base presenter's mSubscriptions.
 */
package com.valrono.mastermarket.module.providerPage;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.module.providerPage.mapper.ProviderMapper;
import com.valrono.mastermarket.module.providerPage.model.Provider;
import com.valrono.mastermarket.network.HttpCode;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProviderPagePresenter extends BasePresenter<IProviderPageView> {
    public ProviderPagePresenter(Context context, IProviderPageView iView) {
        super(context, iView);
    }

    public void loadData(String userId) {
        Subscription subscription = NetWork.getProviderApi()
                .getProvider(userId)
                .map(new HttpResultFunc<>())
                .map(new ProviderMapper(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Provider>() {
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        // A business error always shows its message; the screen is also closed
                        // when HttpCode classifies the code as one that should end the provider
                        // page.
                        iView.showError(msg);
                        if (shouldFinish(code))
                            iView.finishActivity();
                    }

                    @Override
                    public void onNext(Provider provider) {
                        iView.setData(provider);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private boolean shouldFinish(int code) {
        return HttpCode.shouldFinishProvider(code);
    }
}
