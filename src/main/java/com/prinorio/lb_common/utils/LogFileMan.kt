package com.prinorio.lb_common.utils

import com.prinorio.lb_common.LbCommon
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogFileMan {
    // appends "time tag: msg" to lb_common_log.txt in the app's files dir
    fun writeToSDCard(tag: String, msg: String) {
        // A failed write is only printed and never reaches the caller.
        try {
            // Locale.US keeps the digits ASCII whatever the device locale.
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
            // The file is opened and closed on every call.
            File(LbCommon.getContext().filesDir, "lb_common_log.txt").appendText("$time $tag: $msg\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
