package com.welbelix.shopass.activity;

import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.MemberUpRecordAdapter;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.view.PullDownView;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 会员升级记录.
 */
@EActivity(R.layout.memberpayrecord_layout)
public class MemberUpRecordActivity extends ModelActivity {

	@ViewById
	PullDownView listView;
	@ViewById
	TextView tvMsg;
	@Bean
	MemberUpRecordAdapter adapter;

	@AfterViews
	void init() {
		setTitle("升级记录");
		listView.setAdapter(adapter);
		listView.setHideFooter();
		// Api has no grade-record call and the caller passes no member, so there is nothing to load.
		tvMsg.setText("暂无升级记录");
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
