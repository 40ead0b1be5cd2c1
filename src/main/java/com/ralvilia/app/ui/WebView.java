/*
 * Hosts an in-app android.webkit.WebView screen that loads the URL passed in the launching Intent
 * and attaches user_id and access_token headers to every load it starts itself. Links on the start
 * URL's host stay inside the view, other links go to the system, and page file inputs open an
 * image picker whose result returns through onActivityResult. Page script drives native screens by
 * posting JSON to JSInterface.execute, which handles sharing, payment, circle and club pages,
 * image saving and closing. Payment outcomes arrive either through a request callback or as a
 * WXPayResultEvent on the EventBus registered in onCreate and unregistered in onDestroy, and
 * success calls JoinClass.wxPayCallback in the page.
 */
package com.ralvilia.app.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.common.WebViewViewHolder;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.event.WXPayResultEvent;
import com.ralvilia.app.pay.WeChatPay;
import com.ralvilia.app.share.UMShare;
import com.ralvilia.app.share.UMShareManager;
import com.ralvilia.app.ui.circle.CircleDetail;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.circle.CircleRecommend;
import com.ralvilia.app.ui.circle.CommonDataHelper;
import com.ralvilia.app.ui.circle.CreateCircleTopic;
import com.ralvilia.app.ui.club.ClubHomePage;
import com.ralvilia.app.ui.dialog.PaymentBottomDialog;
import com.ralvilia.generatedAPI.API.enums.PaymentMethod;
import com.ralvilia.generatedAPI.API.enums.ShareType;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.ralvilia.generatedAPI.API.model.JavascriptExecuteAdapter;
import com.ralvilia.generatedAPI.API.model.JumpToCreateCircleCxt;
import com.ralvilia.generatedAPI.API.model.JumpToPayULabClassCxt;
import com.ralvilia.generatedAPI.API.model.JumpToShareCxt;
import com.ralvilia.generatedAPI.API.model.ShareInfo;
import com.ralvilia.generatedAPI.API.model.WebViewShareCxt;
import com.ralvilia.generatedAPI.API.uLab.JoinClassMessage;
import com.ralvilia.generatedAPI.API.util.ShareRenrenPostMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 为WebView形同使用的Activity
 * 将在UI主线程打开WebView
 */
public class WebView extends BaseActivity {

    /**
     * Intent extra keys that actionStart writes and onCreate reads back.
     */
    private static final String INTENT_ARG_KEY_TITLE = "title";
    private static final String INTENT_ARG_KEY_URL = "url";
    private WebViewViewHolder viewHolder;
    /**
     * Built once in onCreate from stored credentials and sent with every load made through
     * loadUrl(wv, url), so a token stored later is not seen until the activity is created again.
     */
    private Map<String, String> additionalHttpHeaders = null;
    /**
     * Start URL from the Intent; its host is the reference that shouldOverrideUrlLoading compares
     * each link against.
     */
    private String url;
    private String title;
    /**
     * Request code for child WebView screens opened by ActionToWebView; a RESULT_OK reply makes
     * this page reload.
     */
    private static final int REQUEST_CODE_TO_WEB_VIEW = 1;
    private android.webkit.WebView webView;
    /**
     * Set by ActionToShareWebview; while the current page equals this URL, the back key closes the
     * screen instead of stepping back in history.
     */
    private String shareUrl = "";

