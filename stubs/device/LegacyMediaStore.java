package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a device's media store as it was before scoped storage, which the photo viewer is
 * written for: an app may insert a row for a file by its path (the _data column) and look the row
 * up by that path. Robolectric's own media store refuses _data, as Android 10 does. The tests
 * register it for MediaStore.AUTHORITY; it answers only the lookup by path.
 */
public class LegacyMediaStore extends ContentProvider {
    private final List<String> paths = new ArrayList<String>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The rows whose _data is the selection's one argument. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Unlike the platform media store, this ignores the URI, the projection and the selection
        // text, and gives only an _id column for rows whose stored path equals selectionArgs[0].
        MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID});
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i).equals(selectionArgs[0])) {
                rows.addRow(new Object[] {i + 1});
            }
        }
        return rows;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
        return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
