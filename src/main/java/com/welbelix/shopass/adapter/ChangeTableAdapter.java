/*
 * Draws the desks for a table change. The two-argument upData stores the tap callback and then
 * calls the inherited one-argument upData, which sets the list and redraws.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.ChangeTableCallBack;
import com.welbelix.shopass.itemview.ChangeTableItemView;
import com.welbelix.shopass.itemview.ChangeTableItemView_;
import com.welbelix.shopass.model.DeskModel;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Desk grid of the change-table screen; a tapped desk goes to the callback.
 */
@EBean
public class ChangeTableAdapter extends ABSAdapter<DeskModel> {
	@RootContext
	Context context;
	private ChangeTableCallBack callBack;

	/**
	 * An overload, not an override: the call below resolves to ABSAdapter's upData(List), so there
	 * is no recursion.
	 */
	public void upData(List<DeskModel> list, ChangeTableCallBack callBack) {
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ChangeTableItemView itemView;
		if (view == null) {
			itemView = ChangeTableItemView_.build(context);
		} else {
			itemView = (ChangeTableItemView) view;
		}
		// Each desk row is bound to its desk and the callback; no position is passed.
		itemView.init(listData.get(i), callBack);
		return itemView;
	}
}
