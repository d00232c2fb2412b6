/*
 * Callbacks for starting a request, receiving its CategorySticker result, and dismissing it.
 */
package com.lorvevex.familyphotoframe.callback;

import com.lorvevex.familyphotoframe.data.remote.response.CategorySticker;

public interface RequestCallback {
    void onStart();
    void onResult(CategorySticker remoteStickerModel);
    void onDismiss();
}
