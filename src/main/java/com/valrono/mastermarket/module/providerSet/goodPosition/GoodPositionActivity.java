/*
 * Lets the user pick up to two positions of one game from the position list in GameInfoCache, then
 * returns the chosen position ids to the caller. toGoodPositionActivity starts it for a result
 * with the game id and the ids already chosen. init reads both extras, and initView builds one
 * toggle chip per position in the FlowLayout. Every chip's click listener edits the shared
 * selectPosition list. Save returns that list under "selectPosition" with result code 3, but only
 * when it holds at least one id.
 */
package com.valrono.mastermarket.module.providerSet.goodPosition;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.GamesBean;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 擅长位置选择
 */
public class GoodPositionActivity extends BaseMVPActivity<GoodPositionPresenter> implements IGoodPosition {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.tv_num_explain)
    TextView numExplain;
    @BindView(R.id.select_layout)
    FlowLayout hreoSelect;
    /**
     * Ids of the chosen positions, read from the "positions" extra. Chip clicks change this list
     * in place, and Save returns this same list.
     */
    private ArrayList<String> selectPosition;
    /**
     * Key for the game whose positions are listed, read from the "gameId" extra.
     */
    private String gameId;

    @Override
    protected int provideContentViewId() {
        // Same layout as the hero picker; only the title and explanation texts differ.
        return R.layout.hero_position_select_activity;
    }

    @Override
    protected GoodPositionPresenter getPresenter() {
        return new GoodPositionPresenter(this, this);
    }

    @Override
    public void init() {
        // Both extras are read before initView, which needs gameId to find the positions and
        // selectPosition to pre-select chips.
        selectPosition = getIntent().getStringArrayListExtra("positions");
        gameId = getIntent().getStringExtra("gameId");
        initView();
    }

    private void initView() {
        title.setText(getResources().getString(R.string.provider_set_title_four));
        numExplain.setText(getResources().getString(R.string.position_num_explain));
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
                // An empty selection is refused with a centred toast and the screen stays open, so
                // Save never returns an empty list.
                if (selectPosition.size() == 0) {
                    ToastUtil.showCenterToast(R.string.not_select);
                } else {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("selectPosition", selectPosition);
                    // Result code 3 tells the caller's onActivityResult that this is a position
                    // result, apart from the request code given as jumpSource.
                    setResult(3, intent);
                    finish();
                }
            }
        });
        // Every position of the game gets one chip, in cache order.
        List<GamesBean.PositionsData> allPosition = GameInfoCache.getInstance().getGames(gameId).getAttrs().getPositions();
        for (final GamesBean.PositionsData positionData : allPosition) {
            // Each chip's first child is cast to TextView and carries both the position name and
            // the selected state.
            ViewGroup filterItem = (ViewGroup) View.inflate(this, R.layout.filter_item, null);
            final TextView textView = (TextView) filterItem.getChildAt(0);
            textView.setText(positionData.getPositionName());
            // A chip starts selected when its id is in the incoming list. Ids with no matching
            // position have no chip but are still returned on Save.
            for (String positionId : selectPosition) {
                if (TextUtils.equals(positionId, positionData.getPositionId())) {
                    textView.setSelected(true);
                }
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click toggles the chip: a present id is removed and the chip deselected;
                    // otherwise the id is added if the cap allows. Example: with P1, P2 chosen,
                    // clicking P2 leaves P1, and clicking a third position shows the limit toast
                    // and changes nothing.
                    boolean ifHavePosition = false;
                    for (int s = 0; s < selectPosition.size(); s++) {
                        String position = selectPosition.get(s);
                        if (TextUtils.equals(position, positionData.getPositionId())) {
                            ifHavePosition = true;
                            textView.setSelected(false);
                            selectPosition.remove(s);
                        }
                    }
                    if (!ifHavePosition) {
                        // Cap of two positions; at the cap a new pick is refused.
                        if (selectPosition.size() < 2) {
                            selectPosition.add(positionData.getPositionId());
                            textView.setSelected(true);
                        } else {
                            Toast.makeText(GoodPositionActivity.this, getResources().getString(R.string.select_position_num), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            hreoSelect.addView(filterItem);
        }
    }

    /**
     * Positions come from the cache and nothing is fetched, so the loading hooks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Opens the picker for a result. jumpSource becomes the request code the caller receives, and
     * the chosen ids come back under "selectPosition".
     */
    public static void toGoodPositionActivity(Activity context, String gameId, ArrayList<String> positions, int jumpSource) {
        Intent intent = new Intent(context, GoodPositionActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putStringArrayListExtra("positions", positions);
        context.startActivityForResult(intent, jumpSource);
    }
}
