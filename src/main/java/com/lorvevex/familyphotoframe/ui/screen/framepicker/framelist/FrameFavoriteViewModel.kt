package com.lorvevex.familyphotoframe.ui.screen.framepicker.framelist

/**
 * The view model FrameFavoriteFragment asks for; FrameListViewModel holds its logic.
 */
typealias FrameFavoriteViewModel = FrameListViewModel
