/*
 * Runs the gallery's grid and viewer screens under Robolectric and checks what the user sees. That
 * covers the thumbnails, the tap that opens the viewer, page titles and captions, caption state
 * across recreation, and the viewer's theme. Images load on other threads, so the tests poll with
 * awaitDrawable. The main looper is idled wherever posted work must run before an assertion.
 */
package com.ixlerel.dev931550.app1110735;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /** Runs the main looper until the view shows a drawable, for images that load on other threads. */
    static Drawable awaitDrawable(ImageView view) throws InterruptedException {
        // Up to 100 rounds of 20 ms, about two seconds. Each idle runs callbacks posted to the
        // main thread, such as the one AdHelper posts.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }

    static Photogallery_1609958833_72460dbbd4_Content startViewer(int index) {
        // index_position picks the page the viewer opens on.
        Intent intent = new Intent().putExtra("index_position", index);
        return Robolectric.buildActivity(Photogallery_1609958833_72460dbbd4_Content.class, intent).setup().get();
    }

    static View page(Photogallery_1609958833_72460dbbd4_Content viewer, int index) {
        // Reaches through the viewer's adapter and pager fields to the fragment for that index and
        // returns its view.
        return ((PhotoViewerFragment) viewer.pagerAdapter.instantiateItem(viewer.pager, index)).getView();
    }

    @Test
    public void gridShowsTheThumbnailsAndATapOpensTheViewerOnThatPhoto() throws Exception {
        Photogallery_1609958833_72460dbbd4 grid =
                Robolectric.buildActivity(Photogallery_1609958833_72460dbbd4.class).setup().get();
        assertEquals("Photogallery", grid.getSupportActionBar().getTitle());
        // Ads are off for this screen, so its ad layout must have no children.
        assertEquals(0, ((LinearLayout) grid.findViewById(R.id.contentAdLayout)).getChildCount());

        RecyclerView recycler = grid.findViewById(R.id.recycler);
        // Three cells are expected in the grid, and each must end up showing a thumbnail.
        assertEquals(3, recycler.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(awaitDrawable(recycler.getChildAt(i).findViewById(R.id.thumbnail)));
        }

        // Tapping the second cell must start the content screen with that cell's position, 1.
        recycler.getChildAt(1).performClick();
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(Photogallery_1609958833_72460dbbd4_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    @Test
    public void aThumbnailThatLoadsLateSkipsACellNowBoundToAnotherPhoto() {
        // A bare ImageView needs only a context, so the screen is built but not set up.
        ImageView cell = new ImageView(Robolectric.buildActivity(Photogallery_1609958833_72460dbbd4.class).get());
        cell.setTag("gallery_0/b.jpg");
        // The cell is now bound to b while a was requested, so the late a must not land.
        new ThumbnailCallback(cell, "gallery_0/a.jpg").onThumbnailLoaded(new BitmapDrawable());
        assertNull(cell.getDrawable());

        BitmapDrawable thumbnail = new BitmapDrawable();
        // The matching path is shown and the tag is cleared.
        new ThumbnailCallback(cell, "gallery_0/b.jpg").onThumbnailLoaded(thumbnail);
        assertSame(thumbnail, cell.getDrawable());
        assertNull(cell.getTag());
    }

    @Test
    public void viewerShowsThePhotoItsTitleAndHiddenCaptionAndSwipes() throws Exception {
        Photogallery_1609958833_72460dbbd4_Content viewer = startViewer(1);
        // The pager opens on the index from the intent.
        assertEquals(1, viewer.pager.getCurrentItem());
        View page = page(viewer, 1);
        assertEquals("Green circle", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        // Captions start hidden.
        assertEquals(View.GONE, page.findViewById(R.id.photo_caption).getVisibility());
        // Glide loads the photo, decoded as GlideConfiguration asks.
        Drawable photo = awaitDrawable(page.findViewById(R.id.photo));
        assertEquals(Bitmap.Config.ARGB_8888, ((GlideBitmapDrawable) photo).getBitmap().getConfig());

        // Moving to page 2 and idling lets the pager build that page before it is read.
        viewer.pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blue triangle", ((TextView) page(viewer, 2).findViewById(R.id.photo_title)).getText().toString());
    }

    @Test
    public void captionStateComesBackWhenTheViewerIsRecreated() {
        ActivityController<Photogallery_1609958833_72460dbbd4_Content> controller =
                Robolectric.buildActivity(Photogallery_1609958833_72460dbbd4_Content.class).setup();
        // recreate saves the state, destroys the activity and builds a new one from that state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Hidden as saved; a state without the key would show the captions.
        assertEquals(View.GONE, page(controller.get(), 0).findViewById(R.id.photo_caption).getVisibility());

        // The captions menu item turns captions on for the shown page.
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, page(controller.get(), 0).findViewById(R.id.photo_caption).getVisibility());
    }

    @Test
    public void viewerSwapsItsUnpinnedThemeForThePinnedOne() {
        Photogallery_1609958833_72460dbbd4_Content viewer = startViewer(0);
        // The theme in use after creation is the pinned style.
        assertEquals(R.style.DetailOverrides_PinnedNoImage, viewer.getThemeResId());
        // The default of true makes a missing attribute fail the check, so false has to come from
        // the theme.
        assertFalse(viewer.getTheme().obtainStyledAttributes(new int[] {R.attr.windowActionBarOverlay}).getBoolean(0, true));
        assertTrue(viewer.getSupportActionBar().isShowing());
    }
}
