/*
 * Holds build-time switches and a helper that builds the intent for sharing the app.
 */
package com.ixlerel.dev931550.app1110735;

import android.content.Context;
import android.content.Intent;

/**
 * Switches set when the app is built.
 */
public final class BuildFlags {
    /** Whether this build leaves out setting a photo as wallpaper. */
    static boolean wallpaperDisabled = false;

    private BuildFlags() {
    }

    public static boolean isWallpaperDisabled() {
        return wallpaperDisabled;
    }

    /** A chooser that shares this app: its name and where to get it. */
    public static Intent createShareIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.Photogallery_1609958833_72460dbbd4_activity_title));
        // The text is the store link made from this app's package name, so it follows whatever
        // package is installed.
        intent.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + context.getPackageName());
        // Wrapped in a chooser titled with the share_using string, so the user always picks the
        // app to send with.
        return Intent.createChooser(intent, context.getString(R.string.share_using));
    }
}
