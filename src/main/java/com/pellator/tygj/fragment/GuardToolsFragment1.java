/*
 * Runs a meal-time staple-food check for one meal, chosen by the "type" argument (0 breakfast, 1
 * lunch, 2 dinner). It has two panels. In the first, the user picks staple foods, either from
 * combinations found in past records or from category lists. In the second, the screen shows
 * recommended and eaten weights, the outcome of the last matching meal and suggestions, then saves
 * the meal. Database reads run on background threads and pass their results to the main thread
 * through one Handler, whose message codes drive the tip, list, weight and timer updates. Shared
 * fields carry the state from step to step: getHistory fills the history lists that
 * getCommonStaples and getResultFoods read, goToAnalyze sets index and selectedFoods0 before
 * initData0 builds a StapleFoodBean, and saveData writes the record and may add a post-meal blood
 * sugar task. On creation the fragment also puts a GuardToolsFragment with the same type into the
 * right drawer container.
 */
package com.pellator.tygj.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.BloodSugarInputActivity;
import com.pellator.tygj.activity.BlueToothSuportActivity;
import com.pellator.tygj.activity.GuardToolsHistoryActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.adapter.ItemCommonStaplesAdapter;
import com.pellator.tygj.adapter.ItemGtAnalyzeSuggestionAdapter;
import com.pellator.tygj.adapter.ItemGuardToolsFoodsAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.bean.StapleFoodBean;
import com.pellator.tygj.clock.AlarmManagerUtil;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.AddTask;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.GTASuggestionEntry;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.IFlyTek.IFlyTekUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.view.CustomNormalDialog;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.MostHeightListView;
import com.pellator.tygj.view.mydrawerlayout.MyDrawerLayout;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuardToolsFragment1 extends Fragment implements View.OnClickListener {

    /**
     * Screen scaling factors are read once when the class loads. The pixel sizes below are
     * multiplied by them; with a height factor of 1.5, for example, the 70 corner radius becomes
     * 105 px and the 400 tip height limit becomes 600 px.
     */
    private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();
    private static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();


    private Context context;
    private View view;
    private AutoLinearLayout llGtProgressBar, llGtBody;
    private ImageView imgvDietHistory;
    private AutoRelativeLayout rlGuardToolsTips;
    private ScrollView svGuardToolsTips;
    private View viewShadow;
    private JustifyTextView tvGuardToolsTips;
    private Button btnGuardToolsSave;
    private EditText edtIFlyResult;
    private RadioGroup rgDietClassName, rgDietClassLine;
    /**
     * There are seven line indicators under the category tabs. Slot 0 belongs to the
     * common-staples tab and slots 1 to 6 belong to the entries of classes, so setLineChecked maps
     * position p to classes[p - 1].
     */
    private RadioButton[] rbLines = new RadioButton[7];
    private TextView tvSfCount;
    private ListView lvStapleFoodCommon, lvStapleFood;
    private CookBookDao cookBookDao;

    private LinearLayout ll_guard_tools0;
    private LinearLayout ll_guard_tools;
    private ImageView imgvDietReload, tipTriangle;
    private LinearLayout llSfTips, llSfSuggestion, llGuardToolsTimer, llSfOld;
    private TextView tv_rw_title, tvTitle0, tvEatHowMuch, tvSfOldWave, tvSfOldIsSuccess, tvSfOldIsWave, tvSfOldWaveValue;
    private JustifyTextView tvDietTips0, tvDietTips1;
    /**
     * The analysis panel has exactly three food rows. Every loop that indexes these arrays by
     * position in selectedFoods0 needs that list to hold at most three foods.
     */
    private LinearLayout[] llDietSf = new LinearLayout[3];
    private TextView[] tvDietNameRecommend = new TextView[3];
    private EditText[] edtSfWeight = new EditText[3];
    private LinearLayout[] llOldSf = new LinearLayout[3];
    private TextView[] tvOldSf = new TextView[3];
    private TextView tvSfAllWeight, tvAllWeightTips, tvTimer;
    private Button btnSFSuggestion, btnGotoBS, btnRunBsReminder;
    private MostHeightListView lvGTASuggestion;
    private ItemGtAnalyzeSuggestionAdapter suggestionAdapter;
    /**
     * Filled in initData and put in front of the per-meal reminder keys in shared preferences, so
     * each user has separate alarm times.
     */
    private long userId;
    /**
     * Meal slot taken from the arguments, 0 when they are missing. It indexes gtCodes,
     * bsBeforeCodes and bsAfterCodes, so it must stay within 0 to 2.
     */
    private int type = 0;//0:早餐，1:午餐，2：晚餐
    /**
     * Besides 0 and 1, goToAnalyze raises this to 2 or 3 when a post-meal value was recorded
     * today. Values 0 and 2 use the bean's "new" recommendation calls, 1 and 3 use the "old" ones.
     */
    private int index = 0;//0:无前科，1：有前科
    /**
     * Each of the three code arrays is indexed by type and resolved through
     * ArchiveItemDao.queryByCode before records are queried or saved.
     */
    private String[] gtCodes = {"AI-00001236", "AI-00001237", "AI-00001238",};//主食把关记录（早中晚）
    private String[] bsBeforeCodes = {"AI-00000079", "AI-00000083", "AI-00000084"};//餐前血糖早中晚
    private String[] bsAfterCodes = {"AI-00000080", "AI-00000081", "AI-00000082"};//餐后血糖早中晚
    /**
     * Repeat count of the common combination the user tapped. initData0 passes it to the bean
     * through setOldCount.
     */
    private int oldCount = 0;
    /**
     * gtValueOld and bsValueOld are parallel lists: getHistory appends to both at once, so entry j
     * of each belongs to the same day. getResultFoods and loadStaples depend on that pairing when
     * they call bsValueOld.get(j).
     */
    private List<CustArchiveValueOld> gtValueOld = new ArrayList<>();
    private List<CustArchiveValueOld> bsBeforeValueOld = new ArrayList<>();
    private List<CustArchiveValueOld> bsValueOld = new ArrayList<>();
    private ArchiveItemDao itemDao;
    private CustArchiveValueOldDao oldDao;
    private ItemGuardToolsFoodsAdapter sfAdapter;
    private ItemCommonStaplesAdapter csAdapter;
    /**
     * This list is shared with the category adapter, which adds and removes the user's picks in
     * it. The save button sends this same list object to goToAnalyze.
     */
    private List<Cookbook> selectedFoods = new ArrayList<>();//选中的主食
    private List<Cookbook> commonFoods = new ArrayList<>();//常吃的主食
    /**
     * Keys are positions in the sorted commonStapleRecords, so a tapped row position looks up both
     * the food list and the record with that record's before and after values.
     */
    private Map<Integer, List<Cookbook>> commonStapleMap;
    private List<CustArchiveValueOld> commonStapleRecords = new ArrayList<>();
    /**
     * Category name mapped to foods, as returned by getCookBookByClass. Lookups use the strings in
     * classes as keys.
     */
    private Map<String, List<Cookbook>> stapleFoods = new HashMap<>();//主食类别
    private List<Cookbook> cookbooks = new ArrayList<>();
    /**
     * The order of this array matches tab slots 1 to 6. Its first entry is the category shown
     * right after loading.
     */
    private String[] classes = {"\u7c73\u7c7b", "\u9762\u7c7b", "\u9762\u6761\u7c7b", "\u85af\u7c7b", "\u9985\u7c7b", "\u5176\u4ed6"}; //分类
    /**
     * bsBeforeValue and bsAfterValue describe the past meal that is being compared. bsAfterThis
     * holds today's post-meal reading and stays 0 when none exists.
     */
    private double bsBeforeValue = 0, bsAfterValue = 0, bsAfterThis = 0;
    private List<Double> bsList = new ArrayList<>();//餐后血糖值
    /**
     * Set by getResultFoods when a matching past meal stayed in the calorie range with an
     * on-target result. No code in this class resets it.
     */
    private boolean hasSuccessRecord = false;
    private List<Cookbook> todaySelectedFood = new ArrayList<>();
    private CustArchiveValueOld todayValue = null;
    /**
     * sfBean only produces tips for the selection panel. bean holds the foods under analysis and
     * computes the recommended weights and suggestions.
     */
    private StapleFoodBean sfBean, bean;
    private String tips;
    /**
     * Handler message codes. Background threads send these, and the main-thread Handler switches
     * on them to update the views.
     */
    private static final int SET_TOP_TIPS = 0;
    public static final int SET_COMMON_STAPLE_MAP = 1;
    public static final int SET_TIMER = 2;
    public static final int SET_FOOD_WEIGHT = 3;
    public static final int SET_FOOD_RECOMMEND_WEIGHT = 4;
    private boolean onSaveClickable = false;
    /**
     * Actual and recommended calories of the current meal. An actual value of 0 makes the save
     * button ask for confirmation instead of saving.
     */
    private double allActualKcal = 0, allRecommendKcal = 0;
    private String oldMatchReason = "";
    private String tips0 = "";
    /**
     * This is the list under analysis. goToAnalyze stores the reference it was given, not a copy,
     * so weight edits write into that list.
     */
    private List<Cookbook> selectedFoods0 = new ArrayList<>();
    private List<GTASuggestionEntry> suggestionList = new ArrayList<>();
    /**
     * Becomes 1 when a record for this meal already exists today, or when analysis was opened from
     * that record. It controls whether saved weights are refilled and whether the save button is
     * locked.
     */
    private int todayData = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in a field, so a view recreated after onDestroyView reuses
        // the same tree and keeps its listeners.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_guard_tools, container, false);
        }
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        // The new fragment is committed under this fragment's own tag, in place of whatever is in
        // the right drawer container.
        String tag = getTag();
        FragmentManager manager = getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        Fragment fragment = null;
        fragment = new GuardToolsFragment();

        if (fragment != null) {

            // The replacement gets the same meal type, so both fragments work on the same
            // breakfast, lunch or dinner records.
            Bundle typeBundle = new Bundle();
            typeBundle.putInt("type", type);
            fragment.setArguments(typeBundle);
            ft.replace(R.id.layout_drawerRight, fragment, tag);
            ft.commit();
        } else {
            // Views from both panels are bound before initData starts its thread, because Handler
            // messages from that thread touch views of both panels.
            initView(view);
            initView0(view);
            initData();

            HorizontalScrollView scrollView = (HorizontalScrollView) view.findViewById(R.id.hScrollView);
            // Hands touch interception between the drawer and the horizontal tabs. On ACTION_DOWN
            // the drawer is allowed to intercept again, and on ACTION_UP it is told not to.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Requires the host to be a NewTaskTreeActivity whose layout contains the
                    // drawer; with any other host the cast fails when the tabs are touched.
                    MyDrawerLayout drawerLayout = (MyDrawerLayout) ((NewTaskTreeActivity) context).findViewById(R.id.drawerLayout_todayTask);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        drawerLayout.requestDisallowInterceptTouchEvent(true);
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        drawerLayout.requestDisallowInterceptTouchEvent(false);
                    }
                    // Returning false lets the scroll view still handle the event itself.
                    return false;
                }
            });
        }

        return view;
    }

    private void initView(View view) {

        ll_guard_tools = (LinearLayout) view.findViewById(R.id.ll_guard_tools);
        ll_guard_tools0 = (LinearLayout) view.findViewById(R.id.ll_guard_tools0);

        llGtProgressBar = (AutoLinearLayout) view.findViewById(R.id.ll_gt_progressBar);
        llGtBody = (AutoLinearLayout) view.findViewById(R.id.ll_gt_body);

        imgvDietHistory = (ImageView) view.findViewById(R.id.imgv_diet_history);

        rlGuardToolsTips = (AutoRelativeLayout) view.findViewById(R.id.rl_guard_tools_tips);
        svGuardToolsTips = (ScrollView) view.findViewById(R.id.sv_guard_tools_tips);
        viewShadow = view.findViewById(R.id.view_shadow);
        tvGuardToolsTips = (JustifyTextView) view.findViewById(R.id.tv_guard_tools_tips);
        tipTriangle = (ImageView) view.findViewById(R.id.tip_triangle);
        btnGuardToolsSave = (Button) view.findViewById(R.id.btn_sf_commit);
        edtIFlyResult = (EditText) view.findViewById(R.id.edt_ifly_result);

        tvSfCount = (TextView) view.findViewById(R.id.tv_sf_count);
        rgDietClassName = (RadioGroup) view.findViewById(R.id.rg_diet_class_name);
        rgDietClassLine = (RadioGroup) view.findViewById(R.id.rg_diet_class_line);
        rbLines[0] = (RadioButton) view.findViewById(R.id.rb_diet_class_line0);
        rbLines[1] = (RadioButton) view.findViewById(R.id.rb_diet_class_line1);
        rbLines[2] = (RadioButton) view.findViewById(R.id.rb_diet_class_line2);
        rbLines[3] = (RadioButton) view.findViewById(R.id.rb_diet_class_line3);
        rbLines[4] = (RadioButton) view.findViewById(R.id.rb_diet_class_line4);
        rbLines[5] = (RadioButton) view.findViewById(R.id.rb_diet_class_line5);
        rbLines[6] = (RadioButton) view.findViewById(R.id.rb_diet_class_line6);

        lvStapleFoodCommon = (ListView) view.findViewById(R.id.lv_staple_food_common);
        lvStapleFood = (ListView) view.findViewById(R.id.lv_staple_food);

        tvEatHowMuch = (TextView) view.findViewById(R.id.tv_eat_how_much);
        tvEatHowMuch.setOnClickListener(this);

        // The tips container's background must be a GradientDrawable for this cast to work. Its
        // corners are rounded with a radius scaled by HEIGHT_VAR.
        GradientDrawable gd = (GradientDrawable) rlGuardToolsTips.getBackground();
        gd.setCornerRadius(70 * HEIGHT_VAR);
        rlGuardToolsTips.setBackground(gd);

        // Each of the seven tab buttons moves the indicator to the matching slot and switches the
        // visible list through setLineChecked.
        rgDietClassName.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_diet_class_name0:
                        setLineChecked(0);
                        break;
                    case R.id.rb_diet_class_name1:
                        setLineChecked(1);
                        break;
                    case R.id.rb_diet_class_name2:
                        setLineChecked(2);
                        break;
                    case R.id.rb_diet_class_name3:
                        setLineChecked(3);
                        break;
                    case R.id.rb_diet_class_name4:
                        setLineChecked(4);
                        break;
                    case R.id.rb_diet_class_name5:
                        setLineChecked(5);
                        break;
                    case R.id.rb_diet_class_name6:
                        setLineChecked(6);
                        break;
                }
            }
        });

        imgvDietHistory.setOnClickListener(this);
        btnGuardToolsSave.setOnClickListener(this);

        // Tapping a common combination analyses it as a past meal. The foods are cloned so weights
        // typed later do not change the cached entries in commonStapleMap.
        lvStapleFoodCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Cookbook> cookbooks = commonStapleMap.get(position);
                commonFoods.clear();
                for (int i = 0; i < cookbooks.size(); i++) {
                    Cookbook cookbook = (Cookbook) cookbooks.get(i).clone();
                    commonFoods.add(cookbook);
                }

                // index 1 and the past values are set before goToAnalyze runs. getResultFoods may
                // still overwrite index whenever there is any history to compare against.
                index = 1;
                bsBeforeValue = commonStapleRecords.get(position).getBsBeforeValue();
                bsAfterValue = commonStapleRecords.get(position).getBsAfterValue();
                oldCount = commonStapleRecords.get(position).getOldCount();
                goToAnalyze(commonFoods, 0);

            }
        });
    }

    /**
     * Runs on the Looper of the thread that constructs the fragment. Background threads send
     * messages here so that views are only changed from that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_TOP_TIPS:
                    tvGuardToolsTips.setText((CharSequence) msg.obj);
                    // The text height is only known after layout, so a one-shot global layout
                    // listener measures it before the scroll area is sized.
                    ViewTreeObserver observer = tvGuardToolsTips.getViewTreeObserver();
                    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself first, so each new tip text is measured
                            // exactly once.
                            tvGuardToolsTips.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int height = tvGuardToolsTips.getMeasuredHeight();
                            int defaultHeight;
                            //提示文字高度大于400时，限制高度并滚动显示
                            if (height > 400 * HEIGHT_VAR) {
                                viewShadow.setVisibility(View.VISIBLE);
                                defaultHeight = (int) (400 * HEIGHT_VAR);
                            } else {
                                viewShadow.setVisibility(View.GONE);
                                defaultHeight = height;
                            }
                            AutoRelativeLayout.LayoutParams rlParams = (AutoRelativeLayout.LayoutParams) svGuardToolsTips.getLayoutParams();
                            rlParams.height = defaultHeight;
                            svGuardToolsTips.setLayoutParams(rlParams);
                        }
                    });
                    break;
                case SET_COMMON_STAPLE_MAP:
                    // The badge shows how many foods are selected. With none selected it becomes
                    // INVISIBLE rather than GONE, so the layout does not shift.
                    if (selectedFoods != null && selectedFoods.size() != 0) {
                        tvSfCount.setVisibility(View.VISIBLE);
                        tvSfCount.setText(String.valueOf(selectedFoods.size()));
                    } else {
                        tvSfCount.setVisibility(View.INVISIBLE);
                    }

                    tvGuardToolsTips.setText(tips);

                    loadStaples();

                    // When today's record exists, the analysis panel opens straight away. It uses
                    // clones of today's foods, so SET_FOOD_WEIGHT can still compare the edited
                    // list against the untouched todaySelectedFood.
                    if (todayData == 1) {
                        List<Cookbook> todayTemp = new ArrayList<>();
                        for (int i = 0; i < todaySelectedFood.size(); i++) {
                            Cookbook cb = (Cookbook) todaySelectedFood.get(i).clone();
                            todayTemp.add(cb);
                        }
                        goToAnalyze(todayTemp, 1);
                    }

                    // The adapter is created on first delivery only; later deliveries swap in the
                    // new map and refresh the list.
                    if (csAdapter == null) {
                        csAdapter = new ItemCommonStaplesAdapter(context, commonStapleMap);
                        lvStapleFoodCommon.setAdapter(csAdapter);
                    } else {
                        csAdapter.setObjects(commonStapleMap);
                        csAdapter.notifyDataSetChanged();
                    }

                    // The spinner is hidden at once, and the body is shown 100 ms later on a new
                    // Handler created here.
                    llGtProgressBar.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llGtBody.setVisibility(View.VISIBLE);
                        }
                    }, 100);

                    break;
                case SET_TIMER:
                    tvTimer.setText((String) msg.obj);
                    break;
                // Shows the analysis panel for selectedFoods0. It computes recommended weights,
                // refills today's saved weights when they match, totals the calories and sets the
                // mode-specific texts.
                case SET_FOOD_WEIGHT:
                    // The recommendation is computed from food position 0, using the "new" variant
                    // for index 0 or 2 and the "old" variant for index 1 or 3.
                    if (index == 0 || index == 2) {
                        bean.getRecommendWOfNew(0);
                    } else if (index == 1 || index == 3) {
                        bean.getRecommendWOfOld(0);
                    }

                    allRecommendKcal = bean.getAllReKcalThis();
                    allActualKcal = 0;
                    int allActualWeight0 = 0;
                    //推荐量，实际摄入量
                    for (int i = 0; i < selectedFoods0.size(); i++) {
                        Cookbook cb = selectedFoods0.get(i);
                        llDietSf[i].setVisibility(View.VISIBLE);
                        tvDietNameRecommend[i].setText(cb.getName() + " " + cb.getRecommendW() + "\u514b");

                        // Saved weights are copied only when today's record has the same number of
                        // foods and the food at the same position has the same id; otherwise the
                        // input is cleared. With today's foods [A, B] and analysed foods [B, A],
                        // both rows stay empty.
                        if (todaySelectedFood != null && todaySelectedFood.size() == selectedFoods0.size() && todayData == 1) {
                            Cookbook cbToday = todaySelectedFood.get(i);
                            if (cbToday.getId() == cb.getId()) {
                                cb.setRecommendW(cbToday.getRecommendW());
                                cb.setActualW(cbToday.getActualW());
                                if (cbToday.getActualW() != 0) {
                                    // The eaten calories for one food are eaten weight divided by
                                    // the food's reference weight, times its energy value, summed
                                    // over the foods with a non-zero weight.
                                    allActualKcal = allActualKcal + cb.getActualW() / cb.getAllWeight() * cb.getEnergyKcal();
                                    allActualWeight0 = allActualWeight0 + cb.getActualW();
                                    tvDietNameRecommend[i].setText(cbToday.getName() + " " + cbToday.getRecommendW() + "\u514b");
                                    edtSfWeight[i].setText(String.valueOf(cbToday.getActualW()));
                                } else {
                                    edtSfWeight[i].setText("");
                                }
                            } else {
                                edtSfWeight[i].setText("");
                            }
                        } else {
                            edtSfWeight[i].setText("");
                        }
                        System.out.println("edtSfWeight[" + i + "]---" + edtSfWeight[i].isFocused());
                    }

                    tvSfAllWeight.setText("\u603b\u91cf\uff1a" + allActualWeight0 + "\u514b");

                    // Calories outside a ±5% band around the recommendation get a warning. With a
                    // recommendation of 500, values above 525 show the over-amount text, values
                    // below 475 show the too-little text, and values in between hide the warning.
                    if (allActualKcal > allRecommendKcal * 1.05) {
                        tvAllWeightTips.setVisibility(View.VISIBLE);
                        tvAllWeightTips.setText("\u8d85\u8fc7\u5efa\u8bae\u91cf");
                    } else if (allActualKcal < allRecommendKcal * 0.95) {
                        tvAllWeightTips.setVisibility(View.VISIBLE);
                        tvAllWeightTips.setText("\u4e3b\u98df\u4e0d\u8db3");
                    } else {
                        tvAllWeightTips.setVisibility(View.GONE);
                    }

                    // Suggestions and the save-button state are set before the first input takes
                    // focus.
                    showSuggestions();

                    // The texts above are set while no input has focus, so the TextWatchers ignore
                    // them. Focus arrives only after that, and it also attaches the Bluetooth
                    // listener to row 0 through its focus listener.
                    edtSfWeight[0].requestFocus();

                    switch (index) {
                        case 0:
                            break;
                        case 1:
                            tvTitle0.setText("\u7ba1\u5bb6\u76d1\u6d4b\u5230\u60a8\uff0c\u4e0a\u6b21");
                            tvDietTips0.setVisibility(View.GONE);

                            llSfOld.setVisibility(View.VISIBLE);
                            for (int i = 0; i < selectedFoods0.size(); i++) {
                                Cookbook cb = selectedFoods0.get(i);
                                llOldSf[i].setVisibility(View.VISIBLE);
                                String text = cb.getName();
                                if (cb.getActualW() > 0) {
                                    text = text + "\n" + cb.getActualW() + "\u514b";
                                }
                                tvOldSf[i].setText(text);
                            }
                            // The last meal counts as a success only when the bean reports its
                            // amount as not exceeded (0) and the post-meal result equals the
                            // on-target string used in getResultFoods.
                            int sResult = bean.getIsLastExceed();
                            String bsResult = bean.getBSResult(bsAfterValue);
                            // One specific result string from the standard is replaced by a fixed
                            // label before it is shown.
                            if ("2\u578b\u7cd6\u5c3f\u75c5?".equals(bsResult)){
                                bsResult = "\u91cd\u5ea6\u5347\u9ad8";
                            }

                            if (sResult == 0 && bsResult.equals("\u8fbe\u6807")) {
                                tvSfOldIsSuccess.setText("\u6210\u529f");
                                // For a success, the rise is shown only when a before-meal value
                                // exists and the rise is at least 3.3. With before 6.0 and after
                                // 10.5, the rise is 4.5, so it appears as 4.50 under the
                                // large-rise label. With after 9.0, the rise is 3.0, so the
                                // post-meal value is shown instead.
                                if (bsBeforeValue == 0 || bsAfterValue - bsBeforeValue < 3.3) {
                                    tvSfOldWave.setText("\u9910\u540e\u8840\u7cd6\n" + String.valueOf(bsAfterValue));
                                    tvSfOldIsWave.setText(bsResult);
                                    tvSfOldWaveValue.setVisibility(View.GONE);
                                } else {
                                    DecimalFormat df = new DecimalFormat("#.00");
                                    String waveVal = df.format(bsAfterValue - bsBeforeValue);
                                    tvSfOldWave.setText("\u6ce2\u52a8\n" + waveVal);
                                    tvSfOldIsWave.setText("\u6ce2\u52a8\u5927");
                                    tvSfOldWaveValue.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tvSfOldIsSuccess.setText("\u672a\u6210\u529f");
                                tvSfOldWave.setText("\u9910\u540e\u8840\u7cd6\n" + String.valueOf(bsAfterValue));
                                tvSfOldIsWave.setText(bsResult);
                                tvSfOldWaveValue.setVisibility(View.GONE);
                            }
                            break;
                        // Modes 2 and 3 mean today's post-meal value is already recorded. The tips
                        // area is replaced by fixed texts and the button is relabelled, so the
                        // user only enters the weights actually eaten.
                        case 2:
                        case 3:
                            llSfTips.setVisibility(View.GONE);
                            tvDietTips0.setVisibility(View.VISIBLE);
                            tvDietTips0.setText("\u60a8\u5df2\u5f55\u5165\u5f53\u9910\u7684\u8840\u7cd6\uff0c\u8bf7\u76f4\u63a5\u5f55\u5165\u5b9e\u9645\u6444\u5165\u91cf\uff01");
                            tvDietTips1.setText("\u4e3b\u98df\u628a\u5173\u7684\u76ee\u7684\u662f\u63a7\u5236\u9910\u540e\u8840\u7cd6\uff01\u53ea\u6709\u9910\u524d\u4f7f\u7528\uff0c\u7ba1\u5bb6\u624d\u80fd\u6839\u636e\u60a8\u7684\u8eab\u4f53\u72b6\u51b5\uff0c\u4e3a\u60a8\u63a8\u8350\u4e3b\u98df\u91cf\uff01");
                            btnSFSuggestion.setText("\u4fdd\u5b58");
                            break;
                        default:
                            break;
                    }
                    break;
                // Runs after each typed weight. It reads all rows back into selectedFoods0,
                // recomputes the total weight and calories, and sets the save button's state.
                case SET_FOOD_RECOMMEND_WEIGHT:

                    allActualKcal = 0;//实际摄入热量
                    int allActualWeight = 0;

                    if (selectedFoods0 == null || selectedFoods0.size() == 0) {
                    } else {

                        for (int i = 0; i < selectedFoods0.size(); i++) {
                            // An empty field counts as 0 g. Any other text goes through
                            // Integer.parseInt, so the fields must hold whole numbers only.
                            String acWStr = edtSfWeight[i].getText().toString();
                            if (!TextUtils.isEmpty(acWStr)) {
                                int acW = Integer.parseInt(acWStr);
                                selectedFoods0.get(i).setActualW(acW);
                            } else {
                                selectedFoods0.get(i).setActualW(0);
                            }
                            Cookbook cb = selectedFoods0.get(i);
                            tvDietNameRecommend[i].setText(cb.getName() + " " + cb.getRecommendW() + "\u514b");
                            allActualKcal = allActualKcal + cb.getActualW() / cb.getAllWeight() * cb.getEnergyKcal();
                            allActualWeight = allActualWeight + cb.getActualW();
                        }
                    }


                    tvSfAllWeight.setText("\u603b\u91cf\uff1a" + allActualWeight + "\u514b");

                    // Uses the same ±5% band as SET_FOOD_WEIGHT, compared with the
                    // allRecommendKcal stored there.
                    if (allActualKcal > allRecommendKcal * 1.05) {
                        tvAllWeightTips.setVisibility(View.VISIBLE);
                        tvAllWeightTips.setText("\u8d85\u8fc7\u5efa\u8bae\u91cf");
                    } else if (allActualKcal < allRecommendKcal * 0.95) {
                        tvAllWeightTips.setVisibility(View.VISIBLE);
                        tvAllWeightTips.setText("\u4e3b\u98df\u4e0d\u8db3");
                    } else {
                        tvAllWeightTips.setVisibility(View.GONE);
                    }

                    // A focused, visible input means the user is typing at this moment, not that
                    // the screen is being refilled with today's saved values.
                    boolean byFinger = false;
                    for (int i = 0; i < edtSfWeight.length; i++) {
                        if (edtSfWeight[i].getVisibility() == View.VISIBLE && edtSfWeight[i].hasFocus()) {
                            byFinger = true;
                            break;
                        }
                    }

                    // For a new meal the button stays usable. For today's existing record it
                    // becomes usable again only while the user is editing, and stays locked
                    // otherwise.
                    if (todayData == 0) {
                        btnSFSuggestion.setSelected(false);
                        btnSFSuggestion.setClickable(true);
                    } else if (todayData == 1) {
                        if (byFinger) {
                            btnSFSuggestion.setSelected(false);
                            btnSFSuggestion.setClickable(true);
                        } else {
                            btnSFSuggestion.setSelected(true);
                            btnSFSuggestion.setClickable(false);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Checks only the indicator at position and unchecks the other six.
     */
    private void setLineChecked(int position) {
        for (int i = 0; i < rbLines.length; i++) {
            if (i == position) {
                rbLines[i].setChecked(true);
            } else {
                rbLines[i].setChecked(false);
            }
        }
        // Slot 0 shows the common-combinations list. Any other slot shows the category list at
        // classes[position - 1].
        if (position == 0) {
            lvStapleFoodCommon.setVisibility(View.VISIBLE);
            lvStapleFood.setVisibility(View.GONE);
        } else {
            lvStapleFoodCommon.setVisibility(View.GONE);
            lvStapleFood.setVisibility(View.VISIBLE);
            // A category missing from the map gives null; loadStaples then leaves the list adapter
            // unchanged.
            cookbooks = stapleFoods.get(classes[position - 1]);
            loadStaples();
        }
    }

    /**
     * Shows the spinner, gets the DAOs, and loads the catalogue and history on a background
     * thread. The thread then delivers SET_COMMON_STAPLE_MAP.
     */
    private void initData() {
        userId = App.getUserId_2();
        llGtProgressBar.setVisibility(View.VISIBLE);
        llGtBody.setVisibility(View.GONE);

        oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
        itemDao = DaoManager.getDao(ArchiveItemDao.class, context);
        cookBookDao = DaoManager.getDao(CookBookDao.class, context);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取所有的主食
                    stapleFoods = cookBookDao.getCookBookByClass();
                    cookbooks = stapleFoods.get(classes[0]);

                    // getHistory has to run before getCommonStaples, because the latter groups the
                    // gtValueOld entries that getHistory fills and sets todayData from todayValue.
                    getHistory();

                    commonStapleMap = getCommonStaples();

                    // When today's record exists, the selection is replaced with today's foods,
                    // and the matching catalogue entries are flagged as selected so the category
                    // lists show them checked.
                    if (todayData == 1) {
                        if (selectedFoods != null) {
                            selectedFoods.clear();
                        }

                        for (int i = 0; i < todaySelectedFood.size(); i++) {
                            long id = todaySelectedFood.get(i).getId();
                            selectedFoods.add(todaySelectedFood.get(i));
                            if (stapleFoods != null && stapleFoods.size() != 0) {
                                // Walks the categories by position in classes, up to the number of
                                // map entries, and flags every entry whose id matches. The same
                                // food can appear in several categories.
                                for (int j = 0; j < stapleFoods.size(); j++) {
                                    List<Cookbook> cbList = stapleFoods.get(classes[j]);
                                    if (cbList != null && cbList.size() != 0) {
                                        for (int k = 0; k < cbList.size(); k++) {
                                            if (cbList.get(k).getId() == id) {
                                                cbList.get(k).setSelected(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The selection-panel bean is built from the current selection and supplies
                    // the tip text shown when the staple map arrives.
                    sfBean = new StapleFoodBean(context, selectedFoods, type);

                    sfBean.getIndexTips();
                    tips = sfBean.getTips();

                    Message msg = handler.obtainMessage();
                    msg.what = SET_COMMON_STAPLE_MAP;
                    handler.sendMessage(msg);

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Binds the current category to the food list. A null or empty category leaves the list as it
     * is.
     */
    private void loadStaples() {
        if (cookbooks != null && cookbooks.size() != 0) {
            if (sfAdapter == null) {
                sfAdapter = new ItemGuardToolsFoodsAdapter(context, cookbooks, selectedFoods);
                lvStapleFood.setAdapter(sfAdapter);

                // On each pick the adapter has already changed selectedFoods. The badge and the
                // base tip are recomputed, then a warning tip may override the base tip.
                sfAdapter.setOnStapleSelectedListener(new ItemGuardToolsFoodsAdapter.OnStapleSelectedListener() {
                    @Override
                    public void onSelected(Cookbook stapleFood) {
                        if (selectedFoods.size() != 0) {
                            tvSfCount.setVisibility(View.VISIBLE);
                            tvSfCount.setText(String.valueOf(selectedFoods.size()));
                        } else {
                            tvSfCount.setVisibility(View.INVISIBLE);
                        }

                        sfBean = new StapleFoodBean(context, selectedFoods, type);

                        sfBean.getIndexTips();
                        tips = sfBean.getTips();

                        for (int i = 0; i < selectedFoods.size(); i++) {//某个主食3次以上餐后血糖均大于12

                            int count = 0;
                            // With no paired history the count stays 0, so the base tip is kept.
                            if (gtValueOld == null || gtValueOld.size() == 0 ||
                                    bsValueOld == null || bsValueOld.size() == 0) {

                            } else {


                                for (int j = 0; j < gtValueOld.size(); j++) {
                                    Date oldDate = gtValueOld.get(j).getMeasureDate();
                                    Date monthAgo = DateUtil.getSomeDate(new Date(), -30);

                                    // A past record counts against a food when all of these hold:
                                    // the food's level parses above 2, its name appears in the
                                    // record's stored text, the paired post-meal value is above
                                    // 12, and DateUtil.compareDay accepts the record date against
                                    // the date 30 days back.
                                    if (Integer.parseInt(selectedFoods.get(i).getLevel()) > 2
                                            && gtValueOld.get(j).getValue().contains(selectedFoods.get(i).getName())
                                            && Double.parseDouble(bsValueOld.get(j).getValue()) > 12
                                            && DateUtil.compareDay(oldDate, monthAgo)) {//不是低和中
                                        count = count + 1;
                                    }
                                }
                            }

                            // Three or more such records replace the tip with a warning naming
                            // that food. The first food that reaches the threshold wins and the
                            // scan stops.
                            if (count >= 3) {
                                tips = "\u8bf7\u4e0d\u8981\u9009\u62e9\u3010" + selectedFoods.get(i).getName() + "\u3011\uff01\u56e0\u4e3a\u7ba1\u5bb6\u76d1\u6d4b\u5230\uff1a\u60a8\u6bcf\u6b21\u5403\u8fd9\u79cd\u4e3b\u98df\uff0c\u9910\u540e\u8840\u7cd6\u5747\u9ad8\u4e8e12mmol/L\u3002";
                                break;
                            }

                        }
                        // The tip goes through the Handler so the tips view is resized after
                        // layout. An empty tip leaves the old text in place.
                        if (!TextUtils.isEmpty(tips)) {
                            Message msg0 = handler.obtainMessage();
                            msg0.what = SET_TOP_TIPS;
                            msg0.obj = tips;
                            handler.sendMessage(msg0);
                        }
                    }
                });
            } else {
                sfAdapter.setObjects(cookbooks, selectedFoods);
                sfAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_diet_history:
                Intent intent = new Intent(context, GuardToolsHistoryActivity.class);
                startActivity(intent);
                break;
            // Analyses the foods picked in the selection panel as a new meal; getResultFoods may
            // still turn it into a comparison with a past meal.
            case R.id.btn_sf_commit:
                goToAnalyze(selectedFoods, 0);
                break;
            // Goes back from the analysis panel to the selection panel without clearing any state.
            case R.id.imgv_diet_reload:
                ll_guard_tools.setVisibility(View.VISIBLE);
                ll_guard_tools0.setVisibility(View.GONE);
                break;
            // Save flow. For modes 0 and 1 the suggestions and bean tip are refreshed first. Then
            // a meal with 0 eaten calories, or one with a pending tip, needs confirmation in a
            // dialog before saveData runs.
            case R.id.btn_sf_suggestion0:
                if (index == 0 || index == 1) {
                    suggestionList = bean.getStapleFoodSuggestion(index);
                    if (suggestionAdapter == null) {
                        suggestionAdapter = new ItemGtAnalyzeSuggestionAdapter(context, suggestionList);
                        lvGTASuggestion.setAdapter(suggestionAdapter);
                    } else {
                        suggestionAdapter.setObjects(suggestionList);
                        suggestionAdapter.notifyDataSetChanged();
                    }
                    tips0 = bean.getTips();
                }

                if (allActualKcal == 0) {
                    loadDialog("\u5426", "\u662f", "\u60a8\u786e\u5b9a\u4e0d\u8bb0\u5f55\u672c\u6b21\u4e3b\u98df\u91cf\uff1f");
                    return;
                }

                if (!TextUtils.isEmpty(tips0)) {
                    loadDialog("\u53d6\u6d88", "\u786e\u5b9a", tips0);
                } else {
                    saveData();
                }

                break;
            // Opens blood sugar entry with the post-meal name for this meal's type. For a type
            // outside 0 to 2 the name is empty.
            case R.id.btn_sf_goto_bs:
                String sugarName = "";
                if (type == 0) {
                    sugarName = "\u65e9\u9910\u540e";
                } else if (type == 1) {
                    sugarName = "\u5348\u9910\u540e";
                } else if (type == 2) {
                    sugarName = "\u665a\u9910\u540e";
                }
                Intent intent2 = new Intent(context, BloodSugarInputActivity.class);
                intent2.putExtra("sugarName", sugarName);
                startActivity(intent2);
                break;
            // Starts or resumes the post-meal reminder countdown.
            case R.id.btn_run_bs_reminder:
                loadTimer();
                break;

            default:
                break;
        }
    }

    /**
     * Entry point of the analysis panel. It records todayData, matches the foods against history,
     * decides the mode, then switches panels and starts initData0.
     */
    private void goToAnalyze(List<Cookbook> cookbooks, int todayData) {
        this.todayData = todayData;
        if (cookbooks == null || cookbooks.size() == 0) {
            ToastUtil.showToastShort("\u8bf7\u9009\u62e9\u4e3b\u98df");
        } else {
            // This may empty and refill the list it is given with foods from a matching past
            // record, including that record's weights, and may change index, bsAfterValue and
            // hasSuccessRecord.
            getResultFoods(cookbooks);

            //如果今天测了餐后血糖，则有提示
            CustArchiveValueOld todayGTValue = null;
            CustArchiveValueOld todayBSValue = null;

            try {
                todayGTValue = oldDao.queryToadyByCode(gtCodes[type]);
                todayBSValue = oldDao.queryToadyByCode(bsAfterCodes[type]);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // The mode goes up to 2 or 3 only when today's post-meal value is positive and either
            // both of today's records exist and DateUtil.compareDay accepts their dates, or only
            // the blood sugar record exists. Modes 2 and 3 are left as they are.
            if (bsAfterThis > 0
                    && ((todayBSValue != null && todayGTValue != null
                    && DateUtil.compareDay(todayGTValue.getMeasureDate(), todayBSValue.getMeasureDate()))
                    || (todayBSValue != null && todayGTValue == null  ))) {
                if (index == 0) {
                    index = 2;
                } else if (index == 1) {
                    index = 3;
                }
            }

            // From here the analysis panel works on this exact list. Rows, watchers and saveData
            // all index into it.
            selectedFoods0 = cookbooks;
            ll_guard_tools.setVisibility(View.GONE);
            ll_guard_tools0.setVisibility(View.VISIBLE);
            initData0();
        }
    }

    /**
     * Loads this meal's staple records with their before-meal and post-meal blood sugar readings.
     * Readings are joined to the staple records by same measure date. It also notes today's staple
     * record and today's post-meal value.
     */
    private void getHistory() {
        try {
            // Each query first resolves the item id from its code. A code with no item makes
            // queryByCode return null, and the getId call then fails.
            List<CustArchiveValueOld> tempGTList = oldDao.queryByArchiveLocalIdAndAIid(App.getUserId_2(), itemDao.queryByCode(gtCodes[type]).getId());
            List<CustArchiveValueOld> tempBSBeforeList = oldDao.queryByArchiveLocalIdAndAIid(App.getUserId_2(), itemDao.queryByCode(bsBeforeCodes[type]).getId());
            List<CustArchiveValueOld> tempBSList = oldDao.queryByArchiveLocalIdAndAIid(App.getUserId_2(), itemDao.queryByCode(bsAfterCodes[type]).getId());

            if (tempGTList == null || tempGTList.size() == 0) {
            } else {
                for (int i = 0; i < tempGTList.size(); i++) {
                    CustArchiveValueOld gtOld = tempGTList.get(i);
                    if (DateUtil.isSameDate(gtOld.getMeasureDate(), new Date())) {
                        // If several records fall on today, the last one in list order becomes
                        // todayValue.
                        todayValue = gtOld;
                    }
                    for (int j = 0; j < tempBSBeforeList.size(); j++) {
                        CustArchiveValueOld bsBeforeOld = tempBSBeforeList.get(j);
                        if (DateUtil.isSameDate(gtOld.getMeasureDate(), bsBeforeOld.getMeasureDate())) {
                            // The before-meal value is parsed from text and attached to the staple
                            // record of the same day; a later match on the same day overwrites an
                            // earlier one.
                            gtOld.setBsBeforeValue(Double.parseDouble(bsBeforeOld.getValue()));
                        }
                    }

                    if (tempBSList == null || tempBSList.size() == 0) {
                    } else {
                        for (int j = 0; j < tempBSList.size(); j++) {
                            CustArchiveValueOld bsOld = tempBSList.get(j);
                            if (DateUtil.isSameDate(gtOld.getMeasureDate(), bsOld.getMeasureDate())) {
                                gtOld.setBsAfterValue(Double.parseDouble(bsOld.getValue()));
                                // Both lists grow together, once per post-meal reading on the
                                // record's day. A day with two post-meal readings therefore adds
                                // the staple record twice.
                                gtValueOld.add(gtOld);
                                bsValueOld.add(bsOld);
                            }
                            if(DateUtil.isSameDate(new Date(),bsOld.getMeasureDate())){
                                // Any post-meal reading dated today sets bsAfterThis, whether or
                                // not a staple record exists for that day.
                                bsAfterThis = Double.parseDouble(bsOld.getValue());
                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 常吃的主食：合并主食组成相同的历史记录，并按出现次数排序
     */
    private Map<Integer, List<Cookbook>> getCommonStaples() {
        // Groups the history by food composition and counts repeats. The result is sorted by
        // count, largest first, and becomes commonStapleRecords and the position-keyed food lists.
        // Every record starts with a count of 1.
        Map<Integer, List<Cookbook>> csMap = new HashMap<>();
        List<CustArchiveValueOld> temp = new ArrayList<>();

        if (gtValueOld == null || gtValueOld.size() == 0) {

        } else {

            for (int i = 0; i < gtValueOld.size(); i++) {
                CustArchiveValueOld cavo = gtValueOld.get(i);
                if (cavo == null) {
                    continue;
                }

                cavo.setOldCount(1);
                // Stored values hold one food per ";" part, each as "id,recommended,actual,range",
                // e.g. "12,100,80,90-110;15,50,0,40-60".
                String[] sfs = cavo.getValue().split(";");
                String ids = "";

                for (int j = 0; j < sfs.length; j++) {
                    String[] info = sfs[j].split(",");
                    // The ids are joined with a separator into one string, e.g. "12、15、", which is
                    // then used for containment checks.
                    ids = ids + info[0] + "\u3001";
                }

                if (temp.size() != 0) {
                    boolean isContains = false;
                    int allActualW = 0;
                    for (int k = 0; k < temp.size(); k++) {
                        String[] tempSfs = temp.get(k).getValue().split(";");
                        int cNum = 0;
                        for (int h = 0; h < tempSfs.length; h++) {
                            String[] info = tempSfs[h].split(",");
                            // A kept group matches when each of its ids occurs as a substring of
                            // this record's joined ids. The first matching group gets one more
                            // count and the record is not kept on its own.
                            if (ids.contains(info[0])) {
                                cNum = cNum + 1;
                            }
                            allActualW = allActualW + Integer.parseInt(info[2]);
                        }
                        if (cNum == tempSfs.length) {
                            isContains = true;
                            temp.get(k).setOldCount(temp.get(k).getOldCount() + 1);
                            break;
                        } else {
                            isContains = false;
                            continue;
                        }
                    }

                    if (!isContains) {
                        temp.add(cavo);
                    }
                } else {
                    temp.add(cavo);
                }
            }
        }

        //请按照每个list中的oldCount从大到小排序
        Collections.sort(temp, new Comparator<CustArchiveValueOld>() {
            @Override
            public int compare(CustArchiveValueOld o1, CustArchiveValueOld o2) {
                // Sorts by count in descending order; Collections.sort is stable, so groups with
                // equal counts keep their history order.
                return o1.getOldCount() > o2.getOldCount() ? -1 : (o1.getOldCount() == o2.getOldCount() ? 0 : 1);
            }
        });

        // The map keys are built from this sorted order, so map key i and
        // commonStapleRecords.get(i) always describe the same group.
        commonStapleRecords = temp;

        if (temp != null && temp.size() != 0) {
            for (int i = 0; i < temp.size(); i++) {
                csMap.put(i, getCommonStapleMap(temp.get(i)));
            }
        }

        //获取今天的数据
        if (todayValue != null) {
            // Today's record, when it resolves to at least one food, sets todayData to 1 and marks
            // those foods as selected for initData.
            todaySelectedFood = getCommonStapleMap(todayValue);
            if (todaySelectedFood != null && todaySelectedFood.size() != 0) {
                todayData = 1;
                for (int i = 0; i < todaySelectedFood.size(); i++) {
                    todaySelectedFood.get(i).setSelected(true);
                }
            }
        }

        return csMap;
    }

    /**
     * Turns one stored value back into catalogue foods carrying the saved recommended weight,
     * actual weight and range. Ids with no catalogue entry are skipped.
     */
    private  List<Cookbook> getCommonStapleMap(CustArchiveValueOld cavo){
        String[] sfs = cavo.getValue().split(";");
        List<Cookbook> cookbooks = new ArrayList<>();
        for (int i = 0; i < sfs.length; i++) {
            String[] info = sfs[i].split(",");
            try {
                // The id is parsed as a double and then cut to long, so both "12" and "12.0"
                // resolve to 12.
                Cookbook cb = cookBookDao.getCookBookById((long) Double.parseDouble(info[0]));
                if (cb != null) {
                    cb.setRecommendW(Integer.parseInt(info[1]));
                    cb.setActualW(Integer.parseInt(info[2]));
                    cb.setRecommendRange(info[3]);
                    cookbooks.add(cb);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return cookbooks;
    }

    /**
     * 计算index
     *
     * @param cookbooks
     */
    private void getResultFoods(List<Cookbook> cookbooks) {
        // Compares the given foods with each history record in order. The first record whose foods
        // all match and that has a positive post-meal value becomes the reference. Any other
        // record sets index to 0, and the loop moves on to the next record.
        for (int i = 0; i < gtValueOld.size(); i++) {
            CustArchiveValueOld cavo = gtValueOld.get(i);
            double afterValue= cavo.getBsAfterValue();
            String[] sfs = cavo.getValue().split(";");

            // A record with a different number of foods cannot match; index is set to 0 and the
            // loop moves on.
            if (sfs.length != cookbooks.size()) {
                index = 0;
                continue;
            }

            String[] ids = new String[sfs.length];

            for (int j = 0; j < sfs.length; j++) {
                ids[j] = sfs[j].split(",")[0];
            }

            int sNum = 0;
            for (int k = 0; k < cookbooks.size(); k++) {
                for (int l = 0; l < ids.length; l++) {
                    long id = 0;
                    if (!TextUtils.isEmpty(ids[l])) {
                        id = (long) Double.parseDouble(ids[l]);
                    } else {
                        continue;
                    }


                    // Counts every pair of given food and stored id that share an id. A match
                    // needs the count to equal the number of stored foods.
                    if (cookbooks.get(k).getId() == id) {
                        sNum = sNum + 1;
                    }
                }
            }

            // On a match, the caller's list is emptied and refilled with the stored foods and
            // their recorded weights, so the analysis shows what was eaten that time.
            if (sNum == sfs.length && afterValue > 0) {
                bsAfterValue = afterValue;
                index = 1;
                if (cookbooks != null && cookbooks.size() != 0) {
                    cookbooks.clear();
                }
                for (int m = 0; m < ids.length; m++) {
                    long cbId = (long) Double.parseDouble(ids[m]);
                    try {
                        Cookbook cb = cookBookDao.getCookBookById(cbId);
                        if (cb != null) {
                            cb.setRecommendW(Integer.parseInt(sfs[m].split(",")[1]));
                            cb.setActualW(Integer.parseInt(sfs[m].split(",")[2]));
                            cb.setRecommendRange(sfs[m].split(",")[3]);
                            cookbooks.add(cb);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                break;
            } else {
                index = 0;
                continue;
            }
        }

        // Only after a match does this look for any past meal of the same size that was a success,
        // as defined below.
        if (index == 1) {
            for (int i = 0; i < gtValueOld.size(); i++) {
                CustArchiveValueOld cavo = gtValueOld.get(i);
                String[] sfs = cavo.getValue().split(";");
                if (sfs.length != cookbooks.size()) {
                    continue;
                }

                double acKcal = 0;
                double minKcal = 0;
                double maxKcal = 0;

                for (int j = 0; j < sfs.length; j++) {
                    String[] info = sfs[j].split(",");
                    try {
                        Cookbook cb = cookBookDao.getCookBookById((long) Double.parseDouble(info[0]));

                        cb.setRecommendW(Integer.parseInt(info[1]));
                        cb.setActualW(Integer.parseInt(info[2]));
                        cb.setRecommendRange(info[3]);

                        // Eaten calories and the calorie range both use the reference weight and
                        // energy of each food. The range comes from the stored "min-max" text.
                        acKcal = acKcal + cb.getActualW() / cb.getAllWeight() * cb.getEnergyKcal();
                        String[] range = cb.getRecommendRange().split("-");
                        minKcal = minKcal + Integer.parseInt(range[0]) / cb.getAllWeight() * cb.getEnergyKcal();
                        maxKcal = maxKcal + Integer.parseInt(range[1]) / cb.getAllWeight() * cb.getEnergyKcal();

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                String bsResult = "";

                // Indexing bsValueOld with the same i relies on the parallel filling done in
                // getHistory.
                CustArchiveValueOld bsOld = bsValueOld.get(i);
                if (bsOld != null && !TextUtils.isEmpty(bsOld.getValue())) {
                    bsResult = getBSResult(Double.parseDouble(bsOld.getValue()));
                }

                // A success needs the eaten calories within 5% of the range and an on-target
                // result. With a range of 300 to 400 kcal, values from 285 to 420 pass.
                if (acKcal >= 0.95 * minKcal && acKcal <= 1.05 * maxKcal && "\u8fbe\u6807".equals(bsResult)) {
                    hasSuccessRecord = true;
                    break;
                }
            }
        }

    }

    /**
     * Binds the analysis-panel views and listeners. Each weight input gets a focus listener and a
     * TextWatcher that feed edits back through the Handler.
     */
    private void initView0(View v) {

        imgvDietReload = (ImageView) v.findViewById(R.id.imgv_diet_reload);
        tvTitle0 = (TextView) v.findViewById(R.id.tv_gta_title0);
        llSfTips = (LinearLayout) v.findViewById(R.id.ll_sf_tips);
        tvDietTips0 = (JustifyTextView) v.findViewById(R.id.tv_diet_tips0);
        tvDietTips1 = (JustifyTextView) v.findViewById(R.id.tv_diet_tips1);

        tv_rw_title = (TextView) v.findViewById(R.id.tv_rw_title);

        llDietSf[0] = (LinearLayout) v.findViewById(R.id.ll_diet_sf0);
        tvDietNameRecommend[0] = (TextView) v.findViewById(R.id.tv_diet_name_recommend0);
        edtSfWeight[0] = (EditText) v.findViewById(R.id.edt_sf_weight0);

        llDietSf[1] = (LinearLayout) v.findViewById(R.id.ll_diet_sf1);
        tvDietNameRecommend[1] = (TextView) v.findViewById(R.id.tv_diet_name_recommend1);
        edtSfWeight[1] = (EditText) v.findViewById(R.id.edt_sf_weight1);

        llDietSf[2] = (LinearLayout) v.findViewById(R.id.ll_diet_sf2);
        tvDietNameRecommend[2] = (TextView) v.findViewById(R.id.tv_diet_name_recommend2);
        edtSfWeight[2] = (EditText) v.findViewById(R.id.edt_sf_weight2);

        tvSfAllWeight = (TextView) v.findViewById(R.id.tv_sf_all_weight);
        tvAllWeightTips = (TextView) v.findViewById(R.id.tv_all_weight_tips);

        btnSFSuggestion = (Button) v.findViewById(R.id.btn_sf_suggestion0);
        llSfSuggestion = (LinearLayout) v.findViewById(R.id.ll_sf_suggestion);
        tvTimer = (TextView) v.findViewById(R.id.tv_timer);
        lvGTASuggestion = (MostHeightListView) v.findViewById(R.id.lv_gta_suggestion);

        btnGotoBS = (Button) v.findViewById(R.id.btn_sf_goto_bs);
        llGuardToolsTimer = (LinearLayout) v.findViewById(R.id.ll_guard_tools_timer);
        btnRunBsReminder = (Button) v.findViewById(R.id.btn_run_bs_reminder);

        llSfOld = (LinearLayout) v.findViewById(R.id.ll_sf_old);
        llOldSf[0] = (LinearLayout) v.findViewById(R.id.ll_old_sf0);
        tvOldSf[0] = (TextView) v.findViewById(R.id.tv_old_sf0);
        llOldSf[1] = (LinearLayout) v.findViewById(R.id.ll_old_sf1);
        tvOldSf[1] = (TextView) v.findViewById(R.id.tv_old_sf1);
        llOldSf[2] = (LinearLayout) v.findViewById(R.id.ll_old_sf2);
        tvOldSf[2] = (TextView) v.findViewById(R.id.tv_old_sf2);
        tvSfOldWave = (TextView) v.findViewById(R.id.tv_sf_old_wave);
        tvSfOldIsSuccess = (TextView) v.findViewById(R.id.tv_sf_old_is_success);
        tvSfOldIsWave = (TextView) v.findViewById(R.id.tv_sf_old_is_wave);
        tvSfOldWaveValue = (TextView) v.findViewById(R.id.tv_sf_old_wave_value);

        imgvDietReload.setOnClickListener(this);
        btnSFSuggestion.setOnClickListener(this);

        btnGotoBS.setOnClickListener(this);
        btnRunBsReminder.setOnClickListener(this);

        // When an input gains focus, a Bluetooth-capable host activity is told to send incoming
        // readings to that input.
        for (int i = 0; i < edtSfWeight.length; i++) {
            final int finalI = i;
            edtSfWeight[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (getActivity() instanceof BlueToothSuportActivity) {
                            ((BlueToothSuportActivity) getActivity()).addBlueToothListenter(edtSfWeight[finalI]);
                        }
                    }
                }
            });
        }

        // Rows 0, 1 and 2 each have their own watcher. They differ only in the row they update.
        edtSfWeight[0].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text changes made by code while the field has no focus are ignored. This is what
                // lets SET_FOOD_WEIGHT refill saved weights without starting a recalculation.
                if (!edtSfWeight[0].isFocused()) {
                    return;
                }
                int acWeight = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    acWeight = Integer.parseInt(s.toString());
                    // Keeps the cursor at the end, so typed digits append.
                    edtSfWeight[0].setSelection(s.length());
                }
                selectedFoods0.get(0).setActualW(acWeight);

                if (index == 0 || index == 2) {
                    // The other rows' recommendations are recomputed from the changed row, in the
                    // mode's new or old variant. The Handler then refreshes the totals.
                    bean.getRecommendWeightOfNewMatch(0);
                } else if (index == 1 || index == 3) {
                    bean.getRecommendWeightOfOldMatch(0);
                }

                Message msg = handler.obtainMessage();
                msg.what = SET_FOOD_RECOMMEND_WEIGHT;
                handler.sendMessage(msg);

            }
        });

        edtSfWeight[1].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!edtSfWeight[1].isFocused()) {
                    return;
                }
                int acWeight = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    acWeight = Integer.parseInt(s.toString());
                    edtSfWeight[1].setSelection(s.length());
                }
                selectedFoods0.get(1).setActualW(acWeight);
                if (index == 0 || index == 2) {
                    bean.getRecommendWeightOfNewMatch(1);
                } else if (index == 1 || index == 3) {
                    bean.getRecommendWeightOfOldMatch(1);
                }

                Message msg = handler.obtainMessage();
                msg.what = SET_FOOD_RECOMMEND_WEIGHT;
                handler.sendMessage(msg);
            }
        });

        edtSfWeight[2].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!edtSfWeight[2].isFocused()) {
                    return;
                }
                int acWeight = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    acWeight = Integer.parseInt(s.toString());
                    edtSfWeight[2].setSelection(s.length());
                }
                selectedFoods0.get(2).setActualW(acWeight);
                if (index == 0 || index == 2) {
                    bean.getRecommendWeightOfNewMatch(2);
                } else if (index == 1 || index == 3) {
                    bean.getRecommendWeightOfOldMatch(2);
                }
                Message msg = handler.obtainMessage();
                msg.what = SET_FOOD_RECOMMEND_WEIGHT;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Resets the analysis panel to a neutral state, sets the per-meal heading, builds the bean for
     * selectedFoods0 with the past meal's count and values, and computes on a thread.
     */
    private void initData0() {

        llOldSf[0].setVisibility(View.GONE);
        llOldSf[1].setVisibility(View.GONE);
        llOldSf[2].setVisibility(View.GONE);
        llDietSf[0].setVisibility(View.GONE);
        llDietSf[1].setVisibility(View.GONE);
        llDietSf[2].setVisibility(View.GONE);
        llOldSf[0].setVisibility(View.GONE);
        llOldSf[1].setVisibility(View.GONE);
        llOldSf[2].setVisibility(View.GONE);


        llSfOld.setVisibility(View.GONE);
        tvSfOldWaveValue.setVisibility(View.GONE);
        llSfSuggestion.setVisibility(View.GONE);
        lvGTASuggestion.setVisibility(View.GONE);
        tvAllWeightTips.setVisibility(View.GONE);
        tvTitle0.setText("\u63d0\u793a");

        btnSFSuggestion.setSelected(false);
        btnSFSuggestion.setClickable(true);

        switch (type) {
            case 0:
                tv_rw_title.setText("\u65e9\u9910\u5efa\u8bae\u91cf\u4e3a\uff1a");
                break;
            case 1:
                tv_rw_title.setText("\u5348\u9910\u5efa\u8bae\u91cf\u4e3a\uff1a");
                break;
            case 2:
                tv_rw_title.setText("\u665a\u9910\u5efa\u8bae\u91cf\u4e3a\uff1a");
                break;
            default:
                break;
        }

        bean = new StapleFoodBean(getContext(), selectedFoods0, type);
        // The past values must be set before getTotalKcal runs in the thread below.
        bean.setOldCount(oldCount);
        bean.setBsAfterLast(bsAfterValue);
        bean.setBsBeforeLast(bsBeforeValue);

        new Thread(new Runnable() {
            @Override
            public void run() {

                // A negative total sends no message, so the rows stay hidden.
                if (bean.getTotalKcal() >= 0) {
                    Message msg = handler.obtainMessage();
                    msg.what = SET_FOOD_WEIGHT;
                    handler.sendMessage(msg);
                }
            }
        }).start();

    }

    /**
     * Loads the bean's suggestions and the old-match reason. For today's existing record in modes
     * 0 and 1 it also shows the suggestions and either the running timer or the start-reminder
     * button.
     */
    private void showSuggestions() {
        //主食建议
        suggestionList = bean.getStapleFoodSuggestion(index);

        oldMatchReason = bean.getOldMatchReason();
        if (!TextUtils.isEmpty(oldMatchReason)) {
            tvDietTips1.setText(oldMatchReason);
        }

        // Today's saved record locks the save button until the user edits a weight.
        if (todayData == 1) {
            btnSFSuggestion.setSelected(true);
            btnSFSuggestion.setClickable(false);

            if (index == 0 || index == 1) {
                llSfSuggestion.setVisibility(View.VISIBLE);

                //管家建议
                if (suggestionList == null || suggestionList.size() == 0) {
                    lvGTASuggestion.setVisibility(View.GONE);
                } else {
                    lvGTASuggestion.setVisibility(View.VISIBLE);
                    if (suggestionAdapter == null) {
                        suggestionAdapter = new ItemGtAnalyzeSuggestionAdapter(context, suggestionList);
                        lvGTASuggestion.setAdapter(suggestionAdapter);
                    } else {
                        suggestionAdapter.setObjects(suggestionList);
                        suggestionAdapter.notifyDataSetChanged();
                    }

                    SharedPreferencesUtils sharedPreferences = new SharedPreferencesUtils(context);

                    String dietBsTime = "";
                    if (type == 0) {
                        dietBsTime = (String) sharedPreferences.getParam(userId + "\u65e9\u9910\u540e\u8840\u7cd6\u95f9\u949f", "");
                    } else if (type == 1) {
                        dietBsTime = (String) sharedPreferences.getParam(userId + "\u5348\u9910\u540e\u8840\u7cd6\u95f9\u949f", "");
                    } else if (type == 2) {
                        dietBsTime = (String) sharedPreferences.getParam(userId + "\u665a\u9910\u540e\u8840\u7cd6\u95f9\u949f", "");
                    }

                    // Each suggestion sets the reminder views again, so the last suggestion in the
                    // list decides whether the timer or the button is shown.
                    for (int i = 0; i < suggestionList.size(); i++) {
                        if (suggestionList.get(i).getTitle().contains("\u6d4b\u9910\u540e2\u5c0f\u65f6\u8840\u7cd6")
                                && !TextUtils.isEmpty(dietBsTime) && DateUtil.compareDay(DateUtil.parse5(dietBsTime), new Date())) {
                            btnRunBsReminder.setVisibility(View.GONE);
                            llGuardToolsTimer.setVisibility(View.VISIBLE);
                            loadTimer();
                        } else {
                            btnRunBsReminder.setVisibility(View.VISIBLE);
                            llGuardToolsTimer.setVisibility(View.GONE);
                        }
                    }


                }
            }

        }

    }

    /**
     * Serializes selectedFoods0 into one record for this meal's item and saves it. On success it
     * locks the save button and, in modes 0 and 1, shows suggestions and may add a post-meal blood
     * sugar task.
     */
    private void saveData() {


        String value = "";
        if (selectedFoods0 == null || selectedFoods0.size() == 0) {

        } else {
            for (int i = 0; i < selectedFoods0.size(); i++) {
                Cookbook cb = selectedFoods0.get(i);
                // Each food is written as "id,recommended,actual,range;". This is the format that
                // getCommonStapleMap and getResultFoods parse back.
                value = value + cb.getId() + "," + cb.getRecommendW() + "," + cb.getActualW() + "," + cb.getRecommendRange() + ";";
            }
            // Drops the trailing ";". An empty selection skips this and leaves the value empty.
            value = value.substring(0, value.length() - 1);
        }

        boolean saveSuccess;
        try {
            ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, context);
            CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
            CustArchiveValueOld cav = new CustArchiveValueOld();
            cav.setArchiveItem(archiveItemDao.queryByCode(gtCodes[type]));
            cav.setModiDate(new Date());
            cav.setValue(value);

            // If saving fails, only a log line is printed and the screen stays editable.
            valueOldDao.saveORUpdate(cav);
            saveSuccess = true;
        } catch (SQLException e) {
            e.printStackTrace();
            System.out.println(gtCodes[type] + "\u4fdd\u5b58\u5931\u8d25");
            saveSuccess = false;
        }

        if (saveSuccess) {

            btnSFSuggestion.setSelected(true);
            btnSFSuggestion.setClickable(false);
            if (index == 0 || index == 1) {
                AddTask addTask = new AddTask();
                llSfSuggestion.setVisibility(View.VISIBLE);

                //管家建议
                if (suggestionList == null || suggestionList.size() == 0) {
                    lvGTASuggestion.setVisibility(View.GONE);
                } else {
                    lvGTASuggestion.setVisibility(View.VISIBLE);
                    if (suggestionAdapter == null) {
                        suggestionAdapter = new ItemGtAnalyzeSuggestionAdapter(context, suggestionList);
                        lvGTASuggestion.setAdapter(suggestionAdapter);
                    } else {
                        suggestionAdapter.setObjects(suggestionList);
                        suggestionAdapter.notifyDataSetChanged();
                    }

                    SharedPreferencesUtils sharedPreferences = new SharedPreferencesUtils(context);

                    String dietBsTime = "";
                    if (type == 0) {
                        dietBsTime = (String) sharedPreferences.getParam(userId + "\u65e9\u9910\u540e\u8840\u7cd6\u95f9\u949f", "");
                    } else if (type == 1) {
                        dietBsTime = (String) sharedPreferences.getParam(userId + "\u5348\u9910\u540e\u8840\u7cd6\u95f9\u949f", "");
                    } else if (type == 2) {
                        dietBsTime = (String) sharedPreferences.getParam(userId + "\u665a\u9910\u540e\u8840\u7cd6\u95f9\u949f", "");
                    }

                    // The reminder button comes back, and the task notice is filled in, only when
                    // no alarm time is stored or compareDay rejects the stored time against now.
                    if (TextUtils.isEmpty(dietBsTime) || !DateUtil.compareDay(DateUtil.parse5(dietBsTime), new Date())) {
                        for (int i = 0; i < suggestionList.size(); i++) {
                            if (suggestionList.get(i).getTitle().contains("\u6d4b\u9910\u540e2\u5c0f\u65f6\u8840\u7cd6")) {
                                btnRunBsReminder.setVisibility(View.VISIBLE);
                                addTask.setNotice(suggestionList.get(i).getContent());
                                break;
                            } else {
                                btnRunBsReminder.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // A task is skipped only when a past success exists and this meal's calories stay
                // within ±5% of the recommendation. With a recommendation of 500, eating 490 skips
                // the task, while 540 adds one.
                boolean isAddTask = true;
                if (hasSuccessRecord) {
                    if (allActualKcal >= allRecommendKcal * 0.95 && allActualKcal <= allRecommendKcal * 1.05) {
                        isAddTask = false;
                    }
                }

                if (isAddTask && addTask != null) {
                    addTask.setMeasureDate(new Date());
                    addTask.setArchiveItemCode(bsAfterCodes[type]);

                    String taskName = null;
                    if (type == 0) {
                        taskName = "\u65e9\u9910\u540e";
                    } else if (type == 1) {
                        taskName = "\u5348\u9910\u540e";
                    } else if (type == 2) {
                        taskName = "\u665a\u9910\u540e";
                    }

                    if (!TextUtils.isEmpty(taskName)) {
                        addTask.setTaskName(taskName);
                    }

                    // The task is stored under the post-meal code for this meal. The host must be
                    // a NewTaskTreeActivity to be told about the new task.
                    DaoManager.getDao(AddTaskDao.class, context).saveOrUpdate(addTask);
                    ((NewTaskTreeActivity) getActivity()).addedTaskListener();
                }
            }
        }


    }

    /**
     * Shows a confirm dialog. Only the positive button leads to saveData; the negative button does
     * nothing.
     */
    private void loadDialog(String negativeText, String positiveText, String message) {
        CustomNormalDialog dialog = new CustomNormalDialog(context, true, negativeText, true, positiveText, message);
        dialog.show();
        dialog.setNormalText(message);
        dialog.setOnNormalDialogListener(new CustomNormalDialog.OnNormalDialogListener() {
            @Override
            public void onNegative() {

            }

            @Override
            public void onPositive() {
                saveData();
            }
        });
    }

    /**
     * Shows the post-meal countdown. It resumes from the stored alarm time for this meal when
     * compareDay accepts it; otherwise it stores a new end time, sets an alarm, and starts a
     * thread that ticks once per second.
     */
    private void loadTimer() {

        SharedPreferencesUtils sharedPreferences = new SharedPreferencesUtils(context);

        String dietBsTime = "";
        if (type == 0) {
            dietBsTime = (String) sharedPreferences.getParam(userId + "\u65e9\u9910\u540e\u8840\u7cd6\u95f9\u949f", "");
        } else if (type == 1) {
            dietBsTime = (String) sharedPreferences.getParam(userId + "\u5348\u9910\u540e\u8840\u7cd6\u95f9\u949f", "");
        } else if (type == 2) {
            dietBsTime = (String) sharedPreferences.getParam(userId + "\u665a\u9910\u540e\u8840\u7cd6\u95f9\u949f", "");
        }
        btnRunBsReminder.setVisibility(View.GONE);
        llGuardToolsTimer.setVisibility(View.VISIBLE);
        Date clockEndDate;
        if (!TextUtils.isEmpty(dietBsTime) && DateUtil.compareDay(DateUtil.parse5(dietBsTime), new Date())) {
            clockEndDate = DateUtil.parse5(dietBsTime);

            Calendar c0 = Calendar.getInstance();
            c0.setTime(new Date());

            Calendar c1 = Calendar.getInstance();
            c1.setTime(clockEndDate);

            // Finds the time left from clock fields. With end 14:05:10 and now 12:30:40, the raw
            // parts are 2, -25 and -30; borrowing gives 1:34:30.
            int hour = c1.get(Calendar.HOUR_OF_DAY) - c0.get(Calendar.HOUR_OF_DAY);
            int minute = c1.get(Calendar.MINUTE) - c0.get(Calendar.MINUTE);
            int second = c1.get(Calendar.SECOND) - c0.get(Calendar.SECOND);

            if (second < 0) {
                second = second + 60;
                minute = minute - 1;
            }

            if (minute < 0) {
                minute = minute + 60;
                hour = hour - 1;
            }

            // A past end time is clamped to 0 hours, not turned into a negative count.
            if (hour < 0) {
                hour = 0;
            }

            tvTimer.setText(hour + ":" + minute + ":" + second);

        } else {
            // A new end time comes from DateUtil.getTimeByHour(now, 2) and is saved under the
            // meal's key, so later calls resume from it.
            clockEndDate = DateUtil.getTimeByHour(new Date(), 2);
            Calendar c = Calendar.getInstance();
            c.setTime(clockEndDate);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            String message = "";
            int id = 0;
            if (type == 0) {
                message = "\u8be5\u6d4b\u65e9\u9910\u540e\u8840\u7cd6\u5566\uff01";
                id = 11;
                sharedPreferences.setParam(userId + "\u65e9\u9910\u540e\u8840\u7cd6\u95f9\u949f", DateUtil.format5(clockEndDate));

            } else if (type == 1) {
                message = "\u8be5\u6d4b\u5348\u9910\u540e\u8840\u7cd6\u5566\uff01";
                sharedPreferences.setParam(userId + "\u5348\u9910\u540e\u8840\u7cd6\u95f9\u949f", DateUtil.format5(clockEndDate));
                id = 12;
            } else if (type == 2) {
                message = "\u8be5\u6d4b\u665a\u9910\u540e\u8840\u7cd6\u5566\uff01";
                sharedPreferences.setParam(userId + "\u665a\u9910\u540e\u8840\u7cd6\u95f9\u949f", DateUtil.format5(clockEndDate));
                id = 13;
            }

            // Alarm ids 11, 12 and 13 are kept separate per meal type, so setting one meal's alarm
            // uses its own id.
            AlarmManagerUtil.setAlarm(context, 0, hour, minute, id, 0, message, 1);

        }

        // The thread parses the displayed "h:m:s" text, then counts down, sending each new value
        // through SET_TIMER.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] timeStr = tvTimer.getText().toString().split(":");
                int h = Integer.parseInt(timeStr[0]);
                int m = Integer.parseInt(timeStr[1]);
                int s = Integer.parseInt(timeStr[2]);
                boolean isRun = true;

                // A negative part in the start value means the loop never runs.
                if (h < 0 || m < 0 || s < 0) {
                    isRun = false;
                }

                while (isRun) {
                    if (h < 0) {
                        break;
                    } else {

                        // Each tick subtracts one second with borrowing. For example, 1:00:00
                        // becomes 0:59:59 and 0:10:00 becomes 0:09:59; at 0:00:00 the loop ends.
                        if (h == 0) {
                            if (m == 0) {
                                if (s == 0) {
                                    break;
                                } else {
                                    s = s - 1;
                                }
                            } else {
                                if (s == 0) {
                                    s = 59;
                                    m = m - 1;
                                } else {
                                    s = s - 1;
                                }
                            }
                        } else {
                            if (m == 0) {
                                if (s == 0) {
                                    s = 59;
                                    m = 59;
                                    h = h - 1;
                                } else {
                                    s = s - 1;
                                }
                            } else {
                                if (s == 0) {
                                    s = 59;
                                    m = m - 1;
                                } else {
                                    s = s - 1;
                                }
                            }
                        }
                    }

                    // Hours get a leading "0" and minutes and seconds are padded to two digits.
                    // With h 1, m 5 and s 9 the text is "01:05:09".
                    String time = "0" + h + ":";
                    if (m < 10) {
                        time = time + "0" + m + ":";
                    } else {
                        time = time + m + ":";
                    }

                    if (s < 10) {
                        time = time + "0" + s;
                    } else {
                        time = time + s;
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = SET_TIMER;
                    msg.obj = time;
                    handler.sendMessage(msg);

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }


    /**
     * Rates the eaten calories of selectedFoods0 against the range from each food's "min-max"
     * text. Foods without a valid range add nothing to the limits. It returns -1 below the
     * minimum, 0 within the range and 1 above the maximum; with limits 300 to 400, 250 gives -1
     * and 350 gives 0.
     */
    private int stapleResult() {
        double allKcal = 0;
        double allMinKcal = 0;
        double allMaxKcal = 0;
        for (int i = 0; i < selectedFoods0.size(); i++) {
            Cookbook cb = selectedFoods0.get(i);
            allKcal = allKcal + cb.getActualW() / cb.getAllWeight() * cb.getEnergyKcal();
            if (cb.getRecommendRange() != null && cb.getRecommendRange().split("-").length > 1) {
                allMinKcal = allMinKcal + Integer.parseInt(cb.getRecommendRange().split("-")[0]) / cb.getAllWeight() * cb.getEnergyKcal();
                allMaxKcal = allMaxKcal + Integer.parseInt(cb.getRecommendRange().split("-")[1]) / cb.getAllWeight() * cb.getEnergyKcal();
            }
        }

        int result;
        if (allKcal < allMinKcal) {
            result = -1;
        } else if (allKcal >= allMinKcal && allKcal <= allMaxKcal) {
            result = 0;
        } else {
            result = 1;
        }
        return result;
    }


    /**
     * 获得餐后血糖结果
     *
     * @param value 血糖值
     * @return 血糖结果
     */
    public String getBSResult(double value) {
        // Returns an empty string when no PBGIndicatorStandard is registered. Callers then see a
        // result that never equals the on-target string.
        String result = "";
        PBGIndicatorStandard standard = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
        if (standard != null) {
            result = standard.getRelust(String.valueOf(value));
        }
        return result;
    }

    /**
     * Cancels the speech tool bound to edtIFlyResult and removes the Bluetooth reading listener.
     * The host must be a BlueToothSuportActivity for the cast to work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IFlyTekUtil.getInstance(context, edtIFlyResult).onCancel();
        ((BlueToothSuportActivity) getActivity()).removeBlueToothListenter();
    }
}
