/*
 * Compresses a file at quality 50 through CompressHelper when asked. By default that happens only
 * when the file exceeds 1,048,576 bytes; otherwise the same File comes back.
 */
package com.prinorio.lb_common.utils

import image.compress.CompressHelper
import com.prinorio.lb_common.LbCommon
import java.io.File

object CompressUtil {

    fun compress(f: File, isCompress: Boolean = f.length() > 1024 * 1024): File {
        if (isCompress) {
            return CompressHelper.Builder(LbCommon.getContext())
                .apply {
                    // quality 50
                    setQuality(50)
                }.build().compress(f)

        }
        return f
    }
}
