package app.network.delegate;

import anetwork.channel.interceptor.Callback;
import anetwork.channel.unified.IUnifiedTask;

import app.net.repeater.RequestConfig;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State shared by the tasks of one request: its settings, the callback, the done flag, the task
 * that runs now and the pending timeout.
 */
public class RequestContext {
    public final RequestConfig config;
    public Callback callback;
    public final String tag;
    public volatile AtomicBoolean isDone = new AtomicBoolean();
    public volatile IUnifiedTask task = null;
    public volatile Future timeoutFuture = null;

    public RequestContext(RequestConfig config, Callback callback) {
        this.config = config;
        this.tag = config.seqNo;
        this.callback = callback;
    }

    public void cancelTimeoutTask() {
        if (timeoutFuture != null) {
            timeoutFuture.cancel(true);
            timeoutFuture = null;
        }
    }

    public void cancelRunningTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
