/*
 * Validates login input from the view, calls the SMS and login HTTP APIs through RxJava, and
 * reports results back through ILoginView. queryCode checks the phone number and requests a code.
 * On success, a background thread counts down and posts each second to a Handler, which updates
 * the view on the handler's thread. login sends the phone, the code and a device identifier; on a
 * good response it caches the user, sets up push tags and signs in to the chat service. Only that
 * chat sign-in decides between opening the main page and showing a failure toast. Both requests
 * are added to mSubscriptions.
 */
package com.valrono.mastermarket.module.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.valrono.mastermarket.MasterMarketApp;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.bean.UserBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.device.Identify;
import com.valrono.mastermarket.jpush.JpushSet;
import com.valrono.mastermarket.module.chat.Util.EMHelper;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.CommonUtils;
import com.valrono.mastermarket.utlis.UserManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<ILoginView> {

    public LoginPresenter(Context context, ILoginView iView) {
        super(context, iView);
    }

    public void queryCode(String phone){
        if(TextUtils.isEmpty(phone)){
            iView.toastHint(MasterMarketApp.INSATNCE.getResources().getString(R.string.phoneNumNull));
        }else if(CommonUtils.isMatchered(
                "^(1[\\d]{2})\\d{8}$", phone)){
            loadQueryCode(phone);
        }else{
            iView.toastHint(MasterMarketApp.INSATNCE.getResources().getString(R.string.phoneInputHint));
        }
    }

    public void login(String phone,String code){
        // Only emptiness is checked here; the code length and phone format are not checked again
        // before the request.
        if(TextUtils.isEmpty(phone)||TextUtils.isEmpty(code)){
            iView.toastHint(MasterMarketApp.INSATNCE.getResources().getString(R.string.phoneAndCodeNull));
        }else{
            loadLogin(phone,code);
        }
    }

    /**
     * Skips login entirely; the view decides from its launch flag whether to open the main page.
     */
    public void casualLook(){
        iView.ToMainActivity();
    }

    /**
     * Created with no Looper argument, so it delivers on the Looper of the thread that builds the
     * presenter, and the countdown thread relies on it to reach the view. A message with what 1
     * carries the seconds left in arg1; what 2 ends the countdown.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    iView.setCodeTime("重新获取("+msg.arg1+")");
                    break;
                case 2:
                    iView.setQueryCode();
                    break;
            }
        }
    };

    private void loadQueryCode(String phone){
        mSubscriptions.add(NetWork.getUserSmsApi().sendByRegister(phone,LoginActivity.TYPE)
                .map(new HttpResultFunc<NullBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    // A connection failure shows nothing to the user for this request.
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.toastHint(MasterMarketApp.INSATNCE.getResources().getString(R.string.sendCodeFailed));
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                // Counts from 60 down to 0 inclusive, giving 61 label updates one
                                // second apart; message 2 then restores the request button after
                                // about 61 seconds. Each successful request starts another such
                                // thread.
                                for (int i=60;i>=0;i--){
                                    Message msg = new Message();
                                    msg.arg1 = i;
                                    msg.what =1;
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
                        iView.toastHint(MasterMarketApp.INSATNCE.getResources().getString(R.string.sendCodeSuccess));
                    }
                }));
    }

    private void loadLogin(String phone,String code){
        // The last two arguments are the device identifier from Identify and the fixed platform
        // name android.
        Subscription subscription = NetWork.getUserApi().login(phone,code,Identify.getIdentify(context),"android")
                .map(new HttpResultFunc<UserBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<UserBean>() {
                    @Override
                    protected void onConnectError() {
                        // Only closes the spinner the activity opened in onLoginBtn; no message is
                        // shown.
                        iView.dismissLoading();
                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        // Shows the server's own message, and toastHint also closes the spinner.
                        iView.toastHint(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        // The cache is filled before UserManager.init, JpushSet.initJpushTag and
                        // the chat login, which takes its account name and password from the same
                        // user info.
                        UserInfoCache.getInstance().setUserInfo(userBean.getUserInfo());
                        UserManager.init();
                        JpushSet.initJpushTag();
                        EMHelper.getInstance().login(userBean.getUserInfo().getAccountName(),
                                userBean.getUserInfo().getHxPassword(), new EMCallBack() {//回调
                            @Override
                            public void onSuccess() {
                                Log.i("hx","login onSuccess");
                                // Reached only after the chat login succeeds, so if the server
                                // login succeeds but the chat sign-in fails, the user stays on
                                // this screen with the cached user info already set.
                                iView.ToMainActivity();
                            }
                            @Override
                            public void onProgress(int progress, String status) {
                            }
                            @Override
                            public void onError(final int code, final String error) {
                                Log.i("hx login","onError code :"+code+"  error :  "+error);
                                // Takes the string from the presenter's context rather than from
                                // the application instance used elsewhere.
                                iView.toastHint(context.getString(R.string.login_fail));
                            }
                        });
                    }
                });
        mSubscriptions.add(subscription);
    }
}
