/*
 * Retrofit form-encoded POST to api/app/init that sends the root, emulator and allowDeviceInfo
 * flags and returns the raw response body as an Observable.
 */
package app.init.api

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InitApi {
    @FormUrlEncoded
    @POST("api/app/init")
    fun initApp(
        @Field("isRoot") isRoot:Int,
        @Field("isEmulator") isEmulator:Int,
        @Field("allowDeviceInfo") allowDeviceInfo:Boolean
    ): Observable<ResponseBody>
}
