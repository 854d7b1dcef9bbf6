/*
 * Answers which wallpaper paths the running platform allows, and opens the system wallpaper
 * picker.
 */
package com.ixlerel.dev931550.app1110735;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * What the platform offers the screens for setting a wallpaper.
 */
public final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /** Whether another app can be asked to set the photo (ACTION_ATTACH_DATA, from API 9). */
    public static boolean supportsAttachIntent() {
        // Compared with the running device's API level at each call.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Whether the system's wallpaper picker stands in when no app takes the photo: it can't set
     * the app's photo, so this app sets it directly instead.
     */
    public static boolean hasWallpaperFallback() {
        // Always false here.
        return false;
    }

    /** Opens the system's wallpaper picker. */
    public static void showWallpaperFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
