/*
 * Reports an EditItem being added, selected or removed.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback;

import com.lorvevex.familyphotoframe.data.model.object.model.EditItem;

public interface ObjectChangeListener {

    void onObjectAdded(EditItem subAm);
    void onObjectSelected(EditItem subAm);
    void onObjectRemoved(EditItem subAm);
}
