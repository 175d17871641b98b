/*
 * Lists a member's usable vouchers and lets the cashier redeem one. init wires the pull-down list
 * and loads it through onRefresh, and getData fills the adapter, which gets this fragment as its
 * VoucherUsed callback. Redeeming runs from voucherUsed to a confirm dialog and then to UseTicket;
 * a 200 reply reloads the list and shows a success notice. Tapping a row opens its detail screen.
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
import com.welbelix.shopass.callback.VoucherUsed;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.Voucher;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.BaseSingleDialog;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 功能：会员可用优惠券
 */
@EFragment(R.layout.vocheruselist_layout)
public class VoucherAbleFrame extends Fragment implements BaseFinal.GetDataListener,
		PullDownView.OnPullDownListener, VoucherUsed, AdapterView.OnItemClickListener {
	@ViewById
	PullDownView listView;
	@ViewById
	LinearLayout layoutNoData;
	/**
	 * Supplied as a fragment argument, and used by the voucher query in onRefresh.
	 */
	@FragmentArg
	String userId;
	@Bean
	VoucherListAdapter adapter;
	private List<Voucher> list;
	private BaseDialog isUseDilog;
	private Voucher useVoucher;

	@AfterViews
	void init() {
		listView.setOnPullDownListener(this);
		listView.setOnItemClickListener(this);
		listView.getListView().setDivider(null);
		listView.getListView().setFastScrollEnabled(false);
		listView.getListView().setDividerHeight(
				getResources().getDimensionPixelOffset(R.dimen.nSize10));
		listView.setHideFooter();
		listView.setAdapter(adapter);
		onRefresh();
	}

	private void updataList() {
		// An empty or missing list shows the no-data layout but is still passed on to the adapter.
		if (list == null || list.size() == 0) {
			layoutNoData.setVisibility(View.VISIBLE);
		} else {
			layoutNoData.setVisibility(View.GONE);
		}
		adapter.upData(list, this);
	}

	@Override
	public void getData(Object data, String type) {
		// Both pull states are ended first, whatever the type of the result, so the refresh
		// indicator stops on any reply.
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (data != null && data instanceof List) {
			list = (List<Voucher>) data;
			updataList();
		} else if (data != null && data instanceof HttpsDataResult) {
			HttpsDataResult dataResult = (HttpsDataResult) data;
			if (dataResult.getCode() == 200) {
				// On success the voucher list is reloaded, and then the notice is shown.
				onRefresh();
				useSuessfuy();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void onRefresh() {
		new ServerFactory().getServer().GetUseVoucher(getActivity(), userId,
				0.0, "", 1, this, "");
	}

	@Override
	public void onMore() {

	}

	@Override
	public void voucherUsed(Voucher voucher) {
		// Stored in a field because the dialog's OK handler reads it at click time, not when the
		// dialog was built.
		useVoucher = voucher;
		useVoucher();
	}

	private void useVoucher() {
		// The dialog is built once and then reused; because it reads useVoucher when OK is
		// pressed, it redeems the voucher passed in most recently.
		if (isUseDilog == null) {

			isUseDilog = new BaseDialog(getActivity(), new BaseDialog.BaseListener() {

				@Override
				public void onOkClick(int actionTag) {
					new ServerFactory().getServer().UseTicket(getActivity(),
							useVoucher.getVerificationCode(),
							VoucherAbleFrame.this, "");
				}

				@Override
				public void onCancelClick(int actionTag) {

				}
			}, "确定使用该优惠券吗?", "确定", "取消", 1);
		}
		isUseDilog.show();
	}

	private void isUseVoucher(String vode) {
	}

	private void useSuessfuy() {
		new BaseSingleDialog(getActivity(), new BaseSingleDialog.BaseSingleListener() {

			@Override
			public void onOkSingleClick() {

			}
		}, "使用优惠券成功", "知道了").show();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		// Positions are shifted by one, so position 1 opens the first voucher in list.
		VoucherDetail_.intent(this).couponId(list.get(i-1).getID()).start();
	}

}
