package netchannel.listener;

import netchannel.listener.aidl.NetworkCallback;

/**
 * 网络请求过程中的事件回调
 */
public interface EventCallback extends RequestListener {

    /**
     * 事件回调
     * @param callback  事件对象
     * @param context   上下文对象
     */
    void onEvent(NetworkCallback callback, Object context);
}
