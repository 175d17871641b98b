/*
 * Lists DeliverMethod entries, each shown by a ThridNotifyDerItemView that is built through its
 * generated _ class when no recycled view is given.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.ThridNotifyDerItemView;
import com.welbelix.shopass.itemview.ThridNotifyDerItemView_;
import com.welbelix.shopass.model.DeliverMethod;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Delivery services to notify; the chosen one is highlighted.
 */
@EBean
public class ThridNotifyDerAdapter extends ABSAdapter<DeliverMethod> {
	@RootContext
	Context context;

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// A recycled view is cast back to the item type, and init refills it with the entry at
		// position i.
		ThridNotifyDerItemView item = view == null ? ThridNotifyDerItemView_.build(context) : (ThridNotifyDerItemView) view;
		item.init(listData.get(i));
		return item;
	}
}
