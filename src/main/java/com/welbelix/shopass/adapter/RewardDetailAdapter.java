/*
 * Flattens a list of Rewards into one row list for a sticky-header list view. updata walks the
 * groups in order, appends every detail row and records its group index in groupOf at the same
 * index, so the two lists stay parallel. getHeaderId returns that index, and getHeaderView draws
 * the header from the matching Rewards.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.RewardDetailBodyItemView;
import com.welbelix.shopass.itemview.RewardDetailBodyItemView_;
import com.welbelix.shopass.itemview.RewardDetailHeadItemView;
import com.welbelix.shopass.itemview.RewardDetailHeadItemView_;
import com.welbelix.shopass.model.RewardModel;
import com.welbelix.shopass.model.Rewards;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Reward lines of every period in one list, each period's summary as its sticky header.
 */
@EBean
public class RewardDetailAdapter extends ABSAdapter<RewardModel> implements StickyListHeadersAdapter {
	@RootContext
	Context context;
	private List<Rewards> groups = new ArrayList<Rewards>();
	/**
	 * Parallel to listData: groupOf.get(i) is the index in groups of the period that row i came
	 * from.
	 */
	private List<Integer> groupOf = new ArrayList<Integer>();

	public void updata(List<Rewards> list) {
		// A null list is treated as empty, giving no rows and no headers.
		groups = list == null ? new ArrayList<Rewards>() : list;
		groupOf = new ArrayList<Integer>();
		List<RewardModel> rows = new ArrayList<RewardModel>();
		for (int g = 0; g < groups.size(); g++) {
			List<RewardModel> detail = groups.get(g).getRewardsDetail();
			// Groups with no detail list add no rows, so they never get a header; e.g. groups with
			// 2 details, null and 3 details give rows 0 and 1 under id 0 and rows 2 to 4 under id
			// 2.
			if (detail != null) {
				for (RewardModel model : detail) {
					rows.add(model);
					groupOf.add(g);
				}
			}
		}
		upData(rows);
	}

	@Override
	public long getHeaderId(int position) {
		// Rows of the same group share an id, which is how consecutive rows are grouped under one
		// header; ids only rise along the list because the groups are walked in order.
		return groupOf.get(position);
	}

	@Override
	public View getHeaderView(int position, View view, ViewGroup viewGroup) {
		RewardDetailHeadItemView head = view == null ? RewardDetailHeadItemView_.build(context) : (RewardDetailHeadItemView) view;
		head.init(groups.get(groupOf.get(position)));
		return head;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		RewardDetailBodyItemView body = view == null ? RewardDetailBodyItemView_.build(context) : (RewardDetailBodyItemView) view;
		body.init(listData.get(i));
		return body;
	}
}
