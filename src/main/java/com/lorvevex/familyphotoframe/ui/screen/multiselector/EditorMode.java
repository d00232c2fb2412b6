/*
 * Lists nine editor modes whose ordinals index the lookup arrays in MultiSelectorSwitchMaps.
 */
package com.lorvevex.familyphotoframe.ui.screen.multiselector;

public enum EditorMode {
    FRAME,
    FREESTYLE,
    ADDFRAME,
    CUTOUTCHOOSE,
    CUTOUT,
    CUTOUTSTYLE,
    CUTOUTADDIMAGE,
    CUTOUTEFFECT,
    EDITPHOTO
}
