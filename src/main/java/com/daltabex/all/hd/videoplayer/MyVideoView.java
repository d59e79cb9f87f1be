/*
 * A VideoView that ignores layout constraints and always measures to its own width and height
 * fields, 800 by 300 pixels until setVideoSize changes them.
 */
package com.daltabex.all.hd.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
    public int height = 300;
    public int width = 800;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int minWidth, int minHeight) {
        this.height = minHeight;
        this.width = minWidth;
        // Fixes the surface buffer at the same size, then requests layout so that onMeasure
        // applies the new fields.
        getHolder().setFixedSize(minWidth, minHeight);
        requestLayout();
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(this.width, this.height);
    }
}
