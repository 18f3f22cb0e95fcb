/*
 * Backs a list view with order rows. Each row widget is reused and tagged with its order, so one
 * shared click handler can find the order again. Row clicks and more-order clicks are passed on to
 * one optional listener. Data is either replaced or appended, and the id of the last order serves
 * as the paging cursor.
 */
package com.valrono.mastermarket.module.order.orderList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrono.mastermarket.module.order.orderList.model.OrderInfo;
import com.valrono.mastermarket.module.order.orderList.widget.OrderListItem;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private List<OrderInfo> dataList;
    private Context         context;
    private OnOrderItemClickListener onOrderItemClickListener;

    public OrderListAdapter(Context context) {
        dataList = new ArrayList<>();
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
        // Only a new row gets its listeners; a recycled row keeps the ones it already has, so only
        // its tag and data are refreshed below.
        if (convertView == null) {
            convertView = new OrderListItem(context);
            ((OrderListItem) convertView).setOnMoreOrderClickListener(new OrderListItem.OnMoreOrderClickListener() {
                @Override
                public void onMoreOrderClick(View v, OrderInfo orderInfo) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.onMoreOrderClick(v, orderInfo);
                    }
                }
            });
            ((OrderListItem) convertView).setOnClickListener(clickListener);
        }
        ((OrderListItem) convertView).setTag(dataList.get(position));
        ((OrderListItem) convertView).setData(dataList.get(position));
        return convertView;
    }

    /**
     * Clearing and then delegating to addData means a replace also ends with a single
     * notifyDataSetChanged.
     */
    public void setData(List<OrderInfo> data) {
        dataList.clear();
        addData(data);
    }

    public void addData(List<OrderInfo> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderInfo orderInfo = (OrderInfo) v.getTag();
            if (onOrderItemClickListener != null) {
                onOrderItemClickListener.onItemClick(v, orderInfo);
            }
        }
    };

    public void setOnOrderItemClickListener(OnOrderItemClickListener onOrderItemClickListener) {
        this.onOrderItemClickListener = onOrderItemClickListener;
    }

    /**
     * Returns the id of the last loaded order, or an empty string when nothing is loaded. The
     * fragment sends this value as the next-page cursor, and the presenter treats an empty cursor
     * as a first-page load.
     */
    public String getLastId() {
        return dataList != null && dataList.size() > 0 ? dataList.get(dataList.size() - 1).getOrderId() : "";
    }

    public interface OnOrderItemClickListener {

        void onItemClick(View v, OrderInfo orderInfo);
        void onMoreOrderClick(View v, OrderInfo orderInfo);
    }
}
