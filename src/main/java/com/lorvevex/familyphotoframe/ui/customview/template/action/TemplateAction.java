package com.lorvevex.familyphotoframe.ui.customview.template.action;

/**
 * The kind of layer a template view reports to its TemplateListener.
 */
public enum TemplateAction {
    BRUSH_DRAWING
}
