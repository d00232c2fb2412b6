/*
 * Mutable group of translate, scale and rotate Matrix objects with an integer imageSize.
 */
package com.lorvevex.familyphotoframe.data.model.`object`.model

import android.graphics.Matrix

data class MatrixModel (
    var matrixTranslate: Matrix?,
    var matrixScale: Matrix?,
    var matrixRotate: Matrix?,
    var imageSize: Int
)
