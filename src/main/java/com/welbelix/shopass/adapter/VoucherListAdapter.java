/*
 * Shows vouchers as VoucherUsedUiBase rows. upData stores the callback and then passes the list to
 * the inherited upData, and every row gets that same callback in init.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.VoucherUsed;
import com.welbelix.shopass.itemview.VoucherUsedUiBase;
import com.welbelix.shopass.itemview.VoucherUsedUiBase_;
import com.welbelix.shopass.model.Voucher;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * A member's vouchers; with a null callback the rows have no use button.
 */
@EBean
public class VoucherListAdapter extends ABSAdapter<Voucher> {
	@RootContext
	Context context;
	private VoucherUsed callBack;

	/**
	 * The callback may be null, and it is kept until the next call.
	 */
	public void upData(List<Voucher> list, VoucherUsed callBack) {
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		VoucherUsedUiBase item;
		if (view == null) {
			item = VoucherUsedUiBase_.build(context);
		} else {
			item = (VoucherUsedUiBase) view;
		}
		// callBack is passed on as is, null included.
		item.init(listData.get(i), callBack);
		return item;
	}
}
