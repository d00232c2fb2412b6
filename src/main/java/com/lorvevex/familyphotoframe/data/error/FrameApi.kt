/*
 * Retrofit calls for the remote frame catalogue: frame pages of at most 40 items, either overall
 * or for one category, and the application's categories.
 */
package com.lorvevex.familyphotoframe.data.error

import com.lorvevex.familyphotoframe.data.remote.response.CategoriesResponse
import com.lorvevex.familyphotoframe.data.remote.response.MoreFramesResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FrameApi {
    @GET("api/frame/flower/?limit=40")
    suspend fun getFrames(@Query("application_id") applicationId: String,
                          @Query("offset") offset: Int): MoreFramesResponse

    @GET("api/frame/flower/?limit=40")
    suspend fun getFramesByCategory(@Query("application_id") applicationId: String,
                                    @Query("category_id") categoryId: String,
                                    @Query("offset") offset: Int): MoreFramesResponse

    /**
     * applicationId fills the {application_id} path segment here, while the frame calls send it as
     * a query parameter.
     */
    @GET("api/application/{application_id}/")
    suspend fun getApplication(@Path("application_id") applicationId: String,
                               @Query("hl") hl: String): CategoriesResponse

}
