/*
 * Screen for searching providers by keyword, with pages loaded one at a time into a
 * RefreshListView. The IME search action starts a search at page 1, scrolling to the end asks for
 * the next page, and any text edit clears the list and turns load-more off. SearchPresenter
 * answers through the ISearchView callbacks: page 1 replaces the list, later pages are appended,
 * and an error steps pageNo back by one so the same page is asked for again. A tapped row opens
 * that provider's page by id.
 */
package com.valrono.mastermarket.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.module.providerPage.ProviderPageActivity;
import com.valrono.mastermarket.module.search.model.Provider;
import com.valrono.mastermarket.utlis.CommonUtils;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseMVPActivity<SearchPresenter> implements ISearchView {
    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.list_view)
    RefreshListView listView;
    private SearchAdapter adapter;
    /**
     * A 1-based page index that startSearch sets to 1 and each load-more adds one to.
     */
    private int pageNo;
    /**
     * Also serves as the last-page test: a page shorter than this turns load-more off.
     */
    private int pageSize = 10;
    private String lastKeyWord;
    private View noDataView;
    private View errorView;

    private Handler handler = new Handler();

    @Override
    protected int provideContentViewId() {
        return R.layout.search_activity_layout;
    }

    @Override
    protected SearchPresenter getPresenter() {
        return new SearchPresenter(this, this);
    }

    @Override
    public void init() {
        initNoDataView();
        setView();
        setSearchInput();
    }

    private void initNoDataView() {
        noDataView = View.inflate(this, R.layout.search_no_data_view, null);
        // Both views are inflated with no parent and are only handed to the list when there is no
        // data or a network error.
        errorView = View.inflate(this, R.layout.network_error_view, null);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    private void setView() {
        // The keyboard is opened 50 ms later through the handler, not at once during init.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showSoftInput(SearchActivity.this, searchInput);
            }
        }, 50);
        listView.showNoDataView(false);
        listView.setCanRefresh(false);
        listView.setCanLoadMore(true);
        listView.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new SearchAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnUserClickListener(new SearchAdapter.OnUserClickListener() {
            @Override
            public void onUserClicked(View view, String id) {
                ProviderPageActivity.toProviderPageActivity(SearchActivity.this, id);
            }
        });
    }

    private void setSearchInput() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the IME search action is handled and consumed (true). Other editor actions
                // return false, so default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hideSoftInput(SearchActivity.this, searchInput);
                    startSearch();
                    flag = true;
                }
                return flag;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit clears the results and turns load-more off, so no next page can be
                // asked for with changed text. A new search needs the IME search action.
                resetSearch();
            }
        });
    }

    /**
     * 重置搜索
     */
    private void resetSearch() {
        adapter.setData(Collections.<Provider>emptyList());
        listView.setCanLoadMore(false);
    }

    /**
     * Turns load-more back on, because resetSearch or a short earlier page may have turned it off.
     */
    private void startSearch() {
        pageNo = 1;
        listView.setCanLoadMore(true);
        doSearch();
    }

    private void doSearch() {
        // The keyword is read again from the input on every request, page 1 and later pages alike.
        lastKeyWord = getKewword();
        presenter.search(pageNo, pageSize, lastKeyWord);
    }

    private String getKewword() {
        return searchInput.getText().toString();
    }

    private RefreshListView.OnLoadMoreListener onLoadMoreListener = new RefreshListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // pageNo goes up before the request. On failure, netError or showError lowers it
            // again: if page 3 fails, pageNo goes back to 2, and the next load-more asks for page
            // 3 again.
            pageNo++;
            doSearch();
        }
    };

    public static void toSearchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.cancle)
    void onCancleClicked(View view) {
        CommonUtils.hideSoftInput(this, searchInput);
        // The keyboard is hidden first, and the screen is closed 50 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 50);
    }

    @Override
    public void setSearchData(List<Provider> data) {
        adapter.setData(data);
        // With pageSize 10, a page of 7 results turns load-more off. A full page of 10 leaves it
        // on, even if nothing more exists.
        if (data == null || data.size() < pageSize) {
            listView.setCanLoadMore(false);
        }
        // A null or empty first page swaps the no-data view in place of the list.
        if (data == null || data.isEmpty()) {
            listView.setNoDataView(noDataView);
            listView.showNoDataView(true);
        } else {
            listView.showNoDataView(false);
        }

    }

    @Override
    public void addSearchData(List<Provider> data) {
        adapter.addData(data);
        // Unlike setSearchData, this reads data.size() without a null check, so data must not be
        // null here.
        if (data.size() < pageSize) {
            listView.setCanLoadMore(false);
        }
        listView.setLoadMoreComplete(true);
    }

    @Override
    public void netError() {
        // The pageNo > 1 guard keeps pageNo from falling below 1, so a failed first page stays at
        // page 1.
        if (pageNo > 1) pageNo--;
        listView.setNoDataView(errorView);
        listView.showNoDataView(true);
        listView.setLoadMoreComplete(false);
        listView.setRefreshComplete();
    }

    @Override
    public void showError(String msg) {
        if (pageNo > 1) pageNo--;
        ToastUtil.shortToast(SearchActivity.this, msg);
        listView.setRefreshComplete();
        listView.setLoadMoreComplete(false);
        // A business error turns load-more back on so the user can try again. netError leaves that
        // setting as it was.
        listView.setCanLoadMore(true);
    }
}
