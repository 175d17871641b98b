/*
 * Shows a flat list of set-meal entries in two row layouts, picked per row by getItemTye. The
 * two-argument upData stores the callback first and then passes the list to the inherited upData,
 * so rows built afterwards get it. Each row view receives its entry, the shared callback and its
 * position, which lets the callback tell the rows apart.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.DianCaiPingheCallBack;
import com.welbelix.shopass.itemview.DianCaiPingheChildItemView;
import com.welbelix.shopass.itemview.DianCaiPingheChildItemView_;
import com.welbelix.shopass.itemview.DianCaiPingheMainItemview;
import com.welbelix.shopass.itemview.DianCaiPingheMainItemview_;
import com.welbelix.shopass.model.SetMealExperienceDtos;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Main dishes of a combined set meal; rows with itemTye 1 are the chosen variants listed under
 * their main dish. Add and minus go to the callback.
 */
@EBean
public class DianCaiPingheAdapter extends ABSAdapter<SetMealExperienceDtos> {
	@RootContext
	Context context;
	private DianCaiPingheCallBack callBack;

	public void upData(List<SetMealExperienceDtos> list, DianCaiPingheCallBack callBack) {
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public int getItemViewType(int position) {
		// Any itemTye other than 1, including unexpected values, falls back to the main-dish
		// layout, so the result stays within the two types getViewTypeCount declares.
		return listData.get(position).getItemTye() == 1 ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType returns, so the list recycles a
		// view only into a row of the same layout.
		return 2;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (getItemViewType(i) == 1) {
			// The cast is sound because the list passes in only a recycled view of the same type
			// as row i.
			DianCaiPingheChildItemView child = view == null ? DianCaiPingheChildItemView_.build(context) : (DianCaiPingheChildItemView) view;
			child.init(listData.get(i), callBack, i);
			return child;
		}
		DianCaiPingheMainItemview main = view == null ? DianCaiPingheMainItemview_.build(context) : (DianCaiPingheMainItemview) view;
		main.init(listData.get(i), callBack, i);
		return main;
	}
}
