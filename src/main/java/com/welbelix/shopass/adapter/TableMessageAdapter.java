/*
 * Shows a list of TableMsg entries as TimeItemViewOne rows whose look depends on each entry's item
 * type. updata swaps the list and refreshes. getItemViewType reads the type straight from the
 * entry. getView then picks a background drawable for that type, binds the entry and, for two of
 * the types, also calls setread.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.R;
import com.welbelix.shopass.itemview.TimeItemViewOne;
import com.welbelix.shopass.itemview.TimeItemViewOne_;
import com.welbelix.shopass.model.TableMsg;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class TableMessageAdapter extends BaseAdapter {

	@RootContext
	Context context;
	private List<TableMsg> list;
	
	public void updata(List<TableMsg> list){
		this.list=list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public int getItemViewType(int position) {
		return list.get(position).getItemType();
	}
	@Override
	public int getViewTypeCount() {
		return 4;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView=null;
		int type=getItemViewType(position);
		TimeItemViewOne itemViewone;
		TimeItemViewOne itemViewTwo;
		TimeItemViewOne itemViewThree;
		switch (type) {
		// Types 0 and 1 share the same row view and both mark it with setread; they differ only in
		// background, baikongxin against baishangbanyuan.
		case 0:
			if(convertView==null){
				itemViewone=TimeItemViewOne_.build(context);
			}else{
				itemViewone=(TimeItemViewOne) convertView;
			}
				itemViewone.setBackgroundResource(R.drawable.baikongxin);
				itemViewone.init(list.get(position));
				itemViewone.setread();
				itemView=itemViewone;
			break;
		case 1:
			if(convertView==null){
				itemViewone=TimeItemViewOne_.build(context);
			}else{
				itemViewone=(TimeItemViewOne) convertView;
			}
			itemViewone.setBackgroundResource(R.drawable.baishangbanyuan);
			itemViewone.init(list.get(position));
			itemViewone.setread();
			itemView=itemViewone;
			break;
		case 2:
			if(convertView==null){
				itemViewTwo=TimeItemViewOne_.build(context);
			}else{
				itemViewTwo=(TimeItemViewOne) convertView;
			}
			itemViewTwo.setBackgroundResource(R.drawable.baizhongjian);
			itemViewTwo.init(list.get(position));
			itemView=itemViewTwo;
			break;
		case 3:
			if(convertView==null){
				itemViewThree=TimeItemViewOne_.build(context);
			}else{
				itemViewThree=(TimeItemViewOne) convertView;
			}
			itemViewThree.setBackgroundResource(R.drawable.baixiabanyuan);
			itemViewThree.init(list.get(position));
			itemView=itemViewThree;
			break;
		}
		return itemView;
	}

}
