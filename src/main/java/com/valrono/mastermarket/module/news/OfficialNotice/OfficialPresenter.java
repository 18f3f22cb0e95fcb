/*
 * Fetches one page of notices for the current user and passes the outcome to the IOfficialNotice
 * view. The request runs on the io scheduler and the result is delivered on the main thread, so
 * every view callback runs on the UI thread. The subscription is kept in mSubscriptions, which
 * comes from BasePresenter.
 */
package com.valrono.mastermarket.module.news.OfficialNotice;

import android.content.Context;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.OfficialNoticeBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfficialPresenter extends BasePresenter<IOfficialNotice> {
    public OfficialPresenter(Context context, IOfficialNotice iView) {
        super(context, iView);
    }

    /**
     * pageLastId and type are final because the subscriber reads them when the response arrives.
     * The pageLastId check therefore uses the value this request was sent with, not the view's
     * current cursor. The user id and tag are read from UserInfoCache at call time, so a cached
     * user must exist.
     */
    public void loadNotice(final String pageLastId, String pageSize, final String type) {
        mSubscriptions.add(NetWork.getNoticeApi().getNotices(type,
                UserInfoCache.getInstance().getUserInfo().getUserId(),
                UserInfoCache.getInstance().getUserInfo().getTag(),
                pageLastId,
                pageSize)
                .map(new HttpResultFunc<OfficialNoticeBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OfficialNoticeBean>() {

                    // Server-reported failures and connection failures both end in the same
                    // netError callback, so the view cannot tell them apart.
                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.netError();
                    }

                    @Override
                    protected void onConnectError() {
                        iView.netError();
                    }

                    @Override
                    public void onNext(OfficialNoticeBean officialNoticeBean) {
                        // Non-empty pages and an empty first page reach the view.
                        if (officialNoticeBean.getNotices().size() > 0) {
                            iView.setListView(officialNoticeBean);
                        } else {
                            // An empty first page clears the list and ends the refresh. An empty
                            // later page means the end was reached, so a toast matching the type
                            // is shown and load-more is closed.
                            if (pageLastId.equals("0")) {
                                iView.setListView(officialNoticeBean);
                            } else {
                                if (type.equals("1")) {
                                    ToastUtil.showCenterToast(R.string.null_official_notice);
                                } else {
                                    ToastUtil.showCenterToast(R.string.null_order_notice);
                                }
                                iView.setLoadClose();
                            }
                        }
                    }
                }));
    }

}
