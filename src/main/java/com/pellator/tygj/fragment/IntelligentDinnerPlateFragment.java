/*
 * Records a user's daily diet as two percentage ratios and seven food-category flags, saves them
 * as one comma-separated row per day, and turns past rows and health-archive values into warnings
 * and weekly suggestions. On the UI thread, the seek bars and check boxes are read into
 * dinnerPlateData. Two worker threads started from initData load last week's and this week's rows
 * and build disease tips, handing results back through shared fields and a Handler message. The
 * week tab merges today's unsaved input with this week's stored rows to derive suggested
 * coarse-grain and meat shares, which Save persists next to the day row. initView must run before
 * initData, because restoring today's row goes through the listeners initView installs.
 */
package com.pellator.tygj.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.CookBookDetailActivity;
import com.pellator.tygj.activity.WeekAssessActivity;
import com.pellator.tygj.adapter.AdapterDinnerPlateSuggestDiet;
import com.pellator.tygj.adapter.ItemPlateSuggestFoodAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.app.Const;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.bean.dinnerPlateXMLParse.DinnerPlateTips;
import com.pellator.tygj.bean.dinnerPlateXMLParse.TipsParserImpl;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.TreeTaskDetailDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.TreeTaskDetail;
import com.pellator.tygj.util.AnimatorUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.CustomNormalDialog;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.MostHeightGridView;

import java.io.InputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 智能配膳
 */
public class IntelligentDinnerPlateFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Scale factors read once when the class loads; the seek-bar thumb sizes and the tip
	 * background's corner radius are multiplied by them.
	 */
	private final static float WIDTH_VAL = AutoLayoutConifg.getInstance()
			.getWidthVar();
	private final static float HEIGHT_VAL = AutoLayoutConifg.getInstance()
			.getHeightVar();

	// 切换日、周视图
	private TextView tvDay;
	private TextView tvWeek;
	private LinearLayout llOneDinnerPlate;
	private LinearLayout llTwoDinnerPlate;
	/**
	 * These two boxes act as tab indicators: each tab click checks one and clears the other, so
	 * after any click exactly one is checked.
	 */
	private CheckBox cbLine1;
	private CheckBox cbLine2;
	private ScrollView svWeekSuggestOne; // 日视图
	private ScrollView svWeekSuggestTwo; // 周视图

	private ImageView imgvWeekAssess; // 上周评估
	private Button btnSave; // 保存

	/**
	 * Written only by the getDiseaseTips worker thread and false until it sets them. They widen
	 * the fat warning in getData, pick the lower meat band in calculateThisWeekData, and are
	 * passed to WeekAssessActivity.
	 */
	private boolean isHyperlipaemia = false; // 高血脂
	private boolean isCoronaryHeartDisease = false; // 冠心病
	private boolean isFat = false; // 肥胖

	// 粗杂粮
	private final static int COARSE_OR_TINY_CHANGED = 0;
	// 蔬菜
	private final static int VEGETABLES_OR_MEAT_CHANGED = 1;

	private AutoLinearLayout llTopTips; // 提示

	// 日视图
	private TextView tvCoarseGrain; // 粗
	private TextView tvTinyGrain; // 细
	private SeekBar seekBarOne;
	private TextView tvVegetables; // 菜
	private TextView tvMeat; // 肉
	private SeekBar seekBarTwo;
	
	/**
	 * Indexes 0 to 3 are the non-staple boxes and 4 to 6 the meat boxes. Box i maps to
	 * dinnerPlateData[i + 2], a layout that both onCheckedChanged and the restore loop in initData
	 * rely on.
	 */
	private CheckBox[] cbArrays = new CheckBox[7];

	// 周建议
	
	// 粗细建议
	private TextView tvThisWeekCoarseGrain;
	private TextView tvThisWeekTinyGrain;
	private ProgressBar pbThisWeekSuggest0;
	// 肉菜建议
	private TextView tvThisWeekVegetables;
	private TextView tvThisWeekMeat;
	private ProgressBar pbThisWeekSuggest1;
	private JustifyTextView tvSuggestThisWeek;
	private JustifyTextView tvInfoThisWeek;
	
	private MostHeightGridView gvSuggestFood;
	private MostHeightGridView gvSuggestDiet;
	private AdapterDinnerPlateSuggestDiet suggestDietAdapter;
	
	/**
	 * Percent of coarse grain, a multiple of 5 because getData multiplies seek-bar progress by 5.
	 */
	private int coarseTinyRatio = 50; // 粗细比  1：1
	/**
	 * Percent of vegetables; handleMessage updates it while the bar moves and getData re-reads it,
	 * so meat-box enabling and the Save check see the latest value.
	 */
	private int vegetablesMeatRatio = 50; // 菜肉比  1：1
	/**
	 * Layout: [0] coarse-grain percent, [1] vegetable percent, [2] to [5] non-staple flags, [6] to
	 * [8] meat flags, each flag 1 when its box is checked. calculateThisWeekData briefly adds this
	 * same array instance to thisWeekDataList.
	 */
	private int[] dinnerPlateData = {0, 0, 0, 0, 0, 0, 0, 0, 0}; // 当天的数据（保存到CustArchiveValueOld表）
	/**
	 * Rebuilt by getData from the current inputs and shown in the save confirmation; empty means
	 * no warning applied.
	 */
	private String tips = "";
	
	/**
	 * Each entry is one stored day parsed into nine ints in dinnerPlateData's layout. The worker
	 * thread in initData fills both lists, and the this-week list leaves out today's stored row.
	 */
	private List<int[]> lastWeekDataList = new ArrayList<>(); // 上周数据list
	private List<int[]> thisWeekDataList = new ArrayList<>(); // 本周数据list
	/**
	 * coarseAverage is the rounded mean of column 0, and meatAverage is 100 minus the rounded mean
	 * vegetable percent, so it is a meat share. Example: vegetable percents 60 and 75 average
	 * 67.5, which rounds to 68, giving meatAverage 32.
	 */
	private float coarseAverage = 0f; // 上周粗细摄入比（百分数）
	private float meatAverage = 0f; // 上周菜肉摄入比（百分数）
	/**
	 * Same derivation over this week's stored rows plus today's live input, recomputed on every
	 * visit to the week tab.
	 */
	private float thisCoarseAverage = 0f; // 本周粗细摄入比（百分数）（暂存）
	private float thisMeatAverage = 0f; // 本周菜肉摄入比（百分数）（暂存）
	
	// 上周肉菜选择(0：非主食-蛋类，1：非主食-豆类，2：非主食-奶类，3：非主食-坚果，4：肉类-鱼虾，5：肉类-畜肉，6：肉类-禽肉)
	private int[] foodCount = new int[] { 0, 0, 0, 0, 0, 0, 0 };
	// 蛋白质、钙、肉警示
	private int proteinCount = 0;
	/**
	 * proteinCount counts last-week days missing at least two of eggs, beans, milk and any meat;
	 * calciumCount counts days missing beans or milk. These counters only grow in
	 * calculateLastWeekData and are zeroed in initData.
	 */
	private int calciumCount = 0;
	private int meatCount = 0; // 上周未选肉类的天数
	// 最后一条的建议数值
	private int coarseSuggestRatioLast = 0;
	/**
	 * Last week's stored suggestions, read from the two AI-00001240 records in setSuggestionData.
	 * They stay 0 when no such records exist and are the base that calculateThisWeekData moves by
	 * 5.
	 */
	private int meatSuggestRatioLast = 0;
	// 本周的建议数值
	private int coarseSuggestRatio1 = 0;
	/**
	 * Suggested coarse-grain and meat percents for this week, set by calculateThisWeekData.
	 * saveData treats 0 as not yet computed and then leaves an existing this-week record
	 * unchanged.
	 */
	private int meatSuggestRatio1 = 0;
	
	/**
	 * Assigned in initData before either worker thread starts; both threads and the UI code share
	 * these DAO instances.
	 */
	private CustArchiveValueOldDao oldDao;
	private ArchiveItemDao itemDao;
	
	/**
	 * Stays null until the worker thread parses the asset; WeekAssessActivity gets whatever value
	 * it holds at click time.
	 */
	private List<DinnerPlateTips> tipsList; // 周评估提示（dinner_plate.xml）
	/**
	 * context is set before initView and initData because the grid click listener and the DAO
	 * lookups need it. initView must come before initData, which writes into the views initView
	 * binds.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_intelligent_dinner_plate, container,
				false);
		context = getActivity();
		initView(view);
		initData();
		return view;
	}

	/**
	 * Binds views, installs listeners and styles drawables; the state that initData restores later
	 * reaches dinnerPlateData only through the listeners registered here.
	 */
	private void initView(View v) {
		
		tvDay = (TextView) v.findViewById(R.id.tv_dinner_plate_day);
		tvWeek = (TextView) v.findViewById(R.id.tv_dinner_plate_week);
		llOneDinnerPlate = (LinearLayout) v
				.findViewById(R.id.ll_one_dinner_plate);
		cbLine1 = (CheckBox) v.findViewById(R.id.cb_dinner_plate_line1);
		cbLine2 = (CheckBox) v.findViewById(R.id.cb_dinner_plate_line2);
		imgvWeekAssess = (ImageView) v.findViewById(R.id.imgv_dinner_plate_week_assess);

		llDpTopTip = (AutoLinearLayout) v
				.findViewById(R.id.ll_dp_top_tip);
		tvDinnerPlateTop = (JustifyTextView) v.findViewById(R.id.tv_dinner_plate_top);
		btnSave = (Button) v.findViewById(R.id.btn_dinner_plate_save);

		llTopTips = (AutoLinearLayout) v
				.findViewById(R.id.ll_top_tips);

		tvCoarseGrain = (TextView) v.findViewById(R.id.tv_coarse_grain);
		tvTinyGrain = (TextView) v.findViewById(R.id.tv_tiny_grain);
		seekBarOne = (SeekBar) v.findViewById(R.id.seek_bar_one);
		
		tvVegetables = (TextView) v.findViewById(R.id.tv_dinner_plate_vegetables);
		tvMeat = (TextView) v.findViewById(R.id.tv_dinner_plate_meat);
		seekBarTwo = (SeekBar) v.findViewById(R.id.seek_bar_two);
		
		// Needs seekBarOne and seekBarTwo bound above, since it reshapes their thumbs.
		setSeekBarParams();
		cbArrays[0] = (CheckBox) v.findViewById(R.id.cb_dinner_plate_non_staple0);
		cbArrays[1] = (CheckBox) v.findViewById(R.id.cb_dinner_plate_non_staple1);
		cbArrays[2] = (CheckBox) v.findViewById(R.id.cb_dinner_plate_non_staple2);
		cbArrays[3] = (CheckBox) v.findViewById(R.id.cb_dinner_plate_non_staple3);
		
		cbArrays[4] = (CheckBox) v.findViewById(R.id.cb_dinner_plate_meat0);
		cbArrays[5] = (CheckBox) v.findViewById(R.id.cb_dinner_plate_meat1);
		cbArrays[6] = (CheckBox) v.findViewById(R.id.cb_dinner_plate_meat2);
		
		// 内容差异
		tvDinnerPlateDifferent = (TextView) v.findViewById(R.id.tv_dinner_plate_different);
		llScrollTop = (LinearLayout) v.findViewById(R.id.ll_scroll_top);
		llTwoDinnerPlate = (LinearLayout) v.findViewById(R.id.ll_two_dinner_plate);
		
		tvThisWeekCoarseGrain = (TextView) v.findViewById(R.id.tv_this_week_coarse_grain);
		tvThisWeekTinyGrain = (TextView) v.findViewById(R.id.tv_this_week_tiny_grain);
		pbThisWeekSuggest0 = (ProgressBar) v.findViewById(R.id.pb_this_week_suggest0);
		tvThisWeekVegetables = (TextView) v.findViewById(R.id.tv_this_week_vegetables);
		tvThisWeekMeat = (TextView) v.findViewById(R.id.tv_this_week_meat);
		pbThisWeekSuggest1 = (ProgressBar) v.findViewById(R.id.pb_this_week_suggest1);
		tvSuggestThisWeek = (JustifyTextView) v.findViewById(R.id.tv_suggest_this_week);
		tvInfoThisWeek = (JustifyTextView) v.findViewById(R.id.tv_info_this_week);
		
		// 周视图及建议食物
		svWeekSuggestOne = (ScrollView) v.findViewById(R.id.sv_week_assess_one);
		svWeekSuggestTwo = (ScrollView) v.findViewById(R.id.sv_week_assess_two);
		gvSuggestFood = (MostHeightGridView) v.findViewById(R.id.gv_suggest_food);
		gvSuggestDiet = (MostHeightGridView) v.findViewById(R.id.gv_suggest_diet);
		
		llWeekSuggest = (LinearLayout) v.findViewById(R.id.ll_week_suggest);
		llWeekDescribe = (LinearLayout) v.findViewById(R.id.ll_week_describe);
		llWeekDiet = (LinearLayout) v.findViewById(R.id.ll_week_diet);
		
		tvDay.setOnClickListener(this);
		tvWeek.setOnClickListener(this);
		imgvWeekAssess.setOnClickListener(this);
		tvDinnerPlateDifferent.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		
		// Fires both for user drags and for setProgress in initData. The label text is changed in
		// handleMessage through a message, and any change marks the day unsaved by re-enabling
		// Save.
		seekBarOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				Message msg = handler.obtainMessage();
				msg.what = COARSE_OR_TINY_CHANGED;
				msg.arg1 = progress;
				handler.sendMessage(msg);
				
				btnSave.setSelected(false);
				btnSave.setClickable(true);
			}
		});
		
		// Same pattern for the vegetable/meat bar; handleMessage also enables or clears the meat
		// boxes from this value.
		seekBarTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				Message msg = handler.obtainMessage();
				msg.what = VEGETABLES_OR_MEAT_CHANGED;
				msg.arg1 = progress;
				handler.sendMessage(msg);
				
				btnSave.setSelected(false);
				btnSave.setClickable(true);
			}
		});
		// vegetablesMeatRatio starts at 50, so the meat boxes begin clickable; handleMessage takes
		// over this toggling once the bar moves.
		if (vegetablesMeatRatio >= 5) {
			cbArrays[4].setClickable(true);
			cbArrays[5].setClickable(true);
			cbArrays[6].setClickable(true);
		}
		
		// Registered before initData restores today's row, so each restored check flows through
		// onCheckedChanged into dinnerPlateData.
		for (int i = 0; i < cbArrays.length; i++) {
			cbArrays[i].setOnCheckedChangeListener(this);
		}
		
		// ll_top_tips must have a GradientDrawable (shape) background, or this cast throws
		// ClassCastException; the radius is 70 design units scaled by height.
		GradientDrawable gd = (GradientDrawable) llTopTips.getBackground();
		gd.setCornerRadius(70 * HEIGHT_VAL);
		
		llTopTips.setBackground(gd);
		
		// position indexes suggestCBList, the same list handed to suggestDietAdapter in
		// setSuggestionData, so the grid and the list stay in step; nothing opens while the list
		// is empty.
		gvSuggestDiet.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (suggestCBList != null && suggestCBList.size() != 0) {
					Cookbook cb = suggestCBList.get(position);
					Intent intent = new Intent(context, CookBookDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("cbDetaile", cb);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}
	/**
	 * The SET_TOP_TIP case of the handler fills and animates this banner.
	 */
	private AutoLinearLayout llDpTopTip; // 顶部疾病提示
	private JustifyTextView tvDinnerPlateTop; // 顶部疾病提示内容
	private TextView tvDinnerPlateDifferent; // 差异内容
	private LinearLayout llWeekSuggest; // 建议内容布局
	private LinearLayout llWeekDescribe; // 具体描述内容布局
	/**
	 * Hidden by setSuggestionData when no cookbook id resolves.
	 */
	private LinearLayout llWeekDiet;

	/**
	 * Resets all per-load accumulators first, because calculateLastWeekData only adds to them. It
	 * then restores today's row on the UI thread and starts two worker threads.
	 */
	private void initData() {
		oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
		itemDao = DaoManager.getDao(ArchiveItemDao.class, context);
		// 用户的开始建档日期
		appStartDate = App.getUserCreateItemDate();
		lastWeekDataList.clear();
		thisWeekDataList.clear();
		tipList.clear();
		foodCount = new int[] { 0, 0, 0, 0, 0, 0, 0 };
		proteinCount = 0;
		calciumCount = 0;
		meatCount = 0;
		
		try {
			// Today's row is a comma string in dinnerPlateData's layout and must hold at least two
			// fields. Stored ratios are percents, so dividing by 5 gives seek-bar progress:
			// "35,70,..." sets progress 7 and 14.
			CustArchiveValueOld todayOld = oldDao.queryToadyByCode("AI-00001239");
			if (todayOld != null) {
				String[] values = todayOld.getValue().split(",");
				if (values != null && values.length != 0) {
					if (!TextUtils.isEmpty(values[0])) {
						seekBarOne.setProgress(Integer.parseInt(values[0]) / 5);
					}
					if (!TextUtils.isEmpty(values[1])) {
						seekBarTwo.setProgress(Integer.parseInt(values[1]) / 5);
					}
					// From index 2 on, a "1" at index i checks cbArrays[i - 2]; other values leave
					// that box as it was.
					for (int i = 0; i < values.length; i++) {
						if (values.length > 2 && i > 1 && values[i].equals("1")) {
							cbArrays[i - 2].setChecked(true);
						}
					}
					
					// Must follow setProgress and setChecked: those fire the listeners, which
					// re-enable Save, so marking the day saved any earlier would be undone.
					btnSave.setSelected(true);
					btnSave.setClickable(false);
				}
			}
				
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// Runs on its own thread and reports back through SET_TOP_TIP; the disease flags it sets
		// are not awaited here.
		getDiseaseTips();
		
		// Database reads and asset parsing run off the UI thread. Results land in fields that
		// onClick and setSuggestionData read later, so those fields still hold their defaults if
		// the user acts before this finishes.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// weekEndDate is derived from the user's start date. Last week's window runs
					// from getSomeDate(weekEndDate, -6) to weekEndDate; this week's runs from
					// getSomeDate(weekEndDate, 1) to now.
					weekEndDate = DateUtil.getLastWeekLastDay(appStartDate);
					plateDataValueLast = oldDao.queryBloodSugarByStartDateAndEndDate(DateUtil.getSomeDate(weekEndDate, -6), weekEndDate, "AI-00001239");
					List<CustArchiveValueOld> valueOlds;
					// Every stored row must hold at least nine comma-separated integers. A shorter
					// or non-numeric value throws an unchecked exception, which the SQLException
					// handler does not catch.
					if (plateDataValueLast != null && plateDataValueLast.size() != 0) {
						for (int i = 0; i < plateDataValueLast.size(); i++) {
							String[] valueStrs = plateDataValueLast.get(i).getValue().split(",");
							int[] pdvs = new int[9];
							for (int j = 0; j < 9; j++) {
								pdvs[j] = Integer.parseInt(valueStrs[j]);
							}
							lastWeekDataList.add(pdvs);
						}
					} 
					
					// Of the AI-00001240 records in the window, the first is taken as the coarse
					// suggestion and the second as the meat suggestion, by list order. With fewer
					// than two, both references stay null.
					valueOlds = oldDao.queryByMeasureDateAndCode(DateUtil.getSomeDate(weekEndDate, -6), weekEndDate, "AI-00001240", "AI-00001240");
					if (valueOlds != null && valueOlds.size() > 1) {
						coarseValueLast = valueOlds.get(0);
						meatValueLast = valueOlds.get(1);
					}
					// Null this-week references make saveData create new suggestion records on the
					// next save.
					valueOlds = oldDao.queryByMeasureDateAndCode(DateUtil.getSomeDate(weekEndDate, 1), new Date(), "AI-00001240", "AI-00001240");
					if (valueOlds != null && valueOlds.size() > 1) {
						coarseValueThis = valueOlds.get(0);
						meatValueThis = valueOlds.get(1);
					}
					
					plateDataValueThis = oldDao.queryBloodSugarByStartDateAndEndDate(DateUtil.getSomeDate(weekEndDate, 1), new Date(), "AI-00001239");
					if (plateDataValueThis != null && plateDataValueThis.size() != 0) {
						for (int i = 0; i < plateDataValueThis.size(); i++) {
							// Today's stored row is skipped because calculateThisWeekData adds the
							// live, possibly unsaved, input instead; counting both would weight
							// today twice.
							if (DateUtil.format(plateDataValueThis.get(i).getMeasureDate()).equals(DateUtil.format(new Date()))) {
								continue;
							}
							String[] valueStrs = plateDataValueThis.get(i).getValue().split(",");
							int[] pdvs = new int[9];
							for (int j = 0; j < 9; j++) {
								pdvs[j] = Integer.parseInt(valueStrs[j]);
							}
							thisWeekDataList.add(pdvs);
						}
					} 
					
					// Runs only after lastWeekDataList is filled above, on this same thread.
					calculateLastWeekData();
					
					try {
						// A missing or malformed asset is only logged; tipsList then keeps its
						// previous value.
						InputStream is = context.getAssets().open("dinner_plate.xml");
						TipsParserImpl tpi = new TipsParserImpl();
						tipsList = tpi.parse(is);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	/**
	 * Set by the worker thread in initData. saveData creates the this-week records when they are
	 * null and keeps them, so later saves update the same objects.
	 */
	private CustArchiveValueOld coarseValueLast;
	private CustArchiveValueOld coarseValueThis;
	private CustArchiveValueOld meatValueLast;
	private CustArchiveValueOld meatValueThis;
	
	private List<CustArchiveValueOld> plateDataValueThis = new ArrayList<>();
	private List<CustArchiveValueOld> plateDataValueLast = new ArrayList<>();
	
	private Context context;
	private Date weekEndDate;
	/**
	 * Replaced in initData by the user's start date before the worker thread derives weekEndDate
	 * from it.
	 */
	private Date appStartDate = DateUtil.parse("2017-06-01");
	/**
	 * The week tab recomputes suggestions on every tap, so it reflects the current seek bars and
	 * boxes.
	 */
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.tv_dinner_plate_day:
			cbLine1.setChecked(true);
			cbLine2.setChecked(false);
			svWeekSuggestOne.setVisibility(View.VISIBLE);
			svWeekSuggestTwo.setVisibility(View.GONE);
			break;
			
		case R.id.tv_dinner_plate_week:
			cbLine1.setChecked(false);
			cbLine2.setChecked(true);
			svWeekSuggestOne.setVisibility(View.GONE);
			svWeekSuggestTwo.setVisibility(View.VISIBLE);
			setSuggestionData(); // 设置建议数据
			break;
			
		// The launch needs at least one last-week row. The extras carry the averages and counts
		// produced by calculateLastWeekData, read at click time.
		case R.id.imgv_dinner_plate_week_assess:
			
			if (lastWeekDataList == null || lastWeekDataList.size() == 0) {
				ToastUtil.showToastShort("您上周没有数据");
				return;
			}
			Intent intent = new Intent(context, WeekAssessActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("tipsList", (Serializable) tipsList);
			intent.putExtras(bundle);
			intent.putExtra("COARSE_TINY_AVERAGE", coarseAverage);
			intent.putExtra("VEGETABLES_MEAT_AVERAGE", meatAverage);
			intent.putExtra("FOOD_COUNT", foodCount);
			intent.putExtra("PROTEIN_COUNT", proteinCount);
			intent.putExtra("CALCIUM_COUNT", calciumCount);
			intent.putExtra("MEAT_COUNT", meatCount);
			intent.putExtra("IS_HYPERLIPAEMIA", isHyperlipaemia);
			intent.putExtra("IS_CORONARY_HEART_DISEASE", isCoronaryHeartDisease);
			intent.putExtra("IS_FAT", isFat);
			if (intent != null) {
				startActivity(intent);
			}
			break;
			
		// Opens an informational dialog, with only a confirm button, that defines coarse and fine
		// grain.
		case R.id.tv_dinner_plate_different:
			CustomNormalDialog dialog0 = new CustomNormalDialog(context, false, "", true, "确定", "粗杂粮：包括谷物类(玉米、小米、红米、黑米、紫米、高粱、大卖、燕麦、荞麦等)、杂豆类(绿豆、红豆、黑豆、蚕豆、豌豆等)，以及薯类(红薯、马铃薯、山药、芋头等)。\n" +
					"细粮：指大米、糯米、白面。");
			dialog0.show();
			
			break;
			
		// getData first refreshes dinnerPlateData and tips from the controls. A meat box is
		// required unless vegetables exceed 95%: at 95% (meat 5%) the save stops with a prompt
		// when no meat flag is set, while at 100% the meat boxes are already cleared.
		case R.id.btn_dinner_plate_save:
			getData();
			
			if (vegetablesMeatRatio <= 95 && dinnerPlateData[6] == 0 && dinnerPlateData[7] == 0 && dinnerPlateData[8] == 0) {
				ToastUtil.showToastShort("请选择所食肉种类");
				return;
			}
			// With no warning text, the dialog still asks for confirmation.
			if (TextUtils.isEmpty(tips)) {
				tips = "是否保存数据？";
			}
			CustomNormalDialog dialog1 = new CustomNormalDialog(context, true, "取消", true, "确定", tips);
			dialog1.show();
			dialog1.setOnNormalDialogListener(new CustomNormalDialog.OnNormalDialogListener() {
				@Override
				public void onPositive() {
					// On success the button stays locked until some input changes again; the
					// argument 7 is passed unchanged to SyncBaseDataUtil.
					if (saveData()) {
						SyncBaseDataUtil.sendSynMsg(7);
						btnSave.setSelected(true);
						btnSave.setClickable(false);
					} else {
						ToastUtil.showToastShort("副食指导数据保存失败");
					}
				}
				@Override
				public void onNegative() {
					
				}
			});
			
			break;
			
		}
	}

	/**
	 * 存储数据
	 */
	private boolean saveData() {
		// 粗细比、菜肉比及各项选择
		String value = "";
		// Appends each value and a comma, then drops the final comma: {40,70,1,0,0,0,1,0,0}
		// becomes "40,70,1,0,0,0,1,0,0".
		for (int i = 0; i < dinnerPlateData.length; i++) {
			value += dinnerPlateData[i];
			value +=",";
		}
		value = value.substring(0, value.length() - 1);
		// Today, normalized through format5/parse5, selects any existing row, so repeated saves on
		// one day update the first match instead of adding rows.
		Date date = DateUtil.parse5(DateUtil.format5(new Date()));
		try {
			List<CustArchiveValueOld> valueOlds = oldDao.queryByMeasureDateAndCode(date, "AI-00001239");
			CustArchiveValueOld valueOld;
			if (valueOlds != null && valueOlds.size() != 0) {
				valueOld = valueOlds.get(0);
			} else {
				valueOld = new CustArchiveValueOld();
			}
			addCavo(valueOld, value, "AI-00001239");
			// A new this-week suggestion record is written even when its ratio is still 0 because
			// the week tab was never opened; an existing record is only overwritten by a nonzero
			// ratio.
			if (coarseValueThis == null) {
				coarseValueThis = new CustArchiveValueOld();
				addCavo(coarseValueThis, String.valueOf(coarseSuggestRatio1), "AI-00001240");
			} else if (coarseSuggestRatio1 != 0) {
				addCavo(coarseValueThis, String.valueOf(coarseSuggestRatio1), "AI-00001240");
			}
			if (meatValueThis == null) {
				meatValueThis = new CustArchiveValueOld();
				addCavo(meatValueThis, String.valueOf(meatSuggestRatio1), "AI-00001240");
			} else if (meatSuggestRatio1 != 0) {
				addCavo(meatValueThis, String.valueOf(meatSuggestRatio1), "AI-00001240");
			}
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Stamps the measure date as midnight today and the modification time as now, links the
	 * archive item for code, and saves or updates. An SQLException is logged here and not
	 * rethrown, so callers cannot see a failed write.
	 */
	private void addCavo(CustArchiveValueOld valueOld, String value, String code) {
		try {
			Date date = DateUtil.parse5(DateUtil.format(new Date()) + " 00:00:00.000");
			valueOld.setMeasureDate(date);
			valueOld.setModiDate(new Date());
			valueOld.setArchiveItem(itemDao.queryByCode(code));
			valueOld.setValue(value);
			oldDao.saveORUpdate(valueOld);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Both thumbs must be GradientDrawable instances. Each becomes 24 by 110 design units, scaled
	 * by width and height, with a 12-unit corner radius.
	 */
	private void setSeekBarParams() {
		GradientDrawable gdThumb0 = (GradientDrawable) seekBarOne.getThumb();
		gdThumb0.setCornerRadius(12 * WIDTH_VAL);
		gdThumb0.setSize((int) (24 * WIDTH_VAL), (int) (110 * HEIGHT_VAL));
		seekBarOne.setThumb(gdThumb0);
		
		GradientDrawable gdThumb1 = (GradientDrawable) seekBarTwo.getThumb();
		gdThumb1.setCornerRadius(12 * WIDTH_VAL);
		gdThumb1.setSize((int) (24 * WIDTH_VAL), (int) (110 * HEIGHT_VAL));
		seekBarTwo.setThumb(gdThumb1);
	}
	
	/**
	 * Created with the no-argument constructor, so it uses the looper of the thread that built the
	 * fragment; worker threads and seek-bar listeners post here to touch views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Progress steps are 5 percent: arg1 7 shows 35% coarse grain and 65% fine grain.
			int progress = msg.arg1 * 5;
			switch (msg.what) {
			case COARSE_OR_TINY_CHANGED:
				tvCoarseGrain.setText("粗粮\n" + progress + "%");
				tvTinyGrain.setText("细粮\n" + (100 - progress) + "%");
				break;

			case VEGETABLES_OR_MEAT_CHANGED:
				tvVegetables.setText("菜\n" + progress + "%");
				tvMeat.setText("肉\n" + (100 - progress)+ "%");
				// At 100% vegetables the meat boxes are disabled and unchecked; unchecking fires
				// onCheckedChanged, which zeroes dinnerPlateData[6] to [8].
				vegetablesMeatRatio = progress;
				
				if (vegetablesMeatRatio <= 95) {
					cbArrays[4].setClickable(true);
					cbArrays[5].setClickable(true);
					cbArrays[6].setClickable(true);
				} else {
					cbArrays[4].setClickable(false);
					cbArrays[5].setClickable(false);
					cbArrays[6].setClickable(false);
					cbArrays[4].setChecked(false);
					cbArrays[5].setChecked(false);
					cbArrays[6].setChecked(false);
				}
				
				break;

			// Shows one randomly chosen disease tip, then plays the AnimatorUtil scale animation
			// around a pivot 110 scaled units from the banner's left edge at its bottom; the
			// animation starts even when no tip was found.
			case SET_TOP_TIP:
				// 随机取出tip
				if (tipList != null && tipList.size() != 0) {
					Random random = new Random();
					int i = random.nextInt(tipList.size());
					String tip = tipList.get(i);
					tvDinnerPlateTop.setText(tip);
				}
				ObjectAnimator animator6 = AnimatorUtil.createAnimation(llDpTopTip, "scaleX", "scaleY", 500, 0f, 1f, -1);
				llDpTopTip.setPivotX(110 * AutoLayoutConifg.getInstance().getWidthVar());
				llDpTopTip.setPivotY(llDpTopTip.getHeight());
				animator6.start();
				break;

			default:
				break;
			}

		}

	};
	
	/**
	 * Box ids map to flags at dinnerPlateData[2] to [8]. Any change, including programmatic
	 * restores, re-enables Save.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_dinner_plate_non_staple0:
			dinnerPlateData[2] = isChecked ? 1 : 0;
			break;
			
		case R.id.cb_dinner_plate_non_staple1:
			dinnerPlateData[3] = isChecked ? 1 : 0;
			break;
			
		case R.id.cb_dinner_plate_non_staple2:
			dinnerPlateData[4] = isChecked ? 1 : 0;
			break;
			
		case R.id.cb_dinner_plate_non_staple3:
			dinnerPlateData[5] = isChecked ? 1 : 0;
			break;
			
		case R.id.cb_dinner_plate_meat0:
			dinnerPlateData[6] = isChecked ? 1 : 0;
			break;
			
		case R.id.cb_dinner_plate_meat1:
			dinnerPlateData[7] = isChecked ? 1 : 0;
			break;
			
		case R.id.cb_dinner_plate_meat2:
			dinnerPlateData[8] = isChecked ? 1 : 0;
			break;
		}
		
		btnSave.setSelected(false);
		btnSave.setClickable(true);
	}

	
	private LinearLayout llScrollTop;
	// 周视图
	private void setSuggestionData() {
		// Focusing the top layout and scrolling up makes the week view open at its top each time.
		llScrollTop.setFocusable(true);
		llScrollTop.setFocusableInTouchMode(true);
		llScrollTop.requestFocus();
		svWeekSuggestTwo.fullScroll(ScrollView.FOCUS_UP);
		// 提取 coarseValueLast，meatValueLast
		if (coarseValueLast != null) {
			 // Stored suggestion values are plain integer strings written by saveData; without a
			 // record the previous field value is kept.
			 coarseSuggestRatioLast = Integer.parseInt(coarseValueLast.getValue());
		}
		if (meatValueLast != null) {
			meatSuggestRatioLast = Integer.parseInt(meatValueLast.getValue());
		}

		// 计算coarseSuggestRatio1，meatSuggestRatio1值
		calculateThisWeekData();
		
		// The meat bar shows the vegetable share, 100 minus the meat suggestion: meat 30 gives a
		// 70% bar.
		tvThisWeekCoarseGrain.setText("粗粮\n" + coarseSuggestRatio1 + "%");
		tvThisWeekTinyGrain.setText("细粮\n" + (100 - coarseSuggestRatio1) + "%");
		pbThisWeekSuggest0.setProgress(coarseSuggestRatio1);
		
		tvThisWeekVegetables.setText("菜\n" + (100 - meatSuggestRatio1) + "%");
		tvThisWeekMeat.setText("肉\n" + meatSuggestRatio1 + "%");
		pbThisWeekSuggest1.setProgress(100 - meatSuggestRatio1);
		
		// 推荐食物list
		suggestFoodList.clear();
		// A food is suggested when last week had fewer days with it than its limit: 2 for eggs,
		// nuts, fish and poultry, 3 for beans and milk. Index 5 is never suggested. Example: eggs
		// on one day adds 蛋类.
		if (foodCount[0] >= 0 && foodCount[0] < 2) { // 0：非主食-蛋类
			suggestFoodList.add("蛋类");
		}
		if (foodCount[1] >= 0 && foodCount[1] < 3) { // 1：非主食-豆类
			suggestFoodList.add("豆类");
		}
		if (foodCount[2] >= 0 && foodCount[2] < 3) { // 2：非主食-奶类
			suggestFoodList.add("奶类");
		}
		if (foodCount[3] >= 0 && foodCount[3] < 2) { // 3：非主食-坚果
			suggestFoodList.add("坚果");
		}
		if (foodCount[4] >= 0 && foodCount[4] < 2) { // 4：肉类-鱼虾
			suggestFoodList.add("鱼虾");
		}
		if (foodCount[6] >= 0 && foodCount[6] < 2) { // 6：肉类-禽肉
			suggestFoodList.add("家禽");
		}
		
		// When the list is empty the grid keeps whatever adapter it already had.
		if (suggestFoodList == null || suggestFoodList.size() == 0) {
			
		} else {
			ItemPlateSuggestFoodAdapter foodAdapter = new ItemPlateSuggestFoodAdapter(context, suggestFoodList);
			gvSuggestFood.setAdapter(foodAdapter);
		}

		// 推荐内容
		CookBookDao cbDao;
		try {
			cbDao = DaoManager.getDao(CookBookDao.class, context);

			// The type-2 task row supplies the title, a description template and cookbook ids;
			// without that row none of the sections below change.
			TreeTaskDetail detail = DaoManager.getDao(TreeTaskDetailDao.class, context).queryByType(2);
			if (detail != null) {
				String taskName = detail.getName();
				String taskDescribe = detail.getDescription();
				String descriptionRel = detail.getDescription_rel();
				// Each ";"-separated rel entry is a code, optionally followed by "(" and text.
				// Entries whose latest archive value is "Y" put their item name into "#" and their
				// text into "&", and every ")" is then removed. Example: rel "A(x);B(y)" with only
				// A answered "Y" fills "#" with A's item name and "&" with "x".
				if (taskDescribe.contains("#") && !TextUtils.isEmpty(descriptionRel)) {
					List<String> codes = new ArrayList<>();
					List<String> strs = new ArrayList<>();
					String[] relStrs = descriptionRel.split(";");
					String disNames = "";
					String disStrs = "";
					if (relStrs != null && relStrs.length != 0) {
						for (int i = 0; i < relStrs.length; i++) {
							String[] values = relStrs[i].split("\\(");
							CustArchiveValueOld valueOld = oldDao.queryLatestByCode(values[0]);
							ArchiveItem item = itemDao.queryByCode(values[0]);
							if (valueOld != null && valueOld.getValue().equals("Y")) {
								codes.add(item.getName());
								if (values.length > 1) {
									strs.add(values[1]);
								}
							}
							// When Const.DEBUG is set, every entry is used whether or not its
							// value is "Y".
							if (Const.DEBUG) {
								codes.add(item.getName());
								if (values.length > 1) {
									strs.add(values[1]);
								}
							}
						}
						for (int j = 0; j < codes.size(); j++) {
							disNames += codes.get(j);
							disNames += "、";
						}
						
						for (int k = 0; k < strs.size(); k++) {
							disStrs += strs.get(k);
							disStrs += "、";
						}
						// 去掉末尾的顿号
						if (disNames.length() > 0) {
							// Each join leaves a trailing "、", trimmed only when something was
							// joined.
							disNames = disNames.substring(0, disNames.length() - 1);
						}
						if (disStrs.length() > 0) {
							disStrs = disStrs.substring(0, disStrs.length() - 1);
						}
						taskDescribe = taskDescribe.replace("#", disNames)
								.replace("&", disStrs)
								.replace(")", "");
					}
				}
				// Ids are comma-separated; blank ids and ids that resolve to no cookbook are
				// skipped.
				String[] dietIds = null;
				if (!TextUtils.isEmpty(detail.getCookbookIds())) {
					dietIds = detail.getCookbookIds().split(",");
				}

				// Each section is hidden when its content is empty, so the week view shows only
				// what the task provides.
				if (TextUtils.isEmpty(taskName)) {
					llWeekSuggest.setVisibility(View.GONE);
				} else {
					llWeekSuggest.setVisibility(View.VISIBLE);
					tvSuggestThisWeek.setText(taskName);
				}
				if (TextUtils.isEmpty(taskDescribe)) {
					llWeekDescribe.setVisibility(View.GONE);
				} else {
					llWeekDescribe.setVisibility(View.VISIBLE);
					tvInfoThisWeek.setText(taskDescribe);
				}
				
				// Refilled in place because the grid click listener reads this same list by
				// position.
				suggestCBList.clear();
				Cookbook cb;
				if (dietIds != null && dietIds.length != 0) {
					
					for (int i = 0; i < dietIds.length; i++) {
						cb = null;
						if (!TextUtils.isEmpty(dietIds[i])) {
						cb = cbDao.getCookBookById(Long.parseLong(dietIds[i]));
						} 
						if (cb != null) {
							suggestCBList.add(cb);
						}
					
					}
				}
				if (suggestCBList == null || suggestCBList.size() == 0) {
					llWeekDiet.setVisibility(View.GONE);
					
				} else {
					llWeekDiet.setVisibility(View.VISIBLE);
					suggestDietAdapter = new AdapterDinnerPlateSuggestDiet(context, suggestCBList);
					gvSuggestDiet.setAdapter(suggestDietAdapter);
				}
			} 
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		
		
	}

	// 推荐食谱
	private List<Cookbook> suggestCBList = new ArrayList<>();
	private List<String> suggestFoodList = new ArrayList<>();
	/**
	 * 判断条件是否只有指定位置条件符合
	 * @param position
	 * @return
	 */
	private boolean checkedOnly(int position) {
		// Starts true only if the target flag is 1; any other flag from index 2 to 8 set to 1 then
		// makes it false. Indexes 0 and 1 hold ratios and are ignored. Example: only flag 3 set
		// gives true for 3; flags 3 and 5 set give false.
		boolean checkedOnly = false;
		if (dinnerPlateData[position] == 1) {
			checkedOnly = true;
		}
		for (int i = 2; i < dinnerPlateData.length; i++) {
			if (i == position) {
				continue;
			}
			if (dinnerPlateData[i] == 1) {
				checkedOnly = false;
				break;
			}
		}
		return checkedOnly;
	}
	
	/**
	 * Reads both bars, rewrites dinnerPlateData[0] and [1] and rebuilds tips from scratch; the
	 * flags come from onCheckedChanged. calculateThisWeekData also calls it, so tips is refreshed
	 * on each week-tab visit.
	 */
	private void getData() {
		coarseTinyRatio = seekBarOne.getProgress() * 5;
		vegetablesMeatRatio = seekBarTwo.getProgress() * 5;
		
		dinnerPlateData[0] = coarseTinyRatio;
		dinnerPlateData[1] = vegetablesMeatRatio;
		
		tips = ""; // 提示内容
		
		// 是否有疾病
		boolean isNotHealth = isHyperlipaemia || isCoronaryHeartDisease || isFat;
		
		// 如果粗细比小于30%、菜肉比小于70%，说明蔬菜、粗粮少
		if (coarseTinyRatio < 30 && vegetablesMeatRatio < 70) {
			// Example: coarse 25% with vegetables 65% adds this fiber warning; the newline
			// separates it from any earlier tip.
			if (!TextUtils.isEmpty(tips)) {
				tips += "\n";
			}
			tips += "您今天膳食纤维摄入不足！建议您明天增加粗粮摄入量，粗细比例宜为1:2；还要增加蔬菜量，全天蔬菜量应不少于1斤。";
		}
		
		// 蔬菜比例足够（有疾病时需不低于70%）
		if (vegetablesMeatRatio >= 60 && (!isNotHealth || vegetablesMeatRatio >= 70)) {
			// 有疾病且肉类只选了畜肉
			if (isNotHealth && vegetablesMeatRatio < 80 && vegetablesMeatRatio > 60
					&& checkedOnly(7)) {
				// Reached only with a disease flag and vegetables at 70 or 75, because the outer
				// test needs at least 70 when a disease is flagged. checkedOnly(7) then means
				// index 7 is the only flag set.
				if (!TextUtils.isEmpty(tips)) {
					tips += "\n";
				}
				tips += "您今天饱和脂肪摄入过多！建议您明天肉类选择鱼虾或禽肉，不要选择畜肉。";
			}
		} else {
			// 肉类比例过高
			if (!TextUtils.isEmpty(tips)) {
				// This branch covers vegetables below 60, or below 70 with a disease flag: 65%
				// warns only when a disease is flagged.
				tips += "\n";
			}
			tips += "您今天饱和脂肪摄入过多！建议您明天减少肉类摄入量，肉菜比例不要超过2:3（高血脂、冠心病、肥胖人群肉菜比例不要超过1:2）。";
		}

		// 肉类和豆类都没选
		if (dinnerPlateData[6] == 0 && dinnerPlateData[7] == 0
				&& dinnerPlateData[8] == 0 && dinnerPlateData[3] == 0) {
			// Fires when no meat box and the index-3 box are all unchecked.
			tips += "您今天蛋白质摄入不足！建议您明天吃80-150克肉类、50克豆制品。";
		}
		
		// 选了肉类，非主食都没选
		boolean twoPlate = (dinnerPlateData[6] == 1 || dinnerPlateData[7] == 1 || dinnerPlateData[8] == 1) && dinnerPlateData[2] == 0
				&& dinnerPlateData[3] == 0 && dinnerPlateData[4] == 0 && dinnerPlateData[5] == 0;
		
		// Meat boxes are cleared above 95%, so this applies only at exactly 95% vegetables, with a
		// meat box checked and every non-staple box unchecked.
		if (vegetablesMeatRatio > 90 && twoPlate) {
			tips += "您今天蛋白质摄入不足！建议您明天吃80-150克肉类、1个鸡蛋、50克豆制品、200克牛奶，15克坚果。";
		}
		
		// 除了3选，其他都没选
		if (checkedOnly(3)) {
			tips += "您今天蛋白质摄入不足！建议您明天吃80-150克肉类、1个鸡蛋、200克牛奶，15克坚果。";
		}
		
		// “非主食”中的3、4选项没选
		if (dinnerPlateData[3] == 0 || dinnerPlateData[4] == 0) {
			// Either index 3 or index 4 unchecked is enough for the calcium warning.
			if (!TextUtils.isEmpty(tips)) {
				tips += "\n";
			}
			tips += "您今天钙摄入不足！建议您明天摄入200克牛奶、50克豆制品。";
		}
		
		if (dinnerPlateData[5] == 0) {
			if (!TextUtils.isEmpty(tips)) {
				tips += "\n";
			}
			tips += "您今天不饱和脂肪酸摄入不足！建议您明天吃15克坚果，如开心果、腰果、杏仁等。";
		}

	}
	
	private List<String> suggestDietList = new ArrayList<>();
	
	/**
	 * Fills lastWeekDataList with seven random rows: ratios are multiples of 5 from 0 to 100 and
	 * flags are 0 or 1.
	 */
	private void initList() {
		lastWeekDataList.clear();
		for (int i = 0; i < 7; i++) {
			int[] datas = new int[9];
			for (int j = 0; j < 9; j++) {
				if (j < 2) {
					datas[j] = new Random().nextInt(21) * 5;
				} else {
					datas[j] = new Random().nextInt(2);
				}
			}
			lastWeekDataList.add(datas);
		}
		
	}
	/**
	 * 计算上周的数据
	 */
	private void calculateLastWeekData() {
		// Returns early on an empty list, leaving the averages and counters at their reset values.
		// For each day, mebmCount counts how many of eggs, beans, milk and all meat were missing.
		float sum0 = 0;
		float sum1 = 0;
		
		if (lastWeekDataList == null || lastWeekDataList.size() == 0) {
			return;
		} else { 
			for (int i = 0; i < lastWeekDataList.size(); i++) {
				int[] datas = lastWeekDataList.get(i);
				if (datas == null || datas.length == 0) {
					continue;
				}
				
				// Example: eggs 0, beans 1, milk 0 and no meat give mebmCount 3. That day raises
				// proteinCount and meatCount and, with milk missing, calciumCount.
				int mebmCount = 0;
				sum0 += datas[0];
				sum1 += datas[1];
				
				if (datas[2] == 1) {
					foodCount[0]++;
				} else {
					mebmCount ++;
				}
				
				if (datas[3] == 1) {
					foodCount[1]++;
				} else {
					mebmCount ++;
				}
				
				if (datas[4] == 1) {
					foodCount[2]++;
				} else {
					mebmCount ++;
				}

				// Nuts (index 5) and the individual meat kinds only feed foodCount; they do not
				// count toward mebmCount.
				if (datas[5] == 1) {
					foodCount[3]++;
				}

				if (datas[6] == 1) {
					foodCount[4]++;
				}
				
				if (datas[7] == 1) {
					foodCount[5]++;
				}
				
				if (datas[8] == 1) {
					foodCount[6]++;
				}
				
				if (datas[6] == 0 && datas[7] == 0 && datas[8] == 0) {
					mebmCount ++;
					meatCount ++;
				}
				
				if (mebmCount >= 2) {
					proteinCount ++;
				}
				
				if (datas[3] == 0 || datas[4] == 0) {
					calciumCount ++;
				}
				
			} 
			
			// Averages divide by the full list size and round to whole percents: coarse values 30
			// and 45 give 38.
			coarseAverage = (float) Math.round(sum0 / lastWeekDataList.size());
			meatAverage = 100 - (float) Math.round(sum1 / lastWeekDataList.size());
			
		}
		
	}
	
	/**
	 * 计算本周的数据
	 */
	private void calculateThisWeekData() {
		
		// Merges today's live input with this week's stored rows, then moves last week's
		// suggestions by 5 toward a target band.
		float sum0 = 0;
		float sum1 = 0;
		
		// getData must run first so dinnerPlateData holds the current bars. The same array is
		// added here and removed by identity below, so the list keeps only stored rows.
		getData();
		thisWeekDataList.add(dinnerPlateData);
		
		if (thisWeekDataList == null || thisWeekDataList.size() == 0) {
			return;
		} else { 
			for (int i = 0; i < thisWeekDataList.size(); i++) {
				int[] datas = thisWeekDataList.get(i);
				if (datas == null || datas.length == 0) {
					continue;
				}
				
				sum0 += datas[0];
				sum1 += datas[1];
			}
			thisCoarseAverage = (float) Math.round(sum0 / thisWeekDataList.size());
			thisMeatAverage = 100 - (float) Math.round(sum1 / thisWeekDataList.size());
			thisWeekDataList.remove(dinnerPlateData);
			
		}
		
		// 计算建议粗细比
		if (thisCoarseAverage >= 0 && thisCoarseAverage < 30) {
			// The coarse band is 30 to 65. Below 30, last week's value rises by 5 up to 65; above
			// 65, it falls by 5 down to 30; otherwise it resets to 50. Example: last 40 with this
			// week's average 20 gives 45.
			coarseSuggestRatio1 = coarseSuggestRatioLast + 5;
			if (coarseSuggestRatio1 > 65) {
				coarseSuggestRatio1 = 65;
			}
		} else if (thisCoarseAverage > 65 && thisCoarseAverage <= 100) {
			coarseSuggestRatio1 = coarseSuggestRatioLast - 5;
			if (coarseSuggestRatio1 < 30) {
				coarseSuggestRatio1 = 30;
			}
		} else {
			coarseSuggestRatio1 = 50;
		}
		
		// 计算建议菜肉比
		if (!isHyperlipaemia && !isCoronaryHeartDisease && !isFat) {
			// Without a disease flag the meat band is 20 to 40, reset value 30. Example:
			// vegetables averaging 85 make meat 15, so last 25 becomes 30.
			if (thisMeatAverage >= 0 && thisMeatAverage < 20) {
				meatSuggestRatio1 = meatSuggestRatioLast + 5;
				if (meatSuggestRatio1 > 40) {
					meatSuggestRatio1 = 40;
				}
			} else if (thisMeatAverage > 40 && thisMeatAverage <= 100) {
				meatSuggestRatio1 = meatSuggestRatioLast - 5;
				if(meatSuggestRatio1 < 20) {
					meatSuggestRatio1 = 20;
				}
			} else {
				meatSuggestRatio1 = 30;
			}
		} else {
			// With any disease flag the band is 10 to 30, reset value 20; a meat average of
			// exactly 30 resets to 20.
			if (thisMeatAverage >= 0 && thisMeatAverage < 10) {
				meatSuggestRatio1 = meatSuggestRatioLast + 5;
				if (meatSuggestRatio1 > 30) {
					meatSuggestRatio1 = 30;
				}
			} else if (thisMeatAverage > 30 && thisMeatAverage <= 100) {
				meatSuggestRatio1 = meatSuggestRatioLast - 5;
				if(meatSuggestRatio1 < 10) {
					meatSuggestRatio1 = 10;
				}
			} else {
				meatSuggestRatio1 = 20;
			}
		}
		
	}
	
	/**
	 * 获取已有病症的对应提示语
	 */
	private void getDiseaseTips() {
		// Each block reads the latest archive value for its codes and adds a tip when a flag is
		// "Y" or a number passes its limit. Tips are appended in block order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 通过判断性别，和尿酸数值来确定是否有高尿酸血症
					// 性别
					CustArchiveValueOld sexValue = oldDao.queryLatestByCode("AI-00000330");
					// sex stays 0 without a record, and then neither uric-acid limit applies. Code
					// 1 uses a limit above 420, code 2 one above 360.
					int sex = 0; 
					if (sexValue != null) {
						if (!TextUtils.isEmpty(sexValue.getValue())) {
							sex = Integer.parseInt(sexValue.getValue());
						}
					}
					CustArchiveValueOld old0 = oldDao.queryLatestByCode("AI-00000318"); 
					// 尿酸
					CustArchiveValueOld old1 = oldDao.queryLatestByCode("AI-00000381");
					double old1Val = 0;
					if (old1 != null) {
						if (!TextUtils.isEmpty(old1.getValue())) {
							old1Val = Double.parseDouble(old1.getValue());
						}
					}
					if ((old0 != null && "Y".equals(old0.getValue())) 
							|| (sex == 1 && old1Val > 420) || (sex == 2 && old1Val > 360)) {
						String tip = "您有高尿酸疾病，要限制高嘌呤食物的摄入，如：海鲜、动物内脏、肉汤、火锅、啤酒等；多喝水。";
						tipList.add(tip);
					}
					
					CustArchiveValueOld old2 = oldDao.queryLatestByCode("AI-00000425");
					CustArchiveValueOld old3 = oldDao.queryLatestByCode("AI-00000428");
					CustArchiveValueOld old4 = oldDao.queryLatestByCode("AI-00000426");
					CustArchiveValueOld old5 = oldDao.queryLatestByCode("AI-00000427");
					String tip;
					if ((old2 != null && "Y".equals(old2.getValue())) || (old3 != null && "Y".equals(old3.getValue())) 
							|| (old4 != null && "Y".equals(old4.getValue())) || (old5 != null && "Y".equals(old5.getValue()))) {
						tip = "您有痛风疾病，不要吃高嘌呤食物，如：海鲜、动物内脏、肉汤、火锅、各种酒类等；限制肉类摄入量，全天肉量不要超过2两；饮水2000-3000毫升，促进尿酸排出。";
						tipList.add(tip);
					}
					
					CustArchiveValueOld old6 = oldDao.queryLatestByCode("AI-00000280"); 
					CustArchiveValueOld old7 = oldDao.queryLatestByCode("AI-00000428");
					oldDao.queryLatestByCode("AI-00000454");
					oldDao.queryLatestByCode("AI-00000455");
					oldDao.queryLatestByCode("AI-00000456");
					oldDao.queryLatestByCode("AI-00000457");
					String tip2;
					if ((old6 != null && "Y".equals(old6.getValue())) || (old7 != null && "Y".equals(old7.getValue())) ) {
						tip2 = "您有肾病，要限制高蛋白食物的摄入，优选动物蛋白，如蛋、奶、肉类，限制植物蛋白，如大豆及其制品；不要吃对肾脏有刺激作用的食物，如芥末、辣椒等。";
						tipList.add(tip2);
					}
					
					CustArchiveValueOld old12 = oldDao.queryLatestByCode("AI-00000009");
					CustArchiveValueOld old13 = oldDao.queryLatestByCode("AI-00000382"); // --收缩压
					CustArchiveValueOld old14 = oldDao.queryLatestByCode("AI-00000383"); // --舒张压
					String tip3;
					// A "Y" flag, systolic at least 140 or diastolic at least 90 adds the tip;
					// pressures are parsed as integers.
					if ((old12 != null && "Y".equals(old12.getValue())) || (old13 != null && !TextUtils.isEmpty(old13.getValue()) 
							&& Integer.parseInt(old13.getValue()) >= 140) || (old14 != null 
							&& !TextUtils.isEmpty(old14.getValue()) && Integer.parseInt(old14.getValue()) >= 90)) {
						tip3 = "您有高血压疾病，要控制食盐的摄入，全天食盐量小于6克，同时也要将酱油、大酱、酱菜等含盐量计算在内；多吃芹菜、洋葱、海带、紫菜、木耳等蔬菜。";
						tipList.add(tip3);
					}
					
					CustArchiveValueOld old15 =  oldDao.queryLatestByCode("AI-00000173");
					CustArchiveValueOld old16 =  oldDao.queryLatestByCode("AI-00000067"); // --  总胆固醇
					CustArchiveValueOld old17 =  oldDao.queryLatestByCode("AI-00000068"); // --  低密度脂蛋白胆固醇
					CustArchiveValueOld old18 =  oldDao.queryLatestByCode("AI-00000069"); // --  甘油三酯
					String tip4;
					// A "Y" flag or any of the three lab values above 4.5, 1.5 or 2.5 sets
					// isHyperlipaemia, which getData and calculateThisWeekData read.
					if ((old15 != null && "Y".equals(old15.getValue())) || (old16 != null 
							&& !TextUtils.isEmpty(old16.getValue()) && Double.parseDouble(old16.getValue()) > 4.5)
							|| (old17 != null && !TextUtils.isEmpty(old17.getValue()) && Double.parseDouble(old17.getValue()) > 1.5) 
							|| (old18 != null && !TextUtils.isEmpty(old18.getValue()) && Double.parseDouble(old18.getValue()) > 2.5)) {
						isHyperlipaemia = true;
						
						tip4 = "您有高血脂疾病，要限制高胆固醇食物的摄入，如：猪肾、猪肝、猪肚、蚌肉、蛀肉、蛋黄、蟹黄等；肉类优选鱼虾、鸡胸肉，少吃猪、牛、羊肉，全天肉量不要超过2两；全天食用油不要超过25克；多吃粗粮和蔬菜；烹饪宜选蒸、煮、拌、炖等方式，不用油煎、油炸、烤等方式。";
						tipList.add(tip4);
					}
					
					CustArchiveValueOld old19 =  oldDao.queryLatestByCode("AI-00000002");// --  心肌梗死
					CustArchiveValueOld old20 =  oldDao.queryLatestByCode("AI-00000793");// --  冠状动脉粥样硬化
					CustArchiveValueOld old21 =  oldDao.queryLatestByCode("AI-00000794");// --  不稳定型心绞痛
					CustArchiveValueOld old22 =  oldDao.queryLatestByCode("AI-00001212");// --  稳定性心绞痛
					CustArchiveValueOld old23 =  oldDao.queryLatestByCode("AI-00000795");// --  其它冠心病
					String tip5;
					if ((old19 != null && "Y".equals(old19.getValue())) || (old20 != null 
							&& "Y".equals(old20.getValue())) || (old21 != null && "Y".equals(old21.getValue())) 
							|| (old22 != null && "Y".equals(old22.getValue())) ||(old23 != null && "Y".equals(old23.getValue()))) {
						isCoronaryHeartDisease = true;
						tip5 = "您有冠心病，要限制脂肪摄入量，肉类优选鱼虾、鸡胸肉，少吃猪、牛、羊肉，全天肉量不要超过2两；不吃或少吃动物内脏、蛋黄、鱿鱼、螃蟹、猪皮、肥牛肉、奶油等；全天食用油不要超过25克；多吃粗粮和蔬菜；烹饪宜选蒸、煮、拌、炖等方式，不用油煎、油炸、烤等方式。";
						tipList.add(tip5);
					}
					
					CustArchiveValueOld old24 = oldDao.queryLatestByCode("AI-00000036");// --身高
					CustArchiveValueOld old25 = oldDao.queryLatestByCode("AI-00000037");// --体重
					CustArchiveValueOld old26 = oldDao.queryLatestByCode("AI-00000330");// --性别
					CustArchiveValueOld old27 = oldDao.queryLatestByCode("AI-00000268");// --腰围
					// Height and weight must both exist. isFat depends only on waist against the
					// sex code: at least 90 for code 1 or 85 for code 2. A missing waist reads as
					// 0, so it never matches.
					if (old24 != null && old25 != null) {
						
						int height = Integer.parseInt(old24.getValue()) / 100;
						double weight = Double.parseDouble(old25.getValue());
						double d = weight / (height * height);
						double waistline = 0;
						if (old27 != null) {
							 waistline = Double.parseDouble(old27.getValue());
						} 
						
						if (old26 != null) {
							if ("1".equals(old26.getValue()) && waistline >= 90
									|| "2".equals(old26.getValue()) && waistline >= 85) {
								isFat = true;
								String tip6 ="肥胖，要限制脂肪摄入量，全天肉量不要超过2两；全天食用油不要超过25克；多吃粗粮和蔬菜；烹饪宜选蒸、煮、拌、炖等方式，不用油煎、油炸、烤等方式。";
								tipList.add(tip6);
							}
						}
					}
					
					CustArchiveValueOld old28 = oldDao.queryLatestByCode("AI-00001132");
					if (old28 != null) {
						if ("1".equals(old28.getValue())) {
							String tip6 = "您患有便秘，要增加膳食纤维摄入量，多吃粗粮，粗细比例宜为1:1；增加蔬菜量，每天至少1斤；保证充足饮水。";
							tipList.add(tip6);
						}
					}
					
					CustArchiveValueOld old29 =  oldDao.queryLatestByCode("AI-00000015"); // --  骨小梁消失或疏松
					CustArchiveValueOld old30 =  oldDao.queryLatestByCode("AI-00001208"); // --  骨质疏松及检查结果提示
					CustArchiveValueOld old31 =  oldDao.queryLatestByCode("AI-00000354"); // --  骨量减少
					CustArchiveValueOld old32 =  oldDao.queryLatestByCode("AI-00000410"); // --  骨密度检测结果
					// Without a density record tValue stays 0, so then only the three flags can
					// add the tip; a stored value of -2 or lower adds it.
					double tValue = 0;
					if (old32 != null) {
						if (!TextUtils.isEmpty(old32.getValue())) {
							tValue = Double.parseDouble(old32.getValue());
						}
					}
					if ((old29 != null && "Y".equals(old29.getValue())) || 
							(old30 != null && "Y".equals(old30.getValue())) || 
							(old31 != null && "Y".equals(old31.getValue())) || 
							tValue <= -2) {
						String tip7 = "您患有骨质疏松，要多吃含钙丰富的食物，建议每天吃300克奶制品、30克豆制品，适量吃些虾皮、海带等富含钙质的食物；少饮浓茶、咖啡；同时多到户外晒太阳。";
						tipList.add(tip7);
					}
					
					// Posted last so the UI thread shows a tip only after tipList is complete. An
					// SQLException above skips this, and the banner is then never animated.
					Message msg = handler.obtainMessage();
					msg.what = SET_TOP_TIP;
					handler.sendMessage(msg);
					
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Appended by the getDiseaseTips thread and read by the handler after SET_TOP_TIP arrives;
	 * initData clears it before starting that thread.
	 */
	List<String> tipList = new ArrayList<>(); // 疾病提示
	private String topTips = "";
	
	/**
	 * Must differ from the two seek-bar message codes, 0 and 1, since handleMessage switches on
	 * it.
	 */
	private final static int SET_TOP_TIP = 2;
	
}
