package app.network.delegate;

import android.text.TextUtils;

import anet.channel.Config;
import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.NoAvailStrategyException;
import anet.channel.RequestCb;
import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.appmonitor.AppMonitor;
import anet.channel.bytes.ByteArray;
import anet.channel.entity.ENV;
import anet.channel.flow.FlowStat;
import anet.channel.flow.NetworkAnalysis;
import anet.channel.request.Cancelable;
import anet.channel.request.Request;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.status.NetworkStatusHelper;
import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ALog;
import anet.channel.util.AppLifecycle;
import anet.channel.util.ErrorConstant;
import anet.channel.util.HttpHelper;
import anet.channel.util.HttpUrl;
import anet.channel.util.StringUtils;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.Cache;
import anetwork.channel.config.NetworkConfigCenter;
import anetwork.channel.http.NetworkSdkSetting;
import anetwork.channel.interceptor.Callback;
import anetwork.channel.unified.IUnifiedTask;

import app.net.cookie.CookieHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sends a request over a session of the SessionCenter (or a plain HTTP session) and relays the
 * response to the request's callback, with redirects, retries and cache revalidation.
 */
public class NetworkTask implements IUnifiedTask {
    public static final String TAG = "anet.NetworkTask";
    /**
     * 128 KiB: responses whose content length is at most this can be held whole in a
     * ResponseBuffer.
     */
    public static final int MAX_RSP_BUFFER_LENGTH = 131072;

    public RequestContext context;
    public Cache cache = null;
    public Cache.Entry cacheEntry = null;
    public ByteArrayOutputStream cacheBuffer = null;
    public String fRefer = "other";
    public volatile Cancelable currentCancelable = null;
    public volatile boolean cancelled = false;
    /**
     * The context's flag at construction; redirect and retry give the context a new flag, so this
     * task stays done while its successor starts not done.
     */
    public volatile AtomicBoolean isDone = null;
    public int contentLength = 0;
    public int dataChunkIndex = 0;
    public boolean responseCodeSent = false;
    public boolean dataSent = false;
    public ResponseBuffer responseBuffer = null;

    public NetworkTask(RequestContext context, Cache cache, Cache.Entry entry) {
        this.context = context;
        this.isDone = context.isDone;
        this.cache = cache;
        this.cacheEntry = entry;
        this.fRefer = context.config.getHeaders().get("f-refer");
    }

    @Override
    public void cancel() {
        this.cancelled = true;
        // cancelled stops a task not yet sent; the cancelable stops a request already in flight.
        if (currentCancelable != null) {
            currentCancelable.cancel();
        }
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        RequestStatistic statistic = context.config.requestStatistic;
        statistic.f_refer = fRefer;
        if (!NetworkStatusHelper.isConnected()) {
            // With delayed retry enabled, the first time the request is marked no-network and run
            // again after 1000 ms; on the second run the code already matches and the request
            // fails.
            if (NetworkConfigCenter.isRequestDelayRetryForNoNetwork() && statistic.statusCode != ErrorConstant.ERROR_NO_NETWORK) {
                statistic.statusCode = ErrorConstant.ERROR_NO_NETWORK;
                ThreadPoolExecutorFactory.submitScheduledTask(new PriorityTaskSubmitter(this), 1000L, TimeUnit.MILLISECONDS);
                return;
            }
            if (ALog.isPrintLog(2)) {
                ALog.i(TAG, "network unavailable", context.tag, "NetworkStatus", NetworkStatusHelper.getStatus());
            }
            // The request is marked done and the timeout cancelled before onFinish, so no other
            // path finishes it too.
            isDone.set(true);
            context.cancelTimeoutTask();
            statistic.isDone.set(true);
            statistic.statusCode = ErrorConstant.ERROR_NO_NETWORK;
            statistic.msg = ErrorConstant.getErrMsg(ErrorConstant.ERROR_NO_NETWORK);
            statistic.rspEnd = System.currentTimeMillis();
            context.callback.onFinish(new DefaultFinishEvent(ErrorConstant.ERROR_NO_NETWORK, null, statistic));
            return;
        }
        // Blocked only if background requests are forbidden, the app has been in the background
        // longer than the threshold, and the URL is not whitelisted; a background time of 0 never
        // blocks.
        if (NetworkConfigCenter.isBgRequestForbidden() && GlobalAppRuntimeInfo.isAppBackground() && AppLifecycle.lastEnterBackgroundTime > 0
                && System.currentTimeMillis() - AppLifecycle.lastEnterBackgroundTime > NetworkConfigCenter.getBgForbidRequestThreshold()
                && !NetworkConfigCenter.isUrlInWhiteList(context.config.getHttpUrl())) {
            isDone.set(true);
            context.cancelTimeoutTask();
            if (ALog.isPrintLog(2)) {
                ALog.i(TAG, "request forbidden in background", context.tag, "url", context.config.getHttpUrl());
            }
            statistic.isDone.set(true);
            statistic.statusCode = ErrorConstant.ERROR_REQUEST_FORBIDDEN_IN_BG;
            statistic.msg = ErrorConstant.getErrMsg(ErrorConstant.ERROR_REQUEST_FORBIDDEN_IN_BG);
            statistic.rspEnd = System.currentTimeMillis();
            context.callback.onFinish(new DefaultFinishEvent(ErrorConstant.ERROR_REQUEST_FORBIDDEN_IN_BG, null, statistic));
            ExceptionStatistic exceptionStatistic = new ExceptionStatistic(ErrorConstant.ERROR_REQUEST_FORBIDDEN_IN_BG, null, "rt");
            exceptionStatistic.host = context.config.getHttpUrl().host();
            exceptionStatistic.url = context.config.getUrlString();
            AppMonitor.getInstance().commitStat(exceptionStatistic);
            return;
        }
        if (ALog.isPrintLog(2)) {
            ALog.i(TAG, "exec request", context.tag, "retryTimes", Integer.valueOf(context.config.retryCount));
        }
        try {
            // In async mode the request is sent from the session listener, not here.
            if (NetworkConfigCenter.isGetSessionAsyncEnable()) {
                getSessionAsync();
                return;
            }
            Session session = getSession();
            // A null session means a SessionFetchTask was submitted, which carries on the request.
            if (session == null) {
                return;
            }
            sendRequest(session, context.config.getCurrentRequest());
        } catch (Exception e) {
            ALog.e(TAG, "send request failed.", context.tag, e, new Object[0]);
        }
    }

