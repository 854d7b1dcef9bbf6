/*
 * Runs the creation sequence all screens share and leaves the parts that differ to subclasses.
 * onCreate applies the theme from getThemeResource. It then lets the subclass build its views,
 * sets its title and, when isAdsEnabled says so, calls loadAds. Subclasses also decide whether
 * they use the drawer. The helpers canShowContent and showFallback let a screen swap its content
 * for a message.
 */
package com.ixlerel.dev931550.app1110735;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Base of the app's screens: applies the screen's theme, sets its layout and title and loads its
 * ads when the screen has them.
 */
public abstract class AndromoActivity extends AppCompatActivity {
    /** Set by a screen to show its fallback whatever canShowContent says. */
    protected boolean forceFallback = false;
    /** Set by a list screen that runs shared-element transitions back into its list. */
    protected boolean postponesTransitions = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be in place before the support library builds the window.
        setTheme(getThemeResource());
        super.onCreate(savedInstanceState);
        // setupLayout comes after super.onCreate, which must run before a content view is set.
        setupLayout();
        setTitle(getActivityTitle());
        if (isAdsEnabled()) {
            loadAds();
        }
    }

    /**
     * Returns the theme the manifest gives this screen (or the application's); the screen's
     * override may swap it before it is applied.
     */
    protected int getThemeResource() {
        try {
            // getThemeResource on ActivityInfo gives the activity's own theme or, when it has
            // none, the application's.
            return getPackageManager().getActivityInfo(getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only when this component isn't found in the package; the application's theme
            // is used then.
            return getApplicationInfo().theme;
        }
    }

    /** Sets the screen's content view. */
    protected abstract void setupLayout();

    protected abstract String getActivityTitle();

    protected abstract String getScreenName();

    protected abstract boolean usesNavigationDrawer();

    protected abstract boolean isAdsEnabled();

    /** The app's screens, by class name relative to the package. */
    public abstract String[] getActivityClasses();

    /** Loads the screen's ads, when they are on; each screen loads its own placements. */
    public void loadAds() {
        // The base screen has no placement of its own.
    }

    /** A screen that uses navigation shows the action bar's home button. */
    protected void useDefaultNavigationDrawer() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The home button shows only when usesNavigationDrawer is true; with no action bar
            // nothing happens.
            actionBar.setDisplayHomeAsUpEnabled(usesNavigationDrawer());
        }
    }

    /** Whether the screen's content can be shown; a screen whose content needs more overrides it. */
    protected boolean canShowContent(Context context) {
        return true;
    }

    /** Replaces the screen's content with a message that it can't be shown. */
    protected void showFallback() {
        TextView message = new TextView(this);
        message.setText(R.string.content_unavailable);
        message.setGravity(Gravity.CENTER);
        // setContentView replaces the previous content, so any views setupLayout made are gone
        // from the screen.
        setContentView(message);
    }

    /** Answers for the screens whether their ads are on. */
    public static class ActivityHelper {
        public ActivityHelper() {
        }

        /** Ads are on when the screen names an ad network; "none" names none. */
        public boolean checkAdsEnabled(Activity activity, String adNetwork) {
            // Null and exactly "none" mean off; any other network name means on.
            return adNetwork != null && !"none".equals(adNetwork);
        }
    }
}
