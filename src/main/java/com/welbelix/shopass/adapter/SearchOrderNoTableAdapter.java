/*
 * Draws Order entries as SearchOrderNoTableItemView rows. ABSAdapter holds the list; this class
 * builds a new row or reuses the recycled one and binds the order at that position.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.SearchOrderNoTableItemView;
import com.welbelix.shopass.itemview.SearchOrderNoTableItemView_;
import com.welbelix.shopass.model.Order;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SearchOrderNoTableAdapter extends ABSAdapter<Order>{

	@RootContext
	Context context;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchOrderNoTableItemView itemView;
		if(convertView == null){
			itemView = SearchOrderNoTableItemView_.build(context);
		}else{
			itemView = (SearchOrderNoTableItemView) convertView;
		}
		// Bound on every call, including reuse, so an old row never keeps the previous order.
		itemView.init(listData.get(position));
		
		return itemView;
	}

}
