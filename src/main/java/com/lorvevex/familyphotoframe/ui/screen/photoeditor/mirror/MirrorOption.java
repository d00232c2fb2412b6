/*
 * Holds the AssetManager and PhotoRenderer passed in at construction as final fields, and of the
 * two only the renderer is exposed, through getTemplate.
 */
package com.lorvevex.familyphotoframe.ui.screen.photoeditor.mirror;

import android.content.res.AssetManager;

import com.lorvevex.familyphotoframe.adapter.FrameViewModel;
import com.lorvevex.familyphotoframe.ui.customview.template.render.PhotoRenderer;

public final class MirrorOption extends FrameViewModel {

    private final AssetManager assetManager;

    private final PhotoRenderer template;

    public MirrorOption(AssetManager assetManager, PhotoRenderer template) {
        this.assetManager = assetManager;
        this.template = template;


    }


    public final PhotoRenderer getTemplate() {
        return this.template;
    }


}
