package com.lorvevex.familyphotoframe.data.error;

import com.lorvevex.familyphotoframe.data.remote.response.CategoriesResponse;
import com.lorvevex.familyphotoframe.data.remote.response.MoreFramesResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service. Each method is a Kotlin suspend function, so it returns Object and takes the
 * Continuation as its last argument.
 */
public interface FrameApi {
    /**
     * The page size of 40 is fixed in the path, so callers can only move the offset.
     */
    @GET("api/frame/flower/?limit=40")
    Object getFrames(@Query("application_id") String applicationId,
                     @Query("offset") int offset,
                     kotlin.coroutines.Continuation<? super MoreFramesResponse> continuation);

    @GET("api/frame/flower/?limit=40")
    Object getFramesByCategory(@Query("application_id") String applicationId,
                               @Query("category_id") String categoryId,
                               @Query("offset") int offset,
                               kotlin.coroutines.Continuation<? super MoreFramesResponse> continuation);

    /**
     * The application id is substituted into the path, while hl is sent as a query parameter.
     */
    @GET("api/application/{application_id}/")
    Object getApplication(@Path("application_id") String applicationId,
                          @Query("hl") String hl,
                          kotlin.coroutines.Continuation<? super CategoriesResponse> continuation);

}
