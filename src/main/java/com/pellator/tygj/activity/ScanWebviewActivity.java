/*
 * A debug page that loads whatever address is typed. The button trims the input and loads it into
 * the WebView with JavaScript enabled, and blank input is ignored.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;

/**
 * 调试用（Const.DEBUG 打开时长按今日任务进入）：输入地址，在网页中查看
 */
public class ScanWebviewActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_webview);
        final EditText et_url = (EditText) findViewById(R.id.et_scan_url);
        final WebView webView = (WebView) findViewById(R.id.wv_scan);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.tv_scan_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = et_url.getText().toString().trim();
                // Input made only of spaces trims to empty and loads nothing.
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
            }
        });
    }
}
