/*
 * Draws each printer entry from listData with a BTItem, reusing the recycled view when one is
 * passed in.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.BTItem;
import com.welbelix.shopass.itemview.BTItem_;
import com.welbelix.shopass.model.BTModel;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Bluetooth printers, bound and found; the connected one shows its state label.
 */
@EBean
public class BTAdapter extends ABSAdapter<BTModel> {
	@RootContext
	Context context;

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		BTItem item;
		if (view == null) {
			item = BTItem_.build(context);
		} else {
			item = (BTItem) view;
		}
		// The whole model is bound again on each call, since a reused view still holds the
		// previous row's data.
		item.init(listData.get(i));
		return item;
	}
}
