/*
 * Changes the member's password after checking the three fields on the screen. The old and new
 * passwords are sent as MD5 hashes through ServerFactory with the member id, and the reply arrives
 * in getData. A code of 200 shows success and closes the screen; any other code shows the server's
 * message.
 */
package com.welbelix.shopass.activity;

import android.widget.Button;
import android.widget.EditText;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.AppHelper;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.SoftKey;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/** 改密码界面
 * 
 *
 */
@EActivity(R.layout.changepw_layout)
public class ChangePWActivity extends ModelActivity implements
		BaseFinal.GetDataListener {

	@ViewById
	Button btn_confirm;
	@ViewById
	EditText et_newpw;
	@ViewById
	EditText et_oldpw;
	@ViewById
	EditText et_confirmpw;
	
	@AfterViews
	void initConpontent() {
		setTitle("修改密码");
		
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof HttpsDataResult) {
			HttpsDataResult model = (HttpsDataResult) data;
			if(model.getCode()!=200){
				 BinGoToast.showToast(this,
							   model.getMsg(), 0);
			}else{
				 BinGoToast.showToast(this,
						   "修改成功", 0);
				finish();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}
	@Click
	void btn_confirm() {
		// The soft keyboard is closed for all three fields before checking, so it does not cover
		// the toast.
		SoftKey.closeSoft(et_newpw, this);
		SoftKey.closeSoft(et_oldpw, this);
		SoftKey.closeSoft(et_confirmpw, this);
		// The checks run in order and only the first failure is shown: new password present, at
		// least 6 characters, old password present, confirmation present, confirmation equal to
		// the new password.
		if(et_newpw.getText().toString().equals("")){
			 BinGoToast.showToast(this,
					   "请输入新密码", 0);
		}else if(et_newpw.getText().toString().length()<6){
			 BinGoToast.showToast(this,
					   "新密码长度不够", 0);
		}else if(et_oldpw.getText().toString().equals("")){
			 BinGoToast.showToast(this,
					   "请输入旧密码", 0);
		}else if(et_confirmpw.getText().toString().equals("")){
			 BinGoToast.showToast(this,
					   "请重复旧密码", 0);
		}else if(!et_newpw.getText().toString().equals(et_confirmpw.getText().toString())){
			 BinGoToast.showToast(this,
					   "重复旧密码不匹配", 0);
		}else{
			// Both passwords are hashed with AppHelper.MD5, so plain text is never passed to the
			// server call; the empty tag is not used by getData.
			new ServerFactory()
			.getServer().changePw(this, this.getAppContext().getMemberUser().getId(), 
					AppHelper.MD5(et_oldpw.getText().toString()),AppHelper.MD5( et_newpw.getText().toString()), this, "");
		}
		
				
	}
	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume and onPause are paired with the activity's own lifecycle calls to
		// time the session.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


}
