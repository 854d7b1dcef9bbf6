/*
 * Gives the screens their ad calls as no-op methods: loading a content ad, loading an ad for a
 * placement and reporting a created screen all return without touching the layout.
 */
package com.ixlerel.dev931550.app1110735;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service, which this build does not include: the screens name the ad network
 * "none", so no ad is requested and the ad layouts stay empty.
 */
public final class AdManager {
    private AdManager() {
    }

    /** Would fill the layout with a content ad. */
    public static void loadContentAd(Activity activity, LinearLayout layout) {
    }

    /** Would fill the layout with an ad for the placement. */
    public static void loadAd(Activity activity, LinearLayout layout, AdConfig.Placement placement) {
    }

    /** Would tell the ad service that a screen was created. */
    public static void onScreenCreated() {
    }
}
