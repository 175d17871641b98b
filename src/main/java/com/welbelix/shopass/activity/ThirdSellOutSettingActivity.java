/*
 * Settings screen for three takeout switches that are stored on the server as boolean config keys.
 * init attaches a change listener to each switch and requests the "Takeout" config group. getData
 * keeps the returned map in config and sets the switches without firing those listeners. Each
 * listener clears config, puts only its own key and sends it, and silently flips its switch back
 * on an error or a non-200 code. The auto-delivery switch also drives setFailedButton, which shows
 * or hides the failure-notify and default-distribution rows.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.DeliverMethod;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.thridselloutsetting_layout)
public class ThirdSellOutSettingActivity extends ModelActivity implements BaseFinal.GetDataListener {

	@ViewById
	LinearLayout linB;

	@ViewById
	SwitchButton sbAcc, sbNotifi, sbfailNotifi;

	@ViewById
	RelativeLayout layouAutoNotifi, layouFailNotifi, layoutDefaltDis;

	@ViewById
	TextView tvDisName;

	@ViewById
	ImageView imgAccow;

	/**
	 * Holds the loaded config map and is also reused as the request body: each switch listener
	 * clears it before adding its one key, so after any change it contains only that key.
	 */
	private HashMap<String, Boolean> config;

	@AfterViews
	void init() {
		setTitle("设置");
		List<String> list = new ArrayList<String>();
		list.add("Takeout");
		// With no delivery methods configured, the auto-delivery row is hidden from the start,
		// whatever the server config later says.
		if (AppContext.getInstance().getSaJurDTO().getDeliveryMethodList() == null || AppContext.getInstance().getSaJurDTO().getDeliveryMethodList().size() == 0)
			layouAutoNotifi.setVisibility(View.GONE);
		setfailNotifi();
		setSbAcc();
		setsbNotifi();
		ServerFactory factory = new ServerFactory();
		// The answer comes back to getData on this activity, and getDataError does nothing, so
		// linB is only made visible once a map arrives.
		factory.getServer().GetConfigByKey(this, list, this, "");
	}

	@Override
	public void getData(Object data, String type) {
		// Only a HashMap reply is used, and it is cast to a String-to-Boolean map, so each value
		// read in initButton is expected to be a Boolean.
		if (data != null && data instanceof HashMap) {
			linB.setVisibility(View.VISIBLE);
			config = (HashMap<String, Boolean>) data;
			initButton();
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	private void initButton() {
		if (config == null) {
			layouAutoNotifi.setVisibility(View.GONE);
			layouFailNotifi.setVisibility(View.GONE);
		}
		// setCheckedNoEvent changes the switch without calling its listener, so loading values
		// does not send them straight back to the server.
		sbAcc.setCheckedNoEvent(config.get("Takeout.Meituan.IsAutoAccept"));
		sbNotifi.setCheckedNoEvent(config.get("Takeout.IsAutoDelivery"));
		// Runs after sbNotifi is set, so the dependent rows follow the loaded auto-delivery value.
		setFailedButton();
		sbfailNotifi.setCheckedNoEvent(config.get("Takeout.IsAutoDeliveryWhenFailed"));
	}

	private void setFailedButton() {
		List<DeliverMethod> list = AppContext.getInstance().getSaJurDTO().getDeliveryMethodList();
		// With auto-delivery on, the failure row shows and the default-distribution row is left to
		// setDefaltDis when delivery methods exist; with it off, both rows are hidden.
		if (sbNotifi.isChecked()) {
			layouFailNotifi.setVisibility(View.VISIBLE);

			if (list != null && list.size() > 0) {
				layoutDefaltDis.setVisibility(View.VISIBLE);
				setDefaltDis(list);
			} else
				layoutDefaltDis.setVisibility(View.GONE);
		} else {
			layouFailNotifi.setVisibility(View.GONE);
			layoutDefaltDis.setVisibility(View.GONE);
		}
	}

	private void setfailNotifi() {
		sbfailNotifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// After clear, the map holds just this key, e.g.
				// {"Takeout.IsAutoDeliveryWhenFailed": true}, so only that setting is written.
				config.clear();
				config.put("Takeout.IsAutoDeliveryWhenFailed", sbfailNotifi.isChecked());
				ServerFactory factory = new ServerFactory();
				factory.getServer().SetConfigByKey(ThirdSellOutSettingActivity.this, config, new BaseFinal.GetDataListener() {

					@Override
					public void getDataError(Throwable t, String strMsg) {
						// The listener runs after the switch has already changed, so negating its
						// current state restores the value it had before the tap.
						sbfailNotifi.setCheckedNoEvent(!sbfailNotifi.isChecked());
					}

					@Override
					public void getData(Object data, String type) {
						if (data != null && data instanceof HttpsDataResult) {
							HttpsDataResult info = (HttpsDataResult) data;
							if (info.getCode() != 200)
								sbfailNotifi.setCheckedNoEvent(!sbfailNotifi.isChecked());
							else
								BinGoToast.showToast(ThirdSellOutSettingActivity.this, info.getMsg(), 0);
						}
					}
				}, "");
			}
		});
	}

	private void setSbAcc() {
		sbAcc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Same pattern as the failure switch: the map is emptied so only the auto-accept
				// key is sent.
				config.clear();
				config.put("Takeout.Meituan.IsAutoAccept", sbAcc.isChecked());
				ServerFactory factory = new ServerFactory();
				factory.getServer().SetConfigByKey(ThirdSellOutSettingActivity.this, config, new BaseFinal.GetDataListener() {

					@Override
					public void getDataError(Throwable t, String strMsg) {
						sbAcc.setCheckedNoEvent(!sbAcc.isChecked());
					}

					@Override
					public void getData(Object data, String type) {
						if (data != null && data instanceof HttpsDataResult) {
							HttpsDataResult info = (HttpsDataResult) data;
							if (info.getCode() != 200)
								sbAcc.setCheckedNoEvent(!sbAcc.isChecked());
							else
								BinGoToast.showToast(ThirdSellOutSettingActivity.this, info.getMsg(), 0);
						}
					}
				}, "");
			}
		});
	}

	private void setsbNotifi() {
		sbNotifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				config.clear();
				config.put("Takeout.IsAutoDelivery", sbNotifi.isChecked());
				ServerFactory factory = new ServerFactory();
				factory.getServer().SetConfigByKey(ThirdSellOutSettingActivity.this, config, new BaseFinal.GetDataListener() {

					@Override
					public void getDataError(Throwable t, String strMsg) {
						sbNotifi.setCheckedNoEvent(!sbNotifi.isChecked());
						// Row visibility is recomputed after the revert so it matches the restored
						// switch.
						setFailedButton();
					}

					@Override
					public void getData(Object data, String type) {
						if (data != null && data instanceof HttpsDataResult) {
							HttpsDataResult info = (HttpsDataResult) data;
							if (info.getCode() != 200) {
								sbNotifi.setCheckedNoEvent(!sbNotifi.isChecked());
								setFailedButton();
							} else {
								BinGoToast.showToast(ThirdSellOutSettingActivity.this, info.getMsg(), 0);
								// On success the rows are refreshed too, since they depend on the
								// new auto-delivery value.
								setFailedButton();
							}
						}
					}
				}, "");
			}
		});
	}

	@Click
	void layoutDefaltDis() {
		// The picker opens only while the arrow image is visible, and its answer comes back under
		// request code 1.
		if (imgAccow.getVisibility() != View.GONE)
			DistributionActivity_.intent(this).startForResult(1);
	}

	private void setDefaltDis(List<DeliverMethod> list) {
		// This overrides the VISIBLE set by setFailedButton: with exactly one method the row is
		// hidden, so it only shows when there are two or more to choose between.
		if (list != null && list.size() > 1)
			layoutDefaltDis.setVisibility(View.VISIBLE);
		else
			layoutDefaltDis.setVisibility(View.GONE);
		// Shows the name of the first method flagged as default; if none is flagged, tvDisName
		// keeps its previous text.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isDefault()) {
				tvDisName.setText(list.get(i).getName());
				break;
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the distribution picker, and its "name" extra replaces the shown
		// default name.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			tvDisName.setText(data.getStringExtra("name"));
		}
	}

}
