/*
 * Runs the pedometer tab. It shows today's step target split into morning, noon and evening
 * windows after meals, the steps reached in each, and a list of recommended exercises, plus
 * overlay masks for a tutorial, the daily task notice, exercise taboos and weather tips.
 * onCreateView binds the views, starts a taboo check on a worker thread and reads the user's role.
 * initData then sums the plan targets and loads all sports on a worker thread, and back on the UI
 * thread it fills the list, calls refreStep and runs recommendStep. Manually logged exercises
 * stored as archive text are turned into steps by looking each name up in sportsMap, so the sports
 * load must finish before a conversion can find a match. A broadcast registered in initData
 * repeats the step refresh after an exercise is submitted, onDestroy unregisters it, and location
 * fixes start live and forecast weather searches whose live result may fill the tip text.
 */
package com.pellator.tygj.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.tencent.open.utils.Global;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.EmptyActivity;
import com.pellator.tygj.activity.MoreMotionActivity;
import com.pellator.tygj.activity.MusicActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.OtherSuggestDetailActivity;
import com.pellator.tygj.activity.PedometerHistoryActivity;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.SportsDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.AddTask;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.stepfunction.step.pojo.StepData;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.IbackStep;
import com.pellator.tygj.util.MotionEducationUtil;
import com.pellator.tygj.util.MotionImageUtil;
import com.pellator.tygj.util.PlanStep;
import com.pellator.tygj.util.RecommendStepUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.util.todaytask.TaskTimePointUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.sports.SportsImpl;
import com.pellator.tygj.utilLogic.weather.WeatherImpl;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.HorizontalProgressBarView;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.MotionCircleView;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PedometerFragmentNew extends Fragment implements View.OnClickListener, WeatherSearch.OnWeatherSearchListener {
	/**
	 * Root inflated in onCreateView. checkTabooPedometer casts it to RelativeLayout to add its
	 * overlay, so the layout root must be a RelativeLayout, and recommendStep looks up the time
	 * labels inside it.
	 */
	private View view;
	/**
	 * Host activity captured in onCreateView. Worker threads post back through its runOnUiThread,
	 * and refreStep casts it to NewTaskTreeActivity, so the fragment must be hosted by that
	 * activity.
	 */
	private Activity context;

	private LinearLayout ll_pedometer_content;					     //整体布局的linearLayout
	private ImageView iv_arrowShow,iv_arrowHide;                    //展开/收起箭头
	private RelativeLayout rL_myOtherAddView;
	private ImageView iv_music,iv_history;
	private ImageView iv_equipment;                  //计步器器材
	private TextView tv_more_motion;                      //更多动作
	private MyListView lv_suggest;
	private RelativeLayout rl_recommend_step;
	private LinearLayout ll_suggest_date;
	private TextView tv_today_target;                                       //今日目标
	private HorizontalProgressBarView hpbv_today_step;                 //今日步数
	private TextView tv_already_step;
	private TextView tv_morning_step,tv_noon_step,tv_night_step;        //早中晚步数
	private HorizontalProgressBarView hpbv_morning_step,hpbv_noon_step,hpbv_night_step;
	private TextView tv_morning_cond,tv_noon_cond,tv_night_cond;
	private TextView tv_target_step;

	private JustifyTextView tv_bpfirst_tips;
	private Button btn_bpknow;
	/**
	 * Preference key and value that btn_bpknow writes when its label is anything other than the
	 * acknowledge text.
	 */
	private String sharedPr_name,sharedPr_value;
	private BlurringView bv_bpblur;
	private RelativeLayout rl_masked;
	/**
	 * Set to 1 while rl_masked shows the daily exercise task notice. btn_bpknow reads it to choose
	 * which date key to store, then resets it to 0.
	 */
	private int is_notice_source = 0;  //今日提示

	/**
	 * Last score popup returned by CustomScoreUtil, kept so onDestroy can dismiss it.
	 */
	private PopupWindow popupWindow;   //积分

	/**
	 * Sum of the three slot targets from PlanStep, recomputed by every initData call. It is the
	 * maximum passed to the daily progress bar.
	 */
	private int target_num_step;       //今日目标步数
	private MotionAdapter motionAdapter;
	/**
	 * Created once, then cleared and refilled in place. MotionAdapter holds this same list, so
	 * notifyDataSetChanged is enough to show new rows, and list item clicks index into it by
	 * position.
	 */
	private List<Sports> recommendSportsList;
	/**
	 * Assigned on initData's worker thread and null until the first load finishes. That is why the
	 * history and more-motion buttons show a loading toast while it is null or empty.
	 */
	private List<Sports> allSportsList;
	/**
	 * Maps a sport name to its Sports row and is filled during the load. convertStepArr and
	 * getStepByList look up each logged exercise here and skip names that are missing, so a
	 * conversion that runs before the load yields zero steps.
	 */
	private Map<String,Sports> sportsMap = new HashMap<>();

	private LinearLayout ll_jiaoxue_0,ll_jiaoxue_1,ll_jiaoxue_2;
	private RelativeLayout rl_jiaoxue;

	/**
	 * City of the latest location fix, used as the query for both weather searches. It is set to
	 * null when a fix arrives null.
	 */
	private String cityname = "";                                 //城市名称

	private LocalWeatherLive weatherlive;
	private LocalWeatherForecast weatherforecast;
	private WeatherSearchQuery mquery;
	private WeatherSearch mweathersearch;
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	private static final int PERMISSON_REQUESTCODE = 0;
	/**
	 * Shown in the tip text when location permission is denied. onWeatherLiveSearched treats this
	 * exact text like an empty tip and replaces it with a weather notice.
	 */
	private final String weather_notice = "您的手机缺少定位权限，无法为您提供天气提醒。";

	/**
	 * Set on the UI thread by checkTabooPedometer. While true, the progress bars and the finish
	 * label stay hidden and the taboo text takes the place of the suggestion list.
	 */
	private boolean is_taboo;                                         //有运动禁忌时只展示提示文字
	private String taboo_str;
	private TextView tv_taboo;

	private RelativeLayout rl_step_schedule,rl_step_schedule_bottom;   //显示进度条，隐藏进度条
	private TextView tv_right_finish;                           //右上角完成（带向右箭头）

	/**
	 * Stays null unless checkRole finds a logged-in archive whose role is not 1. A non-null value
	 * zeroes the pedometer steps in refreStep and skips the per-slot pedometer counts in
	 * recommendStep.
	 */
	private Integer role = null;
	private boolean isNeedCheck = true;
	private String breakfast = "7:00";
	private String lunch = "11:30";
	private String dinner ="18:00";

	/**
	 * Registered once by initData and unregistered and cleared in onDestroy.
	 */
	private ButtonBroadcastReceiver receiver;

	/**
	 * Handles location fixes. Whatever the error code, it takes the city from the fix and starts
	 * both weather searches with it. A null fix only clears cityname.
	 */
	AMapLocationListener locationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation location) {
			if (null != location) {
				StringBuffer sb = new StringBuffer();
				//errCode等于0代表定位成功，其他的为定位失败
				if(location.getErrorCode() == 0){
					sb.append("定位成功" + "\n");
					sb.append("定位类型: " + location.getLocationType() + "\n");
					sb.append("经    度    : " + location.getLongitude() + "\n");
					sb.append("纬    度    : " + location.getLatitude() + "\n");
					sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
					sb.append("提供者    : " + location.getProvider() + "\n");

					sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
					sb.append("角    度    : " + location.getBearing() + "\n");
					// 获取当前提供定位服务的卫星个数
					sb.append("星    数    : " + location.getSatellites() + "\n");
					sb.append("国    家    : " + location.getCountry() + "\n");
					sb.append("省            : " + location.getProvince() + "\n");
					sb.append("市            : " + location.getCity() + "\n");
					sb.append("城市编码 : " + location.getCityCode() + "\n");
					sb.append("区            : " + location.getDistrict() + "\n");
					sb.append("区域 码   : " + location.getAdCode() + "\n");
					sb.append("地    址    : " + location.getAddress() + "\n");
					sb.append("兴趣点    : " + location.getPoiName() + "\n");
				} else {
					//定位失败
					sb.append("定位失败" + "\n");
					sb.append("错误码:" + location.getErrorCode() + "\n");
					sb.append("错误信息:" + location.getErrorInfo() + "\n");
					sb.append("错误描述:" + location.getLocationDetail() + "\n");
				}
				sb.append("***定位质量报告***").append("\n");
				sb.append("* WIFI开关：").append(location.getLocationQualityReport().isWifiAble() ? "开启":"关闭").append("\n");
				sb.append("* GPS状态：").append(getGPSStatusString(location.getLocationQualityReport().getGPSStatus())).append("\n");
				sb.append("* GPS星数：").append(location.getLocationQualityReport().getGPSSatellites()).append("\n");
				sb.append("****************").append("\n");

				sb.toString();
				//按定位到的城市查询天气
				PedometerFragmentNew.this.cityname = location.getCity();
				PedometerFragmentNew.this.searchliveweather();
				PedometerFragmentNew.this.searchforcastsweather();
			} else {
				cityname = null;
			}
		}
	};

	@SuppressLint("NewApi")
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pedometer_new, container, false);
		this.view = view;
		this.context = getActivity();
		// The order matters here. initViews must bind every field before the checks below touch
		// them, and checkRole must set role before initData's UI callback reads it in
		// recommendStep.
		initViews(view);                           //初始化控件
		checkTabooPedometer();                    //检测运动饮食，有无运动的忌口，有，则显示
		checkRole();
		initData();                               //获取运动建议
		checkMasking();                             //是否显示蒙板
		SharedPreferencesUtils share = new SharedPreferencesUtils(context);
		// The daily notice path runs only after a date has been stored under today_pedometer,
		// which btn_bpknow writes when the notice is acknowledged. With nothing stored, the whole
		// block is skipped.
		String today_pedometer = (String)share.getParam("today_pedometer","");   //每日提醒
		if(!TextUtils.isEmpty(today_pedometer)) {
			List<AddTask> addTaskList = DaoManager.getDao(AddTaskDao.class, context).getTodayAllOfTask(new Date());
			// With no tasks today, initData runs a second time. Its null check on receiver keeps
			// the broadcast from being registered twice.
			if(addTaskList == null || addTaskList.size() == 0) {
				initData();
			} else {
				String notice = "";
				// If several of today's tasks carry the exercise name, the notice of the last one
				// wins.
				for(int i=0;i<addTaskList.size();i++) {
					AddTask addTask = addTaskList.get(i);
					if("运动".equals(addTask.getTaskName())) {
						notice = addTask.getNotice();
					}
				}
				// The notice appears at most once a day. The stored value is the date it was last
				// acknowledged, so once it matches today's date string the notice stays hidden.
				if(!TextUtils.isEmpty(notice) && !today_pedometer.equals(DateUtil.format(new Date()))) {
					is_notice_source = 1;
					tv_bpfirst_tips.setText(Html.fromHtml(notice));
					btn_bpknow.setText("我知道了");
					rl_masked.setVisibility(View.VISIBLE);
				}
			}
		}
		return view;
	}
	//检测运动饮食，有无运动的忌口，有，则显示
	private void checkTabooPedometer() {
		// The taboo text is computed off the UI thread. Only when it is non-empty does the UI
		// thread set is_taboo and lay a blurred tip view over the whole fragment.
		new Thread(new Runnable() {
			@Override
			public void run() {
				taboo_str = new MotionEducationUtil().getTabooEducation();
				if(!TextUtils.isEmpty(taboo_str)) {
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							is_taboo = true;
							// The overlay is added as a child of the root, so it stacks above the
							// content already in the layout.
							final RelativeLayout rl = (RelativeLayout) view;
							final View viewMasking = context.getLayoutInflater().inflate(R.layout.include_time_tip_new_new, null);
							Button btn_time_bpknow = (Button) viewMasking.findViewById(R.id.btn_time_bpknow);
							// Dismissing the taboo tip also hides the suggestion dates, the
							// recommended steps and the list, leaving only the rest of the page.
							btn_time_bpknow.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									viewMasking.setVisibility(View.GONE);
									ll_suggest_date.setVisibility(View.GONE);
									rl_recommend_step.setVisibility(View.GONE);
									lv_suggest.setVisibility(View.GONE);
								}
							});
							JustifyTextView jtv_content_text = (JustifyTextView)viewMasking.findViewById(R.id.jtv_content_text);
							BlurringView bv_time_bpblur = (BlurringView)viewMasking.findViewById(R.id.bv_time_bpblur);
							jtv_content_text.setText(taboo_str);
							// The tip blurs ll_pedometer_content, the same view the daily-notice
							// mask blurs in initViews.
							bv_time_bpblur.setBlurredView(ll_pedometer_content);
							rl.addView(viewMasking);
						}
					});
				}
			}
		}).start();
	}
	//检查用户角色
	private void checkRole() {
		try {
			CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class,context).getLoginData();
			// The role is compared as text, so role 1 leaves role null and the music entry
			// visible. Any other role hides and disables the entry.
			if(custArchive!=null&&custArchive.getRole()!=null&&!"1".equals(""+custArchive.getRole())) {
				//非1角色隐藏音乐入口
				role = custArchive.getRole();
				iv_music.setVisibility(View.GONE);
				iv_music.setEnabled(false);
				iv_music.setClickable(false);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shows a three-page tutorial overlay until it has been completed once. Each tap on rl_jiaoxue
	 * hides the visible page and reveals the next one. After the third page the overlay closes and
	 * masking_pedometer is set to Y, so the overlay never appears again.
	 */
	private void checkMasking() {
		final SharedPreferencesUtils utils = new SharedPreferencesUtils(context);
		String masking_pedometer = (String) utils.getParam("masking_pedometer","");

		if(TextUtils.isEmpty(masking_pedometer)) {
			rl_jiaoxue.setVisibility(View.VISIBLE);

			rl_jiaoxue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(ll_jiaoxue_0.getVisibility() == View.VISIBLE) {
						ll_jiaoxue_0.setVisibility(View.GONE);
						ll_jiaoxue_1.setVisibility(View.VISIBLE);
					} else if(ll_jiaoxue_1.getVisibility() == View.VISIBLE) {
						ll_jiaoxue_1.setVisibility(View.GONE);
						ll_jiaoxue_2.setVisibility(View.VISIBLE);
					}else if(ll_jiaoxue_2.getVisibility() == View.VISIBLE) {
						ll_jiaoxue_2.setVisibility(View.GONE);
						rl_jiaoxue.setVisibility(View.GONE);
						utils.setParam("masking_pedometer","Y");
					}

				}
			});
		}
	}

	/**
	 * Binds every view field and wires the click listeners. It must run before any other method
	 * touches these fields, because all of them are null until it does.
	 */
	private void initViews(View view) {
		rl_step_schedule = (RelativeLayout) view.findViewById(R.id.rl_step_schedule);
		rl_step_schedule_bottom = (RelativeLayout) view.findViewById(R.id.rl_step_schedule_bottom);
		tv_right_finish = (TextView) view.findViewById(R.id.tv_right_finish);
		rl_jiaoxue = (RelativeLayout) view.findViewById(R.id.rl_jiaoxue);
		ll_jiaoxue_0 = (LinearLayout) view.findViewById(R.id.ll_jiaoxue_0);
		ll_jiaoxue_1 = (LinearLayout) view.findViewById(R.id.ll_jiaoxue_1);
		ll_jiaoxue_2 = (LinearLayout) view.findViewById(R.id.ll_jiaoxue_2);
		btn_bpknow = (Button) view.findViewById(R.id.btn_bpknow);
		tv_taboo = (TextView) view.findViewById(R.id.tv_taboo);

		btn_bpknow.setOnClickListener(this);

		iv_equipment = (ImageView)view.findViewById(R.id.iv_equipment);
		iv_equipment.setOnClickListener(this);

		rl_recommend_step = (RelativeLayout)view.findViewById(R.id.rl_recommend_step);   //推荐步数的布局
		ll_suggest_date = (LinearLayout) view.findViewById(R.id.ll_suggest_date);

		tv_today_target = (TextView)view.findViewById(R.id.tv_today_target);    //今日目标
		hpbv_today_step = (HorizontalProgressBarView)view.findViewById(R.id.hpbv_today_step); //今日运动步数等级
		tv_already_step = (TextView)view.findViewById(R.id.tv_already_step);    //今日已达步数

		lv_suggest = (MyListView) view.findViewById(R.id.lv_suggest);

		iv_music = (ImageView)view.findViewById(R.id.iv_music);
		iv_history = (ImageView) view.findViewById(R.id.iv_history);
		iv_arrowShow = (ImageView)view.findViewById(R.id.iv_arrowShow);   //箭头
		iv_arrowHide = (ImageView)view.findViewById(R.id.iv_arrowHide);

		rL_myOtherAddView = (RelativeLayout) view.findViewById(R.id.rL_myOtherAddView);
		tv_more_motion = (TextView)view.findViewById(R.id.tv_more_motion);

		rl_masked = (RelativeLayout) view.findViewById(R.id.rl_masked);
		ll_pedometer_content = (LinearLayout)view.findViewById(R.id.ll_pedometer_content);

		tv_target_step = (TextView) view.findViewById(R.id.tv_target_step);
		tv_morning_step = (TextView) view.findViewById(R.id.tv_morning_step);
		tv_noon_step = (TextView) view.findViewById(R.id.tv_noon_step);
		tv_night_step = (TextView) view.findViewById(R.id.tv_night_step);
		hpbv_morning_step = (HorizontalProgressBarView) view.findViewById(R.id.hpbv_morning_step);
		hpbv_noon_step = (HorizontalProgressBarView) view.findViewById(R.id.hpbv_noon_step);
		hpbv_night_step = (HorizontalProgressBarView) view.findViewById(R.id.hpbv_night_step);
		tv_morning_cond = (TextView) view.findViewById(R.id.tv_morning_cond);
		tv_noon_cond = (TextView) view.findViewById(R.id.tv_noon_cond);
		tv_night_cond = (TextView) view.findViewById(R.id.tv_night_cond);

		tv_bpfirst_tips = (JustifyTextView)view.findViewById(R.id.tv_bpfirst_tips);
		// The tip starts empty. The permission and weather handlers overwrite it only while it is
		// empty or holds weather_notice, so clearing it here lets them fill it.
		tv_bpfirst_tips.setText("");
		bv_bpblur = (BlurringView)view.findViewById(R.id.bv_bpblur);
		bv_bpblur.setBlurredView(ll_pedometer_content);

		iv_arrowShow.setOnClickListener(this);
		iv_arrowHide.setOnClickListener(this);
		iv_music.setOnClickListener(this);
		iv_history.setOnClickListener(this);
		tv_more_motion.setOnClickListener(this);
		// A tapped row opens the detail screen for the Sports object at the same position in
		// recommendSportsList, which is the list the adapter displays.
		lv_suggest.setOnItemClickListener(new MyListView.MyOnItemClickListener() {
			@Override
			public void onItemClick(ViewGroup parent, View view, final int position, Object o) {

				Intent intent = new Intent(context,OtherSuggestDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("sports",recommendSportsList.get(position));
				intent.putExtra("bundle",bundle);
				// The screen is started through the activity with request code 100, so its result
				// goes to the host activity's onActivityResult, not to this fragment.
				context.startActivityForResult(intent,100);

			}
		});
	}

	@Override
	public void onClick(View v) {
		// Every click target registered in initViews is routed here by view id.
		switch (v.getId()) {
			case R.id.iv_music:
				Intent intent = new Intent(context, MusicActivity.class);
				startActivity(intent);
				break;
			case R.id.iv_equipment:
				Intent small_principle_intent = new Intent(context, EmptyActivity.class);
				startActivity(small_principle_intent);
				break;
			case R.id.iv_history:
				// allSportsList is filled asynchronously by initData. Until then the user gets a
				// toast instead of a screen with an empty list.
				if(allSportsList == null || allSportsList.size() == 0) {
					ToastUtil.showToastShort("加载中，请稍后。");
					return;
				}
				Intent intentHistory = new Intent(context,PedometerHistoryActivity.class);
				Bundle bun = new Bundle();
				// The cast requires the list's implementation to be Serializable. The history
				// screen reads it under the key allSportsList inside the bundle extra.
				bun.putSerializable("allSportsList",(java.io.Serializable)allSportsList);
				intentHistory.putExtra("bundle",bun);
				startActivity(intentHistory);
				break;
			case R.id.iv_arrowShow:
				rL_myOtherAddView.setVisibility(View.VISIBLE);
				iv_arrowShow.setVisibility(View.GONE);
				iv_arrowHide.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_arrowHide:
				rL_myOtherAddView.setVisibility(View.GONE);
				iv_arrowShow.setVisibility(View.VISIBLE);
				iv_arrowHide.setVisibility(View.GONE);
				break;
			case R.id.tv_more_motion:
				if(allSportsList == null || allSportsList.size() == 0) {
					ToastUtil.showToastShort("加载中，请稍后。");
					return;
				}

				Intent intentMoreMotion = new Intent(context, MoreMotionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("allList", (java.io.Serializable) allSportsList);
				// Note the different keys: the list goes in as allList inside the extra
				// sports_list, not the bundle and allSportsList keys the history screen uses.
				intentMoreMotion.putExtra("sports_list", bundle);
				startActivity(intentMoreMotion);
				break;
			case R.id.btn_bpknow:
				// The button label chooses the path. The acknowledge label means either the daily
				// task notice or the regular tip was showing, and is_notice_source tells which of
				// the two.
				if("我知道了".equals(btn_bpknow.getText())) {
					if(is_notice_source == 1) {
						is_notice_source = 0;
						SharedPreferencesUtils shared = new SharedPreferencesUtils(context);
						// Storing today's date hides the task notice for the rest of the day, as
						// checked in onCreateView. initData then reloads the page under the mask.
						shared.setParam("today_pedometer", DateUtil.format(new Date()));
						rl_masked.setVisibility(View.GONE);
						initData();
					} else {
						SharedPreferencesUtils utils = new SharedPreferencesUtils(context);
						// Acknowledging the regular tip records the date under pedometer_last_date
						// instead.
						utils.setParam("pedometer_last_date", DateUtil.format(new Date()));
						rl_masked.setVisibility(View.GONE);
					}
				} else {
					SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(context);
					// Any other label writes the pending preference pair and hides the whole
					// recommendation area along with the mask.
					sharedPreferencesUtils.setParam(sharedPr_name,sharedPr_value);
					rl_masked.setVisibility(View.GONE);
					ll_suggest_date.setVisibility(View.GONE);
					rl_recommend_step.setVisibility(View.GONE);
					lv_suggest.setVisibility(View.GONE);

				}
				break;
		}
	}

	/**
	 * Works out today's steps from manually logged exercises on a worker thread, then registers a
	 * callback with the host activity. The activity calls back with the pedometer count, and the
	 * callback adds the two, updates the total, the progress bar and the finish label, and may pop
	 * a score reward.
	 */
	private void refreStep() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The range covers today from 00:00:00 to 23:59:59, so every record saved today
				// under this item code is included.
				Date date_before = DateUtil.parse7(DateUtil.format(new Date()) + " 00:00:00");
				Date date_after = DateUtil.parse7(DateUtil.format(new Date()) + " 23:59:59");
				// Each matching record's value holds the logged exercises as text. getStepByList
				// converts them through sportsMap.
				List<CustArchiveValueOld> otherList = DaoManager.getDao(CustArchiveValueOldDao.class,context).queryBloodByDate(new String[]{"AI-00001446"},date_before, date_after);
				final int other_step = getStepByList(otherList);
				Log.i("tag",other_step+"=============================");
				//为了使手机里全部当日运动的步数汇总
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						((NewTaskTreeActivity)context).setIbackStep(new IbackStep() {
							@Override
							public void backToXJP(int step) {
								// role is only non-null for users whose role is not 1, so for them
								// the pedometer count is dropped and only the converted exercise
								// steps remain.
								if (role != null && !"1".equals(role)) {
									step = 0;
								}
								// The target is read back from the label initData wrote, for
								// example "目标\n6000" becomes "6000". The parseInt calls below
								// therefore require initData to have set that label first.
								String target_step = tv_target_step.getText().toString().replaceAll("目标", "").trim();
								// Example: other_step 1200 with a pedometer step of 4000 shows
								// 5200. Against a target of 5000 the bar is full, the finish label
								// appears, and the score popup opens if finish_date is not today.
								if (other_step > 0) {  //有其他运动折算的步数时，与计步器步数相加
									tv_already_step.setText("" + (other_step + step));
									if (is_taboo) {
										rl_step_schedule.setVisibility(View.GONE);
										rl_step_schedule_bottom.setVisibility(View.GONE);
										tv_target_step.setVisibility(View.GONE);
										hpbv_today_step.setVisibility(View.GONE);
									} else {
										hpbv_today_step.setProgress(target_num_step, other_step + step);
									}

									if ((other_step + step) >= Integer.parseInt(target_step)) {
										if(!is_taboo) {
											tv_right_finish.setVisibility(View.VISIBLE);
										}
									}

									// finish_date is compared with today's date, so the reward
									// popup is offered only while that stored date differs from
									// today.
									SharedPreferencesUtils shared = new SharedPreferencesUtils(context);
									String date_str = (String) shared.getParam("finish_date", "");
									String now_date_str = DateUtil.format(new Date());
									if (!TextUtils.isEmpty(target_step) && other_step + step >= Integer.parseInt(target_step) && !now_date_str.equals(date_str)) {
										//弹出加分提示
										if (!is_taboo) {
											CustomScoreUtil scoreUtil = new CustomScoreUtil();
											popupWindow = scoreUtil.handlerScore(context, "", 1, "完成阶段性运动步数！");
										}
									}
								} else {
									// With no logged exercises the pedometer count alone is shown
									// and compared, following the same rules as the branch above.
									tv_already_step.setText("" + step);
									if (is_taboo) {
										tv_target_step.setVisibility(View.GONE);
										hpbv_today_step.setVisibility(View.GONE);
										rl_step_schedule.setVisibility(View.GONE);
										rl_step_schedule_bottom.setVisibility(View.GONE);
									} else {
										hpbv_today_step.setProgress(target_num_step, step);
									}

									if (step >= Integer.parseInt(target_step)) {
										if(!is_taboo) {
											tv_right_finish.setVisibility(View.VISIBLE);
										}
									}

									SharedPreferencesUtils shared = new SharedPreferencesUtils(context);
									String date_str = (String) shared.getParam("finish_date", "");
									String now_date_str = DateUtil.format(new Date());
									if (!TextUtils.isEmpty(target_step) && step >= Integer.parseInt(target_step) && !now_date_str.equals(date_str)) {
										//弹出加分提示
										if (!is_taboo) {
											CustomScoreUtil scoreUtil = new CustomScoreUtil();
											popupWindow = scoreUtil.handlerScore(context, "", 1, "完成阶段性运动步数！");
										}
									}
								}
							}
						});
					}
				});
			}
		}).start();
	}
	private void initData() {
		// PlanStep returns the per-slot step targets as strings. recommendStep reads indexes 0 to
		// 2 as morning, noon and evening.
		final String[] arr_2_arr = PlanStep.getPlanStepData(context, true);
		target_num_step = 0;
		for(int i = 0;i<arr_2_arr.length;i++) {
			// Example: targets "2000", "1500" and "2500" sum to 6000, shown as "目标\n6000". A
			// non-numeric entry throws here.
			target_num_step+=Integer.parseInt(arr_2_arr[i]);
		}
		tv_target_step.setText("目标\n"+target_num_step);

		// This day key is what recommendStep prefixes to each slot's time.
		final String CURRENTDATE = getTodayDate();

		List<StepData> list = new ArrayList<>();
		try {
			list = DaoManager.getDao(StepDataDao.class, App.getApp()).getQueryByWhere(CURRENTDATE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The SportsImpl instance is built on the UI thread and then filled and used only by the
		// worker thread below.
		final SportsImpl sportsImpl = new SportsImpl();
		//创建一个Runnable子线程
		new Thread(new Runnable() {
			@Override
			public void run() {
				////设置最新参数的值
				CustArchiveValueOldDao oldDao1 = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
				try {
					// The latest archive values and a history window are loaded before
					// getSportsDetail, which works from them to produce each sport's details for
					// the given target.
					HashMap<String, String> valueByItemCode = oldDao1.getValueByItemCode(sportsImpl.getLastestParams());
					////计算时间范围内的历史数据
					HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime_sport = oldDao1.getHistoryBeanBetweenTime(sportsImpl.getStartDateHistory(), sportsImpl.getEndDateHistory(), sportsImpl.getHistoryParams());
					sportsImpl.setItemValuesLatest(valueByItemCode);
					sportsImpl.setItemValueHistory(historyValueBetweenTime_sport);
				} catch (SQLException e) {
					e.printStackTrace();
				}

				//设置详细参数的值,步数
				try {
					SportsDao sportsDao = DaoManager.getDao(SportsDao.class, context);
					long start_time = System.currentTimeMillis();
					List<Sports> sportsList = sportsDao.getAllSports();
					long end_time = System.currentTimeMillis();
					Log.i("tag",(end_time - start_time)+"=========查询数据库========耗时毫秒");

					start_time = System.currentTimeMillis();
					// allSportsList is replaced as a whole here. Other threads see either the old
					// list or the new one, never a half-built list.
					allSportsList = sportsImpl.getSportsDetail(sportsList, target_num_step);
					end_time = System.currentTimeMillis();
					Log.i("tag",(end_time - start_time)+"============设置参数耗时===========耗时毫秒");
				} catch (SQLException e) {
					e.printStackTrace();
				}

				// The list is created only once, so MotionAdapter and the item click keep working
				// on the same instance across reloads.
				if(recommendSportsList == null) {
					recommendSportsList = new ArrayList<>();
				}
				final List<Sports> recommended = new ArrayList<>();

				///过滤出推荐运动项目
				if(allSportsList != null && allSportsList.size() > 0) {
					for(int i = 0; i<allSportsList.size(); i++) {
						Sports sports_c = allSportsList.get(i);
						// Only sports flagged Y go into the recommended list, but every sport goes
						// into sportsMap. Sports sharing a name overwrite each other there, and
						// the later one wins.
						if("Y".equals(sports_c.getIsRecommended())) {
							recommended.add(sports_c);
						}
						sportsMap.put(sports_c.getName(),sports_c);
					}
				}

				// context is only null if onCreateView has not run. The UI update is skipped in
				// that case.
				if(context != null) {
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The shared list is swapped on the UI thread so the adapter never
							// sees it change mid-layout.
							recommendSportsList.clear();
							recommendSportsList.addAll(recommended);
							// refreStep is started only here, after sportsMap is filled, so its
							// conversions can find the logged exercises.
							refreStep();
							// is_taboo is set on the UI thread only after taboo_str is set on a
							// worker thread. The inner checks cover the window where the text
							// exists but the flag is not yet set.
							if (is_taboo) {
								if (!TextUtils.isEmpty(taboo_str)) {
									lv_suggest.setVisibility(View.GONE);
									tv_taboo.setText(taboo_str);
									tv_taboo.setVisibility(View.VISIBLE);
								}
							} else {
								recommendStep(CURRENTDATE, arr_2_arr);
								// The adapter is created on the first load only. Later loads just
								// refresh it because it shares recommendSportsList.
								if (TextUtils.isEmpty(taboo_str)) {
									if(motionAdapter == null) {
										motionAdapter = new MotionAdapter(context, recommendSportsList, false);
										lv_suggest.setVisibility(View.VISIBLE);
										lv_suggest.setAdapter(motionAdapter);
									} else {
										motionAdapter.notifyDataSetChanged();
									}
								} else {
									lv_suggest.setVisibility(View.GONE);
									tv_taboo.setText(taboo_str);
									ll_pedometer_content.setVisibility(View.GONE);
								}
							}
						}
					});
				}
			}
		}).start();

		//广播-提交运动之后刷新步数
		if(receiver == null) {
			receiver = new ButtonBroadcastReceiver();
			// The action string matches this class's fully qualified name. Registering with the
			// permission means only senders holding it reach the receiver.
			IntentFilter intentFilter = new IntentFilter("com.pellator.tygj.fragment.PedometerFragmentNew");
			context.registerReceiver(receiver, intentFilter, "com.pellator.tygj.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	/**
	 * Runs when another screen broadcasts that an exercise was submitted. It refreshes the total
	 * through refreStep and recomputes the per-slot windows with fresh plan targets.
	 */
	public class ButtonBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ToastUtil.showToastShort("添加成功，已经自动为您转换成了步数。");
			refreStep();
			//重新刷新
			String CURRENTDATE = getTodayDate();
			// The context here is the receiver's parameter, not the fragment's field, and PlanStep
			// reads the targets again so that changed plans show up.
			String[] arr_2_arr = PlanStep.getPlanStepData(context, true);
			recommendStep(CURRENTDATE, arr_2_arr);
		}
	}

	/**
	 * Permissions that checkPermissions may request together. Only the denied ones, or those
	 * needing a rationale, are actually asked for.
	 */
	protected String[] needPermissions = {
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE};
	/**
	 * Requests the missing permissions only on API 23 and up when the app also targets 23 or
	 * higher. On older combinations permissions are granted at install, so nothing is asked.
	 */
	private void checkPermissions(String... permissions) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
				List<String> needRequestPermissonList = findDeniedPermissions(permissions);
				if (null != needRequestPermissonList
						&& needRequestPermissonList.size() > 0) {
					String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
					// requestPermissions is found by reflection on this fragment's class and
					// called with PERMISSON_REQUESTCODE. The answer arrives in
					// onRequestPermissionsResult, and any throwable is only logged.
					Method method = getClass().getMethod("requestPermissions",
							new Class[]{String[].class, int.class});

					method.invoke(this, array, PERMISSON_REQUESTCODE);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
		// A single denial among the results shows weather_notice, but only when the tip is still
		// empty, so a task notice already shown is kept.
		if (requestCode == PERMISSON_REQUESTCODE) {
			if (!verifyPermissions(grantResults)) {
				if(TextUtils.isEmpty(tv_bpfirst_tips.getText().toString())) {
					tv_bpfirst_tips.setText(weather_notice);
				}
			}
		}
	}
	/**
	 * Shows a dialog that cannot be cancelled, whose only button opens the system settings page
	 * for this app.
	 */
	private void showMissingPermissionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("当前应用缺少必要权限。" + "\\n\\n" + "请点击\\\"设置\\\"-\\\"权限\\\"-打开所需权限。");
		builder.setPositiveButton("设置",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startAppSettings();
					}
				});
		builder.setCancelable(false);
		builder.show();
	}
	private void startAppSettings() {
		Intent intent = new Intent(
				Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The package: URI targets this app's own details page in system settings.
		intent.setData(Uri.parse("package"+":" + Global.getPackageName()));
		context.startActivity(intent);
	}
	/**
	 * Returns false on the first result that is not granted. An empty result array returns true.
	 */
	private boolean verifyPermissions(int[] grantResults) {
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
	private List<String> findDeniedPermissions(String[] permissions) {
		List<String> needRequestPermissonList = new ArrayList<String>();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
			try {
				for (String perm : permissions) {
					Method checkSelfMethod = context.getClass().getMethod("checkSelfPermission", String.class);
					Method shouldShowRequestPermissionRationaleMethod = context.getClass().getMethod("shouldShowRequestPermissionRationale",
							String.class);

					// A permission is listed if it is not granted or if the activity says a
					// rationale should be shown. A throwable partway through leaves the list with
					// what was collected so far.
					if ((Integer) checkSelfMethod.invoke(context, perm) != PackageManager.PERMISSION_GRANTED
							|| (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(context, perm)) {
						needRequestPermissonList.add(perm);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return needRequestPermissonList;
	}

	/**
	 * Shifts a time by the given number of minutes using DateUtil.
	 */
	private Date switchTime(Date date,int minute){
		return DateUtil.getTimeByMinute(date,minute);
	}
	/**
	 * Returns the start of a slot as one hour after the matching meal time: type 1 is breakfast, 2
	 * is lunch and any other value is dinner. todayDietTimes must hold at least three entries.
	 */
	private String getTaskStartTime(int type){
		TaskTimePointUtil taskTimePointUtil = new TaskTimePointUtil();
		String[] todayDietTimes = taskTimePointUtil.getTodayDietTimes();
		String startTime = "";
		Date x = DateUtil.parse4(todayDietTimes[0]);
		Date y = DateUtil.parse4(todayDietTimes[1]);
		Date z = DateUtil.parse4(todayDietTimes[2]);
		Date myDate;
		if (type ==1)
			myDate = switchTime(x,60);
		else if (type ==2)
			myDate = switchTime(y,60);
		else
			myDate = switchTime(z,60);
		// A null result from the shift leaves startTime empty, which makes recommendStep fall back
		// to that slot's fixed window.
		if(myDate != null){
			startTime = DateUtil.format4(myDate);
		}
		return startTime;
	}
	//推荐步数，已经完成步数等  ///增加步数为其他类型运动
	private void recommendStep(final String CURRENTDATE, final String[] arr_2_arr) {
		//早中晚时段为三餐后一小时开始
		String morning_date = this.getTaskStartTime(1);
		// Computes each slot's start, builds the one-hour windows and shows them. It then fills
		// each slot's steps from the pedometer plus converted logged exercises and labels the slot
		// not started, done or short.
		String noon_date = this.getTaskStartTime(2);
		String night_date = this.getTaskStartTime(3);

		TextView tv_morning_date = (TextView) view.findViewById(R.id.tv_morning_date);
		TextView tv_noon_date = (TextView) view.findViewById(R.id.tv_noon_date);
		TextView tv_night_date = (TextView) view.findViewById(R.id.tv_night_date);
		// Start and end pairs in slot order: indexes 0 and 1 are morning, 2 and 3 are noon, 4 and
		// 5 are evening.
		String[] recommend_arr = new String[6];
		if(!TextUtils.isEmpty(morning_date)) {   //早晨时间，时
			morning_date = CURRENTDATE + " "+morning_date;
			Date m_date_before = DateUtil.parse11(morning_date);
			// Example: a breakfast at 07:00 gives a start of 08:00, so the morning window reads
			// "08:00\n-\n09:00".
			Date m_date_after = DateUtil.getTimeByHour(m_date_before,1);   //一小时时间段
			recommend_arr[0] = morning_date.split(" ")[1];
			recommend_arr[1] = DateUtil.format4(m_date_after);
			tv_morning_date.setText(recommend_arr[0]+"\n-\n"+recommend_arr[1]); //设置早晨的时间段
		} else {
			recommend_arr[0] = "08:00";
			recommend_arr[1] = "09:00";
			morning_date = CURRENTDATE+ " 08:00";
			tv_morning_date.setText("08:00\n-\n09:00");
		}

		if(!TextUtils.isEmpty(noon_date)) {   //中午时间，时
			noon_date = CURRENTDATE + " "+noon_date;
			Date n_date_before = DateUtil.parse11(noon_date);
			Date n_date_after = DateUtil.getTimeByHour(n_date_before,1);   //一小时时间段
			recommend_arr[2] = noon_date.split(" ")[1];
			recommend_arr[3] = DateUtil.format4(n_date_after);
			tv_noon_date.setText(recommend_arr[2]+"\n-\n"+recommend_arr[3]);
		} else {
			recommend_arr[2] = "13:00";
			recommend_arr[3] = "14:00";
			noon_date = CURRENTDATE + " 13:00";
			tv_noon_date.setText("13:00\n-\n14点");
		}

		if(!TextUtils.isEmpty(night_date)) {   //晚上时间
			night_date = CURRENTDATE + " "+night_date;
			Date n_date_before = DateUtil.parse11(night_date);
			Date n_date_after = DateUtil.getTimeByHour(n_date_before,1);   //一小时时间段
			recommend_arr[4] = night_date.split(" ")[1];
			recommend_arr[5] = DateUtil.format4(n_date_after);
			tv_night_date.setText(recommend_arr[4]+"\n-\n"+recommend_arr[5]);
		} else {
			recommend_arr[4] = "19:00";
			recommend_arr[5] = "20:00";
			night_date = CURRENTDATE + " 19:00";
			tv_night_date.setText("19:00\n-\n20:00");
		}

		// Stays all zero unless the pedometer counts below are fetched, so logged exercises alone
		// can still fill the slots.
		int[] fen = new int[3];
		//根据权限管理运动步数
		if(role == null || "1".equals(role)) {
			RecommendStepUtil recommendStepUtil = new RecommendStepUtil();
			fen = recommendStepUtil.getStepByParagraph(null,recommend_arr);     //计步器时间段内的总步数
		}

		//早中晚时间段内额外的步数
		Date date_before = DateUtil.parse7(DateUtil.format(new Date()) + " 00:00:00");
		Date date_after = DateUtil.parse7(DateUtil.format(new Date()) + " 23:59:59");
		List<CustArchiveValueOld> otherList = DaoManager.getDao(CustArchiveValueOldDao.class,context).queryBloodByDate(new String[]{"AI-00001446"},date_before, date_after);
		// Only the first record of the day is converted here, and its steps are added to the slot
		// named by each entry's meal field.
		if(otherList != null && otherList.size() > 0) {
			CustArchiveValueOld bloodArch = otherList.get(0);
			int[] extra_arr = convertStepArr(bloodArch.getValue());
			fen[0] += extra_arr[0];
			fen[1] += extra_arr[1];
			fen[2] += extra_arr[2];
		}


		// A slot whose start time is still ahead reads not started whatever its steps. After that
		// it reads done once steps reach the target, otherwise short, even while the window is
		// still open.
		long current_time = new Date().getTime();
		// Example: morning target 2000, 2300 steps and a time past the start shows "2300/2000"
		// with the done label.
		if(current_time < DateUtil.parse11(morning_date).getTime()) {    //早晨
			tv_morning_step.setText(fen[0]+"/"+arr_2_arr[0]);
			hpbv_morning_step.setProgress(Integer.parseInt(arr_2_arr[0]), fen[0]);
			tv_morning_cond.setText("未开始");
		} else {
			hpbv_morning_step.setProgress(Integer.parseInt(arr_2_arr[0]), fen[0]);
			tv_morning_step.setText(fen[0]+"/"+arr_2_arr[0]);
			if (fen[0] >= Integer.parseInt(arr_2_arr[0])) {
				tv_morning_cond.setText("完成");
			} else {
				tv_morning_cond.setText("不足");

			}
		}

		if(current_time < DateUtil.parse11(noon_date).getTime()) {    //中午
			tv_noon_step.setText(fen[1]+"/"+arr_2_arr[1]);
			hpbv_noon_step.setProgress(Integer.parseInt(arr_2_arr[1]), fen[1]);
			tv_noon_cond.setText("未开始");
		} else {
			hpbv_noon_step.setProgress(Integer.parseInt(arr_2_arr[1]), fen[1]);
			tv_noon_step.setText(fen[1]+"/"+arr_2_arr[1]);
			if(fen[1] >= Integer.parseInt(arr_2_arr[1])) {
				tv_noon_cond.setText("完成");
			} else {
				tv_noon_cond.setText("不足");
			}
		}

		if(current_time < DateUtil.parse11(night_date).getTime()) {    //晚上
			tv_night_step.setText(fen[2]+"/"+arr_2_arr[2]);
			hpbv_night_step.setProgress(Integer.parseInt(arr_2_arr[2]), fen[2]);
			tv_night_cond.setText("未开始");
		} else {
			hpbv_night_step.setProgress(Integer.parseInt(arr_2_arr[2]), fen[2]);
			tv_night_step.setText(fen[2]+"/"+arr_2_arr[2]);
			if(fen[2] >= Integer.parseInt(arr_2_arr[2])) {
				tv_night_cond.setText("完成");
			} else {
				tv_night_cond.setText("不足");
			}
		}

	}

	//计算范围内的实际运动数据 步数
	private int getAlreadyStep(List<StepData> list, String date_between) {
		// Sums the dStep values of records saved inclusively within a range written as start-end
		// times, each side placed on today's date. An empty list or range returns 0.
		int count_sum = 0;
		if(list != null && list.size() != 0 && !TextUtils.isEmpty(date_between)) {
			String[] arr = date_between.split("-");
			Date date_before = DateUtil.parse7(DateUtil.format(new Date())+" "+arr[0].trim()+":00");
			Date date_after = DateUtil.parse7(DateUtil.format(new Date())+" "+arr[1].trim()+":00");

			for(int i = 0;i<list.size();i++) {
				StepData s_data = list.get(i);
				if(s_data.getSaveDate().getTime() >= date_before.getTime() && s_data.getSaveDate().getTime() <= date_after.getTime()) {
					count_sum += Integer.parseInt(s_data.getdStep());
				}
			}
		}
		return count_sum;
	}

	//将其他运动记录按早中晚餐后换算成步数
	private int[] convertStepArr(String value) {
		// Returns morning, noon and evening step totals, in that order, for one archive value.
		int[] is;
		// An empty value gives three zeros.
		if(TextUtils.isEmpty(value)) {
			is = new int[3];
			is[0] = 0;
			is[1] = 0;
			is[2] = 0;
			return is;
		}
		int morning_step = 0,noon_step = 0,night_step = 0;
		SportsImpl sportsImpl = new SportsImpl();
		//多条记录以";"分隔，每条为 名称,强度,时长,餐次
		if(value.contains(";")) {
			String[] motion_arr = value.split(";");
			for(int y = 0;y<motion_arr.length;y++) {
				String motion = motion_arr[y];
				String[] arr = motion.split(",");
				String name = arr[0];
				Sports sports = sportsMap.get(name);
				// An entry needs a name, an intensity, minutes and a meal, and the name must be in
				// sportsMap. Anything shorter or unknown is skipped.
				if(arr == null || arr.length<4 || sports == null) {
					continue;
				}
				String mets = sports.getMets();
				// getMets gets the raw intensity, while getSteps gets it with 轻度 rewritten to 轻松.
				// getMets accepts both spellings as light.
				mets = getMets(mets,sports.getName(),arr[1]);
				String degree = arr[1];
				if("轻度".equals(degree)) {
					degree = "轻松";
				}
				String meal_str = arr[3];
				// The minutes field must be an integer, or parseInt throws and the whole
				// conversion fails.
				int step = sportsImpl.getSteps(name,mets,degree,Integer.parseInt(arr[2]));

				// Steps go to the bucket named by the meal field. An unrecognised meal adds
				// nothing.
				if("早餐后".equals(meal_str)) {
					morning_step+=step;
				} else if("午餐后".equals(meal_str)) {
					noon_step+=step;
				} else if("晚餐后".equals(meal_str)) {
					night_step+=step;
				}

			}
		} else {
			// A value without ";" is treated as a single entry, under the same field rules as
			// above.
			String[] arr = value.split(",");
			String name = arr[0];
			Sports sports = sportsMap.get(name);
			// An invalid single entry returns zeros, the same as an empty value.
			if(arr == null || arr.length<4 || sports == null) {
				is = new int[3];
				is[0] = 0;
				is[1] = 0;
				is[2] = 0;
				return is;
			}
			String mets = sports.getMets();
			mets = getMets(mets,sports.getName(),arr[1]);
			String degree = arr[1];
			if("轻度".equals(degree)) {
				degree = "轻松";
			}
			String meal_str = arr[3];
			int step = sportsImpl.getSteps(name,mets,degree,Integer.parseInt(arr[2]));

			if("早餐后".equals(meal_str)) {
				morning_step+=step;
			} else if("午餐后".equals(meal_str)) {
				noon_step+=step;
			} else if("晚餐后".equals(meal_str)) {
				night_step+=step;
			}
		}
		is = new int[3];
		is[0] = morning_step;
		is[1] = noon_step;
		is[2] = night_step;
		return is;
	}
	/**
	 * Totals the converted steps of every record and every entry in the list, ignoring the meal
	 * field. A null or empty list returns 0.
	 */
	private int getStepByList(List<CustArchiveValueOld> list) {
		if(list != null && list.size() != 0) {
			SportsImpl sportsImpl = new SportsImpl();
			int num_step = 0;
			for (int i = 0; i < list.size(); i++) {
				CustArchiveValueOld old = list.get(i);
				String value = old.getValue();
				// Entries separated by ";" are converted one by one, and a value without ";" is
				// converted as a single entry.
				if (value.contains(";")) {
					String[] motion_arr = value.split(";");
					for (int y = 0; y < motion_arr.length; y++) {
						String motion = motion_arr[y];
						String[] arr = motion.split(",");
						String name = arr[0];
						Sports sports = sportsMap.get(name);
						// Only name, intensity and minutes are needed here, so three fields are
						// enough where convertStepArr needs four.
						if (arr == null || arr.length < 3 || sports == null) {
							continue;
						}
						String mets = sports.getMets();
						mets = getMets(mets,sports.getName(),arr[1]);
						String degree = arr[1];
						if("轻度".equals(degree)) {
							degree = "轻松";
						}
						int step = sportsImpl.getSteps(name,mets,degree,Integer.parseInt(arr[2]));
						num_step+=step;
					}
				} else {
					String[] arr = value.split(",");
					String name = arr[0];
					Sports sports = sportsMap.get(name);
					if (arr == null || arr.length < 3 || sports == null) {
						continue;
					}
					String mets = sports.getMets();
					mets = getMets(mets,sports.getName(),arr[1]);
					String degree = arr[1];
					if("轻度".equals(degree)) {
						degree = "轻松";
					}
					int step = sportsImpl.getSteps(name,mets,degree,Integer.parseInt(arr[2]));
					num_step+=step;
				}

			}
			return num_step;
		}
		return 0;
	}

	/**
	 * Picks one MET value by intensity when a sport stores several separated by commas. The sports
	 * named in the first condition, and any value without a comma, are returned whole. mets must
	 * not be null.
	 */
	private String getMets(String mets,String name,String degree) {
		//mets含多个值时按强度选取其中一个
		if(mets.contains(",") && !"快步走".equals(name) && !"原地小跑".equals(name) && !"慢跑".equals(name)
				&& !"快跑".equals(name) && !"乒乓球".equals(name) && !"高尔夫球".equals(name) && !"举重".equals(name)
				&& !"手摇车".equals(name)) {

			// For these two sports, light takes the first value and 中度 the second. Other
			// intensities fall through to the general rule below.
			if("气功".equals(name) || "太极拳".equals(name)) {
				if("轻松".equals(degree) || "轻柔".equals(degree) || "轻度".equals(degree)) {
					mets = mets.split(",")[0];
					return mets;
				} else if("中度".equals(degree)) {
					mets = mets.split(",")[1];
					return mets;
				}
			}

			// For these three ball sports, light takes the first value and 重度 the second. A 中度
			// falls through to the general rule, so "4.5,8.0" gives "8.0".
			if("羽毛球".equals(name) || "篮球".equals(name) || "足球".equals(name)) {
				if("轻松".equals(degree) || "轻柔".equals(degree) || "轻度".equals(degree)) {
					mets = mets.split(",")[0];
					return mets;
				} else if("重度".equals(degree)) {
					mets = mets.split(",")[1];
					return mets;
				}
			}

			// General rule: light takes index 0 and 中度 index 1. Anything else takes index 2 if
			// present, otherwise index 1. For example "3.0,4.5,6.0" with 中度 gives "4.5".
			String[] arr = mets.split(",");
			if("轻松".equals(degree) || "轻柔".equals(degree) || "轻度".equals(degree)) {
				mets = arr[0];
			} else if("中度".equals(degree)) {
				mets = arr[1];
			} else {
				if(arr.length >= 3) {
					mets = arr[2];
				} else {
					mets = arr[1];
				}
			}
			return mets;
		}
		return mets;
	}

	//计算时间段内各自的步数
	private int[] getStep(List<StepData> list,String[] recommend_arr) {
		int[] fen = new int[3];
		if(list != null && list.size() != 0) {
			for(int i = 0; i<list.size(); i++) {
				StepData stepData = list.get(i);
				Date saveDate = stepData.getSaveDate();
				Date date_08 = DateUtil.parse7(DateUtil.format(new Date())+" "+recommend_arr[0]+":00:00");
				Date date_10 = DateUtil.parse7(DateUtil.format(new Date())+" "+recommend_arr[1]+":00:00");
				Date date_12 = DateUtil.parse7(DateUtil.format(new Date())+" "+recommend_arr[2]+":00:00");
				Date date_14 = DateUtil.parse7(DateUtil.format(new Date())+" "+recommend_arr[3]+":00:00");
				Date date_18 = DateUtil.parse7(DateUtil.format(new Date())+" "+recommend_arr[4]+":00:00");
				Date date_20 = DateUtil.parse7(DateUtil.format(new Date())+" "+recommend_arr[5]+":00:00");
				if(saveDate.getTime() >= date_08.getTime() && saveDate.getTime() <= date_10.getTime()) {
					fen[0] += Integer.parseInt(stepData.getdStep());
				}
				if(saveDate.getTime() >= date_12.getTime() && saveDate.getTime() <= date_14.getTime()) {
					fen[1] += Integer.parseInt(stepData.getdStep());
				}
				if(saveDate.getTime() >= date_18.getTime() && saveDate.getTime() <= date_20.getTime()) {
					fen[2] += Integer.parseInt(stepData.getdStep());
				}
			}
		}
		return fen;
	}

	/**
	 * Binds recommended sports to list rows. It shares its list with the fragment, so changes made
	 * by initData appear after notifyDataSetChanged.
	 */
	class MotionAdapter extends BaseAdapter {
		private Context context;
		private List<Sports> sportsList;
		private boolean is_recommend;
		/**
		 * is_recommend only controls the "(推荐)" name suffix, and the fragment passes false, so
		 * names show plain here.
		 */
		public MotionAdapter(Context context,List<Sports> sportsList,boolean is_recommend) {
			this.context = context;
			this.sportsList = sportsList;
			this.is_recommend = is_recommend;
		}
		@Override
		public int getCount() {
			return sportsList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the Sports object. Callers that need the row data
			// read sportsList by position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A row view is inflated and scaled only when no recycled view is available. Recycled
			// views reuse their ViewHolder from the tag.
			if(convertView == null) {
				convertView = View.inflate(context, R.layout.item_motion_1,null);
				viewHolder = new ViewHolder();

				viewHolder.iv_suggest_icon = (ImageView)convertView.findViewById(R.id.iv_suggest_icon);        //图标
				viewHolder.tv_suggest_name = (TextView) convertView.findViewById(R.id.tv_suggest_name);        //项目名称
				viewHolder.tv_suggest_degree = (TextView) convertView.findViewById(R.id.tv_suggest_degree);    //强度
				viewHolder.mcv_degree = (MotionCircleView)convertView.findViewById(R.id.mcv_degree);

				viewHolder.tv_suggest_time = (TextView) convertView.findViewById(R.id.tv_suggest_time);         //时间
				viewHolder.tv_unit = (TextView)convertView.findViewById(R.id.tv_unit);

				convertView.setTag(viewHolder);
				// autoSize runs once per inflated view, so recycled rows keep their scaled sizes.
				AutoUtils.autoSize(convertView);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			Sports suggestBean = sportsList.get(position);

			int drawable = new MotionImageUtil().getImage(suggestBean.getName());
			viewHolder.iv_suggest_icon.setImageResource(drawable);   //图标
			//名称
			if(suggestBean.getRecommendType() == null) {
				viewHolder.tv_suggest_name.setText(suggestBean.getName());
			} else {
				// The suffix is added only when the sport has a recommendation type and the
				// adapter was built with is_recommend true.
				if(!is_recommend) {
					viewHolder.tv_suggest_name.setText(suggestBean.getName());
				} else {
					viewHolder.tv_suggest_name.setText(suggestBean.getName() + "(推荐)");
				}
			}

			String durationPerType = suggestBean.getDurationPerType();
			// The index picks the entry of durationPerType that matches the intensity: 0 for
			// light, 1 for 中度, 2 for 重度. An unknown type keeps 0.
			int select_durationpertype = 0;

			//强度
			if("轻度".equals(suggestBean.getRecommendType()) || "轻松".equals(suggestBean.getRecommendType())) {
				// Light, medium and heavy set the dial to 120, 240 and 360. An unknown type clears
				// the label and sets the dial to 0.
				select_durationpertype = 0;
				viewHolder.tv_suggest_degree.setText("轻度");
				viewHolder.mcv_degree.setCurrent(120);
			} else if("中度".equals(suggestBean.getRecommendType())) {
				select_durationpertype = 1;
				viewHolder.tv_suggest_degree.setText("中度");
				viewHolder.mcv_degree.setCurrent(240);
			} else if("重度".equals(suggestBean.getRecommendType())) {
				select_durationpertype = 2;
				viewHolder.tv_suggest_degree.setText("重度");
				viewHolder.mcv_degree.setCurrent(360);
			} else {
				viewHolder.tv_suggest_degree.setText("");
				viewHolder.mcv_degree.setCurrent(0);
			}


			//时间
			if("Y".equals(suggestBean.getIsRecommended())) {
				// The time and its unit are shown only for sports flagged Y and hidden otherwise.
				viewHolder.tv_suggest_time.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(durationPerType) && durationPerType.contains(",")) {
					// Example: "20,30,40" with a 中度 type shows "30". The comma list must have an
					// entry at the chosen index.
					viewHolder.tv_suggest_time.setText(durationPerType.split(",")[select_durationpertype]);
				} else {
					if(TextUtils.isEmpty(durationPerType))
						viewHolder.tv_suggest_time.setText("0");
					else {
						viewHolder.tv_suggest_time.setText(durationPerType);
					}
				}

				viewHolder.tv_unit.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tv_suggest_time.setVisibility(View.GONE);
				viewHolder.tv_unit.setVisibility(View.GONE);
			}


			return convertView;
		}

		/**
		 * Holds one row's views, stored as the row's tag so getView can skip the findViewById
		 * lookups on recycled rows.
		 */
		public class  ViewHolder {
			public ImageView iv_suggest_icon;
			public TextView tv_suggest_name,tv_suggest_degree,tv_suggest_time,tv_unit;
			public MotionCircleView mcv_degree;
		}
	}

	@Override
	public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
		// Code 1000 is treated as success. Any other code falls to the else branch.
		if (rCode == 1000) {
			if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
				weatherlive = weatherLiveResult.getLiveResult();

				// The weather notice is written only over an empty tip or the permission notice,
				// so a task notice set in onCreateView is kept.
				if(TextUtils.isEmpty(tv_bpfirst_tips.getText().toString()) || weather_notice.equals(tv_bpfirst_tips.getText().toString())) {
					WeatherImpl weatherImpl = new WeatherImpl();
					CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
					try {
						// WeatherImpl gets the latest archive values before building the notice
						// from the weather, wind power and temperature. An SQL failure is logged
						// and the notice is still built.
						weatherImpl.setItemValuesLatest(oldDao.getValueByItemCode(weatherImpl.getLastestParams()));
					} catch (SQLException e) {
						e.printStackTrace();
					}
					String notice = weatherImpl.getNotice(weatherlive.getWeather(), weatherlive.getWindPower(), weatherlive.getTemperature());
					tv_bpfirst_tips.setText(notice);
				}

			} else {
				ToastUtil.showToastShort("对不起，没有搜索到天气数据！");
			}
			Log.i("tag", "========================");
		} else {
			// After a failed search the mask is hidden only when it has no tip to show.
			if(TextUtils.isEmpty(tv_bpfirst_tips.getText().toString())) {
				rl_masked.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 未来天气响应回调
	 */
	@Override
	public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
	}

	/**
	 * Each search creates its own WeatherSearch and overwrites mquery and mweathersearch. Both
	 * searches still run, and their answers come back to this fragment's listener methods.
	 */
	private void searchforcastsweather() {
		mquery = new WeatherSearchQuery(cityname, WeatherSearchQuery.WEATHER_TYPE_FORECAST);
		mweathersearch = new WeatherSearch(context);
		mweathersearch.setOnWeatherSearchListener(this);
		mweathersearch.setQuery(mquery);
		mweathersearch.searchWeatherAsyn(); //异步搜索
	}

	private void searchliveweather() {
		mquery = new WeatherSearchQuery(cityname, WeatherSearchQuery.WEATHER_TYPE_LIVE);
		mweathersearch = new WeatherSearch(context);
		mweathersearch.setOnWeatherSearchListener(this);
		mweathersearch.setQuery(mquery);
		mweathersearch.searchWeatherAsyn(); //异步搜索
	}

	/**
	 * Depends on initLocation having created locationClient and locationOption. Without it
	 * locationClient is null.
	 */
	private void startLocation() {
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
	}

	/**
	 * The client is bound to the application context and reports fixes to locationListener.
	 * startLocation then begins continuous updates with these options.
	 */
	private void initLocation() {
		locationClient = new AMapLocationClient(context.getApplicationContext());
		locationOption = getDefaultOption();
		locationClient.setLocationOption(locationOption);
		locationClient.setLocationListener(locationListener);
	}

	/**
	 * 获取GPS状态的字符串
	 * @param statusCode GPS状态码
	 */
	private String getGPSStatusString(int statusCode){
		// Maps status codes 0 to 4 to messages. Any other code returns an empty string.
		String str = "";
		switch (statusCode){
			case 0:
				str = "GPS状态正常";
				break;
			case 1:
				str = "手机中没有GPS Provider，无法进行GPS定位";
				break;
			case 2:
				str = "GPS关闭，建议开启GPS，提高定位质量";
				break;
			case 3:
				str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
				break;
			case 4:
				str = "没有GPS定位权限，建议开启gps定位权限";
				break;
		}
		return str;
	}
	/**
	 * 默认的定位参数
	 */
	private AMapLocationClientOption getDefaultOption(){
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式
		mOption.setGpsFirst(false);//不优先使用gps
		mOption.setHttpTimeOut(30000);//网络请求超时30秒
		mOption.setInterval(2000);//定位间隔2秒
		mOption.setNeedAddress(true);//返回逆地理地址信息
		mOption.setOnceLocation(false);//持续定位
		mOption.setOnceLocationLatest(false);//不等待wifi刷新
		// setLocationProtocol is called on the class, not on mOption, so it sets the protocol
		// globally rather than for this option object only.
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求协议使用HTTP
		mOption.setSensorEnable(false);//不使用传感器
		mOption.setWifiScan(true); //开启wifi扫描
		mOption.setLocationCacheEnable(true); //使用缓存定位
		return mOption;
	}

	/**
	 * Formats the current day as yyyy-MM-dd. This is the key used for the step data query and the
	 * prefix recommendStep adds to each slot's time.
	 */
	private String getTodayDate() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd");
		return sdf.format(date);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// An open score popup is dismissed with the fragment.
		if(popupWindow != null) {
			popupWindow.dismiss();
		}
		if(receiver != null) {
			// Clearing the field lets a later initData register the receiver again.
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
