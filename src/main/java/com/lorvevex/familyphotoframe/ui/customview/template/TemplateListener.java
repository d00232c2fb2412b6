package com.lorvevex.familyphotoframe.ui.customview.template;

import com.lorvevex.familyphotoframe.ui.customview.template.item.TemplateItem;

public interface TemplateListener {
    void onTemplateAdd(TemplateItem cutoutItem);

    void onTemplateRemove(TemplateItem cutoutItem);

    void onTemplateMove(TemplateItem cutoutItem, int index);
}
