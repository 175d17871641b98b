/*
 * Shows consumer order records as MemberPayRecordItemView rows. It reuses recycled rows and builds
 * new ones from the injected context.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.MemberPayRecordItemView;
import com.welbelix.shopass.itemview.MemberPayRecordItemView_;
import com.welbelix.shopass.model.MemberGetMemberConsumerRecordsOutputOrder;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MemberPayRecordAdapter extends ABSAdapter<MemberGetMemberConsumerRecordsOutputOrder> {

	@RootContext
	Context context;

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		MemberPayRecordItemView recordItemView = null;
		if(view == null){
			recordItemView = MemberPayRecordItemView_.build(context);
		}else{
			// Every view this getView returns is a MemberPayRecordItemView, so a recycled row
			// casts back.
			recordItemView = (MemberPayRecordItemView) view;
		}
		recordItemView.init(listData.get(i));
		return recordItemView;
	}


}
