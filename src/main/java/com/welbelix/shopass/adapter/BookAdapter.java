/*
 * Shows reservations through BookItemView rows. updata keeps the button callback and sets the
 * list, and each row gets its reservation, its position and that callback, so a button press names
 * the row.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.BookOrderCallBack;
import com.welbelix.shopass.itemview.BookItemView;
import com.welbelix.shopass.itemview.BookItemView_;
import com.welbelix.shopass.model.RestReservationAppListDTO;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Reservations; the row buttons (accept, refuse, eaten, time-out, shop note) go to the callback.
 */
@EBean
public class BookAdapter extends ABSAdapter<RestReservationAppListDTO> {
	@RootContext
	Context context;
	private BookOrderCallBack callBack;

	public void updata(List<RestReservationAppListDTO> list, BookOrderCallBack callBack) {
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// The recycled view is cast back to BookItemView, so the list must only hand back views
		// this adapter built.
		BookItemView item = view == null ? BookItemView_.build(context) : (BookItemView) view;
		item.init(listData.get(i), i, callBack);
		return item;
	}
}
