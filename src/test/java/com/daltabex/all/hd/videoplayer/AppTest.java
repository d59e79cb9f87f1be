/*
 * Shared base for the screen tests. Each test gets a fresh temporary folder as video storage,
 * fills it with copies of one sample video, and starts the app on it through Start. The helpers
 * here then drive the screens. Static selection flags are cleared before each test because they
 * outlive activities, and many helpers run the main looper afterwards because loading, scanning
 * and dialogs finish through posted work.
 */
package com.daltabex.all.hd.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.album.VideoAlbumFragment;
import app.video.album.VideoGalleryFragment;

import host.Start;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

/** Starts the app as host.Start does, on video folders made for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The rule makes a new empty folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder disk = new TemporaryFolder();
    public MainActivity activity;
    public ActivityController<MainActivity> controller;

    @Before
    public void resetScreens() {
        // Static fields keep their value between tests, so a test that ended in selection mode
        // would otherwise start the next one in it.
        VideoAlbumFragment.inSelectionMode = false;
        VideoGalleryFragment.selectionMode = false;
    }

    /** Copies a sample video under each of the names into the folder, and returns the folder. */
    public File videos(String folder, String... names) throws IOException {
        File dir = new File(disk.getRoot(), folder);
        dir.mkdirs();
        for (String name : names) {
            // Files.copy throws if the name already exists, so each name goes into a folder once;
            // mkdirs does no harm on an existing folder, so videos can be called again to add
            // files.
            Files.copy(new File("stubs/sample/Holidays/beach.mp4").toPath(), new File(dir, name).toPath());
        }
        return dir;
    }

    /** The registered user, who sees no ads. */
    public static void register() {
        // Same file and key that AdHelper reads; mode 0 is MODE_PRIVATE, and commit writes before
        // returning, so the flag is set when the app starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("2018 Media Player", 0)
                .edit().putBoolean("isRegister", true).commit();
    }

    public MainActivity start() {
        // The controller is kept for lifecycle steps such as recreate and pause.
        controller = Start.start(disk.getRoot());
        activity = controller.get();
        return activity;
    }

    /** Runs the main looper for a second, time for a media scan to report. */
    public static void idle() {
        // Runs everything posted to the main looper, including delayed tasks that fall due within
        // that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public void scan() {
        // No MIME types and no callback; the scan reports later, so tests follow it with a refresh
        // or an idle.
        MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(), new String[]{disk.getRoot().getPath()}, null, null);
    }

    /** The file behind a media-store address. */
    public String path(Uri video) {
        // Reads the DATA column of the row behind the address, or null when no row matches.
        try (Cursor row = activity.getContentResolver().query(video, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    /** Submits the text in the action bar's search box. */
    public void search(String text) {
        ((SearchView) ((Toolbar) activity.findViewById(R.id.app_bar)).getMenu()
                .findItem(R.id.action_search).getActionView()).setQuery(text, true);
    }

    /** Drags the list down from its top, and returns the layout around it. */
    public SwipeRefreshLayout pullDown() {
        SwipeRefreshLayout layout = activity.findViewById(R.id.swipeRefreshLayout);
        long now = SystemClock.uptimeMillis();
        // A press at y 10 near the top, then a move to y 900 a tenth of a second later; no release
        // is sent.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 900, 0));
        return layout;
    }

    /** Long-presses the row, taps the selection button and types the answer into its dialog. */
    public static AlertDialog press(View row, int button, String answer) {
        row.performLongClick();
        row.getRootView().findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Null is for dialogs without a text box, such as the delete confirmation; otherwise the
        // dialog's view must be an EditText.
        if (answer != null) {
            ((EditText) shadowOf(dialog).getView()).setText(answer);
        }
        return dialog;
    }

    public static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles so the work the button started has finished before the test checks.
        idle();
    }

    /** The shown row of the list whose text view titleId reads title. */
    public View row(int listId, int titleId, String title) {
        ListView list = activity.findViewById(listId);
        // An unmeasured ListView has no child views, so a 1080 by 4000 layout creates the rows to
        // search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(titleId);
            // Rows whose title view is hidden are skipped, so only visible titles match.
            if (text.isShown() && title.contentEquals(text.getText())) {
                // Returns the row's itemOfAlbum view, which receives the clicks and long presses.
                return list.getChildAt(i).findViewById(R.id.itemOfAlbum);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
