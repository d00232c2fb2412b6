/*
 * Abstract class with no fields or methods, so it gives no behaviour to a subclass.
 */
package com.lorvevex.familyphotoframe.data.remote.response;

public abstract class BaseResponse {
}
