// Stand-in for the UMS mPOS result listener AIDL (not served by Maven Central): receives the card terminal's result bundle.
package com.chinaums.mpos.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IUmsMposResultListener extends IInterface {

    void umsServiceResult(Bundle result) throws RemoteException;

    abstract class Stub extends Binder implements IUmsMposResultListener {
        private static final String DESCRIPTOR = "com.chinaums.mpos.service.IUmsMposResultListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Unlike AIDL-generated code, a remote binder gives null here rather than a proxy, and no
         * onTransact is overridden.
         */
        public static IUmsMposResultListener asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IUmsMposResultListener ? (IUmsMposResultListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
