package com.prinorio.lb_common.utils.emulator

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build

class EmulatorCheckUtil private constructor() {

    companion object {
        /**
         * Made on first use, one per process. It holds no state.
         */
        private val instance by lazy { EmulatorCheckUtil() }

        @JvmStatic
        fun getSingleInstance(): EmulatorCheckUtil = instance
    }

    // true when at least two emulator signs are found in the system properties and sensors
    fun readSysProperty(context: Context): Boolean {
        // Four signs, each counted once. Two are needed, so a single sign alone, such as a missing
        // light sensor, does not flag a device.
        var suspect = 0
        if (getProperty("ro.kernel.qemu") == "1") suspect++
        val hardware = getProperty("ro.hardware").lowercase()
        // Matched as substrings of the lower-cased value.
        if (listOf("goldfish", "ranchu", "vbox", "nox", "ttvm").any { hardware.contains(it) }) suspect++
        if (Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")) suspect++
        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        // A missing sensor service counts the same as a missing light sensor.
        if (sensors?.getDefaultSensor(Sensor.TYPE_LIGHT) == null) suspect++
        return suspect >= 2
    }

    private fun getProperty(key: String): String = try {
        // An unreadable property gives "" and matches no sign.
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, "") as String
    } catch (e: Exception) {
        ""
    }
}
