/*
 * Shows a dish's practice tags as chips. updata keeps the selection callback and sets the tag
 * list, and each chip view is bound to its tag and that callback.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.foodChooseAppoach;
import com.welbelix.shopass.itemview.DianCaiFoodApproachGridViewItemview;
import com.welbelix.shopass.itemview.DianCaiFoodApproachGridViewItemview_;
import com.welbelix.shopass.model.ShowDishTagDTO;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Practice tags of a dish while ordering; each chip toggles itself and tells the callback.
 */
@EBean
public class DianCaiFoodApproachGridViewAdapter extends ABSAdapter<ShowDishTagDTO> {
	@RootContext
	Context context;
	/**
	 * Null until updata runs; chips drawn after a plain upData get no callback.
	 */
	private foodChooseAppoach callBack;

	public void updata(List<ShowDishTagDTO> list, foodChooseAppoach callBack) {
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		DianCaiFoodApproachGridViewItemview itemview;
		if (view == null) {
			itemview = DianCaiFoodApproachGridViewItemview_.build(context);
		} else {
			itemview = (DianCaiFoodApproachGridViewItemview) view;
		}
		// The chip is bound again on every call, including a recycled view that showed another
		// tag.
		itemview.init(listData.get(i), callBack);
		return itemview;
	}
}
