/*
 * Shows one group of a user's orders as a paged list with pull-to-refresh, and drives the
 * presenter with a cursor. pageLastId holds that cursor: it is empty for the first page and
 * otherwise holds the last loaded order's id, and refresh and load-more set it before each load.
 * The presenter replies through setData, addData, showError or netError. These end the list's
 * refresh and load-more indicators and report the network state to an enclosing OrderFragment.
 * Tapping a row opens the order details, and the more-order action opens the provider's skill
 * screen for that game.
 */
package com.valrono.mastermarket.module.order.orderList;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPFragment;
import com.valrono.mastermarket.module.order.OrderFragment;
import com.valrono.mastermarket.module.order.orderList.model.OrderInfo;
import com.valrono.mastermarket.module.orderDetail.OrderDetailActivity;
import com.valrono.mastermarket.module.providerSkill.ProviderSkillActivity;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import java.util.List;

public class OrderListFragment extends BaseMVPFragment<OrderListPresenter> implements IOrderListView {

    @BindView(R.id.list_view)
    RefreshListView listView;
    private OrderListAdapter adapter;

    private String userId;
    private String orderGroupCode;
    private int pageSize = 10;
    private String pageLastId = "";

    /**
     * userId and orderGroupCode are written straight into fields on the new instance, not passed
     * through fragment arguments.
     */
    public static OrderListFragment instance(String userId, String orderGroupCode) {
        OrderListFragment listFragment = new OrderListFragment();
        listFragment.userId = userId;
        listFragment.orderGroupCode = orderGroupCode;
        return listFragment;
    }

    @Override
    protected int provideViewLayoutId() {
        return R.layout.order_list_fragment;
    }

    @Override
    protected OrderListPresenter getPresenter() {
        return new OrderListPresenter(getActivity(), this);
    }

    /**
     * initView has to run before load, because the presenter's reply goes through the adapter
     * created there.
     */
    @Override
    public void init() {
        initView();
        load();
    }

    private void initView() {
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        adapter = new OrderListAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageLastId = "";
                load();
            }
        });
        listView.setOnLoadMoreListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the page that follows the last order already shown.
                pageLastId = adapter.getLastId();
                load();
            }
        });
        adapter.setOnOrderItemClickListener(new OrderListAdapter.OnOrderItemClickListener() {
            @Override
            public void onItemClick(View v, OrderInfo orderInfo) {
                OrderDetailActivity.toOrderDetailActivity(getActivity(), userId, orderInfo.getOrderId());
            }

            @Override
            public void onMoreOrderClick(View v, OrderInfo orderInfo) {
                ProviderSkillActivity.toProviderSkillActivity(getActivity(), orderInfo.getProviderId(), orderInfo.getGameId());
            }
        });
    }

    /**
     * Sends the current cursor with a page size of 10. Whether the reply replaces or appends
     * depends on whether this cursor was empty.
     */
    private void load() {
        presenter.getOrderList(userId, orderGroupCode, pageLastId, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cursor when the view is torn down makes the next init start from the first
        // page.
        pageLastId = "";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void setData(List<OrderInfo> data) {
        adapter.setData(data);
        listView.setRefreshComplete();
        listView.setLoadMoreComplete(true);
        // Load-more is switched on after a first page only when it is full.
        listView.setCanLoadMore(data.size() == pageSize);
        notifyNetError(false);
    }

    @Override
    public void addData(List<OrderInfo> data) {
        adapter.addData(data);
        listView.setLoadMoreComplete(true);
        // For example, a page of 10 rows keeps load-more on, while a page of 7 means the end was
        // reached and turns it off.
        listView.setCanLoadMore(data.size() == pageSize);
        notifyNetError(false);
    }

    @Override
    public void showError(String error) {
        ToastUtil.shortToast(getActivity(), error);
        listView.setRefreshComplete();
        listView.setLoadMoreComplete(true);
    }

    @Override
    public void netError() {
        listView.setRefreshComplete();
        notifyNetError(true);
    }

    /**
     * Only an enclosing OrderFragment is told. Any other parent, or none, ignores the flag, and
     * every successful load clears it by passing false.
     */
    private void notifyNetError(boolean error) {
        Fragment parent = getParentFragment();
        if (parent instanceof OrderFragment) {
            ((OrderFragment) parent).netError(error);
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Resets the cursor so the list is reloaded from the first page.
        pageLastId = "";
        load();
    }
}
