/*
 * Shows a summary row with a total amount and a price taken from a TableMsg; init fills both
 * TextViews and must run after the views are bound.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.proorderbottom_item)
public class ProOrderBottomView extends LinearLayout {

	@ViewById
	TextView tvNum;
	@ViewById
	TextView tvRmb;
	
	public ProOrderBottomView(Context context) {
		super(context);
	}
 
	/**
	 * Both values pass through DoubleAdd.getmun, and only the price gets a leading ￥ sign.
	 */
	public void init(TableMsg msg) {
		tvNum.setText(DoubleAdd.getmun(msg.getAmount()));
		tvRmb.setText("￥"+DoubleAdd.getmun(msg.getPrice()));
		
	}
}
