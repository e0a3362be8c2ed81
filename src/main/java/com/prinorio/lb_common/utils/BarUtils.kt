package com.prinorio.lb_common.utils

import android.app.Activity
import android.os.Build
import android.view.View

object BarUtils {
    // light mode draws dark status bar icons
    @Suppress("DEPRECATION")
    fun setStatusBarLightMode(activity: Activity, isLightMode: Boolean) {
        // The light status bar flag exists from API 23. Below that, nothing changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decorView = activity.window.decorView
        // Starts from the current flags so other system UI settings are kept.
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (isLightMode) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
