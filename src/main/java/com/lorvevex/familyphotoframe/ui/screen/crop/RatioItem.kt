/*
 * Holds one crop preset: its title and icon resources plus its ratio.
 */
package com.lorvevex.familyphotoframe.ui.screen.crop

data class RatioItem(
    val title: Int,
    val icon: Int,
    val ratio: Float,
)
