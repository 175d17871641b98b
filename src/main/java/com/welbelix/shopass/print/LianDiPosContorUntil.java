package com.welbelix.shopass.print;

import android.content.Context;
import android.util.Log;

import com.landicorp.android.eptapi.DeviceService;

/**
 * Holds the login to the LianDi (Landi) POS device service, which LianDiPrinter needs before it
 * can print.
 */
public class LianDiPosContorUntil {

    private static LianDiPosContorUntil instance;
    private boolean isDeviceServiceLogined = false;

    public static synchronized LianDiPosContorUntil getInstance() {
        if (instance == null) {
            instance = new LianDiPosContorUntil();
        }
        return instance;
    }

    /**
     * Logs in to the device service; on success isDeviceServiceLogined() turns true. A failed
     * login (occupied service, no device) is logged and leaves it false.
     */
    public void bindDeviceService(Context context) {
        try {
            isDeviceServiceLogined = false;
            DeviceService.login(context);
            isDeviceServiceLogined = true;
        } catch (Exception e) {
            Log.e("LianDiPos", "device service login failed", e);
        }
    }

    public boolean isDeviceServiceLogined() {
        return isDeviceServiceLogined;
    }
}
