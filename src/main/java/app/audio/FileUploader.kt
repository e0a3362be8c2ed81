/*
 * Wraps CompressUtil and CommonUINet so a caller gets exactly one string callback per file.
 */
package app.audio

import com.brimeto.commonui.net.CommonUINet
import com.prinorio.lb_common.utils.CompressUtil
import java.io.File

object FileUploader {

    fun compressAndUpload(path: String, callback: (String) -> Unit) {
        // 先压缩再通过 CommonUINet 上传，压缩失败时回调空字符串
        val compressed = CompressUtil.compress(File(path))
        if (compressed != null) {
            CommonUINet.uploadImage(compressed) { callback(it) }
        } else {
            callback("")
        }
    }

    /**
     * This only forwards to compressAndUpload, so both entry points behave the same.
     */
    fun upload(path: String, callback: (String) -> Unit) {
        compressAndUpload(path) { callback(it) }
    }
}
