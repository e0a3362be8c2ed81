package com.prinorio.lb_common.utils

import android.os.Build

object RomUtils {
    /**
     * name is the manufacturer in lower case.
     */
    class RomInfo(val name: String, val version: String)

    // vendor properties that carry the ROM version
    private val versionProps = listOf("ro.build.version.emui", "ro.miui.ui.version.name", "ro.build.version.opporom", "ro.vivo.os.version", "ro.build.display.id")

    @JvmStatic
    fun getRomInfo(): RomInfo {
        /**
         * The first non-empty property in list order wins. Build.DISPLAY is used only when all are
         * empty.
         */
        val version = versionProps.map { getSystemProperty(it) }.firstOrNull { it.isNotEmpty() } ?: Build.DISPLAY
        return RomInfo(Build.MANUFACTURER.lowercase(), version)
    }

    private fun getSystemProperty(key: String): String = try {
        // The hidden SystemProperties class is reached by reflection. Any failure gives "", which
        // counts as absent.
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, "") as String
    } catch (e: Exception) {
        ""
    }
}
