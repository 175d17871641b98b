/*
 * Shows a pushed notification's text, taken from the launching intent's "Content" extra, with a
 * confirm button whose tap calls SkiPActivity. The "Type" extra sets the button label and the
 * branch taken on confirm. Umeng page tracking brackets the time the screen is visible.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.until.TextViewUtils;
import com.umeng.analytics.MobclickAgent;

public class NotificationChooseActivity extends Activity implements View.OnClickListener {

	private TextView btnConfirm;
	private TextView txtContent;
	private String type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_choose);
		findview();
	}

	private void findview() {
		btnConfirm = (TextView) findViewById(R.id.tvLeft);
		txtContent = (TextView) findViewById(R.id.tvContent);
		findViewById(R.id.tvLeft).setOnClickListener(this);
		if(getIntent().getStringExtra("Content") != null){
			txtContent.setText(TextViewUtils.stringFilter(getIntent().getStringExtra("Content")));
		}
		type = getIntent().getStringExtra("Type");
		// An empty, missing or "0" type labels the button 确定; other types keep the label set in
		// the layout.
		if(type == null || type.equals("") || type.equals("0")){
			btnConfirm.setText("确定");
		}
	}

	private void SkiPActivity(){
		String type = getIntent().getStringExtra("Type");
		Intent i = null;
		
		// Only a missing or empty Type takes this plain finish; any other value, "0" included,
		// takes the else branch.
		if(type == null || type.equals("")){
			finish();
		}else{
			finish();
			i.putExtras(getIntent().getExtras());
			startActivity(i);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvLeft:
				SkiPActivity();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("推送展示页面");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("推送展示页面");
		MobclickAgent.onPause(this);
	}
	
}
