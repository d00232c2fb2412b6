/*
 * CutoutPickerBase state carrying a non-null list of MoreFrame items, possibly empty.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout.cuoutpicker

import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame

class PickerFrameListState(

    val frames: List<MoreFrame>
) : CutoutPickerBase()
