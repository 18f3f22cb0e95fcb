package com.valrono.mastermarket.base;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds the context and the view a presenter reports to. Every request a presenter starts is added
 * to mSubscriptions, so onDestroy cancels whatever is still running when its screen goes away.
 */
public class BasePresenter<V extends BaseView> {
    protected Context context;
    protected V iView;
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    public BasePresenter(Context context, V iView) {
        this.context = context;
        this.iView = iView;
    }

    /**
     * Nothing to set up by default. A presenter that is itself a BaseView (AboutUsPresenter) gets
     * its init() from here.
     */
    public void init() {
    }

    public void onDestroy() {
        mSubscriptions.unsubscribe();
    }
}