    private HttpUrl replaceHostByCname(HttpUrl url) {
        String cname = context.config.getHeaders().get("x-host-cname");
        if (!TextUtils.isEmpty(cname)) {
            // The first occurrence of the host in the URL is replaced by the cname; if the result
            // does not parse, the original URL is kept.
            HttpUrl parsed = HttpUrl.parse(url.urlString().replaceFirst(url.host(), cname));
            if (parsed != null) {
                url = parsed;
            }
        }
        return url;
    }

    private SessionCenter getSessionCenter() {
        // Without APPKEY the default SessionCenter is used.
        String appKey = context.config.getConfigValue("APPKEY");
        if (TextUtils.isEmpty(appKey)) {
            return SessionCenter.getInstance();
        }
        ENV env = ENV.ONLINE;
        String environment = context.config.getConfigValue("ENVIRONMENT");
        // Environment names are compared ignoring case; anything other than pre or test means
        // online.
        if ("pre".equalsIgnoreCase(environment)) {
            env = ENV.PREPARE;
        } else if ("test".equalsIgnoreCase(environment)) {
            env = ENV.TEST;
        }
        // CURRENT_ENV is global, so switching here changes the environment for all later requests.
        if (env != NetworkSdkSetting.CURRENT_ENV) {
            NetworkSdkSetting.CURRENT_ENV = env;
            SessionCenter.switchEnvironment(env);
        }
        Config sessionConfig = Config.getConfig(appKey, env);
        if (sessionConfig == null) {
            // A config is built from the request's own values when none is registered for this key
            // and environment.
            sessionConfig = new Config.Builder().setAppkey(appKey).setEnv(env).setAuthCode(context.config.getConfigValue("AuthCode")).build();
        }
        return SessionCenter.getInstance(sessionConfig);
    }

