package com.lorvevex.familyphotoframe.ui.screen.crop

import com.lorvevex.familyphotoframe.adapter.FrameViewModel

/**
 * CropActivity's view model: the crop runs in the activity, so this holds only the base loading
 * and dialog state.
 */
class CropViewModel : FrameViewModel()
