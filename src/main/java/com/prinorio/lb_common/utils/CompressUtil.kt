package com.prinorio.lb_common.utils

import OooO0o.OooOO0O.OooO00o.OooO0O0
import com.prinorio.lb_common.LbCommon
import java.io.File

object CompressUtil {

    fun compress(f: File, isCompress: Boolean = f.length() > 1024 * 1024): File {
        if (isCompress) {
            return OooO0O0.OooO0O0_2(LbCommon.context)
                .apply {
                    // quality 50
                    OooO0O0(50)
                }.OooO00o().OooO0O0(f)

        }
        return f
    }
}