    /**
     * Analytics page name from the optional "pageAgentKey" extra; when it is null, onResume and
     * onPause record no page timing.
     */
    private String pageAgentKey = null;
    /**
     * Pending callback from the legacy openFileChooser path; while it is non-null a picker is open
     * and new legacy requests are not stored.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Kept distinct from 1 and 999 so onActivityResult can route picker results apart from the
     * other screens.
     */
    private final static int FILE_CHOOSER_REQUEST_CODE = 1111;
    /**
     * Lollipop and later counterpart of uploadMessage, filled by onShowFileChooser and answered in
     * onActivityResultAboveL.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Starts this screen with a title and URL; a null requestCode starts it without waiting for a
     * result, otherwise the result comes back to the caller's onActivityResult under that code.
     */
    public static void actionStart(Activity activity, String title, String url, Integer requestCode) {
        Intent intent = new Intent(activity, WebView.class);
        intent.putExtra(INTENT_ARG_KEY_TITLE, title);
        intent.putExtra(INTENT_ARG_KEY_URL, url);
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedStatus) {
        super.onCreate(savedStatus);
        // Registration must come before any payment can finish so onEventMainThread receives
        // WXPayResultEvent; it is paired with the unregister at the end of onDestroy.
        EventBus.getDefault().register(this);//register eventbus

        setContentView(R.layout.layout_common_web_view);

        this.viewHolder = new WebViewViewHolder(this, findViewById(R.id.root_view));

        webView = (android.webkit.WebView) this.viewHolder.getWebView();
        // JavaScript is required both for the JSInterface bridge and for the javascript: payment
        // callbacks loaded later.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes every load go to the network rather than the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //https and http mixed
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes a JSInterface to page script under the global name "JavascriptInterface"; only
        // methods marked @JavascriptInterface, here execute, are callable from the page.
        webView.addJavascriptInterface(new JSInterface(), "JavascriptInterface");
        url = getIntent().getStringExtra(INTENT_ARG_KEY_URL);
        title = getIntent().getStringExtra(INTENT_ARG_KEY_TITLE);

        additionalHttpHeaders = new HashMap<String, String>();
        // Header values are read from sp with defaults used when a key is absent.
        additionalHttpHeaders.put("user_id", sp.getSp().getString("c_uid", "0"));
        additionalHttpHeaders.put("access_token", sp.getSp().getString("c_access_token", ""));
        if (getIntent().hasExtra("pageAgentKey")) pageAgentKey = getIntent().getStringExtra("pageAgentKey");

        if (title != null && !title.isEmpty()) {
            // Titles longer than 10 characters are cut: a 15-character title shows its first 11
            // characters followed by "...", while a 10-character title is shown unchanged.
            viewHolder.getHeader().getTitle().setText(title.length() > 10 ? title.substring(0, 11) + "..." : title);
            viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
            // The back-arrow click subscription is kept in the view holder's subscription
            // collection; a tap simply finishes the screen.
            viewHolder.getSubscription().add(
                    RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            finish();
                        }
                    }));
        } else {
            // With no title the whole header is hidden, so there is no back arrow and the share
            // button from enableShare sits in a hidden header.
            viewHolder.getHeader().getRootView().setVisibility(View.GONE);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Example: with a start URL on host a.example, a link to A.example/page matches
                // ignoring case and is loaded in place with headers, while a link to b.example, or
                // one whose host is null, is handed to ACTION_VIEW.
                String host = Uri.parse(url).getHost();
                if (host != null && host.equalsIgnoreCase(Uri.parse(WebView.this.url).getHost())) {
                    loadUrl(view, url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (android.content.ActivityNotFoundException e) {
                        // When no app can open the link the exception is printed and the click
                        // does nothing.
                        e.printStackTrace();
                    }
                }
                // Returning true on every path means the WebView never navigates by itself;
                // same-host pages go through loadUrl so the custom headers are attached.
                return true;
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {

                // Any certificate error cancels the request, so the page with that error does not
                // load.
                handler.cancel();

            }
        });



        // The three openFileChooser overloads are not overrides; older WebView versions find and
        // call them by name, and each one funnels into the two-argument form.
        webView.setWebChromeClient(new WebChromeClient() {

            // Legacy file chooser callbacks
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "");
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType ) {
                // Only the first request is stored; a request made while one is pending is not
                // stored and never receives a value.
                if( uploadMessage == null ) {
                    uploadMessage = valueCallback;
                    openImageChooserActivity();
                }
            }

            public void openFileChooser( ValueCallback<Uri> valueCallback, String acceptType, String capture ) {
                openFileChooser(valueCallback, acceptType);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Double check that we don't have any existing callbacks
                if( uploadMessageAboveL == null ) {
                    uploadMessageAboveL = filePathCallback;
                    openImageChooserActivity();
                }

                // Returning true tells the WebView the app will answer through filePathCallback,
                // which onActivityResultAboveL does when the picker returns.
                return true;
            }
        });

        //listen download file in chrome
        webView.setDownloadListener(new DownloadListener() {
            // Only URLs ending in ".pdf" are handled; for example a URL ending in ".pdf?x=1" does
            // not match and, like every other download, nothing happens.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //only PDF downloads are handled
                if (url.endsWith(".pdf")) {
                    //show the local download page
                    WebView.this.webView.loadUrl("file:///android_asset/rtc-download.html");
                    //call system api to handle download url
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        // The initial load goes through the helper so the user_id and access_token headers
        // accompany it.
        loadUrl(webView,url);
    }

    /**
     * Opens a picker limited to openable image content; the page's accept type is not used, and
     * the result returns under FILE_CHOOSER_REQUEST_CODE to whichever callback is pending.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        i = Intent.createChooser( i, "Image Chooser" );
        startActivityForResult(i, FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Every native-initiated load goes through here so the headers are sent; goBack and reload do
     * not pass through this helper.
     */
    private void loadUrl(android.webkit.WebView wv, String url) {
        wv.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd are paired across onResume and onPause so the analytics page
        // time covers only the visible period.
        if (pageAgentKey != null) MobclickAgent.onPageStart(pageAgentKey);
        // Pauses and resumes the WebView's own processing along with the activity.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageAgentKey != null) MobclickAgent.onPageEnd(pageAgentKey);
        webView.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: history is cleared, a blank page replaces the content, loading stops,
        // the clients are detached so no callbacks reach this finished activity, and then the view
        // is destroyed.
        if (webView != null) {
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();

            // Cookies are removed through the process-wide CookieManager, so this affects every
            // WebView in the app, not just this one.
            clearCookie();//clear cookie

            // Nulling the field makes the null check above skip this block if onDestroy runs
            // again.
            webView = null;
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean ret ;

        if ( keyCode == KeyEvent.KEYCODE_BACK ) {

            // The back key steps back in history when there is history and the current URL is not
            // the stored share URL after trimming; otherwise the screen closes.
            if ( webView.canGoBack() && !this.shareUrl.trim().equals(webView.getUrl()) ) {
                webView.goBack(); // 后退到前一个页面正常访问
            } else {
                finish();
            }

            // The back key is always consumed here, so the default back handling never runs.
            ret = true;

        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TO_WEB_VIEW){
            if (resultCode == Activity.RESULT_OK) {
                // A child WebView that closed with RESULT_OK through ActionToCloseWebView causes
                // this page to reload.
                webView.reload();
            }
        } else if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // A picker result with no pending callback is ignored.
            if (uploadMessage == null && uploadMessageAboveL == null) return;
            Uri result = null;
            // Cancel or missing data leaves result null, and null is still delivered so the page's
            // input can accept another request.
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            
            // The Lollipop callback takes priority and parses the Intent itself; the Uri computed
            // above is only used by the legacy callback.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Clearing the callback lets the next legacy file request be stored.
                uploadMessage = null;
            }
        } else if (requestCode == JSInterface.INTENT_TO_CIRCLE_DETAIL_REQEUEST_CODE) {
            new NPFragmentActivity.ActivityLauncher(this, CircleRecommend.class).startActivityForResult(RESULT_OK);
        } else if(requestCode == CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE && data != null) {
            boolean isCreateTopic = data.getBooleanExtra("is_create_topic", false);
            if(isCreateTopic) {//新建话题需手动调至详情
                Circle circle = (Circle)data.getSerializableExtra("circle");
                // Opening the circle page with 999 makes its return route to the CircleRecommend
                // branch above.
                startCircleDetailPage(this, circle, 999L);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadMessageAboveL == null)
            return;

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multi-select pickers return items in ClipData; for example two chosen images
                // with no data string give a two-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string, when present, replaces any ClipData array with a single Uri, so a
                // picker filling both yields one entry.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared after answering so the next onShowFileChooser request is stored.
        uploadMessageAboveL = null;
    }

    /**
     * Called from JSInterface.execute; for type 1 it first registers a share-success listener,
     * then shows the header share button that shares the page's title, content, URL and logo.
     */
    private void enableShare(final WebViewShareCxt shareCxt) {
        //客户端分享到人人后，同步到服务器
        if(shareCxt.getType() == 1) {
            UMShare.setShareSuccessListener(new UMShare.ShareSuccessListener() {
                @Override
                public void onSuccess() {//分享人人网同步数据数据
                    // After a successful share the parameter id is posted to the server, and only
                    // a failure shows the server's message.
                    ShareRenrenPostMessage msg = new ShareRenrenPostMessage(shareCxt.getParameterId());
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<ShareRenrenPostMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode errorCode, String toastMessage, ShareRenrenPostMessage message) {
                            if (!success) WebView.this.toast(toastMessage);
                        }
                    });
                }
            });
        }
        // JavascriptInterface methods run off the main thread, so the header views are changed
        // through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView.this.viewHolder.getHeader().getRightIcon().setBackgroundResource(R.drawable.share_icon);
                WebView.this.viewHolder.getHeader().getRightIcon().setVisibility(View.VISIBLE);
                WebView.this.viewHolder.getHeader().getRightArea().setVisibility(View.VISIBLE);

                WebView.this.viewHolder.getHeader().getRightArea().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UMShare.shareWebView(WebView.this, shareCxt.getTitle(),
                                shareCxt.getContent(), shareCxt.getShareUrl(), shareCxt.getLogo());
                    }
                });
            }
        });
    }


    /**
     * Opens topic creation with the circle, its id and the bundle CommonDataHelper builds; the
     * circle and its admin are dereferenced, so both must be non-null, and the result returns
     * under REQUEST_CODE_FOR_CREATE_CIRCLE.
     */
    private void toCreateTopicPage(JumpToCreateCircleCxt createCircleCxt) {
        Circle circle = createCircleCxt.getCircle();
        Intent intent2 = new Intent(this, CreateCircleTopic.class);

        intent2.putExtra("circle", circle);
        intent2.putExtra("circleId", circle.getCircleId());
        intent2.putExtras(CommonDataHelper.createBundleForStartCircleDetailActivity(circle.getCircleId(),
                circle.getName(),
                circle.getNotice(),
                circle.getDesc(),
                circle.getMemberCount(),
                circle.getAdmin().getUsername(),
                circle.getAdmin().getContactInfo(),
                circle.getAdmin().getAvatarFile(),
                circle.isIsAdmin(),
                circle.isJoined()));

        startActivityForResult(intent2, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE);
    }

    /**
     * Shows a payment dialog with the class price; the type it reports picks the payment method,
     * and types other than 0 and 1 do nothing.
     */
    private void payULabClass(JumpToPayULabClassCxt payULabClassCxt) {
        // Made final so the dialog and request callbacks can capture the class id.
        final long classId = payULabClassCxt.getClassId();
        String uLabTypeDesc = payULabClassCxt.getClassTypeDesc();
        PaymentBottomDialog payDialog = PaymentBottomDialog.newInstance(payULabClassCxt.getPrice(),"ULab类型", uLabTypeDesc);
        payDialog.setPayTypeListener(new PaymentBottomDialog.IPayTypeListener() {
            @Override
            public void paymentType(int type) {
                //点击的微信支付时，调微信支付
                if (type == 0) {
                    // Type 0: the server creates the join order, and on success its pay info is
                    // passed to WeChatPay.weChatPayReq; the final outcome arrives later as a
                    // WXPayResultEvent in onEventMainThread.
                    JoinClassMessage msg = new JoinClassMessage(classId, PaymentMethod.PaymentMethodWX);
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<JoinClassMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode errorCode, String toastMessage, JoinClassMessage message) {
                            if (success) {
                                toast("正在跳转到支付页面...");
                                WeChatPay.weChatPayReq(WebView.this, message.getPayInfo());
                            } else {
                                toast(toastMessage);
                            }
                        }
                    });
                }
                //点击的钱包时，直接用钱包支付
                else if (type == 1) {
                    // Type 1: wallet payment completes inside the server request, so success is
                    // reported at once.
                    JoinClassMessage msg = new JoinClassMessage(classId, PaymentMethod.PaymentMethodWALLET);
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<JoinClassMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode errorCode, String toastMessage, JoinClassMessage message) {
                            if (success) {
                                toast("支付成功！");
                                // The same page callback as the event-driven success path, so the
                                // page handles both payment routes alike.
                                webView.loadUrl("javascript:JoinClass.wxPayCallback()");
                            } else {
                                toast(toastMessage);
                            }
                        }
                    });
                }
            }
        });
        payDialog.show(getSupportFragmentManager(), "pay_dialog");
    }

    /**
     * Maps the share type to a share dialog or a single-platform share; enum values not listed in
     * the switch do nothing.
     */
    private void doUMShare(JumpToShareCxt shareCxt) {
        ShareType shareType = shareCxt.getShareType();
        ShareInfo shareInfo = shareCxt.getShareInfo();
        switch (shareType) {
            case ShareTypeAll:
                UMShareManager.showShareDialog(
                        WebView.this, UMShareManager.getInstance().getCommonShareItemTypeList(),
                        shareInfo,
                        0L, null, null, sp,
                        null
                );
                break;
            case ShareTypeWxApp:
                UMShare.shareTopicToCustomPlatform(new WeiXinShareContent()
                        , SHARE_MEDIA.WEIXIN, WebView.this, shareInfo);
                break;
            case ShareTypeWxTimeline:
                UMShare.shareTopicToCustomPlatform(new CircleShareContent()
                        , SHARE_MEDIA.WEIXIN_CIRCLE, WebView.this, shareInfo);
                break;
        }
    }

    /**
     * Shows a toast, loads the image asynchronously, and on completion saves the bitmap under the
     * given path; cancel and failure each show their own toast instead.
     */
    private void saveImageToGallery(String imageUrl, final String path) {
        toast("正在保存图片...");
        ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                ImageUtils.saveImageToGallery(WebView.this.getApplicationContext(), loadedImage, path);
                WebView.this.toast("保存成功");
            }
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                WebView.this.toast("取消保存");
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                WebView.this.toast("保存失败");
            }
        });
    }

    /**
     * Bridge object exposed to page script; its calls arrive on the WebView's JavaScript thread
     * rather than the main thread.
     */
    @SuppressWarnings("unused")
    private class JSInterface {
        /**
         * Shared with startCircleDetailPage's 999L so onActivityResult can recognise the return
         * from that circle page.
         */
        public static final int INTENT_TO_CIRCLE_DETAIL_REQEUEST_CODE  = 999;

        private JSInterface() {

        }

        @JavascriptInterface
        public String execute(String adapterJson) {
            try {
                JSONObject jsonObject = new JSONObject(adapterJson);
                JavascriptExecuteAdapter adapter = new JavascriptExecuteAdapter(jsonObject);
                switch (adapter.getAction()) {
                    case ActionToToast://吐司
                        toast(adapter.getToastCxt().getMsg());
                        break;
                    case ActionToWebView:
                        // Opens a child WebView for result under code 1; if the context asks to
                        // close, this screen finishes right after starting it.
                        actionStart(WebView.this, adapter.getCreateWebViewCxt().getTitle(),
                                adapter.getCreateWebViewCxt().getUrl(), REQUEST_CODE_TO_WEB_VIEW);
                        if (adapter.getCreateWebViewCxt().getIsClose()) {
                            WebView.this.finish();
                        }
                        break;
                    case ActionToCloseWebView:
                        // Returns RESULT_OK with this screen's own Intent so a parent WebView
                        // reloads through the REQUEST_CODE_TO_WEB_VIEW branch.
                        setResult(RESULT_OK, getIntent());
                        finish();//关闭
                        break;
                    case ActionToCreateTopic://创建话题
                        MobclickAgent.onEvent(getApplicationContext(), "discovery_campus_consult");
                        toCreateTopicPage(adapter.getJumpToCreateCircleCxt());
                        break;
                    case ActionToCircle://圈子详情页面
                        Circle circle = adapter.getJumpToCircleDetailCxt().getCircle();
                        startCircleDetailPage(WebView.this, circle, null);
                        break;
                    case ActionToShareWebview://进行分享
                        enableShare(adapter.getWebViewShareCxt());
                        // Storing the share URL changes back-key behaviour: on that page the back
                        // key closes the screen.
                        shareUrl = adapter.getWebViewShareCxt().getShareUrl();
                        break;
                    case ActionToTopicDetail://话题详情页面
                        CirclePostDetail.actionStart(WebView.this, adapter.getJumpToCircleTopicDetailCxt().getTopicId(), null);
                        break;
                    case ActionToULabClass://ULab 详情页面
                        Main.showULabPageByClassId(WebView.this, adapter.getUlabClassCxt().getClassId());
                        break;
                    case ActionToPayULab:
                        MobclickAgent.onEvent(WebView.this, "webview_purchase_ulab");
                        payULabClass(adapter.getPayULabClassCxt());
                        break;
                    case ActionToShare:
                        doUMShare(adapter.getShareCxt());
                        break;
                    case ActionToSaveImage:
                        // The image URL comes from the page while the path argument is fixed here.
                        saveImageToGallery(adapter.getSaveImageCxt().getImageUrl(), "dajiao");
                        break;
                    case ActionToClubIndex:
                        ClubHomePage.actionStart(WebView.this,adapter.getJumpToClubIndex().getClubId(),null);
                        break;
                    case ActionToCompleteExam:
                        // Only records RESULT_OK; the screen stays open and the result reaches the
                        // caller when it finishes.
                        setResult(RESULT_OK,getIntent());
                        break;
                    default://未处理
                        // Unknown actions show the unsupported-message string instead of failing
                        // silently.
                        toast(getString(R.string.unsupported_msg));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * Logs two analytics events and opens CircleDetail with the circle's name, id and detail
     * bundle; a null requestCode starts it without a result, otherwise the Long is narrowed, so
     * 999L becomes request code 999.
     */
    public static void startCircleDetailPage(Activity activity, Circle circle, Long requestCode) {
        MobclickAgent.onEvent(activity, "discovery_campus_join_discuss");
        MobclickAgent.onEvent(activity, "circle_detail_page");

        Intent intent = new Intent(activity, CircleDetail.class);
        intent.putExtra("title", circle.getName());
        intent.putExtra("circleId", circle.getCircleId());
        intent.putExtras(CommonDataHelper.createBundleForStartCircleDetailActivity(circle.getCircleId(),
                circle.getName(),
               circle.getNotice(),
                circle.getDesc(),
                circle.getMemberCount(),
                circle.getAdmin().getUsername(),
                circle.getAdmin().getContactInfo(),
                circle.getAdmin().getAvatarFile(),
                circle.isIsAdmin(),
               circle.isJoined()));

        if (requestCode == null) activity.startActivity(intent);
        else activity.startActivityForResult(intent, requestCode.intValue());
    }


    /**
     * 微信支付回调
     */
    public void onEventMainThread(WXPayResultEvent resultEvent) {
        // EventBus calls this on the main thread because of the method name; SUCCESS notifies the
        // page through the same callback as wallet payment, CANCEL shows a cancel toast, and any
        // other value counts as failure.
        switch (resultEvent) {
            case SUCCESS:
                toast("支付成功");
                webView.loadUrl("javascript:JoinClass.wxPayCallback()");
                break;
            case CANCEL:
                toast("您已放弃支付");
                break;
            default:
                toast("支付失败");
                break;
        }

    }
    /**
     * Below API 21 the synchronous removeAllCookie is used; from 21 removeAllCookies runs
     * asynchronously and the null callback means completion is not awaited.
     */
    private void clearCookie() {

        CookieManager cookieManager = CookieManager.getInstance();

        if ( Build.VERSION.SDK_INT < 21) {

            cookieManager.removeAllCookie();

        } else {

            cookieManager.removeAllCookies(null) ;

        }

    }

}
