/*
 * Printer settings screen with four controls: an auto-print switch saved on the server, a sold-out
 * auto-print switch saved locally, the copy count, and a list of printer connections.
 * initPrinterType builds the printer list from the current Bluetooth and POS state. Tapping an
 * entry opens the matching connect screen with request 200. Its return calls setPrinter, which
 * marks the entry that matches AppContext.PrinterConentType. The auto-print switch changes at once
 * and is sent through SetAutoPrint; getData or getDataError flip it back when the server does not
 * confirm.
 */
package com.welbelix.shopass.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.PrinterTypeAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.model.BTModel;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.PrinterType;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.print.LianDiPosContorUntil;
import com.welbelix.shopass.print.WorkService;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.HeightListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.printset_layout)
public class PrintSetActivity extends ModelActivity implements
		CompoundButton.OnCheckedChangeListener, BaseFinal.GetDataListener {
	@ViewById
	SwitchButton sbPrint, sbSellOut;
	@ViewById
	TextView tvPrntTimes;
	@ViewById
	HeightListView listView;
	@Bean
	PrinterTypeAdapter adapter;
	private List<PrinterType> lists;

	private BTModel chooseBt;

	@AfterViews
	void init() {
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		bluetoothAdapter.enable();
		setTitle("打印设置");
		tvPrntTimes.setText(new DbConfig().getPrintTime(this) + "份");
		sbPrint.setOnCheckedChangeListener(this);
		sbSellOut.setOnCheckedChangeListener(this);
		// setCheckedNoEvent sets the initial states without firing onCheckedChanged, so opening
		// the screen sends no SetAutoPrint request.
		sbPrint.setCheckedNoEvent(AppContext.getInstance().getSaJurDTO()
				.getAccountJurConfig().isAutoPrint());
		sbSellOut
				.setCheckedNoEvent(new DbConfig().isAutoPrintSellOut(this));
		listView.setAdapter(adapter);
		initPrinterType();
	}

	private void initPrinterType() {
		// Builds two or four entries. Bluetooth (type 0) is always at index 0, types 1 and 2
		// appear only when a bill MID is set, and type 3 is always last. The size check in
		// listView and the index 0 used in setPrinter rely on this order.
		lists = new ArrayList<PrinterType>();
		PrinterType bule = new PrinterType();
		bule.setPrinterName("蓝牙打印机");
		// Bluetooth counts as connected only while the work thread exists and reports a
		// connection; the stored device name is then shown.
		if (WorkService.workThread != null
				&& WorkService.workThread.isConnected()) {
			bule.setContentText(new DbConfig().getBluetoothName(this));
			bule.setConnect(true);
		} else {
			bule.setContentText("");
		}
		bule.setPrinterType(0);
		lists.add(bule);
		if (AppContext.getInstance().getBillMID() != null
				&& !AppContext.getInstance().getBillMID().isEmpty()) {
			PrinterType pos = new PrinterType();
			pos.setPrinterType(1);
			pos.setPrinterName("易POS");
			if (AppContext.getInstance().PrinterConentType == 1) {
				pos.setContentText("已连接");
				pos.setConnect(true);
			}
			lists.add(pos);
			PrinterType zhineng = new PrinterType();
			zhineng.setPrinterType(2);
			zhineng.setPrinterName("智能POS");
			if (AppContext.getInstance().PrinterConentType == 2) {
				zhineng.setContentText("已连接");
				zhineng.setConnect(true);
			}
			lists.add(zhineng);
		}
		
		PrinterType lianDiPrint= new PrinterType();
		if(LianDiPosContorUntil.getInstance().isDeviceServiceLogined()){
			lianDiPrint.setContentText("已连接");
			lianDiPrint.setConnect(true);
		}
		lianDiPrint.setPrinterType(3);
		lianDiPrint.setPrinterName("联迪POS");
		lists.add(lianDiPrint);
		adapter.upData(lists);
	}

	private void serchBT() {
		// Cancelling before starting restarts discovery if a scan is already running. Nothing
		// happens when the adapter is missing or off.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null) {
			if (adapter.isEnabled()) {
				// 停止查找
				adapter.cancelDiscovery();
				adapter.startDiscovery();
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only sbPrint talks to the server. sbSellOut is stored in DbConfig and copied into
		// AppContext at once.
		if (buttonView == sbPrint) {
			if (isChecked) {
				ServerFactory serverFactory = new ServerFactory();
				serverFactory.getServer().SetAutoPrint(this, 1,
						getAppContext().getMemberUser().getRID(), this, "");
			} else {
				ServerFactory serverFactory = new ServerFactory();
				serverFactory.getServer().SetAutoPrint(this, 0,
						getAppContext().getMemberUser().getRID(), this, "");
			}

		}else if (buttonView == sbSellOut) {
			new DbConfig().setAutoPrintSellOut(this, isChecked);
			AppContext.getInstance().setAutoPrintSellOut(isChecked);
		}

	}

	@Override
	public void getData(Object data, String type) {
		// 成功
		if (data != null && data instanceof DataResult) {
			DataResult dataResult = (DataResult) data;
			if (dataResult.getFlag() == 1) {
				AppContext.getInstance().getSaJurDTO()
						.getAccountJurConfig()
						.setAutoPrint(sbPrint.isChecked());
			}
		} else {
			// Any other response undoes the toggle. The config gets the opposite of the switch's
			// state, and the switch is flipped back without firing onCheckedChanged again.
			AppContext.getInstance().getSaJurDTO().getAccountJurConfig()
					.setAutoPrint(!sbPrint.isChecked());
			sbPrint.setCheckedNoEvent(!sbPrint.isChecked());
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		AppContext.getInstance().getSaJurDTO().getAccountJurConfig()
				.setAutoPrint(!sbPrint.isChecked());
		sbPrint.setCheckedNoEvent(!sbPrint.isChecked());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Click
	// 点击打印份数
	void layoutPrintNum() {
		PrintSetTimesActivity_.intent(this).startForResult(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the copies screen, and -1 is RESULT_OK. A missing extra shows 1.
		if (requestCode == 1 && -1 == resultCode) {
			tvPrntTimes.setText(data.getIntExtra("times", 1) + "份");
		} else if (requestCode == 200) {
			setPrinter();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@ItemClick
	void listView(int pos) {
		int type = lists.get(pos).getPrinterType();
		switch (type) {
		case 0:
			// More than two entries means the POS types 1 and 2 are listed, so connecting
			// Bluetooth asks for confirmation first.
			if (lists.size() > 2) {
				new BaseDialog(this, new BaseDialog.BaseListener() {

					@Override
					public void onOkClick(int actionTag) {
						BluePrinterContentActivity_.intent(
								PrintSetActivity.this).startForResult(200);
					}

					@Override
					public void onCancelClick(int actionTag) {
					}
				}, "连接蓝牙打印机可能会影响到POS收款功能，确定连接吗?").show();
			} else {
				BluePrinterContentActivity_.intent(PrintSetActivity.this)
						.startForResult(200);
			}
			break;
		case 1:
			// Choosing a POS printer drops any live Bluetooth connection first. Types 1 and 2
			// share the bind screen and are told apart by POSTYPE.
			if (WorkService.workThread != null
					&& WorkService.workThread.isConnected()) {
				WorkService.workThread.disconnectBt();
			}
			// 易pos,智能pos都用一个界面
			PosBindActivity_.intent(PrintSetActivity.this)
					.POSTYPE(1).startForResult(200);
			break;
		case 2:
			if (WorkService.workThread != null
					&& WorkService.workThread.isConnected()) {
				WorkService.workThread.disconnectBt();
			}
			
			PosBindActivity_.intent(PrintSetActivity.this)
					.POSTYPE(2).startForResult(200);
			break;
		case 3:
			if (WorkService.workThread != null
					&& WorkService.workThread.isConnected()) {
				WorkService.workThread.disconnectBt();
			}
			
			// Binding is tried only when not yet logged in, and the state is checked again
			// afterwards. Only a logged-in device service is saved as type 3 in both DbConfig and
			// AppContext.
			if(!LianDiPosContorUntil.getInstance().isDeviceServiceLogined()){
				LianDiPosContorUntil.getInstance().bindDeviceService(this);
			}
			if(LianDiPosContorUntil.getInstance().isDeviceServiceLogined()){
				new DbConfig().setPrinterConentType(this, 3);
				BinGoToast.showRightToast(PrintSetActivity.this, "联迪POS打印机连接成功",0);
				AppContext.getInstance().PrinterConentType = 3;
				setPrinter();
			}else {
				BinGoToast.showToast(PrintSetActivity.this, "联迪POS打印机连接失败",0);
			}
			break;
		}
	}

	private void setPrinter() {
		// All marks are cleared first, so only the entry for the active type ends up connected.
		for (int i = 0; i < lists.size(); i++) {
			lists.get(i).setConnect(false);
		}
		switch (AppContext.getInstance().PrinterConentType) {
		// Type 0 marks index 0, which initPrinterType always fills with the Bluetooth entry, and
		// only if the work thread is still connected.
		case 0:
			if (WorkService.workThread != null
					&& WorkService.workThread.isConnected()) {
				lists.get(0).setConnect(true);
				lists.get(0).setContentText(
						new DbConfig().getBluetoothName(this));
			} else {
				lists.get(0).setConnect(false);
			}

			break;
		case 1:
		case 2:
		case 3:
			// Types 1 to 3 are matched by printer type rather than by index. With
			// PrinterConentType 3 and four entries, only index 3 is marked; with two entries, type
			// 3 sits at index 1.
			for (int i = 0; i <lists.size(); i++) {
				PrinterType printer=lists.get(i);
				printer.setConnect(false);
				if (printer.getPrinterType() == (AppContext.getInstance().PrinterConentType)) {
					printer.setContentText("已连接");
					printer.setConnect(true);
				}
				
			}
			break;
		default:
			break;
		}
		adapter.upData(lists);
	}
}
