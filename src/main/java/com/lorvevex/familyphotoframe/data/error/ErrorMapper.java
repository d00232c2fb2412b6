/*
 * Turns any Throwable from a network call into an ApiError, picking the kind by the exception's
 * runtime type. ApiError instances pass through untouched, IOExceptions become network errors and
 * anything unrecognised becomes an unexpected error. Retrofit HttpExceptions take the longest
 * path: the error body is read as text, parsed with Gson into a ServerErrorResponse, and the
 * mapper returns a server error when parsing gives an object or an HTTP error when it gives null.
 */
package com.lorvevex.familyphotoframe.data.error;

import com.google.gson.Gson;
import com.lorvevex.familyphotoframe.utils.AppUtils;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public final class ErrorMapper {
    public static final ApiError toAppException(Throwable throwable) {
        // An existing ApiError comes back as the same instance, so mapping an already mapped error
        // again changes nothing.
        if (throwable instanceof ApiError) {
            return (ApiError) throwable;
        } else if (throwable instanceof IOException) {
            return ApiError.AppExceptionFactory.networkError(throwable);
        } else if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            // response() can be null, so every later use of it is guarded and errorBody stays null
            // in that case.
            Response<?> response = e.response();
            int code = e.code();
            ResponseBody errorBody = response != null ? response.errorBody() : null;
            ServerErrorResponse serverErrorResponse = null;
            if (errorBody == null) {
                ApiError.AppExceptionFactory.httpError(response, code);
            }
            // Starts empty so that a missing response or a failed read still reaches Gson with a
            // string rather than null.
            String errorString ="";
            if (response != null) {
                try {
                    ResponseBody body = response.errorBody();
                    if (body != null) {
                        // string() consumes the body stream; any failure while reading is
                        // swallowed and leaves errorString empty.
                        String bodyString = body.string();
                        if (bodyString != null) {
                            errorString = bodyString;
                        }
                    }
                } catch (Exception exception) {
                    AppUtils.INSTANCE.ignoreException(exception);
                }
            }
            try {
                // For an empty string Gson returns null, which later selects httpError; malformed
                // JSON throws instead and is caught below.
                serverErrorResponse = new Gson().fromJson(errorString, ServerErrorResponse.class);
            } catch (Exception exception) {
                AppUtils.INSTANCE.ignoreException(exception);
                // After a parse failure an empty ServerErrorResponse is used, so a non-JSON body
                // such as an HTML page still yields serverError with the HTTP code, not httpError.
                serverErrorResponse = new ServerErrorResponse(null, null);
            }
            return serverErrorResponse != null
                    ? ApiError.AppExceptionFactory.serverError(serverErrorResponse, code)
                    : ApiError.AppExceptionFactory.httpError(response, code);
        } else {
            // Any other throwable, including runtime exceptions from the caller, ends up as an
            // unexpected error.
            return ApiError.AppExceptionFactory.unexpectedError(throwable);
        }

    }
}
