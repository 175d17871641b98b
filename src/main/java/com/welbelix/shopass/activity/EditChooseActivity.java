/*
 * Dialog-style screen offering edit or delete for the dish category given by the ID extra. Custom
 * categories (IsCustom) open EditClassActivity with State "1". System categories open
 * SystemEditActivity with State "0" and have delete disabled. Any result coming back from the
 * editor also closes this screen, passing on RESULT_OK only when the editor returned it. A delete
 * whose DataResult flag is 1 closes the screen with RESULT_OK.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.until.BaseFinal;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * 选择修改删除的二级dialog dialog------》Activity
 * 
 */
@EActivity(R.layout.editopdilog_layout)
public class EditChooseActivity extends Activity implements BaseFinal.GetDataListener {
	@ViewById
	TextView tvEdit, tvDelect;
	@Extra
	boolean IsCustom;
	@Extra
	String orderName;
	@Extra
	String ID;

	@AfterViews
	void init() {
		// System categories cannot be deleted, so the delete button is greyed out and disabled.
		if (!IsCustom) {
			tvDelect.setBackgroundResource(R.drawable.grayconnerview);
			tvDelect.setEnabled(false);
		}
	}

	@Click
	void tvEdit() {
		if (IsCustom) {
			EditClassActivity_.intent(this).ID(ID).State("1").orderName(orderName).startForResult(100);
		} else {
			SystemEditActivity_.intent(this).ID(ID).State("0").orderName(orderName).startForResult(100);
		}
	}

	@Click
	void tvDelect() {
		// The reply comes back through getData, where only a DataResult with flag 1 counts as
		// success.
		new ServerFactory().getServer().DeleteRestaurantDishType(this, ID, this, "");
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof DataResult) {
			DataResult dataResult = (DataResult) data;
			if (dataResult.getFlag() == 1) {
				this.setResult(RESULT_OK);
				this.finish();
			}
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code or result still ends this screen, reported as canceled.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			this.setResult(RESULT_OK);
			finish();
		} else {
			this.setResult(RESULT_CANCELED);
			finish();
		}
	}

}