    private Session getSession() {
        SessionCenter sessionCenter = getSessionCenter();
        HttpUrl url = context.config.getHttpUrl();
        boolean nonDefaultPort = url.containsNonDefaultPort();
        RequestStatistic statistic = context.config.requestStatistic;
        Session session = null;
        // The session path is used only for downgradeType 1 with SPDY enabled, on the first
        // attempt and a default port; retries always go to the HTTP session path.
        if (context.config.downgradeType == 1 && NetworkConfigCenter.isSpdyEnabled() && context.config.retryCount == 0 && !nonDefaultPort) {
            HttpUrl sessionUrl = replaceHostByCname(url);
            try {
                session = sessionCenter.getThrowsException(sessionUrl, anet.channel.entity.c.a, 0L);
            } catch (NoAvailStrategyException e) {
                // No strategy falls back to HTTP at once; any other exception leaves session null
                // and hands over to the background fetch.
                return tryGetHttpSession(null, sessionCenter, url, nonDefaultPort);
            } catch (Exception e) {
            }
            if (session == null) {
                ThreadPoolExecutorFactory.submitPriorityTask(new SessionFetchTask(this, sessionCenter, sessionUrl, statistic, url, nonDefaultPort), ThreadPoolExecutorFactory.Priority.NORMAL);
                return null;
            }
            ALog.i(TAG, "tryGetSession", context.tag, "Session", session);
            // Recorded so that a later fallback to HTTP on this statistic counts as degraded.
            statistic.spdyRequestSend = true;
            return session;
        }
        return tryGetHttpSession(null, sessionCenter, url, nonDefaultPort);
    }

    private void getSessionAsync() {
        SessionCenter sessionCenter = getSessionCenter();
        HttpUrl url = context.config.getHttpUrl();
        boolean nonDefaultPort = url.containsNonDefaultPort();
        RequestStatistic statistic = context.config.requestStatistic;
        Request request = context.config.getCurrentRequest();
        if (context.config.downgradeType == 1 && NetworkConfigCenter.isSpdyEnabled() && context.config.retryCount == 0 && !nonDefaultPort) {
            HttpUrl sessionUrl = replaceHostByCname(url);
            // Waits up to 3000 ms for a session; the listener sends the request.
            sessionCenter.asyncGet(sessionUrl, anet.channel.entity.c.a, 3000L, new SessionGetListener(this, statistic, System.currentTimeMillis(), request, sessionCenter, url, nonDefaultPort));
            return;
        }
        sendRequest(tryGetHttpSession(null, sessionCenter, url, nonDefaultPort), request);
    }

    private Session tryGetHttpSession(Session session, SessionCenter sessionCenter, HttpUrl url, boolean nonDefaultPort) {
        RequestStatistic statistic = context.config.requestStatistic;
        if (session == null && context.config.isHttpDnsEnabled() && !nonDefaultPort && !NetworkStatusHelper.isProxy()) {
            session = sessionCenter.get(url, anet.channel.entity.c.b, 0L);
        }
        if (session == null) {
            ALog.i(TAG, "create HttpSession with local DNS", context.tag);
            session = new anet.channel.session.d(GlobalAppRuntimeInfo.getContext(), new anet.channel.entity.a(StringUtils.concatString(url.scheme(), "://", url.host()), context.tag, null));
        }
        if (statistic.spdyRequestSend) {
            statistic.degraded = 1;
        }
        ALog.i(TAG, "tryGetHttpSession", context.tag, "Session", session);
        return session;
    }

    private Request prepareRequest(Request request) {
        Request.Builder builder = null;
        if (context.config.isCookieEnabled()) {
            String cookie = CookieHelper.getCookie(context.config.getUrlString());
            if (!TextUtils.isEmpty(cookie)) {
                builder = request.newBuilder();
                // A Cookie header already on the request comes first. Example: "a=1" and stored
                // "b=2" give "a=1; b=2".
                String existingCookie = request.getHeaders().get("Cookie");
                if (!TextUtils.isEmpty(existingCookie)) {
                    cookie = StringUtils.concatString(existingCookie, "; ", cookie);
                }
                builder.addHeader("Cookie", cookie);
            }
        }
        // Validators from the cached entry make the server answer 304 when the entry is still
        // current.
        if (cacheEntry != null) {
            if (builder == null) {
                builder = request.newBuilder();
            }
            if (cacheEntry.etag != null) {
                builder.addHeader("If-None-Match", cacheEntry.etag);
            }
            if (cacheEntry.lastModified > 0) {
                builder.addHeader("If-Modified-Since", anetwork.channel.cache.a.a(cacheEntry.lastModified));
            }
        }
        // The weex read timeout of 3000 ms is set on the first attempt only; retries keep the
        // original.
        if (context.config.retryCount == 0 && "weex".equalsIgnoreCase(fRefer)) {
            if (builder == null) {
                builder = request.newBuilder();
            }
            builder.setReadTimeout(3000);
        }
        // The request is rebuilt only when a header or timeout was changed.
        return builder == null ? request : builder.build();
    }

