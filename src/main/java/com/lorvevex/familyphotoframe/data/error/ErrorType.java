/*
 * Lists the four kinds of failure an API call can end in.
 */
package com.lorvevex.familyphotoframe.data.error;

public enum ErrorType {
    NETWORK, HTTP, SERVER, UNEXPECTED
}
