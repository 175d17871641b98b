/*
 * Shows the current use or booking of one desk. When the views are ready it requests the current
 * desk info, and an Order reply is turned into rows by TableChaneData. The reply also decides the
 * header: a member view when member info is present, otherwise the phone number and order number.
 * The desk ID is taken from the order for later requests. The two tab clicks open the sibling desk
 * screens and close this one.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.TableMessageAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.contor.TableChaneData;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.view.NewMemberTopView;
import com.welbelix.shopass.view.PullDownView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 当前使用/预定信息
 */
@EActivity(R.layout.tablemessagelayout)
public class TableMessageActivity extends ModelActivity implements
		BaseFinal.GetDataListener, PullDownView.OnPullDownListener {

	@Extra
	String title;
	@Extra
	String RID;
	@Extra
	String DeskID;

	@Bean
	TableMessageAdapter adapter;

	@ViewById
	NewMemberTopView menberTop;
	@ViewById
	RelativeLayout layoutphone;
	@ViewById
	TextView tvNoUserPhone, tvCode;
	@ViewById
	PullDownView listView;

	private List<TableMsg> list;
	private TableChaneData chaneData;
	private Order order;

	@AfterViews
	void init() {
		setTitle(title);

		chaneData = new TableChaneData();
		listView.setAdapter(adapter);
		listView.getListView().setDivider(null);
		listView.getListView().setDividerHeight(0);
		listView.setHideFooter();
		listView.setOnPullDownListener(this);
		// The first load starts here; pull-to-refresh calls the same method.
		onRefresh();
	}

	// 历史使用记录
	@Click
	void layoutFont() {
		TableFonteActivity_.intent(this).title(title).RID(RID)
				.DeskID(DeskID).start();
		finish();
	}

	// 当前餐桌
	@Click
	void layoutThis() {
		TabThisTableActivity_.intent(this).DeskID(DeskID).RID(RID)
				.title(title).start();
		finish();
	}

	@Override
	public void onRefresh() {
		// The type tag is null, which does no harm because getData never reads it.
		new ServerFactory().getServer().GetNowDeskInfo(this,
				AppContext.getInstance().getMemberUser().getBrandId(), DeskID,
				this, null);
	}

	@Override
	public void onMore() {

	}

	@Override
	public void getData(Object data, String type) {
		// The indicators stop for every reply before the type is checked.
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (data != null && data instanceof Order) {
			order = (Order) data;
			list = chaneData.getTableMessage(order);
			// The member header is used only when member info exists and its id differs from both
			// compared strings. Otherwise the phone and order-number bar is shown instead.
			if (order.getMemberInfo() != null
					&& !order.getMemberInfo().getId().equals("")
					&& !order.getMemberInfo().getId()
							.equals("00000000-0000-0000-0000-000000000000")) {
				layoutphone.setVisibility(View.GONE);
				menberTop.setVisibility(View.VISIBLE);
				menberTop.init(order.getMemberInfo());
			} else {
				layoutphone.setVisibility(View.VISIBLE);
				menberTop.setVisibility(View.GONE);
				tvNoUserPhone.setText(order.getPhone());
				tvCode.setText(order.getOrderNum());
			}

			// The adapter receives the rows built from this order.
			adapter.updata(list);
			// 说明有订单
			if (!order.getDeskID().equals(
					"00000000-0000-0000-0000-000000000000")) {
				// The extra is replaced, so later refreshes and tab switches use the desk ID that
				// comes with the order.
				DeskID = order.getDeskID();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// A failed load only stops the indicators, and the earlier rows stay on screen.
		listView.RefreshComplete();
		listView.notifyDidMore();

	}

}
