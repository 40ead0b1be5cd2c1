/*
 * A mutable record of one device picture that its setters fill field by field; every path starts
 * null and isSelected starts false.
 */
package com.ralvilia.app.bean;

import java.io.Serializable;

/**
 * One picture of the device's albums: its file, its thumbnail file (may be null) and whether it
 * is picked.
 */
public class ImageItem implements Serializable {

    private String imageId;
    private String thumbnailPath;
    private String imagePath;
    /**
     * Starts false; a picker changes it through setSelected, so an item reads as unpicked until
     * then.
     */
    private boolean isSelected = false;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
