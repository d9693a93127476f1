// Stand-in for the phone's media store (the system's MediaStore provider, authority "media", which the host has not):
// the pictures and videos apps put in the phone's album. It keeps a row per item inserted into a collection
// (content://media/<volume>/images|video/media) and its file in the shared storage folder the row's RELATIVE_PATH names.
package standin.phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class StandInMediaStore extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.DATA};
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = rows.size() + 1;
        String dir = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File file = new File(Environment.getExternalStoragePublicDirectory(dir == null ? Environment.DIRECTORY_PICTURES : dir),
                values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put("collection", uri.getPath());
        rows.add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    /** The row an item's uri names (collection path + id), or null. */
    private ContentValues row(Uri uri) {
        String collection = uri.getPath().substring(0, uri.getPath().lastIndexOf('/'));
        for (ContentValues r : rows) {
            if (r.getAsString("collection").equals(collection) && r.getAsString(MediaStore.MediaColumns._ID).equals(uri.getLastPathSegment())) {
                return r;
            }
        }
        return null;
    }

    /**
     * Projection, selection and sortOrder are ignored: all five columns come back for every
     * matching row, whereas the platform's media store applies them.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor c = new MatrixCursor(COLUMNS);
        for (int i = rows.size() - 1; i >= 0; i--) {   // the newest first
            ContentValues r = rows.get(i);
            if (r.getAsString("collection").equals(uri.getPath()) || r == row(uri)) {
                Object[] values = new Object[COLUMNS.length];
                for (int k = 0; k < COLUMNS.length; k++) {
                    values[k] = r.get(COLUMNS[k]);
                }
                c.addRow(values);
            }
        }
        return c;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues r = row(uri);
        if (r == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(r.getAsString(MediaStore.MediaColumns.DATA));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * The selection is ignored and only the row the uri names goes, unlike the platform's media
     * store, which applies a selection to a collection uri.
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentValues r = row(uri);
        if (r == null) {
            return 0;
        }
        rows.remove(r);
        new File(r.getAsString(MediaStore.MediaColumns.DATA)).delete();
        return 1;
    }

    @Override
    public synchronized String getType(Uri uri) {
        ContentValues r = row(uri);
        return r != null ? r.getAsString(MediaStore.MediaColumns.MIME_TYPE)
                : uri.getPath().contains("/video/") ? "vnd.android.cursor.dir/video" : "vnd.android.cursor.dir/image";
    }

    /**
     * Always returns 0 and changes nothing, unlike the platform's media store, which updates the
     * matched rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
