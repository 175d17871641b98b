/*
 * Binds each Order to an OrderNoTableItemView with the callback stored by upData and the row
 * position. The callback is assigned before the list is passed to the inherited upData, so every
 * row built after that call carries it; before the call it is null.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.OrderNoTableCallandGetMealCallBack;
import com.welbelix.shopass.itemview.OrderNoTableItemView;
import com.welbelix.shopass.itemview.OrderNoTableItemView_;
import com.welbelix.shopass.model.Order;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Orders without a table; call, picked-up and close go to the callback with the row position.
 */
@EBean
public class OrderNoTableAdapter extends ABSAdapter<Order> {
	@RootContext
	Context context;
	private OrderNoTableCallandGetMealCallBack callBack;

	public void upData(List<Order> list, OrderNoTableCallandGetMealCallBack callBack) {
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		OrderNoTableItemView item = view == null ? OrderNoTableItemView_.build(context) : (OrderNoTableItemView) view;
		item.init(listData.get(i), callBack, i);
		return item;
	}
}
