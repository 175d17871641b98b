/*
 * Dialog-style screen that binds a member to an order using a phone number and an SMS verification
 * code. btnCode validates an 11-character phone number, sends a code request and disables itself.
 * A 200 reply starts a 60-second countdown, whose ticks lock the phone field and the button until
 * "0". tvRight runs btnSure, which sends the phone, code, orderId and TableId to BindMember. An
 * Order reply is stored in the AppContext hashMap under "order", and the screen closes with
 * RESULT_OK. tvLeft closes the screen without a result.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.Order;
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
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.membersendcode_layout)
public class MemberSendCodeDilog extends
		Activity implements BaseFinal.GetDataListener, ReciprocalTime.ReciprocalTimeCallBack {	
	
	@ViewById
	EditText edtPhone, edtCode;

	@ViewById
	Button  btnCode;
	
	private ReciprocalTime reciprocalTime;
	
	private int time = 60;

	/**
	 * Set to the phone number submitted by btnSure just before BindMember is called.
	 */
	private String phoneString;

	private String sent = "sendcode";

	private String firstPhone;

	private AutoGetMessage autoGetMessage;
	
	/**
	 * Both extras are forwarded unchanged to BindMember. They are not checked here.
	 */
	@Extra
	String orderId,TableId;
	
	@AfterViews
	void init(){
		setTitle(getString(R.string.member));
		autoGetMessage = new AutoGetMessage();
		autoGetMessage.initMessage(edtCode, this);
		initEdit();
	}
	
	@Click
	void btnCode(){
		String phone = edtPhone.getText().toString();
		if ((phone == null) || ("".equals(phone)) || phone.length()!=11) {
			HtmlStyle.getHtml( getString(R.string.input_phone),
					edtPhone, this);
		} else {
			firstPhone = phone;
			SoftKey.closeSoft(edtPhone, this);
			new ServerFactory().getServer().SendVerifyCode(this, firstPhone, this, sent);
			// Disabled at once to block repeat sends before the reply. A failed request enables it
			// again; if the reply is not 200, it only comes back when the phone text changes.
			btnCode.setEnabled(false);
		}
	}
	
	/**
	 * Reached only through tvRight. It checks that the code is non-empty and that the phone number
	 * is exactly 11 characters before sending the bind request.
	 */
	private void btnSure(){
		String validCode = edtCode.getText().toString();
		if (validCode == null || "".equals(validCode)) {
			HtmlStyle.getHtml( getString(R.string.input_validatecode),
					edtCode, this);
		} else {
			String phone = edtPhone.getText().toString();
			if ((phone == null) || ("".equals(phone)) || phone.length()!=11) {
				HtmlStyle.getHtml( getString(R.string.input_phone),
						edtPhone, this);
			} else {
				SoftKey.closeSoft(edtCode, this);
				phoneString = phone;
				// Replies with tag "code". getData handles the result by its type (Order), not by
				// this tag.
				new ServerFactory().getServer().BindMember(this, AppContext.getInstance().getMemberUser().getBrandId(),
						orderId, phone, validCode, TableId, "", this, "code");
			}
		}
	}
	@Override
	public void getDataError(Throwable t, String strMsg) {
		// Re-enables the send button only when the phone field is enabled, so a running countdown
		// keeps the button locked until its final tick. Errors from the bind request also reach
		// this method.
		if (edtPhone.isEnabled()) {
			btnCode.setEnabled(true);
		}
	}

	@Override
	public void getData(Object obj, String tag) {
		if (obj != null && obj instanceof HttpsDataResult && tag.equals(sent)){					
			HttpsDataResult result = (HttpsDataResult)obj;
			// Only code 200 starts the countdown. For any other code the button stays disabled
			// until the phone text changes.
			if (result.getCode() == 200) {
				BinGoToast.showToast(this, result.getMsg(), 0);
				if (reciprocalTime == null) {
					reciprocalTime = new ReciprocalTime(this);
				}
				reciprocalTime.init(time, 1000);
			}		
		} else if(obj != null && obj instanceof Order ){
			// The bound order is stored under "order" for the caller, and RESULT_OK is
			// returned.
			AppContext.getInstance().hashMap.put("order", obj);
			setResult(RESULT_OK);
			finish();
		}

	}
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		SoftKey.closeSoft(edtCode, this);
		SoftKey.closeSoft(edtPhone, this);
		MobclickAgent.onPause(this);
	}


	@Override
	public void reciprocalTimeCallBack(String timeCall) {
		// "0" ends the countdown and unlocks both the button and the phone field. Any other value
		// is shown as the seconds left, with both kept locked.
		if (!timeCall.equals("0")) {
			btnCode.setText("倒计时"+ timeCall+"s");
			setSendCode(false);
		}else {
			btnCode.setText("获取验证码");
			setSendCode(true);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes result 201 from request 303 on to this screen's caller and closes.
		if(requestCode == 303 && resultCode == 201){
			setResult(201);
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		autoGetMessage.stopGetMessage(this);
		autoGetMessage = null;
	}
	@Click
	void tvLeft(){
		// Closes without calling setResult, so the caller gets the default RESULT_CANCELED.
		finish();
	}
	
	@Click
	void tvRight(){
		btnSure();
	}
	
	private void initEdit() {
		edtPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String phone = edtPhone.getText().toString();
				// Enables the button from 11 characters up. btnCode and btnSure still require
				// exactly 11.
				if (phone.length() >= 11) {
					btnCode.setEnabled(true);
				} else {
					btnCode.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}
	private void setSendCode(boolean isZero) {
		btnCode.setEnabled(isZero);
		edtPhone.setEnabled(isZero);
	}
}
