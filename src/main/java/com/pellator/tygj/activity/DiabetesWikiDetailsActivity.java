/*
 * Shows one article: its id, taken from a product-link extra or a plain id extra and then escaped,
 * is appended to the article base URL and loaded into the main WebView, whose progress bar
 * animates and then fades out. The title bar offers a collect request for logged-in users and a
 * bottom share dialog that sends the article link through the WeChat or QQ SDKs. A second
 * rendering path splits stored article HTML into paragraph and image pieces and rebuilds it as
 * stacked WebViews and ImageViews. ArticleContentThread fills articles, content and details and
 * posts to handler, whose cases 1 and 2 call addLayout.
 */
package com.pellator.tygj.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.WikiListAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.app.Constants;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArticlesDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.MallProductDao;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.MallProduct;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.CollectArticles;
import com.pellator.tygj.request.CollectArticlesRequest;
import com.pellator.tygj.request.CollectArticlesResponse;
import com.pellator.tygj.util.GlobalParams;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.pellator.tygj.util.MessageBox;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.MostHeightListView;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.MyToast;
import com.pellator.tygj.wxapi.LoginActivityNew;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the WeChat SDK event handler and as a global-layout listener on ll_all_info, which
 * re-positions the share dialog whenever layout changes.
 */
public class DiabetesWikiDetailsActivity extends
		AutoLayoutActivity implements IWXAPIEventHandler, ViewTreeObserver.OnGlobalLayoutListener {

	private static final String TAG = "DiabetesWikiDetailsActivity";
	private ProgressBar progressbar;
	/**
	 * Measured height of the share dialog layout, shared by the share click handler and
	 * setDialogY.
	 */
	private int root_height;
	private Dialog mCameraDialog;
	private ImageView titleBar_back;
	private TextView titleBar_share;
	private ImageView titleBar_collect;
	private Button bt_add_task;
	private TextView tvRelation;
	private String articlesId;
	/**
	 * Article record that ArticleContentThread fills with fetched content and persists;
	 * package-private so that thread can reach it.
	 */
	Articles articles;
	private ArticlesDao articlesDao;
	private String name_html;
	private ProgressDialog pd;
	LinearLayout linearLayoutAdd;
	private static final int THUMB_SIZE = 150;
	
	private Tencent mTencent;
	private IWXAPI api;
	private RelativeLayout rl_tosee_product;
	
	/**
	 * Main-thread MyHandler that background work posts to; it is created in initData, so it is
	 * null before that call.
	 */
	Handler handler;
	MessageBox mMessageBox;
	/**
	 * Message code ArticleContentThread posts once content is saved and split.
	 */
	public static final int WHAT_LOAD_COMPLETE = 200;
	/**
	 * Raw article HTML set by ArticleContentThread before it is split.
	 */
	String content = null;
	private RequestQueue mRequestQueue;
	private ScrollView svMain;
	private WikiListAdapter wikiListAdapter;
	private static final String WIKI_ID = "WIKI_ID";
	private MostHeightListView lvArticleDetail;
	private ArrayList<Articles> recommends = new ArrayList<Articles>();
	/**
	 * Split pieces from splitStr, written by ArticleContentThread and rendered by addLayout when
	 * the handler receives code 1 or 2.
	 */
	ArrayList<String> details =new ArrayList<String>();
	int imageViewWid=0;
	private ImageView iv_collect;
	private TextView tv_task_content;
	protected AlertDialog dialog_task;
	private MyProcessDialog dialog;
	private MyToast myToast;
	private int skip_articles_source;
	/**
	 * Progress value read at each progress callback and used as the start point of the next
	 * progress animation.
	 */
	private int currentProgress;
	
	/**
	 * Light status-bar mode gives dark icons on the white bar set here.
	 */
	protected void setStatusBarColor() {
		super.setStatusBarColor();
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diabetes_wiki_details);
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		// Writes the project logo to external storage as p4.jpg on every creation, overwriting any
		// earlier copy; img_file keeps the resulting path.
		saveDrawableById(R.drawable.logo_project,
				"p4.jpg", Bitmap.CompressFormat.JPEG);
		// Must run before initData: it may set articlesId from the product-link extra, and
		// initData reads WIKI_ID only when articlesId is still empty.
		initFindViews();
		titleBar_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		myToast = new MyToast(this);
		dialog = new MyProcessDialog(this);
		titleBar_collect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CustArchive loginData = null;
				try {
					// A failed query leaves loginData null, which is handled the same as not being
					// logged in.
					loginData = DaoManager.getDao(CustArchiveDao.class, DiabetesWikiDetailsActivity.this).getLoginData();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if (loginData==null) {
					Intent intent = new Intent(DiabetesWikiDetailsActivity.this, LoginActivityNew.class);
					startActivity(intent);
					finish();
				}else {
					CollectArticlesRequest requestBean = new CollectArticlesRequest();
					requestBean.setToken(loginData.getLogonToken());
					// The collect request needs a numeric id; any non-digit character, including
					// an escape added by titleChange, makes parseInt throw NumberFormatException.
					requestBean.setArticleId(Integer.parseInt(articlesId));
					requestBean.setStatus("1");
					// A new request queue is built on each click, separate from mRequestQueue, so
					// onDestroy does not stop it.
					RequestQueue newRequestQueue = Volley.newRequestQueue(DiabetesWikiDetailsActivity.this);
					newRequestQueue.add(new CollectArticles(requestBean, new Response.Listener<CollectArticlesResponse>() {
						
						@Override
						public void onResponse(CollectArticlesResponse response) {
							if (response.getCode()==1) {
								myToast.show("收藏成功！");
							}else {
								myToast.show("请重新登录！");
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							error.printStackTrace();
							myToast.show("请检查网络连接后重试");
						}
					}));
				}
            	
            }
		});
		// 分享按钮
		titleBar_share.setOnClickListener(new View.OnClickListener() {
                    @Override
					public void onClick(View v) {
						mCameraDialog = new Dialog(DiabetesWikiDetailsActivity.this, R.style.my_dialog);
	    				mCameraDialog.setCanceledOnTouchOutside(true);
						RelativeLayout root = (RelativeLayout) LayoutInflater.from(
								DiabetesWikiDetailsActivity.this).inflate(
								R.layout.layout_share, null);
						root.findViewById(R.id.iv_share_wx_friend_circle).setOnClickListener(btnlistener);
						root.findViewById(R.id.iv_share_wx_friend).setOnClickListener(btnlistener);
						root.findViewById(R.id.iv_share_qq_friend).setOnClickListener(btnlistener);
						root.findViewById(R.id.tv_cancel).setOnClickListener(btnlistener);
	    					
	    				mCameraDialog.setContentView(root);
						Window dialogWindow = mCameraDialog.getWindow();
						dialogWindow.setWindowAnimations(R.style.dialogstyle);
	    				WindowManager.LayoutParams lp = dialogWindow
	    						.getAttributes();
	    				int width = DiabetesWikiDetailsActivity.this.getResources().getDisplayMetrics().widthPixels;
	    				lp.width = width;
						// measure(0, 0) passes UNSPECIFIED specs, so the measured height is the
						// layout's natural height. That height becomes both the window height and
						// the input to setDialogY.
						root.measure(0, 0);
	    				lp.x = 0;
	    				root_height = root.getMeasuredHeight();
	    				// setDialogY writes y into the same window attributes object that is later
	    				// passed to setAttributes below.
	    				setDialogY(mCameraDialog);
	    				lp.height = root_height;
	    				lp.alpha = 9f; // 透明度
	    				dialogWindow.setAttributes(lp);
	    				mCameraDialog.show();
						AutoUtils.autoSize(root);
	    				mCameraDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
	    					
	    					@Override
	    					public void onDismiss(DialogInterface dialog) {
	    					}
	    				});
					}

		});
		// Registers with the WeChat SDK and hands it the launch intent, so an SDK callback carried
		// by that intent is routed to onReq or onResp.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		skip_articles_source = getIntent().getIntExtra("skip_articles_source", -1);
		// Queue for this screen's requests; it is stopped in onDestroy.
		mRequestQueue = Volley.newRequestQueue(this);
		mRequestQueue.start();
		initData();
		initView();
		initClick();
		LinearLayout ll_all_info = (LinearLayout) this.findViewById(R.id.ll_all_info);
		ll_all_info.post(new Runnable() {

			@Override
			public void run() {
			}
		});
		// Every global layout change of ll_all_info calls onGlobalLayout, which re-applies
		// setDialogY.
		ll_all_info.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}
	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
	@Override
	public void onGlobalLayout() {
			// mCameraDialog stays null until the share button is first tapped, and setDialogY
			// ignores null.
			setDialogY(mCameraDialog);
	}
	/**
	 * Computes the dialog's y offset from the display height and the dialog's measured height.
	 * When the real display height equals the usable height, y is half the free space, e.g. (1920
	 * - 400) / 2 = 760. Otherwise y is reduced by a further 60 units scaled by the auto-layout
	 * height factor. If getRealMetrics fails, the real height reads 0 and the second branch is
	 * taken.
	 */
	private void setDialogY(Dialog mCameraDialog) {
		if (mCameraDialog != null) {
			WindowManager.LayoutParams lp = mCameraDialog.getWindow().getAttributes();
			int contentHeight = getContentHeight();
			int interspaceHeight = getInterspaceHeight();
			if (interspaceHeight==contentHeight) {
				lp.y = (contentHeight - root_height) / 2;
			}else {
				lp.y = (int) ((contentHeight - root_height) / 2 - 60*AutoLayoutConifg.getInstance().getHeightVar());
			}
		}
	}
	/**
	 * Handles the four buttons of the share dialog, and each case dismisses the dialog first. The
	 * shared link is articlesUrl plus the already-escaped articlesId, and the id also serves as
	 * the title.
	 */
	private View.OnClickListener btnlistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_cancel: // 取消，则返回
				if (mCameraDialog != null) {
					mCameraDialog.dismiss();
				}
				break;
			case R.id.iv_share_wx_friend_circle:
				if (mCameraDialog != null) {
					mCameraDialog.dismiss();
				}
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = Constants.articlesUrl+articlesId;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = articlesId;
				msg.description = "";
				// The timeline share attaches a 150x150 thumbnail of the logo. The full-size
				// bitmap is recycled once scaled, and bmpToByteArray recycles the thumbnail after
				// encoding it.
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo_project);
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
				bmp.recycle();
				msg.thumbData = bmpToByteArray(thumbBmp, true);;
				
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction =  "ffffdasf";
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
				break;
			case R.id.iv_share_wx_friend:
				if (mCameraDialog != null) {
					mCameraDialog.dismiss();
				}
				WXWebpageObject webpage_friend = new WXWebpageObject();
				webpage_friend.webpageUrl = Constants.articlesUrl+articlesId;
				WXMediaMessage msg_friend = new WXMediaMessage(webpage_friend);
				msg_friend.title = articlesId;
				msg_friend.description = "";
				
				// The chat share sends only the link and title, with no thumbnail.
				SendMessageToWX.Req req_friend = new SendMessageToWX.Req();
				req_friend.transaction = "fff";
				req_friend.message = msg_friend;
				req_friend.scene = SendMessageToWX.Req.WXSceneSession;
				api.sendReq(req_friend);
				break;
			case R.id.iv_share_qq_friend:
				if (mCameraDialog != null) {
					mCameraDialog.dismiss();
				}
				Bundle params_ = new Bundle();
				params_.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
				params_.putString(QQShare.SHARE_TO_QQ_TITLE,articlesId);
				params_.putString(QQShare.SHARE_TO_QQ_SUMMARY,"");
				params_.putString(QQShare.SHARE_TO_QQ_TARGET_URL,Constants.articlesUrl+articlesId);
				// QQ share takes its image by URL rather than as bytes, and is given no result
				// listener.
				params_.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,CRMBaseRequest.BASE_URL_IMG+"tangyouguanjia.png");
				params_.putString(QQShare.SHARE_TO_QQ_APP_NAME,"健康助手");
				mTencent.shareToQQ(DiabetesWikiDetailsActivity.this, params_,null);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Finds the title-bar views and resolves the product-link extra. For an extra such as
	 * "12;A1,B2" the id becomes "12" (escaped by titleChange) and the product codes A1 and B2 are
	 * looked up. The product banner is shown only when at least one matching product exists, and
	 * tapping it opens HealthMallActivity with the trimmed code list.
	 */
	private void initFindViews() {
		titleBar_back = (ImageView) findViewById(R.id.titleBar_back);
		titleBar_collect = (ImageView) findViewById(R.id.titleBar_collect);
		// The collect button starts hidden; a GONE view receives no clicks, so its handler in
		// onCreate runs only once the button is made visible.
		titleBar_collect.setVisibility(View.GONE);
		titleBar_share = (TextView) findViewById(R.id.titleBar_share);
		rl_tosee_product = (RelativeLayout) findViewById(R.id.rl_tosee_product);
		// 格式: 文章id;商品编号1,商品编号2
		String fromMyProductUtil = getIntent().getStringExtra(
				"fromMyProductUtil");
		if (!TextUtils
				.isEmpty(fromMyProductUtil)) {
			articlesId = fromMyProductUtil.split(";")[0];
			articlesId = titleChange(articlesId);// 对文章id进行特殊字符特殊处理
		}

		// The banner is hidden when the extra is absent, has no product part, or has an empty one.
		// Both "12" and "12;" split to a single element, because split drops trailing empty
		// strings.
		if (TextUtils.isEmpty(fromMyProductUtil)
				|| fromMyProductUtil.split(";").length == 1
				|| TextUtils.isEmpty(fromMyProductUtil
						.split(";")[1])) {
			rl_tosee_product.setVisibility(View.GONE);
		} else {
			MallProductDao mallProductDao = DaoManager.getDao(
					MallProductDao.class, App.getApp()
							.getApplicationContext());
			String[] split1 = fromMyProductUtil
					.split(";")[1].trim().split(",");
			List<MallProduct> mallProducts = mallProductDao
					.getProductIds(split1);
			if (mallProducts == null || mallProducts.size() == 0) {
				String[] split = fromMyProductUtil
						.split(";");
				articlesId = split[0];
				articlesId = titleChange(articlesId);// 对文章id进行特殊字符特殊处理
				rl_tosee_product.setVisibility(View.GONE);
			} else {
				rl_tosee_product
						.setVisibility(View.VISIBLE);
				final String[] split = fromMyProductUtil
						.split(";");
				articlesId = split[0];
				articlesId = titleChange(articlesId);
				rl_tosee_product
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(
										DiabetesWikiDetailsActivity.this,
										HealthMallActivity.class);
								intent.putExtra(
										"fromMyProductUtil_direct",
										split[1].trim());
								startActivity(intent);
							}
						});
			}
		}
	}
	
	public void right_method() {

	}
	private void initClick() {
		
	}
	/**
	 * Fades the progress bar over 1500 ms while pushing its value from progress to 100 in step
	 * with the fade; starting from 80, it reads 90 halfway through. At the end the bar is reset to
	 * 0 and hidden, and isAnimStart is cleared so a later page load can fade again.
	 */
	private void startDismissAnimation(final int progress){
		ObjectAnimator anim = ObjectAnimator.ofFloat(progressbar,
                "alpha", 1f, 0f);
        anim.setDuration(1500);
        anim.setInterpolator(new DecelerateInterpolator());
        // 关键, 添加动画进度监听器
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
 
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                int offset = 100 - progress;
                progressbar.setProgress((int) (progress + offset * fraction));
            }
        });
 
        anim.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                progressbar.setProgress(0);
                progressbar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        anim.start();
	}
	/**
	 * Animates the bar over 300 ms, from currentProgress (captured just before in
	 * onProgressChanged) to the new value.
	 */
	private void startProgressAnimation(int newProgress){
		ObjectAnimator animator = ObjectAnimator.ofInt(progressbar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start(); 
	}
	/**
	 * True while the fade-out runs, so a repeated 100% callback does not start a second fade.
	 */
	private boolean isAnimStart = false;
	/**
	 * 初始化数据库和Html
	 */
	private void initData() {
		articlesDao = DaoManager.getDao(ArticlesDao.class,getApplicationContext());
		// Falls back to the plain WIKI_ID extra only when initFindViews found no product-link id.
		if (TextUtils.isEmpty(articlesId)) {
			articlesId = getIntent().getStringExtra(WIKI_ID);
			articlesId = titleChange(articlesId);
		}
		linearLayoutAdd = (LinearLayout) findViewById(R.id.layout_add);
		handler=new MyHandler(this);
		// Width available to article images: the screen width less the 10-pixel padding on each
		// side that addLayout sets.
		imageViewWid =(GlobalParams.WIN_WIDTH-20);
		
		progressbar = (ProgressBar) this.findViewById(R.id.progressBar_webView);
		WebView webView = (WebView) this.findViewById(R.id.artivles_webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setTextZoom(100);
		webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		webView.loadUrl(Constants.articlesUrl+articlesId);
        webView.setWebViewClient(new WebViewClient(){ 
        	@Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
        		// Each new page makes the bar visible and fully opaque again, undoing the end
        		// state of a previous fade.
        		progressbar.setVisibility(View.VISIBLE);
        		progressbar.setAlpha(1f);
        		 Log.i("TAG", "onPageStarted--title="
                         + view.getTitle());
        	}
        	@Override
        	public void onPageFinished(WebView view, String url) {
        		super.onPageFinished(view, url);
        	}
        });
		webView.setWebChromeClient(new WebChromeClient() {
			 /**
			 * 页面加载进度变化时回调,加载完成后渐隐进度条
			 */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            	// Reading the value before any animation starts gives startProgressAnimation its
            	// starting point.
            	currentProgress = progressbar.getProgress();
            	// Reaching 100 fades the bar once. Values below 100, and 100 arriving while a fade
            	// runs, take the else branch and only animate the value.
            	if (newProgress>=100&&!isAnimStart) {
            		isAnimStart = true;
            		progressbar.setProgress(newProgress);
            		startDismissAnimation(progressbar.getProgress());
				}else {
					startProgressAnimation(newProgress);
				}
			}
			
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
		});
	}

	private void initView() {
		wikiListAdapter = new WikiListAdapter(recommends,this);
		svMain = (ScrollView) findViewById(R.id.sv_diabetes_wiki_details);
	}
	/**
	 * Count of insertText calls, including empty ones; addLayout uses it to size its final delay,
	 * and it is not reset between calls, so it accumulates.
	 */
	int size=0;
	/**
	 * Turns accumulated paragraph HTML into one non-zoomable WebView with a white background and
	 * appends it to linearLayoutAdd. An empty string adds nothing but still counts toward size.
	 */
	private void insertText(String str) {
		size++;
		if (!TextUtils.isEmpty(str)) {
			
			WebView webView = new WebView(this);
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setTextZoom(100);
			webView.getSettings().setDefaultTextEncodingName("gb2312");
			webView.loadData(str, "text/html; charset=UTF-8", "gb2312");
			webView.getSettings().setMinimumFontSize(18);
			webView.setBackgroundColor(getResources().getColor(R.color.white));
			LinearLayout.LayoutParams mTextViewParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayoutAdd.addView(webView, mTextViewParams);
		}
	}

	/**
	 * 按拆分后的内容动态添加文字(WebView)和图片(ImageView)
	 * 
	 * @param details
	 */
	private void addLayout(List<String> details) {
		// Consecutive text pieces are joined into one WebView, and an image URL first flushes the
		// pending text and then adds a tappable ImageView. Pieces with neither a closing paragraph
		// or heading tag nor an image extension are dropped. Example: [p1, p2, a.jpg, p3] gives
		// WebView(p1p2), the image, then WebView(p3).
		linearLayoutAdd.setVisibility(View.VISIBLE);
		String str="";
		for (int i = 0; i < details.size(); i++) {
			final String ss = details.get(i);
			
			if (ss.contains("</p>")||ss.contains("</h1>")) {
				str+=ss;
			} else if (ss.contains(".jpg")||ss.contains(".png")) {
				insertText(str);
				str="";
				ImageView mImageView = new ImageView(this);
				mImageView.setPadding(10, 0, 10, 0);
				mImageView
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent mIntent = new Intent(
										DiabetesWikiDetailsActivity.this,
										PhotoActivity.class);
								// Tapping passes the piece's own image URL to PhotoActivity.
								mIntent.putExtra("downloadurl", ss);
								startActivity(mIntent);
							}
						});
				LinearLayout.LayoutParams mImageViewParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				mImageView.setLayoutParams(mImageViewParams);
				ImageLoaderUtils.getOptionsForCache();
				ImageLoader.getInstance().displayImage(
						ImageLoaderUtils.getScreenAddress(ss),
						mImageView, ImageLoaderUtils.getOptionsForCache(),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {

							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {

							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								ImageView view1 = (ImageView) view;
								super.onLoadingComplete(imageUri, view,
										loadedImage);
								LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
								
								// The height is scaled so the image fills imageViewWid at its own
								// aspect ratio; width 1060 and a 530x300 bitmap give 1060 / 530 *
								// 300 = 600.
								view1.getLayoutParams().height = (int) (imageViewWid * 1.0
										/ loadedImage.getWidth() * loadedImage
										.getHeight());
								view1.setLayoutParams(params);
								view1.setImageBitmap(loadedImage);
								long id = Thread.currentThread().getId();
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {

							}
						});
				linearLayoutAdd.addView(mImageView);

			}
		}
		// Flushes any text left after the last image.
		insertText(str);
		
		// The final reveal, dismissal of pd and scroll to the top wait size * 150 ms, e.g. 600 ms
		// after four insertText calls.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				linearLayoutAdd.setVisibility(View.VISIBLE);
				pd.dismiss();
				svMain.smoothScrollTo(0, 0);
			}
		}, size*150);
		
	}

	/**
	 * Main-thread handler that holds the activity only weakly, so pending messages do not keep it
	 * alive. Codes 1 and 2 both build the article views from details and dismiss pd.
	 */
	static class MyHandler extends Handler {

		WeakReference<DiabetesWikiDetailsActivity> mActivity;

		public MyHandler(DiabetesWikiDetailsActivity diabetesWikiDetailsActivity) {
			mActivity = new WeakReference<DiabetesWikiDetailsActivity>(diabetesWikiDetailsActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
					DiabetesWikiDetailsActivity diabetesWikiDetailsActivity = mActivity.get();
					switch (msg.what) {
					
					case 1:
						diabetesWikiDetailsActivity.addLayout(diabetesWikiDetailsActivity.details);
						diabetesWikiDetailsActivity.pd.dismiss();
						break;
					case 2:
						diabetesWikiDetailsActivity.addLayout(diabetesWikiDetailsActivity.details);
						diabetesWikiDetailsActivity.pd.dismiss();
						break;
					}
		}
	};

	@Override
	public void onReq(BaseReq baseReq) {
		
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Every WeChat SDK response, whatever its result, only shows a short toast.
		ToastUtil.showToastShort("=---------");
	}

	// 通过startActivity 方法跳入该activity,传id值
	public static Intent setIntent(Context context, String articlesId) {
		// The id goes into WIKI_ID, which initData reads when no product-link extra supplies an
		// id.
		Intent intent = new Intent(context, DiabetesWikiDetailsActivity.class);
		intent.putExtra(WIKI_ID, articlesId);
		return intent;
	}

	/**
	 * 读取内部存储文件
	 * 
	 * @param path
	 * @return
	 */
	public String getContent(String path) {

		// Reads a UTF-8 text file; readLine drops line terminators, so the lines are joined with
		// no separator. Returns null if the file is missing or reading fails.
		String content = null;

		File file = new File(path);

		if (file.exists()) {

			try {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						new FileInputStream(path), "UTF-8"));

				StringBuffer buffer = new StringBuffer();

				String line = "";

				while ((line = br.readLine()) != null) {

					buffer.append(line);

				}

				return buffer.toString();

			} catch (Exception e) {

				e.printStackTrace();

			}

		}

		return content;

	}
	
	
	
	public String getArticlesContent(String nameHtml){
		// Appends one more WebView after any existing children of linearLayoutAdd, and always
		// returns an empty string.
		linearLayoutAdd.setVisibility(View.VISIBLE);
		
		WebView webView = new WebView(this);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setTextZoom(100);
		webView.getSettings().setDefaultTextEncodingName("gb2312");
		webView.loadDataWithBaseURL(null,Constants.articlesUrl+CRMBaseRequest.BASE_URL_IMG+"articles/cfc8d6a7-1fe9-4bb8-af76-d47594151b8f.html", "text/html", "gb2312", null);
		webView.getSettings().setMinimumFontSize(18);
		webView.setBackgroundColor(getResources().getColor(R.color.white));
		LinearLayout.LayoutParams mTextViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutAdd.addView(webView, mTextViewParams);

		return "";
	}
	
	/**
	 * 文章详情解析: 按</p>和</h1>拆分, 图片段落只保留图片地址
	 */
	public ArrayList<String> splitStr(String string) {
		
		// Splitting on the closing tags removes them, so text pieces get their tag re-appended
		// below, which is what lets addLayout recognise them as text. A piece with an img tag is
		// reduced to its first src value, with "../" replaced by the image base URL. For example,
		// <p><img src="../a/b.jpg"> becomes that base URL followed by a/b.jpg. A piece matching
		// none of the cases stays unchanged and, lacking a closing tag, is skipped by addLayout.
		String [] str0 = string.split("</p>|</h1>");
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < str0.length; i++) {
			String s = str0[i];

			if (s.contains("<img") && s.contains("jpg")) {
				s = s.split("src=\"")[1].split("\"")[0];
				s = s.replace("../",
						CRMBaseRequest.BASE_URL_IMG);
			} else if (s.contains("<img") && s.contains("png")) {
				s = s.split("src=\"")[1].split("\"")[0];
				s = s.replace("../",
						CRMBaseRequest.BASE_URL_IMG);
			}
			else if (s.contains("<p")) {
				s+="</p>";
			}
			else if (s.contains("<h1")) {
				s+="</h1>";
			}

			list.add(s);
		}
		
		return list;
	}
	
	
	
	/**
	 * Encodes the bitmap as PNG, where the quality value has no effect, and optionally recycles
	 * it. The encoded bytes already sit in the stream, so recycling before toByteArray loses
	 * nothing.
	 */
	private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
        	bmp.recycle();
        }
        
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return result;
	}
	
	File img_file = null;
	/**
	 * Chains resource to drawable to bitmap to file; the resource must be a BitmapDrawable,
	 * because drawableToBitmap casts it.
	 */
	public void saveDrawableById(int resourceId, String fileName,
			Bitmap.CompressFormat format) {
		Drawable drawabe = idToDrawable(resourceId);
		Bitmap bitmap = drawableToBitmap(drawabe);
		saveBitmap(bitmap, fileName, format);
	}

	public Drawable idToDrawable(int resourceId) {

		return getResources().getDrawable(resourceId);

	}

	/**
	 * Null in gives null out; any drawable other than a BitmapDrawable raises ClassCastException.
	 */
	public Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		return ((BitmapDrawable) drawable).getBitmap();
	}

	public void saveBitmap(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {

		// Overwrites fileName at the root of external storage at full quality. An IOException is
		// printed and leaves img_file pointing at a possibly incomplete file.
		img_file = new File(Environment.getExternalStorageDirectory(), fileName);

		try {
			/*
			 * 创建文件
			 */
			FileOutputStream out = new FileOutputStream(img_file);
			bitmap.compress(format, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Starts from the framework's config_showNavigationBar flag, then lets the qemu.hw.mainkeys
	 * system property override it: "1" means hardware keys and no bar, and "0" forces a bar. The
	 * property is read by reflection, and any failure keeps the config value.
	 */
	public static boolean checkDeviceHasNavigationBar(Context context) {  
        boolean hasNavigationBar = false;  
        Resources rs = context.getResources();  
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");  
        if (id > 0) {  
            hasNavigationBar = rs.getBoolean(id);  
        }  
        try {  
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");  
            Method m = systemPropertiesClass.getMethod("get", String.class);  
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");  
            if ("1".equals(navBarOverride)) {  
                hasNavigationBar = false;  
            } else if ("0".equals(navBarOverride)) {  
                hasNavigationBar = true;  
            }  
        } catch (Exception e) {  
  
        }  
        return hasNavigationBar;  
  
    }  
	/**
	 * Navigation-bar height, computed as real display height minus usable height, e.g. 2040 - 1920
	 * = 120.
	 */
	private int getVirtualBarHeigh() {
        return getInterspaceHeight() - getContentHeight();
    }
	/**
	 * Display.getHeight reports the usable height, which excludes system decorations such as the
	 * navigation bar.
	 */
	private int getContentHeight() {
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		return windowManager.getDefaultDisplay().getHeight();
	}
	/**
	 * Real full-screen height, obtained by calling getRealMetrics through reflection; if the call
	 * fails, the fresh DisplayMetrics keeps heightPixels at 0.
	 */
	private int getInterspaceHeight() {
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.view.Display");
			@SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealMetrics",
					DisplayMetrics.class);
			method.invoke(display, dm);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dm.heightPixels;
	}
	
	/**
	 * Percent-encodes '+' and '=' so the id survives being appended to a URL, e.g. "a+b=" becomes
	 * "a%2Bb%3D". Other characters pass through unchanged, and the id must not be null.
	 */
	public String titleChange(String name){
		name = name.replaceAll("\\+", "%2B");
		name = name.replaceAll("\\=", "%3D");
		return name;
	}
}
