/*
 * Shows the handled reservations (server flag true) in pages of 20 with pull-to-refresh and
 * load-more. Requests are tagged "refresh" or "loadMore" and their replies arrive in getData.
 * BookOrderContor takes this activity as its BookOrderUpdata listener, so a change to any order
 * reloads page 1.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.BookAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.BookOrderCallBack;
import com.welbelix.shopass.callback.BookOrderUpdata;
import com.welbelix.shopass.contor.BookOrderContor;
import com.welbelix.shopass.model.RestReservationAppListDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.ListNum;
import com.welbelix.shopass.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.alreaddoneorder_layout)
public class BookOrderAlreadyActivity extends ModelActivity implements
		BaseFinal.GetDataListener, PullDownView.OnPullDownListener,AdapterView.OnItemClickListener,BookOrderUpdata {

	@Bean
	BookAdapter adapter;
	private BookOrderContor contor;
	private BookOrderCallBack callBack;
	private List<RestReservationAppListDTO> list;
	/**
	 * Advanced only after a load-more reply arrives, so it always names the last page actually
	 * received.
	 */
	int Page = 1;
	@ViewById
	PullDownView listView;
	@ViewById
	Button btnInfo;
	@Click
	void layoutUndo() {
		// Switches back to the pending list and closes this screen.
		BookOrderActivity_.intent(this).start();
		finish();
	}

	@AfterViews
	void init() {
		list = new ArrayList<RestReservationAppListDTO>();
		setTitle("预订列表");
		listView.setAdapter(adapter);
		listView.getListView().setDivider(null);
		listView.getListView().setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.nSize10));
		listView.setHideFooter();
		listView.setOnPullDownListener(this);
		contor=new BookOrderContor(this, adapter,this);
		callBack=contor.callBack;
		btnInfo.setBackgroundResource(R.drawable.modal_search);
		btnInfo.setText("搜索");
		btnInfo.setVisibility(View.VISIBLE);
		onRefresh();
	}
	@Click
	void btnInfo() {
		BookSearchActivity_.intent(this).start();
	}
	@Override
	public void onRefresh() {
		Page = 1;
		new ServerFactory().getServer().GetRestReservationList(this, getAppContext().getMemberUser().getRID(), Page, true, this, "refresh");
	}
	@Override
	public void onMore() {
		// Asks for the next page without touching Page. Example: with Page 2, page 3 is requested;
		// Page becomes 3 only in getData, and a failure leaves it at 2 for a retry.
		new ServerFactory().getServer().GetRestReservationList(this, getAppContext().getMemberUser().getRID(), Page + 1, true, this, "loadMore");
	}
	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object data, String type) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (data != null) {
			if (data instanceof List) {
				List<RestReservationAppListDTO> temp = (List<RestReservationAppListDTO>) data;
				if (type.equals("refresh")) {
					// Refresh replaces the list with the reply; Page was already reset to 1 in
					// onRefresh.
					list = temp;
				} else {
					Page++;
					list.addAll(temp);
				}
				// The footer for the next load is decided from this page's size against 20.
				if (ListNum.isHideFooder(temp == null ? 0 : temp.size(), 20)) {
					listView.setHideFooter();
				} else {
					listView.setShowFooter();
				}
			}
		}
		// The adapter is rebound even on a null reply, keeping the current list on screen.
		adapter.updata(list, callBack);
	}
	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	@Override
	public void bookOrderUpdata() {
		onRefresh();
	}
}
