/*
 * Callbacks the presenter uses to give the fragment either conversations with their latest
 * notices, or a load failure.
 */
package com.valrono.mastermarket.module.news;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.bean.LatestNoticesBean;
import com.valrono.mastermarket.module.news.model.Conversation;

import java.util.List;

public interface IConversationListView extends BaseView {

    void setConversations(List<Conversation> conversations,LatestNoticesBean latestNoticesBean);

    void netError();
}
