/*
 * Binds each DeliveryOrderForAppDTO to an OutSellOrderItem, building a new one through the
 * generated factory only when the list offers no view to reuse. updata forwards the list to the
 * inherited upData, and the adapter keeps no other state.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.OutSellOrderItem;
import com.welbelix.shopass.itemview.OutSellOrderItem_;
import com.welbelix.shopass.model.DeliveryOrderForAppDTO;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Delivery (take-away) orders, one OutSellOrderItem per order.
 */
@EBean
public class OutSellListAdapter extends ABSAdapter<DeliveryOrderForAppDTO> {
	@RootContext
	Context context;

	public void updata(List<DeliveryOrderForAppDTO> list) {
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		OutSellOrderItem item;
		if (view == null) {
			item = OutSellOrderItem_.build(context);
		} else {
			item = (OutSellOrderItem) view;
		}
		item.init(listData.get(i));
		return item;
	}
}
