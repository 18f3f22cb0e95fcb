/*
 * Shows one game's newest providers page by page, and lets the user switch games from a drop-down
 * under the title. init reads the cached game list, picks the first game, builds the title window
 * and the list, then asks ProviderListPresenter for the first page. Replies come back through
 * setData, addData, netError or showError. gameId and pageNo are the state that every load reads,
 * and each path that restarts the list sets pageNo to 1 before calling load.
 */
package com.valrono.mastermarket.module.providerlist;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.entity.Game;
import com.valrono.mastermarket.module.providerSkill.ProviderSkillActivity;
import com.valrono.mastermarket.module.providerlist.model.Provider;
import com.valrono.mastermarket.module.providerlist.widget.GameSelectWindow;
import com.valrono.mastermarket.utlis.DensityUtil;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import java.util.Collections;
import java.util.List;

/**
 * 新人大神: the newest providers of one game, paged. The list needs a game, so it starts with the
 * first cached game and the title switches games like ProviderListActivity.
 */
public class NewProviderListActivity extends BaseMVPActivity<ProviderListPresenter> implements IProviderListView {
    /**
     * Games offered by the title window; entry 0 decides which game is shown first.
     */
    private List<Game> gameList;
    /**
     * Read by load and by the row click; changed only when a different game is picked.
     */
    private String gameId;
    /**
     * Rows asked for per page; nothing here changes it.
     */
    private int pageSize = 10;
    /**
     * 1-based; the presenter appends pages above 1 and replaces the list for page 1.
     */
    private int pageNo = 1;

    @BindView(R.id.game)
    TextView gameTitle;
    @BindView(R.id.arrow)
    ImageView arrowView;
    @BindView(R.id.title_bar)
    View titleBar;
    @BindView(R.id.list_view)
    RefreshListView listView;
    @BindView(R.id.progerss)
    ProgressBar progressBar;
    private GameSelectWindow window;
    private ProvidersAdapter adapter;
    private View noDataView;

    /**
     * Starts the screen with no extras, because the game comes from the cache and not from the
     * intent.
     */
    public static void toNewProviderListActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewProviderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.new_provider_list_activity;
    }

    @Override
    protected ProviderListPresenter getPresenter() {
        return new ProviderListPresenter(this, this);
    }

    @Override
    public void init() {
        // The game cache is filled by the splash screen before any list can be opened.
        gameList = GameInfoCache.getInstance().getGameList();
        // initTitle shows the name of the same entry 0, so these two lines must keep using the
        // same index.
        gameId = gameList.get(0).getGameId();
        initTitle();
        // Inflated once, and handed to the list only when a first page comes back empty.
        noDataView = View.inflate(this, R.layout.common_no_data_view, null);
        // Must run before load, because the adapter it creates receives the first result.
        initListView();
        // Only the first load, a game switch and a retry show the progress bar; refresh and
        // load-more do not.
        showLoading();
        load();
    }

    private void load() {
        // Every page request goes through here, so gameId and pageNo must already be set when it
        // is called.
        presenter.loadNewProviders(gameId, pageNo, pageSize);
    }

    private void initTitle() {
        gameTitle.setText(gameList.get(0).getName());
        window = new GameSelectWindow(this, gameList, gameId);
        window.setOnGameSelectListener(new GameSelectWindow.OnGameSelectListener() {
            @Override
            public void onSelected(Game game) {
                // Picking the game already shown only closes the window. For example, on page 3 of
                // game A, choosing B empties the rows, sets pageNo to 1 and asks for B's first
                // page.
                if (!game.getGameId().equals(gameId)) {
                    gameTitle.setText(game.getName());
                    gameId = game.getGameId();
                    // Clearing first stops A's rows from staying visible while B loads.
                    adapter.setData(Collections.<Provider>emptyList());
                    pageNo = 1;
                    showLoading();
                    load();
                }
                // dismiss triggers the dismiss listener below, so the arrow is reset on this path
                // too.
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the selected state that onGameTitleClicked sets, however the window was
                // closed.
                arrowView.setSelected(false);
            }
        });
    }

    private void initListView() {
        adapter = new ProvidersAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnProviderClickListener(new ProvidersAdapter.OnProviderClickListener() {
            @Override
            public void onUserClicked(View view, String userId) {
                // Opens the clicked provider's skills for the game shown right now.
                ProviderSkillActivity.toProviderSkillActivity(NewProviderListActivity.this, userId, gameId);
            }
        });
        listView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; setData, netError and showError each clear the
                // refresh indicator.
                pageNo = 1;
                load();
            }
        });
        listView.setOnLoadMoreListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // On failure, loadFailed steps the page back. For example, 2 becomes 3, a network
                // error returns it to 2, and the next load-more asks for 3 again.
                pageNo++;
                load();
            }
        });
    }

    @OnClick(R.id.back)
    void onBackClicked(View view) {
        finish();
    }

    @OnClick(R.id.title)
    void onGameTitleClicked(View view) {
        arrowView.setSelected(true);
        // Centres the window under the title bar: x is (screen width - window width) / 2, so a
        // 1080 px screen and a 600 px window give 240; y is 5 px.
        window.showAsDropDown(titleBar, (DensityUtil.getScreenWidth(this) - window.getWidth()) / 2, 5);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setData(List<Provider> providers) {
        dismissLoading();
        // The whole list is replaced, and the selection jumps back to the top row.
        adapter.setData(providers);
        listView.setRefreshComplete();
        listView.setSelection(0);
        // Hides any network error view left from an earlier failed load.
        showNetError(false);
        // Null and empty both count as no data, and the empty view is attached again before it is
        // shown.
        if (providers == null || providers.isEmpty()) {
            listView.setNoDataView(noDataView);
            listView.showNoDataView(true);
        } else {
            listView.showNoDataView(false);
        }
    }

    @Override
    public void addData(List<Provider> providers) {
        // Success passes true here, while both failure paths pass false.
        adapter.addData(providers);
        listView.setLoadMoreComplete(true);
    }

    @Override
    protected void reTryLoad() {
        super.reTryLoad();
        // A retry always restarts from page 1 with the progress bar showing.
        pageNo = 1;
        showLoading();
        load();
    }

    @Override
    public void netError() {
        loadFailed();
        listView.setLoadMoreComplete(false);
        listView.setRefreshComplete();
        // The error screen appears only when no rows are listed; otherwise the rows stay and only
        // the failed page is dropped.
        if (adapter.getCount() == 0) {
            showNetError(true);
        }
    }

    @Override
    public void showError(String errorMsg) {
        loadFailed();
        ToastUtil.shortToast(this, errorMsg);
        listView.setRefreshComplete();
        listView.setLoadMoreComplete(false);
        // Unlike netError, this turns load-more on explicitly, and the server's message is shown
        // as a toast.
        listView.setCanLoadMore(true);
    }

    /**
     * Hides the progress bar and steps pageNo back, so a failed page is asked for again on the next
     * load-more.
     */
    private void loadFailed() {
        dismissLoading();
        // Never goes below 1, so a failed first page or refresh asks for page 1 again.
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
