/*
 * Opens a PictureSelector gallery limited to images, with the camera entry hidden and at most num
 * selections, and hands the chosen files to the caller as path strings. The sandbox engine copies
 * each picked source into app sandbox storage, so a sandbox path exists next to the original one.
 * On Android 10 and later the callback gets the sandbox paths, below that the original paths, and
 * a cancel leaves the callback uncalled.
 */
package app.audio

import android.content.Context
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import android.os.Build

object ImagePicker {
    fun pickImages(mContext: Context, num: Int, callback: (List<String>) -> Unit) {

        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(num)
            .isDisplayCamera(false)
            .setImageEngine(GlideImageEngine.getInstance())
            .setSandboxFileEngine(UriToFileTransformEngine { context, srcPath, mimeType, call ->
                call?.onCallback(
                    srcPath,
                    SandboxTransformUtils.copyPathToSandbox(context, srcPath, mimeType)
                )
            })
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    val paths = ArrayList<String>()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        result?.forEach {
                            // A null item or missing path becomes an empty string instead of being
                            // dropped, so the list keeps one entry per selected item.
                            val path = it?.sandboxPath ?: ""
                            paths.add(path)
                        }
                    } else {
                        result?.forEach {
                            val path = it?.path ?: ""
                            paths.add(path)
                        }
                    }

                    callback(paths)
                }

                override fun onCancel() {

                }


            })

    }


}
