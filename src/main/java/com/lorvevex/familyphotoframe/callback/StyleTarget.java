/*
 * Four targets a style can apply to; one is passed to EditorCallback.onTypeSelected.
 */
package com.lorvevex.familyphotoframe.callback;

public enum StyleTarget {
    MAINSTYLE,
    BACKGROUND,MAINBAACKGROUND,BLURBACKGROUND
}
