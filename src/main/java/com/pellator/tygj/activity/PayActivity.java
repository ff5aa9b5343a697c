package com.pellator.tygj.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.app.Constants;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.TokenRequestBean;
import com.pellator.tygj.bean.responseBean.GetConsultRemainResponseBean;
import com.pellator.tygj.bean.responseBean.GetVisitRemainResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.request.GetConsultRemainRequest;
import com.pellator.tygj.request.GetVisitRemainRequest;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付等情况处理
 */
public class PayActivity extends AutoLayoutActivity implements View.OnClickListener {
    private RelativeLayout back;
    private RelativeLayout rightImage;
    private WebView webView;
    private TextView tv_title;
    /**
     * Initial value only; onCreate always overwrites it with the built payment URL before
     * loadWebView reads it.
     */
    private String mallUrl = "http://m7.mall.example/Shop/index/sid/8000786.html";
    /**
     * Bar value captured at each progress callback, used as the start point of the next increment
     * animation.
     */
    private int currentProgress;
    private ProgressBar progressbar;
    private int unusedCounter = 0;
    // 是否动画中
    private boolean isAnimStart = false;
    /**
     * Set by onCreate after loadWebView has started the first load, and read later when a
     * navigation targets a URL containing wx.tenpay.com.
     */
    private boolean isInstall = false;
    private String logonToken;
    private RequestQueue mRequestQueue;
    private TitleBar titleBar;
    private int pay_param;//1开通人工服务，2购买咨询
    /**
     * Volatile because the WebViewClient callbacks write it on the UI thread while payResult reads
     * it on the WebView's JavaScript bridge thread.
     */
    private volatile String currentPageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Defaults to 1 when the extra is absent, so the title and the result check follow the
        // first branch.
        pay_param = getIntent().getIntExtra("pay_param", 1);
        CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, App
                .getApp().getApplicationContext());

        logonToken = custArchiveDao.getCustArchive().getLogonToken();
        mRequestQueue = Volley.newRequestQueue(getApplicationContext());

        // id stays 0 if the login record cannot be read, and the URL is then built with 0.
        long id = 0;
        try {
            CustArchiveDao custArchiveDao1 = DaoManager.getDao(CustArchiveDao.class, App.getApp().getApplicationContext());
            id = custArchiveDao1.getLoginData().getId();
        } catch (Exception e) {

        }

        // For example, id 42 and pay_param 2 give payUrl + "/vipBuy/42/2.do".
        mallUrl = Constants.payUrl + "/vipBuy/" + id + "/" + pay_param + ".do";
        keepFontSize();


        initView();

        loadWebView();
        // Asks the OpenSDK whether the client is both installed and new enough for its API.
        isInstall = isWXAppInstalledAndSupported();
    }

    /**
     * 判断是否安装了微信客户端
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * setToDefaults resets every Configuration field, font scale included, so the user's system
     * font size no longer enlarges this activity's text; setTextZoom(100) in loadWebView does the
     * same for the page.
     */
    private void keepFontSize() {
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    @Override
    protected void setStatusBarColor() {
        //状态栏文字设为深色
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // Opaque white background, so the dark status bar text set on the line above stays
        // readable.
        StatusBarUtil.setColor(this, 0xffffffff, 0);
    }


    boolean isPay = false;

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.mall_back);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        // A pay_param other than 1 or 2 leaves the title that the layout gives the title bar.
        if (1 == pay_param)
            titleBar.setTitText("开通人工服务");
        else if (2 == pay_param)
            titleBar.setTitText("购买咨询");
        rightImage = (RelativeLayout) findViewById(R.id.mall_right_image);
        tv_title = (TextView) findViewById(R.id.mall_title);
        tv_title.setText("");
        progressbar = (ProgressBar) findViewById(R.id.progressBar_webView);
        webView = (WebView) findViewById(R.id.mall_webView);
        back.setOnClickListener(this);
        rightImage.setOnClickListener(this);
    }


    private boolean isPayOrigin(String url) {
        if (url == null || Constants.payUrl == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri pay = Uri.parse(Constants.payUrl);
        return pay.getHost() != null && pay.getHost().equalsIgnoreCase(page.getHost())
                && TextUtils.equals(pay.getScheme(), page.getScheme())
                && pay.getPort() == page.getPort();
    }

    /**
     * Called from page scripts as payObject.payResult. It is ignored unless the page last reported
     * by onPageStarted or onPageFinished has the payment origin. Only the exact string "success"
     * counts as paid; for pay_param 2 it first opens NewConsultActivity, and for 1 it only
     * finishes. Any other value, null included, shows the failure toast and keeps the page open.
     */
    @JavascriptInterface
    public void payResult(String payStatus){
        if (!isPayOrigin(currentPageUrl)) {
            return;
        }
        if("success".equals(payStatus)){
            if(1 == pay_param){

            }else if(2 == pay_param){
                Intent intent = new Intent(PayActivity.this, NewConsultActivity.class);
                startActivity(intent);
            }
            ToastUtil.showToastShort("支付成功!");
            finish();
        }else{
            ToastUtil.showToastShort("支付失败，请重新支付!");
        }

    }


    /**
     * 从微信支付返回时检查支付结果
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isPay) {
            if (2 == pay_param) {
                getConsultRemain();
            } else {
                getIfShowManualMangement();
            }
            // Cleared as soon as the request is queued, so a later resume does not start a second
            // check while the first is still pending.
            isPay = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue that onCreate created for this activity.
        mRequestQueue.stop();
    }

    /**
     * 检查人工服务剩余天数
     */
    private void getIfShowManualMangement() {
        // Sends the logon token. Code 1 with remainDays above 0 counts as paid and finishes; code
        // 1 with 0 or fewer days reports failure; any other code shows the server message. Both
        // listeners hide the dialog first.
        showLoadingDialog("正在检测支付结果,请稍后...");
        TokenRequestBean requestBean = new TokenRequestBean();
        requestBean.setToken(logonToken);
        GetVisitRemainRequest request = new GetVisitRemainRequest(requestBean, new Response.Listener<GetVisitRemainResponseBean>() {
            @Override
            public void onResponse(GetVisitRemainResponseBean response) {
                hideLoadingDialog();
                if (response != null && response.getCode() == 1) {
                    int remainDays = response.getRemainDays();
                    if (remainDays > 0) {
                        finish();
                    } else {
                        ToastUtil.showToastShort("支付失败!");
                    }
                } else {
                    ToastUtil.showToastShort(response != null ? response.getMsg() : "网络异常!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoadingDialog();
                ToastUtil.showToastShort("网络异常!");
            }
        });
        mRequestQueue.add(request);
    }


    /**
     * 检查是否可以进行咨询
     */
    private void getConsultRemain() {
        // Same flow as the visit check, but the test is consultCount above 0, which opens
        // NewConsultActivity before finishing.
        showLoadingDialog("正在检测支付结果,请稍后...");
        TokenRequestBean requestBean = new TokenRequestBean();
        requestBean.setToken(logonToken);
        GetConsultRemainRequest request = new GetConsultRemainRequest(requestBean, new Response.Listener<GetConsultRemainResponseBean>() {
            @Override
            public void onResponse(GetConsultRemainResponseBean response) {
                hideLoadingDialog();
                if (response != null && response.getCode() == 1) {
                    int consultCount = response.getConsultCount();
                    if (consultCount > 0) {
                        Intent intent = new Intent(PayActivity.this, NewConsultActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showToastShort("支付失败!");
                    }
                } else {
                    ToastUtil.showToastShort(response != null ? response.getMsg() : "网络异常,检测失败!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoadingDialog();
                ToastUtil.showToastShort("网络异常,检测失败!");
            }
        });
        mRequestQueue.add(request);
    }


    @SuppressLint("JavascriptInterface")
    private void loadWebView() {
        // When offline, nothing is configured or loaded, and only the title shows the failure
        // text; loadWebView runs only from onCreate, so a retry needs the activity reopened.
        if (!NetUtil.isNetConnected(this)) {
            Toast.makeText(this, "网络异常，请确认网络连接后重试", Toast.LENGTH_SHORT).show();
            tv_title.setText("网页无法打开");
        } else {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setTextZoom(100);
            // 设置不使用缓存
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Exposes every @JavascriptInterface method of this activity, here payResult, to page
            // scripts under the name payObject.
            webView.addJavascriptInterface(this, "payObject");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Payment deep links go to an external app through ACTION_VIEW, and isPay
                    // makes onResume check the result when the user comes back.
                    if (url.startsWith("weixin://wap/pay?")) {
                        isPay = true;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        // Every other URL is loaded again by hand with a Referer header; returning
                        // true stops the WebView's own navigation, so the URL is not loaded twice.
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", "http://www.pay-referer.example");
                        if (url.contains("wx.tenpay.com")) {
                            // Without a usable client, navigation to a wx.tenpay.com page is
                            // dropped after a toast.
                            if (!isInstall) {
                                ToastUtil.showToastLong(
                                        "未安装微信");
                                return true;
                            }
                        }
                        view.loadUrl(url, extraHeaders);
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Recorded at start as well as at finish, so payResult is checked against the
                    // page now loading. The bar is made visible and opaque again because the
                    // dismiss animation leaves it gone and transparent.
                    currentPageUrl = url;
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setAlpha(1f);
                    Log.i("TAG", "onPageStarted--title=" + view.getTitle());
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    currentPageUrl = url;
                    String title = view.getTitle();
                    tv_title.setText(title);
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Titles containing this shop path are skipped, so the title bar keeps its
                    // previous text for those pages.
                    if (!title.contains("m7.mall.example/Shop/index")) {
                        tv_title.setText(title);
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Captures the current bar value, so the next animation starts from it instead
                    // of jumping.
                    currentProgress = progressbar.getProgress();
                    // Only the first callback that reaches 100 starts the fade. Later 100s that
                    // arrive during the fade fall to the else branch and just animate toward 100.
                    if (newProgress >= 100 && !isAnimStart) {
                        // 防止调用多次动画
                        isAnimStart = true;
                        progressbar.setProgress(newProgress);
                        // 开启属性动画让进度条平滑消失
                        startDismissAnimation(progressbar.getProgress());
                    } else {
                        // 开启属性动画让进度条平滑递增
                        startProgressAnimation(newProgress);
                    }
                }
            });
            // The first load uses a different Referer from the one added to later navigations in
            // shouldOverrideUrlLoading.
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "https://wxpay.wxutil.com");
            webView.loadUrl(mallUrl, extraHeaders);
        }
    }

    /**
     * progressbar刷新动画
     */
    private void startProgressAnimation(int newProgress) {
        // For example, a move from 30 to 70 is animated over 300 ms and slows near the end.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressbar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * progressbar消失动画
     */
    private void startDismissAnimation(final int progress) {
        // Fades alpha from 1 to 0 over 1500 ms, while the update listener below fills in the rest
        // of the bar.
        ObjectAnimator anim = ObjectAnimator.ofFloat(progressbar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());
        // 关键, 添加动画进度监听器
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                // With progress 90, offset is 10: an interpolated fraction of 0.5 shows 95, and
                // 1.0 shows 100.
                int offset = 100 - progress;
                progressbar.setProgress((int) (progress + offset * fraction));
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the bar to 0 and hides it, then clears isAnimStart so the next page load
                // can start a new fade.
                progressbar.setProgress(0);
                progressbar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        anim.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the WebView history. Only when there is none does it finish the
            // activity with the slide transition, and super.onKeyDown still runs afterwards.
            if (webView.canGoBack()) {
                // goBack()表示返回WebView的上一页面
                webView.goBack();
                return true;
            }
            // 结束Activity
            finish();
            // 结束动画
            overridePendingTransition(R.anim.slide_left_in,
                    R.anim.slide_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mall_back:
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
            case R.id.mall_right_image:
                // The right button only shows a short toast.
                Toast.makeText(this, "分享", Toast.LENGTH_SHORT).show();
                break;
        }
    }


}
