/*
 * Declares a Retrofit service for the login endpoints, where each method POSTs to a server path
 * and returns an RxJava Observable of the reply. Most calls return the raw ResponseBody for the
 * caller to parse, while password login, logout and member info are decoded into BaseNetResponse
 * wrappers.
 */
package app.login.api

import io.reactivex.Observable
import okhttp3.ResponseBody
import app.login.model.NewMember
import com.prinorio.lb_common.bean.BaseNetResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {
    @FormUrlEncoded
    @POST("/member/valid/register")
    fun checkRegister(@Field("phone") phone: String):  Observable<ResponseBody>

    @FormUrlEncoded
    @POST("/api/login/valid")
    fun validatePhone(
        @Field("phone") phone: String
    ):  Observable<ResponseBody>

    @FormUrlEncoded
    @POST("/api/login/phone")
    fun loginByPhone(
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("isRoot") isRoot: Int
    ):  Observable<ResponseBody>

    /**
     * Without a leading slash this path resolves relative to the base URL's path, while the
     * slash-prefixed paths resolve from the host root, so both kinds agree only when the base URL
     * has no path.
     */
    @FormUrlEncoded
    @POST("api/login/bindwechat")
    fun bindWechat(
        @Field("code") code: String
    ):  Observable<ResponseBody>

    @FormUrlEncoded
    @POST("api/login/passlogin")
    fun loginByPassword(
        @Field("phone") phone: String,
        @Field("password") password: String
    ): Observable<BaseNetResponse<NewMember>>

    @FormUrlEncoded
    @POST("/api/login/passregister")
    fun registerByPassword(
        @Field("phone") phone: String,
        @Field("password") password: String
    ):  Observable<ResponseBody>

    /**
     * Sends no fields, so no form encoding is declared.
     */
    @POST("api/login/out")
    fun logout(): Observable<BaseNetResponse<Any>>

    // 微信登录
    @FormUrlEncoded
    @POST("api/login/wechat")
    fun loginWithWechat(
        @Field("code") code: String
    ):  Observable<ResponseBody>

    @POST("api/member/info")
    fun getMemberInfo(): Observable<BaseNetResponse<NewMember>>
}
