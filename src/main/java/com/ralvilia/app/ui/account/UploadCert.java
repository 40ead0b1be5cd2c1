/*
 * Lets a user pick a certification image and upload it. State lives in an
 * UploadCertificationViewModel bound to a view holder. onResume binds the model and subscribes to
 * clicks and certification changes, and onPause unbinds and clears them, so each resume wires them
 * afresh. Images arrive either as a SelectEvent or as an activity result for request 241; both
 * compress into compressed.jpg and set the model, whose subscription redraws the view. Commit
 * uploads the file and opens the main screen, while skip and back leave without uploading.
 */
package com.ralvilia.app.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.account.UploadCertificationViewHolder;
import com.obnotro.generatedUI.view.account.UploadCertificationViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.generatedAPI.API.hr.SubmitCertificationFileMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class UploadCert extends BaseActivity {

    /**
     * Intent extra marking that this screen follows the fill-info step. When it is true, skip
     * opens the main screen instead of only finishing.
     */
    public static final String INTENT_ARG_IS_FROM_FILLINFO = "is_from_fillinfo";
    UploadCertificationViewModel model = new UploadCertificationViewModel();
    UploadCertificationViewHolder viewHolder;
    /**
     * Holds the subscriptions made in onResume so that onPause can drop them all at once.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Value the certification holds while nothing is picked. Commit, the clickability toggle and
     * delete all compare against it or reset to it.
     */
    private static final String defaultCertificationFile = "drawable://2130837566";
    HeadPop headPop;
    private static final String STATE_ORIG_URI = "orig_uri";
    /**
     * Original URI restored from saved state. It is used instead of headPop's URI when headPop is
     * null after recreation.
     */
    private Uri savedOrigUri;
    private boolean isFromFillinfo = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_account_upload_certification);
        viewHolder = new UploadCertificationViewHolder(this, findViewById(R.id.root_view));

        // The isFromMine extra only chooses the header title.
        boolean fromMine = getIntent().getBooleanExtra("isFromMine", false);
        if (fromMine) {
            model.getHeader().setTitle("认证");
        } else {
            model.getHeader().setTitle("上传证明(2/2)");
        }
        model.getHeader().setLeftIcon("drawable://2130839830");
        model.setCertification(defaultCertificationFile);

        EventBus.getDefault().register(this);

        isFromFillinfo = getIntent().getBooleanExtra(INTENT_ARG_IS_FROM_FILLINFO, false);
        // Restoring the URI lets a result for request 241 still find the image after the activity
        // is rebuilt.
        if (savedInstanceState != null) {
            savedOrigUri = savedInstanceState.getParcelable(STATE_ORIG_URI);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Prefers the live chooser's URI and falls back to the restored one, so the URI survives
        // repeated recreation.
        Uri origUri = headPop != null ? headPop.getOrigUri() : savedOrigUri;
        if (origUri != null) {
            outState.putParcelable(STATE_ORIG_URI, origUri);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("account_upload_certification");

        // This binding and every subscription below are undone in onPause, which is why they are
        // added on every resume.
        viewHolder.bindViewModel(model);
        subscriptions.add(RxView.clicks(viewHolder.getCertification()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A new chooser is made on each tap. The tap works only while the default is set,
                // because the model subscription disables clicks otherwise.
                headPop = new HeadPop(UploadCert.this, viewHolder.getCertification(), 1, SelectEvent.Type.UploadCert);
            }
        }));
        subscriptions.add(RxView.clicks(viewHolder.getDeleteCert()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Restoring the default makes the image clickable again and hides the delete
                // button.
                model.setCertification(defaultCertificationFile);
            }
        }));
        subscriptions.add(RxView.clicks(viewHolder.getSkip()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(UploadCert.this,"account_upload_certification_skip");
                if (isFromFillinfo) {
                    //如果是FillInfor, Skip直接进入首页
                    UIHelper.showMain(UploadCert.this,null);
                } else {
                    finish();
                }
            }
        }));
        subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                goBack();
            }
        }));
        subscriptions.add(RxView.clicks(viewHolder.getCommit()).subscribe(new BaseSubscriber<Void>(this) {
            @Override
            public void onNext(Void aVoid) {
                MobclickAgent.onEvent(UploadCert.this,"account_upload_certification_commit");
                if (!model.getCertification().getValue().equals(defaultCertificationFile)) {
                    SubmitCertificationFileMessage msg = new SubmitCertificationFileMessage(new File(Uri.parse(model.getCertification().getValue()).getPath()));
                    startProgressDialog("上传信息");
                    BaseManager.postRequest(msg, new BaseResultReceiver<SubmitCertificationFileMessage>(UploadCert.this) {
                        @Override
                        public void onSuccess(SubmitCertificationFileMessage result) {
                            stopProgressDialog();
                            // On success, the shared status is updated before the main screen
                            // opens.
                            AppContext.getInstance().setHrAuthStatusObservable(2);
                            UIHelper.showMain(UploadCert.this,null);
                        }
                        @Override
                        public void onError(ErrorCode code, String message) {
                            stopProgressDialog();
                            super.onError(code, message);
                        }
                    });
                } else {
                    // With no picked image, an error is published instead of sending.
                    publishError("请上传在职证明或名片");
                }
            }
        }));

        // Runs for every certification value: it shows the image, hides the view on null, and
        // while the value differs from the default it disables tapping and shows the delete
        // button.
        subscriptions.add(model.getCertification().subscribe(new Action1<String>() {
            @Override
            public void call(String certification) {
                ImageLoader.getInstance().displayImage(certification, viewHolder.getCertification());
                viewHolder.getCertification().setVisibility(certification == null ? View.GONE : View.VISIBLE);

                boolean certificationChanged = !certification.equals(defaultCertificationFile);
                viewHolder.getCertification().setClickable(certificationChanged ? false : true);
                viewHolder.getDeleteCert().setVisibility(certificationChanged ? View.VISIBLE : View.GONE);
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("account_upload_certification");
        viewHolder.unbindViewModel();
        subscriptions.clear();
    }

    /**
     * Only UploadCert events are handled, and only the first image in the list is used. It is
     * compressed at quality 70 into compressed.jpg in the cache directory.
     */
    public void onEventMainThread(SelectEvent event) {
        if (event.getType() == SelectEvent.Type.UploadCert) {
            List<ImageItem> list = event.getList();
            String localPath = list.get(0).getImagePath();
            Uri destination = Uri.fromFile(new File(getCacheDir(), "compressed.jpg"));
            PictureUtil.compressImage(localPath, destination.getPath(), 70);
            String compressPath = "file://" + destination.getPath();
            // Every pick overwrites the same compressed.jpg, so the cached image for that URI is
            // cleared before the model points at it again.
            ImageUtils.clearImageCache(compressPath);
            model.setCertification(compressPath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Follows the same compression steps as onEventMainThread, with the source taken from
            // headPop's original URI or the restored one.
            case 241:
                if (resultCode == RESULT_OK) {
                    String localPath = ImageUtils.getImageAbsolutePath(this, headPop != null ? headPop.getOrigUri() : savedOrigUri);
                    Uri destination = Uri.fromFile(new File(getCacheDir(), "compressed.jpg"));
                    PictureUtil.compressImage(localPath, destination.getPath(), 70);
                    String compressPath = "file://" + destination.getPath();
                    ImageUtils.clearImageCache(compressPath);
                    model.setCertification(compressPath);
                }
                break;
        }
    }

    /**
     * Back, from the key or the header icon, finishes with UIHelper's transition and uploads
     * nothing.
     */
    private void goBack() {
        this.finish();
        UIHelper.myTransitionShow(this, 2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means only goBack runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
