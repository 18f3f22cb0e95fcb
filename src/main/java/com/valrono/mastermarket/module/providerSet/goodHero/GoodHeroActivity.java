/*
 * Lets the user pick up to three heroes of one game from the hero list in GameInfoCache, then
 * returns the chosen hero ids to the screen that opened it. toGoodHeroActivity starts it for a
 * result with the game id and the ids already chosen. init reads both extras, and initView then
 * builds one toggle chip per hero in the FlowLayout. Every chip's click listener edits the shared
 * selectHeros list. Save returns that list under "selectHeros" with result code 2, but only when
 * it holds at least one id.
 */
package com.valrono.mastermarket.module.providerSet.goodHero;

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
 * 擅长英雄选择
 */
public class GoodHeroActivity extends BaseMVPActivity<GoodHeroPresenter> implements IGoodHero {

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
     * Ids of the chosen heroes, read from the "heros" extra. Every chip's click listener changes
     * this list in place, and Save returns this same list.
     */
    private ArrayList<String> selectHeros;
    /**
     * Key for the game whose heroes are listed, read from the "gameId" extra.
     */
    private String gameId;

    @Override
    protected int provideContentViewId() {
        // Same layout as the position picker; only the title and explanation texts set in initView
        // differ.
        return R.layout.hero_position_select_activity;
    }

    @Override
    protected GoodHeroPresenter getPresenter() {
        return new GoodHeroPresenter(this, this);
    }

    @Override
    public void init() {
        // Both extras are read before initView, which needs gameId to look up the heroes and
        // selectHeros to mark the chips already chosen.
        selectHeros = getIntent().getStringArrayListExtra("heros");
        gameId = getIntent().getStringExtra("gameId");
        initView();

    }

    private void initView() {
        title.setText(getResources().getString(R.string.skilled_hero));
        numExplain.setText(getResources().getString(R.string.hero_num_explain));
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
                // the caller never gets an empty list back from Save.
                if (selectHeros.size() == 0) {
                    ToastUtil.showCenterToast(R.string.not_select);
                } else {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("selectHeros", selectHeros);
                    // Result code 2 is what the caller sees in onActivityResult, apart from the
                    // request code it passed as jumpSource.
                    setResult(2, intent);
                    finish();
                }
            }
        });
        // Every hero of the game gets one chip, in the order the cache returns them.
        List<GamesBean.HeroData> allHeros = GameInfoCache.getInstance().getGames(gameId).getAttrs().getHeros();
        for (final GamesBean.HeroData heroData : allHeros) {
            // Each chip is filter_item inflated without a parent. Its first child is cast to
            // TextView and holds both the hero name and the selected state.
            ViewGroup filterItem = (ViewGroup) View.inflate(this, R.layout.filter_item, null);
            final TextView textView = (TextView) filterItem.getChildAt(0);
            textView.setText(heroData.getHeroName());
            // A chip starts selected when its hero id is in the incoming list. Ids that match no
            // hero of this game have no chip but stay in the list and are returned on Save.
            for (String heroId : selectHeros) {
                if (TextUtils.equals(heroId, heroData.getHeroId())) {
                    textView.setSelected(true);
                }
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click toggles the chip: an id already in the list is removed and the chip
                    // deselected; otherwise the id is added if the cap allows. Example: with A, B,
                    // C chosen, clicking B leaves A, C, while clicking a fourth hero only shows
                    // the limit toast.
                    boolean ifHaveHero = false;
                    for (int s = 0; s < selectHeros.size(); s++) {
                        String hero = selectHeros.get(s);
                        if (TextUtils.equals(hero, heroData.getHeroId())) {
                            ifHaveHero = true;
                            textView.setSelected(false);
                            selectHeros.remove(s);
                        }
                    }
                    if (!ifHaveHero) {
                        // Cap of three heroes; at the cap a new pick is refused and nothing
                        // changes.
                        if (selectHeros.size() < 3) {
                            selectHeros.add(heroData.getHeroId());
                            textView.setSelected(true);
                        }else {
                            Toast.makeText(GoodHeroActivity.this,getResources().getString(R.string.select_hero_num),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            hreoSelect.addView(filterItem);
        }
    }

    /**
     * Nothing is fetched here, since the heroes come from the cache, so the loading hooks do
     * nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Opens the picker for a result. jumpSource becomes the request code the caller's
     * onActivityResult receives, while the chosen ids come back under "selectHeros".
     */
    public static void toGoodHeroActivity(Activity context, String gameId, ArrayList<String> heros, int jumpSource) {
        Intent intent = new Intent(context, GoodHeroActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putStringArrayListExtra("heros", heros);
        context.startActivityForResult(intent, jumpSource);
    }

}
