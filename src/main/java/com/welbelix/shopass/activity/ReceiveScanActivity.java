package com.welbelix.shopass.activity;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.modelactivity.ScanModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Scans a customer's payment code. With isJustScan the code goes back as "code"; otherwise the
 * amount given by the caller is collected with it (bar-code payment without a bill).
 */
@EActivity(R.layout.scan_layout)
public class ReceiveScanActivity extends ScanModelActivity implements BaseFinal.GetDataListener {

	@ViewById
	EditText edtCode;
	@Extra
	boolean isJustScan;
	@Extra
	String PayAmount, NotDiscount, OrderDesc;

	@AfterViews
	void init() {
		setTitle(isJustScan ? "扫描付款码" : "扫码收款 " + PayAmount + "元");
	}

	// Stands in for the camera: the code it would decode is handed in through edtCode.
	@Click
	void btnScanOk() {
		handleDecode(edtCode.getText().toString().trim());
	}

	void handleDecode(String code) {
		if (code.equals("")) {
			BinGoToast.showToast(this, "请扫描付款码", 0);
		} else if (isJustScan) {
			setResult(RESULT_OK, new Intent().putExtra("code", code));
			finish();
		} else {
			new ServerFactory().getServer().GetBarOrderCodePay(this, getAppContext().getMemberUser().getRID(),
					code, PayAmount, NotDiscount, OrderDesc, this, "pay");
		}
	}

	@Override
	public void getData(Object data, String type) {
		if (data instanceof HttpsDataResult) {
			HttpsDataResult result = (HttpsDataResult) data;
			if (result.getCode() == 200) {
				// The success screen reads the paid order from the shared map.
				getAppContext().hashMap.put("order", new Gson().fromJson(result.getData(), AlipayOrder.class));
				ReceivePaySuessAcitity_.intent(this).start();
				finish();
			} else {
				edtCode.setText("");
				ReceiveFaileActivity_.intent(this).failResult(result.getMsg()).start();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// The payment state is unknown: the failure screen points to the bill list.
		edtCode.setText("");
		ReceiveFaileActivity_.intent(this).failResult("网络异常，收款结果未知").isNetError(true).start();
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
