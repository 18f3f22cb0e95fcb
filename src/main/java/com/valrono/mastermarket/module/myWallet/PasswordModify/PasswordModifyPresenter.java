package com.valrono.mastermarket.module.myWallet.PasswordModify;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.valrono.mastermarket.MasterMarketApp;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Drives the password-change screen: it sends the SMS verification code, runs the resend countdown
 * and submits the new withdrawal password. Network results arrive on the main thread through
 * RxSubscriber and call back into the view. After a code is sent, a background thread posts one
 * message per second to a Handler, and the Handler updates the button text on the thread that
 * built the presenter. When the countdown ends it restores the button. The thread stops early once
 * the host activity is finishing.
 */
public class PasswordModifyPresenter extends BasePresenter<IPasswordModify> {

    public PasswordModifyPresenter(Context context, IPasswordModify iView) {
        super(context, iView);
    }

    /**
     * False when the context is not an Activity, in which case the countdown thread always runs to
     * completion.
     */
    private boolean isHostFinishing() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    /**
     * The password argument is already hashed by the activity. Success leads the view to toast and
     * finish, and business errors show the server message.
     */
    public void savePassword(String phone, String code, String password) {
        mSubscriptions.add(NetWork.getAccountApi().updateDrawPassword(UserInfoCache.getInstance().getUserInfo().getUserId(), phone, code, password)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        ToastUtil.showCenterToast(msg);
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        iView.savePasswordSuccess();
                    }
                }));
    }

    /**
     * The view has already locked the button before calling this, so every failure path must call
     * setQueryCode to unlock it again.
     */
    public void queryCode(String phone) {
        mSubscriptions.add(NetWork.getUserSmsApi().sendByRegister(phone, PasswordModifyActivity.TYPE).map(new HttpResultFunc<NullBean>()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxSubscriber<NullBean>() {
                    // A connection failure gives no toast; it only makes the button tappable
                    // again.
                    @Override
                    protected void onConnectError() {
                        iView.setQueryCode();
                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.setQueryCode();
                        iView.toastHint(MasterMarketApp.INSATNCE.getResources().getString(R.string.sendCodeFailed));
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // Counts i from 60 down to 0, which posts 61 messages about a second apart,
                    // then posts message 2 to restore the button. If the activity is finishing,
                    // the thread clears pending messages and returns without posting 2. An
                    // interrupted sleep is only logged, and the loop goes on.
                    @Override
                    public void onNext(NullBean emptyBean) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                for (int i = 60; i >= 0; i--) {
                                    if (isHostFinishing()) {
                                        handler.removeCallbacksAndMessages(null);
                                        return;
                                    }
                                    Message msg = new Message();
                                    msg.arg1 = i;
                                    msg.what = 1;
                                    handler.sendMessage(msg);
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                handler.sendEmptyMessage(2);
                            }
                        }.start();
                        // This runs at once, while the countdown thread is only started, so the
                        // success toast shows before the first tick is handled.
                        iView.toastHint(MasterMarketApp.INSATNCE.getResources().getString(R.string.sendCodeSuccess));
                    }
                }));

    }

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that created
     * the presenter, and updates reach the view on that thread rather than the worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Shows the resend label with the seconds left, e.g. arg1 42 gives 重新获取(42),
                    // ending at 重新获取(0) just before message 2.
                    iView.setCodeTime("重新获取(" + msg.arg1 + ")");
                    break;
                case 2:
                    iView.setQueryCode();
                    break;
            }
        }
    };
}
