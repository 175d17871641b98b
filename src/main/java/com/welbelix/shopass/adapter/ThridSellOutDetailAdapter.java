/*
 * Shows OrderDish rows with ThirdSellOutDetialItem views, building one when there is no view to
 * reuse and refilling it through init.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.httpsmodel.OrderDish;
import com.welbelix.shopass.itemview.ThirdSellOutDetialItem;
import com.welbelix.shopass.itemview.ThirdSellOutDetialItem_;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Dishes of one takeaway order.
 */
@EBean
public class ThridSellOutDetailAdapter extends ABSAdapter<OrderDish> {
	@RootContext
	Context context;

	/**
	 * Passes the list straight to the inherited upData.
	 */
	public void updata(List<OrderDish> list) {
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ThirdSellOutDetialItem item = view == null ? ThirdSellOutDetialItem_.build(context) : (ThirdSellOutDetialItem) view;
		item.init(listData.get(i));
		return item;
	}
}
