package com.lorvevex.familyphotoframe.ui.screen.multiselector.capture

/**
 * The camera-capture launcher MultiselectorActivity registers; CaptureLauncher holds it.
 */
typealias SlcMpFilePickerUtils = CaptureLauncher
