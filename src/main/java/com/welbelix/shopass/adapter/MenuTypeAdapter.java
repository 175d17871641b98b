/*
 * Shows each string of the list given to the constructor in a centred TextView built in code. The
 * constructor assigns listData directly instead of going through upData.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelix.shopass.R;

import java.util.List;

/**
 * Plain text rows, one per menu type name.
 */
public class MenuTypeAdapter extends ABSAdapter<String> {
	private Context context;

	public MenuTypeAdapter(Context context, List<String> list) {
		this.context = context;
		listData = list;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		TextView tv = (TextView) view;
		if (tv == null) {
			// Padding and gravity are set only when the view is created; reused views keep them
			// and just get new text.
			int pad = context.getResources().getDimensionPixelOffset(R.dimen.nSize10);
			tv = new TextView(context);
			tv.setPadding(pad, pad, pad, pad);
			tv.setGravity(Gravity.CENTER);
		}
		tv.setText(listData.get(i));
		return tv;
	}
}
