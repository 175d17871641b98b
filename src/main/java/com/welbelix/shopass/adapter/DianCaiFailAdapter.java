/*
 * Lists refused dishes by name. Unlike the other adapters it is not injected, so UpData must run
 * first to give it a context before any row is built.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.TableFailItemView;
import com.welbelix.shopass.itemview.TableFailItemView_;
import com.welbelix.shopass.modeldiancai.FailureDish;

import java.util.List;

/**
 * Names of the dishes the server refused.
 */
public class DianCaiFailAdapter extends ABSAdapter<FailureDish> {
	private Context context;

	public void UpData(Context context, List<FailureDish> list) {
		this.context = context;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		TableFailItemView itemView;
		if (view == null) {
			itemView = TableFailItemView_.build(context);
		} else {
			itemView = (TableFailItemView) view;
		}
		// Only the dish name reaches the row; no other field of FailureDish is shown.
		itemView.setData(listData.get(i).getDishName());
		return itemView;
	}
}
