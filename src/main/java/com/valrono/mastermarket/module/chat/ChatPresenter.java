/*
 * Loads and updates the chat list for ChatActivity and runs the order start and complete requests.
 * Each conversation call builds an Observable that reads the Hyphenate conversation on an IO
 * thread, marks messages read, updates the launcher badge count and emits the SDK message list.
 * MessageMapper turns that list into Message objects, and the main thread hands them to the view.
 * Every Subscription is added to mSubscriptions from the base presenter.
 */
package com.valrono.mastermarket.module.chat;

import android.content.Context;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.valrono.mastermarket.MasterMarketApp;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.module.chat.Util.EMHelper;
import com.valrono.mastermarket.module.chat.Util.MessageHelper;
import com.valrono.mastermarket.module.chat.mapper.MessageMapper;
import com.valrono.mastermarket.module.chat.model.Message;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.view.LogoBadger.ShortcutBadger;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatPresenter extends BasePresenter<IChatView> {

    /**
     * Page size for history loads; hasMore turns false for good once an older-page load returns
     * fewer than 20 messages, after which later pull-to-refresh calls only re-emit what is already
     * in memory.
     */
    private final int pageSize = 20;
    private boolean hasMore = true;         //是否还有更多历史消息
    public ChatPresenter(Context context, IChatView iView) {
        super(context, iView);
    }

    public void loadMessage(final String hxId, final String messageId, final boolean firstLoad) {
        // The create body and MessageMapper both run on the IO scheduler; only the subscriber runs
        // on the main thread.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<EMMessage>>() {
            @Override
            public void call(Subscriber<? super List<EMMessage>> subscriber) {
                EMConversation emConversation = MessageHelper.getInstance().getConversation(hxId, true);
                List<EMMessage> list = null;
                // A first load tops the in-memory list up to one page when the database holds
                // more. Example: 5 in memory and 100 in total loads 15 older than the oldest one,
                // giving 20; with 25 already in memory nothing is loaded.
                if(firstLoad){
                    list = emConversation.getAllMessages();
                    int listSize = list != null? list.size() : 0;
                    if(listSize < emConversation.getAllMsgCount() && listSize < pageSize){
                        String msgId = null;
                        if(list != null && list.size()>0){
                            msgId = list.get(0).getMsgId();
                        }
                        emConversation.loadMoreMsgFromDB(msgId, pageSize - listSize);
                        list = emConversation.getAllMessages();
                    }
                }else {
                    if(hasMore){
                        // Loads up to 20 messages older than messageId into the conversation; the
                        // full in-memory list, not just the new page, is what gets emitted.
                        List<EMMessage> loadLists = emConversation.loadMoreMsgFromDB(messageId, pageSize);
                        if(loadLists.size() < pageSize){
                            //没有更多历史消息了
                            hasMore = false;
                        }
                    }
                    list = emConversation.getAllMessages();
                }
                // All messages are marked read, the badge is set to the remaining unread total and
                // the notification is reset, all before the list is emitted.
                emConversation.markAllMessagesAsRead();     //获取到消息后标记为已读
                ShortcutBadger.applyCount(MasterMarketApp.INSATNCE, MessageHelper.getInstance().getUnreadMsgCountTotal());     //重置消息显示数
                EMHelper.getInstance().resetNotificaton();
                subscriber.onNext(list);
            }

        })
        .subscribeOn(Schedulers.io())
        .map(new MessageMapper())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<Message>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure in reading or mapping shows the same fixed load-failure text.
                iView.showError("加载消息失败");
            }

            @Override
            public void onNext(List<Message> messages) {
                // firstLoad chooses between replacing the list and the pull-to-refresh path.
                if(firstLoad){
                    iView.setMessage(messages);
                }else {
                    iView.addMessage(messages);
                }
            }
        });

        mSubscriptions.add(subscription);
    }


    public void receiveMessage(final String hxId, final List<EMMessage> messages) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<EMMessage>>() {
            @Override
            public void call(Subscriber<? super List<EMMessage>> subscriber) {
                // Messages from or to this chat's hxId are marked read one by one, and each match
                // emits the whole conversation again, so N matching messages replace the view's
                // list N times; all other messages go to EMHelper.onNewMsg.
                for(EMMessage message : messages){
                    String username = message.getFrom();
                    if(username.equals(hxId) || message.getTo().equals(hxId)){
                        //如果对方的帐号跟聊天界面的帐号一致
                        EMConversation emConversation = MessageHelper.getInstance().getConversation(hxId, true);
                        emConversation.markMessageAsRead(message.getMsgId());
                        ShortcutBadger.applyCount(MasterMarketApp.INSATNCE, MessageHelper.getInstance().getUnreadMsgCountTotal());
                        List<EMMessage> list = emConversation.getAllMessages();
                        subscriber.onNext(list);
                        EMHelper.getInstance().vibrateAndPlayTone(message);
                    }else {
                        //如果收到的不是当前帐号的消息，则通知服务有有新消息来了
                        EMHelper.getInstance().onNewMsg(message);
                    }
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .map(new MessageMapper())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<Message>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iView.showError("加载消息失败");
            }

            @Override
            public void onNext(List<Message> messages) {
                iView.setMessage(messages);
            }
        });

        mSubscriptions.add(subscription);
    }

    /**
     * 开始游戏
     */
    public void startGame(String myUserId, String orderId) {
        // Order action on the server; HttpResultFunc unwraps the response, business errors show
        // the server's message, and success calls showOrderSuccess, which closes the chat screen.
        Subscription subscription = NetWork.getOrderApi()
                .startGame(myUserId, orderId)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    // Connection errors put no message on screen from this subscriber.
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        iView.showOrderSuccess("游戏已开始！");
                    }
                });

        mSubscriptions.add(subscription);
    }


    /**
     * 完成游戏
     * @param myUserId
     * @param orderId
     */
    public void complete(String myUserId, String orderId) {
        // Same flow as startGame, but for the complete endpoint and with its own success text.
        Subscription subscription = NetWork.getOrderApi()
                .complete(myUserId, orderId)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        iView.showOrderSuccess("游戏已完成！");
                    }
                });

        mSubscriptions.add(subscription);
    }
}
