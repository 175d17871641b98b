/*
 * Lets the user pick a Bluetooth printer, connect to it and save it as the default printer. init
 * turns the adapter on, registers for EventBus and the Bluetooth broadcasts, then fills searchBTs
 * with bonded printers and starts a scan whose ACTION_FOUND results are appended. Tapping a row
 * either starts WorkService with the chosen address or asks its running workThread to connect.
 * WorkService reports the outcome to the static MHandler, which reposts it on EventBus as a
 * Boolean. onEvent then updates the saved settings, toasts and the checked row, and on success
 * returns RESULT_OK and finishes.
 */
package com.welbelix.shopass.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.BTAdapter;
import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.model.BTModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.print.WorkService;
import com.welbelix.shopass.until.BTControl;
import com.welbelix.shopass.until.BinGoToast;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.buleprinter_layot)
public class BluePrinterContentActivity extends ModelActivity {

	@ViewById
	ListView listview;
	@Bean
	BTAdapter adapter;

	BTControl btControl;
	private List<BTModel> btModels;
	/**
	 * Set on every row tap and read later in onEvent, so a connection result is always applied to
	 * the most recently tapped device.
	 */
	private BTModel chooseBt;// 选择的蓝牙
	/**
	 * Backs the adapter and is indexed by the clicked position, so rows and this list must stay in
	 * the same order; the receiver appends to it and initBt replaces it.
	 */
	private List<BTModel> searchBTs;
	private BroadcastReceiver broadcastReceiver = null;
	private IntentFilter intentFilter = null;
	/**
	 * Stays empty unless the work thread reports a live connection; it is passed to
	 * getBoundedPrinters when the list is built.
	 */
	private String alreadConetingAdr = "";// 已经打印机地址
	private boolean isinitBront = false;
	/**
	 * Set when the tapped address equals the saved, currently connected one, so the next false
	 * result is reported as a disconnect instead of a failure; onEvent clears it.
	 */
	private boolean IsLostConnet = false;// 是否为断开连接操作
	/**
	 * Static, so onDestroy removes it from WorkService and nulls it; otherwise WorkService would
	 * keep posting to a handler of a finished screen.
	 */
	private static Handler mHandler = null;
	@AfterViews
	void init() {
		BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
		// enable() returns before the radio is on; when it comes on later, the
		// ACTION_STATE_CHANGED branch runs initBt again.
		blueadapter.enable(); 
		setTitle("连接蓝牙");
		EventBus.getDefault().register(this);
		btControl = new BTControl();
		listview.setAdapter(adapter);
		// The receiver is registered before openBule starts discovery, so the started and found
		// broadcasts of that scan reach it.
		initBroadcast();
		openBule();
		mHandler = new MHandler();
		WorkService.addHandler(mHandler);
	}
	
