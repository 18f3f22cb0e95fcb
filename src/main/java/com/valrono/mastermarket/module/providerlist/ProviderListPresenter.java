/*
 * Fetches providers for a game from the provider API and passes each page to an IProviderListView.
 * Both methods run the HTTP call on the io scheduler and unwrap the response with HttpResultFunc
 * there. They then switch to the main thread to map the result into Provider items and route the
 * outcome: connection failures go to netError, errors reported by the server go to showError, and
 * data goes to setData for page 1 or addData for later pages. Each subscription is added to
 * mSubscriptions from the base presenter.
 */
package com.valrono.mastermarket.module.providerlist;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.module.providerlist.mapper.NewProviderMapper;
import com.valrono.mastermarket.module.providerlist.mapper.ProviderMapper;
import com.valrono.mastermarket.module.providerlist.model.Provider;
import com.valrono.mastermarket.module.providerlist.model.ProviderParams;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProviderListPresenter extends BasePresenter<IProviderListView> {
    public ProviderListPresenter(Context context, IProviderListView iView) {
        super(context, iView);
    }


    /**
     * Every filter field of params is sent as a query value. ProviderMapper runs on the main
     * thread because it comes after observeOn.
     */
    public void loadProviders(String userId, final int pageNo, int pageSize, ProviderParams params) {
        Subscription subscription = NetWork.getProviderApi()
                .getProviders(userId, params.getGameId(), params.getRank(), params.getPosition(), params.getMinPrice(),
                        params.getMaxPrice(), params.getChannel(), params.getGender(), params.getHero(), pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFunc<>())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ProviderMapper(context, params.getGameId()))
                .subscribe(new RxSubscriber<List<Provider>>() {
                    @Override
                    protected void onConnectError() {
                        iView.netError();
                    }

                    @Override
                    protected void onBusinessError(int code, String errMsg) {
                        iView.showError(errMsg);
                    }

                    @Override
                    public void onNext(List<Provider> providers) {
                        // pageNo is the captured argument, so routing follows the page that was
                        // requested, not the view's current counter.
                        if (pageNo > 1) {
                            iView.addData(providers);
                        } else {
                            iView.setData(providers);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Same pipeline for the new-providers endpoint, which takes only the game id and paging values
     * and maps the result with NewProviderMapper.
     */
    public void loadNewProviders(final String gameId, final int pageNo, int pageSize) {
        Subscription providerSubscription = NetWork.getProviderApi().getNewProviders(gameId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFunc<>())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NewProviderMapper(context, gameId))
                .subscribe(new RxSubscriber<List<Provider>>() {
                    @Override
                    protected void onConnectError() {
                        iView.netError();
                    }


                    @Override
                    protected void onBusinessError(int code, String errMsg) {
                        iView.showError(errMsg);
                    }

                    @Override
                    public void onNext(List<Provider> providers) {
                        if (pageNo > 1) {
                            iView.addData(providers);
                        } else {
                            iView.setData(providers);
                        }
                    }
                });
        mSubscriptions.add(providerSubscription);
    }
}
