package com.valrono.mastermarket.module.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrono.mastermarket.module.search.model.Provider;
import com.valrono.mastermarket.module.search.widget.SearchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for search result rows. data is its own list; setData copies entries in rather than
 * keeping the caller's list.
 */
public class SearchAdapter extends BaseAdapter {
    private List<Provider> data = new ArrayList<>();
    private Context context;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list (a first page without results) just empties the rows.
     */
    public void setData(List<Provider> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<Provider> providers) {
        data.addAll(providers);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The listener is attached when a row is created and reads the row's user id at click
        // time, so a recycled row reports the user it shows.
        if (convertView == null) {
            final SearchItem item = new SearchItem(context);
            convertView = item;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onUserClickListener != null) {
                        onUserClickListener.onUserClicked(item, item.getUserId());
                    }
                }
            });
        }
        ((SearchItem) convertView).setData(data.get(position));
        return convertView;
    }

    private OnUserClickListener onUserClickListener;

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    public interface OnUserClickListener {
        void onUserClicked(View view, String userId);
    }
}
