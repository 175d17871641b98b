/*
 * Recovers a password by SMS code. The user requests a code for an 11-character phone number, and
 * a successful send starts a 120-second countdown that drives the code button's text and state.
 * Confirming requires a code and the same number the code was sent to. It then checks the code
 * with the server and, on success, opens SetPassWordActivity. A success result from that screen is
 * passed back and this screen closes. Both server replies come to getData and are told apart by
 * their type tags "sendcode" and "code". An AutoGetMessage helper bound to the code field is
 * started in init and stopped in onDestroy.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.Config;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.AutoGetMessage;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.HtmlStyle;
import com.welbelix.shopass.until.ReciprocalTime;
import com.welbelix.shopass.until.SoftKey;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.findpassword_layout)
public class FindPassWordActivity extends ModelActivity implements BaseFinal.GetDataListener,
		ReciprocalTime.ReciprocalTimeCallBack {
	@ViewById
	EditText edtPhone, edtCode;
	@ViewById
	Button btnCode, btnSure;
	/**
	 * The number the last code request was sent for; btnSure compares against it.
	 */
	private String firstPhone;
	/**
	 * Countdown length in seconds: 60 * 2 = 120.
	 */
	private int time = 60 * 2;
	private ReciprocalTime reciprocalTime;
	private String sent = "sendcode";
	private String phoneString;
	private AutoGetMessage autoGetMessage;

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.find_password_getpassword));
		autoGetMessage = new AutoGetMessage();
		autoGetMessage.initMessage(edtCode, this);
	}

	@Click
	void btnCode() {
		String phone = edtPhone.getText().toString();
		// Only the length is checked, so any 11 characters pass.
		if (phone == null || "".equals(phone) || phone.length() != 11) {
			HtmlStyle.getHtml(getString(R.string.input_phone), edtPhone, this);
		} else {
			firstPhone = phone;
			SoftKey.closeSoft(edtPhone, this);
			ServerFactory server = new ServerFactory();
			server.getServer().SendPhoneCodeFindPassword(this, firstPhone, this, sent);
			// Disabled until a reply or error arrives, so the code cannot be requested twice.
			btnCode.setEnabled(false);
		}
	}

	@Click
	void btnSure() {
		String validCode = edtCode.getText().toString();
		if (validCode == null || "".equals(validCode)) {
			HtmlStyle.getHtml(getString(R.string.input_validatecode), edtCode, this);
		} else {
			String phone = edtPhone.getText().toString();
			if (phone == null || "".equals(phone) || phone.length() != 11) {
				HtmlStyle.getHtml(getString(R.string.input_phone), edtPhone, this);
			} else if (firstPhone == null || !firstPhone.equals(phone)) {
				BinGoToast.showToast(this, "两次输入的号码不一致或未获取验证码", 0);
			} else {
				SoftKey.closeSoft(edtCode, this);
				phoneString = phone;
				ServerFactory server = new ServerFactory();
				server.getServer().CheckPhoneCodeFindPassword(this, validCode, phone, this, "code");
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		btnCode.setEnabled(true);
	}

	@Override
	public void getData(Object data, String type) {
		// Re-enabled on every reply; a successful send then starts the countdown, whose callback
		// disables the button again.
		btnCode.setEnabled(true);
		if (data != null && data instanceof HttpsDataResult && type.equals(sent)) {
			HttpsDataResult dataResult = (HttpsDataResult) data;
			if (dataResult.getCode() == 200) {// 200为成功
				BinGoToast.showToast(this, dataResult.getMsg(), 0);
				btnCode.setEnabled(true);
				// Created once and reused by later requests.
				if (reciprocalTime == null) {
					reciprocalTime = new ReciprocalTime(this);
				}
				// Counts down from 120 with 1000 as the step argument; each tick arrives in
				// reciprocalTimeCallBack.
				reciprocalTime.init(time, 1000);
			}
		}
		if (data != null && data instanceof HttpsDataResult && type.equals("code")) {
			HttpsDataResult dataResult = (HttpsDataResult) data;
			if (dataResult.getCode() == 200) {// 200为成功
				// phoneString holds the number checked, and the request code is matched in
				// onActivityResult.
				SetPassWordActivity_.intent(this).phone(phoneString).startForResult(Config.LOGIN_requestCode);
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		SoftKey.closeSoft(edtCode, this);
		SoftKey.closeSoft(edtPhone, this);
		MobclickAgent.onPause(this);
	}

	@Override
	public void reciprocalTimeCallBack(String time) {
		// Any value other than "0" shows the remaining seconds and keeps the button gray and
		// disabled; "0" restores it.
		if (!time.equals("0")) {
			btnCode.setText("倒计时" + time + "s");
			btnCode.setEnabled(false);
			btnCode.setBackgroundResource(R.drawable.grayconnerview);
		} else {
			btnCode.setText("获取验证码");
			btnCode.setEnabled(true);
			btnCode.setBackgroundResource(R.drawable.connerview);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a success from the set-password screen is passed back to the caller.
		if (requestCode == Config.LOGIN_requestCode && resultCode == Config.LOGIN_Success) {
			setResult(Config.LOGIN_Success);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the code listener started in init before the reference is dropped.
		autoGetMessage.stopGetMessage(this);
		autoGetMessage = null;
	}

}
