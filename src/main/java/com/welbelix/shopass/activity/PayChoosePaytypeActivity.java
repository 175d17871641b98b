/*
 * Lets the user pick one of two payment types offered by the account configuration and hands the
 * choice back to the caller. init reads the config list from AppContext and passes it to getData,
 * which shows the row for each of types 1 and 2 and remembers their discount flags. Tapping a row
 * returns RESULT_OK with the "type" and "dis" extras and closes the screen.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.PayMethodConfig;
import com.welbelix.shopass.until.BaseFinal;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.pay_choosepay_layout)
public class PayChoosePaytypeActivity extends Activity implements
		BaseFinal.GetDataListener {
	@ViewById
	ImageView imgzhiCicle;
	@ViewById
	ImageView imgWeixinCicle;
	@ViewById
	RelativeLayout layoutZhi;
	@ViewById
	RelativeLayout layoutWeiXin;
	@ViewById
	ImageView imgLine;
	private List<PayMethodConfig> list;
	/**
	 * Stays false when no config of type 1 exists, and likewise weixinDis for type 2.
	 */
	private boolean zhifubaoDis;
	private boolean weixinDis;

	@AfterViews
	void init() {
		list = AppContext.getInstance().getSaJurDTO()
				.getPayMethodConfig();
		getData(list, "");
	}

	@Click
	void layoutWeiXin() {
		// The selection mark is set just before the screen finishes.
		imgWeixinCicle.setBackgroundResource(R.drawable.select);
		Intent intent = new Intent();
		intent.putExtra("type", 2);
		intent.putExtra("dis", weixinDis);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Click
	void layoutZhi() {
		imgzhiCicle.setBackgroundResource(R.drawable.select);
		Intent intent = new Intent();
		intent.putExtra("type", 1);
		intent.putExtra("dis", zhifubaoDis);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof List) {
			list = (List<PayMethodConfig>) data;
			PayMethodConfig configDTO;
			for (int i = 0; i < list.size(); i++) {
				configDTO = list.get(i);

				if (configDTO.getPayType() == 2) {
					weixinDis = configDTO.isDiscount();
					layoutWeiXin.setVisibility(View.VISIBLE);
				} else if (configDTO.getPayType() == 1) {
					zhifubaoDis = configDTO.isDiscount();
					layoutZhi.setVisibility(View.VISIBLE);
				}
			}
			// This counts all config entries, not only types 1 and 2, so the divider stays
			// whenever there are two or more entries.
			if (list.size() < 2) {
				imgLine.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void getDataError(Throwable exception, String strMsg) {

	}

}
