/*
 * Feeds GrabOrder rows to the screen's list, with one GrabOrderItem view per row. setData replaces
 * the whole list and notifies the view. getView reuses recycled items and rebinds them, and each
 * item's button tap is forwarded to the single listener that the screen sets.
 */
package com.valrono.mastermarket.module.grab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrono.mastermarket.module.grab.model.GrabOrder;
import com.valrono.mastermarket.module.grab.widget.GrabOrderItem;

import java.util.ArrayList;
import java.util.List;

public class GrabAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 before the first setData; setData copies the orders into this
     * list rather than keeping the caller's list.
     */
    private List<GrabOrder> dataList = new ArrayList<>();
    private Context context;

    private OnGrabClickListener onGrabClickListener;

    public GrabAdapter(Context context) {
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
        // The row position serves as the id, so ids are not stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The forwarding listener is attached only when an item is created, and a recycled item
        // keeps it. It reads onGrabClickListener at tap time, so a listener set after creation
        // still takes effect.
        if (convertView == null) {
            convertView = new GrabOrderItem(context);
            ((GrabOrderItem) convertView).setOnGrabItemClickListener(new GrabOrderItem.OnGrabItemClickListener() {
                @Override
                public void onGrabBtnClick(View view, String orderId) {
                    if (onGrabClickListener != null) {
                        onGrabClickListener.onGrabClick(view, orderId);
                    }
                }
            });
        }
        ((GrabOrderItem) convertView).setData(dataList.get(position));
        return convertView;
    }

    public void setData(List<GrabOrder> grabOrders) {
        // Clearing before adding means each load replaces the rows rather than appending to them.
        dataList.clear();
        dataList.addAll(grabOrders);
        notifyDataSetChanged();
    }

    public void setOnGrabClickListener(OnGrabClickListener onGrabClickListener) {
        this.onGrabClickListener = onGrabClickListener;
    }

    public interface OnGrabClickListener {
        void onGrabClick(View view, String orderId);
    }
}
