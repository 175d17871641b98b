/*
 * Lists table entries with four row layouts, chosen by each TableModel's state. State 1 uses
 * MainUnReadItemView, 2 uses MainOpenOther, 3 uses MainCheakOrder, and any other value uses
 * MainReadItemView. getItemViewType and getViewTypeCount let the list keep recycled rows of
 * different layouts apart, so getView can cast convertView to the layout for that state. updata
 * swaps the list and redraws.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.welbelix.shopass.itemview.MainCheakOrder;
import com.welbelix.shopass.itemview.MainCheakOrder_;
import com.welbelix.shopass.itemview.MainOpenOther;
import com.welbelix.shopass.itemview.MainOpenOther_;
import com.welbelix.shopass.itemview.MainReadItemView;
import com.welbelix.shopass.itemview.MainReadItemView_;
import com.welbelix.shopass.itemview.MainUnReadItemView;
import com.welbelix.shopass.itemview.MainUnReadItemView_;
import com.welbelix.shopass.model.TableModel;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MainAdapter extends BaseAdapter {
	@RootContext
	Context context;
	private List<TableModel> list;

	public void updata(List<TableModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Returning the state gives each state its own recycle pool. The list view requires this
		// value to lie between 0 and getViewTypeCount minus one, here 0 to 3.
		return list.get(position).getState();
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		int viewType = getItemViewType(i);
		LinearLayout nView = null;
		// For example, a table with state 3 gets a MainCheakOrder, while one with state 0 falls to
		// the default case and gets a MainReadItemView.
		switch (viewType) {
		case 1:
			MainUnReadItemView mainUnReadItemView = null;
			if (view == null) {
				mainUnReadItemView = MainUnReadItemView_.build(context);
				nView = mainUnReadItemView;
			} else {
				mainUnReadItemView = (MainUnReadItemView) view;
				nView = mainUnReadItemView;
			}
			mainUnReadItemView.init(list.get(i));
			break;
		case 3:
			MainCheakOrder mainCheakOrder = null;
			if (view == null) {
				mainCheakOrder = MainCheakOrder_.build(context);
			} else {
				mainCheakOrder = (MainCheakOrder) view;
			}
			mainCheakOrder.init(list.get(i));
			nView = mainCheakOrder;
			break;
		case 2:
			MainOpenOther mainOpenOther = null;
			if (view == null) {
				mainOpenOther = MainOpenOther_.build(context);
			} else {
				mainOpenOther = (MainOpenOther) view;
			}
			mainOpenOther.init(list.get(i));
			nView = mainOpenOther;
			break;
		// Covers state 0 and any other value. The cast below holds because rows of these states
		// are recycled apart from the rows of states 1 to 3.
		default:
			MainReadItemView mainReadItemView = null;
			if (view == null) {
				mainReadItemView = MainReadItemView_.build(context);
				nView = mainReadItemView;
			} else {
				mainReadItemView = (MainReadItemView) view;
				nView = mainReadItemView;
			}
			mainReadItemView.init(list.get(i));
			break;
		}
		return nView;
	}
}
