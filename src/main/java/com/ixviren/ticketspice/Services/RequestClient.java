/*
 * Retrofit interface for one uncached GET whose full address comes from the url argument, sent
 * with the caller's Authorization header.
 */
package com.ixviren.ticketspice.Services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface RequestClient {
    @Headers("Cache-Control: no-cache")
    @GET
    Call<ResponseBody> getWaiverUrl(@Header("Authorization") String authHeader, @Url String url);
}
