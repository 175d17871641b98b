/*
 * Lists saved login accounts. updata stores the delete callback and then sets the rows, and each
 * row view gets its account, its position and that callback, so a delete reports which row to
 * drop.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.LoginDelectAccoountCallBack;
import com.welbelix.shopass.itemview.LoginAccontItemView;
import com.welbelix.shopass.itemview.LoginAccontItemView_;
import com.welbelix.shopass.model.AccountModel;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Saved login accounts; each row's delete reports its position to the callback.
 */
@EBean
public class AccountAdapter extends ABSAdapter<AccountModel> {
	@RootContext
	Context context;
	private LoginDelectAccoountCallBack callBack;

	public void updata(List<AccountModel> list, LoginDelectAccoountCallBack callBack) {
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		LoginAccontItemView itemView;
		// Reuses the recycled row view when the list passes one; otherwise a new one is built.
		if (view == null) {
			itemView = LoginAccontItemView_.build(context);
		} else {
			itemView = (LoginAccontItemView) view;
		}
		// Rows drawn after a plain upData, without updata, receive a null callback.
		itemView.init(listData.get(i), i, callBack);
		return itemView;
	}
}
