/*
 * Renders a flat list of Food entries in four layouts chosen by getItemType, each built through
 * its generated factory when no view is offered for reuse. updata stores the callback before
 * passing the list on. Every row view gets the Food, that callback and its position, so the
 * callback can locate the row being changed. The view type count and the casts rely on
 * getItemViewType staying inside 0 to 3.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.DianCaiMenuCallBack;
import com.welbelix.shopass.itemview.DianCaiSearchFoodItemView;
import com.welbelix.shopass.itemview.DianCaiSearchFoodItemView_;
import com.welbelix.shopass.itemview.DianCaiSearchSecondItemView;
import com.welbelix.shopass.itemview.DianCaiSearchSecondItemView_;
import com.welbelix.shopass.itemview.DianCaiSearchWeightItemView;
import com.welbelix.shopass.itemview.DianCaiSearchWeightItemView_;
import com.welbelix.shopass.itemview.DiancaiThreedItemView;
import com.welbelix.shopass.itemview.DiancaiThreedItemView_;
import com.welbelix.shopass.model.Food;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Dishes with the ordered portions under each, by Food.getItemType: 0 dish, 1 ordered portion,
 * 2 weighed portion, 3 set meal or additive portion. Add, minus and weight go to the callback.
 */
@EBean
public class DianCaiSearchFoodAdapter extends ABSAdapter<Food> {
	@RootContext
	Context context;
	private DianCaiMenuCallBack callBack;

	public void updata(List<Food> list, DianCaiMenuCallBack callBack) {
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public int getItemViewType(int position) {
		int type = listData.get(position).getItemType();
		// Clamps unknown types to 0: a Food with itemType 5 or -1 is drawn as a dish row, so the
		// value stays below getViewTypeCount, as the list view requires.
		return type >= 0 && type <= 3 ? type : 0;
	}

	@Override
	public int getViewTypeCount() {
		// Four layouts, matching the 0 to 3 range getItemViewType returns.
		return 4;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		Food food = listData.get(i);
		// Switches on the clamped type rather than the raw field, so the cast in each branch
		// matches the view the list recycled for that type.
		switch (getItemViewType(i)) {
		case 1:
			DianCaiSearchSecondItemView second = view == null ? DianCaiSearchSecondItemView_.build(context) : (DianCaiSearchSecondItemView) view;
			second.init(food, callBack, i);
			return second;
		case 2:
			DianCaiSearchWeightItemView weight = view == null ? DianCaiSearchWeightItemView_.build(context) : (DianCaiSearchWeightItemView) view;
			weight.init(food, callBack, i);
			return weight;
		case 3:
			DiancaiThreedItemView three = view == null ? DiancaiThreedItemView_.build(context) : (DiancaiThreedItemView) view;
			three.init(food, callBack, i);
			return three;
		// Type 0 and every clamped value end up here.
		default:
			DianCaiSearchFoodItemView main = view == null ? DianCaiSearchFoodItemView_.build(context) : (DianCaiSearchFoodItemView) view;
			main.init(food, callBack, i);
			return main;
		}
	}
}
