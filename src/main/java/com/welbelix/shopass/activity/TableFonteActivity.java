/*
 * Shows the previous usage record of one desk and lets staff call for dishes on that order. When
 * the views are ready it requests the old desk info, and the listener callback receives either an
 * Order or a DataResult. An Order fills the phone bar, is turned into rows by TableChaneData and
 * is given to the adapter. The call-meal action needs that Order to have arrived first. The two
 * tab clicks open the sibling desk screens with the same extras and close this one.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.TableMsgAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.contor.TableChaneData;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.itemview.TableHistoryTop;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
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
 * 上上个使用记录(自己员工或者别人员工桌)
 */
@EActivity(R.layout.frontdesk_layout)
public class TableFonteActivity extends ModelActivity implements
		BaseFinal.GetDataListener, PullDownView.OnPullDownListener {

	/**
	 * The title, RID and DeskID extras are forwarded unchanged whenever the user switches to a
	 * sibling tab.
	 */
	@Extra
	String title;
	@Extra
	String RID;
	@Extra
	String DeskID;

	@Bean
	TableMsgAdapter adapter;

	TableHistoryTop historyTop;
	@ViewById
	PullDownView listView;
	@ViewById
	TextView tvPhone;
	@ViewById
	RelativeLayout layoutphone;
	@ViewById
	LinearLayout layoutCalleat;
	private List<TableMsg> list;
	private TableChaneData chaneData;
	private Order order;

	@Click
	void layoutThis() {
		// Finishing after start makes the tabs replace each other instead of piling up on the back
		// stack.
		TabThisTableActivity_.intent(this).DeskID(DeskID).RID(RID)
				.title(title).start();
		finish();
	}

	@Click
	void layoutNotic() {
		TableMessageActivity_.intent(this).title(title).RID(RID)
				.DeskID(DeskID).start();
		finish();
	}

	// 呼叫上菜
	@Click
	void layoutCalleat() {
		// The order is set only when GetOldDeskInfo answers with an Order, so a tap before that,
		// or after a failed load, does nothing.
		if (order == null) {
			return;
		}
		// The reply comes back through getData on this listener with the type tag "".
		new ServerFactory().getServer().CallMeal(this,
				getAppContext().getMemberUser().getRID(), order.getOID(), this,
				"");
	}

	@AfterViews
	void init() {
		setTitle(title);

		chaneData = new TableChaneData();
		listView.setOnPullDownListener(this);
		listView.getListView().setDivider(null);
		listView.getListView().setDividerHeight(0);
		listView.setHideFooter();
		listView.setOnPullDownListener(this);
		// The first load starts here; pull-to-refresh later calls the same method.
		onRefresh();

		// The call-meal entry stays visible only when the account's permission config allows
		// calling meals.
		if (!AppContext.getInstance().getSaJurDTO().getAccountJurConfig()
				.isHasCallMeal()) {
			layoutCalleat.setVisibility(View.GONE);
		}

	}

	private void setDate() {
		tvPhone.setText(order.getPhone());
	}

	@Override
	public void onRefresh() {
		new ServerFactory().getServer().GetOldDeskInfo(this,
				AppContext.getInstance().getMemberUser().getBrandId(), DeskID,
				this, "");
	}

	@Override
	public void onMore() {

	}

	@Override
	public void getData(Object data, String type) {

		// The refresh indicators are stopped for every reply, including replies that are not an
		// Order.
		listView.RefreshComplete();
		listView.notifyDidMore();

		if (data != null && data instanceof Order) {
			order = (Order) data;

			tvPhone.setText(order.getPhone());
			if (order.getPayType() != 0) {
			}
			// The rows are rebuilt from the new order on every reply, and the adapter is attached
			// again each time.
			list = chaneData.getTableDeTetail(order);
			listView.setAdapter(adapter);
			adapter.setOrder(order);
			adapter.updata(list, null, null);
			// The phone bar is shown only once an order has loaded.
			layoutphone.setVisibility(View.VISIBLE);
		} else if (data != null && data instanceof DataResult) {
			DataResult dataResult = (DataResult) data;
			// Only a DataResult whose flag is 1 produces a toast with its message; other flags are
			// ignored.
			if (dataResult.getFlag() == 1) {
				BinGoToast.showRightToast(this, dataResult.getMsg(), 0);
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// On failure only the indicators stop, so rows from an earlier load stay on screen.
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The analytics session is started here and closed by the matching call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
