/*
 * Turns a ParcelableRequest into a ready-to-send Request and keeps the per-call state used across
 * retries and redirects. The constructor fixes the sequence number, timeouts and retry limit, then
 * parses the URL, creates the statistic and builds the first request, in that order because each
 * later step reads fields set by the earlier ones. redirect and incrementRetryCount change the
 * counters and statistic that createRequest and isHttpDnsEnabled read.
 */
package app.net.repeater;

import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anet.channel.strategy.utils.c;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;
import anet.channel.util.Utils;

import anetwork.channel.aidl.ParcelableRequest;
import anetwork.channel.config.NetworkConfigCenter;
import anetwork.channel.util.a;

import java.util.HashMap;
import java.util.Map;

public class RequestConfig {
    public final int connectTimeout;
    public Request currentRequest = null;
    public final int downgradeType;
    public final boolean allowRetry;
    public int maxRetryTimes = 0;
    public ParcelableRequest parcelableRequest;
    public final int readTimeout;
    public int redirectCount = 0;
    public RequestStatistic requestStatistic;
    public int retryCount = 0;
    public final String seqNo;

    /**
     * A null request throws IllegalArgumentException, and parseUrl throws one for an unparseable
     * URL, so construction either finishes with a built request or fails.
     */
    public RequestConfig(ParcelableRequest request, int downgradeType, boolean allowRetry) {
        if (request != null) {
            this.parcelableRequest = request;
            this.downgradeType = downgradeType;
            this.allowRetry = allowRetry;
            // Any nonzero downgradeType tags the sequence number DGRD instead of HTTP.
            String seqType = "HTTP";
            if (downgradeType != 0) {
                seqType = "DGRD";
            }
            this.seqNo = a.a(request.seqNo, seqType);
            int requestConnectTimeout = request.connectTimeout;
            // A zero or negative timeout falls back to 12000 ms scaled by the network time factor;
            // a factor of 1.5 gives 18000 ms.
            this.connectTimeout = requestConnectTimeout <= 0 ? (int) (12000 * Utils.getNetworkTimeFactor()) : requestConnectTimeout;
            int requestReadTimeout = request.readTimeout;
            this.readTimeout = requestReadTimeout <= 0 ? (int) (12000 * Utils.getNetworkTimeFactor()) : requestReadTimeout;
            int requestRetryTimes = request.retryTime;
            // out-of-range retry counts fall back to 2
            if (requestRetryTimes < 0 || requestRetryTimes > 3) {
                requestRetryTimes = 2;
            }
            this.maxRetryTimes = requestRetryTimes;
            // seqNo must already be set because parseUrl logs it, and the statistic must exist
            // before createRequest attaches it to the builder.
            HttpUrl parseUrl = parseUrl();
            this.requestStatistic = new RequestStatistic(parseUrl.host(), String.valueOf(request.bizId));
            this.requestStatistic.url = parseUrl.simpleUrlString();
            this.currentRequest = createRequest(parseUrl);
            return;
        }
        throw new IllegalArgumentException("request is null");
    }

    public final HttpUrl parseUrl() {
        HttpUrl parse = HttpUrl.parse(this.parcelableRequest.url);
        if (parse != null) {
            // With SSL disabled globally the scheme is downgraded and locked; otherwise only an
            // EnableSchemeReplace value of false, in any case, locks the scheme, and any other
            // value leaves it replaceable.
            if (!NetworkConfigCenter.isSSLEnabled()) {
                ALog.i("anet.RequestConfig", "request ssl disabled.", this.seqNo);
                parse.downgradeSchemeAndLock();
            } else if ("false".equalsIgnoreCase(this.parcelableRequest.getExtProperty("EnableSchemeReplace"))) {
                parse.lockScheme();
            }
            return parse;
        }
        throw new IllegalArgumentException("url is invalid. url=" + this.parcelableRequest.url);
    }

    public final Request createRequest(HttpUrl httpUrl) {
        Request.Builder builder = new Request.Builder();
        Request.Builder method = builder.setUrl(httpUrl).setMethod(this.parcelableRequest.method);
        // redirectCount is read here, so redirect increments it before rebuilding and the new
        // request carries the updated count.
        Request.Builder params = method.setBody(this.parcelableRequest.bodyEntry).setReadTimeout(this.readTimeout).setConnectTimeout(this.connectTimeout).setRedirectEnable(this.parcelableRequest.allowRedirect).setRedirectTimes(this.redirectCount).setBizId(this.parcelableRequest.bizId).setSeq(this.seqNo).setRequestStatistic(this.requestStatistic);
        params.setParams(this.parcelableRequest.params);
        String charset = this.parcelableRequest.charset;
        if (charset != null) {
            params.setCharset(charset);
        }
        params.setHeaders(buildHeaders(httpUrl));
        return params.build();
    }

