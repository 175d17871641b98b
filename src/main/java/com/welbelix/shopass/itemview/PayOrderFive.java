/*
 * Shows one ordered dish from a TableMsg in payorderfive: name, cooking tag, amount, price and
 * unit.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.payorderfive)
public class PayOrderFive extends RelativeLayout {

	public PayOrderFive(Context context) {
		super(context);

	}
	
	@ViewById
	TextView tvName, tvRmb, tvCook, tvNum,tvUntil;
	
	public void init(TableMsg tableMsg){
		tvName.setText(tableMsg.getDishName());
		// String concatenation turns a null tag into the text null after the caption.
		tvCook.setText("做法："+tableMsg.getTag());
		tvNum.setText(DoubleAdd.getmun(tableMsg.getAmount()));
		tvRmb.setText("￥"+DoubleAdd.getmun(tableMsg.getPrice()));
		// A null unit falls back to the default unit 份 (portion).
		tvUntil.setText(tableMsg.getUnit()==null?"份":tableMsg.getUnit());
	}
}
