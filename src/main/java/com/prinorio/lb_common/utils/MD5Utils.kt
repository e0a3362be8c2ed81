package com.prinorio.lb_common.utils

import java.security.MessageDigest

/**
 * Each byte becomes two lower-case hex digits, leading zero kept, e.g. 10 gives "0a". The result
 * is 32 characters.
 */
object MD5Utils {
    // lower-case hex MD5 of the UTF-8 bytes
    @JvmStatic
    fun md5(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
