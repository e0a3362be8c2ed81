/*
 * Receives one request's callbacks (response code, data chunks, finish) and relays each to a
 * remote NetworkListener as a task. dispatch runs the task inline when the request config allows
 * retry; otherwise it passes the task to anetwork.channel.entity.a.a keyed by the request id's
 * hash code, or this object's hash code when no id is set. The constructor asks the listener for
 * its state and enables input-stream mode when bit 8 is set, which RepeaterTask reads to choose
 * between progress events and a shared BodyBuffer. After onFinish the listener is dropped, so
 * later callbacks are not relayed.
 */
package app.net.repeater;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;
import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.interceptor.Callback;

import app.net.dispatch.BodyBuffer;

import java.util.List;
import java.util.Map;

import netchannel.listener.aidl.NetworkListener;

public class Repeater implements Callback {
    public NetworkListener listener;
    public String requestId;

    /**
     * Created lazily by the first RepeaterTask in input-stream mode and reused for later chunks.
     */
    public BodyBuffer bodyBuffer = null;

    public boolean inputStreamEnabled = false;

    public RequestConfig requestContext = null;
    public Repeater(NetworkListener listener, RequestConfig context){
        this.listener = listener;
        this.requestContext = context;
        if(this.listener!=null){
            try{
                // If getState fails with RemoteException, input-stream mode stays off and chunks
                // go out as progress events.
                if((this.listener.getState()& 8)!=0){
                    this.inputStreamEnabled = true;
                }
            }catch (RemoteException e){
                //ignore
            }
        }
    }


    @Override
    public void onFinish(DefaultFinishEvent finishEvent) {
        if (ALog.isPrintLog(2)) {
            ALog.i("anet.Repeater", "[onFinish] ", this.requestId);
        }
        // The task holds its own reference, so clearing the field below does not stop the finish
        // from being delivered.
        NetworkListener listener = this.listener;
        if (listener != null) {
            FinishTask task = new FinishTask(this, finishEvent, listener);
            dispatch(task);
        }
        // Any onResponseCode or onDataReceiveSize call after this finds null and dispatches
        // nothing.
        this.listener = null;
    }

    @Override
    public void onDataReceiveSize(int index, int total, ByteArray data) {
        NetworkListener listener = this.listener;
        if (listener != null) {
            dispatch(new RepeaterTask(this, index, data, total, listener));
        }
    }

    public final void dispatch(Runnable task){
        // requestContext must be non-null here; the constructor does not check it.
        if(requestContext.isAllowRetry()){
            task.run();
        }else {
            // Without a request id the key falls back to this object's identity hash.
            anetwork.channel.entity.a.a(requestId!=null?requestId.hashCode():hashCode(), task);
        }
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public static String getRequestId(Repeater repeater) {
        return repeater.requestId;
    }

    /**
     * Returns the buffer it stores, so callers can set and use it in one expression.
     */
    public static BodyBuffer setBodyBuffer(Repeater repeater, BodyBuffer bodyBuffer) {
        repeater.bodyBuffer = bodyBuffer;
        return bodyBuffer;
    }

    public static boolean isInputStreamEnabled(Repeater repeater) {
        return repeater.inputStreamEnabled;
    }

    public static BodyBuffer getBodyBuffer(Repeater repeater) {
        return repeater.bodyBuffer;
    }

    public static RequestConfig getRequestContext(Repeater repeater) {
        return repeater.requestContext;
    }

    @Override
    public void onResponseCode(int statusCode, Map<String, List<String>> headers) {
        if (ALog.isPrintLog(2)) {
            ALog.i("anet.Repeater", "[onResponseCode]", this.requestId);
        }
        NetworkListener listener = this.listener;
        if (listener != null) {
            dispatch(new HeaderDispatcher(this, listener, statusCode, headers));
        }
    }
}
