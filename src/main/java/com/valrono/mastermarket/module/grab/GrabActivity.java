/*
 * Shows the orders open for grabbing for the current user and lets the user claim one. init()
 * builds the list and then calls load(), which asks GrabPresenter for the orders. The presenter
 * answers through the IGrabView callbacks below, which fill GrabAdapter or put an empty or
 * network-error view into the list. A tap on a row's button goes through the adapter to
 * presenter.grab(), and either grab reply reloads the list. The isLoading flag is shared between
 * load() and the list-reply callbacks.
 */
package com.valrono.mastermarket.module.grab;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.module.grab.model.GrabOrder;
import com.valrono.mastermarket.module.orderDetail.OrderDetailActivity;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import java.util.List;

/**
 * 抢单的页面
 */
public class GrabActivity extends BaseMVPActivity<GrabPresenter> implements IGrabView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_view)
    RefreshListView listView;

    private View nodataView;
    private View errorView;

    private GrabAdapter adapter;

    /**
     * Set when load() sends a request and cleared when a reply arrives (setOrders, netError or
     * showError); while it is set, load() sends nothing, so repeated button taps do not stack
     * requests.
     */
    private boolean isLoading;

    /**
     * Starts this screen from any context with an explicit intent and no extras; the user id comes
     * from UserManager, not from the intent.
     */
    public static void toGrabActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GrabActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.grab_activity;
    }

    @Override
    protected GrabPresenter getPresenter() {
        return new GrabPresenter(this, this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void init() {
        // The views and the adapter are set up before the first request, so the reply callbacks
        // have a list and an adapter to fill.
        initView();
        load();
    }

    private void initView() {
        title.setText(R.string.grab_order);
        // Both placeholder views are inflated once here and later passed to
        // listView.setNoDataView, so setOrders and netError only choose which one the list shows.
        nodataView = View.inflate(this, R.layout.grab_no_data_view, null);
        errorView = View.inflate(this, R.layout.network_error_view, null);
        adapter = new GrabAdapter(this);
        // Pull-to-refresh and paging are off, so the list is reloaded only by init, by the button
        // bound in onGrabBtnClick, or after a grab reply.
        listView.setCanLoadMore(false);
        listView.setCanRefresh(false);
        listView.setAdapter(adapter);
        adapter.setOnGrabClickListener(new GrabAdapter.OnGrabClickListener() {
            @Override
            public void onGrabClick(View view, String orderId) {
                // The adapter passes the order id of the row whose button was tapped; the result
                // comes back as grabSuccess or grabError.
                presenter.grab(UserManager.getUserId(), orderId);
            }
        });
    }

    private void load() {
        if (!isLoading) {
            presenter.getGrabs(UserManager.getUserId());
            isLoading = true;
        }
    }

    @OnClick(R.id.btn)
    void onGrabBtnClick(View view) {
        load();
    }

    @Override
    public void dismissLoading() {

    }

    @OnClick(R.id.back)
    void onBackClick(View view) {
        finish();
    }

    @Override
    public void setOrders(List<GrabOrder> grabOrders) {
        // Clearing the flag first lets the next button tap send a new request, whatever the list
        // now holds.
        isLoading = false;
        adapter.setData(grabOrders);
        // A null or empty list shows the no-data view; setting it each time also replaces the
        // error view that an earlier netError may have installed.
        if (grabOrders == null || grabOrders.isEmpty()) {
            listView.setNoDataView(nodataView);
            listView.showNoDataView(true);
        } else {
            listView.showNoDataView(false);
        }
    }

    @Override
    public void grabSuccess(String orderId) {
        // Reloads the list by calling the presenter directly, which leaves isLoading as it is,
        // then opens the detail screen for the grabbed order.
        presenter.getGrabs(UserManager.getUserId());
        OrderDetailActivity.toOrderDetailActivity(this, UserManager.getUserId(), orderId);
    }

    @Override
    public void netError() {
        isLoading = false;
        // The network-error view goes into the list's no-data slot; the rows already in the
        // adapter are left in place.
        listView.setNoDataView(errorView);
        listView.showNoDataView(true);
    }

    @Override
    public void grabError(String msg) {
        // Also reloads the list, logs the server message under the tag "grab", and shows a fixed
        // failure toast rather than the message.
        presenter.getGrabs(UserManager.getUserId());
        Log.i("grab", msg);
        ToastUtil.showCenterToast(R.string.grab_fail);
    }

    @Override
    public void showError(String msg) {
        // Only clears the flag and toasts the server message; the list and its no-data view stay
        // as they were.
        isLoading = false;
        ToastUtil.shortToast(this, msg);
    }
}
