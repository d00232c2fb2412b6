/*
 * Holds a server error body: a message and a list of error strings.
 */
package com.lorvevex.familyphotoframe.data.error

data class ServerErrorResponse(
    val message: String? = null,
    val errors: List<String>? = null
)
