/*
 * A serializable album or ad-placeholder record, passed between screens in a Bundle.
 */
package app.video.album2;

import java.io.Serializable;

public class VideoItem implements Serializable {
    public String thumbnailPath;

    // album name
    public String title;

    public int videoCount;
    public long bucketId;

    public boolean isAd = false;

    public String folderPath;
}
