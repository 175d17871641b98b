/*
 * Account settings screen that shows the logged-in phone number and printer status and opens the
 * related setting screens. initConpontent shows or hides rows based on the permission config and
 * bill ID held in AppContext, and each click handler starts one screen. onResume refreshes the
 * printer label every time the screen returns. Logging out goes through a reused BaseDialog whose
 * onCancelClick starts NewMainActivity_ with an exit extra and finishes this screen.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.print.WorkService;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.startActivityForResult;
import com.welbelix.shopass.until.startIntent;
import com.welbelix.shopass.view.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.set_layout)
public class SetActivity extends ModelActivity implements BaseFinal.GetDataListener,BaseDialog.BaseListener{

	@ViewById
	TextView tvAccount;
	@ViewById
	TextView tvBlName;
	@ViewById
	RelativeLayout layoutAirManger;
	@ViewById
	RelativeLayout layoutPos;
	
	@ViewById
	RelativeLayout layoutFeedBack;
	
	@ViewById
	RelativeLayout layoutServerPassword;
	@ViewById
	RelativeLayout layoutUnderOrderPassword;
	@AfterViews
	void initConpontent() {
		setTitle("账户管理");
		tvAccount.setText("账号: "+getAppContext().getMemberUser().getPhone());
		List<Integer> jurList=AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getJurList();
		// The air-manager row appears only when the permission list contains 10.
		if (jurList.contains(10)) {
			layoutAirManger.setVisibility(View.VISIBLE);
		}else {
			layoutAirManger.setVisibility(View.GONE);
		}

		// Shown only when a bill ID is set. Otherwise the row keeps the visibility given in the
		// layout.
		if (AppContext.getInstance().getBillMID() != null
				&& !AppContext.getInstance().getBillMID().isEmpty()){
			layoutPos.setVisibility(View.VISIBLE);
		}
		
		//服务员下单密码
		if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isNeedOrderPwd()) {
			layoutServerPassword.setVisibility(View.VISIBLE);
		}else {
			layoutServerPassword.setVisibility(View.GONE);
		}
		//服务员买单密码
		if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isNeedPayPwd()) {
			layoutUnderOrderPassword.setVisibility(View.VISIBLE);
		}else {
			layoutUnderOrderPassword.setVisibility(View.GONE);
		}
	}
	@Click
	void layoutMessageCall() {
		MessageSettingActivity_.intent(this).start();
	}

	@Click
	void btnLogout() {
		
		// Built on first use and reused. This activity is its listener, so onCancelClick performs
		// the logout.
		if (baseDialog== null) {
			baseDialog = new BaseDialog(this, this, "确认退出登录？", "取消", "确定", 0);
		}
		baseDialog.show();

	}

	@Click
	void layoutPrint() {

		PrintSetActivity_.intent(this).start();

	}
	@Click
	void layoutPassword(){
		// Request code 100 matches the changepw handler below, which does nothing with the result.
		new startActivityForResult(this, ChangePWActivity_.class, 100);
	}
	@Click
	void layoutAirManger(){
		AireMangerActivity_.intent(this).start();
	}
	@Click
	void layoutFeedBack() {

		new startIntent(this, FeedbackActivity_.class);

	}
	@Click
	void layoutPos() {

		PosBindActivity_.intent(this).start();

	}
	@Click
	void layoutServerPassword(){
		ServerPassWord_.intent(this).start();
	}

	@Click
	void layoutUnderOrderPassword(){
		ServerUnderPassWordActivity_.intent(this).start();
	}
	@OnActivityResult(100)
	void changepw(int resultcode,Intent it) {
		
	}
	@Override
	public void getData(Object data, String type) {

	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}
	@Override
	public void onResume() {
		super.onResume();
		// Chosen from PrinterConentType each time the screen resumes, so a printer connected on
		// another screen shows here on return. 0 is Bluetooth, named from DbConfig only while
		// WorkService's thread reports a connection. 2 and 1 have fixed labels, and any other
		// value falls to the last label.
		if (AppContext.getInstance().PrinterConentType == 0) {
			if(WorkService.workThread!=null&&WorkService.workThread.isConnected()){
				tvBlName.setText(new DbConfig().getBluetoothName(this));
			}else {
				tvBlName.setText("蓝牙未连接");
			}
		} else if(AppContext.getInstance().PrinterConentType == 2){
			tvBlName.setText("智能POS");
		} else if(AppContext.getInstance().PrinterConentType == 1){
			tvBlName.setText("易POS");
		}else{
			tvBlName.setText("联迪Pos");
		}
		// Paired with the onPause call below so the analytics library sees when this screen starts
		// and ends.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Logout confirm dialog, created lazily by btnLogout.
	 */
	private BaseDialog baseDialog;

	/**
	 * No action here; logout happens only through onCancelClick.
	 */
	@Override
	public void onOkClick(int actionTag) {
	}
	@Override
	public void onCancelClick(int actionTag) {
		// Starts NewMainActivity_ carrying exit=true, then finishes this screen so back does not
		// return to it.
		NewMainActivity_.intent(this).extra("exit", true).start();
		finish();
	}
	
}
