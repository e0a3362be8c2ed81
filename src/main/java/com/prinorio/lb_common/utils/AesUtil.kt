/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding and a fixed in-code key. It returns
 * Base64 text on one line, or an empty string if anything throws.
 */
package com.prinorio.lb_common.utils

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesUtil {
    private const val key = "AES_KEY_16_CHARS"
    fun encrypt(str: String): String {
        return try {
            val raw = key.toByteArray()
            val sKeySpec = SecretKeySpec(raw, "AES")
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, sKeySpec)
            val encrypted = cipher.doFinal(str.toByteArray(charset("utf-8")))
            // Base64.DEFAULT wraps long output with newlines, so the replace calls flatten it to
            // one line.
            Base64.encodeToString(encrypted, Base64.DEFAULT)
                .replace("\n", "")
                .replace("\t", "")
                .replace("\r", "")

        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


}
