/*
 * Prompts for an amount and returns the typed text to the caller as the "jin" extra with
 * RESULT_OK, then finishes; empty input shows a toast and keeps the screen open.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;

import com.welbelix.shopass.R;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.SoftKey;
import com.welbelix.shopass.view.MyEditView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.thischeackchoosemoney)
public class ThisCheckMoney extends Activity {
	@ViewById
	MyEditView edtJin;

	@Click
	void tvOk() {
		// Only emptiness is checked, and the text is returned exactly as typed.
		if(!edtJin.getText().toString().equals("")){
		Intent intent = new Intent();
		intent.putExtra("jin", edtJin.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
		}else{
			BinGoToast.showToast(this, "请输入有效数字", 0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the soft keyboard for edtJin whenever the screen loses the foreground.
		SoftKey.closeSoft(edtJin, this);
	}

}
