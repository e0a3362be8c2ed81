/*
 * Read-only view of a finished request: final URL, status code and statistics.
 */
package netchannel.listener;

import anetwork.channel.statist.StatisticData;

public interface Response {

    /**
     * 返回最终请求的url地址
     */
    String getUrl();

    /**
     * 返回请求结果code码
     */
    int getStatusCode();

    /**
     * 返回请求的统计数据
     */
    StatisticData getStatistics();

}
