/*
 * Presenter behind the provider application screen. queryAreasAdapter turns the cached game's
 * areas into spinner rows. comitInfo posts the application for the cached user, and only after
 * that succeeds does isPayBond fetch the user's page data to choose between the success dialog and
 * the bond explanation. Both requests run on the io scheduler, deliver on the main thread, and are
 * added to mSubscriptions.
 */
package com.valrono.mastermarket.module.providerAuth.ApplyProvider;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.GamesBean;
import com.valrono.mastermarket.bean.MinePageBean;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyProviderPresenter extends BasePresenter<IApplyProvider> {


    /**
     * Spinner labels, filled by queryAreasAdapter in the same order as the game's area list so a
     * row index maps back to the same area.
     */
    private List<String> serviceArealist = new ArrayList<>();

    public ApplyProviderPresenter(Context ctx, IApplyProvider view) {
        super(ctx, view);
    }

    public ArrayAdapter queryAreasAdapter(String gameId) {

        List<GamesBean.AreasData> mgameAttrs = GameInfoCache.getInstance().getGames(gameId).getAttrs().getAreas();
        for (int i = 0; i < mgameAttrs.size(); i++) {
            serviceArealist.add(mgameAttrs.get(i).getAreaName());
        }
        // Uses the app's own row layout for the closed spinner and the platform layout for the
        // drop-down list.
        ArrayAdapter serviceAreaAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, serviceArealist);
        serviceAreaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return serviceAreaAdapter;
    }

    public void comitInfo(String gameId,String roleName,String areaId,String areaName,String skillImg){
        // HttpResultFunc unwraps the response payload; a business error shows the server's message
        // as a toast, and a connection error triggers no action here.
        Subscription subscription = NetWork.getUserApi().postSkillInfo(UserInfoCache.getInstance().getUserInfo().getUserId(),gameId,roleName,areaId,areaName,skillImg).map(new HttpResultFunc<NullBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NullBean>() {
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int errorCode, String message) {
                        ToastUtil.showCenterToast(message);
                    }

                    @Override
                    public void onNext(NullBean nullBen) {
                        // Chaining here means the bond check runs only after the application has
                        // been accepted.
                        isPayBond();
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void isPayBond(){
        Subscription subscription = NetWork.getUserApi().minePageData(UserInfoCache.getInstance().getUserInfo().getUserId()).map(new HttpResultFunc<MinePageBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MinePageBean>() {
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int errorCode, String message) {
                        ToastUtil.showCenterToast(message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MinePageBean minePagebean) {
                        // Users who already hold a bond get the success dialog; the others are
                        // sent to the bond explanation.
                        if (minePagebean.getUserPageData().isHasBond()){
                            iView.finishView();
                        }else {
                            iView.toBondExplain();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
