/*
 * Fills a list of stored-value options by binding each CrmApiStoredStalls entry to a
 * MemberRechageItemView, recycled where possible.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.MemberRechageItemView;
import com.welbelix.shopass.itemview.MemberRechageItemView_;
import com.welbelix.shopass.model.CrmApiStoredStalls;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 
 * 充值小类页面
 * 
 */
@EBean
public class MemberRechageAdatpter extends ABSAdapter<CrmApiStoredStalls> {

	@RootContext
	Context context;

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		MemberRechageItemView rechageItemView = null;
		if (view == null) {
			rechageItemView = MemberRechageItemView_.build(context);
		} else {
			rechageItemView = (MemberRechageItemView) view;
		}
		// init runs on every bind, new or recycled, so each row reflects the entry at its current
		// position.
		rechageItemView.init(listData.get(i));
		return rechageItemView;
	}

}
