/*
 * Lets the user change the password waiters use to settle bills, with the same layout and steps as
 * ServerPassWord. init shows the pay password from AppContext's account config, tvOk sends a
 * four-character value with ModifyPayPassword, and a code 200 reply stores it in that config and
 * closes the screen.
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
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.serverpassword_layout)
public class ServerUnderPassWordActivity extends ModelActivity implements BaseFinal.GetDataListener{

	@ViewById
	EditText editPassWord;
	String edit;
	@AfterViews
	void init(){
		setTitle("服务员买单密码");
		// Unlike the order password screen, an empty value also falls back to "0000".
		if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getPayPwd()==null||AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getPayPwd().equals("")) {
			editPassWord.setText("0000");
		}else {
			editPassWord.setText(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getPayPwd());
		}
		
	}

	@Click
	void tvOk(){
		edit=editPassWord.getText().toString();
		// Length is the only check: a three-character entry gets the toast and is not sent.
		if (edit!=null&&!edit.equals("")&&edit.length()==4) {
			SoftKey.closeSoft(editPassWord, this);
			new ServerFactory().getServer().ModifyPayPassword(this, edit, this, "");
		}else {
			BinGoToast.showToast(this, "请输入四位数密码", 0);
		}
	}
	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof HttpsDataResult){
			HttpsDataResult result = (HttpsDataResult) data;
			if (result.getCode() == 200) {
				// Stored only on code 200. Other codes and errors keep the old value and leave the
				// screen open.
				AppContext.getInstance().getSaJurDTO().getAccountJurConfig().setPayPwd(editPassWord.getText().toString());
				BinGoToast.showRightToast(this, result.getMsg(), 0);
				finish();
			}
		}
	}



	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard whenever the screen leaves the foreground.
		SoftKey.closeSoft(editPassWord, this);
	}
}
