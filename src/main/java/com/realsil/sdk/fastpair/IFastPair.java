/*
 * Declares the one remote call showConnectedNotification together with its service-side Stub. A
 * service subclasses Stub, implements the method and hands the Stub out as its binder. Binder then
 * calls onTransact for each incoming call, which checks the transaction code and interface token,
 * runs the method and writes an empty success reply.
 */
package com.realsil.sdk.fastpair;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of FastPairService, written out as the aidl tool would generate it for
 * {@code interface IFastPair { void showConnectedNotification(); }} (the build has no aidl step).
 */
public interface IFastPair extends IInterface {

    void showConnectedNotification() throws RemoteException;

    abstract class Stub extends Binder implements IFastPair {
        private static final String DESCRIPTOR = "com.realsil.sdk.fastpair.IFastPair";
        /**
         * The first user transaction code. The calling side must send this same code to reach
         * showConnectedNotification.
         */
        static final int TRANSACTION_showConnectedNotification = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the interface query with the descriptor, so a client can confirm which
            // interface this binder implements.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_showConnectedNotification) {
                // Throws SecurityException if the caller wrote a different interface token into
                // the parcel.
                data.enforceInterface(DESCRIPTOR);
                showConnectedNotification();
                reply.writeNoException();
                return true;
            }
            // Any other code goes to Binder's default handling, which returns false for codes it
            // does not know.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
