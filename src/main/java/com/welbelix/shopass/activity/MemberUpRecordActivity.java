/*
 * Shows the grade upgrade records of one member, named by the memberId extra, for the logged-in
 * user's brand. The records are requested once when the views are ready. The answer arrives in
 * getData, which hands the list to the adapter and shows a no-records message when the list is
 * empty.
 */
package com.welbelix.shopass.activity;

import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.MemberUpRecordAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.MemberGetGradeRecordsOutput;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.view.PullDownView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 会员升级记录.
 */
@EActivity(R.layout.memberpayrecord_layout)
public class MemberUpRecordActivity extends ModelActivity implements BaseFinal.GetDataListener {

	@ViewById
	PullDownView listView;
	@ViewById
	TextView tvMsg;
	@Bean
	MemberUpRecordAdapter adapter;
	@Extra
	String memberId;

	@AfterViews
	void init() {
		setTitle("升级记录");
		listView.setAdapter(adapter);
		// The records come in a single request, so the pull-down list's footer is hidden.
		listView.setHideFooter();
		new ServerFactory().getServer().GetGradeRecords(this,
				AppContext.getInstance().getMemberUser().getBrandId(), memberId, this, "refresh");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object data, String type) {
		if (data instanceof List) {
			List<MemberGetGradeRecordsOutput> list = (List<MemberGetGradeRecordsOutput>) data;
			adapter.upData(list);
			// The message is cleared when records exist, so it never shows over a filled list.
			tvMsg.setText(list.isEmpty() ? "暂无升级记录" : "");
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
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
}
