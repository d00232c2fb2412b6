package com.lorvevex.familyphotoframe.ui.screen.cutout.choose;

/**
 * Choice result with no payload, matched by type only.
 */
public final class ChooseDefaultState extends ChooseResult {
    public ChooseDefaultState() {
        super(null);
    }
}
