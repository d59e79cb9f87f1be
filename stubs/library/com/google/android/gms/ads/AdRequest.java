/*
 * This Builder offers only build(), unlike the library's, which also takes keywords and other
 * targeting.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's ad request; there is no ad network here.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
