/*
 * Shows the PrinterType entries from the ABSAdapter list, binding each to a PrinterTypeItemView
 * that is built once and reused when the list recycles it.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.PrinterTypeItemView;
import com.welbelix.shopass.itemview.PrinterTypeItemView_;
import com.welbelix.shopass.model.PrinterType;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class PrinterTypeAdapter extends ABSAdapter<PrinterType> {

	@RootContext
	Context context;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrinterTypeItemView itemView = null;
		if (convertView == null) {
			itemView = PrinterTypeItemView_.build(context);
		} else {
			// There is one view type, so a recycled view is always a PrinterTypeItemView.
			itemView = (PrinterTypeItemView) convertView;
		}
		itemView.init(listData.get(position));
		return itemView;
	}

}
