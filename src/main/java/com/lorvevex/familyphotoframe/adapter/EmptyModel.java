/*
 * A class with no fields or methods, so its instances differ only by identity.
 */
package com.lorvevex.familyphotoframe.adapter;

public class EmptyModel {
}
