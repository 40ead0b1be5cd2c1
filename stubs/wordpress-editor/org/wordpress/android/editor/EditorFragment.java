// Stand-in for the WordPress editor fragment (org.wordpress.android.editor.EditorFragment). Editing,
// it holds a title field, a content field with the post's HTML, a line of upload states (tap it
// to retry failed uploads) and a format bar with a media and a draft button. Not editing, it shows
// the content in a web view, inside <div id="zss_field_content">; a tapped link or image goes to the
// host. When its views exist it calls the host's onEditorFragmentInitialized.
package org.wordpress.android.editor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralvilia.app.R;

import org.wordpress.android.util.helpers.MediaFile;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class EditorFragment extends EditorFragmentAbstract implements EditorMediaUploadListener {

    private static final String IMAGE_TAP_SCRIPT = "<script>"
            + "document.getElementById('zss_field_content').addEventListener('click', function(e) {"
            + "  if (e.target.tagName != 'IMG') return;"
            + "  var images = document.getElementById('zss_field_content').getElementsByTagName('img');"
            + "  var urls = [];"
            + "  for (var i = 0; i < images.length; i++) urls.push(images[i].src);"
            + "  EditorFragmentBridge.onImageTapped(e.target.src, urls.join(','));"
            + "});"
            + "</script>";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, ToggleButton> toggleButtons = new HashMap<String, ToggleButton>();
    /** The address each image is shown from in the content until its upload succeeds. */
    private final Map<String, String> localUrls = new HashMap<String, String>();
    /** The state shown for each running or failed upload. */
    private final Map<String, String> uploadStates = new LinkedHashMap<String, String>();
    private final Set<String> failedUploads = new LinkedHashSet<String>();

    private CharSequence title = "";
    private CharSequence content = "";
    private CharSequence titlePlaceholder;
    private CharSequence contentPlaceholder;
    private boolean editMode = true;

    private EditText titleView;
    private EditText contentView;
    private TextView uploadStateView;
    private LinearLayout formatBar;
    private EditorWebViewAbstract webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        titleView = new EditText(context);
        titleView.setSingleLine(true);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new EditText(context);
        contentView.setGravity(Gravity.TOP | Gravity.START);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        uploadStateView = new TextView(context);
        // One tap here retries every failed upload, while the WordPress editor retries a single
        // image when that image is tapped in the content.
        uploadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (String mediaId : new LinkedHashSet<String>(failedUploads)) {
                    failedUploads.remove(mediaId);
                    uploadStates.put(mediaId, "0%");
                    mEditorFragmentListener.onMediaRetryClicked(mediaId);
                }
                showUploadStates();
            }
        });
        root.addView(uploadStateView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        webView = new EditorWebViewAbstract(context, null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), "EditorFragmentBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mEditorFragmentListener.onLinkTapped(url, "");
                return true;
            }
        });
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        formatBar = new LinearLayout(context);
        formatBar.setOrientation(LinearLayout.HORIZONTAL);
        addFormatBarButton(context, "media", R.string.wp_editor_media, TrackableEvent.MEDIA_BUTTON_TAPPED);
        addFormatBarButton(context, "draft", R.string.wp_editor_draft, TrackableEvent.DRAFT_BUTTON_TAPPED);
        root.addView(formatBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        updateVisualEditorFields();
        return root;
    }

    private void addFormatBarButton(Context context, String key, int label, final TrackableEvent event) {
        ToggleButton button = new ToggleButton(context);
        button.setText(label);
        button.setTextOn(context.getString(label));
        button.setTextOff(context.getString(label));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ToggleButton) v).setChecked(false);
                if (event == TrackableEvent.MEDIA_BUTTON_TAPPED) {
                    mEditorFragmentListener.onAddMediaClicked();
                }
                mEditorFragmentListener.onTrackableEvent(event);
            }
        });
        toggleButtons.put(key, button);
        formatBar.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is called at once here, while the WordPress editor calls it only after its editor
        // page has loaded in the web view.
        mEditorFragmentListener.onEditorFragmentInitialized();
    }

    /** The format bar's buttons by name: "media" and "draft". */
    public Map<String, ToggleButton> getTaggleButtonMap() {
        return toggleButtons;
    }

    /** Shows the title and content set last, replacing what the fields hold. */
    public void updateVisualEditorFields() {
        if (titleView == null) {
            return;
        }
        titleView.setHint(titlePlaceholder);
        contentView.setHint(contentPlaceholder);
        titleView.setText(title);
        showContent();
        int editing = editMode ? View.VISIBLE : View.GONE;
        titleView.setVisibility(editing);
        contentView.setVisibility(editing);
        formatBar.setVisibility(editing);
        webView.setVisibility(editMode ? View.GONE : View.VISIBLE);
        showUploadStates();
    }

    private void showContent() {
        contentView.setText(content);
        webView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%}</style></head><body><div id=\"zss_field_content\">" + content
                + "</div>" + IMAGE_TAP_SCRIPT + "</body></html>", "text/html", "UTF-8", null);
    }

    /**
     * Upload states are shown as a line of text here, while the WordPress editor draws progress
     * and failure over each image in the content.
     */
    private void showUploadStates() {
        uploadStateView.setText(TextUtils.join("\n", uploadStates.values()));
        uploadStateView.setVisibility(editMode && !uploadStates.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        updateVisualEditorFields();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title == null ? "" : title;
        if (titleView != null) {
            titleView.setText(this.title);
        }
    }

    @Override
    public void setContent(CharSequence content) {
        this.content = content == null ? "" : content;
        if (contentView != null) {
            showContent();
        }
    }

    @Override
    public CharSequence getTitle() {
        if (editMode && titleView != null) {
            title = titleView.getText().toString();
        }
        return title;
    }

    @Override
    public CharSequence getContent() {
        if (editMode && contentView != null) {
            content = contentView.getText().toString();
        }
        return content;
    }

    @Override
    public void setTitlePlaceholder(CharSequence placeholder) {
        titlePlaceholder = placeholder;
        if (titleView != null) {
            titleView.setHint(placeholder);
        }
    }

    @Override
    public void setContentPlaceholder(CharSequence placeholder) {
        contentPlaceholder = placeholder;
        if (contentView != null) {
            contentView.setHint(placeholder);
        }
    }

    @Override
    public void appendMediaFile(MediaFile mediaFile, String imageUrl, Object imageLoader) {
        String tag = "<img src=\"" + imageUrl + "\">";
        localUrls.put(mediaFile.getMediaId(), imageUrl);
        uploadStates.put(mediaFile.getMediaId(), "0%");
        if (contentView != null) {
            int cursor = contentView.getSelectionStart();
            if (!contentView.hasFocus() || cursor < 0) {
                contentView.append(tag);
            } else {
                contentView.getText().insert(cursor, tag);
            }
            content = contentView.getText().toString();
            showUploadStates();
        } else {
            content = content.toString() + tag;
        }
    }

    @Override
    public EditorWebViewAbstract getWebView() {
        return webView;
    }

    // Upload reports may come from any thread; they are handled on the main thread.

    @Override
    public void onMediaUploadSucceeded(final String localId, final MediaFile mediaFile) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String localUrl = localUrls.remove(localId);
                String current = getContent().toString();
                if (localUrl != null && mediaFile.getFileURL() != null) {
                    String before = "<img src=\"" + localUrl + "\">";
                    int at = current.indexOf(before);
                    if (at >= 0) {
                        content = current.substring(0, at) + "<img src=\"" + mediaFile.getFileURL() + "\">"
                                + current.substring(at + before.length());
                        if (contentView != null) {
                            contentView.setText(content);
                        }
                    }
                }
                uploadStates.remove(localId);
                failedUploads.remove(localId);
                if (uploadStateView != null) {
                    showUploadStates();
                }
            }
        });
    }

    @Override
    public void onMediaUploadProgress(final String localId, final float progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!uploadStates.containsKey(localId) || failedUploads.contains(localId)) {
                    return;
                }
                uploadStates.put(localId, (int) (progress * 100) + "%");
                if (uploadStateView != null) {
                    showUploadStates();
                }
            }
        });
    }

    @Override
    public void onMediaUploadFailed(final String localId, final String errorMessage) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                uploadStates.put(localId, errorMessage);
                failedUploads.add(localId);
                if (uploadStateView != null) {
                    showUploadStates();
                }
            }
        });
    }

    /** What the shown page's script calls. */
    private class Bridge {
        @JavascriptInterface
        public void onImageTapped(final String currentImageUrl, final String imageUrls) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mEditorFragmentListener.onImageTapped(currentImageUrl, imageUrls);
                }
            });
        }
    }
}
