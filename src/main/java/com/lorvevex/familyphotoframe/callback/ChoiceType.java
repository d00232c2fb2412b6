/*
 * Two-valued enum telling whether a type may be chosen or not.
 */
package com.lorvevex.familyphotoframe.callback;

public enum ChoiceType {
    CAN_CHOOSE_TYPE,CANT_CHOOSE_TYPE
}
