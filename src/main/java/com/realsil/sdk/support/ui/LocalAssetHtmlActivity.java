/*
 * Shows a local HTML page in a WebView under a toolbar; the page URL, a starting title and whether
 * page titles replace it arrive as intent extras. Links open inside the same WebView, and both the
 * toolbar arrow and the back key step back through its history before leaving the activity. The
 * WebView's history is saved with the instance state and restored on recreation instead of
 * reloading the page.
 */
package com.realsil.sdk.support.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.realsil.sdk.support.R;
import com.realsil.sdk.support.base.BaseActivity;
import com.realsil.sdk.support.utilities.LocaleManager;

public final class LocalAssetHtmlActivity extends BaseActivity {
    /**
     * Built once when the class initializes, so it reflects the asset language in effect then;
     * later language changes do not alter it.
     */
    public static final String ASSET_BASE_URL = "file:///android_asset/html-" + LocaleManager.getTranslatedAssetLanguage() + "/";
    public static final String EXTRA_KEY_ASSET_URL = "url";
    public static final String EXTRA_KEY_DEFAULT_TITLE = "default_title";
    public static final String EXTRA_KEY_REFRESH_TITLE_ENABLED = "refresh_title_enabled";

    public WebView webView;
    public Toolbar toolbar;

    public String assetUrl = "index.html";
    public String defaultTitle = "";

    public boolean refreshTitleEnabled = false;
    public boolean pendingBack = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rtk_activity_asset_html);

        Intent intent = getIntent();
        if (intent != null) {
            assetUrl = intent.getStringExtra(EXTRA_KEY_ASSET_URL);
            defaultTitle = intent.getStringExtra(EXTRA_KEY_DEFAULT_TITLE);
            refreshTitleEnabled = intent.getBooleanExtra(EXTRA_KEY_REFRESH_TITLE_ENABLED, false);
        }
        // A missing or empty title falls back to the loading string, which stays until a page
        // title arrives and title refresh is enabled.
        if (TextUtils.isEmpty(defaultTitle))
            defaultTitle = getString(R.string.rtk_title_loading);

        // enable toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(defaultTitle);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Goes back in web history first; only with no history left does it act like the back
        // button.
        toolbar.setNavigationOnClickListener(view -> {
            if (webView.canGoBack()) {
                pendingBack = false;
                webView.goBack();
            } else
                onBackPressed();
        });

        webView = findViewById(R.id.webView);
        // Loading the URL in this view and returning true keeps every link inside this WebView.
        // Both overloads are needed: older platforms call the String version, newer ones the
        // request version.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String value) {
                super.onReceivedTitle(view, value);
                // Page titles replace the toolbar title only when enabled; an empty page title
                // shows the help string.
                if (refreshTitleEnabled) {
                    if (!TextUtils.isEmpty(value))
                        toolbar.setTitle(value);
                    else
                        toolbar.setTitle(R.string.rtk_title_help);
                }
            }
        });

        // A fresh start loads the URL; after recreation restoreState brings back the history saved
        // in onSaveInstanceState, so the same page reappears.
        if (savedInstanceState == null)
            webView.loadUrl(assetUrl);
        else {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources once the activity goes away.
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while history remains, matching the toolbar arrow.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }
}
