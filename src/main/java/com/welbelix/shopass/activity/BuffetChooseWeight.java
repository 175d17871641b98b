/*
 * Asks for part of a hung weighed dish and returns it in the "buffet" extra with RESULT_OK, only
 * when 0 < weight <= maxWeight.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.MyEditView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 自助菜分单界面
 * 
 */
@EActivity(R.layout.buffetweiht_layout)
public class BuffetChooseWeight extends Activity {

	@ViewById
	MyEditView edtMustPay;
	@ViewById
	TextView tvMustYuan;
	/**
	 * Unit label supplied by the caller and shown next to the input.
	 */
	@Extra
	String until;
	@Extra
	double maxWeight;
	double chooseWeight;
	@AfterViews
	void init() {
		tvMustYuan.setText(until);
	}

	@Click
	void tvOk() {
		// Empty input becomes "0" and is rejected below; text that is not a number makes
		// Double.valueOf throw NumberFormatException. Example: maxWeight 2.5 accepts 1.2 and
		// rejects 3.
		chooseWeight = Double.valueOf(edtMustPay.getText().toString().equals(""
				) ? "0" : edtMustPay.getText().toString());
		if (chooseWeight == 0) {
			BinGoToast.showToast(this, "记重菜品重量选择需大于0", 0);
		} else if (chooseWeight > maxWeight) {
			BinGoToast.showToast(this, "记重菜品重量选择不得大于挂起重量", 0);
		}else{
			Intent intent=new Intent();
			intent.putExtra("buffet", chooseWeight);
			setResult(RESULT_OK, intent);
			finish();	
		}
	}
	
}