    private void sendRequest(Session session, Request request) {
        if (session == null || cancelled) {
            return;
        }
        Request prepared = prepareRequest(request);
        RequestStatistic statistic = context.config.requestStatistic;
        // Stamped just before sending, after the session was obtained.
        statistic.reqStart = System.currentTimeMillis();
        currentCancelable = session.request(prepared, new NetworkRequestCallback(this, prepared, statistic));
    }

    /**
     * Static forms of the private methods, callable with a task from outside the instance.
     */
    public static Session tryGetHttpSession(NetworkTask task, Session session, SessionCenter sessionCenter, HttpUrl url, boolean nonDefaultPort) {
        return task.tryGetHttpSession(session, sessionCenter, url, nonDefaultPort);
    }

    public static void sendWithSession(NetworkTask task, Session session, Request request) {
        task.sendRequest(session, request);
    }

    /**
     * Holds a small response (status, headers, chunks) until it is complete, so that a failed
     * attempt can still be retried before anything reached the callback.
     */
    public static class ResponseBuffer {
        public int code;
        public Map<String, List<String>> headers;
        public List<ByteArray> chunks = new ArrayList<>();

        public ResponseBuffer(int code, Map<String, List<String>> headers) {
            this.code = code;
            this.headers = headers;
        }

        public void recycle() {
            for (ByteArray chunk : chunks) {
                chunk.recycle();
            }
        }

        /**
         * Chunks are numbered from 1; the return value is the next index, 4 after three chunks.
         */
        public int dispatch(Callback callback, int contentLength) {
            callback.onResponseCode(code, headers);
            int index = 1;
            for (ByteArray chunk : chunks) {
                callback.onDataReceiveSize(index, contentLength, chunk);
                index++;
            }
            return index;
        }
    }

    /**
     * Session callback of one attempt.
     */
    public static class NetworkRequestCallback implements RequestCb {
        /**
         * In onFinish the statistic parameter shadows this field.
         */
        public final NetworkTask task;
        public final Request request;
        public final RequestStatistic statistic;

        public NetworkRequestCallback(NetworkTask task, Request request, RequestStatistic statistic) {
            this.task = task;
            this.request = request;
            this.statistic = statistic;
        }

        @Override
        public void onResponseCode(int code, Map<String, List<String>> headers) {
            // Callbacks arriving after the request is done, by redirect, timeout or another
            // finish, are ignored.
            if (task.isDone.get()) {
                return;
            }
            if (ALog.isPrintLog(2)) {
                ALog.i(TAG, "onResponseCode", request.getSeq(), "code", Integer.valueOf(code));
                ALog.i(TAG, "onResponseCode", request.getSeq(), "headers", headers);
            }
            if (HttpHelper.checkRedirect(request, code)) {
                String location = HttpHelper.getSingleHeaderFieldByKey(headers, "Location");
                if (location != null) {
                    HttpUrl redirectUrl = HttpUrl.parse(location);
                    if (redirectUrl != null) {
                        // Only one path may take over: the redirect gets a fresh done flag and a
                        // new task without cache, run at high priority.
                        if (task.isDone.compareAndSet(false, true)) {
                            redirectUrl.lockScheme();
                            task.context.config.redirect(redirectUrl);
                            task.context.isDone = new AtomicBoolean();
                            task.context.task = new NetworkTask(task.context, null, null);
                            statistic.recordRedirect(code, redirectUrl.simpleUrlString());
                            ThreadPoolExecutorFactory.submitPriorityTask(task.context.task, ThreadPoolExecutorFactory.Priority.HIGH);
                        }
                        return;
                    }
                    // An unparsable Location falls through and the redirect response is delivered
                    // like any other.
                    ALog.e(TAG, "redirect url is invalid!", request.getSeq(), "redirect url", location);
                }
            }
            try {
                task.context.cancelTimeoutTask();
                // Cookies are stored for the URL now in the config, which after a redirect is the
                // redirected one.
                CookieHelper.setCookie(task.context.config.getUrlString(), headers);
                task.contentLength = HttpHelper.parseContentLength(headers);
                String url = task.context.config.getUrlString();
                // Revalidated: headers are merged, the TTL is extended only if the new one is
                // longer, and the cached body is delivered as 200 and written back. onFinish later
                // reports the 304 as 200.
                if (task.cacheEntry != null && code == 304) {
                    task.cacheEntry.responseHeaders.putAll(headers);
                    Cache.Entry entry = anetwork.channel.cache.a.a(headers);
                    if (entry != null && entry.ttl > task.cacheEntry.ttl) {
                        task.cacheEntry.ttl = entry.ttl;
                    }
                    task.context.callback.onResponseCode(200, task.cacheEntry.responseHeaders);
                    task.context.callback.onDataReceiveSize(1, task.cacheEntry.data.length, ByteArray.wrap(task.cacheEntry.data));
                    long startTime = System.currentTimeMillis();
                    task.cache.put(url, task.cacheEntry);
                    ALog.i(TAG, "update cache", task.context.tag, "cost", Long.valueOf(System.currentTimeMillis() - startTime), "key", url);
                    return;
                }
                // The body is cached only if the headers yield an entry; the caller then sees
                // Cache-Control no-store in place of the server's value.
                if (task.cache != null) {
                    if ("no-store".equals(HttpHelper.getSingleHeaderFieldByKey(headers, "Cache-Control"))) {
                        task.cache.remove(url);
                    } else {
                        Cache.Entry entry = anetwork.channel.cache.a.a(headers);
                        task.cacheEntry = entry;
                        if (entry != null) {
                            HttpHelper.removeHeaderFiledByKey(headers, "Cache-Control");
                            headers.put("Cache-Control", Arrays.asList("no-store"));
                            // Sized to the content length, or 5120 bytes when the length is 0.
                            task.cacheBuffer = new ByteArrayOutputStream(task.contentLength != 0 ? task.contentLength : 5120);
                        }
                    }
                }
                headers.put("x-protocol", Arrays.asList(statistic.protocolType));
                // Buffered only when enabled and the content length is at most 128 KiB; a length
                // of 0 also qualifies.
                if (NetworkConfigCenter.isResponseBufferEnable() && task.contentLength <= MAX_RSP_BUFFER_LENGTH) {
                    task.responseBuffer = new ResponseBuffer(code, headers);
                    return;
                }
                task.context.callback.onResponseCode(code, headers);
                task.responseCodeSent = true;
            } catch (Exception e) {
                ALog.w(TAG, "[onResponseCode] error.", task.context.tag, e, new Object[0]);
            }
        }

