/*
 * Shows OrderByPayFisrst entries from the inherited listData as TableOrderItemView rows. A row is
 * built when no recycled view is offered; otherwise the recycled one is rebound with init.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.TableOrderItemView;
import com.welbelix.shopass.itemview.TableOrderItemView_;
import com.welbelix.shopass.model.OrderByPayFisrst;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class TableOrderAdapter extends ABSAdapter<OrderByPayFisrst> {

	@RootContext
	Context context;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TableOrderItemView itemView;
		if (convertView == null) {
			itemView = TableOrderItemView_.build(context);
		} else {
			itemView = (TableOrderItemView) convertView;
		}
		itemView.init(listData.get(position));
		return itemView;
	}

}
