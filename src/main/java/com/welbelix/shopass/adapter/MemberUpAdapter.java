/*
 * Binds each VipUp to a MemberUpItemView, building one through the generated factory only when the
 * list offers no view for reuse. upDate just forwards the list to the inherited upData. The
 * adapter keeps no other state, so what a row shows comes from its VipUp alone.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.MemberUpItemView;
import com.welbelix.shopass.itemview.MemberUpItemView_;
import com.welbelix.shopass.model.VipUp;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Member grades to upgrade to; the chosen one is highlighted.
 */
@EBean
public class MemberUpAdapter extends ABSAdapter<VipUp> {
	@RootContext
	Context context;

	public void upDate(List<VipUp> list) {
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		MemberUpItemView itemView;
		if (view == null) {
			itemView = MemberUpItemView_.build(context);
		} else {
			itemView = (MemberUpItemView) view;
		}
		itemView.init(listData.get(i));
		return itemView;
	}
}
