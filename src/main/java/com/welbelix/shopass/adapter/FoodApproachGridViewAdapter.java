/*
 * Binds each practice tag to a FoodApproachGridviewItemView, creating one through the generated
 * factory when no view is available for reuse. updata stores the callback and then passes the list
 * to the inherited upData, so each row built later gets its tag and the same callback.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.foodChooseAppoach;
import com.welbelix.shopass.itemview.FoodApproachGridviewItemView;
import com.welbelix.shopass.itemview.FoodApproachGridviewItemView_;
import com.welbelix.shopass.model.ShowDishTagDTO;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Practice tags of a dish; each chip toggles itself and tells the callback.
 */
@EBean
public class FoodApproachGridViewAdapter extends ABSAdapter<ShowDishTagDTO> {
	@RootContext
	Context context;
	private foodChooseAppoach callBack;

	public void updata(List<ShowDishTagDTO> list, foodChooseAppoach callBack) {
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		FoodApproachGridviewItemView itemView;
		if (view == null) {
			itemView = FoodApproachGridviewItemView_.build(context);
		} else {
			itemView = (FoodApproachGridviewItemView) view;
		}
		// init runs for reused views too, so a recycled chip is rebound to the tag at its new
		// position.
		itemView.init(listData.get(i), callBack);
		return itemView;
	}
}
