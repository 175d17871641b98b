/*
 * Shows what a QR code is bound to and offers to unbind it or change the binding. codeType picks
 * the title, the labels and which rows appear: 1 is a table code, 2 a waiter confirmation code, 3
 * a store payment code, 5 a waiter payment code and 6 a fixed-amount code. Any other value leaves
 * the layout as inflated. layoutUnBind sends SetDeskCode tagged "disBind", and getData handles
 * only that tag, closing the screen on code 200. layoutChange opens the table editor for type 1
 * and the waiter chooser for any other type, then closes this screen.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.TwoCodeUntil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 二维码已经绑定
 * 
 */
@EActivity(R.layout.twocodealreay_layout)
public class TwoCodeAlreadyBindActivity extends ModelActivity implements
		BaseFinal.GetDataListener {

	@ViewById
	TextView tvSecondName, tvSecondValue, tvType, tvTypeValue;
	@ViewById
	LinearLayout layoutChange;
	@Extra
	String code; // 二维码 code
	@Extra
	String phone;
	@Extra
	String showContent; // 餐桌号（服务员姓名）
	@Extra
	int codeType;

	private TwoCodeUntil twoCodeUntil;

	@AfterViews
	void init() {
		twoCodeUntil = new TwoCodeUntil();
		setData();
	}

	private void setData() {
		// Only types 1 and 5 show the change button, and only types 2 and 5 show the waiter phone
		// row.
		switch (codeType) {

		case 1:
			setTitle("餐桌码");
			tvType.setText("餐桌名称：");
			tvTypeValue.setText(showContent);
			layoutChange.setVisibility(View.VISIBLE);
			tvSecondName.setVisibility(View.GONE);
			tvSecondValue.setVisibility(View.GONE);
			break;
		case 2:
			setTitle("服务员确认码");
			tvType.setText("服务员：");
			tvTypeValue.setText(showContent);
			tvSecondName.setText("服务员手机号：");
			tvSecondValue.setText(phone);
			layoutChange.setVisibility(View.GONE);
			tvSecondName.setVisibility(View.VISIBLE);
			tvSecondValue.setVisibility(View.VISIBLE);

			break;
		case 3:
			setTitle("门店付款码");
			tvType.setText("门店：");
			tvTypeValue.setText(showContent);
			layoutChange.setVisibility(View.GONE);
			tvSecondName.setVisibility(View.GONE);
			tvSecondValue.setVisibility(View.GONE);
			break;
		case 5:
			setTitle("服务员支付二维码");
			tvType.setText("服务员：");
			tvTypeValue.setText(showContent);
			tvSecondName.setVisibility(View.VISIBLE);
			tvSecondValue.setVisibility(View.VISIBLE);
			tvSecondName.setText("服务员手机号：");
			tvSecondValue.setText(phone);
			layoutChange.setVisibility(View.VISIBLE);
			break;
		case 6:
			setTitle("固定金额二维码");
			tvType.setText("固定金额：");
			// For example, a showContent of "20" shows as "20元".
			tvTypeValue.setText(showContent+"元");
			layoutChange.setVisibility(View.GONE);
			tvSecondName.setVisibility(View.GONE);
			tvSecondValue.setVisibility(View.GONE);
			break;
		default:
			break;

		}
	}

	@Click
	void layoutUnBind() {
		// codeType goes out as text, for example 5 becomes "5". The reply comes back tagged
		// "disBind", which is the only tag getData acts on.
		new ServerFactory().getServer().SetDeskCode(this,
				AppContext.getInstance().getMemberUser().getRID(), code,
				codeType + "", showContent, "1", phone, this, "disBind");
	}

	@Click
	void layoutChange() {
		// Type 1 passes the current desk name to the table editor. Any other type goes to the
		// waiter chooser, though the button is visible only for types 1 and 5.
		if (codeType == 1) {
			ChangeTableCodeActivity_.intent(TwoCodeAlreadyBindActivity.this)
					.code(code).isChange(true).DeskName(showContent).start();
		} else {
			TwoCodeChooseWaterActivity_.intent(TwoCodeAlreadyBindActivity.this).code(code).isChange(true)
					.start();

		}
		// Closing right after the start means that going back from the editor skips this screen.
		finish();
	}

	@Override
	public void getData(Object data, String type) {
		// Replies with any other tag are ignored; getDataError does nothing, so a failed unbind
		// leaves the screen as it is.
		if (type.equals("disBind")) {
			if (data != null && data instanceof HttpsDataResult) {
				HttpsDataResult httpsDataResult = (HttpsDataResult) data;
				if (httpsDataResult.getCode() == 200)
				{
					BinGoToast.showRightToast(TwoCodeAlreadyBindActivity.this,
							"解除绑定成功", 0);
					finish();
				}
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}
}
