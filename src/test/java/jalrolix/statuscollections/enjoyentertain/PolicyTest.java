/*
 * Drives Policy_App, which loads AppDetail.app_policy into a WebView behind a Please Wait...
 * progress dialog and closes the dialog once its WebViewClient reports the page finished. A failed
 * load shows an Error alert carrying the error description, and the back arrow finishes the
 * screen. The WebViewClient callbacks are called by hand through the WebView shadow, as
 * Robolectric loads no real page.
 */
package jalrolix.statuscollections.enjoyentertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import jalrolix.statuscollections.enjoyentertain.AllAds.AppDetail;
import jalrolix.statuscollections.enjoyentertain.AllAds.Policy_App;

public class PolicyTest extends AppTest {

    @Test
    public void loadsThePolicyBehindAProgressDialogAndCloses() {
        Policy_App policy = launch(Policy_App.class);
        WebView web = policy.findViewById(R.id.webview);
        assertEquals(AppDetail.app_policy, shadowOf(web).getLastLoadedUrl());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Please Wait...", shadowOf(progress).getTitle());

        shadowOf(web).getWebViewClient().onPageFinished(web, AppDetail.app_policy);
        assertFalse(progress.isShowing());

        policy.findViewById(R.id.backarrow).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void loadErrorShowsTheErrorDialog() {
        WebView web = launch(Policy_App.class).findViewById(R.id.webview);
        // Code -2 is WebViewClient.ERROR_HOST_LOOKUP; the description string is what the alert
        // must show as its message.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", AppDetail.app_policy);

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("Error", shadowOf(error).getTitle());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", shadowOf(error).getMessage());
    }
}
