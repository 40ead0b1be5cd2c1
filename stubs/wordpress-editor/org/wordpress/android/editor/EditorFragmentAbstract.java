// Stand-in for the WordPress editor fragment's base (org.wordpress.android.editor
// .EditorFragmentAbstract): the editing calls a host makes, and the listener interfaces a host
// activity implements (the activity must implement EditorFragmentListener).
package org.wordpress.android.editor;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.view.DragEvent;

import org.wordpress.android.util.helpers.MediaFile;

import java.util.ArrayList;

/**
 * This declares far fewer abstract methods than the WordPress base class, which also asks about
 * uploads in progress and failed uploads.
 */
public abstract class EditorFragmentAbstract extends Fragment {

    public enum TrackableEvent {
        MEDIA_BUTTON_TAPPED,
        DRAFT_BUTTON_TAPPED
    }

    public interface EditorFragmentListener {
        /** The editor's views exist: the host may now set its contents. */
        void onEditorFragmentInitialized();

        void onSettingsClicked();

        void onAddMediaClicked();

        /** An image whose upload failed was tapped to try again. */
        void onMediaRetryClicked(String mediaId);

        void onMediaUploadCancelClicked(String mediaId, boolean delete);

        void onFeaturedImageChanged(long mediaId);

        void onVideoPressInfoRequested(String videoId);

        String onAuthHeaderRequested(String url);

        void saveMediaFile(MediaFile mediaFile);

        void onTrackableEvent(TrackableEvent event);

        /** A link in the shown content was tapped. */
        void onLinkTapped(String url, String title);

        /** An image in the shown content was tapped; imageUrls lists all its images, comma-separated. */
        void onImageTapped(String currentImageUrl, String imageUrls);
    }

    public interface EditorDragAndDropListener {
        void onMediaDropped(ArrayList<Uri> mediaUri);

        void onRequestDragAndDropPermissions(DragEvent dragEvent);
    }

    protected EditorFragmentListener mEditorFragmentListener;
    protected boolean mFeaturedImageSupported;
    protected String mBlogSettingMaxImageWidth;
    protected boolean mDebugModeEnabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mEditorFragmentListener = (EditorFragmentListener) context;
    }

    public void setFeaturedImageSupported(boolean featuredImageSupported) {
        mFeaturedImageSupported = featuredImageSupported;
    }

    public void setBlogSettingMaxImageWidth(String blogSettingMaxImageWidth) {
        mBlogSettingMaxImageWidth = blogSettingMaxImageWidth;
    }

    public void setDebugModeEnabled(boolean debugModeEnabled) {
        mDebugModeEnabled = debugModeEnabled;
    }

    /** true: title and content are edited; false: the content is only shown. */
    public abstract void setEditMode(boolean editMode);

    public abstract void setTitle(CharSequence title);

    public abstract void setContent(CharSequence content);

    public abstract CharSequence getTitle();

    /** The content as HTML: its images are <img src="..."> tags. */
    public abstract CharSequence getContent();

    public abstract void setTitlePlaceholder(CharSequence placeholder);

    public abstract void setContentPlaceholder(CharSequence placeholder);

    /**
     * Adds the image to the content, at the cursor while the content is being typed in, else at the
     * end; it shows as imageUrl until its upload succeeds. imageLoader is not used.
     */
    public abstract void appendMediaFile(MediaFile mediaFile, String imageUrl, Object imageLoader);

    /** The view that shows the content when not editing. */
    public abstract EditorWebViewAbstract getWebView();
}
