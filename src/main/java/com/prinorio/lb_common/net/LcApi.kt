package com.prinorio.lb_common.net

import com.prinorio.lb_common.bean.BaseNetResponse
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The calls that [LcNetHelper] makes. */
interface LcApi {

    /**
     * Each read yields a new Observable. The request is sent only when it is subscribed.
     */
    @get:GET("api/member/money")
    val money: Observable<ResponseBody>

    @get:GET("api/member/gold")
    val gold: Observable<ResponseBody>

    /**
     * Here data is a plain string.
     */
    @GET("wangzhuan/advertisement/api/appconfig/getinfo")
    fun getCommonDictionary(@Query("key") key: String): Observable<BaseNetResponse<String>>

    @POST("api/login/out")
    fun logout(): Observable<ResponseBody>
}
