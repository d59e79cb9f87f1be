/*
 * Every hook is empty; only InterstitialAd calls some of them here.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's ad listener.
 */
public abstract class AdListener {
    public void onAdLeftApplication() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
