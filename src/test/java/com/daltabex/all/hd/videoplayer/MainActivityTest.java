/*
 * Covers the main activity around the album screen: the storage permission flow at start and after
 * denial, one album screen across recreation, and the write-settings prompt. It also covers the
 * rate, share-app and more-apps menu items, leaving with two back presses, and when interstitial
 * and native ads appear. Permission answers are fed in as the system's activity result, and store
 * lookups are steered by telling the package manager which activities exist.
 */
package com.daltabex.all.hd.videoplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.widget.ListView;

import app.video.album.VideoAlbumFragment;
import app.video.album2.VideoItem;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class MainActivityTest extends AppTest {
    /**
     * Store page suffix shared by the market, web and share links that the menu items build.
     */
    private static final String STORE = "details?id=com.daltabex.all.hd.videoplayer";

    /**
     * Makes startActivity fail for intents that no known activity handles; given a URI, it
     * registers one store activity for viewing it, and null leaves nothing to resolve.
     */
    private static void noActivitiesBut(String uri) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        if (uri != null) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "store";
            info.activityInfo.name = "Store";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
        }
    }

    /** Answers the pending storage permission request as the system does. */
    private void answer(int result) {
        // The same extras the system's permission screen returns; -1 and 0 are PERMISSION_DENIED
        // and PERMISSION_GRANTED.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // The internal request key routes this result to the activity's onRequestPermissionsResult
        // with code 22.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 22, Activity.RESULT_OK, data);
        idle();
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void startAsksForStoragePermissionAndShowsAlbumsOnGrant() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(22, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        // No album list exists before permission is given.
        assertNull(activity.findViewById(R.id.gcGridViewServices));

        // With a rationale due, a denial makes the activity ask again, seen as a new request
        // object.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        answer(-1);
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertNull(activity.findViewById(R.id.gcGridViewServices));

        // Granting in the shadow and then answering 0 shows the album list.
        grant();
        answer(0);
        assertTrue(activity.findViewById(R.id.gcGridViewServices).isShown());
    }

    @Test
    public void deniedForGoodOrInterruptedRequestIsNotAskedAgain() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without a rationale a denial is final, and an answer with empty arrays, as from an
        // interrupted request, asks nothing either; the last request stays the same object.
        answer(-1);
        activity.onRequestPermissionsResult(22, new String[0], new int[0]);
        assertSame(request, shadowOf(activity).getLastRequestedPermission());

        grant();
        answer(0);
        // The album fragment is found by its title tag.
        Fragment albums = activity.getFragmentManager().findFragmentByTag(activity.getString(R.string.title_fragment_album));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Drains the activities already started, so the check below sees only new ones.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        // Neither a denial nor an empty answer reaching the fragment starts any activity.
        albums.onRequestPermissionsResult(22, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        albums.onRequestPermissionsResult(22, new String[0], new int[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rotationKeepsOneAlbumScreenSoBackStillExits() {
        start();
        // Recreating, as on rotation, must leave a single back-stack entry; two back presses then
        // finish as in backTwiceWithinTwoSecondsExits.
        controller.recreate();
        activity = controller.get();
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startOpensWriteSettingsWhenNotAllowed() {
        Context app = RuntimeEnvironment.getApplication();
        // Marks write-settings access as refused for this app, so start sends the user to that
        // settings screen for this package.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", settings.getAction());
        assertEquals(Uri.parse("package:com.daltabex.all.hd.videoplayer"), settings.getData());
    }

    @Test
    public void rateOpensTheStoreOrSaysItIsMissing() {
        start();
        shadowOf(activity).clickMenuItem(R.id.rate);
        // The rate item opens the store app's page.
        assertEquals(Uri.parse("market://" + STORE), shadowOf(activity).getNextStartedActivity().getData());

        // With no activity to handle it, the rate item shows a toast instead of failing.
        noActivitiesBut(null);
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAppSendsTheStoreLinkOrAsksForPermission() {
        start();
        // Without storage access the share item asks for it with code 22, which shows as the
        // started request-permissions activity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(activity).clickMenuItem(R.id.share);
        assertEquals(22, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        // Answers the pending request as granted and grants the permission, so the next share goes
        // out as plain text with the web store link.
        answer(0);
        grant();
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsNeedsTheNetworkAndFallsBackToTheWebStore() {
        start();
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the item shows a toast and starts nothing.
        shadowOf(network).setActiveNetworkInfo(null);
        shadowOf(activity).clickMenuItem(R.id.more);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(network).setActiveNetworkInfo(online);
        shadowOf(activity).clickMenuItem(R.id.more);
        assertEquals(Uri.parse("market://" + STORE), shadowOf(activity).getNextStartedActivity().getData());

        // When only the web page resolves, the item falls back to it instead of the market link.
        noActivitiesBut("https://play.google.com/store/apps/" + STORE);
        shadowOf(activity).clickMenuItem(R.id.more);
        assertEquals(Uri.parse("https://play.google.com/store/apps/" + STORE),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        start();
        activity.onBackPressed();
        // The first press only shows the hint toast.
        assertEquals(activity.getString(R.string.HoBackMsg), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After two seconds the window has closed, so the next press toasts again rather than
        // exiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // A press right after a toast finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialShowsOnResumeAndScreenChangeAndReloads() throws IOException {
        videos("Trip", "1.mp4");
        start();
        // An interstitial is loaded once the app has started.
        assertTrue(activity.interstitialAd.isLoaded());

        ListView list = activity.findViewById(R.id.gcGridViewServices);
        // Called to lay out the list; the first row is an ad row whose native banner has been sent
        // a request.
        row(R.id.gcGridViewServices, R.id.gcTextViewServiceTitle, "Trip");
        assertNotNull(((AdView) list.getChildAt(0).findViewById(R.id.adViewNative)).request);

        // Opening an album shows the interstitial, which uses it up; after idling a new one is
        // loaded.
        row(R.id.gcGridViewServices, R.id.gcTextViewServiceTitle, "Trip").performClick();
        assertFalse(activity.interstitialAd.isLoaded());
        idle();
        assertTrue(activity.interstitialAd.isLoaded());

        // Pausing and resuming shows it again.
        controller.pause().resume();
        assertFalse(activity.interstitialAd.isLoaded());
    }

    @Test
    public void registeredUserSeesNoAdRows() throws IOException {
        register();
        videos("Trip", "1.mp4");
        start();
        // A registered user gets no ad items, and the ad view in the first row is gone.
        for (VideoItem album : VideoAlbumFragment.albums) {
            assertFalse(album.isAd);
        }
        assertEquals(View.GONE, ((ListView) activity.findViewById(R.id.gcGridViewServices))
                .getChildAt(0).findViewById(R.id.adViewNative).getVisibility());
    }
}
