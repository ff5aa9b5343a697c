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
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import com.pellator.tygj.utilLogic.DateUtil;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import android.view.View.OnClickListener;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.graphics.Color;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.view.pickerview.listener.CustomListener;
import java.util.Arrays;
import android.util.Log;
import android.view.MotionEvent;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SyncBaseDataUtil;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.Locale;
import android.content.Context;
import android.media.AudioManager;
import android.view.Gravity;
import com.pellator.tygj.utilLogic.standard.AgeUtil;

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
	/**
	 * Read once when the class loads and used to scale scroll offsets.
	 */
	/**
	 * Read once, when the class is loaded.
	 */
	private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance()
			.getHeightVar();

	
	/**基础建档提交按钮*/
	private Button mBtnAnswerOver;
	/**进度对话框*/
	private MyProcessDialog myProcessDialog;
    /**
     * 0 means a first-time file and 1 means editing an existing one, per the submit branch.
     */
    /**
     * goToNext opens AfterBasisFileActivity only for 0. The type parameters of subOrAddValue and
     * dateTimePickerSet shadow this field.
     */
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
	// 基础档案滚动条
	private ObservableScrollView svBfBase;
	private RelativeLayout rlBfEducation;
	private BlurringView bvBfEducation;
	RelativeLayout mainSexAge;
	private RelativeLayout mainHeightWeightActivity, mainDisease,
			mainBehavior;
	private LinearLayout mainDiet;

	private LinearLayout llTitleActivity;
	// 不利行为的提示语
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
	// 此为身高滚轮
	private VerticalRulerView vrvHeight;
	private Button btnBfHeightAdd;
	private Button btnBfHeightSub;
	/**第二次糖尿病患者问诊-不良妊娠结局-先天发育畸形：病名*/
	/**第二次糖尿病患者问诊-不良妊娠结局-其他：病名*/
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
    /**
     * Array sizes must cover the highest index setData clicks. In most groups the last element is
     * the "none" option, for example cbBfBehavior[27] and cbBfQuestions[10].
     */
	/** 选择按钮 */
	private CheckBox[] cbBfWaistline = new CheckBox[2];
	private LinearLayout llBfWaistline;
	private LinearLayout llBfWaistlineInput;
	private RelativeLayout rlFrWaistlineTitle0, rlFrWaistlineTitle1;
	private EditText edtBfWaistline;
	/** 活动强度 */
	private CheckBox[] cbBfActivity = new CheckBox[3];
	/**
	 * mCbBfSports is read in badBehaviorOpen, so it must be filled before that method runs.
	 */
	// 运动频率设置
	private CheckBox[] mCbBfSports = new CheckBox[2];
	// 饮食模式设置 -三餐时间
	// 饮食模式
	private TextView tvBfDietTimeBreakfast, tvBfDietTimeLunch,
			tvBfDietTimeDinner;
	private LinearLayout llTipsDietTime0;

	// 饮食模块
	/**
	 * Each array's size must cover the highest index that getAllData reads. cbBfBehavior is read
	 * up to index 27, so it needs 28 boxes.
	 */
	// 进餐时间规律_多选
	private CheckBox[] cbBfDietTimes = new CheckBox[2];
	// 饮食模式设置 -饮食注意事项
	private CheckBox[] cbBfAddDiets = new CheckBox[4];
	// 疾病模块
	// 直系亲属患病情况——多选
	// 家族史设置
	private CheckBox[] cbFamilyHistorys = new CheckBox[5];
	// 糖尿病分型
	// 糖尿病设置-糖尿病分类
	private CheckBox[] cbBfDiabetesClass = new CheckBox[3];
	private CheckBox[] cbBfDiseases = new CheckBox[7];
	/**第二次糖尿病问诊_确诊时间*/
	private TextView tvBfDiabeteTime;
	// 眼部疾病
	// 眼部疾病——多选
	// 并发症设置
	private CheckBox[] cbBfDiseasesEyes = new CheckBox[7];
	// 肾病
	// 肾脏疾病
	private CheckBox[] cbBfDiseasesKidney = new CheckBox[2];
	private CheckBox[] cbBfDiseasesTz = new CheckBox[2];
	private CheckBox[] cbBfDiseasesMssjy = new CheckBox[2];
	// 骨密度低下——多选
	private CheckBox[] cbBfDiseasesGmdxj = new CheckBox[4];
	// 问题部分
	// 自述心血管疾病测试
	private CheckBox[] cbBfQuestions = new CheckBox[11];
	// 吸烟饮酒——多选
	// 吸烟、喝酒情况设置
	private CheckBox[] cbSmokeDrink = new CheckBox[3];
	// 行为习惯模块
    /**
     * The array lengths must match the case indices used in onClick. For example, the behaviour
     * cases run from 0 to 27 here, and an extra case would throw an
     * ArrayIndexOutOfBoundsException.
     */
	/**
	 * Only indexes 3 and 14 to 26 are toggled here. The rest keep whatever visibility they already
	 * have.
	 */
	// 行为心理——多选
	// 行为习惯
	private CheckBox[] cbBfBehavior = new CheckBox[28];
	// 过敏原
	// 过敏情况——多选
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
	/**性别**/
	/** 性别数据 */
	private RadioGroup rgBasisFileSex;
	private RadioButton rbBasisFileSexMan, rbBasisFileSexWoman;
	//-------------------------------------------1.第二次糖尿病问诊-----------------------------
	/**出生年**/
	/** 生日 年 */
	private TextView tvBirthdayYear;
	/**出生月日**/
	/** 生日 月日 */
	private TextView tvBirthdayMonthDay;
	/** 底部滚轴显示 */
	private PopupWindow popupWindow;
	private String[] listMiddle;
	private ArrayList<String> listLeft;

	private String[] listRight;

	/**
	 * "-1" stays until the matching field gets non-empty text.
	 */
	// 活动强度
	/**
	 * "-1" marks a value that has not been filled in yet.
	 */
	/**
	 * These start as "-1". If nothing is set before getAllData runs, they are passed on unchanged.
	 */
	// 性别
	/** 个人信息 */
	private String vSex = "-1", vBirthday = "-1", vHeight = "-1",
			vWeight = "-1", vActivity = "-1", vDiabetesClass = "-1",
			vDiabetesDate = "-1", vInsulinTimes = "-1";

	private CustArchiveValueOldDao oldDao;
	private CustArchiveValueOldDao valueOldDao;
	// 数据保存是否成功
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
	/**
	 * After the first height change, both fields hold the last height passed to the wheel, not a
	 * wheel index.
	 */
	// 滚轮原位置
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

    /**
     * 0 selects the 尺 input and 1 the centimetre input. It starts at 1.
     */
	/** 腰围输入方式 */
	private int waistlineInputType = 1;
	// 腰围的值
    /**
     * The stored waist in centimetres. 0 means no value to prefill.
     */
	/** 输入的腰围值 */
	private int waistLine = 0;

    /**
     * Keyed by "AI-..." codes with string values. It must be set before setData, which reads it
     * without a null check.
     */
	// 全部缓存
	/**
	 * Full cache of stored answers keyed by item code. setEchoData copies the non-empty ones into
	 * each page's map.
	 */
	// 缓存里存的所有数据
	// 基础档案缓存信息
	private HashMap<String, String> allCache;
	private BasisFileAnimationUtil animationUtil;
	/**
	 * Kept apart from cbBfGnsWhen and set when AI-00001489 is "1".
	 */
	private CheckBox cbBfGnsWhen4;
	/**
	 * Shared by all three topics and replaced by each second* method, so a commit handler closes
	 * whichever dialog the field holds when it is clicked.
	 */
    /**
     * Shared by all four second* methods. Each call replaces it with a new dialog.
     */
	/**
	 * Shared by all four popups, and reassigned every time one of them opens. The commit handlers
	 * close whichever dialog this field refers to when they run.
	 */
    /**
     * Every second* method overwrites this one field. Commit listeners read it when clicked, so
     * they close whichever dialog was created last, not necessarily their own.
     */
	private MyPopWindowDialog dialog;
	private CustomDialogNew dialogNew;
	private CustomDialogNewCenter dialogNewCenter;
    //xy
	private EditText etBfXy;
	private EditText etBfYjBad0;
	private EditText etBfYjBad1;
	private EditText etBfYjBad2;
	private ImageView imgvMyPopWindowClose;
	// 身高体重体重指数
	private LinearLayout llBfBody;
	private LinearLayout llBfGns0;
	private LinearLayout mLlTimePicker;
	TimePickerView pvTime;
	private PopupWindow scorePopupWindow;
	//弹层参数
	private ScrollView svSecondDiabetes;
	private ScrollView svSecondSports;
    //yj
	private ScrollView svSecondYj;
	// 各项提交按钮
	private TextView tvBfAyCommit;
	// 出血已确诊提交
	private TextView tvBfBmCommit;
	// 病灶出血紧急情况提交
	private TextView tvBfBmfxjtCommit;
	private TextView tvBfBnCommit;
	private TextView tvBfBybsCommit;
	private TextView tvBfCtsCommit;
	private TextView tvBfCxlswCommit;
	private TextView tvBfDiabetesCommit;
	private TextView tvBfDietTimeCommit;
	// 出血风险提交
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
	// 系统性抗药性提交
	private TextView tvBfXhxkyCommit;
	private TextView tvBfXyCommit;
	private TextView tvBfXzycCommit;
	private TextView tvBfYjCommit;
	private TextView tvBfYjbsCommit;
	private TextView tvBfYlpbCommit;
	private TextView tvBfYousbCommit;
	private TextView tvBfYoutnbzCommit;
	private TextView tvBfZwjcCommit;
	/**
	 * 高血压开始发现时间
	 */
	private TextView tvGxyTime;
	private TextView tvSecondDiabetes0;
	private TextView tvSecondDiabetesTime;
	private TextView tvXzycTime;
	private PowerManager.WakeLock wklk;

	private boolean bbGxy = false;
	private boolean bbGns = false;
	private boolean bbGxb = false;
	private boolean bbNxgb = false;
	// 运动习惯
	private boolean bbSports = false;
	private boolean bbYsgxb = false;
	// 不利行为控制标志
	private boolean bbTf = false;
	private BasisFileUtil bfUtil = null;
	/**
	 * Seven boxes for stored weekly counts 2 to 8, with count n at box n-2.
	 */
	// 运动
	private CheckBox[] cbBfSportsTimes = new CheckBox[7];
	/**
	 * Five boxes for stored values 1 to 5, with value n at box n-1.
	 */
	private CheckBox[] cbBfSportsWhen = new CheckBox[5];
	/**
	 * Three boxes for stored values 1 to 3, with value n at box n-1.
	 */
	/** 运动情况 */
	private CheckBox[] cbBfSportsFeel = new CheckBox[3];
	/**
	 * Each map is handed whole to manageMap only when its option is selected. mssjyMap is the
	 * exception and is always passed.
	 */
	private Map<String, String> sportsMap = new HashMap<String, String>();
	// 是否加载显示回显数据
	/** 窗口是否显示 */
	/**
	 * Passed to every dialog. In secondGns and secondGxb it also decides whether second_echo runs
	 * once the views are bound.
	 */
    /**
     * Passed to every dialog and also gates the second_echo call at the end of each dialog method.
     */
    /**
     * Passed into each MyPopWindowDialog and also decides whether second_echo runs. It starts
     * true.
     */
	/**
	 * Passed to every dialog. When true, each popup also calls second_echo with its own code.
	 */
    /**
     * Sections set up the keyboard and call second_echo only while this is true. It is also passed
     * to every MyPopWindowDialog.
     */
	/**
	 * Starts as true.
	 */
	private boolean is_show = true;
	private Map<String, String> dietTimeMap = new HashMap<String, String>();
	/**
	 * Each array's length must equal the number of ids assigned to it below, because every loop
	 * walks the full length and an unfilled slot would throw on setOnClickListener.
	 */
	/** 第二次糖尿病不良妊娠结局*/
	// 糖尿病
	private CheckBox[] cbBfSecondDiabetesInfo = new CheckBox[4];
	/** 糖尿病检测频率*/
	private CheckBox[] cbBfDiabetesTimes = new CheckBox[4];
	/**低血糖何时发生：空腹/餐后/病人不记得*/
	private CheckBox[] cbBfDiabetesWhen = new CheckBox[3];
	/**低血糖：空腹->何时发生*/
	private CheckBox[] cbBfDiabetesWhen0 = new CheckBox[4];
	/**低血糖：餐后->何时发生*/
	private CheckBox[] cbBfDiabetesWhen1 = new CheckBox[4];
	/** 低血糖情况*/
	private CheckBox[] cbBfDiabetesLow = new CheckBox[5];
	/** 低血糖详细情况*/
	private CheckBox[] cbBfDiabetesLow0 = new CheckBox[5];
	/**降糖用药情况*/
	private CheckBox[] cbBfDiabetesMedicine = new CheckBox[5];
	/**
	 * Four boxes for stored values 1, 2, 3 and 5, in that order.
	 */
	/** A 1次 B.2次 C.3次 D.5次及以上*/
	private CheckBox[] cbBfDiabetesMedicine2 = new CheckBox[4];
	/** 糖尿病用药结果*/
	private CheckBox[] cbBfDiabetesMedicine1 = new CheckBox[10];
	private Map<String, String> diabetesMap = new HashMap<String, String>();
//-------------------------------------------4.血脂异常问诊--------------------------------------------
	/** 血脂异常问诊结果*/
	private CheckBox[] cbBfXzyc = new CheckBox[5];
	private Map<String, String> xzycMap = new HashMap<String, String>();
	/**
	 * Three boxes for AI-00001904 values 1 to 3.
	 */
	private CheckBox[] cbBfGxy = new CheckBox[3];
	private Map<String, String> gxyMap = new HashMap<String, String>();
	// gns
	private CheckBox[] cbBfGns = new CheckBox[2];
	private CheckBox[] cbBfGnsWhen = new CheckBox[4];
	/**
	 * Rebuilt from empty on every commit, so it only ever holds the latest submission.
	 */
	private Map<String, String> gnsMap = new HashMap<String, String>();
	// gxb
	private CheckBox[] cbBfGxb = new CheckBox[5];
	private CheckBox[] cbBfGxbWhen = new CheckBox[5];
	private CheckBox[] cbBfGxbZz = new CheckBox[4];
	private Map<String, String> gxbMap = new HashMap<String, String>();
	// nxgb
	private CheckBox[] cbBfNxgb = new CheckBox[6];
	private CheckBox[] cbBfNgs = new CheckBox[2];
	private CheckBox[] cbBfNcx = new CheckBox[2];
	private CheckBox[] cbBfNxgbZz = new CheckBox[7];
	private Map<String, String> nxgbMap = new HashMap<String, String>();
    /**
     * Each array length must equal the number of boxes bound in its dialog method, because the
     * listener loops dereference every slot.
     */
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
    /**
     * Each array size must equal the number of boxes bound in the matching second* method. A slot
     * left null makes the listener loop throw a NullPointerException. Here 14 slots hold indices 0
     * to 13, and the last one is deny-all.
     */
	private CheckBox[] cbBfWutnbz = new CheckBox[14];
	private Map<String, String> wutnbzMap = new HashMap<String, String>();
	private CheckBox[] cbBfMssjy = new CheckBox[8];
	private Map<String, String> mssjyMap = new HashMap<String, String>();
	private CheckBox[] cbBfWugmdxj = new CheckBox[6];
	private Map<String, String> wugmdxjMap = new HashMap<String, String>();
	private CheckBox[] cbBfSmbhTimes = new CheckBox[8];
	private Map<String, String> smbhMap = new HashMap<String, String>();
	// 出血已确诊，
	// 出血时间分类
	private CheckBox[] cbBfBmTime = new CheckBox[3];
	// 出血部位多少处
	private CheckBox[] cbBfBmTimes = new CheckBox[3];
	// 出血症状时间
	private CheckBox[] cbBfBmZhengzhuang = new CheckBox[7];
	private Map<String, String> bmMap = new HashMap<String, String>();
	// 出血风险,
	// 出血风险分类（暂定审核为药敏）
	private CheckBox[] cbBfFxTime = new CheckBox[3];
	// 出血风险情况
	private CheckBox[] cbBfFxTimes = new CheckBox[6];
	private Map<String, String> fxMap = new HashMap<String, String>();
	// 病灶出血紧急情况，
	// 病灶出血紧急情况（审核时间分类）
	private CheckBox[] cbBfBmfxjtTime = new CheckBox[3];
	// 病灶出血紧急情况
	private CheckBox[] cbBfBmfxjtTimes = new CheckBox[6];
	private Map<String, String> bmfxjtMap = new HashMap<String, String>();
	// 系统性抗药性，
	// 系统性抗药性选项
	private CheckBox[] cbBfXhxky = new CheckBox[9];
	private Map<String, String> xhxkyMap = new HashMap<String, String>();
	private Map<String, String> xyMap = new HashMap<String, String>();
    /**
     * Index 0 is stored as "1" and index 1 as "2".
     */
	//1-2
	private CheckBox[] cbBfSecondYjInfo = new CheckBox[2];
	//Y-Y-Y
	private CheckBox[] cbBfYjTimes = new CheckBox[3];
	private Map<String, String> yjMap = new HashMap<String, String>();
    //bybs
	//4-2
	private CheckBox[] cbBfBybsTimes = new CheckBox[2];
	private Map<String, String> bybsMap = new HashMap<String, String>();
    //zwjc
	private CheckBox[] cbBfZwjcTimes = new CheckBox[2];
	private Map<String, String> zwjcMap = new HashMap<String, String>();
    //cts
	private CheckBox[] cbBfCtsTimes = new CheckBox[2];
	private Map<String, String> ctsMap = new HashMap<String, String>();
    //cxlsw
	private CheckBox[] cbBfCxlswTimes = new CheckBox[2];
	private Map<String, String> cxlswMap = new HashMap<String, String>();
    //hnckf
	private CheckBox[] cbBfHnckfTimes = new CheckBox[2];
	private Map<String, String> hnckfMap = new HashMap<String, String>();
    //ay
	private CheckBox[] cbBfAyTimes = new CheckBox[2];
	private Map<String, String> ayMap = new HashMap<String, String>();
    //bn
	private CheckBox[] cbBfBnTimes = new CheckBox[2];
	private Map<String, String> bnMap = new HashMap<String, String>();
    //ylpb
	private CheckBox[] cbBfYlpbTimes = new CheckBox[2];
	private Map<String, String> ylpbMap = new HashMap<String, String>();
	private CheckBox[] cbBfTwmqTimes = new CheckBox[2];
	private Map<String, String> twmqMap = new HashMap<String, String>();
	// 腰围
	/**
	 * "-1" marks a waistline that has not been entered yet, like the other v fields.
	 */
	private String vWaistLine = "-1";
	/**
	 * The default "-1/" is not "Y", so sports details stay off until this is set to exactly "Y".
	 */
	private String vSportsHabit = "-1/";
	private OptionsPickerView opvWaistLine = null;
	// 保存本次所有数据，用于新增或更新
	private Map<String, String> allDataMap = new HashMap<String, String>();
	// 加减按钮按下时间
	private long downTime = 0L;
    /**
     * downTime is set on the UI thread, while thisTime is refreshed only by the stepping thread.
     * So the tap check on ACTION_UP compares against the loop's last timestamp, not the release
     * time.
     */
	/**
	 * Works with downTime to measure how long an add or subtract button has been held.
	 */
	private long thisTime = 0L;
	private boolean onBtnTouch = false;
    /**
     * The running value is shared by both buttons, their stepping threads and the runOnUiThread
     * callbacks.
     */
	/**
	 * Current numeric value of the field being stepped by the add and subtract buttons. It is a
	 * float so one decimal place can be kept.
	 */
	private float edtValue = 0.0F;
	private OptionsPickerView opv = null;
	private CustomDialogNew cnd = null;
	// 存储所有选择性基础档案信息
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
	// 自定义数字键盘Util
	private MyNumberKeyboardUtil myNumberKeyboardUtil = null;

	/**
	 * 基本档案信息界面
	 */

	/**
	 * Binds every view of the form and sends all clicks to this activity. It also sets the text
	 * rules for height, weight and waistline, so it must run before any of those fields are read.
	 */
	private void initView() {
		rlBfEducation = (RelativeLayout) findViewById(R.id.rl_bf_education);
		bvBfEducation = (BlurringView) findViewById(R.id.bv_abf_education);
		rlBfMain = (RelativeLayout) findViewById(R.id.rl_bf_main);

		svBfBase = (ObservableScrollView) findViewById(R.id.sv_bf_base);
		mBtnAnswerOver = (Button) findViewById(R.id.btn_answer_over);
		mBtnAnswerOver.setOnClickListener(this);
		svBfBase.setScrollViewListener(this);
		// 性别年龄 start
		mainSexAge = (RelativeLayout) findViewById(R.id.main_sex_age);
		rgBasisFileSex = (RadioGroup) findViewById(R.id.rg_basis_file_sex);
		rbBasisFileSexMan = (RadioButton) findViewById(R.id.rb_basis_file_sex_man);
		rbBasisFileSexWoman = (RadioButton) findViewById(R.id.rb_basis_file_sex_woman);
		llBirthday = (LinearLayout) findViewById(R.id.ll_birthday);
		tvBirthdayYear = (TextView) findViewById(R.id.tv_birthday_year);
		tvBirthdayMonthDay = (TextView) findViewById(R.id.tv_birthday_month_day);
		// 点击事件
		rbBasisFileSexMan.setOnClickListener(this);
		rbBasisFileSexWoman.setOnClickListener(this);
		llBirthday.setOnClickListener(this);
		// 性别年龄 end
		// 身高体重 start
		mainHeightWeightActivity = (RelativeLayout) findViewById(R.id.main_height_weight_activity);
		llHeight = (LinearLayout) findViewById(R.id.ll_height);
		edtBfHeight = (EditText) findViewById(R.id.edt_bf_height);
		vrvHeight = (VerticalRulerView) findViewById(R.id.ruler_bf_height);
		myVrv = (MyVerticalRulerView) findViewById(R.id.my_vrv);

		btnBfHeightAdd = (Button) findViewById(R.id.btn_bf_height_add);
		btnBfHeightSub = (Button) findViewById(R.id.btn_bf_height_sub);

		btnBfWeightSub = (Button) findViewById(R.id.btn_bf_weight_sub);
		edtBfWeight = (EditText) findViewById(R.id.edt_bf_weight);
		btnBfWeightAdd = (Button) findViewById(R.id.btn_bf_weight_add);
		// 高风险标记
		imgvBfBmiWarning = (ImageView) findViewById(R.id.imgv_bf_bmi_warning);
		tvBfBmi = (TextView) findViewById(R.id.tv_bf_bmi);

		llBfBody = (LinearLayout) findViewById(R.id.ll_bf_body);
		rgBfBody = (RadioGroup) findViewById(R.id.rg_bf_body);
		// 将editText设置为不可输入
		edtBfHeight.setInputType(InputType.TYPE_NULL);
		edtBfWeight.setInputType(InputType.TYPE_NULL);

		edtBfHeight.setOnClickListener(this);
		edtBfWeight.setOnClickListener(this);

		// 身高刻度尺不可触摸，只随输入值变化
		myVrv.setOnTouchable(false);
		// The ruler cannot be dragged, so its value follows the height field. Any value it reports
		// is written back to the field as a whole number.
		myVrv.setOnMyRulerScrollListener(new MyVerticalRulerView.OnMyRulerScrollListener() {

			@Override
			public void onValueChanged(int nowValue) {
				edtBfHeight.setText(String.valueOf(nowValue));
			}
		});

		// 腰围数据
		cbBfWaistline[0] = (CheckBox) findViewById(R.id.cb_bf_waistline0);
		cbBfWaistline[1] = (CheckBox) findViewById(R.id.cb_bf_waistline1);
		// 腰围输入模块
		llBfWaistlineInput = (LinearLayout) findViewById(R.id.ll_bf_waistline_input);
		// 腰围输入方式（尺/厘米）
		rlFrWaistlineTitle0 = (RelativeLayout) findViewById(R.id.rl_fr_waistline_title0);
		rlFrWaistlineTitle1 = (RelativeLayout) findViewById(R.id.rl_fr_waistline_title1);

		edtBfWaistline = (EditText) findViewById(R.id.edt_bf_waistline);
		llBfWaistline = (LinearLayout) findViewById(R.id.ll_bf_waistline);
		// 添加时间选择器
		mLlTimePicker = (LinearLayout) findViewById(R.id.ll_time_picker);
		llTitleActivity = (LinearLayout) findViewById(R.id.ll_title_activity);
		// 运动数据
		cbBfActivity[0] = (CheckBox) findViewById(R.id.cb_bf_activity0);
		cbBfActivity[1] = (CheckBox) findViewById(R.id.cb_bf_activity1);
		cbBfActivity[2] = (CheckBox) findViewById(R.id.cb_bf_activity2);

		edtBfWaistline.setInputType(InputType.TYPE_NULL);
		edtBfWaistline.setOnClickListener(this);
		// 腰围数据复选框按钮 点击事件
		cbBfWaistline[0].setOnClickListener(this);
		cbBfWaistline[1].setOnClickListener(this);

		// EditText 上加 TextWatcher 进行输入监听
		edtBfWaistline.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text leaves waistLine at its last value rather than resetting it. Text
				// that is not a number makes parseDouble throw.
				if (!TextUtils.isEmpty(s.toString())) {
					double v = Double.parseDouble(s.toString());
					// Type 0 means the value is in chi; it is turned into whole centimetres,
					// always rounded up. For example, 2.5 × 33.3 = 83.25 becomes 84. Any other
					// type takes the value as centimetres and drops the fraction, so 82.9 becomes
					// 82.
					if (waistlineInputType == 0) {
						// 尺换算为厘米
						BigDecimal bd = new BigDecimal(v * 33.3f).setScale(0,
								RoundingMode.UP);
						waistLine = bd.intValue();
					} else {
						waistLine = (int) v;
					}
				}
			}
		});

		mCbBfSports[0] = (CheckBox) findViewById(R.id.cb_bf_sports_yes);
		mCbBfSports[1] = (CheckBox) findViewById(R.id.cb_bf_sports_no);

		// 设置身高加减按钮及范围
		subOrAddValue(edtBfHeight, btnBfHeightSub, btnBfHeightAdd, 50, 250, 1);
		// 设置体重加减按钮及范围
		subOrAddValue(edtBfWeight, btnBfWeightSub, btnBfWeightAdd, 10, 250, 2);

		// 运动数据复选框按钮 点击事件
		for (int index = 0; index < cbBfActivity.length; index++) {
			cbBfActivity[index].setOnClickListener(this);
		}

		// 滚轮赋值
		oldSelection = 160;

		// 身高输入框的文本监听
		edtBfHeight.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable ed) {

				// This stays 0 when the field is empty. The wheel then moves to the index for 0,
				// while vHeight, the ruler and the waistline view keep their last state.
				int rulerViewValue = 0;
				String s = ed.toString();
				if (!TextUtils.isEmpty(s)) {
					if (s.contains(".")) {
						s = s.substring(0, s.indexOf("."));
					}
					// Leading zeros are dropped, so "0175" becomes "175".
					if (s.length() > 1 && s.startsWith("0")) {
						s = s.substring(s.lastIndexOf("0") + 1, s.length());
						// A setText inside afterTextChanged runs this watcher again with the new
						// text before this call goes on. Each correction here is therefore checked
						// again by a nested pass.
						edtBfHeight.setText(s);
					}
					int value = Integer.parseInt(!TextUtils.isEmpty(s) ? s
							: "0");
					rulerViewValue = value;
					// Heights above 250 are clamped to 250 in both the field and the ruler, the
					// same upper limit given to the plus and minus buttons.
					if (value > 250) {
						s = "250";
						rulerViewValue = 250;
						edtBfHeight.setText(s);
					}
					// Keeps the cursor at the end after any rewrite of the text.
					edtBfHeight.setSelection(s.length());
					// 设置身高值给变量
					vHeight = s;
					myVrv.setNowValue(rulerViewValue);
					// 显示腰围相关
					showWaistlineView();
				}
				newSelection = rulerViewValue;
				// The wheel index runs opposite to height: index = 300 - height - 9. So 160 gives
				// 131, 250 gives 41, and an empty field (height 0) gives 291.
				vrvHeight.setSelection(300 - newSelection - 9);
				oldSelection = rulerViewValue;
			}
		});

		// 体重输入框的文本监听
		edtBfWeight.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// Each setText below runs this watcher again, so the rules are applied once more to
			// the corrected text. vWeight and the waistline view change only for non-empty text.
			@Override
			public void afterTextChanged(Editable ed) {
				String s = ed.toString();
				if (!TextUtils.isEmpty(s)) {
					// Leading zeros are removed only from whole numbers, so "0.5" stays as it is.
					if (s.length() > 1 && s.startsWith("0") && !s.contains(".")) {
						s = s.substring(s.lastIndexOf("0") + 1, s.length());
						edtBfWeight.setText(s);
					}
					// Weights above 250 are clamped to 250. The check is skipped when removing
					// zeros left nothing.
					if (!TextUtils.isEmpty(s) && Double.parseDouble(s) > 250) {
						s = "250";
						edtBfWeight.setText(s);
					}
					// Only one decimal digit is kept, so "65.25" becomes "65.2".
					if (s.contains(".") && s.length() - 3 == s.lastIndexOf(".")) {
						s = s.substring(0, s.length() - 1);
						edtBfWeight.setText(s);
					}
					if (s.contains(".") && s.lastIndexOf(".") == 4) {
						String[] v_arr = s.split("\\.");
						String v_arr_0 = v_arr[0];
						String v_arr_1 = "";
						if (v_arr.length > 1) {
							v_arr_1 = v_arr[1];
						}
						if (!TextUtils.isEmpty(v_arr_1)) {
							s = v_arr_0 + "." + v_arr_1;
						} else {
							s = v_arr_0;
						}
						edtBfWeight.setText(s);
					}
					if (!s.contains(".") && s.length() == 4) {
						s = s.substring(0, s.length() - 1);
						edtBfWeight.setText(s);
					}
					edtBfWeight.setSelection(s.length());
					// 设置体重值给变量
					vWeight = s;
					showWaistlineView();
				}
			}
		});

		// 是否进行过运动锻炼复选框点击事件
		for (int index = 0; index < mCbBfSports.length; index++) {
			mCbBfSports[index].setOnClickListener(this);
		}

		// start 饮食模块
		mainDiet = (LinearLayout) findViewById(R.id.main_diet);
		// 饮食时间提示
		llTipsDietTime0 = (LinearLayout) findViewById(R.id.ll_tips_diet_time);
		cbBfDietTimes[0] = (CheckBox) findViewById(R.id.cb_bf_diet_time_yes);
		cbBfDietTimes[1] = (CheckBox) findViewById(R.id.cb_bf_diet_time_no);
		cbBfAddDiets[0] = (CheckBox) findViewById(R.id.cb_bf_add_diet0);
		cbBfAddDiets[1] = (CheckBox) findViewById(R.id.cb_bf_add_diet1);
		cbBfAddDiets[2] = (CheckBox) findViewById(R.id.cb_bf_add_diet2);
		cbBfAddDiets[3] = (CheckBox) findViewById(R.id.cb_bf_add_diet3);

		for (int index = 0; index < cbBfDietTimes.length; index++) {
			cbBfDietTimes[index].setOnClickListener(this);
		}

		for (int index = 0; index < cbBfAddDiets.length; index++) {
			cbBfAddDiets[index].setOnClickListener(this);
		}

		// start 疾病史
		mainDisease = (RelativeLayout) findViewById(R.id.main_disease);
		cbFamilyHistorys[0] = (CheckBox) findViewById(R.id.cb_family_history0);
		cbFamilyHistorys[1] = (CheckBox) findViewById(R.id.cb_family_history1);
		cbFamilyHistorys[2] = (CheckBox) findViewById(R.id.cb_family_history2);
		cbFamilyHistorys[3] = (CheckBox) findViewById(R.id.cb_family_history3);
		// Slot 4 holds the view whose id ends in 6, so positions in this array do not match the id
		// numbers.
		cbFamilyHistorys[4] = (CheckBox) findViewById(R.id.cb_family_history6);

		for (int index = 0; index < cbFamilyHistorys.length; index++) {
			cbFamilyHistorys[index].setOnClickListener(this);
		}

		cbBfDiabetesClass[0] = (CheckBox) findViewById(R.id.cb_bf_diabetes_class0);
		cbBfDiabetesClass[1] = (CheckBox) findViewById(R.id.cb_bf_diabetes_class1);
		cbBfDiabetesClass[2] = (CheckBox) findViewById(R.id.cb_bf_diabetes_class2);

		for (int index = 0; index < cbBfDiabetesClass.length; index++) {
			cbBfDiabetesClass[index].setOnClickListener(this);
		}

		cbBfDiseases[0] = (CheckBox) findViewById(R.id.cb_bf_diseases0);
		cbBfDiseases[1] = (CheckBox) findViewById(R.id.cb_bf_diseases1);
		cbBfDiseases[2] = (CheckBox) findViewById(R.id.cb_bf_diseases2);
		cbBfDiseases[3] = (CheckBox) findViewById(R.id.cb_bf_diseases3);
		cbBfDiseases[4] = (CheckBox) findViewById(R.id.cb_bf_diseases4);
		cbBfDiseases[5] = (CheckBox) findViewById(R.id.cb_bf_diseases5);
		cbBfDiseases[6] = (CheckBox) findViewById(R.id.cb_bf_diseases6);

		for (int index = 0; index < cbBfDiseases.length; index++) {
			cbBfDiseases[index].setOnClickListener(this);
		}

		cbBfDiseasesEyes[0] = (CheckBox) findViewById(R.id.cb_bf_diseases_eyes0);
		cbBfDiseasesEyes[1] = (CheckBox) findViewById(R.id.cb_bf_diseases_eyes1);
		cbBfDiseasesEyes[2] = (CheckBox) findViewById(R.id.cb_bf_diseases_eyes2);
		cbBfDiseasesEyes[3] = (CheckBox) findViewById(R.id.cb_bf_diseases_eyes3);
		cbBfDiseasesEyes[4] = (CheckBox) findViewById(R.id.cb_bf_diseases_eyes4);
		cbBfDiseasesEyes[5] = (CheckBox) findViewById(R.id.cb_bf_diseases_eyes5);
		cbBfDiseasesEyes[6] = (CheckBox) findViewById(R.id.cb_bf_diseases_eyes6);

		for (int index = 0; index < cbBfDiseasesEyes.length; index++) {
			cbBfDiseasesEyes[index].setOnClickListener(this);
		}

		cbBfDiseasesKidney[0] = (CheckBox) findViewById(R.id.cb_bf_diseases_kidney0);
		cbBfDiseasesKidney[1] = (CheckBox) findViewById(R.id.cb_bf_diseases_kidney1);

		for (int index = 0; index < cbBfDiseasesKidney.length; index++) {
			cbBfDiseasesKidney[index].setOnClickListener(this);
		}

		cbBfDiseasesTz[0] = (CheckBox) findViewById(R.id.cb_bf_diseases_tz0);
		cbBfDiseasesTz[1] = (CheckBox) findViewById(R.id.cb_bf_diseases_tz1);

		for (int index = 0; index < cbBfDiseasesTz.length; index++) {
			cbBfDiseasesTz[index].setOnClickListener(this);
		}

		cbBfDiseasesMssjy[0] = (CheckBox) findViewById(R.id.cb_bf_diseases_mssjy0);
		cbBfDiseasesMssjy[1] = (CheckBox) findViewById(R.id.cb_bf_diseases_mssjy1);

		for (int index = 0; index < cbBfDiseasesMssjy.length; index++) {
			cbBfDiseasesMssjy[index].setOnClickListener(this);
		}

		cbBfDiseasesGmdxj[0] = (CheckBox) findViewById(R.id.cb_bf_diseases_gmdxj0);
		cbBfDiseasesGmdxj[1] = (CheckBox) findViewById(R.id.cb_bf_diseases_gmdxj1);
		cbBfDiseasesGmdxj[2] = (CheckBox) findViewById(R.id.cb_bf_diseases_gmdxj2);
		cbBfDiseasesGmdxj[3] = (CheckBox) findViewById(R.id.cb_bf_diseases_gmdxj3);

		for (int index = 0; index < cbBfDiseasesGmdxj.length; index++) {
			cbBfDiseasesGmdxj[index].setOnClickListener(this);
		}

		cbBfQuestions[0] = (CheckBox) findViewById(R.id.cb_bf_questions0);
		cbBfQuestions[1] = (CheckBox) findViewById(R.id.cb_bf_questions1);
		cbBfQuestions[2] = (CheckBox) findViewById(R.id.cb_bf_questions2);
		cbBfQuestions[3] = (CheckBox) findViewById(R.id.cb_bf_questions3);
		cbBfQuestions[4] = (CheckBox) findViewById(R.id.cb_bf_questions4);
		cbBfQuestions[5] = (CheckBox) findViewById(R.id.cb_bf_questions5);
		cbBfQuestions[6] = (CheckBox) findViewById(R.id.cb_bf_questions6);
		cbBfQuestions[7] = (CheckBox) findViewById(R.id.cb_bf_questions7);
		cbBfQuestions[8] = (CheckBox) findViewById(R.id.cb_bf_questions8);
		cbBfQuestions[9] = (CheckBox) findViewById(R.id.cb_bf_questions9);
		cbBfQuestions[10] = (CheckBox) findViewById(R.id.cb_bf_questions10);
		for (int index = 0; index < cbBfQuestions.length; index++) {
			cbBfQuestions[index].setOnClickListener(this);
		}

		// start 行为习惯
		mainBehavior = (RelativeLayout) findViewById(R.id.main_behavior);
		cbSmokeDrink[0] = (CheckBox) findViewById(R.id.cb_smoke_drink0);
		cbSmokeDrink[1] = (CheckBox) findViewById(R.id.cb_smoke_drink1);
		cbSmokeDrink[2] = (CheckBox) findViewById(R.id.cb_smoke_drink2);
		for (int index = 0; index < cbSmokeDrink.length; index++) {
			cbSmokeDrink[index].setOnClickListener(this);
		}

		tvTitleNorm = (TextView) findViewById(R.id.tv_title_norm);

		cbBfBehavior[0] = (CheckBox) findViewById(R.id.cb_bf_behavior0);
		cbBfBehavior[1] = (CheckBox) findViewById(R.id.cb_bf_behavior1);
		cbBfBehavior[2] = (CheckBox) findViewById(R.id.cb_bf_behavior2);
		cbBfBehavior[3] = (CheckBox) findViewById(R.id.cb_bf_behavior3);
		cbBfBehavior[4] = (CheckBox) findViewById(R.id.cb_bf_behavior4);
		cbBfBehavior[5] = (CheckBox) findViewById(R.id.cb_bf_behavior5);
		cbBfBehavior[6] = (CheckBox) findViewById(R.id.cb_bf_behavior6);
		cbBfBehavior[7] = (CheckBox) findViewById(R.id.cb_bf_behavior7);
		cbBfBehavior[8] = (CheckBox) findViewById(R.id.cb_bf_behavior8);
		cbBfBehavior[9] = (CheckBox) findViewById(R.id.cb_bf_behavior9);
		cbBfBehavior[10] = (CheckBox) findViewById(R.id.cb_bf_behavior10);
		cbBfBehavior[11] = (CheckBox) findViewById(R.id.cb_bf_behavior11);
		cbBfBehavior[12] = (CheckBox) findViewById(R.id.cb_bf_behavior12);
		cbBfBehavior[13] = (CheckBox) findViewById(R.id.cb_bf_behavior13);
		cbBfBehavior[14] = (CheckBox) findViewById(R.id.cb_bf_behavior14);
		cbBfBehavior[15] = (CheckBox) findViewById(R.id.cb_bf_behavior15);
		cbBfBehavior[16] = (CheckBox) findViewById(R.id.cb_bf_behavior16);
		cbBfBehavior[17] = (CheckBox) findViewById(R.id.cb_bf_behavior17);
		cbBfBehavior[18] = (CheckBox) findViewById(R.id.cb_bf_behavior18);
		cbBfBehavior[19] = (CheckBox) findViewById(R.id.cb_bf_behavior19);
		cbBfBehavior[20] = (CheckBox) findViewById(R.id.cb_bf_behavior20);
		cbBfBehavior[21] = (CheckBox) findViewById(R.id.cb_bf_behavior21);
		cbBfBehavior[22] = (CheckBox) findViewById(R.id.cb_bf_behavior22);
		cbBfBehavior[23] = (CheckBox) findViewById(R.id.cb_bf_behavior23);
		cbBfBehavior[24] = (CheckBox) findViewById(R.id.cb_bf_behavior24);
		cbBfBehavior[25] = (CheckBox) findViewById(R.id.cb_bf_behavior25);
		cbBfBehavior[26] = (CheckBox) findViewById(R.id.cb_bf_behavior26);
		cbBfBehavior[27] = (CheckBox) findViewById(R.id.cb_bf_behavior27);

		// Every slot of each array must be filled above before its loop runs, or the listener call
		// fails on a null element.
		for (int index = 0; index < cbBfBehavior.length; index++) {
			cbBfBehavior[index].setOnClickListener(this);
		}

		cbBfAllergy[0] = (CheckBox) findViewById(R.id.cb_bf_allergy0);
		cbBfAllergy[1] = (CheckBox) findViewById(R.id.cb_bf_allergy1);
		cbBfAllergy[2] = (CheckBox) findViewById(R.id.cb_bf_allergy2);
		cbBfAllergy[3] = (CheckBox) findViewById(R.id.cb_bf_allergy3);
		cbBfAllergy[4] = (CheckBox) findViewById(R.id.cb_bf_allergy4);

		for (int index = 0; index < cbBfAllergy.length; index++) {
			cbBfAllergy[index].setOnClickListener(this);
		}

		// 设定滚轮初值
		vrvHeight.setSelection(131);
	}


	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing intent or extra leaves type at 0.
			type = intent.getIntExtra("type", 0);
		}
		oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
		try {
			// Only type 0 reloads the cache; type 1 reads whatever cache is already held.
			if (type == 0) {
				oldDao.initCache();
			}
			if (allCache != null) System.out.println("allCache.size()__0 = " + allCache.size());
			allCache = oldDao.getStrValuesAllCache();
			if (allCache != null) System.out.println("allCache.size()__1 = " + allCache.size());
			// BasisFileUtil is built once, only for type 1; its own start and end dates bound the
			// history query.
			if (bfUtil == null && type == 1) {
				bfUtil = new BasisFileUtil();
				bfUtil.setItemValuesLatest(allCache);
				bfUtil.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(
						bfUtil.getStartDateHistory(),
						bfUtil.getEndDateHistory(),
						bfUtil.getHistoryParams()));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (type == 1) {
			setData();
		}
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The null check keeps this setup to the first focus gain, since focus changes again
		// whenever a dialog opens or closes. The blur and introduction animation run only for type
		// 0.
		if (animationUtil == null && hasFocus && type == 0) {
			rlBfEducation.setVisibility(View.VISIBLE);
			bvBfEducation.setBlurredView(rlBfMain);
			animationUtil = new BasisFileAnimationUtil(this);
			animationUtil.setOnBfAnimFinishListener(new BasisFileAnimationUtil.OnBfAnimFinishListener() {
				
				@Override
				public void onFinished() {
					// The dialog is built once and shown again after each animation run.
					if (dialogNew == null) {
						dialogNew = new CustomDialogNew(BasisFileActivity.this);
						dialogNew.setNegative(true,"重播")
								.setLogoImg(R.drawable.img_logo_dialog1).setPositive(true,"开启建档")
								.setContentText("是否开启建档？").setOnCustomDialogListener(new CustomDialogNew.OnCustomDialogListener() {
									
									@Override
									public void onPositiveClick() {
										if (rlBfEducation != null) {
											rlBfEducation.setVisibility(View.GONE);
										}
									}
									
									@Override
									public void onNegativeClick() {
										// Replay the introduction by restarting this activity
										finish();
										// Relaunching with the same intent keeps the type extra,
										// so the replay takes the same path.
										startActivity(getIntent());
									}
								});
					}
					dialogNew.show();
				}
			});
		}
	}

	/**
	 * Basic profile form. Each v-field starts at "-1" and setData replaces it only with a cached value
	 * it accepts; checkbox groups are restored by clicking rather than setting state.
	 */

    /**
    * 显示已有数据
    */
    private void setData() {
        // The education row is hidden whenever saved data is shown.
        rlBfEducation.setVisibility(View.GONE);
        // is_show stays false for the whole replay and is set back to true only on the last line;
        // if any step below throws, such as an unparsable waistline, it is left false.
        is_show = false;
        String sex = allCache.get("AI-00000330");
        // vSex changes only for "1" or "2"; any other value leaves it at "-1" and clicks neither
        // button.
        if ("1".equals(sex)) {
            vSex = sex;
            // performClick runs the button's click listener and, for a CheckBox, toggles its
            // state, so every option here is clicked at most once and relies on starting
            // unchecked; clicking a box that is already checked would clear it.
            rbBasisFileSexMan.performClick();
        } else if ("2".equals(sex)) {
            vSex = sex;
            rbBasisFileSexWoman.performClick();
        }
        String date = allCache.get("AI-00000388");
        if (!TextUtils.isEmpty(date)) {
            // The result of getBirthdayTime is split on "-" and read as year, month, day, so it
            // must yield at least three parts. vBirthday keeps the raw cached string, not the
            // formatted one.
            String[] strs = getBirthdayTime(DateUtil.parse(date)).split("-");
            tvBirthdayYear.setText(strs[0] + "年");
            tvBirthdayMonthDay.setText(strs[1] + "月" + strs[2] + "日");
            vBirthday = date;
        }
        String height = allCache.get("AI-00000036");
        if (!TextUtils.isEmpty(height)) {
            edtBfHeight.setText(height);
            vHeight = height;
        }
        String weight = allCache.get("AI-00000037");
        if (!TextUtils.isEmpty(weight)) {
            edtBfWeight.setText(weight);
            vWeight = weight;
        }
        String body_sign_name = allCache.get("AI-00001888");
        if ("1".equals(body_sign_name)) {
            findViewById(R.id.rb_bf_body0).performClick();
        } else if ("2".equals(body_sign_name)) {
            findViewById(R.id.rb_bf_body1).performClick();
        }
        String waistline = allCache.get("AI-00000268");
        if (!TextUtils.isEmpty(waistline)) {
            // setChecked runs no click listener, which is why the input row is made visible by
            // hand on the next line.
            cbBfWaistline[1].setChecked(true);
            llBfWaistlineInput.setVisibility(View.VISIBLE);
            edtBfWaistline.setText(waistline);
            vWaistLine = waistline;
            // Truncates toward zero: "82.7" gives 82. A value that is not a number throws
            // NumberFormatException and stops the rest of setData.
            waistLine = (int) Double.parseDouble(waistline);
        }
        String activity = allCache.get("AI-00000093");
        if (!TextUtils.isEmpty(activity)) {
            // The mapping is reversed: "1" checks the last box (index 2) and "3" the first (index
            // 0).
            if ("1".equals(activity)) { // 活动强度
                cbBfActivity[2].performClick();
            } else if ("2".equals(activity)) {
                cbBfActivity[1].performClick();
            } else if ("3".equals(activity)) {
                cbBfActivity[0].performClick();
            }
            // Stored as cached even when it is not "1", "2" or "3", in which case no box is
            // clicked.
            vActivity = activity;
        }
        String motion_habit = allCache.get("AI-00001378"); // 运动习惯
        if ("Y".equals(motion_habit)) {
            mCbBfSports[0].performClick();
            setEchoData(sportsMap, new String[]{"AI-00000109", "AI-00000108",
                    "AI-00000110","AI-00001380"});
            // Set after the click, so the click listener still sees the previous bbSports value.
            bbSports = true;
        } else if ("N".equals(motion_habit)) {
            mCbBfSports[1].performClick();
            bbSports = false;
        }
        String eat_law = allCache.get("AI-00000908");
        if ("1".equals(eat_law)) {
            cbBfDietTimes[1].performClick();
        } else if ("0".equals(eat_law)) {
            cbBfDietTimes[0].performClick();
            // Only "0" passes the three detail keys to setEchoData; "1" checks index 1 with no
            // details.
            setEchoData(dietTimeMap, new String[]{"AI-00001137","AI-00001138"
                    ,"AI-00001139"});
        }
        String morning_add_meal = allCache.get("AI-00000901");
        if ("0".equals(morning_add_meal)) {
            cbBfAddDiets[0].performClick();
        }
        String after_add_meal = allCache.get("AI-00000904");
        if ("0".equals(after_add_meal)) {
            cbBfAddDiets[1].performClick();
        }
        String sleep_add_meal = allCache.get("AI-00000907");
        if ("0".equals(sleep_add_meal)) {
            cbBfAddDiets[2].performClick();
        }
        // The "none" box needs all three keys to be exactly "1"; a missing key leaves it
        // unchecked. Here "0" checks a box and "1" counts toward "none".
        if ("1".equals(morning_add_meal) && "1".equals(after_add_meal) && "1".equals(sleep_add_meal)) {
            cbBfAddDiets[3].performClick();
        }
        String heart_brain_family = allCache.get("AI-00000236");// 心脑血管家族史
        if ("Y".equals(heart_brain_family)) {
            cbFamilyHistorys[0].performClick();
        }
        String mellitus_family = allCache.get("AI-00000034");// 糖尿病家族史
        if ("Y".equals(mellitus_family)) {
            cbFamilyHistorys[1].performClick();
        }
        String osteoporosis_family = allCache.get("AI-00000135");// 骨质疏松家族史
        if ("Y".equals(osteoporosis_family)) {
            cbFamilyHistorys[2].performClick();
        }
        String nephroma_family = allCache.get("AI-00000146");// 肾病家族史
        if ("Y".equals(nephroma_family)) {
            cbFamilyHistorys[3].performClick();
        }
        // "None" is clicked only when all four are explicitly "N"; a missing key checks nothing,
        // unlike cbBfDiseases below, where absence alone selects "none".
        if ("N".equals(heart_brain_family) && "N".equals(mellitus_family) && "N".equals(osteoporosis_family) && "N".equals(nephroma_family)) {
            cbFamilyHistorys[4].performClick();
        }
        String tnb_type = allCache.get("AI-00000072");//糖尿病分类
        // keys_ includes the class key AI-00000072 itself.
        String[] keys_ = {"AI-00000072", "AI-00000073", "AI-00001382", "AI-00001383", "AI-00000571", "AI-00001385",
                "AI-00001386", "AI-00000075", "AI-00001890", "AI-00001891", "AI-00001892", "AI-00001893", "AI-00001894",
                "AI-00000384", "AI-00000385", "AI-00001889", "AI-00000077", "AI-00000089", "AI-00000938", "AI-00000747", "AI-00001895",
                "AI-00001896", "AI-00000088", "AI-00001897", "AI-00001898", "AI-00001899", "AI-00001900", "AI-00001901",
                "AI-00001902", "AI-00001903", "AI-00001390", "AI-00000090", "AI-00000459", "AI-00001389", "AI-00000566",
                "AI-00000567"};
        // For "1" the box is clicked before diabetesMap is passed to setEchoData; for "2" and "3"
        // it is clicked after, so a listener reading diabetesMap runs at a different point
        // depending on the type.
        if ("1".equals(tnb_type)) {
            cbBfDiabetesClass[0].performClick();
            setEchoData(diabetesMap, keys_);
        } else if ("2".equals(tnb_type)) {
            setEchoData(diabetesMap, keys_);
            cbBfDiabetesClass[1].performClick();
        } else if ("3".equals(tnb_type)) {
            setEchoData(diabetesMap, keys_);
            cbBfDiabetesClass[2].performClick();
        }
        // Any "Y" among the six disease keys sets this; if none is "Y", including when every key
        // is missing, the "none" box at index 6 is clicked.
        boolean is_disease_0 = false;
        String warn_taste = allCache.get("AI-00000173");
        if ("Y".equals(warn_taste)) {
            is_disease_0 = true;
            cbBfDiseases[0].performClick();
            setEchoData(xzycMap, new String[]{"AI-00000240", "AI-00000063", "AI-00000062" ,"AI-00000065" ,"AI-00000064"
            });
        }
        String hypertension = allCache.get("AI-00000009");
        if ("Y".equals(hypertension)) {
            is_disease_0 = true;
            cbBfDiseases[1].performClick();
            setEchoData(gxyMap, new String[]{"AI-00000149", "AI-00001904"});
        }
        String goblet_disease = allCache.get("AI-00000318");
        if ("Y".equals(goblet_disease)) {
            is_disease_0 = true;
            cbBfDiseases[2].performClick();
            String[] key = new String[]{"AI-00000425", "AI-00000430","AI-00000431", "AI-00000432", "AI-00000433", "AI-00001489"};
            setEchoData(gnsMap, key);
            String wh = allCache.get("AI-00000425");
            if ("Y".equals(wh)) {
                // bbTf depends only on AI-00000425, which is also one of the keys passed with
                // gnsMap above. It is never reset to false here.
                bbTf = true;
            }

        }
        String arteriosclero = allCache.get("AI-00000002");
        if ("Y".equals(arteriosclero)) {
            is_disease_0 = true;
            cbBfDiseases[3].performClick();
            String[] key = new String[]{"AI-00000794", "AI-00000793", "AI-00000795", "AI-00001213",
                    "AI-00000332", "AI-00001492", "AI-00000248","AI-00001579",
                    "AI-00001396",};
            setEchoData(gxbMap, key);
        }
        String angina = allCache.get("AI-00001905");
        if ("Y".equals(angina)) {
            is_disease_0 = true;
            cbBfDiseases[4].performClick();
        }
        String cerebrovascular = allCache.get("AI-00000013");
        if ("Y".equals(cerebrovascular)) {
            is_disease_0 = true;
            cbBfDiseases[5].performClick();
            String[] key = new String[]{"AI-00001179", "AI-00000271", "AI-00001176", "AI-00000003", "AI-00001228",
                    "AI-00000270","AI-00001228","AI-00001495","AI-00001180"
                    ,"AI-00001434","AI-00001435","AI-00001436", "AI-00001181"};
            setEchoData(nxgbMap, key);
        }
        if (!is_disease_0) {// 无
            cbBfDiseases[6].performClick();
        }

        // Same rule as is_disease_0: no "Y" among the six eye keys, or no keys at all, clicks
        // index 6.
        boolean is_eye = false;
        String warn_eye_0 = allCache.get("AI-00000287");
        if ("Y".equals(warn_eye_0)) {
            cbBfDiseasesEyes[0].performClick();
            is_eye = true;
        }
        String warn_eye_1 = allCache.get("AI-00000286");
        if ("Y".equals(warn_eye_1)) {
            cbBfDiseasesEyes[1].performClick();
            is_eye = true;
        }
        String warn_eye_2 = allCache.get("AI-00000289");
        if ("Y".equals(warn_eye_2)) {
            cbBfDiseasesEyes[2].performClick();
            is_eye = true;
        }
        String diabetic_retinopathy = allCache.get("AI-00000284");
        if ("Y".equals(diabetic_retinopathy)) {
            cbBfDiseasesEyes[3].performClick();
            is_eye = true;
            setEchoData(swmbbMap, new String[]{"AI-00001227"});
        }
        String warn_eye_neuro = allCache.get("AI-00001908");
        if ("Y".equals(warn_eye_neuro)) {
            cbBfDiseasesEyes[4].performClick();
            is_eye = true;
        }
        String warn_eye_sx = allCache.get("AI-00001909");
        if ("Y".equals(warn_eye_sx)) {
            cbBfDiseasesEyes[5].performClick();
            is_eye = true;
            String[] key = new String[]{"AI-00000294", "AI-00001480", "AI-00001476", "AI-00001477",
                    "AI-00001486","AI-00001481", "AI-00001475", "AI-00001478"
                    ,"AI-00001479","AI-00001488"};
            setEchoData(yjbsMap, key);
        }
        if (!is_eye) {//无
            cbBfDiseasesEyes[6].performClick();
        }
        // Only "Y" or "N" checks a box; any other value or a missing key leaves both unchecked and
        // skips both maps.
        String warn_kidney = allCache.get("AI-00000280");
        if ("Y".equals(warn_kidney)) {
            cbBfDiseasesKidney[0].performClick();
            setEchoData(yousbMap, new String[]{"AI-00000281"});
        } else if ("N".equals(warn_kidney)) {// 无
            cbBfDiseasesKidney[1].performClick();
            setEchoData(wusbMap, new String[]{"AI-00000166","AI-00001230", "AI-00001581", "AI-00000814"});
        }
        // Same Y/N rule as the kidney block: each answer has its own map, and other values select
        // nothing.
        String rj_warn_thyroid = allCache.get("AI-00000012");

        if ("Y".equals(rj_warn_thyroid)) {
            cbBfDiseasesTz[0].performClick();
            setEchoData(youtnbzMap, new String[]{"AI-00001150"});
        } else if ("N".equals(rj_warn_thyroid)) {// 无
            cbBfDiseasesTz[1].performClick();
            String[] key = new String[]{"AI-00000829","AI-00001523", "AI-00001514", "AI-00001524"
                    ,"AI-00001506","AI-00001507","AI-00001164","AI-00001165",
            "AI-00001160","AI-00001158","AI-00001512","AI-00000222","AI-00001522"};
            setEchoData(wutnbzMap, key);
        }
        // Both branches pass the same nine keys with mssjyMap, only in a different order; only the
        // clicked box differs.
        String under_weight = allCache.get("AI-00000300");
        if ("Y".equals(under_weight)) {
            cbBfDiseasesMssjy[0].performClick();
            String[] key = new String[]{"AI-00000784", "AI-00001518","AI-00001517", "AI-00000302"
                    ,"AI-00000830","AI-00001189","AI-00001516","AI-00001522",
            "AI-00001521"};
            setEchoData(mssjyMap, key);
        } else if ("N".equals(under_weight)) {
            cbBfDiseasesMssjy[1].performClick();
            String[] key = new String[]{"AI-00000784", "AI-00001518","AI-00001517", "AI-00000302"
                    ,"AI-00000830","AI-00001189","AI-00001516","AI-00001521",
                            "AI-00001522"};
            setEchoData(mssjyMap, key);
        }

        // An else-if chain: only the first of the three keys that is "Y" is checked, and the else
        // clicks "none" whenever none is "Y", including when all are missing, so exactly one of
        // the four boxes is always clicked.
        String bgreplace = allCache.get("AI-00000354");
        if ("Y".equals(bgreplace)) {
            cbBfDiseasesGmdxj[0].performClick();
        } else if ("Y".equals(allCache.get("AI-00000015"))) {
            cbBfDiseasesGmdxj[1].performClick();
        } else if ("Y".equals(allCache.get("AI-00001208"))) {
            cbBfDiseasesGmdxj[2].performClick();
        } else {
            cbBfDiseasesGmdxj[3].performClick();// 无
            String[] key = new String[]{"AI-00001490", "AI-00000329", "AI-00001491", "AI-00001207"
                    ,"AI-00001430"};
            setEchoData(wugmdxjMap, key);
        }

        // As with is_disease_0, index 10 ("none") is clicked when none of the ten flags is set;
        // the first four flags are set by "1", the rest by "Y".
        boolean is_disease_1 = false;
        String have_smb = allCache.get("AI-00001131");
        if ("1".equals(have_smb)) {
            is_disease_1 = true;
            cbBfQuestions[0].performClick();
            String[] key = new String[]{"AI-00000807","AI-00001190","AI-00001191"
            ,"AI-00001910","AI-00001911","AI-00001912","AI-00001192"};
            setEchoData(smbhMap, key);
        }
        String have_bm = allCache.get("AI-00001132");
        if ("1".equals(have_bm)) {
            is_disease_1 = true;
            cbBfQuestions[1].performClick();
            String[] key = new String[]{"AI-00001601","AI-00001602","AI-00000543"
                    ,"AI-00001438","AI-00000539","AI-00001442"
            ,"AI-00000541","AI-00000542"};
            setEchoData(bmMap, key);
        }
        String have_fx = allCache.get("AI-00001133");
        if ("1".equals(have_fx)) {
            is_disease_1 = true;
            cbBfQuestions[2].performClick();
            String[] key = new String[]{"AI-00001604","AI-00001591","AI-00001593"
           ,"AI-00001599","AI-00001913","AI-00001914"};
            setEchoData(fxMap, key);
        }
        String surgery_type = allCache.get("AI-00001134");
        if ("1".equals(surgery_type)) {
            is_disease_1 = true;
            cbBfQuestions[3].performClick();
            String[] key = new String[]{"AI-00001600","AI-00001591","AI-00001593"
                    ,"AI-00001599","AI-00001913","AI-00001914"};
            setEchoData(bmfxjtMap, key);
        }

        String aids = allCache.get("AI-00000345");
        if ("Y".equals(aids)) {
            is_disease_1 = true;
            cbBfQuestions[4].performClick();
            String[] key = new String[]{"AI-00000266","AI-00001598","AI-00000312"
                    ,"AI-00000267","AI-00001209","AI-00000261","AI-00001211","AI-00001210"};
            setEchoData(xhxkyMap, key);
        }
        String venereal_disease = allCache.get("AI-00000340");
        if ("Y".equals(venereal_disease)) {
            is_disease_1 = true;
            cbBfQuestions[5].performClick();
        }
        String rj_warn_dyjb = allCache.get("AI-00000323");
        if ("Y".equals(rj_warn_dyjb)) {
            is_disease_1 = true;
            cbBfQuestions[6].performClick();
        }
        String bxwx = allCache.get("AI-00000325");
        if ("Y".equals(bxwx)) {
            is_disease_1 = true;
            cbBfQuestions[7].performClick();
        }
        String warn_drug_allegy = allCache.get("AI-00000306");
        if ("Y".equals(warn_drug_allegy)) {
            is_disease_1 = true;
            cbBfQuestions[8].performClick();
        }
        String radiation = allCache.get("AI-00000343");
        if ("Y".equals(radiation)) {
            is_disease_1 = true;
            cbBfQuestions[9].performClick();
        }
        if (!is_disease_1) {// 无
            cbBfQuestions[10].performClick();
        }

        String smoke = allCache.get("AI-00000958");
        if ("1".equals(smoke)) {
            cbSmokeDrink[0].performClick();
            String key[] = new String[]{"AI-00001457"};
            setEchoData(xyMap, key);
        }
        String alcohol = allCache.get("AI-00000891");
        if ("1".equals(alcohol)) {
            cbSmokeDrink[1].performClick();
            String[] keys = new String[]{"AI-00001458", "AI-00001459", "AI-00001460", "AI-00001461",
                             "AI-00001462", "AI-00001463", "AI-00001464"};
            setEchoData(yjMap, keys);
        }
        // "None" needs both values to be exactly "0"; one missing key leaves all three unchecked.
        if ("0".equals(smoke) && "0".equals(alcohol)) {
            cbSmokeDrink[2].performClick();
        }

        String byqk = allCache.get("AI-00000913");
        // "1", "2" and "4" check the box; any other value, such as "3", leaves it unchecked and
        // the key is not passed to setEchoData.
        if ("1".equals(byqk) || "2".equals(byqk)|| "4".equals(byqk)) {
            cbBfBehavior[0].performClick();
            String[] keys = new String[]{"AI-00000913"};
            setEchoData(bybsMap, keys);
        }
        String bysz = allCache.get("AI-00000923");
        if ("1".equals(bysz)) {
            cbBfBehavior[1].performClick();
        }
        String jchjw = allCache.get("AI-00000912");
        if ("1".equals(jchjw) || "2".equals(jchjw)|| "4".equals(jchjw)) {
            cbBfBehavior[2].performClick();
            String[] keys = new String[]{"AI-00000912"};
            setEchoData(zwjcMap, keys);
        }
        String ffry = allCache.get("AI-00000998");
        if ("1".equals(ffry)) {
            cbBfBehavior[3].performClick();
        }
        String hskj = allCache.get("AI-00000866");
        if ("1".equals(hskj)) {
            cbBfBehavior[4].performClick();
        }
        String axrj = allCache.get("AI-00000874");
        if ("1".equals(axrj) || "2".equals(axrj)|| "4".equals(axrj)) {
            cbBfBehavior[5].performClick();
            String[] keys = new String[]{"AI-00000874"};
            setEchoData(ctsMap, keys);
        }
        String zjrj = allCache.get("AI-00000870");
        if ("1".equals(zjrj)) {
            cbBfBehavior[6].performClick();
        }
        String swgn = allCache.get("AI-00000876");
        if ("1".equals(swgn)) {
            cbBfBehavior[7].performClick();
        }
        String hmsj = allCache.get("AI-00000878");
        if ("1".equals(hmsj)) {
            cbBfBehavior[8].performClick();
        }
        String hfkj = allCache.get("AI-00000879");
        if ("1".equals(hfkj)) {
            cbBfBehavior[9].performClick();
        }
        String xfjl = allCache.get("AI-00000877");
        if ("1".equals(xfjl)) {
            cbBfBehavior[10].performClick();
        }
        String ycsf = allCache.get("AI-00000880");
        if ("1".equals(ycsf)) {
            cbBfBehavior[11].performClick();
        }
        String hhsw = allCache.get("AI-00000875");
        if ("1".equals(hhsw)) {
            cbBfBehavior[12].performClick();
        }
        String yzhe = allCache.get("AI-00000889");
        if ("1".equals(yzhe)) {
            cbBfBehavior[13].performClick();
        }
        String yycp = allCache.get("AI-00001008");
        if ("1".equals(yycp)) {
            cbBfBehavior[14].performClick();
        }
        String xbysh = allCache.get("AI-00001009");
        if ("1".equals(xbysh)) {
            cbBfBehavior[15].performClick();
        }
        String sqty = allCache.get("AI-00001003");
        if ("1".equals(sqty)) {
            cbBfBehavior[16].performClick();
        }
        String svzjgu = allCache.get("AI-00001544");
        if ("Y".equals(svzjgu)) {
            cbBfBehavior[17].performClick();
        }
        String cxls = allCache.get("AI-00001001");
        if ("1".equals(cxls) || "2".equals(cxls)|| "4".equals(cxls)) {
            cbBfBehavior[18].performClick();
            String[] keys = new String[]{"AI-00001001"};
            setEchoData(cxlswMap, keys);
        }
        String bnhzw = allCache.get("AI-00000999");
        if ("1".equals(bnhzw) || "2".equals(bnhzw)|| "4".equals(bnhzw)) {
            cbBfBehavior[19].performClick();
            String[] keys = new String[]{"AI-00000999"};
            setEchoData(hnckfMap, keys);
        }
        String bbyws = allCache.get("AI-00001004");
        if ("1".equals(bbyws)) {
            cbBfBehavior[20].performClick();
        }
        String pcckw = allCache.get("AI-00000940");
        if ("1".equals(pcckw) || "2".equals(pcckw)|| "4".equals(pcckw)) {
            cbBfBehavior[21].performClick();
            String[] keys = new String[]{"AI-00000940"};
            setEchoData(ayMap, keys);
        }
        String byqeg = allCache.get("AI-00001473");
        if ("1".equals(byqeg) || "2".equals(byqeg)|| "4".equals(byqeg)) {
            cbBfBehavior[22].performClick();
            String[] keys = new String[]{"AI-00001473"};
            setEchoData(bnMap, keys);
        }
        String ylpb = allCache.get("AI-00001465");
        if ("1".equals(ylpb) || "2".equals(ylpb)|| "4".equals(ylpb)) {
            cbBfBehavior[23].performClick();
            String[] keys = new String[]{"AI-00001465"};
            setEchoData(ylpbMap, keys);
        }
        String wmt = allCache.get("AI-00001466");
        if ("1".equals(wmt) || "2".equals(wmt)|| "4".equals(wmt)) {
            cbBfBehavior[24].performClick();
            String[] keys = new String[]{"AI-00001466"};
            setEchoData(twmqMap, keys);
        }
        String pcbcy = allCache.get("AI-00001536");
        if ("Y".equals(pcbcy)) {
            cbBfBehavior[25].performClick();
        }
        String ktbhj = allCache.get("AI-00001452");
        // Inverted: "N" checks this box, and the "none" box below requires "Y" for this key.
        if ("N".equals(ktbhj)) {
            cbBfBehavior[26].performClick();
        }
        // "None" at index 27 needs every one of the 26 keys present and at its negative value
        // ("0", "N", or "Y" for ktbhj); a single missing key leaves nothing checked.
        if ("0".equals(byqk) && "0".equals(bysz) && "0".equals(jchjw) && "0".equals(ffry) && "0".equals(hskj) && "0".equals(axrj) && "0".equals(zjrj) && "0".equals(swgn)
                && "0".equals(hmsj) && "0".equals(hfkj) && "0".equals(xfjl) && "0".equals(ycsf) && "0".equals(hhsw) && "0".equals(yzhe) && "0".equals(yycp)&& "0".equals(xbysh)
                && "0".equals(sqty) && "N".equals(svzjgu)
                && "0".equals(cxls) && "0".equals(bnhzw) && "0".equals(bbyws) && "0".equals(pcckw) && "0".equals(byqeg) && "0".equals(ylpb) && "0".equals(wmt) && "N".equals(pcbcy)
                && "Y".equals(ktbhj)) {
            cbBfBehavior[27].performClick();
        }
        String zxy = allCache.get("AI-00001553");
        if ("Y".equals(zxy)) {
            cbBfAllergy[0].performClick();
        }
        String ztb = allCache.get("AI-00001551");
        if ("Y".equals(ztb)) {
            cbBfAllergy[1].performClick();
        }
        String swwd = allCache.get("AI-00001554");
        if ("Y".equals(swwd)) {
            cbBfAllergy[2].performClick();
        }
        String swwdh = allCache.get("AI-00001556");
        if ("Y".equals(swwdh)) {
            cbBfAllergy[3].performClick();
        }
        // "None" needs all four allergy keys explicitly "N".
        if ("N".equals(zxy) && "N".equals(ztb) && "N".equals(swwd) && "N".equals(swwdh)) {
            cbBfAllergy[4].performClick();
        }
        is_show = true;
    }

	/**
	 * Basic file activity. Each questionnaire page has CheckBox arrays whose positions match the
	 * stored values tested in second_echo, plus a map of that page's answers copied from allCache.
	 */
	
	/**
	 * 把缓存中非空的值按键放入map
	 */
	private void setEchoData(Map<String, String> map, String[] key_arr) {
		// A null or empty key array returns at once and leaves the map untouched.
		if(key_arr == null || key_arr.length == 0){
			return;
		}
		for(int i=0;i<key_arr.length;i++){
			// allCache must be assigned before this runs. Keys whose cached value is null or empty
			// are skipped, so an entry already in the map is kept rather than cleared. A repeated
			// key is simply written again with the same value.
			String value = allCache.get(key_arr[i]);
        	if(!TextUtils.isEmpty(value)){
        		map.put(key_arr[i], value);
        	}
        }
	}
    /**
     * 第二次回显：按页面序号把已保存的数据回显到对应控件
     * @param index 页面序号
     */
	private void second_echo(int index) {
    	
    	// Each page index reads only its own map, which must already be filled (for example by
    	// setEchoData) before this runs. An index outside 0 to 32 falls to default and changes
    	// nothing.
    	switch (index) {
			case 0:
				//回显运动
				String motion_habit_time = sportsMap.get("AI-00000109");
				// "-1" is treated like an empty value and leaves the field untouched.
				if(!TextUtils.isEmpty(motion_habit_time) && !"-1".equals(motion_habit_time)){
					edtBfSportTime.setText(motion_habit_time);
				}
				String week_times = sportsMap.get("AI-00000108");
				if(!TextUtils.isEmpty(week_times) && !"-1".equals(week_times)){
					// Integer.parseInt throws NumberFormatException on non-numeric text, so the
					// stored value must be a plain integer. Empty and "-1" are filtered out just
					// above.
					int index1 = Integer.parseInt(week_times);
					if(index1 >= 2){
						int pos = index1-2;
						// performClick on a CheckBox toggles it and runs its click listener, so
						// this echo assumes the boxes start unchecked. Running the same page index
						// twice would uncheck what the first run set. A stored week count n
						// selects box n-2, so "3" checks cbBfSportsTimes[1]. With seven boxes only
						// 2 to 8 fit, and counts below 2 select nothing.
						cbBfSportsTimes[pos].performClick();
					}
				}
				String motion_after_cond = sportsMap.get("AI-00000110");
				if(!TextUtils.isEmpty(motion_after_cond) && !"-1".equals(motion_after_cond)){
					int index1 = Integer.parseInt(motion_after_cond);
					if(index1 >= 1){
						// A stored feeling n selects box n-1, so "1" to "3" fit the three boxes; 0
						// or less selects nothing.
						int pos = index1-1;
						cbBfSportsFeel[pos].performClick();
					}
				}
				String sport_when = sportsMap.get("AI-00001380");
				if(!TextUtils.isEmpty(sport_when) && !"-1".equals(sport_when)){
					int index1 = Integer.parseInt(sport_when);
					if(index1 >= 1){
						// n selects box n-1, so "1" to "5" fit cbBfSportsWhen.
						int pos = index1-1;
						cbBfSportsWhen[pos].performClick();
					}
				}
				break;
			case 1:
				//回显饮食时间
				String morning_date = dietTimeMap.get("AI-00001137");
				if(!TextUtils.isEmpty(morning_date)){
					tvBfDietTimeBreakfast.setText(morning_date);
				}
				String noon_date = dietTimeMap.get("AI-00001138");
				if(!TextUtils.isEmpty(noon_date)){
					tvBfDietTimeLunch.setText(noon_date);
				}
				String night_date = dietTimeMap.get("AI-00001139");
				if(!TextUtils.isEmpty(night_date)){
					tvBfDietTimeDinner.setText(night_date);
				}
				break;
			case 2:
				//回显糖尿病
				//开始发现时间
				String tnb_faxian_date = diabetesMap.get("AI-00000073");
				// If the primary discovery-time key is empty, the second key is used instead. Only
				// when both are empty does the label keep its current text.
				if(TextUtils.isEmpty(tnb_faxian_date)){
					tnb_faxian_date = diabetesMap.get("AI-00001381");
				}
				if(!TextUtils.isEmpty(tnb_faxian_date)){
					// The first two '-'-separated parts are shown as year and month with the 年 and
					// 月 suffixes, and anything after them is dropped. The value needs at least one
					// '-' for arr[1] to exist.
					String[] arr = tnb_faxian_date.split("-");
					String str = arr[0] + "年" + arr[1] + "月";
					tvBfDiabeteTime.setText(str);
				}
				if("1".equals(diabetesMap.get("AI-00001382"))){
					// This group uses setChecked, which does not run the click listener, so the
					// matching detail layout is made visible here by hand. Values 2 and 3 both
					// fill their text box from the same key, AI-00001383.
					cbBfSecondDiabetesInfo[0].setChecked(true);
				}else if("2".equals(diabetesMap.get("AI-00001382"))){
					cbBfSecondDiabetesInfo[1].setChecked(true);
					llBfDiabetesBad0.setVisibility(View.VISIBLE);
					edtBfDiabetesBad0.setText(diabetesMap.get("AI-00001383"));
				}else if("3".equals(diabetesMap.get("AI-00001382"))){
					cbBfSecondDiabetesInfo[2].setChecked(true);
					llBfDiabetesBad1.setVisibility(View.VISIBLE);
					edtBfDiabetesBad1.setText(diabetesMap.get("AI-00001383"));
				}else if("4".equals(diabetesMap.get("AI-00001382"))){
					cbBfSecondDiabetesInfo[3].setChecked(true);
				}
				
				if("1".equals(diabetesMap.get("AI-00000571"))){
					cbBfDiabetesTimes[0].performClick();
				}else if("2".equals(diabetesMap.get("AI-00000571"))){
					cbBfDiabetesTimes[1].performClick();
				}else if("3".equals(diabetesMap.get("AI-00000571"))){
					cbBfDiabetesTimes[2].performClick();
				}else if("4".equals(diabetesMap.get("AI-00000571"))){
					cbBfDiabetesTimes[3].performClick();
				}
				if("N".equals(diabetesMap.get("AI-00000567"))){
					cbBfDiabetesWhen[0].performClick();
					if("1".equals(diabetesMap.get("AI-00001385"))){
						cbBfDiabetesWhen0[0].performClick();
					}else if("2".equals(diabetesMap.get("AI-00001385"))){
						cbBfDiabetesWhen0[1].performClick();
					}else if("3".equals(diabetesMap.get("AI-00001385"))){
						cbBfDiabetesWhen0[2].performClick();
					}else if("4".equals(diabetesMap.get("AI-00001385"))){
						cbBfDiabetesWhen0[3].performClick();
					}
				}
				if("N".equals(diabetesMap.get("AI-00000566"))){
					cbBfDiabetesWhen[1].performClick();
					if("1".equals(diabetesMap.get("AI-00001386"))){
						cbBfDiabetesWhen1[0].performClick();
					}else if("2".equals(diabetesMap.get("AI-00001386"))){
						cbBfDiabetesWhen1[1].performClick();
					}else if("3".equals(diabetesMap.get("AI-00001386"))){
						cbBfDiabetesWhen1[2].performClick();
					}else if("4".equals(diabetesMap.get("AI-00001386"))){
						cbBfDiabetesWhen1[3].performClick();
					}
				}
				// Two "N" answers click boxes 0 and 1 above. Box 2 is clicked only when both keys
				// are "Y", so the two paths never fire for the same data.
				if("Y".equals(diabetesMap.get("AI-00000566")) && "Y".equals(diabetesMap.get("AI-00000567"))){
					cbBfDiabetesWhen[2].performClick();
				}
				// The three low-blood-sugar keys decide which follow-up group is echoed. Any "Y"
				// leads to the detail boxes cbBfDiabetesLow0. Otherwise only box 3 can be set, or
				// failing that box 4.
				boolean is_low_blood = false;
				if("Y".equals(diabetesMap.get("AI-00000075"))){
					is_low_blood = true;
					cbBfDiabetesLow[0].performClick();
				}
				if("Y".equals(diabetesMap.get("AI-00000384"))){
					is_low_blood = true;
					cbBfDiabetesLow[1].performClick();
				}
				if("Y".equals(diabetesMap.get("AI-00000385"))){
					is_low_blood = true;
					cbBfDiabetesLow[2].performClick();
				}
				if(!is_low_blood){
					// AI-00001889 "Y" takes priority; box 4 is clicked only when it is not "Y" and
					// AI-00000077 is exactly "N".
					if("Y".equals(diabetesMap.get("AI-00001889"))){
						cbBfDiabetesLow[3].performClick();
					}else if("N".equals(diabetesMap.get("AI-00000077"))){
						cbBfDiabetesLow[4].performClick();
					}
				}else{
					if("Y".equals(diabetesMap.get("AI-00001890"))){
						cbBfDiabetesLow0[0].performClick();
					}
					
					if("Y".equals(diabetesMap.get("AI-00001891"))){
						cbBfDiabetesLow0[1].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001892"))){
						cbBfDiabetesLow0[2].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001893"))){
						cbBfDiabetesLow0[3].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001894"))){
						cbBfDiabetesLow0[4].performClick();
					}
				}
				boolean is_jty = false;
				// The else-if makes boxes 0 and 1 exclusive here, and box 0 wins when both keys
				// are "Y". The ten detail boxes below are echoed only when one of the two was set.
				if("Y".equals(diabetesMap.get("AI-00000089"))){
					is_jty = true;
					cbBfDiabetesMedicine[0].performClick();
				}else if("Y".equals(diabetesMap.get("AI-00000938"))){
					is_jty = true;
					cbBfDiabetesMedicine[1].performClick();
				}
				if(is_jty){
					if("Y".equals(diabetesMap.get("AI-00001895"))){
						cbBfDiabetesMedicine1[0].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001896"))){
						cbBfDiabetesMedicine1[1].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001897"))){
						cbBfDiabetesMedicine1[2].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001898"))){
						cbBfDiabetesMedicine1[3].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001899"))){
						cbBfDiabetesMedicine1[4].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001900"))){
						cbBfDiabetesMedicine1[5].performClick();
					}
					
					if("Y".equals(diabetesMap.get("AI-00001901"))){
						cbBfDiabetesMedicine1[6].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001902"))){
						cbBfDiabetesMedicine1[7].performClick();
					}
					// Detail box 8 is driven by AI-00001390, outside the numeric run used for the
					// other detail boxes.
					if("Y".equals(diabetesMap.get("AI-00001390"))){
						cbBfDiabetesMedicine1[8].performClick();
					}
					if("Y".equals(diabetesMap.get("AI-00001903"))){
						cbBfDiabetesMedicine1[9].performClick();
					}
				}
				if("Y".equals(diabetesMap.get("AI-00000090"))){
					cbBfDiabetesMedicine[2].performClick();
					// Stored values 1, 2, 3 and 5 map to boxes 0 to 3; a stored 4 or any other
					// value selects none of them.
					if("1".equals(diabetesMap.get("AI-00000459"))){
						cbBfDiabetesMedicine2[0].performClick();
					}else if("2".equals(diabetesMap.get("AI-00000459"))){
						cbBfDiabetesMedicine2[1].performClick();
					}else if("3".equals(diabetesMap.get("AI-00000459"))){
						cbBfDiabetesMedicine2[2].performClick();
					}else if("5".equals(diabetesMap.get("AI-00000459"))){
						cbBfDiabetesMedicine2[3].performClick();
					}
				}
				if("Y".equals(diabetesMap.get("AI-00001389"))){
					cbBfDiabetesMedicine[3].performClick();
				}
				if("N".equals(diabetesMap.get("AI-00000088"))){
					cbBfDiabetesMedicine[4].performClick();
				}
				break;
			case 3:
				//开始发现时间
				String xz_date = xzycMap.get("AI-00000240");
				if(!TextUtils.isEmpty(xz_date)){
					String[] date = xz_date.split("-");
					String str = date[0] + "年" + date[1] + "月";
					tvXzycTime.setText(str);
				}
				if("Y".equals(xzycMap.get("AI-00000063"))){
					cbBfXzyc[0].performClick();
				}
				if("Y".equals(xzycMap.get("AI-00000062"))){
					cbBfXzyc[1].performClick();
				}
				if("Y".equals(xzycMap.get("AI-00000065"))){
					cbBfXzyc[2].performClick();
				}
				if("Y".equals(xzycMap.get("AI-00000064"))){
					cbBfXzyc[3].performClick();
				}
				//以上都没有
				if("N".equals(xzycMap.get("AI-00000063")) && 
					"N".equals(xzycMap.get("AI-00000062")) && 
					"N".equals(xzycMap.get("AI-00000065")) && 
					"N".equals(xzycMap.get("AI-00000064"))){
					// Reached only when all four keys are explicitly "N". A key missing from the
					// map leaves this box unchecked even if no other box was set. Every "none" box
					// on the later pages follows the same all-explicit-no rule.
					cbBfXzyc[4].performClick();
				}
				break;
			case 4:
				//回显高血压开始发现时间
				String gxy_date = gxyMap.get("AI-00000149");
				if(!TextUtils.isEmpty(gxy_date)){
					String[] date = gxy_date.split("-");
					tvGxyTime.setText(date[0]+"年"+date[1]+"月");
				}
				if("1".equals(gxyMap.get("AI-00001904")))
				{
					cbBfGxy[0].performClick();
				}else if("2".equals(gxyMap.get("AI-00001904")))
				{
					cbBfGxy[1].performClick();
				}else if("3".equals(gxyMap.get("AI-00001904")))
				{
					cbBfGxy[2].performClick();
				}
				break;
			case 5:
				String tf = gnsMap.get("AI-00000425");
				//有
				if("Y".equals(tf))
				{
					// The follow-up boxes are echoed only when AI-00000425 is "Y". "N" checks the
					// "no" box, and any other value leaves both unchecked.
					cbBfGns[0].performClick();
					if("Y".equals(gnsMap.get("AI-00000430")))
					{
						cbBfGnsWhen[0].performClick();
					}
					if("Y".equals(gnsMap.get("AI-00000431")))
					{
						cbBfGnsWhen[1].performClick();
					}
					if("Y".equals(gnsMap.get("AI-00000432")))
					{
						cbBfGnsWhen[2].performClick();
					}
					if("Y".equals(gnsMap.get("AI-00000433")))
					{
						cbBfGnsWhen[3].performClick();
					}
					if("1".equals(gnsMap.get("AI-00001489")))
					{
						// This single box sits outside the cbBfGnsWhen array and uses "1" rather
						// than "Y".
						cbBfGnsWhen4.performClick();
					}
				}//无
				else if("N".equals(tf))
				{
					cbBfGns[1].performClick();
				}
				break;
			case 6:
				if ("Y".equals(gxbMap.get("AI-00000794")))
				{
					cbBfGxb[0].performClick();
				}
				if ("Y".equals(gxbMap.get("AI-00000793")))
				{
					cbBfGxb[1].performClick();
				}
				if ("Y".equals(gxbMap.get("AI-00000795")))
				{
					cbBfGxb[2].performClick();
				}
				if ("Y".equals(gxbMap.get("AI-00001213")))
				{
					cbBfGxb[3].performClick();
				}
				// The cbBfGxbWhen follow-up boxes are echoed only inside this branch, so they stay
				// untouched whenever any of the four condition keys is "Y" or missing.
				if ("N".equals(gxbMap.get("AI-00000794")) 
						&& "N".equals(gxbMap.get("AI-00000793")) 
						&& "N".equals(gxbMap.get("AI-00000795"))
						&& "N".equals(gxbMap.get("AI-00001213")))
				{
					cbBfGxb[4].performClick();
				
					if ("Y".equals(gxbMap.get("AI-00000332")))
					{
						cbBfGxbWhen[0].performClick();
					}
					if ("1".equals(gxbMap.get("AI-00001492")))
					{
						cbBfGxbWhen[1].performClick();
					}
					if ("Y".equals(gxbMap.get("AI-00000248")))
					{
						cbBfGxbWhen[2].performClick();
					}
					if ("Y".equals(gxbMap.get("AI-00001579")))
					{
						cbBfGxbWhen[3].performClick();
					}
					// This group mixes encodings: AI-00001492 is compared with "1"/"0" while its
					// neighbours use "Y"/"N", so each key must be tested with its own pair.
					if ("N".equals(gxbMap.get("AI-00000332")) 
							&& "0".equals(gxbMap.get("AI-00001492")) 
							&& "N".equals(gxbMap.get("AI-00000248")) 
							&& "N".equals(gxbMap.get("AI-00001579")))
					{
						cbBfGxbWhen[4].performClick();
					}
				}

				if("1".equals(gxbMap.get("AI-00001396")))
				{
					cbBfGxbZz[0].performClick();
				}else if("2".equals(gxbMap.get("AI-00001396")))
				{
					cbBfGxbZz[1].performClick();
				}else if("3".equals(gxbMap.get("AI-00001396")))
				{
					cbBfGxbZz[2].performClick();
				}else if("4".equals(gxbMap.get("AI-00001396")))
				{
					cbBfGxbZz[3].performClick();
				}
				break;
			case 7:
				if("Y".equals(nxgbMap.get("AI-00001179")))
				{
					this.cbBfNxgb[0].performClick();
				}
				if("Y".equals(nxgbMap.get("AI-00000271")))
				{
					this.cbBfNxgb[1].performClick();
				}
				if("Y".equals(nxgbMap.get("AI-00001176")))
				{
					this.cbBfNxgb[2].performClick();
				}
				if("Y".equals(nxgbMap.get("AI-00000003")))
				{
					this.cbBfNxgb[3].performClick();
					// AI-00001228 feeds both cbBfNgs and cbBfNcx. When AI-00000003 and AI-00000270
					// are both "Y", the two groups are set from the same answer.
					if("Y".equals(nxgbMap.get("AI-00001228")))
					{
						cbBfNgs[0].performClick();
					}else if("N".equals(nxgbMap.get("AI-00001228")))
					{
						cbBfNgs[1].performClick();
					}
				}
				if("Y".equals(nxgbMap.get("AI-00000270")))
				{
					this.cbBfNxgb[4].performClick();
					if("Y".equals(nxgbMap.get("AI-00001228")))
					{
						cbBfNcx[0].performClick();
					}else if("N".equals(nxgbMap.get("AI-00001228")))
					{
						cbBfNcx[1].performClick();
					}
				}
				if("N".equals(nxgbMap.get("AI-00001179")) 
						&& "N".equals(nxgbMap.get("AI-00000271")) 
						&& "N".equals(nxgbMap.get("AI-00001176")) 
						&& "N".equals(nxgbMap.get("AI-00000003")) 
						&& "N".equals(nxgbMap.get("AI-00000270")))
				{
					this.cbBfNxgb[5].performClick();

					// The cbBfNxgbZz follow-up boxes are echoed only under "none". AI-00001495
					// uses "1"/"0" while the rest use "Y"/"N", and box 6 needs every one of them
					// explicitly negative.
					if("1".equals(nxgbMap.get("AI-00001495")))
					{
						cbBfNxgbZz[0].performClick();
					}
					if("Y".equals(nxgbMap.get("AI-00001180")))
					{
						cbBfNxgbZz[1].performClick();
					}
					if("Y".equals(nxgbMap.get("AI-00001434")))
					{
						cbBfNxgbZz[2].performClick();
					}
					if("Y".equals(nxgbMap.get("AI-00001435")))
					{
						cbBfNxgbZz[3].performClick();
					}
					if("Y".equals(nxgbMap.get("AI-00001436")))
					{
						cbBfNxgbZz[4].performClick();
					}
					if("Y".equals(nxgbMap.get("AI-00001181")))
					{
						cbBfNxgbZz[5].performClick();
					}
					if("0".equals(nxgbMap.get("AI-00001495")) 
							&& "N".equals(nxgbMap.get("AI-00001180")) 
							&& "N".equals(nxgbMap.get("AI-00001434")) 
							&& "N".equals(nxgbMap.get("AI-00001435")) 
							&& "N".equals(nxgbMap.get("AI-00001436")) 
							&& "N".equals(nxgbMap.get("AI-00001181")))
					{
						cbBfNxgbZz[6].performClick();
					}
				}
				break;
			case 8:
				// Values 1 to 6 pick boxes 0 to 5, and "0" picks the last box, 6; any other value
				// selects nothing.
				if("1".equals(swmbbMap.get("AI-00001227")))
				{
					cbBfSwmbb[0].performClick();
				}else if("2".equals(swmbbMap.get("AI-00001227")))
				{
					cbBfSwmbb[1].performClick();
				}else if("3".equals(swmbbMap.get("AI-00001227")))
				{
					cbBfSwmbb[2].performClick();
				}else if("4".equals(swmbbMap.get("AI-00001227")))
				{
					cbBfSwmbb[3].performClick();
				}else if("5".equals(swmbbMap.get("AI-00001227")))
				{
					cbBfSwmbb[4].performClick();
				}else if("6".equals(swmbbMap.get("AI-00001227")))
				{
					cbBfSwmbb[5].performClick();
				}else if("0".equals(swmbbMap.get("AI-00001227")))
				{
					cbBfSwmbb[6].performClick();
				}
				break;
			case 9:
				if("Y".equals(yjbsMap.get("AI-00000294")))
				{
					cbBfYjbs[0].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001480")))
				{
					cbBfYjbs[1].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001476")))
				{
					cbBfYjbs[2].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001477")))
				{
					cbBfYjbs[3].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001486")))
				{
					cbBfYjbs[4].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001481")))
				{
					cbBfYjbs[5].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001475")))
				{
					cbBfYjbs[6].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001478")))
				{
					cbBfYjbs[7].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001479")))
				{
					cbBfYjbs[8].performClick();
				}
				if("1".equals(yjbsMap.get("AI-00001488")))
				{
					cbBfYjbs[9].performClick();
				}
				// Keys here are compared with "1"/"0" except AI-00000294, which uses "Y"/"N"; box
				// 10 is the "none" box.
				if("N".equals(yjbsMap.get("AI-00000294")) 
						&& "0".equals(yjbsMap.get("AI-00001480")) 
						&& "0".equals(yjbsMap.get("AI-00001476")) 
						&& "0".equals(yjbsMap.get("AI-00001477")) 
						&& "0".equals(yjbsMap.get("AI-00001486")) 
						&& "0".equals(yjbsMap.get("AI-00001481")) 
						&& "0".equals(yjbsMap.get("AI-00001475")) 
						&& "0".equals(yjbsMap.get("AI-00001478")) 
						&& "0".equals(yjbsMap.get("AI-00001479")) 
						&& "0".equals(yjbsMap.get("AI-00001488")))
				{
					cbBfYjbs[10].performClick();
				}
				break;
			case 10:
				// Values 1 to 4 pick boxes 0 to 3, and "0" picks box 4.
				if("1".equals(yousbMap.get("AI-00000281")))
				{
					cbBfYousb[0].performClick();
				}else if("2".equals(yousbMap.get("AI-00000281")))
				{
					cbBfYousb[1].performClick();
				}else if("3".equals(yousbMap.get("AI-00000281")))
				{
					cbBfYousb[2].performClick();
				}else if("4".equals(yousbMap.get("AI-00000281")))
				{
					cbBfYousb[3].performClick();
				}else if("0".equals(yousbMap.get("AI-00000281")))
				{
					cbBfYousb[4].performClick();
				}
				break;
			case 11:
				if("Y".equals(wusbMap.get("AI-00000166")))
				{
					  cbBfWusb[0].performClick();
				}
				if("Y".equals(wusbMap.get("AI-00001230")))
				{
					  cbBfWusb[1].performClick();
				}
				if("Y".equals(wusbMap.get("AI-00001581")))
				{
					  cbBfWusb[2].performClick();
				}
				if("Y".equals(wusbMap.get("AI-00000814")))
				{
					cbBfWusb[3].performClick();
				}
				if("N".equals(wusbMap.get("AI-00000166")) 
						&& "N".equals(wusbMap.get("AI-00001230")) 
						&& "N".equals(wusbMap.get("AI-00001581")) 
						&& "N".equals(wusbMap.get("AI-00000814")))
				{
					// 无
					cbBfWusb[4].performClick();
				}
				break;
			case 12:
				// Values 1 to 6 pick boxes 0 to 5; this group has no "0" choice, so other values
				// select nothing.
				if("1".equals(youtnbzMap.get("AI-00001150")))
				{
					this.cbBfYoutnbz[0].performClick();
				}else if("2".equals(youtnbzMap.get("AI-00001150")))
				{
					this.cbBfYoutnbz[1].performClick();
				}else if("3".equals(youtnbzMap.get("AI-00001150")))
				{
					this.cbBfYoutnbz[2].performClick();
				}else if("4".equals(youtnbzMap.get("AI-00001150")))
				{
					this.cbBfYoutnbz[3].performClick();
				}else if("5".equals(youtnbzMap.get("AI-00001150")))
				{
					this.cbBfYoutnbz[4].performClick();
				}else if("6".equals(youtnbzMap.get("AI-00001150")))
				{
					this.cbBfYoutnbz[5].performClick();
				}
				break;
			case 13:
				if("Y".equals(wutnbzMap.get("AI-00000829")))
				{
					  this.cbBfWutnbz[0].performClick();
				}
				if("1".equals(wutnbzMap.get("AI-00001523")))
				{
					  this.cbBfWutnbz[1].performClick();
				}
				if("1".equals(wutnbzMap.get("AI-00001514")))
				{
					  this.cbBfWutnbz[2].performClick();
				}
				if("1".equals(wutnbzMap.get("AI-00001524")))
				{
					this.cbBfWutnbz[3].performClick();
				}
				if("1".equals(wutnbzMap.get("AI-00001506")))
				{
					  this.cbBfWutnbz[4].performClick();
				}
				if("1".equals(wutnbzMap.get("AI-00001507")))
				{
					  this.cbBfWutnbz[5].performClick();
				}
				if("Y".equals(wutnbzMap.get("AI-00001164")))
				{
					  this.cbBfWutnbz[6].performClick();
				}
				if("Y".equals(wutnbzMap.get("AI-00001165")))
				{
					this.cbBfWutnbz[7].performClick();
				}
				if("Y".equals(wutnbzMap.get("AI-00001160")))
				{
					  this.cbBfWutnbz[8].performClick();
				}
				if("Y".equals(wutnbzMap.get("AI-00001158")))
				{
					  this.cbBfWutnbz[9].performClick();
				}
				if("1".equals(wutnbzMap.get("AI-00001512")))
				{
					this.cbBfWutnbz[10].performClick();
				}
				if("Y".equals(wutnbzMap.get("AI-00000222")))
				{
					  this.cbBfWutnbz[11].performClick();
				}
				if("1".equals(wutnbzMap.get("AI-00001522")))
				{
					this.cbBfWutnbz[12].performClick();
				}
				// Each key keeps its own encoding, "Y"/"N" or "1"/"0", and box 13 needs every one
				// of them explicitly negative.
				if("N".equals(wutnbzMap.get("AI-00000829")) 
						&& "0".equals(wutnbzMap.get("AI-00001523")) 
						&& "0".equals(wutnbzMap.get("AI-00001514")) 
						&& "0".equals(wutnbzMap.get("AI-00001524")) 
						&& "0".equals(wutnbzMap.get("AI-00001506")) 
						&& "0".equals(wutnbzMap.get("AI-00001507")) 
						&& "N".equals(wutnbzMap.get("AI-00001164")) 
						&& "N".equals(wutnbzMap.get("AI-00001165")) 
						&& "N".equals(wutnbzMap.get("AI-00001160")) 
						&& "N".equals(wutnbzMap.get("AI-00001158")) 
						&& "0".equals(wutnbzMap.get("AI-00001512")) 
						&& "N".equals(wutnbzMap.get("AI-00000222")) 
						&& "0".equals(wutnbzMap.get("AI-00001522")))
				{
					// 都无
					cbBfWutnbz[13].performClick();
				}
				break;
			case 14:
				if("Y".equals(mssjyMap.get("AI-00000784")))
				{
					cbBfMssjy[0].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001518")))
				{
					cbBfMssjy[1].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001517")))
				{
					cbBfMssjy[2].performClick();
				}
				if("Y".equals(mssjyMap.get("AI-00000302")))
				{
					cbBfMssjy[3].performClick();
				}
				if("Y".equals(mssjyMap.get("AI-00000830")))
				{
					cbBfMssjy[4].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001516")))
				{
					cbBfMssjy[5].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001521")))
				{
					cbBfMssjy[6].performClick();
				}
				if("N".equals(mssjyMap.get("AI-00000784")) 
						&& "0".equals(mssjyMap.get("AI-00001518")) 
						&& "0".equals(mssjyMap.get("AI-00001517")) 
						&& "N".equals(mssjyMap.get("AI-00000302")) 
						&& "N".equals(mssjyMap.get("AI-00000830")) 
						&& "0".equals(mssjyMap.get("AI-00001516")) 
						&& "0".equals(mssjyMap.get("AI-00001521")))
				{
					cbBfMssjy[7].performClick();
				}
				break;
			case 15:
				// Index 15 echoes the same keys into the same boxes as index 14.
				if("Y".equals(mssjyMap.get("AI-00000784")))
				{
					cbBfMssjy[0].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001518")))
				{
					cbBfMssjy[1].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001517")))
				{
					cbBfMssjy[2].performClick();
				}
				if("Y".equals(mssjyMap.get("AI-00000302")))
				{
					cbBfMssjy[3].performClick();
				}
				if("Y".equals(mssjyMap.get("AI-00000830")))
				{
					cbBfMssjy[4].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001516")))
				{
					cbBfMssjy[5].performClick();
				}
				if("1".equals(mssjyMap.get("AI-00001521")))
				{
					cbBfMssjy[6].performClick();
				}
				if("N".equals(mssjyMap.get("AI-00000784")) 
						&& "0".equals(mssjyMap.get("AI-00001518")) 
						&& "0".equals(mssjyMap.get("AI-00001517")) 
						&& "N".equals(mssjyMap.get("AI-00000302")) 
						&& "N".equals(mssjyMap.get("AI-00000830")) 
						&& "0".equals(mssjyMap.get("AI-00001516")) 
						&& "0".equals(mssjyMap.get("AI-00001521")))
				{
					cbBfMssjy[7].performClick();
				}
				break;
			case 16:
				if("1".equals(wugmdxjMap.get("AI-00001490")))
				{
					cbBfWugmdxj[0].performClick();
				}
				if("Y".equals(wugmdxjMap.get("AI-00000329")))
				{
					cbBfWugmdxj[1].performClick();
				}
				if("1".equals(wugmdxjMap.get("AI-00001491")))
				{
					cbBfWugmdxj[2].performClick();
				}
				if("Y".equals(wugmdxjMap.get("AI-00001207")))
				{
					cbBfWugmdxj[3].performClick();
				}
				if("Y".equals(wugmdxjMap.get("AI-00001430")))
				{
					cbBfWugmdxj[4].performClick();
				}
				if("0".equals(wugmdxjMap.get("AI-00001490")) 
						&& "N".equals(wugmdxjMap.get("AI-00000329")) 
						&& "0".equals(wugmdxjMap.get("AI-00001491")) 
						&& "N".equals(wugmdxjMap.get("AI-00001207")) 
						&& "N".equals(wugmdxjMap.get("AI-00001430")))
				{
					cbBfWugmdxj[5].performClick();
				}
				break;
			case 17:
				if("Y".equals(smbhMap.get("AI-00000807")))
				{
					cbBfSmbhTimes[0].performClick();
				}
				if("Y".equals(smbhMap.get("AI-00001190")))
				{
					cbBfSmbhTimes[1].performClick();
				}
				if("Y".equals(smbhMap.get("AI-00001191")))
				{
					cbBfSmbhTimes[2].performClick();
				}
				if("Y".equals(smbhMap.get("AI-00001910")))
				{
					cbBfSmbhTimes[3].performClick();
				}
				if("Y".equals(smbhMap.get("AI-00001911")))
				{
					cbBfSmbhTimes[4].performClick();
				}
				if("Y".equals(smbhMap.get("AI-00001912")))
				{
					cbBfSmbhTimes[5].performClick();
				}
				if("Y".equals(smbhMap.get("AI-00001192")))
				{
					cbBfSmbhTimes[6].performClick();
				}
				if("N".equals(smbhMap.get("AI-00000807")) 
						&& "N".equals(smbhMap.get("AI-00001190"))
						&& "N".equals(smbhMap.get("AI-00001191"))
						&& "N".equals(smbhMap.get("AI-00001910"))
						&& "N".equals(smbhMap.get("AI-00001911"))
						&& "N".equals(smbhMap.get("AI-00001912"))
						&& "N".equals(smbhMap.get("AI-00001192")))
				{
					cbBfSmbhTimes[7].performClick();
				}
				break;
			case 18:
				// Values 1 to 3 pick boxes 0 to 2 in both cbBfBmTime and cbBfBmTimes; other values
				// select nothing.
				if("1".equals(bmMap.get("AI-00001601")))
				{
					cbBfBmTime[0].performClick();
				}
				else if("2".equals(bmMap.get("AI-00001601")))
				{
					cbBfBmTime[1].performClick();
				}
				else if("3".equals(bmMap.get("AI-00001601")))
				{
					cbBfBmTime[2].performClick();
				}
				if("1".equals(bmMap.get("AI-00001602")))
				{
					cbBfBmTimes[0].performClick();
				}
				else if("2".equals(bmMap.get("AI-00001602")))
				{
					cbBfBmTimes[1].performClick();
				}
				else if("3".equals(bmMap.get("AI-00001602")))
				{
					cbBfBmTimes[2].performClick();
				}

				if("Y".equals(bmMap.get("AI-00000543")))
				{
					cbBfBmZhengzhuang[0].performClick();
				}
				if("Y".equals(bmMap.get("AI-00001438")))
				{
					cbBfBmZhengzhuang[1].performClick();
				}
				if("Y".equals(bmMap.get("AI-00000539")))
				{
					cbBfBmZhengzhuang[2].performClick();
				}
				if("Y".equals(bmMap.get("AI-00001442")))
				{
					cbBfBmZhengzhuang[3].performClick();
				}
				if("Y".equals(bmMap.get("AI-00000541")))
				{
					cbBfBmZhengzhuang[4].performClick();
				}
				if("Y".equals(bmMap.get("AI-00000542")))
				{
					cbBfBmZhengzhuang[5].performClick();
				}
				if("N".equals(bmMap.get("AI-00000543")) 
						&& "N".equals(bmMap.get("AI-00001438"))
						&& "N".equals(bmMap.get("AI-00000539"))
						&& "N".equals(bmMap.get("AI-00001442"))
						&& "N".equals(bmMap.get("AI-00000541"))
						&& "N".equals(bmMap.get("AI-00000542")))
				{
					cbBfBmZhengzhuang[6].performClick();
				}
				break;
			case 19:
				if("1".equals(fxMap.get("AI-00001604")))
				{
					cbBfFxTime[0].performClick();
				}
				else if("2".equals(fxMap.get("AI-00001604")))
				{
					cbBfFxTime[1].performClick();
				}
				else if("3".equals(fxMap.get("AI-00001604")))
				{
					cbBfFxTime[2].performClick();
				}
				if("Y".equals(fxMap.get("AI-00001591")))
				{
					cbBfFxTimes[0].performClick();
				}
				if("Y".equals(fxMap.get("AI-00001593")))
				{
					cbBfFxTimes[1].performClick();
				}
				if("Y".equals(fxMap.get("AI-00001599")))
				{
					cbBfFxTimes[2].performClick();
				}
				if("Y".equals(fxMap.get("AI-00001913")))
				{
					cbBfFxTimes[3].performClick();
				}
				if("Y".equals(fxMap.get("AI-00001914")))
				{
					cbBfFxTimes[4].performClick();
				}
				if("N".equals(fxMap.get("AI-00001591")) 
						&& "N".equals(fxMap.get("AI-00001593"))
						&& "N".equals(fxMap.get("AI-00001599"))
						&& "N".equals(fxMap.get("AI-00001913"))
						&& "N".equals(fxMap.get("AI-00001914")))
				{
					cbBfFxTimes[5].performClick();
				}
				break;
			case 20:
				if("1".equals(bmfxjtMap.get("AI-00001600")))
				{
					cbBfBmfxjtTime[0].performClick();
				}
				else if("2".equals(bmfxjtMap.get("AI-00001600")))
				{
					cbBfBmfxjtTime[1].performClick();
				}
				else if("3".equals(bmfxjtMap.get("AI-00001600")))
				{
					cbBfBmfxjtTime[2].performClick();
				}
				if("Y".equals(bmfxjtMap.get("AI-00001591")))
				{
					cbBfBmfxjtTimes[0].performClick();
				}
				if("Y".equals(bmfxjtMap.get("AI-00001593")))
				{
					cbBfBmfxjtTimes[1].performClick();
				}
				if("Y".equals(bmfxjtMap.get("AI-00001599")))
				{
					cbBfBmfxjtTimes[2].performClick();
				}
				if("Y".equals(bmfxjtMap.get("AI-00001913")))
				{
					cbBfBmfxjtTimes[3].performClick();
				}
				if("Y".equals(bmfxjtMap.get("AI-00001914")))
				{
					cbBfBmfxjtTimes[4].performClick();
				}
				if("N".equals(bmfxjtMap.get("AI-00001591")) 
						&& "N".equals(bmfxjtMap.get("AI-00001593"))
						&& "N".equals(bmfxjtMap.get("AI-00001599"))
						&& "N".equals(bmfxjtMap.get("AI-00001913"))
						&& "N".equals(bmfxjtMap.get("AI-00001914")))
				{
					cbBfBmfxjtTimes[5].performClick();
				}
				break;
			case 21:
				if("Y".equals(xhxkyMap.get("AI-00000266")))
				{
					cbBfXhxky[0].performClick();
				}
				if("Y".equals(xhxkyMap.get("AI-00001598")))
				{
					cbBfXhxky[1].performClick();
				}
				if("Y".equals(xhxkyMap.get("AI-00000312")))
				{
					cbBfXhxky[2].performClick();
				}
				if("Y".equals(xhxkyMap.get("AI-00000267")))
				{
					cbBfXhxky[3].performClick();
				}
				if("Y".equals(xhxkyMap.get("AI-00001209")))
				{
					cbBfXhxky[4].performClick();
				}
				if("Y".equals(xhxkyMap.get("AI-00000261")))
				{
					cbBfXhxky[5].performClick();
				}
				if("Y".equals(xhxkyMap.get("AI-00001211")))
				{
					cbBfXhxky[6].performClick();
				}
				if("Y".equals(xhxkyMap.get("AI-00001210")))
				{
					cbBfXhxky[7].performClick();
				}
				if("N".equals(xhxkyMap.get("AI-00000266")) 
						&& "N".equals(xhxkyMap.get("AI-00001598"))
						&& "N".equals(xhxkyMap.get("AI-00000312"))
						&& "N".equals(xhxkyMap.get("AI-00000267"))
						&& "N".equals(xhxkyMap.get("AI-00001209"))
						&& "N".equals(xhxkyMap.get("AI-00000261"))
						&& "N".equals(xhxkyMap.get("AI-00001211"))
						&& "N".equals(xhxkyMap.get("AI-00001210")))
				{
					cbBfXhxky[8].performClick();
				}
				break;
			case 22:
				// The text is shown as stored; an empty value leaves the field untouched.
				String xy_val1 = xyMap.get("AI-00001457");
				if (!TextUtils.isEmpty(xy_val1)){
					etBfXy.setText(xy_val1);
				}
				break;
			case 23:
				// Values 1 and 2 pick boxes 0 and 1 through performClick, unlike the setChecked
				// boxes below.
				if ("1".equals(yjMap.get("AI-00001458")))
				{
					cbBfSecondYjInfo[0].performClick();
				}
				else if ("2".equals(yjMap.get("AI-00001458")))
				{
					cbBfSecondYjInfo[1].performClick();
				}
				// These use setChecked, so the listener does not run and each detail layout is
				// shown here. Its text box is filled only when the stored text is non-empty.
				if ("Y".equals(yjMap.get("AI-00001459")))
				{
					cbBfYjTimes[0].setChecked(true);
					llBfYjBad0.setVisibility(View.VISIBLE);
					String b_val = yjMap.get("AI-00001462");
					if (!TextUtils.isEmpty(b_val)){
						etBfYjBad0.setText(b_val);
					}
				}
				if ("Y".equals(yjMap.get("AI-00001460")))
				{
					cbBfYjTimes[1].setChecked(true);
					llBfYjBad1.setVisibility(View.VISIBLE);
					String p_val = yjMap.get("AI-00001463");
					if (!TextUtils.isEmpty(p_val)){
						etBfYjBad1.setText(p_val);
					}
				}
				if ("Y".equals(yjMap.get("AI-00001461")))
				{
					cbBfYjTimes[2].setChecked(true);
					llBfYjBad2.setVisibility(View.VISIBLE);
					String h_val = yjMap.get("AI-00001464");
					if (!TextUtils.isEmpty(h_val)){
						etBfYjBad2.setText(h_val);
					}
				}
				break;
			case 24:
				// "4" selects box 0 and "2" selects box 1. Both tests read the same key, so at
				// most one can match, and other values leave both unchecked.
				if ("4".equals(bybsMap.get("AI-00000913")))
				{
					cbBfBybsTimes[0].performClick();
				}
				if ("2".equals(bybsMap.get("AI-00000913")))
				{
					cbBfBybsTimes[1].performClick();
				}
				break;
			case 25:
				if ("4".equals(zwjcMap.get("AI-00000912")))
				{
					cbBfZwjcTimes[0].performClick();
				}
				if ("2".equals(zwjcMap.get("AI-00000912")))
				{
					cbBfZwjcTimes[1].performClick();
				}
				break;
			case 26:
				if ("4".equals(ctsMap.get("AI-00000874")))
				{
					cbBfCtsTimes[0].performClick();
				}
				if ("2".equals(ctsMap.get("AI-00000874")))
				{
					cbBfCtsTimes[1].performClick();
				}
				break;
			case 27:
				// Same "4"/"2" mapping as the pages above, written as else-if.
				if ("4".equals(cxlswMap.get("AI-00001001")))
				{
					cbBfCxlswTimes[0].performClick();
				}
				else if ("2".equals(cxlswMap.get("AI-00001001")))
				{
					cbBfCxlswTimes[1].performClick();
				}
				break;
			case 28:
				if ("4".equals(hnckfMap.get("AI-00000999")))
				{
					cbBfHnckfTimes[0].performClick();
				}
				else if ("2".equals(hnckfMap.get("AI-00000999")))
				{
					cbBfHnckfTimes[1].performClick();
				}
				break;
			case 29:
				if ("4".equals(ayMap.get("AI-00000940")))
				{
					cbBfAyTimes[0].performClick();
				}
				else if ("2".equals(ayMap.get("AI-00000940")))
				{
					cbBfAyTimes[1].performClick();
				}
				break;
			case 30:
				if ("4".equals(bnMap.get("AI-00001473")))
				{
					cbBfBnTimes[0].performClick();
				}
				else if ("2".equals(bnMap.get("AI-00001473")))
				{
					cbBfBnTimes[1].performClick();
				}
				break;
			case 31:
				if ("4".equals(ylpbMap.get("AI-00001465")))
				{
					cbBfYlpbTimes[0].performClick();
				}
				else if ("2".equals(ylpbMap.get("AI-00001465")))
				{
					cbBfYlpbTimes[1].performClick();
				}
				break;
			case 32:
				if ("4".equals(twmqMap.get("AI-00001466")))
				{
					cbBfTwmqTimes[0].performClick();
				}
				else if ("2".equals(twmqMap.get("AI-00001466")))
				{
					cbBfTwmqTimes[1].performClick();
				}
				break;

			default:
				
				break;
			}
    
    }



	/**
	 * Basic health-file questionnaire. A single onClick handles every option. Each answer group is a
	 * CheckBox array, and the "none" answers and mutually exclusive pairs are enforced by hand after
	 * the shared choice helpers. Some answers also show or hide follow-up panels or change the flags
	 * passed to badBehaviorOpen.
	 */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button is disabled first so a second tap cannot start another save while this
            // one is running. It is re-enabled only when required data is missing. On the other
            // paths it stays disabled while the screen moves on.
            case R.id.btn_answer_over:
                mBtnAnswerOver.setClickable(false);
                if (getRequiredData()) {
                    if (myProcessDialog == null) {
                        myProcessDialog = new MyProcessDialog(this);
                    }
                    // The progress dialog is created lazily and reused on later submissions. It is
                    // shown before getAllData so gathering and saving happen behind it.
                    myProcessDialog.show("正在保存建档数据……");
                    getAllData();
                    // getAllData must run before this check, because allDataMap is only read here.
                    if (allDataMap != null && allDataMap.size() != 0) { //判断是否有数据，无论第一次还是修改
                        if (saveData()) { //保存
                            // On a first-time file (type 0), getBfInfo runs after the save so it
                            // sees the stored data. The progress dialog is dismissed before the
                            // score popup appears, so the two are never on screen together.
                            if (type == 0) {   //首次建档，播放积分动画后进入下一步
                                getBfInfo();
                                if (myProcessDialog != null && myProcessDialog.isShowing()) {
                                    myProcessDialog.dismiss();
                                }
                                System.out.println("建档积分动画开始");
                                CustomScoreUtil scoreUtil = new CustomScoreUtil();
                                // goToNext is called only from the animation's end listener. This
                                // means a first-time user leaves the screen only after the score
                                // animation finishes, not when handlerScore returns.
                                scoreUtil.setListener(new CustomScoreUtil.MyEndListener() {
                                    @Override
                                    public void onEndListener() {
                                        goToNext();
                                        System.out.println("建档积分动画结束");
                                    }
                                });
                                // The popup returned by handlerScore is kept in a field so it
                                // outlives this method. The score code and text are passed as
                                // given.
                                scorePopupWindow = scoreUtil.handlerScore(BasisFileActivity.this, "AI-00002020", 20, "完成基础建档");
                            } else {
                                // Edit mode (type 1) skips the score animation and moves on as
                                // soon as saveData reports success. If saveData returns false,
                                // nothing here moves on.
                                goToNext();
                            }
                        }

                    } else {
                        // With no collected data, only edit mode moves on without saving. A
                        // first-time file with no data stays on the screen and shows no score.
                        if (type == 1) {
                            goToNext();
                        }
                    }
                } else {
                    mBtnAnswerOver.setClickable(true);
                }
                break;
            case R.id.cb_smoke_drink0:  //吸烟
                multipleChoiceLogic(cbSmokeDrink, 0);
                if (cbSmokeDrink[0].isChecked()) {
                    secondXy();
                }
                break;
            case R.id.cb_smoke_drink1:  //饮酒
                multipleChoiceLogic(cbSmokeDrink, 1);
                if (cbSmokeDrink[1].isChecked()) {
                    secondYj();
                }
                break;
            case R.id.cb_smoke_drink2:
                multipleChoiceLogic(cbSmokeDrink, 2);
                break;
            case R.id.cb_bf_behavior0:
                multipleChoiceLogic(cbBfBehavior, 0);
                if (cbBfBehavior[0].isChecked()) {
                    secondBybs();
                }
                break;
            case R.id.cb_bf_behavior1:
                multipleChoiceLogic(cbBfBehavior, 1);
                break;
            case R.id.cb_bf_behavior2:
                multipleChoiceLogic(cbBfBehavior, 2);
                if (cbBfBehavior[2].isChecked()) {
                    secondZwjc();
                }
                break;
            case R.id.cb_bf_behavior3:
                multipleChoiceLogic(cbBfBehavior, 3);
                break;
            case R.id.cb_bf_behavior4:
                multipleChoiceLogic(cbBfBehavior, 4);
                break;
            case R.id.cb_bf_behavior5:
                multipleChoiceLogic(cbBfBehavior, 5);
                if (cbBfBehavior[5].isChecked()) {
                    secondCts();
                }
                break;
            case R.id.cb_bf_behavior6:
                multipleChoiceLogic(cbBfBehavior, 6);
                break;
            case R.id.cb_bf_behavior7:
                multipleChoiceLogic(cbBfBehavior, 7);
                break;
            case R.id.cb_bf_behavior8:
                multipleChoiceLogic(cbBfBehavior, 8);
                break;
            case R.id.cb_bf_behavior9:
                multipleChoiceLogic(cbBfBehavior, 9);
                break;
            case R.id.cb_bf_behavior10:
                multipleChoiceLogic(cbBfBehavior, 10);
                break;
            case R.id.cb_bf_behavior11:
                multipleChoiceLogic(cbBfBehavior, 11);
                break;
            case R.id.cb_bf_behavior12:
                multipleChoiceLogic(cbBfBehavior, 12);
                break;
            case R.id.cb_bf_behavior13:
                multipleChoiceLogic(cbBfBehavior, 13);
                break;
            case R.id.cb_bf_behavior14:
                multipleChoiceLogic(cbBfBehavior, 14);
                break;
            case R.id.cb_bf_behavior15:
                multipleChoiceLogic(cbBfBehavior, 15);
                break;
            case R.id.cb_bf_behavior16:
                multipleChoiceLogic(cbBfBehavior, 16);
                break;
            case R.id.cb_bf_behavior17:
                multipleChoiceLogic(cbBfBehavior, 17);
                break;
            case R.id.cb_bf_behavior18:
                multipleChoiceLogic(cbBfBehavior, 18);
                if (cbBfBehavior[18].isChecked()) {
                    secondCxlsw();
                }
                break;
            case R.id.cb_bf_behavior19:
                multipleChoiceLogic(cbBfBehavior, 19);
                if (cbBfBehavior[19].isChecked()) {
                    secondHnckf();
                }
                break;
            case R.id.cb_bf_behavior20:
                multipleChoiceLogic(cbBfBehavior, 20);
                break;
            case R.id.cb_bf_behavior21:
                multipleChoiceLogic(cbBfBehavior, 21);
                if (cbBfBehavior[21].isChecked()) {
                    secondAy();
                }
                break;
            case R.id.cb_bf_behavior22:
                multipleChoiceLogic(cbBfBehavior, 22);
                if (cbBfBehavior[22].isChecked()) {
                    secondBn();
                }
                break;
            case R.id.cb_bf_behavior23:
                multipleChoiceLogic(cbBfBehavior, 23);
                if (cbBfBehavior[23].isChecked()) {
                    secondYlpb();
                }
                break;
            case R.id.cb_bf_behavior24:
                multipleChoiceLogic(cbBfBehavior, 24);
                if (cbBfBehavior[24].isChecked()) {
                    secondTwmq();
                }
                break;
            case R.id.cb_bf_behavior25:
                multipleChoiceLogic(cbBfBehavior, 25);
                break;
            case R.id.cb_bf_behavior26:
                multipleChoiceLogic(cbBfBehavior, 26);
                break;
            case R.id.cb_bf_behavior27:
                multipleChoiceLogic(cbBfBehavior, 27);
                break;
            case R.id.cb_bf_allergy0:
                multipleChoiceLogic(cbBfAllergy, 0);
                break;
            case R.id.cb_bf_allergy1:
                multipleChoiceLogic(cbBfAllergy, 1);
                break;
            case R.id.cb_bf_allergy2:
                multipleChoiceLogic(cbBfAllergy, 2);
                break;
            case R.id.cb_bf_allergy3:
                multipleChoiceLogic(cbBfAllergy, 3);
                break;
            case R.id.cb_bf_allergy4:
                multipleChoiceLogic(cbBfAllergy, 4);
                break;
            // The meal-time pickers pass 0, 1 and 2 for breakfast, lunch and dinner. Nothing opens
            // while dialog is null.
            case R.id.tv_bf_diet_time_breakfast:    //早餐时间
                if (dialog != null) {
                    dialog.showTimePicker(tvBfDietTimeBreakfast, 0);
                }
                break;
            case R.id.tv_bf_diet_time_lunch:    //午餐时间
                if (dialog != null) {
                    dialog.showTimePicker(tvBfDietTimeLunch, 1);
                }
                break;
            case R.id.tv_bf_diet_time_dinner:    //晚餐时间
                if (dialog != null) {
                    dialog.showTimePicker(tvBfDietTimeDinner, 2);
                }
                break;
            case R.id.cb_bf_diet_time_yes:  //是否规律(是)
                singleChoiceLogic(cbBfDietTimes, 0);
                if (cbBfDietTimes[0].isChecked()) {
                    secondDietTime();
                }
                break;
            case R.id.cb_bf_diet_time_no:   //是否规律（否）
                singleChoiceLogic(cbBfDietTimes, 1);
                break;
            case R.id.cb_bf_add_diet0:  //顿顿加餐
                multipleChoiceLogic(cbBfAddDiets, 0);
                break;
            case R.id.cb_bf_add_diet1:  //时有加餐
                multipleChoiceLogic(cbBfAddDiets, 1);
                break;
            case R.id.cb_bf_add_diet2:  //偶有加餐
                multipleChoiceLogic(cbBfAddDiets, 2);
                break;
            case R.id.cb_bf_add_diet3:  //从不加餐
                multipleChoiceLogic(cbBfAddDiets, 3);
                break;
            case R.id.cb_family_history0:   //1糖尿病
                multipleChoiceLogic(cbFamilyHistorys, 0);
                break;
            case R.id.cb_family_history1:   //4高血压
                multipleChoiceLogic(cbFamilyHistorys, 1);
                break;
            case R.id.cb_family_history2:   //2脑卒中
                multipleChoiceLogic(cbFamilyHistorys, 2);
                break;
            case R.id.cb_family_history3:   //3冠心病
                multipleChoiceLogic(cbFamilyHistorys, 3);
                break;
            // Array index and ID suffix differ here. cb_family_history6 is slot 4 of a five-slot
            // array.
            case R.id.cb_family_history6:   //7无
                multipleChoiceLogic(cbFamilyHistorys, 4);
                break;
            case R.id.cb_bf_diabetes_class0:    //是否知道自己是糖尿病的哪种类型:1型糖尿病
                singleChoiceLogic(cbBfDiabetesClass, 0);
                if (cbBfDiabetesClass[0].isChecked()) {
                    secondDiabetesClass();
                    if (tvSecondDiabetesTime != null) {
                        tvSecondDiabetesTime.setText("糖尿病发现时间");
                    }
                }
                break;
            case R.id.cb_bf_diabetes_class1:    //是否知道自己是糖尿病的哪种类型:2型糖尿病
                singleChoiceLogic(cbBfDiabetesClass, 1);
                if (cbBfDiabetesClass[1].isChecked()) {
                    secondDiabetesClass();
                    if (tvSecondDiabetesTime != null) {
                        tvSecondDiabetesTime.setText("糖尿病发现时间");
                    }
                }
                break;
            // All three answers open the same follow-up section. Only the label text differs:
            // pre-diabetes gets its own "发现时间" wording. tvSecondDiabetesTime is checked for null
            // because it belongs to the follow-up section.
            case R.id.cb_bf_diabetes_class2:    //是否知道自己是糖尿病的哪种类型:糖尿病前期
                singleChoiceLogic(cbBfDiabetesClass, 2);
                if (cbBfDiabetesClass[2].isChecked()) {
                    secondDiabetesClass();
                    if (tvSecondDiabetesTime != null) {
                        tvSecondDiabetesTime.setText("糖尿病前期发现时间");
                    }
                }
                break;
            case R.id.cb_bf_diseases0:
                multipleChoiceLogic(cbBfDiseases, 0);
                if (cbBfDiseases[0].isChecked()) {
                    secondXzyc();
                }
                break;
            case R.id.cb_bf_diseases1:
                multipleChoiceLogic(cbBfDiseases, 1);
                if (cbBfDiseases[1].isChecked()) {
                    secondGxy();
                    // Each disease flag is updated before badBehaviorOpen so the call sees the new
                    // value. The call runs on both check and uncheck, so clearing a disease is
                    // picked up as well.
                    bbGxy = true;
                } else {
                    bbGxy = false;
                }
                badBehaviorOpen();
                break;
            case R.id.cb_bf_diseases2:
                multipleChoiceLogic(cbBfDiseases, 2);
                if (cbBfDiseases[2].isChecked()) {
                    secondGns();
                    bbGns = true;
                } else {
                    bbGns = false;
                }
                badBehaviorOpen();
                break;
            case R.id.cb_bf_diseases3:
                multipleChoiceLogic(cbBfDiseases, 3);
                if (cbBfDiseases[3].isChecked()) {
                    // Boxes 3 and 4 exclude each other. Checking either one unchecks the other and
                    // sets only its own flag.
                    cbBfDiseases[4].setChecked(false);
                    secondGxb();
                    bbGxb = true;
                } else {
                    bbGxb = false;
                }
                badBehaviorOpen();
                break;
            case R.id.cb_bf_diseases4:
                multipleChoiceLogic(cbBfDiseases, 4);
                if (cbBfDiseases[4].isChecked()) {
                    // This unchecks box 3 without touching bbGxb directly. badBehaviorOpen below
                    // still sees the old bbGxb until box 3's own handler runs.
                    cbBfDiseases[3].setChecked(false);
                    bbYsgxb = true;
                } else {
                    bbYsgxb = false;
                }
                badBehaviorOpen();
                break;
            case R.id.cb_bf_diseases5:
                multipleChoiceLogic(cbBfDiseases, 5);
                if (cbBfDiseases[5].isChecked()) {
                    secondNxgb();
                    bbNxgb = true;
                } else {
                    bbNxgb = false;
                }
                badBehaviorOpen();
                break;
            // "以上都不是" resets every flag that feeds badBehaviorOpen, including bbTf, which is set
            // from the cbBfGns group. The flags must be cleared before badBehaviorOpen runs so it
            // sees the reset state. Unchecking this box leaves the flags unchanged.
            case R.id.cb_bf_diseases6:  //"以上都不是"
                multipleChoiceLogic(cbBfDiseases, 6);
                if (cbBfDiseases[6].isChecked()) {
                    bbGxy = false;
                    bbGns = false;
                    bbTf = false;
                    bbGxb = false;
                    bbNxgb = false;
                    bbYsgxb = false;
                    badBehaviorOpen();
                }
                break;
            // Any real eye condition (boxes 0 to 4) clears the two exclusive answers, 5 (无以上症状)
            // and 6 (以上都不是).
            case R.id.cb_bf_diseases_eyes0:
                multipleChoiceLogic(cbBfDiseasesEyes, 0);
                if (cbBfDiseasesEyes[0].isChecked()) {
                    cbBfDiseasesEyes[5].setChecked(false);
                    cbBfDiseasesEyes[6].setChecked(false);
                }
                break;
            case R.id.cb_bf_diseases_eyes1: //白内障
                multipleChoiceLogic(cbBfDiseasesEyes, 1);
                if (cbBfDiseasesEyes[1].isChecked()) {
                    cbBfDiseasesEyes[5].setChecked(false);
                    cbBfDiseasesEyes[6].setChecked(false);
                }
                break;
            case R.id.cb_bf_diseases_eyes2: //青光眼
                multipleChoiceLogic(cbBfDiseasesEyes, 2);
                if (cbBfDiseasesEyes[2].isChecked()) {
                    cbBfDiseasesEyes[5].setChecked(false);
                    cbBfDiseasesEyes[6].setChecked(false);
                }
                break;
            // Leaving the retinopathy option in edit mode warns whenever any retinopathy stage was
            // stored before, since that condition cannot be reversed. Here the dialog gets no
            // checkbox and true, unlike the stage boxes, which pass themselves.
            case R.id.cb_bf_diseases_eyes3: //视网膜病变
                multipleChoiceLogic(cbBfDiseasesEyes, 3);
                if (cbBfDiseasesEyes[3].isChecked()) {
                    cbBfDiseasesEyes[5].setChecked(false);
                    cbBfDiseasesEyes[6].setChecked(false);
                    secondSwmbb();
                } else {
                    // In edit mode, dropping retinopathy warns as long as a stored stage exists.
                    // See the cb_bf_swmbb cases for the per-stage rules.
                    if (type == 1) {
                        String sbs0 = bfUtil.getInfo("视网膜病变");
                        if (!TextUtils.isEmpty(sbs0)) {
                            String tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                            showDialogNew(tip, null, true);
                        }

                    }
                }
                break;
            case R.id.cb_bf_diseases_eyes4: //眼底激光手术
                multipleChoiceLogic(cbBfDiseasesEyes, 4);
                if (cbBfDiseasesEyes[4].isChecked()) {
                    cbBfDiseasesEyes[5].setChecked(false);
                    cbBfDiseasesEyes[6].setChecked(false);
                }
                break;
            // Boxes 5 and 6 exclude every other eye answer. Unlike the other eye boxes, no
            // multipleChoiceLogic call is made here; only the clearing loop runs, and only when
            // the box is checked.
            case R.id.cb_bf_diseases_eyes5: //无以上症状
                if (cbBfDiseasesEyes[5].isChecked()) {
                    secondWyb();
                    for (int i = 0; i < cbBfDiseasesEyes.length; i++) {
                        if (i != 5) {
                            cbBfDiseasesEyes[i].setChecked(false);
                        }
                    }
                }
                break;
            case R.id.cb_bf_diseases_eyes6: //以上都不是
                if (cbBfDiseasesEyes[6].isChecked()) {
                    for (int i = 0; i < cbBfDiseasesEyes.length; i++) {
                        if (i != 6) {
                            cbBfDiseasesEyes[i].setChecked(false);
                        }
                    }
                }
                break;
            // The 肾病 value follows the same rule as retinopathy: in edit mode, when box 0 ends up
            // unchecked, a warning names the stored value. The check is on the box's final state,
            // so it fires whether the user picked box 1 or cleared box 0.
            case R.id.cb_bf_diseases_kidney0:   //肾功能受损
                singleChoiceLogic(cbBfDiseasesKidney, 0);
                if (cbBfDiseasesKidney[0].isChecked()) {
                    secondYousb();
                } else {
                    if (type == 1) {
                        String sbs1 = bfUtil.getInfo("肾病");
                        if (!TextUtils.isEmpty(sbs1)) {
                            String tip = "您之前是" + sbs1 + "，\n已无法逆转！";
                            showDialogNew(tip, null, true);
                        }

                    }
                }
                break;
            case R.id.cb_bf_diseases_kidney1:   //无肾功能受损
                singleChoiceLogic(cbBfDiseasesKidney, 1);
                if (cbBfDiseasesKidney[1].isChecked()) {
                    secondWusb();
                }
                break;
            case R.id.cb_bf_diseases_tz0:
                singleChoiceLogic(cbBfDiseasesTz, 0);
                if (cbBfDiseasesTz[0].isChecked()) {
                    secondYoutnbz();
                }
                break;
            case R.id.cb_bf_diseases_tz1:
                singleChoiceLogic(cbBfDiseasesTz, 1);
                if (cbBfDiseasesTz[1].isChecked()) {
                    secondWutnbz();
                }
                break;
            case R.id.cb_bf_diseases_mssjy0:    //能够检查
                singleChoiceLogic(cbBfDiseasesMssjy, 0);
                if (cbBfDiseasesMssjy[0].isChecked()) {
                    secondMssjy();
                }
                break;
            case R.id.cb_bf_diseases_mssjy1:    //不能够检查
                singleChoiceLogic(cbBfDiseasesMssjy, 1);
                if (cbBfDiseasesMssjy[1].isChecked()) {
                    secondMssjy();
                }
                break;
            case R.id.cb_bf_diseases_gmdxj0:    //平时毫无异常
                singleChoiceLogic(cbBfDiseasesGmdxj, 0);
                break;
            case R.id.cb_bf_diseases_gmdxj1:    //减轻
                singleChoiceLogic(cbBfDiseasesGmdxj, 1);
                break;
            case R.id.cb_bf_diseases_gmdxj2:    //恶化
                singleChoiceLogic(cbBfDiseasesGmdxj, 2);
                break;
            case R.id.cb_bf_diseases_gmdxj3:    //无改变
                singleChoiceLogic(cbBfDiseasesGmdxj, 3);
                if (cbBfDiseasesGmdxj[3].isChecked()) {
                    secondWugmdxj();
                }
                break;
            case R.id.cb_bf_questions0:
                multipleChoiceLogic(cbBfQuestions, 0);
                if (cbBfQuestions[0].isChecked()) {
                    secondSmbh();
                }
                break;
            case R.id.cb_bf_questions1:         //便秘
                multipleChoiceLogic(cbBfQuestions, 1);
                // Constipation, diarrhoea and the alternating form (boxes 1 to 3) exclude each
                // other, and each opens its own follow-up.
                if (cbBfQuestions[1].isChecked()) {
                    cbBfQuestions[2].setChecked(false);
                    cbBfQuestions[3].setChecked(false);
                    secondBm();
                }
                break;
            case R.id.cb_bf_questions2:         //腹泻
                multipleChoiceLogic(cbBfQuestions, 2);
                if (cbBfQuestions[2].isChecked()) {
                    cbBfQuestions[1].setChecked(false);
                    cbBfQuestions[3].setChecked(false);
                    secondFx();
                }
                break;
            case R.id.cb_bf_questions3:         //便秘腹泻交替
                multipleChoiceLogic(cbBfQuestions, 3);
                if (cbBfQuestions[3].isChecked()) {
                    cbBfQuestions[1].setChecked(false);
                    cbBfQuestions[2].setChecked(false);
                    secondBmfxjt();
                }
                break;
            case R.id.cb_bf_questions4:
                multipleChoiceLogic(cbBfQuestions, 4);
                if (cbBfQuestions[4].isChecked()) {
                    secondXhxky();
                }
                break;
            case R.id.cb_bf_questions5:
                multipleChoiceLogic(cbBfQuestions, 5);
                break;
            case R.id.cb_bf_questions6:
                multipleChoiceLogic(cbBfQuestions, 6);
                break;
            case R.id.cb_bf_questions7:
                multipleChoiceLogic(cbBfQuestions, 7);
                break;
            case R.id.cb_bf_questions8:
                multipleChoiceLogic(cbBfQuestions, 8);
                break;
            case R.id.cb_bf_questions9:
                multipleChoiceLogic(cbBfQuestions, 9);
                break;
            case R.id.cb_bf_questions10:
                multipleChoiceLogic(cbBfQuestions, 10);
                break;
            case R.id.edt_bf_height:
                // The field is emptied before the keyboard opens, so each tap starts a fresh
                // entry. Height is limited to 50 to 250.
                edtBfHeight.setText("");
                loadNumberKeyboard(1, 50.0, 250.0, edtBfHeight, R.layout.activity_basis_file);
                break;
            case R.id.edt_bf_weight:
                // Weight is likewise cleared and limited to 10 to 250.
                edtBfWeight.setText("");
                loadNumberKeyboard(2, 10.0, 250.0, edtBfWeight, R.layout.activity_basis_file);
                break;
            // Selecting 尺 sets waistlineInputType to 0, swaps the unit title and opens the
            // keyboard limited to 0 to 7.5.
            case R.id.cb_bf_waistline0: //尺
                singleChoiceLogic(cbBfWaistline, 0);
                if (cbBfWaistline[0].isChecked()) {
                    llBfWaistlineInput.setVisibility(View.VISIBLE);
                    rlFrWaistlineTitle0.setVisibility(View.VISIBLE);
                    rlFrWaistlineTitle1.setVisibility(View.GONE);
                    waistlineInputType = 0;
                    // waistLine is kept in centimetres, as the 厘米 branch writes it unchanged.
                    // Dividing by 33.3 gives the 尺 figure. For example, 80 cm gives 80 / 33.3 ≈
                    // 2.402, shown as "2.4". A zero waistLine means nothing is stored, so the
                    // field is left as it is.
                    if (waistLine != 0) {

                        // "#0.0" always prints at least one integer digit and exactly one decimal.
                        // So 10 cm shows as "0.3", not ".3".
                        DecimalFormat df = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
                        edtBfWaistline.setText(df.format(waistLine / 33.3f));
                    }
                    loadNumberKeyboard(2, 0.0, 7.5, edtBfWaistline, R.layout.activity_basis_file);
                }
                // The input row is hidden only when neither unit is selected. Its visibility
                // tracks the pair of boxes, not the box just tapped.
                if (!cbBfWaistline[0].isChecked() && !cbBfWaistline[1].isChecked()) {
                    llBfWaistlineInput.setVisibility(View.GONE);
                }
                break;
            // Selecting 厘米 sets waistlineInputType to 1 and shows the stored centimetre value
            // unchanged, with a 0 to 300 keyboard.
            case R.id.cb_bf_waistline1: //厘米
                singleChoiceLogic(cbBfWaistline, 1);
                if (cbBfWaistline[1].isChecked()) {
                    llBfWaistlineInput.setVisibility(View.VISIBLE);
                    rlFrWaistlineTitle1.setVisibility(View.VISIBLE);
                    rlFrWaistlineTitle0.setVisibility(View.GONE);
                    waistlineInputType = 1;
                    if (waistLine != 0) {
                        edtBfWaistline.setText(String.valueOf(waistLine));
                    }
                    loadNumberKeyboard(1, 0.0, 300.0, edtBfWaistline, R.layout.activity_basis_file);
                }
                if (!cbBfWaistline[0].isChecked() && !cbBfWaistline[1].isChecked()) {
                    llBfWaistlineInput.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_bf_waistline:    //输入腰围
                // The keyboard range follows the last chosen unit. waistlineInputType starts at 1,
                // so before any unit is chosen the centimetre range of 0 to 300 applies. Tapping
                // the field in 尺 mode allows up to 10.0.
                if (waistlineInputType == 0) {
                    loadNumberKeyboard(2, 0.0, 10.0, edtBfWaistline, R.layout.activity_basis_file);
                } else {
                    loadNumberKeyboard(1, 0.0, 300.0, edtBfWaistline, R.layout.activity_basis_file);
                }
                break;
            case R.id.cb_bf_activity0:   //较多
                singleChoiceLogic(cbBfActivity, 0);
                break;
            case R.id.cb_bf_activity1:   //一般
                singleChoiceLogic(cbBfActivity, 1);
                break;
            case R.id.cb_bf_activity2:   //较少
                singleChoiceLogic(cbBfActivity, 2);
                break;
            case R.id.cb_bf_sports_yes:  //有运动习惯
                singleChoiceLogic(mCbBfSports, 0);
                if (mCbBfSports[0].isChecked()) {
                    // vSportsHabit is "Y" or "N" for a choice, and "-1" when neither box is
                    // checked. bbSports is true only for "Y". Unchecking the yes box still calls
                    // badBehaviorOpen so the flag change is seen.
                    vSportsHabit = "Y";
                    secondSports();
                    bbSports = true;
                } else {
                    vSportsHabit = "-1";
                    bbSports = false;
                }
                badBehaviorOpen();
                break;
            case R.id.cb_bf_sports_no:    //无运动习惯
                singleChoiceLogic(mCbBfSports, 1);
                // Choosing "no" calls badBehaviorOpen only when the box becomes checked.
                // Unchecking it only resets vSportsHabit to "-1" and leaves bbSports as it was.
                if (mCbBfSports[1].isChecked()) {
                    vSportsHabit = "N";
                    bbSports = false;
                    badBehaviorOpen();
                } else {
                    vSportsHabit = "-1";
                }
                break;
            case R.id.cb_bf_sports_times0://次每周
                singleChoiceLogic(cbBfSportsTimes, 0);
                break;
            case R.id.cb_bf_sports_times1://次每天
                singleChoiceLogic(cbBfSportsTimes, 1);
                break;
            case R.id.cb_bf_sports_times2://不定
                singleChoiceLogic(cbBfSportsTimes, 2);
                break;
            case R.id.cb_bf_sports_when0://刚起床
                singleChoiceLogic(cbBfSportsWhen, 0);
                break;
            case R.id.cb_bf_sports_when1://工作前
                singleChoiceLogic(cbBfSportsWhen, 1);
                break;
            case R.id.cb_bf_sports_when2://60分钟之内
                singleChoiceLogic(cbBfSportsWhen, 2);
                break;
            case R.id.cb_bf_sports_when3://不确定
                singleChoiceLogic(cbBfSportsWhen, 3);
                break;
            case R.id.cb_bf_sports_feel0://容易疲劳
                singleChoiceLogic(cbBfSportsFeel, 0);
                break;
            case R.id.cb_bf_sports_feel1://容易心慌
                singleChoiceLogic(cbBfSportsFeel, 1);
                break;
            case R.id.cb_bf_sports_feel2://没有不适
                singleChoiceLogic(cbBfSportsFeel, 2);
                break;
            case R.id.ll_birthday:  //出生日期
                dateTimePickerSet(tvBirthdayYear, 0);
                break;
            case R.id.cb_bf_ay_times0:
                singleChoiceLogic(cbBfAyTimes, 0);
                break;
            case R.id.cb_bf_ay_times1:
                singleChoiceLogic(cbBfAyTimes, 1);
                break;
            case R.id.cb_bf_bm_time0:
                singleChoiceLogic(cbBfBmTime, 0);
                break;
            case R.id.cb_bf_bm_time1:
                singleChoiceLogic(cbBfBmTime, 1);
                break;
            case R.id.cb_bf_bm_time2:
                singleChoiceLogic(cbBfBmTime, 2);
                break;
            case R.id.cb_bf_bm_times0:
                singleChoiceLogic(cbBfBmTimes, 0);
                break;
            case R.id.cb_bf_bm_times1:
                singleChoiceLogic(cbBfBmTimes, 1);
                break;
            case R.id.cb_bf_bm_times2:
                singleChoiceLogic(cbBfBmTimes, 2);
                break;
            case R.id.cb_bf_bm_zhengzhuang0:
                multipleChoiceLogic(cbBfBmZhengzhuang, 0);
                break;
            case R.id.cb_bf_bm_zhengzhuang1:
                multipleChoiceLogic(cbBfBmZhengzhuang, 1);
                break;
            case R.id.cb_bf_bm_zhengzhuang2:
                multipleChoiceLogic(cbBfBmZhengzhuang, 2);
                break;
            case R.id.cb_bf_bm_zhengzhuang3:
                multipleChoiceLogic(cbBfBmZhengzhuang, 3);
                break;
            case R.id.cb_bf_bm_zhengzhuang4:
                multipleChoiceLogic(cbBfBmZhengzhuang, 4);
                break;
            case R.id.cb_bf_bm_zhengzhuang5:
                multipleChoiceLogic(cbBfBmZhengzhuang, 5);
                break;
            case R.id.cb_bf_bm_zhengzhuang6:
                multipleChoiceLogic(cbBfBmZhengzhuang, 6);
                break;
            case R.id.cb_bf_bmfxjt_time0:
                singleChoiceLogic(cbBfBmfxjtTime, 0);
                break;
            case R.id.cb_bf_bmfxjt_time1:
                singleChoiceLogic(cbBfBmfxjtTime, 1);
                break;
            case R.id.cb_bf_bmfxjt_time2:
                singleChoiceLogic(cbBfBmfxjtTime, 2);
                break;
            case R.id.cb_bf_bmfxjt_times0:
                multipleChoiceLogic(cbBfBmfxjtTimes, 0);
                break;
            case R.id.cb_bf_bmfxjt_times1:
                multipleChoiceLogic(cbBfBmfxjtTimes, 1);
                break;
            case R.id.cb_bf_bmfxjt_times2:
                multipleChoiceLogic(cbBfBmfxjtTimes, 2);
                break;
            case R.id.cb_bf_bmfxjt_times3:
                multipleChoiceLogic(cbBfBmfxjtTimes, 3);
                break;
            case R.id.cb_bf_bmfxjt_times4:
                multipleChoiceLogic(cbBfBmfxjtTimes, 4);
                break;
            case R.id.cb_bf_bmfxjt_times5:
                multipleChoiceLogic(cbBfBmfxjtTimes, 5);
                break;
            case R.id.cb_bf_bn_times0:
                singleChoiceLogic(cbBfBnTimes, 0);
                break;
            case R.id.cb_bf_bn_times1:
                singleChoiceLogic(cbBfBnTimes, 1);
                break;
            case R.id.cb_bf_bybs_times0:
                singleChoiceLogic(cbBfBybsTimes, 0);
                break;
            case R.id.cb_bf_bybs_times1:
                singleChoiceLogic(cbBfBybsTimes, 1);
                break;
            case R.id.cb_bf_cts_times0:
                singleChoiceLogic(cbBfCtsTimes, 0);
                break;
            case R.id.cb_bf_cts_times1:
                singleChoiceLogic(cbBfCtsTimes, 1);
                break;
            case R.id.cb_bf_cxlsw_times0:
                singleChoiceLogic(cbBfCxlswTimes, 0);
                break;
            case R.id.cb_bf_cxlsw_times1:
                singleChoiceLogic(cbBfCxlswTimes, 1);
                break;
            case R.id.tv_bf_diabete_time:   //糖尿病发现年份
                if (dialog != null) {
                    // The birthday year text and month-day text are joined and passed to the date
                    // picker together with the target label. Both labels must be initialised
                    // before this runs.
                    String mMouthDay = tvBirthdayYear.getText().toString() + tvBirthdayMonthDay.getText().toString();
                    dialog.dateTimePickerSet(tvBfDiabeteTime, mMouthDay);
                }
                break;
            // Irregular medication and ketoacidosis (box 3) hide both count rows, since neither
            // asks for a count.
            case R.id.cb_bf_second_diabetes_info0://不规则服药
                singleChoiceLogic(cbBfSecondDiabetesInfo, 0);
                if (cbBfSecondDiabetesInfo[0].isChecked()) {
                    llBfDiabetesBad0.setVisibility(View.GONE);
                    llBfDiabetesBad1.setVisibility(View.GONE);
                }
                break;
            // Only one count row is visible at a time, because low and high blood sugar are a
            // single choice. Checking low opens its keyboard at once, with the count limited to 0
            // to 100.
            case R.id.cb_bf_second_diabetes_info1://低血糖
                singleChoiceLogic(cbBfSecondDiabetesInfo, 1);
                if (cbBfSecondDiabetesInfo[1].isChecked()) {
                    llBfDiabetesBad0.setVisibility(View.VISIBLE);
                    llBfDiabetesBad1.setVisibility(View.GONE);
                    // This call does not check dialog for null, unlike the time-picker cases. So
                    // dialog must exist before any number field is tapped. The same holds for
                    // every dialog.loadNumberKeyboard call in this method.
                    dialog.loadNumberKeyboard(1, 0.0, 100.0, edtBfDiabetesBad0, svSecondDiabetes);
                } else {
                    llBfDiabetesBad0.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_bf_diabetes_bad0://低血糖次数
                dialog.loadNumberKeyboard(1, 0.0, 100.0, edtBfDiabetesBad0, svSecondDiabetes);
                break;
            case R.id.cb_bf_second_diabetes_info2://高血糖
                singleChoiceLogic(cbBfSecondDiabetesInfo, 2);
                if (cbBfSecondDiabetesInfo[2].isChecked()) {
                    llBfDiabetesBad1.setVisibility(View.VISIBLE);
                    llBfDiabetesBad0.setVisibility(View.GONE);
                    dialog.loadNumberKeyboard(1, 0.0, 100.0, edtBfDiabetesBad1, svSecondDiabetes);
                } else {
                    llBfDiabetesBad1.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_bf_diabetes_bad1://高血糖次数
                dialog.loadNumberKeyboard(1, 0.0, 100.0, edtBfDiabetesBad1, svSecondDiabetes);
                break;
            case R.id.cb_bf_second_diabetes_info3://酮症酸中毒
                singleChoiceLogic(cbBfSecondDiabetesInfo, 3);
                if (cbBfSecondDiabetesInfo[3].isChecked()) {
                    llBfDiabetesBad0.setVisibility(View.GONE);
                    llBfDiabetesBad1.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_diabetes_times0://不规则服药
                singleChoiceLogic(cbBfDiabetesTimes, 0);
                break;
            case R.id.cb_bf_diabetes_times1://没有注意过
                singleChoiceLogic(cbBfDiabetesTimes, 1);
                break;
            case R.id.cb_bf_diabetes_times2://很少运动
                singleChoiceLogic(cbBfDiabetesTimes, 2);
                break;
            case R.id.cb_bf_diabetes_times3://饮食不规律
                singleChoiceLogic(cbBfDiabetesTimes, 3);
                break;
            case R.id.cb_bf_diabetes_when0://低血糖
                multipleChoiceLogic(cbBfDiabetesWhen, 0);
                // This panel is the same llBfGns0 used by the cbBfGns group, so toggling here also
                // changes what that group shows.
                if (cbBfDiabetesWhen[0].isChecked()) {
                    llBfGns0.setVisibility(View.VISIBLE);
                } else {
                    llBfGns0.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_diabetes_when00://4小时
                singleChoiceLogic(cbBfDiabetesWhen0, 0);
                break;
            case R.id.cb_bf_diabetes_when01://5小时
                singleChoiceLogic(cbBfDiabetesWhen0, 1);
                break;
            case R.id.cb_bf_diabetes_when02://6小时
                singleChoiceLogic(cbBfDiabetesWhen0, 2);
                break;
            case R.id.cb_bf_diabetes_when03://7小时
                singleChoiceLogic(cbBfDiabetesWhen0, 3);
                break;
            case R.id.cb_bf_diabetes_when1://高血糖
                multipleChoiceLogic(cbBfDiabetesWhen, 1);
                if (cbBfDiabetesWhen[1].isChecked()) {
                    llBfDiabetesWhen1.setVisibility(View.VISIBLE);
                } else {
                    llBfDiabetesWhen1.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_diabetes_when10://4小时
                singleChoiceLogic(cbBfDiabetesWhen1, 0);
                break;
            case R.id.cb_bf_diabetes_when11://5小时
                singleChoiceLogic(cbBfDiabetesWhen1, 1);
                break;
            case R.id.cb_bf_diabetes_when12://6小时
                singleChoiceLogic(cbBfDiabetesWhen1, 2);
                break;
            case R.id.cb_bf_diabetes_when13://7小时
                singleChoiceLogic(cbBfDiabetesWhen1, 3);
                break;
            case R.id.cb_bf_diabetes_when2://没有
                multipleChoiceLogic(cbBfDiabetesWhen, 2);
                // "没有" hides both follow-up panels but does not uncheck boxes 0 and 1 here.
                if (cbBfDiabetesWhen[2].isChecked()) {
                    llBfGns0.setVisibility(View.GONE);
                    llBfDiabetesWhen1.setVisibility(View.GONE);
                }
                break;
            // llBfDiabetesLow stays visible while any of boxes 0 to 2 is checked, and is hidden
            // only when the last of them is cleared. Checking one of them clears box 3.
            case R.id.cb_bf_diabetes_low0:
                multipleChoiceLogic(cbBfDiabetesLow, 0);
                if (cbBfDiabetesLow[0].isChecked()) {
                    llBfDiabetesLow.setVisibility(View.VISIBLE);
                    cbBfDiabetesLow[3].setChecked(false);
                } else {
                    if (!cbBfDiabetesLow[1].isChecked() && !cbBfDiabetesLow[2].isChecked()) {
                        llBfDiabetesLow.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.cb_bf_diabetes_low1:
                multipleChoiceLogic(cbBfDiabetesLow, 1);
                if (cbBfDiabetesLow[1].isChecked()) {
                    llBfDiabetesLow.setVisibility(View.VISIBLE);
                    cbBfDiabetesLow[3].setChecked(false);
                } else {
                    if (!cbBfDiabetesLow[0].isChecked() && !cbBfDiabetesLow[2].isChecked()) {
                        llBfDiabetesLow.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.cb_bf_diabetes_low2:
                multipleChoiceLogic(cbBfDiabetesLow, 2);
                if (cbBfDiabetesLow[2].isChecked()) {
                    llBfDiabetesLow.setVisibility(View.VISIBLE);
                    cbBfDiabetesLow[3].setChecked(false);
                } else {
                    if (!cbBfDiabetesLow[0].isChecked() && !cbBfDiabetesLow[1].isChecked()) {
                        llBfDiabetesLow.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.cb_bf_diabetes_low00:
                multipleChoiceLogic(cbBfDiabetesLow0, 0);
                break;
            case R.id.cb_bf_diabetes_low01:
                multipleChoiceLogic(cbBfDiabetesLow0, 1);
                break;
            case R.id.cb_bf_diabetes_low02:
                multipleChoiceLogic(cbBfDiabetesLow0, 2);
                break;
            case R.id.cb_bf_diabetes_low03:
                multipleChoiceLogic(cbBfDiabetesLow0, 3);
                break;
            case R.id.cb_bf_diabetes_low04:
                multipleChoiceLogic(cbBfDiabetesLow0, 4);
                // Box 4 of the detail group excludes boxes 0 to 3.
                if (cbBfDiabetesLow0[4].isChecked()) {
                    for (int i = 0; i < cbBfDiabetesLow0.length; i++) {
                        if (i != 4) {
                            cbBfDiabetesLow0[i].setChecked(false);
                        }
                    }
                }
                break;
            // Boxes 3 and 4 exclude every other low-blood-sugar answer. Checking either one hides
            // the detail panel and clears the rest of the group.
            case R.id.cb_bf_diabetes_low3:
                multipleChoiceLogic(cbBfDiabetesLow, 3);
                if (cbBfDiabetesLow[3].isChecked()) {
                    llBfDiabetesLow.setVisibility(View.GONE);
                    for (int i = 0; i < cbBfDiabetesLow.length; i++) {
                        if (i != 3) {
                            cbBfDiabetesLow[i].setChecked(false);
                        }
                    }
                }
                break;
            case R.id.cb_bf_diabetes_low4:
                multipleChoiceLogic(cbBfDiabetesLow, 4);
                if (cbBfDiabetesLow[4].isChecked()) {
                    llBfDiabetesLow.setVisibility(View.GONE);
                    for (int i = 0; i < cbBfDiabetesLow.length; i++) {
                        if (i != 4) {
                            cbBfDiabetesLow[i].setChecked(false);
                        }
                    }
                }
                break;
            case R.id.cb_bf_diabetes_medicine0:
                multipleChoiceLogic(cbBfDiabetesMedicine, 0);
                // Medicine boxes 0 and 1 exclude each other. Unchecking either one hides
                // llBfDiabetesMedicine1, even if the other one is still checked.
                if (cbBfDiabetesMedicine[0].isChecked()) {
                    cbBfDiabetesMedicine[1].setChecked(false);
                } else {
                    llBfDiabetesMedicine1.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_diabetes_medicine1:
                multipleChoiceLogic(cbBfDiabetesMedicine, 1);
                if (cbBfDiabetesMedicine[1].isChecked()) {
                    cbBfDiabetesMedicine[0].setChecked(false);
                } else {
                    llBfDiabetesMedicine1.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_diabetes_medicine10:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 0);
                break;
            case R.id.cb_bf_diabetes_medicine11:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 1);
                break;
            case R.id.cb_bf_diabetes_medicine12:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 2);
                break;
            case R.id.cb_bf_diabetes_medicine13:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 3);
                break;
            case R.id.cb_bf_diabetes_medicine14:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 4);
                break;
            case R.id.cb_bf_diabetes_medicine15:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 5);
                break;
            case R.id.cb_bf_diabetes_medicine16:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 6);
                break;
            case R.id.cb_bf_diabetes_medicine17:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 7);
                break;
            case R.id.cb_bf_diabetes_medicine18:
                multipleChoiceLogic(cbBfDiabetesMedicine1, 8);
                break;
            case R.id.cb_bf_diabetes_medicine19:
                // Box 9 clears boxes 0 to 8 when checked. No multipleChoiceLogic call is made for
                // it.
                if (cbBfDiabetesMedicine1[9].isChecked()) {
                    for (int i = 0; i < cbBfDiabetesMedicine1.length; i++) {
                        if (i != 9) {
                            cbBfDiabetesMedicine1[i].setChecked(false);
                        }
                    }
                }
                break;
            case R.id.cb_bf_diabetes_medicine2:
                multipleChoiceLogic(cbBfDiabetesMedicine, 2);
                // Box 2 alone controls the llBfDiabetesMedicine2 panel.
                if (cbBfDiabetesMedicine[2].isChecked()) {
                    llBfDiabetesMedicine2.setVisibility(View.VISIBLE);
                } else {
                    llBfDiabetesMedicine2.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_diabetes_medicine20:
                singleChoiceLogic(cbBfDiabetesMedicine2, 0);
                break;
            case R.id.cb_bf_diabetes_medicine21:
                singleChoiceLogic(cbBfDiabetesMedicine2, 1);
                break;
            case R.id.cb_bf_diabetes_medicine22:
                singleChoiceLogic(cbBfDiabetesMedicine2, 2);
                break;
            case R.id.cb_bf_diabetes_medicine23:
                singleChoiceLogic(cbBfDiabetesMedicine2, 3);
                break;
            case R.id.cb_bf_diabetes_medicine3:
                multipleChoiceLogic(cbBfDiabetesMedicine, 3);
                break;
            case R.id.cb_bf_diabetes_medicine4:
                multipleChoiceLogic(cbBfDiabetesMedicine, 4);
                // Box 4 hides both medicine sub-panels but does not uncheck the other medicine
                // boxes.
                if (cbBfDiabetesMedicine[4].isChecked()) {
                    llBfDiabetesMedicine1.setVisibility(View.GONE);
                    llBfDiabetesMedicine2.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_fx_time0:
                singleChoiceLogic(cbBfFxTime, 0);
                break;
            case R.id.cb_bf_fx_time1:
                singleChoiceLogic(cbBfFxTime, 1);
                break;
            case R.id.cb_bf_fx_time2:
                singleChoiceLogic(cbBfFxTime, 2);
                break;
            case R.id.cb_bf_fx_times0:
                multipleChoiceLogic(cbBfFxTimes, 0);
                break;
            case R.id.cb_bf_fx_times1:
                multipleChoiceLogic(cbBfFxTimes, 1);
                break;
            case R.id.cb_bf_fx_times2:
                multipleChoiceLogic(cbBfFxTimes, 2);
                break;
            case R.id.cb_bf_fx_times3:
                multipleChoiceLogic(cbBfFxTimes, 3);
                break;
            case R.id.cb_bf_fx_times4:
                multipleChoiceLogic(cbBfFxTimes, 4);
                break;
            case R.id.cb_bf_fx_times5:
                multipleChoiceLogic(cbBfFxTimes, 5);
                break;
            case R.id.cb_bf_gns0:
                singleChoiceLogic(cbBfGns, 0);
                // llBfGns0 is shared with the diabetes-when low box (case cb_bf_diabetes_when0).
                // Either handler can show or hide it, and the later click wins. bbTf follows this
                // group and is cleared by "no" and by the 以上都不是 disease box.
                if (cbBfGns[0].isChecked()) {
                    llBfGns0.setVisibility(View.VISIBLE);
                    bbTf = true;
                } else {
                    llBfGns0.setVisibility(View.GONE);
                    bbTf = false;
                }
                badBehaviorOpen();
                break;
            case R.id.cb_bf_gns_when0:  //4小时
                singleChoiceLogic(cbBfGnsWhen, 0);
                break;
            case R.id.cb_bf_gns_when1: //5小时
                singleChoiceLogic(cbBfGnsWhen, 1);
                break;
            case R.id.cb_bf_gns_when2:  //6小时
                singleChoiceLogic(cbBfGnsWhen, 2);
                break;
            case R.id.cb_bf_gns_when3: //7小时
                singleChoiceLogic(cbBfGnsWhen, 3);
                break;
            case R.id.cb_bf_gns1:
                singleChoiceLogic(cbBfGns, 1);
                if (cbBfGns[1].isChecked()) {
                    llBfGns0.setVisibility(View.GONE);
                    bbTf = false;
                    badBehaviorOpen();
                }
                break;
            case R.id.cb_bf_gxb0:
                // Box 0 excludes the rest of the group and hides the llBfGxbNone panel. Like the
                // other exclusive boxes, it skips multipleChoiceLogic.
                if (cbBfGxb[0].isChecked()) {
                    llBfGxbNone.setVisibility(View.GONE);
                    for (int i = 0; i < cbBfGxb.length; i++) {
                        if (i != 0) {
                            cbBfGxb[i].setChecked(false);
                        }
                    }
                }
                break;
            case R.id.cb_bf_gxb1:
                multipleChoiceLogic(cbBfGxb, 1);
                // Boxes 1 to 3 can be combined but each one clears box 0. They also hide the panel
                // that only box 4 shows.
                if (cbBfGxb[1].isChecked()) {
                    llBfGxbNone.setVisibility(View.GONE);
                    cbBfGxb[0].setChecked(false);
                }
                break;
            case R.id.cb_bf_gxb2:
                multipleChoiceLogic(cbBfGxb, 2);
                if (cbBfGxb[2].isChecked()) {
                    llBfGxbNone.setVisibility(View.GONE);
                    cbBfGxb[0].setChecked(false);
                }
                break;
            case R.id.cb_bf_gxb3:
                multipleChoiceLogic(cbBfGxb, 3);
                if (cbBfGxb[3].isChecked()) {
                    llBfGxbNone.setVisibility(View.GONE);
                    cbBfGxb[0].setChecked(false);
                }
                break;
            case R.id.cb_bf_gxb4:
                multipleChoiceLogic(cbBfGxb, 4);
                if (cbBfGxb[4].isChecked()) {

                    // Box 4 is the only path that shows llBfGxbNone. It clears every other box in
                    // the group, so the unchecking of box 0 just above is covered by the loop as
                    // well.
                    llBfGxbNone.setVisibility(View.VISIBLE);
                    cbBfGxb[0].setChecked(false);
                    for (int i = 0; i < cbBfGxb.length; i++) {
                        if (i != 4) {
                            cbBfGxb[i].setChecked(false);
                        }
                    }
                } else {
                    llBfGxbNone.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_gxb_when0: //每天
                multipleChoiceLogic(cbBfGxbWhen, 0);
                break;
            case R.id.cb_bf_gxb_when1: //偶尔
                multipleChoiceLogic(cbBfGxbWhen, 1);
                break;
            case R.id.cb_bf_gxb_when2: //没有
                multipleChoiceLogic(cbBfGxbWhen, 2);
                break;
            case R.id.cb_bf_gxb_when3: //头晕
                multipleChoiceLogic(cbBfGxbWhen, 3);
                break;
            case R.id.cb_bf_gxb_when4: //难受
                multipleChoiceLogic(cbBfGxbWhen, 4);
                break;
            case R.id.cb_bf_gxb_zz0: //7日
                singleChoiceLogic(cbBfGxbZz, 0);
                break;
            case R.id.cb_bf_gxb_zz1: //1个月
                singleChoiceLogic(cbBfGxbZz, 1);
                break;
            case R.id.cb_bf_gxb_zz2: //1年
                singleChoiceLogic(cbBfGxbZz, 2);
                break;
            case R.id.cb_bf_gxb_zz3:
                singleChoiceLogic(cbBfGxbZz, 3);
                break;
            case R.id.tv_gxy_time:
                if (dialog != null) {
                    String mMouthDay = tvBirthdayYear.getText().toString() + tvBirthdayMonthDay.getText().toString();
                    dialog.dateTimePickerSet(tvGxyTime, mMouthDay);
                }
                break;
            case R.id.cb_bf_gxy0:
                singleChoiceLogic(cbBfGxy, 0);
                break;
            case R.id.cb_bf_gxy1:
                singleChoiceLogic(cbBfGxy, 1);
                break;
            case R.id.cb_bf_gxy2:
                singleChoiceLogic(cbBfGxy, 2);
                break;
            case R.id.cb_bf_hnckf_times0:
                singleChoiceLogic(cbBfHnckfTimes, 0);
                break;
            case R.id.cb_bf_hnckf_times1:
                singleChoiceLogic(cbBfHnckfTimes, 1);
                break;
            case R.id.cb_bf_nxgb0:
                multipleChoiceLogic(cbBfNxgb, 0);
                // Any real choice from 0 to 4 hides the "以上都不是" panel llBfNxgb5.
                if (cbBfNxgb[0].isChecked()) {
                    llBfNxgb5.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_nxgb1:
                multipleChoiceLogic(cbBfNxgb, 1);
                if (cbBfNxgb[1].isChecked()) {
                    llBfNxgb5.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_nxgb2:
                multipleChoiceLogic(cbBfNxgb, 2);
                if (cbBfNxgb[2].isChecked()) {
                    llBfNxgb5.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_nxgb3:
                multipleChoiceLogic(cbBfNxgb, 3);
                if (cbBfNxgb[3].isChecked()) {
                    // Box 3 shows its own follow-up llBfNgs, and box 4 below shows llBfNcx. Each
                    // is hidden again only by its own box or by box 5.
                    llBfNgs.setVisibility(View.VISIBLE);
                    llBfNxgb5.setVisibility(View.GONE);
                } else {
                    llBfNgs.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_ngs0:
                singleChoiceLogic(cbBfNgs, 0);
                break;
            case R.id.cb_bf_ngs1:
                singleChoiceLogic(cbBfNgs, 1);
                break;
            case R.id.cb_bf_nxgb4:
                multipleChoiceLogic(cbBfNxgb, 4);
                if (cbBfNxgb[4].isChecked()) {
                    llBfNcx.setVisibility(View.VISIBLE);
                    llBfNxgb5.setVisibility(View.GONE);
                } else {
                    llBfNcx.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_ncx0:
                singleChoiceLogic(cbBfNcx, 0);
                break;
            case R.id.cb_bf_ncx1:
                singleChoiceLogic(cbBfNcx, 1);
                break;
            case R.id.cb_bf_nxgb5:  //以上都不是
                multipleChoiceLogic(cbBfNxgb, 5);
                // Box 5 clears boxes 0 to 4 and hides both follow-ups. Its own panel is visible
                // only while it is checked.
                if (cbBfNxgb[5].isChecked()) {
                    llBfNxgb5.setVisibility(View.VISIBLE);
                    llBfNgs.setVisibility(View.GONE);
                    llBfNcx.setVisibility(View.GONE);
                    for (int i = 0; i < cbBfNxgb.length; i++) {
                        if (i != 5) {
                            cbBfNxgb[i].setChecked(false);
                        }
                    }
                } else {
                    llBfNxgb5.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_bf_nxgb_zz0:
                multipleChoiceLogic(cbBfNxgbZz, 0);
                break;
            case R.id.cb_bf_nxgb_zz1:
                multipleChoiceLogic(cbBfNxgbZz, 1);
                break;
            case R.id.cb_bf_nxgb_zz2:
                multipleChoiceLogic(cbBfNxgbZz, 2);
                break;
            case R.id.cb_bf_nxgb_zz3:
                multipleChoiceLogic(cbBfNxgbZz, 3);
                break;
            case R.id.cb_bf_nxgb_zz4:
                multipleChoiceLogic(cbBfNxgbZz, 4);
                break;
            case R.id.cb_bf_nxgb_zz5:
                multipleChoiceLogic(cbBfNxgbZz, 5);
                break;
            case R.id.cb_bf_nxgb_zz6:
                multipleChoiceLogic(cbBfNxgbZz, 6);
                break;
            case R.id.cb_bf_smbh_times0:
                multipleChoiceLogic(cbBfSmbhTimes, 0);
                break;
            case R.id.cb_bf_smbh_times1:
                multipleChoiceLogic(cbBfSmbhTimes, 1);
                break;
            case R.id.cb_bf_smbh_times2:
                multipleChoiceLogic(cbBfSmbhTimes, 2);
                break;
            case R.id.cb_bf_smbh_times3:
                multipleChoiceLogic(cbBfSmbhTimes, 3);
                // Boxes 3 and 4 exclude each other. The rest of the group combines freely.
                if (cbBfSmbhTimes[3].isChecked()) {
                    cbBfSmbhTimes[4].setChecked(false);
                }
                break;
            case R.id.cb_bf_smbh_times4:
                multipleChoiceLogic(cbBfSmbhTimes, 4);
                if (cbBfSmbhTimes[4].isChecked()) {
                    cbBfSmbhTimes[3].setChecked(false);
                }
                break;
            case R.id.cb_bf_smbh_times5:
                multipleChoiceLogic(cbBfSmbhTimes, 5);
                break;
            case R.id.cb_bf_smbh_times6:
                multipleChoiceLogic(cbBfSmbhTimes, 6);
                break;
            case R.id.cb_bf_smbh_times7:
                multipleChoiceLogic(cbBfSmbhTimes, 7);
                break;
            case R.id.edt_bf_sports_time://运动时间
                // The sports time keyboard allows 0 to 1440.
                dialog.loadNumberKeyboard(1, 0.0, 1440.0, edtBfSportTime, svSecondSports);
                break;
            case R.id.cb_bf_sports_times3://次每季
                singleChoiceLogic(cbBfSportsTimes, 3);
                break;
            case R.id.cb_bf_sports_times4://次每月
                singleChoiceLogic(cbBfSportsTimes, 4);
                break;
            case R.id.cb_bf_sports_times5://次每年
                singleChoiceLogic(cbBfSportsTimes, 5);
                break;
            case R.id.cb_bf_sports_times6://不确定
                singleChoiceLogic(cbBfSportsTimes, 6);
                break;
            case R.id.cb_bf_sports_when4://不确定
                singleChoiceLogic(cbBfSportsWhen, 4);
                break;
            // Boxes 0 to 2 warn on any non-empty stored retinopathy value, whatever its stage. The
            // isChecked guard means unchecking them never warns.
            case R.id.cb_bf_swmbb0:
                singleChoiceLogic(cbBfSwmbb, 0);
                if (cbBfSwmbb[0].isChecked()) {
                    if (type == 1) {
                        String sbs0 = bfUtil.getInfo("视网膜病变");
                        if (!TextUtils.isEmpty(sbs0)) {
                            String tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                            showDialogNew(tip, cbBfSwmbb[0], false);
                        }

                    }
                }
                break;
            case R.id.cb_bf_swmbb1:
                singleChoiceLogic(cbBfSwmbb, 1);
                if (cbBfSwmbb[1].isChecked()) {
                    if (type == 1) {
                        String sbs0 = bfUtil.getInfo("视网膜病变");
                        if (!TextUtils.isEmpty(sbs0)) {
                            String tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                            showDialogNew(tip, cbBfSwmbb[1], false);
                        }

                    }
                }
                break;
            case R.id.cb_bf_swmbb2:
                singleChoiceLogic(cbBfSwmbb, 2);
                if (cbBfSwmbb[2].isChecked()) {
                    if (type == 1) {
                        String sbs0 = bfUtil.getInfo("视网膜病变");
                        if (!TextUtils.isEmpty(sbs0)) {
                            String tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                            showDialogNew(tip, cbBfSwmbb[2], false);
                        }

                    }
                }

                break;
            // Boxes 3, 4 and 5 are each paired with a stored retinopathy stage (4期, 5期, 6期) when
            // editing (type 1). Checking box 3 warns only if the stored stage is 5期 or 6期, which
            // are higher than this box. Unchecking it warns only if the stored stage was 4期, the
            // one this box stood for. The warning is not raised for any other stored stage.
            case R.id.cb_bf_swmbb3:
                singleChoiceLogic(cbBfSwmbb, 3);
                if (type == 1) {
                    String sbs0 = bfUtil.getInfo("视网膜病变");
                    if (!TextUtils.isEmpty(sbs0)) {
                        String tip;
                        if (cbBfSwmbb[3].isChecked()) {
                            if ("视网膜病变5期".equals(sbs0) || "视网膜病变6期".equals(sbs0)) {
                                tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfSwmbb[3], false);
                            }
                        } else {
                            if ("视网膜病变4期".equals(sbs0)) {
                                tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfSwmbb[3], true);
                            }

                        }

                    }

                }
                break;
            // Same rule one stage up. Checking box 4 warns only against a stored 6期. Unchecking it
            // warns only if the stored value was 5期. The third argument to showDialogNew is false
            // on the checking path and true on the unchecking path, as in every warning case in
            // this method.
            case R.id.cb_bf_swmbb4:
                singleChoiceLogic(cbBfSwmbb, 4);
                if (type == 1) {
                    String sbs0 = bfUtil.getInfo("视网膜病变");
                    if (!TextUtils.isEmpty(sbs0)) {
                        String tip;
                        if (cbBfSwmbb[4].isChecked()) {
                            if ("视网膜病变6期".equals(sbs0)) {
                                tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfSwmbb[4], false);
                            }

                        } else {
                            if ("视网膜病变5期".equals(sbs0)) {
                                tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfSwmbb[4], true);
                            }
                        }

                    }

                }
                break;
            // Box 5 is the top of the paired stages, so there is nothing higher to warn about when
            // it is checked. Only unchecking it while the stored stage is 6期 raises the warning.
            case R.id.cb_bf_swmbb5:
                singleChoiceLogic(cbBfSwmbb, 5);
                if (!cbBfSwmbb[5].isChecked()) {
                    if (type == 1) {
                        String sbs0 = bfUtil.getInfo("视网膜病变");
                        if (!TextUtils.isEmpty(sbs0) && "视网膜病变6期".equals(sbs0)) {
                            String tip = "您之前是糖尿病" + sbs0 + "，\n已无法逆转！";
                            showDialogNew(tip, cbBfSwmbb[5], false);
                        }


                    }
                }
                break;
            case R.id.cb_bf_swmbb6:
                singleChoiceLogic(cbBfSwmbb, 6);
                break;
            case R.id.cb_bf_twmq_times0:
                singleChoiceLogic(cbBfTwmqTimes, 0);
                break;
            case R.id.cb_bf_twmq_times1:
                singleChoiceLogic(cbBfTwmqTimes, 1);
                break;

            case R.id.cb_bf_wugmdx0:
                multipleChoiceLogic(cbBfWugmdxj, 0);
                break;
            case R.id.cb_bf_wugmdx1:
                multipleChoiceLogic(cbBfWugmdxj, 1);
                break;
            case R.id.cb_bf_wugmdx2:
                multipleChoiceLogic(cbBfWugmdxj, 2);
                break;
            case R.id.cb_bf_wugmdx3:
                multipleChoiceLogic(cbBfWugmdxj, 3);
                break;
            case R.id.cb_bf_wugmdx4:
                multipleChoiceLogic(cbBfWugmdxj, 4);
                break;
            case R.id.cb_bf_wugmdx5:
                multipleChoiceLogic(cbBfWugmdxj, 5);
                break;
            case R.id.cb_bf_mssjy0:
                multipleChoiceLogic(cbBfMssjy, 0);
                break;
            case R.id.cb_bf_mssjy1:
                multipleChoiceLogic(cbBfMssjy, 1);
                break;
            case R.id.cb_bf_mssjy2:
                multipleChoiceLogic(cbBfMssjy, 2);
                break;
            case R.id.cb_bf_mssjy3:
                multipleChoiceLogic(cbBfMssjy, 3);
                break;
            case R.id.cb_bf_mssjy4:
                multipleChoiceLogic(cbBfMssjy, 4);
                break;
            // From this case on, the array index is the position in cbBfMssjy, not the ID suffix:
            // mssjy6 is 5, mssjy7 is 6 and mssjy9 is 7.
            case R.id.cb_bf_mssjy6:
                multipleChoiceLogic(cbBfMssjy, 5);
                break;
            case R.id.cb_bf_mssjy7:
                multipleChoiceLogic(cbBfMssjy, 6);
                break;
            case R.id.cb_bf_mssjy9:
                multipleChoiceLogic(cbBfMssjy, 7);
                break;
            case R.id.cb_bf_wusb0:
                multipleChoiceLogic(cbBfWusb, 0);
                break;
            case R.id.cb_bf_wusb1:
                multipleChoiceLogic(cbBfWusb, 1);
                break;
            // Same for cbBfWusb: wusb3, wusb4 and wusb5 map to indices 2, 3 and 4.
            case R.id.cb_bf_wusb3:
                multipleChoiceLogic(cbBfWusb, 2);
                break;
            case R.id.cb_bf_wusb4:
                multipleChoiceLogic(cbBfWusb, 3);
                break;
            case R.id.cb_bf_wusb5:
                multipleChoiceLogic(cbBfWusb, 4);
                break;
            case R.id.cb_bf_wutnbz0:
                multipleChoiceLogic(cbBfWutnbz, 0);
                break;
            case R.id.cb_bf_wutnbz1:
                multipleChoiceLogic(cbBfWutnbz, 1);
                break;
            case R.id.cb_bf_wutnbz2:
                multipleChoiceLogic(cbBfWutnbz, 2);
                break;
            case R.id.cb_bf_wutnbz3:
                multipleChoiceLogic(cbBfWutnbz, 3);
                break;
            case R.id.cb_bf_wutnbz4:
                multipleChoiceLogic(cbBfWutnbz, 4);
                break;
            case R.id.cb_bf_wutnbz5:
                multipleChoiceLogic(cbBfWutnbz, 5);
                break;
            case R.id.cb_bf_wutnbz6:
                multipleChoiceLogic(cbBfWutnbz, 6);
                break;
            case R.id.cb_bf_wutnbz7:
                multipleChoiceLogic(cbBfWutnbz, 7);
                break;
            case R.id.cb_bf_wutnbz8:
                multipleChoiceLogic(cbBfWutnbz, 8);
                break;
            case R.id.cb_bf_wutnbz9:
                multipleChoiceLogic(cbBfWutnbz, 9);
                break;
            case R.id.cb_bf_wutnbz10:
                multipleChoiceLogic(cbBfWutnbz, 10);
                break;
            case R.id.cb_bf_wutnbz11:
                multipleChoiceLogic(cbBfWutnbz, 11);
                break;
            case R.id.cb_bf_wutnbz12:
                multipleChoiceLogic(cbBfWutnbz, 12);
                break;
            case R.id.cb_bf_wutnbz13:
                multipleChoiceLogic(cbBfWutnbz, 13);
                break;
            case R.id.cb_bf_yjbs0:
                multipleChoiceLogic(cbBfYjbs, 0);
                break;
            case R.id.cb_bf_yjbs1:
                multipleChoiceLogic(cbBfYjbs, 1);
                break;
            case R.id.cb_bf_yjbs2:
                multipleChoiceLogic(cbBfYjbs, 2);
                break;
            case R.id.cb_bf_yjbs3:
                multipleChoiceLogic(cbBfYjbs, 3);
                break;
            case R.id.cb_bf_yjbs4:
                multipleChoiceLogic(cbBfYjbs, 4);
                break;
            case R.id.cb_bf_yjbs5:
                multipleChoiceLogic(cbBfYjbs, 5);
                break;
            case R.id.cb_bf_yjbs6:
                multipleChoiceLogic(cbBfYjbs, 6);
                break;
            case R.id.cb_bf_yjbs7:
                multipleChoiceLogic(cbBfYjbs, 7);
                break;
            case R.id.cb_bf_yjbs8:
                multipleChoiceLogic(cbBfYjbs, 8);
                break;
            case R.id.cb_bf_yjbs9:
                multipleChoiceLogic(cbBfYjbs, 9);
                break;
            case R.id.cb_bf_yjbs10:
                multipleChoiceLogic(cbBfYjbs, 10);
                break;
            case R.id.cb_bf_xhxky0:
                multipleChoiceLogic(cbBfXhxky, 0);
                break;
            case R.id.cb_bf_xhxky1:
                multipleChoiceLogic(cbBfXhxky, 1);
                break;
            case R.id.cb_bf_xhxky2:
                multipleChoiceLogic(cbBfXhxky, 2);
                break;
            case R.id.cb_bf_xhxky3:
                multipleChoiceLogic(cbBfXhxky, 3);
                break;
            case R.id.cb_bf_xhxky4:
                multipleChoiceLogic(cbBfXhxky, 4);
                break;
            case R.id.cb_bf_xhxky5:
                multipleChoiceLogic(cbBfXhxky, 5);
                break;
            case R.id.cb_bf_xhxky6:
                multipleChoiceLogic(cbBfXhxky, 6);
                break;
            case R.id.cb_bf_xhxky7:
                multipleChoiceLogic(cbBfXhxky, 7);
                break;
            case R.id.cb_bf_xhxky8:
                multipleChoiceLogic(cbBfXhxky, 8);
                break;
            case R.id.edt_bf_xy:
                // This keyboard is passed no scroll view, unlike the other follow-up fields.
                dialog.loadNumberKeyboard(1, 0.0, 99.0, etBfXy, null);
                break;
            case R.id.tv_xzyc_time:
                if (dialog != null) {
                    String mMouthDay = tvBirthdayYear.getText().toString() + tvBirthdayMonthDay.getText().toString();
                    dialog.dateTimePickerSet(tvXzycTime, mMouthDay);
                }
                break;
            case R.id.cb_bf_xzyc0://心绞痛
                multipleChoiceLogic(cbBfXzyc, 0);
                break;
            case R.id.cb_bf_xzyc1: //心肌梗塞
                multipleChoiceLogic(cbBfXzyc, 1);
                break;
            case R.id.cb_bf_xzyc2: //心功能不全
                multipleChoiceLogic(cbBfXzyc, 2);
                break;
            case R.id.cb_bf_xzyc3: //心律不整(心房颤动)
                multipleChoiceLogic(cbBfXzyc, 3);
                break;
            case R.id.cb_bf_xzyc4:
                multipleChoiceLogic(cbBfXzyc, 4);
                // The if has no braces, so it governs only the loop. Box 4 clears boxes 0 to 3
                // when checked.
                if (cbBfXzyc[4].isChecked())
                    for (int i = 0; i < cbBfXzyc.length; i++) {
                        if (i != 4) {
                            cbBfXzyc[i].setChecked(false);
                        }
                    }
                break;
            case R.id.cb_bf_second_yj_info0:
                singleChoiceLogic(cbBfSecondYjInfo, 0);
                break;
            case R.id.cb_bf_second_yj_info1:
                singleChoiceLogic(cbBfSecondYjInfo, 1);
                break;
            case R.id.cb_bf_yj_times0:
                // Each amount row is shown together with its keyboard when its box is checked. Box
                // 0 allows 0 to 1000, and boxes 1 and 2 allow 0 to 3000. These boxes do not go
                // through multipleChoiceLogic.
                if (cbBfYjTimes[0].isChecked()) {
                    llBfYjBad0.setVisibility(View.VISIBLE);
                    dialog.loadNumberKeyboard(1, 0.0, 1000.0, etBfYjBad0, svSecondYj);
                } else {
                    llBfYjBad0.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_bf_yj_bad0:
                dialog.loadNumberKeyboard(1, 0.0, 1000.0, etBfYjBad0, svSecondYj);
                break;
            case R.id.cb_bf_yj_times1:
                if (cbBfYjTimes[1].isChecked()) {
                    llBfYjBad1.setVisibility(View.VISIBLE);
                    dialog.loadNumberKeyboard(1, 0.0, 3000.0, etBfYjBad1, svSecondYj);
                } else {
                    llBfYjBad1.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_bf_yj_bad1:
                dialog.loadNumberKeyboard(1, 0.0, 3000.0, etBfYjBad1, svSecondYj);
                break;
            case R.id.cb_bf_yj_times2:
                if (cbBfYjTimes[2].isChecked()) {
                    llBfYjBad2.setVisibility(View.VISIBLE);
                    dialog.loadNumberKeyboard(1, 0.0, 3000.0, etBfYjBad2, svSecondYj);
                } else {
                    llBfYjBad2.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_bf_yj_bad2:
                dialog.loadNumberKeyboard(1, 0.0, 3000.0, etBfYjBad2, svSecondYj);
                break;
            case R.id.cb_bf_ylpb_times0:
                singleChoiceLogic(cbBfYlpbTimes, 0);
                break;
            case R.id.cb_bf_ylpb_times1:
                singleChoiceLogic(cbBfYlpbTimes, 1);
                break;
            // Box 0 warns on any non-empty stored kidney value, and only when it becomes checked.
            case R.id.cb_bf_yousb0: //有肾功能受损
                singleChoiceLogic(cbBfYousb, 0);
                if (cbBfYousb[0].isChecked()) {
                    if (type == 1) {
                        // bfUtil starts as null. Every type 1 branch that reads stored values
                        // dereferences it, so it must be assigned before any click can arrive
                        // while type is 1.
                        String sbs0 = bfUtil.getInfo("肾病");
                        if (!TextUtils.isEmpty(sbs0)) {
                            String tip = "您之前是" + sbs0 + "，\n已无法逆转！";
                            showDialogNew(tip, cbBfYousb[0], false);
                        }
                    }
                }
                break;
            // Kidney counterpart of the retinopathy ladder. Box 1 is paired with 糖尿病肾病4期. Checking
            // it warns against a stored 5期 or 尿毒症, and unchecking it warns against a stored 4期.
            // The constant is on the left of equals, so a null stored value just fails the match.
            case R.id.cb_bf_yousb1: //尿蛋白定性阳性
                singleChoiceLogic(cbBfYousb, 1);
                if (type == 1) {
                    String sbs0 = bfUtil.getInfo("肾病");
                    if (!TextUtils.isEmpty(sbs0)) {
                        String tip;
                        if (cbBfYousb[1].isChecked()) {
                            if ("糖尿病肾病5期".equals(sbs0) || "尿毒症".equals(sbs0)) {
                                tip = "您之前是" + sbs0 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfYousb[1], false);
                            }
                        } else {
                            if ("糖尿病肾病4期".equals(sbs0)) {
                                tip = "您之前是" + sbs0 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfYousb[1], true);
                            }
                        }
                    }
                }
                break;
            // Box 2 is paired with 糖尿病肾病5期. Checking it warns only against a stored 尿毒症, and
            // unchecking it warns only against a stored 5期.
            case R.id.cb_bf_yousb2: //肾功能差
                singleChoiceLogic(cbBfYousb, 2);
                if (type == 1) {
                    String sbs1 = bfUtil.getInfo("肾病");
                    if (!TextUtils.isEmpty(sbs1)) {
                        String tip;
                        if (cbBfYousb[2].isChecked()) {
                            if ("尿毒症".equals(sbs1)) {
                                tip = "您之前是" + sbs1 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfYousb[2], false);
                            }
                        } else {
                            if ("糖尿病肾病5期".equals(sbs1)) {
                                tip = "您之前是" + sbs1 + "，\n已无法逆转！";
                                showDialogNew(tip, cbBfYousb[2], true);
                            }
                        }
                    }

                }
                break;
            // Only unchecking box 3 can warn, and only for a stored 尿毒症. There is no isEmpty test
            // here. The literal-first equals returns false for a null or empty value, so the
            // result is the same.
            case R.id.cb_bf_yousb3: //已做透析
                singleChoiceLogic(cbBfYousb, 3);
                if (!cbBfYousb[3].isChecked()) {
                    if (type == 1) {
                        String sbs2 = bfUtil.getInfo("肾病");
                        if ("尿毒症".equals(sbs2)) {
                            String tip = "您之前是" + sbs2 + "，\n已无法逆转！";
                            showDialogNew(tip, cbBfYousb[3], false);

                        }

                    }
                }

                break;
            case R.id.cb_bf_yousb4: //肾移植
                singleChoiceLogic(cbBfYousb, 4);
                break;
            case R.id.cb_bf_youtnbz0://手脚发麻
                singleChoiceLogic(cbBfYoutnbz, 0);
                break;
            case R.id.cb_bf_youtnbz1://手脚麻木
                singleChoiceLogic(cbBfYoutnbz, 1);
                break;
            case R.id.cb_bf_youtnbz2:// 下肢冰冷
                singleChoiceLogic(cbBfYoutnbz, 2);
                break;
            case R.id.cb_bf_youtnbz3://下肢无力
                singleChoiceLogic(cbBfYoutnbz, 3);
                break;
            case R.id.cb_bf_youtnbz4://无感觉
                singleChoiceLogic(cbBfYoutnbz, 4);
                break;
            case R.id.cb_bf_youtnbz5://以上都不是
                singleChoiceLogic(cbBfYoutnbz, 5);
                break;
            case R.id.cb_bf_zwjc_times0:
                singleChoiceLogic(cbBfZwjcTimes, 0);
                break;
            case R.id.cb_bf_zwjc_times1:
                singleChoiceLogic(cbBfZwjcTimes, 1);
                break;
            default:
                break;
        }
    }


	/** 不利行为控制 */
	private void badBehaviorOpen() {
		// The text always starts with two items ending in "、", so the trim below never empties it.
		// With only bbGxy set, the title reads "血糖、血脂、血压".
		String disease = "血糖、血脂、";

		if (bbGxy) {
			disease = disease + "血压、";
			cbBfBehavior[3].setVisibility(View.VISIBLE);
			cbBfBehavior[21].setVisibility(View.VISIBLE);
			cbBfBehavior[22].setVisibility(View.VISIBLE);
			cbBfBehavior[23].setVisibility(View.VISIBLE);
			cbBfBehavior[25].setVisibility(View.VISIBLE);
		}
		if (bbGns) {
			disease = disease + "尿酸、";
			cbBfBehavior[14].setVisibility(View.VISIBLE);
			cbBfBehavior[15].setVisibility(View.VISIBLE);
			cbBfBehavior[16].setVisibility(View.VISIBLE);
			cbBfBehavior[17].setVisibility(View.VISIBLE);
			cbBfBehavior[18].setVisibility(View.VISIBLE);
			cbBfBehavior[19].setVisibility(View.VISIBLE);
			cbBfBehavior[20].setVisibility(View.VISIBLE);
		}
		if (bbGxb || bbNxgb) {
			disease += "心脑血管病、";
			if (bbGxb) {
				cbBfBehavior[3].setVisibility(View.VISIBLE);
				cbBfBehavior[21].setVisibility(View.VISIBLE);
				cbBfBehavior[22].setVisibility(View.VISIBLE);
				cbBfBehavior[23].setVisibility(View.VISIBLE);
				cbBfBehavior[24].setVisibility(View.VISIBLE);
				cbBfBehavior[25].setVisibility(View.VISIBLE);
				cbBfBehavior[26].setVisibility(View.VISIBLE);
			}
			if (bbNxgb) {
				cbBfBehavior[3].setVisibility(View.VISIBLE);
				cbBfBehavior[21].setVisibility(View.VISIBLE);
				cbBfBehavior[22].setVisibility(View.VISIBLE);
				cbBfBehavior[23].setVisibility(View.VISIBLE);
				cbBfBehavior[24].setVisibility(View.VISIBLE);

				if (mCbBfSports[0].isChecked()) {
					cbBfBehavior[25].setVisibility(View.VISIBLE);
				}
			}
		}
		// bbYsgxb and bbTf only reveal boxes and add nothing to the title text.
		if (bbYsgxb) {
			cbBfBehavior[3].setVisibility(View.VISIBLE);
			cbBfBehavior[21].setVisibility(View.VISIBLE);
		}
		if (bbTf) {
			cbBfBehavior[21].setVisibility(View.VISIBLE);
		}

		// Hiding runs after showing, so a box that any active flag still needs stays visible.
		if (!bbGns) {
			cbBfBehavior[14].setVisibility(View.GONE);
			cbBfBehavior[15].setVisibility(View.GONE);
			cbBfBehavior[16].setVisibility(View.GONE);
			cbBfBehavior[17].setVisibility(View.GONE);
			cbBfBehavior[18].setVisibility(View.GONE);
			cbBfBehavior[19].setVisibility(View.GONE);
			cbBfBehavior[20].setVisibility(View.GONE);
		}
		// The hides are nested so that a box shared by several flags is hidden only when every
		// flag that shows it is false. For example, 21 hides only when bbGxb, bbNxgb, bbGxy,
		// bbYsgxb and bbTf are all false.
		if (!bbGxb) {
			cbBfBehavior[26].setVisibility(View.GONE);
			if (!bbNxgb) {
				cbBfBehavior[24].setVisibility(View.GONE);
				if (!bbGxy) {
					cbBfBehavior[22].setVisibility(View.GONE);
					cbBfBehavior[23].setVisibility(View.GONE);
					if (!bbYsgxb) {
						cbBfBehavior[3].setVisibility(View.GONE);
						if (!bbTf) {
							cbBfBehavior[21].setVisibility(View.GONE);
						}
					}
				}
			}
			// Box 25 stays visible under bbNxgb only when bbSports is set, while the show pass
			// above tests mCbBfSports[0] instead.
			if (!(bbNxgb && bbSports) && !bbGxy) {
				cbBfBehavior[25].setVisibility(View.GONE);
			}
		}
		// 去掉末尾多余的顿号
		disease = disease.substring(0, disease.length() - 1);
		tvTitleNorm.setText("以下这些不利于【" + disease + "】控制的行为，您有没有？");
	}

	private void secondSports() {
		// Each call replaces dialog, and the commit listener closes whichever dialog the field
		// holds at click time.
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_sports,
				is_show);
		View v = dialog.getView();
		svSecondSports = (ScrollView) v.findViewById(R.id.sv_second_sports);
		cbBfSportsTimes[0] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_times0);
		cbBfSportsTimes[1] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_times1);
		cbBfSportsTimes[2] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_times2);
		cbBfSportsTimes[3] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_times3);
		cbBfSportsTimes[4] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_times4);
		cbBfSportsTimes[5] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_times5);
		cbBfSportsTimes[6] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_times6);
		cbBfSportsWhen[0] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_when0);
		cbBfSportsWhen[1] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_when1);
		cbBfSportsWhen[2] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_when2);
		cbBfSportsWhen[3] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_when3);
		cbBfSportsWhen[4] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_when4);
		edtBfSportTime = (EditText) v
				.findViewById(R.id.edt_bf_sports_time);
		cbBfSportsFeel[0] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_feel0);
		cbBfSportsFeel[1] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_feel1);
		cbBfSportsFeel[2] = (CheckBox) v
				.findViewById(R.id.cb_bf_sports_feel2);
		tvBfSportCommit = (TextView) v.findViewById(R.id.tv_bf_sport_commit);

		// 禁用软键盘
		edtBfSportTime.setInputType(InputType.TYPE_NULL);
		edtBfSportTime.setOnClickListener(this);
		for (int i = 0; i < cbBfSportsTimes.length; i++) {
			cbBfSportsTimes[i].setOnClickListener(this);
		}
		for (int i = 0; i < cbBfSportsWhen.length; i++) {
			cbBfSportsWhen[i].setOnClickListener(this);
		}
		for (int i = 0; i < cbBfSportsFeel.length; i++) {
			cbBfSportsFeel[i].setOnClickListener(this);
		}
		tvBfSportCommit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cleared on every commit so that answers unticked since the last commit do not
				// linger.
				sportsMap.clear();
				boolean bb = false;
				// Only the first ticked box counts. The stored code is index plus 2, so box 0
				// saves "2" and box 6 saves "8".
				for (int i = 0; i < cbBfSportsTimes.length; i++) {
					if (cbBfSportsTimes[i].isChecked()) {
						sportsMap.put("AI-00000108", (i + 2)
								+ "");
						bb = true;
						break;
					}
				}
				// When nothing is ticked, "-1/" goes through checkMap instead of a direct put. The
				// empty time below uses "0/".
				if (!bb) {
					checkMap(sportsMap, "AI-00000108",
							-1 + "/");
				}
				if (!TextUtils.isEmpty(edtBfSportTime.getText().toString())) {
					sportsMap.put("AI-00000109",
							edtBfSportTime.getText().toString());
				} else {
					checkMap(sportsMap, "AI-00000109", 0
							+ "/");
				}
				bb = false;
				// Feel and time-of-day answers are stored as index plus 1, so box 0 saves "1".
				for (int i = 0; i < cbBfSportsFeel.length; i++) {
					if (cbBfSportsFeel[i].isChecked()) {
						sportsMap.put(
								"AI-00000110",
								(i + 1) + "");
						bb = true;
						break;
					}
				}
				if (!bb) {
					checkMap(sportsMap,
							"AI-00000110", -1 + "/");
				}
				bb = false;
				for (int i = 0; i < cbBfSportsWhen.length; i++) {
					if (cbBfSportsWhen[i].isChecked()) {
						sportsMap.put("AI-00001380", (i + 1) + "");
						bb = true;
						break;
					}
				}
				if (!bb) {
					checkMap(sportsMap, "AI-00001380", -1 + "/");
				}
				if (dialog != null)
					dialog.closeDialog();
			}
		});
		// The keyboard setup and echo run only when is_show is true.
		if (is_show) {
			dialog.loadKeyboardThen(1, 0.0, 1440.0, edtBfSportTime, svSecondSports);
			second_echo(0);
		}
	}

	private void secondDietTime() {
		dialog = new MyPopWindowDialog(this,
				R.layout.layout_second_diet_time, is_show);
		View v = dialog.getView();
		tvBfDietTimeBreakfast = (TextView) v
				.findViewById(R.id.tv_bf_diet_time_breakfast);
		tvBfDietTimeLunch = (TextView) v
				.findViewById(R.id.tv_bf_diet_time_lunch);
		tvBfDietTimeDinner = (TextView) v
				.findViewById(R.id.tv_bf_diet_time_dinner);
		tvBfDietTimeCommit = (TextView) v
				.findViewById(R.id.tv_bf_diet_time_commit);
		tvBfDietTimeBreakfast.setOnClickListener(this);
		tvBfDietTimeLunch.setOnClickListener(this);
		tvBfDietTimeDinner.setOnClickListener(this);
		tvBfDietTimeCommit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dietTimeMap.clear();
				// When dietTimeIsRight fails, the map stays empty but the dialog still closes.
				if (dietTimeIsRight()) {

					// Blank meal times are left out of the map rather than stored as empty
					// strings.
					if (!TextUtils.isEmpty(tvBfDietTimeBreakfast.getText()
							.toString())) {
						dietTimeMap
								.put("AI-00001137", tvBfDietTimeBreakfast.getText()
										.toString());
					}
					if (!TextUtils
							.isEmpty(tvBfDietTimeLunch.getText().toString())) {
						dietTimeMap.put("AI-00001138", tvBfDietTimeLunch.getText()
								.toString());
					}
					if (!TextUtils.isEmpty(tvBfDietTimeDinner.getText()
							.toString())) {
						dietTimeMap
								.put("AI-00001139", tvBfDietTimeDinner.getText()
										.toString());
					}
				}
				if (dialog != null)
					dialog.closeDialog();
			}
		});
		if (dialog != null && is_show) {
			dialog.showTimePicker(tvBfDietTimeBreakfast, 0);
			second_echo(1);
		}
	}


	/**
	 * Serves as the shared click handler for the views inside the diabetes dialog as well as its own.
	 */

	
	/**
	 * Builds the diabetes dialog from layout_second_diabetes, binds all its views, and routes most
	 * clicks to this activity's onClick.
	 */
	private void secondDiabetesClass(){
		dialog = new MyPopWindowDialog(BasisFileActivity.this, R.layout.layout_second_diabetes, is_show);
		dialog.setOnDataChangedLitener(new MyPopWindowDialog.OnDataChangedLitener() {

			@Override
			public void onIntDataChanged(int value) {
				// The listener is registered before tvSecondDiabetes0 is looked up further down,
				// so an early callback must not touch it while it is still null.
				if(tvSecondDiabetes0 != null){
					// A value of 0 selects the "since onset" wording; any other value is inserted
					// as a year count, e.g. 3 gives "近【3】年来，您自认为血糖控制怎么样？".
					if(value==0){
						tvSecondDiabetes0.setText("发病以来，您自认为血糖控制怎么样？");
					}else {
						tvSecondDiabetes0.setText("近【"+value+"】年来，您自认为血糖控制怎么样？");
					}
					
				}
				
			}

		});
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Returning true consumes the key event, so while checkBSClassData() fails every
				// key, including back, is swallowed and the dialog stays open; it only takes keys
				// once the check passes.
				return !checkBSClassData();

			}
		});

		View view = dialog.getView();

		imgvMyPopWindowClose = (ImageView) view.findViewById(R.id.imgv_myPopWindow_close);
		imgvMyPopWindowClose.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The close icon follows the same rule as the key listener: the dialog closes only
				// when the data check passes.
				if (checkBSClassData()) {
					dialog.closeDialog();
				}

			}
		});

		svSecondDiabetes = (ScrollView) view.findViewById(R.id.sv_second_diabetes);
		tvSecondDiabetesTime = (TextView) view.findViewById(R.id.tv_second_diabetes_time);
		tvBfDiabeteTime = (TextView) view.findViewById(R.id.tv_bf_diabete_time);
		// Clicks on the time field are handled by this activity's onClick.
		tvBfDiabeteTime.setOnClickListener(BasisFileActivity.this);

		tvSecondDiabetes0 = (TextView) view.findViewById(R.id.tv_second_diabetes0);
		// Every id must exist in layout_second_diabetes; a missing one leaves a null element, and
		// the following loop fails with a NullPointerException.
		cbBfSecondDiabetesInfo[0] = (CheckBox) view.findViewById(R.id.cb_bf_second_diabetes_info0);
		cbBfSecondDiabetesInfo[1] = (CheckBox) view.findViewById(R.id.cb_bf_second_diabetes_info1);
		cbBfSecondDiabetesInfo[2] = (CheckBox) view.findViewById(R.id.cb_bf_second_diabetes_info2);
		cbBfSecondDiabetesInfo[3] = (CheckBox) view.findViewById(R.id.cb_bf_second_diabetes_info3);
		for (int i = 0; i < cbBfSecondDiabetesInfo.length; i++) {
			cbBfSecondDiabetesInfo[i].setOnClickListener(BasisFileActivity.this);
		}

		llBfDiabetesBad0 = (LinearLayout) view.findViewById(R.id.ll_bf_diabetes_bad0);
		edtBfDiabetesBad0 = (EditText) view.findViewById(R.id.edt_bf_diabetes_bad0);
		llBfDiabetesBad1 = (LinearLayout) view.findViewById(R.id.ll_bf_diabetes_bad1);
		edtBfDiabetesBad1 = (EditText) view.findViewById(R.id.edt_bf_diabetes_bad1);
		cbBfDiabetesTimes[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_times0);
		cbBfDiabetesTimes[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_times1);
		cbBfDiabetesTimes[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_times2);
		cbBfDiabetesTimes[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_times3);

		// the inputs are filled by picker dialogs, not by the keyboard
		edtBfDiabetesBad0.setInputType(InputType.TYPE_NULL);
		edtBfDiabetesBad0.setOnClickListener(BasisFileActivity.this);
		edtBfDiabetesBad1.setInputType(InputType.TYPE_NULL);
		edtBfDiabetesBad1.setOnClickListener(BasisFileActivity.this);
		for (int i = 0; i < cbBfDiabetesTimes.length; i++) {
			cbBfDiabetesTimes[i].setOnClickListener(BasisFileActivity.this);
		}
		cbBfDiabetesWhen[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when0);
		cbBfDiabetesWhen[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when1);
		cbBfDiabetesWhen[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when2);
		for (int i = 0; i < cbBfDiabetesWhen.length; i++) {
			cbBfDiabetesWhen[i].setOnClickListener(BasisFileActivity.this);
		}
		llBfGns0 = (LinearLayout) view.findViewById(R.id.ll_bf_gns0);
		cbBfDiabetesWhen0[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when00);
		cbBfDiabetesWhen0[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when01);
		cbBfDiabetesWhen0[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when02);
		cbBfDiabetesWhen0[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when03);
		for (int i = 0; i < cbBfDiabetesWhen0.length; i++) {
			cbBfDiabetesWhen0[i].setOnClickListener(BasisFileActivity.this);
		}
		llBfDiabetesWhen1 = (LinearLayout) view.findViewById(R.id.ll_bf_diabetes_when1);
		cbBfDiabetesWhen1[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when10);
		cbBfDiabetesWhen1[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when11);
		cbBfDiabetesWhen1[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when12);
		cbBfDiabetesWhen1[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_when13);
		for (int i = 0; i < cbBfDiabetesWhen1.length; i++) {
			cbBfDiabetesWhen1[i].setOnClickListener(BasisFileActivity.this);
		}
		cbBfDiabetesLow[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low0);
		cbBfDiabetesLow[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low1);
		cbBfDiabetesLow[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low2);
		cbBfDiabetesLow[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low3);
		cbBfDiabetesLow[4] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low4);
		for (int i = 0; i < cbBfDiabetesLow.length; i++) {
			cbBfDiabetesLow[i].setOnClickListener(BasisFileActivity.this);
		}
		llBfDiabetesLow = (LinearLayout) view.findViewById(R.id.ll_bf_diabetes_low);
		cbBfDiabetesLow0[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low00);
		cbBfDiabetesLow0[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low01);
		cbBfDiabetesLow0[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low02);
		cbBfDiabetesLow0[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low03);
		cbBfDiabetesLow0[4] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_low04);
		for (int i = 0; i < cbBfDiabetesLow0.length; i++) {
			cbBfDiabetesLow0[i].setOnClickListener(BasisFileActivity.this);
		}

		cbBfDiabetesMedicine[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine0);
		cbBfDiabetesMedicine[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine1);
		cbBfDiabetesMedicine[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine2);
		cbBfDiabetesMedicine[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine3);
		cbBfDiabetesMedicine[4] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine4);
		for (int i = 0; i < cbBfDiabetesMedicine.length; i++) {
			cbBfDiabetesMedicine[i].setOnClickListener(BasisFileActivity.this);
		}
		llBfDiabetesMedicine1 = (LinearLayout) view.findViewById(R.id.ll_bf_diabetes_medicine1);
		cbBfDiabetesMedicine1[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine10);
		cbBfDiabetesMedicine1[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine11);
		cbBfDiabetesMedicine1[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine12);
		cbBfDiabetesMedicine1[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine13);
		cbBfDiabetesMedicine1[4] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine14);
		cbBfDiabetesMedicine1[5] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine15);
		cbBfDiabetesMedicine1[6] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine16);
		cbBfDiabetesMedicine1[7] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine17);
		cbBfDiabetesMedicine1[8] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine18);
		cbBfDiabetesMedicine1[9] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine19);
		for (int i = 0; i < cbBfDiabetesMedicine1.length; i++) {
			cbBfDiabetesMedicine1[i].setOnClickListener(BasisFileActivity.this);
		}
		llBfDiabetesMedicine2 = (LinearLayout) view.findViewById(R.id.ll_bf_diabetes_medicine2);
		cbBfDiabetesMedicine2[0] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine20);
		cbBfDiabetesMedicine2[1] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine21);
		cbBfDiabetesMedicine2[2] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine22);
		cbBfDiabetesMedicine2[3] = (CheckBox) view.findViewById(R.id.cb_bf_diabetes_medicine23);
		for (int i = 0; i < cbBfDiabetesMedicine2.length; i++) {
			cbBfDiabetesMedicine2[i].setOnClickListener(BasisFileActivity.this);
		}

		tvBfDiabetesCommit = (TextView) view.findViewById(R.id.tv_bf_diabetes_commit);
		tvBfDiabetesCommit.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Runs the same check as the close icon and key listener; this listener never
				// closes the dialog itself.
				checkBSClassData();

			}
		});

		if (dialog != null) {
			if (is_show) {
				// tvBirthdayYear and tvBirthdayMonthDay belong to the activity, not the dialog, so
				// they must be assigned before this method runs. The birthday string is the year
				// text followed directly by the month-day text.
				String birthday = tvBirthdayYear.getText().toString()
						+tvBirthdayMonthDay.getText().toString() ;
				// Picker setup and second_echo(2) run only when is_show is true, and only after
				// every view in the dialog has been looked up.
				dialog.dateTimePickerSet(tvBfDiabeteTime, birthday);
				second_echo(2);
			}
		}
	}




	/**校验第二次糖尿病问诊数据*/
	private boolean checkBSClassData(){
		// Every validation rebuilds the map from scratch, so answers from an earlier attempt never
		// carry over.
		diabetesMap.clear();
		// 确诊日期
		if (!TextUtils.isEmpty(tvBfDiabeteTime.getText().toString())) {
			// Turns the picked month into a first-of-month date, e.g. "2015年03月" becomes
			// "2015-03-01"; the day is always fixed to 01.
			String diabetes_time = tvBfDiabeteTime.getText().toString().replace("年", "-").replace("月", "-") + "01";
			// The same date goes under a different key when the time label mentions 前期, so the
			// label text decides which item is filled.
			if (!tvSecondDiabetesTime.getText().toString().contains("前期")) {
				diabetesMap.put("AI-00000073", diabetes_time);
			}else{
				diabetesMap.put("AI-00001381",diabetes_time);
			}
		} else {
			showDialog("请选择"+tvSecondDiabetesTime.getText().toString());
			svSecondDiabetes.scrollTo(0,0);
			return false;
		}
		// 不良妊娠结局
		boolean bad_05_check = false;
		// Only the first checked box is stored, as a 1-based index; later checked boxes are
		// ignored.
		for (int i = 0; i < cbBfSecondDiabetesInfo.length; i++) {
			if (cbBfSecondDiabetesInfo[i].isChecked()) {
				diabetesMap.put("AI-00001382", String.valueOf(i+1));
				bad_05_check = true;
				break;
			}
		}
		if(!bad_05_check){
			checkMap(diabetesMap,"AI-00001382","-1/");
		}

		//先天发育畸形
		if (cbBfSecondDiabetesInfo[1].isChecked() && !TextUtils.isEmpty(edtBfDiabetesBad0.getText().toString())) {
			diabetesMap.put("AI-00001383",edtBfDiabetesBad0.getText().toString());
		}else{
			checkMap(diabetesMap,"AI-00001383","0/");
		}
		//其他不良妊娠结局
		if (cbBfSecondDiabetesInfo[2].isChecked() && !TextUtils.isEmpty(edtBfDiabetesBad1.getText().toString())) {
			// Malformation and other outcomes share key AI-00001383, so when both apply the
			// "other" name written here replaces the malformation name.
			diabetesMap.put("AI-00001383",edtBfDiabetesBad1.getText().toString());
		}else if (!diabetesMap.containsKey("AI-00001383")) {
			checkMap(diabetesMap,"AI-00001383","0/");
		}
		//一般检测频率
		boolean times = false;
		for(int i=0;i<cbBfDiabetesTimes.length;i++){
			if(cbBfDiabetesTimes[i].isChecked()){
				diabetesMap.put("AI-00000571",String.valueOf(i+1));
				times =true;
				break;
			}
		}
		if(!times){
			checkMap(diabetesMap,"AI-00000571","-1/");
		}
		//空腹
		if (cbBfDiabetesWhen[0].isChecked()) {
			diabetesMap.put("AI-00000567","N");
			boolean when = false;
			for(int i=0;i<cbBfDiabetesWhen0.length;i++){
				if(cbBfDiabetesWhen0[i].isChecked()){
					diabetesMap.put("AI-00001385",String.valueOf(i+1));
					when = true;
					break;
				}
			}
			if(!when){
				checkMap(diabetesMap,"AI-00001385","-1/");
			}
		}else{
			checkMap(diabetesMap,"AI-00000567","Y/");
			checkMap(diabetesMap,"AI-00001385","-1/");
		}
		//餐后
		if(cbBfDiabetesWhen[1].isChecked()){
			diabetesMap.put("AI-00000566","N");
			boolean when = false;
			for(int i=0;i<cbBfDiabetesWhen1.length;i++){
				if(cbBfDiabetesWhen1[i].isChecked()){
					diabetesMap.put("AI-00001386",String.valueOf(i+1));
					when = true;
					break;
				}
			}
			if(!when){
				checkMap(diabetesMap,"AI-00001386","-1/");
			}
		}else{
			checkMap(diabetesMap,"AI-00000566","Y/");
			checkMap(diabetesMap,"AI-00001386","-1/");
		}
		//不记得
		if(cbBfDiabetesWhen[2].isChecked()){
			// Runs after the fasting and after-meal branches, so 不记得 always overrides both flags
			// with "Y/" whatever was set above.
			diabetesMap.put("AI-00000567","Y/");
			diabetesMap.put("AI-00000566","Y/");
		}
		//低血糖情况
		if (cbBfDiabetesLow[0].isChecked()) {
			diabetesMap.put("AI-00000075","Y");
		}else{
			checkMap(diabetesMap,"AI-00000075","N/");
		}
		if (cbBfDiabetesLow[1].isChecked()) {
			diabetesMap.put("AI-00000384","Y");
		}else{
			checkMap(diabetesMap,"AI-00000384","N/");
		}
		if (cbBfDiabetesLow[2].isChecked()) {
			diabetesMap.put("AI-00000385","Y");
		}else{
			checkMap(diabetesMap,"AI-00000385","N/");
		}
		if (cbBfDiabetesLow[3].isChecked()) {
			diabetesMap.put("AI-00001889","Y");
		}else{
			checkMap(diabetesMap,"AI-00001889","N/");
		}
		if (cbBfDiabetesLow[4].isChecked()) {
			// Checked stores "N" and unchecked defaults to "Y/", the reverse of the other low
			// blood sugar options.
			diabetesMap.put("AI-00000077","N");
		}else{
			checkMap(diabetesMap,"AI-00000077","Y/");
		}
		if (llBfDiabetesLow.isShown()) {
			// 是否有低血糖
			for(int i=0;i<cbBfDiabetesLow0.length;i++){
				if(cbBfDiabetesLow0[i].isChecked()){
					// Keys are built by appending the index: i = 0..4 gives AI-00001890 to
					// AI-00001894. They are written only while the detail block is visible on
					// screen.
					diabetesMap.put("AI-0000189"+i,"Y");
				} else {
					checkMap(diabetesMap,"AI-0000189"+i,"N/");
				}
			}
		}
		// 低血糖情况必选
		boolean low_check = false;
		for (int i = 0; i < cbBfDiabetesLow.length; i++) {
			if (cbBfDiabetesLow[i].isChecked()) {
				low_check = true;
				break;
			}
		}
		if (!low_check) {
			showDialog("请选择低血糖情况");
			// Scrolls to 200 scaled units above the first option so the question is not flush with
			// the top edge.
			svSecondDiabetes.scrollTo(0,(int)(cbBfDiabetesLow[0].getY()-200.0F*HEIGHT_VAR));
			return false;
		}
		//降糖药
		if (cbBfDiabetesMedicine[0].isChecked()) {
			diabetesMap.put("AI-00000089","Y");
		}else{
			checkMap(diabetesMap,"AI-00000089","N/");
		}
		if (cbBfDiabetesMedicine[1].isChecked()) {
			diabetesMap.put("AI-00000938","Y");
		}else{
			checkMap(diabetesMap,"AI-00000938","N/");
		}
			// Drug result items are written only when one of the first two medicine options is
			// checked; otherwise their keys are left out.
			if(cbBfDiabetesMedicine[0].isChecked() || cbBfDiabetesMedicine[1].isChecked()){
				if (cbBfDiabetesMedicine1[0].isChecked()) {
					diabetesMap.put("AI-00001895","Y");
				}else{
					checkMap(diabetesMap,"AI-00001895","N/");
				}
				if (cbBfDiabetesMedicine1[1].isChecked()) {
					diabetesMap.put("AI-00001896","Y");
				}else{
					checkMap(diabetesMap,"AI-00001896","N/");
				}
				if (cbBfDiabetesMedicine1[2].isChecked()) {
					diabetesMap.put("AI-00001897","Y");
				}else{
					checkMap(diabetesMap,"AI-00001897","N/");
				}
				if (cbBfDiabetesMedicine1[3].isChecked()) {
					diabetesMap.put("AI-00001898","Y");
				}else{
					checkMap(diabetesMap,"AI-00001898","N/");
				}
				if (cbBfDiabetesMedicine1[4].isChecked()) {
					diabetesMap.put("AI-00001899","Y");
				}else{
					checkMap(diabetesMap,"AI-00001899","N/");
				}
				if (cbBfDiabetesMedicine1[5].isChecked()) {
					diabetesMap.put("AI-00001900","Y");
				}else{
					checkMap(diabetesMap,"AI-00001900","N/");
				}
				if (cbBfDiabetesMedicine1[6].isChecked()) {
					diabetesMap.put("AI-00001901","Y");
				}else{
					checkMap(diabetesMap,"AI-00001901","N/");
				}
				if (cbBfDiabetesMedicine1[7].isChecked()) {
					diabetesMap.put("AI-00001902","Y");
				}else{
					checkMap(diabetesMap,"AI-00001902","N/");
				}
				if (cbBfDiabetesMedicine1[8].isChecked()) {
					diabetesMap.put("AI-00001390","Y");
				}else{
					checkMap(diabetesMap,"AI-00001390","N/");
				}
				if (cbBfDiabetesMedicine1[9].isChecked()) {
					diabetesMap.put("AI-00001903","Y");
				}else{
					checkMap(diabetesMap,"AI-00001903","N/");
				}
			}
		//注射胰岛素
		if (cbBfDiabetesMedicine[2].isChecked()) {
			diabetesMap.put("AI-00000090","Y");
			boolean s2_check = false;
			for (int i = 0; i < cbBfDiabetesMedicine2.length; i++) {
				if (cbBfDiabetesMedicine2[i].isChecked()) {
					diabetesMap.put("AI-00000459",String.valueOf(i+1));
					//5次以上
					if(i==3){
						diabetesMap.put("AI-00000459","5");
					}
					s2_check = true;
					break;
				}
			}
			// An insulin count is required once insulin is checked; without it the form stays
			// open.
			if(!s2_check){
				showDialog("请选择每天注射几次胰岛素");
				svSecondDiabetes.scrollTo(0,(int)llBfDiabetesMedicine2.getY());
				return false;
			}
		}else{
			checkMap(diabetesMap,"AI-00000090","N/");
			checkMap(diabetesMap,"AI-00000459","-1/");
		}
		//用于胰岛素泵
		if (cbBfDiabetesMedicine[3].isChecked()) {
			diabetesMap.put("AI-00001389","Y");
		}else{
			checkMap(diabetesMap,"AI-00001389","N/");
		}
		//未服用任何药
		if (cbBfDiabetesMedicine[4].isChecked()) {
			// Same reversed sense: "no medicine" checked stores "N".
			diabetesMap.put("AI-00000088","N");
		}else{
			checkMap(diabetesMap,"AI-00000088","Y/");
		}
		boolean medicine =false;
		for(int i=0;i<cbBfDiabetesMedicine.length;i++){
			if(cbBfDiabetesMedicine[i].isChecked()){
				medicine =true;
				break;
			}
		}
		// At least one medicine option must be chosen, including the "none" option.
		if(!medicine){
			showDialog("请选择降糖用药情况");
			svSecondDiabetes.scrollTo(0,(int)cbBfDiabetesMedicine[0].getY());
			return false;
		}


		// The dialog closes only after every required answer has passed.
		if (dialog != null) {

			dialog.closeDialog();
		}
		return true;

	}

	//第二次血脂异常问诊
	private void secondXzyc() {
		// Each call builds a new dialog and replaces the shared field, so later close calls act on
		// this one.
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_xzyc,is_show);
		View v = dialog.getView();
		tvXzycTime = (TextView) v.findViewById(R.id.tv_xzyc_time);
		tvXzycTime.setOnClickListener(this);
		cbBfXzyc[0] = (CheckBox)v.findViewById(R.id.cb_bf_xzyc0);
		cbBfXzyc[1] = (CheckBox)v.findViewById(R.id.cb_bf_xzyc1);
		cbBfXzyc[2] = (CheckBox)v.findViewById(R.id.cb_bf_xzyc2);
		cbBfXzyc[3] = (CheckBox)v.findViewById(R.id.cb_bf_xzyc3);
		cbBfXzyc[4] = (CheckBox)v.findViewById(R.id.cb_bf_xzyc4);
		for(int i=0;i<cbBfXzyc.length;i++){
			cbBfXzyc[i].setOnClickListener(this);
		}
		tvBfXzycCommit = (TextView) v.findViewById(R.id.tv_bf_xzyc_commit);
		tvBfXzycCommit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// This commit has no required fields; it records what is set and always closes the
				// dialog.
				xzycMap.clear();
				if (!TextUtils.isEmpty(tvXzycTime.getText().toString())) {
					xzycMap.put("AI-00000240", tvXzycTime.getText().toString().replace("年", "-").replace("月", "-")+"01");
				}
				if (cbBfXzyc[0].isChecked()) {
					xzycMap.put("AI-00000063", "Y");
				}else{
					checkMap(xzycMap,"AI-00000063","N/");
				}
				if (cbBfXzyc[1].isChecked()) {
					xzycMap.put("AI-00000062", "Y");
				}else{
					checkMap(xzycMap,"AI-00000062","N/");
				}
				if (cbBfXzyc[2].isChecked()) {
					xzycMap.put("AI-00000065", "Y");
				}else{
					checkMap(xzycMap,"AI-00000065","N/");
				}
				if (cbBfXzyc[3].isChecked()) {
					xzycMap.put("AI-00000064", "Y");
				}else{
					checkMap(xzycMap,"AI-00000064","N/");
				}
				// The "none" option runs last and overwrites all four results with "N/", even when
				// some were checked.
				if(cbBfXzyc[4].isChecked()){
					xzycMap.put("AI-00000063", "N/");
					xzycMap.put("AI-00000062", "N/");
					xzycMap.put("AI-00000065", "N/");
					xzycMap.put("AI-00000064", "N/");
				}

				if(dialog!=null){
					dialog.closeDialog();
				}
			}
		});
		// The date picker is seeded with the birth year and month-day joined together, and only
		// when is_show is set.
		if(dialog!=null && is_show){
			String date = tvBirthdayYear.getText().toString()+tvBirthdayMonthDay.getText().toString();
			dialog.dateTimePickerSet(tvXzycTime,date);
			second_echo(3);
		}
	}

	//第二次高血压问诊
	private void secondGxy() {
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_gxy,is_show);
		View v = dialog.getView();
		tvGxyTime = (TextView) v.findViewById(R.id.tv_gxy_time);
		tvGxyTime.setOnClickListener(this);
		cbBfGxy[0] = (CheckBox)v.findViewById(R.id.cb_bf_gxy0);
		cbBfGxy[1] = (CheckBox)v.findViewById(R.id.cb_bf_gxy1);
		cbBfGxy[2] = (CheckBox)v.findViewById(R.id.cb_bf_gxy2);
		for(int i=0;i<cbBfGxy.length;i++){
			cbBfGxy[i].setOnClickListener(this);
	  }
		tvBfGxyCommit = (TextView) v.findViewById(R.id.tv_bf_gxy_commit);
		tvBfGxyCommit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				gxyMap.clear();
				if (!TextUtils.isEmpty(tvGxyTime.getText().toString())) {
					gxyMap.put("AI-00000149", tvGxyTime.getText().toString().replace("年", "-").replace("月", "-")+"01");
				}
				boolean gxy =false;
				for(int i=0;i<cbBfGxy.length;i++){
					if(cbBfGxy[i].isChecked()){
						// Only the first checked option is stored, as a 1-based index.
						gxyMap.put("AI-00001904",String.valueOf(i+1));
						gxy = true;
						break;
					}
				}
				if(!gxy){
					checkMap(gxyMap,"AI-00001904","-1/");
				}
				if(dialog!=null){
					dialog.closeDialog();
				}
			}
		});
		if(dialog!=null){
			String date = tvBirthdayYear.getText().toString()+tvBirthdayMonthDay.getText().toString();
			dialog.dateTimePickerSet(tvGxyTime,date);
			second_echo(4);
		}
	}

	/**
	 * 基础档案（填报）
	 */

	/**
	 * Builds the gns dialog, binds its views and click listeners, and installs the commit handler
	 * that fills gnsMap.
	 */
	private void secondGns(){
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_gns, is_show);
		View view = dialog.getView();
		cbBfGns[0] = (CheckBox) view.findViewById(R.id.cb_bf_gns0);
		cbBfGns[1] = (CheckBox) view.findViewById(R.id.cb_bf_gns1);
		for(int i = 0; i < cbBfGns.length; i++){
			// 设置监听
			cbBfGns[i].setOnClickListener(this);
		}
		llBfGns0 = (LinearLayout) view.findViewById(R.id.ll_bf_gns0);
		cbBfGnsWhen[0] = (CheckBox) view.findViewById(R.id.cb_bf_gns_when0);
		cbBfGnsWhen[1] = (CheckBox) view.findViewById(R.id.cb_bf_gns_when1);
		cbBfGnsWhen[2] = (CheckBox) view.findViewById(R.id.cb_bf_gns_when2);
		cbBfGnsWhen[3] = (CheckBox) view.findViewById(R.id.cb_bf_gns_when3);
		cbBfGnsWhen4 = (CheckBox) view.findViewById(R.id.cb_bf_gns_when4);
		for(int i = 0; i < cbBfGnsWhen.length; i++){
			// 设置监听
			cbBfGnsWhen[i].setOnClickListener(this);
		}
		tvBfGnsCommit = (TextView) view.findViewById(R.id.tv_bf_gns_commit);
		tvBfGnsCommit.setOnClickListener(new OnClickListener(){

			public void onClick(View v){
				// Cleared first so keys from an earlier commit cannot carry over into this one.
				gnsMap.clear();
				// 根据有没有选中添加到MAP
				if(cbBfGns[0].isChecked()){
					gnsMap.put("AI-00000425", "Y");
					for(int i = 0; i < cbBfGnsWhen.length; i++){
						if(cbBfGnsWhen[i].isChecked()){
							// The key is built from the index: i = 0..3 gives "AI-00000430" to
							// "AI-00000433", so the array has to stay at four entries to keep
							// within that run.
							gnsMap.put("AI-0000043" + i, "Y");
						} else{
							checkMap(gnsMap, "AI-0000043" + i, "N/");
						}
					}
					// cbBfGnsWhen4 sits outside the array, so the loops above never touch it, and
					// its key takes "1" rather than "Y".
					if(cbBfGnsWhen4.isChecked()){
						gnsMap.put("AI-00001489", "1");
					} else{
						checkMap(gnsMap, "AI-00001489", "0/");
					}
				} else{
					checkMap(gnsMap, "AI-00000425", "N/");
					for(int i = 0; i < cbBfGnsWhen.length; i++){
						checkMap(gnsMap, "AI-0000043" + i, "N/");
					}
					checkMap(gnsMap, "AI-00001489", "0/");
				}
				// Runs after the cbBfGns[0] branch, so if both boxes are checked "AI-00000425"
				// ends up as "N".
				if(cbBfGns[1].isChecked()){
					gnsMap.put("AI-00000425", "N");
					for(int i = 0; i < cbBfGnsWhen.length; i++){
						checkMap(gnsMap, "AI-0000043" + i, "N/");
					}
					checkMap(gnsMap, "AI-00001489", "0/");
				}
				if(dialog != null){
					dialog.closeDialog();
				}
			}
		});
		// Called last, after every view and listener is bound.
		if(is_show){
			second_echo(5);
		}
	}

	/**
	 * Builds the gxb dialog, binds its views and click listeners, and installs the commit handler
	 * that fills gxbMap.
	 */
	private void secondGxb(){
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_gxb, is_show);
		View view = dialog.getView();
		cbBfGxb[0] = (CheckBox) view.findViewById(R.id.cb_bf_gxb0);
		cbBfGxb[1] = (CheckBox) view.findViewById(R.id.cb_bf_gxb1);
		cbBfGxb[2] = (CheckBox) view.findViewById(R.id.cb_bf_gxb2);
		cbBfGxb[3] = (CheckBox) view.findViewById(R.id.cb_bf_gxb3);
		cbBfGxb[4] = (CheckBox) view.findViewById(R.id.cb_bf_gxb4);
		for(int i = 0; i < cbBfGxb.length; i++){
			//设置监听
			cbBfGxb[i].setOnClickListener(this);
		}
		llBfGxbNone = (LinearLayout) view.findViewById(R.id.ll_bf_gxb_none);
		cbBfGxbWhen[0] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_when0);
		cbBfGxbWhen[1] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_when1);
		cbBfGxbWhen[2] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_when2);
		cbBfGxbWhen[3] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_when3);
		cbBfGxbWhen[4] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_when4);
		for(int i = 0; i < cbBfGxbWhen.length; i++){
			//设置监听
			cbBfGxbWhen[i].setOnClickListener(this);
		}
		cbBfGxbZz[0] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_zz0);
		cbBfGxbZz[1] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_zz1);
		cbBfGxbZz[2] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_zz2);
		cbBfGxbZz[3] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_zz3);
		for(int i = 0; i < cbBfGxbZz.length; i++){
			//设置监听
			cbBfGxbZz[i].setOnClickListener(this);
		}
		tvBfGxbCommit = (TextView) view.findViewById(R.id.tv_bf_gxb_commit);
		tvBfGxbCommit.setOnClickListener(new OnClickListener(){

			public void onClick(View v){
				gxbMap.clear();
				if(cbBfGxb[0].isChecked()){
					gxbMap.put("AI-00000794", "Y");// 是
				} else{
					checkMap(gxbMap, "AI-00000794", "N/");
				}
				if(cbBfGxb[1].isChecked()){
					gxbMap.put("AI-00000793", "Y");// 是
				} else{
					checkMap(gxbMap, "AI-00000793", "N/");
				}
				if(cbBfGxb[2].isChecked()){
					gxbMap.put("AI-00000795", "Y");// 是
				} else{
					checkMap(gxbMap, "AI-00000795", "N/");
				}
				if(cbBfGxb[3].isChecked()){
					gxbMap.put("AI-00001213", "Y");// 是
				} else{
					checkMap(gxbMap, "AI-00001213", "N/");
				}
				// Runs after the four single checks, so checking cbBfGxb[4] overwrites their
				// results with "N/" whatever their own state. Only in this case are the
				// cbBfGxbWhen answers recorded.
				if(cbBfGxb[4].isChecked()){
					gxbMap.put("AI-00000794", "N/");
					gxbMap.put("AI-00000793", "N/");
					gxbMap.put("AI-00000795", "N/");
					gxbMap.put("AI-00001213", "N/");
					if(cbBfGxbWhen[0].isChecked()){
						gxbMap.put("AI-00000332", "Y");// 是
					} else{
						checkMap(gxbMap, "AI-00000332", "N/");
					}
					if(cbBfGxbWhen[1].isChecked()){
						gxbMap.put("AI-00001492", "1");
					} else{
						checkMap(gxbMap, "AI-00001492", "0/");
					}
					if(cbBfGxbWhen[2].isChecked()){
						gxbMap.put("AI-00000248", "Y");// 是
					} else{
						checkMap(gxbMap, "AI-00000248", "N/");
					}
					if(cbBfGxbWhen[3].isChecked()){
						gxbMap.put("AI-00001579", "Y");// 是
					} else{
						checkMap(gxbMap, "AI-00001579", "N/");
					}
					// Same pattern: checking the last box replaces the four answers just written.
					if(cbBfGxbWhen[4].isChecked()){
						gxbMap.put("AI-00000332", "N/");
						gxbMap.put("AI-00001492", "0/");
						gxbMap.put("AI-00000248", "N/");
						gxbMap.put("AI-00001579", "N/");
					}
				} else{
					checkMap(gxbMap, "AI-00000332", "N/");
					checkMap(gxbMap, "AI-00001492", "0/");
					checkMap(gxbMap, "AI-00000248", "N/");
					checkMap(gxbMap, "AI-00001579", "N/");
				}
				boolean flag = false;
				// Only the first checked box counts, and the value is its position plus one. With
				// boxes 1 and 3 checked it stores "2"; the range is "1" to "4".
				for(int i = 0; i < cbBfGxbZz.length; i++){
					if(cbBfGxbZz[i].isChecked()){
						gxbMap.put("AI-00001396", String.valueOf(i + 1));
						flag = true;
						break;
					}
				}
				// Reached only when no box in cbBfGxbZz is checked.
				if(!flag){
					checkMap(gxbMap, "AI-00001396", "-1/");
				}
				if(dialog != null){
					dialog.closeDialog();
				}
			}
		});
		if(is_show){
			second_echo(6);
		}
	}

	/**
	 * Builds the nxgb dialog, binds its views and click listeners, and installs the commit handler
	 * that fills nxgbMap.
	 */
	private void secondNxgb(){
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_nxgb, is_show);
		View view = dialog.getView();
		cbBfNxgb[0] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb0);
		cbBfNxgb[1] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb1);
		cbBfNxgb[2] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb2);
		cbBfNxgb[3] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb3);
		cbBfNxgb[4] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb4);
		cbBfNxgb[5] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb5);
		for(int i = 0; i < cbBfNxgb.length; i++){
			//设置监听
			cbBfNxgb[i].setOnClickListener(this);
		}
		llBfNgs = (LinearLayout) view.findViewById(R.id.ll_bf_ngs);
		cbBfNgs[0] = (CheckBox) view.findViewById(R.id.cb_bf_ngs0);
		cbBfNgs[1] = (CheckBox) view.findViewById(R.id.cb_bf_ngs1);
		for(int i = 0; i < cbBfNgs.length; i++){
			//设置监听
			cbBfNgs[i].setOnClickListener(this);
		}
		llBfNcx = (LinearLayout) view.findViewById(R.id.ll_bf_ncx);
		cbBfNcx[0] = (CheckBox) view.findViewById(R.id.cb_bf_ncx0);
		cbBfNcx[1] = (CheckBox) view.findViewById(R.id.cb_bf_ncx1);
		for(int i = 0; i < cbBfNcx.length; i++){
			//设置监听
			cbBfNcx[i].setOnClickListener(this);
		}
		llBfNxgb5 = (LinearLayout) view.findViewById(R.id.ll_bf_nxgb5);
		cbBfNxgbZz[0] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb_zz0);
		cbBfNxgbZz[1] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb_zz1);
		cbBfNxgbZz[2] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb_zz2);
		cbBfNxgbZz[3] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb_zz3);
		cbBfNxgbZz[4] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb_zz4);
		cbBfNxgbZz[5] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb_zz5);
		cbBfNxgbZz[6] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb_zz6);
		for(int i = 0; i < cbBfNxgbZz.length; i++){
			//设置监听
			cbBfNxgbZz[i].setOnClickListener(this);
		}
		tvBfNxgbCommit = (TextView) view.findViewById(R.id.tv_bf_nxgb_commit);
		tvBfNxgbCommit.setOnClickListener(new OnClickListener(){

			public void onClick(View v){
				nxgbMap.clear();
				if(cbBfNxgb[0].isChecked()){
					nxgbMap.put("AI-00001179", "Y");
				} else{
					checkMap(nxgbMap, "AI-00001179", "N/");
				}
				if(cbBfNxgb[1].isChecked()){
					nxgbMap.put("AI-00000271", "Y");
				} else{
					checkMap(nxgbMap, "AI-00000271", "N/");
				}
				if(cbBfNxgb[2].isChecked()){
					nxgbMap.put("AI-00001176", "Y");
				} else{
					checkMap(nxgbMap, "AI-00001176", "N/");
				}
				if(cbBfNxgb[3].isChecked()){
					nxgbMap.put("AI-00000003", "Y");// 是
					if(cbBfNgs[0].isChecked()){
						nxgbMap.put("AI-00001228", "Y");// 是
					} else{
						checkMap(nxgbMap, "AI-00001228", "N/");
					}
				} else{
					checkMap(nxgbMap, "AI-00000003", "N/");
				}
				if(cbBfNxgb[4].isChecked()){
					nxgbMap.put("AI-00000270", "Y");// 是
					// Both sub-questions write the same key "AI-00001228". This block runs second,
					// so its put replaces a "Y" written by the cbBfNgs branch.
					if(cbBfNcx[0].isChecked()){
						nxgbMap.put("AI-00001228", "Y");// 是
					} else{
						checkMap(nxgbMap, "AI-00001228", "N/");
					}
				} else{
					checkMap(nxgbMap, "AI-00000270", "N/");
				}
				// Checking cbBfNxgb[5] overwrites the five answers above with "N/", including any
				// "Y" just written. The cbBfNxgbZz answers are recorded only in this case.
				if(cbBfNxgb[5].isChecked()){
					nxgbMap.put("AI-00001179", "N/");
					nxgbMap.put("AI-00000271", "N/");
					nxgbMap.put("AI-00001176", "N/");
					nxgbMap.put("AI-00000003", "N/");
					nxgbMap.put("AI-00000270", "N/");
					if(cbBfNxgbZz[0].isChecked()){
						nxgbMap.put("AI-00001495", "1");
					} else{
						checkMap(nxgbMap, "AI-00001495", "0/");
					}
					if(cbBfNxgbZz[1].isChecked()){
						nxgbMap.put("AI-00001180", "Y");
					} else{
						checkMap(nxgbMap, "AI-00001180", "N/");
					}
					if(cbBfNxgbZz[2].isChecked()){
						nxgbMap.put("AI-00001434", "Y");
					} else{
						checkMap(nxgbMap, "AI-00001434", "N/");
					}
					if(cbBfNxgbZz[3].isChecked()){
						nxgbMap.put("AI-00001435", "Y");
					} else{
						checkMap(nxgbMap, "AI-00001435", "N/");
					}
					if(cbBfNxgbZz[4].isChecked()){
						nxgbMap.put("AI-00001436", "Y");
					} else{
						checkMap(nxgbMap, "AI-00001436", "N/");
					}
					if(cbBfNxgbZz[5].isChecked()){
						nxgbMap.put("AI-00001181", "Y");
					} else{
						checkMap(nxgbMap, "AI-00001181", "N/");
					}
					// Checking the last box resets the six answers just written.
					if(cbBfNxgbZz[6].isChecked()){
						nxgbMap.put("AI-00001495", "0/");
						nxgbMap.put("AI-00001180", "N/");
						nxgbMap.put("AI-00001434", "N/");
						nxgbMap.put("AI-00001435", "N/");
						nxgbMap.put("AI-00001436", "N/");
						nxgbMap.put("AI-00001181", "N/");
					}
				}
				if(dialog != null){
					dialog.closeDialog();
				}
			}
		});
		second_echo(7);
	}


	/**
	 * Screen that opens popup check-box dialogs and, on each dialog's commit button, turns the checked
	 * boxes into answer maps keyed by "AI-..." codes.
	 */

    private void secondSwmbb() {
        // A new dialog is built on every call and replaces the previous one in the field. The
        // check-box array is rebound to the new dialog's views.
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_swmbb, is_show);
        View v = dialog.getView();

        cbBfSwmbb[0] = (CheckBox) v.findViewById(R.id.cb_bf_swmbb0);
        cbBfSwmbb[1] = (CheckBox) v.findViewById(R.id.cb_bf_swmbb1);
        cbBfSwmbb[2] = (CheckBox) v.findViewById(R.id.cb_bf_swmbb2);
        cbBfSwmbb[3] = (CheckBox) v.findViewById(R.id.cb_bf_swmbb3);
        cbBfSwmbb[4] = (CheckBox) v.findViewById(R.id.cb_bf_swmbb4);
        cbBfSwmbb[5] = (CheckBox) v.findViewById(R.id.cb_bf_swmbb5);
        cbBfSwmbb[6] = (CheckBox) v.findViewById(R.id.cb_bf_swmbb6);
        for (int i = 0; i < cbBfSwmbb.length; i++) {
            // Box clicks go to this activity's own onClick. The commit button gets a separate
            // listener below.
            cbBfSwmbb[i].setOnClickListener(this);
        }
        tvBfSwmbbCommit = (TextView) v.findViewById(R.id.tv_bf_swmbb_commit);
        tvBfSwmbbCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared on every commit so answers from an earlier submit never carry into this
                // one.
                swmbbMap.clear();
                boolean flag = false;
                // There is no break, so every checked box is visited and the highest checked index
                // decides the value. For example, indices 0 and 3 checked give "4".
                for (int i = 0; i < cbBfSwmbb.length; i++) {
                    if (cbBfSwmbb[i].isChecked()) {
                        swmbbMap.put("AI-00001227", String.valueOf(i + 1));
                        flag = true;
                        // The seventh box (index 6) writes "0" instead of "7". Since it is visited
                        // last, it replaces any earlier choice.
                        if (i == 6) {
                            swmbbMap.put("AI-00001227", "0");
                        }
                    }
                }
                if (!flag) {
                    // checkMap is reached only when no box is checked. A checked box is always put
                    // directly.
                    checkMap(swmbbMap, "AI-00001227", "0/");
                }
                // The field is read at click time, so this closes whichever dialog was assigned to
                // it most recently, not necessarily the one holding this button.
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        // Runs only when is_show is true, after all listeners are attached. Each dialog method
        // passes its own number: 8 here, 9 to 12 in the others.
        if (is_show) second_echo(8);
    }

    private void secondWyb() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_wyb, is_show);
        View v = dialog.getView();

        cbBfYjbs[0] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs0);
        cbBfYjbs[1] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs1);
        cbBfYjbs[2] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs2);
        cbBfYjbs[3] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs3);
        cbBfYjbs[4] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs4);
        cbBfYjbs[5] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs5);
        cbBfYjbs[6] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs6);
        cbBfYjbs[7] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs7);
        cbBfYjbs[8] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs8);
        cbBfYjbs[9] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs9);
        cbBfYjbs[10] = (CheckBox) v.findViewById(R.id.cb_bf_yjbs10);
        for (int i = 0; i < cbBfYjbs.length; i++) {
            cbBfYjbs[i].setOnClickListener(this);
        }
        tvBfYjbsCommit = (TextView) v.findViewById(R.id.tv_bf_yjbs_commit);
        tvBfYjbsCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each key is decided once, box by box in order. The block for the last box runs
                // after all of them, so its values win and it must stay last.
                yjbsMap.clear();
                if (cbBfYjbs[0].isChecked()) {
                    // This first key takes "Y"/"N/", while the other keys in this dialog take
                    // "1"/"0/".
                    yjbsMap.put("AI-00000294", "Y");
                } else {
                    checkMap(yjbsMap, "AI-00000294", "N/");
                }
                if (cbBfYjbs[1].isChecked()) {
                    yjbsMap.put("AI-00001480", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001480", "0/");
                }
                if (cbBfYjbs[2].isChecked()) {
                    yjbsMap.put("AI-00001476", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001476", "0/");
                }
                if (cbBfYjbs[3].isChecked()) {
                    yjbsMap.put("AI-00001477", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001477", "0/");
                }
                if (cbBfYjbs[4].isChecked()) {
                    yjbsMap.put("AI-00001486", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001486", "0/");
                }
                if (cbBfYjbs[5].isChecked()) {
                    yjbsMap.put("AI-00001481", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001481", "0/");
                }
                if (cbBfYjbs[6].isChecked()) {
                    yjbsMap.put("AI-00001475", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001475", "0/");
                }
                if (cbBfYjbs[7].isChecked()) {
                    yjbsMap.put("AI-00001478", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001478", "0/");
                }
                if (cbBfYjbs[8].isChecked()) {
                    yjbsMap.put("AI-00001479", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001479", "0/");
                }
                if (cbBfYjbs[9].isChecked()) {
                    yjbsMap.put("AI-00001488", "1");
                } else {
                    checkMap(yjbsMap, "AI-00001488", "0/");
                }
                // the last option overrides all the others with their "not selected" values
                if (cbBfYjbs[10].isChecked()) {
                    yjbsMap.put("AI-00000294", "N/");
                    yjbsMap.put("AI-00001480", "0/");
                    yjbsMap.put("AI-00001476", "0/");
                    yjbsMap.put("AI-00001477", "0/");
                    yjbsMap.put("AI-00001486", "0/");
                    yjbsMap.put("AI-00001481", "0/");
                    yjbsMap.put("AI-00001475", "0/");
                    yjbsMap.put("AI-00001478", "0/");
                    yjbsMap.put("AI-00001479", "0/");
                    yjbsMap.put("AI-00001488", "0/");
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) second_echo(9);
    }

    private void secondYousb() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_yousb, is_show);
        View v = dialog.getView();

        cbBfYousb[0] = (CheckBox) v.findViewById(R.id.cb_bf_yousb0);
        cbBfYousb[1] = (CheckBox) v.findViewById(R.id.cb_bf_yousb1);
        cbBfYousb[2] = (CheckBox) v.findViewById(R.id.cb_bf_yousb2);
        cbBfYousb[3] = (CheckBox) v.findViewById(R.id.cb_bf_yousb3);
        cbBfYousb[4] = (CheckBox) v.findViewById(R.id.cb_bf_yousb4);

        for (int i = 0; i < cbBfYousb.length; i++) {
            cbBfYousb[i].setOnClickListener(this);
        }
        tvBfYousbCommit = (TextView) v.findViewById(R.id.tv_bf_yousb_commit);
        tvBfYousbCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yousbMap.clear();
                boolean flag = false;
                for (int i = 0; i < cbBfYousb.length; i++) {
                    if (cbBfYousb[i].isChecked()) {
                        yousbMap.put("AI-00000281", String.valueOf(i + 1));
                        flag = true;
                        // The fifth box (index 4) writes "0" instead of "5". Being visited last,
                        // it overrides any other checked box.
                        if (i == 4) {
                            yousbMap.put("AI-00000281", "0");
                        }
                    }
                }
                if (!flag) {
                    checkMap(yousbMap, "AI-00000281", "0/");
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) second_echo(10);
    }

    private void secondWusb() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_wusb, is_show);
        View v = dialog.getView();

        cbBfWusb[0] = (CheckBox) v.findViewById(R.id.cb_bf_wusb0);
        cbBfWusb[1] = (CheckBox) v.findViewById(R.id.cb_bf_wusb1);
        // From slot 2 on, array slots and view ids differ by one: slot 2 is cb_bf_wusb3 and slot 4
        // is cb_bf_wusb5.
        cbBfWusb[2] = (CheckBox) v.findViewById(R.id.cb_bf_wusb3);
        cbBfWusb[3] = (CheckBox) v.findViewById(R.id.cb_bf_wusb4);
        cbBfWusb[4] = (CheckBox) v.findViewById(R.id.cb_bf_wusb5);

        for (int i = 0; i < cbBfWusb.length; i++) {
            cbBfWusb[i].setOnClickListener(this);
        }
        tvBfWusbCommit = (TextView) v.findViewById(R.id.tv_bf_wusb_commit);
        tvBfWusbCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wusbMap.clear();
                // Each box sets its own key independently, so any number of them can be "Y" at
                // once.
                if (cbBfWusb[0].isChecked()) {
                    wusbMap.put("AI-00000166", "Y");
                } else {
                    checkMap(wusbMap, "AI-00000166", "N/");
                }
                if (cbBfWusb[1].isChecked()) {
                    wusbMap.put("AI-00001230", "Y");
                } else {
                    checkMap(wusbMap, "AI-00001230", "N/");
                }
                if (cbBfWusb[2].isChecked()) {
                    wusbMap.put("AI-00001581", "Y");
                } else {
                    checkMap(wusbMap, "AI-00001581", "N/");
                }
                if (cbBfWusb[3].isChecked()) {
                    wusbMap.put("AI-00000814", "Y");
                } else {
                    checkMap(wusbMap, "AI-00000814", "N/");
                }
                // the last option overrides all the others with their "not selected" values
                if (cbBfWusb[4].isChecked()) {
                    wusbMap.put("AI-00000166", "N/");
                    wusbMap.put("AI-00001230", "N/");
                    wusbMap.put("AI-00001581", "N/");
                    wusbMap.put("AI-00000814", "N/");
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) second_echo(11);
    }

    private void secondYoutnbz() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_youtnbz, is_show);
        View v = dialog.getView();

        cbBfYoutnbz[0] = (CheckBox) v.findViewById(R.id.cb_bf_youtnbz0);
        cbBfYoutnbz[1] = (CheckBox) v.findViewById(R.id.cb_bf_youtnbz1);
        cbBfYoutnbz[2] = (CheckBox) v.findViewById(R.id.cb_bf_youtnbz2);
        cbBfYoutnbz[3] = (CheckBox) v.findViewById(R.id.cb_bf_youtnbz3);
        cbBfYoutnbz[4] = (CheckBox) v.findViewById(R.id.cb_bf_youtnbz4);
        cbBfYoutnbz[5] = (CheckBox) v.findViewById(R.id.cb_bf_youtnbz5);

        for (int i = 0; i < cbBfYoutnbz.length; i++) {
            cbBfYoutnbz[i].setOnClickListener(this);
        }
        tvBfYoutnbzCommit = (TextView) v.findViewById(R.id.tv_bf_youtnbz_commit);
        tvBfYoutnbzCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youtnbzMap.clear();
                boolean flag = false;
                // Unlike the other single-value dialogs, this loop stops at the first checked box,
                // so the lowest index wins. For example, indices 2 and 5 checked give "3".
                for (int i = 0; i < cbBfYoutnbz.length; i++) {
                    if (cbBfYoutnbz[i].isChecked()) {
                        youtnbzMap.put("AI-00001150", String.valueOf(i + 1));
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    // When nothing is checked this dialog passes "-1/", not the "0/" used by the
                    // other single-value dialogs.
                    checkMap(youtnbzMap, "AI-00001150", "-1/");
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) second_echo(12);
    }


	/**
	 * Each second* method shows a checkbox dialog and, on commit, records the boxes' state in its own
	 * map under "AI-" keys.
	 */
    /**
     * Builds the 14-box dialog. On commit, 13 keys in wutnbzMap reflect boxes 0 to 12, and box 13
     * is deny-all.
     */
    private void secondWutnbz() {
        dialog = new MyPopWindowDialog(BasisFileActivity.this,
                R.layout.layout_second_wutnbz, is_show);
        View v = dialog.getView();
        cbBfWutnbz[0] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz0);
        cbBfWutnbz[1] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz1);
        cbBfWutnbz[2] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz2);
        cbBfWutnbz[3] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz3);
        cbBfWutnbz[4] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz4);
        cbBfWutnbz[5] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz5);
        cbBfWutnbz[6] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz6);
        cbBfWutnbz[7] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz7);
        cbBfWutnbz[8] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz8);
        cbBfWutnbz[9] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz9);
        cbBfWutnbz[10] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz10);
        cbBfWutnbz[11] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz11);
        cbBfWutnbz[12] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz12);
        cbBfWutnbz[13] = (CheckBox) v.findViewById(R.id.cb_bf_wutnbz13);//否认以上
        // Box clicks go to the activity's own onClick. The commit button below gets a separate
        // listener.
        for (int i = 0; i < cbBfWutnbz.length; i++) {
            cbBfWutnbz[i].setOnClickListener(this);
        }
        tvBfWutnbzCommit = (TextView) v.findViewById(R.id.tv_bf_wutnbz_commit);
        tvBfWutnbzCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The map is rebuilt on every commit, so keys from an earlier commit do not carry
                // over. A checked box puts "Y" or "1"; an unchecked one goes through checkMap with
                // "N/" or "0/".
                wutnbzMap.clear();
                // Each key keeps one value pair: "Y" goes with "N/", and "1" goes with "0/". The
                // deny-all block below must use the same negative value for each key.
                if (cbBfWutnbz[0].isChecked()) {
                    wutnbzMap.put("AI-00000829", "Y");
                }else{
                    checkMap(wutnbzMap,"AI-00000829","N/");
                }
                if (cbBfWutnbz[1].isChecked()) {
                    wutnbzMap.put("AI-00001523", "1");
                }else{
                    checkMap(wutnbzMap,"AI-00001523","0/");
                }
                if (cbBfWutnbz[2].isChecked()) {
                    wutnbzMap.put("AI-00001514", "1");
                }else{
                    checkMap(wutnbzMap,"AI-00001514","0/");
                }
                if (cbBfWutnbz[3].isChecked()) {
                    wutnbzMap.put("AI-00001524", "1");
                }else{
                    checkMap(wutnbzMap,"AI-00001524","0/");
                }
                if (cbBfWutnbz[4].isChecked()) {
                    wutnbzMap.put("AI-00001506", "1");
                }else{
                    checkMap(wutnbzMap,"AI-00001506","0/");
                }
                if (cbBfWutnbz[5].isChecked()) {
                    wutnbzMap.put("AI-00001507", "1");
                }else{
                    checkMap(wutnbzMap,"AI-00001507","0/");
                }
                if (cbBfWutnbz[6].isChecked()) {
                    wutnbzMap.put("AI-00001164", "Y");
                }else{
                    checkMap(wutnbzMap,"AI-00001164","N/");
                }
                if (cbBfWutnbz[7].isChecked()) {
                    wutnbzMap.put("AI-00001165", "Y");
                }else{
                    checkMap(wutnbzMap,"AI-00001165","N/");
                }
                if (cbBfWutnbz[8].isChecked()) {
                    wutnbzMap.put("AI-00001160", "Y");
                }else{
                    checkMap(wutnbzMap,"AI-00001160","N/");
                }
                if (cbBfWutnbz[9].isChecked()) {
                    wutnbzMap.put("AI-00001158", "Y");
                }else{
                    checkMap(wutnbzMap,"AI-00001158","N/");
                }
                if (cbBfWutnbz[10].isChecked()) {
                    wutnbzMap.put("AI-00001512", "1");
                }else{
                   checkMap(wutnbzMap,"AI-00001512","0/");
                }
                if (cbBfWutnbz[11].isChecked()) {
                    wutnbzMap.put("AI-00000222", "Y");
                }else{
                    checkMap(wutnbzMap,"AI-00000222","N/");
                }
                if (cbBfWutnbz[12].isChecked()) {
                    wutnbzMap.put("AI-00001522", "1");
                }else{
                    checkMap(wutnbzMap,"AI-00001522","0/");
                }
                // Must stay after the per-box checks. The deny-all box overwrites every key set
                // above with its negative value, so it wins even when other boxes are also ticked.
                if (cbBfWutnbz[13].isChecked()) {
                    wutnbzMap.put("AI-00000829", "N/");
                    wutnbzMap.put("AI-00001523", "0/");
                    wutnbzMap.put("AI-00001514", "0/");
                    wutnbzMap.put("AI-00001524", "0/");
                    wutnbzMap.put("AI-00001506", "0/");
                    wutnbzMap.put("AI-00001507", "0/");
                    wutnbzMap.put("AI-00001164", "N/");
                    wutnbzMap.put("AI-00001165", "N/");
                    wutnbzMap.put("AI-00001160", "N/");
                    wutnbzMap.put("AI-00001158", "N/");
                    wutnbzMap.put("AI-00001512", "0/");
                    wutnbzMap.put("AI-00000222", "N/");
                    wutnbzMap.put("AI-00001522", "0/");
                }
                // Reads the shared dialog field at click time. It closes whichever dialog the
                // latest second* call created, which is not necessarily the one holding this
                // button.
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        // Runs only after every box and the commit button are bound, and only when is_show is
        // true. The same flag was passed to the dialog.
        if (is_show) {
            second_echo(13);
        }
    }
    /**
     * Same pattern as secondWutnbz, with 8 boxes and 7 keys in mssjyMap. Box 7 is deny-all.
     */
    private void secondMssjy() {
        dialog = new MyPopWindowDialog(BasisFileActivity.this,
                R.layout.layout_second_wumssjy, is_show);
        View v = dialog.getView();
        cbBfMssjy[0] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy0);
        cbBfMssjy[1] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy1);
        cbBfMssjy[2] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy2);
        cbBfMssjy[3] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy3);
        cbBfMssjy[4] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy4);
        // Array index and view id stop matching here. Ids mssjy5 and mssjy8 are not bound, so
        // cbBfMssjy[5] is cb_bf_mssjy6 and cbBfMssjy[7] is cb_bf_mssjy9.
        cbBfMssjy[5] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy6);
        cbBfMssjy[6] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy7);
        cbBfMssjy[7] = (CheckBox) v.findViewById(R.id.cb_bf_mssjy9);//否认以上
        for (int i = 0; i < cbBfMssjy.length; i++) {
            cbBfMssjy[i].setOnClickListener(this);
        }
        tvBfMssjyCommit = (TextView) v.findViewById(R.id.tv_bf_mssjy_commit);
        tvBfMssjyCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mssjyMap.clear();
                if (cbBfMssjy[0].isChecked()) {
                    mssjyMap.put("AI-00000784", "Y");
                }else{
                    checkMap(mssjyMap,"AI-00000784","N/");
                }
                if (cbBfMssjy[1].isChecked()) {
                    mssjyMap.put("AI-00001518", "1");
                }else{
                    checkMap(mssjyMap,"AI-00001518","0/");
                }
                if (cbBfMssjy[2].isChecked()) {
                    mssjyMap.put("AI-00001517", "1");
                }else{
                    checkMap(mssjyMap,"AI-00001517","0/");
                }
                if (cbBfMssjy[3].isChecked()) {
                    mssjyMap.put("AI-00000302", "Y");
                }else{
                    checkMap(mssjyMap,"AI-00000302","N/");
                }
                if (cbBfMssjy[4].isChecked()) {
                    mssjyMap.put("AI-00000830", "Y");
                }else{
                    checkMap(mssjyMap,"AI-00000830","N/");
                }
                if (cbBfMssjy[5].isChecked()) {
                    mssjyMap.put("AI-00001516", "1");
                }else{
                    checkMap(mssjyMap,"AI-00001516","0/");
                }
                if (cbBfMssjy[6].isChecked()) {
                    mssjyMap.put("AI-00001521", "1");
                }else{
                    checkMap(mssjyMap,"AI-00001521","0/");
                }
                if (cbBfMssjy[7].isChecked()) {
                    mssjyMap.put("AI-00000784", "N/");
                    mssjyMap.put("AI-00001518", "0/");
                    mssjyMap.put("AI-00001517", "0/");
                    mssjyMap.put("AI-00000302", "N/");
                    mssjyMap.put("AI-00000830", "N/");
                    mssjyMap.put("AI-00001516", "0/");
                    mssjyMap.put("AI-00001521", "0/");
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) {
            second_echo(14);
        }
    }
    /**
     * Same pattern, with 6 boxes and 5 keys in wugmdxjMap. Box 5 is deny-all.
     */
    private void secondWugmdxj() {
        dialog = new MyPopWindowDialog(BasisFileActivity.this,
                R.layout.layout_second_wugmdxj, is_show);
        View v = dialog.getView();
        cbBfWugmdxj[0] = (CheckBox) v.findViewById(R.id.cb_bf_wugmdx0);
        cbBfWugmdxj[1] = (CheckBox) v.findViewById(R.id.cb_bf_wugmdx1);
        cbBfWugmdxj[2] = (CheckBox) v.findViewById(R.id.cb_bf_wugmdx2);
        cbBfWugmdxj[3] = (CheckBox) v.findViewById(R.id.cb_bf_wugmdx3);
        cbBfWugmdxj[4] = (CheckBox) v.findViewById(R.id.cb_bf_wugmdx4);
        cbBfWugmdxj[5] = (CheckBox) v.findViewById(R.id.cb_bf_wugmdx5);//否认以上
        for (int i = 0; i < cbBfWugmdxj.length; i++) {
            cbBfWugmdxj[i].setOnClickListener(this);
        }
        tvBfWugmdxjCommit = (TextView) v.findViewById(R.id.tv_bf_gmdxj_commit);
        tvBfWugmdxjCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wugmdxjMap.clear();
                if (cbBfWugmdxj[0].isChecked()) {
                    wugmdxjMap.put("AI-00001490", "1");
                }else{
                    checkMap(wugmdxjMap,"AI-00001490","0/");
                }
                if (cbBfWugmdxj[1].isChecked()) {
                    wugmdxjMap.put("AI-00000329", "Y");
                }else{
                    checkMap(wugmdxjMap,"AI-00000329","N/");
                }
                if (cbBfWugmdxj[2].isChecked()) {
                    wugmdxjMap.put("AI-00001491", "1");
                }else{
                    checkMap(wugmdxjMap,"AI-00001491","0/");
                }
                if (cbBfWugmdxj[3].isChecked()) {
                    wugmdxjMap.put("AI-00001207", "Y");
                }else{
                    checkMap(wugmdxjMap,"AI-00001207","N/");
                }
                if (cbBfWugmdxj[4].isChecked()) {
                    wugmdxjMap.put("AI-00001430", "Y");
                }else{
                    checkMap(wugmdxjMap,"AI-00001430","N/");
                }
                if (cbBfWugmdxj[5].isChecked()) {
                    wugmdxjMap.put("AI-00001490", "0/");
                    wugmdxjMap.put("AI-00000329", "N/");
                    wugmdxjMap.put("AI-00001491", "0/");
                    wugmdxjMap.put("AI-00001207", "N/");
                    wugmdxjMap.put("AI-00001430", "N/");
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) {
            second_echo(16);
        }
    }
    /**
     * Same pattern, with 8 boxes and 7 keys in smbhMap, all using "Y" and "N/". Box 7 is deny-all.
     */
    private void secondSmbh() {
        dialog = new MyPopWindowDialog(BasisFileActivity.this,
                R.layout.layout_second_smbh, is_show);
        View v = dialog.getView();
        cbBfSmbhTimes[0] = (CheckBox) v.findViewById(R.id.cb_bf_smbh_times0);
        cbBfSmbhTimes[1] = (CheckBox) v.findViewById(R.id.cb_bf_smbh_times1);
        cbBfSmbhTimes[2] = (CheckBox) v.findViewById(R.id.cb_bf_smbh_times2);
        cbBfSmbhTimes[3] = (CheckBox) v.findViewById(R.id.cb_bf_smbh_times3);
        cbBfSmbhTimes[4] = (CheckBox) v.findViewById(
                R.id.cb_bf_smbh_times4);
        cbBfSmbhTimes[5] = (CheckBox) v.findViewById(R.id.cb_bf_smbh_times5);
        cbBfSmbhTimes[6] = (CheckBox) v.findViewById(R.id.cb_bf_smbh_times6);
        cbBfSmbhTimes[7] = (CheckBox) v.findViewById(R.id.cb_bf_smbh_times7);//否认以上
        for (int i = 0; i < cbBfSmbhTimes.length; i++) {
            cbBfSmbhTimes[i].setOnClickListener(this);
        }
        tvBfSmbhCommit = (TextView) v.findViewById(R.id.tv_bf_smbh_commit);
        tvBfSmbhCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                smbhMap.clear();
                if (cbBfSmbhTimes[0].isChecked()) {
                    smbhMap.put("AI-00000807", "Y");
                }else{
                    checkMap(smbhMap,"AI-00000807","N/");
                }
                if (cbBfSmbhTimes[1].isChecked()) {
                    smbhMap.put("AI-00001190", "Y");
                }else{
                    checkMap(smbhMap,"AI-00001190","N/");
                }
                if (cbBfSmbhTimes[2].isChecked()) {
                    smbhMap.put("AI-00001191", "Y");
                }else{
                    checkMap(smbhMap,"AI-00001191","N/");
                }
                if (cbBfSmbhTimes[3].isChecked()) {
                    smbhMap.put("AI-00001910", "Y");
                }else{
                    checkMap(smbhMap,"AI-00001910","N/");
                }
                if (cbBfSmbhTimes[4].isChecked()) {
                    smbhMap.put("AI-00001911", "Y");
                }else{
                    checkMap(smbhMap,"AI-00001911","N/");
                }
                if (cbBfSmbhTimes[5].isChecked()) {
                    smbhMap.put("AI-00001912", "Y");
                }else{
                    checkMap(smbhMap,"AI-00001912","N/");
                }
                if (cbBfSmbhTimes[6].isChecked()) {
                    smbhMap.put("AI-00001192", "Y");
                }else{
                    checkMap(smbhMap,"AI-00001192","N/");
                }
                if (cbBfSmbhTimes[7].isChecked()) {
                    smbhMap.put("AI-00000807", "N/");
                    smbhMap.put("AI-00001190", "N/");
                    smbhMap.put("AI-00001191", "N/");
                    smbhMap.put("AI-00001910", "N/");
                    smbhMap.put("AI-00001911", "N/");
                    smbhMap.put("AI-00001912", "N/");
                    smbhMap.put("AI-00001192", "N/");
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) {
            second_echo(17);
        }
    }

	/**
	 * Hosts four popup questionnaires. Each popup builds its own dialog, wires its checkboxes, and on
	 * commit rebuilds a map from option codes to answers. Selected options become "Y" or a 1-based
	 * index; the others are passed to checkMap with "N/" or "-1/".
	 */
	
	/**
	 * Builds the 便秘 (constipation) popup. This method has two single-choice groups and seven
	 * symptom boxes, and the last box means no symptoms.
	 */
	private void secondBm() {
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_bm,is_show);
		View v = dialog.getView();

		cbBfBmTime[0] = (CheckBox) v.findViewById(R.id.cb_bf_bm_time0);
		cbBfBmTime[1] = (CheckBox) v.findViewById(R.id.cb_bf_bm_time1);
		cbBfBmTime[2] = (CheckBox) v.findViewById(R.id.cb_bf_bm_time2);
		for (int i = 0; i < cbBfBmTime.length; i++) {
			// Clicks on the individual boxes go to this activity's onClick. Only the commit button
			// has its own handler.
			cbBfBmTime[i].setOnClickListener(this);
		}
		
		cbBfBmTimes[0] = (CheckBox) v.findViewById(R.id.cb_bf_bm_times0);
		cbBfBmTimes[1] = (CheckBox) v.findViewById(R.id.cb_bf_bm_times1);
		cbBfBmTimes[2] = (CheckBox) v.findViewById(R.id.cb_bf_bm_times2);
		for (int i = 0; i < cbBfBmTimes.length; i++) {
			cbBfBmTimes[i].setOnClickListener(this);
		}
		
		cbBfBmZhengzhuang[0] = (CheckBox) v.findViewById(R.id.cb_bf_bm_zhengzhuang0);
		cbBfBmZhengzhuang[1] = (CheckBox) v.findViewById(R.id.cb_bf_bm_zhengzhuang1);
		cbBfBmZhengzhuang[2] = (CheckBox) v.findViewById(R.id.cb_bf_bm_zhengzhuang2);
		cbBfBmZhengzhuang[3] = (CheckBox) v.findViewById(R.id.cb_bf_bm_zhengzhuang3);
		cbBfBmZhengzhuang[4] = (CheckBox) v.findViewById(R.id.cb_bf_bm_zhengzhuang4);
		cbBfBmZhengzhuang[5] = (CheckBox) v.findViewById(R.id.cb_bf_bm_zhengzhuang5);
		cbBfBmZhengzhuang[6] = (CheckBox) v.findViewById(R.id.cb_bf_bm_zhengzhuang6);
		for (int i = 0; i < cbBfBmZhengzhuang.length; i++) {
			cbBfBmZhengzhuang[i].setOnClickListener(this);
		}
		
		tvBfBmCommit = (TextView) v.findViewById(R.id.tv_bf_bm_commit);
		tvBfBmCommit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each commit starts from an empty map, so an option unticked since the last
				// commit does not keep its old value.
				bmMap.clear();
				boolean flag0 = false;
				// Only the first checked box counts, stored as its 1-based position. For example,
				// if only cbBfBmTime[1] is checked, "AI-00001601" becomes "2". Later checked boxes
				// in the group are ignored because of the break.
				for (int i = 0; i < cbBfBmTime.length; i++) {
					if (cbBfBmTime[i].isChecked()) {
						bmMap.put("AI-00001601", String.valueOf(i+1));
						flag0 = true;
						break;
					}
				}
				// When no box in the group is checked, the key goes through checkMap with "-1/"
				// rather than being put directly.
				if (!flag0) {
					checkMap(bmMap, "AI-00001601", "-1/");
				}
				
				boolean flag1 = false;
				for (int i = 0; i < cbBfBmTimes.length; i++) {
					if (cbBfBmTimes[i].isChecked()) {
						bmMap.put("AI-00001602", String.valueOf(i+1));
						flag1 = true;
						break;
					}
				}
				if (!flag1) {
					checkMap(bmMap, "AI-00001602", "-1/");
				}
				
				if(cbBfBmZhengzhuang[0].isChecked()){
					bmMap.put("AI-00000543", "Y");
				}else{
					checkMap(bmMap, "AI-00000543", "N/");
				}
				if(cbBfBmZhengzhuang[1].isChecked()){
					bmMap.put("AI-00001438", "Y");
				}else{
					checkMap(bmMap, "AI-00001438", "N/");
				}
				if(cbBfBmZhengzhuang[2].isChecked()){
					bmMap.put("AI-00000539", "Y");
				}else{
					checkMap(bmMap, "AI-00000539", "N/");
				}
				if(cbBfBmZhengzhuang[3].isChecked()){
					bmMap.put("AI-00001442", "Y");
				}else{
					checkMap(bmMap, "AI-00001442", "N/");
				}
				if(cbBfBmZhengzhuang[4].isChecked()){
					bmMap.put("AI-00000541", "Y");
				}else{
					checkMap(bmMap, "AI-00000541", "N/");
				}
				if(cbBfBmZhengzhuang[5].isChecked()){
					bmMap.put("AI-00000542", "Y");
				}else{
					checkMap(bmMap, "AI-00000542", "N/");
				}
				/****无症状*/
				if(cbBfBmZhengzhuang[6].isChecked()){
					// The "none" box is checked last so that it overrides any "Y" written above;
					// moving this block before the individual symptom checks would let a checked
					// symptom win instead.
					bmMap.put("AI-00000543", "N/");
					bmMap.put("AI-00001438", "N/");
					bmMap.put("AI-00000539", "N/");
					bmMap.put("AI-00001442", "N/");
					bmMap.put("AI-00000541", "N/");
					bmMap.put("AI-00000542", "N/");
				}
				
				// The answers are already in bmMap before the dialog closes. Nothing in this
				// handler reads the map afterwards.
				if (dialog != null) {
					dialog.closeDialog();
				}
			}
		});
		
		// Runs after all views and listeners are bound, so second_echo works with a dialog that is
		// fully wired.
		if (is_show) {
			second_echo(18);
		}
		
	}
	
	
	/**
	 * Builds the 腹泻 (diarrhoea) popup. It has one single-choice group, five occasion options, and
	 * a sixth box meaning none.
	 */
	private void secondFx() {
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_fx,is_show);
		View v = dialog.getView();

		cbBfFxTime[0] = (CheckBox) v.findViewById(R.id.cb_bf_fx_time0);
		cbBfFxTime[1] = (CheckBox) v.findViewById(R.id.cb_bf_fx_time1);
		cbBfFxTime[2] = (CheckBox) v.findViewById(R.id.cb_bf_fx_time2);
		for (int i = 0; i < cbBfFxTime.length; i++) {
			cbBfFxTime[i].setOnClickListener(this);
		}
		
		cbBfFxTimes[0] = (CheckBox) v.findViewById(R.id.cb_bf_fx_times0);
		cbBfFxTimes[1] = (CheckBox) v.findViewById(R.id.cb_bf_fx_times1);
		cbBfFxTimes[2] = (CheckBox) v.findViewById(R.id.cb_bf_fx_times2);
		cbBfFxTimes[3] = (CheckBox) v.findViewById(R.id.cb_bf_fx_times3);
		cbBfFxTimes[4] = (CheckBox) v.findViewById(R.id.cb_bf_fx_times4);
		cbBfFxTimes[5] = (CheckBox) v.findViewById(R.id.cb_bf_fx_times5);
		for (int i = 0; i < cbBfFxTimes.length; i++) {
			cbBfFxTimes[i].setOnClickListener(this);
		}
		
		tvBfFxCommit = (TextView) v.findViewById(R.id.tv_bf_fx_commit);
		tvBfFxCommit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fxMap.clear();
				boolean flag0 = false;
				for (int i = 0; i < cbBfFxTime.length; i++) {
					if (cbBfFxTime[i].isChecked()) {
						fxMap.put("AI-00001604", String.valueOf(i+1));
						flag0 = true;
						break;
					}
				}
				if (!flag0) {
					checkMap(fxMap, "AI-00001604", "-1/");
				}
				
				if (cbBfFxTimes[0].isChecked()) {// A
					fxMap.put("AI-00001591", "Y");
				} else {
					checkMap(fxMap, "AI-00001591", "N/");
				}
				
				if (cbBfFxTimes[1].isChecked()) {// B
					fxMap.put("AI-00001593", "Y");
				} else {
					checkMap(fxMap, "AI-00001593", "N/");
				}
				
				if (cbBfFxTimes[2].isChecked()) {// C
					fxMap.put("AI-00001599", "Y");
				} else {
					checkMap(fxMap, "AI-00001599", "N/");
				}
				
				if (cbBfFxTimes[3].isChecked()) {// D
					fxMap.put("AI-00001913", "Y");
				} else {
					checkMap(fxMap, "AI-00001913", "N/");
				}
				
				if (cbBfFxTimes[4].isChecked()) {// E
					fxMap.put("AI-00001914", "Y");
				} else {
					checkMap(fxMap, "AI-00001914", "N/");
				}
				
				/****无出血风险*/
				if(cbBfFxTimes[5].isChecked()){
					fxMap.put("AI-00001591", "N/");
					fxMap.put("AI-00001593", "N/");
					fxMap.put("AI-00001599", "N/");
					fxMap.put("AI-00001913", "N/");
					fxMap.put("AI-00001914", "N/");
				}
				
				if (dialog != null) {
					dialog.closeDialog();
				}
			}
		});
		
		if (is_show) {
			second_echo(19);
		}
	}
	
	/**
	 * Builds the 便秘腹泻交替 popup. Its layout and option keys mirror secondFx, but it
	 * uses its own single-choice key and its own map.
	 */
	private void secondBmfxjt() {
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_bmfxjt,is_show);
		View v = dialog.getView();

		cbBfBmfxjtTime[0] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_time0);
		cbBfBmfxjtTime[1] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_time1);
		cbBfBmfxjtTime[2] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_time2);
		for (int i = 0; i < cbBfBmfxjtTime.length; i++) {
			cbBfBmfxjtTime[i].setOnClickListener(this);
		}
		
		cbBfBmfxjtTimes[0] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_times0);
		cbBfBmfxjtTimes[1] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_times1);
		cbBfBmfxjtTimes[2] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_times2);
		cbBfBmfxjtTimes[3] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_times3);
		cbBfBmfxjtTimes[4] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_times4);
		cbBfBmfxjtTimes[5] = (CheckBox) v.findViewById(R.id.cb_bf_bmfxjt_times5);
		for (int i = 0; i < cbBfBmfxjtTimes.length; i++) {
			cbBfBmfxjtTimes[i].setOnClickListener(this);
		}
		
		tvBfBmfxjtCommit = (TextView) v.findViewById(R.id.tv_bf_bmfxjt_commit);
		tvBfBmfxjtCommit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				bmfxjtMap.clear();
				boolean flag0 = false;
				for (int i = 0; i < cbBfBmfxjtTime.length; i++) {
					if (cbBfBmfxjtTime[i].isChecked()) {
						bmfxjtMap.put("AI-00001600", String.valueOf(i+1));
						flag0 = true;
						break;
					}
				}
				if (!flag0) {
					checkMap(bmfxjtMap, "AI-00001600", "-1/");
				}
				
				if (cbBfBmfxjtTimes[0].isChecked()) {// A
					bmfxjtMap.put("AI-00001591", "Y");
				} else {
					checkMap(bmfxjtMap, "AI-00001591", "N/");
				}
				
				if (cbBfBmfxjtTimes[1].isChecked()) {// B
					bmfxjtMap.put("AI-00001593", "Y");
				} else {
					checkMap(bmfxjtMap, "AI-00001593", "N/");
				}
				
				if (cbBfBmfxjtTimes[2].isChecked()) {// C
					bmfxjtMap.put("AI-00001599", "Y");
				} else {
					checkMap(bmfxjtMap, "AI-00001599", "N/");
				}
				
				if (cbBfBmfxjtTimes[3].isChecked()) {// D
					bmfxjtMap.put("AI-00001913", "Y");
				} else {
					checkMap(bmfxjtMap, "AI-00001913", "N/");
				}
				
				if (cbBfBmfxjtTimes[4].isChecked()) {// E
					bmfxjtMap.put("AI-00001914", "Y");
				} else {
					checkMap(bmfxjtMap, "AI-00001914", "N/");
				}
				
				/****无出血风险*/
				if(cbBfBmfxjtTimes[5].isChecked()){
					bmfxjtMap.put("AI-00001591", "N/");
					bmfxjtMap.put("AI-00001593", "N/");
					bmfxjtMap.put("AI-00001599", "N/");
					bmfxjtMap.put("AI-00001913", "N/");
					bmfxjtMap.put("AI-00001914", "N/");
				}
				
				if (dialog != null) {
					dialog.closeDialog();
				}
			}
		});
		
		if (is_show) {
			second_echo(20);
		}
	}
	
	/**
	 * Builds the 消化性溃疡 popup. It has eight symptom boxes and a ninth box meaning none.
	 * There is no single-choice group here.
	 */
	private void secondXhxky() {
		
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_xhxky,is_show);
		View v = dialog.getView();
		
		cbBfXhxky[0] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky0);
		cbBfXhxky[1] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky1);
		cbBfXhxky[2] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky2);
		cbBfXhxky[3] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky3);
		cbBfXhxky[4] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky4);
		cbBfXhxky[5] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky5);
		cbBfXhxky[6] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky6);
		cbBfXhxky[7] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky7);
		cbBfXhxky[8] = (CheckBox) v.findViewById(R.id.cb_bf_xhxky8);
		for (int i = 0; i < cbBfXhxky.length; i++) {
			cbBfXhxky[i].setOnClickListener(this);
		}
		
		tvBfXhxkyCommit = (TextView) v.findViewById(R.id.tv_bf_xhxky_commit);
		tvBfXhxkyCommit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				xhxkyMap.clear();
				if (cbBfXhxky[0].isChecked()) {//创伤
					xhxkyMap.put("AI-00000266", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00000266", "N/");
				}
				if (cbBfXhxky[1].isChecked()) {//脑卒中
					xhxkyMap.put("AI-00001598", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00001598", "N/");
				}
				if (cbBfXhxky[2].isChecked()) {//转移癌
					xhxkyMap.put("AI-00000312", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00000312", "N/");
				}
				if (cbBfXhxky[3].isChecked()) {//脑梗死
					xhxkyMap.put("AI-00000267", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00000267", "N/");
				}
				if (cbBfXhxky[4].isChecked()) {//颈动脉血栓
					xhxkyMap.put("AI-00001209", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00001209", "N/");
				}
				if (cbBfXhxky[5].isChecked()) {//其他栓
					xhxkyMap.put("AI-00000261", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00000261", "N/");
				}
				if (cbBfXhxky[6].isChecked()) {//其他心源性栓塞
					xhxkyMap.put("AI-00001211", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00001211", "N/");
				}
				if (cbBfXhxky[7].isChecked()) {//颅内动脉血栓
					xhxkyMap.put("AI-00001210", "Y");
				} else {
					checkMap(xhxkyMap, "AI-00001210", "N/");
				}
				
				/****无*/
				if(cbBfXhxky[8].isChecked()){
					xhxkyMap.put("AI-00000266", "N/");
					xhxkyMap.put("AI-00001598", "N/");
					xhxkyMap.put("AI-00000312", "N/");
					xhxkyMap.put("AI-00000267", "N/");
					xhxkyMap.put("AI-00001209", "N/");
					xhxkyMap.put("AI-00000261", "N/");
					xhxkyMap.put("AI-00001211", "N/");
					xhxkyMap.put("AI-00001210", "N/");
				}
				
				if (dialog != null) {
					dialog.closeDialog();
				}
			}
		});
		
		if (is_show) {
			second_echo(21);
		}
	}



	/**
	 * Activity that opens one pop-up dialog per section (xy, yj, bybs, zwjc, cts, cxlsw, hnckf, ay,
	 * bn, ylpb). Each section's commit button refills that section's map, keyed by fixed "AI-…" codes,
	 * from the dialog's current widgets.
	 */

    /**
     * 弹出 xy 界面
     */
    private void secondXy() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_xy, is_show);
        View view = dialog.getView();
        etBfXy = (EditText) view.findViewById(R.id.edt_bf_xy);
        tvBfXyCommit = (TextView) view.findViewById(R.id.tv_bf_xy_commit);

        // TYPE_NULL stops the system soft keyboard from opening for this field. Taps go to this
        // activity's onClick instead.
        etBfXy.setInputType(InputType.TYPE_NULL);
        etBfXy.setOnClickListener(this);

        tvBfXyCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means a commit never keeps values from an earlier commit of this
                // dialog.
                xyMap.clear();
                // The map is filled only while a dialog exists. If the field is null, xyMap stays
                // empty after the clear.
                if (dialog != null) {
                    if (!TextUtils.isEmpty(etBfXy.getText().toString())) {
                        xyMap.put("AI-00001457", etBfXy.getText().toString());
                    } else {
                        // An empty field is not stored as "". checkMap handles the key with
                        // default "0/".
                        checkMap(xyMap,"AI-00001457","0/");
                    }
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            // This runs only when is_show is true. The field is handed to the dialog's own
            // keyboard helper together with these fixed arguments.
            dialog.loadKeyboardThen(1, 0.0, 99.0, etBfXy, null);
            // Each section passes its own number to second_echo, from 22 (xy) through 31 (ylpb).
            // Keep the numbers distinct when adding a section.
            second_echo(22);
        }

    }

    /**
     * 弹出 yj 界面
     */
    private void secondYj() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_yj,is_show);
        View view = dialog.getView();
        svSecondYj = (ScrollView) view.findViewById(R.id.sv_second_yj);
        cbBfSecondYjInfo[0] = (CheckBox) view.findViewById( R.id.cb_bf_second_yj_info0 );
        cbBfSecondYjInfo[1] = (CheckBox) view.findViewById( R.id.cb_bf_second_yj_info1 );
        // Item clicks are routed to this activity's onClick. The commit button below has its own
        // listener.
        for (int i = 0; i < cbBfSecondYjInfo.length; i++) {
            cbBfSecondYjInfo[i].setOnClickListener( this );
        }

        cbBfYjTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_yj_times0 );
        cbBfYjTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_yj_times1 );
        cbBfYjTimes[2] = (CheckBox) view.findViewById( R.id.cb_bf_yj_times2 );

        for (int i = 0; i < cbBfYjTimes.length; i++) {
            cbBfYjTimes[i].setOnClickListener( this );
        }

        // Each bad row, with its text field, pairs with the cbBfYjTimes box of the same index.
        llBfYjBad0 = (LinearLayout) view.findViewById( R.id.ll_bf_yj_bad0 );
        etBfYjBad0 = (EditText) view.findViewById( R.id.edt_bf_yj_bad0 );
        llBfYjBad1 = (LinearLayout) view.findViewById( R.id.ll_bf_yj_bad1 );
        etBfYjBad1 = (EditText) view.findViewById(R.id.edt_bf_yj_bad1);
        llBfYjBad2 = (LinearLayout) view.findViewById( R.id.ll_bf_yj_bad2 );
        etBfYjBad2 = (EditText) view.findViewById(R.id.edt_bf_yj_bad2);

        tvBfYjCommit = (TextView) view.findViewById( R.id.tv_bf_yj_commit );

        // Input type is cleared on all three fields so the system keyboard never opens. Values
        // come through the click handling in this activity.
        etBfYjBad0.setInputType( InputType.TYPE_NULL );
        etBfYjBad1.setInputType( InputType.TYPE_NULL );
        etBfYjBad2.setInputType( InputType.TYPE_NULL );

        etBfYjBad0.setOnClickListener( this );
        etBfYjBad1.setOnClickListener( this );
        etBfYjBad2.setOnClickListener( this );

        tvBfYjCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is rebuilt from scratch. Every key is either put directly or passed
                // through checkMap, so the map always ends with a decision for all seven codes.
                yjMap.clear();

                //取第一个选中项，序号从 1 开始
                boolean flag0 = false;
                // If both boxes are checked, the lower index wins. For example, checking both
                // records "1".
                for (int i = 0; i < cbBfSecondYjInfo.length; i++) {
                    if (cbBfSecondYjInfo[i].isChecked()) {
                        yjMap.put("AI-00001458", String.valueOf(i + 1));
                        flag0 = true;
                        break;
                    }
                }
                if (!flag0) {
                    // When nothing is checked, checkMap decides the value with default "-1/".
                    checkMap(yjMap,"AI-00001458","-1/");
                }

                // The three count boxes are independent. Each writes its own flag key plus a
                // paired text key.
                if (cbBfYjTimes[0].isChecked()) {
                    yjMap.put("AI-00001459","Y");
                    if (!TextUtils.isEmpty(etBfYjBad0.getText().toString())) {
                        yjMap.put("AI-00001462", etBfYjBad0.getText().toString());
                    }else {
                        checkMap(yjMap,"AI-00001462","0/");
                    }
                }else {
                    checkMap(yjMap,"AI-00001459","N/");
                    checkMap(yjMap,"AI-00001462","0/");
                }

                if (cbBfYjTimes[1].isChecked()) {
                    yjMap.put("AI-00001460","Y");
                    if (!TextUtils.isEmpty(etBfYjBad1.getText().toString())) {
                        yjMap.put("AI-00001463",etBfYjBad1.getText().toString());
                    }else {
                        checkMap(yjMap,"AI-00001463","0/");
                    }
                }else {
                    checkMap(yjMap,"AI-00001460","N/");
                    checkMap(yjMap,"AI-00001463","0/");
                }

                if (cbBfYjTimes[2].isChecked()) {
                    yjMap.put("AI-00001461","Y");
                    if (!TextUtils.isEmpty(etBfYjBad2.getText().toString())) {
                        yjMap.put("AI-00001464",etBfYjBad2.getText().toString());
                    }else {
                        checkMap(yjMap,"AI-00001464","0/");
                    }
                }else {
                    checkMap(yjMap,"AI-00001461","N/");
                    checkMap(yjMap,"AI-00001464","0/");
                }

                // Unlike xy, the yj map is filled even when dialog is null. Only the close call is
                // guarded.
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        // This row's visibility follows the first count box. Its input row appears only while the
        // box is checked.
        cbBfYjTimes[0].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llBfYjBad0.setVisibility(View.VISIBLE);
                }else {
                    llBfYjBad0.setVisibility(View.GONE);
                }
            }
        });

        cbBfYjTimes[1].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llBfYjBad1.setVisibility(View.VISIBLE);
                }else {
                    llBfYjBad1.setVisibility(View.GONE);
                }
            }
        });

        cbBfYjTimes[2].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llBfYjBad2.setVisibility(View.VISIBLE);
                }else {
                    llBfYjBad2.setVisibility(View.GONE);
                }
            }
        });

        // All listeners are attached before second_echo runs. Any checked-state change from this
        // point on also updates the row visibility.
        if (is_show) {
            second_echo(23);
        }
    }

    /**
     * 弹出 bybs 界面
     */
    private void secondBybs() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_bybs,is_show);
        View view = dialog.getView();

        cbBfBybsTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_bybs_times0 );
        cbBfBybsTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_bybs_times1 );

        // Both boxes report clicks to this activity. The stored value is read only when commit is
        // pressed.
        for (int i = 0; i < cbBfBybsTimes.length; i++) {
            cbBfBybsTimes[i].setOnClickListener( this );
        }

        tvBfBybsCommit = (TextView) view.findViewById( R.id.tv_bf_bybs_commit );

        tvBfBybsCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bybsMap.clear();
                for (int i = 0; i < cbBfBybsTimes.length; i++) {
                    if (cbBfBybsTimes[i].isChecked()) {
                        // Only the first checked box counts: index 0 gives "4" and index 1 gives
                        // "2" (4 - 1*2). If neither is checked the cleared map stays empty and no
                        // key is written.
                        bybsMap.put("AI-00000913", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(24);
        }
    }

    /**
     * 弹出 zwjc 界面
     */
    private void secondZwjc() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_zwjc,is_show);
        View view = dialog.getView();

        cbBfZwjcTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_zwjc_times0 );
        cbBfZwjcTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_zwjc_times1 );

        for (int i = 0; i < cbBfZwjcTimes.length; i++) {
            cbBfZwjcTimes[i].setOnClickListener( this );
        }

        tvBfZwjcCommit = (TextView) view.findViewById( R.id.tv_bf_zwjc_commit );

        tvBfZwjcCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zwjcMap.clear();
                for (int i = 0; i < cbBfZwjcTimes.length; i++) {
                    if (cbBfZwjcTimes[i].isChecked()) {
                        // Same mapping as bybs: index 0 gives "4", index 1 gives "2", and nothing
                        // is written when both are unchecked.
                        zwjcMap.put("AI-00000912", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(25);
        }
    }

    /**
     * 弹出 cts 界面
     */
    private void secondCts() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_cts,is_show);
        View view = dialog.getView();

        cbBfCtsTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_cts_times0 );
        cbBfCtsTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_cts_times1 );

        for (int i = 0; i < cbBfCtsTimes.length; i++) {
            cbBfCtsTimes[i].setOnClickListener( this );
        }

        tvBfCtsCommit = (TextView) view.findViewById( R.id.tv_bf_cts_commit );

        tvBfCtsCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctsMap.clear();
                for (int i = 0; i < cbBfCtsTimes.length; i++) {
                    if (cbBfCtsTimes[i].isChecked()) {
                        // Index 0 gives "4" and index 1 gives "2". With no box checked, ctsMap is
                        // left empty.
                        ctsMap.put("AI-00000874", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(26);
        }
    }

    /**
     * 弹出 cxlsw 界面
     */
    private void secondCxlsw() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_cxlsw,is_show);
        View view = dialog.getView();

        cbBfCxlswTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_cxlsw_times0 );
        cbBfCxlswTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_cxlsw_times1 );

        for (int i = 0; i < cbBfCxlswTimes.length; i++) {
            cbBfCxlswTimes[i].setOnClickListener( this );
        }

        tvBfCxlswCommit = (TextView) view.findViewById( R.id.tv_bf_cxlsw_commit );

        tvBfCxlswCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cxlswMap.clear();
                for (int i = 0; i < cbBfCxlswTimes.length; i++) {
                    if (cbBfCxlswTimes[i].isChecked()) {
                        // Index 0 gives "4" and index 1 gives "2". With no box checked, cxlswMap
                        // is left empty.
                        cxlswMap.put("AI-00001001", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(27);
        }
    }

    /**
     * 弹出 hnckf 界面
     */
    private void secondHnckf() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_hnckf,is_show);
        View view = dialog.getView();

        cbBfHnckfTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_hnckf_times0 );
        cbBfHnckfTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_hnckf_times1 );

        for (int i = 0; i < cbBfHnckfTimes.length; i++) {
            cbBfHnckfTimes[i].setOnClickListener( this );
        }

        tvBfHnckfCommit = (TextView) view.findViewById( R.id.tv_bf_hnckf_commit );

        tvBfHnckfCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hnckfMap.clear();
                for (int i = 0; i < cbBfHnckfTimes.length; i++) {
                    if (cbBfHnckfTimes[i].isChecked()) {
                        // Index 0 gives "4" and index 1 gives "2". With no box checked, hnckfMap
                        // is left empty.
                        hnckfMap.put("AI-00000999", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(28);
        }
    }

    /**
     * 弹出 ay 界面
     */
    private void secondAy() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_ay,is_show);
        View view = dialog.getView();

        cbBfAyTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_ay_times0 );
        cbBfAyTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_ay_times1 );

        for (int i = 0; i < cbBfAyTimes.length; i++) {
            cbBfAyTimes[i].setOnClickListener( this );
        }

        tvBfAyCommit = (TextView) view.findViewById( R.id.tv_bf_ay_commit );

        tvBfAyCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ayMap.clear();
                for (int i = 0; i < cbBfAyTimes.length; i++) {
                    if (cbBfAyTimes[i].isChecked()) {
                        // Index 0 gives "4" and index 1 gives "2". With no box checked, ayMap is
                        // left empty.
                        ayMap.put("AI-00000940", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(29);
        }
    }

    /**
     * 弹出 bn 界面
     */
    private void secondBn() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_bn,is_show);
        View view = dialog.getView();

        cbBfBnTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_bn_times0 );
        cbBfBnTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_bn_times1 );

        for (int i = 0; i < cbBfBnTimes.length; i++) {
            cbBfBnTimes[i].setOnClickListener( this );
        }

        tvBfBnCommit = (TextView) view.findViewById( R.id.tv_bf_bn_commit );

        tvBfBnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bnMap.clear();
                for (int i = 0; i < cbBfBnTimes.length; i++) {
                    if (cbBfBnTimes[i].isChecked()) {
                        // Index 0 gives "4" and index 1 gives "2". With no box checked, bnMap is
                        // left empty.
                        bnMap.put("AI-00001473", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(30);
        }
    }

    /**
     * 弹出 ylpb 界面
     */
    private void secondYlpb() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_ylpb,is_show);
        View view = dialog.getView();

        cbBfYlpbTimes[0] = (CheckBox) view.findViewById( R.id.cb_bf_ylpb_times0 );
        cbBfYlpbTimes[1] = (CheckBox) view.findViewById( R.id.cb_bf_ylpb_times1 );

        for (int i = 0; i < cbBfYlpbTimes.length; i++) {
            cbBfYlpbTimes[i].setOnClickListener( this );
        }

        tvBfYlpbCommit = (TextView) view.findViewById( R.id.tv_bf_ylpb_commit );

        tvBfYlpbCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ylpbMap.clear();
                for (int i = 0; i < cbBfYlpbTimes.length; i++) {
                    if (cbBfYlpbTimes[i].isChecked()) {
                        // Index 0 gives "4" and index 1 gives "2". With no box checked, ylpbMap is
                        // left empty.
                        ylpbMap.put("AI-00001465", String.valueOf(4 - i * 2));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

        if (is_show) {
            second_echo(31);
        }
    }

	/**
	 * @Description:基础档案信息录入
	 */

    private void secondTwmq() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_twmq, is_show);
        View v = dialog.getView();
        cbBfTwmqTimes[0] = (CheckBox) v.findViewById(R.id.cb_bf_twmq_times0);
        cbBfTwmqTimes[1] = (CheckBox) v.findViewById(R.id.cb_bf_twmq_times1);
        for (int i = 0; i < cbBfTwmqTimes.length; i ++) {
            cbBfTwmqTimes[i].setOnClickListener(this);
        }
        tvBfTwmqCommit = (TextView) v.findViewById(R.id.tv_bf_twmq_commit);
        tvBfTwmqCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so a choice from an earlier commit does not survive a later commit
                // with nothing checked.
                twmqMap.clear();
                for (int i = 0; i < cbBfTwmqTimes.length; i ++) {
                    if (cbBfTwmqTimes[i].isChecked()) {
                        // Index 0 stores "4" and index 1 stores "2"; the break means the first
                        // checked box wins, and with none checked the map stays empty.
                        twmqMap.put("AI-00001466", String.valueOf(4 - 2 * i));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) {
            second_echo(32);
        }
    }

	private void showWaistlineView() {

		vHeight = edtBfHeight.getText().toString();
		vWeight = edtBfWeight.getText().toString();
		// An empty height or an empty weight stores "0" and returns without touching the BMI
		// views, so they keep their previous text.
		if (TextUtils.isEmpty(vHeight)) {
			vHeight = "0";
		} else {
			if (TextUtils.isEmpty(vWeight)) {
				vWeight = "0";
			} else {
				// Height is in centimetres and is turned into metres; for example 170 cm and 65 kg
				// give 65 / (1.7 × 1.7) ≈ 22.49, shown as "22.5", and the waistline rows appear
				// because this is at least 22.
				float h = (float) Double.parseDouble(vHeight) / 100;
				float w = (float) Double.parseDouble(vWeight);
				double bmi = w / (h * h);
				// A NaN result, from a height and weight both of zero, fails this test and also
				// leaves the views unchanged.
				if (bmi >= 0) {
					if (bmi >= 22) {
						llBfBody.setVisibility(View.VISIBLE);
						llBfWaistline.setVisibility(View.VISIBLE);
					} else {
						llBfBody.setVisibility(View.GONE);
						llBfWaistline.setVisibility(View.GONE);
					}
					int bmiStrColor = R.color.textColor_red1;
					// One decimal place with no forced leading digit, so 22.49 becomes "22.5".
					DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
					String bmiStr = String.valueOf(df.format(bmi));
					BMIIndicatorStandard bmiIs = new BMIIndicatorStandard();
					String result = bmiIs.getRelust(bmiStr);
					// Any result other than "正常" is appended to the number and shows the warning
					// icon.
					if ("正常".equals(result)) {
						bmiStrColor = R.color.textColor_gray1;
						imgvBfBmiWarning.setVisibility(View.GONE);
					} else {
						bmiStr += result;
						imgvBfBmiWarning.setVisibility(View.VISIBLE);
					}
					tvBfBmi.setText(bmiStr);
					tvBfBmi.setTextColor(getResources().getColor(bmiStrColor));
				}
			}
		}

	}
	private void initWaistLineView(final TextView textView) {
        listLeft = new ArrayList<String>();
        listMiddle = new String[]{"."};
        listRight = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        // 201 whole values from 50 to 250; setSelectOptions(40, 0) below starts the picker at
        // index 40, which is "90".
        for (int i = 50; i <= 250; i++) {
            listLeft.add(String.valueOf(i));
        }
        opvWaistLine = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The middle column only ever holds ".", so options2 is not read; picking 90 and 5
                // gives "90.5".
                String waistLineStr = listLeft.get(options1) + "." + listRight[options3];
                textView.setText(waistLineStr);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData runs onOptionsSelect with the current wheels before the
                        // picker is closed.
                        opvWaistLine.returnData();
                        opvWaistLine.dismiss();
                    }
                });
            }
        }).setDividerColor(Color.DKGRAY).setDecorView(null).setBgColor(0xFFEEEEEE).setContentTextSize(48)
        .setSelectOptions(40, 0).setTextColorCenter(getResources().getColor(R.color.textColor_gray1))
                .setBackgroundId(0x55333333).isCenterLabel(false).setOutSideCancelable(true).build();
        opvWaistLine.setNPicker(listLeft, Arrays.asList(listMiddle), Arrays.asList(listRight));
        opvWaistLine.show();
	}

	/**获取BasisFileActivity各项数据**/
	private boolean getRequiredData() {
		archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, this);
		valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, BasisFileActivity.this);
		Message msg = handler.obtainMessage();
		msg.what = SCROLL_TO;
		int sexIndex = rgBasisFileSex.getCheckedRadioButtonId();
		if (sexIndex == R.id.rb_basis_file_sex_man) {
			vSex = "1";
		} else if (sexIndex == R.id.rb_basis_file_sex_woman) {
			vSex = "2";
		} else {
			ToastUtil.showToastShort("请选择性别！");
			msg.arg1 = 0;
			handler.sendMessage(msg);
			return false;
		}

		if (!TextUtils.isEmpty(tvBirthdayYear.getText().toString())) {
			String year = tvBirthdayYear.getText().toString();
			String monthDay = tvBirthdayMonthDay.getText().toString();
			// "1990年" and "05月20日" become "1990-05-20" before being parsed and formatted again;
			// only the year text is checked for emptiness.
			vBirthday = year.replace("年", "-") + monthDay.replace("月", "-").replace("日", "");
			vBirthday = DateUtil.format(DateUtil.parse(vBirthday));
		} else {
			ToastUtil.showToastShort("请输入出生日期！");
			msg.arg1 = 0;
			handler.sendMessage(msg);
			return false;
		}

		if (!TextUtils.isEmpty(edtBfHeight.getText().toString())) {
			vHeight = edtBfHeight.getText().toString();
			// Height is read as a whole number, while weight below is read as a decimal.
			int val = Integer.parseInt(vHeight);
			// Both bounds are inclusive, so 50 and 250 are accepted.
			if (val < 50 || val > 250) {
				ToastUtil.showToastShort("身高范围为50-250！");
				msg.arg1 = (int) (mainHeightWeightActivity.getY());
				handler.sendMessage(msg);
				return false;
			}
		} else {
			ToastUtil.showToastShort("请输入身高！");
			// The offsets added to the section's y are multiplied by HEIGHT_VAR so they follow the
			// screen scaling.
			msg.arg1 = (int) (mainHeightWeightActivity.getY() + 80 * HEIGHT_VAR);
			handler.sendMessage(msg);
			return false;
		}

		if (!TextUtils.isEmpty(edtBfWeight.getText().toString())) {
			vWeight = edtBfWeight.getText().toString();
			double val = Double.parseDouble(vWeight);
			if (val < 10 || val > 250) {
				ToastUtil.showToastShort("体重范围为10-250！");
				msg.arg1 = (int) (mainHeightWeightActivity.getY() + 1700 * HEIGHT_VAR);
				handler.sendMessage(msg);
				return false;
			}
		} else {
			ToastUtil.showToastShort("请输入体重！");
			msg.arg1 = (int) (mainHeightWeightActivity.getY() + 1700 * HEIGHT_VAR);
			handler.sendMessage(msg);
			return false;
		}

		// The first checked box wins: index 0 stores "3", index 1 stores "2" and index 2 stores
		// "1".
		if (cbBfActivity[0].isChecked()) {
			vActivity = "3";
		} else if (cbBfActivity[1].isChecked()) {
			vActivity = "2";
		} else if (cbBfActivity[2].isChecked()) {
			vActivity = "1";
		} else {
			ToastUtil.showToastShort("请选择活动度！");
            // A visible waistline row sits above the activity choices, so a larger offset is used.
            if (llBfWaistline.getVisibility() == View.VISIBLE) {
                msg.arg1 = (int) (mainHeightWeightActivity.getY() + 3900 * HEIGHT_VAR);
            } else {
                msg.arg1 = (int) (mainHeightWeightActivity.getY() + 2600 * HEIGHT_VAR);
            }
			handler.sendMessage(msg);
			return false;
		}

		// Each group below needs at least one checked box; how many are checked is not tested
		// here.
		int i;
		boolean flag0 = false;
		for (i = 0; i < cbBfDiabetesClass.length; i++) {
			if (cbBfDiabetesClass[i].isChecked()) {
				flag0 = true;
				break;
			}
		}
		if (!flag0) {
			ToastUtil.showToastShort("请选择是否患有糖尿病");
			msg.arg1 = (int) (mainDisease.getY() + 1700 * HEIGHT_VAR);
			handler.sendMessage(msg);
			return false;
		}

		/**标记是否选择了疾病项**/
		boolean flag1 = false;
		for (i = 0; i < cbBfDiseases.length; i++) {
			if (cbBfDiseases[i].isChecked()) {
				flag1 = true;
				break;
			}
		}
		if (!flag1) {
			ToastUtil.showToastShort("请选择是否有疾病");
			msg.arg1 = (int) (mainDisease.getY() + 2900 * HEIGHT_VAR);
			handler.sendMessage(msg);
			return false;
		}

        boolean flag2 = false;
        for (i = 0; i < cbBfDiseasesEyes.length; i++) {
            if (cbBfDiseasesEyes[i].isChecked()) {
                flag2 = true;
                break;
            }
        }
        if (!flag2) {
            ToastUtil.showToastShort("请选择是否有眼病");
            msg.arg1 = (int) (mainDisease.getY() + 4700 * HEIGHT_VAR);
            handler.sendMessage(msg);
            return false;
        }

        boolean flag3 = false;
        for (i = 0; i < cbBfDiseasesKidney.length; i++) {
            if (cbBfDiseasesKidney[i].isChecked()) {
                flag3 = true;
                break;
            }
        }
        if (!flag3) {
            ToastUtil.showToastShort("请选择是否有肾病");
            msg.arg1 = (int) (mainDisease.getY() + 6250 * HEIGHT_VAR);
            handler.sendMessage(msg);
            return false;
        }

        boolean flag4 = false;
        for (i = 0; i < cbBfDiseasesTz.length; i++) {
            if (cbBfDiseasesTz[i].isChecked()) {
                flag4 = true;
                break;
            }
        }
        if (!flag4) {
            ToastUtil.showToastShort("请选择是否有糖尿病足");
            msg.arg1 = (int) (mainDisease.getY() + 6850 * HEIGHT_VAR);
            handler.sendMessage(msg);
            return false;
        }

        boolean flag5 = false;
        for (i = 0; i < cbBfDiseasesMssjy.length; i++) {
            if (cbBfDiseasesMssjy[i].isChecked()) {
                flag5 = true;
                break;
            }
        }
        if (!flag5) {
            ToastUtil.showToastShort("请选择是否有末梢神经炎");
            msg.arg1 = (int) (mainDisease.getY() + 7450 * HEIGHT_VAR);
            handler.sendMessage(msg);
            return false;
        }

        boolean flag6 = false;
        for (i = 0; i < cbBfDiseasesGmdxj.length; i++) {
            if (cbBfDiseasesGmdxj[i].isChecked()) {
                flag6 = true;
                break;
            }
        }
        if (!flag6) {
            ToastUtil.showToastShort("请选择是否有骨密度下降");
            msg.arg1 = (int) (mainDisease.getY() + 8050 * HEIGHT_VAR);
            handler.sendMessage(msg);
            return false;
        }


		boolean flag7 = false;
		for (i = 0; i < cbBfQuestions.length; i++) {
			if (cbBfQuestions[i].isChecked()) {
                flag7 = true;
				break;
			}
		}
		if (!flag7) {
			ToastUtil.showToastShort("请选择有无以下问题");
            msg.arg1 = (int) (mainDisease.getY() + 9050 * HEIGHT_VAR);
			handler.sendMessage(msg);
			return false;
		}
		System.out.println("必填项检查完毕");
		return true;

	}

	/**
	 * Form activity for the basic health file. getAllData turns the on-screen answers into key/value
	 * calls, and each key is written in code.
	 */
	
	// 获取所有数据
	private void getAllData() {
		System.out.println("获取数据");
		
		manageData("AI-00000330", vSex);
		manageData("AI-00000388", vBirthday);
		manageData("AI-00000036", vHeight);
		manageData("AI-00000037", vWeight);
		manageData("AI-00000093", vActivity);
		String bodys = "-1/";
		// Any other id, including -1 when nothing is checked, leaves bodys at "-1/".
		switch (rgBfBody.getCheckedRadioButtonId()) {
		case R.id.rb_bf_body0:
			bodys = "1";
			break;
		case R.id.rb_bf_body1:
			bodys = "2";
			break;
		default:
			break;
		}
		manageData("AI-00001888", bodys);

		// Only waists above 50 are passed on. The default 0 and any value up to 50 send nothing
		// for this key.
		if (waistLine > 50) {
			manageData("AI-00000268", String.valueOf(waistLine));
		}
		manageData("AI-00000093", vActivity);

		manageData("AI-00001378", vSportsHabit);
		if ("Y".equals(vSportsHabit)) {
			manageMap(sportsMap);
		} else {
			// With no sports habit, the detail keys get defaults instead of the sports map.
			checkData("AI-00000108", "-1/");
			checkData("AI-00000109", "0/");
			checkData("AI-00000110", "-1/");
			checkData("AI-00001380", "-1/");
		}

		// If both boxes are checked, the first one wins. Only the first one brings in the
		// meal-time map.
		if (cbBfDietTimes[0].isChecked()) {
			manageData("AI-00000908", "0");
			manageMap(dietTimeMap);
		} else if (cbBfDietTimes[1].isChecked()) {
			manageData("AI-00000908", "1");
		}else{
			checkData("AI-00000908", "-1/");
		}

		if (cbBfAddDiets[0].isChecked()) {
			manageData("AI-00000901", "0");
		}else{
			checkData("AI-00000901", "1/");
		}
		if (cbBfAddDiets[1].isChecked()) {
			manageData("AI-00000904", "0");
		}else{
			checkData("AI-00000904", "1/");
		}
		if (cbBfAddDiets[2].isChecked()) {
			manageData("AI-00000907", "0");
		}else{
			checkData("AI-00000907", "1/");
		}
		// The "none" box comes after the three single boxes. Its "1/" calls for the same keys
		// therefore run after theirs.
		if (cbBfAddDiets[3].isChecked()) {
			manageData("AI-00000901", "1/");
			manageData("AI-00000904", "1/");
			manageData("AI-00000907", "1/");
		}

		if (cbFamilyHistorys[0].isChecked()) {
			manageData("AI-00000236", "Y");
		}else{
			checkData("AI-00000236", "N/");
		}
		if (cbFamilyHistorys[1].isChecked()) {
			manageData("AI-00000034", "Y");
		}else{
			checkData("AI-00000034", "N/");
		}
		if (cbFamilyHistorys[2].isChecked()) {
			manageData("AI-00000135", "Y");
		}else{
			checkData("AI-00000135", "N/");
		}
		if (cbFamilyHistorys[3].isChecked()) {
			manageData("AI-00000146", "Y");
		}else{
			checkData("AI-00000146", "N/");
		}
		// This "none" box runs after the four family-history boxes, so its "N/" calls for those
		// keys come last.
		if (cbFamilyHistorys[4].isChecked()) {
			manageData("AI-00000236", "N/");
			manageData("AI-00000034", "N/");
			manageData("AI-00000135", "N/");
			manageData("AI-00000146", "N/");
		}

		int num = -1;
		for (int i = 0; i < cbBfDiabetesClass.length; i++) {
			// Only the first checked type is stored, as its index plus one. Index 1 gives "2".
			if (cbBfDiabetesClass[i].isChecked()) {
				manageData("AI-00000072", String.valueOf(i + 1));
				num = i;
				break;
			}
		}
		// num stays -1 when no type is checked. Otherwise it holds the first checked index, from 0
		// to 2.
		if (num <= 2) {
			manageMap(diabetesMap);
		} else {
			checkData("AI-00000073", "");

			checkData("AI-00001381", "");
			checkData("AI-00001382", "-1/");

			checkData("AI-00001383", "0/");

			checkData("AI-00000571", "-1/");
			
			checkData("AI-00000567", "Y/");
			checkData("AI-00000566", "Y/");

			checkData("AI-00001385", "-1/");

			checkData("AI-00001386", "-1/");

			checkData("AI-00000075", "N/");
			checkData("AI-00000384", "N/");
			checkData("AI-00000385", "N/");

			checkData("AI-00001889", "N/");
			checkData("AI-00000077", "Y/");
			checkData("AI-00001890", "N/");
			checkData("AI-00001891", "N/");

			checkData("AI-00001892", "N/");
			checkData("AI-00001893", "N/");
			checkData("AI-00001894", "N/");

			checkData("AI-00000089", "N/");
			checkData("AI-00000938", "N/");
			checkData("AI-00000090", "N/");

			checkData("AI-00001389", "N/");

			checkData("AI-00000088", "Y/");
			checkData("AI-00001895", "N/");
			checkData("AI-00001896", "N/");
			checkData("AI-00001897", "N/");
			checkData("AI-00001898", "N/");
			checkData("AI-00001899", "N/");
			checkData("AI-00001900", "N/");
			checkData("AI-00001901", "N/");
			checkData("AI-00001902", "N/");
			checkData("AI-00001390", "N/");
			checkData("AI-00001903", "N/");
			checkData("AI-00000459", "-1/");
		}

		// A checked disease sends its flag and its detail map. An unchecked one sends the flag and
		// each detail key to checkData.
		if (cbBfDiseases[0].isChecked()) {
			manageData("AI-00000173", "Y");
			manageMap(xzycMap);
		} else {
			checkData("AI-00000173", "N/");
			checkData("AI-00000240", "");
			checkData("AI-00000063", "N/");
			checkData("AI-00000062", "N/");
			checkData("AI-00000065", "N/");
			checkData("AI-00000064", "N/");
		}
		if (cbBfDiseases[1].isChecked()) {
			manageData("AI-00000009", "Y");
			manageMap(gxyMap);
		} else {
			checkData("AI-00000009", "N/");
			checkData("AI-00000149", "");
			checkData("AI-00001904", "-1/");
		}
		if (cbBfDiseases[2].isChecked()) {
			manageData("AI-00000318", "Y");
			manageMap(gnsMap);
		} else {
			checkData("AI-00000318", "N/");
			checkData("AI-00000425", "N/");
			checkData("AI-00000430", "N/");
			checkData("AI-00000431", "N/");
			checkData("AI-00000432", "N/");
			checkData("AI-00000433", "N/");
			checkData("AI-00001489", "0/");
		}
		if (cbBfDiseases[3].isChecked()) {
			manageData("AI-00000002", "Y");
			manageMap(gxbMap);
		} else {
			checkData("AI-00000002", "N/");
			checkData("AI-00000794", "N/");
			checkData("AI-00000793", "N/");
			checkData("AI-00000795", "N/");
			checkData("AI-00001213", "N/");
			checkData("AI-00000332", "N/");
			checkData("AI-00001492", "0/");
			checkData("AI-00000248", "N/");
			checkData("AI-00001579", "N/");
			checkData("AI-00001396", "-1/");
		}

		if (cbBfDiseases[4].isChecked()) {
			manageData("AI-00001905", "Y");
		} else {
			checkData("AI-00001905", "N/");
		}

		if (cbBfDiseases[5].isChecked()) {
			manageData("AI-00000013", "Y");
			manageMap(nxgbMap);
		} else {
			checkData("AI-00000013", "N/");
			checkData("AI-00001179", "N/");
			checkData("AI-00000271", "N/");
			checkData("AI-00001176", "N/");
			checkData("AI-00000003", "N/");
			checkData("AI-00000270", "N/");
			checkData("AI-00001228", "N/");
			checkData("AI-00001495", "0/");
			checkData("AI-00001180", "N/");
			checkData("AI-00001434", "N/");
			checkData("AI-00001435", "N/");
			checkData("AI-00001436", "N/");
			checkData("AI-00001181", "N/");
		}
		// The "none" disease box runs after the six single boxes, so its "N/" calls for their
		// flags come last.
		if (cbBfDiseases[6].isChecked()) {
			manageData("AI-00000173", "N/");
			manageData("AI-00000009", "N/");
			manageData("AI-00000318", "N/");
			manageData("AI-00000002", "N/");
			manageData("AI-00001905", "N/");
			manageData("AI-00000013", "N/");
		}

		// 眼部疾病
		if (cbBfDiseasesEyes[0].isChecked()) {
			manageData("AI-00000287", "Y");
		} else {
			checkData("AI-00000287", "N/");
		}
		if (cbBfDiseasesEyes[1].isChecked()) {
			manageData("AI-00000286", "Y");
		} else {
			checkData("AI-00000286", "N/");
		}
		if (cbBfDiseasesEyes[2].isChecked()) {
			manageData("AI-00000289", "Y");
		} else {
			checkData("AI-00000289", "N/");
		}
		if (cbBfDiseasesEyes[3].isChecked()) {
			manageData("AI-00000284", "Y");
			manageMap(swmbbMap);
		} else {
			checkData("AI-00000284", "N/");
			checkData("AI-00001227", "0/");
		}
		if (cbBfDiseasesEyes[4].isChecked()) {
			manageData("AI-00001908", "Y");
		} else {
			checkData("AI-00001908", "N/");
		}
		if (cbBfDiseasesEyes[5].isChecked()) {
			manageData("AI-00001909", "Y");
			manageMap(yjbsMap);
		} else {
			checkData("AI-00001909", "N/");
			checkData("AI-00000294", "0/");
			checkData("AI-00001480", "0/");
			checkData("AI-00001476", "0/");
			checkData("AI-00001477", "0/");
			checkData("AI-00001486", "0/");
			checkData("AI-00001481", "0/");
			checkData("AI-00001475", "0/");
			checkData("AI-00001478", "0/");
			checkData("AI-00001479", "0/");
			checkData("AI-00001488", "0/");
		}
		if (cbBfDiseasesEyes[6].isChecked()) {
			manageData("AI-00000287", "N/");
			manageData("AI-00000286", "N/");
			manageData("AI-00000289", "N/");
			manageData("AI-00000289", "N/");
			manageData("AI-00000289", "N/");
			manageData("AI-00000289", "N/");
		}

		// 肾脏病变
		if (cbBfDiseasesKidney[0].isChecked()) {
			manageData("AI-00000280", "Y");
			manageMap(yousbMap);
			checkData("AI-00000166", "N/");
			checkData("AI-00001230", "N/");
			checkData("AI-00001581", "N/");
			checkData("AI-00000814", "N/");
		} else if (cbBfDiseasesKidney[1].isChecked()) {
			manageData("AI-00000280", "N");
			manageMap(wusbMap);
			checkData("AI-00000281", "-1/");
		}

		// This follows the same either/or rule as the kidney pair. With neither box checked,
		// nothing is sent.
		if (cbBfDiseasesTz[0].isChecked()) {
			manageData("AI-00000012", "Y");
			manageMap(youtnbzMap);
			checkData("AI-00000829", "N/");
			checkData("AI-00001523", "0/");
			checkData("AI-00001514", "0/");
			checkData("AI-00001524", "0/");
			checkData("AI-00001506", "0/");
			checkData("AI-00001507", "0/");
			checkData("AI-00001164", "N/");
			checkData("AI-00001165", "N/");
			checkData("AI-00001160", "N/");
			checkData("AI-00001158", "N/");
			checkData("AI-00001512", "0/");
			checkData("AI-00000222", "N/");
			checkData("AI-00001522", "0/");
		} else if (cbBfDiseasesTz[1].isChecked()) {
			manageData("AI-00000012", "N");
			manageMap(wutnbzMap);
			checkData("AI-00001150", "-1/");
		}

		// This flag always gets a value, "Y" or "N", and the map after it is passed in both cases.
		if (cbBfDiseasesMssjy[0].isChecked()) {
			manageData("AI-00000300", "Y");
		} else {
			manageData("AI-00000300", "N");
		}
		manageMap(mssjyMap);

		// 骨密度低下
		if (cbBfDiseasesGmdxj[0].isChecked()) {
			manageData("AI-00000354", "Y");
		} else {
			manageData("AI-00000354", "N/");
		}
		if (cbBfDiseasesGmdxj[1].isChecked()) {
			manageData("AI-00000015", "Y");
		} else {
			manageData("AI-00000015", "N/");
		}
		if (cbBfDiseasesGmdxj[2].isChecked()) {
			manageData("AI-00001208", "Y");
		} else {
			manageData("AI-00001208", "N/");
		}
		// The "none" box writes "N/" after the three single boxes. Only this box brings in
		// wugmdxjMap. Otherwise, its detail keys get defaults.
		if (cbBfDiseasesGmdxj[3].isChecked()) {
			manageData("AI-00000354", "N/");
			manageData("AI-00000015", "N/");
			manageData("AI-00001208", "N/");
			manageMap(wugmdxjMap);
		} else {
			checkData("AI-00001490", "0/");
			checkData("AI-00000329", "N/");
			checkData("AI-00001491", "0/");
			checkData("AI-00001207", "N/");
			checkData("AI-00001430", "N/");
		}

		// Each question box sends "1" or "Y" plus its map when checked. When unchecked, it sends
		// "0/" or "N/" plus defaults for its detail keys.
		if (cbBfQuestions[0].isChecked()) {
			manageData("AI-00001131", "1");
			manageMap(smbhMap);
		} else {
			checkData("AI-00001131", "0/");
			checkData("AI-00000807", "N/");
			checkData("AI-00001190", "N/");
			checkData("AI-00001191", "N/");
			checkData("AI-00001910", "N/");
			checkData("AI-00001911", "N/");
			checkData("AI-00001912", "N/");
			checkData("AI-00001192", "N/");
		}
		if (cbBfQuestions[1].isChecked()) {
			manageData("AI-00001132", "1");
			manageMap(bmMap);
		} else {
			checkData("AI-00001132", "0/");
			checkData("AI-00001601", "-1/");
			checkData("AI-00001602", "-1/");
			checkData("AI-00000543", "N/");
			checkData("AI-00001438", "N/");
			checkData("AI-00000539", "N/");
			checkData("AI-00001442", "N/");
			checkData("AI-00000541", "N/");
			checkData("AI-00000542", "N/");
		}
		if (cbBfQuestions[2].isChecked()) {
			manageData("AI-00001133", "1");
			manageMap(fxMap);
		} else {
			checkData("AI-00001133", "0/");
			checkData("AI-00001604", "-1/");
			checkData("AI-00001591", "N/");
			checkData("AI-00001593", "N/");
			checkData("AI-00001599", "N/");
			checkData("AI-00001913", "N/");
			checkData("AI-00001914", "N/");
		}
		if (cbBfQuestions[3].isChecked()) {
			manageData("AI-00001134", "1");
			manageMap(bmfxjtMap);
		} else {
			checkData("AI-00001134", "0/");
			checkData("AI-00001600", "-1/");
			checkData("AI-00001591", "N/");
			checkData("AI-00001593", "N/");
			checkData("AI-00001599", "N/");
			checkData("AI-00001913", "N/");
			checkData("AI-00001914", "N/");
		}
		if (cbBfQuestions[4].isChecked()) {
			manageData("AI-00000345", "Y");
			manageMap(xhxkyMap);
		} else {
			checkData("AI-00000345", "N/");
			checkData("AI-00000266", "N/");
			checkData("AI-00001598", "N/");
			checkData("AI-00000312", "N/");
			checkData("AI-00000267", "N/");
			checkData("AI-00001209", "N/");
			checkData("AI-00000261", "N/");
			checkData("AI-00001211", "N/");
			checkData("AI-00001210", "N/");
		}
		if (cbBfQuestions[5].isChecked()) {
			manageData("AI-00000340", "Y");
		} else {
			checkData("AI-00000340", "N/");
		}
		if (cbBfQuestions[6].isChecked()) {
			manageData("AI-00000323", "Y");
		} else {
			checkData("AI-00000323", "N/");
		}
		if (cbBfQuestions[7].isChecked()) {
			manageData("AI-00000325", "Y");
		} else {
			checkData("AI-00000325", "N/");
		}
		if (cbBfQuestions[8].isChecked()) {
			manageData("AI-00000306", "Y");
		} else {
			checkData("AI-00000306", "N/");
		}
		if (cbBfQuestions[9].isChecked()) {
			manageData("AI-00000343", "Y");
		} else {
			checkData("AI-00000343", "N/");
		}

		if (cbSmokeDrink[0].isChecked()) {
			manageData("AI-00000958", "1");
			manageMap(xyMap);
		} else {
			checkData("AI-00000958", "0/");
			checkData("AI-00001457", "0/");
		}
		if (cbSmokeDrink[1].isChecked()) {
			manageData("AI-00000891", "1");
			manageMap(yjMap);
		} else {
			checkData("AI-00000891", "0/");
			checkData("AI-00001458", "-1/");
			checkData("AI-00001459", "N/");
			checkData("AI-00001460", "N/");
			checkData("AI-00001461", "N/");
			checkData("AI-00001462", "0/");
			checkData("AI-00001463", "0/");
			checkData("AI-00001464", "0/");
		}
		// The "no smoking or drinking" box runs after the smoke and drink boxes, so its "0/" calls
		// for those keys come last.
		if (cbSmokeDrink[2].isChecked()) {
			manageData("AI-00000958", "0/");
			manageData("AI-00000891", "0/");
		}

		if (cbBfBehavior[0].isChecked()) {
			// A filled detail map replaces the bare "1". An empty map still records that the box
			// was checked.
			if (bybsMap != null && bybsMap.size() != 0) {
				manageMap(bybsMap);
			} else {
				manageData("AI-00000913", "1");
			}
		} else {
			checkData("AI-00000913", "0/");
		}
		if (cbBfBehavior[1].isChecked()) {
			manageData("AI-00000923", "1");
		} else {
			checkData("AI-00000923", "0/");
		}
		if (cbBfBehavior[2].isChecked()) {
			if (zwjcMap != null && zwjcMap.size() != 0) {
				manageMap(zwjcMap);
			} else {
				manageData("AI-00000912", "1");
			}
		} else {
			checkData("AI-00000912", "0/");
		}
		if (cbBfBehavior[3].isChecked()) {
			manageData("AI-00000998", "1");
		} else {
			checkData("AI-00000998", "0/");
		}
		if (cbBfBehavior[4].isChecked()) {
			manageData("AI-00000866", "1");
		} else {
			checkData("AI-00000866", "0/");
		}

		if (cbBfBehavior[5].isChecked()) {
			if (ctsMap != null && ctsMap.size() != 0) {
				manageMap(ctsMap);
			} else {
				manageData("AI-00000874", "1");
			}
		} else {
			checkData("AI-00000874", "0/");
		}
		if (cbBfBehavior[6].isChecked()) {
			manageData("AI-00000870", "1");
		} else {
			checkData("AI-00000870", "0/");
		}
		if (cbBfBehavior[7].isChecked()) {
			manageData("AI-00000876", "1");
		} else {
			checkData("AI-00000876", "0/");
		}
		if (cbBfBehavior[8].isChecked()) {
			manageData("AI-00000878", "1");
		} else {
			checkData("AI-00000878", "0/");
		}

		if (cbBfBehavior[9].isChecked()) {
			manageData("AI-00000879", "1");
		} else {
			checkData("AI-00000879", "0/");
		}
		if (cbBfBehavior[10].isChecked()) {
			manageData("AI-00000877", "1");
		} else {
			checkData("AI-00000877", "0/");
		}
		if (cbBfBehavior[11].isChecked()) {
			manageData("AI-00000880", "1");
		} else {
			checkData("AI-00000880", "0/");
		}
		if (cbBfBehavior[12].isChecked()) {
			manageData("AI-00000875", "1");
		} else {
			checkData("AI-00000875", "0/");
		}
		if (cbBfBehavior[13].isChecked()) {
			manageData("AI-00000889", "1");
		} else {
			checkData("AI-00000889", "0/");
		}

		if (cbBfBehavior[14].isChecked()) {
			manageData("AI-00001008", "1");
		} else {
			checkData("AI-00001008", "0/");
		}
		if (cbBfBehavior[15].isChecked()) {
			manageData("AI-00001009", "1");
		} else {
			checkData("AI-00001009", "0/");
		}
		if (cbBfBehavior[16].isChecked()) {
			manageData("AI-00001003", "1");
		} else {
			checkData("AI-00001003", "0/");
		}
		if (cbBfBehavior[17].isChecked()) {
			manageData("AI-00001544", "Y");
		} else {
			checkData("AI-00001544", "N/");
		}
		if (cbBfBehavior[18].isChecked()) {
			if (cxlswMap != null && cxlswMap.size() != 0) {
				manageMap(cxlswMap);
			} else {
				manageData("AI-00001001", "1");
			}
		} else {
			checkData("AI-00001001", "0/");
		}
		if (cbBfBehavior[19].isChecked()) {
			if (hnckfMap != null && hnckfMap.size() != 0) {
				manageMap(hnckfMap);
			} else {
				manageData("AI-00000999", "1");
			}
		} else {
			checkData("AI-00000999", "0/");
		}
		if (cbBfBehavior[20].isChecked()) {
			manageData("AI-00001004", "1");
		} else {
			checkData("AI-00001004", "0/");
		}
		if (cbBfBehavior[21].isChecked()) {
			if (ayMap != null && ayMap.size() != 0) {
				manageMap(ayMap);
			} else {
				manageData("AI-00000940", "1");
			}
		} else {
			checkData("AI-00000940", "0/");
		}
		if (cbBfBehavior[22].isChecked()) {
			if (bnMap != null && bnMap.size() != 0) {
				manageMap(bnMap);
			} else {
				manageData("AI-00001473", "1");
			}
		} else {
			checkData("AI-00001473", "0/");
		}
		if (cbBfBehavior[23].isChecked()) {
			if (ylpbMap != null && ylpbMap.size() != 0) {
				manageMap(ylpbMap);
			} else {
				manageData("AI-00001465", "1");
			}
		} else {
			checkData("AI-00001465", "0/");
		}
		if (cbBfBehavior[24].isChecked()) {
			if (twmqMap != null && twmqMap.size() != 0) {
				manageMap(twmqMap);
			} else {
				manageData("AI-00001466", "1");
			}
		} else {
			checkData("AI-00001466", "0/");

		}
		if (cbBfBehavior[25].isChecked()) {
			manageData("AI-00001536", "Y");
		} else {
			checkData("AI-00001536", "N/");
		}
		// This box is inverted: checked sends "N", and unchecked falls back to "Y/".
		if (cbBfBehavior[26].isChecked()) {
			manageData("AI-00001452", "N");
		} else {
			checkData("AI-00001452", "Y/");
		}
		
		// The "no behaviour problem" box runs after every single behaviour box, so its calls for
		// the same keys come last. Boxes that are hidden get checkData here instead of manageData.
		if(cbBfBehavior[27].isChecked()){//无行为心理方面问题
			manageData("AI-00000913", "0/");
			manageData("AI-00000923", "0/");
			manageData("AI-00000912", "0/");
			
			// The key is the same in both branches. Only the call changes, depending on whether
			// the box is visible.
			if(cbBfBehavior[3].getVisibility()==View.VISIBLE){
				manageData("AI-00000998", "0/");
			}else{
				checkData("AI-00000998", "0/");
			}
			manageData("AI-00000866", "0/");
			
			manageData("AI-00000874", "0/");
			manageData("AI-00000870", "0/");
			
			manageData("AI-00000876", "0/");
			manageData("AI-00000878", "0/");
			
			manageData("AI-00000879", "0/");
			manageData("AI-00000877", "0/");
			
			manageData("AI-00000880", "0/");
			manageData("AI-00000875", "0/");
			
			manageData("AI-00000889", "0/");
			
			if(cbBfBehavior[14].getVisibility()==View.VISIBLE){
				manageData("AI-00001008", "0/");
			}else{
				checkData("AI-00001008", "0/");
			}
			if(cbBfBehavior[15].getVisibility()==View.VISIBLE){
				manageData("AI-00001009", "0/");
			}else{
				checkData("AI-00001009", "0/");
			}
			if(cbBfBehavior[16].getVisibility()==View.VISIBLE){
				manageData("AI-00001003", "0/");
			}else{
				checkData("AI-00001003", "0/");
			}
			
			if(cbBfBehavior[17].getVisibility()==View.VISIBLE){
				manageData("AI-00001544", "N/");
			}else{
				checkData("AI-00001544", "N/");
			}
			
			if(cbBfBehavior[18].getVisibility()==View.VISIBLE){
				manageData("AI-00001001", "0/");
			}else{
				checkData("AI-00001001", "0/");
			}
			
			if(cbBfBehavior[19].getVisibility()==View.VISIBLE){
				manageData("AI-00000999", "0/");
			}else{
				checkData("AI-00000999", "0/");
			}
			
			if(cbBfBehavior[20].getVisibility()==View.VISIBLE){
				manageData("AI-00001004", "0/");
			}else{
				checkData("AI-00001004", "0/");
			}
			
			if(cbBfBehavior[21].getVisibility()==View.VISIBLE){
				manageData("AI-00000940", "0/");
			}else{
				checkData("AI-00000940", "0/");
			}
			
			if(cbBfBehavior[22].getVisibility()==View.VISIBLE){
				manageData("AI-00001473", "0/");
			}else{
				checkData("AI-00001473", "0/");
			}
			
			if(cbBfBehavior[23].getVisibility()==View.VISIBLE){
				manageData("AI-00001465", "0/");
			}else{
				checkData("AI-00001465", "0/");
			}
			if(cbBfBehavior[24].getVisibility()==View.VISIBLE){
				manageData("AI-00001466", "0/");
			}else{
				checkData("AI-00001466", "0/");
			}
			if(cbBfBehavior[25].getVisibility()==View.VISIBLE){
				manageData("AI-00001536", "N/");
			}else{
				checkData("AI-00001536", "N/");
			}
			
			if(cbBfBehavior[26].getVisibility()==View.VISIBLE){
				manageData("AI-00001452", "Y/");
			}else{
				checkData("AI-00001452", "Y/");
			}
		}

		// Allergy boxes follow the yes/no pattern. Index 4 is the "none" box and writes "N/" for
		// all four keys after them.
		if (cbBfAllergy[0].isChecked()) {
			manageData("AI-00001553", "Y");
		} else {
			checkData("AI-00001553", "N/");
		}
		if (cbBfAllergy[1].isChecked()) {
			manageData("AI-00001551", "Y");
		} else {
			checkData("AI-00001551", "N/");
		}
		if (cbBfAllergy[2].isChecked()) {
			manageData("AI-00001554", "Y");
		} else {
			checkData("AI-00001554", "N/");
		}
		if (cbBfAllergy[3].isChecked()) {
			manageData("AI-00001556", "Y");
		} else {
			checkData("AI-00001556", "N/");
		}
		if (cbBfAllergy[4].isChecked()) {
			manageData("AI-00001553", "N/");
			manageData("AI-00001551", "N/");
			manageData("AI-00001554", "N/");
			manageData("AI-00001556", "N/");
		}
	}
    
    
    /**
     * Writes every pending entry of allDataMap as a value stamped with the current time, and stops
     * at the first failing key. result is 0 after each successful write and 1 on failure; goToNext
     * reads it. The method returns true only if at least one write ran and none failed. The sync
     * message is sent whether or not saving succeeded.
     */
    private boolean saveData() {
        boolean isSuccess = false;
        CustArchiveValueOld cav;
        ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, this);
        try {
            // The date under this code is queued only when nothing is stored for it yet, so an
            // existing value is not overwritten here.
            cav = valueOldDao.queryLatestByCode("AI-00001337");
            if (cav == null) {
                allDataMap.put("AI-00001337",
                        DateUtil.format5(new Date()));// 添加最后更新时间
            }
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        // Keys are copied so the loop can index them. allDataMap is not changed inside the loop,
        // so its size matches keyList.
        List<String> keyList = new ArrayList<String>(allDataMap.keySet());
        for (int i = 0; i < allDataMap.size(); i++) {
            String key = keyList.get(i);
            cav = new CustArchiveValueOld();
            try {
                cav.setMeasureDate(new Date());
                cav.setModiDate(new Date());
                cav.setArchiveItem(itemDao.queryByCode(key));
                cav.setValue(allDataMap.get(key));
                
                if (cav != null) {
                    valueOldDao.saveORUpdate(cav);
                }
                result = 0;
                isSuccess = true;
            } catch (SQLException e) {
                e.printStackTrace();
                Log.d("建档保存数据错误：", key);
                result = 1;
                isSuccess = false;
                break;// 数据保存错误，停止保存后续数据
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("建档保存数据错误：", key);
                result = 1;
                isSuccess = false;
                break;// 数据保存错误，停止保存后续数据
            }
        }
        System.out.println("数据保存完毕");
        SyncBaseDataUtil.sendSynMsg(7);

        return isSuccess;
    }

    /**
     * Leaves the screen only when the last save set result to 0. Type 0 first opens
     * AfterBasisFileActivity with bfInfoList; other types just finish. On failure the activity
     * stays open with the dialog dismissed.
     */
    private void goToNext() {
        if (myProcessDialog != null && myProcessDialog.isShowing()) {
            myProcessDialog.dismiss();
        }
        if (result == 0) {
            if (type == 0) {
                Intent intent = new Intent(BasisFileActivity.this,
                        AfterBasisFileActivity.class);
                intent.putExtra("type", type);
                Bundle bundle = new Bundle();
                // The cast holds because bfInfoList is an ArrayList.
                bundle.putSerializable("bfInfoList", (Serializable) bfInfoList);
                intent.putExtras(bundle);
                startActivity(intent);
                mBtnAnswerOver.setClickable(true);
            }
            finish();
        }
    }

    /**
     * 处理数据的策略：<br>
     * 1、若不为空时，对比缓存里的数据<br>
     * 2、为空时，不处理<br>
     * 
     * @param code
     *            建档业务code
     * @param value
     *            要处理的前台所填的内容
     */
    private void manageData(String code, String value) {
        if (allDataMap == null) {
            allDataMap = new HashMap<String, String>();
        }
        System.out.println("manageData__0" + code + " --> " + value);
        if (!TextUtils.isEmpty(value)) {
            if (allCache == null || allCache.size() == 0) {// 缓存里没先数据
                if (value.endsWith("/")) {
                    value = value.substring(0, value.length() - 1);
                }
                allDataMap.put(code, value);
                System.out.println("manageData__2" + code + " --> " + value);
                return;
            }
            String v = allCache.get(code);
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            if (!value.equals(v)) {
                allDataMap.put(code, value);
                System.out.println("manageData__1" + code + " --> " + value);
            }
        }
    }

    /**
     * 将与缓存不同的内容录入到allDataMap里，不做数据保存
     * 
     * @param code
     * @param value
     */
    private void checkData(String code, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (allDataMap == null) {
            allDataMap = new HashMap<String, String>();
        }
        if (allCache == null || allCache.size() == 0) {// 缓存里没先数据
            return;
        }
        String v = allCache.get(code);
        System.out.println("checkData__0" + code + " --> " + value);
        if (!TextUtils.isEmpty(v)) {// 缓存中有此数据
            // 未处理包含非连续的“/”的情况
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            if (!v.equals(value)) {
                allDataMap.put(code, value);
                System.out.println("checkData__1" + code + " --> " + value);
            }
        } else {
            if (value.endsWith("/")) {
                allDataMap.remove(code);
            } else {
                allDataMap.put(code, value);
                System.out.println("checkData__2" + code + " --> " + value);
            }
        }
    }

    /**
     * 检查map方法封装，内部使用
     * 
     * @param map
     * @param code
     * @param value
     */
    private void checkMap(Map<String, String> map, String code, String value) {
        if (map == null) {
            map = new HashMap<String, String>();
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (allCache == null || allCache.size() == 0) {// 缓存里没先数据
            return;
        }
        String v = allCache.get(code);
        if (!TextUtils.isEmpty(v)) {// 缓存中有此数据
            // 未处理包含非连续的“/”的情况
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            if (!v.equals(value)) {
                map.put(code, value);
            }
        } else {
            if (value.endsWith("/")) {
                map.remove(code);
            } else {
                map.put(code, value);
            }
        }
    }

    /**
     * 将第二个map里的数据放入allDataMap中
     * 
     * @param map
     */
    private void manageMap(Map<String, String> map) {
        if (map == null || map.size() == 0) {
            return;
        }
        Set<String> set = map.keySet();
        for (String s : set) {
            manageData(s, map.get(s));
        }
    }

    /**
     * 单选：保留当前选项，取消其他选项
     * 
     * @param checkBoxArr
     *            所有的选项
     * @param checkIndex
     *            当前操作的选项
     */
    private void singleChoiceLogic(CheckBox[] checkBoxArr, int checkIndex) {
        if (checkIndex < 0 || checkIndex >= checkBoxArr.length) {
            return;
        }
        checkBoxArr[checkIndex].setChecked(checkBoxArr[checkIndex]
                .isChecked());
        for (int i = 0; i < checkBoxArr.length; i++) {
            if (i != checkIndex) {
                checkBoxArr[i].setChecked(false);
            }
        }
    }

    /**
     * 多选：最后一项与其他选项互斥
     * 
     * @param checkBoxArr
     *            所有的选项
     * @param checkIndex
     *            当前操作的选项
     */
    private void multipleChoiceLogic(CheckBox[] checkBoxArr, int checkIndex) {
        if (checkIndex < 0 || checkIndex >= checkBoxArr.length) {
            return;
        }
        checkBoxArr[checkIndex].setChecked(checkBoxArr[checkIndex]
                .isChecked());
        // 最后一个“以上皆无”,“未用药”,"都不测”这类二选一的情况
        if (checkIndex == checkBoxArr.length - 1) {// 最后一项：以上皆无，未用药，都不测
            if (checkBoxArr[checkIndex].getText().equals("以上皆无")
                    || checkBoxArr[checkIndex].getText().equals("都不测")
                    || checkBoxArr[checkIndex].getText().equals("未用药")) {
                for (int i = 0; i < checkBoxArr.length; i++) {
                    if (i != checkIndex) {
                        checkBoxArr[i].setChecked(false);
                    }
                }
            }
        }
        if (checkIndex != checkBoxArr.length - 1) {
            checkBoxArr[checkBoxArr.length - 1].setChecked(false);
        }

    }

    /**
     * 糖尿病确诊时间选择设置
     * 
     * @param barTv
     */
    private void bsTimeChoice(final TextView barTv) {

        List<String> list1 = new ArrayList<String>();

        Date oldDate = DateUtil.parse19("");
        if (oldDate == null) {
            ToastUtil.showToastShort("请输入糖尿病确诊时间");
        } else {
            // Whole years are offered when at least 12 months have passed, otherwise months. For
            // example, 30 months gives "1年" and "2年"; 5 months gives "1个月" to "5个月"; 0 months
            // gives an empty list.
            int months = DateUtil.getMonths(new Date(), oldDate);
            if (months >= 12) {
                int tempYears = months / 12;
                int i = months % 12;
                for (int k = 0; k < tempYears; k++) {
                    list1.add((k + 1) + "年");
                }
            } else {
                for (int i = 0; i < months; i++) {
                    list1.add((i + 1) + "个月");
                }
            }
            dataPickerSet(list1, barTv);
        }

    }

    /**
     * 加减按钮：单击加减一次，长按连续加减
     * 
     * @param edtView
     * @param btnSub
     * @param btnAdd
     * @param minValue
     * @param maxValue
     * @param type
     *            2：精确到0.1，其他：整数
     */
    private float subOrAddValue(final EditText edtView, Button btnSub,
            Button btnAdd, final int minValue, final int maxValue, final int type) {

        btnAdd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onBtnTouch = true;
                    if (!TextUtils.isEmpty(edtView.getText().toString())) {
                        edtValue = Float.valueOf(edtView.getText().toString());
                    } else {
                        // An empty field makes the add button start from minValue, so a single tap
                        // gives minValue + 1 (or + 0.1 for type 2). The subtract button starts an
                        // empty field from 0 instead.
                        edtValue = minValue;
                    }
                    downTime = System.currentTimeMillis();
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            while (onBtnTouch) {
                                thisTime = System.currentTimeMillis();
                                if (thisTime - downTime >= 500
                                        && edtValue < maxValue) {
                                    if (type == 2) {// 精确到0.1
                                        // Float addition drifts, so the sum is rounded back to one
                                        // decimal. For example, 36.5f + 0.1f comes out near 36.6
                                        // and is stored as 36.6f.
                                        edtValue = edtValue + 0.1f;
                                        BigDecimal bd = new BigDecimal(edtValue);
                                        edtValue = bd.setScale(1,
                                                BigDecimal.ROUND_HALF_UP)
                                                .floatValue();
                                    } else {
                                        edtValue++;
                                    }
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (type == 2) {
                                                edtView.setText(String
                                                        .valueOf(edtValue));
                                            } else {
                                                edtView.setText(String
                                                        .valueOf(Math
                                                                .round(edtValue)));
                                            }
                                        }
                                    });
                                }
                                try {
                                    if (type == 2) {// 精确到0.1
                                        Thread.sleep(20);
                                    } else {
                                        Thread.sleep(50);
                                    }

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    onBtnTouch = false;
                    if (thisTime - downTime < 500 && edtValue < maxValue) {
                        if (type == 2) {// 精确到0.1

                            edtValue = edtValue + 0.1f;
                            BigDecimal bd = new BigDecimal(edtValue);
                            edtValue = bd.setScale(1, BigDecimal.ROUND_HALF_UP)
                                    .floatValue();
                        } else {
                            edtValue++;
                        }

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (type == 2) {
                                    edtView.setText(String.valueOf(edtValue));
                                } else {
                                    edtView.setText(String.valueOf(Math
                                            .round(edtValue)));
                                }

                            }
                        });
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    onBtnTouch = false;
                }
                return true;
            }
        });

        btnSub.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(edtView.getText().toString())) {

                        edtValue = Float.valueOf(edtView.getText().toString());
                    } else {
                        edtValue = 0.0f;
                    }
                    downTime = System.currentTimeMillis();

                    onBtnTouch = true;
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            while (onBtnTouch) {
                                thisTime = System.currentTimeMillis();
                                if (thisTime - downTime >= 500
                                        && edtValue > minValue) {
                                    if (type == 2) {// 精确到0.1
                                        edtValue = edtValue - 0.1f;
                                        BigDecimal bd = new BigDecimal(edtValue);
                                        edtValue = bd.setScale(1,
                                                BigDecimal.ROUND_HALF_UP)
                                                .floatValue();
                                    } else {
                                        edtValue--;
                                    }
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (type == 2) {
                                                edtView.setText(String
                                                        .valueOf(edtValue));
                                            } else {
                                                edtView.setText(String
                                                        .valueOf(Math
                                                                .round(edtValue)));
                                            }

                                        }
                                    });
                                }
                                try {
                                    if (type == 2) {// 精确到0.1
                                        Thread.sleep(20);
                                    } else {
                                        Thread.sleep(50);
                                    }

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }).start();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    onBtnTouch = false;
                    if (thisTime - downTime < 500 && edtValue > minValue) {
                        if (type == 2) {// 精确到0.1
                            edtValue = edtValue - 0.1f;
                            BigDecimal bd = new BigDecimal(edtValue);
                            edtValue = bd.setScale(1, BigDecimal.ROUND_HALF_UP)
                                    .floatValue();
                        } else {
                            edtValue--;
                        }

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (type == 2) {
                                    edtView.setText(String.valueOf(edtValue));
                                } else {
                                    edtView.setText(String.valueOf(Math
                                            .round(edtValue)));
                                }

                            }
                        });
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    onBtnTouch = false;
                }
                // Returning false lets the button's own touch handling (pressed state, click) run
                // as well. The add listener returns true and so suppresses it.
                return false;
            }
        });
        return edtValue;
    }

    @SuppressWarnings("deprecation")
    private void dateTimePickerSet(final TextView textView, final int type) {
        Calendar c = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Date minDate = DateUtil.parse("1900-01-01");
        startDate.setTime(minDate);
        if (type == 1) {// 以已选的生日作为起始日期
            // The birthday is rebuilt from the two labels. Both are empty before a birthday is
            // chosen, and the 1900 start is then kept.
            String dateStr = tvBirthdayYear.getText().toString()
                    + tvBirthdayMonthDay.getText().toString();
            if (TextUtils.isEmpty(dateStr)) {
            } else {
                Date startDate1 = DateUtil.parse(dateStr.replace("年", "-")
                        .replace("月", "-").replace("日", "-"));
                startDate.setTime(startDate1);
            }
        }
        Calendar endDate = Calendar.getInstance();
        Date maxDate = new Date();
        endDate.setTime(maxDate);

        pvTime = new TimePickerView.Builder(BasisFileActivity.this,
                new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The selected date is written back as year/month/day or year/month
                        // labels, zero-padded as "yyyy-MM-dd" gives them, for example "2001年03月".
                        String[] strs = getBirthdayTime(date).split("-");
                        if (type == 0) {
                            tvBirthdayYear.setText(strs[0] + "年");
                            tvBirthdayMonthDay.setText(strs[1] + "月" + strs[2]
                                    + "日");
                        } else {
                            textView.setText(strs[0] + "年" + strs[1] + "月");
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_time,
                        new CustomListener() {

                            @Override
                            public void customLayout(View v) {
                                final TextView tvSubmit = (TextView) v
                                        .findViewById(R.id.tv_finish);
                                tvSubmit.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        pvTime.returnData();
                                        pvTime.dismiss();
                                    }
                                });

                            }
                        }).setRangDate(startDate, endDate)
                .setType(new boolean[] { true, true, type == 0, false, false,
                        false }).setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).setDividerColor(Color.DKGRAY)
                .setContentSize(52).setDate(c).setBackgroundId(0x55333333)
                .setDecorView(null).setBgColor(0xFFEEEEEE).build();
        if (type == 0) {
            Calendar c0 = Calendar.getInstance();
            Date date = DateUtil.parse("1960-01-01");
            c0.setTime(date);
            pvTime.setDate(c0);
        }
        pvTime.show();

    }

    /**
     * The fixed "yyyy-MM-dd" pattern guarantees three parts when split on "-".
     */
    private String getBirthdayTime(Date date) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDate.format(date);

    }

    /**
     * Single-column picker; the selected index maps straight into list1. opv is kept in a field so
     * the custom finish button can return the selection and close.
     */
    private void dataPickerSet(final List<String> list1, final TextView textView) {

        opv = new OptionsPickerView.Builder(BasisFileActivity.this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2,
                            int options3, View v) {

                        String str = list1.get(options1);
                        textView.setText(str);

                    }
                }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v
                        .findViewById(R.id.tv_finish);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        opv.returnData();
                        opv.dismiss();
                    }
                });

            }
        }).setDividerColor(Color.DKGRAY)
        .setDecorView(null).setBgColor(0xFFEEEEEE)
                .setContentTextSize(52).setSelectOptions(0, 0)
                .setTextColorCenter(getResources().getColor(R.color.textColor_gray1))
                .setBackgroundId(0x55333333).isCenterLabel(false)
                .build();

        opv.setNPicker(list1, null, null);
        opv.show();

    }

    /**
     * The dialog is built once with its title and button. Later calls only replace the text and
     * show it again if it is hidden.
     */
    private void showDialog(String content) {
        if (cnd == null) {
            cnd = new CustomDialogNew(BasisFileActivity.this);
            cnd.setTitleText("管家提醒您").setContentText(content)
                    .setPositive(true, "好的").setNegative(false, "");
        } else {
            cnd.setContentText(content);
        }

        if (cnd != null && !cnd.isShowing()) {
            cnd.show();
        }
    }

    /**
     * 判断三餐的时间有没有弄反，时间标准为：<br>
     * 早餐<午餐<晚餐<br>
     * 
     * @return
     */
    private boolean dietTimeIsRight() {
        boolean isRight;
        String timeSK = tvBfDietTimeBreakfast.getText().toString();
        String timeWC = tvBfDietTimeLunch.getText().toString();
        String timeWF = tvBfDietTimeDinner.getText().toString();
        Date startTimeSK = null, startTimeWC = null, startTimeWF = null;

        if (!TextUtils.isEmpty(timeSK)) {
            startTimeSK = DateUtil.parse4(timeSK);
        }
        if (!TextUtils.isEmpty(timeWC)) {
            startTimeWC = DateUtil.parse4(timeWC);
        }
        if (!TextUtils.isEmpty(timeWF)) {
            startTimeWF = DateUtil.parse4(timeWF);
        }
        if (startTimeSK != null && startTimeWC != null
                && DateUtil.compareDay(startTimeSK, startTimeWC)) {
            isRight = false;
            showDialog("午饭时间不能比早饭时间早！");
        } else if (startTimeWC != null && startTimeWF != null
                && DateUtil.compareDay(startTimeWC, startTimeWF)) {
            isRight = false;
            showDialog("晚饭时间不能比午饭时间早！");
        } else if (startTimeSK != null && startTimeWF != null
                && DateUtil.compareDay(startTimeSK, startTimeWF)) {
            isRight = false;
            showDialog("晚饭时间不能比早饭时间早！");
        } else {
            isRight = true;
        }
        return isRight;
    }

	/**
	 * 基础档案
	 */


    /**
     * 整合基础档案有关信息
     */
    private void getBfInfo() {
        // The list is rebuilt from scratch each call. Entries appear in the order of the checks
        // below, which is the order they are shown.
        if (bfInfoList != null && bfInfoList.size() != 0) {
            bfInfoList.clear();
        }
        Map<String, String> infoMap = new HashMap<String, String>();
        if (allCache != null && allCache.size() != 0) {
            // Starts from a shallow copy so the puts below never change allCache. Entries from
            // allDataMap go in afterwards and win over cached values with the same key.
            infoMap = (Map<String, String>) allCache.clone();
        }
        if (allDataMap != null && allDataMap.size() != 0) {
            Set<String> keySet = allDataMap.keySet();
            for (String key : keySet) {
                String value = allDataMap.get(key);
                infoMap.put(key, value);
            }
        }
        // 1、年龄≥50岁
        if (!TextUtils.isEmpty(infoMap.get("AI-00000388"))) {
            int age = AgeUtil.getAge(infoMap.get("AI-00000388"));
            // The bound is inclusive: age 50 is listed as "50岁", age 49 is not listed.
            if (age >= 50) {
                bfInfoList.add(age + "岁");
            }
        }
        // 2、腰围≥90
        if (!TextUtils.isEmpty(infoMap.get("AI-00000268"))) {
            // The value must parse as a number, or NumberFormatException leaves the method with
            // the list only partly built. The bound is inclusive: "90" or "90.0" adds the entry,
            // "89.9" does not.
            if (Double.parseDouble(infoMap.get("AI-00000268")) >= 90) {
                bfInfoList.add("腰围");
            }
        }
        // 3、糖尿病
        if ("1".equals(infoMap.get("AI-00000072"))) {// 糖尿病类型
            int age = AgeUtil.getAge(infoMap.get("AI-00000073"));
            if (age > 0) {// 诊断年限自己计算
                bfInfoList.add("1型糖尿病（" + age + "年）");
            } else {
                bfInfoList.add("1型糖尿病");
            }
        } else if ("2".equals(infoMap.get("AI-00000072"))) {
            int age = AgeUtil.getAge(infoMap.get("AI-00000073"));
            if (age > 0) {// 诊断年限自己计算
                bfInfoList.add("2型糖尿病（" + age + "年）");
            } else {
                bfInfoList.add("2型糖尿病");
            }
        } else if ("3".equals(infoMap.get("AI-00000072"))) {
            int age = AgeUtil.getAge(infoMap.get("AI-00001381"));
            if (age > 0) {// 前期糖尿病填报年限
                bfInfoList.add("糖尿病前期（" + age + "年）");
            } else {
                bfInfoList.add("糖尿病前期");
            }
        }
        // Flags must match "Y" or "1" exactly and with the same case. A null or absent key counts
        // as no.
        if ("Y".equals(infoMap.get("AI-00000236"))) {
            bfInfoList.add("心脑血管家族史");
        }
        if ("Y".equals(infoMap.get("AI-00000146"))) {// 有无肾病家族史
            bfInfoList.add("肾病家族史");
        }
        if ("Y".equals(infoMap.get("AI-00000135"))) {
            bfInfoList.add("骨质疏松家族史");
        }
        if ("Y".equals(infoMap.get("AI-00000280"))) {
            bfInfoList.add("糖尿病肾病");
        }
        if ("Y".equals(infoMap.get("AI-00000284"))) {
            bfInfoList.add("视网膜病变");
        }
        if ("Y".equals(infoMap.get("AI-00000300"))) {
            bfInfoList.add("末梢神经炎");
        }
        // 4、并发症
        if ("Y".equals(infoMap.get("AI-00000009"))) {// 是否为高血压
            int age = AgeUtil.getAge(infoMap.get("AI-00000149"));
            if (age > 0) {// 高血压确诊年龄
                bfInfoList.add("高血压（" + age + "年）");
            } else {
                bfInfoList.add("高血压");
            }
        }
        if ("Y".equals(infoMap.get("AI-00000173"))) {
            int age = AgeUtil.getAge(infoMap.get("AI-00000240"));
            if (age > 0) {// 确诊年龄
                bfInfoList.add("血脂异常（" + age + "年）");
            } else {
                bfInfoList.add("血脂异常");
            }
        }
        if ("Y".equals(infoMap.get("AI-00000318"))) {
            bfInfoList.add("高尿酸");
        }
        if ("Y".equals(infoMap.get("AI-00000002"))) {// 有无冠心病
            bfInfoList.add("冠心病");
        }
        if ("Y".equals(infoMap.get("AI-00000013"))) {// 有无脑血管
            bfInfoList.add("脑血管病");
        }
        // 5、症状
        if ("1".equals(infoMap.get("AI-00001491"))) {// 是否经常抽筋
            bfInfoList.add("小腿经常抽筋");
        }
        if ("Y".equals(infoMap.get("AI-00000784"))) {// 肢体有无麻木
            bfInfoList.add("手足麻木");
        }
        if ("1".equals(infoMap.get("AI-00001516"))) {// 皮肤有无痒
            bfInfoList.add("皮肤瘙痒");
        }
        if ("1".equals(infoMap.get("AI-00001521"))) {// 出汗有无异常
            bfInfoList.add("出汗异常");
        }
        if ("Y".equals(infoMap.get("AI-00001230"))) {// 晨起有无眼睑浮肿
            bfInfoList.add("晨起眼脸肿胀");
        }
        if ("Y".equals(infoMap.get("AI-00001581"))) {// 小便中有无泡沫增多
            bfInfoList.add("尿中泡沫多");
        }
        if ("Y".equals(infoMap.get("AI-00000814"))) {// 小便有无混浊
            bfInfoList.add("尿液混浊");
        }
        if ("1".equals(infoMap.get("AI-00001476"))) {// 是否视物模糊
            bfInfoList.add("视物模糊");
        }
        if ("1".equals(infoMap.get("AI-00001477"))) {// 视力明显下降
            bfInfoList.add("视力明显下降");
        }
        if ("1".equals(infoMap.get("AI-00001486"))) {// 眼疼
            bfInfoList.add("眼睛胀痛");
        }
        if ("1".equals(infoMap.get("AI-00001475"))) {// 眼球干燥有无
            bfInfoList.add("眼睛干涩");
        }
        if ("1".equals(infoMap.get("AI-00001495"))) {// 有无头晕
            bfInfoList.add("头晕头昏");
        }
        if ("Y".equals(infoMap.get("AI-00000332"))) {// 心脏有无疼痛
            bfInfoList.add("胸痛");
        }
        if ("1".equals(infoMap.get("AI-00001492"))) {// 有无憋气
            bfInfoList.add("胸闷气短");
        }
        // 6、个人生活习惯
        if ("1".equals(infoMap.get("AI-00000958"))) {// 是否吸烟
            bfInfoList.add("吸烟");
        }
        if ("1".equals(infoMap.get("AI-00000891"))) {// 是否饮酒
            bfInfoList.add("饮酒");
        }
        if ("1".equals(infoMap.get("AI-00000875"))) {// 是否吃肉多
            bfInfoList.add("吃肉多");
        }
        if ("1".equals(infoMap.get("AI-00000870"))) {// 是否爱吃油炸食品
            bfInfoList.add("爱吃油炸食品");
        }
        if ("1".equals(infoMap.get("AI-00000876"))) {// 是否爱吃肥肉
            bfInfoList.add("爱吃肥肉");
        }
        if ("1".equals(infoMap.get("AI-00000878"))) {// 是否爱吃动物油
            bfInfoList.add("爱吃动物油");
        }
        if ("1".equals(infoMap.get("AI-00000877"))) {// 是否爱吃动物内脏
            bfInfoList.add("爱吃动物内脏");
        }
        if ("1".equals(infoMap.get("AI-00000880"))) {// 是否爱吃油大的菜
            bfInfoList.add("吃油大的菜");
        }
        if ("1".equals(infoMap.get("AI-00000998"))) {// 口味偏咸
            bfInfoList.add("口味偏咸");
        }
        if ("3".equals(infoMap.get("AI-00000093"))) {
            bfInfoList.add("缺乏运动");
        }
    }
    /**
     * 显示提示对话框
     */
    private void showDialogNew(String messageStr, final CheckBox cb, final boolean isFromCreateGene) {
        if (dialogNewCenter == null) {
            dialogNewCenter = new CustomDialogNewCenter(this);
        }
        dialogNewCenter.setLogoImg(R.drawable.img_logo_dialog0).setTitleText("").setContentText(messageStr)
                .setPositive(true, "关闭")
                .setNegative(false, "").show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1823 carries a selected food. Any other result leaves commonFoods
        // unchanged.
        if (resultCode == 1823) {
            Cookbook selectedFood = (Cookbook) data
                    .getSerializableExtra("selectedFood");
            boolean ischongfu = false;
            if (commonFoods != null && commonFoods.size() != 0) {
                for (int i = 0; i < commonFoods.size(); i++) {
                    // Foods are matched by name. A repeat only updates the weight of the first
                    // entry with that name and keeps its position, so the list never holds two
                    // entries with one name.
                    if (selectedFood.getName().equals(commonFoods.get(i).getName())) {
                        commonFoods.get(i).setActualW(
                                selectedFood.getActualW());
                        ischongfu = true;
                        break;
                    }
                }
            }
            // A new name is appended at the end.
            if (!ischongfu) {
                commonFoods.add(selectedFood);
            }
        }
    }

    /**
     * 加载自定义数字键盘
     *
     * @param buttonType        输入类型
     * @param maxValue          最大值
     * @param minValue          最小值
     * @param locationParameter 键盘所依附的布局
     */
    private void loadNumberKeyboard(int buttonType, double minValue,
                                    double maxValue, EditText v, int locationParameter) {
        // One keyboard instance is reused. Later calls rebind it to the new field and range
        // through setDatas instead of building another popup.
        if (myNumberKeyboardUtil == null) {
            myNumberKeyboardUtil = new MyNumberKeyboardUtil(this, buttonType, minValue, maxValue,
                    v, svBfBase);
        } else {
            myNumberKeyboardUtil.setDatas(buttonType, minValue, maxValue, v, svBfBase);
        }
        if (myNumberKeyboardUtil != null) {
            myNumberKeyboardUtil.showPopupWindowAtLocation(locationParameter, Gravity.BOTTOM, 0, 0);
        }
    }

    private void startMedia() {
        // A new player is built only when none exists or the last one is not playing. This keeps a
        // tap during playback from restarting the prompt.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            mediaPlayer = MediaPlayer.create(this, R.raw.voice_bf_required);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 监听音频是否加载完毕,加载完毕后开始播放.
            mediaPlayer
                    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();// 开始播放
                        }
                    });
            // 音频播放完毕
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Stops the player after one pass. The next startMedia call sees it is
                            // not playing and creates a fresh player.
                            mp.stop();// 播放完毕后停止
                        }
                    });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen on and bright while the activity is in front. ON_AFTER_RELEASE lets the
        // screen stay on a little longer after release instead of turning off at once.
        wklk = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE), "cn");
        // Not reference counted, so one release() frees the lock however many times acquire() ran.
        // onPause and onDestroy can both release without getting out of step.
        wklk.setReferenceCounted(false);
        wklk.acquire();
        if (animationUtil != null) {
            animationUtil.resumeAnim();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the acquire in onResume, so the screen can turn off while the activity is in
        // the background.
        if (wklk != null) {
            wklk.release();
        }
        if (animationUtil != null) {
            animationUtil.pauseAnim();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (animationUtil != null) {
            animationUtil.stopMedia();
            animationUtil.stopRotation();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Releasing again here is harmless, because the lock is not reference counted.
        if (wklk != null) {
            wklk.release();
        }
        if (scorePopupWindow != null && scorePopupWindow.isShowing()) {
            scorePopupWindow.dismiss();
        }
        // stop() comes before release(). After release the player cannot be used again.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Cleared so that no later code touches the released player, and startMedia would
            // create a new one.
            mediaPlayer = null;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                int oldx, int oldy) {

        if (scrollView.getId() == R.id.sv_bf_base) {
            float mostUp = 66 * HEIGHT_VAR;
            float mostDown = 386 * HEIGHT_VAR;
        }
    }
}
