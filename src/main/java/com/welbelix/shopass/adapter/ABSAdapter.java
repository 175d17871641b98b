package com.welbelix.shopass.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters that keep their rows in listData; subclasses build the row views.
 */
public abstract class ABSAdapter<T> extends BaseAdapter {

	protected List<T> listData;

	public void upData(List<T> listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
