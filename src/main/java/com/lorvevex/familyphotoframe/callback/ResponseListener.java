/*
 * Callback that receives a MoreSticker response, which is always passed as non-null.
 */
package com.lorvevex.familyphotoframe.callback;

import com.lorvevex.familyphotoframe.data.remote.response.MoreSticker;

import org.jetbrains.annotations.NotNull;

public interface ResponseListener {
    void onResponse(@NotNull MoreSticker sticker);
}
