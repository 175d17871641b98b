/*
 * Draws each recharge payment type as a MemberSavingPayTypeItemView, building a new view or
 * reusing the recycled one. The data list and its count come from ABSAdapter; this class only
 * supplies getView.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.MemberSavingPayTypeItemView;
import com.welbelix.shopass.itemview.MemberSavingPayTypeItemView_;
import com.welbelix.shopass.model.SavingPaytypeModel;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 充值支付列表适配器；
 */
@EBean
public class SavingPayTypeAdapter extends ABSAdapter<SavingPaytypeModel>{

	@RootContext
	Context context;
	
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		MemberSavingPayTypeItemView itemView;
		if(view == null){
			itemView = MemberSavingPayTypeItemView_.build(context);
		}else{
			itemView = (MemberSavingPayTypeItemView) view;
		}
		// listData is the list inherited from ABSAdapter. The view is rebound on every call, so a
		// recycled row shows this position's payment type.
		itemView.init(listData.get(i));
		return itemView;
	}
	
	
}
