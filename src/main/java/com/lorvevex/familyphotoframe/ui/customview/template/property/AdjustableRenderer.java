package com.lorvevex.familyphotoframe.ui.customview.template.property;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One int getter per adjustment, all property delegates as BoundedValue<Integer>, and a settable
 * no-argument render callback.
 */
public interface AdjustableRenderer {
    void applyAdjustments();

    BoundedValue<Integer>[] getAllPropertyDelegates();

    int getBrightenValue();

    int getContrastValue();

    int getFadeValue();

    int getGrainValue();

    int getHighlightsValue();

    int getHueValue();

    Function0<Unit> getRenderCallback();

    int getSaturationValue();

    int getShadowsValue();

    int getSharpenValue();

    int getTintHighlightColorValue();

    int getTintShadowColorValue();

    int getVignetteValue();

    int getWarmthValue();

    void setRenderCallback(Function0<Unit> callback);
}
