/*
 * Records a blood sugar reading for one of nine daily measurement points on a chosen day, then
 * shows that reading graded against the indicator standards, with reasons, tasks and
 * extra-condition options. A gallery picks the point. Each gallery selection, date pick or new
 * intent runs handActivityShow, which shows either the dial input or the day's stored value with
 * its analysis. Saving goes through SaveValueOldUtil and then redraws the result panel. The reason
 * and task lists are built on a worker thread and handed back to the UI thread through the
 * handler. The paths share the selected point name and time, the modifyBloodSugar flag and the
 * date shown in tv_showDate.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.BloodSugerChooseAdapter;
import com.pellator.tygj.adapter.BloodSugerItemAdapter;
import com.pellator.tygj.adapter.BloodSugerItemAdapterNew;
import com.pellator.tygj.adapter.BloodSugerTaskAdapter;
import com.pellator.tygj.adapter.GalleryAdapter;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.BloodSugerOptionsBean;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.fragment.bloodsuger.BloodSugerLogic;
import com.pellator.tygj.fragment.bloodsuger.BloodSugerModel;
import com.pellator.tygj.fragment.bloodsuger.BloodSugerUtil;
import com.pellator.tygj.util.BloodSugarAnalyzeUtilNew;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.MyOnTouchListener;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.RBGIndicatorStandard;
import com.pellator.tygj.view.BloodSugarCircleView;
import com.pellator.tygj.view.TitleBar;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 血糖录入界面
 */
public class BloodSugarInputActivity extends AutoLayoutActivity implements TitleBar.RightClickListener, View.OnClickListener {
	/**
	 * Value of Message.what used when the worker thread in getTaskQuestionData posts its result;
	 * it is the only case handleMessage acts on.
	 */
	public static final int GET_TASK_QUESTION = 0x01;
		//输入界面
		private BloodSugarCircleView mBloodSugarCircleView;
		private Button btn_add;
		private Button btn_reduce;
		private Button btn_save;
		private RelativeLayout layout_input;
		private TextView tv_range;
		private TextView tv_showDate;//日期
		//结果显示界面
		private ScrollView scrollView;
		private LinearLayout ll_unnormal_bloodsuger;

		//血糖值和标准范围
		private TextView tv_whatbloodsuger_guide;
		private TextView tv_whatbloodsuger_value;
		private TextView tv_whatbloodsuger_type;
		private TextView tv_whatbloodsuger_harm;

		//是否继续编辑血糖值
		private TextView btn_change;

		//是否去换餐Button
		private Button btn_change_food;

		//血糖异常时才显示的
		private TextView tv_analyzeTip;
		private MyListView mhlv_resons;
		private View analyzeTip_line;

		private TextView tv_mysuggest;
		private MyListView mhlv_suggests;
		private View mysuggest_line;

		private TextView tv_other_problem; //是否有其它情况
		private MyListView mhlv_options;//其它情况的选项

		private Button btn_confirm;
		private CheckBox cb_if_all_checked;
		/**
		 * Extra-condition options for the current reading. setTaskQuesionView replaces the list
		 * each time it runs, and the confirm handler later flips their chosen flags.
		 */
		private ArrayList<BloodSugerOptionsBean> options;


	/**
	 * Nine point names. Their index matches both the gallery position and the entry in
	 * sugarPointTime.
	 */
	private List<String> sugarNameList;
	private BloodSugarAnalyzeUtilNew analyzeUtil;
	private String selectPointName;//选中的血糖点名字
	private String selectPointTime;//选中的血糖点时间(按小时计)

	/**
	 * Extras from the launching intent. intentValue is shown only once; after that, values are
	 * read from the database.
	 */
	private String intentSugarName;
	private String intentValue;
	private String intentMeasureDate;//传来的日期

	private int aaindexOf;
	private GalleryAdapter adapter;

	private FBGIndicatorStandard standard_BD;
	private PBGIndicatorStandard standard_AD;
	private BBGIndicatorStandard standard_BS;
	private RBGIndicatorStandard standard_rbg;
	private float bloodSugarValue;//血糖值

	/**
	 * Set when an intent carries a point name. handActivityShow clears it after showing
	 * intentValue once.
	 */
	private boolean isIntentData;//是否有页面传过来的数据
	/**
	 * Hour stamped on saved records for each point. The random point has "", so the current clock
	 * time is appended to its timestamp instead.
	 */
	private String[] sugarPointTime;
	private boolean onClick;
	private ArchiveItemDao archiveItemDao;

		//设备有关
		private long downTime;//手指按下的时间
		private long currentTime;//手指松开的时间
		private TimePickerView pickerView;

