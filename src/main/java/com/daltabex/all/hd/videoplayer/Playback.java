/*
 * Keeps static playback state shared across player screens: the player's onPause stores the
 * position and sets resume, and the next prepared video seeks there. Also turns milliseconds into
 * clock text.
 */
package com.daltabex.all.hd.videoplayer;

/**
 * The player's state and its duration format.
 */
public class Playback {
    /** The position in ms that the player resumes from. */
    public static int resumePosition;
    /** Set when the player leaves a video part-way, so that it resumes at resumePosition. */
    public static boolean resume;

    /** "mm:ss" below an hour, "h:mm:ss" from an hour: 65000 gives "01:05", 3723000 "1:02:03". */
    public static String formatDuration(int ms) {
        // Integer division drops leftover milliseconds, so 3599999 ms becomes 3599 s and shows as
        // 59:59, not 1:00:00.
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
