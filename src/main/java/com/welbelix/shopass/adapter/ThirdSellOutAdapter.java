/*
 * Lists orders with ThirdSellOutItemView rows. updata stores the callback and the done flag and
 * then hands the list to upData, and getView fills each row in one of two ways depending on that
 * flag.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.ThridSellOutCallBack;
import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.itemview.ThirdSellOutItemView;
import com.welbelix.shopass.itemview.ThirdSellOutItemView_;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Takeaway platform orders; unfinished ones carry action buttons for the callback, finished
 * ones (done) are shown without actions.
 */
@EBean
public class ThirdSellOutAdapter extends ABSAdapter<Order> {
	@RootContext
	Context context;
	private ThridSellOutCallBack callBack;
	private boolean done;

	/**
	 * callBack and done are set before upData so rows drawn for the new list use them, and done
	 * holds for every row of the list.
	 */
	public void updata(List<Order> list, ThridSellOutCallBack callBack, boolean done) {
		this.callBack = callBack;
		this.done = done;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ThirdSellOutItemView item = view == null ? ThirdSellOutItemView_.build(context) : (ThirdSellOutItemView) view;
		// initAlreayDone gets only the order, while initNoDone also gets the callback.
		if (done) {
			item.initAlreayDone(listData.get(i));
		} else {
			item.initNoDone(listData.get(i), callBack);
		}
		return item;
	}
}
