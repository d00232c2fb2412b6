package com.lorvevex.familyphotoframe.data.repository;

import com.lorvevex.familyphotoframe.data.model.CategoryLocalSticker;

import java.util.List;

import kotlin.Unit;

/**
 * Local storage of sticker categories. Every method is a suspend function.
 */
public interface LocalStickerRepository {
    Object saveLocalSticker(CategoryLocalSticker data, kotlin.coroutines.Continuation<? super Unit> continuation);

    /**
     * type selects which stored category list is returned.
     */
    Object getLocalStickers(int type, kotlin.coroutines.Continuation<? super List<CategoryLocalSticker>> continuation);

    Object clearLocalStickers(kotlin.coroutines.Continuation<? super Unit> continuation);
}