	/**
	 * Rebuilt by every setAllOptions call. The confirm handler reads its position-to-checked map.
	 */
	private BloodSugerChooseAdapter bloodSugerChooseAdapter;
	/**
	 * While true, handActivityShow skips loading the stored value and setSugarStandard keeps the
	 * dial value. It is cleared only after a successful save.
	 */
	private boolean modifyBloodSugar;//是否onClick了changge
	/**
	 * Day and time of the record being edited, captured in the btn_change handler and used by
	 * methodSaved to rewrite that old record.
	 */
	private String oldDate;
	private String oldSelectSugarName;
	private TimePickerView pvTime;
	private TextView tv_other_problem_change;
	private TextView tv_other_problem_choosed;
	private View mysuggest_line_choosed;
	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views.
	 */
	private Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case GET_TASK_QUESTION:
					// msg.obj is the HashSet posted by
					// getTaskQuestionData.
					HashSet<BloodSugerTipBean> set = (HashSet<BloodSugerTipBean>) msg.obj;
					setTaskQuesionView(set);
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Assigned on the worker thread in getTaskQuestionData. setTaskQuesionView reads it on the UI
	 * thread to get the analysis tip.
	 */
	private BloodSugerLogic bloodSugerLogic;
	/**
	 * One instance is handed to every BloodSugerLogic. Its media is paused in onPause and stopped
	 * in onDestroy.
	 */
	private BloodSugerUtil bloodSugerUtil;
	private CustArchiveValueOldDao valueOldDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blood_sugar_input);

		// Needed before initGallery, because selecting a gallery item leads to handActivityShow,
		// which queries this DAO.
		valueOldDao=DaoManager.getDao(CustArchiveValueOldDao.class,App.mApp.getApplicationContext());

		intentSugarName = getIntent().getStringExtra("sugarName");
		intentValue = getIntent().getStringExtra("sugarValue");
		intentMeasureDate = getIntent().getStringExtra("measureDate");
		archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
		// Only a non-empty sugarName extra marks the launch as carrying data; sugarValue alone is
		// ignored.
		if (!TextUtils.isEmpty(intentSugarName)) {
			isIntentData = true;
		}
		bloodSugerUtil = new BloodSugerUtil();
		// The order matters. The names and standards must exist before the views, and the views
		// before the gallery, because the gallery's selection drives handActivityShow, which uses
		// analyzeUtil, the standards and the views.
		initData();
		getStandardGist();
		initView();
		initGallery();
		initTouchListener();
		//控制权限
		RoleStateChangViewUtil changViewUtil=new RoleStateChangViewUtil();
		changViewUtil.setRoleViewState(btn_save,btn_confirm,btn_change);
	}
	/**
	 * 设置沉浸式需要另外加的配置
	 */
	@Override
	protected void setStatusBarColor() {
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		StatusBarUtil.setColor(BloodSugarInputActivity.this, android.graphics.Color.WHITE,0);
	}
	@Override
	protected void onResume() {
		super.onResume();
}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new extras replace the old ones. The date is written to tv_showDate before the point
		// is reselected, so the refresh reads the new day.
		intentSugarName = intent.getStringExtra("sugarName");
		intentValue = intent.getStringExtra("sugarValue");
		intentMeasureDate = intent.getStringExtra("measureDate");
		if (!TextUtils.isEmpty(intentSugarName)) {
			isIntentData = true;
		}
		int myIndex = 0;
		if (TextUtils.isEmpty(intentMeasureDate)) {
			tv_showDate.setText(DateUtil.format(new Date()));
		} else {
			// Keeps only the part before the first space, so a value like "<day> 09:00" shows as
			// "<day>".
			tv_showDate.setText(intentMeasureDate.split(" ")[0]);
		}
		if (TextUtils.isEmpty(intentSugarName)) {
			myIndex = getIndexOfGallery();
		} else {
			// A name that is not in the list falls back to the point that matches the current time
			// of day.
			myIndex = sugarNameList.indexOf(intentSugarName);
			if (myIndex < 0) {
				myIndex = getIndexOfGallery();
			}
		}

		int selectedPosition = gallery.getSelectedItemPosition();
		// Setting the position that is already selected does not change the selection, so
		// onItemSelected would not fire; the view is refreshed directly instead.
		if (myIndex == selectedPosition) {
			handActivityShow();
		} else {
			gallery.setSelection(myIndex);
		}
}

	/**
	 * 初始化名字list
	 */
	private void initData() {
		// This order sets the gallery positions and must stay aligned with sugarPointTime, index
		// by index.
		String[] sugarPointNames = {"夜间", "空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "随机"};
		sugarPointTime = new String[]{"03:00", "06:00", "09:00", "11:00", "14:00", "17:00", "20:00", "22:00", ""};
		sugarNameList = Arrays.asList(sugarPointNames);
	}

	/**
	 * 根据当前系统时间跳转到跟居室时间相对应的gallery界面
	 */
	private int getIndexOfGallery() {
		// Picks the gallery position from the current time of day. Both now and each boundary go
		// through format4/parse4, so only times of day are compared.
		int position = 0;
		if (sugarNameList != null && sugarNameList.size() > 0) {
			Date nowHour = DateUtil.parse4(DateUtil.format4(new Date()));
			if (nowHour == null) {
				position = 0;
			} else {
				long nowTime = nowHour.getTime();
				long time0 = DateUtil.parse4("00:00").getTime();
				long time3 = DateUtil.parse4("03:00").getTime();
				long time5 = DateUtil.parse4("05:30").getTime();
				long time8 = DateUtil.parse4("08:00").getTime();
				long time10 = DateUtil.parse4("10:00").getTime();
				long time11 = DateUtil.parse4("11:00").getTime();
				long time13 = DateUtil.parse4("13:00").getTime();
				long time15 = DateUtil.parse4("15:00").getTime();
				long time17 = DateUtil.parse4("17:30").getTime();
				long time19 = DateUtil.parse4("19:30").getTime();
				long time21 = DateUtil.parse4("21:30").getTime();
				long time24 = DateUtil.parse4("24:00").getTime();
				String name = "";
				// The windows are [00:00,03:00], [05:30,08:00], (08:00,10:00], [11:00,13:00],
				// (13:00,15:00], [17:30,19:30], (19:30,21:30] and (21:30,24:00). Any gap falls to
				// "随机": 04:00 and 16:00 both give "随机", and 12:30 gives "午餐前", which is index 3.
				if (nowTime >= time0 && nowTime <= time3) {
					name = "夜间";
				} else if (nowTime >= time5 && nowTime <= time8) {
					name = "空腹";
				} else if (nowTime > time8 && nowTime <= time10) {
					name = "早餐后";
				} else if (nowTime >= time11 && nowTime <= time13) {
					name = "午餐前";
				} else if (nowTime > time13 && nowTime <= time15) {
					name = "午餐后";
				} else if (nowTime >= time17 && nowTime <= time19) {
					name = "晚餐前";
				} else if (nowTime > time19 && nowTime <= time21) {
					name = "晚餐后";
				} else if (nowTime > time21 && nowTime < time24) {
					name = "睡前";
				} else {
					name = "随机";
				}
				// indexOf returns -1 for an unknown name, which is mapped to position 0.
				position = sugarNameList.indexOf(name);
				if (position < 0) {
					position = 0;
				}
			}
		}
		return position;
	}

	/**
	 * 初始化标准
	 */
	private void getStandardGist() {
		// If any lookup throws, the rest of the standards and analyzeUtil stay null. This is why
		// the result code null-checks the standards.
		try {
			standard_BD = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
			standard_AD = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
			standard_BS = StandardManagerUtil.getStandard(BBGIndicatorStandard.class);
			standard_rbg = StandardManagerUtil.getStandard(RBGIndicatorStandard.class);
			analyzeUtil = new BloodSugarAnalyzeUtilNew(this, standard_BD, standard_AD, standard_BS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化view
	 */
	private void initView() {

		tv_other_problem_change=(TextView)findViewById(R.id.tv_other_problem_change);
		tv_other_problem_change.setOnClickListener(this);

		tv_other_problem_choosed=(TextView)findViewById(R.id.tv_other_problem_choosed);
		mysuggest_line_choosed=findViewById(R.id.mysuggest_line_choosed);

		//标题栏
		TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
		//输入界面
		mBloodSugarCircleView = (BloodSugarCircleView) findViewById(R.id.bloodSugarCircleView);
		btn_add = (Button) findViewById(R.id.btn_add_bloodSugar);
		btn_reduce = (Button) findViewById(R.id.btn_reduce_bloodSugar);
		btn_save = (Button) findViewById(R.id.btn_save);
		RelativeLayout layout_bindDevice = (RelativeLayout) findViewById(R.id.layout_bindDevice);//体征设备
		LinearLayout layout_date = (LinearLayout) findViewById(R.id.layout_date);

		tv_range = (TextView) findViewById(R.id.tv_bloodSugarRange);
		gallery = (Gallery) findViewById(R.id.gallery);
		layout_input = (RelativeLayout) findViewById(R.id.layout_input);

		//结果显示界面
		scrollView = (ScrollView) findViewById(R.id.sv_bloodsuger_result);
		tv_whatbloodsuger_guide = (TextView) findViewById(R.id.tv_whatbloodsuger_guide);
		tv_whatbloodsuger_value = (TextView) findViewById(R.id.tv_whatbloodsuger_value);
		tv_whatbloodsuger_type = (TextView) findViewById(R.id.tv_whatbloodsuger_type);
		tv_whatbloodsuger_harm = (TextView) findViewById(R.id.tv_whatbloodsuger_harm);
		btn_change = (TextView) findViewById(R.id.btn_change);
		btn_change_food = (Button) findViewById(R.id.btn_change_food);
		ll_unnormal_bloodsuger = (LinearLayout) findViewById(R.id.ll_unnormal_bloodsuger);
		tv_analyzeTip = (TextView) findViewById(R.id.tv_analyzeTip);
		mhlv_resons = (MyListView) findViewById(R.id.mhlv_resons);
		analyzeTip_line = findViewById(R.id.analyzeTip_line);
		tv_mysuggest = (TextView) findViewById(R.id.tv_mysuggest);
		mhlv_suggests = (MyListView) findViewById(R.id.mhlv_suggests);
		mysuggest_line = findViewById(R.id.mysuggest_line);
		tv_other_problem = (TextView) findViewById(R.id.tv_other_problem);
		mhlv_options = (MyListView) findViewById(R.id.mhlv_options);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		cb_if_all_checked = (CheckBox) findViewById(R.id.cb_if_all_checked);
		// Checking the box clears every chosen flag and resets the adapter to redraw it, so "all
		// checked" and individual choices never coexist.
		cb_if_all_checked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked && bloodSugerChooseAdapter != null) {
					List<BloodSugerOptionsBean> list = bloodSugerChooseAdapter.getList();
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setChoosed(false);
					}
					mhlv_options.setAdapter(bloodSugerChooseAdapter);
				}
			}
		});
		tv_showDate = (TextView) findViewById(R.id.tv_showDate);
		// handActivityShow, the worker thread and both save paths read the day back from this
		// view.
		if (TextUtils.isEmpty(intentMeasureDate)) {
			tv_showDate.setText(DateUtil.format(new Date()));
		} else {
			tv_showDate.setText(intentMeasureDate.split(" ")[0]);
		}

		btn_change.setOnClickListener(this);
		btn_change_food.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		titleBar.setRightClickListener(this);
		layout_bindDevice.setOnClickListener(this);
		layout_date.setOnClickListener(this);

	}

	private Gallery gallery;

	private void initGallery() {
		int selectPosition = 0;
		if (TextUtils.isEmpty(intentSugarName)) {
			selectPosition = getIndexOfGallery();
		} else {
			selectPosition = sugarNameList.indexOf(intentSugarName);

			if (selectPosition < 0) {
				selectPosition = getIndexOfGallery();
			}
		}
		adapter = new GalleryAdapter(this, sugarNameList);

		gallery.setAdapter(adapter);
		gallery.setSelection(selectPosition);

		// The only place where selectPointName and selectPointTime are set. Both are taken by
		// position before the refresh runs.
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				adapter.setPosition(position);
				selectPointName = sugarNameList.get(position);
				selectPointTime = sugarPointTime[position];
				handActivityShow();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	/**
	 * 初始化界面(选择日期或者进入页面)
	 */
	private void handActivityShow() {
		try {
			// Runs first, so the range label and the dial bands match the point before any value
			// is shown.
			setSugarStandard();
			String startDate = tv_showDate.getText().toString();

			if (TextUtils.isEmpty(startDate)) {
				startDate = DateUtil.format(new Date());
			}
				// While editing, loading is skipped so the stored value does not overwrite the
				// value being typed.
				if (!modifyBloodSugar) {
					String value = "";
					// The intent's value wins once. Otherwise the newest stored value for the
					// point's item code is looked up between the start and end of the shown day.
					if (TextUtils.isEmpty(intentValue) || !isIntentData) {
						String itemCode = analyzeUtil.getCode(selectPointName);

						HashMap<String, String> map = valueOldDao.getNewestValueBetweenDate(startDate + " 00:00:00.000", startDate + " 23:59:59.000",itemCode);
						if (map != null && map.size() > 0 && !TextUtils.isEmpty(map.get(itemCode))) {
							value = map.get(itemCode);
						}
					} else {
						value = intentValue;
						isIntentData = false;
					}
					// No value shows the input dial; a value shows the result panel, which is not
					// marked as just saved.
					if (TextUtils.isEmpty(value)) {
						layout_input.setVisibility(View.VISIBLE);
						scrollView.setVisibility(View.GONE);
					} else {
						layout_input.setVisibility(View.GONE);
						scrollView.setVisibility(View.VISIBLE);
						setBloodSugarAnalyzeData(value, false);
					}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将血糖值显示到界面
	 *
	 * @param value
	 */
	private void setBloodSugarAnalyzeData(String value, boolean isSaved) {
		// Picks the standard by point group. For example, "早餐后" uses standard_AD, and "夜间" uses
		// standard_BD. A name outside every group is graded "达标", and a null standard leaves
		// result as "".
		String result = "";
		if ("随机".equals(selectPointName)) {
			if (standard_rbg != null) {
				result = standard_rbg.getRelust(value);
			}
		} else if ("睡前".equals(selectPointName)) {
			if (standard_BS != null) {
				result = standard_BS.getRelust(value);
			}
		} else if ("空腹".equals(selectPointName) || "午餐前".equals(selectPointName) || "晚餐前".equals(selectPointName) || "夜间".equals(selectPointName)) {
			if (standard_BD != null) {
				result = standard_BD.getRelust(value);
			}
		} else if ("早餐后".equals(selectPointName) || "午餐后".equals(selectPointName) || "晚餐后".equals(selectPointName)) {
			if (standard_AD != null) {
				result = standard_AD.getRelust(value);
			}
		} else {
			result = "达标";
		}
		// MyColorUtil maps the grade text to a color resource id, which is resolved through
		// getResources.
		int color = MyColorUtil.getColor(result);

		tv_whatbloodsuger_guide.setText(selectPointName + "血糖的值:");
		tv_whatbloodsuger_value.setTextColor(getResources().getColor(color));
		tv_whatbloodsuger_value.setText(value);
		tv_whatbloodsuger_type.setText(result);

		// The value must parse as a float, because parseFloat throws on anything else.
		float v = Float.parseFloat(value);
		String damage = analyzeUtil.getDamage(result, v, selectPointName);
		if (!TextUtils.isEmpty(damage)) {
			tv_whatbloodsuger_harm.setVisibility(View.VISIBLE);
			tv_whatbloodsuger_harm.setText(damage);
		} else {
			tv_whatbloodsuger_harm.setVisibility(View.GONE);
		}
		//设置结果
		boolean isShowNext = analyzeUtil.getIsShowNext(result, damage);
		//这里显示任务

		ifShowFoodButton();
		// When isShowNext is false, the reason, task and option section stays hidden and no worker
		// thread is started.
		if (isShowNext) {
			ll_unnormal_bloodsuger.setVisibility(View.VISIBLE);

			String analyzeTip = analyzeUtil.getAnalyzeTip(result);
			//提示
			getTaskQuestionData(result, damage, value, isSaved,analyzeTip);
		} else {
			ll_unnormal_bloodsuger.setVisibility(View.GONE);
		}

	}

	/**
	 * Builds the reason, task and option beans off the UI thread from all of that day's stored
	 * values, then posts the set to the handler.
	 */
	private void getTaskQuestionData(final String result, final String damage, final String value, final boolean isSaved, final String analyzeTip) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				//从tv_showDate中获取日期
				String showDate=tv_showDate.getText().toString().trim();
				Date myDate=null;
				if(!TextUtils.isEmpty(showDate)){
					myDate=DateUtil.parse(showDate);
				}else{
					myDate=new Date();
				}
				// For example, the point "空腹" with the grade "达标" gives "空腹血糖达标".
				String bloodCase = selectPointName + "血糖" + result;
				HashMap<String, String> allCustArchiveValueOldData = new BloodSugerModel().getAllCustArchiveValueOldData(myDate);
				bloodSugerLogic = new BloodSugerLogic(selectPointName, bloodCase, value, BloodSugarInputActivity.this, allCustArchiveValueOldData, bloodSugerUtil, isSaved,analyzeTip);
				HashSet<BloodSugerTipBean> allData = bloodSugerLogic.getShowHashSet();
				// The set crosses back to the UI thread here; setTaskQuesionView consumes it.
				Message msg=handler.obtainMessage();
				msg.what=GET_TASK_QUESTION;
				msg.obj=allData;
				handler.sendMessage(msg);
			}
		}).start();


	}

	/**
	 * 设置任务和问题
	 *
	 * @param set
	 */
	private void setTaskQuesionView(HashSet<BloodSugerTipBean> set) {
		// Sorts the beans by type: 1 is a reason, 2 is a task, 4 carries the option text and 6
		// carries the saved choice.
		ArrayList<BloodSugerTipBean> resons = new ArrayList<BloodSugerTipBean>();
		ArrayList<BloodSugerTipBean> nowTasks = new ArrayList<BloodSugerTipBean>();
		options = new ArrayList<BloodSugerOptionsBean>();
		String tip="";//备注有，列表有选项
		String chooseTip="";//选中的该题
		String thiscode="";
		for (BloodSugerTipBean bloodSugerTipBean : set) {
			int type = bloodSugerTipBean.getType();
			String bloodSugerTipBeanCode=bloodSugerTipBean.getCode();
			if (1 == type) {
				resons.add(bloodSugerTipBean);
			}
			if (2 == type) {
				nowTasks.add(bloodSugerTipBean);
			}
			// thiscode ends up as the code of the last coded bean in the HashSet's iteration
			// order, and that order is not defined.
			if(!TextUtils.isEmpty(bloodSugerTipBeanCode)){
				thiscode=bloodSugerTipBean.getCode();
				if(4==type){
					tip=bloodSugerTipBean.getTip();
				}
				if(6==type){
					chooseTip=bloodSugerTipBean.getTip();
				}
			}
		}
		// Without type-4 text, options stays an empty list, which hides the whole option section
		// below.
		if(!TextUtils.isEmpty(tip)){
			options=analyzeUtil.getOptions(thiscode,tip,chooseTip);
		}
		if (resons.size() <= 0) {
			mhlv_resons.setVisibility(View.GONE);
			tv_analyzeTip.setVisibility(View.GONE);
			analyzeTip_line.setVisibility(View.GONE);
		} else {
			tv_analyzeTip.setVisibility(View.VISIBLE);
			if(bloodSugerLogic!=null){
				tv_analyzeTip.setText(bloodSugerLogic.getAnalyzeTip());
			}
			analyzeTip_line.setVisibility(View.VISIBLE);
			mhlv_resons.setVisibility(View.VISIBLE);
			mhlv_resons.setAdapter(new BloodSugerItemAdapter(this, resons));
		}
		if (nowTasks.size() <= 0) {
			tv_mysuggest.setVisibility(View.GONE);
			mysuggest_line.setVisibility(View.GONE);
			mhlv_suggests.setVisibility(View.GONE);
		} else {
			tv_mysuggest.setVisibility(View.VISIBLE);
			mysuggest_line.setVisibility(View.VISIBLE);
			mhlv_suggests.setVisibility(View.VISIBLE);
			mhlv_suggests.setAdapter(new BloodSugerTaskAdapter(this, nowTasks));
		}

		// Three states follow. Either some options are chosen and a read-only summary shows, or
		// the saved choice is "empty" and the box shows collapsed as checked, or the editable list
		// is shown with the confirm button.
		if (options.size() <= 0) {
			mhlv_options.setVisibility(View.GONE);
			tv_other_problem.setVisibility(View.GONE);
			btn_confirm.setVisibility(View.GONE);
			tv_other_problem_change.setVisibility(View.GONE);
			tv_other_problem_choosed.setVisibility(View.GONE);
			mysuggest_line_choosed.setVisibility(View.GONE);
			cb_if_all_checked.setVisibility(View.GONE);
		} else {
			boolean isHasCondition=false;
			ArrayList<BloodSugerOptionsBean> optionsBeen=new ArrayList<>();
			for (int i = 0; i < options.size(); i++) {
				BloodSugerOptionsBean bloodSugerOptionsBean = options.get(i);
				if(bloodSugerOptionsBean.isChoosed()){
					isHasCondition=true;
					optionsBeen.add(bloodSugerOptionsBean);
				}
			}
			// At least one option is chosen, so only the chosen ones are listed through the
			// read-only adapter, with the change link shown.
			if(isHasCondition){
				tv_other_problem_change.setVisibility(View.VISIBLE);
				tv_other_problem_choosed.setVisibility(View.VISIBLE);
				mysuggest_line_choosed.setVisibility(View.VISIBLE);
				tv_other_problem.setVisibility(View.GONE);
				btn_confirm.setVisibility(View.GONE);
				mhlv_options.setVisibility(View.VISIBLE);
				cb_if_all_checked.setVisibility(View.GONE);

					BloodSugerItemAdapterNew bloodSugerItemAdapterNew=new BloodSugerItemAdapterNew(this,optionsBeen);
					mhlv_options.setAdapter(bloodSugerItemAdapterNew);
				}else{
					cb_if_all_checked.setVisibility(View.VISIBLE);
					// "empty" is the same marker the confirm handler writes when the all-checked
					// box was ticked.
					if ("empty".equals(chooseTip)) {
						// setChecked(true) fires the checkbox listener, which clears the choices
						// in whichever adapter is current at that moment.
						cb_if_all_checked.setChecked(true);
						cb_if_all_checked.setVisibility(View.GONE);
						tv_other_problem_change.setVisibility(View.VISIBLE);
						tv_other_problem_choosed.setVisibility(View.VISIBLE);
						tv_other_problem.setVisibility(View.GONE);
						mhlv_options.setVisibility(View.GONE);
						btn_confirm.setVisibility(View.GONE);
					}else{
						cb_if_all_checked.setChecked(false);
						tv_other_problem.setVisibility(View.VISIBLE);
						btn_confirm.setVisibility(View.VISIBLE);
						tv_other_problem_change.setVisibility(View.GONE);
						tv_other_problem_choosed.setVisibility(View.GONE);
						mysuggest_line_choosed.setVisibility(View.GONE);
						mhlv_options.setVisibility(View.VISIBLE);
					}
				// Both non-summary branches rebuild the editable adapter from the full options
				// list.
				setAllOptions(options);
			}

		}
	}

	/**
	 * Each call makes a fresh adapter. Its change callback turns confirm red and enables it again
	 * after a save greyed it.
	 */
	private void setAllOptions(ArrayList<BloodSugerOptionsBean> options) {
		//选项
		bloodSugerChooseAdapter = new BloodSugerChooseAdapter(this, options, cb_if_all_checked);
		bloodSugerChooseAdapter.setOnOptionChangeListener(new BloodSugerChooseAdapter.OnOptionChangeListener() {
			@Override
			public void change() {
				btn_confirm.setBackgroundResource(R.drawable.selector_red_save_button);
				btn_confirm.setEnabled(true);
			}
		});
		mhlv_options.setAdapter(bloodSugerChooseAdapter);
	}


	/**
	 * Sets the range label and the dial's green and yellow bands from the standard for the
	 * selected point. selectPointName must already be set.
	 */
	private void setSugarStandard() {
		float[] stard_arr = null;
		String standard = null;
		int sugarIllType = -1;
		if (selectPointName.equals("睡前")) {
			if (standard_BS != null) {
				stard_arr = standard_BS.getStard_arr();
				standard = standard_BS.getStard();
				sugarIllType = standard_BS.getTypeOfDiabetes();
			}
		} else if (selectPointName.equals("空腹") || selectPointName.equals("夜间") || selectPointName.contains("餐前")) {
			if (standard_BD != null) {
				stard_arr = standard_BD.getStard_arr();
				standard = standard_BD.getStard();
				sugarIllType = standard_BD.getTypeOfDiabetes();
			}
		} else if (selectPointName.contains("餐后")) {
			if (standard_AD != null) {
				stard_arr = standard_AD.getStard_arr();
				standard = standard_AD.getStard();
				sugarIllType = standard_AD.getTypeOfDiabetes();
			}
		} else if (selectPointName.contains("随机")) {
			// The random point takes its bands from standard_rbg and has no diabetes type.
			stard_arr = standard_rbg.getStard_arr();
			standard = standard_rbg.getStard();
			sugarIllType = -1;
		}

		if (stard_arr != null) {
			// With stard_arr {4.4, 7.0} and the point "空腹", the label reads "空腹血糖的正常范围4.4~7.0".
			tv_range.setText(selectPointName + "血糖的正常范围" + stard_arr[0] + "~" + stard_arr[1]);
		} else {
			tv_range.setText(selectPointName + "血糖");
		}
		// The standard string goes to a level map, then to the green band, then to the yellow band
		// built on the green one.
		Map<String, String> standardMap = getStandardMap(standard);
		String greenLevel = getSugarGreen(standardMap);
		String yellowLevel = getSugarYellow(standardMap, greenLevel);

		// Outside editing, the dial starts at 0.0, which methodSaved treats as no entry.
		if (!modifyBloodSugar) {
			mBloodSugarCircleView.setValue(0.0f);
		}
		mBloodSugarCircleView.setSugarLevel(greenLevel, yellowLevel, true);
	}

	/**
	 * With green "4.4~7.0", "正常偏低" as "3.9<X≤4.4" and "轻中度升高" as "7.0<X≤11.1", this gives
	 * "3.9~4.4;7.0~11.1". It returns null when green is empty, and "" when no low or high entry
	 * exists.
	 */
	private String getSugarYellow(Map<String, String> standardMap, String greenLevel) {
		String yellowLevel = null;
		if (!TextUtils.isEmpty(greenLevel)) {
			String[] daBSplit = greenLevel.split("~");
			if (daBSplit.length >= 2) {
				String low = standardMap.get("正常偏低");
				String smallHigh=standardMap.get("偏高");
				String high = standardMap.get("轻中度升高");
				yellowLevel = "";
				if (!TextUtils.isEmpty(low)) {
					String[] mySplit = low.split("<X≤");
					yellowLevel = yellowLevel + mySplit[0] + "~" + mySplit[1] + ";";
				}
				if (!TextUtils.isEmpty(high)) {
					String[] mySplit = high.split("<X≤");
					// The high band starts at the green upper bound, not at the lower bound of its
					// own entry. The "偏高" fallback uses both of its own bounds.
					yellowLevel = yellowLevel + daBSplit[1] + "~" + mySplit[1] + ";";
				} else if(!TextUtils.isEmpty(smallHigh)){
					String[] mySplit = smallHigh.split("<X≤");
					yellowLevel = yellowLevel + mySplit[0] + "~" + mySplit[1] + ";";
				}
				if (!TextUtils.isEmpty(yellowLevel)) {
					// Drops the trailing ';' left by the last band that was appended.
					yellowLevel = yellowLevel.substring(0, yellowLevel.length() - 1);
				}
			}
		}
		return yellowLevel;
	}

	/**
	 * Turns the "达标" entry into a band, so "4.4<X≤7.0" becomes "4.4~7.0". A missing or malformed
	 * entry gives "".
	 */
	private String getSugarGreen(Map<String, String> standardMap) {
		String greenS = "";
		String daB = standardMap.get("达标");
		if (!TextUtils.isEmpty(daB)) {
			String[] daBSplit = daB.split("<X≤");
			if (daBSplit.length >= 2) {
				greenS = daBSplit[0] + "~" + daBSplit[1];
			}
		}
		return greenS;
	}

	/**
	 * Parses "level:range;level:range" into a map. Each segment must contain ':', or index 1 is
	 * out of bounds. A repeated level keeps its last range.
	 */
	private Map<String, String> getStandardMap(String standard) {
		Map<String, String> map = new HashMap<>();
		if (!TextUtils.isEmpty(standard)) {
			String[] LevelSplit = standard.split(";");
			for (String s : LevelSplit) {
				String[] mySplit = s.split(":");
				map.put(mySplit[0], mySplit[1]);
			}
		}
		return map;
	}

	private float[] getSugarStandardColor(String standard, int sugarIllType) {
		float[] sugarLevel = new float[3];
		if (TextUtils.isEmpty(standard)) {
			sugarLevel[0] = 0.0f;
			sugarLevel[1] = 0.0f;
			sugarLevel[2] = 0.0f;
		} else if (standard.equals("不在指标标准范围内")) {
			sugarLevel[0] = 0.0f;
			sugarLevel[1] = 0.0f;
			sugarLevel[2] = 0.0f;
		}
		return sugarLevel;
	}


	/**
	 * 初始化touch监听器
	 */
	private void initTouchListener() {
	// The plus and minus buttons change the dial value in steps of 0.1, swapping between the given
	// pressed and normal drawables.
	MyOnTouchListener touchListener = new MyOnTouchListener(this, mBloodSugarCircleView, 0.1f);
	touchListener.setAddTouchListener(btn_add, R.drawable.btn_add_selected, R.drawable.btn_add_normal);
	touchListener.setReduceTouchListener(btn_reduce, R.drawable.btn_sub_selected, R.drawable.btn_sub_normal);
}


	@Override
	public void onClickRight() {
		// Opens the chart screen with a right-to-left slide.
		Intent intent = new Intent(this, BloodSugarChartVerticalActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_save://保存
				methodSaved();
				break;
			case R.id.btn_change://编辑

				// Puts the displayed value back on the dial and reopens the input.
				float v1 = Float.parseFloat(tv_whatbloodsuger_value.getText().toString());
				mBloodSugarCircleView.setValue(v1);
				layout_input.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);

				// The old point and timestamp are captured now, before the user can change the
				// point or the date, so methodSaved can rewrite that old record.
				modifyBloodSugar=true;
				oldSelectSugarName=selectPointName;
				oldDate=tv_showDate.getText().toString()+" "+selectPointTime;
				// The random point's time is "", so oldDate becomes "<day> " followed by the
				// current clock time.
				if ("随机".equals(selectPointName)) {
					oldDate = oldDate + DateUtil.format4(new Date());
				}
				break;
			case R.id.layout_date://时间选择器
				Calendar startCalendar = Calendar.getInstance();
				Date itemDate = new Date();
				// The picker's start bound comes from getDateAfterMonth(now, -6), and its end
				// bound and initial date are now.
				Date dateAfterYears = DateUtil.getDateAfterMonth(itemDate, -6);
				startCalendar.setTime(dateAfterYears);
				Calendar endCalendar = Calendar.getInstance();
				endCalendar.setTime(new Date());
				pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						// A picked day replaces the shown date and reruns the load for the current
						// point.
						tv_showDate.setText(DateUtil.format(date));
						handActivityShow();
					}
				}).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
					@Override
					public void customLayout(View v) {
						final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
						tvSubmit.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// returnData makes the picker call onTimeSelect, and only then is
								// the picker dismissed.
								pickerView.returnData();
								pickerView.dismiss();
							}
						});
					}
				}).setType(new boolean[]{true, true, true, false, false, false})
						.setLabel("年", "月", "日", "", "", "")
						.setRangDate(startCalendar, endCalendar)
						.setDate(endCalendar)
						.isCenterLabel(false)
						.setDividerColor(0xff444444)
						.setContentSize(48)
						.setBackgroundId(0x55333333) //设置外部遮罩颜色
						.setDecorView(null)
						.setBgColor(0xffeeeeee)
						.build();

				pickerView.show();
				break;
			case R.id.layout_bindDevice:
				Intent intent = new Intent(this, MVCSmartDeviceActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
				break;
			case R.id.btn_change_food:
				// The "fromSugarInput" extra is set only for the three post-meal points; any other
				// point starts the activity without it.
				Intent intent1 = new Intent(this, NewTaskTreeActivity.class);
				if ("早餐后".equals(selectPointName)) {
					intent1.putExtra("fromSugarInput", "早餐把关");
				} else if ("午餐后".equals(selectPointName)) {
					intent1.putExtra("fromSugarInput", "午餐把关");
				} else if ("晚餐后".equals(selectPointName)) {
					intent1.putExtra("fromSugarInput", "晚餐把关");
				}
				startActivity(intent1);
				break;
			// Reopens the full editable option list, with the checkbox, in place of the summary.
			case R.id.tv_other_problem_change:
				tv_other_problem.setVisibility(View.VISIBLE);
				btn_confirm.setVisibility(View.VISIBLE);
				tv_other_problem_change.setVisibility(View.GONE);
				tv_other_problem_choosed.setVisibility(View.GONE);
				mysuggest_line_choosed.setVisibility(View.GONE);
				mhlv_options.setVisibility(View.VISIBLE);
				cb_if_all_checked.setVisibility(View.VISIBLE);
				setAllOptions(options);
				break;
			case R.id.btn_confirm:
				// Hides the checkbox before the choices are read; it is shown again only if
				// validation fails.
				cb_if_all_checked.setVisibility(View.GONE);
				boolean allChecked=false;
				if(cb_if_all_checked.isChecked()){
					allChecked=true;
				}
				ArrayList<BloodSugerOptionsBean> optionsBeen=new ArrayList<>();
				// The adapter's map links list positions to checked state. A null or empty map
				// skips the whole save.
				Map<Integer, Boolean> map = bloodSugerChooseAdapter.getMap();
			    if(map!=null&&map.size()>0){
					String choosedOptions="";
					for (Map.Entry<Integer, Boolean> entry : map.entrySet()){
						Integer key=entry.getKey();
						if(entry.getValue()){
							BloodSugerOptionsBean item = bloodSugerChooseAdapter.getItem(key);
							optionsBeen.add(item);
							// Chosen values are joined with a trailing comma, so picking A and B
							// gives "A,B,".
							choosedOptions=choosedOptions+item.getValue()+",";
						}
					}
					// With no option chosen and the box unchecked, a toast asks for a choice and
					// nothing is saved.
					if(TextUtils.isEmpty(choosedOptions)&&!allChecked){
						ToastUtil.showToastShort("请选择选项");
						cb_if_all_checked.setVisibility(View.VISIBLE);
						break;
					}
					String code="";

					// The archive item code for the record comes from the first option in the
					// adapter's list.
					BloodSugerOptionsBean item = bloodSugerChooseAdapter.getList().get(0);
					if(item!=null){
						code=item.getCode();
					}
					//保存到数据库
					CustArchiveValueOld valueOld=new CustArchiveValueOld();
					ArchiveItem aItem=null;
					try {
						aItem = archiveItemDao.queryByCode(code);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					valueOld.setArchiveItem(aItem);
					// The checked box saves the "empty" marker instead of the option values.
					if(allChecked){
						valueOld.setValue("empty");
					}else{
						valueOld.setValue(choosedOptions);
					}

					Date myDate=null;
					String showDate=tv_showDate.getText().toString().trim();
					if(!TextUtils.isEmpty(showDate)){
						// The record's measure date is the shown day alone, with no point time
						// added.
						myDate=DateUtil.parse(showDate);
					}else{
						myDate=new Date();
					}
					valueOld.setMeasureDate(myDate);
					try {
						int i = valueOldDao.saveORUpdate(valueOld);
						//同步数据
						SyncBaseDataUtil.sendSynMsg(7);
						if(i>0){
							ToastUtil.showToastShort("保存成功");
							// After saving "empty", every option is unchosen and the section
							// collapses to the change link.
							if(allChecked){
								for (int i1 = 0; i1 < options.size(); i1++) {
									options.get(i1).setChoosed(false);
								}
								cb_if_all_checked.setChecked(true);

								tv_other_problem_change.setVisibility(View.VISIBLE);
								tv_other_problem_choosed.setVisibility(View.VISIBLE);

								tv_other_problem.setVisibility(View.GONE);
								mhlv_options.setVisibility(View.GONE);

								btn_confirm.setVisibility(View.GONE);
							}else{
								// Options are marked chosen by matching names with the saved ones.
								// The summary list is then shown, and confirm stays grey and
								// disabled until the user changes an option.
								for (int i1 = 0; i1 < options.size(); i1++) {
									BloodSugerOptionsBean bloodSugerOptionsBean = options.get(i1);
									bloodSugerOptionsBean.setChoosed(false);
									for (int i2 = 0; i2 < optionsBeen.size(); i2++) {
										if(bloodSugerOptionsBean.getName().equals(optionsBeen.get(i2).getName())){
											options.get(i1).setChoosed(true);
										}
									}
								}
								tv_other_problem.setVisibility(View.GONE);
								btn_confirm.setVisibility(View.GONE);

								tv_other_problem_change.setVisibility(View.VISIBLE);
								tv_other_problem_choosed.setVisibility(View.VISIBLE);

								mysuggest_line_choosed.setVisibility(View.VISIBLE);
								BloodSugerItemAdapterNew bloodSugerItemAdapterNew=new BloodSugerItemAdapterNew(this,optionsBeen);
								mhlv_options.setAdapter(bloodSugerItemAdapterNew);

								btn_confirm.setBackgroundResource(R.drawable.shape_btn_grey_selected);
								btn_confirm.setEnabled(false);
							}
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
		}
	}

 /**
  * Kept as a field so the anonymous Callable in methodSaved can assign it; a local variable could
  * not be assigned from that inner class.
  */
 private int saveResult;
	/**
	 * 保存血糖值并显示分析结果
	 */
	public void methodSaved() {
		// Checks run in order: value, then date, then point, then item code. Each failure stops
		// with its own toast.
		String value = mBloodSugarCircleView.getValueText();
		String measureDate = tv_showDate.getText().toString().trim();
		// "0.0" is the dial's reset value, so it counts as nothing entered.
		if (TextUtils.isEmpty(value) || value.equals("0.0")) {
			ToastUtil.showToastShort("请输入血糖值");
		} else {
			if (TextUtils.isEmpty(measureDate)) {
				ToastUtil.showToastShort("请选择测量日期");
			} else {
				// For "午餐后" the timestamp becomes "<day> 14:00". For "随机" it is "<day> " followed
				// by the current clock time.
				measureDate = measureDate + " " + selectPointTime;
				if (TextUtils.isEmpty(selectPointName)) {
					ToastUtil.showToastShort("选择血糖点");
				} else {
					if (selectPointName.equals("随机")) {
						measureDate = measureDate + DateUtil.format4(new Date());
					}
					String itemCode = analyzeUtil.getCode(selectPointName);
					if (TextUtils.isEmpty(itemCode)) {
						ToastUtil.showToastShort("保存失败，档案项不存在");
					} else {
						try {
							// Reset to 0, so an exception or a failed write leads to the failure
							// toast.
							saveResult = 0;
							//修改时先处理原血糖点的旧记录，再保存新记录
							if(modifyBloodSugar){
								final String finalMeasureDate = measureDate;
								// The record under the old point and date is handled before the
								// new value is saved under the current point. Each write runs in
								// saveORUpdate's own transaction; wrapped in a batch call they would
								// leave this thread's transaction open.
								new Callable<Object>() {
									// call() runs straight away on this thread. If the first write
									// throws, saveResult stays 0.
									@Override
									public Object call() throws Exception {
										SaveValueOldUtil saveValueOldUtil=new SaveValueOldUtil();
										String oldCode = analyzeUtil.getCode(oldSelectSugarName);
										// The old record is written under the old point's code and
										// timestamp, with the current value and an extra "2"
										// argument. Only the second write's result decides
										// success.
										saveValueOldUtil.saveToValueOldTable(oldCode, value, DateUtil.parse11(oldDate),"2");
										saveResult=new SaveValueOldUtil().saveToValueOldTable(itemCode,value,DateUtil.parse11(finalMeasureDate));
										return null;
									}
								}.call();
							}else{
								saveResult = new SaveValueOldUtil().saveToValueOldTable(itemCode, value, DateUtil.parse11(measureDate));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (saveResult > 0) {
							ToastUtil.showToastShort("保存成功");
							//同步数据
							SyncBaseDataUtil.sendSynMsg(7);
							// Leaving edit mode here lets later refreshes load stored values
							// again.
							modifyBloodSugar=false;
							layout_input.setVisibility(View.GONE);
							scrollView.setVisibility(View.VISIBLE);
							// Passing true lets BloodSugerLogic treat this as a reading that was
							// just saved.
							setBloodSugarAnalyzeData(value, true);
						} else {
							ToastUtil.showToastShort("保存失败");
						}
					}
				}
			}
		}
	}

	/**
	 * Shows the meal-change button only for post-meal points, and only when today's records for
	 * the listed item codes allow it. The query runs on a worker thread and the views update on
	 * the UI thread.
	 */
	private void ifShowFoodButton() {
		final  String[] stapleFoodS={"AI-00001236", "AI-00001237", "AI-00001238", "AI-00002042", "AI-00002043", "AI-00002044"};
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The bounds are today's day, not the day shown in tv_showDate.
				String start=DateUtil.format(new Date())+" 00:00:00.000";
				String end=DateUtil.format(new Date())+" 23:59:59.000";

				HashMap<String, List<MyValueOldBean>> valueBetweenTime=null;
				try {
					valueBetweenTime = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext()).getValueBetweenTime(start, end, stapleFoodS);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				final HashMap<String, List<MyValueOldBean>> finalValueBetweenTime = valueBetweenTime;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// When the query failed, the map is null and the button shows for any
						// post-meal point.
						if(finalValueBetweenTime==null){
							if("早餐后".equals(selectPointName)||"午餐后".equals(selectPointName)||"晚餐后".equals(selectPointName)){
								btn_change_food.setVisibility(View.VISIBLE);
							}else{
								btn_change_food.setVisibility(View.INVISIBLE);
							}
						}else{
							// For "早餐后", the button shows only when stapleFoodS[0] has no records
							// today and getBooleanEat for "AI-00002042" is true. Lunch and dinner
							// follow the same pattern with the next codes.
							if("早餐后".equals(selectPointName)){
							    List<MyValueOldBean> myValueOldBeen = finalValueBetweenTime.get(stapleFoodS[0]);
							    boolean booleanEat = getBooleanEat(finalValueBetweenTime,"AI-00002042");
							    if(myValueOldBeen==null||myValueOldBeen.size()==0){
							    	if(booleanEat){
										btn_change_food.setVisibility(View.VISIBLE);
									}else{
										btn_change_food.setVisibility(View.INVISIBLE);
									}
								}else{
									btn_change_food.setVisibility(View.INVISIBLE);
								}
							}else if("午餐后".equals(selectPointName)){
								List<MyValueOldBean> myValueOldBeen = finalValueBetweenTime.get(stapleFoodS[1]);
								boolean booleanEat = getBooleanEat(finalValueBetweenTime,"AI-00002043");
								if(myValueOldBeen==null||myValueOldBeen.size()==0){
									if(booleanEat){
										btn_change_food.setVisibility(View.VISIBLE);
									}else{
										btn_change_food.setVisibility(View.INVISIBLE);
									}
								}else{
									btn_change_food.setVisibility(View.INVISIBLE);
								}
							}else if("晚餐后".equals(selectPointName)){
								List<MyValueOldBean> myValueOldBeen = finalValueBetweenTime.get(stapleFoodS[2]);
								boolean booleanEat = getBooleanEat(finalValueBetweenTime,"AI-00002044");
								if(myValueOldBeen==null||myValueOldBeen.size()==0){
									if(booleanEat){
										btn_change_food.setVisibility(View.VISIBLE);
									}else{
										btn_change_food.setVisibility(View.INVISIBLE);
									}
								}else{
									btn_change_food.setVisibility(View.INVISIBLE);
								}
							}else{
								btn_change_food.setVisibility(View.INVISIBLE);
							}
						}
					}
				});
			}
		}).start();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops playback started through the shared util when the screen leaves the foreground.
		if(bloodSugerUtil!=null){
			bloodSugerUtil.pauseMedia();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bloodSugerUtil!=null){
			bloodSugerUtil.stopMedia();
		}
	}

	/*该项最新一条记录的值为"Y"时返回false，否则返回true*/
	private boolean getBooleanEat(HashMap<String, List<MyValueOldBean>> finalValueBetweenTime, String s) {
		// Returns true for a null or empty map, a missing key, an empty list or a null last
		// element. Only the last element in the list is checked.
		if(finalValueBetweenTime!=null&&finalValueBetweenTime.size()>0){
			List<MyValueOldBean> myValueOldBeans = finalValueBetweenTime.get(s);
			if(myValueOldBeans!=null&&myValueOldBeans.size()>0){
			        int i = myValueOldBeans.size() - 1;
			        MyValueOldBean myValueOldBean = myValueOldBeans.get(i);
			        if(myValueOldBean!=null){
			            String value = myValueOldBean.getValue();
			            if("Y".equals(value)){
			                return false;
			            }
			        }
			    }
			}
			return true;
	}
}
