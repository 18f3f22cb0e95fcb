/*
 * Fetches a provider's skill info and pages of their comments, then hands the results to the view.
 * Each request unwraps the HTTP result, maps it to a model, runs on the IO scheduler and delivers
 * its results on the main thread. Its subscription then joins mSubscriptions with the presenter's
 * other requests. Errors split into connection failures and business errors that carry a code and
 * a message.
 */
package com.valrono.mastermarket.module.providerSkill;

import android.content.Context;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.module.providerSkill.mapper.CommentMapper;
import com.valrono.mastermarket.module.providerSkill.mapper.SkillInfoMapper;
import com.valrono.mastermarket.module.providerSkill.model.Comment;
import com.valrono.mastermarket.module.providerSkill.model.HeaderData;
import com.valrono.mastermarket.network.HttpCode;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProviderSlillPresenter extends BasePresenter<IProviderSkillView> {

    public ProviderSlillPresenter(Context context, IProviderSkillView iView) {
        super(context, iView);
    }

    public void loadSkillInfo(String gameId, String userId){
        // Mind the argument order: this method takes gameId first, but the API call takes userId
        // first, and callers pass the ids in this method's order.
        Subscription subscription = NetWork.getProviderApi()
                .getSkillInfo(userId, gameId)
                .map(new HttpResultFunc<>())
                .map(new SkillInfoMapper(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HeaderData>() {
                    @Override
                    protected void onConnectError() {
                        // A connection failure shows the full-page error state rather than a
                        // toast.
                        iView.netError();
                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.showError(msg);
                        // Some business codes also close the page, as decided by
                        // HttpCode.shouldFinishProvider.
                        if(shouldFinish(code)){
                            iView.finishActivity();
                        }
                    }

                    @Override
                    public void onNext(HeaderData headerData) {
                        iView.setSkillInfo(headerData);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private boolean shouldFinish(int code){
        return HttpCode.shouldFinishProvider(code);
    }

    /**
     * pageLastId is final so that onNext can read it: 0 marks a first page and replaces the list,
     * and any other cursor appends. A call with 0 and a pageSize of 20 replaces the list, then a
     * call with the last shown id appends up to 20 more.
     */
    public void loadComments(String userId, String gameId, int commentType, final int pageLastId, int pageSize) {
        Subscription subscription = NetWork.getProviderApi()
                .getSkillComments(userId, gameId, commentType, pageLastId, pageSize)
                .map(new HttpResultFunc<>())
                .map(new CommentMapper(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<Comment>>() {
                    // A failed comment load leaves the list as it is and ends the load-more state.
                    @Override
                    protected void onConnectError() {
                        // Unlike loadSkillInfo, a connection failure here shows only a toast.
                        iView.showError(context.getString(R.string.network_error2));
                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(List<Comment> comments) {
                        if(0 == pageLastId) {
                            iView.setComments(comments);
                        }else{
                            iView.addComments(comments);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
