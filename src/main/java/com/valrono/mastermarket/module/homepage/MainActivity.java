package com.valrono.mastermarket.module.homepage;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseFragment;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.AppVsersionBean;
import com.valrono.mastermarket.module.chat.Util.EMHelper;
import com.valrono.mastermarket.module.chat.Util.MessageHelper;
import com.valrono.mastermarket.module.grab.GrabActivity;
import com.valrono.mastermarket.module.login.LoginActivity;
import com.valrono.mastermarket.module.mine.MineFragment;
import com.valrono.mastermarket.module.news.ConversationListFragment;
import com.valrono.mastermarket.module.news.OfficialNotice.OfficialNoticeActivity;
import com.valrono.mastermarket.module.order.OrderFragment;
import com.valrono.mastermarket.module.order.OrderInfoInput.OrderInfoInputActivity;
import com.valrono.mastermarket.module.orderDetail.OrderDetailActivity;
import com.valrono.mastermarket.module.temple.TempleFragment;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.utlis.downloadApp.MasterMarketAppDownloadHelper;

import java.util.List;

/**
 * 主页: four tabs (home, orders, messages, me) switched by show/hide, and the center button
 * (下单/抢单). A guest may only browse the home tab: the other tabs send him to login, and the tabs
 * are built again once the login state has changed. Started with the extras "type" and "objectId"
 * it opens the notice list ("1" official, "2" order notices) or that order's detail.
 */
public class MainActivity extends BaseMVPActivity<HomePresenter> implements IHomeView {
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_OBJECT_ID = "objectId";

    private static final int TAB_TEMPLE = 0;
    private static final int TAB_ORDER = 1;
    private static final int TAB_NEWS = 2;
    private static final int TAB_MINE = 3;
    private static final String TAG_PREFIX = "main_tab_";

    @BindView(R.id.tab_temple)
    View templeTab;
    @BindView(R.id.tab_order)
    View orderTab;
    @BindView(R.id.tab_news)
    View newsTab;
    @BindView(R.id.tab_mine)
    View mineTab;
    @BindView(R.id.tv_news_num)
    TextView newsNum;
    @BindView(R.id.center_button)
    CenterButton centerButton;

    private View[] tabViews;
    private BaseFragment[] fragments;
    private int currentTab = -1;
    /**
     * The tab a guest tapped before being sent to login; shown once he comes back logged in.
     */
    private int pendingTab = -1;
    /**
     * Login state the tabs were built for.
     */
    private boolean tabsBuiltLoggedIn;

    @Override
    protected int provideContentViewId() {
        return R.layout.main_activity_layout;
    }

    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter(this, this);
    }

    @Override
    public void init() {
        tabViews = new View[]{templeTab, orderTab, newsTab, mineTab};
        initCenterButton();
        buildTabs();
        selectTab(TAB_TEMPLE);
        presenter.checkVersion();
        openExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean loggedIn = UserManager.isLoginUser();
        if (loggedIn != tabsBuiltLoggedIn) {
            int tab = loggedIn && pendingTab >= 0 ? pendingTab : TAB_TEMPLE;
            buildTabs();
            selectTab(tab);
        }
        pendingTab = -1;
        centerButton.setCanOpen(UserManager.isProvider());
        setNewsNum();
        // While Main is in front, a new message updates the tab's count and the conversation rows.
        EMHelper.getInstance().addMessageListener(messageListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMHelper.getInstance().removeMessageListener(messageListener);
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setNewsNum();
                    ((ConversationListFragment) fragments[TAB_NEWS]).refresh();
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    private void initCenterButton() {
        centerButton.setOnMenuClickedListener(new CenterButton.OnMenuClickedListener() {
            @Override
            public void onMenu1Click() {
                GrabActivity.toGrabActivity(MainActivity.this);
            }

            @Override
            public void onMenu2Click() {
                OrderInfoInputActivity.toOrderInfoInputActivity(MainActivity.this);
            }
        });
    }

    /**
     * Drops the tab fragments (also any the system restored) and creates new ones for the current
     * user; each is added when its tab is first shown.
     */
    private void buildTabs() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabViews.length; i++) {
            android.support.v4.app.Fragment old = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
            if (old != null) {
                transaction.remove(old);
            }
        }
        transaction.commitNowAllowingStateLoss();
        fragments = new BaseFragment[]{TempleFragment.instance(), OrderFragment.instance(),
                ConversationListFragment.instance(this), MineFragment.instance()};
        currentTab = -1;
        tabsBuiltLoggedIn = UserManager.isLoginUser();
    }

    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragment target = fragments[index];
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.main_fragment_container, target, TAG_PREFIX + index);
        }
        transaction.commitNowAllowingStateLoss();
        if (currentTab >= 0) {
            fragments[currentTab].onHide();
        }
        target.onShow();
        currentTab = index;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
    }

    /**
     * Orders, messages and me need an account: a guest goes to login and comes back here.
     */
    private void onTabClicked(int index) {
        if (index != TAB_TEMPLE && !UserManager.isLoginUser()) {
            pendingTab = index;
            LoginActivity.toLoginActivity(this, false, false);
            return;
        }
        selectTab(index);
    }

    @OnClick(R.id.tab_temple)
    void onTempleTabClicked(View view) {
        onTabClicked(TAB_TEMPLE);
    }

    @OnClick(R.id.tab_order)
    void onOrderTabClicked(View view) {
        onTabClicked(TAB_ORDER);
    }

    @OnClick(R.id.tab_news)
    void onNewsTabClicked(View view) {
        onTabClicked(TAB_NEWS);
    }

    @OnClick(R.id.tab_mine)
    void onMineTabClicked(View view) {
        onTabClicked(TAB_MINE);
    }

    /**
     * "type" "1"/"2" opens that notice list; any other type with an "objectId" opens that order.
     */
    private void openExtras(Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        String objectId = intent.getStringExtra(EXTRA_OBJECT_ID);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Handled once: a later onNewIntent or recreation must not open it again.
        intent.removeExtra(EXTRA_TYPE);
        intent.removeExtra(EXTRA_OBJECT_ID);
        if ("1".equals(type) || "2".equals(type)) {
            OfficialNoticeActivity.toOfficialNoticeActivity(this, type);
        } else if (!TextUtils.isEmpty(objectId)) {
            OrderDetailActivity.toOrderDetailActivity(this, UserManager.getUserId(), objectId);
        }
    }

    @Override
    public void showNewsVersion(AppVsersionBean.AppVersion appVersion) {
        MasterMarketAppDownloadHelper.getHelper().showInstallNewVersionDialog(this, appVersion, false);
    }

    /**
     * Shows the unread chat message count on the messages tab, capped at 99+; a guest has none.
     */
    @Override
    public void setNewsNum() {
        int count = UserManager.isLoginUser() ? MessageHelper.getInstance().getUnreadMsgCountTotal() : 0;
        if (count > 0) {
            newsNum.setVisibility(View.VISIBLE);
            newsNum.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            newsNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (centerButton.isMenuOpened()) {
            centerButton.close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
