package com.prinorio.lb_common.utils

import android.content.Context

object VersionUtil {
    /**
     * "" when the package has no versionName.
     */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
