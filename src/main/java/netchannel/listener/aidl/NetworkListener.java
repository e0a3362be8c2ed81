/*
 * Cross-process callback channel for a network request, carrying progress, finish, response
 * headers, the body stream and a state byte. Proxy is the sending side: it writes the interface
 * token, then the arguments, into a pooled Parcel and calls transact with a code from 1 to 5.
 * Stub.onTransact on the receiving side checks the token, reads the arguments in the same order,
 * calls the matching abstract method and then writes the reply. Optional parcelable arguments
 * travel behind an int marker, 1 for present and 0 for null, which both sides must keep in step.
 */
package netchannel.listener.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableInputStream;
import anetwork.channel.aidl.ParcelableHeader;

public interface NetworkListener extends IInterface{
    public void onFinish(DefaultFinishEvent finishEvent) throws RemoteException;

    public void onProgress(DefaultProgressEvent progressEvent) throws RemoteException;

    public boolean onHeaderReceived(int statusCode, ParcelableHeader parcelableHeaders) throws RemoteException;

    public void onInputStreamReceived(ParcelableInputStream inputStream) throws RemoteException;

    public byte getState() throws RemoteException;

    /**
     * Concrete listeners extend Stub and implement the five callbacks; the Stub itself is the
     * Binder handed to the other process.
     */
    public abstract class Stub extends Binder implements NetworkListener {
        public Stub() {
             // Registering this object under the descriptor lets asInterface, when given this same
             // binder in-process, return it directly instead of wrapping it in a Proxy.
             this.attachInterface(this,"anetwork.channel.aidl.ParcelableNetworkListener");
        };
        public static NetworkListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so calls skip
            // marshalling; otherwise a Proxy forwards them.
            IInterface iInterface = binder.queryLocalInterface("anetwork.channel.aidl.ParcelableNetworkListener");
            if (iInterface != null && iInterface instanceof NetworkListener) {
                return (NetworkListener) iInterface;
            }
            return new Proxy(binder);
        }

        public static class Proxy implements NetworkListener {
            public IBinder remote;

            /**
             * Holds the remote binder; every call goes through its transact.
             */
            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public void onProgress(DefaultProgressEvent progressEvent) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    // Marker 1 then the event's own fields, or only 0 when the event is null.
                    if (progressEvent != null) {
                        parcel.writeInt(1);
                        progressEvent.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Flags 0 makes this a blocking call that returns after the remote onProgress
                    // finishes and the reply is written.
                    this.remote.transact(1, parcel, reply, 0);
                    // Rethrows any exception the remote side recorded in the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onInputStreamReceived(ParcelableInputStream inputStream) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    // A null stream is sent as a null binder. The receiving side then passes it
                    // to asInterface, which returns null.
                    _data.writeStrongBinder(inputStream != null ? inputStream.asBinder() : null);
                    // Code 4 pairs with case 4, which turns the binder back into a stream.
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFinish(DefaultFinishEvent finishEvent) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    if (finishEvent != null) {
                        parcel.writeInt(1);
                        finishEvent.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Code 2 reaches case 2 of onTransact, which rebuilds the event through
                    // DefaultFinishEvent.CREATOR.
                    this.remote.transact(2, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean onHeaderReceived(int statusCode, ParcelableHeader parcelableHeaders) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    // The status code is written before the header marker, matching the read order
                    // in case 3.
                    _data.writeInt(statusCode);
                    if (parcelableHeaders != null) {
                        _data.writeInt(1);
                        parcelableHeaders.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // The listener's boolean comes back as an int, 1 for true and 0 for false,
                    // written by case 3.
                    _result= _reply.readInt() != 0;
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

            @Override
            public byte getState() throws RemoteException {
                byte result = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    // Code 5 carries no arguments; the reply holds the exception header followed
                    // by one byte.
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readByte();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    // Throws SecurityException if the caller's token differs, before any argument
                    // is read.
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    DefaultProgressEvent progressEvent;
                    // A leading int flags whether the event follows: 0 means null, anything else
                    // means a parcelled event. This mirrors the 1/0 marker written by Proxy.
                    if (0 != data.readInt()) {
                        progressEvent = DefaultProgressEvent.CREATOR.createFromParcel(data);
                    } else {
                        progressEvent = null;
                    }
                    this.onProgress(progressEvent);
                    // The no-exception header must precede any result so the proxy's readException
                    // succeeds before it reads the value.
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    DefaultFinishEvent finishEvent;
                    // Same 1/0 marker as case 1; a 0 passes null to onFinish.
                    if (0 != data.readInt()) {
                        finishEvent = DefaultFinishEvent.CREATOR.createFromParcel(data);
                    } else {
                        finishEvent = null;
                    }
                    this.onFinish(finishEvent);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    // Starts false but is overwritten by the listener's answer before being
                    // written.
                    boolean _result = false;
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    int statusCode = data.readInt();
                    ParcelableHeader parcelableHeaders;
                    if (0 != data.readInt()) {
                        // Builds the headers with the CREATOR on ParcelableHeader,
                        // and only when the null marker is nonzero.
                        parcelableHeaders = ParcelableHeader.CREATOR.createFromParcel(data);
                    } else {
                        parcelableHeaders = null;
                    }
                    _result = this.onHeaderReceived(statusCode, parcelableHeaders);
                    reply.writeNoException();
                    // Example: a listener returning true for status 200 sends 1, which the proxy
                    // turns back into true.
                    reply.writeInt(_result ? 1:0 );
                    return true;
                }
                case 4: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    // Turns the received binder into a ParcelableInputStream. This is a local object
                    // when one exists in this process, otherwise a proxy or null.
                    this.onInputStreamReceived(ParcelableInputStream.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    // The state byte comes from the local implementation and is written after the
                    // no-exception header, as getState in Proxy expects.
                    byte result = this.getState();
                    reply.writeNoException();
                    reply.writeByte(result);
                    return true;
                }
                // interface descriptor query
                case INTERFACE_TRANSACTION: {
                    // Answers the descriptor query with the interface name and no exception
                    // header.
                    reply.writeString("anetwork.channel.aidl.ParcelableNetworkListener");
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling, which returns false for codes it does
            // not recognise.
            return super.onTransact(code, data, reply, flags);
        }
        /**
         * Returns itself because the Stub is the Binder; Proxy instead returns the remote binder
         * it wraps.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
