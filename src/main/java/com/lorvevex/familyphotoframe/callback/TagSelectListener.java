/*
 * Callback that receives a selected tag string and its position.
 */
package com.lorvevex.familyphotoframe.callback;

public interface TagSelectListener {
    void onTagSelected(String tag, int position);
}
