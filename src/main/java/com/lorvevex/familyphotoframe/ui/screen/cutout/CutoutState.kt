/*
 * Sealed base type for values posted to CutoutViewModel's state LiveData.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout

import com.lorvevex.familyphotoframe.adapter.EmptyModel

sealed class CutoutState : EmptyModel()
