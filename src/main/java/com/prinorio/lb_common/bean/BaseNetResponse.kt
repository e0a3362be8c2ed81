package com.prinorio.lb_common.bean

import com.google.gson.annotations.SerializedName

// the JSON body {success, message, data, status}; reading data that the body did not carry throws
class BaseNetResponse<T : Any> {
    /**
     * Gson maps the "success" key here. Keys missing from the body keep the defaults below.
     */
    @SerializedName("success")
    val isSuccess: Boolean = false
    val message: String = ""
    lateinit var data: T
    val status: String = ""
}
