/*
 * Builds the message list: zero to three notice rows at the top, then one row per conversation.
 * getCount picks how many top rows to show from which notice texts are non-empty and stores that
 * count in chatPosition. getView then subtracts chatPosition from the row position to find the
 * conversation to show. setData replaces the conversations and notices together, and row clicks go
 * out through the single listener with a type string from ConversationListFragment.
 */
package com.valrono.mastermarket.module.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.LatestNoticesBean;
import com.valrono.mastermarket.module.news.model.Conversation;
import com.valrono.mastermarket.module.news.widget.ConversationItem;
import com.valrono.mastermarket.module.news.widget.NoticeItem;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    /**
     * The type values run from 0 to 3, matching the range ListView accepts for getViewTypeCount of
     * 4.
     */
    public static final int TYPE_NOTICE = 0;
    public static final int TYPE_ORDER_NOTICE = 1;
    private final int TYPE_NULL = 2;
    private final int TYPE_CHAT = 3;
    /**
     * Only getCount writes this and only getView reads it, so it holds whatever the most recent
     * getCount call worked out.
     */
    private int chatPosition = 0;
    private List<Conversation> dataList = new ArrayList<>();
    /**
     * Placeholder with a fresh Notice and OrderNotice, so getCount and getItemViewType can call
     * getContent before setData supplies real data.
     */
    private LatestNoticesBean noticesBean=new LatestNoticesBean(new LatestNoticesBean.Notice(),new LatestNoticesBean.OrderNotice());
    private OnConverdationItemClickListener listener;
    private Context context;

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // chatPosition is the number of leading notice rows shown before the chats
        if (!TextUtils.isEmpty(noticesBean.getNotice().getContent())&&TextUtils.isEmpty(noticesBean.getOrderNotice().getContent())){
            chatPosition=2;
        }else if(!TextUtils.isEmpty(noticesBean.getNotice().getContent())&&!TextUtils.isEmpty(noticesBean.getOrderNotice().getContent())){
            chatPosition=3;
        }else if(!TextUtils.isEmpty(noticesBean.getOrderNotice().getContent())){
            // One order notice row plus one row from conversation_null_layout.
            chatPosition=2;
        }else{
            chatPosition=0;
        }
        return dataList.size()+chatPosition;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, as an Integer, not the row's conversation.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Every type up to TYPE_CHAT can occur, whichever notices show.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // These branches must match the ones in getCount.
        if (!TextUtils.isEmpty(noticesBean.getNotice().getContent())&&TextUtils.isEmpty(noticesBean.getOrderNotice().getContent())){
            if (position==0){
                position=TYPE_NOTICE;
            }else if(position==1){
                position=TYPE_NULL;
            }else{
                position=TYPE_CHAT;
            }
        }else if(!TextUtils.isEmpty(noticesBean.getNotice().getContent())&&!TextUtils.isEmpty(noticesBean.getOrderNotice().getContent())){
            // Positions 0, 1 and 2 fall through unchanged, so they become TYPE_NOTICE,
            // TYPE_ORDER_NOTICE and TYPE_NULL in that order.
            if (position>=3){
                position=TYPE_CHAT;
            }
        }else if(!TextUtils.isEmpty(noticesBean.getOrderNotice().getContent())){
            position = position==0 ? TYPE_ORDER_NOTICE : position==1 ? TYPE_NULL : TYPE_CHAT;
        }else{
            position= TYPE_CHAT;
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each branch below builds a new view rather than reusing convertView.
        int type=getItemViewType(position);
        if (type == TYPE_NOTICE) {
            convertView = new NoticeItem(context);
            ((NoticeItem) convertView).setData(noticesBean, type);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Notice rows pass empty strings, since the fragment uses only the type
                        // for them.
                        listener.onItemClick(ConversationListFragment.TO_NOTICE, "", "", "","");

                    }
                }
            });
        } else if(type == TYPE_ORDER_NOTICE){
            convertView = new NoticeItem(context);
            ((NoticeItem) convertView).setData(noticesBean, type);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(ConversationListFragment.TO_ORDER_NOTICE, "", "","","");
                    }
                }
            });
        }else if(type == TYPE_NULL){
            convertView= LayoutInflater.from(context).inflate(R.layout.conversation_null_layout,null);
        } else if(type == TYPE_CHAT) {
            convertView = new ConversationItem(context);
            final ConversationItem item = (ConversationItem) convertView;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The conversation is read from the item at tap time, so it is the one
                        // bound by setData at the end of this branch.
                        Conversation conversation = item.getConversation();
                        listener.onItemClick(ConversationListFragment.TO_CHAT, conversation.getHxId(), conversation.getNickname(), conversation.getHeadImg(),conversation.getUserId());
                    }
                }
            });
            ((ConversationItem) convertView).setData(dataList.get(position-chatPosition));
        }
        return convertView;
    }

    public void setData(List<Conversation> conversations,LatestNoticesBean noticesBean) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not show here.
        this.dataList.clear();
        this.dataList.addAll(conversations);
        // Must not be null and must hold a Notice and an OrderNotice, because getCount
        // dereferences both.
        this.noticesBean=noticesBean;
        notifyDataSetChanged();
    }

    public void setOnConverdationItemClickListener(OnConverdationItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnConverdationItemClickListener {

        void onItemClick(String type, String hxId,String nickName,String headImg,String uid);

    }
}
