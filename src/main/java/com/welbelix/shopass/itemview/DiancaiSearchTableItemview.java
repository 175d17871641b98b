/*
 * Section for one table area: a title with the area name and a grid of that area's tables, filled
 * through an injected DiancaiGridViewAdapter.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DiancaiGridViewAdapter;
import com.welbelix.shopass.callback.DiancaiSearchTableClickCallBack;
import com.welbelix.shopass.modeldiancai.SATableArea;
import com.welbelix.shopass.view.MyGridView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.diancaichooselistitem)
public class DiancaiSearchTableItemview extends LinearLayout {

	@ViewById
	MyGridView mygridview;
	@ViewById
	TextView tvName;
	/**
	 * Injected by AndroidAnnotations; one adapter per view, set on the grid and refilled on each
	 * init.
	 */
	@Bean
	DiancaiGridViewAdapter adapter;
	private SATableArea area;

	public DiancaiSearchTableItemview(Context context) {
		super(context);
	}

	public void init(SATableArea area, DiancaiSearchTableClickCallBack callBack) {
		this.area = area;
		tvName.setText(area.getAreaName());
		// The adapter is given the callback, the area name and the area's table list, so each
		// refill replaces the grid's content.
		mygridview.setAdapter(adapter);
		adapter.updata(callBack, area.getAreaName(), area.getSaTableList());
	}

}
