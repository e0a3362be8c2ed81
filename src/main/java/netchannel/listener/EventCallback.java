package netchannel.listener;

import anetwork.channel.NetworkListener;
import anetwork.channel.aidl.ParcelableInputStream;

/**
 * 网络请求过程中的事件回调
 */
public interface EventCallback extends NetworkListener {

    /**
     * 事件回调
     * @param inputStream  事件对象
     * @param context   上下文对象
     */
    void onEvent(ParcelableInputStream inputStream, Object context);
}
