/*
 * Configures Glide so that decoded images prefer full 32-bit ARGB_8888 bitmaps; registerComponents
 * adds nothing, so the library keeps its own loaders and decoders.
 */
package com.mivorio.dev829696.app990460;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
