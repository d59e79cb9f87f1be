package b.b.b.a.d.p;

/**
 * The player's state and its duration format.
 */
public class d {
    /** The position in ms that the player resumes from. */
    public static int j;
    /** Set when the player leaves a video part-way, so that it resumes at j. */
    public static boolean i;

    /** "mm:ss" below an hour, "h:mm:ss" from an hour: 65000 gives "01:05", 3723000 "1:02:03". */
    public static String b(int ms) {
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
