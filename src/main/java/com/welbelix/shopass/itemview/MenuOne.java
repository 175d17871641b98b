/*
 * Fills the item_menuhead header row from a ShowExperienceOrderDetailDTO, showing its price after
 * a yuan sign and its amount after a "总计：" label.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.ShowExperienceOrderDetailDTO;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_menuhead)
public class MenuOne extends LinearLayout{
	
	@ViewById
	TextView tvRmb,tvNum;

	public MenuOne(Context context) {
		super(context);
	}
	
	public void init(ShowExperienceOrderDetailDTO model){
		tvRmb.setText("￥"+model.getPrice());
		// The amount is appended as is, so an amount of 3 shows "总计：3".
		tvNum.setText("总计："+ model.getAmount());
	}
}
