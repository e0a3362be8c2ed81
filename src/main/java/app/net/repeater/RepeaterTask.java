/*
 * Delivers one received chunk to the remote listener in one of two modes, chosen by the repeater's
 * input-stream flag. In progress mode each chunk becomes a DefaultProgressEvent with its index,
 * length, total length and buffer. In input-stream mode the first chunk creates the repeater's
 * BodyBuffer, sizes it by the total length, writes the chunk and hands the buffer to the listener
 * once; later chunks are only written to it.
 */
package app.net.repeater;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultProgressEvent;

import app.net.dispatch.BodyBuffer;

import netchannel.listener.aidl.NetworkListener;

public class RepeaterTask implements Runnable{
    public final Repeater repeater;
    public final int index;
    public final ByteArray data;
    public final int totalLength;
    public final NetworkListener listener;

    public RepeaterTask(Repeater repeater, int index, ByteArray data, int totalLength, NetworkListener listener){
        this.repeater = repeater;
        this.index = index;
        this.data = data;
        this.totalLength = totalLength;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Progress mode sends each chunk as its own event, numbered by index.
        if(!Repeater.isInputStreamEnabled(repeater)){
            DefaultProgressEvent progressEvent = new DefaultProgressEvent(
                    index, data.getDataLength(),
                    totalLength, data.getBuffer()
            );
            try{
                // A RemoteException is ignored, so that chunk is simply not delivered.
                listener.onProgress(progressEvent);
            }catch (RemoteException e){
                //ignore
            }
        }else {
            try{
                if(Repeater.getBodyBuffer(repeater)==null){
                    Repeater.setBodyBuffer(repeater, new BodyBuffer());
                    Repeater.getBodyBuffer(repeater).init(Repeater.getRequestContext(repeater), totalLength);
                    // The first chunk is written before the buffer is handed over, so the listener
                    // never receives an empty buffer.
                    Repeater.getBodyBuffer(repeater).write(data);
                    listener.onInputStreamReceived(Repeater.getBodyBuffer(repeater));
                }else {
                    Repeater.getBodyBuffer(repeater).write(data);
                }
            }catch (Exception e){
                // Any failure, including from init, write or the remote call, closes the buffer if
                // one exists; a RemoteException from close is ignored.
                if (Repeater.getBodyBuffer(repeater) != null) {
                    try{
                        Repeater.getBodyBuffer(repeater).close();
                    }catch (RemoteException e2){
                        //ignore
                    }
                }
            }

        }
    }
}
