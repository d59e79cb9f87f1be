/*
 * Drives the album list screen through the real app on temporary video folders: listing with
 * counts and ad rows, refresh and pull-down reload, search, opening a folder, and the selection
 * bar's rename, delete, share and info actions. Each test makes folders of videos, starts the app
 * and finds rows by their title text. It then checks files on disk, media-store rows, shown rows,
 * dialogs and toasts.
 */
package com.daltabex.all.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import app.video.album.VideoAlbumFragment;
import app.video.album2.VideoItem;

import host.Start;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumScreenTest extends AppTest {

    /**
     * Finds the laid-out album row whose title reads the folder name, and fails the test if none
     * is shown.
     */
    private View album(String title) {
        return row(R.id.gcGridViewServices, R.id.gcTextViewServiceTitle, title);
    }

    @Test
    public void listShowsFoldersWithCountsAndAdRowsButNotGoneFolders() throws IOException {
        for (String folder : new String[]{"A", "B", "C", "D", "E", "Gone"}) {
            videos(folder, "1.mp4", "2.mp4");
        }
        start();
        List<Boolean> ads = new ArrayList<>();
        for (VideoItem item : VideoAlbumFragment.albums) {
            ads.add(item.isAd);
        }
        // Eight items for six folders: an ad placeholder leads, and a second one comes after the
        // first four albums, at index 5.
        assertEquals(Arrays.asList(true, false, false, false, false, true, false, false), ads);
        // Each row reads as the folder name, a comma and its video count.
        assertTrue(Start.albumRows(activity).contains("A, 2 Video"));

        // The files go first because File.delete fails on a folder that still holds files; the
        // reload then no longer finds the folder.
        File gone = new File(disk.getRoot(), "Gone");
        new File(gone, "1.mp4").delete();
        new File(gone, "2.mp4").delete();
        gone.delete();
        shadowOf(activity).clickMenuItem(R.id.refresh);
        // Five of the six folders remain; the count covers album rows, not ad rows.
        assertEquals(5, Start.albumRows(activity).size());
        assertFalse(Start.albumRows(activity).contains("Gone, 2 Video"));
    }

    @Test
    public void noVideosShowsNoDataTextAndSearchOnItWorks() {
        // Registering turns ad rows off, so the list has nothing to show and the no-data text
        // appears.
        register();
        start();
        assertTrue(activity.findViewById(R.id.txtNoData).isShown());
        assertFalse(activity.findViewById(R.id.swipeRefreshLayout).isShown());
        // Searching an empty list keeps the no-data text rather than showing the list.
        search("x");
        assertTrue(activity.findViewById(R.id.txtNoData).isShown());
    }

    @Test
    public void refreshItemAndPullDownReload() throws IOException {
        videos("A", "1.mp4");
        start();
        videos("B", "1.mp4");
        // The scan lets the media store see the new file; the refresh item then reloads and shows
        // both folders.
        scan();
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertEquals(2, Start.albumRows(activity).size());

        videos("C", "1.mp4");
        scan();
        // Called for its layout step, so the list has children before the drag reaches it.
        album("A");
        // The reload started by the drag has already ended, so the spinner is off and folder C is
        // listed.
        assertFalse(pullDown().isRefreshing());
        assertEquals(3, Start.albumRows(activity).size());
    }

    @Test
    public void searchKeepsFoldersWhoseTitleOrWordStartsWithText() throws IOException {
        videos("My Videos", "1.mp4");
        videos("Holiday", "1.mp4");
        start();
        // Matching ignores case and looks at word starts: "vid" starts the word "Videos", while
        // "ovi" sits inside a word and matches nothing.
        search("vid");
        assertEquals(Arrays.asList("My Videos, 1 Video"), Start.albumRows(activity));
        search("ovi");
        assertTrue(activity.findViewById(R.id.txtNoData).isShown());
    }

    @Test
    public void tapOpensTheFoldersGallery() throws IOException {
        videos("Trip", "1.mp4");
        start();
        album("Trip").performClick();
        // Opening the gallery finishes through posted work, so the looper runs before the checks.
        idle();

        ActionBar bar = activity.getActionBar();
        assertEquals("Trip", bar.getTitle());
        // The gallery takes the folder name as its title and shows an up arrow.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(activity.findViewById(R.id.PhoneImageGrid).isShown());
    }

    @Test
    public void renameRenamesTheFolderAndReloads() throws IOException {
        File trip = videos("Trip", "1.mp4");
        start();
        // Long-presses Trip, taps rename, types Journey and confirms.
        click(press(album("Trip"), R.id.imgedit, "Journey"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(trip.exists());
        assertTrue(new File(disk.getRoot(), "Journey/1.mp4").exists());
        assertEquals(Arrays.asList("Journey, 1 Video"), Start.albumRows(activity));
        // The media store keeps no row under the old folder path, so the old videos are not listed
        // twice.
        try (Cursor rows = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Video.Media.DATA + " LIKE ?", new String[]{trip.getPath() + "/%"}, null)) {
            assertEquals(0, rows.getCount());
        }

        // An empty name is refused with a toast and the folder stays as it was.
        click(press(album("Journey"), R.id.imgedit, ""), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Try again..", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(disk.getRoot(), "Journey/1.mp4").exists());
    }

    @Test
    public void deleteRemovesThePressedFolderOnlyOnOk() throws IOException {
        File trip = videos("Trip", "1.mp4");
        videos("Home", "1.mp4");
        start();
        // Cancelling the delete dialog keeps the folder.
        click(press(album("Trip"), R.id.imgdelete, null), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(trip.exists());

        // Back ends selection mode first; the search then leaves only Home to press, matched
        // regardless of case.
        activity.onBackPressed();
        search("home");
        click(press(album("Home"), R.id.imgdelete, null), DialogInterface.BUTTON_POSITIVE);
        assertTrue(trip.exists());
        assertFalse(new File(disk.getRoot(), "Home").exists());
        // After the delete the reloaded list shows the remaining folder without the search filter.
        assertEquals(Arrays.asList("Trip, 1 Video"), Start.albumRows(activity));
    }

    @Test
    public void shareSendsTheFoldersVideos() throws IOException {
        File trip = videos("Trip", "1.mp4", "2.mp4");
        videos("Home", "1.mp4");
        start();
        album("Trip").performLongClick();
        activity.findViewById(R.id.imgshare).performClick();

        // The started activity is a chooser; the share intent travels inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("video/*", send.getType());
        List<String> paths = new ArrayList<>();
        // Each stream is a media-store address, turned back into a file path for the comparison.
        for (Uri video : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            paths.add(path(video));
        }
        // Sorting makes the check independent of the order of the streams.
        paths.sort(null);
        assertEquals(Arrays.asList(new File(trip, "1.mp4").getPath(), new File(trip, "2.mp4").getPath()), paths);
    }

    @Test
    public void infoShowsTheFolderAndCloses() throws IOException {
        File trip = videos("Trip", "1.mp4", "2.mp4");
        start();
        album("Trip").performLongClick();
        activity.findViewById(R.id.imginfo).performClick();

        Dialog info = ShadowDialog.getLatestDialog();
        // The info dialog shows the folder name, its path and the video count.
        assertEquals(Arrays.asList("Trip", trip.getPath(), "2 Video"), texts(info, R.id.title, R.id.location, R.id.count));
        info.findViewById(R.id.btn_yes).performClick();
        assertFalse(info.isShowing());
    }

    /**
     * Reads the text of each view, in id order, from the dialog; GalleryScreenTest uses it too.
     */
    static List<String> texts(Dialog dialog, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) dialog.findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void backLeavesSelection() throws IOException {
        videos("Trip", "1.mp4");
        start();
        album("Trip").performLongClick();
        // A long press shows the selection bar.
        assertTrue(activity.findViewById(R.id.lay).isShown());

        // Back hides the bar but keeps the list, and a new long press selects again.
        activity.onBackPressed();
        assertFalse(activity.findViewById(R.id.lay).isShown());
        assertEquals(Arrays.asList("Trip, 1 Video"), Start.albumRows(activity));
        album("Trip").performLongClick();
        assertTrue(activity.findViewById(R.id.lay).isShown());
    }
}
