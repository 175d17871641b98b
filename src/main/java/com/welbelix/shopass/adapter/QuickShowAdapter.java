/*
 * Shows a list of QuickMenu entries as top, middle or bottom rows, chosen by each entry's type
 * value. upData stores the data and the edit callback, then redraws. Only middle and bottom rows
 * receive the callback and their position, so they can report which entry is being edited. Rows
 * are recycled per type through convertView.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.callback.QuickShowEditCallBack;
import com.welbelix.shopass.itemview.QuickShowBottom;
import com.welbelix.shopass.itemview.QuickShowBottom_;
import com.welbelix.shopass.itemview.QuickShowItemMiddle;
import com.welbelix.shopass.itemview.QuickShowItemMiddle_;
import com.welbelix.shopass.itemview.QuickShowItemTop;
import com.welbelix.shopass.itemview.QuickShowItemTop_;
import com.welbelix.shopass.model.QuickMenu;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class QuickShowAdapter extends BaseAdapter{

	@RootContext
	Context context;
	private QuickShowEditCallBack back;
	private List<QuickMenu> list;
	
	/**
	 * The callback is stored before the redraw, so rows built by that redraw already see it.
	 */
	public void upData(List<QuickMenu> list,QuickShowEditCallBack back){
		this.back = back;
		this.list = list;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null list means no rows, so the adapter is usable before upData.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The entry's getTpye value picks the row kind. It has to stay within 0 to 2 to match
		// getViewTypeCount.
		return list.get(position).getTpye();
	}
	
	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 0 gives a top row, 1 a middle row and 2 a bottom row.
		int tape = getItemViewType(position);
		ViewGroup group = parent;
		switch (tape) {
			case 0:
				QuickShowItemTop top;
				if(convertView == null){
					top = QuickShowItemTop_.build(context);
					group = top;
				}else{
					top = (QuickShowItemTop) convertView;
					group = top;
				}
				top.init(list.get(position));
				break;
			case 1:
				QuickShowItemMiddle itemMiddle;
				if(convertView == null){
					itemMiddle = QuickShowItemMiddle_.build(context);
					group = itemMiddle;
				}else{
					itemMiddle = (QuickShowItemMiddle) convertView;
					group = itemMiddle;
				}
				// The position is passed so the callback can tell which entry in the list the row
				// belongs to.
				itemMiddle.init(list.get(position),position,back);
				break;
			case 2:
				QuickShowBottom iBottom;
				if(convertView == null){
					iBottom = QuickShowBottom_.build(context);
					group = iBottom;
				}else{
					iBottom = (QuickShowBottom) convertView;
					group = iBottom;
				}
				iBottom.init(list.get(position),position,back);
				break;
		}
		return group;
	}

	
}
