/*
 * Shows a paged, pull-to-refresh list of providers for one game, with a game picker in the title
 * bar, a sort header and a slide-in filter panel. Each user action takes a clone of lastParams,
 * edits it and passes it to load(), which asks the presenter for a page. The presenter answers
 * through setData, addData, netError or showError. lastParams and pageNo are the shared state: a
 * changed query empties the list and goes back to page 1, while load more advances pageNo and a
 * failed request rolls it back. init() must build the views before firstLoad(), which needs the
 * adapter and the sort header.
 */
package com.valrono.mastermarket.module.providerlist;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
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
import com.valrono.mastermarket.module.providerlist.model.ProviderParams;
import com.valrono.mastermarket.module.providerlist.widget.GameSelectWindow;
import com.valrono.mastermarket.utlis.DensityUtil;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 接单大神
 */

public class ProviderListActivity extends BaseMVPActivity<ProviderListPresenter> implements IProviderListView {
    private GameInfoCache cache = GameInfoCache.getInstance();
    private List<Game> gameList;
    private Map<String, Game> allGames;
    private String gameId;
    /**
     * The query of the most recent request; it is the baseline that load() compares against and
     * the source of every clone from getProviderParams(). ininData() replaces it with a fresh
     * instance.
     */
    private ProviderParams lastParams = new ProviderParams();
    private int pageSize = 10;
    /**
     * The page currently requested, starting at 1. Load more increments it, the error callbacks
     * undo that increment, and refresh or a changed query resets it to 1.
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
    private FilterFragment filterFragment;
    @BindView(R.id.filter)
    View filterBtn;
    /**
     * True while the filter panel is open. onFilterClicked sets it and only the panel's out
     * listener clears it, so a second tap on the filter button does nothing and back closes the
     * panel first.
     */
    private boolean fragIsShow;

    private static final String EXTRA_GAMEID = "game_id";

    @Override
    protected int provideContentViewId() {
        return R.layout.provider_list_activity;
    }

    @Override
    protected ProviderListPresenter getPresenter() {
        return new ProviderListPresenter(this, this);
    }

    @Override
    public void init() {
        // Order matters: initTitle reads gameId and the game maps, so those must be set before
        // initView, and initView must create the adapter and rankAuto before firstLoad uses them.
        ininData();
        initGame();
        initView();
        firstLoad();
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        progressBar.setVisibility(View.GONE);
    }

    private void firstLoad() {
        // The first request sorts by rank 1 with no filters; forceLoad is true, so it runs even if
        // these params equal the empty lastParams.
        rankAuto.setSelected(true);
        ProviderParams params = new ProviderParams();
        params.setRank("1");
        params.setGameId(gameId);
        load(params, true);
    }

    /**
     * Unchanged params load only when forced (refresh, load more, retry). Changed params clear the
     * list and restart at page 1. Callers pass a clone from getProviderParams() so their edits do not
     * alter lastParams before the comparison.
     */
    private void load(ProviderParams params, boolean forceLoad) {
        if (!params.equals(lastParams) || forceLoad) {
            if (!params.equals(lastParams)) {//参数改变 刷新
                adapter.setData(Collections.<Provider>emptyList());
                pageNo = 1;
            }
            // Stored before the request is sent, so a later comparison sees this query even while
            // its response is still pending.
            lastParams = params;
            // In the presenter, pageNo decides whether the result replaces the list (page 1) or is
            // appended to it.
            presenter.loadProviders(UserManager.getUserId(), pageNo, pageSize, params);
        }
    }

    private View noDataView;

    private void initView() {
        initTitle();
        initHeader();
        initNoDataView();
        initListView();
        initFilter();
    }

    private void initNoDataView() {
        // Inflated once and given to the list only when a page-1 result is empty.
        noDataView = View.inflate(this, R.layout.common_no_data_view, null);
    }

