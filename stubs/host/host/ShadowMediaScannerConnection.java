/*
 * Indexes inside scanFile before it returns, takes only MP4 and 3GP files and ignores mimeTypes,
 * whereas the platform scans all media types in a background service.
 */
package host;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Host stand-in for Android's media scanner, which Robolectric lacks: scanFile indexes the MP4 and
 * 3GP files at or under each path into the media store, drops the rows of files gone from there,
 * and later calls the listener with each path on a worker thread, as the platform does. The main
 * looper awaits that thread, and what it throws is thrown again there, as it would crash the app.
 */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection {
    /** How long a scan takes before the listener is called. */
    private static final long SCAN_MS = 50;
    private static final int MOOV = 0x6d6f6f76, MVHD = 0x6d766864;

    @Implementation
    protected static void scanFile(Context context, final String[] paths, String[] mimeTypes,
                                   final MediaScannerConnection.OnScanCompletedListener callback) {
        ContentResolver resolver = context.getContentResolver();
        for (String path : paths) {
            index(resolver, new File(path));
            try (Cursor rows = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
                while (rows.moveToNext()) {
                    String data = rows.getString(0);
                    if ((data.equals(path) || data.startsWith(path + "/")) && !new File(data).exists()) {
                        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Video.Media.DATA + " = ?", new String[]{data});
                    }
                }
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    final RuntimeException[] failure = new RuntimeException[1];
                    Thread worker = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                for (String path : paths) {
                                    callback.onScanCompleted(path, null);
                                }
                            } catch (RuntimeException e) {
                                failure[0] = e;
                            }
                        }
                    });
                    worker.start();
                    try {
                        worker.join();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                    if (failure[0] != null) {
                        throw new IllegalStateException("media scanner callback failed", failure[0]);
                    }
                }
            }, SCAN_MS);
        }
    }

    private static void index(ContentResolver resolver, File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                index(resolver, child);
            }
            return;
        }
        String name = file.getName();
        String lower = name.toLowerCase();
        if (!file.isFile() || !(lower.endsWith(".mp4") || lower.endsWith(".3gp"))) {
            return;
        }
        File folder = file.getAbsoluteFile().getParentFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.TITLE, name.substring(0, name.lastIndexOf('.')));
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.BUCKET_ID, folder.getPath().hashCode());
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, folder.getName());
        long duration = durationMs(file);
        values.put(MediaStore.Video.Media.DURATION, duration > 0 ? Long.valueOf(duration) : null);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + " = ?", new String[]{file.getAbsolutePath()});
        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The duration in ms from the movie header (moov/mvhd), 0 where the file has none (stored as no duration). */
    static long durationMs(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long pos = 0, end = in.length();
            while (pos + 8 <= end) {
                in.seek(pos);
                long size = in.readInt() & 0xffffffffL;
                int type = in.readInt();
                int header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = end - pos;
                }
                if (type == MOOV) {
                    end = pos + size;
                    pos += header;
                } else if (type == MVHD) {
                    int version = in.readByte();
                    in.skipBytes(3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return timescale == 0 ? 0 : duration * 1000 / timescale;
                } else if (size < header) {
                    return 0;
                } else {
                    pos += size;
                }
            }
        } catch (IOException e) {
            // unreadable: no duration
        }
        return 0;
    }
}
