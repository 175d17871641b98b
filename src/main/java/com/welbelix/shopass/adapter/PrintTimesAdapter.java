/*
 * Extends BaseAdapter directly, with a fixed count of MAX_TIMES and no backing list: each row's
 * value is computed from its position. setSelectItem records the checked row and redraws. getView
 * passes each PrintTimesItemView its copy count and whether it is that row.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.itemview.PrintTimesItemView;
import com.welbelix.shopass.itemview.PrintTimesItemView_;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Copies per print, 1 to MAX_TIMES; row n stands for n + 1 copies and one row is checked.
 */
@EBean
public class PrintTimesAdapter extends BaseAdapter {
	public static final int MAX_TIMES = 5;
	@RootContext
	Context context;
	/**
	 * -1 matches no row, so nothing is checked until setSelectItem is called; setSelectItem(2)
	 * checks the row showing 3.
	 */
	private int selectItem = -1;

	public void setSelectItem(int position) {
		selectItem = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return MAX_TIMES;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 yields 1 and position 4 yields 5, the same numbers getView shows.
		return position + 1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		PrintTimesItemView itemView;
		if (view == null) {
			itemView = PrintTimesItemView_.build(context);
		} else {
			itemView = (PrintTimesItemView) view;
		}
		itemView.init(i + 1, i == selectItem);
		return itemView;
	}
}
