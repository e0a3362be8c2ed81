package app.api.earn;

import io.reactivex.Observable;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations; every call returns the same wrapper of ResponseBody, so callers
 * decode the response body themselves.
 */
public interface EarnApi {

    @FormUrlEncoded
    @POST("/wangzhuan/earns/api/question/question")
    Observable<ResponseBody> getQuestion(@Field("module") String module);

    @GET("/api/exp/level")
    Observable<ResponseBody> getLevel();

    /**
     * module, id and createDate go in the query string while the RequestBody payload is sent as the
     * request body.
     */
    @POST("/wangzhuan/earns/api/question/push")
    Observable<ResponseBody> pushQuestion(
        @Query("module") String module,
        @Query("id") Long id,
        @Query("createDate") String createDate,
        @Body RequestBody data);

    @GET("/wangzhuan/earns/api/sign/config")
    Observable<ResponseBody> getSignListDaily();

    @GET("/wangzhuan/earns/api/energy/info")
    Observable<ResponseBody> getEnergyInfo();

    @FormUrlEncoded
    @POST("/wangzhuan/earns/api/video/finish")
    Observable<ResponseBody> finishVideo(@Field("id") String id, @Field("createDate") String createDate);
}
