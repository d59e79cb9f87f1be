package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.MediaScannerConnection;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltabex.all.hd.videoplayer.MainActivity;
import com.daltabex.all.hd.videoplayer.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host, Robolectric, as its users start it: the folder named on the command
 * line is scanned into the media-store stand-in, READ_EXTERNAL_STORAGE is granted, MainActivity
 * starts, and what the screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("videos", new File(args.length > 0 ? args[0] : "stubs/sample").getAbsolutePath());
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's looper thread would keep the JVM alive
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() {
        MainActivity activity = start(new File(System.getProperty("videos"))).get();
        System.out.println(activity.getActionBar().getTitle());
        for (String row : albumRows(activity)) {
            System.out.println("  " + row);
        }
    }

    /** Registers the media store, scans the folder into it, grants storage and starts the app. */
    public static ActivityController<MainActivity> start(File videos) {
        Application app = RuntimeEnvironment.getApplication();
        // the app leaves some cursors to the garbage collector; keep their warnings off the screen
        dalvik.system.CloseGuard.setEnabled(false);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MediaScannerConnection.scanFile(app, new String[]{videos.getAbsolutePath()}, null, null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The album rows that the list shows, as "title, count". */
    public static List<String> albumRows(MainActivity activity) {
        return rows(activity.findViewById(R.id.gcGridViewServices), R.id.gcTextViewServiceTitle, R.id.gcTextCounter);
    }

    /** The texts of each item row (not ad row) of the list's adapter, joined by ", ". */
    public static List<String> rows(ListView list, int... textIds) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.findViewById(R.id.itemOfAlbum).getVisibility() == View.VISIBLE) {
                StringBuilder texts = new StringBuilder();
                for (int id : textIds) {
                    texts.append(texts.length() > 0 ? ", " : "").append(((TextView) row.findViewById(id)).getText());
                }
                rows.add(texts.toString());
            }
        }
        return rows;
    }
}
