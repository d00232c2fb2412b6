/*
 * Callback set that reports an AdjustableRenderer being added, removed or moved to an index, along
 * with TemplateAction view-change notices.
 */
package com.lorvevex.familyphotoframe.ui.customview.template;

import com.lorvevex.familyphotoframe.ui.customview.template.action.TemplateAction;
import com.lorvevex.familyphotoframe.ui.customview.template.property.AdjustableRenderer;

public interface TemplateListener {
    void onTemplateAdd(AdjustableRenderer cutoutItem);

    void onTemplateRemove(AdjustableRenderer cutoutItem);

    /**
     * Takes an int index alongside the item, and the interface sets no range on it.
     */
    void onTemplateMove(AdjustableRenderer cutoutItem, int index);

    /**
     * A brush stroke starts, ends, and is added as the count-th view.
     */
    void onStartViewChange(TemplateAction action);

    void onStopViewChange(TemplateAction action);

    void onAddView(TemplateAction action, int count);
}
