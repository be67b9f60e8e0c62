/*
 * Runs one set of tests against each of five screen activities, one run per row returned by
 * screens(). The runner passes each row to the constructor, and openScreen builds a fresh activity
 * before every test. The tests call the WebViewClient that the screen installed, and the screen's
 * onKeyDown, directly. They then read the outcome from Robolectric shadows: the last loaded URL,
 * the next started activity, the latest dialog and the log. The banner test depends on the stub
 * AdView, which fails every load.
 */
package com.lanvifen.chatnowforimonew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The five screens, each started as the app starts it, with its own layout, page and ids. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {
    /**
     * This host ends in '/', and the rows for screens four to six append a path that starts with
     * '/'. Their expected URLs therefore contain '//' right after the host, and the assertions
     * compare the strings exactly.
     */
    private static final String HOST = "https://apk.webhost.example/chatnowforimonew/";
    private static final String OUTSIDE_LINK = "https://outside.example/page/blank";

    /**
     * The name "{0}" labels each run with the screen class from the first column.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Each row gives the activity class, the ad view id, the web view id and the URL the
        // screen must load first, in the constructor's order.
        return Arrays.asList(new Object[][] {
            {Sc_wv_one.class, R.id.adView, R.id.webView, HOST + "asp_1/index.html"},
            {Sc_wv_four.class, R.id.adView4, R.id.webView4, HOST + "/asp_4/index.html"},
            {Sc_wv_five.class, R.id.adView5, R.id.webView5, HOST + "/asp_5/index.html"},
            {Sc_wv_six.class, R.id.adView6, R.id.webView6, HOST + "/asp_6/index.html"},
            {Sc_wv_seven.class, R.id.adView7, R.id.webView7,
                "https://play.google.com/store/apps/details?id=com.lanvifen.chatnowforimonew"},
        });
    }

    private final Class<? extends Activity> screenClass;
    private final int adViewId;
    private final int webViewId;
    private final String page;
    /**
     * The screen, webView and client fields are replaced by openScreen before every test, so no
     * state carries over between tests.
     */
    private Activity screen;
    private WebView webView;
    private WebViewClient client;

    public ScreensTest(Class<? extends Activity> screenClass, int adViewId, int webViewId, String page) {
        this.screenClass = screenClass;
        this.adViewId = adViewId;
        this.webViewId = webViewId;
        this.page = page;
    }

    @Before
    public void openScreen() {
        // setup() drives the activity through create, start and resume, so its first loadUrl and
        // loadAd have already run when a test begins.
        screen = Robolectric.buildActivity(screenClass).setup().get();
        webView = screen.findViewById(webViewId);
        // This is the client the screen passed to setWebViewClient; calling its methods stands in
        // for events that a real WebView would send.
        client = shadowOf(webView).getWebViewClient();
    }

    @Test
    public void opensItsPageWithTheGivenSettings() {
        assertTrue(screen.findViewById(adViewId) instanceof AdView);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getBuiltInZoomControls());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.getCacheMode());
        Intent launch = screen.getPackageManager().getLaunchIntentForPackage(screen.getPackageName());
        // Every row expects Sc_wv_one as the launcher, so this check gives the same result on all
        // five screens.
        assertEquals(Sc_wv_one.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void webLinksOpenInTheSameScreen() {
        for (String url : new String[] {"http://a.example/x", "https://a.example/y", "file:///android_asset/z.html"}) {
            // For http, https and file URLs the screen returns true and loads the URL itself, so
            // the last loaded URL follows each one and no activity is started.
            assertTrue(client.shouldOverrideUrlLoading(webView, url));
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void blankLinksOpenOutsideWithoutTheSuffix() {
        assertTrue(client.shouldOverrideUrlLoading(webView, OUTSIDE_LINK));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://outside.example/page", started.getDataString());
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void blankLinksWithNoAppToViewThemLeaveTheScreenAsItIs() {
        // With checkActivities(true), starting an intent that no activity resolves throws
        // ActivityNotFoundException. The test expects the screen to absorb it: nothing is started,
        // the screen does not finish, and the page stays the same.
        shadowOf(screen.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, OUTSIDE_LINK));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void otherLinksAndNoLinkAreLeftToTheWebView() {
        assertFalse(client.shouldOverrideUrlLoading(webView, "mailto:someone@example.com"));
        // The cast selects the String overload rather than the WebResourceRequest one. Both null
        // and mailto must return false, so the WebView handles them.
        assertFalse(client.shouldOverrideUrlLoading(webView, (String) null));
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aLoadingDialogShowsWhileAPageLoads() {
        // Finishing before any start must not fail. Each start then shows a new "Loading ..."
        // ProgressDialog and dismisses the previous one, and a finish dismisses the current one.
        client.onPageFinished(webView, page);
        client.onPageStarted(webView, page, null);
        ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("Loading ...", shadowOf(first).getMessage().toString());
        client.onPageStarted(webView, page, null);
        ProgressDialog second = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        client.onPageFinished(webView, page);
        assertFalse(second.isShowing());
    }

    @Test
    public void backGoesBackInThePageHistoryOrClosesTheScreen() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // setCanGoBack sets what canGoBack reports. With history, back calls goBack once and keeps
        // the screen open. Without history, the screen finishes and the goBack count stays at 1.
        // Both presses return true.
        shadowOf(webView).setCanGoBack(true);
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otherKeysAreLeftToTheScreen() {
        // A key other than back must return false and must not finish the screen.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void bannerEventsAreLogged() {
        // The stub AdView fails as soon as loadAd runs, so during setup the screen's listener must
        // log a line under this tag that starts with this text.
        assertTrue(ShadowLog.getLogsForTag("Admob BANNER").stream()
                .anyMatch(log -> log.msg.startsWith("Status: Banner onAdFailedToLoad")));
    }
}
