/*
 * CutoutEffectState with no fields, told apart from EffectBitmapState by type.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout.effect

class EffectDefaultState : CutoutEffectState()
