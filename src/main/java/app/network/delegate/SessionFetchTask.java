/*
 * Looks up a session for url through SessionCenter, waiting up to 3000 ms, and records in the
 * RequestStatistic how long the wait took and whether a session was found. It then lets
 * NetworkTask pick a fallback session and send the task's current request on it.
 */
package app.network.delegate;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.entity.c;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpUrl;

public class SessionFetchTask implements Runnable {
    public SessionFetchTask(NetworkTask task, SessionCenter sessionCenter,
                            HttpUrl url, RequestStatistic statistic,HttpUrl secondaryUrl,boolean nonDefaultPort) {
        this.task = task;
        this.sessionCenter = sessionCenter;
        this.url = url;
        this.statistic = statistic;
        this.secondaryUrl = secondaryUrl;
        this.nonDefaultPort = nonDefaultPort;
    }

    public final NetworkTask task;
    public final SessionCenter sessionCenter;
    public final HttpUrl url;
    public final RequestStatistic statistic;
    public final HttpUrl secondaryUrl;
    public final boolean nonDefaultPort;

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        Session session = sessionCenter.get(url, c.a, 3000L);
        // connWaitTime covers only the blocking get, so it is at most about the 3000 ms limit plus
        // scheduling delay.
        statistic.connWaitTime = System.currentTimeMillis() - startTime;
        // This flag reflects only the first lookup, because it is set before any fallback session
        // is chosen.
        statistic.spdyRequestSend = session != null;
        // The null check and any fallback to secondaryUrl are left to tryGetHttpSession.
        session = NetworkTask.tryGetHttpSession(task, session, sessionCenter, secondaryUrl, nonDefaultPort);
        NetworkTask.sendWithSession(task, session, task.context.config.getCurrentRequest());
    }
}
