/*
 * Serves only the external video and thumbnail tables, from an in-memory SQLite database; a
 * single-video URI works only for query, and insert, update or delete on it throws
 * IllegalArgumentException.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Host stand-in for Android's media provider (authority "media"), which Robolectric lacks: it
 * answers the MediaStore.Video.Media and MediaStore.Video.Thumbnails URIs from SQLite tables, and
 * queries on the address of one video.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final UriMatcher TABLES = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int VIDEO = 1, THUMBNAILS = 2, ONE_VIDEO = 3;

    static {
        TABLES.addURI("media", "external/video/media", VIDEO);
        TABLES.addURI("media", "external/video/thumbnails", THUMBNAILS);
        TABLES.addURI("media", "external/video/media/#", ONE_VIDEO);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, title TEXT,"
                + " _display_name TEXT, bucket_id INTEGER, bucket_display_name TEXT, duration INTEGER, _size INTEGER)");
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, video_id INTEGER, _data TEXT)");
        return true;
    }

    private static String table(Uri uri) {
        switch (TABLES.match(uri)) {
            case VIDEO:
                return "video";
            case THUMBNAILS:
                return "thumbnails";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (TABLES.match(uri) == ONE_VIDEO) {
            return db.query("video", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
        }
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
