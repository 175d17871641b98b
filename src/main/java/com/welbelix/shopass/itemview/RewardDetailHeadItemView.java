/*
 * Group header for the rewards on one date that shows the date, how many rewards there were and
 * their total money from a Rewards model.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.Rewards;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.rewarddetailhead_layout)
public class RewardDetailHeadItemView extends LinearLayout {

	@ViewById
	TextView tvDate;
	@ViewById
	TextView tvTimes;
	@ViewById
	TextView tvMoney;
	
	public RewardDetailHeadItemView(Context context) {
		super(context);
	}

	public void init(Rewards model) {
		tvDate.setText(model.getRewardDate());
		// The count gets the suffix 次 and the money gets the suffix 元. The count is concatenated
		// as it is, while the money goes through DoubleAdd.getmun.
		tvTimes.setText(model.getRewardTimes()+"次");
		tvMoney.setText(DoubleAdd.getmun(model.getTotalMoney())+"元");
	}
	
}
