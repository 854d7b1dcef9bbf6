package com.ixlerel.dev931550.app1110735;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Makes Glide decode images as ARGB_8888
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(GlideBuilder builder) {
        // Decodes to 32-bit ARGB, four bytes per pixel, favouring quality over memory.
        builder.decodeFormat = DecodeFormat.PREFER_ARGB_8888;
    }
}
