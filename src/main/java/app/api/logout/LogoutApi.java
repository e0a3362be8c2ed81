package app.api.logout;

import OooO0oO.OooO00o.Oooo000;

import OooOO0.o000000;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogoutApi {

    @FormUrlEncoded
    @POST("/api/logout/valid")
    Oooo000<o000000>
    validLogout(
        @Field("code") String code);

    @FormUrlEncoded
    @POST("/api/logout/sure")
    Oooo000<o000000>
    sureLogout(
        @Field("id") int id);

    @POST("/api/logout/validcode")
    Oooo000<o000000> validCode();

    @FormUrlEncoded
    @POST("api/logout/wxvalid")
    Oooo000<o000000> wxValid(
        @Field("code") String code,
        @Field("id") int id);

    @FormUrlEncoded
    @POST("/api/logout/back")
    Oooo000<o000000> backLogout(@Field("id") int id);

    @FormUrlEncoded
    @POST("/api/logout/logout")
    Oooo000<o000000> logout(
        @Field("msg") String msg,
        @Field("pictureOne") String pictureOne,
        @Field("pictureTwo") String pictureTwo);
}
