/*
 * Describes one image background by its source kind, asset path and fit mode, and loadBitmap turns
 * these into a Bitmap using the resources of the context inherited from BaseBackground. The source
 * picks the loader: RES decodes resId, ASSERT decodes assetPath, and any other value or null gives
 * null unless a subclass overrides loadBitmap. The editor-named accessors forward to the plain
 * ones, so both pairs share the same fields.
 */
package app.background;

import android.graphics.Bitmap;

import app.util.BitmapUtils;

public class Background extends BaseBackground {
    private int resId;
    protected String assetPath;
    protected BaseBackground.Source source;
    private FitMode mode;

    public enum FitMode {
        TITLE,
        SCALE
    }


    public FitMode getMode() {
        return mode;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public BaseBackground.Source getSource() {
        return source;
    }

    public Bitmap loadBitmap() {
        // Checked first so that a background whose source was never set returns null instead of
        // reaching either decoder.
        if (source == null) return null;

        if (source == BaseBackground.Source.RES) {
            return BitmapUtils.decodeResource(getResources(), resId);
        } else if (source == BaseBackground.Source.ASSERT) {
            return BitmapUtils.decodeAsset(getResources(), assetPath);
        }

        return null;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public void setSource(BaseBackground.Source source) {
        this.source = source;
    }

    public void setMode(FitMode mode) {
        this.mode = mode;
    }

    // The editors use the accessors above under these names as well.

    public String getImageName() {
        return getAssetPath();
    }

    public void setImageName(String imageName) {
        setAssetPath(imageName);
    }

    public BaseBackground.Source getImageType() {
        return getSource();
    }

    public void setImageType(BaseBackground.Source source) {
        setSource(source);
    }

    public FitMode getFitMode() {
        return getMode();
    }

    public void setFitMode(FitMode mode) {
        setMode(mode);
    }
}
