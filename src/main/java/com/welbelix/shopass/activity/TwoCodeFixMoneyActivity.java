/*
 * Binds a code to a fixed amount: the typed amount goes to SetDeskCode as type "6". On a 200 reply
 * the bound-code screen opens showing that amount, and this one closes.
 */
package com.welbelix.shopass.activity;

import android.widget.EditText;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.SoftKey;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 绑定二维码固定金额二维码Activity
 *
 */
@EActivity(R.layout.twocodfixmoney_layout)
public class TwoCodeFixMoneyActivity  extends ModelActivity implements BaseFinal.GetDataListener{
	@ViewById
	EditText edtMoney;
	@Extra
	String code	;
	/**
	 * Kept in a field so getData can show the same amount after the reply.
	 */
	String money;
	@AfterViews
	void init(){
		setTitle("固定金额二维码");
	}
	
	@Click
	void btnBind(){
		// Only the literal text is checked: empty and exactly "0" are rejected, but "00" or "0.0"
		// are sent as typed.
		money = edtMoney.getText().toString();
		if (money.isEmpty()) {
			BinGoToast.showToast(this, "请输入金额", 0);
		}else if(money.equals("0")){
			BinGoToast.showToast(this, "金额不能为0", 0);
		}else {
			new ServerFactory().getServer().SetDeskCode(this, AppContext.getInstance().getMemberUser().getRID(),
					code, "6", money, "0", "", this,"");       
		}
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof HttpsDataResult) {
			HttpsDataResult dataResult = (HttpsDataResult) data;
			if (dataResult.getCode() == 200) {
				TwoCodeAlreadyBindActivity_.intent(this).code(code).codeType(6).showContent(money).start();
		        finish();
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard whenever the screen leaves the foreground.
		SoftKey.closeSoft(edtMoney, this);
	}
	/**
	 * Failures are ignored, so the amount stays in the field.
	 */
	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}
}
