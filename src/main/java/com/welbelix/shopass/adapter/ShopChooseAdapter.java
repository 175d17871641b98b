/*
 * Shows a flat list of Restaurant entries in two layouts: rows with itemType 0 use
 * ShopChooseTopItemView and every other row uses ShopChooseMiddleItemView. updata only forwards
 * the list. getItemViewType and getViewTypeCount together keep recycled views matched to their
 * layout, so the casts in getView hold.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.ShopChooseMiddleItemView;
import com.welbelix.shopass.itemview.ShopChooseMiddleItemView_;
import com.welbelix.shopass.itemview.ShopChooseTopItemView;
import com.welbelix.shopass.itemview.ShopChooseTopItemView_;
import com.welbelix.shopass.model.Restaurant;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Brands and their shops: item type 0 is a brand heading, 1 and 2 are shop rows.
 */
@EBean
public class ShopChooseAdapter extends ABSAdapter<Restaurant> {
	@RootContext
	Context context;

	public void updata(List<Restaurant> list) {
		upData(list);
	}

	@Override
	public int getItemViewType(int position) {
		// Any non-zero item type, not just 1 and 2, maps to layout 1, so the result lies within
		// the two types declared.
		return listData.get(position).getItemType() == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (getItemViewType(i) == 0) {
			ShopChooseTopItemView top = view == null ? ShopChooseTopItemView_.build(context) : (ShopChooseTopItemView) view;
			top.init(listData.get(i));
			return top;
		}
		ShopChooseMiddleItemView middle = view == null ? ShopChooseMiddleItemView_.build(context) : (ShopChooseMiddleItemView) view;
		middle.init(listData.get(i));
		return middle;
	}
}
