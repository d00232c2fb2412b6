/*
 * Supplies the current list of AdjustableRenderer templates.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

import com.lorvevex.familyphotoframe.ui.customview.template.property.AdjustableRenderer;

import java.util.List;

public interface TemplateProvider {
    List<AdjustableRenderer> getTemplates();
}
