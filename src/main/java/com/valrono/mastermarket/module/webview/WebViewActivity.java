/*
 * Loads the url handed over in the intent into a WebView. A progress bar follows the loading and
 * the title bar shows the page's title. showWeb packs the url, init sets up the clients and starts
 * the load, and onBackPressed and onDestroy handle the WebView's history and its teardown.
 */
package com.valrono.mastermarket.module.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;

/**
 * Shows one web page (agreements, help pages, banner links) under a title bar with a back button.
 * The title is the page's own; links open inside the same view, and the back key walks back
 * through them before closing the screen.
 */
public class WebViewActivity extends BaseMVPActivity<WebViewPresenter> implements IWebView {

    /**
     * The key that showWeb writes and init reads; the two must match.
     */
    private static final String EXTRA_URL = "url";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.web_view)
    WebView webView;

    public static void showWeb(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.webview_activity_layout;
    }

    @Override
    protected WebViewPresenter getPresenter() {
        return new WebViewPresenter(this, this);
    }

    @Override
    public void init() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a client set, the WebView would pass clicked links to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100. The bar hides at 100, and later pages do not show
                // it again, because only init calls showLoading.
                if (newProgress >= 100) {
                    dismissLoading();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Each loaded page replaces the title, so the title follows navigation inside the
                // view.
                title.setText(pageTitle);
            }
        });
        showLoading();
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.back)
    void onBackClicked(View v) {
        // The title bar's back button closes the screen at once, unlike the back key, which first
        // walks back through the page history.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
