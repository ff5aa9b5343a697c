/*
 * Records one day's non-staple food intake on a single screen. The user sets a coarse-to-fine
 * grain ratio and the grams of vegetables eaten with vertical seek bars, ticks four other food
 * groups, and opens separate screens to pick meats and a cooking method. On commit it writes the
 * day's values to the archive tables. onCreateView wires the widgets in initView, then initData
 * loads today's stored values, plan weights and tutorial state on a background thread. Loader and
 * save threads mostly hand results to the handler as message codes, so widget updates run on the
 * main thread.
 */
package com.pellator.tygj.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.ChooseMeatActivity;
import com.pellator.tygj.activity.CookingMethodActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.PlateChooseMeatActivity;
import com.pellator.tygj.adapter.ItemFrNewMeatAdapter;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.bean.PlateBean;
import com.pellator.tygj.bean.StapleFoodBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.AnimatorUtil;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.NumberFormatUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.fat.FatImpl;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;
import com.pellator.tygj.utilLogic.salt.SaltImpl;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.VerticalSeekBar;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FoodRecordFragmentNew extends Fragment implements
		View.OnClickListener, View.OnTouchListener {

	private static final int HIDE_HIGH_LIGHT = 1;
	private static final int REFRESH_COOKING_METHOD = 2;//刷新烹调方式
	private static final int SET_DATA = 3;//初始化数据
	private static final int SHOW_EDUCATIONS = 4;//显示教育
	private static final int GO_DAILY_ASSESS = 0;

	private static final int SET_COARSE_TINY = 5;
	private static final int SET_VEGETABLES = 6;
	/**
	 * Not handled by this fragment's handler; onClick passes it to SyncBaseDataUtil.sendSynMsg
	 * when the record is committed.
	 */
	private static final int HIDE_NOTICE = 7;
	private static final int SCORE_ANIM = 8;
	private static final int SET_MEAT_LABEL = 9;

	private static final int SET_OIL_SALT_LABEL = 10;
	

	private LinearLayout llFrNewPb;
	private RelativeLayout rlFoodRecordNew;

	private TextView tvFrNewNotice;
	private View vFrNewCoarseTiny;
	private ImageView imgvFrNewCoarse;
	private ImageView imgvFrNewTiny;
	private TextView tvNutritionRatioCoarseNew;
	private TextView tvNutritionRatioTinyNew;
	private View vFrNewMeat0;
	private GridView gvFrNewMeat;
	private TextView tvFrNewMeat;
	private View vFrNewVegetables;
	private ImageView imgvFrNewVegetables;
	private TextView tvFrNewVegetables;
	/**
	 * Indexed the same way as cbFrNewOther, nsChecked and nsCheckedCodes; the view ids bound in
	 * initView put egg at 0, bean at 1, nuts at 2 and milk at 3.
	 */
	private LinearLayout[] llFrNewOther = new LinearLayout[4];
	private CheckBox[] cbFrNewOther = new CheckBox[4];
	private TextView tvFrNewOtherEgg;
	private TextView tvFrNewOtherBean;
	private TextView tvNutritionNuts;
	private TextView tvFrNewOtherMilk;
	private View vFrNewOilSalt;
	private ImageView imgvFrNewOil;
	private TextView tvFrNewOil;
	private ImageView imgvFrNewSalt;
	private TextView tvFrNewSalt;
	private TextView tvFrNewCommit;

	private RelativeLayout rlFrOperationNew;
	private BlurringView bvFrOperationNew;
//---------------粗细操作-------------------
	private LinearLayout llFrNewOperation0;//粗细操作布局
	private TextView tvFrNewOperationCoarse;//粗细操作文字0
	private TextView tvFrNewOperationTiny;//粗细操作文字1
	private ImageView imgvFrNewOperationCoarse;//粗细比例图片0
	private ImageView imgvFrNewOperationTiny;//粗细比例图片1
	private LinearLayout llFrNewOperationCtRatio;//粗细比例
	private TextView tvNutritionRatioCoarseNewOperation;//粗细比例0
	private TextView tvNutritionRatioTinyNewOperation;//粗细比例1
	private VerticalSeekBar vsbFrNew0;//粗细调节bar
	//--------------粗细操作-------------------

//---------------蔬菜操作-------------------
	private LinearLayout llFrNewOperation1;//蔬菜操作布局
	private TextView tvFrNewOperationVegetables0;//蔬菜操作文字0
	private ImageView imgvFrNewOperationVegetables;//蔬菜操作图片
	private TextView tvFrNewOperationVegetables1;//蔬菜操作文字1
	private VerticalSeekBar vsbFrNew1;//蔬菜调节bar
//---------------蔬菜操作-------------------
	private RelativeLayout rlFrNewOperation;

	private RelativeLayout rlFrNewEducation;
	/**
	 * Tutorial pages shown one at a time by tapping the overlay; indexes 0 to 4 are bound to the
	 * layout ids education0, 2, 4, 5 and 6, and educationNum holds the next index to show.
	 */
	private LinearLayout[] llFrNewEducation = new LinearLayout[5];
	private ImageView imgvFrNewEducation00;
	private ImageView imgvFrNewEducation20;
	private TextView tvFrNewEducation00;
	private TextView tvFrNewEducation20;

	private ImageView imgvFrNewLabelMeat;//红肉
	private ImageView imgvFrNewLabelVagetables;//足够
	private ImageView imgvFrNewLabelOil;//食用油
	private ImageView imgvFrNewLabelSalt;//食用盐

	private NewTaskTreeActivity context;
	private View view;

	/**
	 * Scale factors from AutoLayoutConifg that loadAnimation uses to turn design-pixel offsets
	 * into screen offsets.
	 */
	private static final float WIDTH_VAR = AutoLayoutConifg.getInstance()
			.getWidthVar();
	private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance()
			.getHeightVar();
	
	/**
	 * Clip drawables whose level (0 to 10000) sets how much of each image is visible. The '1' set
	 * belongs to the overlay images and is read in initView. The '0' set belongs to the main card
	 * images and is created in setData, so it exists only after SET_DATA has been handled.
	 */
	private ClipDrawable cdCoarse1;//操作左图
	private ClipDrawable cdTiny1;//操作右图
	private ClipDrawable cdVegetables1;//蔬菜操作图
	private ClipDrawable cdCoarse0;//粗粮图
	private ClipDrawable cdTiny0;//细粮图
	private ClipDrawable cdVegetables0;//蔬菜副食
	
	//有当天记录时取当天的粗细比，否则取营养健康盘的建议粗细比
	private int coarseRatio = 50;//[0,100]，默认50
	
	private SharedPreferencesUtils sharedPreferencesUtils;//share
	/**
	 * Set by initData when a coarse-ratio record exists for today. When it is true, the daily
	 * assessment opens at once and SCORE_ANIM awards no points.
	 */
	private boolean hasTodayValue = false;//有没有当天的粗细比记录
	
	/**
	 * Education entries from PlateBean, keyed by text. initMeatList marks a meat forbidden when a
	 * key contains its name, and the whole map is handed to CookingMethodActivity.
	 */
	private Map<String, List<PlateEducation>> plateEducations;
	private CustArchiveValueOldDao oldDao;//录入表
	private ArchiveItemDao itemDao;//指标表
	private PlateBean plateBean;//营养健康盘
	private StapleFoodBean sfBean;//副食重量
	private PopupWindow scorePopupWindow;//积分
	
	/**
	 * Plan weights from StapleFoodBean. Index 0 is the vegetable target, clamped in initData to
	 * 300 to 1000 g; index 1 is the lean-meat target. Both go through
	 * NumberFormatUtil.formatInteger with 10 and are used as the seek-bar scale and as label
	 * thresholds.
	 */
	private double[] noneStapleWeightList = new double[7];//副食重量
	/**
	 * Grams of vegetables eaten: read from today's record, then driven by the vegetable seek bar
	 * and saved by saveData.
	 */
	private int vegetablesRatio = 0;//蔬菜副食
	/**
	 * Sum of getLeanWeight() over allMeatList, computed in getMeatRatio.
	 */
	private int meatRatio = 0;//瘦肉副食
	private List<MeatClassEntity> allMeatList = new ArrayList<MeatClassEntity>();
	private ItemFrNewMeatAdapter meatAdapter;
	private List<MeatClassEntity> selectedItems = new ArrayList<MeatClassEntity>();

	//其他食物NS
	private int[] nsChecked = new int[] { 0, 0, 0, 0 };
	/**
	 * Archive codes for the four other-food flags. saveData stores each as "Y" or "N" and initData
	 * reads them back; index i pairs with cbFrNewOther[i].
	 */
	private String[] nsCheckedCodes = new String[] { "AI-00001399",
			"AI-00001400", "AI-00001401", "AI-00001402" };

	// 判断是否手指触摸
	private boolean byFinger = false;

	/**
	 * showEducation is true only when shared preferences hold no tutorial date yet. An
	 * educationNum of 5 means no page is left, so an overlay tap just closes the overlay.
	 */
	private boolean showEducation = false;
	private int educationNum = 0;
	
	/**
	 * When set, initData shows a toast instead of the assessment if nothing has been recorded
	 * today; the branches differ only in that case.
	 */
	private boolean isRelatives = false;

	/**
	 * Every message code posted by the loader threads, the seek-bar listeners and saveData ends up
	 * here. The Handler is built with the no-arg constructor, so it uses the looper of the thread
	 * that constructs the fragment.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GO_DAILY_ASSESS:
				// Hides this fragment and adds a daily-assessment fragment to layout_drawerRight
				// on the back stack, so Back returns here. initData posts this when today's record
				// already exists.
				FragmentManager manager = getFragmentManager();
				FragmentTransaction ft = manager.beginTransaction();
				Fragment fragment = new FrDailyAssessFragment();
				if (fragment != null) {
					ft.addToBackStack(null);
					ft.hide(FoodRecordFragmentNew.this);
					ft.add(R.id.layout_drawerRight, fragment);
					ft.commit();
				}
				break;
			case SET_DATA://初始化数据
				setData();
				break;
			case SHOW_EDUCATIONS://展示教育
				// On a first visit, opens the overlay blurred over the main layout with the slider
				// panels hidden, leaving the tutorial pane. educationNum becomes 1, so the first
				// overlay tap switches to page index 1.
				if (showEducation) {
					rlFrOperationNew.setVisibility(View.VISIBLE);
					bvFrOperationNew.setBlurredView(rlFoodRecordNew);
					rlFrNewOperation.setVisibility(View.GONE);
					educationNum = 1;
				}
				break;
			case SET_COARSE_TINY://调节粗细比例
				// The formula treats 20 as the bar's range, counted from the top, so each step is
				// 5%. Example: progress 6 gives (20 - 6) * 100 / 20 = 70% coarse and 30% fine,
				// with levels 7000 and 3000. The card text (20 - p) * 5 gives the same 70.
				int progress0 = msg.arg1;
				coarseRatio = (20 - progress0) * 100 / 20;
				tvFrNewOperationCoarse.setText(coarseRatio + "%");
				tvFrNewOperationTiny.setText((100 - coarseRatio) + "%");
				tvNutritionRatioCoarseNewOperation.setText(coarseRatio + "%");
				tvNutritionRatioTinyNewOperation.setText((100 - coarseRatio)
						+ "%");
				cdCoarse1.setLevel((20 - progress0) * 10000 / 20);
				cdTiny1.setLevel(progress0 * 10000 / 20);
				tvNutritionRatioCoarseNew.setText((20 - progress0) * 5 + "%");
				tvNutritionRatioTinyNew.setText((progress0 * 5) + "%");
				cdCoarse0.setLevel((20 - progress0) * 10000 / 20);
				cdTiny0.setLevel(progress0 * 10000 / 20);
				break;
			case SET_VEGETABLES://调节蔬菜副食比例
				int progress1 = msg.arg1;
				// max is target / 10, set in setData. Example: target 500 gives max 50; progress
				// 20 gives (50 - 20) * 500 / 50 = 300 g and a clip level of 30 * 10000 / 50 =
				// 6000. The result is truncated to int.
				int max = vsbFrNew1.getMax();
				vegetablesRatio = (int) ((max - progress1) * noneStapleWeightList[0] / max);
				tvFrNewOperationVegetables0.setText(vegetablesRatio + "");
				tvFrNewOperationVegetables1.setText("已吃" + vegetablesRatio + "克");
				tvFrNewVegetables.setText("已吃" + vegetablesRatio + "克");
				cdVegetables0.setLevel((max - progress1) * 10000 / max);
				cdVegetables1.setLevel((max - progress1) * 10000 / max);
				// True when the bar sits at progress 0, where the eaten value equals the full
				// target.
				if (noneStapleWeightList[0] == vegetablesRatio) {
					imgvFrNewLabelVagetables.setVisibility(View.VISIBLE);
				} else {
					imgvFrNewLabelVagetables.setVisibility(View.GONE);
				}
				break;
			case SCORE_ANIM://积分动画
				// Points are awarded only when initData found no coarse-ratio record for today;
				// the task-finished callback runs whenever context is non-null.
				if (!hasTodayValue) {
				CustomScoreUtil scoreUtil = new CustomScoreUtil();
				scorePopupWindow = scoreUtil.handlerScore(context,
						"AI-00002018", 1, "副食指导");
				}
				if (context!=null) {
					context.taskFinishListener("副食指导");
				}
				break;
			case SET_MEAT_LABEL://红肉图标
				// The red-meat label shows when the lean total is above the plan's meat target.
				// Text and adapter are updated only for a positive total; at zero, the texts set
				// in setData stay.
				if (meatRatio>noneStapleWeightList[1]) {
					imgvFrNewLabelMeat.setVisibility(View.VISIBLE);
				}else{
					imgvFrNewLabelMeat.setVisibility(View.GONE);
				}
				if (meatRatio>0) {
					tvFrNewMeat.setText("已吃"+meatRatio + "克\n（按瘦肉计）");
					if (meatAdapter!=null) {
						meatAdapter.setMeatRatio(meatRatio);
					}
				}
				break;
				
			case SET_OIL_SALT_LABEL://油盐图标
				// Each oilSaltRatio entry picks one of three states: 0 shows the good icon, 1 the
				// bad icon, and any other value (the initial -1) hides the label.
				if (oilSaltRatio[0]==0) {
					imgvFrNewLabelOil.setVisibility(View.VISIBLE);
					imgvFrNewLabelOil.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.img_label_good_small));
				}else if (oilSaltRatio[0]==1) {
					imgvFrNewLabelOil.setVisibility(View.VISIBLE);
					imgvFrNewLabelOil.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.img_label_bad_small));
				}else{
					imgvFrNewLabelOil.setVisibility(View.GONE);
				}
				if (oilSaltRatio[1]==0) {
					imgvFrNewLabelSalt.setVisibility(View.VISIBLE);
					imgvFrNewLabelSalt.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.img_label_good_small));
				}else if (oilSaltRatio[1]==1) {
					imgvFrNewLabelSalt.setVisibility(View.VISIBLE);
					imgvFrNewLabelSalt.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.img_label_bad_small));
				}else{
					imgvFrNewLabelSalt.setVisibility(View.GONE);
				}
				break;
				
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (scorePopupWindow != null && scorePopupWindow.isShowing()) {
			scorePopupWindow.dismiss();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflates only on the first call and reuses the stored view after that. initView and
		// initData still run each time, rebinding listeners and reloading data.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_food_record_new,
					container, false);
		}
		// The host must be a NewTaskTreeActivity; any other activity makes this cast throw
		// ClassCastException.
		context = (NewTaskTreeActivity) getActivity();
		initView(view);// 初始化控件
		initData();// 初始化数据
		System.out.println("FoodRecordFragmentNew.onCreateView");
		return view;
	}

	/**
	 * 初始化控件
	 * 
	 * @param v
	 */
	private void initView(View v) {

		// Every widget is looked up here. The llFrNewOther and cbFrNewOther arrays must be filled
		// before initData's loop and setData index them.
		llFrNewPb = (LinearLayout) v.findViewById(R.id.ll_fr_new_pb);
		rlFoodRecordNew = (RelativeLayout) v.findViewById(R.id.rl_food_record_new);
		tvFrNewNotice = (TextView) v.findViewById(R.id.tv_fr_new_notice);
		vFrNewCoarseTiny = v.findViewById(R.id.v_fr_new_coarse_tiny);
		imgvFrNewCoarse = (ImageView) v.findViewById(R.id.imgv_fr_new_coarse);
		imgvFrNewTiny = (ImageView) v.findViewById(R.id.imgv_fr_new_tiny);
		tvNutritionRatioCoarseNew = (TextView) v
				.findViewById(R.id.tv_nutrition_ratio_coarse_new);
		tvNutritionRatioTinyNew = (TextView) v
				.findViewById(R.id.tv_nutrition_ratio_tiny_new);
		vFrNewMeat0 = v.findViewById(R.id.v_fr_new_meat0);
		gvFrNewMeat = (GridView) v.findViewById(R.id.gv_fr_new_meat);
		tvFrNewMeat = (TextView) v.findViewById(R.id.tv_fr_new_meat);
		vFrNewVegetables = v.findViewById(R.id.v_fr_new_vegetables);
		imgvFrNewVegetables = (ImageView) v
				.findViewById(R.id.imgv_fr_new_vegetables);
		tvFrNewVegetables = (TextView) v.findViewById(R.id.tv_fr_new_vegetables);
		llFrNewOther[0] = (LinearLayout) v.findViewById(R.id.ll_fr_new_other0);
		llFrNewOther[1] = (LinearLayout) v.findViewById(R.id.ll_fr_new_other1);
		llFrNewOther[2] = (LinearLayout) v.findViewById(R.id.ll_fr_new_other2);
		llFrNewOther[3] = (LinearLayout) v.findViewById(R.id.ll_fr_new_other3);
		tvFrNewOtherEgg = (TextView) v.findViewById(R.id.tv_fr_new_other_egg);
		cbFrNewOther[0] = (CheckBox) v.findViewById(R.id.cb_fr_new_other_egg);
		cbFrNewOther[1] = (CheckBox) v.findViewById(R.id.cb_fr_new_other_bean);
		cbFrNewOther[2] = (CheckBox) v.findViewById(R.id.cb_fr_new_nuts);
		cbFrNewOther[3] = (CheckBox) v.findViewById(R.id.cb_fr_new_other_milk);
		tvFrNewOtherBean = (TextView) v.findViewById(R.id.tv_fr_new_other_bean);
		tvNutritionNuts = (TextView) v.findViewById(R.id.tv_nutrition_nuts);
		tvFrNewOtherMilk = (TextView) v.findViewById(R.id.tv_fr_new_other_milk);
		vFrNewOilSalt = v.findViewById(R.id.v_fr_new_oil_salt);
		imgvFrNewOil = (ImageView) v.findViewById(R.id.imgv_fr_new_oil);
		tvFrNewOil = (TextView) v.findViewById(R.id.tv_fr_new_oil);
		imgvFrNewSalt = (ImageView) v.findViewById(R.id.imgv_fr_new_salt);
		tvFrNewSalt = (TextView) v.findViewById(R.id.tv_fr_new_salt);
		tvFrNewCommit = (TextView) v.findViewById(R.id.tv_fr_new_commit);
		rlFrOperationNew = (RelativeLayout) v
				.findViewById(R.id.rl_fr_operation_new);
		bvFrOperationNew = (BlurringView) v
				.findViewById(R.id.bv_fr_operation_new);
		llFrNewOperation0 = (LinearLayout) v
				.findViewById(R.id.ll_fr_new_operation0);
		tvFrNewOperationCoarse = (TextView) v
				.findViewById(R.id.tv_fr_new_operation_coarse);
		tvFrNewOperationTiny = (TextView) v
				.findViewById(R.id.tv_fr_new_operation_tiny);
		imgvFrNewOperationCoarse = (ImageView) v
				.findViewById(R.id.imgv_fr_new_operation_coarse);
		imgvFrNewOperationTiny = (ImageView) v
				.findViewById(R.id.imgv_fr_new_operation_tiny);
		llFrNewOperationCtRatio = (LinearLayout) v
				.findViewById(R.id.ll_fr_new_operation_ct_ratio);
		tvNutritionRatioCoarseNewOperation = (TextView) v
				.findViewById(R.id.tv_nutrition_ratio_coarse_new_operation);
		tvNutritionRatioTinyNewOperation = (TextView) v
				.findViewById(R.id.tv_nutrition_ratio_tiny_new_operation);
		vsbFrNew0 = (VerticalSeekBar) v.findViewById(R.id.vsb_fr_new0);
		llFrNewOperation1 = (LinearLayout) v
				.findViewById(R.id.ll_fr_new_operation1);
		tvFrNewOperationVegetables0 = (TextView) v
				.findViewById(R.id.tv_fr_new_operation_vegetables0);
		imgvFrNewOperationVegetables = (ImageView) v
				.findViewById(R.id.imgv_fr_new_operation_vegetables);
		tvFrNewOperationVegetables1 = (TextView) v
				.findViewById(R.id.tv_fr_new_operation_vegetables1);
		vsbFrNew1 = (VerticalSeekBar) v.findViewById(R.id.vsb_fr_new1);
		rlFrNewOperation = (RelativeLayout) v
				.findViewById(R.id.rl_fr_new_operation);
		rlFrNewEducation = (RelativeLayout) v
				.findViewById(R.id.rl_fr_new_education);
		llFrNewEducation[0] = (LinearLayout) v
				.findViewById(R.id.ll_fr_new_education0);
		llFrNewEducation[1] = (LinearLayout) v
				.findViewById(R.id.ll_fr_new_education2);
		llFrNewEducation[2] = (LinearLayout) v
				.findViewById(R.id.ll_fr_new_education4);
		llFrNewEducation[3] = (LinearLayout) v
				.findViewById(R.id.ll_fr_new_education5);
		llFrNewEducation[4] = (LinearLayout) v
				.findViewById(R.id.ll_fr_new_education6);
		imgvFrNewEducation00 = (ImageView) v
				.findViewById(R.id.imgv_fr_new_education00);
		imgvFrNewEducation20 = (ImageView) v
				.findViewById(R.id.imgv_fr_new_education20);
		tvFrNewEducation00 = (TextView) v
				.findViewById(R.id.tv_fr_new_education00);
		tvFrNewEducation20 = (TextView) v
				.findViewById(R.id.tv_fr_new_education20);
		imgvFrNewLabelMeat = (ImageView) v
				.findViewById(R.id.imgv_fr_new_label_meat);
		imgvFrNewLabelVagetables = (ImageView) v
				.findViewById(R.id.imgv_fr_new_label_vagetables);
		imgvFrNewLabelOil = (ImageView) v
				.findViewById(R.id.imgv_fr_new_label_oil);
		imgvFrNewLabelSalt = (ImageView) v
				.findViewById(R.id.imgv_fr_new_label_salt);
		
		vFrNewCoarseTiny.setOnClickListener(this);
		vFrNewVegetables.setOnClickListener(this);
		for (int i = 0; i < llFrNewOther.length; i++) {
			llFrNewOther[i].setOnClickListener(this);
		}
		vFrNewMeat0.setOnClickListener(this);
		vFrNewOilSalt.setOnClickListener(this);
		rlFrOperationNew.setOnClickListener(this);
		// While a finger is down or moving on the overlay, the parent is asked not to intercept,
		// so the gesture stays with the overlay and its seek bars. Returning false leaves normal
		// click handling in place.
		rlFrOperationNew.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					rlFrOperationNew.getParent()
							.requestDisallowInterceptTouchEvent(true);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					rlFrOperationNew.getParent()
							.requestDisallowInterceptTouchEvent(false);
					break;
				}
				return false;
			}
		});
		
		vsbFrNew0.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only changes that VerticalSeekBar.isFromUser() reports as user-driven are
				// forwarded. The setProgress call in setData therefore does not recompute
				// coarseRatio from the bar.
				if (vsbFrNew0.isFromUser()) {
					Message msg = handler.obtainMessage();
					msg.what = SET_COARSE_TINY;
					msg.arg1 = progress;
					handler.sendMessage(msg);
				}
			}
		});
		
		vsbFrNew1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Same rule as the grain bar: programmatic progress from setData does not
				// overwrite vegetablesRatio.
				if (vsbFrNew1.isFromUser()) {
					Message msg = handler.obtainMessage();
					msg.what = SET_VEGETABLES;
					msg.arg1 = progress;
					handler.sendMessage(msg);
				}
			}
		});
		
		tvFrNewCommit.setOnClickListener(this);
		
		// The overlay images must have ClipDrawable backgrounds in the layout; any other drawable
		// makes these casts throw.
		cdCoarse1 = (ClipDrawable) imgvFrNewOperationCoarse.getBackground();
		cdTiny1 = (ClipDrawable) imgvFrNewOperationTiny.getBackground();
		cdVegetables1 = (ClipDrawable) imgvFrNewOperationVegetables.getBackground();
	}
	
	private void initData() {
		// Loading runs on a new thread, and the order matters. DAOs and beans come first. The
		// coarse-ratio record decides hasTodayValue and whether the assessment opens.
		// plateEducations must be loaded before initMeatList reads it, and allMeatList must exist
		// before getMeatRatio sums it. SET_DATA is posted last, so setData sees every loaded
		// field.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					oldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
							context);
					itemDao = DaoManager.getDao(ArchiveItemDao.class, context);
					
					sfBean = new StapleFoodBean(context);
					plateBean=new PlateBean(context);
					//有当天的粗细比记录时取记录值，否则取营养健康盘的建议粗细比
					CustArchiveValueOld cav = oldDao
							.queryToadyByCode("AI-00001397");
					if (cav != null) {
						// A non-numeric stored value makes parseInt throw NumberFormatException,
						// which the SQLException catch below does not cover.
						coarseRatio = Integer.parseInt(cav.getValue());
						hasTodayValue = true;
					}else{
						coarseRatio=plateBean.getCoarseRatio();//粗细

						hasTodayValue = false;
					}
					// Both branches open the assessment when today is already recorded; they
					// differ only in the toast shown for a relative with no record.
					if (isRelatives) {
						if (hasTodayValue) {//根据标志判断是否当天有副食指导
							Message msg = handler.obtainMessage();
							msg.what = GO_DAILY_ASSESS;
							handler.sendMessage(msg);
						}else{
							ToastUtil.showToastShort("您的亲属还没有使用副食指导"); 
						}
					}else{
						if (hasTodayValue) {//根据标志判断是否当天有副食指导
							Message msg = handler.obtainMessage();
							msg.what = GO_DAILY_ASSESS;
							handler.sendMessage(msg);
						}
					}
					
					
					
					// With no record today, vegetablesRatio keeps its current value (0 on first
					// load).
					cav = oldDao.queryToadyByCode("AI-00001398");// 蔬菜副食g
					if (cav != null) {
						vegetablesRatio = Integer.parseInt(cav.getValue());
					}

					plateEducations = plateBean.getPlateEducations();

					initMeatList();//肉类副食
					getMeatRatio();//红肉重量
					
					// A flag becomes 1 only for a stored "Y"; a missing record or any other value
					// gives 0.
					for (int i = 0; i < cbFrNewOther.length; i++) {
						cav = oldDao.queryToadyByCode(nsCheckedCodes[i]);
						if (cav != null && "Y".equals(cav.getValue())) {
							nsChecked[i] = 1;
						} else {
							nsChecked[i] = 0;
						}
					}
					
					getOilAndSalt();
					
				} catch (SQLException e) {
					e.printStackTrace();
				}

				// 副食重量
				noneStapleWeightList = sfBean.getNoneStapleWeight();
				noneStapleWeightList[0] = NumberFormatUtil.formatInteger((int) noneStapleWeightList[0], 10);
				noneStapleWeightList[1] = NumberFormatUtil.formatInteger((int) noneStapleWeightList[1], 10);
				// The vegetable target is held to 300 to 1000 g: for example, 250 becomes 300 and
				// 1200 becomes 1000. This keeps the vegetable bar's max (target / 10) between 30
				// and 100 steps.
				if (noneStapleWeightList[0]<300) {
					noneStapleWeightList[0]=300;
				}else if (noneStapleWeightList[0]>1000) {
					noneStapleWeightList[0]=1000;
				}
				
				loadEducations();//载入教育
				
				Message msg = handler.obtainMessage();
				msg.what = SET_DATA;
				handler.sendMessage(msg);
			}
			
		}).start();
		

	}

	/**
	 * Sums today's lean-meat weight over allMeatList and posts SET_MEAT_LABEL. Pork, beef, lamb
	 * and poultry each have several archive codes; the first code whose value parses to a positive
	 * number sets the entity's weight, its type (the code's index) and its code. Unparseable or
	 * non-positive values are skipped. Any other meat is read by its own code. Needs oldDao to be
	 * set.
	 */
	private void getMeatRatio() {
		String[] porkCodes = { "AI-00001403", "AI-00001404", "AI-00001405" };
		String[] beefCodes = { "AI-00001918", "AI-00001406", "AI-00001919" };
		String[] lambCodes = { "AI-00001920", "AI-00001407", "AI-00001921" };
		String[] fowlCodes = { "AI-00001408", "AI-00001409"};
		meatRatio = 0;
		CustArchiveValueOld cav;
		MeatClassEntity mce;
		int weight = 0;
		try {
			for (int i = 0; i < allMeatList.size(); i++) {
				mce = allMeatList.get(i);
				if (mce.getName().equals("猪肉")) {
					for (int j = 0; j < porkCodes.length; j++) {
						cav = oldDao.queryToadyByCode(porkCodes[j]);
						if (cav != null) {
							try {
								weight = Integer.parseInt(cav.getValue());
							} catch (NumberFormatException e) {
								continue;
							}
							if (weight > 0) {
								mce.setWeight(weight);
								mce.setType(j);
								mce.setCode(porkCodes[j]);
								break;
							}
						}
					}

				} else if (mce.getName().equals("牛肉")) {
					for (int j = 0; j < beefCodes.length; j++) {
						cav = oldDao.queryToadyByCode(beefCodes[j]);
						if (cav != null) {
							try {
								weight = Integer.parseInt(cav.getValue());
							} catch (NumberFormatException e) {
								continue;
							}
							if (weight > 0) {
								mce.setWeight(weight);
								mce.setType(j);
								mce.setCode(beefCodes[j]);
								break;
							}
						}
					}

				} else if (mce.getName().equals("羊肉")) {
					for (int j = 0; j < lambCodes.length; j++) {
						cav = oldDao.queryToadyByCode(lambCodes[j]);
						if (cav != null) {
							try {
								weight = Integer.parseInt(cav.getValue());
							} catch (NumberFormatException e) {
								continue;
							}
							if (weight > 0) {
								mce.setWeight(weight);
								mce.setType(j);
								mce.setCode(lambCodes[j]);
								break;
							}
						}
					}

				} else if (mce.getName().equals("家禽")) {
					for (int j = 0; j < fowlCodes.length; j++) {
						cav = oldDao.queryToadyByCode(fowlCodes[j]);
						if (cav != null) {
							try {
								weight = Integer.parseInt(cav.getValue());
							} catch (NumberFormatException e) {
								continue;
							}
							if (weight > 0) {
								mce.setWeight(weight);
								mce.setType(j);
								mce.setCode(fowlCodes[j]);
								break;
							}
						}
					}
				}else{
					// For any other meat the stored value is taken as it is, zero included; a
					// parse failure leaves the weight unchanged.
					cav = oldDao.queryToadyByCode(mce.getCode());
					if (cav != null) {
						try {
							mce.setWeight(Integer.parseInt(cav.getValue()));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
				// Added for every entity. The back-stack listener calls this without rebuilding
				// allMeatList, so a weight set earlier stays on an entity that has no positive
				// record now.
				meatRatio+=mce.getLeanWeight();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		meatRatio = NumberFormatUtil.formatInteger(meatRatio, 10);
		Message msg = handler.obtainMessage();
		msg.what = SET_MEAT_LABEL;
		handler.sendMessage(msg);
	}

	/**
	 * 设置数据
	 */
	private void setData() {
		//--------------粗细数据
		imgvFrNewCoarse.setBackground(context.getResources()
				.getDrawable(R.drawable.clip_fr_new_coarse));
		// Runs on the main thread via SET_DATA. Fresh clip drawables are set on the card images
		// here, which is what creates cdCoarse0, cdTiny0 and cdVegetables0; texts, levels and both
		// seek bars are then synced with the loaded fields.
		imgvFrNewTiny.setBackground(context.getResources()
				.getDrawable(R.drawable.clip_fr_new_tiny));
		cdCoarse0 = (ClipDrawable) imgvFrNewCoarse.getBackground();
		cdTiny0 = (ClipDrawable) imgvFrNewTiny.getBackground();
		tvNutritionRatioCoarseNew.setText(coarseRatio + "%");
		tvNutritionRatioTinyNew.setText((100 - coarseRatio) + "%");
		// A ratio of 0 to 100 maps to a level of 0 to 10000; for example, 70 gives 7000 for coarse
		// and 10000 - 7000 = 3000 for fine.
		cdCoarse0.setLevel(coarseRatio * 100);
		cdTiny0.setLevel(10000 - cdCoarse0.getLevel());
		
		tvFrNewOperationCoarse.setText(coarseRatio + "%");
		tvNutritionRatioCoarseNewOperation.setText(coarseRatio + "%");
		tvFrNewOperationTiny.setText((100 - coarseRatio) + "%");
		tvNutritionRatioTinyNewOperation.setText((100 - coarseRatio) + "%");
		cdCoarse1.setLevel(coarseRatio * 100);// 左图级别0-10000
		cdTiny1.setLevel(10000 - cdCoarse1.getLevel());
		// Inverse of the SET_COARSE_TINY formula, assuming max 20: 70 gives 20 - 14 = 6. A ratio
		// that is not a multiple of 5 truncates, so 72 also gives 6.
		vsbFrNew0.setProgress(vsbFrNew0.getMax() - coarseRatio / 5);
		//---------------------
		
		//------------蔬菜副食
		imgvFrNewVegetables.setBackground(context.getResources()
				.getDrawable(R.drawable.clip_fr_new_vegetables));
		cdVegetables0 = (ClipDrawable) imgvFrNewVegetables.getBackground();
		// With nothing eaten the card image is shown in full, while the overlay image below gets
		// level 0.
		if (vegetablesRatio>0) {
			cdVegetables0.setLevel((int) (vegetablesRatio * 10000 / noneStapleWeightList[0]));
		}else {
			cdVegetables0.setLevel(10000);
		}
		if (vegetablesRatio>0) {
			tvFrNewVegetables.setTag("已吃");
		}
		// The "已吃" tag switches the card to the eaten-grams form; without it the card shows the
		// remaining grams, target minus eaten. The tag stays on the reused view, so once set it
		// persists across reloads.
		if (tvFrNewVegetables.getTag()!=null&&!TextUtils.isEmpty(tvFrNewVegetables.getTag().toString())) {
			tvFrNewVegetables.setText(tvFrNewVegetables.getTag().toString() + vegetablesRatio + "克");
		}else{
			tvFrNewVegetables.setText(noneStapleWeightList[0] - vegetablesRatio + "克");
		}
		
		tvFrNewOperationVegetables0.setText(vegetablesRatio + "");
		tvFrNewOperationVegetables1.setText("已吃" + vegetablesRatio
				+ "克");
		cdVegetables1.setLevel((int) (vegetablesRatio * 10000 / noneStapleWeightList[0]));
		// One step per 10 g of target, counting down from the top. Example: target 500 and 300
		// eaten give max 50 and progress (1 - 0.6) * 50 = 20.
		vsbFrNew1.setMax((int) (noneStapleWeightList[0]/10));
		vsbFrNew1.setProgress((int) ((1 - vegetablesRatio / noneStapleWeightList[0])
				* vsbFrNew1.getMax()));
		//-------------------
		
		//-----------肉类副食
		if (meatRatio==0) {
			tvFrNewMeat.setText(noneStapleWeightList[1] + "克\n(按瘦肉计)");
			meatAdapter = new ItemFrNewMeatAdapter(context,
					(int) noneStapleWeightList[1]);
		}else{
			tvFrNewMeat.setText("已吃"+meatRatio + "克\n(按瘦肉计)");
			meatAdapter = new ItemFrNewMeatAdapter(context,
					meatRatio);
		}
		gvFrNewMeat.setAdapter(meatAdapter);
		
		//------------其他食物
		llFrNewPb.setVisibility(View.GONE);//隐藏进度条，显示其他布局
		for (int i = 0; i < nsChecked.length; i++) {
			if (nsChecked[i]==1) {
				cbFrNewOther[i].setChecked(true);
			}else{
				cbFrNewOther[i].setChecked(false);
			}
		}
		
	}

	/**
	 * The tutorial runs once. The first call stores today's formatted date under the key, and any
	 * later non-empty value suppresses it with educationNum set to 5. Called on the loader thread;
	 * SHOW_EDUCATIONS carries the result to the UI.
	 */
	private void loadEducations() {
		if (sharedPreferencesUtils == null) {
			sharedPreferencesUtils = new SharedPreferencesUtils(context);
		}
		String str = (String) sharedPreferencesUtils.getParam("副食指导教学", "");
		if (!TextUtils.isEmpty(str)) {
			showEducation = false;
			educationNum=5;
		} else {
			showEducation = true;
			sharedPreferencesUtils.setParam("副食指导教学", DateUtil.format(new Date()));
		}
		Message msg = handler.obtainMessage();
		msg.what = SHOW_EDUCATIONS;
		handler.sendMessage(msg);
	}

	/**
	 * 保存副食数据
	 */
	private void saveData() {
		// Writes the coarse ratio, the vegetable grams and the four other-food flags on a new
		// thread, then posts SCORE_ANIM. nsChecked is resynced from the checkboxes first, so their
		// state at save time is what gets stored.
		new Thread(new Runnable() {
			@Override
			public void run() {
				addCav("AI-00001397", coarseRatio+""); 
				addCav("AI-00001398", vegetablesRatio+""); 

				String v = "";
				for (int i = 0; i < nsChecked.length; i++) {
					if (cbFrNewOther[i].isChecked()) {
						nsChecked[i] = 1;
					} else {
						nsChecked[i] = 0;
					}
					if (nsChecked[i] == 1) {
						v = "Y";
					} else {
						v = "N";
					}
					addCav(nsCheckedCodes[i], v);
				}
				Message msg = handler.obtainMessage();
				msg.what = SCORE_ANIM;
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * Builds a new record for today for the given code. An "N" is written only if a record for
	 * that code already exists today, so an item that was never ticked creates no row; any other
	 * value goes straight to saveORUpdate. SQLExceptions are printed and dropped.
	 */
	private void addCav(String code, String value) {
		try {
			CustArchiveValueOld cavo = new CustArchiveValueOld();
			cavo.setMeasureDate(new Date());
			cavo.setModiDate(new Date());
			cavo.setArchiveItem(itemDao.queryByCode(code));
			cavo.setValue(value);
			if (value.equals("N")) {
				CustArchiveValueOld cavo0 = oldDao.queryToadyByCode(code);
				if (cavo0!=null) {
					oldDao.saveORUpdate(cavo);
				}
			}else{
				oldDao.saveORUpdate(cavo);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化肉列表
	 */
	private void initMeatList() {
		// Rebuilds allMeatList from the parallel image, name and code arrays on
		// PlateChooseMeatActivity, with principle set to the array index. Must run after
		// plateEducations is loaded.
		allMeatList.clear();
		MeatClassEntity item;
		Set<String> keySet = null;
		if (plateEducations != null && plateEducations.size() != 0) {
			keySet = plateEducations.keySet();
		}
		for (int i = 0; i < PlateChooseMeatActivity.MEAT_IDS.length; i++) {
			item = new MeatClassEntity();
			item.setImgId(PlateChooseMeatActivity.MEAT_IDS[i]);
			item.setName(PlateChooseMeatActivity.MEAT_NAMES[i]);
			item.setCode(PlateChooseMeatActivity.MEAT_CODES[i]);
			item.setPrinciple(i);

			if (plateEducations != null && plateEducations.size() != 0) {
				List<PlateEducation> educations = new ArrayList<PlateEducation>();
				String key;
				List<PlateEducation> list;
				for (Iterator<String> iterator = keySet.iterator(); iterator
						.hasNext();) {
					key = iterator.next();
					// A substring match: each key containing the meat's name adds its entries, and
					// a non-empty list marks the meat forbidden. Two matching keys both contribute
					// their entries.
					if (key.contains(item.getName())) {
						list = plateEducations.get(key);
						if (list != null && list.size() != 0) {
							item.setForbidden(true);
							for (int j = 0; j < list.size(); j++) {
								educations.add(list.get(j));
							}
						}
					}
				}
				if (educations != null && educations.size() != 0) {
					item.setPlateEducations(educations);
				}
			}
			allMeatList.add(item);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_fr_new_coarse_tiny:
			// Opens the blurred overlay with only the coarse/fine panel visible; the tutorial pane
			// is hidden.
			rlFrNewOperation.setVisibility(View.VISIBLE);
			rlFrNewEducation.setVisibility(View.GONE);
			rlFrOperationNew.setVisibility(View.VISIBLE);
			bvFrOperationNew.setBlurredView(rlFoodRecordNew);
			llFrNewOperation0.setVisibility(View.VISIBLE);
			llFrNewOperation1.setVisibility(View.GONE);
			break;
		case R.id.v_fr_new_meat0:
			// allMeatList goes to the picker as a Serializable extra; ArrayList satisfies the
			// cast.
			Intent intent = new Intent(context,ChooseMeatActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("allMeatList", (Serializable) allMeatList);
			intent.putExtras(bundle);
			
			startActivity(intent);
			break;
		case R.id.v_fr_new_vegetables:
			// Same overlay as the coarse/fine panel, but showing only the vegetable panel.
			rlFrNewOperation.setVisibility(View.VISIBLE);
			rlFrNewEducation.setVisibility(View.GONE);
			rlFrOperationNew.setVisibility(View.VISIBLE);
			bvFrOperationNew.setBlurredView(rlFoodRecordNew);
			llFrNewOperation0.setVisibility(View.GONE);
			llFrNewOperation1.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_fr_new_other0:
			// A tap anywhere on the row toggles its checkbox and mirrors the new state in
			// nsChecked; the other three rows work the same way.
			if (cbFrNewOther[0].isChecked()) {
				cbFrNewOther[0].setChecked(false);
				nsChecked[0] = 0;
			} else {
				cbFrNewOther[0].setChecked(true);
				nsChecked[0] = 1;
			}
			break;
		case R.id.ll_fr_new_other1:
			if (cbFrNewOther[1].isChecked()) {
				cbFrNewOther[1].setChecked(false);
				nsChecked[1] = 0;
			} else {
				cbFrNewOther[1].setChecked(true);
				nsChecked[1] = 1;
			}
			break;
		case R.id.ll_fr_new_other2:
			if (cbFrNewOther[2].isChecked()) {
				cbFrNewOther[2].setChecked(false);
				nsChecked[2] = 0;
			} else {
				cbFrNewOther[2].setChecked(true);
				nsChecked[2] = 1;
			}
			break;
		case R.id.ll_fr_new_other3:
			if (cbFrNewOther[3].isChecked()) {
				cbFrNewOther[3].setChecked(false);
				nsChecked[3] = 0;
			} else {
				cbFrNewOther[3].setChecked(true);
				nsChecked[3] = 1;
			}
			break;
		case R.id.v_fr_new_oil_salt:
			// The education map goes to the cooking-method screen as a Serializable extra.
			Intent intent1 = new Intent(context,CookingMethodActivity.class);
			Bundle bundle1 = new Bundle();
			bundle1.putSerializable("plateEducations", (Serializable) plateEducations);
			intent1.putExtras(bundle1);
			startActivity(intent1);
			break;
		case R.id.tv_fr_new_commit:
			// The listener re-reads meat and oil/salt whenever the back stack changes, for example
			// when Back pops the assessment fragment. It runs on the main thread and queries the
			// database there.
			FragmentManager manager1 = getFragmentManager();
			manager1.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
				@Override
				public void onBackStackChanged() {
					getMeatRatio();
					getOilAndSalt();
				}
			});
			
			FragmentTransaction ft1 = manager1.beginTransaction();
			Fragment fragment = new FrDailyAssessFragment();
			if (fragment != null) {
				ft1.addToBackStack(null);
				ft1.hide(FoodRecordFragmentNew.this);
				ft1.add(R.id.layout_drawerRight, fragment);
				ft1.commit();
			}
			// saveData starts after the transaction is scheduled; its writes run on their own
			// thread, separate from the fragment switch.
			saveData();//保存
			SyncBaseDataUtil.sendSynMsg(HIDE_NOTICE);
			break;
		case R.id.rl_fr_operation_new:
			// Each tap shows page educationNum, hides the others and advances. Once educationNum
			// reaches 5, past the last index 4, a tap closes the overlay, which is also how the
			// slider panels are dismissed.
			if (educationNum<5) {
				for (int i = 0; i < llFrNewEducation.length; i++) {
					if (i==educationNum) {
						llFrNewEducation[i].setVisibility(View.VISIBLE);
					}else{
						llFrNewEducation[i].setVisibility(View.GONE);
					}
					
				}
				educationNum++;
			}else{
				rlFrOperationNew.setVisibility(View.GONE);
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Records in byFinger whether a finger is down; returning false keeps the view's normal
	 * handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			byFinger = true;
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			byFinger = false;
			break;
		}
		return false;
	}
	
	/**
	 * Slides a tutorial image for positions 1 and 3 over 300 ms; other positions do nothing.
	 * Example: position 1 moves imgvFrNewEducation00 by 105 by 211 design pixels, which is a 157.5
	 * px shift in x at a WIDTH_VAR of 1.5.
	 */
	private void loadAnimation(final int position) {
		final float x0, x1, y0, y1;
		View view0 = null;
		long duration = 300L;
		if (position == 1) {
			x0 = 0 * WIDTH_VAR;
			x1 = 105 * WIDTH_VAR;
			y0 = 0 * HEIGHT_VAR;
			y1 = 211 * HEIGHT_VAR;
			view0 = imgvFrNewEducation00;
			tvFrNewEducation00.setVisibility(View.INVISIBLE);
		} else if (position == 3) {
			x0 = 0 * WIDTH_VAR;
			x1 = -305 * WIDTH_VAR;
			y0 = 0 * HEIGHT_VAR;
			y1 = 138 * HEIGHT_VAR;
			view0 = imgvFrNewEducation20;
			tvFrNewEducation20.setVisibility(View.INVISIBLE);
		} else {
			x0 = x1 = y0 = y1 = 0;
		}
		if (view0 != null) {
			final ObjectAnimator oa0 = AnimatorUtil.createAnimation(view0,
					"translationX", "", duration, x0, x1);
			oa0.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					// The overlay is unclickable while the slide runs, so a tap cannot advance the
					// tutorial mid-animation.
					rlFrOperationNew.setClickable(false);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					// Swaps from page position - 1 to page position; only positions 1 and 3 reach
					// here, so both indexes are in range.
					llFrNewEducation[position - 1].setVisibility(View.GONE);
					llFrNewEducation[position].setVisibility(View.VISIBLE);
					rlFrOperationNew.setClickable(true);
				}
			});
			ObjectAnimator oa1 = AnimatorUtil.createAnimation(view0,
					"translationY", "", duration, y0, y1);
			oa0.start();
			oa1.start();
		}
	}
	
	/**
	 * Oil and salt judgements for today: -1 means none was made, 0 within the limit, 1 over the
	 * limit. getOilAndSalt fills them, and SET_OIL_SALT_LABEL shows them.
	 */
	private int[] oilSaltRatio = new int[]{-1,-1};

	/**
	 * Judges oil and salt the same way. Each judge gets the cached latest values and, if it names
	 * history parameters, today's records for them from 00:00:00 to 23:59:59. A result ending in
	 * the over-limit phrase gives 1 and any other result gives 0; with no history the entry keeps
	 * its previous value. oldDao is fetched here if still null.
	 */
	private void getOilAndSalt() {
		final String startDateHistory = DateUtil.format(new Date())
				+ " 00:00:00";
		final String endDateHistory = DateUtil.format(new Date()) + " 23:59:59";
		
		FatImpl fat = new FatImpl();
		if (oldDao==null) {
			oldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
					context);
		}
		fat.setItemValuesLatest(oldDao.getStrValuesAllCache());
		if (fat.getHistoryParams() != null) {
			HashMap<String, List<CustArchiveValueOld>> history = null;
			try {
				history = oldDao.getHistoryBeanBetweenTime(
						startDateHistory, endDateHistory,
						fat.getHistoryParams());
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if (history != null && history.size() != 0) {
				fat.setItemValueHistory(history);
				String fatOverLoad = fat.getJudgeResult();
				// The judgement is read by suffix only: a result ending in the oil over-limit
				// phrase counts as over, and any other text, empty included, counts as within the
				// limit.
				if (!TextUtils.isEmpty(fatOverLoad)
						&& fatOverLoad.endsWith("油超标")) {
					oilSaltRatio[0]=1;
				}else{
					oilSaltRatio[0]=0;
				}
			}
		}
		
		SaltImpl salt = new SaltImpl();
		salt.setItemValuesLatest(oldDao.getStrValuesAllCache());
		if (salt.getHistoryParams() != null) {
			HashMap<String, List<CustArchiveValueOld>> history = null;
			try {
				history = oldDao.getHistoryBeanBetweenTime(
						startDateHistory, endDateHistory,
						salt.getHistoryParams());
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if (history != null && history.size() != 0) {
				salt.setItemValueHistory(history);
				String saltOverLoad = salt.getJudgeResult();
				if (!TextUtils.isEmpty(saltOverLoad)
						&& saltOverLoad.endsWith("盐超标")) {
					oilSaltRatio[1]=1;
				}else{
					oilSaltRatio[1]=0;
				}
			}
		}
		Message msg = handler.obtainMessage();
		msg.what = SET_OIL_SALT_LABEL;
		handler.sendMessage(msg);
	}
}
