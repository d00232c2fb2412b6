/*
 * Enum of two adjust tabs, each naming the Fragment class that shows its controls. Both map to
 * BottomAdjustTintFragment, so the fragment class alone cannot tell the tabs apart; only the
 * constant itself can.
 */
package com.lorvevex.familyphotoframe.data.model.object.model;

import androidx.fragment.app.Fragment;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.customview.newcustom.fragment.mapping.BottomAdjustTintFragment;

public enum AdjustTab {
    HIGHLIGHT(R.string.title_adjust_highlight, BottomAdjustTintFragment.class),
    SHADOW(R.string.title_adjust_shadow, BottomAdjustTintFragment.class);

    private final Class<? extends Fragment> fragmentClass;

    public final Class<? extends Fragment> getFragmentClass() {
        return this.fragmentClass;
    }

    // The title resource is accepted but not kept.
    private AdjustTab(int titleResId, Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

}
