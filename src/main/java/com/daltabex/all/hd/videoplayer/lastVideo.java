/*
 * Plays the video whose path arrives as the videofilename extra, and lets a vertical bar set the
 * window's brightness. Once the video is prepared, the view is sized to the screen width, seeks to
 * the shared Playback position when resume is set, and starts. Leaving the screen stores the
 * current position for the next prepared video.
 */
package com.daltabex.all.hd.videoplayer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.SeekBar;

/**
 * The player: plays the path given as "videofilename" and resumes where it was left.
 */
public class lastVideo extends Activity {
    public MyVideoView videoView;
    public Seekbar_Verticle brightnessBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_video);
        videoView = (MyVideoView) findViewById(R.id.videoView);
        brightnessBar = (Seekbar_Verticle) findViewById(R.id.brightnessBar);

        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("videofilename"));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The view takes the screen's width and the video's aspect.
                if (mp.getVideoWidth() > 0) {
                    int width = getResources().getDisplayMetrics().widthPixels;
                    videoView.setVideoSize(width, width * mp.getVideoHeight() / mp.getVideoWidth());
                }
                // onPause sets this flag, so a video opened after leaving the player continues
                // from the saved position instead of 0.
                if (Playback.resume) {
                    videoView.seekTo(Playback.resumePosition);
                }
                videoView.start();
            }
        });

        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Brightness is progress as a fraction of the bar's maximum, from 0 to 1; a
                // quarter of the maximum gives 0.25.
                params.screenBrightness = (float) progress / seekBar.getMax();
                getWindow().setAttributes(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved on every pause, so the position outlives this screen and the next onPrepared
        // applies it.
        Playback.resumePosition = videoView.getCurrentPosition();
        Playback.resume = true;
    }
}