        @Override
        public void onDataReceive(ByteArray data, boolean finished) {
            if (task.isDone.get()) {
                return;
            }
            if (task.dataChunkIndex == 0) {
                ALog.i(TAG, "[onDataReceive] receive first data chunk!", task.context.tag);
            }
            if (finished) {
                ALog.i(TAG, "[onDataReceive] receive last data chunk!", task.context.tag);
            }
            try {
                // Counts chunks from 1.
                task.dataChunkIndex++;
                if (task.responseBuffer != null) {
                    task.responseBuffer.chunks.add(data);
                    // The buffer is delivered once more than 128 KiB has arrived or the last chunk
                    // is in; dataSent is set only if it held a chunk.
                    if (statistic.recDataSize > MAX_RSP_BUFFER_LENGTH || finished) {
                        task.dataChunkIndex = task.responseBuffer.dispatch(task.context.callback, task.contentLength);
                        task.responseCodeSent = true;
                        task.dataSent = task.dataChunkIndex > 1;
                        task.responseBuffer = null;
                    }
                } else {
                    task.context.callback.onDataReceiveSize(task.dataChunkIndex, task.contentLength, data);
                    task.dataSent = true;
                }
                if (task.cacheBuffer != null) {
                    // Every chunk is copied for the cache, and the entry is stored with the last
                    // chunk.
                    task.cacheBuffer.write(data.getBuffer(), 0, data.getDataLength());
                    if (finished) {
                        String url = task.context.config.getUrlString();
                        task.cacheEntry.data = task.cacheBuffer.toByteArray();
                        long startTime = System.currentTimeMillis();
                        task.cache.put(url, task.cacheEntry);
                        ALog.i(TAG, "write cache", task.context.tag, "cost", Long.valueOf(System.currentTimeMillis() - startTime), "size", Integer.valueOf(task.cacheEntry.data.length), "key", url);
                    }
                }
            } catch (Exception e) {
                ALog.w(TAG, "[onDataReceive] error.", task.context.tag, e, new Object[0]);
            }
        }

