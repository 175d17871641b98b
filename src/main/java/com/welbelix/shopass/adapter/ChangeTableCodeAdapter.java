/*
 * Shows the bind targets for a scanned code, one TableCodeItem per ShowBindDTO; updata only
 * forwards to upData, which replaces the list and redraws.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.TableCodeItem;
import com.welbelix.shopass.itemview.TableCodeItem_;
import com.welbelix.shopass.model.ShowBindDTO;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.List;

/**
 * Tables or waiters a scanned code can be bound to.
 */
@EBean
public class ChangeTableCodeAdapter extends ABSAdapter<ShowBindDTO> {
	@RootContext
	Context context;

	public void updata(List<ShowBindDTO> list) {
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
		// The whole target is bound again on each call, since a recycled item still shows the
		// previous row.
		item.init(listData.get(i));
		return item;
	}
}
