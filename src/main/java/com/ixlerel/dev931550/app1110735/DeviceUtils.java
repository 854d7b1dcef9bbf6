/*
 * Answers screen questions from the resources' configuration and display metrics.
 */
package com.ixlerel.dev931550.app1110735;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Facts about the device's screen.
 */
public final class DeviceUtils {
    /** The width, in dp, of the phone screen that layouts are made for. */
    private static final int REFERENCE_WIDTH_DP = 360;

    private DeviceUtils() {
    }

    public static boolean isLargeScreen(Context context) {
        // The mask keeps only the size bits; large and xlarge screens both pass.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The reference width in pixels. */
    public static int getReferenceWidth(Context context) {
        // At density 1.5 this is 360 x 1.5 = 540 px.
        return Math.round(REFERENCE_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }
}
