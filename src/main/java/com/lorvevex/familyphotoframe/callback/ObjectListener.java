/*
 * Callback that receives the position and non-null EditItem of a selected object.
 */
package com.lorvevex.familyphotoframe.callback;

import com.lorvevex.familyphotoframe.data.model.object.model.EditItem;

import org.jetbrains.annotations.NotNull;

public interface ObjectListener {
    void onObjectSelected(int position, @NotNull EditItem item);
}
