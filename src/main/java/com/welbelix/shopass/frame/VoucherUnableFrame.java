/*
 * A fragment that shows the vouchers a user cannot use, fetched by the userId fragment argument.
 * Data is loaded the first time the page becomes visible, and the server's List reply is shown
 * directly, with an empty-state layout when nothing comes back. Tapping a row opens the voucher
 * detail screen.
 */
package com.welbelix.shopass.frame;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.activity.VoucherDetail_;
import com.welbelix.shopass.adapter.VoucherListAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.Voucher;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.vocheruselist_layout)
public class VoucherUnableFrame extends Fragment implements
		BaseFinal.GetDataListener, PullDownView.OnPullDownListener, AdapterView.OnItemClickListener {

	@Bean
	VoucherListAdapter adapter;
	@ViewById
	PullDownView listView;
	@ViewById
	LinearLayout layoutNoData;

	@FragmentArg
	String userId;

	private List<Voucher> list;

	@AfterViews
	void init() {
		listView.setOnItemClickListener(this);
		listView.setOnPullDownListener(this);
		listView.getListView().setDivider(null);
		// setDivider(null) zeroes the divider height, so it is set again afterwards to keep
		// spacing between rows.
		listView.getListView().setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.nSize10));
		listView.setHideFooter();
		listView.setAdapter(adapter);
	}

	/**
	 * Runs on the thread that delivers getData; a null or empty list shows layoutNoData and is
	 * still handed to the adapter.
	 */
	private void updataList() {
		if (list == null || list.size() == 0) {
			layoutNoData.setVisibility(View.VISIBLE);
		} else {
			layoutNoData.setVisibility(View.GONE);

		}
		adapter.upData(list, null);
	}

	@Override
	public void getData(Object object, String tag) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		// Only List replies are taken, and they are cast to vouchers without checking the element
		// type; any other reply leaves the current list as it is.
		if (object != null && object instanceof List) {
			list = (List<Voucher>) object;
			updataList();
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void onRefresh() {
		// The user comes from the fragment arguments, and the reply returns to getData or
		// getDataError.
		new ServerFactory().getServer().GetCannotUseVoucher(getActivity(),
				userId, "", 1, this, "");
	}

	@Override
	public void onMore() {

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Positions are one ahead of list indices, so position 1 maps to list.get(0).
		VoucherDetail_.intent(this).couponId(list.get(position - 1).getID()).start();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// 在这里加载数据
			if (list == null) {
				// list stays null until a List reply arrives, so later visibility changes do not
				// fetch again.
				onRefresh();
			}
		}
	}

}
