/*
 * Singleton wrapper around the Hyphenate EMClient. initSdk configures and starts the SDK,
 * registers global connection and message listeners, and sets up the notifier used for new-message
 * alerts. Login goes through an inner callback that retries failed attempts before reporting the
 * error to the caller. A successful login and every reconnect load all stored conversations, while
 * the remaining methods pass listener registration, logout and notifier calls straight through,
 * and a list records activities that were pushed and not yet popped.
 */
package com.valrono.mastermarket.module.chat.Util;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.util.EasyUtils;
import com.valrono.mastermarket.MasterMarketApp;
import com.valrono.mastermarket.view.LogoBadger.ShortcutBadger;

import java.util.ArrayList;
import java.util.List;

public class EMHelper {

    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot each create an
     * instance.
     */
    private static EMHelper instance;
    /**
     * Newest activity sits at index 0; pushActivity skips duplicates.
     */
    private List<Activity> activityList = new ArrayList<Activity>();
    /**
     * Null until initSdk runs, so vibrateAndPlayTone and onNewMsg need initSdk to have been called
     * first.
     */
    private EaseNotifier notifier;

    private EMHelper() {

    }

    public static synchronized EMHelper getInstance() {
        if (instance == null) {
            instance = new EMHelper();
        }
        return instance;
    }

    /**
     * Call once with the application before any other use: options must be set before
     * EMClient.init, and the listeners are registered on the client it initialises. Auto login is
     * on, invitations are not accepted automatically, and read and delivery acks are off.
     */
    public void initSdk(Application application, boolean debug) {
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);
        options.setAutoLogin(true);
        options.setRequireAck(false);
        options.setRequireDeliveryAck(false);
        EMClient.getInstance().init(application, options);
        EMClient.getInstance().setDebugMode(debug);
        setGlobalListeners();
        notifier = createNotifier();
        notifier.init(application);
    }

    public void resetNotificaton() {
        if (notifier != null) {
            notifier.reset();
        }
    }

    /**
     * Protected so a subclass can supply a different notifier; initSdk calls it once.
     */
    protected EaseNotifier createNotifier() {
        return new EaseNotifier();
    }

    private void setGlobalListeners() {
        addConnectionListener(new EMConnectionListener() {

            @Override
            public void onDisconnected(int error) {
            }

            @Override
            public void onConnected() {
                // Reloads all conversations after each (re)connection.
                loadConversations();
            }
        });
        addMessageListener(new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // Alerts only while the app is not in the foreground, one notification per
                // message; the launcher badge is then set to the total unread count whether or not
                // any alert was shown.
                for (EMMessage message : messages) {
                    if (!EasyUtils.isAppRunningForeground(MasterMarketApp.INSATNCE)) {
                        notifier.onNewMsg(message);
                    }
                }
                ShortcutBadger.applyCount(MasterMarketApp.INSATNCE, MessageHelper.getInstance().getUnreadMsgCountTotal());
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        });
    }

    /**
     * True while any pushed activity has not yet been popped.
     */
    private boolean hasForegroundActivies() {
        return activityList.size() != 0;
    }

    public void login(String username, String password, EMCallBack emCallBack) {
        EMClient.getInstance().login(username, password, new LoginCallBack(emCallBack, username, password));
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void vibrateAndPlayTone(EMMessage message) {
        notifier.vibrateAndPlayTone(message);
    }

    public void logout() {
        EMClient.getInstance().logout(true);
    }

    public void logout(EMCallBack emCallBack) {
        EMClient.getInstance().logout(true, emCallBack);
    }

    public void loadConversations() {
        EMClient.getInstance().chatManager().loadAllConversations();
    }

    public void addConnectionListener(EMConnectionListener listener) {
        EMClient.getInstance().addConnectionListener(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        EMClient.getInstance().removeConnectionListener(listener);
    }

    public void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    public void addMessageListener(EMMessageListener messageListener) {
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public void removeMessageListener(EMMessageListener messageListener) {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    public void onNewMsg(EMMessage message) {
        notifier.onNewMsg(message);
    }

    /**
     * The same instance is passed to each retry, so errorTimes counts across attempts, and the
     * stored credentials let it log in again by itself.
     */
    private class LoginCallBack implements EMCallBack {
        private int errorTimes;
        private EMCallBack emCallBack;
        private String username;
        private String password;

        public LoginCallBack(EMCallBack emCallBack, String username, String password) {
            this.emCallBack = emCallBack;
            this.username = username;
            this.password = password;
        }

        @Override
        public void onSuccess() {
            // Conversations are loaded before the caller hears of the success.
            loadConversations();
            if (emCallBack != null) {
                emCallBack.onSuccess();
            }
        }

        @Override
        public void onError(int code, String error) {
            Log.i("hx login", "  errorTimes :" + errorTimes);
            // errorTimes runs from 0 to 4 before each retry, giving at most five retries (six
            // attempts in all); only the error of the last failed attempt reaches the caller.
            if (errorTimes < 5) {
                errorTimes += 1;
                EMClient.getInstance().login(username, password, this);
            } else {
                if (emCallBack != null) {
                    emCallBack.onError(code, error);
                }
            }
        }

        @Override
        public void onProgress(int progress, String status) {
            // Progress is forwarded unchanged; success, failure and progress are all dropped when
            // the caller passed no callback.
            if (emCallBack != null) {
                emCallBack.onProgress(progress, status);
            }
        }
    }
}
