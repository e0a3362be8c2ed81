package netchannel.listener;

import anetwork.channel.NetworkEvent;
import anetwork.channel.NetworkListener;

/**
 * 网络请求回调接口
 */
public interface ResponseCallback extends NetworkListener {

    /**
     * 请求回调
     * @param response 该请求的返回值
     * @param context  上下文对象
     */
    void onResult(NetworkEvent.FinishEvent response, Object context);
}
