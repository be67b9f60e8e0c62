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

public class Sc_wv_one extends AppCompatActivity {
    private AdView adBanns;
    ProgressDialog prDialog;
    private WebView towebView;

    private class myWebClientView extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:///"))) {
                String xurl = url.substring(url.lastIndexOf("/") + 1);
                // Links ending in "/blank" are opened outside the app, without that suffix
                if (xurl.equals("blank")) {
                    try {
                        String tUrl = url.substring(0, url.lastIndexOf("/"));
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tUrl));
                        Sc_wv_one.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    Sc_wv_one.this.towebView.loadUrl(url);
                }
                return true;
            } else {
                return false;
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (prDialog != null) {
                prDialog.dismiss();
            }
            prDialog = new ProgressDialog(Sc_wv_one.this);
            prDialog.setMessage("Loading ...");
            prDialog.show();
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (prDialog != null) {
                prDialog.dismiss();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wv_one);
        adBanns = (AdView) findViewById(R.id.adView);
        adBanns.setAdListener(new AdListener() {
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
        adBanns.loadAd(new AdRequest.Builder().build());
        towebView = (WebView) findViewById(R.id.webView);
        towebView.setWebViewClient(new myWebClientView());
        towebView.setClickable(false);
        towebView.setHorizontalScrollBarEnabled(true);
        towebView.setVerticalScrollBarEnabled(true);
        towebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        towebView.getSettings().setSupportZoom(true);
        towebView.getSettings().setBuiltInZoomControls(true);
        towebView.getSettings().setJavaScriptEnabled(true);
        towebView.getSettings().setCacheMode(1);
        towebView.loadUrl("https://apk.webhost.example/chatnowforimonew/asp_1/index.html");
    }

    protected void onDestroy() {
        if (prDialog != null) {
            prDialog.dismiss();
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == 0) {
            switch (keyCode) {
                case 4:
                    if (towebView.canGoBack()) {
                        towebView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
