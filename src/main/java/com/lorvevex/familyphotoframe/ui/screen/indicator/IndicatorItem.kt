/*
 * Holds one indicator row's optional thumbnail URL and is typed as a BaseResponse.
 */
package com.lorvevex.familyphotoframe.ui.screen.indicator

import com.lorvevex.familyphotoframe.data.remote.response.BaseResponse

data class IndicatorItem(
    val imgUrlThumbnail: String? = null
) : BaseResponse()
