/*
 * Stores and reads category sticker records by handing each call straight to a CategoryDao. Each
 * method is the Java form of a Kotlin suspend function: it takes the caller's Continuation and
 * returns whatever the DAO returns, which is either the result or the coroutine suspension marker.
 */
package com.lorvevex.familyphotoframe.data.repository2;

import com.lorvevex.familyphotoframe.data.error.FrameApi;
import com.lorvevex.familyphotoframe.dao.CategoryDao;
import com.lorvevex.familyphotoframe.data.model.CategoryLocalSticker;
import com.lorvevex.familyphotoframe.data.repository.LocalStickerRepository;

import java.util.List;

import kotlin.Unit;

public final class LocalStickerRepositoryImpl implements LocalStickerRepository {
    /**
     * Every operation in this class goes through this DAO; no data is cached in the repository.
     */
    private final CategoryDao stickerDao;

    public LocalStickerRepositoryImpl(final FrameApi api, CategoryDao stickerDao) {
        this.stickerDao = stickerDao;
    }

    /**
     * Forwards the caller's continuation, so the caller resumes once the DAO insert finishes.
     */
    @Override
    public Object saveLocalSticker(CategoryLocalSticker data, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return stickerDao.insert(data, continuation);

    }

    /**
     * The type value is passed through unchecked; filtering happens in the DAO query.
     */
    @Override
    public Object getLocalStickers(int type, kotlin.coroutines.Continuation<? super List<CategoryLocalSticker>> continuation) {
        return stickerDao.getCategoriesByType(type, continuation);

    }

    /**
     * Removes every stored sticker category in one call.
     */
    @Override
    public Object clearLocalStickers(kotlin.coroutines.Continuation<? super Unit> continuation) {
        return stickerDao.deleteAll(continuation);
    }

}
