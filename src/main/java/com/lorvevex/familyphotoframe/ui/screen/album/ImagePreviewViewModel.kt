package com.lorvevex.familyphotoframe.ui.screen.album

import com.lorvevex.familyphotoframe.adapter.FrameViewModel as BaseViewModel

/**
 * ImagePreviewActivity keeps its pages and paths itself; this holds only the base loading and
 * message state.
 */
class ImagePreviewViewModel : BaseViewModel()
