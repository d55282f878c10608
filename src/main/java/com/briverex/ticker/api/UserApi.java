/*
 * Offers account requests as asynchronous methods. Each public method builds a Retrofit call from
 * the nested Service interface and passes it, with the caller's callback, to Api.enqueue.
 * getInstance lazily creates one shared UserApi, so all callers that use it share one Service
 * object made by Api.create. Every request is form-encoded, and the @Field annotations set the
 * field names.
 */
package com.briverex.ticker.api;

import android.content.Context;

import com.briverex.ticker.api.result.Result;
import com.briverex.ticker.api.result.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * The account calls with callbacks: SMS codes, sign-in (by code or password), registration and passwords. The callbacks
 * run on the main thread.
 */
public class UserApi {
    private static UserApi instance;

    /**
     * Retrofit maps each method to a relative path and sends its arguments as a form body.
     * Sign-in, register and reset results carry a User, while the other calls carry a plain
     * Object.
     */
    interface Service {
        @FormUrlEncoded
        @POST("sms/code")
        Call<Result<Object>> getVerifyCode(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("sms/login")
        Call<Result<User>> smsLogin(@Field("phone") String phone, @Field("code") String code);

        @FormUrlEncoded
        @POST("users/login")
        Call<Result<User>> login(@Field("phone") String phone, @Field("password") String password);

        @FormUrlEncoded
        @POST("users/register")
        Call<Result<User>> register(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

        @FormUrlEncoded
        @POST("users/password/reset")
        Call<Result<User>> resetPassword(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

        /**
         * This call uses PUT rather than POST, and sends the current password as "old" next to the
         * new one.
         */
        @FormUrlEncoded
        @PUT("users/password")
        Call<Result<Object>> updatePassword(@Field("old") String old, @Field("password") String password);

        @FormUrlEncoded
        @POST("users/wechat/bind")
        Call<Result<Object>> bindWechat(@Field("code") String code);
    }

    /**
     * Built once, when the instance is constructed, and reused by every call below.
     */
    private final Service service = Api.create(Service.class);

    public static UserApi getInstance() {
        // The first call creates the instance, and later calls return that same object.
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    public void getVerifyCode(Context context, String phone, Api.ResultsCallback<Object> callback) {
        // Returns right after queuing the call, so the outcome reaches the caller only through the
        // callback.
        Api.enqueue(service.getVerifyCode(phone), callback);
    }

    public void smsLogin(Context context, String phone, String code, Api.ResultsCallback<User> callback) {
        Api.enqueue(service.smsLogin(phone, code), callback);
    }

    public void login(Context context, String phone, String password, Api.ResultsCallback<User> callback) {
        Api.enqueue(service.login(phone, password), callback);
    }

    public void register(Context context, String phone, String password, String code, Api.ResultsCallback<User> callback) {
        // Register sends the same three fields as resetPassword but to a different path.
        Api.enqueue(service.register(phone, password, code), callback);
    }

    public void resetPassword(Context context, String phone, String password, String code, Api.ResultsCallback<User> callback) {
        Api.enqueue(service.resetPassword(phone, password, code), callback);
    }

    public void updatePassword(Context context, String old, String password, Api.ResultsCallback<Object> callback) {
        Api.enqueue(service.updatePassword(old, password), callback);
    }

    public void bindWechat(Context context, String code, Api.ResultsCallback<Object> callback) {
        Api.enqueue(service.bindWechat(code), callback);
    }
}
