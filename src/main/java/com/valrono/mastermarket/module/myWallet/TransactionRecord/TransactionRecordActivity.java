/*
 * Screen that pages through the user's trade records using a cursor. The first load and each
 * pull-to-refresh send lastId "0". Load-more sends the id of the last record received. The
 * presenter sends "0" responses to setTradeRecords and other responses to addTradeRecords. Both
 * callbacks use ifRefresh to choose between replacing and appending the adapter's data, and then
 * advance lastId.
 */
package com.valrono.mastermarket.module.myWallet.TransactionRecord;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.TradeRecordsBean;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

public class TransactionRecordActivity extends BaseMVPActivity<TransactionRecordPresenter> implements ITransactionRecord{
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_view)
    RefreshListView listView;
    private TransactionAdapter adapter;
    private View noDataView;
    /**
     * Paging cursor. "0" means start from the top. Otherwise it holds the id of the last record of
     * the previous page.
     */
    private String lastId = "0";
    /**
     * Set only by the refresh and load-more listeners. It tells the callbacks whether to replace
     * the list or append to it.
     */
    private boolean ifRefresh = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.transaction_record_activity_layout;
    }

    @Override
    protected TransactionRecordPresenter getPresenter() {
        return new TransactionRecordPresenter(this, this);
    }

    @Override
    public void init() {
        title.setText(getResources().getString(R.string.transaction_record));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter=new TransactionAdapter(TransactionRecordActivity.this);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor before the request makes the presenter treat this as a
                // first page.
                lastId = "0";
                ifRefresh = true;
                presenter.loadTransaction(lastId);
            }
        });
        listView.setOnLoadMoreListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ifRefresh = false;
                presenter.loadTransaction(lastId);
            }
        });
        // The initial load leaves ifRefresh false, so its result goes through the append branch
        // into the still-empty adapter.
        presenter.loadTransaction(lastId);
        noDataView = View.inflate(this, R.layout.search_no_data_view, null);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void setTradeRecords(TradeRecordsBean tradeRecordsBean) {
        // A refresh replaces the data and scrolls to the top. Otherwise the page is appended and
        // the load-more spinner is stopped.
        if (ifRefresh) {
            if (tradeRecordsBean != null) {
                adapter.setData(tradeRecordsBean.getTradeRecords());
            }
            listView.setRefreshComplete();
            listView.setSelection(0);
        } else {
            if (tradeRecordsBean != null) {
                adapter.addData(tradeRecordsBean.getTradeRecords());
            }
            listView.setLoadMoreComplete(true);
        }
        // A null or empty first page shows the no-data view. For example, a user with no trades
        // gets an empty list from lastId "0" and lands here.
        if (tradeRecordsBean == null || tradeRecordsBean.getTradeRecords().isEmpty()) {
            listView.setNoDataView(noDataView);
            listView.showNoDataView(true);
        } else {
            // Stores the last record's id so the next load-more continues after it.
            lastId = tradeRecordsBean.getTradeRecords().get(tradeRecordsBean.getTradeRecords().size() - 1).getId();
            listView.showNoDataView(false);
        }
    }

    /**
     * Handles pages fetched with a non-"0" cursor. Unlike setTradeRecords, it never shows the
     * no-data view. An empty page leaves lastId unchanged.
     */
    @Override
    public void addTradeRecords(TradeRecordsBean tradeRecordsBean) {
        if (ifRefresh) {
            if (tradeRecordsBean != null) {
                adapter.setData(tradeRecordsBean.getTradeRecords());
            }
            listView.setRefreshComplete();
            listView.setSelection(0);
        } else {
            if (tradeRecordsBean != null) {
                adapter.addData(tradeRecordsBean.getTradeRecords());
            }
            listView.setLoadMoreComplete(true);
        }
        if (tradeRecordsBean != null && !tradeRecordsBean.getTradeRecords().isEmpty()) {
            lastId = tradeRecordsBean.getTradeRecords().get(tradeRecordsBean.getTradeRecords().size() - 1).getId();
        }
    }
}
