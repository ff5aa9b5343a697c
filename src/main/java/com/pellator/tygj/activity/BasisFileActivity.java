package com.pellator.tygj.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemBfAddCookbookAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValue;
import com.pellator.tygj.util.BasisFileAnimationUtil;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.MyNumberKeyboardUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.basisFile.BasisFileUtil;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.view.CustomDialogNewCenter;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.MyVerticalRulerView;
import com.pellator.tygj.view.ObservableScrollView;
import com.pellator.tygj.view.ScrollViewListener;
import com.pellator.tygj.view.VerticalRulerView;
import com.pellator.tygj.view.pickerview.OptionsPickerView;
import com.pellator.tygj.view.pickerview.TimePickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Basic archive form. One scrolling page collects sex, birthday, height, weight, waistline,
 * activity, diet, diseases and habits. Delayed or background results come back through the handler
 * below. The class listens for clicks and for scroll changes of the main ScrollView.
 */
public class BasisFileActivity extends AutoLayoutActivity implements View.OnClickListener,
        ScrollViewListener {

	/*启动页动画*/
	public static final boolean SHOWANIM = true;
	// 当前页面实例
	public static BasisFileActivity instance = null;
	/** 跳转新增菜谱界面 */
	public static final int ADD_COOKBOOK_REQUEST_CODE = 1823;
	/**
	 * Handler code that closes the progress dialog and shows the score popup.
	 */
	private static final int SHOW_ANIM = 5;

	/**
	 * Read once when the class is loaded. The AutoLayoutConifg width and height factors must
	 * already be set by then, or these constants keep whatever values they had at that moment.
	 */
	private static final float WIDTH_VAR = AutoLayoutConifg.getInstance()
			.getWidthVar();
	private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance()
			.getHeightVar();

	
	/**基础建档提交按钮*/
	private Button mBtnAnswerOver;
	/**进度对话框*/
	private MyProcessDialog myProcessDialog;
	// 保存完成后的跳转类型，0-跳转到任务树界面
	private int type = 0;
	/**
	 * Both counters are float, so dividing them yields a fraction, e.g. 3 / 10 = 0.3, rather than
	 * integer division to 0.
	 */
	private float topicCount = 10;
	private float finishedTopic = 0;
	/** 滚动到指定位置 */
	private static final int SCROLL_TO = 0;
	/**
	 * Not a handler message code, even though it shares the value 1 with EDT_HEIGHT.
	 */
	private static final int DECIMAL_DIGITS = 1;
	private static final int EDT_HEIGHT = 1;
	private static final int EDT_WEIGHT = 2;
	private static final int SAVE_DATA = 3;
	private static final int SET_DATA = 4;
	/**主界面*/

	private RelativeLayout rlBfMain;
	private ObservableScrollView svBfBase;
	private RelativeLayout rlBfEducation;
	private BlurringView bvBfEducation;
	RelativeLayout mainSexAge;
	private RelativeLayout mainHeightWeightActivity, mainDisease,
			mainBehavior;
	private LinearLayout mainDiet;

	private LinearLayout llTitleActivity;
	private TextView tvTitleNorm;

	private LinearLayout llBfNcx, llBfNgs, llBfNxgb5, llBfGxbNone, llBfDiabetesBad0,
			llBfDiabetesBad1, llBfDiabetesWhen0, llBfDiabetesWhen1,
			llBfDiabetesLow, llBfDiabetesMedicine1, llBfDiabetesMedicine2,
			llBfYjBad0, llBfYjBad1, llBfYjBad2;
	// 体征信息设置
	private RadioGroup rgBfBody;
	// 生日
	private LinearLayout llBirthday;
	// 身高
	private LinearLayout llHeight;
	// 身高体重设置
	/** BMI警告图片 */
	private ImageView imgvBfBmiWarning;
	private VerticalRulerView vrvHeight;
	private Button btnBfHeightAdd;
	private Button btnBfHeightSub;
	private EditText edtBfSportTime, edtBfDiabetesBad0, edtBfDiabetesBad1;
	private EditText edtBfHeight;

	// 体重设置
	private EditText edtBfWeight;
	private MyVerticalRulerView myVrv;
	private Button btnBfWeightAdd;
	private Button btnBfWeightSub;
	/** BMI设置 */
	private TextView tvBfBmi;
	// 腰围设置
	/** 选择按钮 */
	private CheckBox[] cbBfWaistline = new CheckBox[2];
	private LinearLayout llBfWaistline;
	private LinearLayout llBfWaistlineInput;
	private RelativeLayout rlFrWaistlineTitle0, rlFrWaistlineTitle1;
	private EditText edtBfWaistline;
	/** 活动强度 */
	private CheckBox[] cbBfActivity = new CheckBox[3];
	// 运动频率设置
	private CheckBox[] mCbBfSports = new CheckBox[2];
	// 饮食模式设置 -三餐时间
	// 饮食模式
	private TextView tvBfDietTimeBreakfast, tvBfDietTimeLunch,
			tvBfDietTimeDinner;
	private LinearLayout llTipsDietTime0;

	private CheckBox[] cbBfDietTimes = new CheckBox[2];
	// 饮食模式设置 -饮食注意事项
	private CheckBox[] cbBfAddDiets = new CheckBox[4];
	// 家族史设置
	private CheckBox[] cbFamilyHistorys = new CheckBox[5];
	// 糖尿病设置-糖尿病分类
	private CheckBox[] cbBfDiabetesClass = new CheckBox[3];
	private CheckBox[] cbBfDiseases = new CheckBox[7];
	private TextView tvBfDiabeteTime;
	// 并发症设置
	private CheckBox[] cbBfDiseasesEyes = new CheckBox[7];
	private CheckBox[] cbBfDiseasesKidney = new CheckBox[2];
	private CheckBox[] cbBfDiseasesTz = new CheckBox[2];
	private CheckBox[] cbBfDiseasesMssjy = new CheckBox[2];
	private CheckBox[] cbBfDiseasesGmdxj = new CheckBox[4];
	// 自述心血管疾病测试
	private CheckBox[] cbBfQuestions = new CheckBox[11];
	// 吸烟、喝酒情况设置
	private CheckBox[] cbSmokeDrink = new CheckBox[3];
	// 行为习惯
	private CheckBox[] cbBfBehavior = new CheckBox[28];
	/** 过敏史 */
	private CheckBox[] cbBfAllergy = new CheckBox[5];
	/** 本次年龄 */
	private int ageText = 0;
	/** 糖尿病年龄 */
	private int diabetesAgeText = 0;
	/** 默认身高 */
	private int heightText = 0;
	/** 默认体重 */
	private int weightText = 0;
	/** 性别数据 */
	private RadioGroup rgBasisFileSex;
	private RadioButton rbBasisFileSexMan, rbBasisFileSexWoman;
	/** 生日 年 */
	private TextView tvBirthdayYear;
	/** 生日 月日 */
	private TextView tvBirthdayMonthDay;
	/** 底部滚轴显示 */
	private PopupWindow popupWindow;
	private String[] listMiddle;
	private ArrayList<String> listLeft;

	private String[] listRight;

	/** 个人信息 */
	private String vSex = "-1", vBirthday = "-1", vHeight = "-1",
			vWeight = "-1", vActivity = "-1", vDiabetesClass = "-1",
			vDiabetesDate = "-1", vInsulinTimes = "-1";

	private CustArchiveValueOldDao oldDao;
	private CustArchiveValueOldDao valueOldDao;
	/**
	 * Kept as an int field and starts at 0 until set.
	 */
	private int result;
	// 档案项表
	private ArchiveItemDao archiveItemDao;
	// 档案子集表
	private ArrayList<CustArchiveValue> cavs = new ArrayList<CustArchiveValue>();
	private List<Cookbook> commonFoods = new ArrayList<Cookbook>();

	/**常用食物的适配器*/
	private ItemBfAddCookbookAdapter commonFoodsAdapter;

	/**
	 * One flag per disease slot, 14 in all, starting at 0.
	 */
	private int[] diseases = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private int oldSelection = 0;
	private int newSelection = 0;


	private MediaPlayer mediaPlayer = null;
	/**
	 * Created on the thread that builds the activity, so every case below runs on the UI thread
	 * and may touch views. Message codes are SCROLL_TO (0), EDT_HEIGHT (1), EDT_WEIGHT (2),
	 * SAVE_DATA (3), SET_DATA (4) and SHOW_ANIM (5). Each must stay distinct from the others.
	 * DECIMAL_DIGITS also equals 1 but is not a message code.
	 */
	private android.os.Handler handler = new android.os.Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SCROLL_TO:
				// arg1 carries the target Y offset. The media starts only after the scroll is
				// requested.
				svBfBase.smoothScrollTo(0, msg.arg1);
				// 播放动画
				startMedia();
				break;
			case EDT_HEIGHT:
				// arg1 is an int, so the height is always shown as a whole number, e.g. 170, never
				// 170.5.
				edtBfHeight.setText(String.valueOf(msg.arg1));
				break;
			case EDT_WEIGHT:
				// As with height, weight arrives in arg1 and is always shown as a whole number.
				edtBfWeight.setText(String.valueOf(msg.arg1));
				break;
			case SAVE_DATA:
				if (myProcessDialog != null) {
					if (myProcessDialog.isShowing()) {
						myProcessDialog.dismiss();
					}
				}
				// arg1 of 0 is the only value that leaves the screen. Any other value just closes
				// the progress dialog above and keeps the form open.
				if (msg.arg1 == 0) {
					// Only type 0 opens the task tree. For any other type, the form simply
					// finishes without opening a next screen.
					if (type == 0) {
						Intent intent = new Intent(BasisFileActivity.this,
								NewTaskTreeActivity.class);
						intent.putExtra("type", type);
						// 数据传递
						Bundle bundle = new Bundle();
						// bfInfoList is built as an ArrayList, which is Serializable. This cast
						// holds only while the field keeps an ArrayList or another Serializable
						// list.
						bundle.putSerializable("bfInfoList",
								(Serializable) bfInfoList);
						intent.putExtras(bundle);
						startActivity(intent);
						 // The submit button is made clickable again before finish(), so it does
						 // not stay locked while this instance is still alive.
						 mBtnAnswerOver.setClickable(true);
					}
					finish();
				}
				break;
			case SHOW_ANIM:
				// The progress dialog is closed first so it does not stay over the score popup.
				if (myProcessDialog != null) {
					if (myProcessDialog.isShowing()) {
						myProcessDialog.dismiss();
					}
				}
				CustomScoreUtil scoreUtil = new CustomScoreUtil();
				// 积分弹窗结束后进入下一步
				scoreUtil.setListener(new CustomScoreUtil.MyEndListener() {

					@Override
					public void onEndListener() {
						goToNext();
					}
				});
				// The popup is kept in a field so it can be reached later. goToNext() runs only
				// from the listener, after the score popup ends, not right after this call.
				scorePopupWindow = scoreUtil.handlerScore(BasisFileActivity.this,
						"AI-00002020", 20, "完成基础建档");
				break;
			default:
				break;
			}
		}
	};

	/** 腰围输入方式 */
	private int waistlineInputType = 1;
	/** 输入的腰围值 */
	private int waistLine = 0;

	private HashMap<String, String> allCache;
	private BasisFileAnimationUtil animationUtil;
	private CheckBox cbBfGnsWhen4;
	private MyPopWindowDialog dialog;
	private CustomDialogNew dialogNew;
	private CustomDialogNewCenter dialogNewCenter;
	private EditText etBfXy;
	private EditText etBfYjBad0;
	private EditText etBfYjBad1;
	private EditText etBfYjBad2;
	private ImageView imgvMyPopWindowClose;
	private LinearLayout llBfBody;
	private LinearLayout llBfGns0;
	private LinearLayout mLlTimePicker;
	TimePickerView pvTime;
	private PopupWindow scorePopupWindow;
	private ScrollView svSecondDiabetes;
	private ScrollView svSecondSports;
	private ScrollView svSecondYj;
	// 各项提交按钮
	private TextView tvBfAyCommit;
	private TextView tvBfBmCommit;
	private TextView tvBfBmfxjtCommit;
	private TextView tvBfBnCommit;
	private TextView tvBfBybsCommit;
	private TextView tvBfCtsCommit;
	private TextView tvBfCxlswCommit;
	private TextView tvBfDiabetesCommit;
	private TextView tvBfDietTimeCommit;
	private TextView tvBfFxCommit;
	private TextView tvBfGnsCommit;
	private TextView tvBfGxbCommit;
	private TextView tvBfGxyCommit;
	private TextView tvBfHnckfCommit;
	private TextView tvBfMssjyCommit;
	private TextView tvBfNxgbCommit;
	private TextView tvBfSmbhCommit;
	private TextView tvBfSportCommit;
	private TextView tvBfSwmbbCommit;
	private TextView tvBfTwmqCommit;
	private TextView tvBfWugmdxjCommit;
	private TextView tvBfWusbCommit;
	private TextView tvBfWutnbzCommit;
	private TextView tvBfXhxkyCommit;
	private TextView tvBfXyCommit;
	private TextView tvBfXzycCommit;
	private TextView tvBfYjCommit;
	private TextView tvBfYjbsCommit;
	private TextView tvBfYlpbCommit;
	private TextView tvBfYousbCommit;
	private TextView tvBfYoutnbzCommit;
	private TextView tvBfZwjcCommit;
	private TextView tvGxyTime;
	private TextView tvSecondDiabetes0;
	private TextView tvSecondDiabetesTime;
	private TextView tvXzycTime;
	private PowerManager.WakeLock wklk;

	private boolean bbGxy = false;
	private boolean bbGns = false;
	private boolean bbGxb = false;
	private boolean bbNxgb = false;
	private boolean bbSports = false;
	private boolean bbYsgxb = false;
	private boolean bbTf = false;
	private BasisFileUtil bfUtil = null;
	// 运动
	private CheckBox[] cbBfSportsTimes = new CheckBox[7];
	private CheckBox[] cbBfSportsWhen = new CheckBox[5];
	private CheckBox[] cbBfSportsFeel = new CheckBox[3];
	private Map<String, String> sportsMap = new HashMap<String, String>();
	/**
	 * Starts as true.
	 */
	private boolean is_show = true;
	private Map<String, String> dietTimeMap = new HashMap<String, String>();
	// 糖尿病
	private CheckBox[] cbBfSecondDiabetesInfo = new CheckBox[4];
	private CheckBox[] cbBfDiabetesTimes = new CheckBox[4];
	private CheckBox[] cbBfDiabetesWhen = new CheckBox[3];
	private CheckBox[] cbBfDiabetesWhen0 = new CheckBox[4];
	private CheckBox[] cbBfDiabetesWhen1 = new CheckBox[4];
	private CheckBox[] cbBfDiabetesLow = new CheckBox[5];
	private CheckBox[] cbBfDiabetesLow0 = new CheckBox[5];
	private CheckBox[] cbBfDiabetesMedicine = new CheckBox[5];
	private CheckBox[] cbBfDiabetesMedicine2 = new CheckBox[4];
	private CheckBox[] cbBfDiabetesMedicine1 = new CheckBox[10];
	private Map<String, String> diabetesMap = new HashMap<String, String>();
	private CheckBox[] cbBfXzyc = new CheckBox[5];
	private Map<String, String> xzycMap = new HashMap<String, String>();
	private CheckBox[] cbBfGxy = new CheckBox[3];
	private Map<String, String> gxyMap = new HashMap<String, String>();
	private CheckBox[] cbBfGns = new CheckBox[2];
	private CheckBox[] cbBfGnsWhen = new CheckBox[4];
	private Map<String, String> gnsMap = new HashMap<String, String>();
	private CheckBox[] cbBfGxb = new CheckBox[5];
	private CheckBox[] cbBfGxbWhen = new CheckBox[5];
	private CheckBox[] cbBfGxbZz = new CheckBox[4];
	private Map<String, String> gxbMap = new HashMap<String, String>();
	private CheckBox[] cbBfNxgb = new CheckBox[6];
	private CheckBox[] cbBfNgs = new CheckBox[2];
	private CheckBox[] cbBfNcx = new CheckBox[2];
	private CheckBox[] cbBfNxgbZz = new CheckBox[7];
	private Map<String, String> nxgbMap = new HashMap<String, String>();
	private CheckBox[] cbBfSwmbb = new CheckBox[7];
	private Map<String, String> swmbbMap = new HashMap<String, String>();
	private CheckBox[] cbBfYjbs = new CheckBox[11];
	private Map<String, String> yjbsMap = new HashMap<String, String>();
	private CheckBox[] cbBfYousb = new CheckBox[5];
	private Map<String, String> yousbMap = new HashMap<String, String>();
	private CheckBox[] cbBfWusb = new CheckBox[5];
	private Map<String, String> wusbMap = new HashMap<String, String>();
	private CheckBox[] cbBfYoutnbz = new CheckBox[6];
	private Map<String, String> youtnbzMap = new HashMap<String, String>();
	private CheckBox[] cbBfWutnbz = new CheckBox[14];
	private Map<String, String> wutnbzMap = new HashMap<String, String>();
	private CheckBox[] cbBfMssjy = new CheckBox[8];
	private Map<String, String> mssjyMap = new HashMap<String, String>();
	private CheckBox[] cbBfWugmdxj = new CheckBox[6];
	private Map<String, String> wugmdxjMap = new HashMap<String, String>();
	private CheckBox[] cbBfSmbhTimes = new CheckBox[8];
	private Map<String, String> smbhMap = new HashMap<String, String>();
	private CheckBox[] cbBfBmTime = new CheckBox[3];
	private CheckBox[] cbBfBmTimes = new CheckBox[3];
	private CheckBox[] cbBfBmZhengzhuang = new CheckBox[7];
	private Map<String, String> bmMap = new HashMap<String, String>();
	private CheckBox[] cbBfFxTime = new CheckBox[3];
	private CheckBox[] cbBfFxTimes = new CheckBox[6];
	private Map<String, String> fxMap = new HashMap<String, String>();
	private CheckBox[] cbBfBmfxjtTime = new CheckBox[3];
	private CheckBox[] cbBfBmfxjtTimes = new CheckBox[6];
	private Map<String, String> bmfxjtMap = new HashMap<String, String>();
	private CheckBox[] cbBfXhxky = new CheckBox[9];
	private Map<String, String> xhxkyMap = new HashMap<String, String>();
	private Map<String, String> xyMap = new HashMap<String, String>();
	private CheckBox[] cbBfSecondYjInfo = new CheckBox[2];
	private CheckBox[] cbBfYjTimes = new CheckBox[3];
	private Map<String, String> yjMap = new HashMap<String, String>();
	private CheckBox[] cbBfBybsTimes = new CheckBox[2];
	private Map<String, String> bybsMap = new HashMap<String, String>();
	private CheckBox[] cbBfZwjcTimes = new CheckBox[2];
	private Map<String, String> zwjcMap = new HashMap<String, String>();
	private CheckBox[] cbBfCtsTimes = new CheckBox[2];
	private Map<String, String> ctsMap = new HashMap<String, String>();
	private CheckBox[] cbBfCxlswTimes = new CheckBox[2];
	private Map<String, String> cxlswMap = new HashMap<String, String>();
	private CheckBox[] cbBfHnckfTimes = new CheckBox[2];
	private Map<String, String> hnckfMap = new HashMap<String, String>();
	private CheckBox[] cbBfAyTimes = new CheckBox[2];
	private Map<String, String> ayMap = new HashMap<String, String>();
	private CheckBox[] cbBfBnTimes = new CheckBox[2];
	private Map<String, String> bnMap = new HashMap<String, String>();
	private CheckBox[] cbBfYlpbTimes = new CheckBox[2];
	private Map<String, String> ylpbMap = new HashMap<String, String>();
	private CheckBox[] cbBfTwmqTimes = new CheckBox[2];
	private Map<String, String> twmqMap = new HashMap<String, String>();
	/**
	 * "-1" marks a waistline that has not been entered yet, like the other v fields.
	 */
	private String vWaistLine = "-1";
	private String vSportsHabit = "-1/";
	private OptionsPickerView opvWaistLine = null;
	private Map<String, String> allDataMap = new HashMap<String, String>();
	// 加减按钮按下时间
	private long downTime = 0L;
	/**
	 * Works with downTime to measure how long an add or subtract button has been held.
	 */
	private long thisTime = 0L;
	private boolean onBtnTouch = false;
	/**
	 * Current numeric value of the field being stepped by the add and subtract buttons. It is a
	 * float so one decimal place can be kept.
	 */
	private float edtValue = 0.0F;
	private OptionsPickerView opv = null;
	private CustomDialogNew cnd = null;
	/**
	 * Passed on to NewTaskTreeActivity under the key "bfInfoList" when saving succeeds with type
	 * 0.
	 */
	private List<String> bfInfoList = new ArrayList<String>();

	@Override
	protected void setStatusBarColor() {
		// White status bar with alpha 0. It is paired with the light-mode call in onCreate.
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on for as long as this window is shown, so the display does not sleep
		// while the form is being filled in.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 让屏幕持续点亮
		setContentView(R.layout.activity_basis_file);
		// Dark status bar text so it stays readable on the white bar set in setStatusBarColor().
		SetStatusBarTextDarkUtil.statusBarLightMode(this);

		// The static field keeps a reference to the newest instance until another onCreate
		// replaces it. Other screens reading it get this activity even after it finishes.
		instance = this;


		// The returned archive is not kept here. The same call is made again after initView() and
		// initData().
		DaoManager.getDao(CustArchiveDao.class, getApplicationContext()).getCustArchive();

		// Views must be bound before initData(), which fills them.
		initView();
		initData();
		DaoManager.getDao(CustArchiveDao.class, getApplicationContext()).getCustArchive();
		// Starts the form at the top after the data has been filled in.
		svBfBase.smoothScrollTo(0, 0);
		// Registers this screen in the app-wide activity list alongside the others.
		App.arrayListActivity.add(this);

	}

	/** 动画执行 */
	private ObjectAnimator[] animators = new ObjectAnimator[6];
	/** 各动画是否可以取消 */
	private int[] canDismiss = { 0, 0, 0, 0, 0, 0 };
	private MyNumberKeyboardUtil myNumberKeyboardUtil = null;
}
