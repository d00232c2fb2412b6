/*
 * Publishes the frame picker's state through LiveData: loadFrames reads the frame list from app
 * assets and posts it as a PickerFrameListState to observers of getFrameState2.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout.cuoutpicker;

import android.content.res.AssetManager;

import androidx.lifecycle.MutableLiveData;

import com.lorvevex.familyphotoframe.adapter.FrameViewModel;
import com.lorvevex.familyphotoframe.utils.assets.FrameAssets;

public final class FramePickerViewModel extends FrameViewModel {

    private final AssetManager assetManager;
    /**
     * Holds no value until loadFrames runs, so observers get nothing before that call.
     */
    private final MutableLiveData<CutoutPickerBase> frameState2;

    public FramePickerViewModel(AssetManager assetManager) {
        this.assetManager = assetManager;
        this.frameState2 = new MutableLiveData<>();
    }

    public final void loadFrames() {
        // Assets are read on the caller's thread, and setValue must be called on the main thread.
        frameState2.setValue(new PickerFrameListState(FrameAssets.readFrames(assetManager)));
    }

    public final MutableLiveData<CutoutPickerBase> getFrameState2() {
        return this.frameState2;
    }
}
