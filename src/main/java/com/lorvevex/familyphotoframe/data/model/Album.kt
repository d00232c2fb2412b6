package com.lorvevex.familyphotoframe.data.model

/**
 * A MediaStore image bucket in the photo picker: its bucket id and display name, the path of one of
 * its images (the cover) and whether it is checked. Album("Camera") is the camera tile at index 0.
 */
data class Album(
    var id: String? = null,
    var name: String? = null
) {
    var path: String? = null
    var checked: Boolean = false
}
