package com.lorvevex.familyphotoframe.ui.screen.frame

/**
 * Sort state posted when a sticker needs the network and the connection check failed.
 */
class NoInternetState : FrameSortState()
