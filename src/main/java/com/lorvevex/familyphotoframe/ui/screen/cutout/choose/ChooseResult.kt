/*
 * Sealed base type for values posted to CutoutChooseViewModel's result LiveData.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout.choose

import com.lorvevex.familyphotoframe.adapter.EmptyModel

sealed class ChooseResult : EmptyModel()