	private void initBt() {
		// 判断是否有已经连接的蓝牙
		if (WorkService.workThread != null
				&& WorkService.workThread.isConnected()) {
			alreadConetingAdr = new DbConfig().getBluetoothAdr(this);
		} else {
			alreadConetingAdr = "";
		}

		// searchBTs is reassigned to the returned list, so devices found by an earlier scan are
		// dropped on every rebuild.
		searchBTs = btControl.getBoundedPrinters(alreadConetingAdr);
		adapter.upData(searchBTs);
		// 开始搜索
		serchBT();
	}
	/**
	 * 开始搜索
	 */
	private void serchBT() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null) {// 判断是否有蓝牙设备
			if (adapter.isEnabled()) {// 蓝牙是否开启状态
				// Cancelling first restarts a scan that is already running; if the adapter is
				// still off nothing is started and the STATE_ON broadcast retries.
				adapter.cancelDiscovery();
				adapter.startDiscovery();// 开始搜索
			}
		}
	}
	@ItemClick
	void listview(int pos) {

		showLoadingProgressDialog();
		chooseBt = searchBTs.get(pos);
		String address = chooseBt.getBTAdr();
		// With no work thread yet, the service is started with the address as an extra and does
		// the connecting itself.
		if (WorkService.workThread == null) {
			Intent BTServer = new Intent(this, WorkService.class);
			BTServer.putExtra("address", address);
			startService(BTServer);
		} else {
			// Tapping the printer that is already connected only sets the flag; connectBt below is
			// still called with that address.
			if (WorkService.workThread != null
					&& WorkService.workThread.isConnected()) {
				String alreadadr = new DbConfig().getBluetoothAdr(this);
				if (!alreadadr.isEmpty()) {
					// 已经有连接
					if (alreadadr.equals(address)) {
						// 断开该连接
						IsLostConnet = true;
					}
				}
			}
			WorkService.workThread.connectBt(address);
		}

	}

	private void closeBlue() {
		dismissProgressDialog();
		if (WorkService.workThread != null
				&& WorkService.workThread.isConnected()) {
			WorkService.workThread.disconnectBt();
		}
		unconnetBule();
	}


	private void openBule() {
		initBt();
		if (!isinitBront) {
			// 开启蓝牙相关
			isinitBront = true;
		}

	}

	private void unconnetBule() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistered in the reverse order of init: handler, receiver, EventBus.
		WorkService.delHandler(mHandler);
		mHandler = null;
		uninitBroadcast();
		EventBus.getDefault().unregister(this);
	}

	private void initBroadcast() {
		broadcastReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// 获得已经搜索到的蓝牙设备
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				if (BluetoothDevice.ACTION_FOUND.equals(action)) {
					if (device != null) {
						String address = device.getAddress();
						String name = device.getName();
						// Only DEVICE_TYPE_CLASSIC devices are listed; LE and dual-mode results
						// are skipped.
						if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
							// A missing name, or a name equal to the MAC address, is shown as
							// "BT".
							if (name == null)
								name = "BT";
							else if (name.equals(address))
								name = "BT";
							// Duplicates are detected by address; return leaves onReceive, so a
							// device already in the list is never added twice.
							for (BTModel m : searchBTs) {
								if (address.equals(m.getBTAdr()))
									return;
							}
							BTModel b = new BTModel();
							b.setBTAdr(address);
							b.setBTName(name);
							searchBTs.add(b);
							adapter.upData(searchBTs);
						}
					}
				} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED
						.equals(action)) {
					// 开始扫描
					showLoadingProgressDialog();
				} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
						.equals(action)) {
					dismissProgressDialog();
				} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
					// Any state change other than STATE_ON is ignored.
					if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
							BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
						initBt();
					}
				}

			}
		};

		intentFilter = new IntentFilter();

		intentFilter.addAction(BluetoothDevice.ACTION_FOUND);// 用BroadcastReceiver来取得搜索结果
		intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(broadcastReceiver, intentFilter);
	}

	private void uninitBroadcast() {
		if (broadcastReceiver != null)
			unregisterReceiver(broadcastReceiver);
	}

	@SuppressLint("HandlerLeak")
	class MHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			int what = msg.what;

			switch (what) {
			case WorkService.MSG_CONNECTBTRESULT:// 连接蓝牙结果
				int result = msg.arg1;
				// arg1 == 1 means connected; any other value is treated as a failure.
				if (result == 1) {
					EventBus.getDefault().post(new Boolean(true));
				} else {
					EventBus.getDefault().post(new Boolean(false));
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * EventBus delivers every Boolean posted on the default bus here while this activity is
	 * registered, including the ones from MHandler.
	 */
	public void onEvent(Boolean e) {
		dismissProgressDialog();
		if (e) {
			BinGoToast.showRightToast(this, "连接蓝牙成功", 0);
			new DbConfig().setBluetoothAdr(this, chooseBt.getBTAdr());
			new DbConfig().setBluetoothName(this, chooseBt.getBTName());
			// 默认打印消费小票
			new DbConfig().setPrinterConentType(this, 0);
			setChoose(chooseBt, true);
			setResult(RESULT_OK);
			finish();
		} else {
			if (IsLostConnet) {
				IsLostConnet = false;
				BinGoToast.showToast(this, "断开连接成功", 0);
				setChoose(chooseBt, false);
			} else {
				BinGoToast.showToast(this, "连接蓝牙失败", 0);
				setChoose(chooseBt, false);
			}

		}
	}
	/**
	 * Clears the checked flag on every row, then sets only b, so at most one row shows as chosen.
	 */
	private void setChoose(BTModel b,boolean isConneting){
		for(int i=0;i<searchBTs.size();i++){
			searchBTs.get(i).setIsChoose(false);
		}
		b.setIsChoose(isConneting);
		adapter.upData(searchBTs);
	}
}
