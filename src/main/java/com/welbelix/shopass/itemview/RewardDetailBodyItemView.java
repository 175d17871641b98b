/*
 * List row for one reward entry that shows its table and money amount from a RewardModel.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.RewardModel;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.rewarddetailbody_layout)
public class RewardDetailBodyItemView extends RelativeLayout {
    
	@ViewById
	TextView tvTable;
	@ViewById
	TextView tvDate;
	@ViewById
	TextView tvMoney;
    
	public RewardDetailBodyItemView(Context context) {
		super(context);
	}

	public void init(RewardModel model) {
		// The date field is cleared on every init, so these rows show no date. The money is
		// formatted by DoubleAdd.getmun and followed by 元.
		tvDate.setText("");
		tvTable.setText(model.getTable());
		tvMoney.setText(DoubleAdd.getmun(model.getMoney())+"元");
	}
	
	
}
