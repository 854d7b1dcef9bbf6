/*
 * Checks the shared list-screen machinery through one test screen, ListScreen, whose settings are
 * static fields each test sets before starting it. It covers how the layout and decoration types
 * pick a layout manager and a decoration, and the sums of the adaptive and column grids. It also
 * covers the fallback message, the navigation index and action bar, and the share and home items.
 * The reusable views AspectRatioImageView, DetachingRecyclerView and CustomCheckboxPreference are
 * checked too. Every screen is started with setup and an idled main looper, so its first layout
 * has run before any assertion.
 */
package com.ixlerel.dev931550.app1110735;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReusablePartsTest {
    /** A list screen of the kind the app's screens would be, set up by the test. */
    public static class ListScreen extends DashboardActivity {
        /**
         * Static, because Robolectric builds the activity from its class and no values can be
         * passed in; defaults resets them before every test.
         */
        static int layoutType;
        static int decorationType;
        static boolean hidesBar;
        static boolean showsContent;

        @Override protected int getLayoutType() { return layoutType; }
        /**
         * Base span count for the column grid: the large-screen test expects it raised to 4, and
         * the other tests expect 3 to stay.
         */
        @Override protected int getSpanCount() { return 3; }
        /**
         * These values, with the scale, spacing and padding below, feed the adaptive grid's sums
         * checked in adaptiveGridFitsColumnsOfTheLeastWidthAndCentresThem.
         */
        @Override protected int getMinSpanWidth() { return 100; }
        @Override protected int getMaxSpanCount() { return 4; }
        @Override protected int getColumnPadding() { return 10; }
        @Override protected float getItemSpacing() { return 8; }
        @Override protected float getItemScale() { return 1.2f; }
        @Override protected boolean shouldFillWidth() { return false; }
        @Override protected int getDecorationType() { return decorationType; }
        @Override protected float getDecorationSpacing() { return 4; }
        @Override protected boolean hidesActionBar() { return hidesBar; }
        @Override protected boolean hasContentAd() { return false; }
        @Override protected boolean canShowContent(Context context) { return showsContent; }
        @Override protected String getActivityTitle() { return "List"; }
        @Override protected String getScreenName() { return "List"; }
        @Override protected boolean usesNavigationDrawer() { return false; }
        @Override protected boolean isAdsEnabled() { return false; }
        /**
         * This screen sits at index 1 of the list, the navIndex the navigation test expects.
         */
        @Override public String[] getActivityClasses() { return new String[] {"Other", "ReusablePartsTest$ListScreen"}; }

        @Override
        protected void setupLayout() {
            // The content is only the recycler, so the list is all the screen lays out.
            RecyclerView recycler = new RecyclerView(this);
            recycler.setId(R.id.recycler);
            setContentView(recycler);
        }

        @Override
        protected RecyclerView.Adapter<?> createAdapter() {
            return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText("Item " + position);
                }

                @Override
                public int getItemCount() {
                    // Twenty rows give every layout type items to lay out.
                    return 20;
                }
            };
        }
    }

    @Before
    public void defaults() {
        // Column grid with spacing, bar shown and content shown: the settings most tests rely on.
        ListScreen.layoutType = 1;
        ListScreen.decorationType = 1;
        ListScreen.hidesBar = false;
        ListScreen.showsContent = true;
    }

    static ListScreen start() {
        // setup takes the activity through create, start and resume; idling then lets posted
        // layout work finish.
        ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void listScreenLaysOutAndDecoratesByItsSettings() {
        // Each row gives the layout type, the decoration type, the expected layout manager class
        // and the expected first decoration class.
        Object[][] cases = {
                {0, 2, LinearLayoutManager.class, DividerItemDecoration.class},
                {1, 1, ColumnGridLayoutManager.class, SpacingDecoration.class},
                {1, 2, ColumnGridLayoutManager.class, DividerDecoration.class},
                {2, 1, AdaptiveGridLayoutManager.class, SpacingDecoration.class},
        };
        for (Object[] c : cases) {
            ListScreen.layoutType = (Integer) c[0];
            ListScreen.decorationType = (Integer) c[1];
            RecyclerView recycler = start().recyclerView;
            // assertSame on the class object, so a subclass such as DividerDecoration doesn't pass
            // for DividerItemDecoration, or the other way round.
            assertSame(c[2], recycler.getLayoutManager().getClass());
            assertSame(c[3], recycler.getItemDecorationAt(0).getClass());
            // Some children must be laid out, which shows the manager and the decoration work
            // together.
            assertTrue(recycler.getChildCount() > 0);
        }
        // A linear list takes no spacing.
        ListScreen.layoutType = 0;
        ListScreen.decorationType = 1;
        assertEquals(0, start().recyclerView.getItemDecorationCount());
    }

    @Test
    public void adaptiveGridFitsColumnsOfTheLeastWidthAndCentresThem() {
        ListScreen.layoutType = 2;
        RecyclerView recycler = start().recyclerView;
        // 320 px at mdpi, less 2 x 10 padding, plus 8: two columns of 100 x 1.2 + 8 = 128 fit,
        // and half of the 52 px left over goes to each side.
        assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        // Both sides get the same padding, because shouldFillWidth is false for this screen.
        assertEquals(10 + 26, recycler.getPaddingLeft());
        assertEquals(10 + 26, recycler.getPaddingRight());
    }

    @Test
    @Config(qualifiers = "large")
    public void columnGridAddsColumnsOnALargeScreenOnceItIsLaidOut() {
        // 480 px wide, reference 360 / base 3 = 120 px a column: 4 columns.
        RecyclerView recycler = start().recyclerView;
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        // Attached again, it still starts from the base 3, not from the raised 4.
        ViewGroup parent = (ViewGroup) recycler.getParent();
        // Removing and adding the view runs detach and attach again.
        parent.removeView(recycler);
        parent.addView(recycler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
    }

    @Test
    public void columnGridKeepsItsCountOnOtherScreens() {
        // Without the large qualifier the base count of 3 stays.
        assertEquals(3, ((GridLayoutManager) start().recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void listScreenShowsTheFallbackWhenItsContentCannotBeShown() {
        ListScreen.showsContent = false;
        // The fallback replaces the content, so the content frame's first child is the message
        // view.
        View content = ((ViewGroup) start().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("This content can't be shown right now.", ((TextView) content).getText().toString());
    }

    @Test
    public void dashboardFindsItsNavigationIndexOrHidesTheBar() {
        ListScreen screen = start();
        // navIndex is this screen's place in getActivityClasses.
        assertEquals(1, screen.navIndex);
        assertTrue(screen.getSupportActionBar().isShowing());

        ListScreen.hidesBar = true;
        screen = start();
        // With the bar hidden, navIndex stays -1 and the bar isn't showing.
        assertEquals(-1, screen.navIndex);
        assertFalse(screen.getSupportActionBar().isShowing());
    }

    @Test
    public void dashboardSharesTheAppAndHandsOtherItemsOn() {
        ListScreen screen = start();
        // The started intent goes through ShareTest.chosen before its action and text are checked.
        shadowOf(screen).clickMenuItem(R.id.share);
        Intent send = ShareTest.chosen(shadowOf(screen).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text must follow this package's name.
        assertEquals("market://details?id=com.ixlerel.dev931550.app1110735", send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(screen).clickMenuItem(android.R.id.home);
        // Home must finish the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aspectRatioImageViewMeasuresToItsDrawable() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String[][] cases = {
                // fit, parent ratio, expected width x height for a 400 x 200 drawable in 300 x 300
                {"width|height", "1", "300x150"},
                {"width", "1", "300x150"},
                {"height", "1", "600x200"},
                {"width|height", "0.5", "150x75"},
        };
        for (String[] c : cases) {
            // A fresh parent and view for each case, so nothing measured before carries over.
            FrameLayout parent = new FrameLayout(activity);
            // The parent gets the pager id because the view's parentId attribute names that id.
            parent.setId(R.id.pager);
            parent.setLayoutParams(new ViewGroup.LayoutParams(300, 300));
            AttributeSet attrs = Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.fit, c[0])
                    .addAttribute(R.attr.parentId, "@id/pager")
                    .addAttribute(R.attr.widthRatio, c[1])
                    .addAttribute(R.attr.heightRatio, c[1])
                    .build();
            AspectRatioImageView view = new AspectRatioImageView(activity, attrs);
            view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
            parent.addView(view);
            // AT_MOST 300 each way, the parent's own size.
            view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
            assertEquals(c[2], view.getMeasuredWidth() + "x" + view.getMeasuredHeight());
        }
    }

    @Test
    public void detachingRecyclerViewLetsGoOfItsAdapter() {
        ListScreen screen = start();
        // Built on the started screen's context and given that screen's adapter.
        DetachingRecyclerView recycler = new DetachingRecyclerView(screen);
        recycler.setAdapter(screen.createAdapter());
        screen.setContentView(recycler);
        // Replacing the content view detaches the recycler, which must then have no adapter.
        screen.setContentView(new View(screen));
        assertNull(recycler.getAdapter());
    }

    @Test
    public void customCheckboxPreferenceWrapsItsTitle() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AndromoPreferencesFragment fragment = new AndromoPreferencesFragment();
        // commitNow adds the fragment at once, so its preference manager exists for the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        PreferenceScreen screen = fragment.getPreferenceManager().createPreferenceScreen(activity);
        CustomCheckboxPreference preference = new CustomCheckboxPreference(activity);
        preference.setTitle("A title long enough to need more than one line on a phone's screen");
        screen.addPreference(preference);
        fragment.setPreferenceScreen(screen);
        // Idling runs the posted work that fills the list with the preference's row.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.getListView();
        // Measured and laid out at 320 x 470 so the first row is bound before its title is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        TextView title = list.getChildAt(0).findViewById(android.R.id.title);
        // Integer.MAX_VALUE lines means the title may wrap without limit.
        assertEquals(Integer.MAX_VALUE, title.getMaxLines());
    }
}
