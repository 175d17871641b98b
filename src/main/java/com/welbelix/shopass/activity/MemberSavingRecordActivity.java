/*
 * Pages through a member's stored-value records from the server, 20 rows per page. onRefresh
 * resets to page 1 and requests with tag "refresh", while onMore advances the page and requests
 * with tag "loadMore". Both replies come back to this activity through getData or getDataError. A
 * refresh replaces the list and shows the reply's sum. A load-more appends to the list and leaves
 * the sum as it is. Either way, the footer is shown or hidden by the size of the latest page, and
 * the whole list is pushed to the adapter.
 */
package com.welbelix.shopass.activity;

import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.MemberSavingPayRecordAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.CrmApiStoredRecord;
import com.welbelix.shopass.model.MemberRecordBackModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.ListNum;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.memberpayrecord_layout)
public class MemberSavingRecordActivity extends
		ModelActivity implements PullDownView.OnPullDownListener, BaseFinal.GetDataListener {

	/**
	 * 1-based page number. onMore advances it before sending the request, and getDataError rolls
	 * it back.
	 */
	private int page = 1;
	@Extra
	String MemberId;

	@ViewById
	PullDownView listView;
	@Bean
	MemberSavingPayRecordAdapter adapter;
	@ViewById
	TextView tvMsg;

	private MemberRecordBackModel model;
	private List<CrmApiStoredRecord> list;
	@AfterViews
	void init() {
		setTitle("储值记录");
		listView.setAdapter(adapter);
		// Kept hidden until the first reply shows whether more pages exist.
		listView.setHideFooter();
		listView.setOnPullDownListener(this);
		// The first load goes through the same refresh path as a pull-down.
		onRefresh();
	}

	@Override
	public void onRefresh() {
		page = 1;
		new ServerFactory().getServer().GetStoredRecords(this,
				AppContext.getInstance().getMemberUser().getBrandId(), MemberId, page, this, "refresh");

	}

	@Override
	public void onMore() {
		page++;
		new ServerFactory().getServer().GetStoredRecords(this,
				AppContext.getInstance().getMemberUser().getBrandId(), MemberId, page, this, "loadMore");
	}

	@Override
	public void getData(Object obj, String tag) {
		List<CrmApiStoredRecord> rem = null;
		// Both completion calls run for every reply, so the refresh and load-more indicators stop
		// whichever request finished.
		listView.RefreshComplete();
		listView.notifyDidMore();
		// A reply of any other type leaves the list, sum and footer untouched.
		if (obj != null && obj instanceof MemberRecordBackModel) {
			model = (MemberRecordBackModel) obj;
			rem = model.getData();

			// A refresh replaces the list reference with this page, which may be null or empty.
			// Load-more replies append to it.
			if (tag.equals("refresh")) {
				tvMsg.setText(model.getSum());
				if (rem == null || rem.size() == 0) {
					BinGoToast.showToast(this, "暂无数据", 0);
				}
				list = rem;
			} else {
				if (rem != null) {
					list.addAll(rem);
				}
			}
			// The row count of this page (0 when rem is null) is checked against the page size of
			// 20 to decide whether the load-more footer stays.
			if (ListNum.isHideFooder(rem != null ? rem.size() : 0, 20)) {
				listView.setHideFooter();
			} else {
				listView.setShowFooter();
			}
			adapter.upData(list);
		}
		
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		// Example: onMore moved page from 2 to 3 and the request failed, so page goes back to 2
		// and the next onMore asks for page 3 again. A failed refresh leaves page at 1.
		if (page > 1) {
			page--;
		}
	}

}
