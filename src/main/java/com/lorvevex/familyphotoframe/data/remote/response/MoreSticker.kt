/*
 * Holds one sticker entry mapped from JSON by Gson, sharing the MoreItem supertype with MoreFrame.
 */
package com.lorvevex.familyphotoframe.data.remote.response

import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * id and isLocalRes have no serialized name, so Gson matches them by field name.
 */
data class MoreSticker(@field:PrimaryKey(autoGenerate = false)
                             private val id: String,
                             @field:SerializedName("name") private val name: String? = null,
                             @field:SerializedName("image_url") val imgUrl: String? = null,
                             @field:SerializedName("image_thumbnail_url") val imgUrlThumbnail: String? = null,
                             val isLocalRes: Boolean? = false) : MoreItem()
