/*
 * List adapter that holds trade records in memory and renders each one as a row with the
 * counterpart's nickname, a formatted time, a signed amount and a type label. setData replaces the
 * contents and addData appends; both then redraw the list. The row's label and sign depend on the
 * record's state and action codes.
 */
package com.valrono.mastermarket.module.myWallet.TransactionRecord;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.TradeRecordsBean;
import com.valrono.mastermarket.utlis.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionAdapter extends BaseAdapter {
    /**
     * Backing list. It is only replaced through setData and only grown through addData, so it
     * always matches what the list shows.
     */
    private List<TradeRecordsBean.TradeRecord> data=new ArrayList<>();
    private Context context;

    public TransactionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first, then reuses addData, so a refresh gets the same change notification as a page
     * append.
     */
    public void setData(List<TradeRecordsBean.TradeRecord> list){
        data.clear();
        addData(list);
    }

    /**
     * The list must be non-null, because ArrayList.addAll throws on null. The notify call makes
     * the ListView re-query getCount and getView.
     */
    public void addData(List<TradeRecordsBean.TradeRecord> list){
        data.addAll(list);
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
        // A new row layout is inflated on every call, so earlier field values never carry over
        // from another row.
        TradeRecordsBean.TradeRecord tradeRecord=data.get(position);
        convertView = LayoutInflater.from(context).inflate(R.layout.transaction_record_item, null);
        TextView tv_nick_name=(TextView) convertView.findViewById(R.id.tv_nick_name);
        TextView tv_time=(TextView) convertView.findViewById(R.id.tv_time);
        TextView tv_transaction_money=(TextView) convertView.findViewById(R.id.tv_transaction_money);
        TextView tv_transaction_type=(TextView) convertView.findViewById(R.id.tv_transaction_type);
        tv_nick_name.setText(tradeRecord.getOtherNickName());
        // Passes the raw trade time, together with the pattern yyyyMMddHHmmss, to TimeUtil to
        // produce the displayed time.
        tv_time.setText(TimeUtil.getOrderTime(tradeRecord.getTradeTime(),"yyyyMMddHHmmss"));
        // State "1" with action "10" shows withdrawal success and a minus sign. For example, fee
        // 25.00 is shown as "-25.00". State "1" with any other action shows order income with a
        // plus sign.
        if (TextUtils.equals(tradeRecord.getState(),"1")){
            if (TextUtils.equals(tradeRecord.getAction(),"10")){
                tv_transaction_type.setText(context.getResources().getString(R.string.withdrawals_success));
                tv_transaction_money.setText("-"+tradeRecord.getFee());
            }else {
                tv_transaction_type.setText(context.getResources().getString(R.string.order_income));
                tv_transaction_money.setText("+"+tradeRecord.getFee());
            }
        }else{
            // When the state is not "1", only action "10" is labelled, as a failed withdrawal with
            // a plus sign. Other actions keep the layout's default type and money text.
            if (TextUtils.equals(tradeRecord.getAction(),"10")){
                tv_transaction_type.setText(context.getResources().getString(R.string.withdrawals_fail));
                tv_transaction_money.setText("+"+tradeRecord.getFee());
            }
        }

        return convertView;
    }
}
