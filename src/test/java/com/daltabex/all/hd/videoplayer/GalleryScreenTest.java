/*
 * Drives the video gallery of one folder: ad rows among the videos, size and duration text,
 * reload, search, and the selection bar's rename, delete, share and info actions. It also covers
 * playing a video in the player, with resume and brightness. Each test first opens the Trip folder
 * from the album list and then finds video rows by file name. Playback.formatDuration is checked
 * directly.
 */
package com.daltabex.all.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.video.album.VideoGalleryFragment;
import app.video.album2.VideoItem2;

import host.Start;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryScreenTest extends AppTest {
    /**
     * The Trip folder of the current test, set by open.
     */
    private File trip;

    /**
     * Creates Trip with the given files, starts the app, taps its album row and idles so the
     * gallery has loaded.
     */
    private void open(String... names) throws IOException {
        trip = videos("Trip", names);
        start();
        row(R.id.gcGridViewServices, R.id.gcTextViewServiceTitle, "Trip").performClick();
        idle();
    }

    private View video(String name) {
        return row(R.id.PhoneImageGrid, R.id.filename, name);
    }

    /** The file names that the gallery shows. */
    private List<String> names() {
        ListView list = activity.findViewById(R.id.PhoneImageGrid);
        // A hidden list, as in the no-data state, counts as no names; sorting makes the checks
        // independent of row order.
        List<String> names = list.isShown() ? Start.rows(list, R.id.filename) : new ArrayList<>();
        names.sort(null);
        return names;
    }

    @Test
    public void listShowsNameSizeDurationAndAdRows() throws IOException {
        open("1.mp4", "2.mp4", "3.mp4", "4.mp4", "5.mp4");
        // 1572864 bytes is 1.5 times 1048576, shown as 1.5 MB.
        new RandomAccessFile(new File(trip, "1.mp4"), "rw").setLength(1572864);

        List<Boolean> ads = new ArrayList<>();
        for (VideoItem2 item : VideoGalleryFragment.videoList) {
            ads.add(item.isAd);
        }
        // Seven items for five videos: an ad leads, and another comes after the first four videos.
        assertEquals(Arrays.asList(true, false, false, false, false, true, false), ads);
        View row = (View) video("1.mp4").getParent();
        assertEquals("1.5 MB", ((TextView) row.findViewById(R.id.filesize)).getText().toString());
        assertEquals("00:02", ((TextView) row.findViewById(R.id.fileduration)).getText().toString());
    }

    @Test
    public void emptyFolderShowsNoDataText() throws IOException {
        // Registering removes ad rows, so the emptied folder has nothing to list.
        register();
        open("1.mp4");
        // Deleting, scanning and refreshing takes the last video out of the media store and the
        // gallery.
        new File(trip, "1.mp4").delete();
        scan();
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertTrue(activity.findViewById(R.id.txtNoData).isShown());
    }

    @Test
    public void refreshItemAndPullDownReload() throws IOException {
        open("1.mp4");
        // Adds 2.mp4 to the existing Trip folder; the scan makes it visible to the refresh.
        videos("Trip", "2.mp4");
        scan();
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertEquals(Arrays.asList("1.mp4", "2.mp4"), names());

        videos("Trip", "3.mp4");
        scan();
        // Called for its layout step, so the drag reaches a laid-out list.
        video("1.mp4");
        assertFalse(pullDown().isRefreshing());
        assertEquals(Arrays.asList("1.mp4", "2.mp4", "3.mp4"), names());
    }

    @Test
    public void searchKeepsVideosWhoseTitlePartStartsWithText() throws IOException {
        open("my_holiday-clip final.mp4", "beach.mp4");
        search("cli");
        // Titles split at underscores, hyphens and spaces: "cli" starts "clip" after the hyphen,
        // while "ach" only ends "beach" and matches nothing.
        assertEquals(Arrays.asList("my_holiday-clip final.mp4"), names());
        search("ach");
        assertTrue(activity.findViewById(R.id.txtNoData).isShown());
    }

    @Test
    public void tapPlaysTheVideoAndThePlayerResumes() throws IOException {
        open("1.mp4");
        // Forced on so that the player's first onPrepared takes the seek path while resumePosition
        // is still 0.
        Playback.resume = true;
        video("1.mp4").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(lastVideo.class.getName(), intent.getComponent().getClassName());

        // The player is built from the intent the gallery started, so it gets the same
        // videofilename extra.
        ActivityController<lastVideo> player = Robolectric.buildActivity(lastVideo.class, intent).setup();
        MyVideoView view = player.get().videoView;
        ShadowVideoView shadow = shadowOf(view);
        assertEquals(new File(trip, "1.mp4").getPath(), shadow.getVideoPath());
        // Reports a 640 by 360 video to the prepared listener.
        MediaPlayer media = new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 640;
            }

            @Override
            public int getVideoHeight() {
                return 360;
            }
        };
        shadow.getOnPreparedListener().onPrepared(media);
        int width = player.get().getResources().getDisplayMetrics().widthPixels;
        // The width fills the screen, the height keeps 640:360 by integer division, the seek to 0
        // leaves position 0, and playback has started.
        assertEquals(Arrays.asList(width, width * 360 / 640, 0, ShadowVideoView.START),
                Arrays.asList(view.width, view.height, view.getCurrentPosition(), shadow.getCurrentVideoState()));

        view.seekTo(5000);
        // Pausing stores 5000 and sets resume; the seek to 0 then shows that the next onPrepared
        // brings back 5000.
        player.pause().resume();
        view.seekTo(0);
        shadow.getOnPreparedListener().onPrepared(media);
        assertEquals(5000, view.getCurrentPosition());

        Seekbar_Verticle bar = player.get().brightnessBar;
        // A 40 by 1000 bar, so y 0 is its top and y 750 is three quarters down.
        bar.layout(0, 0, 40, 1000);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 0, 0));
        // A touch at the top gives full brightness and one 750 of 1000 down gives 0.25, so the bar
        // runs from 1 at the top to 0 at the bottom.
        assertEquals(1f, player.get().getWindow().getAttributes().screenBrightness, 0.01f);
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 20, 750, 0));
        assertEquals(0.25f, player.get().getWindow().getAttributes().screenBrightness, 0.01f);
    }

    @Test
    public void renameRenamesTheFileAndReloads() throws IOException {
        open("1.mp4");
        // Renames 1.mp4 to sunset.mp4 through the selection bar and confirms.
        click(press(video("1.mp4"), R.id.imgedit, "sunset.mp4"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(trip, "1.mp4").exists());
        assertEquals(Arrays.asList("sunset.mp4"), names());

        // An empty name is refused with a toast and the file keeps its name.
        click(press(video("sunset.mp4"), R.id.imgedit, ""), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Try again..", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(trip, "sunset.mp4").exists());
    }

    @Test
    public void deleteRemovesThePressedFileOnlyOnOk() throws IOException {
        open("1.mp4", "2.mp4");
        // Cancelling keeps the file.
        click(press(video("1.mp4"), R.id.imgdelete, null), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(trip, "1.mp4").exists());

        // Back ends selection; the search then leaves only 2.mp4 to press.
        activity.onBackPressed();
        search("2");
        click(press(video("2.mp4"), R.id.imgdelete, null), DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(trip, "2.mp4").exists());
        // The reload after the delete lists the remaining file without the search filter.
        assertEquals(Arrays.asList("1.mp4"), names());
    }

    @Test
    public void shareSendsTheVideo() throws IOException {
        open("1.mp4", "2.mp4");
        video("2.mp4").performLongClick();
        activity.findViewById(R.id.imgshare).performClick();

        // The share intent comes wrapped in a chooser and carries one media-store address, for the
        // pressed video only.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(new File(trip, "2.mp4").getPath(), path(send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void infoShowsTheFileAndCloses() throws IOException {
        open("1.mp4");
        video("1.mp4").performLongClick();
        activity.findViewById(R.id.imginfo).performClick();

        Dialog info = ShadowDialog.getLatestDialog();
        // Path, name without extension, size in MB and duration, in the same dialog ids as the
        // album info but with other meanings.
        assertEquals(Arrays.asList(new File(trip, "1.mp4").getPath(), "1", "0.0 MB", "00:02"),
                AlbumScreenTest.texts(info, R.id.location, R.id.title, R.id.size, R.id.count));
        info.findViewById(R.id.btn_yes).performClick();
        assertFalse(info.isShowing());

        // Three bytes that are not a video, so no duration can be read and the info shows empty
        // duration text.
        Files.write(new File(trip, "broken.mp4").toPath(), new byte[]{1, 2, 3});
        scan();
        // Back leaves selection mode before the refresh lists broken.mp4.
        activity.onBackPressed();
        shadowOf(activity).clickMenuItem(R.id.refresh);
        video("broken.mp4").performLongClick();
        activity.findViewById(R.id.imginfo).performClick();
        assertEquals("", AlbumScreenTest.texts(ShadowDialog.getLatestDialog(), R.id.count).get(0));
    }

    @Test
    public void backLeavesSelectionThenReturnsToAlbums() throws IOException {
        open("1.mp4");
        video("1.mp4").performLongClick();
        // The first back only ends selection and keeps the gallery.
        activity.onBackPressed();
        assertFalse(activity.findViewById(R.id.lay).isShown());
        assertEquals(Arrays.asList("1.mp4"), names());

        // The second back returns to the album list, titled Albums; the up arrow below does the
        // same.
        activity.onBackPressed();
        idle();
        assertEquals("Albums", activity.getActionBar().getTitle());
        assertTrue(activity.findViewById(R.id.gcGridViewServices).isShown());

        row(R.id.gcGridViewServices, R.id.gcTextViewServiceTitle, "Trip").performClick();
        idle();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertEquals("Albums", activity.getActionBar().getTitle());
    }

    @Test
    public void durationFormat() {
        // Truncation shows at 3599999 ms, which gives 59:59; hours get no leading zero and can
        // pass nine, as 43201000 ms gives 12:00:01.
        assertEquals(Arrays.asList("00:00", "01:05", "59:59", "1:00:00", "1:02:03", "12:00:01"),
                Arrays.asList(Playback.formatDuration(0), Playback.formatDuration(65000),
                        Playback.formatDuration(3599999), Playback.formatDuration(3600000),
                        Playback.formatDuration(3723000), Playback.formatDuration(43201000)));
    }
}
