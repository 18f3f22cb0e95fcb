package com.valrono.mastermarket.module.providerSkill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrono.mastermarket.module.providerSkill.model.Comment;
import com.valrono.mastermarket.module.providerSkill.widget.CommentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment rows of the skill page, appended page by page; getLastId supplies the paging cursor.
 */
public class CommentAdapter extends BaseAdapter {

    private List<Comment> dataList = new ArrayList<>();
    private Context context;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new CommentItem(context);
        }
        ((CommentItem) convertView).setData(dataList.get(position));
        return convertView;
    }

    /**
     * Clears first, so an empty page leaves the list empty and the view is still notified.
     */
    public void setData(List<Comment> data) {
        dataList.clear();
        addData(data);
    }

    public void addData(List<Comment> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Paging cursor: the id of the last comment, or 0 when none is loaded (0 asks for the first
     * page).
     */
    public int getLastId() {
        return dataList.size() > 0 ? dataList.get(dataList.size() - 1).getId() : 0;
    }
}
