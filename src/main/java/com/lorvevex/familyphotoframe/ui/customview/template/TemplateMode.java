package com.lorvevex.familyphotoframe.ui.customview.template;

/**
 * The edit a template view re-renders its photos for. BitmapChangeType tells a template view what
 * a list of newly rendered bitmaps comes from.
 */
public enum TemplateMode {
    FILTER,
    ADJUST,
    FREESTYLECHANGEBITMAP;

    public enum BitmapChangeType {
        TEMPLATE,
        SUBJECT,
        RESET,
        ZOOM,
        FILTER,
        FRAME,
        BITMAP,
        ADJUST,
        BLEND,
        FREESTYLECHANGEBITMAP
    }
}
