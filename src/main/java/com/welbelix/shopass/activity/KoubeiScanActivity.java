package com.welbelix.shopass.activity;

import android.content.Intent;
import android.widget.EditText;

import com.welbelix.shopass.R;
import com.welbelix.shopass.modelactivity.ScanModelActivity;
import com.welbelix.shopass.until.BinGoToast;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Scans the pickup code of a platform pre-order and returns it as "code" with RESULT_OK.
 */
@EActivity(R.layout.scan_layout)
public class KoubeiScanActivity extends ScanModelActivity {

	@ViewById
	EditText edtCode;
	@Extra
	String title;
	@Extra
	String orderId;

	@AfterViews
	void init() {
		setTitle(title);
	}

	// Stands in for the camera: the code it would decode is handed in through edtCode.
	@Click
	void btnScanOk() {
		handleDecode(edtCode.getText().toString().trim());
	}

	void handleDecode(String code) {
		if (code.equals("")) {
			BinGoToast.showToast(this, "请扫描取餐码", 0);
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("code", code));
		finish();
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
