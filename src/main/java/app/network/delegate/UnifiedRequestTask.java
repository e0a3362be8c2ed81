package app.network.delegate;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.request.Request;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;
import anet.channel.util.HttpUrl;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.Cache;
import anetwork.channel.config.NetworkConfigCenter;
import anetwork.channel.interceptor.Callback;
import anetwork.channel.interceptor.Interceptor;
import anetwork.channel.interceptor.InterceptorManager;

import app.net.cache.CacheManager;
import app.net.repeater.Repeater;
import app.net.repeater.RequestConfig;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Starts one request: through the interceptors to a cache or network task, or straight to the
 * degraded task for URLs on the degrade list, with a timeout over the whole request.
 */
public class UnifiedRequestTask {
    public static final String TAG = "anet.UnifiedRequestTask";

    protected RequestContext context;

    public UnifiedRequestTask(RequestConfig config, Repeater repeater) {
        repeater.setRequestId(config.seqNo);
        this.context = new RequestContext(config, repeater);
    }

    public Future start() {
        context.config.requestStatistic.start = System.currentTimeMillis();
        if (ALog.isPrintLog(2)) {
            ALog.i(TAG, "request", context.tag, "Url", context.config.getUrlString());
        }
        if (NetworkConfigCenter.isUrlInDegradeList(context.config.getHttpUrl())) {
            CancellableRequestTask task = new CancellableRequestTask(context);
            context.task = task;
            task.currentCancelable = new anet.channel.request.b(ThreadPoolExecutorFactory.submitBackupTask(new Runnable() {
                @Override
                public void run() {
                    context.task.run();
                }
            }), context.config.getCurrentRequest().getSeq());
            startTimeoutTask();
            return new NetworkFuture(this);
        }
        ThreadPoolExecutorFactory.submitPriorityTask(new Runnable() {
            @Override
            public void run() {
                new Chain(0, context.config.getCurrentRequest(), context.callback).proceed(context.config.getCurrentRequest(), context.callback);
            }
        }, ThreadPoolExecutorFactory.Priority.HIGH);
        return new NetworkFuture(this);
    }

    private void startTimeoutTask() {
        context.timeoutFuture = ThreadPoolExecutorFactory.submitScheduledTask(new Runnable() {
            @Override
            public void run() {
                if (context.isDone.compareAndSet(false, true)) {
                    RequestStatistic statistic = context.config.requestStatistic;
                    if (statistic.isDone.compareAndSet(false, true)) {
                        statistic.statusCode = ErrorConstant.ERROR_REQUEST_TIME_OUT;
                        statistic.msg = ErrorConstant.getErrMsg(ErrorConstant.ERROR_REQUEST_TIME_OUT);
                        statistic.rspEnd = System.currentTimeMillis();
                        ALog.e(TAG, "task time out", context.tag, "rs", statistic);
                        AppMonitor.getInstance().commitStat(new ExceptionStatistic(ErrorConstant.ERROR_REQUEST_TIME_OUT, null, statistic, null));
                    }
                    context.cancelRunningTask();
                    context.callback.onFinish(new DefaultFinishEvent(ErrorConstant.ERROR_REQUEST_TIME_OUT, null, statistic));
                }
            }
        }, context.config.getTotalTimeout(), TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels the request once: marks it done, cancels the running task and the timeout and
     * finishes it with -204.
     */
    public void abort() {
        if (context.isDone.compareAndSet(false, true)) {
            HttpUrl url = context.config.getHttpUrl();
            ALog.e(TAG, "task cancelled", context.tag, "URL", url.simpleUrlString());
            RequestStatistic statistic = context.config.requestStatistic;
            if (statistic.isDone.compareAndSet(false, true)) {
                statistic.ret = 2;
                statistic.statusCode = ErrorConstant.ERROR_REQUEST_CANCEL;
                statistic.msg = ErrorConstant.getErrMsg(ErrorConstant.ERROR_REQUEST_CANCEL);
                statistic.rspEnd = System.currentTimeMillis();
                AppMonitor.getInstance().commitStat(new ExceptionStatistic(ErrorConstant.ERROR_REQUEST_CANCEL, null, statistic, null));
                if (statistic.recDataSize > 102400) {
                    anet.channel.monitor.b.a().a(statistic.sendStart, statistic.rspEnd, statistic.recDataSize);
                }
            }
            context.cancelRunningTask();
            context.cancelTimeoutTask();
            context.callback.onFinish(new DefaultFinishEvent(ErrorConstant.ERROR_REQUEST_CANCEL, null, statistic));
        }
    }

    /**
     * One step of the interceptor chain; after the last interceptor it runs the request.
     */
    public class Chain implements Interceptor.Chain {
        private final int index;
        private final Request request;
        private final Callback callback;

        public Chain(int index, Request request, Callback callback) {
            this.index = index;
            this.request = request;
            this.callback = callback;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Callback callback() {
            return callback;
        }

        @Override
        public Future proceed(Request request, Callback callback) {
            if (context.isDone.get()) {
                ALog.i(TAG, "request canneled or timeout in processing interceptor", request.getSeq());
                return null;
            }
            if (index < InterceptorManager.getSize()) {
                return InterceptorManager.getInterceptor(index).intercept(new Chain(index + 1, request, callback));
            }
            context.config.setCurrentRequest(request);
            context.callback = callback;
            Cache cache = null;
            if (NetworkConfigCenter.isHttpCacheEnable()) {
                cache = CacheManager.findCache(context.config.getUrlString(), context.config.getHeaders());
            }
            context.task = cache != null ? new CacheTask(context, cache) : new NetworkTask(context, null, null);
            context.task.run();
            startTimeoutTask();
            return null;
        }
    }
}
