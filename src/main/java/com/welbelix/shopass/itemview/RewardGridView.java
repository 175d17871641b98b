/*
 * Shows the tables of one SATableArea in a MyGridView, backed by an injected
 * RewardGridViewAdapter.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.RewardGridViewAdapter;
import com.welbelix.shopass.modeldiancai.SATableArea;
import com.welbelix.shopass.view.MyGridView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.rewardgridview_layout)
public class RewardGridView extends LinearLayout {

	@ViewById
	MyGridView mygridview;
	
	@Bean
	RewardGridViewAdapter adapter;
	private SATableArea area;
	
	public RewardGridView(Context context)  {
		super(context);
	}

	public void init(SATableArea area) {
		this.area = area;
		// The adapter is attached to the grid before updata hands it the area's table list. The
		// same adapter instance is reused on every init call.
		mygridview.setAdapter(adapter);
		adapter.updata(area.getSaTableList());
	}

	
}
