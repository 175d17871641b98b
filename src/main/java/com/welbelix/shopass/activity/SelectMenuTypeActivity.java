/*
 * Lists meal sizes from one person up to twelve people. A tap returns the chosen label and its
 * number of diners, then closes. Resume and pause are reported to Umeng analytics.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.MenuTypeAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 选择几人餐类型Activity
 *
 */
@EActivity(R.layout.pop_menutype)
public class SelectMenuTypeActivity extends Activity {

	@ViewById
	ListView lvMain;
	private MenuTypeAdapter adapter;
	private List<String> menuTypelist;
	@AfterViews
	void init() {
		// Order matters: the label at index i is for i + 1 people, which is the number lvMain
		// returns.
		menuTypelist = new ArrayList<String>();
		menuTypelist.add("单人餐");
		menuTypelist.add("二人餐");
		menuTypelist.add("三人餐");
		menuTypelist.add("四人餐");
		menuTypelist.add("五人餐");
		menuTypelist.add("六人餐");
		menuTypelist.add("七人餐");
		menuTypelist.add("八人餐");
		menuTypelist.add("九人餐");
		menuTypelist.add("十人餐");
		menuTypelist.add("十一人餐");
		menuTypelist.add("十二人餐");
		adapter = new MenuTypeAdapter(this,menuTypelist);
		lvMain.setAdapter(adapter);
	}

	@ItemClick
	void lvMain(int position) {
		Bundle bundle = new Bundle();
		bundle.putString("type", menuTypelist.get(position));
		// For example, tapping the third row (position 2) sends "三人餐" as "type" and 3 as
		// "position".
		bundle.putInt("position", (position + 1));
		Intent it = new Intent();
		it.putExtras(bundle);
		// Uses result code 300 rather than RESULT_OK, so the caller must check for 300.
		this.setResult(300, it);
		finish();
	}

	public void onResume() {
		super.onResume();
		// Umeng's session tracking needs each onResume matched by onPause.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
