/*
 * Robolectric tests for the web page screen that drive its WebView as the platform would. open
 * builds and sets up the activity, then captures the view and the WebViewClient the activity
 * installed, so tests call the client's callbacks directly in place of real page loads. follow
 * checks whether the client claimed a URL and returns any intent that started, and assertToast
 * checks the message shown for a claimed link that could not be opened. Robolectric's WebView
 * shadow records loaded URLs, back calls and listeners instead of rendering, and the assertions
 * read those records.
 */
package com.mivorio.dev829696.app990460;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * The asset URL the screen loads when the intent names no page.
     */
    private static final String PAGE = "file:///android_asset/Custompage885519/index.html";

    private Custompage885519 page;
    private WebView webView;
    /**
     * Captured after setup, so it is the client the activity installed while it was created.
     */
    private WebViewClient client;

    /**
     * Each call replaces page, webView and client, so after a second open the assertions only see
     * the second screen.
     */
    private void open(Intent intent) {
        page = Robolectric.buildActivity(Custompage885519.class, intent).setup().get();
        webView = page.findViewById(R.id.webView1);
        client = shadowOf(webView).getWebViewClient();
    }

    private void open() {
        open(new Intent(RuntimeEnvironment.getApplication(), Custompage885519.class));
    }

    /** Follows a link in the page; returns the intent it started, or null. */
    private Intent follow(String url, boolean handled) {
        // A return of true means the app handled the URL and the WebView must not load it; false
        // lets the WebView load it itself.
        assertEquals(handled, client.shouldOverrideUrlLoading(webView, url));
        // Removes the recorded intent, so consecutive follow calls each see only the intent from
        // their own link.
        return shadowOf(page).getNextStartedActivity();
    }

    private void assertToast(String url, String toast) {
        // Links that cannot be opened must still be claimed, so the WebView does not try to load
        // them.
        follow(url, true);
        // Only the latest toast is read, so an expected toast that never appears is compared
        // against an earlier one.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheAssetPageOrTheNamedOne() {
        open();
        assertEquals("About", page.getActionBar().getTitle());
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

        open(new Intent(RuntimeEnvironment.getApplication(), Custompage885519.class)
                .putExtra("com.mivorio.dev829696.app990460.NAVIGATION_PAGE", "/more.html"));
        assertEquals("file:///android_asset/Custompage885519/more.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void eachLinkKindReachesWhatItNames() {
        open();
        // A custom-scheme URL whose host names a screen class opens that screen inside the app.
        assertEquals(Gallery205571.class.getName(), follow("mivorio://Gallery205571", true).getComponent().getClassName());
        Intent dial = follow("tel://+15550100", true);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15550100", dial.getDataString());
        // These schemes go to ACTION_VIEW with the URL passed on unchanged.
        for (String url : new String[] { "mailto:hello@example.com", "geo:40.7,-74.0", "market://details?id=x",
                "vnd.youtube:sample", "other:thing" }) {
            Intent view = follow(url, true);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
        }
        // Web links are not claimed, so the WebView loads them itself and nothing is started.
        assertNull(follow("https://www.example.com/", false));
    }

    @Test
    public void linksThatNothingOpensShowWhy() {
        open();
        // When no screen matches, the toast repeats the URL itself.
        assertToast("mivorio://Nowhere", "Could not open mivorio://Nowhere");
        assertToast("nothing.html", "Could not open nothing.html");
        // From here on, Robolectric refuses to start any intent that no registered activity
        // resolves, so the external links below fail to start and the screen shows a toast that
        // names the kind of app missing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertToast("tel:+15550100", "No dialer app is available");
        assertToast("mailto:hello@example.com", "No email app is configured");
        assertToast("geo:40.7,-74.0", "No app found to open the map location");
        assertToast("market://details?id=x", "No app store found to open the link");
        assertToast("vnd.youtube:sample", "No app found to open the link");
        // Clears recorded toasts: "other:thing" expects the same text as the YouTube link, so
        // without this a missing toast would pass on the previous one.
        ShadowToast.reset();
        assertToast("other:thing", "No app found to open the link");
    }

    @Test
    public void aFailedPageLoadOffersRetry() {
        open();
        // Records the page's URL as started. The next error is for a different URL, a resource
        // inside the page, so it must not raise the dialog.
        client.onPageStarted(webView, PAGE, null);
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "failed", "https://www.example.com/image.png");
        assertNull(ShadowAlertDialog.getLatestDialog());

        // An error on the page's own URL replaces the view with about:blank and offers a retry.
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "failed", PAGE);
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("No Internet connection", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are delivered through a handler message, so the looper must run
        // before the reload can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        // Retry loads the page that failed, not the about:blank that replaced it.
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void refreshShowsProgressWhileLoadingAndReloadsThePage() {
        open();
        MenuItem refresh = shadowOf(page).getOptionsMenu().findItem(R.id.refresh);
        // Starting a page swaps the refresh item's action view for a spinner, and finishing the
        // page removes it again.
        client.onPageStarted(webView, "https://www.example.com/", null);
        assertTrue(refresh.getActionView() instanceof ProgressBar);
        client.onPageFinished(webView, "https://www.example.com/");
        assertNull(refresh.getActionView());

        // Moves the last loaded URL away, so the next check passes only if refresh really loads
        // again.
        webView.loadUrl("about:blank");
        page.onOptionsItemSelected(refresh);
        assertEquals("https://www.example.com/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backWalksThePageHistory() {
        open();
        // The shadow answers canGoBack from this setting, so Back should step back inside the
        // WebView.
        shadowOf(webView).setCanGoBack(true);
        // Returning true consumes the key, so the activity's default Back handling, which would
        // finish it, does not run.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aDownloadGoesToAViewer() {
        open();
        // The assertions below read only the action and type of the started intent.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://www.example.com/a.pdf", "agent", "",
                "application/pdf", 10);
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The download's mime type is carried on the viewer intent, so an app that opens PDFs can
        // be picked.
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void locationPromptsAreRefused() {
        open();
        // Starts as true, so a callback that is never invoked, or is invoked with allow true,
        // fails the test.
        boolean[] answer = { true };
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://www.example.com",
                new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        // Records the decision the chrome client passes back for the origin.
                        answer[0] = allow;
                    }
                });
        assertFalse(answer[0]);
    }
}
