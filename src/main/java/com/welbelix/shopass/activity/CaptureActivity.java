package com.welbelix.shopass.activity;

import android.widget.EditText;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.ShowQRCodeDTO;
import com.welbelix.shopass.modelactivity.ScanModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Scans one of the shop's QR codes; once the server knows the code, a free one goes on to binding
 * and a bound one to the screen that shows what it is bound to.
 */
@EActivity(R.layout.scan_layout)
public class CaptureActivity extends ScanModelActivity implements BaseFinal.GetDataListener {

	@ViewById
	EditText edtCode;
	private String code;

	@AfterViews
	void init() {
		setTitle("扫一扫");
	}

	// Stands in for the camera: the code it would decode is handed in through edtCode.
	@Click
	void btnScanOk() {
		handleDecode(edtCode.getText().toString().trim());
	}

	void handleDecode(String result) {
		if (result.equals("")) {
			BinGoToast.showToast(this, "请扫描二维码", 0);
			return;
		}
		code = result;
		new ServerFactory().getServer().GetCodeState(this, code, getAppContext().getMemberUser().getRID(), this, "code");
	}

	@Override
	public void getData(Object data, String type) {
		// A code the server does not know comes back as null after its message is shown.
		if (data instanceof ShowQRCodeDTO) {
			ShowQRCodeDTO dto = (ShowQRCodeDTO) data;
			if (!dto.isState()) {
				TwoCodeBChooseTypeActivity_.intent(this).code(code).start();
			} else if (dto.getCodeType() == 7) {
				// A hot-sale code's dishes go through the shared map, as the dish chooser hands them on.
				getAppContext().hashMap.put("dish", dto.getDishes());
				TwoCodeAlreadBindGoodsActivity_.intent(this).code(code).codeType(dto.getCodeType() + "").start();
			} else {
				TwoCodeAlreadyBindActivity_.intent(this).code(code).codeType(dto.getCodeType())
						.showContent(dto.getShowContent()).phone(dto.getPhone()).start();
			}
			finish();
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
