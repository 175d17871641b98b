/*
 * Binds each table area to a DiancaiSearchTableItemview, which receives the area together with the
 * callback stored by updata. The callback is set before the list is passed to the inherited
 * upData, so every row drawn after that call uses the current callback.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.DiancaiSearchTableClickCallBack;
import com.welbelix.shopass.itemview.DiancaiSearchTableItemview;
import com.welbelix.shopass.itemview.DiancaiSearchTableItemview_;
import com.welbelix.shopass.modeldiancai.SATableArea;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Table areas, each row a grid of the area's tables; a tapped table goes to the callback.
 */
@EBean
public class DiancaiSearchTableListviewAdapter extends ABSAdapter<SATableArea> {
	@RootContext
	Context context;
	private DiancaiSearchTableClickCallBack callBack;

	public void updata(List<SATableArea> list, DiancaiSearchTableClickCallBack callBack) {
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// There is one row layout, so a recycled view can be cast back to
		// DiancaiSearchTableItemview.
		DiancaiSearchTableItemview item = view == null ? DiancaiSearchTableItemview_.build(context) : (DiancaiSearchTableItemview) view;
		item.init(listData.get(i), callBack);
		return item;
	}
}
