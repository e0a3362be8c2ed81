/*
 * Application class that sets up shared services once per process and tracks whether any activity
 * is visible. attachBaseContext installs MultiDex before onCreate runs. onCreate then initialises
 * Hawk storage, configures the common library's network settings, installs the hook and
 * initialiser helpers, creates the audio player, and finally registers lifecycle callbacks. Those
 * callbacks keep a running count of started activities and post an AppStateEvent on EventBus only
 * when that count moves between zero and one.
 */
package com.priromex.yigua.app

import androidx.multidex.MultiDex
import org.greenrobot.eventbus.EventBus
import com.base.lib.audio.AudioPlayerDelegate
import app.state.event.AppStateEvent
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.orhanobut.hawk.Hawk
import com.priromex.yigua.R
import com.prinorio.lb_common.LbCommon
import app.audio.UmengInitializer
import app.wifi.mac.WifiMacHook

class App : Application(){

    /**
     * Number of activities that are started but not yet stopped. Moving between screens keeps it
     * above zero, because the next activity starts before the previous one stops.
     */
    var activityCount=0

    fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                activityCount++
                if (activityCount==1){
                    if (LbCommon.isShowLog())Log.e("lb_common_log", "app is front")
                    EventBus.getDefault().post(AppStateEvent("front"))
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                activityCount--
                if (activityCount==0){
                    if (LbCommon.isShowLog())Log.e("lb_common_log", "app is back")
                    EventBus.getDefault().post(AppStateEvent("back"))
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        Hawk.init(this).build()
        LbCommon.setContext(this).setBaseUrl("http://member.service.example/")
            .setBaseUrl4("http://fasting.service.example/")
            .setBaseUrl2(getString(R.string.host2))
            .setBaseUrl3(getString(R.string.host3))
            .setShowLog(false).setChannel("oppo")
            .setNetAppCode("YOUR_APP_CODE")
            .setNetAppId("YOUR_APP_ID")
            .setNetTimeOut(30000).setEncryption(true).setVersion(100)
            .setNetServerName("member").setTransparentNavBar(false).build()
        WifiMacHook.install(this)
        UmengInitializer.preInit(this)

        AudioPlayerDelegate.createPlayer(this)
        registerActivityCallbacks()
    }
}
