/*
 * Carries one callback type and payload so ParcelableListenerWrapper can post it to a Handler and
 * run dispatchCallback on that handler's thread.
 */
package app.net.dispatch;

public class DispatchTask implements Runnable{
    public final ParcelableListenerWrapper wrapper;
    /**
     * Uses the wrapper's bit values: 1 finish, 2 progress, 4 headers, 8 input stream.
     */
    public final byte callbackType;
    public final Object payload;

    public DispatchTask(ParcelableListenerWrapper wrapper, byte callbackType, Object payload){
        this.wrapper = wrapper;
        this.callbackType = callbackType;
        this.payload = payload;
    }

    @Override
    public void run() {
        ParcelableListenerWrapper.dispatchFromTask(wrapper, callbackType, payload);
    }
}
