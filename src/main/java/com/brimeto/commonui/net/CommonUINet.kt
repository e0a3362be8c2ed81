package com.brimeto.commonui.net

import app.network.ApiService
import com.prinorio.lb_common.net.RetrofitFactory
import com.prinorio.lb_common.utils.runRxLambda
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File

object CommonUINet {
    private val api: ApiService = RetrofitFactory.getInstance().create(ApiService::class.java)
    private val api2: ApiService = RetrofitFactory.getInstance2().create(ApiService::class.java)

    // the config value under key, "" when missing or on failure
    fun fetchCommonDictionary(key: String, result: (String) -> Unit) {
        api2.getCommonDictionary(key).runRxLambda({ result(it.data) }, { result("") })
    }

    // the device report (launchable apps as JSON text)
    fun uploadPackage(payload: String) {
        api.reportPackage(payload).runRxLambda({}, {})
    }

    // the URL of the uploaded picture, "" on failure
    fun uploadImage(file: File, result: (String) -> Unit) {
        val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/*"), file))
        api.uploadPicture("image", part).runRxLambda({
            val json = JSONObject(it.string())
            result(if (json.optBoolean("success")) json.optString("data") else "")
        }, { result("") })
    }

    fun scheduleWarmUp() {
        api.registerApp().runRxLambda({}, {})
    }
}
