/*
 * Shows an evaluation questionnaire, or its result page, in a WebView and lets the user share
 * either one. onCreate reads the Evaluation and an is_result flag from the intent, sets the
 * header, then configures the WebView and loads the start URL. The WebViewClient opens a progress
 * dialog when each page starts. The WebChromeClient closes it at 100 percent and checks whether
 * the URL still contains the questionnaire URL, which switches the header and share bar between
 * questionnaire and result mode. The header back button and the back key both go through one
 * handler, which asks for confirmation only on the questionnaire page.
 */
package com.ralvilia.app.ui.mine.evaluations;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.FinishResumeDialog;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.share.UMShare;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.generatedAPI.API.evaluation.GetResultShareContentMessage;
import com.ralvilia.generatedAPI.API.model.Evaluation;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class EvaluationDetail extends BaseActivity {

    /**
     * Maps an evaluation id to its share logo; for example id 3 gives share_logo_ap, while an id
     * missing from the map, such as 7, falls back to app_share_icon in activeShareButton.
     */
    private static final Map<Integer, Integer> SHARE_LOGO_MAP = new HashMap() {{
        put(1, R.drawable.share_logo_wvi);
        put(2, R.drawable.share_logo_character);
        put(3, R.drawable.share_logo_ap);
        put(4, R.drawable.share_logo_sds);
    }};

    /**
     * Static, so its value is shared by every instance and is replaced on each onCreate.
     */
    private static Evaluation evaluation = null;

    @InjectView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    @InjectView(R.id.evaluation_share_btn)
    Button evaluationShareBtn;

    @InjectView(R.id.result_share_btn)
    Button resultShareBtn;

    @InjectView(R.id.evaluation_web_view)
    WebView webView;
    private boolean isResult = false;
    /**
     * Set after a successful result-content request, so later taps on the result share button
     * reuse the stored content instead of posting again.
     */
    private boolean isGetNewResult = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_evaluation_detail);
        ButterKnife.inject(this);
        // The evaluation must be set before initTitle and createWebViewSettings, because both read
        // it.
        evaluation = (Evaluation) getIntent().getSerializableExtra("evaluation_detail");
        isResult = getIntent().getBooleanExtra("is_result", false);
        initTitle();
        createWebViewSettings();
    }

    private void initTitle() {
        initBaseHeader(1, 0);
        String title = evaluation.getEvaluationTitle();
        // When the screen opens on the result, the result suffix is appended to the title from the
        // start; otherwise onProgressChanged adds it once the result page loads.
        if (isResult) {
            title += "结果";
        }
        setHeaderTxt(null, title, null);
        setHeaderListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBackHandler();
            }
        }, null);
    }

    /**
     * The current URL still containing the questionnaire URL means the user is mid-questionnaire,
     * so leaving needs confirmation; any other page closes at once.
     */
    private void goBackHandler() {
        if (webView.getUrl().contains(evaluation.getEvaluationUrl())) {
            showGoBackDialog();
        } else {
            goBack();
        }
    }

    private void showGoBackDialog() {
        FinishResumeDialog dialog = new FinishResumeDialog(this, R.drawable.resume_dialog_img, R.string.txt_evaluation_go_back_tips, R.string.btn_txt_result_ok);
        dialog.setCancelClickListener(new FinishResumeDialog.OnSweetClickListener() {

            @Override
            public void onClick(FinishResumeDialog sDialog) {
                sDialog.cancel();
            }
        }).setConfirmClickListener(new FinishResumeDialog.OnSweetClickListener() {

            @Override
            public void onClick(FinishResumeDialog sDialog) {
                // Confirming closes the screen with the same exit transition as a direct back.
                goBack();
            }
        }).show();
    }

    private void goBack() {
        // The transition is applied right after finish so that it is used for this activity's
        // exit.
        finish();
        UIHelper.myTransitionShow(EvaluationDetail.this, 2);
    }

    private void createWebViewSettings() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            // Every link loads inside this WebView, and returning true keeps the system from
            // handing the URL to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Every load error produces the same network-disconnected toast, whatever the
                // error code.
                toast("网络已断开,请重新尝试连接网络...");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The dialog opened here is closed only by onProgressChanged when progress reaches
                // 100.
                startProgressDialog(null);
                super.onPageStarted(view, url, favicon);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress also reports values below 100, which are ignored here, so the header
                // and share bar change only once the page has finished loading.
                if (newProgress == 100) {
                    stopProgressDialog();
                    // Leaving the questionnaire page means the result page is shown
                    if (!view.getUrl().contains(evaluation.getEvaluationUrl())) {
                        // activeShareButton runs on every completed result-page load and replaces
                        // the listeners it set before.
                        setHeaderTxt(null, evaluation.getEvaluationTitle() + "结果", null);
                        activeShareButton();
                    } else {
                        setHeaderTxt(null, evaluation.getEvaluationTitle(), null);
                        // The questionnaire page hides the share bar, including after navigating
                        // back from a result page.
                        bottomLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        webView.loadUrl(hanlderUrl());
    }

    /**
     * Builds the start URL; for example, with c_uid "42" the questionnaire URL gets "&user_id=42"
     * appended. When isResult is set, the result URL is returned instead, though c_uid is still
     * read and parsed first.
     */
    private String hanlderUrl() {
        int user_id = Integer.valueOf(sp.getSp().getString("c_uid", ""));
        String url = evaluation.getEvaluationUrl() + "&user_id=" + user_id;
        if (isResult) {
            url = evaluation.getEvaluationResultUrl();
        }
        return url;
    }

    private void activeShareButton() {
        bottomLayout.setVisibility(View.VISIBLE);
        int evaluationIntId = evaluation.getEvaluationId().intValue();
        // The lookup result is captured as final so both click listeners below use the same logo.
        final int shareLogoResId = SHARE_LOGO_MAP.containsKey(evaluationIntId) ? SHARE_LOGO_MAP.get(evaluationIntId) : R.drawable.app_share_icon;
        evaluationShareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(EvaluationDetail.this, "evaluation_share");
                // The evaluation share sends the questionnaire URL with its share content,
                // whatever page is showing.
                UMShare.shareEvaluation(EvaluationDetail.this, evaluation.getEvaluationTitle(),
                        evaluation.getShareContent(),
                        evaluation.getEvaluationUrl(),
                        shareLogoResId);
            }
        });
        resultShareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(EvaluationDetail.this, "evaluation_result_share");
                // On a screen opened as a result, or once content has been fetched, the share uses
                // the evaluation's stored result content directly.
                if (isResult || isGetNewResult) {
                    UMShare.shareEvaluation(EvaluationDetail.this, evaluation.getEvaluationTitle(),
                            evaluation.getResultShareContent(),
                            evaluation.getResultUrlForShare(),
                            shareLogoResId);
                } else {
                    // Otherwise the result share content is requested from the server first, and
                    // sharing happens only in the callback.
                    GetResultShareContentMessage msg = new GetResultShareContentMessage(evaluation.getEvaluationId());
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetResultShareContentMessage>() {

                        @Override
                        public void receiveResult(Boolean isSuccess, ErrorCode errorCode, String errorMsg,
                                                  GetResultShareContentMessage result) {
                            if (isSuccess) {
                                // The fetched content is stored on the evaluation so the next tap
                                // takes the direct branch above.
                                evaluation.setResultShareContent(result.getResultShareContent());
                                isGetNewResult = true;
                                UMShare.shareEvaluation(EvaluationDetail.this, evaluation.getEvaluationTitle(),
                                        result.getResultShareContent(),
                                        evaluation.getResultUrlForShare(),
                                        shareLogoResId);
                            } else {
                                // A failed request shows the server's error message and shares
                                // nothing.
                                toast(errorMsg);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is consumed and routed through the same handler as the header button; all
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackHandler();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls are paired across onResume and onPause for the
        // mine_evaluation_detail page.
        MobclickAgent.onPageStart("mine_evaluation_detail");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("mine_evaluation_detail");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMSocialService umSocialService = UMServiceFactory.getUMSocialService("com.umeng.share");
        // The social share service's single sign-on handler for this request code receives the
        // authorization result, and request codes with no handler are ignored.
        UMSsoHandler ssoHandler = umSocialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
