/*
 * Shows a fixed set of bundled asset photos in a swipeable pager, with a toggle for captions,
 * sharing, and setting a photo as wallpaper. The inner adapter builds one viewer fragment per
 * entry of the photo file array and keeps weak references to the fragments it has created, so
 * caption changes reach existing pages without creating new ones. Sharing copies the asset into
 * the app's files directory and sends a file-provider URI. Setting a wallpaper first needs
 * write-storage permission, then copies the asset into a public Pictures subfolder, registers it
 * with MediaStore and offers an attach-data chooser, falling back to WallpaperManager directly. A
 * receiver registered in onCreate and unregistered in onDestroy shows a success toast only while
 * wallpaperPending is set.
 */
package com.ixlerel.dev931550.app1110735;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1609958833_72460dbbd4_Content
		extends AndromoActivity
		implements ViewPager.OnPageChangeListener {

	PhotoViewPager		pager;
	PhotoPagerAdapter	pagerAdapter;

	int						initialIndex		= -1;
	/**
	 * When true, onCreate opens on the page given by the "index_position" extra instead of page 0.
	 */
	private boolean			useIntentIndex		= true;
	/**
	 * Read once per instance from the build flags; gates the options menu item, the context menu
	 * entry and both wallpaper paths.
	 */
	private boolean			canSetWallpaper		= !BuildFlags.isWallpaperDisabled();
	private boolean			canShare			= true;
	/**
	 * Besides being the starting caption state, when false it also makes onCreateOptionsMenu
	 * remove the captions menu item.
	 */
	private boolean			captionsDefault		= false;
	private final BroadcastReceiver	wallpaperReceiver	= new WallpaperSetReceiver();
	/**
	 * Set just before a direct WallpaperManager.setStream and cleared on IOException or when the
	 * receiver reports the change, so only those direct sets produce the success toast.
	 */
	private boolean			wallpaperPending	= false;
	/**
	 * One caption state shared by every page; new fragments get it through getItem, and it is
	 * saved under "CaptionState".
	 */
	private boolean			captionsVisible		= captionsDefault;
	private AdHelper		adHelper			= null;

	/**
	 * Static, so one helper is shared by every instance of this activity.
	 */
	private static AndromoActivity.ActivityHelper activityHelper =
			new AndromoActivity.ActivityHelper();

	@Override
	protected final boolean isAdsEnabled() {
		return activityHelper.checkAdsEnabled(this, "none");
	}

	/**
	 * Maps the two unpinned detail themes to their pinned counterparts; any other theme passes
	 * through unchanged.
	 */
	@Override
	protected final int getThemeResource() {
		int theme = super.getThemeResource();
		if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
		else if (theme == R.style.DetailOverrides_UnpinnedNoImage)
			theme = R.style.DetailOverrides_PinnedNoImage;
		return theme;
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Photogallery_1609958833_72460dbbd4_activity_title);
	}

	@Override
	protected final void setupLayout() {
		setContentView(R.layout.photo_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A restored state without the key falls back to true, whereas a fresh start uses
		// captionsDefault.
		if (savedInstanceState != null) {
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		else {
			captionsVisible = captionsDefault;
		}

		adHelper = AdHelper.getInstance(this);

		// Must stay paired with the unregisterReceiver call in onDestroy.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);
		// Converts a 16dp gap between pages to pixels for the current density; at density 2.0 this
		// gives 32 pixels.
		pager.setPageMargin((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		if (useIntentIndex) {
			Bundle extras = getIntent().getExtras();
			// A missing extras bundle or a missing key both yield -1, which leaves the pager on
			// page 0.
			int photoIndex = extras != null ? extras.getInt("index_position", -1) : -1;
			if (photoIndex != -1) {
				pager.setCurrentItem(photoIndex, false);
			}
		}

		AdManager.loadAd(
				this,
				findViewById(R.id.contentAdLayout),
				AdConfig.Placement.CONTENT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	protected final String getScreenName() {
		return "Photo";
	}

	@Override
	public final void loadAds() {
		super.loadAds();
		AdManager.loadAd(
				this,
				findViewById(R.id.contentAdLayout),
				AdConfig.Placement.CONTENT);
	}

	/**
	 * Copies the asset into the app's files directory under the current time in milliseconds plus
	 * the original extension, so "a.jpg" becomes something like "<millis>.jpg". Returns null when
	 * sharing is off, when the index has no file, or when anything in the copy or URI step throws.
	 */
	private Intent createShareIntent(int photoIndex) {
		if (canShare) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");

			String photoPath = getPhotoPath(photoIndex);
			if (photoPath != "") {
				String photoExt = photoPath.substring(photoPath.lastIndexOf("."));
				String newFilename = System.currentTimeMillis() + photoExt;
				File tempFile = new File(getFilesDir(), newFilename);

				try {
					InputStream in = getAssets().open(photoPath);
					byte[] buf = new byte[1024];
					int len;

					OutputStream out = new FileOutputStream(tempFile);
					while ((len = in.read(buf, 0, buf.length)) > 0) {
						out.write(buf, 0, len);
					}
					out.close();
					in.close();

					// The authority is the package name plus ".provider"; the read-grant flag lets
					// the receiving app open the content URI.
					Uri contentUri = FileProviderWrapper.getUriForFile(
							getApplicationContext(),
							getPackageName() + ".provider",
							tempFile);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.putExtra(Intent.EXTRA_STREAM, contentUri);

					return intent;
				} catch (Exception e) {
					return null;
				}
			}
		}

		return null;
	}

	/**
	 * A null from createShareIntent passes through here, and callers skip startActivity on null.
	 */
	private Intent createShareChooser(int photoIndex) {
		if (canShare) {
			Intent intent = createShareIntent(photoIndex);
			if (intent != null) {
				return Intent.createChooser(intent, getString(R.string.share_using));
			}
		}
		return null;
	}

	/**
	 * Maps a pager index to an asset path inside the gallery folder. For example, an entry "c.jpg"
	 * gives "Photogallery_1609958833_72460dbbd4/gallery_0/c.jpg"; an index out of range or an
	 * empty entry gives "".
	 */
	private String getPhotoPath(int photoIndex) {
		String result = "";

		String[] fileNames = getResources().getStringArray(
				R.array.Photogallery_1609958833_72460dbbd4_photo_files);
		if (photoIndex >= 0 && photoIndex < fileNames.length) {
			if (!"".equals(fileNames[photoIndex]))
				result = "Photogallery_1609958833_72460dbbd4/gallery_0/"
						+ fileNames[photoIndex];
		}
		return result;
	}

	/**
	 * instantiateItem returns the fragment the adapter already holds for that position or creates
	 * one, and the override below records it in fragmentRefs; the range check keeps out-of-range
	 * positions from reaching the adapter.
	 */
	private void applyCaptionState(
			int photoIndex,
			boolean captionsAreVisible,
			boolean animate)
	{
		if (photoIndex >= 0 && photoIndex < pagerAdapter.getCount()) {
			PhotoViewerFragment fragment =
					(PhotoViewerFragment) pagerAdapter.instantiateItem(pager, photoIndex);
			if (fragment != null)
				fragment.setCaptionsVisible(captionsAreVisible, animate);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int photoIndex, float offset, int offsetPixels) {
		applyCaptionState(photoIndex, captionsVisible, false);
		applyCaptionState(photoIndex + 1, captionsVisible, false);
	}

	@Override
	public final void onPageSelected(int photoIndex) {
		pager.shownPageState = null;
		applyCaptionState(photoIndex, captionsVisible, false);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			if (!captionsDefault)
				menu.removeItem(R.id.captions);
			if (!canSetWallpaper)
				menu.removeItem(R.id.set_as_wallpaper);
		}

		// Share is added in code rather than inflated, and is pinned to the action bar.
		if (canShare) {
			MenuItem shareMenuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE,
					R.string.options_menu_share);

			if (shareMenuItem != null) {
				shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.captions:
				// The current page animates the change; the loop below switches the others
				// instantly.
				captionsVisible = !captionsVisible;
				int currentIndex = pager.getCurrentItem();
				applyCaptionState(currentIndex, captionsVisible, true);
				// Only update fragments that already exist; never create new ones here
				for (int i = 0; i < pagerAdapter.getCount(); ++i) {
					Fragment fragment = null;
					// References can be cleared by destroyItem or by garbage collection, so a
					// missing fragment is just skipped.
					WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
					if (ref != null)
						fragment = ref.get();
					PhotoViewerFragment frag = (PhotoViewerFragment) fragment;
					// Already updated above with animation, so it is not touched again.
					if (i == currentIndex)
						continue;
					if (frag != null)
						frag.setCaptionsVisible(captionsVisible, false);
				}
				return true;
			case R.id.set_as_wallpaper:
				setAsWallpaper();
				return true;
			case R.id.share:
				int shareIndex = pager.getCurrentItem();
				Intent shareChooser = createShareChooser(shareIndex);
				if (shareChooser != null)
					startActivity(shareChooser);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Set to 2 before any request; onRequestPermissionsResult handles 2 itself and passes other
	 * codes to super.
	 */
	private int permissionRequestCode;

	/**
	 * The wallpaper path copies the photo into public storage, so WRITE_EXTERNAL_STORAGE is
	 * checked first. If granted it proceeds at once; otherwise it requests the permission, behind
	 * a rationale dialog when the platform asks for one, and the result comes back through
	 * onRequestPermissionsResult.
	 */
	private void setAsWallpaper() {
		permissionRequestCode = 2;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
				PackageManager.PERMISSION_GRANTED)
		{
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE))
			{
				String message = getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener listener =
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(
									Photogallery_1609958833_72460dbbd4_Content.this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									permissionRequestCode);
						}
					}
				};
				showPermissionRationale(message, listener);
			}
			else {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
			}
		}
		else {
			applyWallpaper(pager.getCurrentItem());
		}
	}

	/**
	 * Both buttons share one listener; the listener acts only on BUTTON_POSITIVE, so cancel just
	 * closes the dialog.
	 */
	private void showPermissionRationale(
			String message,
			DialogInterface.OnClickListener listener)
	{
		new android.support.v7.app.AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener)
				.create()
				.show();
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			String permissions[],
			int[] grantResults) {
		switch (requestCode) {
			case 2:
				// An empty result array, as for a cancelled request, counts as a denial, and
				// nothing is shown.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					applyWallpaper(pager.getCurrentItem());
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onCreateContextMenu(
			ContextMenu menu,
			View v,
			ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);

		// Entries are told apart by group id, 1 for wallpaper and 3 for share, while both use item
		// id 0.
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (canSetWallpaper)
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		if (canShare)
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
	}

	public boolean onContextItemSelected(MenuItem item) {
		int photoIndex = pager.getCurrentItem();
		if (photoIndex == -1) {
			return super.onContextItemSelected(item);
		}

		switch (item.getGroupId())
		{
			case 1:
				if (canSetWallpaper)
					setAsWallpaper();
				break;
			case 2:
				return true;
			case 3:
				if (canShare) {
					Intent intent = createShareChooser(photoIndex);
					if (intent != null)
						startActivity(intent);
				}
				break;
			default:
				return super.onContextItemSelected(item);
		}

		return true;
	}

	/**
	 * Uses the chooser path on Gingerbread and above, or when the helper supports the attach
	 * intent; the direct setStream branch runs only below Gingerbread without that support.
	 */
	private void applyWallpaper(int photoIndex)
	{
		if (canSetWallpaper) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.supportsAttachIntent()) {
				setWallpaperViaChooser(photoIndex);
			}
			else {
				String photoPath = getPhotoPath(photoIndex);
				if (photoPath == "")
					return;

				try {
					wallpaperPending = true;
					InputStream ins =
							getResources().getAssets().open(photoPath);
					try {
						WallpaperManager.getInstance(this).setStream(ins);
					} finally {
						ins.close();
					}
				} catch (IOException e) {
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper,
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Copies the photo to public storage, resolves a MediaStore content URI for it and offers an
	 * ACTION_ATTACH_DATA chooser. If no activity can handle it, the helper's fallback is shown
	 * when available, else the wallpaper is set directly.
	 */
	private void setWallpaperViaChooser(int photoIndex) {
		if (canSetWallpaper) {
			String photoPath = getPhotoPath(photoIndex);
			if (photoPath == "")
				return;

			Uri wallUri = buildWallpaperUri(photoIndex, canSetWallpaper);
			// buildWallpaperUri returns a file: URI; its path is turned back into a File for the
			// MediaStore lookup.
			Uri mediaUri = getMediaUriForFile(this, new File(wallUri.getPath()));
			if (mediaUri != null) {
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(mediaUri, "image/*");
				intent.putExtra("mimeType", "image/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
						| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				Intent chooser = Intent.createChooser(intent,
						getString(R.string.set_as_chooser_title));
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				try {
					startActivity(chooser);
				} catch (ActivityNotFoundException anfe) {
					if (WallpaperHelper.hasWallpaperFallback())
						WallpaperHelper.showWallpaperFallback(this);
					else {
						try {
							photoPath = getPhotoPath(photoIndex);
							if (photoPath == "")
								return;
							wallpaperPending = true;
							InputStream ins =
									getResources().getAssets().open(photoPath);
							try {
								WallpaperManager.getInstance(this)
										.setStream(ins);
							} finally {
								ins.close();
							}
						} catch (IOException e) {
							wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper,
									Toast.LENGTH_LONG).show();
						} catch (NullPointerException e) {
						}
					}
				}
			}
		}
	}

	/**
	 * Looks up the image by its DATA path. If a row exists, the content URI is built from its _ID,
	 * so id 42 gives EXTERNAL_CONTENT_URI/42. Otherwise a row is inserted when the file exists,
	 * and the result is null when it does not. The cursor is closed in both cases.
	 */
	private static Uri getMediaUriForFile(Context context, File file) {
		Uri mediaUri = null;
		String filePath = file.getAbsolutePath();
		Cursor cursor = context
				.getContentResolver()
				.query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.Media._ID },
						MediaStore.Images.Media.DATA + "=? ",
						new String[] { filePath }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			mediaUri = Uri.withAppendedPath(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					String.valueOf(id));
		}
		else if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			mediaUri = context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		if (cursor != null)
			cursor.close();
		return mediaUri;
	}

	/**
	 * With isWallpaper the copy is named "wallpaper" plus the photo's extension, so "a.png"
	 * becomes "wallpaper.png", or "wallpaper1.png" if that already exists.
	 */
	private Uri buildWallpaperUri(int photoIndex, boolean isWallpaper) {
		String photoPath = getPhotoPath(photoIndex);
		if (photoPath == "")
			return null;

		Uri photoUri = Uri.parse(photoPath);
		if (photoUri == null)
			return null;

		String photoName = photoUri.getLastPathSegment();
		String photoExt = photoName.substring(photoName.lastIndexOf("."));
		String wallpaperFilename;
		String wallpaperExt;
		if (isWallpaper) {
			if (photoName != null && !"".equals(photoName)) {
				wallpaperFilename = "wallpaper";
				wallpaperExt = photoName.substring(photoName.lastIndexOf("."));
			}
			else {
				wallpaperFilename = "wallpaper";
				wallpaperExt = ".jpg";
			}
		}
		else {
			if (photoName != null && !"".equals(photoName)) {
				wallpaperFilename = photoName;
				wallpaperExt = photoExt;
			}
			else {
				wallpaperFilename = "image";
				wallpaperExt = ".jpg";
			}
		}

		File wallpaperFile = null;
		File directory = null;
		// Froyo and later ask the platform for the public Pictures directory; older versions build
		// the same path by hand, and both use the same subfolder name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			directory = new File(Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					File.separator + "ter stegan wallpapers  2021");
		}
		else {
			directory = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "Pictures"
					+ File.separator + "ter stegan wallpapers  2021");
		}
		// Created on first use.
		if (!directory.exists())
			directory.mkdirs();

		String wallpaperPath = directory.getAbsolutePath();
		if (wallpaperPath != null) {
			wallpaperPath = uniqueFileUri(wallpaperPath, wallpaperFilename, wallpaperExt);
		}

		Uri wallpaperUri = null;
		if (wallpaperPath != null) {
			wallpaperUri = Uri.parse(wallpaperPath);
			if (wallpaperUri != null) {
				wallpaperFile = new File(wallpaperUri.getPath());
			}
		}

		// After copying, a media-scan broadcast lets gallery apps see the file. On failure the
		// partial file is deleted and a toast is shown; the URI is returned either way.
		if (wallpaperFile != null) {
			try {
				// openFd needs the asset to be stored uncompressed; otherwise it throws an
				// IOException, which lands in the catch below.
				copyAssetToFile(getResources().getAssets().openFd(photoPath), wallpaperFile);
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				mediaScanIntent.setData(wallpaperUri);
				sendBroadcast(mediaScanIntent);
			}
			catch (IOException e) {
				e.printStackTrace();
				wallpaperFile.delete();
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
		return wallpaperUri;
	}

	private static String uniqueFileUri(
			String path,
			String wallpaperFilename,
			String wallpaperExt)
	{
		File f = null;
		int cnt = 0;
		String name = wallpaperFilename + wallpaperExt;
		for (f = new File(path, name); f.exists(); f = new File(path, name)) {
			++cnt;
			name = wallpaperFilename + cnt + wallpaperExt;
		}
		return "file://" + path + File.separator + name;
	}

	/**
	 * Streams the asset through 8 KB buffers until read returns -1; errors are logged and
	 * rethrown, and both streams are closed in finally.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File file) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buf = new byte[8192];
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			}
			catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Read back both in onCreate and in onRestoreInstanceState.
	 */
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null)
			outState.putBoolean("CaptionState", captionsVisible);
	}

	/**
	 * Sets the caption state before calling super, with the same default of true as onCreate.
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}

	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();
	}

	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected final boolean usesNavigationDrawer() {
		return true;
	}

	public final class PhotoPagerAdapter
			extends FragmentStatePagerAdapter
	{
		/**
		 * Maps position to a weak reference so the map does not keep fragments alive after the
		 * pager drops them.
		 */
		Map<Integer, WeakReference<Fragment>>	fragmentRefs;

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
			fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
		}

		@Override
		public final int getCount()
		{
			return getResources()
					.getStringArray(
							R.array.Photogallery_1609958833_72460dbbd4_photo_files).length;
		}

		/**
		 * Titles and captions are indexed in parallel with the file array, so each must have an
		 * entry for every photo. The current captionsVisible is passed in so new pages match the
		 * others.
		 */
		@Override
		public final Fragment getItem(int index)
		{
			Resources resources = getResources();
			if (resources != null) {
				String[] photoNames = resources.getStringArray(
						R.array.Photogallery_1609958833_72460dbbd4_photo_files);
				String[] photoTitles = resources.getStringArray(
						R.array.Photogallery_1609958833_72460dbbd4_photo_titles);
				String[] photoCaptions = resources.getStringArray(
						R.array.Photogallery_1609958833_72460dbbd4_photo_captions);

				if (photoNames != null && photoTitles != null && photoCaptions != null)
					return PhotoViewerFragment.newInstance(
							"Photogallery_1609958833_72460dbbd4/gallery_0/"
									+ photoNames[index],
							photoTitles[index],
							photoCaptions[index],
							captionsVisible,
							adHelper);
			}
			return null;
		}

		/**
		 * Clears the reference but keeps the map entry; instantiateItem replaces it when that
		 * position is shown again.
		 */
		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			WeakReference<Fragment> ref = fragmentRefs.get(position);
			if (ref != null) {
				ref.clear();
			}
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			Object obj = super.instantiateItem(container, position);
			if (obj != null) {
				PhotoViewerFragment frag = (PhotoViewerFragment) obj;
				WeakReference<Fragment> ref = fragmentRefs.get(position);
				if (ref != null) {
					ref.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(frag));
			}
			return obj;
		}
	}

	/**
	 * Any wallpaper-changed broadcast that arrives while a direct set is pending counts as
	 * success.
	 */
	final class WallpaperSetReceiver
			extends BroadcastReceiver
	{
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
