package com.ixlerel.dev931550.app1110735;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Provides read access to files in the app's asset folder.
 *
 * Only files from asset folder are supported.
 */
public class FileAssetProvider extends ContentProvider {
    private AssetManager assetManager;

    /**
     * Initialize provider instance
     *
     * @return true
     */
    @Override
    public boolean onCreate() {
        // The asset manager is taken once from the provider's context and reused for every
        // request.
        assetManager = getContext().getAssets();
        return true;
    }

    /**
     * Returns a single row describing the requested asset.
     *
     * @param uri           Uri
     * @param projection    String[]
     * @param selection     String
     * @param selectionArgs String[]
     * @param sortOrder     String
     *
     * @return Cursor
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        //If the asset can't be opened the size column is left out.

        String path = uri.getPath().substring(1);
        long size = 0;

        try {
            if (path != null) {
                // openFd works only for assets stored uncompressed; a compressed or missing asset
                // throws and is reported with no size.
                AssetFileDescriptor fd = assetManager.openFd(path);
                if (fd != null) {
                    size = fd.getLength();
                    try {
                        fd.close();
                    } catch (IOException e) {}
                }
            }
        } catch (IOException e) {}

        String[] columns = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        // Size 0 (unopenable or empty asset) drops the SIZE column, so columns and row values must
        // change together.
        if (size == 0) {
            columns = new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }

        MatrixCursor cursor = new MatrixCursor(columns);
        if (size == 0) {
            // The last path segment serves as both display name and data; the MIME type is always
            // image/jpeg.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment()});
        }

        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String path = uri.getPath().substring(1);

        if (path == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        AssetFileDescriptor retFD = null;

        try {
            retFD = assetManager.openFd(path);
        } catch (IOException e) {
            // Every open failure becomes FileNotFoundException, the only checked exception this
            // method may throw.
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        return retFD;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String path = uri.getPath().substring(1);

        if (path == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        AssetFileDescriptor retFD = null;

        try {
            // The MIME filter and options are ignored; behaves the same as openAssetFile.
            retFD = assetManager.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        return retFD;
    }

    /**
     * Build error message
     * @param uri
     * @return
     */
    private static String buildErrorMessage(Uri uri) {
        // The message is the unable_to_open_file string with the URI as its argument.
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    /**
     * No delete is allowed for file assets
     * @param uri
     * @param selection
     * @param selectionArgs
     * @return 0
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Every asset is reported as a JPEG image
     * @param uri
     * @return "image/jpeg"
     */
    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    /**
     * Insert is not part of file provider class
     * @param uri
     * @param values
     * @return null
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Not supported
     * @param uri
     * @param mode
     * @return null
     * @throws FileNotFoundException
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Callers that use openFile directly always get null; assets are served through
        // openAssetFile.
        return null;
    }

    /**
     * Update is not part of file provider class
     * @param uri
     * @param values
     * @param selection
     * @param selectionArgs
     * @return 0
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
