package com.daltabex.all.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.album.VideoAlbumFragment;
import app.video.album2.VideoItem;

import host.Start;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumScreenTest extends AppTest {

    private View album(String title) {
        return row(R.id.gcGridViewServices, R.id.gcTextViewServiceTitle, title);
    }

    private void longPress(String title) {
        album(title).performLongClick();
    }

    private AlertDialog pressAndConfirm(String title, int button, String answer) {
        longPress(title);
        activity.findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (answer != null) {
            ((EditText) shadowOf(dialog).getView()).setText(answer);
        }
        return dialog;
    }

    @Test
    public void listShowsFoldersWithCountsAndAdRows() throws IOException {
        for (String folder : new String[]{"A", "B", "C", "D", "E", "Gone"}) {
            videos(folder, "1.mp4", "2.mp4");
        }
        start();
        List<Boolean> ads = new ArrayList<>();
        for (VideoItem item : VideoAlbumFragment.albums) {
            ads.add(item.isAd);
        }
        assertEquals(Arrays.asList(true, false, false, false, false, true, false, false), ads);
        assertTrue(Start.albumRows(activity).contains("A, 2 Video"));

        File gone = new File(disk.getRoot(), "Gone");
        new File(gone, "1.mp4").delete();
        new File(gone, "2.mp4").delete();
        gone.delete();
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertEquals(5, Start.albumRows(activity).size());
        assertFalse(Start.albumRows(activity).contains("Gone, 2 Video"));
    }

    @Test
    public void noVideosShowsNoDataText() {
        register();
        start();
        assertTrue(activity.findViewById(R.id.txtNoData).isShown());
        assertFalse(activity.findViewById(R.id.swipeRefreshLayout).isShown());
    }

    @Test
    public void refreshItemAndPullDownReload() throws IOException {
        videos("A", "1.mp4");
        start();
        videos("B", "1.mp4");
        scan();
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertTrue(Start.albumRows(activity).contains("B, 1 Video"));

        videos("C", "1.mp4");
        scan();
        SwipeRefreshLayout layout = activity.findViewById(R.id.swipeRefreshLayout);
        album("A");
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 900, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 900, 0));
        assertEquals(3, Start.albumRows(activity).size());
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void searchKeepsFoldersWhoseTitleOrWordStartsWithText() throws IOException {
        videos("My Videos", "1.mp4");
        videos("Holiday", "1.mp4");
        start();
        SearchView search = (SearchView) ((android.widget.Toolbar) activity.findViewById(R.id.app_bar))
                .getMenu().findItem(R.id.action_search).getActionView();

        search.setQuery("vid", true);
        assertEquals(Arrays.asList("My Videos, 1 Video"), Start.albumRows(activity));
        search.setQuery("ovi", true);
        assertTrue(activity.findViewById(R.id.txtNoData).isShown());
    }

    @Test
    public void searchOnEmptyListShowsNoDataText() {
        register();
        start();
        activity.a("x");
        assertTrue(activity.findViewById(R.id.txtNoData).isShown());
    }

    @Test
    public void tapOpensTheFoldersGallery() throws IOException {
        videos("Trip", "1.mp4");
        start();
        album("Trip").performClick();
        idle();

        ActionBar bar = activity.getActionBar();
        assertEquals("Trip", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(activity.findViewById(R.id.PhoneImageGrid).isShown());
    }

    @Test
    public void renameRenamesTheFolderAndReloads() throws IOException {
        File trip = videos("Trip", "1.mp4");
        start();
        pressAndConfirm("Trip", R.id.imgedit, "Journey").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(trip.exists());
        assertTrue(new File(disk.getRoot(), "Journey/1.mp4").exists());
        assertEquals(Arrays.asList("Journey, 1 Video"), Start.albumRows(activity));

        pressAndConfirm("Journey", R.id.imgedit, "").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Try again..", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(disk.getRoot(), "Journey/1.mp4").exists());
    }

    @Test
    public void deleteRemovesTheFolderOnlyOnOk() throws IOException {
        File trip = videos("Trip", "1.mp4");
        videos("Home", "1.mp4");
        start();
        pressAndConfirm("Trip", R.id.imgdelete, null).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(trip.exists());

        pressAndConfirm("Trip", R.id.imgdelete, null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(trip.exists());
        assertEquals(Arrays.asList("Home, 1 Video"), Start.albumRows(activity));
    }

    @Test
    public void shareSendsTheFolderPath() throws IOException {
        File trip = videos("Trip", "1.mp4");
        start();
        longPress("Trip");
        activity.findViewById(R.id.imgshare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.parse(trip.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void infoShowsTheFolderAndCloses() throws IOException {
        File trip = videos("Trip", "1.mp4", "2.mp4");
        start();
        longPress("Trip");
        activity.findViewById(R.id.imginfo).performClick();

        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Trip", ((TextView) info.findViewById(R.id.title)).getText().toString());
        assertEquals(trip.getPath(), ((TextView) info.findViewById(R.id.location)).getText().toString());
        assertEquals("2 Video", ((TextView) info.findViewById(R.id.count)).getText().toString());
        info.findViewById(R.id.btn_yes).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void backLeavesSelection() throws IOException {
        videos("Trip", "1.mp4");
        start();
        longPress("Trip");
        assertTrue(activity.findViewById(R.id.lay).isShown());

        activity.onBackPressed();
        assertFalse(activity.findViewById(R.id.lay).isShown());
        assertEquals(Arrays.asList("Trip, 1 Video"), Start.albumRows(activity));
        longPress("Trip");
        assertTrue(activity.findViewById(R.id.lay).isShown());
    }
}
