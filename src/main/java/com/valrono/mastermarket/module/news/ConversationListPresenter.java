/*
 * Loads two things in parallel: the latest notices from the network, and the local conversation
 * list, which is read and mapped on an io thread. Each result is cached in a field, and whichever
 * result arrives second pushes both to the view on the main thread. On a later call the cached
 * value from the previous load still counts, so the view can be updated twice in one load. Either
 * subscription may finish first.
 */
package com.valrono.mastermarket.module.news;

import android.content.Context;

import com.hyphenate.chat.EMConversation;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.LatestNoticesBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.module.chat.Util.MessageHelper;
import com.valrono.mastermarket.module.news.mapper.ConversationMapper;
import com.valrono.mastermarket.module.news.model.Conversation;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.PreferenceUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConversationListPresenter extends BasePresenter<IConversationListView> {

    /**
     * These persist across loadConversation calls. On a second refresh, notices arriving first are
     * shown with the old conversations, then again when the new conversations arrive.
     */
    private List<Conversation> myConversations;
    private LatestNoticesBean myLatestNoticesBean;

    public ConversationListPresenter(Context context, IConversationListView iView) {
        super(context, iView);
    }

    public void loadConversation() {

        // Sends the user id, the user tag and the two see times that the fragment stores on notice
        // clicks.
        Observable observable = NetWork.getNoticeApi().getLatestNotices(UserInfoCache.getInstance().getUserInfo().getUserId(),
                UserInfoCache.getInstance().getUserInfo().getTag(), PreferenceUtils.getOfficialNoticeSeeTime(context), PreferenceUtils.getOrderNoticeSeeTime(context))
                .map(new HttpResultFunc<LatestNoticesBean>());

        RxSubscriber<LatestNoticesBean> subscriber = new RxSubscriber<LatestNoticesBean>() {

            @Override
            protected void onConnectError() {
                // A failed notice request leaves myLatestNoticesBean as it was. If it never
                // succeeded, the conversation result is never shown.
                iView.netError();
            }

            @Override
            protected void onBusinessError(int code, String msg) {
                iView.netError();
            }

            @Override
            public void onNext(LatestNoticesBean latestNoticesBean) {
                myLatestNoticesBean=latestNoticesBean;
                if (myConversations!=null){
                    iView.setConversations(myConversations,latestNoticesBean);
                }
            }
        };
        // subscribeOn io with observeOn main means onNext touches the view on the main thread.
        mSubscriptions.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));


        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<EMConversation>>() {
            @Override
            public void call(Subscriber<? super List<EMConversation>> subscriber) {
                // Emits one list per subscription. ConversationMapper then converts it, still on
                // the io thread.
                subscriber.onNext(MessageHelper.getInstance().loadConversations());
            }
        }).subscribeOn(Schedulers.io()).map(new ConversationMapper()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Conversation>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Conversation> conversations) {
                        myConversations=conversations;
                        if (myLatestNoticesBean!=null){
                            iView.setConversations(conversations,myLatestNoticesBean);
                        }
                    }
                });
        // This is tracked in mSubscriptions alongside the notice request.
        mSubscriptions.add(subscription);
    }
}
