/*
 * Order tab that pages between four order-list fragments (all, uncomplete, exception, complete) in
 * a ViewPager, with one indicator view per page. currentCode holds the shown page's index. Swiping
 * updates it through the page listener, tapping an indicator updates it and moves the pager, and
 * selectIndicator marks the one matching indicator. A retry refreshes only the fragment on the
 * current page.
 */
package com.valrono.mastermarket.module.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseFragment;
import com.valrono.mastermarket.module.order.orderList.OrderListFragment;
import com.valrono.mastermarket.utlis.UserManager;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {

    /**
     * These values double as page indexes, so they must match the order in which initView adds the
     * fragments.
     */
    private static final int CODE_ALL = 0, CODE_UNCOMPLETE = 1, CODE_EXCEPTION = 2, CODE_COMPLETE = 3;
    /**
     * Group filter passed to each OrderListFragment; the all page passes an empty string instead.
     */
    private final String GROUP_CODE_UNCOMPLETE = "uncomplete";
    private final String GROUP_CODE_EXCEPTION = "exception";
    private final String GROUP_CODE_COMPLETION = "complete";
    private int currentCode;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator_all)
    View allIndicator;
    @BindView(R.id.indicator_un_complete)
    View unCompleteIndicator;
    @BindView(R.id.indicator_exception)
    View exceptionIndicator;
    @BindView(R.id.indicator_complete)
    View completeIndicator;

    private List<OrderListFragment> fragmentList = new ArrayList<>();
    private OrderAdapter adapter;

    public static OrderFragment instance() {
        return new OrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment_layout, null);
        onViewCreated(view);
        // Binding has to happen before initView, which uses viewPager.
        ButterKnife.bind(this, view);
        initView();
        selectIndicator(CODE_ALL);
        return view;
    }

    private void initView() {
        String userId = UserManager.getUserId();
        OrderListFragment allFragment = OrderListFragment.instance(userId, "");
        OrderListFragment unCompleteFragment = OrderListFragment.instance(userId, GROUP_CODE_UNCOMPLETE);
        OrderListFragment exceptionFragment = OrderListFragment.instance(userId, GROUP_CODE_EXCEPTION);
        OrderListFragment completeFragment = OrderListFragment.instance(userId, GROUP_CODE_COMPLETION);
        // Cleared first so that a view created again does not append a second set of four pages.
        fragmentList.clear();
        fragmentList.add(allFragment);
        fragmentList.add(unCompleteFragment);
        fragmentList.add(exceptionFragment);
        fragmentList.add(completeFragment);
        // The child fragment manager scopes the pages to this fragment.
        adapter = new OrderAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentCode and the indicators in step when the user swipes rather than
                // taps.
                currentCode = position;
                selectIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void reTryLoad() {
        // currentCode is an index into fragmentList, so only the page now shown reloads.
        fragmentList.get(currentCode).refresh();
    }

    public void netError(boolean isShow) {
        showNetError(isShow);
    }

    private void selectIndicator(int code) {
        allIndicator.setSelected(CODE_ALL == code);
        unCompleteIndicator.setSelected(CODE_UNCOMPLETE == code);
        exceptionIndicator.setSelected(CODE_EXCEPTION == code);
        completeIndicator.setSelected(CODE_COMPLETE == code);
    }

    @OnClick(R.id.indicator_all)
    void onAllClicked(View view) {
        // Tapping the indicator that is already selected does nothing. Otherwise the state and
        // indicator change first and the pager then animates; its onPageSelected sets the same
        // values again.
        if (currentCode == CODE_ALL) return;
        currentCode = CODE_ALL;
        selectIndicator(CODE_ALL);

        viewPager.setCurrentItem(CODE_ALL, true);

    }

    @OnClick(R.id.indicator_un_complete)
    void onUncompleteClicked(View view) {
        if (currentCode == CODE_UNCOMPLETE) return;
        currentCode = CODE_UNCOMPLETE;
        selectIndicator(CODE_UNCOMPLETE);

        viewPager.setCurrentItem(CODE_UNCOMPLETE, true);

    }

    @OnClick(R.id.indicator_exception)
    void onExceptionClicked(View view) {
        if (currentCode == CODE_EXCEPTION) return;
        currentCode = CODE_EXCEPTION;
        selectIndicator(CODE_EXCEPTION);

        viewPager.setCurrentItem(CODE_EXCEPTION, true);

    }

    @OnClick(R.id.indicator_complete)
    void onCompleteClicked(View view) {
        if (currentCode == CODE_COMPLETE) return;
        currentCode = CODE_COMPLETE;
        selectIndicator(CODE_COMPLETE);

        viewPager.setCurrentItem(CODE_COMPLETE, true);

    }

    /**
     * Serves the prebuilt fragments by position; its count is the size of fragmentList.
     */
    private class OrderAdapter extends FragmentPagerAdapter {
        public OrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
