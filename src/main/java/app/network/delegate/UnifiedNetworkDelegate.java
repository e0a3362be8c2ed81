/*
 * Serves the remote network interface by turning each ParcelableRequest into a RequestConfig and
 * starting a UnifiedRequestTask whose Repeater forwards events to a listener. getConnection
 * returns an AsyncResult fed by a listener wrapper, the async calls return a future around the
 * started task, and syncSend builds on getConnection by draining its stream. Failures while
 * building a request are rethrown as RemoteException for callers across the binder.
 */
package app.network.delegate;

import anetwork.channel.aidl.Connection;
import anetwork.channel.aidl.ParcelableInputStream;
import anetwork.channel.aidl.ParcelableNetworkListener;
import netchannel.listener.aidl.NetworkListener;
import anetwork.channel.aidl.RemoteNetwork;
import anetwork.channel.aidl.ParcelableFuture;
import app.net.dispatch.AsyncResult;
import app.net.dispatch.ParcelableListenerWrapper;
import anetwork.channel.aidl.adapter.ParcelableFutureResponse;
import app.net.repeater.Repeater;
import app.net.repeater.RequestConfig;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import anet.channel.bytes.ByteArray;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;
import anet.channel.util.StringUtils;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableRequest;
import anetwork.channel.http.NetworkSdkSetting;

import java.io.ByteArrayOutputStream;

public class UnifiedNetworkDelegate extends RemoteNetwork.Stub {
    /**
     * Passed as downgradeType to both RequestConfig constructions; 1 is nonzero, so sequence
     * numbers get the DGRD tag.
     */
    public int mode = 1;

    public final ParcelableFuture createHandle(RequestConfig requestConfig, NetworkListener networkListener) throws RemoteException {
        // The Repeater pairs the listener with the config, and start() launches the task before
        // its result is wrapped in the future.
        return new ParcelableFutureResponse(new UnifiedRequestTask(requestConfig, new Repeater(networkListener, requestConfig)).start());
    }

    public UnifiedNetworkDelegate(Context context) {
        // Initialises the SDK settings with the given context before any request is created.
        NetworkSdkSetting.init(context);
    }

    @Override
    public Connection getConnection(ParcelableRequest parcelableRequest) throws RemoteException {
        try {
            // Only getConnection allows retry; asyncSendWithListener passes false.
            RequestConfig requestConfig = new RequestConfig(parcelableRequest, this.mode, true);
            AsyncResult asyncResult = new AsyncResult(requestConfig);
            // The AsyncResult receives the task's events through the wrapper and is itself
            // returned as the Connection.
            asyncResult.setRequestHandle(createHandle(requestConfig, new ParcelableListenerWrapper(asyncResult, null, null)));
            return asyncResult;
        } catch (Exception e) {
            ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", parcelableRequest.seqNo, e);
            throw new RemoteException(e.getMessage());
        }
    }

    public ParcelableFuture asyncSendWithListener(ParcelableRequest parcelableRequest, NetworkListener networkListener) throws RemoteException {
        try {
            return createHandle(new RequestConfig(parcelableRequest, this.mode, false), networkListener);
        } catch (Exception e) {
            ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", parcelableRequest.seqNo, e);
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public ParcelableFuture asyncSend(ParcelableRequest parcelableRequest, ParcelableNetworkListener parcelableNetworkListener) throws RemoteException {
        // Re-wraps the parcelable listener's binder as a NetworkListener, so this path also runs
        // without retry.
        return asyncSendWithListener(parcelableRequest, NetworkListener.Stub.asInterface(parcelableNetworkListener.asBinder()));
    }

    @Override
    public NetworkResponse syncSend(ParcelableRequest parcelableRequest) throws RemoteException {
        return sendSyncRequest(parcelableRequest);
    }

    public final NetworkResponse sendSyncRequest(ParcelableRequest parcelableRequest) {
        NetworkResponse networkResponse = new NetworkResponse();
        try {
            // The synchronous path reuses getConnection and blocks on reading the stream until it
            // returns -1.
            AsyncResult asyncResult = (AsyncResult) getConnection(parcelableRequest);
            ParcelableInputStream stream = asyncResult.getInputStream();
            if (stream != null) {
                // Presizes the output from the stream length when positive, else 1024 bytes; each
                // read copies up to 2048 bytes.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(stream.length() > 0 ? stream.length() : 1024);
                ByteArray buffer = ByteArray.create(2048);
                while (true) {
                    int count = stream.read(buffer.getBuffer());
                    if (count == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer.getBuffer(), 0, count);
                }
                networkResponse.setBytedata(byteArrayOutputStream.toByteArray());
            }
            int statusCode = asyncResult.getStatusCode();
            // A negative status code marks a failure, so any body read is discarded and headers
            // are not copied.
            if (statusCode < 0) {
                networkResponse.setBytedata(null);
            } else {
                networkResponse.setConnHeadFields(asyncResult.getConnHeadFields());
            }
            networkResponse.setStatusCode(statusCode);
            networkResponse.setStatisticData(asyncResult.getStatisticData());
        } catch (RemoteException e) {
            networkResponse.setStatusCode(ErrorConstant.ERROR_REMOTE_CALL_FAIL);
            String message = e.getMessage();
            if (!TextUtils.isEmpty(message)) {
                networkResponse.setDesc(StringUtils.concatString(networkResponse.getDesc(), "|", message));
            }
        } catch (Exception e) {
            networkResponse.setStatusCode(ErrorConstant.ERROR_REQUEST_FAIL);
        }
        return networkResponse;
    }
}
