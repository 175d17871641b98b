/*
 * Feeds a grid of tables. updata stores a click callback, a shared name string and the table list,
 * and getView binds each reused or newly built DiancaiSearchTableGridviewItem with all three.
 * getItem and getItemId both return the position rather than the table, so callers must read the
 * table from their own list.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.callback.DiancaiSearchTableClickCallBack;
import com.welbelix.shopass.itemview.DiancaiSearchTableGridviewItem;
import com.welbelix.shopass.itemview.DiancaiSearchTableGridviewItem_;
import com.welbelix.shopass.modeldiancai.SATableDto;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DiancaiGridViewAdapter extends BaseAdapter {
	@RootContext
	Context context;
	private DiancaiSearchTableClickCallBack callBack;
	private String tableAirName;
	private List<SATableDto> saTableDtos;

	public void updata(DiancaiSearchTableClickCallBack callBack,
			String tableAirName, List<SATableDto> saTableDtos) {
		this.callBack = callBack;
		this.tableAirName = tableAirName;
		this.saTableDtos = saTableDtos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Before the first updata the list is null, so the grid reports zero cells and getView is
		// never reached.
		return saTableDtos == null ? 0 : saTableDtos.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		DiancaiSearchTableGridviewItem gridviewItem = null;
		if (view == null) {
			gridviewItem = DiancaiSearchTableGridviewItem_.build(context);
		} else {
			gridviewItem = (DiancaiSearchTableGridviewItem) view;
		}
		// Every cell gets the same callback and name string; only the table taken at position i
		// differs.
		gridviewItem.init(callBack, tableAirName, saTableDtos.get(i));
		return gridviewItem;
	}
}
