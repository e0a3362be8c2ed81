package app.network.delegate;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.SessionGetCallback;
import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

/**
 * Session获取结果回调
 */
public class SessionGetListener implements SessionGetCallback {

    /**
     * secondaryUrl and nonDefaultPort are kept only for the failure path, where they are passed to
     * NetworkTask.tryGetHttpSession.
     */
    public SessionGetListener(NetworkTask task, RequestStatistic statistic, long startTime, Request request,
                              SessionCenter sessionCenter, HttpUrl secondaryUrl, boolean nonDefaultPort) {
        this.task = task;
        this.statistic = statistic;
        this.startTime = startTime;
        this.request = request;
        this.sessionCenter = sessionCenter;
        this.url = secondaryUrl;
        this.nonDefaultPort = nonDefaultPort;
    }

    public final NetworkTask task;
    public final RequestStatistic statistic;
    public final long startTime;
    public final Request request;
    public final SessionCenter sessionCenter;
    public final HttpUrl url;
    public final boolean nonDefaultPort;

    @Override
    public void onSessionGetSuccess(Session session) {
        ALog.i("anet.NetworkTask", "onSessionGetSuccess", task.context.tag, "Session", session);
        // Wait time is measured from startTime, which the caller records before requesting the
        // session.
        statistic.connWaitTime = System.currentTimeMillis() - startTime;
        statistic.spdyRequestSend = true;
        NetworkTask.sendWithSession(task, session, request);
    }

    /**
     * A failed session lookup does not end the request: tryGetHttpSession is called with a null session
     * so it can fall back to secondaryUrl, and the result is sent anyway.
     */
    @Override
    public void onSessionGetFail() {
        ALog.e("anet.NetworkTask", "onSessionGetFail", task.context.tag, "url", statistic.url);
        // Recorded on failure too, so connWaitTime is always set once either callback runs.
        statistic.connWaitTime = System.currentTimeMillis() - startTime;
        NetworkTask.sendWithSession(task, NetworkTask.tryGetHttpSession(task, null, sessionCenter, url, nonDefaultPort), request);
    }
}
