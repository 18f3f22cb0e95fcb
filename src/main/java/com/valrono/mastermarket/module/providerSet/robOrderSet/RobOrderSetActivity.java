/*
 * Lets the user pick any number of ranks of one game in a ListView, with ranks grouped under mode
 * headers, and returns the chosen rank ids. toRobOrderSetActivity starts it for a result with the
 * game id and the current ids under "ranks". initView loads the game's ranks and models from
 * GameInfoCache and attaches RobOrderSetAdapter. The adapter builds each row from allRanksData and
 * toggles ids in the shared ranksId list on click. Save returns that list under "selectRanks" with
 * result code 5.
 */
package com.valrono.mastermarket.module.providerSet.robOrderSet;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.GamesBean;
import com.valrono.mastermarket.cache.GameInfoCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢单段位选择
 */
public class RobOrderSetActivity extends BaseMVPActivity<RobOrderSetPresenter> implements IRobOrderSet {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_select_explain)
    TextView selectExplain;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.lv_content_select)
    ListView contentSelect;
    /**
     * Chosen rank ids, read from the "ranks" extra. Row clicks change this list in place, and Save
     * returns this same list.
     */
    private ArrayList<String> ranksId;
    /**
     * Modes of the game, used only to find the header name that matches a rank's model code.
     */
    private List<GamesBean.ModelsData> allModelData;
    /**
     * All ranks of the game in cache order, one list row each. Headers appear wherever the model
     * code changes from the row before, so a model's ranks form one group only when they sit next
     * to each other.
     */
    private List<GamesBean.RanksData> allRanksData;
    private final int HAVE_TITLE = 1;
    private final int NO_HAVE_TITLE = 2;
    /**
     * Key for the game whose ranks and models are loaded, read from the "gameId" extra.
     */
    private String gameId;

    @Override
    protected int provideContentViewId() {
        return R.layout.areas_ranks_select_activity;
    }

    @Override
    protected RobOrderSetPresenter getPresenter() {
        return new RobOrderSetPresenter(this, this);
    }

    @Override
    public void init() {
        gameId = getIntent().getStringExtra("gameId");
        // Read before initView so the adapter can mark chosen rows from the start.
        ranksId = getIntent().getStringArrayListExtra("ranks");
        initView();
    }

    private void initView() {
        title.setText(getResources().getString(R.string.provider_set_title_nine));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No empty check or cap applies here, so Save returns the list whatever it holds,
                // including an empty list.
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selectRanks", ranksId);
                // Result code 5 marks a rank result for the caller's onActivityResult, apart from
                // the request code given as jumpSource.
                setResult(5, intent);
                finish();
            }
        });
        selectExplain.setText(getResources().getString(R.string.areas_select_explain));
        // Both lists are loaded before the adapter is set, because getCount and getView read them
        // for every row.
        allRanksData = GameInfoCache.getInstance().getGames(gameId).getAttrs().getRanks();
        allModelData = GameInfoCache.getInstance().getGames(gameId).getAttrs().getModels();
        RobOrderSetAdapter adapter = new RobOrderSetAdapter();
        contentSelect.setAdapter(adapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Opens the picker for a result. jumpSource becomes the request code the caller receives, and
     * the chosen ids come back under "selectRanks".
     */
    public static void toRobOrderSetActivity(Activity activity, String gameId, ArrayList<String> ranks, int jumpSource) {
        Intent intent = new Intent(activity, RobOrderSetActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putStringArrayListExtra("ranks", ranks);
        activity.startActivityForResult(intent, jumpSource);
    }

    /**
     * Adapter with one row per rank. Each getView inflates a new row and ignores the recycled
     * view, so every row gets its own listener bound to its own rank and tick ImageView.
     */
    public class RobOrderSetAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return allRanksData.size();
        }

        @Override
        public Object getItem(int i) {
            return allRanksData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The list position serves as the item id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Row type is chosen per position. The first row, and any row whose model code differs
            // from the row before, uses item_title_rank_select with a visible mode header. Other
            // rows use the plain item_areas_rank_select. Example: model codes X, X, Y give a
            // header row for X, a plain row, then a header row for Y.
            final GamesBean.RanksData ranksData = allRanksData.get(i);
            if (i == 0) {
                view = LayoutInflater.from(RobOrderSetActivity.this).inflate(R.layout.item_title_rank_select, null);
                TextView tv_rank_title = (TextView) view.findViewById(R.id.tv_rank_title);
                final ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_name.setText(ranksData.getName());
                tv_rank_title.setVisibility(View.VISIBLE);
                // The header shows the name of the model whose code matches. If several match, the
                // last one wins; if none matches, the layout's own text stays.
                for (GamesBean.ModelsData modelsData : allModelData) {
                    if (TextUtils.equals(modelsData.getModelCode(), ranksData.getModelCode())) {
                        tv_rank_title.setText(modelsData.getModelName());
                    }
                }
                // The row is ticked when its id is in ranksId. Since rows are rebuilt from ranksId
                // on every getView, ticks survive scrolling.
                for (String rankId : ranksId) {
                    if (TextUtils.equals(rankId, ranksData.getId())) {
                        iv_select.setSelected(true);
                    }
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click toggles the row: a present id is removed and the tick cleared;
                        // otherwise the id is added and ticked, with no limit on how many.
                        boolean ifHaveRanks = false;
                        for (int s = 0; s < ranksId.size(); s++) {
                            if (TextUtils.equals(ranksId.get(s), ranksData.getId())) {
                                ifHaveRanks = true;
                                iv_select.setSelected(false);
                                ranksId.remove(s);
                            }
                        }
                        if (!ifHaveRanks) {
                            iv_select.setSelected(true);
                            ranksId.add(ranksData.getId());
                        }
                    }
                });
                return view;
            } else {
                // Only the previous rank is compared, so grouping depends on the cache keeping
                // each model's ranks together.
                final GamesBean.RanksData lastRanksData = allRanksData.get(i - 1);
                if (TextUtils.equals(ranksData.getModelCode(), lastRanksData.getModelCode())) {
                    // Same model as the row above, so the plain row layout without a header is
                    // used.
                    view = LayoutInflater.from(RobOrderSetActivity.this).inflate(R.layout.item_areas_rank_select, null);
                    final ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    tv_name.setText(ranksData.getName());
                    for (String rankId : ranksId) {
                        if (TextUtils.equals(rankId, ranksData.getId())) {
                            iv_select.setSelected(true);
                        }
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean ifHaveRanks = false;
                            for (int s = 0; s < ranksId.size(); s++) {
                                if (TextUtils.equals(ranksId.get(s), ranksData.getId())) {
                                    ifHaveRanks = true;
                                    iv_select.setSelected(false);
                                    ranksId.remove(s);
                                }
                            }
                            if (!ifHaveRanks) {
                                iv_select.setSelected(true);
                                ranksId.add(ranksData.getId());
                            }
                        }
                    });
                    return view;
                } else {
                    // The model code changed from the row above, so this rank starts a new group
                    // and gets the header layout, built the same way as the first row.
                    view = LayoutInflater.from(RobOrderSetActivity.this).inflate(R.layout.item_title_rank_select, null);
                    TextView tv_rank_title = (TextView) view.findViewById(R.id.tv_rank_title);
                    final ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    tv_name.setText(ranksData.getName());
                    tv_rank_title.setVisibility(View.VISIBLE);
                    for (GamesBean.ModelsData modelsData : allModelData) {
                        if (TextUtils.equals(modelsData.getModelCode(), ranksData.getModelCode())) {
                            tv_rank_title.setText(modelsData.getModelName());
                        }
                    }
                    for (String rankId : ranksId) {
                        if (TextUtils.equals(rankId, ranksData.getId())) {
                            iv_select.setSelected(true);
                        }
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean ifHaveRanks = false;
                            for (int s = 0; s < ranksId.size(); s++) {
                                if (TextUtils.equals(ranksId.get(s), ranksData.getId())) {
                                    ifHaveRanks = true;
                                    iv_select.setSelected(false);
                                    ranksId.remove(s);
                                }
                            }
                            if (!ifHaveRanks) {
                                iv_select.setSelected(true);
                                ranksId.add(ranksData.getId());
                            }
                        }
                    });
                    return view;
                }
            }
        }
    }
}
