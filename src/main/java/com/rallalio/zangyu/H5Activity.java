/*
 * startH5Activity puts the title and url into extras that onCreate reads back to fill the title
 * view and load the page.
 */
package com.rallalio.zangyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/** Shows a web page under a title. */
public class H5Activity extends Activity {

    public static void startH5Activity(Context context, String title, String url) {
        context.startActivity(new Intent(context, H5Activity.class)
                .putExtra("title", title)
                .putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ((TextView) findViewById(R.id.titleTv)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webView);
        // With a WebViewClient set, links that the page opens load in this WebView rather than in
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
