package com.prinorio.lb_common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager

/**
 * A missing service, no connection info, a null address or any exception all give an empty string.
 */
object MacAddressUtils {
    // the Wi-Fi MAC address as WifiManager reports it, empty when unavailable
    @SuppressLint("HardwareIds", "MissingPermission")
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getAdresseMAC(context: Context): String = try {
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo?.macAddress ?: ""
    } catch (e: Exception) {
        ""
    }
}
