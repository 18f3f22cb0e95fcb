/*
 * Shows the conversation list with pull-to-refresh and reloads it through the presenter on resume,
 * on swipe and on retry. The presenter answers with setConversations, which fills the adapter, or
 * with netError. Row clicks are routed by their type string: chat rows open ChatActivity, and
 * notice rows open OfficialNoticeActivity and record when that notice was seen. The presenter
 * sends those times with its next request. A connection listener is registered with EMHelper in
 * onActivityCreated and removed in onDestroy.
 */
package com.valrono.mastermarket.module.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.hyphenate.EMConnectionListener;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPFragment;
import com.valrono.mastermarket.bean.LatestNoticesBean;
import com.valrono.mastermarket.module.chat.ChatActivity;
import com.valrono.mastermarket.module.chat.Util.EMHelper;
import com.valrono.mastermarket.module.homepage.IHomeView;
import com.valrono.mastermarket.module.news.OfficialNotice.OfficialNoticeActivity;
import com.valrono.mastermarket.module.news.model.Conversation;
import com.valrono.mastermarket.utlis.CommonUtils;
import com.valrono.mastermarket.utlis.PreferenceUtils;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import java.util.List;

public class ConversationListFragment extends BaseMVPFragment<ConversationListPresenter> implements IConversationListView {

    @BindView(R.id.list_view)
    RefreshListView listView;
    private ConversationListAdapter adapter;
    private View errorView;

    /**
     * These are the arguments passed to OfficialNoticeActivity for official-notice and
     * order-notice rows respectively.
     */
    public static final String OfficialNotice = "1";
    private static final String OrderNotice = "2";

    /**
     * This is static, so every instance shares it. It is set only by instance(), and a chat click
     * dereferences it, so create the fragment through instance().
     */
    private static IHomeView myHomeView;

    /**
     * The click handler compares against these. TO_NOTICE, or any other unmatched string, falls
     * into the official-notice branch.
     */
    public static String TO_NOTICE = "toNotice";
    public static String TO_ORDER_NOTICE = "toOrderNotice";
    public static String TO_CHAT = "toChat";

    @Override
    protected int provideViewLayoutId() {
        return R.layout.message_list_fragment_layout;
    }

    @Override
    public void init() {
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EMHelper.getInstance().addConnectionListener(connectionListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMHelper.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        // Without a presenter, refresh does nothing and the list keeps its current rows.
        if (presenter != null) {
            presenter.loadConversation();
        }
    }

    private void initView() {
        listView.setCanLoadMore(false);
        // Reuses an existing adapter, with its data, if initView runs again.
        if (adapter == null) {
            adapter = new ConversationListAdapter(getActivity());
        }
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        adapter.setOnConverdationItemClickListener(new ConversationListAdapter.OnConverdationItemClickListener() {
            @Override
            public void onItemClick(String type, String hxId, String nickname, String headImg,String uid) {
                if (type.equals(TO_ORDER_NOTICE)) {
                    OfficialNoticeActivity.toOfficialNoticeActivity(getActivity(), OrderNotice);
                    // The see time is saved after opening the screen, and the presenter sends it
                    // with the next notice request.
                    PreferenceUtils.setOrderNoticeSeeTime(getActivity(), CommonUtils.getTime());
                } else if(type.equals(TO_CHAT)){
                    ChatActivity.toChatActivity(getActivity(), hxId, nickname, headImg,uid);
                    // Called after a chat opens, through the home view handed to instance().
                    myHomeView.setNewsNum();
                }else{
                    OfficialNoticeActivity.toOfficialNoticeActivity(getActivity(), OfficialNotice);
                    PreferenceUtils.setOfficialNoticeSeeTime(getActivity(), CommonUtils.getTime());
                }
            }
        });
        errorView = View.inflate(getActivity(), R.layout.network_error_view, null);
    }

    @Override
    protected ConversationListPresenter getPresenter() {
        return new ConversationListPresenter(getActivity(), this);
    }

    public static ConversationListFragment instance(IHomeView homeView) {
        ConversationListFragment fragment = new ConversationListFragment();
        // Overwrites any home view stored by an earlier call.
        myHomeView=homeView;
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void setConversations(List<Conversation> conversations,LatestNoticesBean latestNoticesBean) {
        adapter.setData(conversations,latestNoticesBean);
        // Ends the pull-to-refresh animation only when data arrives.
        listView.setRefreshComplete();
        showNetError(false);
    }

    @Override
    public void netError() {
        showNetError(true);
    }

    @Override
    protected void reTryLoad() {
        refresh();
    }

    /**
     * Both callbacks are empty, so registering this has no effect on the list.
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(int error) {
        }

        @Override
        public void onConnected() {
        }
    };

}
