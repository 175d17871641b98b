/*
 * Shows one TableMsg line in charge_itemview: the dish name, the content text and, when the price
 * is non-zero, a signed price.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.TableMsg;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.charge_itemview)
public class OrderPriceWeishuItemView extends RelativeLayout{
	@ViewById
	TextView tvName,tvRmb,tvUntil;
	public OrderPriceWeishuItemView(Context context) {
		super(context);
	}
	
	public void init(TableMsg msg){
		tvName.setText(msg.getDishName());
		tvUntil.setText(msg.getContent());
		// A zero price leaves tvRmb with its previous text. A negative price such as -5 is negated
		// after the sign, so it prints as -￥5 rather than ￥-5.
		if(msg.getPrice()!=0){
			tvRmb.setText(msg.getPrice()>0?"￥"+msg.getPrice():"-￥"+-msg.getPrice());
		}
	}

}
