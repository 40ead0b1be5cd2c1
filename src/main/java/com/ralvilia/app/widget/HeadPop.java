/*
 * Bottom popup that lets the user either take a photo with the camera or pick images from the
 * albums, dimming the host activity while open. The constructor shows the popup first and then
 * loads the album bucket list, which the album button checks before opening the picker. The camera
 * path creates a temporary output Uri, records it in origUri and in the app's settings, and
 * launches the capture intent for a result with request code 241. The context passed in must be an
 * Activity, since it is cast to one to start activities and change window attributes.
 */
package com.ralvilia.app.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageBucket;
import com.ralvilia.app.common.AlbumHelper;
import com.ralvilia.app.common.FileUtils;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.app.ui.album.PickPhotoActivity;

import java.util.List;

public class HeadPop {
    private final Context context;
    private final View anchorView;
    private PopupWindow pop;
    /**
     * Null until the camera button is tapped; afterwards it holds the Uri the camera was asked to
     * write to.
     */
    private Uri origUri;
    private final SelectEvent.Type type;
    private AlbumHelper albumHelper = null;
    private List<ImageBucket> albumList = null;
    /**
     * Number of images the picker may select, passed straight to PickPhotoActivity.
     */
    private int count = 1;

    public HeadPop(Context context, View anchorView, int count, SelectEvent.Type type) {
        this.context = context;
        this.anchorView = anchorView;
        this.count = count;
        this.type = type;
        initPopWindow();
        initAlbumHelper();
    }

    private void initPopWindow() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_head, null);
        pop = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setAnimationStyle(R.style.head_pop_anim_style);
        pop.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        final Activity activity = (Activity) context;
        layout.findViewById(R.id.btn_photo).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the camera starts, so the dimmed window is
                // restored even if the launch fails.
                pop.dismiss();
                origUri = FileUtils.getCameraTempFile(context);
                assert origUri != null;
                // The Uri is also stored as a string under the key origUri through updateAppSp, in
                // addition to the field.
                AppContext.getInstance().updateAppSp("origUri", origUri.toString());
                try {
                    // 启动MediaStore#ACTION_IMAGE_CAPTURE Intent
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    i.putExtra(MediaStore.EXTRA_OUTPUT, origUri);

                    // The caller's onActivityResult must check request code 241 to pick up the
                    // image written to origUri.
                    activity.startActivityForResult(i, 241);
                } catch (ActivityNotFoundException e) {
                    // If no app handles the capture intent, the error is only logged and origUri
                    // stays set.
                    Log.e("HeadPop", e.getMessage());
                }
            }
        });
        layout.findViewById(R.id.btn_album).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // albumList is filled by initAlbumHelper in the constructor right after the popup
                // is shown, so it is already loaded by the time a click arrives.
                if (albumList.size() < 1) {
                    ToastManager.toast((Activity) context, "手机里没有相册");
                } else {
                    // When no album exists the popup stays open and only a toast is shown;
                    // otherwise it closes after the picker is launched.
                    PickPhotoActivity.actionStart((Activity) context, count, type, 5);
                    ((Activity) context).overridePendingTransition(R.anim.in_from_bottom, R.anim.stay);
                    pop.dismiss();
                }
            }
        });
        layout.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        final WindowManager.LayoutParams attribute = activity.getWindow().getAttributes();
        attribute.gravity = Gravity.TOP;
        attribute.alpha = 0.6f;
        activity.getWindow().setAttributes(attribute);
        pop.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attribute = activity.getWindow().getAttributes();
                attribute.gravity = Gravity.TOP;
                attribute.alpha = 1f;
                activity.getWindow().setAttributes(attribute);
            }
        });
    }

    private void initAlbumHelper() {
        albumHelper = AlbumHelper.getHelper(context);
        albumList = albumHelper.getImagesBucketList(false);
    }

    public Uri getOrigUri() {
        return origUri;
    }
}
