/*
 * Backs the provider list with its own list of Provider items, which setData replaces and addData
 * extends; both refresh the list view. Rows are ProviderItem views reused through convertView, and
 * a row click reports the bound user id to one optional listener.
 */
package com.valrono.mastermarket.module.providerlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrono.mastermarket.module.providerlist.model.Provider;
import com.valrono.mastermarket.module.providerlist.widget.ProviderItem;

import java.util.ArrayList;
import java.util.List;

public class ProvidersAdapter extends BaseAdapter {
    private List<Provider> data = new ArrayList<>();
    private Context context;

    public ProvidersAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Provider> data) {
        // Clears and then appends, so setData with an empty list leaves zero rows.
        this.data.clear();
        addData(data);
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            final ProviderItem item = new ProviderItem(context);
            convertView = item;
            // The listener is attached once per new row view and reads item.getUserId() at click
            // time, so after the row is reused it reports whichever provider was bound to it last.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until a listener is set.
                    if (onProviderClickListener != null) {
                        onProviderClickListener.onUserClicked(item, item.getUserId());
                    }
                }
            });
        }
        ((ProviderItem) convertView).setData(data.get(position));
        return convertView;
    }

    private OnProviderClickListener onProviderClickListener;

    public void setOnProviderClickListener(OnProviderClickListener onProviderClickListener) {
        this.onProviderClickListener = onProviderClickListener;
    }

    public interface OnProviderClickListener {
        void onUserClicked(View view, String userId);
    }
}
