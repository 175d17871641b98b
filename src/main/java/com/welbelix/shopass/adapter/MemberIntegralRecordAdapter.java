/*
 * Binds each integral record to a MemberIntegralRecrodItemView. When no recycled row is offered,
 * it builds one in the injected context.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.MemberIntegralRecrodItemView;
import com.welbelix.shopass.itemview.MemberIntegralRecrodItemView_;
import com.welbelix.shopass.model.MemApiMemberIntegralRecord;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MemberIntegralRecordAdapter extends ABSAdapter<MemApiMemberIntegralRecord> {

	@RootContext
	Context context;

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		MemberIntegralRecrodItemView itemView = null;
		if(view == null){
			itemView = MemberIntegralRecrodItemView_.build(context);
		}else{
			itemView = (MemberIntegralRecrodItemView) view;
		}
		// Reads the parent's listData at the position given by the list view and rebinds the row
		// on every call.
		itemView.init(listData.get(i));
		return itemView;
	}


}
