/*
 * Builds the device's picture albums from two MediaStore queries. The first maps every thumbnail
 * to its image id. The second reads every picture, newest first, puts each into the bucket of its
 * album, and gives it a thumbnail path from that map. The result is kept in one shared instance's
 * map and is rebuilt only when getImagesBucketList is asked to refresh or has never run. Each call
 * returns a fresh list over the same bucket objects.
 */
package com.ralvilia.app.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ralvilia.app.bean.ImageBucket;
import com.ralvilia.app.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's pictures from MediaStore, grouped into albums (buckets), with each
 * picture's thumbnail file when MediaStore has one. Read once; later calls reuse the result
 * unless refresh is asked.
 */
public class AlbumHelper {

    private static AlbumHelper instance;

    private final ContentResolver cr;
    /**
     * Keyed by bucket id with insertion order kept. Because the picture query runs newest first,
     * an album's place is set by its newest picture.
     */
    private final LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
    /**
     * Set even when the picture query returns no cursor, so an empty result is reused until a
     * refresh.
     */
    private boolean hasBuildImagesBucketList = false;

    public static synchronized AlbumHelper getHelper(Context context) {
        if (instance == null) {
            // Made from the application context, so the shared instance holds no activity.
            instance = new AlbumHelper(context.getApplicationContext());
        }
        return instance;
    }

    private AlbumHelper(Context context) {
        cr = context.getContentResolver();
    }

    private HashMap<String, String> thumbnails() {
        HashMap<String, String> thumbnails = new HashMap<String, String>();
        Cursor cur = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA},
                null, null, null);
        if (cur != null) {
            while (cur.moveToNext()) {
                // Thumbnail image ids are ints turned into strings so they match the _ID strings
                // read in buildImagesBucketList. A picture with no thumbnail row gets a null
                // thumbnail path.
                thumbnails.put(String.valueOf(cur.getInt(0)), cur.getString(1));
            }
            cur.close();
        }
        return thumbnails;
    }

    private void buildImagesBucketList() {
        // Cleared first, so a refresh does not append to the albums of the last build.
        bucketList.clear();
        HashMap<String, String> thumbnails = thumbnails();
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cur != null) {
            while (cur.moveToNext()) {
                String id = cur.getString(0);
                String bucketId = cur.getString(1);
                ImageBucket bucket = bucketList.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cur.getString(2);
                    bucket.imageList = new ArrayList<ImageItem>();
                    bucketList.put(bucketId, bucket);
                }
                ImageItem item = new ImageItem();
                item.setImageId(id);
                item.setImagePath(cur.getString(3));
                item.setThumbnailPath(thumbnails.get(id));
                bucket.imageList.add(item);
                bucket.count++;
            }
            cur.close();
        }
        hasBuildImagesBucketList = true;
    }

    /**
     * The albums, in order of their newest picture.
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        // A new list each time, so callers may reorder it. The ImageBucket objects inside are the
        // ones held in the map, and the next build replaces them.
        return new ArrayList<ImageBucket>(bucketList.values());
    }
}
