/*
 * Backs a grid of MainGridviewModel entries. updata replaces the list and redraws, and getView
 * binds each reused or newly built MainGridViewItem to its entry. getItem returns the position,
 * not the entry.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.itemview.MainGridViewItem;
import com.welbelix.shopass.itemview.MainGridViewItem_;
import com.welbelix.shopass.model.MainGridviewModel;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class NewMainGridViewAdapter extends BaseAdapter {
	@RootContext
	Context context;
	private List<MainGridviewModel> junList;

	public void updata(List<MainGridviewModel> junList) {
		this.junList = junList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list is null before the first updata, so the grid reports zero cells rather than
		// failing.
		return junList == null ? 0 : junList.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		// Ids are positions, so an id refers to whatever entry sits there after the latest updata.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		MainGridViewItem gridViewItem = null;
		if (view == null) {
			gridViewItem = MainGridViewItem_.build(context);
		} else {
			gridViewItem = (MainGridViewItem) view;
		}
		gridViewItem.init(junList.get(i));
		return gridViewItem;
	}
}
