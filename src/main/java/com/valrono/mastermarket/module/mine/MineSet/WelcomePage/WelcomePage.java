/*
 * Shows a three-page swipeable welcome guide with a dot indicator and a back icon that closes the
 * screen. init builds the pages first, hands them to GuidePagerAdapter on the ViewPager, then
 * styles the indicator and attaches it to that pager. As a result, the dots follow the pager's
 * page count and current position.
 */
package com.valrono.mastermarket.module.mine.MineSet.WelcomePage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.adapter.GuidePagerAdapter;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.view.pagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class WelcomePage extends BaseMVPActivity<WelcomePagePresenter> implements IWelcomePage {

    @BindView(R.id.guidle_viewpager)
    ViewPager viewPager;
    @BindView(R.id.guide_pagerindicator)
    CirclePageIndicator circlePageIndicator;
    @BindView(R.id.iv_back)
    ImageView back;
    /**
     * Page views in display order, filled by initPagerViews and then given to the adapter.
     */
    private ArrayList<View> views;
    private GuidePagerAdapter guidePagerAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.welcome_layout;
    }

    @Override
    protected WelcomePagePresenter getPresenter() {
        return new WelcomePagePresenter(this, this);
    }

    @Override
    public void init() {
        setGuideViewpager();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    private void setGuideViewpager() {
        // Pages are built before the adapter is created so it receives the full list. The
        // indicator is attached last, so it sees a pager that already has its adapter.
        initPagerViews();
        guidePagerAdapter = new GuidePagerAdapter(views);
        viewPager.setAdapter(guidePagerAdapter);
        setIndicator();
    }

    private void initPagerViews() {
        views = new ArrayList<View>();
        views.add(getGuideView1());
        views.add(getGuideView2());
        views.add(getGuideView3());
    }

    private void setIndicator() {
        circlePageIndicator.setOrientation(LinearLayout.HORIZONTAL);
        // 设置大小
        circlePageIndicator.setRadius(10);
        // 设置边框宽度
        circlePageIndicator.setStrokeWidth(0);
        // 设置当前圆点的颜色
        circlePageIndicator.setFillColor(getResources().getColor(R.color.line));
        // 设置其他原点的颜色
        circlePageIndicator.setPageColor(getResources().getColor(R.color.welcome_dot));
        circlePageIndicator.setViewPager(viewPager);
    }

    // 返回第一页的视图
    private View getGuideView1() {
        // Inflated with no parent, so the root's layout_ attributes are not applied at inflation
        // time. All three pages share guide_pager_view and differ only in the drawable set on
        // top_big_img.
        View view = getLayoutInflater().inflate(R.layout.guide_pager_view,
                null);
        ((ImageView) view.findViewById(R.id.top_big_img))
                .setImageResource(R.drawable.img_welcome_one);
        return view;
    }

    // 返回第二页的视图
    private View getGuideView2() {
        View view = getLayoutInflater().inflate(R.layout.guide_pager_view,
                null);
        ((ImageView) view.findViewById(R.id.top_big_img))
                .setImageResource(R.drawable.img_welcome_two);
        return view;
    }

    // 返回第三页的视图
    private View getGuideView3() {
        View view = getLayoutInflater().inflate(R.layout.guide_pager_view,
                null);
        ((ImageView) view.findViewById(R.id.top_big_img))
                .setImageResource(R.drawable.img_welcome_four);
        return view;
    }
}
