/*
 * Finds a member either by phone number plus SMS verification code or by a scanned code. btnCode
 * checks that the phone number is exactly 11 characters and requests a code. On a 200 reply it
 * starts a 60-second countdown, whose ticks lock the phone field and the send button until "0".
 * btnSure sends the phone and code to SearchAndRegister. A Member reply is stored in the
 * AppContext hashMap under "member" and is either returned to the caller or passed on to the next
 * screen, chosen by isOpenCrm. The scan path starts MemberScanActivity for result 1, then sends
 * the scanned code to VerificationCode; an Order reply there is stored under "order" and the
 * screen closes with RESULT_OK.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.model.Order;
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
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 会员查询
 */
@EActivity(R.layout.membersearch_layout)
public class MemberSearchActivity extends ModelActivity implements
		BaseFinal.GetDataListener, ReciprocalTime.ReciprocalTimeCallBack {

	@ViewById
	EditText edtPhone, edtCode;

	@ViewById
	Button btnSure, btnCode;

	@ViewById
	LinearLayout layoutScan;

	private ReciprocalTime reciprocalTime;

	/**
	 * Countdown length in seconds, passed to ReciprocalTime.init with a 1000 ms interval.
	 */
	private int time = 60;

	/**
	 * Tag for the send-code request. getData treats an HttpsDataResult as a send-code reply only
	 * when the tag matches this value.
	 */
	private String sent = "sendcode";

	private String firstPhone;

	private AutoGetMessage autoGetMessage;

	/**
	 * When true, a found member is handed back to the caller with RESULT_OK instead of opening the
	 * member screen.
	 */
	@Extra
	boolean returnMember;

	@AfterViews
	void init() {
		// The same isOpenCrm flag also picks the screen opened in getData and the scan title in
		// layoutScan.
		if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenCrm()) {
			setTitle(getString(R.string.member));
			layoutScan.setVisibility(View.VISIBLE);
		} else {
			layoutScan.setVisibility(View.GONE);
			setTitle(getString(R.string.usercontrol));
		}

		autoGetMessage = new AutoGetMessage();
		// Wired to edtCode here and stopped in onDestroy, which relies on this assignment having
		// run.
		autoGetMessage.initMessage(edtCode, this);
		
		initEdit();
	}

	@Click
	void btnCode() {
		String phone = edtPhone.getText().toString();
		// Only exactly 11 characters passes. For example, "1380013800" (10 characters) shows the
		// input hint through HtmlStyle instead of sending a request.
		if ((phone == null) || ("".equals(phone)) || phone.length() != 11) {
			HtmlStyle.getHtml(getString(R.string.input_phone),
					edtPhone, this);
		} else {
			firstPhone = phone;
			SoftKey.closeSoft(edtPhone, this);
			new ServerFactory().getServer().SendVerifyCode(this, firstPhone,
					this, sent);
		}
	}

	@Click
	void btnSure() {
		String validCode = edtCode.getText().toString();
		if (validCode == null || "".equals(validCode)) {
			HtmlStyle.getHtml(getString(R.string.input_validatecode),
					edtCode, this);
		} else {
			String phone = edtPhone.getText().toString();
			// The phone number is validated again on its own and is not compared with the number
			// the code was sent to.
			if ((phone == null) || ("".equals(phone)) || phone.length() != 11) {
				HtmlStyle.getHtml(getString(R.string.input_phone),
						edtPhone, this);
			} else {
				SoftKey.closeSoft(edtCode, this);
				// Replies with tag "code". getData branches on the reply's type, Member or Order,
				// not on this tag.
				new ServerFactory().getServer().SearchAndRegister(this, phone,
						validCode,
						AppContext.getInstance().getMemberUser().getBrandId(), this, "code");
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Override
	public void getData(Object obj, String tag) {
		if (obj != null && obj instanceof HttpsDataResult && tag.equals(sent)) {			
			HttpsDataResult result = (HttpsDataResult) obj;
			// Only code 200 starts the countdown. Any other code leaves the button and the phone
			// field as they are.
			if (result.getCode() == 200) {
				BinGoToast.showToast(this, result.getMsg(), 0);
				// One ReciprocalTime is created lazily and reused, and each successful send calls
				// init again to restart the count.
				if (reciprocalTime == null) {
					reciprocalTime = new ReciprocalTime(this);
				}
				reciprocalTime.init(time, 1000);
			}
		} else if (obj != null && obj instanceof Member) {
			// The found member is stored under "member" for the next screen. With returnMember,
			// the caller gets RESULT_OK instead.
			AppContext.getInstance().hashMap.put("member", obj);
			if (returnMember) {
				setResult(RESULT_OK);
				finish();
			} else {
				if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenCrm()) {
					MemberInfoActivity_.intent(this).start();
				} else {
					UserControlActivity_.intent(this).start();
				}
				if (reciprocalTime != null) {
					// After the member screen opens, the countdown is re-initialised with zeros.
					// The button label and enabled states are then reset directly so the form is
					// ready for the next search.
					reciprocalTime.init(0, 0);
				}
				btnCode.setText("获取验证码");
				btnCode.setEnabled(true);
				edtCode.setText("");
				edtPhone.setText("");
				edtPhone.setEnabled(true);
			}

		} else if (obj != null && obj instanceof Order) {
			// Stores an Order reply, reached from the scan verification path, for the caller and
			// returns RESULT_OK.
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
		// "0" marks the end of the countdown. Any other value is shown as the seconds left (for
		// example "42" gives a 42s label) and keeps the phone field and button locked.
		if (!timeCall.equals("0")) {
			btnCode.setText("倒计时" + timeCall + "s");
			setSendCode(false);
		} else {
			btnCode.setText("获取验证码");
			setSendCode(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes result 201 from request 303 on to this screen's own caller and closes.
		if (requestCode == 303
				&& resultCode == 201) {
			setResult(201);
			finish();
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			// The scanned text comes back in the "code" extra and is sent to VerificationCode with
			// an empty tag.
			String code = data.getStringExtra("code");
			new ServerFactory().getServer().VerificationCode(this, code, this, "");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		autoGetMessage.stopGetMessage(this);
		autoGetMessage = null;
	}

	private void initEdit() {
		edtPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String phone = edtPhone.getText().toString();
				// Enables the send button from 11 characters up. btnCode still rejects any length
				// other than 11.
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

	/**
	 * True once the countdown ends, which unlocks both the send button and the phone field. False
	 * locks both while the count runs.
	 */
	private void setSendCode(boolean isZero) {
		btnCode.setEnabled(isZero);
		edtPhone.setEnabled(isZero);
	}

	@Click
	void layoutScan() {
		// Computed on the first scan tap from isOpenCrm and reused on later taps.
		if (title == null) {
			if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenCrm())
				title = "会员验证";
			else
				title = "用户验证";
		}
		MemberScanActivity_
				.intent(this)
				.title(title)
				.startForResult(1);
	}
	String title;

}
