/*
 * An activity that shows a page in an embedded WebView. onCreate reads the url, title and optional
 * pageAgentKey from the intent, sets the header title and a header style that depends on the
 * client type, and finishes on back-area clicks. onResume starts analytics page tracking when a
 * key was given, keeps link navigation inside the view with JavaScript enabled, and loads the url
 * only if nothing is loaded yet. onPause ends the tracking.
 */
package com.ralvilia.common;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.common.WebViewViewHolder;
import com.obnotro.npruntime.android.NPActivity;
import com.obnotro.npruntime.android.NPApplication;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.ui.square.TopicSummaryCommon;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

public class WebView extends NPActivity {
    private WebViewViewHolder viewHolder;

    private String url;
    private String title;
    private android.webkit.WebView webView;
    private String pageAgentKey = null;

    @Override
    protected void onCreate(Bundle savedStatus) {
        super.onCreate(savedStatus);
        setContentView(R.layout.layout_common_web_view);
        viewHolder = new WebViewViewHolder(this, findViewById(R.id.root_view));
        webView = (android.webkit.WebView) viewHolder.getWebView();
        // The url and title are null when the extras are absent.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if(getIntent().hasExtra("pageAgentKey")){
            pageAgentKey = getIntent().getStringExtra("pageAgentKey");
        }

        viewHolder.getHeader().getTitle().setText(title);

        // The student client keeps the default header with a black back icon; other clients get a
        // theme-colored header, a white icon and a tinted system bar.
        if(NPApplication.getInstance().getClientType() == NPApplication.ClientType.STUDENT){
            //学生端
            viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_black);
        }else{
            viewHolder.getHeader().getRootView().setBackgroundColor(getResources().getColor(R.color.np_theme_color));
            viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_white);
            setSystemBarColor(TopicSummaryCommon.getColor());
        }
        viewHolder.getSubscription().add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        }));


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Page start and end are both reported only when a key was passed, so they stay paired
        // across each resume and pause.
        if(pageAgentKey != null){
            MobclickAgent.onPageStart(pageAgentKey);
        }
        // This runs on every resume, but the original url is loaded only when nothing has been loaded yet.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation inside
                // the activity instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        if(webView.getUrl() == null){
            webView.loadUrl(url);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();

        if(pageAgentKey != null){
            MobclickAgent.onPageEnd(pageAgentKey);
        }
    }
}
