package app.network

import OooO0oO.OooO00o.Oooo000
import OooOO0.o000000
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
     * Form-encoded POST with a single field named str.
     */
    @FormUrlEncoded
    @POST("api/app/package")
    fun reportPackage(@Field("str") str:String):Oooo000<BaseNetResponse<Any>>

    @GET("wangzhuan/member/app/privacy/link")
    fun getPrivacyLink():Oooo000<BaseNetResponse<String>>

    /**
     * Looks up one config value by key; the value comes back as a string.
     */
    @GET("wangzhuan/advertisement/api/appconfig/getinfo")
    fun getCommonDictionary(@Query("key") key:String):Oooo000<BaseNetResponse<String>>

    /**
     * Multipart upload; type travels as a query parameter while the file is the only form part.
     */
    @POST("picture/qiniu/upload")
    @Multipart
    fun uploadPicture(@Query("type") type:String,@Part file:MultipartBody.Part):Oooo000<o000000>

    @POST("api/app/resister")
    fun registerApp():Oooo000<o000000>

}