    private void initTitle() {
        // The gameId from the intent must be a key of the cached games.
        Game game = allGames.get(gameId);
        gameTitle.setText(game.getName());
        window = new GameSelectWindow(this, gameList, gameId);
        window.setOnGameSelectListener(new GameSelectWindow.OnGameSelectListener() {
            @Override
            public void onSelected(Game game) {
                // Picking the current game only closes the window. A different game first clears
                // the filters on lastParams, so the clone below keeps the sort but drops the
                // filters; load() then sees changed params and restarts at page 1.
                if (!game.getGameId().equals(gameId)) {
                    gameTitle.setText(game.getName());
                    gameId = game.getGameId();
                    clearFilterParam(game.getGameId());
                    ProviderParams params = getProviderParams();
                    params.setGameId(game.getGameId());
                    load(params, false);
                }
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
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
                ProviderSkillActivity.toProviderSkillActivity(ProviderListActivity.this, userId, gameId);
            }
        });
        listView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh forces page 1 with the same params. Because the params are unchanged,
                // the list is not cleared first, and setData replaces it when the response
                // arrives.
                pageNo = 1;
                load(getProviderParams(), true);
            }
        });
        listView.setOnLoadMoreListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with page 2 shown, pageNo becomes 3 and the presenter appends the
                // result. If that request fails, netError or showError sets pageNo back to 2, so
                // the next load more asks for page 3 again.
                pageNo++;
                load(getProviderParams(), true);
            }
        });
    }

    private void initFilter() {
        if (filterFragment == null) {
            filterFragment = new FilterFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The panel is attached to fragment_root once here; in() and out() then show and hide it.
        transaction.add(R.id.fragment_root, filterFragment);
        transaction.commit();
        // At this point lastParams is still the empty instance from ininData, because firstLoad
        // runs after initView.
        filterFragment.setFilterDelay(gameId, lastParams);
        filterFragment.setOnOutListener(new FilterFragment.OnOutListener() {
            @Override
            public void out() {
                fragIsShow = false;
            }
        });
        filterFragment.setOnFilterChangerListener(new FilterFragment.OnFilterChangerListener() {
            @Override
            public void onFilterChange(ProviderParams params) {
                // The load is unforced, so an unchanged filter choice sends no request; the filter
                // button stays highlighted while any filter is set.
                load(params, false);
                filterBtn.setSelected(!params.isEmpty());
            }
        });
    }

    private void clearFilterParam(String gameId) {
        // Clears the filters on lastParams itself, so the next getProviderParams() clone carries no
        // filters.
        lastParams.clearFilterParam();
        // Brings the panel in line with the new game and the cleared filters.
        filterFragment.setFilter(gameId, lastParams);
        filterBtn.setSelected(false);
    }

    View rankAuto;
    View rankPop;
    View rankPriceTv;
    View rankPriceIv;
    View priceLayout;

    private void initHeader() {
        View header = View.inflate(this, R.layout.rank_header, null);
        rankAuto = header.findViewById(R.id.rank_auto);
        rankPop = header.findViewById(R.id.rank_popular);
        rankPriceTv = header.findViewById(R.id.tv_price);

        rankPriceIv = header.findViewById(R.id.price_rank);
        priceLayout = header.findViewById(R.id.price_layout);
        rankAuto.setOnClickListener(onRankClickListener);
        rankPop.setOnClickListener(onRankClickListener);
        priceLayout.setOnClickListener(onRankClickListener);
        listView.addHeader(header);
    }

    private View.OnClickListener onRankClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.rank_auto://智能排序 1
                    onRankAutoClicked();
                    break;
                case R.id.rank_popular://人气排序  2
                    onRankPopClicked();
                    break;
                case R.id.price_layout://价格排序 3 4
                    onRankPriceClicked();
                    break;
                default:
                    break;
            }
        }
    };


    private ProviderParams getProviderParams() {
        return lastParams.clone();
    }

    private void initGame() {
        allGames = cache.getGames();
        gameList = cache.getGameList();
    }

    private void ininData() {
        gameId = getIntent().getStringExtra(EXTRA_GAMEID);
        lastParams = new ProviderParams();
    }

    @OnClick(R.id.back)
    void onBackClicked(View view) {
        finish();
    }

    @OnClick(R.id.title)
    void onGameTitleClicked(View view) {
        arrowView.setSelected(true);
        // The x offset is (screen width minus window width) / 2; for example, a 1080 px screen and
        // a 600 px window give 240. The popup sits 5 px below the title bar.
        window.showAsDropDown(titleBar, (DensityUtil.getScreenWidth(this) - window.getWidth()) / 2, 5);
    }


    @OnClick(R.id.filter)
    void onFilterClicked(View view) {
        if (!fragIsShow) {
            fragIsShow = true;
            // The panel receives a clone, so its edits reach the list only through onFilterChange.
            filterFragment.in(getProviderParams());
        }
    }

    @Override
    public void onBackPressed() {
        if (fragIsShow) {
            filterFragment.out();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The auto and popular buttons each select themselves and deselect the other sorts, then load
     * a clone with only the rank changed. The load is unforced, so tapping the active one again
     * sends no request.
     */
    void onRankAutoClicked() {
        rankAuto.setSelected(true);
        rankPop.setSelected(false);
        rankPriceTv.setSelected(false);
        rankPriceIv.setSelected(false);
        ProviderParams params = getProviderParams();
        params.setRank("1");
        load(params, false);
    }


    void onRankPopClicked() {
        rankAuto.setSelected(false);
        rankPop.setSelected(true);
        rankPriceTv.setSelected(false);
        rankPriceIv.setSelected(false);
        ProviderParams params = getProviderParams();
        params.setRank("2");
        load(params, false);
    }


    void onRankPriceClicked() {
        ProviderParams params = getProviderParams();
        rankAuto.setSelected(false);
        rankPop.setSelected(false);
        rankPriceTv.setSelected(true);
        // Price sort toggles: any rank other than 4 switches to 4 with the arrow unselected, a tap
        // while on 4 switches to 3 with the arrow selected, and the next tap goes back to 4.
        if (!params.getRank().equals("4")) {
            rankPriceIv.setSelected(false);
            params.setRank("4");
        } else {
            rankPriceIv.setSelected(true);
            params.setRank("3");
        }
        load(params, false);
    }


    /**
     * The game id travels as the game_id extra that ininData reads.
     */
    public static void toProvidersActivity(Context context, String gameId) {
        Intent intent = new Intent();
        intent.setClass(context, ProviderListActivity.class);
        intent.putExtra(EXTRA_GAMEID, gameId);
        context.startActivity(intent);
    }


    @Override
    public void setData(List<Provider> providers) {
        adapter.setData(providers);
        listView.setRefreshComplete();
        // Scrolls back to the first row and hides any network error before choosing whether to
        // show the no-data view.
        listView.setSelection(0);
        showNetError(false);
        if (providers == null || providers.isEmpty()) {
            listView.setNoDataView(noDataView);
            listView.showNoDataView(true);
        } else {
            listView.showNoDataView(false);
        }
    }

    @Override
    public void addData(List<Provider> providers) {
        adapter.addData(providers);
        listView.setLoadMoreComplete(true);
    }

    @Override
    protected void reTryLoad() {
        super.reTryLoad();
        // Forced, so the same query is requested again at the current pageNo.
        load(getProviderParams(), true);
    }

    @Override
    public void netError() {
        // Undoes the load-more increment; page 1 stays 1.
        if (pageNo > 1) pageNo--;
        listView.showNoDataView(true);
        listView.setLoadMoreComplete(false);
        listView.setRefreshComplete();
        showNetError(true);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.shortToast(this, errorMsg);
        if (pageNo > 1) pageNo--;
        listView.setRefreshComplete();
        listView.setLoadMoreComplete(false);
        // Re-enables load more so the user can try the failed page again.
        listView.setCanLoadMore(true);
    }
}
