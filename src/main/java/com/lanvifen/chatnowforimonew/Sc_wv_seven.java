/*
 * Opens a store details page in a WebView with a banner ad, and routes the links followed from it.
 * onCreate requests the ad, then configures the WebView and attaches the inner client before
 * loading the page, so all later navigation passes through it. The client keeps web links in this
 * view or sends marked ones to another app, and it shows a progress dialog while each page loads.
 * prDialog is shared by the client and onDestroy.
 */
package com.lanvifen.chatnowforimonew;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Sc_wv_seven extends AppCompatActivity {
    private AdView adView;
    /**
     * Holds the current load's dialog; it is null until the first page begins and is swapped on
     * each start.
     */
    ProgressDialog prDialog;
    private WebView webView;

    private class myWebClientView extends WebViewClient {
        /**
         * Only web and file links are handled here and return true. Null URLs and other schemes
         * return false, leaving them to the WebView itself.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:///"))) {
                String lastSegment = url.substring(url.lastIndexOf("/") + 1);
                // Links ending in "/blank" are opened outside the app, without that suffix
                if (lastSegment.equals("blank")) {
                    try {
                        String trimmedUrl = url.substring(0, url.lastIndexOf("/"));
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(trimmedUrl));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    // Loads the link in this view so that it stays in the app and in the back
                    // history.
                    webView.loadUrl(url);
                }
                return true;
            } else {
                return false;
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Dismisses any older dialog so that only one shows even when loads start one after
            // another.
            if (prDialog != null) {
                prDialog.dismiss();
            }
            prDialog = new ProgressDialog(Sc_wv_seven.this);
            prDialog.setMessage("Loading ...");
            prDialog.show();
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The dismissed dialog keeps its reference until the next start replaces it.
            if (prDialog != null) {
                prDialog.dismiss();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wv_seven);
        adView = findViewById(R.id.adView7);
        adView.setAdListener(new AdListener() {
            public void onAdClosed() {
                Log.d("Admob BANNER", "Status: Banner onAdClosed");
                super.onAdClosed();
            }

            public void onAdFailedToLoad(int errorCode) {
                Log.d("Admob BANNER", "Status: Banner onAdFailedToLoad " + errorCode);
                super.onAdFailedToLoad(errorCode);
            }

            public void onAdOpened() {
                Log.d("Admob BANNER", "Status: Banner onAdOpened");
                super.onAdOpened();
            }

            public void onAdLeftApplication() {
                Log.d("Admob BANNER", "Status: Banner onAdLeftApplication");
                super.onAdLeftApplication();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        webView = findViewById(R.id.webView7);
        webView.setWebViewClient(new myWebClientView());
        webView.setClickable(false);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Uses the cached copy if there is one and the network only if there is not.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl("https://play.google.com/store/apps/details?id=com.lanvifen.chatnowforimonew");
    }

    /**
     * The dialog is dismissed before super.onDestroy so that it does not stay attached to the
     * ending activity.
     */
    protected void onDestroy() {
        if (prDialog != null) {
            prDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A back press goes back one page while history exists and finishes the activity once it is
     * empty. Other input reaches the default handler.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
