/*
 * Lets the cashier type a payment code by hand. The code is returned to the caller as the
 * "barCode" extra with RESULT_OK; an empty entry shows a toast and keeps the screen open.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;

import com.welbelix.shopass.R;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.AutoEditSofteText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.receivecodebar_layout)
public class ReceiveBarCodeActivity extends ModelActivity {

	
	@ViewById
	AutoEditSofteText edtCode;

	@AfterViews
	void init() {
		setTitle("输入付款码");
		// The field is made focusable and given focus so that typing can start at once.
		edtCode.setFocusable(true);
		edtCode.setFocusableInTouchMode(true);
		edtCode.requestFocus();
	}

	@Click
	void tvSure() {
		String code = edtCode.getText().toString();
		if (code != null && !code.equals("")) {
			Intent intent = new Intent();
			
			intent.putExtra("barCode", code);
			setResult(RESULT_OK, intent);
			finish();
		}else {
			BinGoToast.showToast(this, "请输入付款码", 0);
		}

	}

}
