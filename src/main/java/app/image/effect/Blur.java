/*
 * Blurs a bitmap with RenderScript's intrinsic blur, first rescaling it so its longer side equals
 * maxSize. create returns an instance preset to radius 25 and max size 800, and the fluent setters
 * change those values before blur is called. Each blur call creates its own RenderScript context
 * and destroys it when done. scaleBitmap computes the resize factor.
 */
package app.image.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.WorkerThread;

@SuppressWarnings({"DeprecatedIsStillUsed", "unused"})
public class Blur {

    private int radius;
    private float maxSize;
    private Context context;

    @SuppressWarnings("deprecation")
    private Blur(Context context) {
        this.context = context;

        setRadius(25);
        setMaxSize(800f);
    }

    @SuppressWarnings("deprecation")
    public static Blur create(Context context) {
        return new Blur(context);
    }

    public int getRadius() {
        return radius;
    }

    public float getMaxSize() {
        return maxSize;
    }

    public Blur setRadius(@IntRange(from = 0, to = 25) int radius) {
        this.radius = radius;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    @WorkerThread
    public Bitmap blur(Bitmap original) {
        // A new context is made on every call, and the finally block destroys it even if an
        // allocation or the script throws.
        RenderScript rs = RenderScript.create(context);
        try {
            // A max size of zero skips rescaling, so the blur runs at the original resolution.
            if (getMaxSize() > 0) {
                original = scaleBitmap(original);
            }

            Bitmap bitmap = Bitmap.createBitmap(original.getWidth(),
                    original.getHeight(), Bitmap.Config.ARGB_8888);

            Allocation input = Allocation.createFromBitmap(
                    rs,
                    original, /* Add the original bitmap to the input */
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_GRAPHICS_TEXTURE | Allocation.USAGE_SCRIPT
            );

            Allocation output = Allocation.createFromBitmap(rs, bitmap);

            // The script is created for the input allocation's element type. forEach writes the
            // blurred pixels into output, and copyTo moves them into the returned bitmap.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, input.getElement());
            script.setRadius(getRadius());
            script.setInput(input);
            script.forEach(output);
            output.copyTo(bitmap);

            return bitmap;
        } finally {
            rs.destroy();
        }
    }

    @WorkerThread
    public Bitmap scaleBitmap(Bitmap bitmap) {
        // The smaller ratio keeps the aspect ratio while fitting both sides; 1600x1200 with
        // maxSize 800 gives 0.5 and 800x600, while 400x300 gives 2 and is enlarged to 800x600.
        float ratio = Math.min(
                getMaxSize() / bitmap.getWidth(),
                getMaxSize() / bitmap.getHeight()
        );

        int width = Math.round(ratio * bitmap.getWidth());
        int height = Math.round(ratio * bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public Blur setMaxSize(@FloatRange(from = 0, to = 800) float maxSize) {
        this.maxSize = maxSize;
        return this;
    }

}
