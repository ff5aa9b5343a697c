/*
 * Runs a home screen with three bottom keys that switch between a today-task drawer, a
 * health-status report page and a consult page, with selectType recording which is shown (0, 1 or
 * 2). The report is built on a background thread from several DAOs, stored in the list fields and
 * posted to the main-thread handler for display. Step counts come from a bound NewStepService
 * through a Messenger request-and-reply loop that runs in handleMessage. Intent extras,
 * SyncBaseDataUtil observer commands and a "skip_target" broadcast can each switch tabs or open
 * notices. onCreate must read the intent before initView, and initView must create todayTaskUtil
 * before onResume and the public task methods dereference it.
 */
package com.pellator.tygj.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemHealthStatusBehaviorAdapter;
import com.pellator.tygj.adapter.ItemHealthStatusDiseaseAdapter;
import com.pellator.tygj.adapter.ItemHealthStatusIndicatorAdapter;
import com.pellator.tygj.adapter.ItemHealthStatusPrincipleAdapter;
import com.pellator.tygj.adapter.ItemHsDiseaseSystemAdapter;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.PrincipleAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.app.Const;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.clock.AlarmManagerUtil;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.MeatWeightDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.fragment.humanservice.HumanServiceUtil;
import com.pellator.tygj.fragment.humanservice.MVPConsultListFragment;
import com.pellator.tygj.myInterface.AddTodayTaskInterface;
import com.pellator.tygj.stepfunction.step.service.NewStepService;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.stepfunction.step.utils.StepCountModeDispatcher;
import com.pellator.tygj.util.CmdCenter;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.HandlerNotificationUtil;
import com.pellator.tygj.util.IbackSelectList;
import com.pellator.tygj.util.IbackStep;
import com.pellator.tygj.util.MyOtherUtil;
import com.pellator.tygj.util.PlanStep;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ThreeTrialUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.util.UpgradeUtil;
import com.pellator.tygj.util.WarningNoticeUtil;
import com.pellator.tygj.util.todaytask.TodayTaskUtil4;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthDiseaseUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;
import com.pellator.tygj.utilLogic.healthStatus.SmallBean;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.MostHeightListView;
import com.pellator.tygj.view.PopWindowMessageTip;
import com.pellator.tygj.view.mydrawerlayout.MyDrawerLayout;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 任务树界面
 */
