/*
 * Loads one asset photo for an ImageView. The background step opens and decodes the asset and puts
 * the result in the shared ImageCache. The main-thread step then sets it on the view, but only
 * while the view's tag still equals this task's asset path, so a view that has since been given
 * another photo is left alone.
 */
package com.mivorio.dev829696.app990460;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset image off the main thread, caches it, and shows it in the view while the
 * view's tag still names that asset.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final ImageView imageView;
    private final String assetPath;
    private final Resources resources;

    public ImageLoadTask(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
        this.resources = imageView.getResources();
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        try (InputStream in = resources.getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data it can't decode; nothing is cached then, and
            // onPostExecute leaves the view as it is.
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable image = new BitmapDrawable(resources, bitmap);
            // The cache is filled from the background thread, before the result reaches the main
            // thread.
            ImageCache.getInstance(imageView.getContext()).put(assetPath, image);
            return image;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable image) {
        if (image != null && assetPath.equals(imageView.getTag())) {
            imageView.setImageDrawable(image);
        }
    }
}
