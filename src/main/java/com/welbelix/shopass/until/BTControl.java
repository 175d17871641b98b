/*
 * Lists the Bluetooth devices already paired with the default adapter as BTModel entries with
 * address and name, and marks as chosen the one whose address equals the given address. With no
 * adapter or no paired device, the list is empty.
 */
package com.welbelix.shopass.until;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.welbelix.shopass.model.BTModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BTControl {
	public List<BTModel> getBoundedPrinters(String alreadContingAdr) {
		List<BTModel> btModels = new ArrayList<BTModel>();
		// 获取适配器
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		if (mBluetoothAdapter != null) {
			// 获得已经配对的设备列表
			Set<BluetoothDevice> pairedDevices = mBluetoothAdapter
					.getBondedDevices();

			// 判断是否存在配对
			if (pairedDevices.size() > 0) {
				for (BluetoothDevice device : pairedDevices) {
					BTModel btModel = new BTModel();
					btModel.setBTAdr(device.getAddress());
					btModel.setBTName(device.getName());
					// A null address marks nothing as chosen; the comparison is exact string
					// equality, so letter case must match.
					if(alreadContingAdr!=null && alreadContingAdr.equals(device.getAddress())){
						btModel.setIsChoose(true);
					}else{
						btModel.setIsChoose(false);
					}
					btModels.add(btModel);
				}
			}
		}
		return btModels;
	}
}
