package app.api.earn;

import OooO0oO.OooO00o.Oooo000;

import OooOO0.o000000;
import OooOO0.o0O0O00;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations; every call returns the same wrapper of o000000, so callers
 * decode the response body themselves.
 */
public interface EarnApi {

    @FormUrlEncoded
    @POST("/wangzhuan/earns/api/question/question")
    Oooo000<o000000> getQuestion(@Field("module") String module);

    @GET("/api/exp/level")
    Oooo000<o000000> getLevel();

    /**
     * module, id and createDate go in the query string while the o0O0O00 payload is sent as the
     * request body.
     */
    @POST("/wangzhuan/earns/api/question/push")
    Oooo000<o000000> pushQuestion(
        @Query("module") String module,
        @Query("id") Long id,
        @Query("createDate") String createDate,
        @Body o0O0O00 data);

    @GET("/wangzhuan/earns/api/sign/config")
    Oooo000<o000000> getSignConfig();

    @GET("/wangzhuan/earns/api/energy/info")
    Oooo000<o000000> getEnergyInfo();

    @FormUrlEncoded
    @POST("/wangzhuan/earns/api/video/finish")
    Oooo000<o000000> finishVideo(@Field("id") String id, @Field("createDate") String createDate);
}
