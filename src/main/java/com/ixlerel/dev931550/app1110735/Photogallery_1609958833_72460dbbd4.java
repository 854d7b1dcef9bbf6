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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Index activity of 'Photogallery'. Displays a grid of thumbnails.
 */
public class Photogallery_1609958833_72460dbbd4 extends AndromoActivity implements PhotoSelectionListener {
    
    /**
     * Static so the nested ThumbnailViewHolder can read it. Wallpaper actions are off when
     * Version.isFree() returns true.
     */
    private static boolean wallpaperEnabled = !Version.isFree();
    private static boolean shareEnabled = true;
    
    private static AndromoActivity.ActivityHelper activityHelper = 
    		new AndromoActivity.ActivityHelper();
    
    int initialIndex = -1;
    private int pendingIndex = -1;

    @Override
    protected final boolean isAdsEnabled() {
        return activityHelper.checkAdsEnabled(this, "none");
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
    protected final boolean usesNavigationDrawer() {
    	return false;
    }

    @Override
    protected final String getScreenName() {
    	return "Photo Index";
    }

    @Override 
    protected final void setupLayout() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * This wallpaper BroadcastReceiver is called when the wallpaper is set. 
     * It is active during the lifecycle of the index activity, so if the 
     * wallpaper is set during this time, the broadcast receiver's onReceive 
     * will be called and we can display the success message.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * Wallpaper BroadcastReceiver implementation.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only wallpaper changes made by this activity's stream paths raise the flag. Clearing
            // it limits the toast to one per set.
            if (wallpaperPending) {
                Toast.makeText(context,
                        R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    };
    
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;
    private int columnWidth = 0;
    private int spanCount = 0;
    /** 0 = list, 1 = grid. */
    private int layoutMode = 1;

    @SuppressWarnings("deprecation")
    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final IntentFilter wallpaperFilter =
                new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered in onCreate and unregistered in onDestroy. Both calls must stay in these
        // paired lifecycle methods.
        registerReceiver(wallpaperReceiver, wallpaperFilter);

        // The field starts at -1, so the initial index is fetched only once per instance.
        if (initialIndex == -1) {
            initialIndex = MenuActionHandler.getInitialIndex(this);
        }

        useDefaultNavigationDrawer();

        // Get a reference to the RecyclerView.
        recyclerView = findViewById(R.id.recycler);

        if (recyclerView != null) {
            // Work out how many square columns fit across the screen.
            final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            final Display display = windowManager.getDefaultDisplay();
            // Guess that initially about 3 columns are displayed.
            columnWidth = Math.min(display.getWidth()/3, display.getHeight()/3);
            spanCount = display.getWidth() / columnWidth;
            // If the width doesn't divide evenly, add one column.
            if (spanCount < (double) display.getWidth() / columnWidth) {
                ++spanCount;
            }
            // Spread the available width over the columns.
            columnWidth = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);
            
            // Choose the layout manager to use when drawing the root View in the RecyclerView.
            switch (layoutMode) {
                case 0: // list
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1: // grid
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            
            // Initialize the adapter and set it to the RecyclerView.
            adapter = new PhotoAdapter(this,
                    columnWidth,
                    this);

            // Setup an item decorator to get some spacing between the thumbnails.
            if (layoutMode == 1) {
                recyclerView.addItemDecoration(new SpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(adapter);
        }

        // Load content ad into layout.
        AdManager.loadContentAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
	    super.onDestroy();
	    unregisterReceiver(wallpaperReceiver);
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override 
    public final void loadAds() {
    	super.loadAds();
        // Load content ad into layout.
        AdManager.loadContentAd(this, findViewById(R.id.contentAdLayout));
    }
    
    // Selection of item, open content activity
    @Override
    public final void openContent(final int position) {
	    // Launch content activity.
	    try {
	        // The content activity is looked up by name. If the class is missing, the click does
	        // nothing.
	        final Class<?> intentClass = Class.forName("com.ixlerel.dev931550.app1110735.Photogallery_1609958833_72460dbbd4_Content");
	        final Intent intent = new Intent(this, intentClass);
    	
            // CLEAR_TOP brings back an existing content activity instead of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

	        // The extra key is the contract with the launched activity.
	        intent.putExtra("index_position", position);
            ActivityLauncher.launch(Photogallery_1609958833_72460dbbd4.this, intent);
	    } catch (ClassNotFoundException e) {
	        // content activity not available
	    }
    }

	int permissionRequestCode;
	private int pendingPosition;
	private boolean wallpaperPending = false;

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		final int itemId = item.getItemId();
		// Menu item ids are adapter positions set in onCreateContextMenu. A value of -1 is
		// RecyclerView.NO_POSITION, meaning the holder had no position when the menu was built, so
		// there is no photo to act on.
		if (itemId == RecyclerView.NO_POSITION) {
		    return super.onContextItemSelected(item);
		}

	    // Group ids must match the ones passed to menu.add in
	    // ThumbnailViewHolder.onCreateContextMenu: 1 for wallpaper and 3 for share. Group 2 is
	    // consumed without any action.
	    switch (item.getGroupId()) {
	    case 1: // wallpaper
	        if (wallpaperEnabled) {
	            // The request code must stay equal to the case handled in
	            // onRequestPermissionsResult. The position is stored in a field because the
	            // permission result arrives later, in a separate callback.
	            permissionRequestCode = 2;
	            pendingPosition = itemId;
	            if (android.support.v4.content.ContextCompat.checkSelfPermission(Photogallery_1609958833_72460dbbd4.this,
	                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

	                if (ActivityCompat.shouldShowRequestPermissionRationale(Photogallery_1609958833_72460dbbd4.this,
	                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
	                    final String dialogMessage = getString(R.string.file_save_permission_request);
	                    final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
	                        @Override
	                        public void onClick(final DialogInterface dialog, final int which) {
	                            // Both dialog buttons share this listener, and only the positive
	                            // button goes on to request the permission.
	                            if (which == DialogInterface.BUTTON_POSITIVE) {
	                                ActivityCompat.requestPermissions(Photogallery_1609958833_72460dbbd4.this,
	                                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
	                            }
	                        }
	                    };
	                    final android.support.v7.app.AlertDialog.Builder builder =
	                            new android.support.v7.app.AlertDialog.Builder(Photogallery_1609958833_72460dbbd4.this);
	                    builder.setMessage(dialogMessage)
	                            .setPositiveButton(android.R.string.ok, onClickListener)
	                            .setNegativeButton(android.R.string.cancel, onClickListener)
	                            .create()
	                            .show();
	                } else {
	                    ActivityCompat.requestPermissions(Photogallery_1609958833_72460dbbd4.this,
	                            new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
	                }
	                // Returns without applying the wallpaper. If the permission is granted,
	                // onRequestPermissionsResult applies it using pendingPosition.
	                return true;
	            }
	            applyWallpaper(pendingPosition);
	        }
	        return true;
	    case 2:
	        return true;
	    case 3: // send / share
	        if (shareEnabled) {
	            Intent shareIntent = null;
	            if (shareEnabled) {
	                final Intent sendIntent = new Intent(Intent.ACTION_SEND);
	                sendIntent.setType("image/jpeg");

	                final String shareUri = getPhotoPath(itemId);
	                if (shareUri != "") {
	                    // The asset path is appended after the provider authority, so the
	                    // receiving app reads the photo through that provider. An empty path
	                    // produces no chooser.
	                    final Uri uri = Uri.parse("content://com.ixlerel.dev931550.app1110735.provider.FileAssetProvider/"
	                            .concat(shareUri));
	                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
	                    shareIntent = Intent.createChooser(sendIntent,
	                            getString(R.string.share_using));
	                }
	            }
	            if (shareIntent != null) {
	                startActivity(shareIntent);
	            }
	        }
	        return true;
	    }
	    return super.onContextItemSelected(item);
	}

	/**
	 * Callback method for handling permission request result.
	 * @param requestCode 2 is the only handled request code, otherwise super.onRequestPermissionsResult(...)
	 *                    is called.
	 * @param permissions unused
	 * @param grantResults If the permission was granted, the pending photo is set as wallpaper.
	 */
	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
	    switch (requestCode) {
	    case 2: { // wallpaper
	        // grantResults can be empty when the request is interrupted, so the length check must
	        // come before the index.
	        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	            applyWallpaper(pendingPosition);
	        }
	        break;
	    }
	    default:
	        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	        break;
	    }
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
	    return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns the asset path of the specified photo, or an empty string if there is none.
	 */
	private String getPhotoPath(int photoIndex) {
	    final Resources res = getResources();
	    final String photoFiles[] = res.getStringArray(R.array.Photogallery_1609958833_72460dbbd4_photo_files);

	    // Positions come from the thumbnail adapter, which indexes photo_index_files. This lookup
	    // therefore assumes photo_files has the same order and at least the same length.
	    if (!"".equals(photoFiles[photoIndex])) {
	        // For example, the entry "a.jpg" becomes
	        // "Photogallery_1609958833_72460dbbd4/gallery_0/a.jpg". This is the asset path used
	        // for the stream, the copy and the share URI.
	        return "Photogallery_1609958833_72460dbbd4" + "/" + "gallery_0" + "/" + photoFiles[photoIndex];
	    }
	    return "";
	}

	@SuppressWarnings("deprecation")
	private void applyWallpaper(final int position) {
	    if (wallpaperEnabled) {
	        // The direct stream path is used only on SDK below 9 when the attach intent is
	        // unsupported. Every other case goes through the ACTION_ATTACH_DATA chooser.
	        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD 
	                && !WallpaperHelper.supportsAttachIntent()) {
	            // Set the wallpaper directly from the asset stream.
	            final String filePath = getPhotoPath(position);
	            if (filePath != "") {
				    try {
				        // Set before setStream so that the ACTION_WALLPAPER_CHANGED broadcast it
				        // triggers shows the success toast. It is reset on failure so a later
				        // unrelated change shows nothing.
				        wallpaperPending = true;
				        InputStream wallpaperFile = 
				                getResources().getAssets().open(filePath);
				        try {
				            WallpaperManager.getInstance(this).setStream(wallpaperFile);
				        } finally {
				            wallpaperFile.close();
				        }
				    } catch (IOException e) {
				        wallpaperPending = false;
	                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				    }
	            }
	        } else {
	            attachWallpaperIntent(position);
	        }
	    }
	}
	
	private void attachWallpaperIntent(int position) {
        if (wallpaperEnabled) {
	        final String filePath = getPhotoPath(position);
	        if (filePath != "") {
        	    // copy file from assets to a place where it can be used with the intent
        	    Uri localUri = exportPhoto(position, wallpaperEnabled); /* requires 
				<uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE" /> */

        		Uri mediaUri = getMediaStoreUri(this, new File(localUri.getPath()));

				if (mediaUri != null) {
	                Intent setIntent = new Intent(Intent.ACTION_ATTACH_DATA);
	                setIntent.setDataAndType(mediaUri, "image/*");
	                setIntent.putExtra("mimeType", "image/*");
	                setIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | 
	            		Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

	                Intent setAsIntent = Intent.createChooser(setIntent, 
				getString(R.string.set_as_chooser_title));
	                // NEW_TASK lets the chooser start as its own task.
	                setAsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                try {
						startActivity(setAsIntent);
	                } catch (ActivityNotFoundException e) {
	                	// No activity handles the chooser; fall back.
	                	if (WallpaperHelper.hasWallpaperFallback()) {
	                		WallpaperHelper.showWallpaperFallback(this);
	                	} else {
	                		try {
			                    if (filePath != "") {
			    				    try {
			    				        wallpaperPending = true;
			    				        InputStream wallpaperFile = 
			    				                getResources().getAssets().open(filePath);
			    				        try {
			    				            WallpaperManager.getInstance(this).setStream(wallpaperFile);
			    				        } finally {
			    				            wallpaperFile.close();
			    				        }
			    				    } catch (IOException e2) {
			    				        wallpaperPending = false;
			                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			    				    }
			                    }
	                		} catch (NullPointerException e2) {
	                			// intentional no op
	                		}
	                	}
                    }
				}        	    
	        }
        }
    }

    /**
     * Looks up the media database URI for the given file, inserting an entry if
     * none exists yet and the file exists.
     * @param context Context
     * @param file File
     * @return media database Uri or {@code null} if not found
     */
    private static Uri getMediaStoreUri(final Context context,
                                        final File file) {
        // Looks up the row whose DATA column equals the absolute path. Reusing an existing row
        // avoids a duplicate entry when the same file is exported again.
        final String path = file.getAbsolutePath();
        // first check if there's already an entry
        final Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { path },
                null);
        //noinspection TryFinallyCanBeTryWithResources
        try {
            // A missing cursor or an empty result falls through to insertion. The finally block
            // closes the cursor on every return path.
            if (cursor != null && cursor.moveToFirst()) {
                final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else {
                // insert if not yet known and file exists
                if (file.exists()) {
                    final ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, path);
                    // Inserts only the DATA column. The result is null when the file does not
                    // exist.
                    return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    return null;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

	/**
     * Copies a photo from the assets to storage that can be used to load 
     * content from and returns the Uri of the copy.
     * @param imageShownIndex index of the photo
     * @param isWallpaper whether the copy is named as a wallpaper
     */
    private Uri exportPhoto(int imageShownIndex, boolean isWallpaper) {

        final String filePath = getPhotoPath(imageShownIndex);
        if (filePath != "") {
            final Uri assetUri = Uri.parse(filePath);
            if (assetUri != null) {
                final String tmpPath = assetUri.getLastPathSegment();
                String newName = tmpPath;
                // The extension keeps the dot, so "sunset.jpg" gives ".jpg".
                String extension = tmpPath.substring(tmpPath.lastIndexOf("."));

	    			// Wallpaper copies drop the original name but keep its extension. For example,
	    			// "sunset.png" becomes "wallpaper.png", and uniqueFileUri then adds a number
	    			// if that name is taken.
	    			if (isWallpaper) {
		            // The file name is immaterial, so nothing except its
		            // extension is used. 
	    				final String filename = "wallpaper";
	    				
	                if (newName == null || "".equals(newName)) {
		    				newName = filename;
		    				extension = ".jpg";
	                } else {
		    				extension = newName.substring(newName.lastIndexOf("."));
		    				newName = filename;
	                }
	            } else {
	                if (newName == null || "".equals(newName)) {
		    				newName = "image";
		    				extension = ".jpg";
	                } 
	            }
	            
	            File destPath = null;
	            String path = null;

	            // API 8 and later ask the platform for the public Pictures directory. Older
	            // versions build the same path by hand under external storage.
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	            	destPath = new File(Environment.getExternalStoragePublicDirectory(
	                        Environment.DIRECTORY_PICTURES),
    				    		File.separator 
    				                + "ter stegan wallpapers  2021");
	            } else {
	                destPath = new File(Environment.getExternalStorageDirectory() 
	                        + File.separator
	                        + "Pictures"
	                        + File.separator 
	                        + "ter stegan wallpapers  2021");
	            }
	            if (!destPath.exists()) {
	                destPath.mkdirs(); // create
	            }
                path = destPath.getAbsolutePath();
                if (path != null) {
                    path = uniqueFileUri(
                            path,
                            newName, extension);
                }

                File destFile = null;
	            Uri destUri = null;
	            
	            if (path != null) {
	                destUri = Uri.parse(path);
	                if (destUri != null) {
	                    destFile = new File(destUri.getPath());
	                }
	            }
			
                if (destFile != null) {
                    try {
                        // openFd needs the asset stored uncompressed in the package. Otherwise it
                        // throws an IOException, which is caught below, and the copy is skipped.
                        copyStream(getResources().getAssets().openFd(filePath),
                                destFile);
				    
                        // after copy, make the new file known
                        final Intent mediaScanIntent = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
    				    		destUri); //Broadcast the Media Scanner Intent to trigger updating of the image gallery
                        // The scan broadcast makes the new file visible to galleries.
                        // getMediaStoreUri may insert the row itself if the scan has not run yet.
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        destFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
	            
                // Returned whenever a destination was chosen, even if the copy failed.
                return destUri;
            }
        }
        return null;
	}

	/**
	 * Puts a counter before the extension until the name is free. For example, if "wallpaper.jpg"
	 * exists it tries "wallpaper1.jpg", then "wallpaper2.jpg".
	 */
	private static String uniqueFileUri(String dir, String name, String extension) {
        // Create a unique filename
        String filename = name + extension;
        File file = new File(dir, filename);
        int c = 0;
        while(file.exists()) {
            filename = name + (++c) + extension;
            file = new File(dir, filename);
        }
        return "file://" + dir + File.separator
                + filename;
    }
  
    private static void copyStream(AssetFileDescriptor afd, File destFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destFile));
            int n = 0;
            // Writes only the n bytes read, so a short final chunk adds no stale buffer content.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // The error is logged and rethrown, so callers still see the failure.
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) 
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        } 
    }

	public static final class PhotoAdapter extends RecyclerView.Adapter {
		/** Layout inflater for the adapter's context. */
	    private final LayoutInflater inflater;

		/** Helper used to load thumbnails. */
	    private AdHelper adHelper = null;

		/** Resource id of the list of thumbnail files. */
	    int fileListResId = R.array.Photogallery_1609958833_72460dbbd4_photo_index_files;
	    String photoFiles[];
		
		private int thumbnailSize;
		
		Resources resources;
		
		private PhotoSelectionListener clickListener;
		
		public PhotoAdapter(final Context context,
				final int size,
				final PhotoSelectionListener clickListener) {
	        this.inflater = LayoutInflater.from(context);
	        this.adHelper = AdHelper.getInstance(context);
	        this.resources = context.getResources();

	    	photoFiles = resources.getStringArray(fileListResId);
	    	
    		thumbnailSize = size;

	        this.clickListener = clickListener;
		}
		
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup,
                                                               final int viewType) {
            // Create a new root View to hold an ImageView.
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.index_grid_entry, viewGroup, false);

            // Create a custom ViewHolder which is passed to onBindViewHolder and will be reused to display different images
            return new ThumbnailViewHolder(itemView, thumbnailSize, clickListener);
        }
        
        /**
         * A RecyclerView.ViewHolder implementing both OnClickListener and OnCreateContextMenuListener.
         */
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {

        	/** ImageView to show the resolved thumbnail in. */
            ImageView thumbnail = null;

            private PhotoSelectionListener listener;

            /**
             * Constructor.
             * @param itemView the container View for the thumbnail and / or any
             *                  overlays.
             * @param thumbnailSize the width and height set on the thumbnail
             *                      so that all thumbnails fit a square cell.
             * @param selectionListener the listener that is told which cell
             *                          was clicked.
             */
            public ThumbnailViewHolder(final View itemView,
                                       final int thumbnailSize,
                                       final PhotoSelectionListener selectionListener) {
                super(itemView);
                listener = selectionListener;
	            itemView.setOnClickListener(this);
	
	            // Register the context menu to this View.
	            if (wallpaperEnabled || shareEnabled) {
	            	itemView.setOnCreateContextMenuListener(this);
	            }
	            
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    final LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    thumbnail.setLayoutParams(layoutParams);
                }
            }

            @Override
            public final void onClick(final View view) {
                // Forward onClick command to our listener.
                if (listener != null) {
                    // May be NO_POSITION (-1) if the click lands during a layout change, and that
                    // value is passed on as is.
                    final int position = getAdapterPosition();
                    listener.openContent(position);
                }
            }

            @Override
            public final void onCreateContextMenu(final ContextMenu menu, 
                    final View view, final ContextMenu.ContextMenuInfo menuInfo) {
	            int pos = getAdapterPosition();
	
	        	menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                	// Uses the group id to select the action and the adapter position as the item
                	// id. onContextItemSelected reads both.
                	menu.add(1, pos, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
	            	menu.add(3, pos, 0, R.string.photo_context_menu_share);
                }
            };
        }
        
	    @Override
	    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
    		final ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
	        if (holder != null && holder.thumbnail != null) {
	    		final String url = 
    					"Photogallery_1609958833_72460dbbd4/gallery_0/" + 
    					photoFiles[position];

			    final ThumbnailCallback thumbnailCallback = new ThumbnailCallback(
			    		holder.thumbnail,
			    		url
				    );
	        	// Tag the view with the requested path while it is loading.
	            holder.thumbnail.setTag(url);
	            
				final BitmapDrawable result = adHelper.getThumbnail(url, thumbnailCallback);
	            
			    // Show the drawable right away if it is already available.
	    	    if (result != null) {
	                holder.thumbnail.setImageDrawable(result); 	
	            	// The tag stays set only on views that did not receive a drawable here.
	            	holder.thumbnail.setTag(null);
	    	    }
	        }
	    }
	    
	    @Override
	    public final int getItemCount() {
			// The length of the thumbnail file list defines how many cells the grid shows.
			return photoFiles.length;		
	    }
	}
}
