/*
 * Fills one row of a member's consumption records from a
 * MemberGetMemberConsumerRecordsOutputOrder: time, restaurant, table and two money amounts. Each
 * amount is shown with 元 appended.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.MemberGetMemberConsumerRecordsOutputOrder;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.memberpayrecorditemview)
public class MemberPayRecordItemView extends LinearLayout {

	@ViewById
	TextView tvRealAmount;
	@ViewById
	TextView tvShop;
	@ViewById
	TextView  tvAccountMoney;
	@ViewById
	TextView tvDate;
	@ViewById
	TextView tvTable;
	public MemberPayRecordItemView(Context context) {
		super(context);
	}
	public void init(MemberGetMemberConsumerRecordsOutputOrder model) {
		tvDate.setText(model.getShowTime());
		tvShop.setText(model.getRestName());
		tvTable.setText(model.getTableName());
		// Builds the text by string concatenation, so the amount appears in its plain string form
		// followed by 元, with no formatting or rounding.
		tvAccountMoney.setText(model.getOrderMoney()+"元");
		tvRealAmount.setText(model.getRealAmount()+"元");

	}

}
