/*
 * Lists AlipayOrder entries, one PayYeWuItemView per order. updata swaps in the list and
 * refreshes, and getView builds a row view or reuses the recycled one, then binds it to the order
 * at that position.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.itemview.PayYeWuItemView;
import com.welbelix.shopass.itemview.PayYeWuItemView_;
import com.welbelix.shopass.model.AlipayOrder;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class PayNoPayAdapter extends BaseAdapter {
	@RootContext
	Context context;

	private List<AlipayOrder> dtos;

	public void updata(List<AlipayOrder> dtos) {
		// Stored as passed; a null list shows as zero rows through getCount.
		this.dtos = dtos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (dtos == null)
			return 0;
		return dtos.size();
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
		PayYeWuItemView itemView = null;
		if (convertView == null) {
			itemView = PayYeWuItemView_.build(context);
		} else {
			// Only one view type exists, so every recycled view is a PayYeWuItemView and the cast
			// holds.
			itemView = (PayYeWuItemView) convertView;
		}
		itemView.init(dtos.get(position));
		return itemView;
	}

}
