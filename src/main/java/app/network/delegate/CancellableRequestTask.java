/*
 * Sends the context's current request through b.a with a RequestCallback bound to this task, after
 * optionally merging stored cookies into its Cookie header. run does nothing if cancel was called
 * first. Static accessors expose the content length, sent count, request and context to other
 * classes.
 */
package app.network.delegate;

import app.net.cookie.CookieHelper;

import android.text.TextUtils;

import anet.channel.request.Cancelable;
import anet.channel.request.Request;
import anet.channel.session.b;
import anet.channel.util.StringUtils;

import anetwork.channel.unified.IUnifiedTask;

public class CancellableRequestTask implements IUnifiedTask {
    public int contentLength = 0;
    public RequestContext context;
    /**
     * Volatile so a cancel from another thread sees the latest cancelable and run sees the cancel
     * flag.
     */
    public volatile Cancelable currentCancelable = null;
    public volatile boolean cancelled = false;
    public Request request;
    public int sentCount = 0;

    public CancellableRequestTask(RequestContext requestContext) {
        this.context = requestContext;
        this.request = requestContext.config.getCurrentRequest();
    }

    public static int setContentLength(CancellableRequestTask task, int contentLength) {
        task.contentLength = contentLength;
        return contentLength;
    }

    public static RequestContext getContext(CancellableRequestTask task) {
        return task.context;
    }

    /**
     * Post-increment: returns the count before this call, so the first call yields 0.
     */
    public static int incrementSentCount(CancellableRequestTask task) {
        return task.sentCount++;
    }

    public static int getSentCount(CancellableRequestTask task) {
        return task.sentCount;
    }

    public static Request getRequest(CancellableRequestTask task) {
        return task.request;
    }

    public static int getContentLength(CancellableRequestTask task) {
        return task.contentLength;
    }

    @Override
    public void cancel() {
        // Setting the flag first stops a later run; a cancelable already stored is also cancelled
        // directly.
        this.cancelled = true;
        Cancelable cancelable = this.currentCancelable;
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    @Override
    public void run() {
        if (!this.cancelled) {
            String cookieHeader = "Cookie";
            // Stored cookies for the URL are appended after any Cookie header already on the
            // request, so existing a=1 and stored b=2 give a=1; b=2, and the request is rebuilt
            // with the merged header.
            if (this.context.config.isCookieEnabled()) {
                String cookie = CookieHelper.getCookie(this.context.config.getUrlString());
                if (!TextUtils.isEmpty(cookie)) {
                    Request.Builder newBuilder = this.request.newBuilder();
                    String existingCookie = (String) this.request.getHeaders().get(cookieHeader);
                    if (!TextUtils.isEmpty(existingCookie)) {
                        cookie = StringUtils.concatString(existingCookie, "; ", cookie);
                    }
                    newBuilder.addHeader(cookieHeader, cookie);
                    this.request = newBuilder.build();
                }
            }
            this.request.a.degraded = 2;
            this.request.a.sendBeforeTime = System.currentTimeMillis() - this.request.a.reqStart;
            b.a(this.request, new RequestCallback(this));
        }
    }
}
