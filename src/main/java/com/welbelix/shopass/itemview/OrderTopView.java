/*
 * Header for an order screen, laid out by ordertop_layout, that shows either the member block or
 * an account block with a phone number, and always shows a remark.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.view.NewMemberTopView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ordertop_layout)
public class OrderTopView extends LinearLayout {

	public OrderTopView(Context context) {
		super(context);

	}

	public OrderTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OrderTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * These fields stay null until the OrderTopView_ subclass binds them after inflation, so init
	 * must only be called on an inflated OrderTopView_ instance.
	 */
	@ViewById
    NewMemberTopView menberTop;
	@ViewById LinearLayout layoutAccount;
	@ViewById
	TextView tvMark,tvAccountPhone;

	public void init(Member dto,String remark,String phone) {
		// dto and its id must be non-null, because equals is called on the id. Only an exact match
		// with this fixed all-zero string hides menberTop and shows the phone; every other id does
		// the reverse.
		if(dto.getId().equals("00000000-0000-0000-0000-000000000000")){
			menberTop.setVisibility(View.GONE);
			layoutAccount.setVisibility(View.VISIBLE);
			tvAccountPhone.setText(phone);
		}else{
			menberTop.setVisibility(View.VISIBLE);
			layoutAccount.setVisibility(View.GONE);
		}
		tvMark.setText(remark);
	}

}
