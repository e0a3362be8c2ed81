/*
 * Binder interface for handing response body bytes to a handler, possibly in another process, and
 * asking whether it is done. Stub.asInterface returns the local handler registered under the
 * descriptor when the binder lives in this process, and otherwise wraps the binder in a Proxy.
 * Proxy marshals each call into a Parcel and sends it with transaction code 1 for processBody and
 * 2 for isComplete.
 */
package netchannel.listener.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Body callback to deal with response body
 */
public interface BodyHandler extends IInterface{
    /**
     * Passes the response body to the handler and returns its int result.
     */
    public int processBody(byte[] data) throws RemoteException;

    /**
     * check whether the process is complete
     */
    public boolean isComplete() throws RemoteException;

    public abstract class Stub extends Binder implements BodyHandler {

        public static BodyHandler asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("anetwork.channel.aidl.ParcelableBodyHandler");
            if (iInterface != null && iInterface instanceof BodyHandler) {
                return (BodyHandler) iInterface;
            }
            return new Proxy(binder);
        }
        public static class Proxy implements BodyHandler {
            public IBinder remote;
            public Proxy(IBinder binder) {
                remote = binder;
            }
            @Override
            public int processBody(byte[] data) throws RemoteException {
                int nLen = 0;
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken("anetwork.channel.aidl.ParcelableBodyHandler");
                    dataParcel.writeByteArray(data);
                    // Flags 0 makes the call wait for the reply, which holds an exception header,
                    // then the int result, then the body bytes.
                    remote.transact(1,
                            dataParcel, replyParcel, 0);
                    replyParcel.readException();
                    nLen = replyParcel.readInt();
                    // Copies the returned bytes back into the caller's array, so any change the
                    // handler made to the body is visible after the call.
                    replyParcel.readByteArray(data);
                } finally {
                    // Released in finally so both pooled parcels go back even when transact or
                    // readException throws.
                    replyParcel.recycle();
                    dataParcel.recycle();
                }
                return nLen;
            }
            @Override
            public boolean isComplete() throws RemoteException {
                boolean _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("anetwork.channel.aidl.ParcelableBodyHandler");
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as complete.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

    }
}
