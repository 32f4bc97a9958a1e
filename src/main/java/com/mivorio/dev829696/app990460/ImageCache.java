package com.mivorio.dev829696.app990460;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The app's decoded photos, keyed by asset path, held up to an eighth of the app's memory class.
 */
public final class ImageCache {
    private static ImageCache instance;

    private final LruCache<String, BitmapDrawable> images;

    private ImageCache(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is in megabytes, so a 64 MB class gives an 8 MB cache.
        images = new LruCache<String, BitmapDrawable>(activityManager.getMemoryClass() * 1024 * 1024 / 8) {
            @Override
            protected int sizeOf(String assetPath, BitmapDrawable image) {
                // Weighing entries by bitmap bytes makes the limit a byte count, not an entry
                // count.
                return image.getBitmap().getByteCount();
            }
        };
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from keeping any screen alive.
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /** The cached image, or null after starting the task that loads it. */
    public BitmapDrawable get(String assetPath, ImageLoadTask task) {
        BitmapDrawable image = images.get(assetPath);
        if (image == null) {
            // A miss starts the given task. An AsyncTask can run only once, so callers pass a
            // fresh task each time.
            task.execute();
        }
        return image;
    }

    void put(String assetPath, BitmapDrawable image) {
        images.put(assetPath, image);
    }
}