        @Override
        public void onFinish(int code, String msg, RequestStatistic statistic) {
            // getAndSet lets only the first finish through.
            if (task.isDone.getAndSet(true)) {
                return;
            }
            if (ALog.isPrintLog(2)) {
                ALog.i(TAG, "[onFinish]", task.context.tag, "code", Integer.valueOf(code), "msg", msg);
            }
            try {
                // A failure is retried only if it has a negative code, the config allows a retry,
                // and nothing has reached the callback yet.
                if (code < 0 && task.context.config.canRetry()) {
                    if (!task.responseCodeSent && !task.dataSent) {
                        ALog.e(TAG, "clear response buffer and retry", task.context.tag);
                        if (task.responseBuffer != null) {
                            if (!task.responseBuffer.chunks.isEmpty()) {
                                // 4 if the discarded buffer held data, 3 if it held only the
                                // status.
                                statistic.roaming = 4;
                            } else {
                                statistic.roaming = 3;
                            }
                            task.responseBuffer.recycle();
                            task.responseBuffer = null;
                        }
                        task.context.config.incrementRetryCount();
                        task.context.isDone = new AtomicBoolean();
                        // The retry keeps the cache and entry so it can still revalidate, and
                        // starts with a fresh done flag.
                        task.context.task = new NetworkTask(task.context, task.cache, task.cacheEntry);
                        if (statistic.tnetErrorCode != 0) {
                            statistic.appendErrorTrace(code + "|" + statistic.tnetErrorCode);
                            statistic.tnetErrorCode = 0;
                        } else {
                            statistic.appendErrorTrace(String.valueOf(code));
                        }
                        long now = System.currentTimeMillis();
                        // Example: start 1000 and failure at 1400 add 400 to retryCostTime and
                        // reset start to 1400.
                        statistic.retryCostTime += now - statistic.start;
                        statistic.start = now;
                        ThreadPoolExecutorFactory.submitPriorityTask(task.context.task, ThreadPoolExecutorFactory.Priority.HIGH);
                        return;
                    }
                    statistic.msg += ":回调后触发重试";
                    // 2 if body data was delivered, else 1 if only the status was.
                    if (task.dataSent) {
                        statistic.roaming = 2;
                    } else if (task.responseCodeSent) {
                        statistic.roaming = 1;
                    }
                    ALog.e(TAG, "Cannot retry request after onHeader/onDataReceived callback!", task.context.tag);
                }
                // A buffer not yet flushed is delivered before the finish event.
                if (task.responseBuffer != null) {
                    task.responseBuffer.dispatch(task.context.callback, task.contentLength);
                }
                task.context.cancelTimeoutTask();
                statistic.isDone.set(true);
                if ("wv_h5".equals(task.fRefer)) {
                    ALog.e(TAG, null, task.context.tag, "url", request.getHttpUrl().simpleUrlString(), "content-length", Integer.valueOf(task.contentLength), "recDataLength", Long.valueOf(statistic.rspBodyDeflateSize));
                }
                // A nonzero content length that differs from the bytes received turns the result
                // into a length error.
                if (task.context.config.isCheckContentLength() && statistic.contentLength != 0 && statistic.contentLength != statistic.rspBodyDeflateSize) {
                    statistic.ret = 0;
                    statistic.statusCode = code = ErrorConstant.ERROR_DATA_LENGTH_NOT_MATCH;
                    statistic.msg = msg = ErrorConstant.getErrMsg(ErrorConstant.ERROR_DATA_LENGTH_NOT_MATCH);
                    ALog.e(TAG, "received data length not match with content-length", task.context.tag, "content-length", Integer.valueOf(task.contentLength), "recDataLength", Long.valueOf(statistic.rspBodyDeflateSize));
                    ExceptionStatistic exceptionStatistic = new ExceptionStatistic(code, msg, "rt");
                    exceptionStatistic.url = task.context.config.getUrlString();
                    AppMonitor.getInstance().commitStat(exceptionStatistic);
                }
                DefaultFinishEvent finishEvent;
                // A revalidated cache hit is reported as 200 with protocol "cache".
                if (code != 304 || task.cacheEntry == null) {
                    finishEvent = new DefaultFinishEvent(code, msg, statistic);
                } else {
                    statistic.protocolType = "cache";
                    finishEvent = new DefaultFinishEvent(200, msg, statistic);
                }
                task.context.callback.onFinish(finishEvent);
                // Only non-negative codes add a sample to the monitor; failures record the network
                // subtype.
                if (code >= 0) {
                    anet.channel.monitor.b.a().a(statistic.sendStart, statistic.rspEnd, statistic.rspBodyDeflateSize + statistic.rspHeadDeflateSize);
                } else {
                    statistic.netType = NetworkStatusHelper.getNetworkSubType();
                }
                NetworkAnalysis.getInstance().commitFlow(new FlowStat(task.fRefer, statistic));
            } catch (Exception e) {
            }
        }
    }
}
