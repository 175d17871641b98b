/*
 * Binds each Order to a KouBeiOrderItemView. updata stores the callback and the done flag together
 * before handing the list on. getView then gives each row either that callback or null, so the
 * flag decides for the whole list, not per order, whether rows get a callback.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.ThridSellOutCallBack;
import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.itemview.KouBeiOrderItemView;
import com.welbelix.shopass.itemview.KouBeiOrderItemView_;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Koubei orders; the row buttons go to the callback unless the list is of finished orders (done).
 */
@EBean
public class KouBeiOrderAdapter extends ABSAdapter<Order> {
	@RootContext
	Context context;
	private ThridSellOutCallBack callBack;
	private boolean done;

	public void updata(List<Order> list, ThridSellOutCallBack callBack, boolean done) {
		this.callBack = callBack;
		this.done = done;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		KouBeiOrderItemView item = view == null ? KouBeiOrderItemView_.build(context) : (KouBeiOrderItemView) view;
		// Passing null rather than skipping init means a reused row does not hold on to a callback
		// from an earlier list that was not done.
		item.init(listData.get(i), done ? null : callBack);
		return item;
	}
}
