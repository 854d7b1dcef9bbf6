/*
 * Delivers a loaded thumbnail to an ImageView only while the view's tag still equals the requested
 * path.
 */
package com.ixlerel.dev931550.app1110735;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Puts a thumbnail that loaded later on its view, if the view still waits for that path: the
 * grid tags a view with the path it loads and may since have bound it to another photo.
 */
public final class ThumbnailCallback {
    private final ImageView view;
    private final String assetPath;

    public ThumbnailCallback(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
    }

    public void onThumbnailLoaded(BitmapDrawable thumbnail) {
        if (assetPath.equals(view.getTag())) {
            view.setImageDrawable(thumbnail);
            // The tag is cleared so a second delivery for the same path is ignored.
            view.setTag(null);
        }
    }
}
