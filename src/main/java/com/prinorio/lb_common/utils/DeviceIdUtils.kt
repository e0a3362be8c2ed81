package com.prinorio.lb_common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import com.prinorio.lb_common.LbCommon
import com.umeng.commonsdk.UMConfigure

object DeviceIdUtils {
    /**
     * Hawk key. getOaid returns "" until cacheOaid's callback has stored a value.
     */
    private const val OAID_KEY = "le_sdk_oaid"

    /**
     * Gives "" rather than null when the setting is missing.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    // the IMEI, when the phone-state permission is granted and the system still hands it out
    @SuppressLint("MissingPermission", "HardwareIds")
    @Suppress("DEPRECATION")
    fun getIMIEStatus(context: Context): String {
        // Without the permission, telephony is never asked.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return ""
        // The system may refuse with an exception or a null. Both give "".
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    // fallback id: digest of the android id and the hardware description, empty without an android id
    fun getDeviceId(context: Context): String {
        val androidId = getAndroidId(context)
        // Without an android id, only the shared hardware fields would be hashed, so the result is
        // empty instead.
        if (androidId.isEmpty()) return ""
        // The fields are joined with no separator before hashing. The result is 32 hex characters.
        return MD5Utils.md5(androidId + Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL)
    }

    // the OAID stored by cacheOaid
    @JvmStatic
    fun getOaid(): String = Hawk.get(OAID_KEY, "")

    // asks Umeng's OAID reader and stores a non-empty answer
    fun cacheOaid() {
        // The answer arrives later through the callback. An empty or null answer keeps the stored
        // value.
        UMConfigure.getOaid(LbCommon.getContext()) { oaid ->
            if (!oaid.isNullOrEmpty()) Hawk.put(OAID_KEY, oaid)
        }
    }

    /**
     * "" when Umeng returns null.
     */
    fun getUmId(context: Context): String = UMConfigure.getUMIDString(context) ?: ""
}
