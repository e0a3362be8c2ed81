package app.network.delegate;

import anet.channel.RequestCb;
import anet.channel.bytes.ByteArray;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.HttpHelper;

import anetwork.channel.aidl.DefaultFinishEvent;

import app.net.cookie.CookieHelper;

import java.util.List;
import java.util.Map;

/**
 * Callback of a CancellableRequestTask (the degraded path): forwards the response to the
 * request's callback unless the request is already done.
 */
public class RequestCallback implements RequestCb {
    public final CancellableRequestTask task;

    public RequestCallback(CancellableRequestTask task) {
        this.task = task;
    }

    @Override
    public void onResponseCode(int code, Map<String, List<String>> headers) {
        RequestContext context = CancellableRequestTask.getContext(task);
        if (context.isDone.get()) {
            return;
        }
        context.cancelTimeoutTask();
        CookieHelper.setCookie(context.config.getUrlString(), headers);
        CancellableRequestTask.setContentLength(task, HttpHelper.parseContentLength(headers));
        if (context.callback != null) {
            context.callback.onResponseCode(code, headers);
        }
    }

    @Override
    public void onDataReceive(ByteArray data, boolean finished) {
        RequestContext context = CancellableRequestTask.getContext(task);
        if (context.isDone.get()) {
            return;
        }
        CancellableRequestTask.incrementSentCount(task);
        if (context.callback != null) {
            context.callback.onDataReceiveSize(CancellableRequestTask.getSentCount(task), CancellableRequestTask.getContentLength(task), data);
        }
    }

    @Override
    public void onFinish(int code, String msg, RequestStatistic statistic) {
        RequestContext context = CancellableRequestTask.getContext(task);
        if (context.isDone.getAndSet(true)) {
            return;
        }
        if (ALog.isPrintLog(2)) {
            ALog.i("anet.DegradeTask", "[onFinish]", context.tag, "code", Integer.valueOf(code), "msg", msg);
        }
        context.cancelTimeoutTask();
        statistic.isDone.set(true);
        if (context.callback != null) {
            context.callback.onFinish(new DefaultFinishEvent(code, msg, statistic));
        }
    }
}
