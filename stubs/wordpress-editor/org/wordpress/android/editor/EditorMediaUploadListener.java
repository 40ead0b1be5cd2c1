// Stand-in for the WordPress editor's upload listener (org.wordpress.android.editor
// .EditorMediaUploadListener): how the host tells the editor about an image upload it runs.
package org.wordpress.android.editor;

import org.wordpress.android.util.helpers.MediaFile;

public interface EditorMediaUploadListener {

    void onMediaUploadSucceeded(String localId, MediaFile mediaFile);

    /** progress from 0 to 1. */
    void onMediaUploadProgress(String localId, float progress);

    void onMediaUploadFailed(String localId, String errorMessage);
}
