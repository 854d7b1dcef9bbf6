/*
 * Robolectric tests of photo sharing. A long-press on a grid cell opens a context menu whose Share
 * item starts a chooser wrapping ACTION_SEND for the asset's FileAssetProvider URI.
 * FileAssetProvider is read through the ContentResolver like any other app would read it. The
 * viewer shares a byte copy through a FileProvider URI instead. The static helpers (longPress,
 * pick, read, asset, chosen) are also used by WallpaperTest, and forgetFileProviderRoots runs
 * before every test so that FileProvider resolves roots against that test's files folder.
 */
package com.ixlerel.dev931550.app1110735;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * ASSET is a path inside the APK's assets, and ASSET_URI is that same path under the
     * provider's authority, so the provider must map the URI path straight onto the asset path.
     */
    static final String ASSET = "Photogallery_1609958833_72460dbbd4/gallery_0/green_circle.jpg";
    static final Uri ASSET_URI =
            Uri.parse("content://com.ixlerel.dev931550.app1110735.provider.FileAssetProvider/" + ASSET);

    /** Long-presses the view, as a user would, and returns the titles of the context menu it opens. */
    static List<String> longPress(View view) {
        // performLongClick is true only when a listener consumed the press. The menu is then
        // expected as the most recently shown dialog, and the cast fails if it is not an
        // android.app.AlertDialog.
        assertTrue(view.performLongClick());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < items.getCount(); i++) {
            // Titles come from each adapter item's toString, which is also what pick compares
            // against.
            titles.add(items.getAdapter().getItem(i).toString());
        }
        return titles;
    }

    /** Picks the item with that title from the context menu that is open. */
    static void pick(String title) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (title.equals(items.getAdapter().getItem(i).toString())) {
                // The main looper is idled after the click so that work the menu posts, such as
                // starting the chooser, has run before the caller asserts on it.
                shadowOf(items).performItemClick(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no item's text equals the title exactly, so a title differing only in
        // case fails here.
        fail("no item " + title);
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1 and then closes it, so each
     * stream passed in is fully consumed.
     */
    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Reads the expected bytes straight from the AssetManager, so comparisons with what the
     * providers serve do not depend on the providers themselves.
     */
    static byte[] asset() throws IOException {
        return read(RuntimeEnvironment.getApplication().getAssets().open(ASSET));
    }

    /** The intent that the chooser offers, after checking that a chooser was started. */
    static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Returns the wrapped intent, or null when the chooser carries no EXTRA_INTENT.
        return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void gridLongPressOffersOnlyShareAndSharesTheAssetUri() {
        Photogallery_1609958833_72460dbbd4 grid =
                Robolectric.buildActivity(Photogallery_1609958833_72460dbbd4.class).setup().get();
        // Child index 1 of the laid-out RecyclerView must be the cell showing ASSET, because the
        // shared URI is asserted to be ASSET_URI.
        View cell = ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(1);
        // The free version has no wallpaper item.
        assertEquals(Arrays.asList("Share"), longPress(cell));
        pick("Share");

        // getNextStartedActivity takes the intent off Robolectric's queue, so each started
        // activity is seen once.
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chosen(chooser);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(ASSET_URI, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fileAssetProviderServesTheAssetToOtherApps() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // With a null projection the provider must still return exactly one row carrying the
        // display name, the size, mime_type and a _data column that holds only the file name.
        Cursor row = resolver.query(ASSET_URI, null, null, null, null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("green_circle.jpg", row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        // The reported size must equal the asset's byte count, for example 0 for an empty asset.
        assertEquals(asset().length, row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        assertEquals("image/jpeg", row.getString(row.getColumnIndex("mime_type")));
        assertEquals("green_circle.jpg", row.getString(row.getColumnIndex("_data")));
        row.close();

        assertArrayEquals(asset(), read(resolver.openInputStream(ASSET_URI)));
        assertArrayEquals(asset(), read(resolver.openTypedAssetFileDescriptor(ASSET_URI, "image/*", null).createInputStream()));
        assertEquals("image/jpeg", resolver.getType(ASSET_URI));
        // The provider is read-only: delete and update change no rows and insert gives no URI.
        assertEquals(0, resolver.delete(ASSET_URI, null, null));
        assertEquals(0, resolver.update(ASSET_URI, null, null, null));
        assertNull(resolver.insert(ASSET_URI, null));
    }

    @Test
    public void fileAssetProviderReportsAPathThatIsNoAsset() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri missing = Uri.parse("content://com.ixlerel.dev931550.app1110735.provider.FileAssetProvider/none.jpg");
        try {
            resolver.openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // The FileNotFoundException message must be exactly "Unable to open " followed by the
            // URI.
            assertEquals("Unable to open " + missing, e.getMessage());
        }
        // A row without the size.
        Cursor row = resolver.query(missing, null, null, null, null);
        // getColumnIndex gives -1 for an absent column, so for a missing asset the query still
        // succeeds and simply leaves out the size.
        assertEquals(-1, row.getColumnIndex(OpenableColumns.SIZE));
        row.moveToFirst();
        assertEquals("none.jpg", row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        row.close();
    }

    /** FileProvider keeps each authority's roots in a static cache, which outlives a test's files folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field is private to the support FileProvider. If it is renamed, getDeclaredField
        // throws NoSuchFieldException and every test in this class fails in setup. get(null) works
        // because the field is static.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Checks the intent the viewer started and consumes it from the queue, so call this once per
     * share.
     */
    static void assertSharesACopy(Photogallery_1609958833_72460dbbd4_Content viewer) throws IOException {
        Intent send = chosen(shadowOf(viewer).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Without the read grant, the receiving app could not open the FileProvider URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ixlerel.dev931550.app1110735.provider", stream.getAuthority());
        // The last path segment must be digits followed by .jpg. For example, 1234.jpg passes,
        // while green_circle.jpg fails, which shows a copy was shared rather than the asset.
        assertTrue(stream.getLastPathSegment().matches("\\d+\\.jpg"));
        assertArrayEquals(asset(), read(viewer.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void viewerSharesACopyFromItsMenu() throws Exception {
        Photogallery_1609958833_72460dbbd4_Content viewer = GalleryTest.startViewer(1);
        // The share menu item must carry an icon, not just a title.
        assertNotNull(shadowOf(viewer).getOptionsMenu().findItem(R.id.share).getIcon());
        shadowOf(viewer).clickMenuItem(R.id.share);
        assertSharesACopy(viewer);
    }

    @Test
    public void viewerSharesACopyFromALongPressOnThePhoto() throws Exception {
        Photogallery_1609958833_72460dbbd4_Content viewer = GalleryTest.startViewer(1);
        // GalleryTest.page gives the pager's view for position 1, the same position the viewer was
        // started at.
        longPress(GalleryTest.page(viewer, 1).findViewById(R.id.photo));
        pick("Share");
        assertSharesACopy(viewer);
    }
}
