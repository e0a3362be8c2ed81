/*
 * Adapts a local network listener to the binder-side NetworkListener, forwarding each incoming
 * call only when the listener implements the matching callback interface. The constructor records
 * those interfaces as bits in callbackFlags (1 finish, 2 progress, 4 headers, 8 input stream),
 * which getState also reports to the remote side. Each on* method tests its bit and calls
 * postCallback, which either dispatches inline or posts a DispatchTask so callbacks run on the
 * handler's thread in posting order. onFinish also drops the listener, context and handler once
 * the finish callback is done.
 */
package app.net.dispatch;

import android.os.Handler;
import android.os.RemoteException;

import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableHeader;
import anetwork.channel.aidl.ParcelableInputStream;

import netchannel.listener.EventCallback;
import netchannel.listener.HeadersCallback;
import anetwork.channel.NetworkCallBack.ProgressListener;
import netchannel.listener.ResponseCallback;
import netchannel.listener.aidl.NetworkListener;

/**
 这个类主要是做Progress,Response,Event,Headers,这四个类型的回调，有handler时把这四个回调投递到handler所在线程，否则直接调用
 **/

public class ParcelableListenerWrapper extends NetworkListener.Stub {
    /**
     * Cast in dispatchCallback to whichever callback interface the type needs; set to null after
     * finish.
     */
    public anetwork.channel.NetworkListener listener;
    /**
     * Stays 0 for a null listener, so no callback is ever forwarded.
     */
    public byte callbackFlags = 0;
    public Object userContext;
    /**
     * When null, callbacks run on whatever thread made the binder call.
     */
    public Handler handler;

    public ParcelableListenerWrapper(anetwork.channel.NetworkListener listener, Handler handler, Object userContext) {
        this.listener = listener;
        setupFlags(listener);
        this.handler = handler;
        this.userContext = userContext;
    }

    /**
     * Runs a callback posted by {@link DispatchTask}
     */
    public static void dispatchFromTask(ParcelableListenerWrapper wrapper, byte callbackType, Object data) {
        wrapper.dispatchCallback(callbackType, data);
    }

    /**
     * 正常的下载数据
     *
     */

    @Override
    public void onProgress(DefaultProgressEvent progressEvent) throws RemoteException {
        // Bit 2 is set only for ProgressListener implementations.
        if ((callbackFlags& 2) != 0) postCallback(
                (byte) 2, progressEvent);
    }
    /**
     * header:一般都在http的header里面
     *
     */
    @Override
    public boolean onHeaderReceived(int statusCode, ParcelableHeader parcelableHeader) throws RemoteException {
        if ((callbackFlags& 4) != 0) {
            postCallback((byte) 4, parcelableHeader);
        }
        // Returns false whether or not the headers were forwarded.
        return false;
    }
    @Override
    public void onFinish(DefaultFinishEvent finishEvent) throws RemoteException {
        if((callbackFlags&1)!=0){
            postCallback((byte) 1,finishEvent);
        }
        // Clears the references once the finish callback has run: on the handler's thread when
        // one is set, since callbacks queued there run later.
        Runnable clear = () -> {
            listener = null;
            userContext = null;
            handler = null;
        };
        if (handler == null) clear.run(); else handler.post(clear);
    }

    @Override
    public void onInputStreamReceived(ParcelableInputStream inputStream) throws RemoteException {
        if((callbackFlags&8)!=0){
            postCallback((byte) 8,inputStream);
        }
    }

    /**
     * Publish the callback to the handler's thread if a handler is set, otherwise dispatch it directly
     *
     */
    public final void postCallback(byte flags,Object object){
        // Checked on each call, so a wrapper built without a handler dispatches synchronously
        // before returning to the caller.
        if(handler==null){
            dispatchCallback(flags,object);
        }else {
            handler.post(new DispatchTask(this,flags,object));
        }
    }
    /**
     * Types other than 1, 2, 4 and 8 are ignored. Any exception, including a ClassCastException
     * from the listener casts, is logged here and does not reach the binder caller.
     */
    public final void dispatchCallback(byte callbackType,Object data){
        try {
            if (callbackType == 4) {
                ParcelableHeader parcel = (ParcelableHeader) data;
                ((HeadersCallback)listener).onHeadersReceived(parcel.getResponseCode(), parcel.getHeader(), userContext);
                if (ALog.isPrintLog(1)){
                    ALog.d("anet.ParcelableNetworkListenerWrapper", "[onResponseCode]" + parcel, null);
                }
            } else if (callbackType == 2) {
                DefaultProgressEvent progressEvent = (DefaultProgressEvent) data;
                // A null event skips setContext but is still passed to the listener.
                if (progressEvent != null) {
                    progressEvent.setContext(userContext);
                }
                ((ProgressListener)listener).onDataReceived(progressEvent,userContext);
                if (ALog.isPrintLog(1)){
                    ALog.d("anet.ParcelableNetworkListenerWrapper", "[onDataReceived]" + progressEvent, null);
                }
            } else if (callbackType == 1) {
                DefaultFinishEvent finishEvent = (DefaultFinishEvent) data;
                if (finishEvent != null) {
                    finishEvent.setContext(userContext);
                }
                ((ResponseCallback)listener).onResult(finishEvent, userContext);
                if (ALog.isPrintLog(1)){
                    ALog.d("anet.ParcelableNetworkListenerWrapper", "[onFinished]" + finishEvent, null);
                }
            } else if (callbackType == 8) {
                ParcelableInputStream inputStream = (ParcelableInputStream) data;
                ((EventCallback)listener).onEvent(inputStream,userContext);
                if (ALog.isPrintLog(1)){
                    ALog.d("anet.ParcelableNetworkListenerWrapper", "[onInputStreamReceived]", null);
                }
            }
        }catch (Exception e){
            ALog.e("anet.ParcelableNetworkListenerWrapper","dispatchCallback error",null,e);
        }
    }
    /**
     * 根据监听器实现的回调接口设置标志位，没有实现的回调不再分发
     */
    private void setupFlags(anetwork.channel.NetworkListener listener) {
        // A null listener leaves every bit clear.
        if (listener != null) {
            Class listenerClass = listener.getClass();
            // Checks the runtime class, so one listener can set several bits: one implementing
            // ProgressListener and ResponseCallback ends with flags 3.
            if (ProgressListener.class.isAssignableFrom(listenerClass)) {
                callbackFlags |= 2;
            }
            if (ResponseCallback.class.isAssignableFrom(listenerClass)) {
                callbackFlags |= 1;
            }
            if (HeadersCallback.class.isAssignableFrom(listenerClass)) {
                callbackFlags |= 4;
            }
            if (EventCallback.class.isAssignableFrom(listenerClass)) {
                callbackFlags |= 8;
            }
        }
    }

    @Override
    public byte getState() throws RemoteException {
        // Lets the remote side learn which callbacks are wanted; Repeater reads bit 8 to pick
        // input-stream mode.
        return callbackFlags;
    }
}
