/*
 * Hosts the album and gallery screens in one container and navigates between them through named
 * back-stack entries, search submission from the toolbar and an interstitial ad shown at
 * navigation points. onCreate gates the album screen behind the storage permission, then creates
 * and loads the interstitial. showFragment, onResume and leaving the gallery each show the ad when
 * it is loaded. Back handling reads the top entry's name and the two screens' static selection
 * flags to decide between leaving selection mode, popping the gallery and a two-press exit. Menu
 * items rate the app, share it, and open its store page.
 */
package com.daltabex.all.hd.videoplayer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.video.adapter.AlbumAdapter;
import app.video.album.VideoAlbumFragment;
import app.video.album.VideoGalleryFragment;
import app.video.album2.VideoItem;
import app.video.album2.VideoItem2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * onQueryTextSubmit takes the submitted search text and filters the list of whichever screen is on
 * top.
 */
public class MainActivity extends Activity implements SearchView.OnQueryTextListener {
    /**
     * Created by initAds and null until then, which showInterstitialIfReady checks.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set in onCreate just before initAds. Callback onAdLoaded clears it and tries to show the
     * interstitial, so that happens only once.
     */
    public boolean pendingAd;
    /**
     * True for 2000 ms after a first back press at the bottom of the stack; a second press inside
     * that window finishes the activity.
     */
    public boolean backPressedOnce;
    /**
     * Kept from onCreateOptionsMenu; its action view is the search field.
     */
    public MenuItem searchMenuItem;
    /**
     * Built once in onCreate and reused, so the cancel in onBackPressed dismisses the same toast
     * that the first press showed.
     */
    public Toast exitToast = null;
    public SharedPreferences prefs;

    /**
     * Tries to show an interstitial first, then puts the fragment into R.id.llFragment and names
     * the back-stack entry after the tag. onBackPressed and onQueryTextSubmit compare that name
     * with the title_fragment_album and title_fragment_gallary strings, so the tag must be exactly
     * one of those.
     */
    public void showFragment(Fragment fragment, String tag) {
        // During onCreate this runs before initAds, so it finds no ad and does nothing.
        showInterstitialIfReady();

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace removes whatever screen sits in the container, so only the top screen stays
        // attached.
        transaction.replace(R.id.llFragment, fragment, tag);
        // add the transaction to the back stack under the fragment's tag
        transaction.addToBackStack(tag);
        // commit runs asynchronously, so getBackStackEntryCount does not count the new entry right
        // after this returns.
        transaction.commit();
    }

    public void initAds() {
        // Each call replaces interstitialAd with a new object, and the listener below is set only
        // on that new one.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // onAdClosed and onAdLeftApplication both request a fresh ad. onAdFailedToLoad ignores the
        // error code and requests nothing.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                // Only the first load after onCreate is shown automatically. Reloads after a close
                // arrive with pendingAd false and wait for the next showInterstitialIfReady.
                if (pendingAd) {
                    pendingAd = false;
                    showInterstitialIfReady();
                }
            }

