package com.lorvevex.familyphotoframe.ui.screen.share

import java.io.File

/**
 * The name, file and mimeType are fixed here and have no setters.
 */
class ShareResult(

    val name: String?,

    val file: File?,

    val mimeType: String?
) : BaseShareActivity()
