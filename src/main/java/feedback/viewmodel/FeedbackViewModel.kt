/*
 * Drives the feedback form: pickImage asks ImagePicker for one image and uploads its path when
 * non-empty, uploadImage posts the uploader's result to uploadedImage, and submitFeedback sends
 * content and paths through FbNetHelper. Progress is signalled by posting "show" before each
 * request and "hide" in its callback.
 */
package feedback.viewmodel

import androidx.lifecycle.MutableLiveData
import android.content.Context
import android.text.TextUtils
import app.audio.FileUploader
import app.audio.ImagePicker
import com.priromex.yigua.features.feedback.api.FbNetHelper
import com.prinorio.lb_common.base.BaseViewMode

class FeedbackViewModel : BaseViewMode() {

    /** 上传的图片 */
    val uploadedImage = MutableLiveData<String>()

    /** 反馈提交是否成功 */
    val uploadSuccess = MutableLiveData<Boolean>()

    /**
     * 选择图片
     */
    fun pickImage(context: Context) {
        ImagePicker.pickImages(context, 1) {
            if (it.isNotEmpty() && !TextUtils.isEmpty(it[0])) {
                uploadImage(it[0])
            }
        }
    }

    /**
     * 上传文件
     */
    fun uploadImage(path: String) {
        mProgressMessage.postValue("show")
        FileUploader.upload(path) {
            uploadedImage.postValue(it)
            mProgressMessage.postValue("hide")
        }
    }

    /**
     * 保存
     */
    fun submitFeedback(content: String, paths: List<String>) {
        mProgressMessage.postValue("show")
        FbNetHelper.instance.submitFb(content, paths) { success, message ->
            mProgressMessage.postValue("hide")
            // The flag and tip message are posted on every callback, success or not, so observers
            // must read the flag's value.
            uploadSuccess.postValue(success)
            mTipMessage.postValue(message)
        }
    }


}
