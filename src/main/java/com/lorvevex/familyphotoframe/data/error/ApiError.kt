/*
 * Wraps API failures in one exception type that records the failure kind and derives its message
 * from the source that kind carries. Each companion factory sets the kind together with the
 * matching source, and the status code stays 0 for network and unexpected failures.
 */
package com.lorvevex.familyphotoframe.data.error

import retrofit2.Response

class ApiError(
    private val kind: ErrorType,
    private val serverError: ServerErrorResponse? = null,
    private val response: Response<*>? = null,
    val code: Int = 0,
    cause: Throwable? = null
) : RuntimeException(cause?.message, cause) {

    companion object AppExceptionFactory {
        fun unexpectedError(cause: Throwable) = ApiError(ErrorType.UNEXPECTED, cause = cause)
        fun networkError(cause: Throwable) = ApiError(ErrorType.NETWORK, cause = cause)
        fun httpError(response: Response<*>, code: Int) =
            ApiError(ErrorType.HTTP, response = response, code = code)

        fun serverError(serverErrorResponse: ServerErrorResponse, code: Int) =
            ApiError(ErrorType.SERVER, serverError = serverErrorResponse, code = code)
    }

    /**
     * SERVER yields the first server error string, or null if the list is empty or absent. HTTP
     * yields the response status message, and the other kinds use the cause's message.
     */
    override val message: String?
        get() = when (kind) {
            ErrorType.SERVER -> serverError?.errors?.getOrNull(0)
            ErrorType.HTTP -> response?.message()
            ErrorType.NETWORK, ErrorType.UNEXPECTED -> cause?.message
        }
}
