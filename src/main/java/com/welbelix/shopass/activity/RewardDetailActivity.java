/*
 * Shows reward records grouped by month in an expandable sticky-header list, under a fixed top
 * header. The two groups are built in place: one with 11 reward times and a total of 50 with ten
 * table rows, and one with 12 times and a total of 444 with twenty rows. Every row has money 11
 * and a table label made from its index. The list is then handed to the adapter through updata.
 */
package com.welbelix.shopass.activity;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.RewardDetailAdapter;
import com.welbelix.shopass.model.RewardModel;
import com.welbelix.shopass.model.Rewards;
import com.welbelix.shopass.modelactivity.ModelActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

@EActivity(R.layout.rewarddetail_layout)
public class RewardDetailActivity extends ModelActivity {
	@ViewById
	ExpandableStickyListHeadersListView list;
	@Bean
	RewardDetailAdapter adapter;
	private List<Rewards> r;

	@AfterViews
	void init() {
		setTitle("详细数据");
		list.addHeaderView(getLayoutInflater().inflate(
				R.layout.rewarddetailtop_layout, null));

		r = new ArrayList<Rewards>();
		Rewards rewards = new Rewards();
		rewards.setRewardDate("5月");
		rewards.setRewardTimes(11);
		rewards.setTotalMoney(50);
		List<RewardModel> rewardModels = new ArrayList<RewardModel>();
		for (int i = 0; i < 10; i++) {
			// Inside each loop, r is the new RewardModel and hides the list field of the same
			// name.
			RewardModel r = new RewardModel();
			r.setMoney(11);
			r.setTable(i + "桌");
			rewardModels.add(r);
		}
		rewards.setRewardsDetail(rewardModels);
		r.add(rewards);

		Rewards rewardss = new Rewards();
		rewardss.setRewardDate("6月");
		rewardss.setRewardTimes(12);
		rewardss.setTotalMoney(444);
		List<RewardModel> rewardModelss = new ArrayList<RewardModel>();
		for (int i = 0; i < 20; i++) {
			RewardModel r = new RewardModel();
			r.setMoney(11);
			r.setTable(i + "桌");
			rewardModelss.add(r);
		}
		rewardss.setRewardsDetail(rewardModelss);
		r.add(rewardss);

		list.setAdapter(adapter);
		adapter.updata(r);
	}

}
