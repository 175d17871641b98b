/*
 * Binds one ordered dish without flavour tags into the item_nomethod row. init shows the formatted
 * price, and init2 hides the price and fills name, amount and unit in the same way.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.ShowExperienceOrderDetailDTO;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 无口味做法
 */
@EViewGroup(R.layout.item_nomethod)
public class MenuThree extends LinearLayout {

	@ViewById
	TextView tvName, tvRmb, tvNum,tvUntil;

	public MenuThree(Context context) {
		super(context);
	}

	public void init(ShowExperienceOrderDetailDTO model) {

		// The price text is the yuan sign followed by DoubleAdd.getmun's result for the model's
		// price.
		tvRmb.setText("￥"+DoubleAdd.getmun(model.getPrice()));
		
		tvName.setText(model.getDishName());
		tvNum.setText(String.valueOf(model.getAmount()));
		// An empty or null unit falls back to "份". Setting the text in both branches keeps a
		// reused row from showing a stale unit.
		if(model.getUnit()!=null && !model.getUnit().equals("")){
			tvUntil.setText(model.getUnit());
		}else{
			tvUntil.setText("份");
			
		}
	}
	public void init2(ShowExperienceOrderDetailDTO model){
		// INVISIBLE keeps the price's layout space, so name and amount line up with rows bound by
		// init.
		tvRmb.setVisibility(View.INVISIBLE);
		
		tvName.setText(model.getDishName());
		tvNum.setText(String.valueOf(model.getAmount()));
		if(model.getUnit()!=null && !model.getUnit().equals("")){
			tvUntil.setText(model.getUnit());
		}else{
			tvUntil.setText("份");
			
		}
	}

}
