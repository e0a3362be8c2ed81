package app.network.delegate;

import anet.channel.bytes.ByteArray;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.Cache;
import anetwork.channel.unified.IUnifiedTask;

/**
 * Answers a request from its cache when the entry is fresh, otherwise hands it to a NetworkTask
 * that revalidates and updates the cache.
 */
public class CacheTask implements IUnifiedTask {
    public RequestContext context = null;
    public Cache cache = null;
    public volatile boolean cancelled = false;

    public CacheTask(RequestContext context, Cache cache) {
        this.context = context;
        this.cache = cache;
    }

    @Override
    public void cancel() {
        this.cancelled = true;
        // ret 2 is written on the statistic shared with the rest of the request.
        context.config.requestStatistic.ret = 2;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        RequestStatistic statistic = context.config.requestStatistic;
        // With no cache nothing happens here: no network task is started.
        if (cache != null) {
            String url = context.config.getUrlString();
            String cacheControl = (String) context.config.getCurrentRequest().getHeaders().get("Cache-Control");
            boolean noCache = false;
            // Only the exact values "no-store" and "no-cache" are recognised; a header with
            // several directives matches neither.
            boolean noStore = "no-store".equals(cacheControl);
            Cache.Entry entry = null;
            long startTime = System.currentTimeMillis();
            if (noStore) {
                // no-store drops the stored entry, and the network task below gets no cache.
                cache.remove(url);
            } else {
                noCache = "no-cache".equals(cacheControl);
                entry = cache.get(url);
                if (ALog.isPrintLog(2)) {
                    ALog.i("anet.CacheTask", "read cache", context.tag, "hit", Boolean.valueOf(entry != null), "cost", Long.valueOf(statistic.cacheTime), "length", Integer.valueOf(entry != null ? entry.data.length : 0), "key", url);
                }
            }
            long endTime = System.currentTimeMillis();
            statistic.cacheTime = endTime - startTime;
            // A fresh entry is served only when the request did not ask for no-cache.
            if (entry != null && !noCache && entry.isFresh()) {
                // isDone decides a single finisher: if another path has already completed the
                // request, nothing is delivered here.
                if (context.isDone.compareAndSet(false, true)) {
                    context.cancelTimeoutTask();
                    statistic.ret = 1;
                    statistic.statusCode = 200;
                    statistic.msg = "SUCCESS";
                    statistic.protocolType = "cache";
                    statistic.rspEnd = endTime;
                    statistic.processTime = endTime - statistic.start;
                    if (ALog.isPrintLog(2)) {
                        ALog.i("anet.CacheTask", "hit fresh cache", context.tag, "URL", context.config.getHttpUrl().urlString());
                    }
                    context.callback.onResponseCode(200, entry.responseHeaders);
                    context.callback.onDataReceiveSize(1, entry.data.length, ByteArray.wrap(entry.data));
                    context.callback.onFinish(new DefaultFinishEvent(200, "SUCCESS", statistic));
                }
                return;
            }
            // Checked again because cancel may come while the cache was being read.
            if (cancelled) {
                return;
            }
            // The entry, even a stale one, is passed on so the network task can revalidate it;
            // context.task is updated so cancel reaches the new task.
            NetworkTask task = new NetworkTask(context, noStore ? null : cache, entry);
            context.task = task;
            task.run();
        }
    }
}
