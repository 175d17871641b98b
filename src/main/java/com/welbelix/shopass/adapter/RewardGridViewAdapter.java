/*
 * Fills a grid with SATableDto entries, one RewardGridViewItem per table. updata replaces the list
 * and redraws. Cells are recycled through convertView and rebound to the current table on each
 * call.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.itemview.RewardGridViewItem;
import com.welbelix.shopass.itemview.RewardGridViewItem_;
import com.welbelix.shopass.modeldiancai.SATableDto;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class RewardGridViewAdapter extends BaseAdapter {

	@RootContext
	Context context;
	private List<SATableDto> saTableDtos;
	

	public void updata(List<SATableDto> saTableDtos) {
		this.saTableDtos = saTableDtos;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list means zero cells, so the grid can show before the first updata.
		return saTableDtos == null ? 0 : saTableDtos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the table; the table is only reached through saTableDtos.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RewardGridViewItem itemView;
		if(convertView == null){
			itemView = RewardGridViewItem_.build(context);
		}else{
			itemView = (RewardGridViewItem) convertView;
		}
		// Rebound on every call, so a recycled cell always shows the table at this position.
		itemView.init(saTableDtos.get(position));
		return itemView;
	}

}
