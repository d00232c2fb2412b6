/*
 * Holds one sticker category parsed from JSON by Gson, with each annotation placed on the backing
 * field; name also carries a non-generated Room primary-key annotation.
 */
package com.lorvevex.familyphotoframe.data.remote.response

import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * isDownloaded has no serialized name, so Gson matches it by its field name.
 */
data class CategorySticker(@field:SerializedName("id") val id: String? = null,
                                @field:SerializedName("name") @field: PrimaryKey(autoGenerate = false) private val name: String,
                                @field:SerializedName("priority") private val priority: Int? = null,
                                @field:SerializedName("logo_url") val logoUrl: String? = null,
                                @field:SerializedName("logo_thumbnail_url") private val logoUrlThumbnail: String? = null,
                                private val isDownloaded: Boolean = false)
