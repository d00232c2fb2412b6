/*
 * Loads images through Glide as Bitmaps and passes them to a LoadCallback, skipping Glide's memory
 * cache but allowing its disk cache. loadBitmap decodes a Uri with CENTER_OUTSIDE downsampling.
 * loadSizedBitmap decodes a path with the same options plus an override size, and load and
 * loadClampedBitmap first cap that size at 1080. Each request is tied to the given activity, and a
 * result or failure that arrives once the activity is finishing is dropped without calling back.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapLoader {

  public interface LoadCallback {

    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed();
  }

  public static void loadBitmap(Activity activity, Uri uri, LoadCallback callback) {
    // A null activity returns immediately, so neither callback method ever runs.
    if (activity == null) {
      return;
    }

    Glide.with(activity)
            .asBitmap()
            .load(uri)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .apply(new RequestOptions().downsample(DownsampleStrategy.CENTER_OUTSIDE))
            .into(new CustomTarget<Bitmap>() {
              @Override
              public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> b) {
                if (activity.isFinishing()) {
                  return;
                }
                callback.onBitmapLoaded(resource);
              }

              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {

              }

              @Override
              public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The superclass handler runs first, and the callback follows only while the
                // activity is not finishing.
                super.onLoadFailed(errorDrawable);
                if (activity.isFinishing()) {
                  return;
                }
                callback.onLoadFailed();
              }
            });
  }

  public static void loadSizedBitmap(Activity activity, String path, int size, LoadCallback callback) {
    if (activity == null) {
      return;
    }

    Glide.with(activity)
            .asBitmap()
            .load(path)
            .apply(new RequestOptions().downsample(DownsampleStrategy.CENTER_OUTSIDE).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).override(size))
            .into(new CustomTarget<Bitmap>() {
              @Override
              public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> b) {
                if (activity.isFinishing()) {
                  return;
                }
                callback.onBitmapLoaded(resource);
              }

              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {

              }

              @Override
              public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (activity.isFinishing()) {
                  return;
                }
                callback.onLoadFailed();
              }
            });
  }

  public static void loadClampedBitmap(Activity activity, Integer maxSize, String path, LoadCallback callback) {

    // Caps the size at 1080, so 2000 becomes 1080 and 720 stays 720; a null maxSize throws
    // NullPointerException when it is unboxed.
    int size = maxSize > 1080 ? 1080 : maxSize;

    loadSizedBitmap(activity, path, size, callback);
  }

  public static void load(Activity activity, Integer maxSize, String path, LoadCallback callback) {
    loadClampedBitmap(activity, maxSize, path, callback);
  }
}
