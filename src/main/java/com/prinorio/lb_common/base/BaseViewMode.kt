package com.prinorio.lb_common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import okhttp3.ResponseBody
import org.json.JSONObject

/** A view model whose screen shows [mTipMessage] as a tip and [mProgressMessage] ("show"/"hide") as progress. */
open class BaseViewMode : ViewModel() {
    /**
     * setValue must run on the main thread.
     */
    val mTipMessage = MutableLiveData<String>()
    val mProgressMessage = MutableLiveData<String>()

    /** The JSON body {success, message, data, status} of a raw response. */
    fun toJsonObject(body: ResponseBody): JSONObject = JSONObject(body.string())

    /**
     * Throws JSONException when "success" is missing or not a boolean.
     */
    fun isSuccess(json: JSONObject): Boolean = json.getBoolean("success")

    /**
     * Throws JSONException when "message" is missing.
     */
    fun getMessage(json: JSONObject): String = json.getString("message")
}
