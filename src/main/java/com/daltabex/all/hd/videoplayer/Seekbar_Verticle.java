/*
 * A vertical seek bar built on a horizontal SeekBar. Measuring and size changes swap width and
 * height, and drawing rotates the canvas a quarter turn, so progress runs from bottom to top.
 */
package com.daltabex.all.hd.videoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class Seekbar_Verticle extends SeekBar {
    public Seekbar_Verticle(Context context) {
        super(context);
    }

    public Seekbar_Verticle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Seekbar_Verticle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas c) {
        c.rotate(-90.0f);
        // After the -90 degree rotation, shifting by the negative height brings the drawing back
        // onto the view.
        c.translate(-getHeight(), 0.0f);
        super.onDraw(c);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
            // Progress comes from the touch height, with the top giving max. For example, with max
            // 100, height 200 and y 50, progress is 100 - 25 = 75.
            setProgress(getMax() - ((int) ((((float) getMax()) * event.getY()) / ((float) getHeight()))));
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the swapped size so the base class lays out its track for the rotated view.
        // Calling this after each progress change refreshes the thumb position.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
