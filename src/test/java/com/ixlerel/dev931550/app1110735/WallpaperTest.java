/*
 * Robolectric tests of setting a photo as wallpaper from the viewer. After WRITE_EXTERNAL_STORAGE
 * is granted, the viewer copies the photo into the public Pictures folder, asks the media scanner
 * to scan it, and finds its media store row through LegacyMediaStore. It then starts a Set as
 * chooser with ACTION_ATTACH_DATA for that row's URI. When no activity resolves the intent, the
 * viewer sets the wallpaper itself and toasts the change once. The tests also cover the permission
 * rationale dialog, the request code 2 result path and the static BuildFlags switch, reusing
 * ShareTest's menu helpers and GalleryTest.startViewer.
 */
package com.ixlerel.dev931550.app1110735;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import device.LegacyMediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The application's shadow records broadcasts and granted permissions, which the assertions
     * read back.
     */
    final Application app = RuntimeEnvironment.getApplication();

    static File copy(String name) {
        // The folder name, including its double space, must match exactly where the viewer writes
        // its copies.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "ter stegan wallpapers  2021/" + name);
    }

    /** Checks the set-as chooser that the viewer started for the copy with that name. */
    void assertOffersCopy(Photogallery_1609958833_72460dbbd4_Content viewer, String name) throws Exception {
        File copy = copy(name);
        // The copy must hold the same bytes as the asset, so viewers started at position 1 are
        // expected to show ASSET.
        assertArrayEquals(ShareTest.asset(), ShareTest.read(new FileInputStream(copy)));
        // Only the most recent broadcast is checked, so the scan request must be the last one the
        // viewer sent.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(copy.getPath(), scan.getData().getPath());

        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals("Set as", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent attach = ShareTest.chosen(chooser);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // LegacyMediaStore ignores the selection text and uses only the first argument, so the
        // trailing space in the selection has no effect.
        Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media.DATA + "=? ", new String[] {copy.getPath()}, null);
        row.moveToFirst();
        // Column 0 is _id. For the first copy inserted, the id is 1, and the attach intent's data
        // must be the images content URI ending in /1.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0)), attach.getData());
        row.close();
        // Masking keeps only the two grant flags, so the intent may carry other flags, but both
        // grants must be present.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                attach.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }

    @Before
    public void useTheLegacyMediaStore() {
        // Registering before each test replaces the media store for that test with a provider that
        // accepts _data.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    }

    @Test
    public void viewerCopiesThePhotoUnderAFreeNameAndOffersItToSetAs() throws Exception {
        shadowOf(app).grantPermissions(PERMISSION);
        Photogallery_1609958833_72460dbbd4_Content viewer = GalleryTest.startViewer(1);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        // The first copy takes the plain name wallpaper.jpg.
        assertOffersCopy(viewer, "wallpaper.jpg");

        assertEquals(Arrays.asList("Set as wallpaper", "Share"),
                ShareTest.longPress(GalleryTest.page(viewer, 1).findViewById(R.id.photo)));
        ShareTest.pick("Set as wallpaper");
        // wallpaper.jpg already exists, so the second copy must get wallpaper1.jpg instead of
        // overwriting it.
        assertOffersCopy(viewer, "wallpaper1.jpg");
    }

    @Test
    public void permissionIsAskedForWithTheRationaleWhenDue() throws Exception {
        // With the rationale due, the first click must show a dialog instead of requesting at
        // once.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
        Photogallery_1609958833_72460dbbd4_Content viewer = GalleryTest.startViewer(1);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button dismisses the dialog without requesting the permission.
        assertNull(shadowOf(viewer).getLastRequestedPermission());

        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button requests the permission with request code 2, which
        // onRequestPermissionsResult must match below.
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
        assertEquals(PERMISSION, shadowOf(viewer).getLastRequestedPermission().requestedPermissions[0]);
        // Clearing the queue means any activity started from here on comes from the results below.
        shadowOf(viewer).clearNextStartedActivities();

        // A denied or empty result does nothing; a granted one goes on.
        viewer.onRequestPermissionsResult(2, new String[] {PERMISSION}, new int[] {PackageManager.PERMISSION_DENIED});
        viewer.onRequestPermissionsResult(2, new String[0], new int[0]);
        // Neither result started anything.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        viewer.onRequestPermissionsResult(2, new String[] {PERMISSION}, new int[] {PackageManager.PERMISSION_GRANTED});
        // A granted result with code 2 resumes the copy and the chooser without another click.
        assertOffersCopy(viewer, "wallpaper.jpg");
    }

    @Test
    public void permissionIsRequestedAtOnceWithoutRationale() {
        Photogallery_1609958833_72460dbbd4_Content viewer = GalleryTest.startViewer(0);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        // No dialog was shown in this test, so the permission was requested with no rationale
        // first.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoChooserThePhotoIsSetDirectlyAndTheSetIsToastedOnce() {
        shadowOf(app).grantPermissions(PERMISSION);
        // Robolectric now resolves started intents against known activities, so the chooser has no
        // target and the viewer must set the wallpaper through WallpaperManager.
        shadowOf(app).checkActivities(true);
        Photogallery_1609958833_72460dbbd4_Content viewer = GalleryTest.startViewer(2);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        // The bitmap must be set on the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Two change broadcasts give only one toast, so the viewer reacts only to the first change
        // after its own set.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWallpaperSetElsewhereIsNotToasted() {
        GalleryTest.startViewer(0);
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // The viewer set nothing, so a change made elsewhere must not be toasted.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void theBuildFlagTakesTheWallpaperItemsOut() {
        // The flag is static and outlives this test, so it is restored in finally even when an
        // assertion fails.
        BuildFlags.wallpaperDisabled = true;
        try {
            Photogallery_1609958833_72460dbbd4_Content viewer = GalleryTest.startViewer(0);
            // With the flag on, the menu item is absent and the long-press menu offers Share
            // alone.
            assertNull(shadowOf(viewer).getOptionsMenu().findItem(R.id.set_as_wallpaper));
            assertEquals(Arrays.asList("Share"), ShareTest.longPress(GalleryTest.page(viewer, 0).findViewById(R.id.photo)));
        } finally {
            BuildFlags.wallpaperDisabled = false;
        }
    }
}
