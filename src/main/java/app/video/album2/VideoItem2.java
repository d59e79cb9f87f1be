/*
 * Plain data for one gallery row, with public fields that callers set directly; isAd starts false,
 * so an item is a video row unless marked as an ad.
 */
package app.video.album2;

/**
 * One row of the gallery screen: a video of the album, or an ad placeholder.
 */
public class VideoItem2 {
    public boolean isAd = false;

    // media-store _ID
    public long id;

    public String title;

    public String path;

    public String thumbnailPath;

    // in milliseconds
    public String duration;

    // in bytes
    public String size;
}
