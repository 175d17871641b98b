/*
 * Lists delivery methods. upDate stores the list and redraws, and getView binds each reused or
 * freshly built DistributionItemView to its DeliverMethod. getItem and getItemId both return the
 * position.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.itemview.DistributionItemView;
import com.welbelix.shopass.itemview.DistributionItemView_;
import com.welbelix.shopass.model.DeliverMethod;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DistributionSelectAdapter extends BaseAdapter {
	@RootContext
	Context context;
	private List<DeliverMethod> deliverMethods;
	private int selectPos = -1;

	public void upDate(List<DeliverMethod> deliverMethods) {
		this.deliverMethods = deliverMethods;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Before upDate the list is null, and the adapter reports zero rows.
		return deliverMethods == null ? 0 : deliverMethods.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		DistributionItemView distributionItemView = null;
		if (view == null) {
			// 调用build方法创建view
			distributionItemView = DistributionItemView_.build(context);
		} else {
			// Every view this getView returns is a DistributionItemView, so a recycled view always
			// casts back.
			distributionItemView = (DistributionItemView) view;
		}
		distributionItemView.init(deliverMethods.get(i));
		return distributionItemView;
	}
}
