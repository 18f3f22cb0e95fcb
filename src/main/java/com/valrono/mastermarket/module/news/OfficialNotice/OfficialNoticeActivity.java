/*
 * Shows a paged list of official or order notices, chosen by the "type" extra, and loads the pages
 * through OfficialPresenter, which answers through the IOfficialNotice callbacks. The pageLastId
 * field is a paging cursor that requests and responses share. A value of "0" asks for the first
 * page, and each non-empty page moves it to the id of its last notice. A first-page response
 * replaces the adapter data and ends pull-to-refresh, while a later page is appended and ends
 * load-more. Tapping an order id inside a notice opens that order's detail for the current user.
 */
package com.valrono.mastermarket.module.news.OfficialNotice;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.adapter.OfficialNoticeAdapter;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.OfficialNoticeBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.module.orderDetail.OrderDetailActivity;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

public class OfficialNoticeActivity extends BaseMVPActivity<OfficialPresenter> implements IOfficialNotice {
    private OfficialNoticeAdapter adapter;
    /**
     * Page size, sent as a string with every request.
     */
    private int pageSize = 10;
    /**
     * Must be reset to "0" before any load that should replace the list, because setListView picks
     * between replace and append from this value.
     */
    private String pageLastId = "0";
    private String toType = "0";
    @BindView(R.id.lv_official_notice)
    RefreshListView officialNoticeList;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;

    @Override
    protected int provideContentViewId() {
        return R.layout.official_notice_activity_layout;
    }

    @Override
    protected OfficialPresenter getPresenter() {
        return new OfficialPresenter(this, this);
    }

    @Override
    public void init() {
        // The "type" extra must be present, as toOfficialNoticeActivity sets it. "1" selects the
        // official title and any other value selects the order title. The same string is sent with
        // every request.
        toType = getIntent().getStringExtra("type");
        if (toType.equals("1")) {
            title.setText(getResources().getString(R.string.official_notice));
        } else {
            title.setText(getResources().getString(R.string.order_notice));
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter and listeners must exist before the first load, because its response is
        // written into the adapter.
        initListView();
        loadContent();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    private void initListView() {
        adapter = new OfficialNoticeAdapter(this);
        officialNoticeList.setAdapter(adapter);
        officialNoticeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageLastId = "0";
                // Turns load-more back on, since setLoadClose switches it off once the end of the
                // list has been reached.
                officialNoticeList.setCanLoadMore(true);
                loadContent();
            }
        });
        officialNoticeList.setOnLoadMoreListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadContent();
            }
        });
        adapter.setOnNoticeClickListener(new OfficialNoticeAdapter.OnNoticeClickListener() {
            @Override
            public void onOrderIdClicked(View view, String orderId) {
                //跳转 订单详情
                OrderDetailActivity.toOrderDetailActivity(OfficialNoticeActivity.this,
                        UserInfoCache.getInstance().getUserInfo().getUserId(), orderId);
            }
        });
    }

    private void loadContent() {
        presenter.loadNotice(pageLastId, String.valueOf(pageSize), toType);
    }

    @Override
    public void setListView(OfficialNoticeBean officialNoticeBean) {
        showNetError(false);
        // Example: the first load returns ten notices and the last one has id "57". The cursor
        // becomes "57", so the next load-more response is appended instead of replacing the list.
        if (pageLastId.equals("0")) {
            adapter.setData(officialNoticeBean.getNotices());
            officialNoticeList.setRefreshComplete();
            officialNoticeList.setSelection(0);
        } else {
            adapter.addData(officialNoticeBean.getNotices());
            officialNoticeList.setLoadMoreComplete(true);
        }
        // Only an empty first page comes here without a last element, and the cursor stays "0".
        if (officialNoticeBean.getNotices().size() > 0) {
            pageLastId = officialNoticeBean.getNotices().get(officialNoticeBean.getNotices().size() - 1).getId();
        }
    }

    @Override
    public void setLoadClose() {
        // Called when a later page comes back empty. It finishes the pending load-more and blocks
        // further ones until the next refresh.
        officialNoticeList.setLoadMoreComplete(true);
        officialNoticeList.setCanLoadMore(false);
    }

    @Override
    public void netError() {
        showNetError(true);
    }

    @Override
    protected void reTryLoad() {
        loadContent();
    }

    /**
     * Starts this screen with the given type, where "1" means official notices.
     */
    public static void toOfficialNoticeActivity(Context context, String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(context, OfficialNoticeActivity.class);
        context.startActivity(intent);
    }
}
