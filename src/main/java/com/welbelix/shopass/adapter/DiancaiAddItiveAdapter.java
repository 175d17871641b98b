/*
 * Backs a list of dish additions. upData swaps in the rows and a click callback. getView then
 * reuses or builds a DianCaiAdditiveItemView for each row and passes it the addition, the shared
 * callback and the row index.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.DiancaiAdditiveCallBack;
import com.welbelix.shopass.itemview.DianCaiAdditiveItemView;
import com.welbelix.shopass.itemview.DianCaiAdditiveItemView_;
import com.welbelix.shopass.model.SADishAddition;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 点菜/加菜增加附加菜品
 */
@EBean
public class DiancaiAddItiveAdapter extends ABSAdapter<SADishAddition> {
	@RootContext
	Context context;
	private DiancaiAdditiveCallBack callBack;

	/**
	 * Sets the rows and the callback before redrawing, so every row bound afterwards gets the
	 * current callback.
	 */
	public void upData(List<SADishAddition> listData,
			DiancaiAdditiveCallBack callBack) {
		this.listData = listData;
		this.callBack = callBack;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// The shared callback and the row index go to every row, so the item view can report which
		// position was acted on.
		DianCaiAdditiveItemView itemView = null;
		if (view == null) {
			itemView = DianCaiAdditiveItemView_.build(context);
		} else {
			itemView = (DianCaiAdditiveItemView) view;
		}
		itemView.init(listData.get(i), callBack, i);
		return itemView;
	}
}
