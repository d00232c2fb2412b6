/*
 * Picker state is either Empty or Named, which carries a name that may be null.
 */
package com.lorvevex.familyphotoframe.ui.screen.framepicker.callback

sealed class PickerState {
    object Empty : PickerState()
    class Named(val name: String?) : PickerState()
}
