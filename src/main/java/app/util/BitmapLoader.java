package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.o.j_2;
import com.bumptech.glide.load.q.d.m;
import com.bumptech.glide.r.f_2;

/**
 * Loads bitmaps through Glide and reports to a LoadCallback. Results that arrive once the activity
 * is finishing are dropped, so the callback may never run.
 */
public class BitmapLoader {

  public interface LoadCallback {

    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed();
  }

  public static void loadBitmap(Activity activity, Uri uri, LoadCallback callback) {
    // A null activity returns immediately and the callback is never invoked.
    if (activity == null) {
      return;
    }

    com.bumptech.glide.c_2.t(activity)
            .j()
            .D0(uri)
            .i0(true)
            .g(j_2.a_4)
            .a(new f_2().j(m.b))
            .w0(new com.bumptech.glide.r.j.c_2<Bitmap>() {
              @Override
              public void b(@NonNull Bitmap resource, @Nullable com.bumptech.glide.r.k.b<? super Bitmap> b) {
                // Checked at delivery time because loading is asynchronous, and the activity may
                // be finishing by then.
                if (activity.isFinishing()) {
                  return;
                }
                callback.onBitmapLoaded(resource);
              }

              @Override
              public void g(@Nullable Drawable placeholder) {

              }

              @Override
              public void d(@Nullable Drawable errorDrawable) {
                // The superclass handling runs even when the activity is finishing; only the
                // callback is skipped.
                super.d(errorDrawable);
                if (activity.isFinishing()) {
                  return;
                }
                callback.onLoadFailed();
              }
            });
  }

  /**
   * Loads from a path with size applied. The callback follows the same delivery rules as
   * loadBitmap.
   */
  public static void loadSizedBitmap(Activity activity, String path, int size, LoadCallback callback) {
    if (activity == null) {
      return;
    }

    com.bumptech.glide.c_2.t(activity)
            .j()
            .G0(path)
            .a(new f_2().j(m.b).i0(true).g(j_2.a_4).X(size))
            .w0(new com.bumptech.glide.r.j.c_2<Bitmap>() {
              @Override
              public void b(@NonNull Bitmap resource, @Nullable com.bumptech.glide.r.k.b<? super Bitmap> b) {
                if (activity.isFinishing()) {
                  return;
                }
                callback.onBitmapLoaded(resource);
              }

              @Override
              public void g(@Nullable Drawable placeholder) {

              }

              @Override
              public void d(@Nullable Drawable errorDrawable) {
                super.d(errorDrawable);
                if (activity.isFinishing()) {
                  return;
                }
                callback.onLoadFailed();
              }
            });
  }

  public static void loadClampedBitmap(Activity activity, Integer maxSize, String path, LoadCallback callback) {

    // Caps the size at 1080, so 2000 becomes 1080 and 720 stays 720. A null maxSize throws when
    // unboxed.
    int size = maxSize > 1080 ? 1080 : maxSize;

    loadSizedBitmap(activity, path, size, callback);
  }
}
