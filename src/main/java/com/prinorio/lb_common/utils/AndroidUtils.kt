package com.prinorio.lb_common.utils

import android.os.Build
import java.io.File

object AndroidUtils {
    /**
     * Each entry ends in a slash, so appending "su" gives the path, e.g. "/system/xbin/su". The
     * file only has to exist.
     */
    private val suDirs = listOf("/sbin/", "/system/bin/", "/system/xbin/", "/system/sd/xbin/", "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/", "/vendor/bin/")

    // an su binary anywhere in the usual places
    fun isRoot(): Boolean = suDirs.any { File(it + "su").exists() }

    // a system image signed with test keys, or su in the system partition
    fun isRootSystem(): Boolean =
        Build.TAGS?.contains("test-keys") == true || File("/system/bin/su").exists() || File("/system/xbin/su").exists()
}
