/*
 * Shows and edits three switch settings for Koubei orders: auto accept, printing through the
 * plugin, and scan verification. init asks the server for all config, and getData fills the
 * switches from a HashMap of Boolean values without firing any listener. Each user toggle sends
 * the new value to the server. On a non-200 code or an error the switch is flipped back silently.
 * For the print and scan switches, the resulting state is also copied into the premeal config held
 * by AppContext. Listeners for the print and scan switches are attached only after config has
 * loaded.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal.GetDataListener;
import com.welbelix.shopass.until.BinGoToast;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.koubeisetting_layout)
public class KouBeiOrderSetting extends ModelActivity implements GetDataListener,OnCheckedChangeListener{

	@ViewById
	LinearLayout layoutBack;
	@ViewById
	RelativeLayout layouAuto;
	@ViewById SwitchButton sbPrintSanDian;
	@ViewById SwitchButton sbAuto;
	@ViewById SwitchButton sbHexiao;
	@AfterViews
	void init(){
		setTitle("设置");
		sbAuto.setOnCheckedChangeListener(this);
		new ServerFactory().getServer().GetAllConfig(this, this,"");
	}
	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object object, String type) {
		// Only a HashMap reply is used; any other object is ignored and the screen stays as laid
		// out.
		if (object != null && object instanceof HashMap) {
			// The settings area is made visible only once a config map has arrived.
			layoutBack.setVisibility(View.VISIBLE);
			HashMap<String,Boolean> map = (HashMap<String,Boolean>) object;
			Boolean bb = map.get("KbIsAutoAccept");
			sbAuto.setCheckedImmediatelyNoEvent(bb);
			Boolean bbb = map.get("KbIsPluginPrint");
			// The print and scan listeners are registered inside these init methods, so those two
			// switches react to toggles only after a successful load.
			initPrintSanDian(bbb);
			Boolean bbbb = map.get("KbIsScanVerify");
			initHexiao(bbbb);
		}
	}
	/**
	 * A failed load leaves the switches at their layout defaults, and the print and scan switches
	 * get no listener.
	 */
	@Override
	public void getDataError(Throwable error, String strMsg) {
		
	}
	/**
	 * Called for user toggles of sbAuto; isChecked is the value already shown, and it is sent as
	 * the new auto-accept setting.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
		new ServerFactory().getServer().SetIsAutoAccept(this, isChecked, new GetDataListener() {
			@Override
			public void getData(Object object, String type) {
				if (object != null&&object instanceof HttpsDataResult) {
					HttpsDataResult result = (HttpsDataResult) object;
					// A non-200 reply undoes the user's toggle by inverting the current state;
					// NoEvent keeps that revert from calling this method again.
					if(result.getCode()!=200){
						sbAuto.setCheckedNoEvent(!sbAuto.isChecked());
					}else{
						// On success only the server's message is shown; the switch keeps the
						// value the user chose.
						BinGoToast.showToast(KouBeiOrderSetting.this, result.getMsg(),0);
					}
				}
			}
			@Override
			public void getDataError(Throwable error, String strMsg) {
				// A request error reverts the switch in the same way as a non-200 reply.
				sbAuto.setCheckedNoEvent(!sbAuto.isChecked());
			}
		}, "");
	}
	
	/**
	 * Sets the print switch from the loaded value, then attaches a listener that saves each toggle
	 * and mirrors the final switch state into the shared premeal config.
	 */
	private void initPrintSanDian(boolean bbb) {
		sbPrintSanDian.setCheckedImmediatelyNoEvent(bbb);
		sbPrintSanDian.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				new ServerFactory().getServer().SetIsPrintByPlugin(KouBeiOrderSetting.this, isChecked, new GetDataListener() {
					@Override
					public void getData(Object object, String strFlag) {
						if (object != null && object instanceof HttpsDataResult) {
							HttpsDataResult result = (HttpsDataResult) object;
							if(result.getCode()!=200){
								sbPrintSanDian.setCheckedNoEvent(!sbPrintSanDian.isChecked());
								// The switch is reverted first, so the shared config records the
								// restored value, not the one that failed.
								AppContext.getInstance().getSaJurDTO().getKbPremealConfig().setPrintByPlugin(sbPrintSanDian.isChecked());
							}else{
								BinGoToast.showToast(KouBeiOrderSetting.this, result.getMsg(),0);
								// On success the shared config takes the value the user chose.
								AppContext.getInstance().getSaJurDTO().getKbPremealConfig().setPrintByPlugin(sbPrintSanDian.isChecked());
							}
						}
					}
					@Override
					public void getDataError(Throwable error, String strFlag) {
						// A request error also reverts the switch and then syncs the shared config
						// to that restored value.
						sbPrintSanDian.setCheckedNoEvent(!sbPrintSanDian.isChecked());
						AppContext.getInstance().getSaJurDTO().getKbPremealConfig().setPrintByPlugin(sbPrintSanDian.isChecked());
					}
				}, "");
			}
		});
	}
	/**
	 * Works the same way as initPrintSanDian, but for scan verification, and stores the result
	 * through setKbIsScanVerify.
	 */
	private void initHexiao(boolean bbb) {
		sbHexiao.setCheckedImmediatelyNoEvent(bbb);
		sbHexiao.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				new ServerFactory().getServer().SetKbIsScanVerify(KouBeiOrderSetting.this, isChecked, new GetDataListener() {
					@Override
					public void getData(Object object, String strFlag) {
						if (object != null && object instanceof HttpsDataResult) {
							HttpsDataResult result = (HttpsDataResult) object;
							if(result.getCode()!=200){
								sbHexiao.setCheckedNoEvent(!sbHexiao.isChecked());
								// As with printing, the revert comes before the sync, so the
								// shared config matches what the switch shows.
								AppContext.getInstance().getSaJurDTO().getKbPremealConfig().setKbIsScanVerify(sbHexiao.isChecked());
							}else{
								BinGoToast.showToast(KouBeiOrderSetting.this, result.getMsg(),0);
								AppContext.getInstance().getSaJurDTO().getKbPremealConfig().setKbIsScanVerify(sbHexiao.isChecked());
							}
						}
					}
					@Override
					public void getDataError(Throwable error, String strFlag) {
						sbHexiao.setCheckedNoEvent(!sbHexiao.isChecked());
						AppContext.getInstance().getSaJurDTO().getKbPremealConfig().setKbIsScanVerify(sbHexiao.isChecked());
					}
				}, "");
			}
		});
	}
	
}
