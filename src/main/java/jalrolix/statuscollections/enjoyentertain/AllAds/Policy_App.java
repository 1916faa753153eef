/*
 * Shows the policy page from AppDetail.app_policy in a WebView, with a back arrow that closes the
 * screen. A blocking progress dialog appears before loading and is dismissed when a page finishes.
 * Load errors pop up an alert that shows the error text.
 */
package jalrolix.statuscollections.enjoyentertain.AllAds;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import jalrolix.statuscollections.enjoyentertain.R;

public class Policy_App extends Activity {
    private static final String TAG = "Main";
    private ProgressDialog progressBar;

    private WebView webview;

    ImageView backarrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.privacy_policy);

        this.webview = findViewById(R.id.webview);

        backarrow = findViewById(R.id.backarrow);

        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        WebSettings webSettings = webview.getSettings();
        // JavaScript, plus a wide viewport with overview mode, lets the page lay itself out and
        // scale to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        // Shown before loadUrl so it covers the whole first load; ProgressDialog.show makes it
        // visible at once.
        this.progressBar = ProgressDialog.show(Policy_App.this, "Please Wait...", "Loading...");

        this.webview.setWebViewClient(new WebViewClient() {
            // Returning true after loading the URL here keeps link clicks inside this WebView
            // instead of handing them to a browser.
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                Log.i(TAG, "Processing webview url click...");
                webview.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {

                Log.i(TAG, "Finished loading URL: " + url);
                // The check makes later page finishes, such as redirects or followed links,
                // harmless once the dialog is gone.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }

            }

            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();
            }
        });

        this.webview.loadUrl(AppDetail.app_policy);
    }
    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving its activity window if the page never
        // finished loading.
        progressBar.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
