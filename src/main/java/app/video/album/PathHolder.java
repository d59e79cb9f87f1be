/*
 * A bare mutable holder for one path string, set directly.
 */
package app.video.album;

public class PathHolder {

    public String path;

}
