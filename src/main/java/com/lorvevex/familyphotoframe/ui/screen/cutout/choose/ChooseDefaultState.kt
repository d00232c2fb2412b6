/*
 * ChooseResult with no fields, so readers tell it apart by type.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout.choose

class ChooseDefaultState : ChooseResult()
