package app.net.dispatch;

import android.os.Build;
import android.os.RemoteException;

import anet.channel.util.ErrorConstant;

import anetwork.channel.NetworkEvent;
import anetwork.channel.aidl.Connection;
import anetwork.channel.aidl.ParcelableFuture;
import anetwork.channel.aidl.ParcelableInputStream;
import anetwork.channel.statist.StatisticData;

import app.net.repeater.RequestConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import netchannel.listener.EventCallback;
import netchannel.listener.HeadersCallback;
import netchannel.listener.ResponseCallback;

/**
 * The connection returned by UnifiedNetworkDelegate.getConnection: it listens to the request and
 * lets a caller block on the status, headers and body stream, each getter waiting at most the
 * request's total timeout plus one second.
 */
public class AsyncResult extends Connection.Stub implements ResponseCallback, EventCallback, HeadersCallback {
    private BodyBuffer inputStream;
    private int statusCode;
    private String desc;
    private Map<String, List<String>> header;
    private StatisticData statisticData;
    /**
     * statusLatch opens on headers or finish, streamLatch on the body stream or finish, so no
     * getter waits past the finish event.
     */
    private final CountDownLatch statusLatch = new CountDownLatch(1);
    private final CountDownLatch streamLatch = new CountDownLatch(1);
    private ParcelableFuture requestHandle;
    private final RequestConfig config;

    public AsyncResult(RequestConfig config) {
        this.config = config;
    }

    @Override
    public String getDesc() throws RemoteException {
        waitCountDownLatch(statusLatch);
        return desc;
    }

    @Override
    public StatisticData getStatisticData() {
        // Does not wait: null until onResult has run.
        return statisticData;
    }

    @Override
    public ParcelableInputStream getInputStream() throws RemoteException {
        waitCountDownLatch(streamLatch);
        return inputStream;
    }

    @Override
    public int getStatusCode() throws RemoteException {
        waitCountDownLatch(statusLatch);
        return statusCode;
    }

    @Override
    public Map getConnHeadFields() throws RemoteException {
        waitCountDownLatch(statusLatch);
        return header;
    }

    @Override
    public void cancel() throws RemoteException {
        // Does nothing before setRequestHandle has been called.
        if (requestHandle != null) {
            requestHandle.cancel(true);
        }
    }

    public void setRequestHandle(ParcelableFuture requestHandle) {
        this.requestHandle = requestHandle;
    }

    @Override
    public void onResult(NetworkEvent.FinishEvent response, Object context) {
        statusCode = response.getHttpCode();
        // Without a description from the event, the SDK's message for the code is used.
        desc = response.getDesc() != null ? response.getDesc() : ErrorConstant.getErrMsg(statusCode);
        statisticData = response.getStatisticData();
        if (inputStream != null) {
            inputStream.writeEnd();
        }
        // Both latches open on finish, so waiting getters return even if no headers or stream
        // arrived; the stream and headers may then be null.
        streamLatch.countDown();
        statusLatch.countDown();
    }

    @Override
    public boolean onHeadersReceived(int statusCode, Map<String, List<String>> headers, Object context) {
        this.statusCode = statusCode;
        this.desc = ErrorConstant.getErrMsg(statusCode);
        this.header = headers;
        statusLatch.countDown();
        return false;
    }

    @Override
    public void onEvent(ParcelableInputStream inputStream, Object context) {
        // The stream must be a BodyBuffer; any other type throws ClassCastException here.
        this.inputStream = (BodyBuffer) inputStream;
        streamLatch.countDown();
    }

    private void waitCountDownLatch(CountDownLatch latch) throws RemoteException {
        try {
            // Example: a total timeout of 20000 ms waits up to 21000 ms; on timeout the request is
            // cancelled before the exception is thrown.
            if (!latch.await(config.getTotalTimeout() + 1000, TimeUnit.MILLISECONDS)) {
                if (requestHandle != null) {
                    requestHandle.cancel(true);
                }
                throw buildRemoteException("wait time out");
            }
        } catch (InterruptedException e) {
            throw buildRemoteException("thread interrupt");
        }
    }

    private RemoteException buildRemoteException(String message) {
        // RemoteException(String) exists from API 15 on; older devices get the exception without a
        // message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return new RemoteException(message);
        }
        return new RemoteException();
    }
}
