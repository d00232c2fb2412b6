/*
 * Single-method callback that delivers a RatioModel to its onPiece implementer.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust.callback;

import com.lorvevex.familyphotoframe.data.model.object.model.RatioModel;

public interface PieceListener {
    void onPiece(RatioModel ratioModel);
}
