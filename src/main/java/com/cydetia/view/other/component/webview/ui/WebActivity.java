package com.cydetia.view.other.component.webview.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.cydetia.mobile.android.framework.activity.BaseActivity;

/** Shows a web page; category 21 is a link clicked in a chat message, given as "web_url". */
public class WebActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is the whole content view.
        WebView webView = new WebView(this);
        setContentView(webView);
        // A missing category reads as 0; any category but 21 leaves the page blank.
        if (getIntent().getIntExtra("category", 0) == 21) {
            webView.loadUrl(getIntent().getStringExtra("web_url"));
        }
    }
}
