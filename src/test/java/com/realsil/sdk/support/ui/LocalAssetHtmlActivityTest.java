/*
 * Launches LocalAssetHtmlActivity on a bundled help page and checks the loaded URL, the toolbar
 * title and link handling through Robolectric's WebView shadow, reading the activity's webView and
 * toolbar fields directly from the same package.
 */
package com.realsil.sdk.support.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;

/** The bundled help page loads in the web view, links open in place, the page title shows. */
@RunWith(RobolectricTestRunner.class)
public class LocalAssetHtmlActivityTest {

    @Test
    public void loadsTheAssetPageAndKeepsLinksInPlace() throws Exception {
        String url = LocalAssetHtmlActivity.ASSET_BASE_URL + "index.html";
        // Stripping the android_asset URL prefix gives the path AssetManager expects; a first byte
        // above 0 shows the page exists and is not empty before the activity starts.
        try (InputStream page = RuntimeEnvironment.getApplication().getAssets()
                .open(url.substring("file:///android_asset/".length()))) {
            assertTrue(page.read() > 0);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalAssetHtmlActivity.class)
                .putExtra(LocalAssetHtmlActivity.EXTRA_KEY_ASSET_URL, url)
                .putExtra(LocalAssetHtmlActivity.EXTRA_KEY_REFRESH_TITLE_ENABLED, true);
        ActivityController<LocalAssetHtmlActivity> controller = Robolectric.buildActivity(LocalAssetHtmlActivity.class, intent);
        LocalAssetHtmlActivity activity = controller.setup().get();
        WebView webView = activity.webView;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        Toolbar toolbar = activity.toolbar;
        // With title refresh enabled, the toolbar shows the loading text until the chrome client
        // reports the page title.
        assertEquals(activity.getString(com.realsil.sdk.support.R.string.rtk_title_loading), toolbar.getTitle().toString());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Help");
        assertEquals("Help", toolbar.getTitle().toString());

        String next = LocalAssetHtmlActivity.ASSET_BASE_URL + "faq.html";
        // Calling the client's override hook directly must load the link into the same web view.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, next);
        assertEquals(next, shadowOf(webView).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }
}
