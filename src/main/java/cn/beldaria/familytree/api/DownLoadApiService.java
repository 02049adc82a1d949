package cn.beldaria.familytree.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit endpoint that fetches a file from a full URL given per call, streaming the body, with
 * authorization, date and content-md5 headers.
 */
public interface DownLoadApiService
{
    @GET
    @Streaming
    Call<ResponseBody> download(@Header("authorization") String authorization, @Header("date") String date, @Header("content-md5") String md5, @Url String requestFile);
}
