/*
 * Renders one ordered dish line from a TableMsg: name, amount with unit, unit price, an optional
 * cooking-method tag and a sell-out marker. init stores the message in tableMsg before reading
 * from it and must run after the TextView fields are bound.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.proordernormol_item)
public class ProOrderNorMalItemView extends LinearLayout {

	@ViewById
	TextView tvName;
	@ViewById
	TextView tvTags;
	@ViewById
	TextView tvNum;
	@ViewById
	TextView tvPrice;
	@ViewById
    TextView tvSellOff;
	private TableMsg tableMsg;
	
	@StringRes(R.string.RMB)
	String money;
	public ProOrderNorMalItemView(Context context) {
		super(context);
	}
 
	public void init(TableMsg msg) {
		this.tableMsg = msg;
		tvName.setText(tableMsg.getDishName());
		// A null unit falls back to the literal 份 both after the amount and, with a slash, after
		// the price; a unit such as kg instead gives the formatted amount followed by kg and the
		// price followed by /kg.
		tvNum.setText(DoubleAdd.getmun(tableMsg.getAmount())+(tableMsg.getUnit() ==null?"份":tableMsg.getUnit()));
		tvPrice.setText("￥"+DoubleAdd.getmun(tableMsg.getPrice())+(tableMsg.getUnit() ==null?"/份":("/"+tableMsg.getUnit())));
		
		// A null or empty tag hides the tag row with INVISIBLE, which keeps its space, whereas the
		// sell-out marker below uses GONE and frees its space.
		if (tableMsg.getTag() != null && !tableMsg.getTag().equals("")) {
			tvTags.setVisibility(View.VISIBLE);
			tvTags.setText("做法："+msg.getTag());
		}else {
			tvTags.setVisibility(View.INVISIBLE);
		}
		if(msg.isSellOut()){
            tvSellOff.setVisibility(VISIBLE);
        }else{
            tvSellOff.setVisibility(GONE);
        }
	}
}
