/*
 * Creates a WebView in code, adds it at full width and height to the plain page's container, and
 * loads the "url" extra.
 */
package com.torteren.secondmoveliveproject.activity.home;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.PlainActivity;

/** Shows the page at the "url" extra under the "title" extra. */
public class WebViewActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        ((LinearLayout) findViewById(R.id.ll_plain)).addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
