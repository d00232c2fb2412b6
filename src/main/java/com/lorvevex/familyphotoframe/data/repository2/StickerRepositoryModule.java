/*
 * Constructs a RepositoryTag marker from a FrameApi and a StickerDao; it declares no methods of
 * its own.
 */
package com.lorvevex.familyphotoframe.data.repository2;

import com.lorvevex.familyphotoframe.data.error.FrameApi;
import com.lorvevex.familyphotoframe.dao.StickerDao;
import com.lorvevex.familyphotoframe.data.repository.RepositoryTag;

public final class StickerRepositoryModule implements RepositoryTag {

    public StickerRepositoryModule(final FrameApi api, StickerDao stickerDao) {
    }
}
