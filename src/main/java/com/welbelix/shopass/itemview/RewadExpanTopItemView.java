/*
 * Group header for a table area that shows the area name and a slash followed by the number of
 * tables in the area. getAccow exposes the imgAccow image so a caller can act on it directly.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.modeldiancai.SATableArea;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.rewardmangerexpantop_layout)
public class RewadExpanTopItemView extends LinearLayout {

	@ViewById
	ImageView imgAccow;
	@ViewById
	ImageView imgSelectAll;
	@ViewById
	TextView tvTotalTable;
	@ViewById
	TextView tvAireName;
	@ViewById
	TextView tvTotalSelect;
	
	
	public RewadExpanTopItemView(Context context) {
		super(context);
	}

	
	public ImageView getAccow() {
		return imgAccow;
	}
	public void init(SATableArea saTableArea) {
		// The count is the size of getSaTableList, so an area with 12 tables shows /12.
		tvTotalTable.setText("/"+saTableArea.getSaTableList().size());
		tvAireName.setText(saTableArea.getAreaName());
		tvTotalSelect.setText("ddd");
	}
}
