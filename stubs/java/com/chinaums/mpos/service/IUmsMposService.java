// Stand-in for the UMS mPOS service AIDL (not served by Maven Central): the card terminal's request interface, local binders only.
package com.chinaums.mpos.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IUmsMposService extends IInterface {

    int umspay(Bundle args, IUmsMposResultListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IUmsMposService {
        private static final String DESCRIPTOR = "com.chinaums.mpos.service.IUmsMposService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUmsMposService asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IUmsMposService ? (IUmsMposService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
