/*
 * Lets the user view and change the four-character password waiters use to place orders. init
 * fills the field from the account config held in AppContext, tvOk sends a valid value with
 * ModifyOrderPwd, and getData writes it back to that config and closes the screen once the server
 * answers with code 200.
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
public class ServerPassWord extends ModelActivity implements BaseFinal.GetDataListener{

	@ViewById
	EditText editPassWord;
	String edit;
	@AfterViews
	void init(){
		setTitle("服务员下单密码");
		// A missing password shows "0000"; an empty string is shown as it is.
		if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getOrderPwd()==null) {
			editPassWord.setText("0000");
		}else {
			editPassWord.setText(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getOrderPwd());
		}
		
	}

	@Click
	void tvOk(){
		edit=editPassWord.getText().toString();
		// Only length is checked: "123" gets the four-digit toast, while any four characters, such
		// as "1234", are sent.
		if (edit!=null&&!edit.equals("")&&edit.length()==4) {
			SoftKey.closeSoft(editPassWord, this);
			
			new ServerFactory().getServer().ModifyOrderPwd(this, edit, this, "");
			  
		}else {
			BinGoToast.showToast(this, "请输入四位数密码", 0);
		}
	}
	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof HttpsDataResult){
			HttpsDataResult result = (HttpsDataResult) data;
			if (result.getCode() == 200) {
				// Updates the cached config so the new value is what init shows next time. Any
				// other code leaves the screen open with no message.
				AppContext.getInstance().getSaJurDTO().getAccountJurConfig().setOrderPwd(editPassWord.getText().toString());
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
