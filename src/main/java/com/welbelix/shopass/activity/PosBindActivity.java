/*
 * Binds a UnionPay device by saving the merchant and terminal numbers the user enters, along with
 * the chosen device type. The device type POSTYPE comes from the intent or the saved setting, and
 * the two layout click handlers change it. btnBind checks the inputs, then either asks the mPOS
 * service to connect the device, for type 1, or prints through PosPrinter, for type 2. Both paths
 * save the same settings and finish with RESULT_OK when they succeed: the service path in
 * SetupDeviceResultListener, the printer path in printSuess.
 */
package com.welbelix.shopass.activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.chinaums.mpos.service.IUmsMposResultListener;
import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.PrintFinishCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.pobusiness.Common;
import com.welbelix.shopass.pobusiness.PosServiceManager;
import com.welbelix.shopass.print.PosPrinter;
import com.welbelix.shopass.until.BinGoToast;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 类描述：pos机绑定
 */
@EActivity(R.layout.posbind_layout)
public class PosBindActivity extends ModelActivity implements PrintFinishCallBack {

	@ViewById
	ImageView imgPos, imgEasyPos;
	@ViewById
	EditText edtMID, edtTID;
	/**
	 * 0 means no device chosen, 1 is set by layoutEasyPos and 2 by layoutPos.
	 */
	@Extra
	int POSTYPE;
	// 设置给pos机的参数
	String billMID, billsTID;
	private PosPrinter posPrinter;
	private DbConfig dbConfig;

	@AfterViews
	void init() {
		dbConfig = new DbConfig();
		setTitle("银联商务设置");
		// Service binding starts early so that the service is likely ready when bind is tapped.
		if (PosServiceManager.getInstance().mUmsMposService == null) {
			PosServiceManager.getInstance().bindMpospService(getApplicationContext());
		}
		// A missing int extra reads as 0, which falls back to the saved device type.
		if (POSTYPE == 0) {
			POSTYPE = AppContext.getInstance().PrinterConentType;
		}
		// The click handlers are called directly so that the saved choice is highlighted and
		// POSTYPE set.
		if (POSTYPE == 1) {
			layoutEasyPos();
		} else if (POSTYPE == 2) {
			layoutPos();
		}
		edtMID.setText(AppContext.getInstance().getBillMID());
		// A null terminal number is shown as an empty field.
		edtTID.setText(AppContext.getInstance().getBillTID() == null ? "" : AppContext.getInstance().getBillTID());
	}

	@Click
	void btnBind() {
		billMID = edtMID.getText().toString();
		billsTID = edtTID.getText().toString();
		// Checks run in order: merchant number, then terminal number, then device type.
		if (billMID.isEmpty()) {
			BinGoToast.showToast(this, "请输入商户号", Toast.LENGTH_SHORT);
		} else if (billsTID.isEmpty()) {
			BinGoToast.showToast(this, "请输入商务终端号", Toast.LENGTH_SHORT);
		} else if (POSTYPE == 0) {
			dbConfig.setPrinterConentType(this, POSTYPE);
			BinGoToast.showToast(this, "请选择设备", Toast.LENGTH_SHORT);
		} else if (POSTYPE == 1) {
			umsPay();
		} else if (POSTYPE == 2) {
			// PosPrinter gets this activity as its PrintFinishCallBack, so the outcome arrives in
			// printSuess or printFail.
			posPrinter = new PosPrinter(this);
			posPrinter.TextPrint(billMID, billsTID);
		}
	}

	public void umsPay() {
		try {
			// If the service is still unbound, this only starts binding, and the user must tap
			// bind again.
			if (PosServiceManager.getInstance().mUmsMposService == null) {
				PosServiceManager.getInstance().bindMpospService(this.getApplicationContext());
			} else {
				Bundle baseArgs = prepareParam("ums.device.connect.iertsl9s");
				int status = PosServiceManager.getInstance().mUmsMposService.umspay(baseArgs, new SetupDeviceResultListener());
				// A non-zero return counts as failure at once; a zero return waits for the
				// listener's result.
				if (status != 0) {
					BinGoToast.showToast(PosBindActivity.this, "pos机连接失败", Toast.LENGTH_LONG);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			BinGoToast.showToast(PosBindActivity.this, "pos机连接失败", Toast.LENGTH_LONG);
		}
	}

	@Override
	public void printSuess() {// 连接pos机成功
		// Settings are saved before the UI work, which is posted with runOnUiThread so that it
		// runs on the main thread whichever thread calls back.
		AppContext.getInstance().setBillMID(billMID);
		AppContext.getInstance().setBillTID(billsTID);
		dbConfig.setPrinterConentType(this, POSTYPE);
		runOnUiThread(new Runnable() {
			public void run() {
				BinGoToast.showToast(PosBindActivity.this, "绑定成功", Toast.LENGTH_SHORT);
				PosBindActivity.this.setResult(RESULT_OK);
				finish();
			}
		});
	}

	@Override
	public void printFail() {// 连接pos失败
		runOnUiThread(new Runnable() {
			public void run() {
				BinGoToast.showToast(PosBindActivity.this, "绑定失败，商户终端号", Toast.LENGTH_SHORT);
			}
		});
	}

	class SetupDeviceResultListener extends IUmsMposResultListener.Stub {
		@Override
		public void umsServiceResult(final Bundle result) throws RemoteException {
			PosBindActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					Common.printBundle(result);
					String resultStatus = result.getString("resultStatus");
					result.getString("resultInfo");
					// Only a "success" status saves the same settings as printSuess and closes
					// with RESULT_OK.
					if ("success".equals(resultStatus)) {
						Toast.makeText(PosBindActivity.this, "success", Toast.LENGTH_LONG).show();
						// 保存配置到本地
						AppContext.getInstance().setBillMID(billMID);
						AppContext.getInstance().setBillTID(billsTID);
						dbConfig.setPrinterConentType(PosBindActivity.this, POSTYPE);
						PosBindActivity.this.setResult(RESULT_OK);
						finish();
					} else {
						Toast.makeText(PosBindActivity.this, "unsuccess", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}

	private Bundle prepareParam(String functionType) {
		Bundle args = new Bundle();
		args.putString("billsMID", billMID);// 商户号
		args.putString("billsTID", billsTID);// 终端号
		// A null function type leaves the key out of the Bundle.
		if (functionType != null) {
			args.putString("functionType", functionType);// 功能
		}
		return args;
	}

	@Click
	void layoutPos() {
		imgEasyPos.setBackgroundResource(R.drawable.greenusecouponsnochoose);
		imgPos.setBackgroundResource(R.drawable.greenusecouponshoose);
		POSTYPE = 2;
	}

	@Click
	void layoutEasyPos() {
		imgPos.setBackgroundResource(R.drawable.greenusecouponsnochoose);
		imgEasyPos.setBackgroundResource(R.drawable.greenusecouponshoose);
		POSTYPE = 1;
	}

}
