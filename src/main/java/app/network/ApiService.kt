/*
 * Retrofit endpoints, each returning an RxJava Observable; most are wrapped in BaseNetResponse,
 * while upload and register yield raw ResponseBody.
 */
package app.network

import io.reactivex.Observable
import okhttp3.ResponseBody
import com.prinorio.lb_common.bean.BaseNetResponse
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {

    /**
     * str travels as a form field in the POST body.
     */
    @FormUrlEncoded
    @POST("api/app/package")
    fun reportPackage(@Field("str") str:String):Observable<BaseNetResponse<Any>>

    @GET("wangzhuan/member/app/privacy/link")
    fun getPrivacyLink():Observable<BaseNetResponse<String>>

    @GET("wangzhuan/advertisement/api/appconfig/getinfo")
    fun getCommonDictionary(@Query("key") key:String):Observable<BaseNetResponse<String>>

    /**
     * The file goes as a multipart part and type goes in the query string.
     */
    @POST("picture/qiniu/upload")
    @Multipart
    fun uploadPicture(@Query("type") type:String,@Part file:MultipartBody.Part):Observable<ResponseBody>

    @POST("api/app/resister")
    fun registerApp():Observable<ResponseBody>

}
