/*
 * Process-wide holder for a binding to a mobile POS payment service and for the order and
 * authorization numbers of the transaction in progress. bindMpospService only starts an
 * asynchronous bind. mUmsMposService is set when the connection callback arrives and goes back to
 * null on disconnect, so callers must check it before each use. The ID fields are shared through
 * getInstance and have plain, unlocked getters and setters.
 */
package com.welbelix.shopass.pobusiness;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.chinaums.mpos.service.IUmsMposService;

public class PosServiceManager {
    public IUmsMposService mUmsMposService;
    private static PosServiceManager instance;
    private String orderID;// 订单ID
    private String preAuthFinOrderId;
    private String merOrderId;
    private String finMerOrderId;
    private String finAuthNo;
    private String authNo;

    public String getFinAuthNo() {
        return finAuthNo;
    }

    public void setFinAuthNo(String finAuthNo) {
        this.finAuthNo = finAuthNo;
    }

    public String getFinMerOrderId() {
        return finMerOrderId;
    }

    public void setFinMerOrderId(String finMerOrderId) {
        this.finMerOrderId = finMerOrderId;
    }

    public String getMerOrderId() {
        return merOrderId;
    }

    public void setMerOrderId(String merOrderId) {
        this.merOrderId = merOrderId;
    }

    public String getPreAuthFinOrderId() {
        return preAuthFinOrderId;
    }

    public void setPreAuthFinOrderId(String preAuthFinOrderId) {
        this.preAuthFinOrderId = preAuthFinOrderId;
    }

    public String getAuthNo() {
        return authNo;
    }

    public void setAuthNo(String authNo) {
        this.authNo = authNo;
    }

    /**
     * Bind and unbind share this one connection object, since Android's unbindService must get the
     * same instance that was bound.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mUmsMposService = IUmsMposService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mUmsMposService = null;
        }
    };

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized PosServiceManager getInstance() {
        if (instance == null) {
            instance = new PosServiceManager();
        }
        return instance;
    }

    public void setOrderID(String id){
        this.orderID=id;
    }

    public String getOrderId(){
        // Reads the field through the static instance, which is this object whenever it was
        // obtained from getInstance.
        return this.instance.orderID;
    }


    // 绑定手机pos服务
    public void bindMpospService(Context context) {
        // 通过服务名指定要连接的手机pos服务
        Intent intent = new Intent();
        // 绑定服务
        String packageName = "com.chinaums.mpos";
        context.getSharedPreferences(
                "deviceType", Context.MODE_PRIVATE);
        int mPosType = 2;

        // With mPosType at 2, this picks com.chinaums.mposplugin. A value of 1 would pick the pad
        // plugin, and any other value the base mpos package.
        switch (mPosType) {
            case 1:
                packageName = "com.chinaums.mpospluginpad";
                break;
            case 2:
                packageName = "com.chinaums.mposplugin";
                break;
            default:
                packageName = "com.chinaums.mpos";
                break;
        }
        // All three packages use the same service class name; only the package changes.
        intent.setClassName(packageName, "com.chinaums.mpos.service.MposService");
        // BIND_AUTO_CREATE starts the service if it is not running. The call returns at once, and
        // the proxy appears later in onServiceConnected.
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }


    // 解绑手机pos服务
    public void unbindMposService(Context context) {
        // Android throws IllegalArgumentException if this connection is not currently bound, for
        // example on a second unbind or an unbind with no earlier bind.
        context.unbindService(mConnection);
    }
}
