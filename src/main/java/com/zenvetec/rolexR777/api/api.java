/*
 * Declares two backend calls: dashboard sends a Basic_SendData as a JSON body through the Gson
 * converter, and login sends mobile and password as form fields; both replies parse into
 * DashboardResponse.
 */
package com.zenvetec.rolexR777.api;

import com.zenvetec.rolexR777.model.Basic_SendData;
import com.zenvetec.rolexR777.model.DashboardResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface api {
    @POST("dashboard")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData data);

    @FormUrlEncoded
    @POST("login")
    Call<DashboardResponse> login(@Field("mobile") String mobile, @Field("password") String password);
}