    public final Map<String, String> buildHeaders(HttpUrl httpUrl) {
        String host = httpUrl.host();
        String hostHeader = "Host";
        // skipHostHeader starts true when c.a rejects the host, and a bracketed host whose inner
        // text passes c.b clears it; while it stays true, caller-supplied Host values are dropped.
        boolean skipHostHeader = !c.a(host);
        if (host.length() > 2 && host.charAt(0) == '[' && host.charAt(host.length() - 1) == ']' && c.b(host.substring(1, host.length() - 1))) {
            skipHostHeader = false;
        }
        HashMap hashMap = new HashMap();
        Map<String, String> map = this.parcelableRequest.headers;
        if (map != null) {
            // Host and :host keys, in any case, are both stored under the single key Host, so if
            // both appear the later one in iteration order wins. Cookie is dropped unless
            // KeepCustomCookie is true, so {Cookie: a=1, Accept: x} becomes {Accept: x} by
            // default.
            for (Map.Entry entry : map.entrySet()) {
                String key = (String) entry.getKey();
                if (!hostHeader.equalsIgnoreCase(key) && !":host".equalsIgnoreCase(key)) {
                    boolean keepCustomCookie = "true".equalsIgnoreCase(this.parcelableRequest.getExtProperty("KeepCustomCookie"));
                    String cookieHeader = "Cookie";
                    if (cookieHeader.equalsIgnoreCase(key) && !keepCustomCookie) {
                        continue;
                    }
                    hashMap.put(key, entry.getValue());
                } else if (!skipHostHeader) {
                    hashMap.put(hostHeader, entry.getValue());
                }
            }
        }
        return hashMap;
    }

    /**
     * Read timeout times the number of attempts: 12000 ms with maxRetryTimes 2 gives 36000 ms.
     */
    public int getTotalTimeout() {
        return this.readTimeout * (this.maxRetryTimes + 1);
    }

    public Request getCurrentRequest() {
        return this.currentRequest;
    }

    public String getConfigValue(String key) {
        return this.parcelableRequest.getExtProperty(key);
    }

    public Map<String, String> getHeaders() {
        return this.currentRequest.getHeaders();
    }

    public String getUrlString() {
        return this.currentRequest.getUrlString();
    }

    public HttpUrl getHttpUrl() {
        return this.currentRequest.getHttpUrl();
    }

    public void setCurrentRequest(Request request) {
        this.currentRequest = request;
    }

    public boolean isAllowRetry() {
        return this.allowRetry;
    }

    public void incrementRetryCount() {
        int retryTimes = ++this.retryCount;
        this.requestStatistic.retryTimes = retryTimes;
    }

    /**
     * With maxRetryTimes 2 this holds while retryCount is 0 or 1, so a caller that increments once
     * per retry gets two retries after the first attempt.
     */
    public boolean canRetry() {
        return this.retryCount < this.maxRetryTimes;
    }

    public boolean isHttpDnsEnabled() {
        // Needs the global session switch, no EnableHttpDns of false, and either the global
        // IP-retry switch or a first attempt with retryCount 0.
        return NetworkConfigCenter.isHttpSessionEnable() && !"false".equalsIgnoreCase(this.parcelableRequest.getExtProperty("EnableHttpDns")) && (NetworkConfigCenter.isAllowHttpIpRetry() || this.retryCount == 0);
    }

    public boolean isCookieEnabled() {
        return !"false".equalsIgnoreCase(this.parcelableRequest.getExtProperty("EnableCookie"));
    }

    public boolean isCheckContentLength() {
        // Unlike the other flags this comparison is case-sensitive, so True does not enable the
        // check.
        return "true".equals(this.parcelableRequest.getExtProperty("CheckContentLength"));
    }

    /**
     * Counts the redirect, points the statistic at the new URL and rebuilds currentRequest for it,
     * with timeouts, body and headers again taken from the original ParcelableRequest.
     */
    public void redirect(HttpUrl httpUrl) {
        ALog.i("anet.RequestConfig", "redirect", this.seqNo, "to url", httpUrl.toString());
        this.redirectCount++;
        this.requestStatistic.url = httpUrl.simpleUrlString();
        this.currentRequest = createRequest(httpUrl);
    }
}
