/*
 * Binds each AllTableManagerModel to a TableCodeItem through its init2 method, building a view
 * through the generated factory only when the list passes none to reuse. updata forwards the list
 * to the inherited upData, and the adapter holds no other state.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.TableCodeItem;
import com.welbelix.shopass.itemview.TableCodeItem_;
import com.welbelix.shopass.model.AllTableManagerModel;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Desks of the store; the ones the staff member manages are highlighted.
 */
@EBean
public class TableManagerAdapter extends ABSAdapter<AllTableManagerModel> {
	@RootContext
	Context context;

	public void updata(List<AllTableManagerModel> list) {
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		TableCodeItem item;
		if (view == null) {
			item = TableCodeItem_.build(context);
		} else {
			item = (TableCodeItem) view;
		}
		item.init2(listData.get(i));
		return item;
	}
}
