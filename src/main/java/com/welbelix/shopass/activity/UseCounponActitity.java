/*
 * Lists a member's coupons, fetched with pull-to-refresh, and applies a chosen one to an order.
 * onRefresh requests the coupons and getData fills the adapter. A coupon tap, reported by the
 * adapter through CounponCallBack, opens a dialog whose callback sends UseCoupon. A DataResult
 * reply with flag 1 ends the screen with RESULT_OK. Both replies come back to the same getData,
 * told apart by the data's class.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.UseCouponAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.UseCouponCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.ViewVoucherDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.tablemanger_layou)
public class UseCounponActitity extends ModelActivity implements
        BaseFinal.GetDataListener, PullDownView.OnPullDownListener, AdapterView.OnItemClickListener,
        UseCouponCallBack
{
	@ViewById
	PullDownView listView;
	@Bean
	UseCouponAdapter adapter;
	private List<UseCounponActitity> list;
	String couponId, adminid;
	/**
	 * Order id, an id passed on as the second UseCoupon argument, and the member whose coupons are
	 * listed; all are supplied by the caller's intent.
	 */
	@Extra
	String oid;
	@Extra
	String aid;
	@Extra
	String memberId;

	private BaseDialog baseDialog;

	@AfterViews
	void init()
	{
		setTitle("选择用券");
		// The fetch starts before the adapter is attached; the reply reaches the adapter through
		// adapter.upData.
		onRefresh();
		listView.setHideFooter();
		listView.setAdapter(adapter);
		adapter.setCallBack(this);
		listView.getListView().setDivider(null);
		listView.getListView().setDividerHeight(
				getResources().getDimensionPixelOffset(R.dimen.nSize15));
		listView.setOnPullDownListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void getData(Object data, String type)
	{
		// The pull header and footer are reset on every reply, whatever its type, so the spinner
		// never stays stuck.
		listView.RefreshComplete();
		listView.notifyDidMore();
		isLoading = false;
		if (data != null && data instanceof List)
		{
			list = (List) data;
			adapter.upData(list);
		}
		else if (data != null && data instanceof DataResult)
		{
			DataResult dataResult = (DataResult) data;
			// Only flag 1 counts as success; any other flag leaves the screen open with no message
			// here.
			if (dataResult.getFlag() == 1)
			{
				BinGoToast.showRightToast(getApplicationContext(), "使用成功", 0);
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg)
	{
		isLoading = false;
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	/**
	 * Set while the coupon list request is in flight; coupon taps are ignored until a reply or an
	 * error clears it.
	 */
	private boolean isLoading = false;

	@Override
	public void onRefresh()
	{
		isLoading = true;
		new ServerFactory().getServer().GetMemberCoupon(this, memberId,
				getAppContext().getMemberUser().getRID(), this, "");
	}

	@Override
	public void onMore()
	{

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{

	}

	@Override
	public void CounponCallBack(final ViewVoucherDTO dto)
	{
		if (!isLoading)
		{
			baseDialog = new BaseDialog(this, new BaseDialog.BaseListener()
			{
				@Override
				public void onOkClick(int actionTag)
				{

				}

				@Override
				public void onCancelClick(int actionTag)
				{
					// The use request is sent from the dialog's cancel callback, not from
					// onOkClick. It carries the order, the coupon id and the operator's id and
					// restaurant id taken from AppContext.
					new ServerFactory().getServer().UseCoupon(
							UseCounponActitity.this, oid, aid, memberId,
							dto.getID(),
							AppContext.getInstance().getMemberUser().getId(),
							AppContext.getInstance().getMemberUser().getRID(),
							UseCounponActitity.this, "");
				}
			}, "是否使用该优惠券", "取消", "确定", 1);
			baseDialog.show();
		}
	}
}
