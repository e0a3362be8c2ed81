package feedback.viewmodel

import OooO0Oo.OooOOOO.o00Oo0
import android.content.Context
import android.text.TextUtils
import app.audio.FileUploader
import app.audio.ImagePicker
import com.priromex.yigua.features.feedback.api.FbNetHelper
import com.prinorio.lb_common.base.BaseViewMode

class FeedbackViewModel : BaseViewMode() {

    /** 上传的图片 */
    val uploadedImage = o00Oo0<String>()

    /** 反馈提交是否成功 */
    val uploadSuccess = o00Oo0<Boolean>()

    /**
     * 选择图片
     */
    fun pickImage(context: Context) {
        // Asks for a single image and uploads only the first path, ignoring an empty result or
        // blank path.
        ImagePicker.instance.pickImages(context, 1) {
            if (it.isNotEmpty() && !TextUtils.isEmpty(it[0])) {
                uploadImage(it[0])
            }
        }
    }

    /**
     * 上传文件
     */
    fun uploadImage(path: String) {
        // The progress "show" is paired with "hide" inside the callback, so a callback that never
        // fires leaves the progress shown.
        mProgressMessage.OooOO0o("show")
        FileUploader.upload(path) {
            uploadedImage.OooOO0o(it)
            mProgressMessage.OooOO0o("hide")
        }
    }

    /**
     * 保存
     */
    fun submitFeedback(content: String, paths: List<String>) {
        mProgressMessage.OooOO0o("show")
        // Success and the message are posted separately, so the tip appears for both success and
        // failure.
        FbNetHelper.instance.submitFb(content, paths) { success, message ->
            mProgressMessage.OooOO0o("hide")
            uploadSuccess.OooOO0o(success)
            mTipMessage.OooOO0o(message)
        }
    }


}
