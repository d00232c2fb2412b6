package com.lorvevex.familyphotoframe.ui.screen.cutout.effect;

/**
 * Effect state with no payload, matched by type only.
 */
public final class EffectDefaultState extends CutoutEffectState {
    public EffectDefaultState() {
        super(null);
    }
}
