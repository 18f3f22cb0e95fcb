/*
 * Fetches the provider auth state for a user and turns its list of per-game entries into a map
 * keyed by game id. The request runs on the IO scheduler, its response passes through
 * HttpResultFunc, and the result is delivered on the main thread. A business error shows the
 * server's message through showError. A connection error shows nothing. Unlike the password
 * presenter, this subscription is not added to mSubscriptions.
 */
package com.valrono.mastermarket.module.providerAuth.providerAuth;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.GameAuthState;
import com.valrono.mastermarket.bean.ProviderAuthStateData;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProviderAuthPresenter extends BasePresenter<IProviderAuthView>{

    public ProviderAuthPresenter(Context context, IProviderAuthView iView) {
        super(context, iView);
    }

    public void getAuthState(String userId) {
        NetWork
                .getProviderApi()
                .getAuthState(userId)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFunc<ProviderAuthStateData>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ProviderAuthStateData>() {
                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int errorCode, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(ProviderAuthStateData providerAuthStateData) {
                        List<GameAuthState> gameAuthStates = providerAuthStateData.getProviderAuths();
                        // Sized to the list. If two entries share a game id, the later one
                        // replaces the earlier one in the map.
                        Map<String, GameAuthState> map = new HashMap<>(gameAuthStates.size());
                        for (GameAuthState gameAuthState : gameAuthStates) {
                            map.put(gameAuthState.getGameId(), gameAuthState);
                        }
                        // ID-card and password info go first because the screen's setGameState
                        // reads these values to decide whether the game buttons are enabled.
                        iView.setIDCadAndPwdInfo(providerAuthStateData.getIdCardInfo(),providerAuthStateData.getPasswordInfo());
                        iView.setGameState(map);
                    }

                });
    }

}
