/*
 * Searches scan-history orders by order number and lists the matches. Each text change or
 * completion from the search view stores the text and, if it is not empty, queries the server.
 * getData ends the pull-to-refresh state, fills the adapter, and switches between the list and the
 * no-data label. Tapping a row opens that order's detail screen. An empty search text is stored
 * but sends no query, so the previous results stay on screen.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.SearchOrderNoTableAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.view.MiKeSearchView;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.searcherificationcold_layout)
public class SearchOrderNoTableActivity extends ModelActivity implements
		BaseFinal.GetDataListener, MiKeSearchView.MiKeSearchViewCallBack,
		PullDownView.OnPullDownListener, AdapterView.OnItemClickListener {
	@ViewById
	MiKeSearchView searchView;
	@ViewById
	PullDownView listView;
	@ViewById
	TextView tvNoData;
	@Bean
	SearchOrderNoTableAdapter adapter;
	String searchString;
	private List<Order> list;

	@AfterViews
	void init() {
		searchView.init(this, "请输入订单号");
		setTitle("搜索");
		// Pull-to-refresh calls onRefresh, which repeats the search with the last stored text.
		listView.setOnPullDownListener(this);
		listView.setAdapter(adapter);
		// With the footer hidden, onMore does nothing.
		listView.setHideFooter();
		listView.setOnItemClickListener(this);
	}

	@Override
	public void edtChangeCallBack(String s) {
		this.searchString = s;
		if (s != null && !s.equals("")) {
			onRefresh();
		}
	}

	@Override
	public void edtCompleCallBack(String s) {
		edtChangeCallBack(s);
	}

	@Override
	public void onRefresh() {
		new ServerFactory().getServer().SearchScanHistoryOrder(this,
				AppContext.getInstance().getMemberUser().getRID(),
				searchString, this, "");
	}

	@Override
	public void onMore() {
	}

	@Override
	public void getData(Object data, String type) {

		// The refresh indicators are stopped before the type check, so a non-list result still
		// ends the loading state.
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (data != null && data instanceof List) {
			// The same list is kept in the field, so onItemClick can map a tapped row back to its
			// order.
			list = (List<Order>) data;
			adapter.upData(list);

			if (list == null || list.size() == 0) {
				tvNoData.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				tvNoData.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// On error only the indicators are reset, and the current results stay visible.
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (searchView != null) {
			// Called on pause so the search view's soft-input handling runs before the screen is
			// left.
			searchView.closeSofe();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// The tapped position is one above the list index, so position 1 opens the first order,
		// and both the title and oID come from that same order.
		OrderActivity_
				.intent(this)
				.title(list.get(position - 1).getOrderNo())
				.oID(list.get(position - 1).getOID())
				.start();
	}
}
