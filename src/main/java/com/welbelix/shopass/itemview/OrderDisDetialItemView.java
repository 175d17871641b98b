/*
 * Shows one discount detail as its name and a deducted amount in an orderdisdetial_item row.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.APPDisCountDetail;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.orderdisdetial_item)
public class OrderDisDetialItemView extends RelativeLayout{
	
	@ViewById
	TextView tvName,tvPrice;

	public OrderDisDetialItemView(Context context) {
		super(context);
	}
	public void init(APPDisCountDetail mod){
		tvName.setText(mod.getName());
		// The minus sign is added here, so a positive discount reads as a deduction. For example,
		// an amount of 5 shows as "-￥" followed by DoubleAdd.getmun's text for 5.
		tvPrice.setText("-￥"+DoubleAdd.getmun(mod.getDiscountAmount()));
	}

}
