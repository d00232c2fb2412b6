package com.lorvevex.familyphotoframe.data.remote.response

/**
 * An entry of the editors' item lists: a frame (MoreFrame) or a sticker (MoreSticker).
 */
abstract class MoreItem : BaseResponse()
