/*
 * Opens a product page in a WebView. The title comes from the "productName" extra and the page
 * address from the "product" extra, which is loaded exactly as given.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.TitleBar;

/**
 * 产品详情：以产品名为标题，在网页中打开产品地址（extra "product"、"productName"）
 */
public class ProductInfoActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitText(getIntent().getStringExtra("productName"));
        WebView webView = (WebView) findViewById(R.id.wv_product_info);
        // JavaScript is switched on before the page loads, so the product page's scripts run.
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("product"));
    }
}
