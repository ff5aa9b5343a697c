/*
 * Records one blood-sugar reading for the measuring period named by the "taskName" argument, then
 * shows how that reading is classified and what follows from it. getCode turns the period name
 * into an archive item code. On each resume, setMask looks up today's record under that code. If
 * no record exists it shows the entry dial; otherwise, as after a save, the reading is sent
 * through BloodSugarAnalyzeUtilNew on background threads. Results come back to the Handler in two
 * steps: first the classification (setMyView), then reasons, suggestions and follow-up options
 * (setTaskQuesionView). The fields value, bloodSugarValue, code and options are shared state
 * between those steps, the click handlers and the worker threads.
 */
package com.pellator.tygj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.BloodSugarChartVerticalActivity;
import com.pellator.tygj.activity.MVCSmartDeviceActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.adapter.BloodSugerChooseAdapter;
import com.pellator.tygj.adapter.BloodSugerItemAdapter;
import com.pellator.tygj.adapter.BloodSugerItemAdapterNew;
import com.pellator.tygj.adapter.BloodSugerTaskAdapter;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerOptionsBean;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.fragment.bloodsuger.BloodSugerUtil;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.BloodSugarAnalyzeUtilNew;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.MaskUtil;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.MyOnTouchListener;
import com.pellator.tygj.util.RelativeMaskUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.RBGIndicatorStandard;
import com.pellator.tygj.view.BloodSugarCircleView;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class BloodSugarMeasureFragment extends Fragment implements View.OnClickListener{

	/**
	 * Handler message code for the classification string produced in initData.
	 */
	public static final int GET_STAND = 0;
	/**
	 * Handler message code for the set of tip beans produced in getTaskQuestionData.
	 */
	public static final int GET_TASK_QUESTION = 1;
	/**
	 * Current reading as text, "" until setMask finds today's record or a save stores one;
	 * initData skips the analysis while it is empty.
	 */
	private String value = "";
	/**
	 * Float form of value, parsed at the same points; getTaskQuestionData reads it from a worker
	 * thread.
	 */
	private float bloodSugarValue;
	private String taskName;
	private BloodSugarCircleView bloodSugarCircleView;
	private PBGIndicatorStandard standard_AD; // 饭后
	private FBGIndicatorStandard standard_BD; // 饭前
	private BBGIndicatorStandard standard_BS; // 睡前
	private RBGIndicatorStandard standard_rbg; // 随机
	private RelativeLayout rl_bloodsuger_detection;
	private RelativeLayout rl_all_rootview;
	private LinearLayout ll_bloodsuger_logo;
	private ScrollView sv_bloodsuger_result;
	private TextView tv_whatbloodsuger_value;
	private TextView tv_whatbloodsuger_guide;
	private TextView tv_whatbloodsuger_type;
	private TextView tv_whatbloodsuger_harm;
	private LinearLayout ll_unnormal_bloodsuger;
	private TextView tv_analyzeTip;
	private TextView tv_mysuggest;
	private View mysuggest_line;
	private MyListView mhlv_resons;
	private MyListView mhlv_suggests;
	private CheckBox cb_if_all_checked;
	private MyListView mhlv_options;
	private String[] behindCodes = new String[]{"AI-00000080", "AI-00000081", "AI-00000082"};
	private Button btn_reduce;
	private Button btn_add;
	private Button btn_confirm;
	private String[] frontCodes = new String[]{"AI-00000079", "AI-00000083", "AI-00000084", "AI-00000359"};
	private String[] sleepfrontCodes = new String[]{"AI-00000085"};
	private String[] bloodSugercodes = new String[]{"AI-00000079", "AI-00000080", "AI-00000083", "AI-00000081", "AI-00000084", "AI-00000082", "AI-00000085", "AI-00000359"};
	/**
	 * Read by index in ifShowFoodButton: element 0 is checked for 早餐后, 1 for 午餐后 and 2 for 晚餐后, so
	 * the order must match those tasks.
	 */
	private String[] stapleFooddds = new String[]{"AI-00001236", "AI-00001237", "AI-00001238"};
	private Button btn_change_food;
	private RelativeLayout rl_time_tips;
	private BlurringView bv_time_blur;
	private Button btn_time_know;
	private JustifyTextView tv_time_tips;
	private TextView tv_bindDevice;
	private TextView tv_bloodGlucoseCart;
	private CustArchiveValueOld custArchiveValueOld;
	private CustArchiveValueOldDao custArchiveValueOldDao;
	private String[] eatTime = new String[]{"AI-00001137","AI-00001138","AI-00001139"};
	private String[] allSerchCodes = new String[]{"AI-00001137","AI-00001138","AI-00001139", "AI-00000090", "AI-00000901", "AI-00000904", "AI-00000907"};
	/**
	 * Options for the follow-up question; setTaskQuesionView rebuilds the list and btn_confirm
	 * rewrites its choosed flags after a successful save.
	 */
	private ArrayList<BloodSugerOptionsBean> options;
	/**
	 * Archive item code for this fragment's task, fixed in onCreateView by getCode; "" when the
	 * task name is not one getCode knows.
	 */
	private String code;
	private String[] allChosedOptions = new String[]{"AI-00001242", "AI-00001243", "AI-00001244", "AI-00001245", "AI-00001246", "AI-00001247", "AI-00001248", "AI-00001249", "AI-00001250", "AI-00001251", "AI-00001252", "AI-00001253", "AI-00001254", "AI-00001255", "AI-00001256", "AI-00001257",};
	private String[] allTodayCodes = new String[]{"AI-00001242", "AI-00001243", "AI-00001244", "AI-00001245", "AI-00001246", "AI-00001247", "AI-00001248", "AI-00001249", "AI-00001250", "AI-00001251", "AI-00001252", "AI-00001253", "AI-00001254", "AI-00001255", "AI-00001256", "AI-00001257",
			"AI-00000079", "AI-00000080",  "AI-00000083", "AI-00000081", "AI-00000084", "AI-00000082", "AI-00000085", "AI-00000359","AI-00001236","AI-00001237","AI-00001238"};
	/**
	 * Host activity, used for task navigation, masking and task-finished callbacks.
	 */
	private NewTaskTreeActivity context;
	/**
	 * Created in setStandardGist with the before-meal, after-meal and bedtime standards; it does
	 * every classification and tip lookup.
	 */
	private BloodSugarAnalyzeUtilNew analyzeUtil;
	private CookBookDao cookBookDao;
	/**
	 * Editable chooser adapter; btn_confirm reads the checked positions from it, so btn_confirm
	 * only works after setAllOptions has built it.
	 */
	private BloodSugerChooseAdapter bloodSugerChooseAdapter;
	private ArchiveItemDao archiveItemDao;
	private RelativeLayout rl_bs_teaching;
	private LinearLayout ll_bs_teaching0;
	private LinearLayout ll_bs_teaching1;
	private LinearLayout ll_bs_teaching2;
	private TextView tv_other_problem_change;
	private TextView tv_other_problem_choosed;
	private View mysuggest_line_choosed;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the fragment, so
	 * worker threads post results here and the view changes run on that thread.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A result that arrives after the fragment has left is dropped; onResume runs the
			// analysis again when it comes back.
			if (!isAdded()) {
				return;
			}
			switch (msg.what) {
			case GET_STAND:
				// Classification text returned by analyzeUtil.getStand.
				String stand = (String)msg.obj;
				setMyView(stand);
				break;
			case GET_TASK_QUESTION:
				// The unchecked cast relies on getTaskQuestionData always posting the set returned
				// by getAllData under this code.
				@SuppressWarnings({ "unchecked" })
				HashSet<BloodSugerTipBean> set = (HashSet<BloodSugerTipBean>)msg.obj;
				setTaskQuesionView(set);
				break;
			}
		}

	};
	private TextView tv_other_problem;

	private TextView mTvGuideLanguage;

	/**
	 * Role 1 gets the editing controls (change value, change food, change options); for other
	 * roles initView and setTaskQuesionView hide them, and setMask adds RelativeMaskUtil's overlay
	 * when there is no reading.
	 */
	private int userRole = 1;   // 当前登录用户角色
	/**
	 * Score popup shown after a save; it is kept so onDestroy can dismiss it.
	 */
	private PopupWindow popupWindow;
	private View analyzeTip_line;

	/**
	 * The order matters here. code must exist before the DAOs are used. setStandardGist must run
	 * before initView, because initView calls setSugarStandard, which reads the standard fields,
	 * and the later analysis needs analyzeUtil.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		userRole = App.getUserRole();
		View view = inflater.inflate(R.layout.fragment_blood_sugar_measure, container,false);
		// Kept in a field because setMask passes the root view to RelativeMaskUtil on every
		// resume.
		this.view = view;
		// The fragment must be created with a "taskName" argument; the switch in getCode cannot
		// take a null name.
		taskName = getArguments().getString("taskName");
		// The host must be a NewTaskTreeActivity, or this cast throws ClassCastException.
		context = (NewTaskTreeActivity)getActivity();
		code = getCode(taskName);
		custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,context);
		archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, context);
		cookBookDao = DaoManager.getDao(CookBookDao.class, context);
		setStandardGist();
		initView(view);
		// The fragment's own first-run guide is offered only when MaskUtil reports that it added
		// no overlay.
		if (!new MaskUtil(context).addView(view, taskName, rl_all_rootview)) {
			checkMaskingNew();
		}
		return view;
	}
	/**
	 * 新手指引
	 */
	private int teachingIndex = 0;
	/**
	 * The guide shows once per preferences store. "Y" is written as soon as it appears, so leaving
	 * before the last step still counts as seen.
	 */
	private void checkMaskingNew() {
		SharedPreferencesUtils utils = new SharedPreferencesUtils(getActivity());
		String masking_blood_sugar = (String) utils.getParam("masking_blood_sugar", "");
		if (TextUtils.isEmpty(masking_blood_sugar)) {
			rl_bs_teaching.setVisibility(View.VISIBLE);
			
			utils.setParam("masking_blood_sugar", "Y");
		}else{
			rl_bs_teaching.setVisibility(View.GONE);
		}
	}
	/**
	 * 屏蔽设备绑定样式
	 */
	private void checkMasking() {
		SharedPreferencesUtils utils = new SharedPreferencesUtils(getActivity());
		String masking_blood_sugar = (String) utils.getParam("masking_blood_sugar", "");
		if (TextUtils.isEmpty(masking_blood_sugar)) {
			final int[] location = new int[2];
			final View masking_blood_sugar0 = View.inflate(getActivity(), R.layout.masking_blood_sugar0, null);
			final ImageView iv_bindDevice = (ImageView) masking_blood_sugar0.findViewById(R.id.iv_bindDevice);
			tv_bindDevice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
					location[0] = 0;
					location[1] = 0;
					tv_bindDevice.getLocationOnScreen(location);
					if (location[0] != 0) {
						int x = location[0];
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)iv_bindDevice.getLayoutParams();
						params.leftMargin = x;
						iv_bindDevice.setLayoutParams(params);
					}
				}
			});
			
			final View masking_blood_sugar1 = View.inflate(getActivity(), R.layout.masking_blood_sugar1, null);
			final ImageView iv_bloodGlucoseCart = (ImageView) masking_blood_sugar1.findViewById(R.id.iv_bloodGlucoseCart);
			tv_bloodGlucoseCart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
					location[0] = 0;
					location[1] = 0;
					tv_bloodGlucoseCart.getLocationOnScreen(location);
					if (location[0] != 0) {
						int x = location[0];
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)iv_bloodGlucoseCart.getLayoutParams();
						params.leftMargin = x;
						iv_bloodGlucoseCart.setLayoutParams(params);
					}
				}
			});
			
			final View masking_blood_sugar2 = View.inflate(getActivity(), R.layout.masking_blood_sugar2, null);
			BloodSugarCircleView blood_masking_SugarCircleView = (BloodSugarCircleView) masking_blood_sugar2.findViewById(R.id.bloodSugarCircleView);
			blood_masking_SugarCircleView.setSugarLevel(new float[]{0,3.6f,5});
			blood_masking_SugarCircleView.setValue(0);
			blood_masking_SugarCircleView.invalidate();
			final RelativeLayout rl_content = (RelativeLayout) masking_blood_sugar2.findViewById(R.id.rl_content);
			bloodSugarCircleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
					location[0] = 0;
					location[1] = 0;
					bloodSugarCircleView.getLocationOnScreen(location);
					if (location[0] != 0) {
						int x = location[0];
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)rl_content.getLayoutParams();
						params.leftMargin = x;
						params.topMargin = 500;
						rl_content.setLayoutParams(params);
					}
				}
			});
			
			((NewTaskTreeActivity)getActivity()).showMasking(masking_blood_sugar0);
			
			masking_blood_sugar0.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((NewTaskTreeActivity)getActivity()).showMasking(masking_blood_sugar1);
				}
			});
			
			masking_blood_sugar1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((NewTaskTreeActivity)getActivity()).showMasking(masking_blood_sugar2);
				}
			});
			
			masking_blood_sugar2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((NewTaskTreeActivity)getActivity()).hideMasking();
				}
			});
			
			utils.setParam("masking_blood_sugar", "Y");
		}
	}

	/**
	 * 如果有蒙版设置引导界面
	 */
	@Override
	public void onResume() {
		// setMask runs on every resume, not only the first, so the view reflects a reading saved
		// while the fragment was away.
		super.onResume();
		setMask();
	}
	private View view;
	private void setMask(){
		try {
			// Queries today's record under this task's code; on SQLException the exception is
			// printed and the field is left unchanged.
			custArchiveValueOld = custArchiveValueOldDao.queryToadyByCode(code);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// With today's record present, the rule tips stay hidden and the saved value goes straight
		// into the analysis, so the result view replaces the dial once GET_STAND arrives.
		if (custArchiveValueOld!=null) {
			rl_time_tips.setVisibility(View.GONE);
			value = custArchiveValueOld.getValue();
			// The stored value must parse as a float, or NumberFormatException ends onResume here.
			bloodSugarValue = Float.parseFloat(value);
			initData();
		}else{
			// Roles other than 1 get a relative mask overlay over the empty dial.
			if (1 != userRole) {
				new RelativeMaskUtil(context).addView(view, taskName, rl_all_rootview);
			}
			
			rl_bloodsuger_detection.setVisibility(View.VISIBLE);
			sv_bloodsuger_result.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置结论
	 * @param set
	 */
	private void setTaskQuesionView(HashSet<BloodSugerTipBean> set) {
		// Sorts the tip beans by type: type 1 goes to the reasons list, type 2 to the suggestions
		// list. Beans with a non-empty code also supply the option code and, for type 4, the
		// question tip, and for type 6, the tip for the chosen answer. When several beans qualify,
		// each variable keeps the last one met in the set's iteration order.
		ArrayList<BloodSugerTipBean> resons = new ArrayList<BloodSugerTipBean>();
		ArrayList<BloodSugerTipBean> nowTasks = new ArrayList<BloodSugerTipBean>();
		String tip = "";
		String chooseTip = "";
		String thiscode = "";
		// options is reset here, so a result without a type-4 tip leaves it empty and the option
		// section is hidden below, instead of showing options from an earlier reading.
		options = new  ArrayList<BloodSugerOptionsBean>();
		for (BloodSugerTipBean bloodSugerTipBean : set) {
			int type = bloodSugerTipBean.getType();
			String item1BloodSugerTipBeanCode = bloodSugerTipBean.getCode();
			if (1 == type) {
				resons.add(bloodSugerTipBean);
			}
			if (2 == type) {
				nowTasks.add(bloodSugerTipBean);
			}
			if (!TextUtils.isEmpty(item1BloodSugerTipBeanCode)) {
				thiscode  = bloodSugerTipBean.getCode();
				if (4 == type) {
					tip = bloodSugerTipBean.getTip();
				}
				if (6 == type) {
					chooseTip = bloodSugerTipBean.getTip();
				}
			}
		}
		// Options are built only when a question tip was found; chooseTip may still be "" at this
		// point.
		if (!TextUtils.isEmpty(tip)) {
			options = analyzeUtil.getOptions(thiscode,tip,chooseTip);
		}
		// Each section's header, divider and list are hidden together when the section has nothing
		// to show.
		if (resons.size()<=0) {
			mhlv_resons.setVisibility(View.GONE);
			tv_analyzeTip.setVisibility(View.GONE);
			analyzeTip_line.setVisibility(View.GONE);
		}else{
			tv_analyzeTip.setVisibility(View.VISIBLE);
			analyzeTip_line.setVisibility(View.VISIBLE);
			mhlv_resons.setVisibility(View.VISIBLE);
			mhlv_resons.setAdapter(new BloodSugerItemAdapter(getActivity(), resons));
		}
		if (nowTasks.size()<=0) {
			tv_mysuggest.setVisibility(View.GONE);
			mysuggest_line.setVisibility(View.GONE);
			mhlv_suggests.setVisibility(View.GONE);
		}else {
			tv_mysuggest.setVisibility(View.VISIBLE);
			mysuggest_line.setVisibility(View.VISIBLE);
			mhlv_suggests.setVisibility(View.VISIBLE);
			mhlv_suggests.setAdapter(new BloodSugerTaskAdapter(getActivity(), nowTasks));
		}
		if (options.size()<=0) {
			mhlv_options.setVisibility(View.GONE);
			tv_other_problem.setVisibility(View.GONE);
			btn_confirm.setVisibility(View.GONE);
			tv_other_problem_change.setVisibility(View.GONE);
			tv_other_problem_choosed.setVisibility(View.GONE);
			mysuggest_line_choosed.setVisibility(View.GONE);
		}else {
			// If any option is already marked chosen, the question counts as answered: only the
			// chosen options are listed, read-only. Otherwise the full editable chooser is shown
			// with the confirm button.
			boolean isHasCondition = false;
			ArrayList<BloodSugerOptionsBean> optionsBeen = new ArrayList<BloodSugerOptionsBean>();
			for (int i = 0; i < options.size(); i++) {
				BloodSugerOptionsBean bloodSugerOptionsBean = options.get(i);
				if (bloodSugerOptionsBean.isChoosed()) {
					isHasCondition =true;
					optionsBeen.add(bloodSugerOptionsBean);
				}
			}
			if (isHasCondition) {
				// The "change" link is visible only to role 1. The listener is attached either
				// way, but a hidden view receives no clicks.
				if (1 != userRole) {
					tv_other_problem_change.setVisibility(View.GONE);
				}else {
					tv_other_problem_change.setVisibility(View.VISIBLE);
				}
				tv_other_problem_change.setOnClickListener(this);
				tv_other_problem_choosed.setVisibility(View.VISIBLE);
				mysuggest_line_choosed.setVisibility(View.VISIBLE);
				
				tv_other_problem.setVisibility(View.GONE);
				btn_confirm.setVisibility(View.GONE);
				mhlv_options.setVisibility(View.VISIBLE);
				BloodSugerItemAdapterNew bloodSugerItemAdapterNew = new BloodSugerItemAdapterNew(getActivity(), optionsBeen);
				mhlv_options.setAdapter(bloodSugerItemAdapterNew);
			}else {
				tv_other_problem.setVisibility(View.VISIBLE);
				btn_confirm.setVisibility(View.VISIBLE);
				tv_other_problem_change.setVisibility(View.GONE);
				tv_other_problem_choosed.setVisibility(View.GONE);
				mysuggest_line_choosed.setVisibility(View.GONE);
				// Other roles see no editable option list, though the prompt and confirm button
				// are still made visible.
				if (1 != userRole) {
					mhlv_options.setVisibility(View.GONE);
				}else {
					mhlv_options.setVisibility(View.VISIBLE);
				}
				setAllOptions(options);
			}
		}
	}

	/**
	 * Rebuilds the chooser over the given options. Any option change turns the confirm button red
	 * and enables it, undoing the grey, disabled state a successful confirm leaves it in.
	 */
	private void setAllOptions(final ArrayList<BloodSugerOptionsBean> options) {
		bloodSugerChooseAdapter = new BloodSugerChooseAdapter(getActivity(), options,cb_if_all_checked);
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
	 * 初始化页面
	 */
	private void initData() {
		// Classifies the current value off the UI thread. value must be set before this call,
		// because the worker reads the field when it runs. A null classification posts nothing and
		// the screen stays as it was.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(value)) {
					String stand = analyzeUtil.getStand(value,code);
					if (stand != null) {
						Message msg = handler.obtainMessage();
						msg.what = GET_STAND;
						msg.obj = stand;
						handler.sendMessage(msg);
					}
				}
			}
		}).start();
	}

	/**
	 * Shows the value, recolours it and relabels the classification. Then it decides, through
	 * analyzeUtil.getIsShowNext, whether the abnormal-result section and the second background
	 * query (getTaskQuestionData) are needed. It finishes by switching from the dial to the result
	 * scroll view.
	 */
	public void setMyView(String result){

		// The colour is taken from the raw classification, before the renaming below changes the
		// label.
		int color = MyColorUtil.getColor(result);
		tv_whatbloodsuger_guide.setText(taskName+"值:");
			tv_whatbloodsuger_value.setTextColor(getResources().getColor(color));
		tv_whatbloodsuger_value.setText(value);
		// These two raw labels are renamed before they are displayed. getDamage, getIsShowNext,
		// getAnalyzeTip and getTaskQuestionData then all receive the renamed label, not the raw
		// one.
		if ("2型糖尿病?".equals(result)) {
			result = "重度升高";
		}
		if ("偏高".equals(result)) {
			result = "轻中度升高";
		}
		tv_whatbloodsuger_type.setText(result);
		// Parsed again from value; the text must be numeric.
		float v = Float.parseFloat(value);
		String damage = analyzeUtil.getDamage(result, v, taskName);
		if (!TextUtils.isEmpty(damage)) {
			tv_whatbloodsuger_harm.setVisibility(View.VISIBLE);
			tv_whatbloodsuger_harm.setText(damage);
		}else {
			tv_whatbloodsuger_harm.setVisibility(View.GONE);
		}
		
		boolean isShowNext = analyzeUtil.getIsShowNext(result, damage);
		// Only role 1 may change the meal; initView keeps the button hidden for other roles.
		if (1 == userRole) {
			ifShowFoodButton();
		}
		// The reasons, suggestions and options are loaded only when the analysis asks for the next
		// step; otherwise the whole abnormal section stays hidden.
		if (isShowNext) {
			ll_unnormal_bloodsuger.setVisibility(View.VISIBLE);
			String analyzeTip = analyzeUtil.getAnalyzeTip(result);
			tv_analyzeTip.setText(analyzeTip);
			getTaskQuestionData(result,damage);
		}else {
			ll_unnormal_bloodsuger.setVisibility(View.GONE);
		}
		rl_bloodsuger_detection.setVisibility(View.GONE);
		sv_bloodsuger_result.setVisibility(View.VISIBLE);
	}

	/**
	 * 根据不同时间段判断是否显示换主食按钮
	 */
	private void ifShowFoodButton() {
		// Looks up today's staple-food records, from 00:00:00.000 to 23:59:59.000 on today's date,
		// on a worker thread. It then sets the button on the UI thread: it is visible only for
		// 早餐后, 午餐后 or 晚餐后, and only while that meal's staple code has no record. For example, with
		// taskName 午餐后 and one record under stapleFooddds[1], the button turns INVISIBLE.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String starttime = DateUtil.format(new Date()) + " 00:00:00.000";
				String endTime = DateUtil.format(new Date()) + " 23:59:59.000";
				HashMap<String, List<MyValueOldBean>> valueBetweenTime = null;
				try {
					// On SQLException the map stays null; the UI step then shows the button for
					// every after-meal task, as if nothing had been recorded.
					valueBetweenTime = custArchiveValueOldDao.getValueBetweenTime(starttime, endTime, stapleFooddds);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				final HashMap<String, List<MyValueOldBean>> finalValueBetweenTime = valueBetweenTime;
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (finalValueBetweenTime == null) {
							if (!"早餐后".equals(taskName)&&!"午餐后".equals(taskName)&&!"晚餐后".equals(taskName)) {
								// INVISIBLE rather than GONE, so the button's space in the layout
								// is kept.
								btn_change_food.setVisibility(View.INVISIBLE);
							}else {
								btn_change_food.setVisibility(View.VISIBLE);
							}
						}else {
							if ("早餐后".equals(taskName)) {
								List<MyValueOldBean> myValueOldBeen = finalValueBetweenTime.get(stapleFooddds[0]);
								if (myValueOldBeen!=null&&myValueOldBeen.size()!=0) {
									btn_change_food.setVisibility(View.INVISIBLE);
								}else {
									btn_change_food.setVisibility(View.VISIBLE);
								}
							}else if ("午餐后".equals(taskName)) {
								List<MyValueOldBean> myValueOldBeen = finalValueBetweenTime.get(stapleFooddds[1]);
								if (myValueOldBeen!=null&&myValueOldBeen.size()!=0) {
									btn_change_food.setVisibility(View.INVISIBLE);
								}else {
									btn_change_food.setVisibility(View.VISIBLE);
								}
							}else if ("晚餐后".equals(taskName)) {
								List<MyValueOldBean> myValueOldBeen = finalValueBetweenTime.get(stapleFooddds[2]);
								if (myValueOldBeen!=null&&myValueOldBeen.size()!=0) {
									btn_change_food.setVisibility(View.INVISIBLE);
								}else {
									btn_change_food.setVisibility(View.VISIBLE);
								}
							}else {
								btn_change_food.setVisibility(View.INVISIBLE);
							}
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Builds the tip set from the reading, task name, renamed classification, damage text and the
	 * current time, then posts it as GET_TASK_QUESTION for setTaskQuesionView.
	 */
	private void getTaskQuestionData(final String result, final String damage) {
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashSet<BloodSugerTipBean> allData = analyzeUtil.getAllData(bloodSugarValue,taskName,result,damage, new Date());
				Message msg = handler.obtainMessage();
				msg.what = GET_TASK_QUESTION;
				msg.obj = allData;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Maps each of the nine period names to its archive item code; any other name gives "", and
	 * the later database lookups then run with "". A switch on a String needs taskName to be
	 * non-null.
	 */
	public String getCode(String taskName) {
		String s = "";
		switch (taskName) {
		case "空腹":
			s = "AI-00000079";
			break;
		case "早餐后":
			s = "AI-00000080";
			break;
		case "午餐前":
			s = "AI-00000083";
			break;
		case "午餐后":
			s = "AI-00000081";
			break;
		case "晚餐前":
			s = "AI-00000084";
			break;
		case "晚餐后":
			s = "AI-00000082";
			break;
		case "睡前":
			s = "AI-00000085";
			break;
		case "夜间":
			s = "AI-00000359";
			break;
		case "随机":
			s = "AI-00000402";
			break;
		default:
			break;
		}
		return s;
	}

	/*
	 *保存操作需要获取与血糖对应的任务id,当前只有下列8个code有问题和对应的id
	 */
	public String getScoreCode(String taskName) {
		// Gives the score item code for CustomScoreUtil on save. For 随机 it returns the name itself
		// rather than an AI code; unknown names give "".
		String s = "";
		switch (taskName) {
		case "空腹":
			s = "AI-00001944";
			break;
		case "早餐后":
			s = "AI-00001945";
			break;
		case "午餐前":
			s = "AI-00001946";
			break;
		case "午餐后":
			s = "AI-00001947";
			break;
		case "晚餐前":
			s = "AI-00001948";
			break;
		case "晚餐后":
			s = "AI-00001949";
			break;
		case "睡前":
			s = "AI-00001951";
			break;
		case "夜间":
			s = "AI-00001950";
			break;
		case "随机":
			s = "随机";
			break;
		default:
			break;
		}
		return s;
	}

	private void initView(View view) {
		//血糖新手指引
		rl_bs_teaching =  (RelativeLayout) view.findViewById(R.id.rl_bs_teaching);
		//血糖界面新手指引
		ll_bs_teaching0 = (LinearLayout)view.findViewById(R.id.ll_bs_teaching0);
		//点击查看结果跳转的新手指引
		ll_bs_teaching1 = (LinearLayout)view.findViewById(R.id.ll_bs_teaching1);
		//点击保存之后跳转到的新手指引
		ll_bs_teaching2 = (LinearLayout)view.findViewById(R.id.ll_bs_teaching2);
		//监听
		rl_bs_teaching.setOnClickListener(this);
		//设置原选项点击改变的文字View
		tv_other_problem_change = (TextView) view.findViewById(R.id.tv_other_problem_change);
		//修改原选项点击文字的View
		tv_other_problem_choosed = (TextView) view.findViewById(R.id.tv_other_problem_choosed);
		//分割线view
		mysuggest_line_choosed = view.findViewById(R.id.mysuggest_line_choosed);
		//血压规则界面
		rl_time_tips = (RelativeLayout) view.findViewById(R.id.rl_common_tips);
		//血压界面的蒙板View
        bv_time_blur = (BlurringView) view.findViewById(R.id.bv_bpblur);
        //血压规则界面我知道按钮
        btn_time_know = (Button) view.findViewById(R.id.btn_bpknow);
        //血压规则界面文字
        tv_time_tips = (JustifyTextView)view.findViewById(R.id.tv_bpfirst_tips);
        //我知道按钮监听
        btn_time_know.setOnClickListener(this);
		tv_bindDevice = (TextView) view.findViewById(R.id.tv_bindDevice);
		tv_bindDevice.setOnClickListener(this);
		tv_bloodGlucoseCart = (TextView) view.findViewById(R.id.tv_bloodGlucoseCart);
		tv_bloodGlucoseCart.setOnClickListener(this);
		mTvGuideLanguage = (TextView) view.findViewById(R.id.tv_guideLanguage);
		bloodSugarCircleView = (BloodSugarCircleView)view.findViewById(R.id.bloodSugarCircleView);
		// bloodSugarCircleView must already be bound and the standards loaded, because
		// setSugarStandard writes the colour levels into this view.
		setSugarStandard();
		bloodSugarCircleView.setOnClickListener(this);
		rl_bloodsuger_detection = (RelativeLayout) view.findViewById(R.id.rl_bloodsuger_detection);
		rl_all_rootview = (RelativeLayout) view.findViewById(R.id.rl_all_rootview);
		ll_bloodsuger_logo = (LinearLayout) view.findViewById(R.id.ll_bloodsuger_logo);
		sv_bloodsuger_result = (ScrollView) view.findViewById(R.id.sv_bloodsuger_result);
		tv_whatbloodsuger_value = (TextView) view.findViewById(R.id.tv_whatbloodsuger_value);
		tv_whatbloodsuger_guide = (TextView) view.findViewById(R.id.tv_whatbloodsuger_guide);
		tv_whatbloodsuger_type = (TextView) view.findViewById(R.id.tv_whatbloodsuger_type);
		tv_whatbloodsuger_harm = (TextView) view.findViewById(R.id.tv_whatbloodsuger_harm);
		ll_unnormal_bloodsuger = (LinearLayout) view.findViewById(R.id.ll_unnormal_bloodsuger);
		tv_analyzeTip = (TextView) view.findViewById(R.id.tv_analyzeTip);
		analyzeTip_line = view.findViewById(R.id.analyzeTip_line);
		tv_mysuggest = (TextView) view.findViewById(R.id.tv_mysuggest);
		tv_other_problem = (TextView) view.findViewById(R.id.tv_other_problem);
		mysuggest_line = view.findViewById(R.id.mysuggest_line);
		mhlv_resons = (MyListView) view.findViewById(R.id.mhlv_resons);
		mhlv_suggests = (MyListView) view.findViewById(R.id.mhlv_suggests);
		mhlv_options = (MyListView) view.findViewById(R.id.mhlv_options);
		TextView mLineCenter = (TextView) view.findViewById(R.id.line_center);
		mLineCenter.setOnClickListener(this);
		btn_reduce = (Button) view.findViewById(R.id.btn_reduce_bloodSugar);
		btn_add = (Button) view.findViewById(R.id.btn_add_bloodSugar);
		Button mBtnSave = (Button) view.findViewById(R.id.btn_save);
		mBtnSave.setOnClickListener(this);
		TextView btn_change = (TextView) view.findViewById(R.id.btn_change);
		// Only role 1 may edit a saved value or switch to the meal fragment; both buttons are GONE
		// for other roles.
		if (1 != userRole) {
			btn_change.setVisibility(View.GONE);
		}else {
			btn_change.setVisibility(View.VISIBLE);
		}
		btn_change_food = (Button) view.findViewById(R.id.btn_change_food);
		if (1 != userRole) {
			btn_change_food.setVisibility(View.GONE);
		}else {
			btn_change_food.setVisibility(View.VISIBLE);
		}
		
		btn_change.setOnClickListener(this);
		btn_change_food.setOnClickListener(this);
		btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(this);
		// Runs last, because it needs btn_add, btn_reduce and the dial bound.
		initTouchListener();
	}

	/**
	 * 设置血糖显示样式
	 */
	private void setSugarStandard() {
		// Picks the standard by task name. 睡前 is checked first; then 空腹, 夜间 and any name
		// containing 餐前 use the before-meal standard; names containing 餐后 use the after-meal one.
		// A missing standard leaves it null, which yields all-zero levels.
		float [] sugarLevel = null;
		String standard = null;
		int sugarIllType = 0;
		if (taskName.equals("睡前")) {
			if (standard_BS!=null) {
				standard = standard_BS.getStard();
				sugarIllType = standard_BS.getTypeOfDiabetes();
			}
		}else if (taskName.equals("空腹")||taskName.equals("夜间")||taskName.contains("餐前")) {
			if (standard_BD!=null) {
				standard = standard_BD.getStard();
				sugarIllType = standard_BD.getTypeOfDiabetes();
			}
		}else if (taskName.contains("餐后") ){
			if (standard_AD!=null) {
				standard = standard_AD.getStard();
				sugarIllType = standard_AD.getTypeOfDiabetes();
			}
		}else if (taskName.contains("随机")) {
			standard = standard_rbg.getStard();
		}
		// The random reading uses fixed levels; the random standard read above does not affect the
		// dial.
		if (taskName.contains("随机")) {
			sugarLevel = new float[]{3.8f,11.1f,11.1f};
		}else {
			sugarLevel = getSugarStandardColor(standard,sugarIllType);
		}
		bloodSugarCircleView.setSugarLevel(sugarLevel);
	}

	/**
	 * Parses the standard text into three levels for the dial. The text holds entries separated by
	 * ';', each as name ':' range, with exactly one character between each bound and X. For
	 * example, "达标:4.4<X<7.0": X is at index 4, so substring(0,3) gives 4.4 and substring(6) gives
	 * 7.0, which become levels 0 and 1.
	 */
	private float[] getSugarStandardColor(String standard, int sugarIllType) {
		float[] sugarLevel = new float[3];
		String[] split;
		if (TextUtils.isEmpty(standard)) {
			sugarLevel[0] = 0;
			sugarLevel[1] = 0;
			sugarLevel[2] = 0;
		}else {
			if (standard.equals("不在指标标准范围内")) {
				sugarLevel[0] = 0;
				sugarLevel[1] = 0;
				sugarLevel[2] = 0;
			}else {
				// For types 1 and 2, level 2 comes from the part after X in the 轻中度升高 or 偏高 entry,
				// if one exists. Each entry sets different slots, so the order of entries does not
				// matter.
				if (sugarIllType==1||sugarIllType==2) {
					String checkStandard = standard;
					String[] standards = checkStandard.split(";");
					for (String string : standards) {
						// Every entry must contain ':' and every range read here must contain X
						// followed by a number. Otherwise the indexing or parseFloat throws, and
						// setSugarStandard fails inside onCreateView.
						String[] myLevel = string.split(":");
						String levelName = myLevel[0];
						String values = myLevel[1];
						if ("达标".equals(levelName)) {
							int indexOfX = values.indexOf("X");
							String s1 = values.substring(0,indexOfX-1);
							String s2 = values.substring(indexOfX+2,values.length());
							sugarLevel[0] = Float.parseFloat(s1);
							sugarLevel[1] = Float.parseFloat(s2);
						}else if ("轻中度升高".equals(levelName)||"偏高".equals(levelName)) {
							int indexOfX = values.indexOf("X");
							sugarLevel[2] = Float.parseFloat(values.substring(indexOfX+2, values.length()));
						}
					}
				}else if (sugarIllType==3||sugarIllType==4) {
					String checkStandard = standard;
					split = checkStandard.split(";");
					for (String standard2 : split) {
						String[] split2 = standard2.split(":");
						String levelName = split2[0];
						String values = split2[1];
						if (levelName.equals("达标")) {
							int indexOfX = values.indexOf("X");
							String s1 = values.substring(0, indexOfX-1);
							String s2 = values.substring(indexOfX+2, values.length());
							sugarLevel[0] = Float.parseFloat(s1);
							sugarLevel[1] = Float.parseFloat(s2);
							sugarLevel[2] = sugarLevel[1];
						}
					}
				}else {
					sugarLevel[0] = 0;
					sugarLevel[1] = 0;
					sugarLevel[2] = 0;
				}
			}
		}
		return sugarLevel;
	}
	/**
	 * Loads four standards; the random-glucose one is kept only for setSugarStandard and is not
	 * given to the analysis helper.
	 */
	private void setStandardGist() {
		standard_BD = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);// 饭前血糖
		standard_AD = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);// 饭后血糖
		standard_BS = StandardManagerUtil.getStandard(BBGIndicatorStandard.class);// 睡前血糖
		standard_rbg = StandardManagerUtil.getStandard(RBGIndicatorStandard.class);// 随机血糖
				analyzeUtil = new BloodSugarAnalyzeUtilNew(getActivity(),standard_BD,standard_AD,standard_BS);
	}
	private String[] getGistItemValue(HashMap<String, String> valueMap, String[] itemCode) {
		String value;
		String[] itemValue = new String[itemCode.length];
		if (valueMap == null) {
		} else {
			for (int i = 0; i < itemCode.length; i++) {
				value = valueMap.get(itemCode[i]);
				if (value != null) {
					itemValue[i] = value;
				} else {
					itemValue[i] = "";
				}
			}
		}
		return itemValue;
	}

	/**
	 * Dismisses the score popup from the last save so it does not outlive the fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (popupWindow!=null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 设置加减按钮的触摸颜色变化
	 */
	private void initTouchListener() {
		// Passes the dial and 0.1f to MyOnTouchListener, which holds the pressed and normal
		// drawables for each button.
		MyOnTouchListener touchListener = new MyOnTouchListener(getActivity(),bloodSugarCircleView,0.1f);
		touchListener.setAddTouchListener(btn_add, R.drawable.btn_add_selected, R.drawable.btn_add_normal);
		touchListener.setReduceTouchListener(btn_reduce, R.drawable.btn_sub_selected, R.drawable.btn_sub_normal);
	}

	/**
	 * Handles every clickable view that initView registers.
	 */
	@Override
	public void onClick(View v) {
		String text;
		float v1;
		switch (v.getId()) {
		case R.id.btn_save:
			String valueText = bloodSugarCircleView.getValueText();
			// An empty dial or 0.0 counts as no input, and nothing is saved.
			if (TextUtils.isEmpty(valueText)||valueText.equals("0.0")) {
				ToastUtil.showToastShort("请输入血糖值");
				break;
			}
			// This local record shadows the field of the same name; it carries only the archive
			// item and the value.
			final CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
			ArchiveItem archiveItem = null;
			try {
				archiveItem = archiveItemDao.queryByCode(code);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			custArchiveValueOld.setArchiveItem(archiveItem);
			custArchiveValueOld.setValue(valueText);
			try {
				custArchiveValueOldDao.saveORUpdate(custArchiveValueOld);
				// The scoring popup, sync message and task-finished callbacks run only if
				// saveORUpdate did not throw.
				popupWindow = new CustomScoreUtil().handlerScore(getActivity(), getScoreCode(taskName), 1, "记录血糖已完成！");
				SyncBaseDataUtil.sendSynMsg(7);
				btn_confirm.setBackgroundResource(R.drawable.selector_red_save_button);
				btn_confirm.setEnabled(true);
				//更新标题状态
				if (context!=null) {
					context.taskFinishListener(taskName);
					context.changeTaskTip();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// This runs after either outcome of the save: value is replaced by the dial text and
			// the analysis runs again, which ends by showing the result view.
			this.value = valueText;
			bloodSugarValue = Float.parseFloat(value);
			initData();
			break;
		case R.id.btn_change:
			// Reads back the displayed value, which setMyView wrote from value, and reopens the
			// dial at that number so the reading can be edited.
			text = tv_whatbloodsuger_value.getText().toString();
			v1 = Float.parseFloat(text);
			bloodSugarCircleView.setValue(v1);
			rl_bloodsuger_detection.setVisibility(View.VISIBLE);
			mTvGuideLanguage.setVisibility(View.GONE);
			sv_bloodsuger_result.setVisibility(View.GONE);
			break;
		case R.id.tv_bindDevice:
			Intent intent = new Intent(getActivity(),MVCSmartDeviceActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			break;
		case R.id.btn_change_food:
			// Each after-meal task leads to its meal's 把关 fragment in the host activity; other
			// tasks do nothing here.
			if ("早餐后".equals(taskName)) {
				context.locationTaskFragment("早餐把关");
			}else if ("午餐后".equals(taskName)) {
				context.locationTaskFragment("午餐把关");
			}else if ("晚餐后".equals(taskName)) {
				context.locationTaskFragment("晚餐把关");
			}
			break;
		case R.id.tv_other_problem_change:
			// Reopens the editable chooser over the current options. Their choosed flags decide
			// what the adapter shows as already checked.
			tv_other_problem.setVisibility(View.VISIBLE);
			btn_confirm.setVisibility(View.VISIBLE);
			tv_other_problem_change.setVisibility(View.GONE);
			tv_other_problem_choosed.setVisibility(View.GONE);
			mysuggest_line_choosed.setVisibility(View.GONE);
			mhlv_options.setVisibility(View.VISIBLE);
			setAllOptions(options);
			break;
		case R.id.btn_confirm:
			// Saves the checked options as one record. The values are joined, each followed by a
			// comma, so "a" and "b" give "a,b,". The archive code comes from the first option in
			// the list, and the date is today with the time cut off by format then parse.
			ArrayList<BloodSugerOptionsBean> optionsBeen = new ArrayList<BloodSugerOptionsBean>();
			String chooseOptions = "";
			Map<Integer, Boolean> map = bloodSugerChooseAdapter.getMap();
			// With no checked-state map at all, the click does nothing and shows no toast.
			if (map == null || map.size() <= 0) {
			}else {
				for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
					Integer key = entry.getKey();
					if (true == entry.getValue()) {
						BloodSugerOptionsBean item = bloodSugerChooseAdapter.getItem(key);
						optionsBeen.add(item);
						chooseOptions += item.getValue()+",";
					}
				}
				if (TextUtils.isEmpty(chooseOptions)) {
					ToastUtil.showToastShort("请选择选项");
					break;
				}
				// Assumes all options share one archive code, so the first item's code stands for
				// the whole question.
				BloodSugerOptionsBean item = bloodSugerChooseAdapter.getList().get(0);
				String code = "";
				if (item != null) {
					code  = item.getCode();
				}
				CustArchiveValueOld valueOld = new CustArchiveValueOld();
				ArchiveItem aItem = null;
				try {
					aItem = archiveItemDao.queryByCode(code);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				valueOld.setArchiveItem(aItem);
				valueOld.setValue(chooseOptions);
				valueOld.setMeasureDate(DateUtil.parse(DateUtil.format(new Date())));
				try {
					int i = custArchiveValueOldDao.saveORUpdate(valueOld);
					// A sync message is sent even when saveORUpdate reports zero rows.
					SyncBaseDataUtil.sendSynMsg(7);
					// On success, each option's choosed flag is rewritten by matching names
					// against the selection. This makes a later "change" click start from what was
					// saved. The section then turns read-only and the confirm button goes grey and
					// disabled until the chooser reports another change.
					if (i>0) {
						ToastUtil.showToastShort("保存成功");
						for (int j = 0; j < options.size(); j++) {
							BloodSugerOptionsBean bloodSugerOptionsBean = options.get(j);
							bloodSugerOptionsBean.setChoosed(false);
							for (int k = 0; k < optionsBeen.size(); k++) {
								if (bloodSugerOptionsBean.getName().equals(optionsBeen.get(k).getName())) {
									options.get(j).setChoosed(true);
								}
							}
						}
						tv_other_problem.setVisibility(View.GONE);
						btn_confirm.setVisibility(View.GONE);
						tv_other_problem_change.setVisibility(View.VISIBLE);
						tv_other_problem_choosed.setVisibility(View.VISIBLE);
						mysuggest_line_choosed.setVisibility(View.VISIBLE);
						BloodSugerItemAdapterNew bloodSugerItemAdapterNew = new BloodSugerItemAdapterNew(getActivity(), optionsBeen);
						mhlv_options.setAdapter(bloodSugerItemAdapterNew);
						btn_confirm.setBackgroundResource(R.drawable.shape_btn_grey_selected);
						btn_confirm.setEnabled(false);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.tv_bloodGlucoseCart:
			Intent intent2 = new Intent(getActivity(),BloodSugarChartVerticalActivity.class);
			startActivity(intent2);
			getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			break;
		case R.id.btn_bpknow://规则界面我知道按钮点击隐藏
			rl_time_tips.setVisibility(View.GONE);
			break;
		case R.id.rl_bs_teaching://新手指引点击事件
			// teachingIndex steps through the three guide panels, from 0 to 1 to 2. The third tap
			// hides the overlay and restores panel 0 with the index at 0, ready for another run.
			if (teachingIndex == 0) {
				ll_bs_teaching0.setVisibility(View.GONE);
    			ll_bs_teaching1.setVisibility(View.VISIBLE);
    			teachingIndex++;
			}else if (teachingIndex == 1) {
				ll_bs_teaching1.setVisibility(View.GONE);
    			ll_bs_teaching2.setVisibility(View.VISIBLE);
    			teachingIndex++;
			}else if (teachingIndex == 2) {
				rl_bs_teaching.setVisibility(View.GONE);
				ll_bs_teaching2.setVisibility(View.GONE);
				ll_bs_teaching0.setVisibility(View.VISIBLE);
				teachingIndex = 0;
			}
			break;
		}
	}
	/**
	 * Asks the analysis helper's BloodSugerUtil to pause its media while the fragment is paused;
	 * either object may be absent.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(analyzeUtil!=null){
			BloodSugerUtil bloodSugerUtil = analyzeUtil.getBloodSugerUtil();
			if(bloodSugerUtil!=null){
				bloodSugerUtil.pauseMedia();
			}
		}
	}
	/**
	 * Asks the same helper to stop its media once the fragment is no longer visible.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if(analyzeUtil!=null){
			BloodSugerUtil bloodSugerUtil = analyzeUtil.getBloodSugerUtil();
			if(bloodSugerUtil!=null){
				bloodSugerUtil.stopMedia();
			}
		}
	}
}
