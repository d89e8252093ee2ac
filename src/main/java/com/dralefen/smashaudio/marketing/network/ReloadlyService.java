/*
 * Declares the HTTP calls Retrofit turns into requests. requestToken and sendTopUp post to paths
 * relative to the client's base URL. requestOperatorId and getSongMetadata take a full URL through
 * @Url. Headers are given as arguments on each call, so every caller must supply them, the
 * Authorization value included.
 */
package com.dralefen.smashaudio.marketing.network;

import com.dralefen.smashaudio.musicrecognition.dezzer.DeezerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ReloadlyService {
  @GET
  Call<OperatorResponse> requestOperatorId(
          @Header("Content-Type") String contentType,
          @Header("Accept") String accept,
          @Header("Authorization") String authorization,
          @Url String url
  );

  @POST("oauth/token")
  Call<TokenResponse> requestToken(@Header("Content-Type") String contentType, @Body TokenRequest body);

  @POST("topups")
  Call<TopUpResponse> sendTopUp(
          @Header("Content-Type") String contentType,
          @Header("Accept") String accept,
          @Header("Authorization") String authorization,
          @Body TopUpRequest body
  );

  @GET
  Call<DeezerResponse> getSongMetadata(@Header("Accept") String accept, @Url String url);

}
