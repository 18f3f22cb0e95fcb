package com.valrono.mastermarket.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valrono.mastermarket.R;

/**
 * Screen with a presenter. onCreate sets the layout, binds the views, creates the presenter, adds
 * the net-error view when the layout has a net_error_container, then calls init().
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity {
    protected P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        presenter = getPresenter();
        initNetErrorView((ViewGroup) findViewById(R.id.net_error_container));
        init();
    }

    /**
     * Cancels the presenter's requests, so no reply reaches a destroyed screen. The bound views are
     * not cleared here: subclasses still use them after super.onDestroy() (ProviderSetActivity).
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    protected abstract int provideContentViewId();

    protected abstract P getPresenter();

    public abstract void init();
}
