/*
 * Delivers a response status code and header map to a NetworkListener when run, wrapping both in a
 * ParcelableHeader so the call can cross the remote interface; a RemoteException from the listener
 * is caught and the run ends without further action.
 */
package app.net.repeater;

import android.os.RemoteException;

import netchannel.listener.aidl.NetworkListener;

import anetwork.channel.aidl.ParcelableHeader;

import java.util.Map;

public class HeaderDispatcher implements Runnable {
    public final NetworkListener listener;
    public final int statusCode;
    public final Map headers;

    public HeaderDispatcher(Repeater repeater, NetworkListener networkListener, int statusCode, Map headers) {
        this.listener = networkListener;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    @Override
    public void run() {
        try {
            this.listener.onHeaderReceived(this.statusCode, new ParcelableHeader(this.statusCode, this.headers));
        } catch (RemoteException e) {
        }
    }
}
