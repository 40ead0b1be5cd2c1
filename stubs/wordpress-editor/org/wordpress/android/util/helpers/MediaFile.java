// Stand-in for the WordPress editor's media file (org.wordpress.android.util.helpers.MediaFile): an
// image in a post, with its id and, once uploaded, its address and its thumbnail's.
package org.wordpress.android.util.helpers;

/**
 * Only four fields are kept here, while the WordPress MediaFile also holds a title, caption, sizes
 * and more.
 */
public class MediaFile {

    private String mediaId;
    private boolean video;
    private String fileURL;
    private String thumbnailURL;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }
}