public class NewTaskTreeActivity extends AutoLayoutActivity implements View.OnClickListener,
	CompoundButton.OnCheckedChangeListener, AddTodayTaskInterface, Handler.Callback, Observer {
	// 底部的三个切换按钮
	private RelativeLayout rL_key_todayTask;
	private RelativeLayout rL_key_mine;
	private RelativeLayout rL_key_selfInquire;
	private RelativeLayout rl_show_manager;

	private TextView tv_todayTaskTxt, tv_mineTxt, tv_inquireTxt;
	private TextView tv_todayTaskSelectBackGround, tv_todayTaskSelected, tv_todayTaskNormal;
	private TextView tv_mineSelectBackground, tv_mineSelected, tv_mine_normal;
	private TextView tv_inquireSelectBackground, tv_inquireSelected, tv_inquire_normal;
	private MyDrawerLayout dL_toadyTask;
	private LinearLayout lL_mine_rootView;
	private LinearLayout lL_sInquire_rootView;
	/**
	 * Created in initView and rebuilt in onResume when the stored day-and-user key differs; the
	 * public task methods below call it without a null check, so they rely on initView having run.
	 */
	private TodayTaskUtil4 todayTaskUtil;
	/**
	 * Refreshed from todayTaskUtil.getTaskTitle() in onActivityResult and used as the fragment tag
	 * that receives forwarded results.
	 */
	public String curFragmentTag = "";
	UpgradeUtil upgradeUtil = null;
	/**
	 * True from onCreate until the end of the first onResume, so that resume skips the rebuild and
	 * warning block that onCreate has just made redundant.
	 */
	private boolean isOnCreate = false;
	/**
	 * Lets only the first report load after creation run the auto-playing warning notice; later
	 * loads skip it.
	 */
	private boolean isFirstCenter = true;
	private String isFirst;
	private SharedPreferencesUtils sharedPreferencesUtils;
	private HealthStatusBean healthStatusBean;
	public List<HealthStatusBean.DiseaseEntity> diseaseList;
	private List<HealthStatusBean.DiseaseSystem> systemList;
	public List<HealthStatusBean.DiseaseEntity> indicatorList;
	public List<HealthStatusBean.Behavior> behaviorList;
	private List<HealthStatusBean.BFPrinciple> bfPrincipleList;
	private List<SmallBean> smallBeanList;
	private AutoLinearLayout llHsDisease;
	private AutoLinearLayout llHsIndicator;
	private AutoLinearLayout llHsBehavior;
	private MyListView lvHealthStatusDisease;
	private MyListView lvHealthStatusIndicator;
	private MyListView lvHealthStatusBehavior;
	private ItemHsDiseaseSystemAdapter systemAdapter;
	private ItemHealthStatusDiseaseAdapter diseaseAdapter;
	private ItemHealthStatusIndicatorAdapter indicatorAdapter;
	private ItemHealthStatusBehaviorAdapter behaviorAdapter;
	private ItemHealthStatusPrincipleAdapter principleAdapter;
	private MostHeightListView lvHealthStatusPrinciple;
	private MyListView mlv_principle;
	private CheckBox cbHealthStatusDiseaseOpen, cbHealthStatusIndicatorOpen, cbHealthStatusBehaviorOpen;
	private MediaPlayer mediaPlayer;
	/**
	 * Delay in milliseconds between one step reply and the next step request.
	 */
	private long TIME_INTERVAL = 2000;
	private ScrollView scrollView_mb;
	private RelativeLayout layoutTaskTreeTeaching;
	private String intentString_wj;
	private boolean isBind = false; // 计步服务是否已绑定
	private Messenger messenger;
	/**
	 * Replies from the step service reach this activity's handleMessage, because the Handler is
	 * built with this as its Callback on the thread that creates the activity.
	 */
	private Messenger mGetReplyMessenger = new Messenger(new Handler(this));

	/**
	 * Created only when the device supports step counting, just before the service is bound; it
	 * schedules the repeat requests and is cleared in onDestroy.
	 */
	private Handler delayHandler;
	private boolean isFinshNotice = false; // 首次调用 startSound 时只置位，不播放
	private IbackSelectList ibackSelectList;

	/**
	 * Message code for the report handler: render the freshly loaded health-status lists.
	 */
	public static final int SET_HEALTH_STATUS_REPORT = 0;
	/**
	 * Message code for the report handler: show a reminder dialog, taking msg.obj as a list of
	 * notice strings.
	 */
	public static final int BSZSBG_UTIL = 555;
	/**
	 * Written by each tab branch of onClick, and read by onResume to decide whether to run the
	 * warning check.
	 */
	public int selectType = 0; // 当前选中的页签（0 今日任务，1 我的体质，2 管家咨询）

	/**
	 * Picks a clip by type: 0, 1 or 2 selects one of three raw resources. While a clip is still
	 * playing, mediaPlayer is non-null, so further calls are ignored until playback completes.
	 */
	public void startSound(int type) {
		if (!isFinshNotice) {
			isFinshNotice = true;
		} else {
			if (mediaPlayer == null) {
				if (type == 0) {
					mediaPlayer = MediaPlayer.create(this, R.raw.voice_task_gjtx);
				}
				if (type == 1) {
					mediaPlayer = MediaPlayer.create(this, R.raw.voice_task_dbsx);
				}
				if (type == 2) {
					mediaPlayer = MediaPlayer.create(this, R.raw.voice_task_wztj);
				}
				// The player is routed to the music stream, so the media volume controls it.
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mediaPlayer) {
						mediaPlayer.start();
					}
				});
				// On completion the player is stopped, released and set to null, which lets the
				// next startSound call create a fresh one.
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						if (mediaPlayer != null) {
							mediaPlayer.stop();
							mediaPlayer.release();
							mediaPlayer = null;
						}
					}
				});
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers for SyncBaseDataUtil notifications handled in update(); onDestroy removes the
		// registration.
		SyncBaseDataUtil.getSyncBaseDataUtil().addObserver(this);
		// Resetting the flag makes the first startSound call after creation silent; only later
		// calls play.
		isFinshNotice = false;
		setContentView(R.layout.activity_new_task_tree);
		isOnCreate = true;

		// Step goal compared against each reply in handleMessage; a value of 0 or less disables
		// the goal popup.
		planStep = PlanStep.getPlanStep(App.getApp().getApplicationContext(), true);
		CustArchiveValueOldDao  valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
				App.mApp.getApplicationContext());
		// The DAO may be null, so its cache is primed only when one is returned.
		if (valueOldDao != null) {
			valueOldDao.initCache();
		}

		// Type 0 means the call came from onCreate, before initView, so no tab is switched here.
		// initView handles "health" and the integral-mall return itself.
		handlerJumpIntent(getIntent(), 0);

		// Finds the views, creates todayTaskUtil and the other helpers, and selects the starting
		// tab; everything below depends on these.
		initView();
		//开启计步程式
		initStep();

		// 加载档案报告数据
		loadReportData();
		// Only senders holding the named permission can deliver "skip_target" broadcasts to
		// LocalReceiver.
		IntentFilter intentFilter = new IntentFilter("skip_target");
		LocalReceiver localReceiver = new LocalReceiver();
		//注册接收器，监听是否有需要唤醒的界面
		registerReceiver(localReceiver, intentFilter, "com.pellator.tygj.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Type 1 tells handlerJumpIntent that the views already exist, so it may switch tabs
		// directly.
		super.onNewIntent(intent);
		//界面跳转参数
		handlerJumpIntent(intent, 1);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the pause to the task fragment currently held by todayTaskUtil, when there is
		// one.
		if (todayTaskUtil != null) {
			if (todayTaskUtil.fragment != null) {
				todayTaskUtil.fragment.onPause();
			}
		}

	}

	//handlerJumpIntent 处理界面传过来的参数
	private void handlerJumpIntent(Intent intent, int type) {
		// On the onCreate path (type 0) this value is ignored here, and initView reads it straight
		// from getIntent() instead.
		String chooseIntegralMallActivity = intent.getStringExtra("ChooseIntegralMallActivity"); // 积分超市，返回的值
		// When the integral-mall screen returns, the activity switches to the consult tab and
		// resumes the consult helper with the "管家咨询" label.
		if (type == 1 && "ChooseIntegralMallActivity".equals(chooseIntegralMallActivity)) {
			rL_key_selfInquire.performClick();
			if (humanServiceUtil != null) {
				humanServiceUtil.onResume("管家咨询");
			}
		}

		// Kept in a field because on the onCreate path initView reads it later, after the views
		// exist, to open the health-status tab.
		intentString_wj = intent.getStringExtra("health");//参数值 health 其它为null
		boolean myXg = intent.getBooleanExtra("xg", false);
		// Intents built from push notifications carry "xg"=true and are passed to
		// HandlerNotificationUtil.
		if (myXg) {
			new HandlerNotificationUtil().handlerNotification(intent);
		}

		// Both extras feed the same App setter; if both are present, taskNameAlarm wins because it
		// is applied second.
		String taskName = intent.getStringExtra("fromSugarInput");
		if (!TextUtils.isEmpty(taskName)) {
			App.setNotificationTaskName(taskName);
		}
		String taskNameAlarm = intent.getStringExtra("taskNameAlarm");
		if (!TextUtils.isEmpty(taskNameAlarm)) {
			App.setNotificationTaskName(taskNameAlarm);
		}
		// Tab switching happens only for new intents. If an intent has "health" and also a
		// notification source, the today-task click runs last, so that tab ends up selected.
		if (type == 1) {
			if ("health".equals(intentString_wj)) {
				rL_key_mine.performClick(); //我的体质界面
			}
			if (myXg || !TextUtils.isEmpty(taskName) || !TextUtils.isEmpty(taskNameAlarm)) {
				rL_key_todayTask.performClick();//点任务树
			}
		}
	}

	/**
	 * Used by the masking methods to tint the status bar while keeping the light-mode (dark)
	 * status text.
	 */
	private void setStatusBarColor(int color) {
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		StatusBarUtil.setColor(this, color, 0);
	}

	@Override
	protected void setStatusBarColor() {
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		StatusBarUtil.setColor(this, Color.WHITE, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets todayTaskUtil release its own resources before the activity goes away.
		if (todayTaskUtil != null) {
			todayTaskUtil.onDestroy();
		}
		SyncBaseDataUtil.getSyncBaseDataUtil().deleteObserver(this);
		// bindService's result was stored in isBind, so unbinding happens only if the bind
		// actually succeeded.
		if (isBind) {
			unbindService(conn);
		}
		if (delayHandler != null) {
			// delayHandler is null when step counting is unsupported.
			delayHandler.removeCallbacksAndMessages(null);
		}
		// Dismisses any step-goal popup still showing, so it does not outlive the window.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//初始化信鸽推送
		registerXG();
		// A fresh upgrade check runs unless the current UpgradeUtil reports a download in
		// progress.
		if (upgradeUtil == null || !upgradeUtil.isDownIng) {
			upgradeUtil = new UpgradeUtil();
			upgradeUtil.checkUpgrade(NewTaskTreeActivity.this, false);
		}

		//同步平台数据
		SyncBaseDataUtil.sendSynMsg(1);
		SyncBaseDataUtil.sendSynMsg(2);
		SyncBaseDataUtil.sendSynMsg(3);
		SyncBaseDataUtil.sendSynMsg(7);
		SyncBaseDataUtil.sendSynMsg(9);
		SyncBaseDataUtil.sendSynMsg(11);
		SyncBaseDataUtil.sendSynMsg(13);
		SyncBaseDataUtil.sendSynMsg(15);
		SyncBaseDataUtil.sendSynMsg(17);

		//如果isOnCreate为true直接跳过。不去刷新
		if (!isOnCreate) {
			SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(App.mApp.getApplicationContext());
			long userId = App.getUserId_2();
			//获取缓存时间值
			Object param = sharedPreferencesUtils
				.getParam("isTodayFirstOpen", "1900-01-01");
			//当前日期加用户id值转换成字符串
			if (!(DateUtil.format(new Date()) + userId).equals(param)) {
				todayTaskUtil = new TodayTaskUtil4(this);
			}
			//当前选中今日任务页签
			if (selectType == 0) {
				WarningNoticeUtil warningNoticeUtil = new WarningNoticeUtil(this, true);
				warningNoticeUtil.setHealData(indicatorList, behaviorList, diseaseList);
				warningNoticeUtil.checkForceNoticeIntegral(false);
			}

		}
		// Runs on every resume, including the first one, which is why todayTaskUtil must already
		// exist from initView.
		todayTaskUtil.refreshTodayTask();
		isOnCreate = false;
	}

	private int planStep = 0;
	private HumanServiceUtil humanServiceUtil = null;
	/**
	 * Counts long presses on the health-status key toward toggling Const.DEBUG.
	 */
	private int debugCount = 0; // 调出debug模式
	/**
	 * Time of the last unconsumed back press, used for the double-press exit in onKeyUp.
	 */
	private long firstTime = 0;

	/**
	 * 初始化部分view
	 */
	private void initView() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);


		rL_key_todayTask = (RelativeLayout) findViewById(R.id.rL_key_todayTask);
		tv_todayTaskSelectBackGround = (TextView) findViewById(R.id.tv_todayTaskSelectBackGround);
		tv_todayTaskSelected = (TextView) findViewById(R.id.tv_todayTaskSelected);
		tv_todayTaskNormal = (TextView) findViewById(R.id.tv_todayTaskNormal);
		tv_todayTaskTxt = (TextView) findViewById(R.id.tv_todayTaskTxt);
		// The "Yes" tag marks the selected key; onClick ignores any view carrying it, so tapping
		// the current tab again does nothing.
		rL_key_todayTask.setTag("Yes");
		rL_key_mine = (RelativeLayout) findViewById(R.id.rL_key_mine);
		tv_mine_normal = (TextView) findViewById(R.id.tv_mine_normal);
		tv_mineSelectBackground = (TextView) findViewById(R.id.tv_mineSelectBackground);
		tv_mineSelected = (TextView) findViewById(R.id.tv_mineSelected);
		tv_mineTxt = (TextView) findViewById(R.id.tv_mineTxt);
		rL_key_selfInquire = (RelativeLayout) findViewById(R.id.rL_key_selfInquire);
		tv_inquire_normal = (TextView) findViewById(R.id.tv_inquire_normal);
		tv_inquireSelectBackground = (TextView) findViewById(R.id.tv_inquireSelectBackground);
		tv_inquireSelected = (TextView) findViewById(R.id.tv_inquireSelected);
		tv_inquireTxt = (TextView) findViewById(R.id.tv_inquireTxt);
		dL_toadyTask = (MyDrawerLayout) findViewById(R.id.drawerLayout_todayTask);
		lL_mine_rootView = (LinearLayout) findViewById(R.id.lL_mine_rootView);

		lL_sInquire_rootView = (LinearLayout) findViewById(R.id.ll_vip_rootView);
		// 我的体质View
		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_healthStatus);
		scrollView_mb = (ScrollView) findViewById(R.id.scrollView_mb);
		llHsDisease = (AutoLinearLayout) findViewById(R.id.ll_hs_disease);
		llHsIndicator = (AutoLinearLayout) findViewById(R.id.ll_hs_indicator);
		llHsBehavior = (AutoLinearLayout) findViewById(R.id.ll_hs_behavior);
		lvHealthStatusDisease = (MyListView) findViewById(R.id.lv_health_status_disease);
		cbHealthStatusDiseaseOpen = (CheckBox) findViewById(R.id.cb_health_status_disease_open);
		lvHealthStatusIndicator = (MyListView) findViewById(R.id.lv_health_status_indicator);
		cbHealthStatusIndicatorOpen = (CheckBox) findViewById(R.id.cb_health_status_indicator_open);
		lvHealthStatusBehavior = (MyListView) findViewById(R.id.lv_health_status_behavior);
		cbHealthStatusBehaviorOpen = (CheckBox) findViewById(R.id.cb_health_status_behavior_open);
		lvHealthStatusPrinciple = (MostHeightListView) findViewById(R.id.lv_health_status_principle);
		mlv_principle = (MyListView) findViewById(R.id.mlv_principle);

		// All three expand/collapse boxes share onCheckedChanged, which tells them apart by view
		// id.
		cbHealthStatusDiseaseOpen.setOnCheckedChangeListener(this);
		cbHealthStatusIndicatorOpen.setOnCheckedChangeListener(this);
		cbHealthStatusBehaviorOpen.setOnCheckedChangeListener(this);

		layoutTaskTreeTeaching = (RelativeLayout) findViewById(R.id.layout_task_tree_teaching);
		// Tapping the teaching overlay reaches the layout_task_tree_teaching case in onClick,
		// which hides it.
		layoutTaskTreeTeaching.setOnClickListener(this);

		// Created here so that onResume, onActivityResult and the task callbacks have a helper to
		// call.
		todayTaskUtil = new TodayTaskUtil4(this);
		myOtherUtil = new MyOtherUtil(this);
		// The health-status view in MyOtherUtil can ask this activity to rebuild the report.
		myOtherUtil.setOnHealthStatuesClickListener(new MyOtherUtil.OnHealthStatuesClickListener() {
			@Override
			public void onHealthStatuesClick() {
				loadReportData();
				System.out.println("NewTaskTreeActivity.onHealthStatuesClick");
			}
		});
		humanServiceUtil = new HumanServiceUtil(this);
		rL_key_todayTask.setOnClickListener(this);


		rL_key_mine.setOnClickListener(this);

		//记录DEBUG按钮点击
		rL_key_mine.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (debugCount == 3) {
					debugCount = 0;
					if (Const.DEBUG) {
						ToastUtil.showToastShort("Debug模式关闭");
						Const.DEBUG = false;
					} else {
						ToastUtil.showToastShort("Debug模式启动");
						Const.DEBUG = true;
					}
				} else {
					debugCount++;
				}
				return false;
			}
		});

		// Only while Const.DEBUG is on does a long press on the today-task key open
		// ScanWebviewActivity.
		rL_key_todayTask.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (Const.DEBUG) {
					Intent intent = new Intent(NewTaskTreeActivity.this, ScanWebviewActivity.class);
					startActivity(intent);
				}
				return false;
			}
		});

		rL_key_selfInquire.setOnClickListener(this);
		// Selects the today-task tab first; the checks below may then move to another tab for the
		// launching intent.
		rL_key_todayTask.performClick();//默认选中
		//从健康打点进入我的体质界面
		if ("health".equals(intentString_wj)) {
			rL_key_mine.performClick();//我的体质界面
		}
		//从积分超市或咨询返回进入管家咨询界面
		if ("ChooseIntegralMallActivity".equals(getIntent().getStringExtra("ChooseIntegralMallActivity"))) {
			rL_key_selfInquire.performClick();
		}
		//检查教学
		checkTeaching();

	}


	@Override
	public void onClick(View v) {
		// A tab key tagged "Yes" is already selected, so repeated taps do not reload data; views
		// with no tag, such as the teaching overlay, always pass.
		if (v.getTag() == null || !"Yes".equals(v.getTag())) { // 避免快速点击，导致重复加载数据
			switch (v.getId()) {


				case R.id.rL_key_todayTask://今日任务
					// Every tab branch first resets all keys and pages, then shows only its own
					// page, icons and text color.
					setAllKeyNormal();
					selectType = 0;
					rL_key_todayTask.setTag("Yes");
					dL_toadyTask.setVisibility(View.VISIBLE);
					tv_todayTaskSelectBackGround.setVisibility(View.VISIBLE);
					tv_todayTaskSelected.setVisibility(View.VISIBLE);
					tv_todayTaskNormal.setVisibility(View.GONE);
					tv_todayTaskTxt.setTextColor(getResources().getColor(R.color.textColor_blue4));
					setScaleAnimation(tv_todayTaskSelectBackGround);
					break;
				case R.id.rL_key_mine:// 我的体质
					setAllKeyNormal();
					selectType = 1;
					rL_key_mine.setTag("Yes");
					lL_mine_rootView.setVisibility(View.VISIBLE);
					// Resets the today-task pull header when leaving that tab; this dereferences
					// todayTaskUtil.
					closePullHeadView();
					tv_mine_normal.setVisibility(View.GONE);

					tv_mineSelected.setVisibility(View.VISIBLE);
					tv_mineSelectBackground.setVisibility(View.VISIBLE);
					tv_mineTxt.setTextColor(getResources().getColor(R.color.textColor_blue4));
					setScaleAnimation(tv_mineSelectBackground);
					// The report is rebuilt in the background each time this tab is opened.
					loadReportData();
					break;
				case R.id.rL_key_selfInquire:// 管家咨询
					setAllKeyNormal();
					selectType = 2;
					rL_key_selfInquire.setTag("Yes");
					lL_sInquire_rootView.setVisibility(View.VISIBLE);
					closePullHeadView();
					tv_inquire_normal.setVisibility(View.GONE);
					tv_inquireSelected.setVisibility(View.VISIBLE);
					tv_inquireSelectBackground.setVisibility(View.VISIBLE);
					tv_inquireTxt.setTextColor(getResources().getColor(R.color.textColor_blue4));
					setScaleAnimation(tv_inquireSelectBackground);
					break;
				// The teaching overlay is dismissed with one tap and is not shown again in this
				// session.
				case R.id.layout_task_tree_teaching:
					layoutTaskTreeTeaching.setVisibility(View.GONE);
					break;
			}
		}

	}

	/**
	 * Shows a message popup whose jump action switches to the consult tab and resumes the consult
	 * helper with the notice text as its label.
	 */
	private void showNotice(String notice) {
		final PopWindowMessageTip popWindowMessageTip = new PopWindowMessageTip(this);

		popWindowMessageTip.dismissPopupWindow();

		// 显示  通知
		popWindowMessageTip.showPopupWindowAtLocation(R.layout.activity_new_task_tree);
		popWindowMessageTip.setJumptoVip(new PopWindowMessageTip.JumptoVip() {
			@Override
			public void jumptoVipModel() {
				// The tab switch and helper resume are posted to the UI thread; the popup is
				// dismissed right after posting.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						rL_key_selfInquire.performClick();
						if (humanServiceUtil != null) {
							humanServiceUtil.onResume(notice);
						}

					}
				});
				popWindowMessageTip.dismissPopupWindow();
			}
		});

		// For a "管家咨询" notice, the consult list fragment is refreshed straight away if that is the
		// current fragment; any exception is ignored.
		try {
			if (notice.equals("管家咨询") && humanServiceUtil != null && humanServiceUtil.fragment != null
				&& humanServiceUtil.fragment instanceof MVPConsultListFragment) {
				humanServiceUtil.fragment.onResume();
			}
		} catch (Exception e1) {
		}


	}

	/**
	 * 选中时放大缩小动画
	 */
	private void setScaleAnimation(View view) {
		// The four values are evenly spaced keyframes over 300 ms: the view grows from nothing to
		// full size, overshoots to 1.5 times and settles back at 1.
		ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0, 1f, 1.5f, 1f);
		ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0, 1f, 1.5f, 1f);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(scaleXAnim, scaleYAnim);
		animatorSet.setDuration(300);
		animatorSet.start();
	}

	/**
	 * Clears every "Yes" tag and hides every page and selected icon, so whichever key is clicked
	 * next starts from a uniform unselected state.
	 */
	private void setAllKeyNormal() {
		rL_key_todayTask.setTag("NO");
		rL_key_mine.setTag("NO");
		rL_key_selfInquire.setTag("NO");
		dL_toadyTask.setVisibility(View.GONE);
		lL_mine_rootView.setVisibility(View.GONE);
		lL_sInquire_rootView.setVisibility(View.GONE);
		tv_todayTaskNormal.setVisibility(View.VISIBLE);
		tv_todayTaskSelected.setVisibility(View.GONE);
		tv_todayTaskSelectBackGround.setVisibility(View.GONE);
		tv_todayTaskTxt.setTextColor(getResources().getColor(R.color.textColor_gray));
		tv_mine_normal.setVisibility(View.VISIBLE);
		tv_mineSelected.setVisibility(View.GONE);
		tv_mineSelectBackground.setVisibility(View.GONE);
		tv_mineTxt.setTextColor(getResources().getColor(R.color.textColor_gray));
		tv_inquire_normal.setVisibility(View.VISIBLE);
		tv_inquireSelected.setVisibility(View.GONE);
		tv_inquireSelectBackground.setVisibility(View.GONE);
		tv_inquireTxt.setTextColor(getResources().getColor(R.color.textColor_gray));
	}

	/**
	 * 注册信鸽
	 */
	private void registerXG() {
		// The token starts as "0" when no archive is found; otherwise it is the archive id. A role
		// above 1 switches it to "rel" plus the server id, so role 2 with server id 15 gives
		// "rel15", while a null role keeps the plain id.
		String token = "0";
		CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext());
		CustArchive custArchive = null;
		if (custArchiveDao != null) {
			custArchive = custArchiveDao.getCustArchive(); //当前档案
		}

		if (custArchive != null) {
			token = custArchive.getId() + "";
			if (custArchive.getRole() != null && custArchive.getRole().intValue() > 1) {
				token = "rel" + custArchive.getServerId() + "";
			}
		}
		XGPushManager.registerPush(App.mApp.getApplicationContext(), token,
			new XGIOperateCallback() {
				@Override
				public void onSuccess(Object data, int flag) {
					if (Const.DEBUG) {
						ToastUtil.showToastShort("信鸽注册成功");
					}
				}

				@Override
				public void onFail(Object data, int errCode, String msg) {
					if (Const.DEBUG) {
						ToastUtil.showToastShort("注册失败，错误码：" + errCode + ",错误信息：" + msg);
					}
					if (XGPushManager.getServiceStatus(NewTaskTreeActivity.this) == 0) {
					}
					// This toast is shown on every failure, whether or not debug mode is on.
					ToastUtil.showToastLong("推送服务器连接失败，请保持网络通畅！");
				}
			});
	}

	private void initStep() {
		// 判断是否支持计步
		if (StepCountModeDispatcher.isSupportStepCountSensor(this)) {
			SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
			Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
			//获取加速度传感器
			Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensor != null) {
				Log.i("Step", "总步数传感器计步");
			} else if (detectorSensor != null) {
				Log.i("Step", "单步传感器计步");
			} else if (accelerometerSensor != null) {
				Log.i("Step", "重力传感器计步");
			}

			// Must exist before setupService, because the first reply from the service schedules
			// the next request through this handler.
			delayHandler = new Handler(this);
			setupService();
		} else {
			ToastUtil.showToastShort("该设备不支持计步");
		}
	}

	/**
	 * 开启服务
	 */
	private void setupService() {
		Intent intent = new Intent(this, NewStepService.class);

		// Binding delivers the IBinder to conn; starting the service as well keeps it running as a
		// started service after the activity unbinds.
		isBind = bindService(intent, conn, BIND_AUTO_CREATE);

		startService(intent);
	}

	ServiceConnection conn = new ServiceConnection() {
		/**
		 * 连接后通过 Messenger 向计步服务请求步数，回复交给 mGetReplyMessenger
		 */
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			try {
				// Kept in a field so the delayed what 2 requests in handleMessage can reuse the
				// same channel.
				messenger = new Messenger(service);
				Message msg = Message.obtain(null, 0);
				msg.replyTo = mGetReplyMessenger;
				messenger.send(msg);
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	};


	/**
	 * Drives the step polling loop. A reply with what 1 carries "step" and schedules what 2 after
	 * TIME_INTERVAL. What 2 sends a new request, and the service answers with another what 1. With
	 * 2000 ms that is one request about every 2 seconds until onDestroy removes the pending what 2.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				Log.d("current----tep", "当前步数" + msg.getData());
				if (ibackStep != null) {
					// The service puts the current count under "step" in the reply's data bundle.
					int step = msg.getData().getInt("step");
					ibackStep.backToXJP(step);
					// The goal popup needs a positive goal and a count strictly above it: with
					// planStep 8000, a count of 8001 triggers it and 8000 does not.
					if (planStep > 0 && step > 0 && step > planStep) {
						popupWindow = new CustomScoreUtil().handlerScore(this, "AI-00001336", 1, "已达成运动总步数！");
					}
				}
				// Scheduled outside the ibackStep check, so polling continues even when no step
				// listener is set.
				delayHandler.sendEmptyMessageDelayed(2, TIME_INTERVAL);

				break;

			case 2:
				try {
					Message msg1 = Message.obtain(null, 0);
					msg1.replyTo = mGetReplyMessenger;
					messenger.send(msg1);
				} catch (RemoteException e) {

					e.printStackTrace();
				}
				break;
		}


		return false;
	}

	/**
	 * Set by setIbackStep; receives every step count in handleMessage, and replies are not
	 * forwarded while it is null.
	 */
	private IbackStep ibackStep;
	/**
	 * Holds the step-goal popup so onDestroy can dismiss it.
	 */
	private PopupWindow popupWindow;
	private MyOtherUtil myOtherUtil;

	public void setIbackStep(IbackStep ibackStep) {
		this.ibackStep = ibackStep;
	}

	/**
	 * 设置饮食后的血糖闹钟
	 */
	private void setDietClock() {
		SharedPreferencesUtils sharedPreferences = new SharedPreferencesUtils(this);
		// 早餐后血糖时间
		String breakfastBsTime = (String) sharedPreferences.getParam("早餐后血糖闹钟", "");
		// 午餐后血糖时间
		String lunchBsTime = (String) sharedPreferences.getParam("午餐后血糖闹钟", "");
		// 晚餐后血糖时间
		String dinnerBsTime = (String) sharedPreferences.getParam("晚餐后血糖闹钟", "");
		if (!TextUtils.isEmpty(breakfastBsTime)) {
			if (DateUtil.compareDay(DateUtil.parse5(breakfastBsTime),
				new Date())) { // 时间为今天的血糖闹钟生效
				Date date0 = DateUtil.parse5(breakfastBsTime);
				Calendar c = Calendar.getInstance();
				c.setTime(date0);
				int hour = c.get(Calendar.HOUR_OF_DAY);
				int minute = c.get(Calendar.MINUTE);
				AlarmManagerUtil.setAlarm(NewTaskTreeActivity.this, 0, hour, minute, 11, 0,
					"该测早餐后血糖啦！", 1);
			}
		}
		if (!TextUtils.isEmpty(lunchBsTime)) {
			if (DateUtil.compareDay(DateUtil.parse5(lunchBsTime),
				new Date())) { // 时间为今天的血糖闹钟生效
				Date date0 = DateUtil.parse5(lunchBsTime);
				Calendar c = Calendar.getInstance();
				c.setTime(date0);
				int hour = c.get(Calendar.HOUR_OF_DAY);
				int minute = c.get(Calendar.MINUTE);
				AlarmManagerUtil.setAlarm(NewTaskTreeActivity.this, 0, hour, minute, 12, 0,
					"该测午餐后血糖啦！", 1);
			}
		}
		if (!TextUtils.isEmpty(dinnerBsTime)) {
			if (DateUtil.compareDay(DateUtil.parse5(dinnerBsTime),
				new Date())) { // 时间为今天的血糖闹钟生效
				Date date0 = DateUtil.parse5(dinnerBsTime);
				Calendar c = Calendar.getInstance();
				c.setTime(date0);
				int hour = c.get(Calendar.HOUR_OF_DAY);
				int minute = c.get(Calendar.MINUTE);
				AlarmManagerUtil.setAlarm(NewTaskTreeActivity.this, 0, hour, minute, 13, 0,
					"该测晚餐后血糖啦！", 1);
			}
		}
	}

	/**
	 * 加载档案报告数据
	 */
	private void loadReportData() {
		// DAO queries and report building run off the main thread; the results land in shared
		// fields, and the handler message then renders them on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				//获取当前体质信息
				CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, NewTaskTreeActivity.this);
				MeatWeightDao meatDao = DaoManager.getDao(MeatWeightDao.class, NewTaskTreeActivity.this);
				CookBookDao cookBookDao = DaoManager.getDao(CookBookDao.class, App.getApp());
				try {
					if (oldDao != null) {
						HashMap<String, String> allCache = oldDao
							.getStrValuesAllCache();  //  获取体质的数据
						Date userCreateDate = null;
						// The value under this item code is parsed as the report start date; when
						// it is empty, HealthDiseaseUtil receives a null date.
						String dv = allCache
							.get("AI-00001337"); //当前体质属性值中获取创建时间
						if (!TextUtils.isEmpty(dv)) {
							//体质创建时间
							userCreateDate = DateUtil.parse5(dv);
						}
						HealthDiseaseUtil healthDiseaseUtil = new HealthDiseaseUtil(1, userCreateDate);
						List<Cookbook> allCookBooks = cookBookDao.getAllCookBooks();
						List<MeatWeight> meatList = meatDao.queryMeatWeightList();
						//全表 指标编码，指标类(最新体质记录)
						HashMap<String, CustArchiveValueOld> itemValuesLatestObj = oldDao.getStrValuesAll();
						healthDiseaseUtil.setAllCookbooks(allCookBooks);
						healthDiseaseUtil.setMeatList(meatList);
						healthDiseaseUtil.setItemValuesLatestObj(itemValuesLatestObj);
						healthDiseaseUtil.setItemValuesLatest(allCache);
						//根据查询的 startDate 、endDate 获取，设置历史记录
						healthDiseaseUtil.setItemValueHistory(
							oldDao.getHistoryBeanBetweenTime(
								healthDiseaseUtil.getStartDateHistory(),
								healthDiseaseUtil.getEndDateHistory(),
								healthDiseaseUtil.getHistoryParams()));

						//生成辩证数据
						healthStatusBean = healthDiseaseUtil.getBasisFileReport();

					}
				} catch (SQLException e) {
					e.printStackTrace();
				}

				// If oldDao is null or the query fails, healthStatusBean keeps any earlier value,
				// so the lists stay as they were and are rendered again.
				if (healthStatusBean != null) {
					systemList = healthStatusBean.getDiseaseSystemList();
					diseaseList = healthStatusBean.getDiseaseEntityList();
					indicatorList = healthStatusBean.getIndicatorEntityList();
					behaviorList = healthStatusBean.getBehaviorList();
					bfPrincipleList = healthStatusBean.getBfPrincipleList();
					smallBeanList = healthStatusBean.getSmallBeanList();
				}

				// The message is sent whether or not a new report was built, so the page and
				// warning checks always run after a load.
				Message msg = handler.obtainMessage();
				msg.what = SET_HEALTH_STATUS_REPORT; //加载体质分析的数据
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Built without an explicit Looper, so it runs on the thread that creates the activity, the
	 * main thread, where view updates are allowed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SET_HEALTH_STATUS_REPORT:
					setHealthStatusReport();

					// Only the first load after creation runs the warning check with audio
					// auto-play; later loads only re-render.
					if (isFirstCenter) {
						isFirstCenter = false;
						WarningNoticeUtil warningNoticeUtil = new WarningNoticeUtil(NewTaskTreeActivity.this,
							true);
						warningNoticeUtil.setHealData(indicatorList, behaviorList, diseaseList);

						warningNoticeUtil.setAutoPlayAudio(true);
						warningNoticeUtil.checkForceNoticeIntegral(true);
					}
					// The trial-expiry check runs after every report load.
					new ThreeTrialUtil(NewTaskTreeActivity.this).checkOverdue();
					break;
				case BSZSBG_UTIL:
					// Reads the top activity of the running task, so the reminder dialog appears
					// only while this activity is in front.
					ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
					List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
					ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
					ComponentName componentName = runningTaskInfo.topActivity;
					String className = componentName.getClassName();
					List<String> notice = (List<String>) msg.obj;
					// A non-empty notice list takes priority and opens the staple-food dialog;
					// otherwise the habits dialog appears only when the behavior list is
					// non-empty.
					if (notice != null && notice.size() > 0) {

						if (className.equals(NewTaskTreeActivity.class.getName())) {
							showDialog("您近期没有用主食把关，血糖情况也不好，请注意使用主食把关", notice, null);
						}

					} else {
						if (behaviorList != null && behaviorList.size() > 0) {

							if (className.equals(NewTaskTreeActivity.class.getName())) {

								showDialog("上周您有一些坏习惯还未改正，改正习惯有利于纠正误区、改善健康状况", null, behaviorList);
							}

						}
					}

					break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to the fragment tagged with the current task title, except request code 798,
		// which is always handled here.
		Fragment f = null;
		if (todayTaskUtil != null) {
			curFragmentTag = todayTaskUtil.getTaskTitle();
		}
		f = getSupportFragmentManager().findFragmentByTag(curFragmentTag);
		if (f != null && requestCode != 798) {
			f.onActivityResult(requestCode, resultCode, data);
		} else {
			// Request 798 is the gallery picker; with RESULT_OK its chosen media go to
			// ibackSelectList, and other results are dropped.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
					case 798: // 图库选择
						List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
						if (ibackSelectList != null) {
							ibackSelectList.backToAdapter(localMedias);
						}
						break;

				}
			}
		}


	}

	public void setIbackSelectList(IbackSelectList ibackSelectList) {
		this.ibackSelectList = ibackSelectList;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Mode 1 shows the full list and mode 0 the collapsed one; the box text switches between
		// "收起" and "展开" to match.
		switch (compoundButton.getId()) {
			case R.id.cb_health_status_disease_open:
				if (isChecked) {
					if (diseaseAdapter != null) {
						diseaseAdapter.setObjects(diseaseList, 1);
					}
					compoundButton.setText("收起");
				} else {
					if (diseaseAdapter != null) {
						diseaseAdapter.setObjects(diseaseList, 0);
					}
					compoundButton.setText("展开");
				}
				break;
			case R.id.cb_health_status_indicator_open:
				if (isChecked) {
					if (indicatorAdapter != null) {
						indicatorAdapter.setObjects(indicatorList, 1);
					}
					compoundButton.setText("收起");
				} else {
					if (indicatorAdapter != null) {
						indicatorAdapter.setObjects(indicatorList, 0);
					}
					compoundButton.setText("展开");
				}
				break;
			case R.id.cb_health_status_behavior_open:
				if (isChecked) {
					if (behaviorAdapter != null) {
						behaviorAdapter.setObjects(behaviorList, 1);
					}
					compoundButton.setText("收起");
				} else {
					if (behaviorAdapter != null) {
						behaviorAdapter.setObjects(behaviorList, 0);
					}
					compoundButton.setText("展开");
				}
				break;
		}
	}

	/**
	 * Records today's date under the user id plus "isFirstTreeDialog". It depends on
	 * sharedPreferencesUtils, which checkTeaching creates during initView.
	 */
	private void showDialog(final String tip, final List<String> notice, final List<HealthStatusBean.Behavior> behaviorList) {
		sharedPreferencesUtils.setParam(App.getUserId_2() + "isFirstTreeDialog",
			DateUtil.format(new Date()));
		final Dialog dialog = new Dialog(this, R.style.dialogStyle);
		View view = LayoutInflater.from(this).inflate(R.layout.include_treedialog_tip, null);
		AutoUtils.autoSize(view);
		Button btn_tosee = (Button) view.findViewById(R.id.btn_tosee);
		RelativeLayout rl_konw = (RelativeLayout) view.findViewById(R.id.rl_konw);
		TextView tv_treedialog_tip = (TextView) view.findViewById(R.id.tv_treedialog_tip);
		AutoLinearLayout layout = (AutoLinearLayout) view.findViewById(R.id.layout_dialog_parent);
		tv_treedialog_tip.setText(tip);


		btn_tosee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The tip text itself chooses the destination: the habits tip opens
				// BehaviorListActivity with the behavior list, and the staple-food tip opens
				// ErrorPromptActivity with the notice list.
				if ("上周您有一些坏习惯还未改正，改正习惯有利于纠正误区、改善健康状况".equals(tip)) {
					Intent intent = new Intent(NewTaskTreeActivity.this, BehaviorListActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("behaviorList", (Serializable) behaviorList);
					intent.putExtras(mBundle);
					startActivity(intent);
				} else if ("您近期没有用主食把关，血糖情况也不好，请注意使用主食把关".equals(tip)) {
					Intent intent = new Intent(NewTaskTreeActivity.this, ErrorPromptActivity.class);
					intent.putStringArrayListExtra("fromNewTaskTreeActivity",
						(ArrayList<String>) notice); //把此次未把关的食物，传到下一个界面显示
					startActivity(intent);
				}
				dialog.dismiss();
			}
		});
		rl_konw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		// The dialog background's corner radius is set from 40 units, scaled by FitScreenUtil for
		// screen height.
		GradientDrawable gradientBackground = (GradientDrawable) layout.getBackground();
		gradientBackground
			.setCornerRadius(FitScreenUtil.getAutoSize(40, "height"));
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * The overlay color #A5000000 is black at alpha 0xA5, about 65% opaque, applied to both the
	 * status bar and the blur overlay.
	 */
	public void showMasking(View view) { //显示体质蒙版
		setStatusBarColor(Color.parseColor("#A5000000"));
		AutoUtils.autoSize(view);

		RelativeLayout rl_masking = (RelativeLayout) findViewById(R.id.rl_masking);
		BlurringView bv_bpblur = (BlurringView) findViewById(R.id.bv_bpblur);
		bv_bpblur.setOverlayColor(Color.parseColor("#A5000000"));
		AutoRelativeLayout rl_masking_child = (AutoRelativeLayout) findViewById(
			R.id.rl_masking_child);
		LinearLayout ll_content = (LinearLayout) findViewById(R.id.ll_content);
		rl_masking.setVisibility(View.VISIBLE);

		bv_bpblur.setBlurredView(ll_content); // 需要模糊的内容view
		// Clearing the child container first keeps only one masking view on screen at a time.
		rl_masking_child.removeAllViews();

		rl_masking_child.addView(view);
	}

	/**
	 * Same as the overload above, but the caller picks the status bar and overlay color.
	 */
	public void showMasking(View view, int color) {
		setStatusBarColor(color);
		AutoUtils.autoSize(view);

		RelativeLayout rl_masking = (RelativeLayout) findViewById(R.id.rl_masking);
		BlurringView bv_bpblur = (BlurringView) findViewById(R.id.bv_bpblur);
		bv_bpblur.setOverlayColor(color);
		AutoRelativeLayout rl_masking_child = (AutoRelativeLayout) findViewById(
			R.id.rl_masking_child);
		LinearLayout ll_content = (LinearLayout) findViewById(R.id.ll_content);
		rl_masking.setVisibility(View.VISIBLE);

		bv_bpblur.setBlurredView(ll_content); // 需要模糊的内容view
		rl_masking_child.removeAllViews();

		rl_masking_child.addView(view);
	}

	/**
	 * Only the masking root is hidden; the child view stays in its container until the next
	 * showMasking replaces it.
	 */
	public void hideMasking() {
		setStatusBarColor(Color.WHITE);
		RelativeLayout rl_masking = (RelativeLayout) findViewById(R.id.rl_masking);
		rl_masking.setVisibility(View.GONE);
	}

	public MyDrawerLayout getdL_toadyTask() {
		return dL_toadyTask;
	}


	/**
	 * 显示体质状态信息
	 */
	private void setHealthStatusReport() {
		// Each section is shown only when its list is non-empty, and gets a new adapter on every
		// load.
		if (systemList != null && systemList.size() != 0) {
			llHsDisease.setVisibility(View.VISIBLE);
			systemAdapter = new ItemHsDiseaseSystemAdapter(this, systemList);
			lvHealthStatusDisease.setAdapter(systemAdapter);
		} else {
			llHsDisease.setVisibility(View.GONE);
		}

		if (indicatorList != null && indicatorList.size() != 0) {
			llHsIndicator.setVisibility(View.VISIBLE);
			indicatorAdapter = new ItemHealthStatusIndicatorAdapter(this, indicatorList);
			lvHealthStatusIndicator.setAdapter(indicatorAdapter);
		} else {
			llHsIndicator.setVisibility(View.GONE);
		}

		if (behaviorList != null && behaviorList.size() != 0) {
			llHsBehavior.setVisibility(View.VISIBLE);
			behaviorAdapter = new ItemHealthStatusBehaviorAdapter(this, behaviorList);
			lvHealthStatusBehavior.setAdapter(behaviorAdapter);
		} else {
			llHsBehavior.setVisibility(View.GONE);
		}

		if (bfPrincipleList != null && bfPrincipleList.size() != 0) {
			// The principle adapter is created only on the first non-empty load, so later loads
			// keep the list it was first given.
			if (principleAdapter == null) {
				principleAdapter = new ItemHealthStatusPrincipleAdapter(this, bfPrincipleList);
				lvHealthStatusPrinciple.setAdapter(principleAdapter);
			}
		}
		if (smallBeanList != null && smallBeanList.size() != 0) {
			// The small-principle list gets a new adapter on every non-empty load.
			mlv_principle.setAdapter(new PrincipleAdapter(this, smallBeanList));
		}

		// Every render resets the three sections to collapsed and scrolls the page back to the
		// top.
		cbHealthStatusDiseaseOpen.setText("展开");
		cbHealthStatusDiseaseOpen.setChecked(false);
		cbHealthStatusIndicatorOpen.setText("展开");
		cbHealthStatusIndicatorOpen.setChecked(false);
		cbHealthStatusBehaviorOpen.setText("展开");
		cbHealthStatusBehaviorOpen.setChecked(false);
		scrollView_mb.smoothScrollTo(0, 0);
	}


	@Override
	public void update(Observable o, Object arg) {

		// Only CmdCenter arguments are handled; command 1000 shows the "人工管理" notice, 1003 shows
		// the "管家咨询" notice, and other ids are ignored.
		if (arg instanceof CmdCenter) {
			CmdCenter param = (CmdCenter) arg;
			switch (param.getCmdId()) {
				case 1000:
					showNotice("人工管理");

					break;
				case 1003:
					showNotice("管家咨询");

					break;

			}
		}
	}

	/**
	 * 增加了一项任务的监听
	 */
	@Override
	public void addedTaskListener() {
		// Passes the added-task event on to the today-task helper.
		todayTaskUtil.todayAddedTask();
	}

	/**
	 * 每项任务的监听
	 */
	public void taskFinishListener(String taskName) {
		// Marks the named task finished, then refreshes the overall progress tip.
		todayTaskUtil.taskFinish(taskName);
		todayTaskUtil.setAllTaskTip(); //比如：2/24
	}

	/**
	 * 定位某项任务
	 */
	public void locationTaskFragment(String taskName) {
		todayTaskUtil.locationTaskFragment(taskName);
	}

	/**
	 * 刷新某项任务
	 */
	public void refreshTask(String taskName) {
		// taskName is not read here; the drawer closes and the assigned task name is always "运动".
		todayTaskUtil.setSomeTaskStatus();
		todayTaskUtil.closeDrawerLayout();
		todayTaskUtil.setAssignedTaskName("运动");
	}

	public void refreshTaskTime() {
		todayTaskUtil.setSomeTaskStatus();
	}

	public void changeTaskTip() {
	}

	public void changRemindNum(int offsetNum) {
		// The offset is passed as is to the helper's reminder count.
		todayTaskUtil.RemindNum(offsetNum);
	}

	private void closePullHeadView() {
		// The header may not exist yet, so it is reset only when present.
		if (todayTaskUtil.myPullHeaderView != null) {
			todayTaskUtil.myPullHeaderView.backInitialState();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// A first back press always shows the toast, because firstTime starts at 0.
				// Pressing at 10000 ms shows the toast; pressing again at 11500 ms (1500 ms later)
				// ends the process, while a press at 12500 ms shows the toast again and resets
				// firstTime.
				long secondTime = System.currentTimeMillis();

				if (secondTime - firstTime > 2 * 1000) {//判断两次按键的时间差，如果小于2秒则退出程序
					ToastUtil.showToastLong("再按一次返回键退出程序");
					firstTime = secondTime;//更新firstTime
					return true;
				} else {
					System.exit(0);
				}
		}
		return super.onKeyUp(keyCode, event);
	}

	public void refreshToadyTask() {
		// Public entry for other screens to trigger the same refresh that onResume performs.
		todayTaskUtil.refreshTodayTask();

	}

	/**
	 * 检查是否存在任务树教学
	 */
	private void checkTeaching() {
		// Created lazily here; showDialog later reuses the same instance.
		if (sharedPreferencesUtils == null) {
			sharedPreferencesUtils = new SharedPreferencesUtils(this);
		}
		String ttStr = (String) sharedPreferencesUtils.getParam("任务树教学", "");
		// The first run shows the overlay and stores a marker, so later launches keep it hidden.
		if (TextUtils.isEmpty(ttStr)) {
			layoutTaskTreeTeaching.setVisibility(View.VISIBLE);
			sharedPreferencesUtils.setParam("任务树教学", "任务树教学");
		} else {
			layoutTaskTreeTeaching.setVisibility(View.GONE);
		}
	}

	/**
	 * 广播接收器
	 */
	public class LocalReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Type "0" switches to the health-status tab and then clicks tv_healthStatus; types
			// "1" and "2" do nothing.
			String type = intent.getStringExtra("type");
			if ("0".equals(type)) {//调体质界面
				rL_key_mine.performClick();//我的体质界面

				findViewById(R.id.tv_healthStatus).performClick();
			} else if ("1".equals(type)) {


			} else if ("2".equals(type)) {

			}

		}
	}
}
