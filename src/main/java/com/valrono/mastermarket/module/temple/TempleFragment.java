/*
 * Home screen fragment that shows a looping image banner with dot indicators and three
 * recommendation panels, each filled from TemplePresenter. init configures the banner, then asks
 * the presenter for carousels and recommendations. The presenter answers through setBanner,
 * setRecommend, netError and showError. The indicators list and indicatorLayout hold the same dot
 * views in the same order, so the page index reported by the banner maps straight to a dot. Taps
 * on banners, panel users, "more" actions and the search box open web, provider-skill,
 * provider-list or search activities.
 */
package com.valrono.mastermarket.module.temple;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPFragment;
import com.valrono.mastermarket.bean.Banner;
import com.valrono.mastermarket.bean.Recommend;
import com.valrono.mastermarket.bean.RecommendInfo;
import com.valrono.mastermarket.module.providerSkill.ProviderSkillActivity;
import com.valrono.mastermarket.module.providerlist.NewProviderListActivity;
import com.valrono.mastermarket.module.providerlist.ProviderListActivity;
import com.valrono.mastermarket.module.search.SearchActivity;
import com.valrono.mastermarket.module.temple.widget.NewRecommendView;
import com.valrono.mastermarket.module.temple.widget.RecommendView;
import com.valrono.mastermarket.module.webview.WebViewActivity;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.image.ImageLoader;
import com.valrono.mastermarket.view.convenientbanner.BannerIndicatorView;
import com.valrono.mastermarket.view.convenientbanner.ConvenientBanner;
import com.valrono.mastermarket.view.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class TempleFragment extends BaseMVPFragment<TemplePresenter> implements ITempleView {
    @BindView(R.id.banner_view)
    ConvenientBanner bannerView;
    @BindView(R.id.indicator)
    LinearLayout indicatorLayout;
    @BindView(R.id.king)
    RecommendView kingView;
    @BindView(R.id.lol)
    RecommendView lolView;
    @BindView(R.id.news)
    NewRecommendView newsView;

    /**
     * Dot views in page order, mirrored in indicatorLayout; rebuilt on every setBanner so its size
     * equals the banner count.
     */
    private List<View> indicators = new ArrayList<>();

    public static TempleFragment instance() {
        return new TempleFragment();
    }

    @Override
    protected int provideViewLayoutId() {
        return R.layout.temple_fragment_layout;
    }

    @Override
    protected TemplePresenter getPresenter() {
        // Hands this fragment to the presenter as its view, so presenter callbacks land in the
        // ITempleView methods below.
        return new TemplePresenter(getContext(), this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Banner settings go first so the pages delivered later by setBanner already loop and turn
        // automatically.
        setView();
        presenter.getCarousels();
        presenter.loadRecommend();
    }

    /**
     * Retry path used by reTryLoad; repeats both requests but not setView, since the banner only
     * needs configuring once.
     */
    private void load() {
        presenter.getCarousels();
        presenter.loadRecommend();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    private void setView() {
        // Looping, swipeable banner with its point view shown; startTurning begins automatic
        // paging with 4000 passed as the turning interval.
        bannerView.setScrollDuration(200);
        bannerView.setCanLoop(true);
        bannerView.setManualPageable(true);
        bannerView.setPointViewVisible(true);
        bannerView.startTurning(4000);
    }

    @OnClick(R.id.search)
    void onSearchClicked(View view) {
        SearchActivity.toSearchActivity(getActivity());
    }

    @Override
    public void setBanner(List<Banner> banners) {
        // Resets to the first page before swapping in the new list, so a refresh starts at page 0
        // and matches the indicator reset at the end.
        bannerView.setcurrentitem(0);
        bannerView.setPages(new CBViewHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, banners);
        // Each page change moves the dot highlight; the listener is replaced on every call.
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndicatorSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Dots are rebuilt after the pages so their count tracks this list; an empty list adds no
        // dots.
        setBannerIndicator(banners.size());
    }

    private void setBannerIndicator(int size) {
        // Clearing both first keeps the list and the layout in step and stops dots piling up when
        // banners are reloaded.
        indicators.clear();
        indicatorLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            BannerIndicatorView indicatorView = new BannerIndicatorView(getActivity());
            indicators.add(indicatorView);
            indicatorLayout.addView(indicatorView);
        }
        // Highlights the first dot to match setcurrentitem(0).
        setIndicatorSelected(0);
    }

    /**
     * Selects the dot whose index equals pos and deselects the rest; with 3 dots and pos 1 only
     * the middle dot is selected, and a pos of 3 or more leaves none selected. forceLayout marks
     * each dot to be laid out again on the next pass.
     */
    private void setIndicatorSelected(int pos) {
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setSelected(pos == i);
            indicators.get(i).forceLayout();
        }
    }

    @Override
    public void setRecommend(Recommend recommend) {
        // Clears the network-error state that netError sets, before the panels get fresh data.
        showNetError(false);
        RecommendInfo kingData = recommend.getRecommend_king();
        RecommendInfo lolData = recommend.getRecommend_lol();
        RecommendInfo newData = recommend.getRecommend_new();
        kingView.setData(kingData);
        lolView.setData(lolData);
        newsView.setData(newData);
        // Listeners are stored fields, so the same instances are reattached on each call; both
        // RecommendView panels share one.
        kingView.setOnRecommendClickedListener(onRecommendClickedListener);
        lolView.setOnRecommendClickedListener(onRecommendClickedListener);
        newsView.setOnNewClickedListener(onNewClickedListener);
    }

    @Override
    public void netError() {
        showNetError(true);
    }

    /**
     * Retry hook from the base fragment; reloads banners and recommendations.
     */
    @Override
    protected void reTryLoad() {
        load();
    }

    @Override
    public void showError(String msg) {
        // Business errors from either request surface as a short toast.
        ToastUtil.shortToast(getActivity(), msg);
    }

    /**
     * Banner page holder: createView inflates one page and keeps its ImageView, which UpdateUI
     * then fills, so UpdateUI relies on createView having run on the same holder.
     */
    class BannerHolder implements com.valrono.mastermarket.view.convenientbanner.holder.Holder<Banner> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.banner_view, null);
            imageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, final Banner data) {
            String url = data.getImageUrl();
            ImageLoader.loadImg(getActivity(), imageView, url);
            // The listener is set on each bind so a reused page opens the link of the banner now
            // shown, not an earlier one.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.showWeb(getActivity(), data.getLink());
                }
            });
        }
    }

    /**
     * Shared by the king and lol panels: a user tap opens that provider's skill page for the game,
     * and the more action opens the provider list for that game.
     */
    RecommendView.OnRecommendClickedListener onRecommendClickedListener = new RecommendView.OnRecommendClickedListener() {
        @Override
        public void onUserClicked(View view, String userId, String gameId) {
            ProviderSkillActivity.toProviderSkillActivity(getActivity(), userId, gameId);
        }

        @Override
        public void onMoreClicked(View view, String gameId) {
            Log.i("more clicked", gameId);
            ProviderListActivity.toProvidersActivity(getActivity(), gameId);
        }
    };

    /**
     * For the news panel: user taps behave like the other panels, but its more action takes no
     * game and opens the new-provider list.
     */
    NewRecommendView.OnNewClickedListener onNewClickedListener = new NewRecommendView.OnNewClickedListener() {
        @Override
        public void onUserClicked(View view, String userId, String gameId) {
            ProviderSkillActivity.toProviderSkillActivity(getActivity(), userId, gameId);
        }

        @Override
        public void onMoreClicked(View view) {
            NewProviderListActivity.toNewProviderListActivity(getActivity());
        }
    };
}
