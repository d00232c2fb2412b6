/*
 * Suspend operations on frames: saving, listing, clearing and looking up stored frames, plus
 * fetching frame pages and the application's categories.
 */
package com.lorvevex.familyphotoframe.data.repository

import com.lorvevex.familyphotoframe.data.model.Frame
import com.lorvevex.familyphotoframe.data.remote.response.CategoriesResponse
import com.lorvevex.familyphotoframe.data.remote.response.MoreFramesResponse

interface FrameRepository {
     suspend fun saveFrame(frame: Frame)

     suspend fun getAllFrames(): List<Frame>

     suspend fun getFrame(key: String): Frame

     suspend fun getFeaturedPage(offset: Int): MoreFramesResponse

     suspend fun getFramePage(categoryId: String, offset: Int): MoreFramesResponse

     suspend fun getApplication(): CategoriesResponse

     suspend fun clearFrames()

     /**
      * Unlike getFrame, this lookup may return null, so callers must handle a missing frame.
      */
     suspend fun getFrameByKey(key: String): Frame?

}
