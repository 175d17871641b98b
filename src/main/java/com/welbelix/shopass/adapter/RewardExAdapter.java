/*
 * Shows table areas in an expandable list. Each area is a group header, and an area with a table
 * list gets exactly one child, a grid that shows all of that area's tables. updata replaces the
 * areas and redraws. The header arrow is switched on every bind to follow the expanded state.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.welbelix.shopass.R;
import com.welbelix.shopass.itemview.RewadExpanTopItemView;
import com.welbelix.shopass.itemview.RewadExpanTopItemView_;
import com.welbelix.shopass.itemview.RewardGridView;
import com.welbelix.shopass.itemview.RewardGridView_;
import com.welbelix.shopass.modeldiancai.SATableArea;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class RewardExAdapter extends BaseExpandableListAdapter {

	@RootContext
	Context context;
	private List<SATableArea> areas;
	
	public void updata(List<SATableArea> areas){
		this.areas = areas;
		notifyDataSetChanged();
	}
	@Override
	public int getGroupCount() {
		// A null area list gives no groups, so the adapter can be attached before updata.
		return areas == null ? 0 : areas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count is one, not the number of tables. For example, an area with 12 tables
		// still has one child row, and that row is a grid laying out all 12.
		return areas.get(groupPosition).getSaTableList() ==null ? 0 : 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return areas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Because there is at most one child, the list asks only for childPosition 0, which
		// returns the area's first table.
		return areas.get(groupPosition).getSaTableList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they do not follow an area if the list is reordered.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		RewadExpanTopItemView expanTopItemView;
		if(convertView == null){
			expanTopItemView = RewadExpanTopItemView_.build(context);
		}else{
			expanTopItemView = (RewadExpanTopItemView) convertView;
		}
		expanTopItemView.init(areas.get(groupPosition));
		// Set on every bind because a recycled header may carry the arrow of another group's
		// state.
		if(isExpanded){
			expanTopItemView.getAccow().setBackgroundResource(R.drawable.account_down);
		}else{
			expanTopItemView.getAccow().setBackgroundResource(R.drawable.account_right);
		}
		return expanTopItemView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		RewardGridView itemview;
		if(convertView == null){
			itemview = 	RewardGridView_.build(context);		
		}else{
			itemview = (RewardGridView) convertView;
		}
		// The grid row gets the whole area, not a single table, and builds its own grid from it.
		itemview.init(areas.get(groupPosition));
		return itemview;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows can't be selected as list items.
		return false;
	}
}
