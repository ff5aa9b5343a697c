/*
 * Builds and keeps up to date the list of today's tasks shown by NewTaskTreeActivity: one inflated
 * item per task in a vertical LinearLayout, a right-hand drawer that hosts the fragment of the
 * selected task, and a pull-down header with shortcut buttons. The constructor loads today's
 * stored values and adds the fixed meal and exercise tasks. refreshTodayTask then starts three
 * worker threads that decide which optional tasks exist and post add or remove steps to the UI
 * thread; when a synchronized counter reaches three, the list gets its tips, finish states, time
 * periods, alarms and highlighted current task. The comma-joined string lastAllTasks records which
 * task names are already in the layout and is checked by every add and remove. Tapping an item
 * animates it, opens the drawer and swaps in the matching fragment; closing the drawer resets the
 * selection and picks the current task again.
 */
package com.pellator.tygj.util.todaytask;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.BloodSugarInputActivity;
import com.pellator.tygj.activity.ChooseIntegralMallActivity;
import com.pellator.tygj.activity.KinsfolkBinDingActivity;
import com.pellator.tygj.activity.ManagerTargetActivity;
import com.pellator.tygj.activity.MessageRemindActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.WarningNoticeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.app.Const;
import com.pellator.tygj.bean.DietBean;
import com.pellator.tygj.bean.TodayTaskBean;
import com.pellator.tygj.bean.WarningNotice;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.AddTask;
import com.pellator.tygj.fragment.AAAMyTestFragment;
import com.pellator.tygj.fragment.AddMealFragment;
import com.pellator.tygj.fragment.DBSXFragment;
import com.pellator.tygj.fragment.EducationFragment;
import com.pellator.tygj.fragment.FoodRecordIndexFragment;
import com.pellator.tygj.fragment.GuardToolsFragment;
import com.pellator.tygj.fragment.PedometerFragmentNew;
import com.pellator.tygj.fragment.StewardRemindFragment;
import com.pellator.tygj.fragment.TreeBloodPresureFragment;
import com.pellator.tygj.fragment.TreeWeightFragment;
import com.pellator.tygj.fragment.bloodsuger.MVPTreeBloodSugerFragment;
import com.pellator.tygj.fragment.drink.MvpDrinkWaterFragment;
import com.pellator.tygj.fragment.medication.MVPTreeMedicationFragment;
import com.pellator.tygj.fragment.medication.MedicationUtil;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.FirstIntoTaskItemAnimatorUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.GetAllInspectInfoUtil;
import com.pellator.tygj.util.MessageRemindUtil;
import com.pellator.tygj.util.PlanStep;
import com.pellator.tygj.util.RecommendStepUtil;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.view.Banner;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.MyPullHeaderView;
import com.pellator.tygj.view.mydrawerlayout.MyDrawerLayout;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Two callbacks come in through the interfaces. getBSTaskListener receives blood sugar task names
 * from BloodSugarTaskUtil. myAnimatorEnd fires when the first-of-day entry animation run by
 * FirstIntoTaskItemAnimatorUtil finishes.
 */
