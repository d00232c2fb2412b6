/*
 * Sealed base type for cutout picker models, built on EmptyModel.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout.cuoutpicker

import com.lorvevex.familyphotoframe.adapter.EmptyModel

sealed class CutoutPickerBase : EmptyModel()
