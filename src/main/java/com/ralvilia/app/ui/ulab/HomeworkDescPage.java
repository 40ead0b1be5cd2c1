/*
 * Shows a homework's description read-only inside an embedded editor fragment and lets the user
 * start a reply to it. Callers launch it through actionStart, which passes the Homework and a
 * bottom-area flag that onCreate reads back. When the editor fragment attaches, its reference is
 * kept; once the fragment reports it is initialized, the description is loaded and a JavaScript
 * bridge is registered. Each redraw asks the page for its content height, and the page calls
 * resize, which grows the view to fit. The start button opens CreateNewTopic for a result, and a
 * successful result is passed back to this page's caller.
 */
package com.ralvilia.app.ui.ulab;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.app.ui.topic.CreateNewTopic;
import com.ralvilia.generatedAPI.API.model.Homework;

import java.util.ArrayList;
import java.util.Arrays;

import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.EditorWebViewAbstract;
import org.wordpress.android.util.helpers.MediaFile;

public class HomeworkDescPage extends BaseActivity implements View.OnClickListener, EditorFragmentAbstract.EditorFragmentListener, EditorFragmentAbstract.EditorDragAndDropListener {
    /**
     * Largest content height reported so far, in page pixels; resize only grows the view, so
     * redraws reporting the same or a smaller height cause no relayout.
     */
    private int webViewContentHeight = 0;
    private Homework homework;
    /**
     * Screen density, used by resize to turn the page's pixel height into device pixels.
     */
    private float  density;
    private void initView() {
        findViewById(R.id.start_btn).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    /**
     * Set in onAttachFragment; the editor callbacks below dereference it, so they rely on the
     * fragment having attached first.
     */
    private EditorFragmentAbstract mEditorFragment;


    /**
     * Overload that always shows the bottom area.
     */
    public static void actionStart(Activity activity, Homework homework, Integer requestCode) {
        actionStart(activity, homework, true, requestCode);
    }

    public static void actionStart(Activity activity, Homework homework, boolean isShowBottomArea, Integer requestCode) {
        Intent intent = new Intent(activity, HomeworkDescPage.class);
        intent.putExtra("homework_model", homework);
        intent.putExtra("isShowBottomArea", isShowBottomArea);
        // A null requestCode means the caller wants no result back.
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        density = getResources().getDisplayMetrics().density;
        homework = (Homework) getIntent().getSerializableExtra("homework_model");
        setContentView(R.layout.layout_ulab_homework_desc_page);
        if (homework == null) {
            toast("Internal Error");
            finish();
        }
        // The bottom area stays hidden when the launch intent lacks this extra.
        boolean isShowBottomArea = getIntent().getBooleanExtra("isShowBottomArea", false);
        findViewById(R.id.bottom_area).setVisibility(isShowBottomArea ? View.VISIBLE : View.GONE);
        initView();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only editor fragments are kept; any other attached fragment is ignored.
        if (fragment instanceof EditorFragmentAbstract) {
            mEditorFragment = (EditorFragmentAbstract) fragment;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.start_btn:
                // This request code must match the one checked in onActivityResult.
                CreateNewTopic.actionStart(this, homework.getWorkId(), homework.getTitle(), homework.getContent(), 60018);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the original intent is returned to this page's caller and the page closes;
        // any other result leaves the page open.
        if (requestCode == 60018 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }
    }

    @Override
    public void onEditorFragmentInitialized() {
        mEditorFragment.setFeaturedImageSupported(true);
        mEditorFragment.setBlogSettingMaxImageWidth("600");
        mEditorFragment.setDebugModeEnabled(false);
        // Edit mode off keeps the description read-only.
        mEditorFragment.setEditMode(false);
        mEditorFragment.setContent(homework.getDesc());
        // On every redraw the page script sends the scrollHeight of the 'zss_field_content'
        // element to resize, through the bridge registered below.
        mEditorFragment.getWebView().setOnInvalidateListener(new EditorWebViewAbstract.OnInvalidateListener() {
            @Override
            public void onDraw() {
                mEditorFragment.getWebView().loadUrl("javascript:HomeworkDescPageJSCallBack.resize(document.getElementById('zss_field_content').scrollHeight)");
            }
        });
        // The bridge name must match the object named in the loadUrl script above.
        mEditorFragment.getWebView().addJavascriptInterface(this, "HomeworkDescPageJSCallBack");
    }

    // Called from the page script with the content height; grows the editor view to fit it.
    @JavascriptInterface
    public void resize(final int height) {
        // JavaScript interface calls arrive off the UI thread, so the layout change is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                if(height > webViewContentHeight){
                    webViewContentHeight = height;
                    if(mEditorFragment.getView()!=null){
                        ViewGroup.LayoutParams lp = mEditorFragment.getView().getLayoutParams();
                        // For example, a height of 500 at density 2.0 gives a view height of 1000
                        // pixels.
                        lp.height = (int) (height*density);
                        mEditorFragment.getView().setLayoutParams(lp);
                    }
                }
            }
        });
    }

    @Override
    public void onSettingsClicked() {
    }

    @Override
    public void onAddMediaClicked() {
    }

    @Override
    public void onMediaRetryClicked(String localMediaId) {
    }

    @Override
    public void onMediaUploadCancelClicked(String localMediaId, boolean isNewDraft) {
    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {
    }

    @Override
    public void onMediaDropped(ArrayList<Uri> list) {
    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent event) {
    }

    @Override
    public void onVideoPressInfoRequested(String videoId) {
    }

    @Override
    public void onLinkTapped(String url, String title) {
        // Opens the tapped link in the in-app web view with a fixed title.
        WebView.actionStart(HomeworkDescPage.this, "大角", url, null);
    }

    @Override
    public void onImageTapped(String currentImageUrl, String imageUrls) {
        // The page supplies all image URLs as one comma-separated string, which is split back into
        // a list for the picture viewer.
        String[] strs = imageUrls.split(",");
        ArrayList<String> urls = new ArrayList<String>(Arrays.asList(strs));
        int index = urls.indexOf(currentImageUrl);
        Intent intent = new Intent(this, PictureActivity.class);
        intent.putStringArrayListExtra("images", urls);
        // indexOf returns -1 when the tapped URL is not in the list, so the viewer then opens at
        // the first image.
        if(index<=0){
            index = 0;
        }
        intent.putExtra("index", index);
        startActivity(intent);
    }

    @Override
    public String onAuthHeaderRequested(String url) {
        // No extra authorization header is supplied for any URL.
        return null;
    }

    @Override
    public void saveMediaFile(MediaFile mediaFile) {
    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {
    }
}
