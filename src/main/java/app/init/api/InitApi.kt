package app.init.api

import async.core.ApiCall
import model.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Form-encoded POST; the two flags are sent as Int values while allowDeviceInfo is sent as a
 * Boolean.
 */
interface InitApi {
    @FormUrlEncoded
    @POST("api/app/init")
    fun initApp(
        @Field("isRoot") isRoot:Int,
        @Field("isEmulator") isEmulator:Int,
        @Field("allowDeviceInfo") allowDeviceInfo:Boolean
    ): ApiCall<ApiResponse>
}
