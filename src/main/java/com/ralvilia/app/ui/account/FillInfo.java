/*
 * Collects a portrait, name, post and company name, then submits them to the server as a
 * basic-info request. The header's next button is enabled only while all four fields are set and
 * the portrait is no longer the default. The company comes back from CompanyPicker as an activity
 * result. The portrait comes from a HeadPop choice, either as an event-bus selection or as a
 * camera result, and is cropped before being stored as a file URI. A STUDENT client first confirms
 * its identity, which switches it to HR, before the basic info is sent. On success the user goes
 * on to UploadCert or the main screen. Back returns to Login when the flow began there.
 */
package com.ralvilia.app.ui.account;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ClientAccessPoint;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.account.FillInfoViewHolder;
import com.obnotro.generatedUI.view.account.FillInfoViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.Login;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.app.widget.crop.Crop;
import com.ralvilia.generatedAPI.API.company.GetCertifiedHrsMessage;
import com.ralvilia.generatedAPI.API.hr.SubmitBasicInfoMessage;
import com.ralvilia.generatedAPI.API.user.ConfirmHrIdentityMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func4;
import rx.subscriptions.CompositeSubscription;

public class FillInfo extends BaseActivity {
    /**
     * Intent extra; when true, a successful submit opens UploadCert instead of the main screen.
     */
    public static final String INTENT_ARG_SHOW_UPLOAD_CERT = "show_upload_cert";
    /**
     * Request code that marks CompanyPicker results in onActivityResult.
     */
    private static final int kPickCompany = 0xf00a;
    FillInfoViewModel model = new FillInfoViewModel();
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Kept because the camera-result branch reads the popup's original URI; it stays null until
     * the portrait is tapped.
     */
    HeadPop headPop;
    /**
     * Marker value: while the portrait equals it, the validation stream treats the portrait as not
     * chosen.
     */
    String defaultPortrait = "drawable://2130838964";
    /**
     * Takes focus on each resume, so focus lands on this view rather than on a text field.
     */
    View fakeFocus;
    FillInfoViewHolder viewHolder;
    /**
     * Read from the intent, and also set to true after a STUDENT identity is confirmed; goBack
     * uses it to decide whether to reopen Login.
     */
    private boolean isFromLogin = false;
    private boolean isShowUploadCert = false;

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        setContentView(R.layout.layout_account_fill_info);

        fakeFocus = findViewById(R.id.fake_focus);

        viewHolder = new FillInfoViewHolder(this, findViewById(R.id.root_view));

        /*
         *  Following is static infomation
         */

        model.getHeader().setLeftIcon("drawable://2130839830");
        model.getHeader().setTitle("完善信息(1/2)");
        model.getHeader().setRightText("下一步");
        model.setPortrait(defaultPortrait);
        // Registered from onCreate until onDestroy, so selection events are still delivered while
        // the activity is paused behind the image picker.
        EventBus.getDefault().register(this);

