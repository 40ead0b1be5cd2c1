/*
 * Holds one WebView and its page-level callbacks for a subclass. setWebview must run before
 * loadWebView, because the field it stores is otherwise null. setWebview turns on JavaScript,
 * keeps every link inside the same view, and connects page start and finish to the loading dialog.
 * It also sends each page title to onReceivedTitle.
 */
package com.ralvilia.app.ui;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base of the screens that show one web page under the common header. The subclass hands over its
 * WebView with setWebview and opens the page with loadWebView; links open in the same view, the
 * loading dialog shows while a page loads when setHasProgress(true) was called, and each page
 * title the view reports is passed to onReceivedTitle.
 */
public class BaseWebActivity extends BaseActivity {

    private WebView webView;
    private boolean hasProgress = false;

    protected void setHasProgress(boolean hasProgress) {
        this.hasProgress = hasProgress;
    }

    protected void setWebview(WebView webView) {
        this.webView = webView;
        // JavaScript is enabled for every page this view loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The URL is loaded here and true is returned, so navigation stays in this view
                // instead of being handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // hasProgress is read at each page event, so setHasProgress takes effect whether
                // it is called before or after setWebview.
                if (hasProgress) {
                    startProgressDialog(null);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (hasProgress) {
                    stopProgressDialog();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title is forwarded to the activity's overridable hook, so subclasses need no
                // WebChromeClient of their own.
                BaseWebActivity.this.onReceivedTitle(title);
            }
        });
    }

    protected void loadWebView(String url) {
        webView.loadUrl(url);
    }

    /**
     * Called with each page title; the header keeps its text unless a subclass shows it.
     */
    protected void onReceivedTitle(String title) {
    }
}
