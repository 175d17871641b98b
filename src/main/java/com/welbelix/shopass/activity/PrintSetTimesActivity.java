/*
 * Lets the user pick how many copies each print makes, from a list whose row position maps to the
 * count. The stored count preselects its row, and each tap updates the pending value. The OK
 * button saves the count and returns it to PrintSetActivity as the "times" extra.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.PrintTimesAdapter;
import com.welbelix.shopass.core.Config;
import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.modelactivity.ModelActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.printsettimes_layout)
public class PrintSetTimesActivity extends ModelActivity implements
		AdapterView.OnItemClickListener {

	@ViewById
	ListView listview;

	@Bean
	PrintTimesAdapter adapter;

	/**
	 * 打印份数
	 */
	private int printTimes;
	DbConfig dbConfig;

	@AfterViews
	void init() {
		setTitle("打印份数设置");
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);

		dbConfig = new DbConfig();
		printTimes = dbConfig.getPrintTime(this);
		// Rows are zero-based while counts start at 1, so a stored count of 3 selects row 2.
		adapter.setSelectItem(printTimes - 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.setSelectItem(position);
		printTimes = position + 1;
	}

	@Click
	void rpOk() {
		Intent intent = new Intent();
		intent.putExtra("times", printTimes);
		// The count is stored both in DbConfig and in the static Config.PrintTimes, so it holds
		// for later launches and for the running app.
		dbConfig.setPrintTime(this, printTimes);
		Config.PrintTimes = printTimes;
		setResult(RESULT_OK, intent);
		finish();
	}

}
