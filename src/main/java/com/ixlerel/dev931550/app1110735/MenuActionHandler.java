/*
 * Maps a screen to its position in the screen-list resource, and handles the home item that every
 * screen has.
 */
package com.ixlerel.dev931550.app1110735;

import android.app.Activity;
import android.view.MenuItem;

import java.util.Arrays;

/**
 * Menu actions that the app's screens share.
 */
public final class MenuActionHandler {
    private MenuActionHandler() {
    }

    /** The screen's index among the app's screens (R.array.activity_000_classes), or -1. */
    public static int getInitialIndex(Activity activity) {
        // Drops the package name and its dot, so a class named ReusablePartsTest$ListScreen in
        // this package becomes that short name, the form compared with the array.
        String name = activity.getClass().getName().substring(activity.getPackageName().length() + 1);
        return Arrays.asList(activity.getResources().getStringArray(R.array.activity_000_classes)).indexOf(name);
    }

    /** Handles the items that every screen has; true when it handled the item. */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes the screen; any other item returns false so the screen can handle it.
            activity.finish();
            return true;
        }
        return false;
    }
}
