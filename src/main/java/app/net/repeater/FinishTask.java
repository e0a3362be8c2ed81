package app.net.repeater;

import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.RequestMonitor;
import anet.channel.statist.RequestStatistic;
import anet.channel.strategy.utils.c;
import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.config.NetworkConfigCenter;
import anetwork.channel.stat.NetworkStat;

import java.util.List;

import netchannel.listener.aidl.NetworkListener;

/**
 * Delivers the finish event to the listener, ends the body stream and commits the request's
 * statistics.
 */
public class FinishTask implements Runnable {
    public final Repeater repeater;
    public final DefaultFinishEvent finishEvent;
    public final NetworkListener listener;

    public FinishTask(Repeater repeater, DefaultFinishEvent finishEvent, NetworkListener listener) {
        this.repeater = repeater;
        this.finishEvent = finishEvent;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (finishEvent != null) {
            finishEvent.setContext(null);
        }
        // Everything below runs under a catch of Throwable: a failure ends the task silently and
        // skips the steps after it.
        try {
            long now = System.currentTimeMillis();
            RequestStatistic statistic = finishEvent.rs;
            if (statistic != null) {
                // Example: start 1000, rspEnd 1500, now 1600 and retryCostTime 300 give
                // lastProcessTime 100 and oneWayTime 900.
                statistic.lastProcessTime = now - statistic.rspEnd;
                statistic.oneWayTime = statistic.retryCostTime + (now - statistic.start);
                finishEvent.getStatisticData().filledBy(statistic);
            }
            listener.onFinish(finishEvent);
            // The body stream is ended only after the listener has received the finish event.
            if (Repeater.getBodyBuffer(repeater) != null) {
                Repeater.getBodyBuffer(repeater).writeEnd();
            }
            if (statistic != null) {
                statistic.callbackTime = System.currentTimeMillis() - now;
                // Anything but ret 1 with a positive status code is logged as an error.
                if (statistic.ret != 1 || statistic.statusCode <= 0) {
                    ALog.e("anet.Repeater", statistic.toString(), Repeater.getRequestId(repeater));
                } else if (ALog.isPrintLog(2)) {
                    ALog.i("anet.Repeater", statistic.toString(), Repeater.getRequestId(repeater));
                }
                List<String> bucketInfo = GlobalAppRuntimeInfo.getBucketInfo();
                if (bucketInfo != null) {
                    int size = bucketInfo.size();
                    // Bucket info is a flat key, value list; an odd trailing element is ignored.
                    // Example: size 5 gives pairs (0,1) and (2,3).
                    for (int i = 0; i < size - 1; i += 2) {
                        statistic.putExtra(bucketInfo.get(i), bucketInfo.get(i + 1));
                    }
                }
                AppMonitor.getInstance().commitStat(statistic);
                if (NetworkConfigCenter.isRequestInMonitorList(statistic)) {
                    AppMonitor.getInstance().commitStat(new RequestMonitor(statistic));
                }
                // A failure here is swallowed so the network stat below is still recorded.
                try {
                    String ip = statistic.ip;
                    String firstIp = statistic.extra == null ? null : statistic.extra.optString("firstIp");
                    if (c.b(ip) || c.b(firstIp)) {
                        AppMonitor.getInstance().commitStat(new RequestMonitor(statistic));
                    }
                } catch (Exception e) {
                }
                NetworkStat.getNetworkStat().put(Repeater.getRequestContext(repeater).getUrlString(), finishEvent.getStatisticData());
            }
        } catch (Throwable t) {
        }
    }
}
