package com.lorvevex.familyphotoframe

/**
 * App-wide values: the font files under assets/fonts that the text tools offer, and the count of
 * interstitial loads that failed in a row.
 */
object AppConstants {

    @JvmField
    val FONTS = arrayOf("roboto.ttf", "robotobold.ttf", "robotoitalic.ttf")

    val fontFiles get() = FONTS
    val fontNames get() = FONTS
    val fonts get() = FONTS

    var adLoadFailCount = 0
}
