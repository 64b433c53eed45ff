/*
 * Builds Retrofit proxies for the ticket server's HTTP API. TicketService declares the endpoints,
 * and each one returns the raw ResponseBody so callers parse the payload themselves. Each
 * getClient overload makes a fresh OkHttpClient with a different setup: long timeouts, basic
 * credentials, a fixed header map, or a login token with optional extra tokens. It wraps that
 * client in a Retrofit with a Gson converter, stores the proxy in a static field and returns it,
 * so the field always holds the result of the latest call.
 */
package com.ixviren.ticketspice.Services;

import com.ixviren.ticketspice.Classes.BarcodeModel;
import com.ixviren.ticketspice.Classes.BasicAuthInterceptor;
import com.ixviren.ticketspice.Classes.Model;
import com.ixviren.ticketspice.Classes.PhotoModel;
import com.ixviren.ticketspice.Classes.ScanModel;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class TicketClient {

    public interface TicketService{
        @retrofit2.http.Headers("Cache-Control: no-cache")
        @GET("event")
        Call<ResponseBody> event();

        @retrofit2.http.Headers("Cache-Control: no-cache")
        @GET("events")
        Call<ResponseBody> events();

        @retrofit2.http.Headers("Cache-Control: no-cache")
        @POST("login")
        Call<ResponseBody> login(@Body Model model);

        // gets tickets since a given date, can be null for all tickets
        @Streaming
        @retrofit2.http.Headers("Cache-Control: no-cache")
        @GET("tickets")
        Call<ResponseBody> tickets(@Query("since") String since);

        @retrofit2.http.Headers("Cache-Control: no-cache")
        @POST("tickets/search")
        Call<ResponseBody> ticket(@Body BarcodeModel barcodeModel);

        @retrofit2.http.Headers("Cache-Control: no-cache")
        @POST("sync-scans")
        Call<ResponseBody> sync(@Body List<ScanModel> models);

        @retrofit2.http.Headers("Cache-Control: no-cache")
        @POST("photos/{barcode}")
        Call<ResponseBody> uploadPhotos(@Path("barcode") String barcode, @Body PhotoModel images);

        @PUT
        @retrofit2.http.Headers("Content-Type: image/jpeg")
        Call<ResponseBody> uploadPhotoNew(@Url String url, @Body RequestBody image);

        @retrofit2.http.Headers("Cache-Control: no-cache")
        @GET("photos/{barcode}")
        Call<ResponseBody> photos(@Path("barcode") String barcode);

        @retrofit2.http.Headers("Content-Type: image/jpeg")
        @GET("photos/{barcode}/image/{imageId}")
        Call<ResponseBody> fetchPhoto(@Path("barcode") String barcode, @Path("imageId") String imageId);

        @POST("mpt/checkin/{barcode}")
        Call<ResponseBody> mptCheckin(@Path("barcode") String barcode);

        @GET("devices")
        @retrofit2.http.Headers("Cache-Control: no-cache")
        Call<ResponseBody> devices();

        @GET("waiver/ticket/{hash}")
        @retrofit2.http.Headers("Cache-Control: no-cache")
        Call<ResponseBody> waiver(@Path("hash") String hash);
    }

    /**
     * Every overload overwrites this field, so it reflects only the most recent getClient call.
     */
    private static TicketService ticketServiceInterface;

    /**
     * This is the only overload that sets timeouts, with connect, write and read each at 100
     * seconds; the others keep OkHttp's defaults. Retrofit requires baseUrl to end in a slash for
     * these relative paths, and build throws otherwise.
     */
    public static TicketService getClient(String baseUrl){
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ticketServiceInterface = retrofit.create(TicketService.class);
        return ticketServiceInterface;
    }

    /**
     * Adds a BasicAuthInterceptor built from the credentials to every request and sets no
     * timeouts.
     */
    public static TicketService getClient(String baseUrl, String username, String password){
        OkHttpClient basicClient = new OkHttpClient.Builder()
                .addInterceptor(new BasicAuthInterceptor(username, password))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(basicClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ticketServiceInterface = retrofit.create(TicketService.class);
        return ticketServiceInterface;
    }

    public static TicketService getClient(String baseUrl, HashMap<String, String> map){
        OkHttpClient tempClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request newRequest;
                    newRequest = chain.request().newBuilder()
                            .headers(Headers.of(map))
                            .build();
                    return chain.proceed(newRequest);
                }).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(tempClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ticketServiceInterface = retrofit.create(TicketService.class);
        return ticketServiceInterface;
    }

    /**
     * Every request carries loginToken as the Authorization header and a JSON Content-Type.
     * additionalTokens must be non-null; an empty array simply omits X-Additional-Tokens.
     */
    public static TicketService getClient(String baseUrl, String loginToken, Long[] additionalTokens){
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", loginToken);
        map.put("Content-Type", "application/json");
        OkHttpClient okClient;
        if(additionalTokens.length > 0){
            // A space is appended after each token, so {12, 34} becomes "12 34 " with a trailing
            // space.
            StringBuilder tokens = new StringBuilder();
            for(Long token : additionalTokens){
                tokens.append(token).append(" ");
            }
            map.put("X-Additional-Tokens", String.valueOf(tokens));
            // Both branches build the same interceptor and differ only in whether the map holds
            // X-Additional-Tokens; the map is not changed after this point.
            okClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request newRequest = chain.request().newBuilder()
                                .headers(Headers.of(map))
                                .build();
                        return chain.proceed(newRequest);
                    })
                    .build();
        }else{
            okClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request newRequest = chain.request().newBuilder()
                                .headers(Headers.of(map))
                                .build();
                        return chain.proceed(newRequest);
                    })
                    .build();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ticketServiceInterface = retrofit.create(TicketService.class);
        return ticketServiceInterface;
    }
}
