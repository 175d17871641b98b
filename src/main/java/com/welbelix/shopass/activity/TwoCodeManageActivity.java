/*
 * Shows whether a code is bound and to which table, and lets the user bind, change or unbind it.
 * State decides the buttons: a bound code shows change and relabels the bind button as unbind,
 * while an unbound code hides the change layout. Binding and changing both open
 * ChangeTableCodeActivity for request 100 with CodeID, and a result code of 200 closes this screen
 * too. A "disBind" reply with flag 1 shows a success dialog whose OK closes the screen; any other
 * flag shows a failure toast.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseSingleDialog;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * 二维码管理/解除绑定/二维码更改Activity
 *
 */
@EActivity(R.layout.twocodemanage_layout)
public class TwoCodeManageActivity extends ModelActivity implements
		BaseFinal.GetDataListener, BaseSingleDialog.BaseSingleListener {
	/**
	 * A null or empty DeskName shows the not-bound text, whatever State says.
	 */
	@Extra
	String DeskName, CodeID;
	@Extra
	boolean State;// 桌码状态
	// 未绑定状态： false 绑定桌码：true
	@ViewById
	TextView btnChange, btnBind, tvTip, tvTable;
	@ViewById
	LinearLayout layoutChange, layoutBind;
	@ViewById
	ImageView ivlogo;

	@Extra
	String DeskID;// 桌码ID
	private BaseSingleDialog singleDialog;

	@AfterViews
	void init() {

		setTitle("二维码管理");
		if (State) {
			btnChange.setVisibility(View.VISIBLE);
			btnBind.setText("解除绑定");
			layoutBind.setVisibility(View.VISIBLE);
			// 未绑定
		} else {
			layoutBind.setVisibility(View.VISIBLE);
			layoutChange.setVisibility(View.GONE);
			btnBind.setText("去绑定");
		}

		if (DeskName != null && !DeskName.equals("")) {
			tvTip.setText("该二维码已绑定：");
			tvTable.setText(DeskName);
		} else {
			tvTip.setText("该二维码尚未绑定");
			tvTable.setText("");
		}
	}

	private void showsingleDialog() {
		if (singleDialog == null) {
			singleDialog = new BaseSingleDialog(this, this, "解除绑定成功");
			singleDialog.setCancelable(false);
		}
		singleDialog.show();
	}

	@Click
	void layoutBind() {
		// 未绑定的状态才可以点
		if (!State) {
			ChangeTableCodeActivity_.intent(this).code(CodeID).startForResult(100);
		}

	}


	@Click
	void btnChange() {
		// Uses the same request code as binding, so both return through goToBind.
		ChangeTableCodeActivity_.intent(this).code(CodeID).startForResult(100);
	}

	@Override
	public void onOkSingleClick() {
		finish();
	}
	@OnActivityResult(100)
	void goToBind(int resultcode){
		// Only a result code of exactly 200 closes this screen; RESULT_OK (-1) or a cancelled
		// screen leaves it open.
		if (resultcode==200) {
			finish();
		}
	}
	@Override
	public void getData(Object data, String type) {
		if (type.equals("disBind") && data != null && data instanceof DataResult) {
			DataResult dataResult = (DataResult) data;
			if (dataResult.getFlag() == 1) {
				showsingleDialog();
			} else {
				BinGoToast.showToast(this, "解除绑定失败", 0);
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
}
