/*
 * Draws a fixed list of six rows with no backing data. Position i is the type itself, and
 * choosePos holds the one marked row, which getView compares with each position.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.itemview.TwoCodeChooseTypeItemView;
import com.welbelix.shopass.itemview.TwoCodeChooseTypeItemView_;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The six kinds a scanned code can be bound as; the chosen row is marked.
 */
@EBean
public class TwoCodeChooseTypeAdapter extends BaseAdapter {
	/**
	 * Row count, so positions 0 to 5 are the type values passed to the item view.
	 */
	private static final int TYPES = 6;
	@RootContext
	Context context;
	/**
	 * -1 matches no position, so nothing is marked until choosePos is called.
	 */
	private int choosePos = -1;

	public void choosePos(int pos) {
		choosePos = pos;
		// The redraw removes the old mark and shows the new one.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return TYPES;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		TwoCodeChooseTypeItemView itemView;
		if (view == null) {
			itemView = TwoCodeChooseTypeItemView_.build(context);
		} else {
			itemView = (TwoCodeChooseTypeItemView) view;
		}
		// For example, after choosePos(2) row 2 gets true and every other row gets false.
		itemView.init(i, i == choosePos);
		return itemView;
	}
}
