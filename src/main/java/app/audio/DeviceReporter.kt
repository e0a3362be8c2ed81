/*
 * Uploads the launchable-app list as JSON through CommonUINet, but only when LbCommon reports that
 * device collection is allowed.
 */
package app.audio

import android.content.Context
import com.brimeto.commonui.net.CommonUINet
import com.prinorio.lb_common.LbCommon

object DeviceReporter {
    fun reportDevice(mContext:Context){
        if (LbCommon.isAllowDevice()){// 只有允许收集后才调用上报
            val payload=LauncherAppsHelper.getLaunchableAppsJson(mContext)
            CommonUINet.uploadPackage(payload)
        }
    }
}
