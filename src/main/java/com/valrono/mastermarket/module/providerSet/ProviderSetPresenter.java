/*
 * Sends the three provider-settings requests for one game: load the settings, toggle order
 * receiving, and save the settings. Each request is sent for the user id held in UserInfoCache.
 * Work runs on the IO scheduler and results reach IProviderView on the main thread. Load and save
 * pass through HttpResultFunc into an RxSubscriber, which splits failures into connection errors
 * and business errors with a code and message. The toggle uses a plain Subscriber and reads the
 * response code itself.
 */
package com.valrono.mastermarket.module.providerSet;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.CommonBean;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.bean.ProviderSetBean;
import com.valrono.mastermarket.bean.Resource;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.ToastUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProviderSetPresenter extends BasePresenter<IProviderView>{

    public ProviderSetPresenter(Context context, IProviderView iView) {
        super(context, iView);
    }

    //获取大神接单设置信息
    public void getProviderSetContent(String gameId) {
        // getUserInfo() must be non-null here or this throws before any request is sent. Every
        // request's subscription is kept in mSubscriptions.
        Subscription subscription = NetWork.getProviderApi().getUserConfig(UserInfoCache.getInstance().getUserInfo().getUserId(), gameId)
            .map(new HttpResultFunc<>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RxSubscriber<ProviderSetBean>() {
                // Connection failures reach no view callback and show no message.
                @Override
                protected void onConnectError() {

                }

                @Override
                protected void onBusinessError(int code, String msg) {
                    // The server's message is shown as a centred toast; the code is not used.
                    ToastUtil.showCenterToast(msg);
                }

                @Override
                public void onNext(ProviderSetBean providerSetBean) {
                    // Gets the payload that HttpResultFunc unwrapped, and hands only its user
                    // config to the view to fill the page.
                    iView.initPageContent(providerSetBean.getUserConfig());
                }
            });
        mSubscriptions.add(subscription);
    }

    //切换接单开关
    public void ordersSwitchChange(String gameId) {
        String userId = UserInfoCache.getInstance().getUserInfo().getUserId();
        // There is no HttpResultFunc step here: the view is told only when the server answers code 0.
        Subscription subscription = NetWork.getProviderApi().updateReceivingFlag(userId, gameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<CommonBean<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(CommonBean<String> stringCommonBean) {
                    // The data string goes to the view as it is. Any error, and any code other
                    // than 0, ends with no view change.
                    if (stringCommonBean.getCode() == 0) iView.updateOrdersSwitch(stringCommonBean.getData());
                }
            });
        mSubscriptions.add(subscription);
    }

    //调取服务器API接口，将大神信息保存
    public void saveProviderSet(String gameId, List<Resource> myResource, List<String> gameHero, List<String> goodPosition, List<String> serviceSet, String providerTrait, String singlePrice, String hourPrice, List<String> robOrderSet,String singlePriceLower) {
        Gson gson = new Gson();
        // Only the resource list is serialized to JSON for the request body. The other lists and
        // strings go to updateUserConfig as separate arguments.
        String json = gson.toJson(myResource);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        String userId = UserInfoCache.getInstance().getUserInfo().getUserId();
        Subscription subscription = NetWork.getProviderApi().updateUserConfig(userId, gameId, requestBody, gameHero, goodPosition, serviceSet, providerTrait, singlePrice, hourPrice, robOrderSet,singlePriceLower)
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        // Uses a plain short Toast with the presenter's context instead of
                        // ToastUtil's centred toast.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                      // NullBean carries no payload, so reaching onNext alone means the save
                      // succeeded.
                      iView.saveSuccess();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
