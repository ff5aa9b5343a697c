package com.pellator.tygj.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.MyVerticalRulerView;
import com.pellator.tygj.view.ObservableScrollView;
import com.pellator.tygj.view.ScrollViewListener;
import com.pellator.tygj.view.VerticalRulerView;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 基本档案信息界面
 */
public class BasisFileActivity extends AutoLayoutActivity implements
		View.OnClickListener, ScrollViewListener {

	private LinearLayout mLlTimePicker;

	private MyVerticalRulerView myVrv;
	private VerticalRulerView vrvHeight; // 此为身高滚轮

	private Button btnBfHeightAdd;
	private EditText edtBfHeight;
	private Button btnBfHeightSub;

	private Button btnBfWeightSub;
	private EditText edtBfWeight;
	private Button btnBfWeightAdd;

	private CheckBox[] cbBfWaistline = new CheckBox[2];

	private CheckBox[] cbBfActivity = new CheckBox[3];
	private LinearLayout llTitleActivity;
	private CheckBox[] mCbBfSports = new CheckBox[2];

	private LinearLayout llBfWaistlineInput;
	private RelativeLayout rlFrWaistlineTitle0, rlFrWaistlineTitle1;
	private EditText edtBfWaistline;

	private LinearLayout llBfWaistline, llBirthday;

	// 饮食模块
	private CheckBox[] cbBfDietTimes = new CheckBox[2];

	private CheckBox[] cbBfAddDiets = new CheckBox[4];

	// 疾病模块
	private CheckBox[] cbFamilyHistorys = new CheckBox[5];

	private CheckBox[] cbBfDiabetesClass = new CheckBox[3];

	private CheckBox[] cbBfDiseases = new CheckBox[7];

	// 眼部疾病
	private CheckBox[] cbBfDiseasesEyes = new CheckBox[7];

	// 肾病
	private CheckBox[] cbBfDiseasesKidney = new CheckBox[2];

	private CheckBox[] cbBfDiseasesTz = new CheckBox[2];

	private CheckBox[] cbBfDiseasesMssjy = new CheckBox[2];

	private CheckBox[] cbBfDiseasesGmdxj = new CheckBox[4];

	// 问题部分
	private CheckBox[] cbBfQuestions = new CheckBox[11];

	private CheckBox[] cbSmokeDrink = new CheckBox[3];

	// 行为习惯模块
	private CheckBox[] cbBfBehavior = new CheckBox[28];

	// 过敏原
	private CheckBox[] cbBfAllergy = new CheckBox[5];

	/**
	 * "-1" stays until the matching field gets non-empty text.
	 */
	private String vHeight = "-1", vWeight = "-1";

	private Button mBtnAnswerOver;

	private TextView tvTitleNorm;

	private LinearLayout llTipsDietTime0;

	// 腰围的值
	private int waistlineInputType = 1, waistLine = 0;

	private ObservableScrollView svBfBase;
	// 身高体重体重指数
	private LinearLayout llHeight, llBfBody;
	private RadioGroup rgBfBody;
	private TextView tvBfBmi, tvBirthdayYear, tvBirthdayMonthDay;
	private ImageView imgvBfBmiWarning;

	RelativeLayout mainSexAge;
	private RelativeLayout mainHeightWeightActivity;
	private LinearLayout mainDiet;
	private RelativeLayout mainDisease;
	private RelativeLayout mainBehavior;
	private RadioGroup rgBasisFileSex;
	private RadioButton rbBasisFileSexMan, rbBasisFileSexWoman;
	private RelativeLayout rlBfEducation;

	private BlurringView bvBfEducation;
	private RelativeLayout rlBfMain;
	/**
	 * After the first height change, both fields hold the last height passed to the wheel, not a
	 * wheel index.
	 */
	private int oldSelection = 0, newSelection = 0; // 滚轮原位置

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
						s = s.substring(0, s.indexOf(".") - 1);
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

}