        /*
         * Misc
         */
        viewHolder.getHeader().getRightArea().setEnabled(false);
        viewHolder.getHeader().getRightText().setTextColor(Color.parseColor("#cccccc"));
        Intent t = getIntent();
        isFromLogin = t.getBooleanExtra("is_from_login", false);
        isShowUploadCert = t.getBooleanExtra(INTENT_ARG_SHOW_UPLOAD_CERT, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        fakeFocus.requestFocus();

        // Analytics page timing starts here and is closed by onPageEnd in onPause.
        MobclickAgent.onPageStart("account_fill_info");
        // Change Bindings
        viewHolder.bindViewModel(model);

        // Following is dynamic info
        subscriptions.add(Observable.combineLatest(model.getCompany(), model.getPost(), model.getName(), model.getPortrait(), new Func4<String, String, String, String, Boolean>() {
            @Override
            public Boolean call(String s, String s2, String s3, String s4) {
                if (StringUtils.isEmptyOrNull(s))
                    return false;
                if (StringUtils.isEmptyOrNull(s2))
                    return false;
                if (StringUtils.isEmptyOrNull(s3))
                    return false;
                if (defaultPortrait.equals(s4))
                    return false;
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                viewHolder.getHeader().getRightArea().setEnabled(aBoolean);
                viewHolder.getHeader().getRightText().setTextColor(Color.parseColor(aBoolean ? "#333333" : "#cccccc"));
            }
        }));


        // throttleFirst drops further taps for 5 seconds after one is accepted, so a double tap
        // sends one submit.
        subscriptions.add(RxView.clicks(viewHolder.getHeader().getRightArea()).throttleFirst(5000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                doSubmit();
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                goBack();
            }
        }));

        subscriptions.add(model.getPortrait().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                ImageLoader.getInstance().displayImage(s, viewHolder.getPortrait());
                viewHolder.getPortrait().setVisibility(s == null ? View.GONE : View.VISIBLE);
            }
        }));
        subscriptions.add(RxView.clicks(viewHolder.getPortrait()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The popup is tagged with SelectEvent.Type.FillInfo, which lets onEventMainThread
                // pick out the events meant for this screen.
                headPop = new HeadPop(FillInfo.this, viewHolder.getPortrait(), 1, SelectEvent.Type.FillInfo);
            }
        }));


        // Also throttled, so repeated taps within 5 seconds launch only one CompanyPicker.
        subscriptions.add(RxView.clicks(viewHolder.getCompanyCell()).throttleFirst(5000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(FillInfo.this, CompanyPicker.class);
                startActivityForResult(intent, kPickCompany);
            }
        }));

        // Name and post edits update the model, which makes the validation stream recompute the
        // next button state.
        subscriptions.add(RxTextView.textChanges(viewHolder.getName()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                model.setName(charSequence.toString());
            }
        }));
        subscriptions.add(RxTextView.textChanges(viewHolder.getPost()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                model.setPost(charSequence.toString());
            }
        }));

        // Each company value updates its label and asks the server for that company's certified
        // names; the reply is handled on the main thread.
        subscriptions.add(model.getCompany().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                viewHolder.getCompany().setText(s);
                viewHolder.getCompany().setVisibility(s == null ? View.GONE : View.VISIBLE);

                GetCertifiedHrsMessage msg = new GetCertifiedHrsMessage(s);
                ClientAccessPoint.sendMessage(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<GetCertifiedHrsMessage>(FillInfo.this) {
                    @Override
                    public void onNext(GetCertifiedHrsMessage getCertifiedHrsMessage) {
                        List<String> names = getCertifiedHrsMessage.getHrNames();
                        if (names != null && names.size() > 0) {
                            // For names ["A", "B"] the text is the prefix followed by "A, B"; a
                            // null or empty list sets null, which the colleague subscription
                            // hides.
                            String colleague = "已认证人员：" + TextUtils.join(", ", names);
                            model.setColleague(colleague);
                        } else {
                            model.setColleague(null);
                        }
                    }
                });
            }
        }));

        subscriptions.add(model.getColleague().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                viewHolder.getColleague().setText(s);
                viewHolder.getColleague().setVisibility(s == null ? View.GONE : View.VISIBLE);
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("account_fill_info");

        viewHolder.unbindViewModel();
        // clear() unsubscribes everything added in onResume, so the next resume can add the same
        // subscriptions again without doubling them.
        subscriptions.clear();
    }

    /**
     * Runs on the main thread. It takes the image path of the first selected item and sends it
     * straight to cropping.
     */
    public void onEventMainThread(SelectEvent event) {
        if (event.getType() == SelectEvent.Type.FillInfo) {
            String path = ((ImageItem) event.getList().get(0)).getImagePath();

            ImageUtils.getCrop(path, this);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // On a successful capture, case 241 compresses the image from headPop's original URI
            // to "compressed.jpg" in the cache directory, at quality 70, overwriting any earlier
            // copy, then crops the compressed file.
            case 241:
                if (resultCode != RESULT_OK || headPop == null)
                    break;
                String path = ImageUtils.getImageAbsolutePath(this, headPop.getOrigUri());;
                Uri dest = Uri.fromFile(new File(this.getCacheDir(), "compressed.jpg"));
                PictureUtil.compressImage(path, dest.getPath(), 70);
                ImageUtils.getCrop(dest.getPath(), this);
                break;
            // The crop output path is read first as a non-standard URI, then as a standard one.
            // The image cache entry for the resulting file URI is cleared so the loader does not
            // show an older image stored at the same path. Setting the portrait then refreshes the
            // image and the validation.
            case Crop.REQUEST_CROP: {
                if (intent != null) {
                    Uri uri = Crop.getOutput(intent);
                    String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
                    //如果是标准Uri
                    if (StringUtils.isEmpty(thePath)) {
                        thePath = ImageUtils.getImageAbsolutePath(this, uri);
                    }
                    String path2 = "file://" + thePath;
                    ImageUtils.clearImageCache(path2);
                    model.setPortrait(path2);
                }
                break;
            }
            // A missing intent or "company_name" extra leaves the current company unchanged.
            case kPickCompany: {
                if (intent != null) {
                    String companyName = intent.getStringExtra("company_name");
                    if (companyName != null)
                        model.setCompany(companyName);
                }
                break;
            }
        }
    }

    /**
     * Opens the progress dialog. The STUDENT branch first confirms the identity; on success it
     * marks isFromLogin, switches the client type to HR and submits. On failure it closes the
     * dialog and shows the server message. Other client types submit directly, and
     * submitBasicInfo's callback closes the dialog.
     */
    private void doSubmit() {

        startProgressDialog("上传信息");
        if (AppContext.getInstance().getClientType() == AppContext.ClientType.STUDENT) {
            ConfirmHrIdentityMessage confirmIdentityMessage = new ConfirmHrIdentityMessage();
            BaseManager.postRequest(confirmIdentityMessage, new BaseManager.ResultReceiver<ConfirmHrIdentityMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, ConfirmHrIdentityMessage result) {
                    if (success) {
                        isFromLogin = true;
                        AppContext.getInstance().setClientType(AppContext.ClientType.HR);
                        submitBasicInfo();
                    } else {
                        stopProgressDialog();
                        toast(message);
                    }
                }
            });
        } else {
            submitBasicInfo();
        }
    }

    private void submitBasicInfo() {
        SubmitBasicInfoMessage msg = new SubmitBasicInfoMessage(new File(Uri.parse(model.getPortrait().getValue()).getPath()), model.getName().getValue(), model.getPost().getValue(), model.getCompany().getValue());
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SubmitBasicInfoMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, SubmitBasicInfoMessage result) {
                stopProgressDialog();
                if (success) {
                    // Stores the returned avatar file under "c_avatar_file" and sets the HR auth
                    // status observable to 1 before choosing the next screen.
                    sp.updateSp("c_avatar_file", result.getUser_info().getAvatar_file());
                    AppContext.getInstance().setHrAuthStatusObservable(1);
                    if (isShowUploadCert) {
                        Intent intent = new Intent(FillInfo.this, UploadCert.class);
                        intent.putExtra("is_from_fillinfo", true);
                        startActivity(intent);
                    } else {
                        UIHelper.showMain(FillInfo.this, null);
                    }
                } else {
                    toast(message);
                }
            }
        });
    }

    /**
     * When isFromLogin is set, Login is started with forceLogin before this activity finishes;
     * otherwise it only finishes.
     */
    private void goBack() {
        if (isFromLogin) {
            Intent intent = new Intent(FillInfo.this, Login.class);
            intent.putExtra("forceLogin", true);
            startActivity(intent);
        }
        finish();
        UIHelper.myTransitionShow(this, 2);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the header's left button and is consumed by
        // returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
