/*
 * Binds each reason string to a SelloutDilogItemView. UpData takes the context as well as the
 * list, because this adapter has no constructor or injected context; it has to be called before
 * any row is built, since getView uses that context to create views.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.SelloutDilogItemView;
import com.welbelix.shopass.itemview.SelloutDilogItemView_;

import java.util.List;

/**
 * Reasons offered when refusing a delivery order, one row each.
 */
public class SellOutDilogAdapter extends ABSAdapter<String> {
	private Context context;

	public void UpData(Context context, List<String> list) {
		this.context = context;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		SelloutDilogItemView itemView;
		if (view == null) {
			itemView = SelloutDilogItemView_.build(context);
		} else {
			itemView = (SelloutDilogItemView) view;
		}
		itemView.init(listData.get(i));
		return itemView;
	}
}
