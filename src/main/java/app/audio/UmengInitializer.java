/*
 * Sets up Umeng in two steps. preInit passes the app key and the channel from LbCommon, and init
 * later starts the SDK for the phone device type, switches page analytics to automatic collection
 * and registers the device for push. Both steps read the key and the channel the same way.
 */
package app.audio;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.prinorio.lb_common.LbCommon;

public class UmengInitializer {

    /**
     * SDK预初始化
     *
     * @param context 上下文对象
     */
    public static void preInit(Context context) {
        String appKey = "YOUR_UMENG_APP_KEY";
        // The channel comes from LbCommon at call time, so preInit and init see the same value as
        // long as LbCommon returns the same channel.
        String channel = LbCommon.INSTANCE.getChannel();
        UMConfigure.preInit(context, appKey, channel);
    }

    /**
     * SDK正式初始化
     */
    public static void init(Context context) {
        String appKey = "YOUR_UMENG_APP_KEY";
        String channel = LbCommon.INSTANCE.getChannel();
        //初始化组件化基础库
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE,"YOUR_UMENG_APP_KEY");
        // 页面数据采集模式设置为自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Push registration runs only after UMConfigure.init has been called in this method.
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {

            }

            @Override
            public void onFailure(String errCode, String errDesc) {

            }
        });
    }
}
