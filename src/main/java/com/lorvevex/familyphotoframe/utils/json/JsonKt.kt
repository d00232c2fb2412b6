/*
 * Small helpers for org.json that iterate an array's objects, check that a key holds a non-null
 * value, and read a string or null.
 */
package com.lorvevex.familyphotoframe.utils.json

import org.json.JSONArray
import org.json.JSONObject

fun JSONArray.forEachObject(
    function: (JSONObject) -> Unit
) {
    for (i in 0 until this.length()) {
        val json = this.getJSONObject(i)
        function(json);
    }
}

fun JSONObject?.hasValue(key: String): Boolean {
    return this != null && this.has(key) && !this.isNull(key)
}

fun JSONObject.getStringOrNull(key: String): String? {
    return if (!this.hasValue(key)) null else this.getString(key)
}
