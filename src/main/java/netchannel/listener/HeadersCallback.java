package netchannel.listener;

import anetwork.channel.NetworkListener;

import java.util.List;
import java.util.Map;

/**
 * Callback for response headers; the boolean result is the value relayed back through
 * NetworkListener.onHeaderReceived.
 */
public interface  HeadersCallback extends NetworkListener {

    /**
     * 响应 Header 回调
     * @param statusCode  请求响应码
     * @param headers     请求消息头
     * @param context     上下文对象
     */
    boolean onHeadersReceived(int statusCode, Map<String,List<String>> headers, Object context);
}
