/*
 * Wallet list adapter whose first row is a header with shortcuts to withdraw the balance, withdraw
 * the bond, change the password and open the full record screen. One row per trade record follows.
 * Records arrive through setData, which replaces them, or addData, which appends, and both refresh
 * the list. setBalanceOrBond stores the amounts passed to the header's withdraw screens. Each
 * getView call inflates a new layout instead of reusing convertView.
 */
package com.valrono.mastermarket.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.TradeRecordsBean;
import com.valrono.mastermarket.module.myWallet.PasswordModify.PasswordModifyActivity;
import com.valrono.mastermarket.module.myWallet.TransactionRecord.TransactionRecordActivity;
import com.valrono.mastermarket.module.myWallet.extractBond.ExtractBondActivity;
import com.valrono.mastermarket.module.myWallet.extractMoney.ExtractMoneyActivity;
import com.valrono.mastermarket.utlis.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordAdapter extends BaseAdapter {

	private Context context;

	public TransactionRecordAdapter(Context context) {
		this.context = context;
	}

	private List<TradeRecordsBean.TradeRecord> data = new ArrayList<>();
	/**
	 * Passed to the withdraw screens until setBalanceOrBond is called, and bondPrice stays null
	 * until then.
	 */
	private String balance = "0.00";
	private String bondPrice;

	@Override
	public int getCount() {
		// One extra row for the header, so three records give a count of four.
		return data.size() + 1;
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public void setData(List<TradeRecordsBean.TradeRecord> na) {
		data.clear();
		addData(na);
	}

	/**
	 * Does not refresh the list, but the header's click handlers read these fields when tapped, so
	 * new values apply on the next tap.
	 */
	public void setBalanceOrBond(String balance,String bondPrice){
		this.balance = balance;
		this.bondPrice = bondPrice;
	}

	public void addData(List<TradeRecordsBean.TradeRecord> na) {
		data.addAll(na);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (position == 0) {
			view = View.inflate(context,R.layout.wallet_header,null);
			RelativeLayout rl_extract_money = (RelativeLayout) view.findViewById(R.id.rl_extract_money);
			RelativeLayout rl_extract_bond = (RelativeLayout) view.findViewById(R.id.rl_extract_bond);
			RelativeLayout rl_password_modify = (RelativeLayout) view.findViewById(R.id.rl_password_modify);
			RelativeLayout rl_transaction_record = (RelativeLayout) view.findViewById(R.id.rl_transaction_record);

			// Each handler reads balance and bondPrice at click time, not when the header is
			// built.
			rl_extract_money.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ExtractMoneyActivity.toExtractMoneyActivity(context,balance);
				}
			});

			rl_extract_bond.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ExtractBondActivity.toExtractbondActivity(context,bondPrice,balance);
				}
			});

			rl_password_modify.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intentPassWordModify = new Intent(context,PasswordModifyActivity.class);
					context.startActivity(intentPassWordModify);
				}
			});

			rl_transaction_record.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intentTransaction = new Intent(context,TransactionRecordActivity.class);
					context.startActivity(intentTransaction);
				}
			});

		} else {
			// Rows are shifted by one for the header, so position 1 shows record 0.
			TradeRecordsBean.TradeRecord data1 = data.get(position - 1);
			view = LayoutInflater.from(context).inflate(R.layout.transaction_record_item,null);
			TextView tv_nick_name = (TextView) view.findViewById(R.id.tv_nick_name);
			TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
			TextView tv_transaction_money = (TextView) view.findViewById(R.id.tv_transaction_money);
			TextView tv_transaction_type = (TextView) view.findViewById(R.id.tv_transaction_type);
			tv_nick_name.setText(data1.getOtherNickName());
			// The trade time is parsed with the pattern yyyyMMddHHmmss.
			tv_time.setText(TimeUtil.getOrderTime(data1.getTradeTime(),"yyyyMMddHHmmss"));
			// State "1" with action "10" shows a successful withdrawal with the fee as a minus
			// amount. State "1" with any other action shows order income with a plus amount.
			if (TextUtils.equals(data1.getState(), "1")) {
				if (TextUtils.equals(data1.getAction(), "10")) {
					tv_transaction_type.setText(context.getResources().getString(R.string.withdrawals_success));
					tv_transaction_money.setText("-"+data1.getFee());
				} else {
					tv_transaction_type.setText(context.getResources().getString(R.string.order_income));
					tv_transaction_money.setText("+"+data1.getFee());
				}
			} else {
				// Outside state "1", only action "10" sets the row's type and amount, showing a
				// failed withdrawal with a plus amount. Other combinations leave both text views
				// unset.
				if (TextUtils.equals(data1.getAction(),"10")) {
					tv_transaction_type.setText(context.getResources().getString(R.string.withdrawals_fail));
					tv_transaction_money.setText("+"+data1.getFee());
				}
			}

		}
		return view;
	}
}
