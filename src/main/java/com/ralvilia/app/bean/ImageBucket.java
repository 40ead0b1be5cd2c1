/*
 * Its public mutable fields describe one album; imageList stays null and count stays 0 until a
 * caller fills them.
 */
package com.ralvilia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One album of the device: its name and pictures.
 */
public class ImageBucket implements Serializable {

    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