            @Override
            public void onAdLeftApplication() {
                requestNewAd();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // More than one entry means a screen is stacked over the album screen; for example, album
        // then gallery gives a count of 2.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            // This comparison with the title strings works only because showFragment used them as
            // entry names.
            if (getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName() != null
                    && getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName().equals(getResources().getString(R.string.title_fragment_gallary))) {
                // In selection mode, back leaves the mode instead of navigating. The long-click
                // listener is restored, the list is rebuilt from the static videoList or reloaded
                // when that list is empty, and the selection bar is hidden.
                if (VideoGalleryFragment.selectionMode) {
                    VideoGalleryFragment gallaryFragment = (VideoGalleryFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.title_fragment_gallary));
                    gallaryFragment.videoListView.setOnItemLongClickListener(gallaryFragment);

                    ArrayList<VideoItem2> list = VideoGalleryFragment.videoList;
                    if (list == null || list.size() <= 0) {
                        gallaryFragment.loadVideos();
                    } else {
                        gallaryFragment.refreshLayout.setVisibility(View.VISIBLE);
                        gallaryFragment.emptyText.setVisibility(View.GONE);
                        // GalleryAdapter is an inner class, so it is created through the fragment
                        // instance.
                        gallaryFragment.adapter = gallaryFragment.new GalleryAdapter(VideoGalleryFragment.videoList);
                        gallaryFragment.videoListView.setAdapter(gallaryFragment.adapter);
                        gallaryFragment.adapter.notifyDataSetChanged();
                    }
                    VideoGalleryFragment.selectionMode = false;
                    gallaryFragment.selectionBar.setVisibility(View.GONE);
                } else {
                    showInterstitialIfReady();
                    // The inclusive pop removes the gallery entry itself, which returns to the
                    // album screen.
                    getFragmentManager().popBackStack(getResources().getString(R.string.title_fragment_gallary), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                return;
            }
            // With more than one entry and a top entry other than the gallery, back does nothing.
            return;
        } else if (getFragmentManager().getBackStackEntryCount() > 0 && VideoAlbumFragment.inSelectionMode) {
            if (getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName() != null
                    && getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName().equals(getResources().getString(R.string.title_fragment_album)) && VideoAlbumFragment.inSelectionMode) {
                VideoAlbumFragment albumFragment = (VideoAlbumFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.title_fragment_album));
                // Mirrors the gallery branch: it restores long clicks, rebinds
                // VideoAlbumFragment.albums into a fresh AlbumAdapter or reloads when that list is
                // empty, then clears the flag and hides the action layout.
                albumFragment.albumList.setOnItemLongClickListener(albumFragment);
                ArrayList<VideoItem> list = VideoAlbumFragment.albums;
                if (list == null || list.size() <= 0) {
                    albumFragment.loadAlbums();
                } else {
                    albumFragment.refreshLayout.setVisibility(View.VISIBLE);
                    albumFragment.emptyView.setVisibility(View.GONE);
                    albumFragment.albumAdapter = new AlbumAdapter(albumFragment.getActivity(), VideoAlbumFragment.albums);
                    albumFragment.albumList.setAdapter(albumFragment.albumAdapter);
                    albumFragment.albumAdapter.notifyDataSetChanged();
                }
                VideoAlbumFragment.inSelectionMode = false;
                albumFragment.actionLayout.setVisibility(View.GONE);
            }
            return;
        } else if (this.backPressedOnce) {
            exitToast.cancel();
            finish();
            return;
        } else {
            this.backPressedOnce = true;
            exitToast.show();
            // For example, a press at 0 ms shows the toast and a press at 1500 ms finishes. A
            // second press at 2500 ms only shows the toast again, because the flag was reset at
            // 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setActionBar(toolbar);

        // setElevation exists only from API 21.
        if (getActionBar() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(getResources().getDimension(R.dimen.app_bar_elevation));
        }

        // Used by the two-press exit in onBackPressed.
        exitToast = Toast.makeText(this, getResources().getString(R.string.HoBackMsg), Toast.LENGTH_SHORT);

        // From API 23 the album screen appears only once READ_EXTERNAL_STORAGE is granted.
        // Otherwise it requests code 22, and onRequestPermissionsResult shows the screen on grant.
        // Below 23 the screen is shown directly. A recreated activity gets its screens back from
        // the saved state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 22);
                }
            } else if (savedInstanceState == null) {
                app.video.album.VideoAlbumFragment videoAlbumFragment = new app.video.album.VideoAlbumFragment();
                showFragment(videoAlbumFragment, getResources().getString(R.string.title_fragment_album));
            }
        } else if (savedInstanceState == null) {
            app.video.album.VideoAlbumFragment videoAlbumFragment = new app.video.album.VideoAlbumFragment();
            showFragment(videoAlbumFragment, getResources().getString(R.string.title_fragment_album));
        }

        // On API 23 and above without write-settings access, this opens the system screen for this
        // package under request code 200; that result is only passed to super.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getApplicationContext())) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS",
                    Uri.parse("package:" + getPackageName())), 200);
        }

        prefs = getApplicationContext().getSharedPreferences("2018 Media Player", Context.MODE_PRIVATE);
        prefs.getBoolean("isRegister", false);

        // Must be set before initAds so that the first onAdLoaded sees it.
        pendingAd = true;
        initAds();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 22 is requested both by onCreate and by the share item, and a grant under either
        // one opens a new album screen.
        if (requestCode == 22) {
            // On denial it asks again while the permission is still missing, unless the user
            // chose not to be asked again. An interrupted request brings no results.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                app.video.album.VideoAlbumFragment videoAlbumFragment = new app.video.album.VideoAlbumFragment();
                showFragment(videoAlbumFragment, getResources().getString(R.string.title_fragment_album));
            } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                    && shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 22);
            }
        } else if (requestCode == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission("android.permission.WRITE_SETTINGS") != PackageManager.PERMISSION_GRANTED) {
            // For code 1, a denial while WRITE_SETTINGS is still not held repeats the request
            // under the same code.
            requestPermissions(new String[]{"android.permission.WRITE_SETTINGS"}, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows a ready interstitial on every return to the foreground. If none is loaded yet at
        // first start, the pendingAd path in initAds shows it once it loads.
        showInterstitialIfReady();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        FirebaseAnalytics.getInstance(MainActivity.this);

        searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();

        // Plain text input; submitted queries go to onQueryTextSubmit because this activity is the
        // listener.
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        searchView.setOnQueryTextListener(this);
        MenuItem.OnActionExpandListener expandListener = new MenuItem.OnActionExpandListener() {
            // Returning true from both callbacks lets the search action view expand and collapse
            // normally.
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        };
        searchMenuItem.setOnActionExpandListener(expandListener);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.rate) {
            rateApp();
        } else if (item.getItemId() == R.id.share) {
            // Below API 23, permissions are granted at install, so sharing proceeds directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || // dono case me work karega.
                    checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                shareApp();
            } else {
                if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // A grant for this request arrives at onRequestPermissionsResult under code
                    // 22, which opens an album screen rather than sharing.
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 22);
                }

            }
        } else if (item.getItemId() == R.id.more) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, hence the null check.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

            if (!isConnected) {
                Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
            } else {
                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The market scheme needs a store app. Without one, ActivityNotFoundException
                    // leads to opening the store web page instead.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        }


        // Handled items still return the base Activity's result.
        return super.onOptionsItemSelected(item);
    }

    public void requestNewAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Reuses the single interstitialAd, so initAds must have run first.
        interstitialAd.loadAd(adRequest);
    }

    public void showInterstitialIfReady() {
        // interstitialAd is null before initAds, and isLoaded is false while a request is pending
        // or after a failed load.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    @Override
    public boolean onQueryTextSubmit(String searchQuery) {
        // The top back-stack entry's name decides which screen receives the filter; with an empty
        // stack or any other name, nothing happens.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            if (getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName() != null
                    && getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName().equals(getResources().getString(R.string.title_fragment_album))) {
                app.video.album.VideoAlbumFragment albumFragment = (app.video.album.VideoAlbumFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.title_fragment_album));
                albumFragment.filterAlbums(searchQuery);
            } else if (getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName() != null
                    && getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName().equals(getResources().getString(R.string.title_fragment_gallary))) {
                VideoGalleryFragment gallaryFragment = (VideoGalleryFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.title_fragment_gallary));
                gallaryFragment.filterVideos(searchQuery);
            }
        }

        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Filtering happens only on submit, not while typing.
        return false;
    }

    public void rateApp() {
        Intent rateIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            // Unlike the "more" item, rating has no web fallback.
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public final void shareApp() {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        // Shares this package's store page as plain text with any app that accepts ACTION_SEND.
        shareIntent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

}
