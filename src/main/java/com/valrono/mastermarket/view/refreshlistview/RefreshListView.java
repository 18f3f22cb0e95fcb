/*
 * A list widget that inflates a layout with a swipe-refresh layout around a ListView, plus a
 * header container and a no-data container. It then sets the refresh colors and a scroll listener
 * that drives load-more. A load starts when scrolling goes idle with the last item visible,
 * load-more is allowed, and no load is running: it marks itself loading and calls the
 * OnLoadMoreListener. The caller must then call setLoadMoreComplete to clear that flag before
 * another load can start. The caller controls refresh state and the no-data view through the
 * public setters.
 */
package com.valrono.mastermarket.view.refreshlistview;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrono.mastermarket.R;

public class RefreshListView extends CoordinatorLayout {
    private ListView listView;
    private Context context;
    private ScrollChildSwipeRefreshLayout swipeRefreshLayout;
    private ViewGroup headerContainer;
    private ViewGroup noDataContainer;
    /**
     * True from loadData until setLoadMoreComplete, which blocks repeated load-more calls while a
     * load is running.
     */
    private boolean isLoading;
    /**
     * Only setCanLoadMore changes this; the argument to setLoadMoreComplete does not reach it.
     */
    private boolean canLoadMore=true;

    public RefreshListView(Context context) {
        super(context);
        init(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    /**
     * The context is stored before initView because initRefreshView reads it to resolve colors.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.include_listview, this);
        initView();
    }

    /**
     * The views are found first because initRefreshView and initLoadMore both use listView.
     */
    private void initView() {
        listView = (ListView) findViewById(R.id.scrollable_view);
        headerContainer = (FrameLayout) findViewById(R.id.header_container);
        noDataContainer = (FrameLayout) findViewById(R.id.no_data_view_container);
        swipeRefreshLayout = (ScrollChildSwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        initRefreshView();
        initLoadMore();
    }

    private void initLoadMore() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (canLoadMore()) {
                    // The check runs only when scrolling settles to idle, not on every onScroll
                    // frame.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        int lastVisiblePosition = listView.getLastVisiblePosition();
                        int count = listView.getCount();
                        // For example, with 20 rows getCount is 20, and a last visible position of
                        // 19 meets 19 >= 19.
                        if (lastVisiblePosition >= count - 1 && !isLoading) {
                            //这里为什么判断 count-1 即使在listview里面加入了 headerview 这个值还是代表最后一项。
                            loadData();//加载数据
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Sets isLoading even when no listener is registered, which blocks load-more until
     * setLoadMoreComplete is called.
     */
    private void loadData() {
        isLoading = true;
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Clears the loading flag so the next idle scroll at the end can load again; setCanLoadMore is
     * what changes canLoadMore.
     */
    public void setLoadMoreComplete(boolean canLoadMore) {
        isLoading = false;
    }

    private boolean canLoadMore() {
      return canLoadMore;
    }

    private OnLoadMoreListener onLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    /**
     * The listener goes to the swipe layout, and the caller stops the spinner with
     * setRefreshComplete.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    }
    public void setCanLoadMore(boolean canLoadMore){
        this.canLoadMore=canLoadMore;
    }
    private void initRefreshView() {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.colorPrimaryDark));
        swipeRefreshLayout.setScrollUpChild(listView);
    }

    /**
     * Headers go into a separate container, not ListView headers, so getCount and item click
     * positions do not include them.
     */
    public void addHeader(View header) {
        headerContainer.addView(header);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public ListView getListView() {
        return listView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Replaces any earlier no-data view; showNoDataView controls whether it is visible.
     */
    public void setNoDataView(View view) {
        noDataContainer.removeAllViews();
        noDataContainer.addView(view);
    }

    /**
     * GONE, not INVISIBLE, so the hidden container takes no layout space.
     */
    public void showNoDataView(boolean show) {
        noDataContainer.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCanRefresh(boolean canRefresh) {
        swipeRefreshLayout.setEnabled(canRefresh);
    }

    /**
     * Only shows the spinner, because SwipeRefreshLayout does not call its OnRefreshListener when
     * setRefreshing is called in code.
     */
    public void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    public void setRefreshComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }
}
