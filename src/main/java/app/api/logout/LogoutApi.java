/*
 * Declares the Retrofit calls for the logout flow. All six return an Observable of the raw
 * ResponseBody, so callers parse replies themselves. Form-encoded calls send their fields as the
 * request body, while validCode posts with no parameters.
 */
package app.api.logout;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogoutApi {

    @FormUrlEncoded
    @POST("/api/logout/valid")
    Observable<ResponseBody>
    validLogout(
        @Field("code") String code);

    @FormUrlEncoded
    @POST("/api/logout/sure")
    Observable<ResponseBody>
    sureLogout(
        @Field("id") int id);

    @POST("/api/logout/validcode")
    Observable<ResponseBody> validCode();

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the other paths here resolve from the host root.
     */
    @FormUrlEncoded
    @POST("api/logout/wxvalid")
    Observable<ResponseBody> wxValid(
        @Field("code") String code,
        @Field("id") int id);

    @FormUrlEncoded
    @POST("/api/logout/back")
    Observable<ResponseBody> backLogout(@Field("id") int id);

    @FormUrlEncoded
    @POST("/api/logout/logout")
    Observable<ResponseBody> logout(
        @Field("msg") String msg,
        @Field("pictureOne") String pictureOne,
        @Field("pictureTwo") String pictureTwo);
}
