package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.b.b.a.a.d;

/**
 * Stand-in for the ads library's banner view, with no network: it keeps the last request it was
 * asked to load.
 */
public class AdView extends FrameLayout {
    public d request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad for the request. */
    public void a(d request) {
        this.request = request;
    }
}
