/*
 * Binds each set-meal entry to a DianCaiSetMeatChangeDetaileItemView, reusing the passed view when
 * there is one. updata stores the callback and then hands the list to the inherited upData, so the
 * callback is in place before rows are drawn. The item view gets the entry and that callback but
 * no position.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.SetMeatChangePraCallBack;
import com.welbelix.shopass.itemview.DianCaiSetMeatChangeDetaileItemView;
import com.welbelix.shopass.itemview.DianCaiSetMeatChangeDetaileItemView_;
import com.welbelix.shopass.model.SetMealExperienceDtos;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Dishes in the set meal being ordered; a tap on a dish's practice mark goes to the callback.
 */
@EBean
public class DianCaiSetMeatChangeDetailAdapter extends ABSAdapter<SetMealExperienceDtos> {
	@RootContext
	Context context;
	private SetMeatChangePraCallBack callBack;

	public void updata(List<SetMealExperienceDtos> list, SetMeatChangePraCallBack callBack) {
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// With a single row layout, a recycled view is one this adapter built, so the cast holds.
		DianCaiSetMeatChangeDetaileItemView item = view == null ? DianCaiSetMeatChangeDetaileItemView_.build(context) : (DianCaiSetMeatChangeDetaileItemView) view;
		item.init(listData.get(i), callBack);
		return item;
	}
}
