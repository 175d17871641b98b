/*
 * Shows a set-meal dish that has no tags, as its name plus a quantity formatted by
 * DoubleAdd.getmun and followed by the dish's unit.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.diancaisetmeatnotag_item)
public class DianCaiSetMeatNoTagItemView extends LinearLayout {

	@ViewById
	TextView tvUnit,tvName;

	public DianCaiSetMeatNoTagItemView(Context context) {
		super(context);
	}

	public void init(Food food) {
		tvName.setText(food.getName());
		// A null unit falls back to a fixed unit string; an empty unit is used as it is.
		tvUnit.setText(DoubleAdd.getmun(food.getOrderCount())+(food.getUnit()==null?"份":food.getUnit()));
	}
}
