/*
 * Shows a paged list of third-party delivery orders with state "2", the already-handled tab. Every
 * resume reloads page 1, and load-more asks for the next page. getData replaces or extends the
 * list according to the request's type tag and sets the footer from the size of the returned page.
 * Tapping a row opens its detail screen, and the header button opens the delivery settings.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.ThirdSellOutAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.ListNum;
import com.welbelix.shopass.view.PullDownView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

// 第三方外卖已经处理过的订单
@EActivity(R.layout.thridselloutalreay_layout)
public class ThirdSellOutAlreadDoneActivity extends ModelActivity implements
		BaseFinal.GetDataListener, PullDownView.OnPullDownListener,
		AdapterView.OnItemClickListener {

	@ViewById
	PullDownView listView;

	/**
	 * Pages start at 1. A refresh resets the page to 1, and a load-more requests the next page
	 * and increments it only when that page arrives.
	 */
	int Page = 1;

	/**
	 * This screen always sends the state "2" with its list requests.
	 */
	String State = "2";

	@ViewById
	Button btnInfo;

	@Bean
	ThirdSellOutAdapter adapter;

	private List<Order> datalist;

	/**
	 * Switches to the pending tab and closes this one.
	 */
	@Click
	void layoutUndo() {
		ThirdSellOutUnDoneActivity_.intent(this).start();
		finish();
	}

	/**
	 * This tab is already shown, so the click does nothing.
	 */
	@Click
	void layoutAlreadDone() {

	}

	@AfterViews
	void init() {
		datalist = new ArrayList<Order>();
		setTitle("外送列表");
		listView.setAdapter(adapter);
		listView.setHideFooter();
		listView.setOnPullDownListener(this);
		listView.setOnItemClickListener(this);
		// The shared header button is shown here with the settings icon.
		btnInfo.setVisibility(View.VISIBLE);
		btnInfo.setBackgroundResource(R.drawable.modehead_set);
	}

	@Click
	void btnInfo() {
		ThirdSellOutSettingActivity_.intent(this).start();
	}

	@Override
	public void onRefresh() {
		Page = 1;
		new ServerFactory().getServer().GetSellOutLists(
				this,
				getAppContext().getMemberUser().getRID(),
				State,
				"" + Page,
				ThirdSellOutAlreadDoneActivity.this,
				"refresh");
	}

	@Override
	public void onMore() {
		// With Page 2, this asks for page "3". After a failed load Page stays 2, so a retry asks
		// for page 3 again.
		new ServerFactory().getServer().GetSellOutLists(
				this,
				getAppContext().getMemberUser().getRID(),
				State,
				"" + (Page + 1),
				ThirdSellOutAlreadDoneActivity.this,
				"loadMore");
	}

	@Override
	public void getData(Object data, String type) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (data != null && data instanceof List) {
			List<Order> tempList = (List<Order>) data;
			// A refresh replaces the list with the returned list itself, and load-more appends the
			// returned items to it.
			if (type.equals("refresh")) {
				datalist = tempList;
			} else {
				Page++;
				datalist.addAll(tempList);
			}

			// The footer depends on how many items the returned page holds, compared against a
			// page size of 10; a null page counts as 0.
			if (ListNum
					.isHideFooder(tempList == null ? 0 : tempList.size(), 10)) {
				listView.setHideFooter();
			} else {
				listView.setShowFooter();
			}
			adapter.updata(datalist, null, true);
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows are read at position - 1, and the item's day sequence number becomes the detail
		// screen's title.
		ThridSellOutDetailActivity_
				.intent(this)
				.sellOutId(datalist.get(position - 1).getId())
				.title(datalist.get(position - 1).getTpDaySeq() + "")
				.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reloads page 1, so coming back from a detail screen drops any further pages
		// already loaded.
		onRefresh();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
