package com.prinorio.lb_common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object StringUtils {
    @JvmStatic
    fun concatString(vararg parts: String?): String = parts.joinToString("") { it ?: "" }

    fun copyToClipboard(context: Context, text: String) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever is on the clipboard.
        cm.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    // true when the whole string parses as an Int
    fun isInteger(s: String?): Boolean = s?.toIntOrNull() != null
}
