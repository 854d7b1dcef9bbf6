/*
 * Abstract dashboard screen built on the recycler base activity. Its onCreate runs the list setup
 * first, then either hides the action bar or records this screen's position among the navigation
 * screens, and loads a content ad when the subclass asks for one. The options menu inflates the
 * dashboard menu and adds a share item. Item selection handles share first, then passes other
 * items to MenuActionHandler, and finally to the superclass.
 */
package com.ixlerel.dev931550.app1110735;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Base activity for dashboard screens shown as a list or grid.
 */
public abstract class DashboardActivity extends AndromoRecyclerActivity {
    /**
     * Stays -1 when the action bar is hidden or this screen is not among getActivityClasses().
     */
    int navIndex = -1;
    private ImageView backgroundImage;

    /**
     * Fire activity is created using Bundle to initialize variables
     *
     * Hides the action bar if requested, otherwise finds this screen's index
     * among the navigation screens. Sets up the content ad.
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the action bar is hidden, the navigation lookup is skipped and navIndex stays -1.
        if (hidesActionBar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else if (navIndex == -1) {
            // Each entry is a class name relative to the application package: the entry "Foo"
            // matches only the class named package name + ".Foo".
            String[] screens = getActivityClasses();
            Iterator<String> screenIterator = Arrays.asList(screens).iterator();

            int index = 0;
            while (screenIterator.hasNext()) {
                String screen = screenIterator.next();
                if (getClass().getName().equals(getPackageName() + "." + screen)) {
                    // The first matching entry wins, so a duplicate later in the array is never
                    // reached.
                    navIndex = index;
                    break;
                }
                ++index;
            }
        }

        if (hasContentAd()) {
            // The ad is placed in the view with id contentAdLayout.
            AdManager.loadContentAd(this, findViewById(R.id.contentAdLayout));
        }

        // Called on every creation, whether or not a content ad was loaded.
        AdManager.onScreenCreated();
    }

    /**
     * Fire when exiting the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both drawables and the field so the image view no longer holds its bitmaps after
        // the activity is destroyed.
        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
            backgroundImage.setBackgroundDrawable(null);
            backgroundImage = null;
        }
    }

    /**
     * onStart
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * onStop
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * onPause
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Read once in onCreate; true skips the navigation lookup.
     */
    protected abstract boolean hidesActionBar();

    protected abstract boolean hasContentAd();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // The share item is added in code after inflation, using R.id.share so
        // onOptionsItemSelected can recognise it.
        MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true after handling share or a MenuActionHandler item stops the item from
        // reaching the superclass.
        if (item.getItemId() == R.id.share) {
            startActivity(BuildFlags.createShareIntent(this));
            return true;
        }

        if (MenuActionHandler.handleOptionsItem(this, item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
