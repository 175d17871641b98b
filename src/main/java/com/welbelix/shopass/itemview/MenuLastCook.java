/*
 * Binds one ordered dish and its flavour tags into the item_lastcook row. init shows the formatted
 * price, and init2 hides the price field but fills the other fields the same way. Both methods
 * read name, amount, tags and unit from the same ShowExperienceOrderDetailDTO and write into the
 * @ViewById text fields, so those must be bound first.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.model.ShowExperienceOrderDetailDTO;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_lastcook)
public class MenuLastCook extends LinearLayout {

	@ViewById
	TextView tvName,tvRmb,tvCook,tvNum,tvUntil;

	public MenuLastCook(Context context) {
		super(context);
	}
	public void init(ShowExperienceOrderDetailDTO model){
		// The price is passed through DoubleAdd.getmun and prefixed with the yuan sign; the amount
		// is shown as a plain number.
		tvRmb.setText("￥"+DoubleAdd.getmun(model.getPrice()));
		tvName.setText(model.getDishName());
		tvNum.setText(String.valueOf(model.getAmount()));
		StringBuffer sBuffer = new StringBuffer();
		// Joins tag names with commas and no trailing separator: tags A, B, C give "A,B,C", and an
		// empty tag list leaves only the "口味做法:" label.
		for(int i = 0; i < model.getDishTags().size(); i++){
			ShowDishTagDTO d = model.getDishTags().get(i);
			sBuffer.append(d.getTagName());
			if(i != (model.getDishTags().size() - 1)){
				sBuffer.append(",");
			}
		}
		tvCook.setText("口味做法:"+sBuffer.toString());

		// A null or empty unit falls back to "份". Both branches set the text, so a reused row
		// never keeps an old unit.
		if(model.getUnit()!=null && !model.getUnit().equals("")){
			tvUntil.setText(model.getUnit());
		}else{
			tvUntil.setText("份");

		}
	}
	public void init2(ShowExperienceOrderDetailDTO model){
		// INVISIBLE rather than GONE, so the price keeps its space and the other fields stay where
		// init would place them.
		tvRmb.setVisibility(View.INVISIBLE);
		tvName.setText(model.getDishName());
		tvNum.setText(String.valueOf(model.getAmount()));
		StringBuffer sBuffer = new StringBuffer();
		for(int i = 0; i < model.getDishTags().size(); i++){
			ShowDishTagDTO d = model.getDishTags().get(i);
			sBuffer.append(d.getTagName());
			if(i != (model.getDishTags().size() - 1)){
				sBuffer.append(",");
			}
		}
		tvCook.setText("口味做法:"+sBuffer.toString());
		
		if(model.getUnit()!=null && !model.getUnit().equals("")){
			tvUntil.setText(model.getUnit());
		}else{
			tvUntil.setText("份");
			
		}
	}

}
