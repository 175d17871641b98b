/*
 * Shows the dishes bound to a goods QR code and lets staff replace or unbind them. The dish list
 * arrives through the shared AppContext hashMap under "dish", which init reads and then clears.
 * tvRepit opens the dish chooser with the code and the current dishes as JSON under request code
 * 1, and an OK result runs init again to read the list anew. tvUnBind sends the unbind request; a
 * 200 reply shows the server message and closes the screen.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.GoodsCoderDishAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.EXDish;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 已绑定二维码 爆品
 * 
 */
@EActivity(R.layout.codealreadybindgoods_layout)
public class TwoCodeAlreadBindGoodsActivity extends ModelActivity implements
		BaseFinal.GetDataListener {

	@ViewById
	ListView listView;
	@Bean
	GoodsCoderDishAdapter adapter; 

	@Extra
	String code; // 二维码 code

	@Extra
	String codeType;

	private List<EXDish> dishes;

	@AfterViews
	void init() {
		setTitle("爆品营销码");
		// The cast is unchecked, so the map must hold a List of EXDish under "dish" when this
		// screen opens.
		dishes = (List<EXDish>) AppContext.getInstance().hashMap.get("dish");
		// The whole map is cleared, not just this key, so a later init finds dishes only if
		// another screen has put "dish" back.
		AppContext.getInstance().hashMap.clear();
		upDataListView();
	}

	private void upDataListView() {
		listView.setAdapter(adapter);
		adapter.upData(dishes);
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof HttpsDataResult) {
			HttpsDataResult httpsDataResult = (HttpsDataResult) data;
			if (httpsDataResult.getCode() == 200)
			{
				BinGoToast.showRightToast(TwoCodeAlreadBindGoodsActivity.this,
						httpsDataResult.getMsg(), 0);
				finish();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Click
	void tvRepit() {
		// Request code 1 here is the one onActivityResult checks before reloading.
		TwoCodeBindFoodChooseActivity_.intent(this).code(code)
				.dishStr(new Gson().toJson(dishes)).isReplace(true)
				.startForResult(1);
	}

	@Click
	void tvUnBind() {
		new ServerFactory().getServer().UnbindGoodsQrCode(this, code, this, "");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// init already calls upDataListView, so the adapter is set and filled twice.
			init();
			upDataListView();
		}
	}
}