public class TodayTaskUtil4 implements BloodSugarTaskUtil.GetBSTaskInterface,
		FirstIntoTaskItemAnimatorUtil.MyItemAnimatorEndListener {
	private LinearLayout ll_hvMessage;
	/**
	 * Holds the last fragment built by replaceTaskFragment and is reset to null on each call with
	 * a non-empty name, so it is null after a name that matches no fragment; getTaskFragment
	 * returns it.
	 */
	public Fragment fragment = null;
	private NewTaskTreeActivity context;
	private LinearLayout ll_goldCoin_left;
	private ScrollView myScrollView;
	/**
	 * Header scrolling is disabled while the drawer is open and enabled again when it closes;
	 * backInitialState is called before any programmatic drawer opening.
	 */
	public MyPullHeaderView myPullHeaderView;
	private MyProcessDialog myProcessDialog;
	private MyDrawerLayout drawerLayout;
	/**
	 * Child 0 is a spacer TextView added by handlerFixedTask and every other child is a task item
	 * tagged with taskName, taskWeight and selected_state. Loops that start at index 1 skip the
	 * spacer, and loops that start at 0 rely on the spacer having no tags or no matching
	 * sub-views.
	 */
	private LinearLayout mLL_addChildView;
	/**
	 * One-shot preference for the task to highlight: getCurrentTaskView returns the matching item
	 * and clears the field, so the next recomputation falls back to the time-based choice.
	 */
	private String assignedTaskName;
	/**
	 * Written by worker thread 1 through getMessageNum and read on the UI thread by
	 * setNumMessageRemind, which only toggles the badge between zero and non-zero.
	 */
	private int messageNum;
	/**
	 * Set by worker thread 2 from TaskExistUtil, lowered by RemindNum, and shown in the "管家提醒" tip
	 * text.
	 */
	private int noticeTaskNum;
	private int educationTaskNum;
	private int roleState;
	/**
	 * Updated only when the pending count is positive, so it keeps its earlier value when the
	 * "待办事项" item is dropped; setAllTaskTip writes it into that item's score slot.
	 */
	private int num_dbsx;
	private TaskExistUtil taskExistUtil;
	/**
	 * Reset to 0 by handlerNoFixedTask; each of the three loader threads adds 1 through
	 * threadListener, and the status pass runs when it reaches exactly 3.
	 */
	private int threadFlag = 0;
	/**
	 * The item whose fragment is in the drawer. switchAnimator sinks it before spreading the new
	 * one, drawer sliding moves it, and onDrawerClosed resets and clears it.
	 */
	private View lastTaskSelectedView;
	/**
	 * Base animation length in milliseconds for item sink and spread; setViewScroll uses twice
	 * this value for its scroll.
	 */
	private long duration = 200;
	/**
	 * True from a tap-triggered openDrawer until onDrawerOpened, so onDrawerSlide leaves the item
	 * alone while switchAnimator is already animating it.
	 */
	private boolean isDrawerOpening = false;
	/**
	 * Newest value per record code within today, filled by getTodayData. getTaskFinishState and
	 * TaskDeclareUtil.getTaskTip look values up here by code.
	 */
	private HashMap<String, String> todayTaskValueMap;
	/**
	 * Rebuilt on every getDBSXNumber call and turned into the "待办事项" tip by
	 * TaskDeclareUtil.getDBSXTaskTip.
	 */
	private Set<String> dbsxNameSet;
	/**
	 * Names are appended with a leading comma and tested with contains. Removal replaces the name
	 * with an empty string, so the separating commas remain.
	 */
	private String lastAllTasks = "";
	/**
	 * The highlighted current-task item; initTaskView scrolls to it when nothing is selected.
	 */
	private View nowTimeTaskParent;
	/**
	 * The last non-empty name passed to replaceTaskFragment, recorded even when no fragment
	 * matched; getTaskTitle returns it.
	 */
	private String fragmentTag = "";
	/**
	 * Comma-separated names that handlerFixedTask adds when the object is constructed, before the
	 * worker threads run.
	 */
	private final String fixedTask = "早餐把关,午餐把关,晚餐把关,副食指导,运动";
	private GetAllInspectInfoUtil allInspectInfoUtil;
	/**
	 * Looked up lazily on the first broadcast that carries a non-empty notice list, then reused
	 * for later broadcasts.
	 */
	private Banner banner;

	public MyDrawerLayout getDrawerLayout() {
		return drawerLayout;
	}

	/**
	 * Asks TaskIntegralUtil for the user's total score and, when the listener fires, writes it
	 * with its label into tv_customAllScore of the activity.
	 */
	private void setAllScore() {
		new TaskIntegralUtil()
				.getCustomAllScore(new TaskIntegralUtil.OnGetScoreListener() {
					@Override
					public void scoreListener(String allScore) {
						TextView tv_customAllScore = (TextView) context
								.findViewById(R.id.tv_customAllScore);
						tv_customAllScore.setText("拥有积分总数: " + allScore);
					}
				});
	}

	/**
	 * Clears the globally stored selected task name and cancels the queued requests tagged
	 * GetExtraInfo and GetSugarPlan on the application request queue.
	 */
	public void onDestroy() {
		App.setTaskName("");
		App.getRequestQueue().cancelAll("GetExtraInfo");
		App.getRequestQueue().cancelAll("GetSugarPlan");
	}

	/**
	 * The order matters. initData fills todayTaskValueMap, and initView must run before
	 * handlerFixedTask because it assigns mLL_addChildView, which handlerFixedTask clears and
	 * fills. Optional tasks appear only after refreshTodayTask.
	 */
	public TodayTaskUtil4(NewTaskTreeActivity context) {
		this.context = context;
		initData();
		initView();
		handlerFixedTask();
	}

	private void initData() {
		getTodayData();
	}

	/**
	 * Guarded so it can be called before initView has assigned the drawer.
	 */
	public void closeDrawerLayout() {
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(Gravity.RIGHT);
		}
	}

	private void initView() {
		drawerLayout = (MyDrawerLayout) context
				.findViewById(R.id.drawerLayout_todayTask);
		myPullHeaderView = (MyPullHeaderView) context
				.findViewById(R.id.myPullHeaderView);
		LinearLayout myHeaderView = (LinearLayout) context
				.findViewById(R.id.headerView);
		mLL_addChildView = (LinearLayout) context
				.findViewById(R.id.ll_addChildView);
		myScrollView = (ScrollView) context.findViewById(R.id.myScrollView);
		ll_goldCoin_left = (LinearLayout) context
				.findViewById(R.id.ll_goldCoin_left);
		// The header height is the design value 300 scaled through FitScreenUtil, so it follows
		// the screen height.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) FitScreenUtil.getAutoSize(300, "height"));
		layoutParams.gravity = Gravity.CENTER;
		myHeaderView.setLayoutParams(layoutParams);
		// Locked closed, so the user cannot swipe the drawer open; only code opens it.
		// onDrawerOpened unlocks it so it can be swiped shut, and onDrawerClosed locks it again.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// No scrim colour and no elevation, so the task list stays visible and uncovered beside
		// the open drawer.
		drawerLayout.setScrimColor(0);
		drawerLayout.setDrawerElevation(0);
		drawerLayout
				.addDrawerListener(new MyDrawerLayout.DrawerListener() {
					@Override
					public void onDrawerSlide(View drawerView, float slideOffset) {
						// During a user drag, the selected item's offset follows the drawer. The
						// gold coin panel's alpha follows slideOffset in every case, from 0 when
						// closed to 1 when open.
						if (!isDrawerOpening) {
							new TaskItemUtil().setViewByOffset(
									lastTaskSelectedView, slideOffset);
						}
						ll_goldCoin_left.setAlpha(slideOffset);
					}

					@Override
					public void onDrawerOpened(View drawerView) {
						myPullHeaderView.setHeadScrollEnable(false);
						isDrawerOpening = false;
						ll_goldCoin_left.setVisibility(View.VISIBLE);
						drawerLayout
								.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
					}

					@Override
					public void onDrawerClosed(View drawerView) {
						// Undoes the selection: re-enables header scrolling, slides the item back
						// to offset 0, relocks the drawer, clears the global task name and
						// recomputes the current task. With the drawer now closed, that task's
						// bulb is opened.
						myPullHeaderView.setHeadScrollEnable(true);
						new TaskItemUtil().setViewByOffset(
								lastTaskSelectedView, 0.0f);
						lastTaskSelectedView = null;
						drawerLayout
								.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
						App.setTaskName("");
						setCurrentTaskView(0);
					}

					@Override
					public void onDrawerStateChanged(int newState) {

					}
				});
		LinearLayout ll_jifen = (LinearLayout) context
				.findViewById(R.id.ll_jifen);
		ll_jifen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						ChooseIntegralMallActivity.class);
				context.startActivity(intent);
				context.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}
		});

		// Listens for the action "banner"; each construction of this class registers a new
		// BannerReceiver with the activity.
		IntentFilter intentFilter = new IntentFilter("banner");
		// 只接收持有本应用签名级权限的发送方（与本应用同一签名）发来的广播
		context.registerReceiver(new BannerReceiver(), intentFilter, "com.pellator.tygj.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);


		// The role state is read on a background thread and initMyPullView then runs on the UI
		// thread because it touches views. Until then roleState holds its default 0, which
		// setAllTaskAlarm treats like role 1.
		new Thread(new Runnable() {
			@Override
			public void run() {
				roleState = new RoleStateChangViewUtil().getRoleState();
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						initMyPullView();
					}
				});
			}
		}).start();
	}

	/**
	 * Receives a JSON list of notices under the extra "nichijou" and either hides notice_layout or
	 * loads the list into the banner and shows it.
	 */
	public class BannerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Auto-scrolling is stopped before the banner is reloaded, so the previous run does
			// not keep cycling over replaced data.
			if (banner != null) {
				banner.stopAuto();
			}
			String nichijou = intent.getStringExtra("nichijou");
			if (TextUtils.isEmpty(nichijou)) {
				TodayTaskUtil4.this.context.findViewById(R.id.notice_layout).setVisibility(View.GONE);
			} else {
				TodayTaskUtil4.this.context.findViewById(R.id.notice_layout).setVisibility(View.VISIBLE);
				final List<WarningNotice> native_network_data = new Gson().fromJson(nichijou, new TypeToken<List<WarningNotice>>() {
				}.getType());
				// A JSON value that parses to null or to an empty list hides the notice area, the
				// same as an empty extra.
				if (native_network_data==null||native_network_data.size()==0){
					TodayTaskUtil4.this.context.findViewById(R.id.notice_layout).setVisibility(View.GONE);
				}else {
				if (banner == null) {
					banner = (Banner) TodayTaskUtil4.this.context.findViewById(R.id.banner);
				}
				banner.loadData(native_network_data).display();
				Log.i("tag", "调用==============display一次");
				// On a click only the tapped notice gets is_select true. The whole list is then
				// passed to WarningNoticeActivity under "dataList", so that screen can open at the
				// tapped entry.
				banner.setBannerClicklistener(new Banner.BannerClicklistener() {
					@Override
					public void onClickListener(int pos) {
						for (int i = 0; i < native_network_data.size(); i++) {
							native_network_data.get(i).is_select = false;
						}
						native_network_data.get(pos).is_select = true;
						Intent intent = new Intent(TodayTaskUtil4.this.context, WarningNoticeActivity.class);
						intent.putExtra("dataList", (Serializable) native_network_data);
						TodayTaskUtil4.this.context.startActivity(intent);
					}
				});
			}
		}
		}
	}


	/**
	 * Finds the item showing "管家提醒", lowers noticeTaskNum by offsetNum and rewrites its tip. For
	 * example, 5 reminders with offsetNum 2 gives "您有3条提醒，请注意查看". With no such item the count is
	 * left unchanged.
	 */
	public void RemindNum(int offsetNum) {
		for (int i = 0; i < mLL_addChildView.getChildCount(); i++) {
			View view = mLL_addChildView.getChildAt(i);
			View taskName = view.findViewById(R.id.tv_taskShortName);
			if (taskName != null) {
				String shortName = ((TextView) taskName).getText().toString()
						.trim();
				if ("管家提醒".equals(shortName)) {
					TextView tv_noticeTaskNum = (TextView) view
							.findViewById(R.id.tv_taskShortTip);
					noticeTaskNum = noticeTaskNum - offsetNum;
					tv_noticeTaskNum.setText("您有" + noticeTaskNum + "条提醒，请注意查看");
				}
			}
		}
	}

	/**
	 * Role 0 or 1 shows the blood sugar, target and score shortcuts. Any other role hides blood
	 * sugar and shows target, score, message and add-relative. Each shortcut starts its activity
	 * with the same slide transition.
	 */
	private void initMyPullView() {
		LinearLayout ll_hvSugar = (LinearLayout) context
				.findViewById(R.id.ll_hvSugar);
		LinearLayout ll_hvManage = (LinearLayout) context
				.findViewById(R.id.ll_hvManage);
		LinearLayout ll_hvScore = (LinearLayout) context
				.findViewById(R.id.ll_hvScore);
		LinearLayout ll_hvAddRole = (LinearLayout) context
				.findViewById(R.id.ll_hvAddRole);
		ll_hvMessage = (LinearLayout) context.findViewById(R.id.ll_hvMessage);
		if (roleState == 1 || roleState == 0) {
			ll_hvSugar.setVisibility(View.VISIBLE);
			ll_hvManage.setVisibility(View.VISIBLE);
			ll_hvScore.setVisibility(View.VISIBLE);
			ll_hvMessage.setVisibility(View.GONE);
			ll_hvAddRole.setVisibility(View.GONE);
		} else {
			ll_hvSugar.setVisibility(View.GONE);
			ll_hvManage.setVisibility(View.VISIBLE);
			ll_hvScore.setVisibility(View.VISIBLE);
			ll_hvMessage.setVisibility(View.VISIBLE);
			ll_hvAddRole.setVisibility(View.VISIBLE);
		}

		ll_hvSugar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						BloodSugarInputActivity.class);
				context.startActivity(intent);
				context.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}
		});
		ll_hvManage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ManagerTargetActivity.class);
				context.startActivity(intent);
				context.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}
		});
		ll_hvScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						ChooseIntegralMallActivity.class);
				context.startActivity(intent);
				context.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}
		});
		ll_hvMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MessageRemindActivity.class);
				context.startActivity(intent);
				context.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}
		});
		ll_hvAddRole.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						KinsfolkBinDingActivity.class);
				context.startActivity(intent);
				context.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}
		});

	}

	/**
	 *
	 * @return 消息提醒的条数
	 */
	private int getMessageNum() {
		// The count is 1 for a non-empty missing-inspection name, plus the sizes of the four maps
		// (a null map counts 0), plus 1 when yesterday's summary exists.
		int messageNum = 0;
		MessageRemindUtil remindUtil = new MessageRemindUtil();
		String noInspect = remindUtil.getNoInspectName();
		Map<String, String> badInspect = remindUtil.getTodayBadInspect();
		Map<String, DietBean> dietBeanMap = remindUtil.getTodayDietMap();
		Map<String, String> bigSugarList = remindUtil.getTodaySugarBigWave();
		Map<String, String> sugarTipMap = remindUtil.getTodaySugarTip();
		boolean haveYesterdaySummary = remindUtil.isHaveYesterdaySummary();
		if (!TextUtils.isEmpty(noInspect)) {
			messageNum++;
		}
		if (badInspect != null) {
			messageNum = messageNum + badInspect.size();
		}
		if (dietBeanMap != null) {
			messageNum = messageNum + dietBeanMap.size();
		}
		if (bigSugarList != null) {
			messageNum = messageNum + bigSugarList.size();
		}
		if (sugarTipMap != null) {
			messageNum = messageNum + sugarTipMap.size();
		}
		if (haveYesterdaySummary) {
			messageNum++;
		}
		// A per-user record stored as "date:count:state" decides whether the badge shows. A record
		// for today marked "已看" with a saved count at least as large as the new one makes this
		// method return 0 and leaves the record as it is. In every other case the record is
		// rewritten as today, the new count and "未看".
		SharedPreferencesUtils sp = new SharedPreferencesUtils(App.mApp);
		String messageNumAndState = (String) sp.getParam(App.getUserId_2()
				+ "消息提醒", "");
		String newNumAndState = "";

		boolean needSave = true;
		String nowDate = DateUtil.format(new Date());
		if (TextUtils.isEmpty(messageNumAndState)) {
			newNumAndState = nowDate + ":" + messageNum + ":" + "未看";
		} else {
			String state[] = messageNumAndState.split(":");
			String date = state[0];
			String messageSaveNum = state[1];
			String noticeState = state[2];
			// Example: the saved record is today with count 4 and state "已看". A new count of 4
			// returns 0. A new count of 6 saves today:6:未看 and returns 6. A record from another
			// day is always replaced with "未看".
			if (nowDate.equals(date) && "已看".equals(noticeState)) {
				int saveNum = Integer.parseInt(messageSaveNum);
				if (messageNum > saveNum) {
					newNumAndState = nowDate + ":" + messageNum + ":" + "未看";
				} else {
					newNumAndState = nowDate + ":" + messageSaveNum + ":"
							+ "已看";
					needSave = false;
					messageNum = 0;
				}
			} else {
				newNumAndState = nowDate + ":" + messageNum + ":" + "未看";
			}
		}
		if (needSave) {
			sp.setParam(App.getUserId_2() + "消息提醒", newNumAndState);
		}

		return messageNum;
	}

	/**
	 * Clears the list and adds the spacer TextView at index 0, with the design height 90 scaled
	 * through FitScreenUtil, before the fixed tasks. Their weights decide their order among the
	 * later optional tasks.
	 */
	private void handlerFixedTask() {
		int childCount = mLL_addChildView.getChildCount();
		if (childCount > 0) {
			mLL_addChildView.removeAllViews();
		}
		LinearLayout.LayoutParams myParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) FitScreenUtil
						.getAutoSize(90, "height"));
		TextView textView = new TextView(context);
		textView.setLayoutParams(myParams);
		mLL_addChildView.addView(textView);
		// The add goes through runOnUiThread, which runs at once when the caller is on the UI
		// thread and is queued otherwise.
		handlerTaskToLayout(fixedTask.split(","), 1);
	}

	public void refreshTodayTask() {
		handlerNoFixedTask();
	}

	/**
	 * The three threads share the new TaskExistUtil and run in parallel. The status pass is
	 * triggered by whichever of them calls threadListener last.
	 */
	private void handlerNoFixedTask() {
		showMyDialog();
		threadFlag = 0;
		taskExistUtil = new TaskExistUtil();
		Thread myThread1 = getTaskByThread1();
		myThread1.start();
		Thread myThread2 = getTaskByThread2();
		myThread2.start();
		Thread myThread3 = getTaskByThread3();
		myThread3.start();
	}

	/**
	 * The loading dialog appears only while the task screen is visible and the right drawer is
	 * closed, so it never covers an open task fragment; one dialog instance is reused.
	 */
	private void showMyDialog() {
		if (drawerLayout.getVisibility() == View.VISIBLE
				&& !drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			if (myProcessDialog == null) {
				myProcessDialog = new MyProcessDialog(context);
			}
			if (!myProcessDialog.isShowing()) {
				myProcessDialog.show("正在加载今日任务请稍后...");
			}
		}
	}

	private void cancelMyDialog() {
		if (myProcessDialog != null && myProcessDialog.isShowing()) {
			myProcessDialog.dismiss();
		}
	}

	/**
	 * Thread 1: BloodSugarTaskUtil reports blood sugar tasks through getBSTaskListener. Tasks
	 * recorded as added today are posted as adds, and the message badge count is computed before
	 * the thread reports completion.
	 */
	private Thread getTaskByThread1() {
		return new Thread(new Runnable() {
			@Override
			public void run() {
				BloodSugarTaskUtil sugarTaskUtil = new BloodSugarTaskUtil(
						context, TodayTaskUtil4.this);
				sugarTaskUtil.getBloodSugarTask();
				String addTask = taskExistUtil.getAddedToadyTask();
				if (!TextUtils.isEmpty(addTask)) {
					handlerTaskToLayout(addTask.split(","), 1);
				}
				messageNum = getMessageNum();
				threadListener(1);
			}
		});
	}

	/**
	 * Thread 2 handles the snack, water, medication, education and reminder tasks. Present ones go
	 * into addTask and absent ones that are already listed go into deleteTask; both strings start
	 * with a comma.
	 */
	private Thread getTaskByThread2() {
		return new Thread(new Runnable() {
			@Override
			public void run() {
				String add_JC = "";
				String add_YS = "";
				String add_YY = "";
				String add_JY = "";
				String add_GJTX = "";

				if (taskExistUtil.getDietAddTask()) {
					add_JC = "加餐";
				}
				if (taskExistUtil.getMedicationTask()) {
					add_YY = "用药";
				}

				if (taskExistUtil.getDrinkTask()) {
					add_YS = "饮水";
				}
				educationTaskNum = taskExistUtil.getEducationTask();
				if (educationTaskNum > 0) {
					add_JY = "教育";
				}
				noticeTaskNum = taskExistUtil.getNoticeTask();
				if (noticeTaskNum > 0) {
					add_GJTX = "管家提醒";
				}

				String addTask = "";

				String deleteTask = "";

				// For example, water and education present and medication absent but listed gives
				// addTask ",饮水,教育" and deleteTask ",用药". The leading empty element from split is
				// skipped by the isEmpty checks in the add and delete steps. "加餐" is only ever
				// added here, never removed.
				if (!TextUtils.isEmpty(add_JC)) {
					addTask = addTask + "," + add_JC;
				}

				if (!TextUtils.isEmpty(add_YS)) {
					addTask = addTask + "," + add_YS;
				} else {
					if (lastAllTasks.contains("饮水")) {
						deleteTask = deleteTask + "," + "饮水";
					}
				}

				if (!TextUtils.isEmpty(add_YY)) {
					addTask = addTask + "," + add_YY;
				} else {
					if (lastAllTasks.contains("用药")) {
						deleteTask = deleteTask + "," + "用药";
					}
				}

				if (!TextUtils.isEmpty(add_JY)) {
					addTask = addTask + "," + add_JY;
				} else {
					if (lastAllTasks.contains("教育")) {
						deleteTask = deleteTask + "," + "教育";
					}
				}

				if (!TextUtils.isEmpty(add_GJTX)) {
					addTask = addTask + "," + add_GJTX;
				} else {
					if (lastAllTasks.contains("管家提醒")) {
						deleteTask = deleteTask + "," + "管家提醒";
					}
				}

				// Removals are posted before additions, so the UI thread applies them in that
				// order.
				if (!TextUtils.isEmpty(deleteTask)) {
					handlerTaskToLayout(deleteTask.split(","), 2);
				}
				if (!TextUtils.isEmpty(addTask)) {
					handlerTaskToLayout(addTask.split(","), 1);
				}
				threadListener(1);
			}
		});
	}

	/**
	 * Thread 3 handles blood pressure, weight and the pending-items task, using the same add and
	 * delete string building as thread 2.
	 */
	private Thread getTaskByThread3() {
		return new Thread(new Runnable() {
			@Override
			public void run() {
				String add_XY = "";
				String add_TZ = "";
				String add_DBSX = "";
				// getDBSXNumber reads this field, so the assignment must come before the
				// getDBSXNumber call below, on this same thread.
				allInspectInfoUtil = new GetAllInspectInfoUtil();
				if (allInspectInfoUtil.isTodayInspect("血压")) {
					add_XY = "血压";
				}
				if (allInspectInfoUtil.isTodayInspect("体重")) {
					add_TZ = "体重";
				}
				int dbsxNum = getDBSXNumber();
				if (dbsxNum > 0) {
					add_DBSX = "待办事项";
					num_dbsx = dbsxNum;
				}

				String addTask = "";

				String deleteTask = "";

				if (TextUtils.isEmpty(add_XY)) {
					if (lastAllTasks.contains("血压")) {
						deleteTask = deleteTask + "," + "血压";
					}
				} else {
					addTask = addTask + "," + add_XY;
				}

				if (TextUtils.isEmpty(add_TZ)) {
					if (lastAllTasks.contains("体重")) {
						deleteTask = deleteTask + "," + "体重";
					}
				} else {
					addTask = addTask + "," + add_TZ;
				}

				if (TextUtils.isEmpty(add_DBSX)) {
					if (lastAllTasks.contains("待办事项")) {
						deleteTask = deleteTask + "," + "待办事项";
					}
				} else {
					addTask = addTask + "," + add_DBSX;
				}

				if (!TextUtils.isEmpty(deleteTask)) {
					handlerTaskToLayout(deleteTask.split(","), 2);
				}
				if (!TextUtils.isEmpty(addTask)) {
					handlerTaskToLayout(addTask.split(","), 1);
				}
				threadListener(1);
			}
		});
	}

	/**
	 * The total adds behaviour questionnaires, symptom questionnaires, overdue inspections and 1
	 * when a follow-up questionnaire exists. For example, 2 behaviour, 0 symptom, 3 overdue and a
	 * follow-up give 6, and the name set holds "行为回访问卷", "追问问卷" and the three inspection keys.
	 */
	private int getDBSXNumber() {
		dbsxNameSet = new HashSet<>();
		Map<String, InspectInfoBean> noInspectMap = allInspectInfoUtil
				.getNoInspectMap();
		int overDueNum = 0;
		if (noInspectMap != null) {
			overDueNum = noInspectMap.size();
		}

		boolean isAskBackQues = taskExistUtil.isHaveAskBackQues();

		int askBackNum = 0;

		if (isAskBackQues) {
			askBackNum = 1;
		}

		int behaviourNum = taskExistUtil.getBehCallBackQuesNew();
		int symptomNum = taskExistUtil.getSymCallBackQues();
		int dbsxNum = behaviourNum + symptomNum + overDueNum + askBackNum;
		if (behaviourNum > 0) {
			dbsxNameSet.add("行为回访问卷");
		}
		if (symptomNum > 0) {
			dbsxNameSet.add("症状回访问卷");
		}
		if (askBackNum > 0) {
			dbsxNameSet.add("追问问卷");
		}
		if (noInspectMap != null && noInspectMap.size() > 0) {
			dbsxNameSet.addAll(noInspectMap.keySet());
		}
		return dbsxNum;
	}

	/**
	 * The spacer at index 0 has no taskName tag, so only real items get a finish state.
	 */
	private void setNoFinishTaskView() {
		int childCount = mLL_addChildView.getChildCount();
		if (childCount != 0) {
			for (int i = 0; i < childCount; i++) {
				View childView = mLL_addChildView.getChildAt(i);
				Object taskName = childView.getTag(R.id.taskName);
				if (taskName != null) {
					handlerNoFinishTask((String) taskName, childView);
				}
			}
		}
	}

	/**
	 * Queries the newest value of each listed code between 00:00:00 and 23:59:59 of today. If the
	 * DAO is null or the query throws SQLException, todayTaskValueMap keeps its previous contents.
	 * In debug builds the query time is logged.
	 */
	private void getTodayData() {
		CustArchiveValueOldDao custDao = DaoManager.getDao(
				CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		String date = DateUtil.format(new Date());
		String btTime = date + " 00:00:00";
		String etTime = date + " 23:59:59";
		String[] itctIds = {"AI-00000079", "AI-00000080", "AI-00000083",
				"AI-00000081", "AI-00000084", "AI-00000082", "AI-00000085",
				"AI-00000402", "AI-00000037", "AI-00000382", "AI-00000383",
				"AI-00001236", "AI-00001237", "AI-00001238", "AI-00001397"};
		if (custDao != null) {
			try {
				long time = 0;
				if(Const.DEBUG){
					time = System.currentTimeMillis();
				}
				// 把当天的数据取出来存入一个map中
				todayTaskValueMap = custDao.getNewestValueBetweenDate(btTime,
						etTime, itctIds);
				if(Const.DEBUG) {
					Log.i("timeTask", "+++++++++" + (System.currentTimeMillis() - time));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Synchronized, so the increments from the three threads cannot interleave. Layout posts a
	 * thread makes before calling this are queued on the UI thread ahead of the status pass posted
	 * here.
	 */
	private synchronized void threadListener(int flagNum) {
		threadFlag = threadFlag + flagNum;
		if (threadFlag == 3) {
			// 三个加载线程都结束后，设置任务的状态
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setSomeTaskStatus();
				}
			});
		}
	}

	/**
	 * Builds one task item: its image comes from TaskResourceUtil and its score from
	 * TaskDeclareUtil, and a score of 0 or less hides both score views.
	 */
	private View getTaskLayoutView(final TodayTaskBean bean) {
		final String mTaskShortName = bean.getShortTaskName();
		TaskResourceUtil taskResourceUtil = new TaskResourceUtil();
		int bgId = taskResourceUtil.getTaskSelectedImgId(mTaskShortName);

		final View itemView = LayoutInflater.from(context).inflate(
				R.layout.layout_today_task_item, null);
		TextView tv_taskShortName = (TextView) itemView.findViewById(R.id.tv_taskShortName);
		TextView tv_taskShortName1 = (TextView) itemView.findViewById(R.id.tv_taskShortName1);
		TextView tv_taskScore = (TextView) itemView.findViewById(R.id.tv_taskScore);
		View view_taskScore = itemView.findViewById(R.id.view_taskScore);
		View view_taskImg = itemView.findViewById(R.id.view_taskImg);
		View ll_bulb = itemView.findViewById(R.id.ll_bulb);

		tv_taskShortName.setText(mTaskShortName);
		view_taskImg.setBackgroundResource(bgId);
		TaskDeclareUtil declareUtil = new TaskDeclareUtil();
		int taskScore = declareUtil.getTaskScore(mTaskShortName);
		if (taskScore > 0) {
			tv_taskScore.setText(taskScore + "");
		} else {
			tv_taskScore.setVisibility(View.INVISIBLE);
			view_taskScore.setVisibility(View.INVISIBLE);
		}

		// The three meal-guard tasks display the shared label "主食把关" in the second TextView. The
		// real name stays in the hidden tv_taskShortName, because timing, alarms, finishing and
		// fragment lookup all read that view's text.
		if ("早餐把关".equals(mTaskShortName) || "午餐把关".equals(mTaskShortName)
				|| "晚餐把关".equals(mTaskShortName)) {
			tv_taskShortName1.setText("主食把关");
			tv_taskShortName.setVisibility(View.INVISIBLE);
			tv_taskShortName1.setVisibility(View.VISIBLE);
		} else {
			tv_taskShortName1.setText("");
			tv_taskShortName.setVisibility(View.VISIBLE);
			tv_taskShortName1.setVisibility(View.INVISIBLE);
		}
		// The weight tag orders insertion in getAddPosition, and the name tag is the key for every
		// lookup by task.
		itemView.setTag(R.id.taskWeight, bean.getSortWeight());
		itemView.setTag(R.id.taskName, bean.getShortTaskName());
		itemView.setTag(R.id.selected_state, "normal");

		// The reminder task shows no bulb; setBulbState also returns early for it.
		if ("管家提醒".equals(mTaskShortName)) {
			ll_bulb.setVisibility(View.GONE);
		}

		ll_bulb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View ll_taskExplain = itemView
						.findViewById(R.id.ll_taskExplain);
				if (ll_taskExplain.getVisibility() == View.VISIBLE) {
					setBulbState(false, itemView);
				} else {
					setBulbState(true, itemView);
				}
			}
		});

		// Tapping the selected item again does nothing. Otherwise every item stays unclickable
		// until the animation ends, all explanations collapse, the drawer opens if closed with
		// isDrawerOpening set, and the new item animates in.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (lastTaskSelectedView == itemView) {
					return;
				}
				TaskItemUtil taskItemUtil = new TaskItemUtil();
				taskItemUtil.setAllViewClickable(mLL_addChildView, false);
				setAllBulbDark();
				if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
					myPullHeaderView.backInitialState();
					drawerLayout.openDrawer(Gravity.RIGHT);
					isDrawerOpening = true;
				}
				switchAnimator(itemView);
				lastTaskSelectedView = itemView;
			}
		});
		return itemView;
	}

	/**
	 * Collapses every expanded explanation and resets its bulb image, starting at index 1 to skip
	 * the spacer.
	 */
	private void setAllBulbDark() {
		int childCount = mLL_addChildView.getChildCount();
		if (childCount > 1) {
			for (int i = 1; i < childCount; i++) {
				View childView = mLL_addChildView.getChildAt(i);
				View ll_taskExplain = childView
						.findViewById(R.id.ll_taskExplain);
				if (ll_taskExplain.getVisibility() == View.VISIBLE) {
					childView.findViewById(R.id.view_bulb).setBackgroundResource(
									R.drawable.light_show_tip_normal);
					ll_taskExplain.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Does nothing for the reminder task or when the bulb is INVISIBLE, which setFinishState sets
	 * on finished items. For "待办事项" the explanation is derived from the item's current tip text;
	 * other tasks look it up by name.
	 */
	private void setBulbState(boolean open, View view) {
		View ll_bulb = view.findViewById(R.id.ll_bulb);
		Object task = view.getTag(R.id.taskName);
		boolean isGJTX = false;
		if ("管家提醒".equals(task)) {
			isGJTX = true;
		}
		if (ll_bulb.getVisibility() == View.INVISIBLE || isGJTX) {
			return;
		}
		View view_bulb = view.findViewById(R.id.view_bulb);
		View ll_taskExplain = view.findViewById(R.id.ll_taskExplain);
		TextView tv_taskShortName = (TextView) view
				.findViewById(R.id.tv_taskShortName);
		JustifyTextView myTaskExplain = (JustifyTextView) view
				.findViewById(R.id.jtv_taskExplain);
		String mTaskShortName = tv_taskShortName.getText().toString().trim();

		if (open) {
			String taskExplain = "";
			if ("待办事项".equals(mTaskShortName)) {
				TextView tv_taskShortTip = (TextView) view
						.findViewById(R.id.tv_taskShortTip);
				String tipMessage = tv_taskShortTip.getText().toString().trim();
				taskExplain = new TaskDeclareUtil().getDBSXTaskExplain(tipMessage);
			} else {
				taskExplain = new TaskDeclareUtil()
						.getTaskExplain(mTaskShortName);
			}
			myTaskExplain.setText(taskExplain);

			ll_taskExplain.setVisibility(View.VISIBLE);
			view_bulb.setBackgroundResource(R.drawable.light_show_tip_select);
		} else {
			ll_taskExplain.setVisibility(View.GONE);
			view_bulb.setBackgroundResource(R.drawable.light_show_tip_normal);
		}
	}

	/**
	 * The name and tip are read before the animation starts, so the fragment is built from the
	 * text as it was at tap time. When a previous item is selected its sink animation plays first
	 * and the spread follows; otherwise only the spread runs.
	 */
	private void switchAnimator(View itemView) {
		RelativeLayout item_rootView = (RelativeLayout) itemView
				.findViewById(R.id.task_item_rootView);
		final TextView tv_taskShortName = (TextView) itemView
				.findViewById(R.id.tv_taskShortName);
		final TextView tv_taskShortTip = (TextView) itemView
				.findViewById(R.id.tv_taskShortTip);
		final String mTaskShortName = tv_taskShortName.getText().toString()
				.trim();
		final String mTaskShortTip = tv_taskShortTip.getText().toString()
				.trim();
		TaskItemUtil taskItemUtil = new TaskItemUtil();
		AnimatorSet spreadAnimator = taskItemUtil.getSpreadAnimatorSet(
				item_rootView, duration);
		AnimatorSet sinkAnimator = taskItemUtil.getSinkAnimatorSet(duration,
				lastTaskSelectedView);
		AnimatorSet allSet;
		if (sinkAnimator != null) {
			allSet = new AnimatorSet();
			allSet.playSequentially(sinkAnimator, spreadAnimator);
		} else {
			allSet = spreadAnimator;
		}
		allSet.start();
		allSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			// After the animation, item clicks are re-enabled, the global task name is set and the
			// drawer fragment is replaced, in that order.
			@Override
			public void onAnimationEnd(Animator animation) {
				new TaskItemUtil().setAllViewClickable(mLL_addChildView, true);
				App.setTaskName(mTaskShortName);
				replaceTaskFragment(mTaskShortName, mTaskShortTip);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
	}

	/**
	 * Colours the text from the first "【" through the first "】" in red. For example, "【3】篇未读" gets
	 * indices 0 to 2 coloured. An empty tip gives an empty SpannableString.
	 */
	private SpannableString getStringSpan(String tipMessage) {
		SpannableString spannableString;
		if (TextUtils.isEmpty(tipMessage)) {
			spannableString = new SpannableString("");
		} else {
			int startIndex = tipMessage.indexOf("【");
			int endIndex = tipMessage.indexOf("】");
			spannableString = new SpannableString(tipMessage);
			spannableString.setSpan(new ForegroundColorSpan(
							context.getResources().getColor(
									R.color.textColor_red1)), startIndex,
					endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return spannableString;
	}

	/**
	 * On the first open of the day the entry animation runs first and reaches initTaskView through
	 * myAnimatorEnd(true); otherwise initTaskView runs directly.
	 */
	public void setSomeTaskStatus() {
		if(isTodayFirstOpen()) {
			FirstIntoTaskItemAnimatorUtil itemAnimator = new FirstIntoTaskItemAnimatorUtil(
					context, mLL_addChildView, this,myScrollView);
			itemAnimator.handlerAnimator();
		}else{
			initTaskView();
		}
	}

	@Override
	public void myAnimatorEnd(boolean isEnd) {
		if (isEnd) {
			initTaskView();
		}
	}

	/**
	 * The order is required. Tips come before finish states because the exercise finish check
	 * reads the "禁止运动" tip. Times are set, then items reordered, then overlaps trimmed, because
	 * trimming compares each item with those above it and alarms read the trimmed periods.
	 * Scrolling to the current task is skipped while an item is selected.
	 */
	private void initTaskView() {
		showMyDialog();
		// 设置今日任务的提醒
		setNumMessageRemind();
		setAllTaskTip();
		setNoFinishTaskView();
		setAllTaskTime();
		changeTaskPosition();
		// 解决任务时间的冲突
		handlerTaskTimeClash();
		setAllTaskAlarm();
		setSelectedTask();
		setCurrentTaskView(0);
		refreshLastLine();
		if (lastTaskSelectedView == null) {
			setViewScroll(nowTimeTaskParent, 0);
		}
		mLL_addChildView.requestLayout();
		cancelMyDialog();
	}

	/**
	 * Only visibility depends on messageNum: any non-zero count shows the badge view.
	 */
	private void setNumMessageRemind() {
		TextView tv_messageNum = (TextView) ll_hvMessage
				.findViewById(R.id.tv_messageNum);
		if (messageNum != 0) {
			tv_messageNum.setVisibility(View.VISIBLE);
		} else {
			tv_messageNum.setVisibility(View.GONE);
		}
	}

	public void setAssignedTaskName(String assignedTaskName) {
		this.assignedTaskName = assignedTaskName;
	}

	/**
	 * Exercise and snack are moved by weight, water and medication by time; TaskWeightUtil works
	 * directly on the item list.
	 */
	private void changeTaskPosition() {
		TaskWeightUtil taskWeightUtil = new TaskWeightUtil();
		taskWeightUtil.changeTaskPositionByWeight("运动", mLL_addChildView);
		taskWeightUtil.changeTaskPositionByWeight("加餐", mLL_addChildView);
		taskWeightUtil.changeTaskPositionByTime("饮水", mLL_addChildView);
		taskWeightUtil.changeTaskPositionByTime("用药", mLL_addChildView);
	}

	/**
	 * Walks from the bottom item up to index 1 and trims each time range against every item above
	 * it. Items above still hold untrimmed ranges when a lower one is compared. "夜间" is never
	 * trimmed, and a null result is shown as empty text.
	 */
	private void handlerTaskTimeClash() {
		int childCount = mLL_addChildView.getChildCount();
		if (childCount != 0) {
			for (int i = childCount - 1; i > 0; i--) {
				View childView = mLL_addChildView.getChildAt(i);
				TextView tv_taskTime = (TextView) childView
						.findViewById(R.id.tv_taskTime);
				TextView tv_taskShortName = (TextView) childView
						.findViewById(R.id.tv_taskShortName);
				String finalEffTaskPeriod = tv_taskTime.getText().toString()
						.trim();
				String taskName = tv_taskShortName.getText().toString().trim();
				if ("夜间".equals(taskName)) {
					continue;
				}
				if (!TextUtils.isEmpty(finalEffTaskPeriod) && finalEffTaskPeriod
								.toString().contains("~")) {
					String onlyPeriod = getNoClashTime(i,
							finalEffTaskPeriod, taskName);
					if (onlyPeriod == null) {
						onlyPeriod = "";
					}
					tv_taskTime.setText(onlyPeriod);
				}
			}

		}
	}

	/**
	 * Narrows the range step by step against each earlier item, from the nearest upward. It stops
	 * as soon as the range becomes null or empty, which the caller then shows as no time.
	 */
	private String getNoClashTime(int index, String finalEffTaskPeriod,
			String opTaskName) {
		for (int i = index - 1; i > 0; i--) {
			View childView = mLL_addChildView.getChildAt(i);
			TextView tv_taskTime = (TextView) childView
					.findViewById(R.id.tv_taskTime);
			TextView tv_taskShortName = (TextView) childView
					.findViewById(R.id.tv_taskShortName);
			String taskName = tv_taskShortName.getText().toString().trim();
			String taskTime = tv_taskTime.getText().toString().trim();
			if (!TextUtils.isEmpty(taskTime) && taskTime.contains("~")) {
				finalEffTaskPeriod = getEffectiveTime(taskTime,
						finalEffTaskPeriod);
				if (finalEffTaskPeriod == null
						|| TextUtils.isEmpty(finalEffTaskPeriod)) {
					return finalEffTaskPeriod;
				}
			}
		}

		return finalEffTaskPeriod;
	}

	/**
	 * taskPeriod1 is the earlier item's "HH:mm~HH:mm" range and taskPeriod2 the one being trimmed.
	 * The result is null if any time fails to parse or if range 1 starts at or after range 2 ends.
	 * For example, with range 2 07:30~09:00, a range 1 of 10:00~11:00 gives null.
	 */
	private String getEffectiveTime(String taskPeriod1, String taskPeriod2) {
		String newClashTimeStr = null;
		String[] taskPeriodA = taskPeriod1.split("~");
		String startTime1 = taskPeriodA[0];
		String endTime1 = taskPeriodA[1];
		Date sTime1 = DateUtil.parse4(startTime1);
		Date eTime1 = DateUtil.parse4(endTime1);
		String[] taskPeriodB = taskPeriod2.split("~");
		String startTime2 = taskPeriodB[0];
		String endTime2 = taskPeriodB[1];
		Date sTime2 = DateUtil.parse4(startTime2);
		Date eTime2 = DateUtil.parse4(endTime2);
		if ((sTime1 == null) || (sTime2 == null) || (eTime1 == null)
				|| (eTime2 == null)) {
			return null;
		}
		if (!sTime1.before(eTime2)) {
			return null;
		}
		newClashTimeStr = "";
		// Worked cases with range 2 07:30~09:00. Range 1 07:00~08:00 gives "08:00~09:00".
		// 06:00~07:00 leaves "07:30~09:00". 07:00~10:00 gives "" (fully covered). 08:00~08:30
		// gives "08:30~09:00". 08:00~09:30 gives "".
		if (sTime1.before(sTime2)) {
			if (eTime1.before(eTime2)) {
				if (eTime1.after(sTime2)) {
					newClashTimeStr = endTime1 + "~" + endTime2;
				} else {
					newClashTimeStr = startTime2 + "~" + endTime2;
				}
			}
		} else if (eTime1.before(eTime2)) {
			newClashTimeStr = endTime1 + "~" + endTime2;
		}
		return newClashTimeStr;
	}

	/**
	 * Returns the start time of the first item with the given name when now is not after that
	 * start (equal counts as upcoming). It returns null once the start has passed, or when the
	 * name is absent, the time text is empty or the current time fails to parse.
	 */
	private String isAlarmTask(String alarmTaskName) {
		int childCount = mLL_addChildView.getChildCount();
		if (childCount > 1) {
			for (int i = 1; i < childCount; i++) {
				View childView = mLL_addChildView.getChildAt(i);
				TextView tv_taskShortName = (TextView) childView
						.findViewById(R.id.tv_taskShortName);
				String taskName = tv_taskShortName.getText().toString().trim();
				if (alarmTaskName.equals(taskName)) {
					TextView tv_taskTime = (TextView) childView
							.findViewById(R.id.tv_taskTime);
					String timePeriod = tv_taskTime.getText().toString().trim();
					if (!TextUtils.isEmpty(timePeriod)) {
						String[] taskTime = timePeriod.split("~");
						Date startTime = DateUtil.parse4(taskTime[0]);
						Date nowHour = DateUtil.parse4(DateUtil
								.format4(new Date()));
						if (nowHour != null) {
							if (!nowHour.after(startTime)) {
								return taskTime[0];
							} else {
								return null;
							}
						}
					}
					break;
				}
			}
		}
		return null;
	}

	/**
	 * Overwrites every item's time text with the untrimmed period from TaskTimePointUtil, so
	 * handlerTaskTimeClash has to run again afterwards, as initTaskView does.
	 */
	public void setAllTaskTime() {
		TaskTimePointUtil mTaskTimeUtil = new TaskTimePointUtil();
		int childCount = mLL_addChildView.getChildCount();
		if (childCount != 0) {
			for (int i = 1; i < childCount; i++) {
				View childView = mLL_addChildView.getChildAt(i);
				TextView tv_taskTime = (TextView) childView
						.findViewById(R.id.tv_taskTime);
				TextView tv_taskShortName = (TextView) childView
						.findViewById(R.id.tv_taskShortName);
				String taskName = tv_taskShortName.getText().toString().trim();
				String taskPeriod = mTaskTimeUtil.getTaskPeriod(taskName);
				Log.i("Tag", "==taskPeriod=" + taskName + ":" + taskPeriod);
				tv_taskTime.setText(taskPeriod);
			}
		}
	}

	/**
	 * All earlier task alarms are cancelled first, so each pass replaces them rather than adding
	 * more. New alarms are set only for role 0 or 1, and a list holding only the spacer sets none.
	 */
	private void setAllTaskAlarm() {
		TaskAlarmUtil taskAlarmUtil = new TaskAlarmUtil();
		taskAlarmUtil.cancelAllTaskAlarm(App.mApp.getApplicationContext());
		if (roleState == 0 || roleState == 1) {
			int childCount = mLL_addChildView.getChildCount();
			if (childCount == 1) {
				return;
			}
			for (int i = 1; i < childCount; i++) {
				View childView = mLL_addChildView.getChildAt(i);
				TextView tvTime = (TextView) childView
						.findViewById(R.id.tv_taskTime);
				TextView tv_noFinish = (TextView) childView
						.findViewById(R.id.tv_noFinish);
				TextView tv_taskShortName = (TextView) childView
						.findViewById(R.id.tv_taskShortName);
				String timePeriod = tvTime.getText().toString().trim();
				String isFinish = tv_noFinish.getText().toString().trim();
				String taskName = tv_taskShortName.getText().toString().trim();
				// Medication alarms come from MedicationUtil, not from the item's time range: each
				// reminder time later than now today is combined with today's date into a
				// "yyyy-MM-dd HH:mm:00.000"-style string and scheduled.
				if (taskName.equals("用药")) {
					// 获取用药的提醒时间,进行设置
					ArrayList<Date> medicationTime = new MedicationUtil()
							.getAllAlarmTime();
					if (medicationTime != null && medicationTime.size() != 0) {
						for (int j = 0; j < medicationTime.size(); j++) {
							Date date = medicationTime.get(j);
							if (date != null) {
								Date nowHour = DateUtil.parse4(DateUtil
										.format4(new Date()));
								if (nowHour != null) {
									if (nowHour.before(date)) {
										String time = DateUtil.format(new Date())
												+ " "
												+ DateUtil.format4(date)
												+ ":00.000";
										taskAlarmUtil.setAlarm(App.mApp
														.getApplicationContext(),
												DateUtil.parse5(time).getTime(),
												"用药", "该用药了");
									}
								}

							}
						}
					}
				} else if (!TextUtils.isEmpty(timePeriod)
						&& !"已完成".equals(isFinish)) {
					// Example: the range "07:30~08:30" gives "<today> 07:30:00.000" as the alarm
					// time. A start that is now or already past is skipped, as are unfinished
					// tasks with empty time text.
					String[] taskPeriod = timePeriod.split("~");
					String startTimeStr = DateUtil.format(new Date()) + " "
							+ taskPeriod[0] + ":00.000";
					long startTime = DateUtil.parse5(startTimeStr).getTime();
					if (new Date().getTime() >= startTime) {
						continue;
					}
					// The blood sugar names get a "测…血糖" message, the meal guards and side-food
					// guidance a "该使用…了" message, and exercise a "该做…了" message. Water builds its
					// message from both ends of the range, and any other task gets "该…了".
					if ("空腹".equals(taskName) || "早餐后".equals(taskName)
							|| "午餐前".equals(taskName) || "午餐后".equals(taskName)
							|| "晚餐前".equals(taskName) || "晚餐后".equals(taskName)
							|| "睡前".equals(taskName) || "夜间".equals(taskName)) {
						String tempName = "测" + taskName + "血糖";
						taskAlarmUtil.setAlarm(App.mApp.getApplicationContext(),
								startTime, taskName, "该" + tempName + "了");

					} else if ("早餐把关".equals(taskName)
							|| "午餐把关".equals(taskName)
							|| "晚餐把关".equals(taskName)
							|| "副食指导".equals(taskName)) {
						String tip = "该使用" + taskName + "了";
						taskAlarmUtil.setAlarm(App.mApp.getApplicationContext(),
								startTime, taskName, tip);
					} else if ("运动".equals(taskName)) {
						String tip = "该做" + taskName + "了";
						taskAlarmUtil.setAlarm(App.mApp.getApplicationContext(),
								startTime, taskName, tip);
					} else if ("饮水".equals(taskName)) {
						String tip = new TaskDeclareUtil().getDrinkAlarmTip(
								taskPeriod[0], taskPeriod[1]);
						taskAlarmUtil.setAlarm(App.mApp.getApplicationContext(),
								startTime, taskName, tip);
					} else {
						String tip = "该" + taskName + "了";
						taskAlarmUtil.setAlarm(App.mApp.getApplicationContext(),
								startTime, taskName, tip);
					}
				}
			}
		}
	}

	/**
	 * Reloads today's values first, so the tips and the later finish states both see current data.
	 * Tips are chosen by the item's name tag, and the generic case looks the value up through
	 * TaskDeclareUtil.
	 */
	public void setAllTaskTip() {
		getTodayData();
		int childCount = mLL_addChildView.getChildCount();
		if (childCount != 0) {
			for (int i = 1; i < childCount; i++) {
				String tip = "";
				View childView = mLL_addChildView.getChildAt(i);
				Object childTag = childView
						.getTag(R.id.taskName);
				if (childTag != null) {
					TaskDeclareUtil declareUtil = new TaskDeclareUtil();
					if ("管家提醒".equals(childTag)) {
						tip = "您有" + noticeTaskNum + "条提醒，请注意查看";
					} else if ("待办事项".equals(childTag)) {
						// The pending-items count replaces the task score in the score slot, which
						// is forced visible even when getTaskLayoutView had hidden it.
						tip = declareUtil.getDBSXTaskTip(dbsxNameSet);
						TextView tv_taskScore = (TextView) childView
								.findViewById(R.id.tv_taskScore);
						View view_taskScore = childView
								.findViewById(R.id.view_taskScore);
						tv_taskScore.setVisibility(View.VISIBLE);
						view_taskScore.setVisibility(View.VISIBLE);
						tv_taskScore.setText(num_dbsx + "");
					} else if ("教育".equals(childTag)) {
						tip = "【" + educationTaskNum + "】篇未读";
					} else if ("运动".equals(childTag)) {
						tip = declareUtil.getSportTaskTip();
						TextView tv_taskScore = (TextView) childView
								.findViewById(R.id.tv_taskScore);
						View tv_taskTime = childView
								.findViewById(R.id.tv_taskTime);
						View tvNoFinish = childView
								.findViewById(R.id.tv_noFinish);
						View view_taskScore = childView
								.findViewById(R.id.view_taskScore);
						// A "禁止运动" tip hides the score, time and finish views of the exercise
						// item, and any other exercise tip shows them again. handlerNoFinishTask
						// then leaves such an item without a finish state.
						if("禁止运动".equals(tip)){
							tv_taskScore.setVisibility(View.INVISIBLE);
							tv_taskTime.setVisibility(View.INVISIBLE);
							view_taskScore.setVisibility(View.INVISIBLE);
							tvNoFinish.setVisibility(View.INVISIBLE);
						}else{
							tv_taskScore.setVisibility(View.VISIBLE);
							tv_taskTime.setVisibility(View.VISIBLE);
							view_taskScore.setVisibility(View.VISIBLE);
							tvNoFinish.setVisibility(View.VISIBLE);
						}
					} else if ("加餐".equals(childTag)) {
						tip = "请按推荐加餐";
					} else {
						tip = declareUtil.getTaskTip((String) childTag,
								todayTaskValueMap);
					}
					TextView mTaskShortTip = (TextView) childView
							.findViewById(R.id.tv_taskShortTip);
					mTaskShortTip.setText(tip);
				}
			}
		}
	}

	/**
	 * Marks the current task with its flag and a red border whose stroke is 15 design units scaled
	 * by height. The bulb opens when type is non-zero, or when type is 0 and the drawer is closed.
	 * The item is kept in nowTimeTaskParent for scrolling.
	 */
	public void setCurrentTaskView(int type) {
		setLastCurrentViewNormal();
		View currentTaskView = getCurrentTaskView();
		if (currentTaskView != null) {
			View view_nowFlag = currentTaskView.findViewById(R.id.view_nowFlag);
			view_nowFlag.setVisibility(View.VISIBLE);
			RelativeLayout cTask_red = (RelativeLayout) currentTaskView
					.findViewById(R.id.rl_currentTask_red);
			cTask_red.setVisibility(View.VISIBLE);
			GradientDrawable mGroupDrawable = (GradientDrawable) cTask_red
					.getBackground();
			float height = FitScreenUtil.getAutoSize(15, "height");
			mGroupDrawable.setStroke((int) height,
					context.getResources().getColor(R.color.red));

			if (type != 0) {
				setBulbState(true, currentTaskView);
			} else {
				if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
					setBulbState(false, currentTaskView);
				} else {
					setBulbState(true, currentTaskView);
				}
			}
			nowTimeTaskParent = currentTaskView;
		}
	}

	/**
	 * Clears every flag and border and collapses every bulb. The spacer has no view_nowFlag, so
	 * the null check skips it.
	 */
	private void setLastCurrentViewNormal() {
		int childCount = mLL_addChildView.getChildCount();
		nowTimeTaskParent = null;
		for (int i = 0; i < childCount; i++) {
			View childView = mLL_addChildView.getChildAt(i);
			View view_nowFlag = childView.findViewById(R.id.view_nowFlag);
			RelativeLayout cTask_red = (RelativeLayout) childView
					.findViewById(R.id.rl_currentTask_red);
			if (view_nowFlag != null) {
				cTask_red.setVisibility(View.GONE);
				view_nowFlag.setVisibility(View.INVISIBLE);
				setBulbState(false, childView);
			}
		}
	}

	/**
	 * A one-shot assigned name wins. Otherwise the first item with a visible range whose end has
	 * not passed decides the result: a start 30 minutes or more away makes it the next task,
	 * anything sooner makes it current. The "管家提醒" item is noticed only if it comes before that
	 * break.
	 */
	private View getCurrentTaskView() {
		int childCount = mLL_addChildView.getChildCount();
		if (childCount != 0) {
			View currentTaskView = null;
			if (!TextUtils.isEmpty(assignedTaskName)) {
				for (int i = 0; i < childCount; i++) {
					View childView = mLL_addChildView.getChildAt(i);
					Object taskName = childView
							.getTag(R.id.taskName);
					if (assignedTaskName.equals(taskName)) {
						assignedTaskName = "";
						return childView;
					}
				}
			}

			View nextTask = null;

			View gjtextTask = null;
			for (int i = 1; i < childCount; i++) {
				View childView = mLL_addChildView.getChildAt(i);
				TextView tv_taskTime = (TextView) childView
						.findViewById(R.id.tv_taskTime);
				Object taskName = childView
						.getTag(R.id.taskName);
				if ("管家提醒".equals(taskName)) {
					gjtextTask = childView;
				}

				if (tv_taskTime.getVisibility() == View.VISIBLE) {
					String time = tv_taskTime.getText().toString().trim();
					if (!TextUtils.isEmpty(time) && time.contains("~")) {
						String[] timeArr = time.split("~");
						Date endTime = DateUtil.parse4(timeArr[1]);
						Date startTime = DateUtil.parse4(timeArr[0]);
						Date nowTime = DateUtil.parse4(DateUtil
								.format4(new Date()));
						if (!nowTime.after(endTime)) {
							long offSetTime = startTime.getTime()
									- nowTime.getTime();
							// 1000 * 60 * 30 is 1,800,000 ms. Example: at 09:00, an item
							// 09:20~10:00 is 20 minutes away and becomes current, while an item
							// 10:00~11:00 would be the next task.
							if (offSetTime >= 1000 * 60 * 30) {
								nextTask = childView;
								break;
							} else {
								currentTaskView = childView;
								break;
							}
						}
					}
				}
			}

			// With no current task but a pending-items or education item present, one is chosen at
			// random. nextInt(2), or nextInt(3) when the reminder item was seen, gives 1 for
			// education if present, 2 for the reminder, and otherwise pending items, falling back
			// to education. Without either item the next task is used, which may be null.
			if (currentTaskView == null) {
				View dbsxTask = null;
				View educationTask = null;
				for (int i = 0; i < childCount; i++) {
					View childView = mLL_addChildView.getChildAt(i);
					if ("待办事项".equals(childView
							.getTag(R.id.taskName))) {
						dbsxTask = childView;
					}
					if ("教育".equals(childView
							.getTag(R.id.taskName))) {
						educationTask = childView;
					}
					if (dbsxTask != null && educationTask != null) {
						break;
					}
				}

				if (dbsxTask != null || educationTask != null) {
					int randomValue = new Random().nextInt(2);
					if (gjtextTask != null) {
						randomValue = new Random().nextInt(3);
					}

					if (randomValue == 1 && educationTask != null) {
						currentTaskView = educationTask;
					} else if (randomValue == 2 && gjtextTask != null) {
						currentTaskView = gjtextTask;
					} else {
						if (dbsxTask != null) {
							currentTaskView = dbsxTask;
						} else {
							currentTaskView = educationTask;
						}
					}
				} else {
					currentTaskView = nextTask;
				}
			}
			return currentTaskView;
		}
		return null;
	}

	/**
	 * Waits for a global layout pass so getY reflects the final positions. Type 1 stops 50 scaled
	 * units above the item. The listener is removed only once an animation starts, so a view
	 * already at the scroll position keeps being checked on later layouts.
	 */
	private void setViewScroll(final View myView, final int type) {
		if (myView == null) {
			return;
		}
		myScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						int viewPointY = (int) myView.getY();
						if(type==1){
							viewPointY = viewPointY- (int) FitScreenUtil
									.getAutoSize(50, "height");
						}
						int scrollYOld = myScrollView.getScrollY();
						if (viewPointY != scrollYOld) {
							ValueAnimator valueAnimator = ValueAnimator.ofInt(
									scrollYOld, viewPointY);
							valueAnimator
									.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
										@Override
										public void onAnimationUpdate(
												ValueAnimator animation) {
											int scrollY = (Integer) animation
													.getAnimatedValue();
											myScrollView.scrollTo(0, scrollY);
										}
									});
							valueAnimator
									.addListener(new Animator.AnimatorListener() {
										@Override
										public void onAnimationStart(
												Animator animator) {

										}

										@Override
										public void onAnimationEnd(
												Animator animator) {
										//播放声音
											Object tagName = myView
													.getTag(R.id.taskName);
											// When context.selectType is 0, reaching the reminder
											// item plays sound 0, pending items sound 1 and
											// education sound 2.
											if(context.selectType==0) {
												if (tagName != null
														&& "管家提醒"
														.equals(tagName)) {
													context.startSound(0);
												} else if (tagName != null
														&& "待办事项"
														.equals(tagName)) {
													context.startSound(1);
												}
												if (tagName != null
														&& "教育"
														.equals(tagName)) {
													context.startSound(2);
												}
											}
										}

										@Override
										public void onAnimationCancel(
												Animator animator) {

										}

										@Override
										public void onAnimationRepeat(
												Animator animator) {

										}
									});
							valueAnimator.setDuration(duration * 2);
							valueAnimator.start();
							myScrollView.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						}
					}
				});
	}

	/**
	 * A pending notification task name takes priority over the stored selection and is consumed
	 * here. The matching item is shown fully offset with the drawer open. Only a notification also
	 * scrolls to the item and replaces the drawer fragment.
	 */
	private void setSelectedTask() {
		String selectTaskName = App.getTaskName();
		String notificationTaskName = App.getNotificationTaskName();
		View selectView = null;
		if (!TextUtils.isEmpty(notificationTaskName)) {
			selectView = getSelectedView(notificationTaskName);
			App.setTaskName(notificationTaskName);
			App.setNotificationTaskName("");
		} else {
			selectView = getSelectedView(selectTaskName);
		}
		if (selectView != null) {
			new TaskItemUtil().setViewByOffset(selectView, 1.0f);
			myPullHeaderView.backInitialState();
			drawerLayout.openDrawer(Gravity.RIGHT);
			if (!TextUtils.isEmpty(notificationTaskName)) {
				setViewScroll(selectView, 1);
				TextView tv_taskShortName = (TextView) selectView
						.findViewById(R.id.tv_taskShortName);
				final String mTaskShortName = tv_taskShortName.getText()
						.toString().trim();
				TextView tv_taskShortTip = (TextView) selectView
						.findViewById(R.id.tv_taskShortTip);
				final String mTaskShortTip = tv_taskShortTip.getText()
						.toString().trim();
				replaceTaskFragment(mTaskShortName, mTaskShortTip);
			}
			lastTaskSelectedView = selectView;
		}
	}

	/**
	 * Returns the first child whose name tag equals the given name, and null for an empty name or
	 * no match.
	 */
	private View getSelectedView(String selectTaskName) {
		View selectView = null;
		int childCount = mLL_addChildView.getChildCount();
		if (childCount != 0 && !TextUtils.isEmpty(selectTaskName)) {
			for (int i = 0; i < childCount; i++) {
				selectView = mLL_addChildView.getChildAt(i);
				Object taskName = selectView
						.getTag(R.id.taskName);
				if (taskName != null) {
					if (selectTaskName.equals(taskName)) {
						return selectView;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Maps a task name to its fragment. The meal guards pass type 0, 1 or 2, the blood sugar names
	 * including "随机" pass the name, the reminder gets the activity's three lists as JSON, and
	 * pending items get the tip. An unmatched name commits nothing but still updates fragmentTag.
	 */
	private void replaceTaskFragment(String taskName, String taskTip) {
		if (!TextUtils.isEmpty(taskName)) {
			fragment = null;
			Bundle bundle;
			FragmentManager fragmentManager = context
					.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			if ("早餐把关".equals(taskName)) {
				fragment = new GuardToolsFragment();
				bundle = new Bundle();
				bundle.putInt("type", 0);
				fragment.setArguments(bundle);
			} else if ("午餐把关".equals(taskName)) {
				fragment = new GuardToolsFragment();
				bundle = new Bundle();
				bundle.putInt("type", 1);
				fragment.setArguments(bundle);
			} else if ("晚餐把关".equals(taskName)) {
				fragment = new GuardToolsFragment();
				bundle = new Bundle();
				bundle.putInt("type", 2);
				fragment.setArguments(bundle);
			} else if ("空腹".equals(taskName) || "早餐后".equals(taskName)
					|| "午餐前".equals(taskName) || "午餐后".equals(taskName)
					|| "晚餐前".equals(taskName) || "晚餐后".equals(taskName)
					|| "睡前".equals(taskName) || "夜间".equals(taskName)
					|| "随机".equals(taskName)) {
				fragment = new MVPTreeBloodSugerFragment();
				bundle = new Bundle();
				bundle.putString("taskName", taskName);
				fragment.setArguments(bundle);
			} else if ("运动".equals(taskName)) {
				fragment = new PedometerFragmentNew();
			} else if ("血压".equals(taskName)) {

				fragment = new TreeBloodPresureFragment();
				bundle = new Bundle();
				fragment.setArguments(bundle);
			} else if ("体重".equals(taskName)) {
				fragment = new TreeWeightFragment();
				bundle = new Bundle();
				fragment.setArguments(bundle);
			} else if ("副食指导".equals(taskName)) {
				fragment = new FoodRecordIndexFragment();
				bundle = new Bundle();
				fragment.setArguments(bundle);
			} else if ("管家提醒".equals(taskName)) {
				fragment = new StewardRemindFragment();
				bundle = new Bundle();
				bundle.putString("diseaseList",
						new Gson().toJson(context.diseaseList));
				bundle.putString("indicatorList",
						new Gson().toJson(context.indicatorList));
				bundle.putString("behaviorList",
						new Gson().toJson(context.behaviorList));
				fragment.setArguments(bundle);
			} else if ("加餐".equals(taskName)) {
				fragment = new AddMealFragment();
			} else if ("教育".equals(taskName)) {
				fragment = new EducationFragment();
			} else if ("饮水".equals(taskName)) {
				fragment = new MvpDrinkWaterFragment();
			} else if ("我的测试".equals(taskName)) {
				fragment = new AAAMyTestFragment();
			} else if ("用药".equals(taskName)) {
				fragment = new MVPTreeMedicationFragment<>();
			} else if ("待办事项".equals(taskName)) {
				fragment = new DBSXFragment();
				bundle = new Bundle();
				bundle.putString("taskTip", taskTip);
				fragment.setArguments(bundle);
			}
			if (fragment != null) {

				// The task name doubles as the fragment tag, so the fragment can later be found by
				// name through the FragmentManager.
				fragmentTransaction.replace(R.id.layout_drawerRight, fragment,
						taskName);
				fragmentTransaction.commit();
			}
			fragmentTag = taskName;
		}
	}

	public String getTaskTitle() {
		return fragmentTag;
	}

	public Fragment getTaskFragment() {
		return fragment;
	}

	/**
	 * Reads today's manually added tasks on a background thread. Names containing "加餐" count only
	 * when they equal TaskExistUtil's current snack name and are then stored as "加餐"; names
	 * already in lastAllTasks are skipped.
	 */
	public void todayAddedTask() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				AddTaskDao addTaskDao = DaoManager.getDao(AddTaskDao.class,
						App.mApp.getApplicationContext());
				if (addTaskDao == null) {
					return;
				}
				List<AddTask> allTask = addTaskDao
						.getTodayAllOfTask(new Date());
				if (allTask != null && allTask.size() != 0) {
					String addTask = "";
					for (int i = 0; i < allTask.size(); i++) {
						AddTask task = allTask.get(i);
						if (task != null) {
							String taskName = task.getTaskName();
							if (!TextUtils.isEmpty(taskName)) {
								if (taskName.contains("加餐")) {
									TaskExistUtil taskExistUtil = new TaskExistUtil();
									String addDietName = taskExistUtil
											.getAddDietName();
									if (addDietName.equals(taskName)) {
										taskName = "加餐";
									} else {
										taskName = "";
									}
								}
								if (!TextUtils.isEmpty(taskName)) {
									if (!lastAllTasks.contains(taskName)) {
										// Names are prepended, so rows A and B give "B,A,".
										// String.split drops the trailing empty string, leaving
										// the two names.
										addTask = taskName + "," + addTask;
									}
								}
							}
						}
					}
					if (!TextUtils.isEmpty(addTask)) {
						handlerTaskToLayout(addTask.split(","), 1);
					}
				}
			}
		}).start();
	}

	/**
	 * The divider is hidden under the last item and shown under every other item from index 1, so
	 * the list never ends with a line.
	 */
	private void refreshLastLine() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int total_task_count = mLL_addChildView.getChildCount();
				for (int i = 1; i < total_task_count; i++) {
					View childAt = mLL_addChildView.getChildAt(i);
					View view_line = childAt.findViewById(R.id.myLine);
					if (i == total_task_count - 1) {
						view_line.setVisibility(View.INVISIBLE);
					} else {
						if (view_line.getVisibility() != View.VISIBLE) {
							view_line.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		});
	}

	/**
	 * Every add and remove is routed to the UI thread, because the worker threads must not touch
	 * views; type 1 adds and any other value removes.
	 */
	private void handlerTaskToLayout(final String[] task, final int type) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (type == 1) {
					addTaskToLayout(task);
				} else {
					deleteTaskFormLayout(task);
				}
			}
		});
	}

	/**
	 * Skips empty names and names already recorded. On the first open of the day new items start
	 * INVISIBLE so the entry animation can reveal them.
	 */
	private void addTaskToLayout(String[] addTaskArray) {
		if (addTaskArray == null || addTaskArray.length == 0) {
			return;
		}
		for (String addTaskName : addTaskArray) {
			if (!TextUtils.isEmpty(addTaskName)) {
				if (lastAllTasks.contains(addTaskName)) {
					continue;
				}
				TodayTaskBean bean = getTaskBean(addTaskName);
				View taskLayoutView = getTaskLayoutView(bean);
				if (isTodayFirstOpen()) {
					taskLayoutView.setVisibility(View.INVISIBLE);
				}
				// An item is inserted before the first child with a strictly greater weight, and
				// appended when there is none, so equal weights keep their arrival order. For
				// example, weights 10, 20, 30 and a new 20 insert it before 30. The untagged
				// spacer is never a candidate.
				int positon = getAddPosition(bean.getSortWeight());
				if (positon < 0) {
					mLL_addChildView.addView(taskLayoutView);
				} else {
					mLL_addChildView.addView(taskLayoutView, positon);
				}
				mLL_addChildView.requestLayout();
				lastAllTasks = lastAllTasks + "," + addTaskName;
			}
		}
	}

	/**
	 * Compares a stored preference with today's formatted date concatenated with the user id. The
	 * default value never matches, so the result is true until that exact value has been stored.
	 */
	private boolean isTodayFirstOpen() {
		SharedPreferencesUtils sp = new SharedPreferencesUtils(
				App.mApp.getApplicationContext());
		long userId = App.getUserId_2();
		Object nowDateStr = sp.getParam("isTodayFirstOpen",
				"1900-01-01");
		String todayDateStr = DateUtil.format(new Date());
		return !(todayDateStr + userId).equals(nowDateStr);
	}

	private TodayTaskBean getTaskBean(String shortName) {
		TodayTaskBean bean = new TodayTaskBean();
		TaskWeightUtil taskWeightUtil = new TaskWeightUtil();
		int weight = taskWeightUtil.getTaskWeight(shortName);
		bean.setSortWeight(weight);
		bean.setShortTaskName(shortName);
		return bean;
	}

	/**
	 * getDeletePosition must return above 0, so index 0 is never removed. The name is then blanked
	 * in lastAllTasks so a later add can bring the task back.
	 */
	private void deleteTaskFormLayout(String[] deleteTaskArray) {
		int childCount = mLL_addChildView.getChildCount();
		if (childCount == 0 || deleteTaskArray == null
				|| deleteTaskArray.length == 0) {
			return;
		}
		for (String deleteTaskName : deleteTaskArray) {
			if (!TextUtils.isEmpty(deleteTaskName)) {
				int deletePosition = getDeletePosition(deleteTaskName);
				if (deletePosition > 0) {
					setDeleteState(deletePosition);
					lastAllTasks = lastAllTasks.replace(deleteTaskName, "");
				}
			}
		}
	}

	/**
	 * When the removed item is the task whose fragment is showing, the drawer is closed and the
	 * global name cleared before the view goes.
	 */
	private void setDeleteState(int deletePosition) {
		View childAt = mLL_addChildView.getChildAt(deletePosition);
		Object taskName = childAt
				.getTag(R.id.taskName);
		String taskName2 = App.getTaskName();
		if (!TextUtils.isEmpty(taskName2) && taskName2.equals(taskName)) {
			drawerLayout.closeDrawer(Gravity.RIGHT);
			App.setTaskName("");
		}
		mLL_addChildView.removeViewAt(deletePosition);
	}

	/**
	 * Returns -1 for an empty list or when no item is heavier, and the caller then appends.
	 */
	private int getAddPosition(int weight) {
		int childCount = mLL_addChildView.getChildCount();
		if (childCount != 0) {
			for (int i = 0; i < childCount; i++) {
				View childAt = mLL_addChildView.getChildAt(i);
				Object tag = childAt.getTag(R.id.taskWeight);
				if (tag != null) {
					int newWeight = (Integer) tag;
					if (weight < newWeight) {
						return i;
					}
				}
			}
			return -1;
		}
		return -1;
	}

	private int getDeletePosition(String deleteTaskName) {
		int childCount = mLL_addChildView.getChildCount();
		if (childCount != 0) {
			for (int i = 0; i < childCount; i++) {
				View childAt = mLL_addChildView.getChildAt(i);
				Object tag = childAt
						.getTag(R.id.taskName);
				if (deleteTaskName.equals(tag)) {
					return i;
				}
			}
			return -1;
		}
		return -1;
	}

	/**
	 * Callback from BloodSugarTaskUtil; the names go through the normal UI-thread add path, which
	 * skips duplicates.
	 */
	@Override
	public void getBSTaskListener(String[] bsTaskArray) {
		handlerTaskToLayout(bsTaskArray, 1);
	}

	/**
	 * Looks up the first item whose visible name text equals taskName, starting after the spacer,
	 * and marks it finished; an unknown name changes nothing.
	 */
	public void taskFinish(String taskName) {
		int childCount = mLL_addChildView.getChildCount();
		if (childCount > 1) {
			View myChildView = null;
			for (int i = 1; i < childCount; i++) {
				View childView = mLL_addChildView.getChildAt(i);
				TextView tv_taskShortName = (TextView) childView
						.findViewById(R.id.tv_taskShortName);
				String myName = tv_taskShortName.getText().toString().trim();
				if (taskName.equals(myName)) {
					myChildView = childView;
					break;
				}
			}
			if (myChildView != null) {
				setFinishState(myChildView);
			}
		}
	}

	/**
	 * Shows "已完成" in gray and hides the bulb, explanation, time and score. With its time hidden,
	 * the item is ignored by getCurrentTaskView, and setAllTaskAlarm skips it through the "已完成"
	 * text.
	 */
	private void setFinishState(View myChildView) {
		TextView tvNoFinishView = (TextView) myChildView
				.findViewById(R.id.tv_noFinish);
		TextView tv_taskTime = (TextView) myChildView
				.findViewById(R.id.tv_taskTime);
		View ll_bulb = myChildView.findViewById(R.id.ll_bulb);
		View ll_taskExplain = myChildView.findViewById(R.id.ll_taskExplain);
		View view_taskScore = myChildView.findViewById(R.id.view_taskScore);
		View tv_taskScore = myChildView.findViewById(R.id.tv_taskScore);

		tvNoFinishView.setVisibility(View.VISIBLE);
		tvNoFinishView.setText("已完成");
		tvNoFinishView.setTextColor(context.getResources().getColor(
				R.color.textColor_gray3));
		ll_bulb.setVisibility(View.INVISIBLE);
		ll_taskExplain.setVisibility(View.GONE);
		tv_taskTime.setVisibility(View.INVISIBLE);
		view_taskScore.setVisibility(View.INVISIBLE);
		tv_taskScore.setVisibility(View.INVISIBLE);
	}

	/**
	 * Education, water, snack, medication and pending items never get a finish label, and neither
	 * does an exercise item whose tip is "禁止运动". State 2 marks the item finished, state 1 shows a
	 * red "请补录", and state 0 hides the label.
	 */
	private void handlerNoFinishTask(String taskName, View childView) {
		if (TextUtils.isEmpty(taskName) || childView == null) {
			return;
		}
		if ("教育".equals(taskName) || "饮水".equals(taskName) || "加餐".equals(taskName)
				|| "用药".equals(taskName) || "待办事项".equals(taskName)) {
			return;
		}
		TextView tvNoFinishView = (TextView) childView
				.findViewById(R.id.tv_noFinish);
		if ("运动".equals(taskName)) {
			TextView tv_taskShortTip = (TextView) childView
					.findViewById(R.id.tv_taskShortTip);
			String tip = tv_taskShortTip.getText().toString().trim();
			if ("禁止运动".equals(tip)) {
				return;
			}
		}
		int taskFinishState = getTaskFinishState(taskName);
		if (taskFinishState == 2) {
			setFinishState(childView);
		} else if (taskFinishState == 1) {
			tvNoFinishView.setVisibility(View.VISIBLE);
			tvNoFinishView.setText("请补录");
			tvNoFinishView.setTextColor(context.getResources().getColor(
					R.color.textColor_red2));
		} else {
			tvNoFinishView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 判断是否没有吃
	 */
	public boolean isNoHaveDiet(String taskName) {
		// 判断今日是否没有吃对应的一餐
		switch (taskName) {
			// Only the three meal-guard names are checked; any other name returns false without
			// reading the cache.
			case "早餐把关":
				String isNoHaveBreakFast = DaoManager
						.getDao(CustArchiveValueOldDao.class, App.getContext())
						.getNowValueFromLastCache("AI-00002042");
				if (isNoHaveBreakFast.equals("Y")) {      // 如果没有吃早餐
					return true;
				}
				break;
			case "午餐把关":
				String isNoHaveLunch = DaoManager
						.getDao(CustArchiveValueOldDao.class, App.getContext())
						.getNowValueFromLastCache("AI-00002043");
				if (isNoHaveLunch.equals("Y")) {          // 如果没有吃午餐
					return true;
				}
				break;
			case "晚餐把关":
				String isNoHaveDinner = DaoManager
						.getDao(CustArchiveValueOldDao.class, App.getContext())
						.getNowValueFromLastCache("AI-00002044");
				if (isNoHaveDinner.equals("Y")) {        // 如果没有吃晚餐
					return true;
				}
				break;
		}
		return false;
	}

	/**
	 * Returns 2 for done, 1 for overdue and 0 for not yet due.
	 */
	private int getTaskFinishState(String taskName) {
		int taskFinishState = 2;
		// Exercise is done when today's recorded steps since midnight plus the three step sources
		// from RecommendStepUtil reach the plan. For example, 6000 recorded plus 500, 0 and 1000
		// against a plan of 7000 gives 2. Exercise never returns 1.
		if ("运动".equals(taskName)) {
			int planStep = PlanStep.getPlanStep(true);
			String date = DateUtil.format(new Date());
			date = date + " 00:00:00.000";
			Date btTime = DateUtil.parse5(date);
			int stepNumber = 0;
			try {
				StepDataDao stepDataDao = DaoManager.getDao(StepDataDao.class,
						App.mApp.getApplicationContext());
				if (stepDataDao != null) {
					stepNumber = stepDataDao.getQueryByWhere(btTime,
							new Date());
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			int[] otherStep = new RecommendStepUtil().getOtherStepByDate(null);
			if (stepNumber + otherStep[0] + otherStep[1] + otherStep[2] >= planStep) {
				taskFinishState = 2;
			} else {
				taskFinishState = 0;
			}
		} else if ("体重".equals(taskName) || "血压".equals(taskName)) {
			String valueCode = new TaskDeclareUtil().getValueCode(taskName);
			if (todayTaskValueMap == null || todayTaskValueMap.size() == 0) {
				return 1;
			}
			if (TextUtils.isEmpty(valueCode)) {
				return 1;
			}
			String[] valueCodes = valueCode.split(",");
			for (String code : valueCodes) {
				String value = todayTaskValueMap.get(code);
				if (!TextUtils.isEmpty(value)) {
					return 2;
				}
			}
			return 1;
		} else {
			// Other tasks return 0 when they have no end time. A skipped meal or a recorded value
			// gives 2. Otherwise the result is 0 before the end time and 1 from then on, so with
			// an end of 09:00 and no value, 08:30 gives 0 and 09:30 gives 1.
			String valueCode = new TaskDeclareUtil().getValueCode(taskName);
			String taskEndTime = new TaskTimePointUtil()
					.getTaskEndTime(taskName);
			if (TextUtils.isEmpty(taskEndTime)) {
				return 0;
			}

			if (this.todayTaskValueMap == null) {
				this.todayTaskValueMap = new HashMap<>();
			}

			// 处理是否没有吃早餐或者午餐或者晚餐的情况
			if (isNoHaveDiet(taskName)) {
				return 2;
			}
			String value = this.todayTaskValueMap.get(valueCode);
			if (!TextUtils.isEmpty(value)) {
				return 2;
			} else {
				Date nowTime = DateUtil.parse4(DateUtil
						.format4(new Date()));
				Date endTime = DateUtil.parse4(taskEndTime);
				if (nowTime != null) {
					if (nowTime.before(endTime)) {
						return 0;
					}
				}
				taskFinishState = 1;
			}
		}
		return taskFinishState;
	}

	/**
	 * performClick runs the same handler as a tap, so an item that is already selected does not
	 * reopen. The scroll uses type 1 to leave the header offset above the item.
	 */
	public void locationTaskFragment(String taskName) {
		View refreshTaskLayoutView = getRefreshTaskLayoutView(taskName);
		if (refreshTaskLayoutView != null) {
			refreshTaskLayoutView.performClick();
			setViewScroll(refreshTaskLayoutView, 1);
		}
	}

	/**
	 * Returns the first child whose name tag equals taskName, and null when there is none.
	 */
	private View getRefreshTaskLayoutView(String taskName) {
		int childCount = mLL_addChildView.getChildCount();
		if (childCount != 0) {
			for (int i = 0; i < childCount; i++) {
				View childAt = mLL_addChildView.getChildAt(i);
				Object myTaskName = childAt.getTag(R.id.taskName);
				if (taskName.equals(myTaskName)) {
					return childAt;
				}
			}
			return null;
		}
		return null;
	}
}
