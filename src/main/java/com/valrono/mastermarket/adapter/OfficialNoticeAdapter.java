/*
 * List adapter for notices that picks one of two row views per item. Notices whose
 * showOfficialRoOrder is true become clickable order rows, and the rest become plain official
 * rows. setData replaces the list and addData appends to it, and both refresh the list. Clicks on
 * order rows go to the registered OnNoticeClickListener along with the notice's object id.
 */
package com.valrono.mastermarket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrono.mastermarket.bean.OfficialNoticeBean;
import com.valrono.mastermarket.module.news.widget.OfficialNoticeItem;
import com.valrono.mastermarket.module.news.widget.OrderNoticeItem;

import java.util.ArrayList;
import java.util.List;

public class OfficialNoticeAdapter extends BaseAdapter {

	private Context context;

	public OfficialNoticeAdapter(Context context) {
		this.context = context;
	}

	private List<OfficialNoticeBean.Notices> notices = new ArrayList<>();

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int i) {
		return notices.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int i) {
		// Type 0 is the order row and type 1 the official row, matching the branch in getView, so
		// a recycled view is always the right class for its cast.
		return notices.get(i).showOfficialRoOrder() ? 0 : 1;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if(notices.get(i).showOfficialRoOrder()){
			if(view == null) {
				view = new OrderNoticeItem(context);
				// The listener is attached once, when the row is created, and reads the notice
				// from the tag. The tag is reset on every bind, so a recycled row reports its
				// current notice.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						OfficialNoticeBean.Notices notice = (OfficialNoticeBean.Notices) view.getTag();
						onNoticeClickListener.onOrderIdClicked(view, notice.getObjectId());
					}
				});
			}
			view.setTag(notices.get(i));
			((OrderNoticeItem)view).setData(notices.get(i));
		}else {
			if(view == null) {
				view = new OfficialNoticeItem(context);
			}
			((OfficialNoticeItem)view).setData(notices.get(i));
		}
		return view;
	}

	public void setData(List<OfficialNoticeBean.Notices> na) {
		notices.clear();
		addData(na);
	}

	public void addData(List<OfficialNoticeBean.Notices> na) {
		notices.addAll(na);
		notifyDataSetChanged();
	}

	public interface OnNoticeClickListener {
		void onOrderIdClicked(View v, String orderId);
	}

	private OnNoticeClickListener onNoticeClickListener;

	public void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener) {
		this.onNoticeClickListener = onNoticeClickListener;
	}
}
