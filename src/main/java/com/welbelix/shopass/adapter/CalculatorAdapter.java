/*
 * Serves a fixed keypad of KEYS cells that depends on no data; each cell is a CalculatorItemView
 * told only its position, which it turns into a key.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.itemview.CalculatorItemView;
import com.welbelix.shopass.itemview.CalculatorItemView_;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The twelve keys of the amount keypad: 1 to 9, ".", 0 and delete.
 */
@EBean
public class CalculatorAdapter extends BaseAdapter {
	private static final int KEYS = 12;
	@RootContext
	Context context;

	@Override
	public int getCount() {
		return KEYS;
	}

	@Override
	public Object getItem(int position) {
		// With no backing data, the item is simply its position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		CalculatorItemView item = view == null ? CalculatorItemView_.build(context) : (CalculatorItemView) view;
		// In the key order listed above, position 9 is ".", 10 is 0 and 11 is delete.
		item.init(i);
		return item;
	}
}
