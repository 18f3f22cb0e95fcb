package com.valrono.mastermarket.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment with a presenter. Each time its view is built it inflates the layout, adds the
 * net-error view (BaseFragment.onViewCreated), binds the views, creates the presenter and calls
 * init(), so the presenter exists before onResume.
 */
public abstract class BaseMVPFragment<P extends BasePresenter> extends BaseFragment {
    protected P presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideViewLayoutId(), container, false);
        onViewCreated(view);
        ButterKnife.bind(this, view);
        presenter = getPresenter();
        init();
        return view;
    }

    /**
     * The presenter belongs to the view: requests still running are cancelled with it. The bound
     * fields are left set, because handler callbacks queued before this (OrderSendingFragment's
     * timer) still touch them; the next onCreateView binds them anew.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    protected abstract int provideViewLayoutId();

    protected abstract P getPresenter();

    public abstract void init();
}
