package com.mivorio.dev829696.app990460;

import com.bumptech.glide.d.a;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Glide module that sets a builder option for bitmap decoding.
 */
public class GlideConfiguration implements a {
    @Override
    public final void a(f_2 builder) {
        // Decodes in ARGB_8888 for full colour quality, at more memory per pixel than RGB_565.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
