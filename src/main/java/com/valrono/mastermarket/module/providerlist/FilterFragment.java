/*
 * Keeps gameId and params as state that can be set before or after the view exists. onCreateView
 * binds the views, hooks up the filter listener, fills the panel if a game was already set, and
 * restores visibility from isIn. in() and out() flip isIn and run a 250 ms slide, plus a fade on
 * the way in. out() then calls the out listener and the change listener with the same params
 * object. Choices in FilterView write straight into that object, so the caller's instance is
 * already edited before out() reports it.
 */
package com.valrono.mastermarket.module.providerlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.entity.Area;
import com.valrono.mastermarket.cache.entity.Game;
import com.valrono.mastermarket.cache.entity.Hero;
import com.valrono.mastermarket.cache.entity.Position;
import com.valrono.mastermarket.cache.entity.Price;
import com.valrono.mastermarket.module.providerlist.model.ProviderParams;
import com.valrono.mastermarket.module.providerlist.widget.FilterView;

/**
 * Filter panel of the provider list. It stays hidden until in() slides it in with the current
 * params; each choice edits those params, and out() slides it away and reports them. "All" choices
 * carry empty ids (gender 0) and are stored as null, so the request leaves them out.
 */
public class FilterFragment extends Fragment {
    /**
     * The duration in milliseconds shared by the slide and fade of in() and the slide of out().
     */
    private static final long DURATION = 250;

    @BindView(R.id.filter_root)
    View rootLayout;
    @BindView(R.id.panel)
    View panel;
    @BindView(R.id.filter_view)
    FilterView filterView;

    private Unbinder unbinder;
    /**
     * Game whose positions, prices, areas and heroes the panel shows.
     */
    private String gameId;
    /**
     * The params being edited; replaced by every in().
     */
    private ProviderParams params;
    /**
     * This survives view destruction, so a recreated view opens shown or hidden as the panel last
     * was.
     */
    private boolean isIn;

    private OnOutListener onOutListener;
    private OnFilterChangerListener onFilterChangerListener;

    public interface OnOutListener {
        void out();
    }

    public interface OnFilterChangerListener {
        void onFilterChange(ProviderParams params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment, container, false);
        // The unbinder nulls rootLayout, panel and filterView in onDestroyView; in(), out() and
        // setFilter rely on those nulls to tell that no view exists.
        unbinder = ButterKnife.bind(this, view);
        filterView.setOnFilterSelectListener(onFilterSelectListener);
        // A gameId set before the view existed is applied here.
        if (gameId != null) {
            fillFilter(gameId);
        }
        // Visibility is set without animation, so a panel opened before the view existed simply
        // appears.
        rootLayout.setVisibility(isIn ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the view fields are null until onCreateView runs again.
        unbinder.unbind();
    }

    /**
     * For a call made before the view exists: the panel is filled for gameId once it is created.
     */
    public void setFilterDelay(String gameId, ProviderParams params) {
        setFilter(gameId, params);
    }

    /**
     * Rebuilds the panel for gameId with every group back on "all".
     */
    public void setFilter(String gameId, ProviderParams params) {
        this.gameId = gameId;
        this.params = params;
        // Without a view, only the state is stored; onCreateView fills the panel later.
        if (filterView != null) {
            fillFilter(gameId);
        }
    }

    private void fillFilter(String gameId) {
        GameInfoCache cache = GameInfoCache.getInstance();
        // getGame may return null for an unknown id. In that case prices are passed as null, while
        // the other groups still come from the cache by id.
        Game game = cache.getGame(gameId);
        filterView.setPositions(cache.getPositionList(gameId));
        filterView.setPrices(game == null ? null : game.getPrices());
        filterView.setChannel(cache.getAreaList(gameId));
        // Unlike the other groups, gender takes no data from the cache.
        filterView.setGender();
        filterView.setHeros(cache.getHeroCategory(gameId));
    }

    /**
     * Shows the panel; the choices made in it edit params, which out() hands back.
     */
    public void in(ProviderParams params) {
        // params is replaced even when the panel is already shown. A repeated in() therefore
        // changes which object later choices edit, without replaying the animation.
        this.params = params;
        if (isIn) {
            return;
        }
        isIn = true;
        // With no view yet, isIn is still set, so onCreateView later makes the panel visible.
        if (rootLayout == null) {
            return;
        }
        rootLayout.setVisibility(View.VISIBLE);
        // The panel slides in from one full width of itself to the right (X from 1 to 0), while
        // the root fades in.
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(DURATION);
        panel.startAnimation(slide);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(DURATION);
        rootLayout.startAnimation(fade);
    }

    /**
     * Hides the panel and reports the edited params; the list reloads only if they changed.
     */
    public void out() {
        // A second out() while already hidden does nothing, so the listeners fire once per in().
        if (!isIn) {
            return;
        }
        isIn = false;
        if (rootLayout != null) {
            TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            slide.setDuration(DURATION);
            slide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The !isIn check handles an in() that comes during the slide-out: if the
                    // panel was reopened, it is not hidden when the old animation ends.
                    if (rootLayout != null && !isIn) {
                        rootLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            panel.startAnimation(slide);
        }
        // Both listeners run at once, not after the animation, and the out listener runs first.
        if (onOutListener != null) {
            onOutListener.out();
        }
        // This is skipped when neither in() nor setFilter has supplied params.
        if (onFilterChangerListener != null && params != null) {
            onFilterChangerListener.onFilterChange(params);
        }
    }

    /**
     * A tap on the shade and a tap on the OK button close the panel the same way.
     */
    @OnClick({R.id.shade, R.id.ok_btn})
    void onCloseClicked(View view) {
        out();
    }

    private FilterView.OnFilterSelectListener onFilterSelectListener = new FilterView.OnFilterSelectListener() {
        @Override
        public void onHeroSelect(Hero hero) {
            if (params != null) {
                // For example, a hero with an empty id, the "all" choice, clears the hero filter
                // to null.
                params.setHero(orNull(hero.getHeroId()));
            }
        }

        @Override
        public void onPositionSelect(Position position) {
            if (params != null) {
                params.setPosition(orNull(position.getPositionId()));
            }
        }

        @Override
        public void onChannelSelect(Area area) {
            if (params != null) {
                params.setChannel(orNull(area.getAreaId()));
            }
        }

        @Override
        public void onGenderSelect(int gender) {
            if (params != null) {
                // For example, gender 2 becomes "2", while 0 becomes null.
                params.setGender(gender == 0 ? null : String.valueOf(gender));
            }
        }

        @Override
        public void onPriceSelect(Price price) {
            if (params != null) {
                // For example, a price with min "" and max "100" sets minPrice to null and
                // maxPrice to "100".
                params.setMinPrice(orNull(price.getMin()));
                params.setMaxPrice(orNull(price.getMax()));
            }
        }
    };

    private static String orNull(String id) {
        // TextUtils.isEmpty treats null and "" alike, so both end up as null.
        return TextUtils.isEmpty(id) ? null : id;
    }

    public void setOnOutListener(OnOutListener onOutListener) {
        this.onOutListener = onOutListener;
    }

    public void setOnFilterChangerListener(OnFilterChangerListener onFilterChangerListener) {
        this.onFilterChangerListener = onFilterChangerListener;
    }
}
