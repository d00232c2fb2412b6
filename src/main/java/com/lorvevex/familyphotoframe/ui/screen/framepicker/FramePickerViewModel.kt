package com.lorvevex.familyphotoframe.ui.screen.framepicker

/**
 * The view model FramePickerActivity asks for; FramePickerPanel holds it.
 */
typealias FramePickerViewModel = FramePickerPanel
