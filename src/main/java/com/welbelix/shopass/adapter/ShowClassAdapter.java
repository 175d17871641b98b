/*
 * Binds each ClassTypeModel to a ShowClassItemView, together with its row position and the
 * callback set by updata. The callback is stored before the list is handed to the inherited
 * upData, so rows drawn afterwards report to it.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.ShowClassUpAndDownCallBack;
import com.welbelix.shopass.itemview.ShowClassItemView;
import com.welbelix.shopass.itemview.ShowClassItemView_;
import com.welbelix.shopass.model.ClassTypeModel;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Dish categories in display order; edit and delete report the row position to the callback.
 */
@EBean
public class ShowClassAdapter extends ABSAdapter<ClassTypeModel> {
	@RootContext
	Context context;
	private ShowClassUpAndDownCallBack callBack;

	public void updata(List<ClassTypeModel> list, ShowClassUpAndDownCallBack callBack) {
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ShowClassItemView itemView;
		if (view == null) {
			itemView = ShowClassItemView_.build(context);
		} else {
			itemView = (ShowClassItemView) view;
		}
		// Reused views are rebound with the current position, so the position a row passes on
		// matches where it now sits after scrolling or a new list.
		itemView.init(listData.get(i), i, callBack);
		return itemView;
	}
}
