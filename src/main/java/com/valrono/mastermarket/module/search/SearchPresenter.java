/*
 * Runs a paged provider search for SearchActivity and sends the result back through ISearchView.
 * The request starts on the IO scheduler, and each response goes through three map steps:
 * HttpResultFunc unwraps a SearchData, getProviders takes its SearchResult, and SearchMapper turns
 * that into a list of Provider models. The list is observed on the Android main thread, so the
 * view callbacks run on the UI thread, and the page number decides whether the list replaces or
 * extends the results.
 */
package com.valrono.mastermarket.module.search;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.SearchData;
import com.valrono.mastermarket.bean.SearchResult;
import com.valrono.mastermarket.module.search.mapper.SearchMapper;
import com.valrono.mastermarket.module.search.model.Provider;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchPresenter extends BasePresenter<ISearchView> {
    public SearchPresenter(Context context, ISearchView iView) {
        super(context, iView);
    }

    /**
     * pageNo is final because the anonymous subscriber reads it to choose between replacing and
     * appending.
     */
    public void search(final int pageNo, final int pageSize, String keyword) {
        Subscription subscription = NetWork.getSearchApi()
                .forProvider(pageNo, pageSize, keyword)
                .map(new HttpResultFunc<SearchData>())
                .map(new Func1<SearchData, SearchResult>() {
                    @Override
                    public SearchResult call(SearchData searchData) {
                        return searchData.getProviders();
                    }
                })
                .map(new SearchMapper(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<Provider>>() {
                    @Override
                    protected void onConnectError() {
                        iView.netError();
                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(List<Provider> providers) {
                        // Page 1 replaces the current results. Any other page is appended to them.
                        if (pageNo == 1) {
                            iView.setSearchData(providers);
                        } else {
                            iView.addSearchData(providers);
                        }
                    }
                });
        // The subscription is kept in the mSubscriptions collection inherited from BasePresenter,
        // not discarded.
        mSubscriptions.add(subscription);
    }
}
