/*
 * Serves frame data from two sources: catalogue pages come from the remote API and saved frames
 * come from the local DAO. Every remote call passes the fixed package identifier, and
 * getApplication also passes the device's primary language. Local methods forward straight to the
 * DAO, with no caching or merging between the two sources.
 */
package com.lorvevex.familyphotoframe.data.repository2

import android.os.Build
import android.os.LocaleList
import com.lorvevex.familyphotoframe.data.error.FrameApi
import com.lorvevex.familyphotoframe.dao.FrameDao
import com.lorvevex.familyphotoframe.data.model.Frame
import com.lorvevex.familyphotoframe.data.remote.response.CategoriesResponse
import com.lorvevex.familyphotoframe.data.remote.response.MoreFramesResponse
import com.lorvevex.familyphotoframe.data.repository.FrameRepository
import java.util.Locale

class FrameRepositoryImpl constructor(
    private val remoteSource: FrameApi,
    private val localSource: FrameDao
) : FrameRepository {
    /**
     * This getter returns a constant, so the same identifier reaches every remote request.
     */
    private val identify: String
        get() = "com.lorvevex.familyphotoframe"
    /**
     * From API 24 (N) the first entry of the user's locale list is used, and older devices use the
     * default Locale. The value is recomputed on each access, so a language change applies to the
     * next request.
     */
    private val language: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.getDefault().get(0).language
        } else {
            Locale.getDefault().language
        }
    override suspend fun getApplication(): CategoriesResponse {
        return remoteSource.getApplication(identify, language)
    }
    override suspend fun getFeaturedPage(
        page: Int,
    ): MoreFramesResponse {
        return remoteSource.getFrames(identify, page)
    }

    override suspend fun getFramePage(category: String, page: Int): MoreFramesResponse {
        return remoteSource.getFramesByCategory(identify, category, page)
    }

    override suspend fun saveFrame(frame: Frame) {
        localSource.insert(frame)
    }

    override suspend fun clearFrames() {
        localSource.deleteAll()
    }

    override suspend fun getFrame(query: String): Frame {
        return localSource.getFrameByName(query)
    }

    override suspend fun getFrameByKey(key: String): Frame? {
        return localSource.getFrameByIdentify(key)
    }


    override suspend fun getAllFrames(): List<Frame> {
        return localSource.getAllFrames()
    }
}
