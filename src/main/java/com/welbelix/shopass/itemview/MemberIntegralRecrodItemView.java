/*
 * Fills one row of a member's points history from a MemApiMemberIntegralRecord: time, type names,
 * the remaining balance and the signed change. The change is colored by its sign, and the operator
 * line appears only when an operator name exists. Its context is kept so colors can be read from
 * resources.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.MemApiMemberIntegralRecord;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.memberinterrecord_item)
public class    MemberIntegralRecrodItemView extends RelativeLayout {
	@ViewById
	TextView tvShop;
	@ViewById
	TextView  tvChangeNum;
	@ViewById
	LinearLayout layoutOpper;
	@ViewById
	TextView tvDate;
	@ViewById
	TextView tvType;
	@ViewById
	TextView tvState;
	@ViewById
	TextView tvOpName;
	@ViewById
	TextView tvbalance;
	/**
	 * Kept from the constructor so that init can resolve color resources.
	 */
	Context context;
	public MemberIntegralRecrodItemView(Context context) {
		super(context);
		this.context=context;
	}
	public void init(MemApiMemberIntegralRecord model) {
		tvDate.setText(model.getIntegalTime());
		tvShop.setText(model.getIntegalTypeName());
		tvbalance.setText(DoubleAdd.getmun(model.getSurplus()));
		// Zero and positive changes get an explicit "+" and the tital_bg color, so 5 shows as "+"
		// followed by DoubleAdd.getmun(5). Negative changes get no added prefix and the
		// meituanyellow color.
		if(model.getIntegalValue()>=0){
			tvChangeNum.setText("+"+DoubleAdd.getmun(model.getIntegalValue()));
			tvChangeNum.setTextColor(context.getResources().getColor(R.color.tital_bg));
		}else{
			tvChangeNum.setText(""+DoubleAdd.getmun(model.getIntegalValue()));
			tvChangeNum.setTextColor(context.getResources().getColor(R.color.meituanyellow));
		}
		tvState.setText(model.getWayName());
		tvType.setText(model.getTypeName());
		// A null or empty operator hides the whole layoutOpper row instead of showing a blank
		// name.
		if(model.getOperator()!=null&&!model.getOperator().equals("")){
			layoutOpper.setVisibility(VISIBLE);
			tvOpName.setText(model.getOperator());
		}else{
			layoutOpper.setVisibility(GONE);
		}


	}

}
