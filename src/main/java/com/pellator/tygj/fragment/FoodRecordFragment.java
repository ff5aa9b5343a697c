/*
 * Records and then assesses one day's food intake: coarse-grain ratio, vegetables, meat, egg,
 * milk, nut, bean level and cooking methods. onCreateView binds the views and calls initData(0).
 * initData loads fragment arguments, database values and recommended amounts on a worker thread,
 * then posts a message to the handler. The handler either runs setData to fill the views or
 * re-enters initData(1) to show the assessment when today's data already exists. The shared type
 * field picks the mode (0 entry, 1 assessment with eight tips, 2 edit); commit writes every field
 * through addCav and the meat and cooking-method reconcilers, then reloads in assessment mode.
 */
package com.pellator.tygj.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.adapter.FrDialogRecyclerAdapter;
import com.pellator.tygj.adapter.ItemFrCmAdapter;
import com.pellator.tygj.adapter.ItemFrMeatAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.MeatWeightDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.foodRecord.CookingMethodEntity;
import com.pellator.tygj.utilLogic.foodRecord.FoodRecordUtil;
import com.pellator.tygj.utilLogic.foodRecord.FrTipEntity;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;
import com.pellator.tygj.view.MostHeightListView;
import com.pellator.tygj.view.MySeekBar;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click, touch and slider listener, so each callback dispatches on the view id;
 * ids that no switch case matches are ignored.
 */
public class FoodRecordFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, MySeekBar.OnMySeekBarChangedListener {
    /**
     * Set from getActivity() on each onCreateView; used for resources and DAO lookup, and cast to
     * the host activity types in saveData.
     */
    private Context context;

    private AutoRelativeLayout rlFrDialog;
    private CustArchiveValueOldDao oldDao;
    /**
     * Replaced by the list passed in the arguments; the meat slider callback mutates its entries
     * in place, and the tip step and saveMeatData read them back.
     */
    private List<MeatClassEntity> meatListSelected = new ArrayList<>();
    /**
     * Per-method counts; their sum must be non-zero for a commit, and it is the divisor for the
     * percentages built in initData.
     */
    private List<CookingMethodEntity> cmListSelected = new ArrayList<>();
    private FoodRecordUtil foodRecordUtil;
    private ArchiveItemDao itemDao;
    private TextView tvFrTitle, tvFrEdit, tvFrDialog;
    
    private RelativeLayout rlFoodRecord;
    private RecyclerView rcvFrDialog;
    private TextView tvFrDialogMeat;
    private FrDialogRecyclerAdapter recyclerAdapter;
    private LinearLayoutManager linearLayoutManager;
    private TextView tvFrTitleCt, tvFrCoarseRatio, tvFrTinyRatio;
    private MySeekBar vsbFrCt;
    private TextView tv_fr_coarse_ratio_assess, tv_fr_tiny_ratio_assess;
    private TextView tvFrTitleVegetables, tvFrVegetables, tv_fr_vegetablse_assess;
    private MySeekBar vsbFrVegetables;
    private LinearLayout ll_fr_vegetables_entry, ll_fr_vegetables_assess;
    private TextView tvFrTitleMeat, tvFrTitleEgg, tvFrEgg, tvFrTitleMilk, tvFrMilk, tvFrTitleNut, tvFrNut;
    private TextView tvFrTitleBean;
    private MostHeightListView mlvFrMeat;
    private MostHeightListView mlvFrCm;
    private TextView tvFrEggAssess, tvFrMilkAssess;
    private CheckBox cbFrVegetables;
    private CheckBox cbFrEggAssess, cbFrMilkAssess;
    private LinearLayout ll_fr_egg_entry, ll_fr_egg_assess;
    private LinearLayout ll_fr_milk_entry, ll_fr_milk_assess;
    private LinearLayout ll_fr_nut_entry, ll_fr_nut_assess;
    private LinearLayout ll_fr_bean_entry, ll_fr_bean_assess;
    private ImageView imgvFrEggMul, imgvFrEggAdd, imgvFrMilkMul, imgvFrMilkAdd, imgvFrNutMul, imgvFrNutAdd;
    private CheckBox cbFrNutAssess, cbFrBeanAssess;
    private TextView tvFrNutAssess, tvFrBeanAssess;
    private LinearLayout llFrDialogMeat, llFrPb;
    private ScrollView svPlate;
    private ImageView imgvFrDialog, imgvFrDialog0;
    /**
     * The eight-slot tip arrays are indexed the same way as tipList: 0 coarse grain, 1 vegetables,
     * 2 meat, 3 egg, 4 milk, 5 nut, 6 bean, 7 cooking method.
     */
    private LinearLayout[] llFrTips = new LinearLayout[8];
    private ImageView[] imgvFrTips = new ImageView[8];
    private TextView[] tvFrTipsTitle = new TextView[8];
    private TextView[] tvFrTipsContent = new TextView[8];
    private LinearLayout[] llFrQualified = new LinearLayout[8];
    private ImageView[] imgvFrQualified = new ImageView[8];
    private TextView[] tvFrQualified = new TextView[8];
    private AutoLinearLayout[] llFrKinds = new AutoLinearLayout[8];
    /**
     * Three mutually exclusive bean levels; a stored level n (1 to 3) maps to index n - 1.
     */
    private CheckBox[] cbFrBeans = new CheckBox[3];
    private static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();
    /**
     * Message codes sent from the worker thread in initData and handled by the handler field.
     */
    private static final int SET_DATA = 0;
    private static final int GO_TO_ACCESS = 1;
    private TextView tvFrBack, tvFrCommit;
    private LinearLayout llFrCoarseAssess, llFrCoarseEntry;
    private int[] MEAT_IMG_IDS = new int[]{R.drawable.selector_cb_fr_meat0, R.drawable.selector_cb_fr_meat1,
            R.drawable.selector_cb_fr_meat2, R.drawable.selector_cb_fr_meat3, R.drawable.selector_cb_fr_meat4
            , R.drawable.selector_cb_fr_meat5, R.drawable.selector_cb_fr_meat6, R.drawable.selector_cb_fr_meat7,
            R.drawable.selector_cb_fr_meat8, R.drawable.selector_cb_fr_meat9};
    /**
     * Codes of every meat archive item whose record for today is reconciled on save; lookups go by
     * code, so the order here does not matter.
     */
    private String[] allMeatCodes = new String[]{"AI-00001403", "AI-00001404", "AI-00001405", "AI-00001918", "AI-00001406",
            "AI-00001919", "AI-00001920", "AI-00001407", "AI-00001921", "AI-00001408", "AI-00001409", "AI-00001410", "AI-00001411", "AI-00001412", "AI-00001413", "AI-00001414",
            "AI-00001425"};
    /**
     * Same role as allMeatCodes, for the cooking-method archive items reconciled by
     * saveCookingMethodData.
     */
    private String[] allCookingMethodCodes = new String[]{"AI-00001416", "AI-00001417", "AI-00001418", "AI-00001419", "AI-00001420", "AI-00001424"};

    //1.0 显示哪些条目（kind0-kind7）和是否有今日的数据
    private boolean[] kinds = null;
    /**
     * Once true, it stays true: initData ORs in the argument value and saveData only ever sets it
     * to true.
     */
    private boolean hasTodayData = false;

    //2.0从数据库中获取推荐评估数据
    private int type = 0;//0录入；1评估；2编辑
    private int coarseReRatio = 0;//粗粮精纯比 推荐值
    private int coarseAcRatio = 0;//粗粮占比 摄入值
    private int vegetablesReWeight = 0;//蔬菜重量 推荐值
    private int vegetablesAcWeight = 0;//蔬菜重量 摄入值
    private int meatReWeight = 0;//瘦肉重量 推荐值
    private int meatAcWeight = 0;//瘦肉重量 摄入值
    /**
     * Boxed so that a null entry can mean no recommendation; setData then leaves that section's
     * title alone. Index 0 egg, 1 milk, 2 nut, 3 bean, in grams.
     */
    private Double[] othersRe = new Double[4];//其他指标（鸡蛋、牛奶、坚果、大豆
    /**
     * Egg, milk and nut are in grams; index 3 holds a bean level 1 to 3, with 0 meaning nothing
     * recorded.
     */
    private double[] othersAc = new double[4];//其他指标（鸡蛋、牛奶、坚果、大豆
    private boolean beanDisease = false;//是否有大豆疾病（true有；false没有
    private int allCMRatio = 0;

    //3.0得到建议列表
    private List<FrTipEntity> tipList = new ArrayList<>();
    /**
     * Scratch lists refilled on each save with today's existing meat and cooking-method records.
     */
    private List<CustArchiveValueOld> todayMeatValues = new ArrayList<>();
    private List<CustArchiveValueOld> todayCMValues = new ArrayList<>();
    private ItemFrMeatAdapter meatAdapter;
    private ItemFrCmAdapter cmAdapter;
    private View view;
    private PopupWindow scorePopupWindow;//评分窗口

    /**
     * The view is inflated once and cached, so a return from the back stack reuses it; binding and
     * data loading still run on every call.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_food_record, container, false);
        }
        // Context must be set before initView and initData, because both DAO lookup and setData
        // depend on it.
        context = getActivity();
        initView(view);
        initData(0);
        return view;
    }

    /**
     * Finds every widget and registers this fragment as listener for the two sliders (touch and
     * change), the edit button, the +/- buttons, the bean boxes, back and commit.
     */
    private void initView(View v) {
        rlFoodRecord = (RelativeLayout) v.findViewById(R.id.rl_food_record);
        svPlate = (ScrollView) v.findViewById(R.id.sv_plate);
        tvFrTitle = (TextView) v.findViewById(R.id.tv_fr_title);
        tvFrEdit = (TextView) v.findViewById(R.id.tv_fr_edit);
        llFrKinds[0] = (AutoLinearLayout) v.findViewById(R.id.ll_fr_kind0);
        llFrKinds[1] = (AutoLinearLayout) v.findViewById(R.id.ll_fr_kind1);
        llFrKinds[2] = (AutoLinearLayout) v.findViewById(R.id.ll_fr_kind2);
        llFrKinds[3] = (AutoLinearLayout) v.findViewById(R.id.ll_fr_kind3);
        llFrKinds[4] = (AutoLinearLayout) v.findViewById(R.id.ll_fr_kind4);
        llFrKinds[5] = (AutoLinearLayout) v.findViewById(R.id.ll_fr_kind5);
        llFrKinds[6] = (AutoLinearLayout) v.findViewById(R.id.ll_fr_kind6);
        llFrKinds[7] = (AutoLinearLayout) v.findViewById(R.id.ll_fr_kind7);
        tvFrTitleCt = (TextView) v.findViewById(R.id.tv_fr_title_ct);
        tvFrCoarseRatio = (TextView) v.findViewById(R.id.tv_fr_coarse_ratio);
        tvFrTinyRatio = (TextView) v.findViewById(R.id.tv_fr_tiny_ratio);
        vsbFrCt = (MySeekBar) v.findViewById(R.id.vsb_fr_ct);
        llFrCoarseEntry = (LinearLayout) v.findViewById(R.id.ll_fr_coarse_entry);
        llFrCoarseAssess = (LinearLayout) v.findViewById(R.id.ll_fr_coarse_assess);
        tv_fr_coarse_ratio_assess = (TextView) v.findViewById(R.id.tv_fr_coarse_ratio_assess);
        tv_fr_tiny_ratio_assess = (TextView) v.findViewById(R.id.tv_fr_tiny_ratio_assess);
        tvFrTitleVegetables = (TextView) v.findViewById(R.id.tv_fr_title_vegetables);
        cbFrVegetables = (CheckBox) v.findViewById(R.id.cb_fr_vegetables);
        tvFrVegetables = (TextView) v.findViewById(R.id.tv_fr_vegetables);
        vsbFrVegetables = (MySeekBar) v.findViewById(R.id.vsb_fr_vegetables);
        ll_fr_vegetables_entry = (LinearLayout) v.findViewById(R.id.ll_fr_vegetables_entry);
        ll_fr_vegetables_assess = (LinearLayout) v.findViewById(R.id.ll_fr_vegetables_assess);
        tv_fr_vegetablse_assess = (TextView) v.findViewById(R.id.tv_fr_vegetablse_assess);

        tvFrTitleMeat = (TextView) v.findViewById(R.id.tv_fr_title_meat);
        mlvFrMeat = (MostHeightListView) v.findViewById(R.id.mlv_fr_meat);

        tvFrTitleEgg = (TextView) v.findViewById(R.id.tv_fr_title_egg);
        imgvFrEggMul = (ImageView) v.findViewById(R.id.imgv_fr_egg_mul);
        tvFrEgg = (TextView) v.findViewById(R.id.tv_fr_egg);
        imgvFrEggAdd = (ImageView) v.findViewById(R.id.imgv_fr_egg_add);
        ll_fr_egg_entry = (LinearLayout) v.findViewById(R.id.ll_fr_egg_entry);
        ll_fr_egg_assess = (LinearLayout) v.findViewById(R.id.ll_fr_egg_assess);
        cbFrEggAssess = (CheckBox) v.findViewById(R.id.cb_fr_egg_assess);
        tvFrEggAssess = (TextView) v.findViewById(R.id.tv_fr_egg_assess);

        tvFrTitleMilk = (TextView) v.findViewById(R.id.tv_fr_title_milk);
        imgvFrMilkMul = (ImageView) v.findViewById(R.id.imgv_fr_milk_mul);
        tvFrMilk = (TextView) v.findViewById(R.id.tv_fr_milk);
        imgvFrMilkAdd = (ImageView) v.findViewById(R.id.imgv_fr_milk_add);
        ll_fr_milk_entry = (LinearLayout) v.findViewById(R.id.ll_fr_milk_entry);
        ll_fr_milk_assess = (LinearLayout) v.findViewById(R.id.ll_fr_milk_assess);
        cbFrMilkAssess = (CheckBox) v.findViewById(R.id.cb_fr_milk_assess);
        tvFrMilkAssess = (TextView) v.findViewById(R.id.tv_fr_milk_assess);

        tvFrTitleNut = (TextView) v.findViewById(R.id.tv_fr_title_nut);
        imgvFrNutMul = (ImageView) v.findViewById(R.id.imgv_fr_nut_mul);
        tvFrNut = (TextView) v.findViewById(R.id.tv_fr_nut);
        imgvFrNutAdd = (ImageView) v.findViewById(R.id.imgv_fr_nut_add);
        ll_fr_nut_entry = (LinearLayout) v.findViewById(R.id.ll_fr_nut_entry);
        ll_fr_nut_assess = (LinearLayout) v.findViewById(R.id.ll_fr_nut_assess);
        cbFrNutAssess = (CheckBox) v.findViewById(R.id.cb_fr_nut);
        tvFrNutAssess = (TextView) v.findViewById(R.id.tv_fr_nut_assess);

        tvFrTitleBean = (TextView) v.findViewById(R.id.tv_fr_title_bean);
        cbFrBeans[0] = (CheckBox) v.findViewById(R.id.cb_fr_bean0);
        cbFrBeans[1] = (CheckBox) v.findViewById(R.id.cb_fr_bean1);
        cbFrBeans[2] = (CheckBox) v.findViewById(R.id.cb_fr_bean2);
        ll_fr_bean_entry = (LinearLayout) v.findViewById(R.id.ll_fr_bean_entry);
        ll_fr_bean_assess = (LinearLayout) v.findViewById(R.id.ll_fr_bean_assess);
        cbFrBeanAssess = (CheckBox) v.findViewById(R.id.cb_fr_bean);
        tvFrBeanAssess = (TextView) v.findViewById(R.id.tv_fr_bean_assess);

        mlvFrCm = (MostHeightListView) v.findViewById(R.id.mlv_fr_cm);

        tvFrBack = (TextView) v.findViewById(R.id.tv_fr_back);
        tvFrCommit = (TextView) v.findViewById(R.id.tv_fr_commit);

        rlFrDialog = (AutoRelativeLayout) v.findViewById(R.id.rl_fr_dialog);
        tvFrDialog = (TextView) v.findViewById(R.id.tv_fr_dialog);
        imgvFrDialog = (ImageView) v.findViewById(R.id.imgv_fr_dialog);
        imgvFrDialog0 = (ImageView) v.findViewById(R.id.imgv_fr_dialog0);
        llFrPb = (LinearLayout) v.findViewById(R.id.ll_fr__pb);
        llFrDialogMeat = (LinearLayout) v.findViewById(R.id.ll_fr_dialog_meat);
        rcvFrDialog = (RecyclerView) v.findViewById(R.id.rcv_fr_dialog);
        tvFrDialogMeat = (TextView) v.findViewById(R.id.tv_fr_dialog_meat);
        llFrTips[0] = (LinearLayout) v.findViewById(R.id.ll_fr_tips0);
        llFrTips[1] = (LinearLayout) v.findViewById(R.id.ll_fr_tips1);
        llFrTips[2] = (LinearLayout) v.findViewById(R.id.ll_fr_tips2);
        llFrTips[3] = (LinearLayout) v.findViewById(R.id.ll_fr_tips3);
        llFrTips[4] = (LinearLayout) v.findViewById(R.id.ll_fr_tips4);
        llFrTips[5] = (LinearLayout) v.findViewById(R.id.ll_fr_tips5);
        llFrTips[6] = (LinearLayout) v.findViewById(R.id.ll_fr_tips6);
        llFrTips[7] = (LinearLayout) v.findViewById(R.id.ll_fr_tips7);
        imgvFrTips[0] = (ImageView) v.findViewById(R.id.imgv_fr_tips0);
        imgvFrTips[1] = (ImageView) v.findViewById(R.id.imgv_fr_tips1);
        imgvFrTips[2] = (ImageView) v.findViewById(R.id.imgv_fr_tips2);
        imgvFrTips[3] = (ImageView) v.findViewById(R.id.imgv_fr_tips3);
        imgvFrTips[4] = (ImageView) v.findViewById(R.id.imgv_fr_tips4);
        imgvFrTips[5] = (ImageView) v.findViewById(R.id.imgv_fr_tips5);
        imgvFrTips[6] = (ImageView) v.findViewById(R.id.imgv_fr_tips6);
        imgvFrTips[7] = (ImageView) v.findViewById(R.id.imgv_fr_tips7);

        imgvFrQualified[0] = (ImageView) v.findViewById(R.id.imgv_fr_qualified0);
        imgvFrQualified[1] = (ImageView) v.findViewById(R.id.imgv_fr_qualified1);
        imgvFrQualified[2] = (ImageView) v.findViewById(R.id.imgv_fr_qualified2);
        imgvFrQualified[3] = (ImageView) v.findViewById(R.id.imgv_fr_qualified3);
        imgvFrQualified[4] = (ImageView) v.findViewById(R.id.imgv_fr_qualified4);
        imgvFrQualified[5] = (ImageView) v.findViewById(R.id.imgv_fr_qualified5);
        imgvFrQualified[6] = (ImageView) v.findViewById(R.id.imgv_fr_qualified6);
        imgvFrQualified[7] = (ImageView) v.findViewById(R.id.imgv_fr_qualified7);

        tvFrQualified[0] = (TextView) v.findViewById(R.id.tv_fr_qualified0);
        tvFrQualified[1] = (TextView) v.findViewById(R.id.tv_fr_qualified1);
        tvFrQualified[2] = (TextView) v.findViewById(R.id.tv_fr_qualified2);
        tvFrQualified[3] = (TextView) v.findViewById(R.id.tv_fr_qualified3);
        tvFrQualified[4] = (TextView) v.findViewById(R.id.tv_fr_qualified4);
        tvFrQualified[5] = (TextView) v.findViewById(R.id.tv_fr_qualified5);
        tvFrQualified[6] = (TextView) v.findViewById(R.id.tv_fr_qualified6);
        tvFrQualified[7] = (TextView) v.findViewById(R.id.tv_fr_qualified7);

        tvFrTipsTitle[0] = (TextView) v.findViewById(R.id.tv_fr_tips_title0);
        tvFrTipsTitle[1] = (TextView) v.findViewById(R.id.tv_fr_tips_title1);
        tvFrTipsTitle[2] = (TextView) v.findViewById(R.id.tv_fr_tips_title2);
        tvFrTipsTitle[3] = (TextView) v.findViewById(R.id.tv_fr_tips_title3);
        tvFrTipsTitle[4] = (TextView) v.findViewById(R.id.tv_fr_tips_title4);
        tvFrTipsTitle[5] = (TextView) v.findViewById(R.id.tv_fr_tips_title5);
        tvFrTipsTitle[6] = (TextView) v.findViewById(R.id.tv_fr_tips_title6);
        tvFrTipsTitle[7] = (TextView) v.findViewById(R.id.tv_fr_tips_title7);
        tvFrTipsContent[0] = (TextView) v.findViewById(R.id.tv_fr_tips_content0);
        tvFrTipsContent[1] = (TextView) v.findViewById(R.id.tv_fr_tips_content1);
        tvFrTipsContent[2] = (TextView) v.findViewById(R.id.tv_fr_tips_content2);
        tvFrTipsContent[3] = (TextView) v.findViewById(R.id.tv_fr_tips_content3);
        tvFrTipsContent[4] = (TextView) v.findViewById(R.id.tv_fr_tips_content4);
        tvFrTipsContent[5] = (TextView) v.findViewById(R.id.tv_fr_tips_content5);
        tvFrTipsContent[6] = (TextView) v.findViewById(R.id.tv_fr_tips_content6);
        tvFrTipsContent[7] = (TextView) v.findViewById(R.id.tv_fr_tips_content7);

        llFrQualified[0] = (LinearLayout) v.findViewById(R.id.ll_fr_qualified0);
        llFrQualified[1] = (LinearLayout) v.findViewById(R.id.ll_fr_qualified1);
        llFrQualified[2] = (LinearLayout) v.findViewById(R.id.ll_fr_qualified2);
        llFrQualified[3] = (LinearLayout) v.findViewById(R.id.ll_fr_qualified3);
        llFrQualified[4] = (LinearLayout) v.findViewById(R.id.ll_fr_qualified4);
        llFrQualified[5] = (LinearLayout) v.findViewById(R.id.ll_fr_qualified5);
        llFrQualified[6] = (LinearLayout) v.findViewById(R.id.ll_fr_qualified6);
        llFrQualified[7] = (LinearLayout) v.findViewById(R.id.ll_fr_qualified7);
        //监听
        vsbFrCt.setOnTouchListener(this);
        vsbFrVegetables.setOnTouchListener(this);
        vsbFrCt.setOnMySeekBarChangedListener(this);
        vsbFrVegetables.setOnMySeekBarChangedListener(this);
        tvFrEdit.setOnClickListener(this);
        imgvFrEggMul.setOnClickListener(this);
        imgvFrEggAdd.setOnClickListener(this);
        imgvFrMilkMul.setOnClickListener(this);
        imgvFrMilkAdd.setOnClickListener(this);
        imgvFrNutMul.setOnClickListener(this);
        imgvFrNutAdd.setOnClickListener(this);
        cbFrBeans[0].setOnClickListener(this);
        cbFrBeans[1].setOnClickListener(this);
        cbFrBeans[2].setOnClickListener(this);
        tvFrBack.setOnClickListener(this);
        tvFrCommit.setOnClickListener(this);
    }

    /**
     * Loads data on a new thread and hands off to the UI through the handler; views are only
     * touched in setData, which runs on the handler's thread.
     */
    private void initData(final int type) {
        // Shown on the caller's thread and hidden at the end of setData; the GO_TO_ACCESS path
        // calls initData again, which shows it once more.
        llFrPb.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Assigned inside the worker, before the message is sent, so setData always sees
                // the mode the message was sent for.
                FoodRecordFragment.this.type = type;
                try {
                    Bundle bundle = FoodRecordFragment.this.getArguments();
                    // isEdit is read from the arguments only on the first (entry) load; later
                    // loads keep the value set by the edit, back and commit actions.
                    if (bundle != null && type == 0) {
                        isEdit = bundle.getBoolean("isEdit");
                    }
                    // In entry mode, or while editing, the intake values are reloaded from the
                    // arguments, which overwrites whatever the fields held before.
                    if (type == 0 || isEdit) {
                        // OR keeps a true set earlier by a commit even when the arguments say
                        // there was no data today.
                        hasTodayData = hasTodayData || bundle.getBoolean("hasTodayData");
                        kinds = bundle.getBooleanArray("kinds");
                        coarseAcRatio = bundle.getInt("coarseAcRatio");
                        vegetablesAcWeight = bundle.getInt("vegetablesAcWeight");
                        meatListSelected = (List<MeatClassEntity>) bundle.getSerializable("meatListSelected");
                        othersAc = bundle.getDoubleArray("othersAc");
                        cmListSelected = (List<CookingMethodEntity>) bundle.getSerializable("cmListSelected");
                        roleName = bundle.getString("roleName");
                    }
                    // Only the entry load queries the database for recommendations; assessment and
                    // edit reuse the recommended fields computed here.
                    if (type == 0) {
                        //获得数据库控制类
                        if (oldDao == null) {
                            oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
                        }
                        if (itemDao == null) {
                            itemDao = DaoManager.getDao(ArchiveItemDao.class, context);
                        }
                        // The utility is built once, so the latest archive values and the history
                        // window are queried only on the first load and cached afterwards.
                        if (foodRecordUtil == null) {
                            foodRecordUtil = new FoodRecordUtil();
                            //获得最新的档案数据
                            HashMap<String, String> itemValuesLatest = oldDao.getStrValuesAllCache();
                            foodRecordUtil.setItemValuesLatest(itemValuesLatest);
                            //获得历史数据
                            foodRecordUtil.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(
                                    foodRecordUtil.getStartDateHistory(), foodRecordUtil.getEndDateHistory(), foodRecordUtil.getHistoryParams()));
                        }

                        // Recommended amounts for each section come from the cached utility; the
                        // meat recommendation also needs the meat weight table.
                        coarseReRatio = foodRecordUtil.getCoarseRatio();
                        vegetablesReWeight = foodRecordUtil.getVegetablesReW();
                        List<MeatWeight> meatWeightList = DaoManager.getDao(MeatWeightDao.class, context).queryMeatWeightList();
                        meatReWeight = foodRecordUtil.getMeatReW(meatWeightList);
                        othersRe = foodRecordUtil.getOthersReW();
                        beanDisease = foodRecordUtil.getBeanDisease();
                        Message msg = handler.obtainMessage();
                        // Today's data without an edit in progress jumps straight to assessment;
                        // otherwise the entry form is filled.
                        if (hasTodayData && !isEdit) {
                            msg.what = GO_TO_ACCESS;
                        } else {
                            msg.what = SET_DATA;
                        }
                        handler.sendMessage(msg);
                    } else {//type == 1 or type == 2
                        // Cleared so that repeated loads do not append past eight entries.
                        if (tipList != null && tipList.size() != 0) {
                            tipList.clear();
                        }
                        // Adds eight tips in section order 0 to 7; each passes the recommended
                        // value, the actual values as an array and the section index.
                        tipList.add(foodRecordUtil.getTipList(coarseReRatio, new double[]{coarseAcRatio}, 0));//获得tips 粗粮
                        tipList.add(foodRecordUtil.getTipList(vegetablesReWeight, new double[]{vegetablesAcWeight}, 1));//获得tips 蔬菜
                        // Reset before summing, or repeated loads would accumulate. The actual
                        // meat value is the sum of each selected item's lean weight.
                        meatAcWeight = 0;
                        for (int i = 0; i < meatListSelected.size(); i++) {
                            meatAcWeight += meatListSelected.get(i).getLeanWeight();
                        }
                        tipList.add(foodRecordUtil.getTipList(meatReWeight, new double[]{meatAcWeight}, 2));//获得tips 瘦肉
                        tipList.add(foodRecordUtil.getTipList(othersRe[0], new double[]{othersAc[0]}, 3));//获得tips 蛋类
                        tipList.add(foodRecordUtil.getTipList(othersRe[1], new double[]{othersAc[1]}, 4));//获得tips 奶类
                        tipList.add(foodRecordUtil.getTipList(othersRe[2], new double[]{othersAc[2]}, 5));//获得tips 坚果
                        tipList.add(foodRecordUtil.getTipList(othersRe[3], new double[]{othersAc[3]}, 6));//获得tips 大豆
                        // One percentage per cooking method, filled at the index where the
                        // method's name appears in CM_NAMES; unmatched methods leave zeros.
                        double[] oilSaltAc = new double[7];
                        // Sum of counts used as the denominator for each method's percentage.
                        float allCount = 0;
                        for (int i = 0; i < cmListSelected.size(); i++) {
                            allCount += cmListSelected.get(i).getCount();
                        }
                        // Rebuilt on each load and later prefixed to the cooking-method tip title.
                        oilSaltTip = "";
                        // US symbols force "." as the decimal separator, so the formatted text
                        // parses back with Double.parseDouble in any locale.
                        DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
                        for (int i = 0; i < cmListSelected.size(); i++) {
                            // Example: counts 1 and 3 give allCount 4, so the ratios are 25.0 and
                            // 75.0, stored as 25.0 and 75.0 and appended to oilSaltTip.
                            float ratio = 100 * cmListSelected.get(i).getCount() / allCount;
                            for (int j = 0; j < FoodRecordIndexFragment.CM_NAMES.length; j++) {
                                if (FoodRecordIndexFragment.CM_NAMES[j].equals(cmListSelected.get(i).getName())) {
                                    oilSaltAc[j] = Double.parseDouble(df.format(ratio));
                                    oilSaltTip += FoodRecordIndexFragment.CM_NAMES[j] + "占" + df.format(ratio) + "%，";
                                }
                            }
                        }
                        // The cooking-method tip passes 0.0 as its recommended value and relies on
                        // the percentages array alone.
                        tipList.add(foodRecordUtil.getTipList(0.0, oilSaltAc, 7));
                        Message msg = handler.obtainMessage();
                        msg.what = SET_DATA;
                        handler.sendMessage(msg);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Fills every section for the current type: entry and edit show sliders and +/- controls,
     * assessment shows read-only values and the tips.
     */
    @SuppressLint("ResourceType")
    private void setData() {
        //1.0 显示条目
        if (kinds != null && kinds.length != 0) {
            // Index i of kinds controls llFrKinds[i].
            for (int i = 0; i < kinds.length; i++) {
                if (kinds[i]) {
                    llFrKinds[i].setVisibility(View.VISIBLE);
                } else {
                    llFrKinds[i].setVisibility(View.GONE);
                }
                // In assessment, sections 1 and 3 to 6 are shown whatever their flag.
                if (type == 1) {
                    if (i == 1 || (i >= 3 && i <= 6)) {
                        llFrKinds[i].setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        //2.0 标题和按钮
        if (type == 1) {//评估
            tvFrTitle.setText("今日饮食评估");
            //获取当前角色名称
            if (!"本人".equals(roleName)) {
                tvFrEdit.setVisibility(View.GONE);
            } else {
                tvFrEdit.setVisibility(View.VISIBLE);
            }
            tvFrBack.setVisibility(View.GONE);
            tvFrCommit.setVisibility(View.GONE);
        } else {//录入,编辑
            tvFrTitle.setText("今天吃了多少");
            tvFrEdit.setVisibility(View.GONE);
            tvFrBack.setVisibility(View.VISIBLE);
            tvFrCommit.setVisibility(View.VISIBLE);
        }
        //3.0 粗粮比列
        tvFrTitleCt.setText("推荐：粗" + coarseReRatio + "%—细" + (100 - coarseReRatio) + "%");
        tvFrCoarseRatio.setText(coarseAcRatio + "%");
        tvFrTinyRatio.setText((100 - coarseAcRatio) + "%");
        // The slider works in 5% steps, so 35% sets progress 7; onProgressChanged multiplies back
        // by 5.
        vsbFrCt.setProgress(coarseAcRatio / 5);
        if (type == 1) {//评估
            llFrCoarseEntry.setVisibility(View.GONE);
            llFrCoarseAssess.setVisibility(View.VISIBLE);
            tv_fr_coarse_ratio_assess.setText(coarseAcRatio + "%");
            tv_fr_tiny_ratio_assess.setText((100 - coarseAcRatio) + "%");
        } else {//录入,编辑
            llFrCoarseEntry.setVisibility(View.VISIBLE);
            llFrCoarseAssess.setVisibility(View.GONE);
            vsbFrCt.setEnabled(true);
            // A fresh thumb drawable replaces any good or bad thumb set by an earlier assessment.
            // It is centred on the old thumb's bounds so it does not jump.
            Drawable thumb = context.getResources().getDrawable(R.drawable.img_my_seekbar_thumb);
            Rect oldBound = vsbFrCt.getThumb().getBounds();
            int width = thumb.getIntrinsicWidth();
            int height = thumb.getIntrinsicHeight();
            // Example: old bounds left 100 and right 140 with a new width of 30 give left 105, so
            // the new thumb spans 105 to 135 around the same centre, 120.
            int left = (oldBound.left + oldBound.right - width) / 2;
            int top = (oldBound.top + oldBound.bottom - height) / 2;
            Rect newBound = new Rect(left, top, left + width, top + height);
            thumb.setBounds(newBound);
            vsbFrCt.setThumb(thumb);
            vsbFrCt.setThumbMargin(10);
        }
        //4.0 蔬菜摄入
        tvFrTitleVegetables.setText("推荐：" + vegetablesReWeight + "克");
        // The slider works in 10 g steps up to the recommendation: 500 g gives a max of 50. An
        // actual 230 g sets progress 23.
        vsbFrVegetables.setMax(vegetablesReWeight / 10);
        tvFrVegetables.setText(vegetablesAcWeight + "克");
        vsbFrVegetables.setProgress(vegetablesAcWeight / 10);
        // The checkbox mirrors whether any vegetables are recorded; onStopChanged keeps it in step
        // after a drag.
        if (vegetablesAcWeight > 0) {
            cbFrVegetables.setChecked(true);
        } else {
            cbFrVegetables.setChecked(false);
        }
        if (type == 1) {//评估
            ll_fr_vegetables_entry.setVisibility(View.GONE);
            ll_fr_vegetables_assess.setVisibility(View.VISIBLE);
            tv_fr_vegetablse_assess.setText(vegetablesAcWeight + "克");
        } else {//录入,编辑
            ll_fr_vegetables_entry.setVisibility(View.VISIBLE);
            ll_fr_vegetables_assess.setVisibility(View.GONE);
            vsbFrVegetables.setEnabled(true);
            Drawable thumb2 = context.getResources().getDrawable(R.drawable.img_my_seekbar_thumb);
            Rect oldBound2 = vsbFrVegetables.getThumb().getBounds();
            int width2 = thumb2.getIntrinsicWidth();
            int height2 = thumb2.getIntrinsicHeight();
            int left2 = (oldBound2.left + oldBound2.right - width2) / 2;
            int top2 = (oldBound2.top + oldBound2.bottom - height2) / 2;
            Rect newBound2 = new Rect(left2, top2, left2 + width2, top2 + height2);
            thumb2.setBounds(newBound2);
            vsbFrVegetables.setThumb(thumb2);
            vsbFrVegetables.setThumbMargin(10);
        }
        //5.0瘦肉摄入
        tvFrTitleMeat.setText("推荐：" + meatReWeight + "克(按瘦肉)");
        // The adapter is created once and refreshed with the list and mode afterwards; with an
        // empty or null list the old adapter and listener stay as they were.
        if (meatListSelected != null && meatListSelected.size() != 0) {
            if (meatAdapter == null) {
                meatAdapter = new ItemFrMeatAdapter(context, meatListSelected, type);
                mlvFrMeat.setAdapter(meatAdapter);
            } else {
                meatAdapter.setObjects(meatListSelected, type);
            }
            // A new listener replaces the previous one on each setData; it drives the floating
            // portion dialog while a meat row's slider is dragged.
            meatAdapter.setOnProgressChangedListener(new ItemFrMeatAdapter.OnProgressChangedListener() {
                @Override
                public void onStartChanged(boolean toTop) {
                    rlFrDialog.setVisibility(View.VISIBLE);
                    imgvFrDialog0.setVisibility(View.VISIBLE);
                    tvFrDialog.setText("女士掌心1/2，一指厚的肉约为50克");
                    imgvFrDialog.setImageDrawable(context.getResources().getDrawable(R.drawable.img_fr_dialog_meat0));
                    //动态的调整位置
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlFrDialog.getLayoutParams();
                    // The dialog is pinned to the top or bottom of the parent as the adapter
                    // requests; the opposite rule is removed first so the two never conflict.
                    if (toTop) {
                        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else {
                        params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    rlFrDialog.setLayoutParams(params);
                }

                @Override
                public void onChanged(int progress, int position) {
                    // Weight is kept in 10 g steps of progress, and progress itself is stored as
                    // the ratio.
                    meatListSelected.get(position).setWeight(progress * 10);
                    meatListSelected.get(position).setRatio(progress);//设置瘦肉占比
                    // Example: progress 13 gives 130 g, meatN 2 and meatM 30, so the level is
                    // 30/50 of 10000 = 6000 on the clip drawable.
                    int meatN = progress * 10 / 50;//一指厚瘦肉个数
                    int meatM = progress * 10 % 50;//剩余的瘦肉克数（小于一指厚）
                    int level = (int) (meatM / 50.0f * 10000);
                    // An exact multiple of 50 g (such as 100 g) would leave level 0; it is raised
                    // to the full 10000 so the image shows whole rather than empty.
                    if (level == 0 && meatN > 0) {
                        level = 10000;
                    }
                    // Requires the image background to be a ClipDrawable; its level (0 to 10000)
                    // sets how much of the image is drawn.
                    ClipDrawable cd = (ClipDrawable) imgvFrDialog0.getBackground();
                    cd.setLevel(level);
                    imgvFrDialog0.setBackground(cd);

                    // At 0 g the weight strip is hidden; otherwise the horizontal list adapter is
                    // created once and later only given the new weight.
                    if (progress * 10 > 0) {
                        llFrDialogMeat.setVisibility(View.VISIBLE);
                        tvFrDialogMeat.setText("≈" + (progress * 10));
                        if (linearLayoutManager == null) {
                            linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向排列
                            rcvFrDialog.setLayoutManager(linearLayoutManager);//设置布局管理器
                        }
                        if (recyclerAdapter == null) {
                            recyclerAdapter = new FrDialogRecyclerAdapter(context, progress * 10);
                            rcvFrDialog.setAdapter(recyclerAdapter);
                        } else {
                            recyclerAdapter.setWeight(progress * 10);
                        }
                    } else {
                        llFrDialogMeat.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onEndChanged() {
                    rlFrDialog.setVisibility(View.GONE);
                }
            });
        }
        if (othersRe[0] != null) {//推荐蛋类
            double recommendEgg = othersRe[0];
            // Egg grams are shown as a count at 60 g each, printed as a raw double: 50 g shows
            // "约0.8333333333333334个".
            tvFrTitleEgg.setText("推荐：" + (int) recommendEgg + "克(约" + (recommendEgg / 60) + "个)");
        }
        // This test is true for zero too, so the box is checked even when nothing was eaten. The
        // displayed text "n个" is what the +/- buttons parse back.
        if (othersAc[0] >= 0) {//摄入蛋类(包括不摄入)
            tvFrEgg.setText(othersAc[0] / 60 + "个");
            cbFrEggAssess.setChecked(true);
            tvFrEggAssess.setText(othersAc[0] / 60 + "个");
        }
        if (othersRe[1] != null) {//推荐奶类
            double recommendMilk = othersRe[1];
            // Milk uses 250 g per bag.
            tvFrTitleMilk.setText("推荐：" + (int) recommendMilk + "克(约" + (recommendMilk / 250) + "袋)");
        }
        if (othersAc[1] >= 0) {//摄入奶类(包括不摄入)
            tvFrMilk.setText(othersAc[1] / 250 + "袋");
            cbFrMilkAssess.setChecked(true);
            tvFrMilkAssess.setText(othersAc[1] / 250 + "袋");
        }
        if (othersRe[2] != null) {//推荐坚果
            double recommendNut = othersRe[2];
            // Nut uses 15 g per handful; unlike egg and milk, the gram value here is printed as a
            // double, not cast to int.
            tvFrTitleNut.setText("推荐：" + recommendNut + "克(约" + (recommendNut / 15) + "把)");
        }
        if (othersAc[2] >= 0) {//摄入坚果(包括不摄入)
            tvFrNut.setText(othersAc[2] / 15 + "把");
            cbFrNutAssess.setChecked(true);
            tvFrNutAssess.setText(othersAc[2] / 15 + "把");
        }
        if (othersRe[3] != null) {//推荐大豆
            double recommendBean = othersRe[3];
            tvFrTitleBean.setText("推荐：" + (int) recommendBean + "克");
        }
        // A level of 1, 2 or 3 checks box level-1 and shows the matching label; 0 or below leaves
        // the assess box unchecked and shows the first label.
        if (othersAc[3] > 0) {//大豆
            cbFrBeans[(int) (othersAc[3] - 1)].setChecked(true);
            cbFrBeanAssess.setChecked(true);
            if (othersAc[3] == 1) {
                tvFrBeanAssess.setText("不足");
            } else if (othersAc[3] == 2) {
                tvFrBeanAssess.setText("适量");
            } else if (othersAc[3] == 3) {
                tvFrBeanAssess.setText("过量");
            }
        } else {//未摄入
            cbFrBeanAssess.setChecked(false);
            tvFrBeanAssess.setText("不足");
        }
        // The third (excess) level is selectable only when the utility reports a bean-related
        // condition.
        if (beanDisease) {
            cbFrBeans[2].setEnabled(true);
        } else {
            cbFrBeans[2].setEnabled(false);
        }
        if (type == 1) {//评估
            ll_fr_egg_entry.setVisibility(View.GONE);
            ll_fr_egg_assess.setVisibility(View.VISIBLE);
            ll_fr_milk_entry.setVisibility(View.GONE);
            ll_fr_milk_assess.setVisibility(View.VISIBLE);
            ll_fr_nut_entry.setVisibility(View.GONE);
            ll_fr_nut_assess.setVisibility(View.VISIBLE);
            ll_fr_bean_entry.setVisibility(View.GONE);
            ll_fr_bean_assess.setVisibility(View.VISIBLE);
            // In assessment all three bean boxes are restyled grey and disabled, so they only
            // display the level.
            for (int i = 0; i < cbFrBeans.length; i++) {
                cbFrBeans[i].setBackground(context.getResources().getDrawable(R.drawable.selector_cb_fr_bean_item_enabled));
                cbFrBeans[i].setTextColor(context.getResources().getColorStateList(R.drawable.selector_text_color_grey_white));
                cbFrBeans[i].setEnabled(false);
            }
        } else {//录入,编辑
            ll_fr_egg_entry.setVisibility(View.VISIBLE);
            ll_fr_egg_assess.setVisibility(View.GONE);
            ll_fr_milk_entry.setVisibility(View.VISIBLE);
            ll_fr_milk_assess.setVisibility(View.GONE);
            ll_fr_nut_entry.setVisibility(View.VISIBLE);
            ll_fr_nut_assess.setVisibility(View.GONE);
            ll_fr_bean_entry.setVisibility(View.VISIBLE);
            ll_fr_bean_assess.setVisibility(View.GONE);
            for (int i = 0; i < cbFrBeans.length; i++) {
                cbFrBeans[i].setBackground(context.getResources().getDrawable(R.drawable.selector_cb_fr_bean_item));
                cbFrBeans[i].setTextColor(context.getResources().getColorStateList(R.drawable.selector_text_color_green_white));
                // Entry and edit re-enable the boxes, except the third, which stays disabled
                // without beanDisease.
                cbFrBeans[i].setEnabled(i != 2 || beanDisease);
            }
        }
        //6.0 烹饪方法
        if (cmListSelected != null && cmListSelected.size() != 0) {
            if (cmAdapter == null) {
                cmAdapter = new ItemFrCmAdapter(context, cmListSelected, type);
                mlvFrCm.setAdapter(cmAdapter);
            } else {
                cmAdapter.setObjects(cmListSelected, type);
            }
        }
        //7.0 指导建议步骤
        if (type == 1) {//评估
            // Each tip either fills its problem panel or its pass panel, chosen by the keywords in
            // its title.
            if (tipList != null && tipList.size() != 0) {
                for (int i = 0; i < llFrTips.length; i++) {
                    FrTipEntity tip = tipList.get(i);
                    // A title with none of the four problem keywords (or a missing title) hides
                    // the problem panel.
                    if (tip == null || TextUtils.isEmpty(tip.getTitle()) || !(tip.getTitle().contains("不足") || tip.getTitle().contains("超量") ||
                            tip.getTitle().contains("超标") || tip.getTitle().contains("过量"))) {
                        llFrTips[i].setVisibility(View.GONE);
                        // Given the outer test, this reduces to a null tip or an empty title: any
                        // other title is shown in the pass panel.
                        if (tip == null || TextUtils.isEmpty(tip.getTitle()) || tip.getTitle().contains("不足") || tip.getTitle().contains("超量")) {
                            llFrQualified[i].setVisibility(View.GONE);
                        } else {
                            llFrQualified[i].setVisibility(View.VISIBLE);
                            tvFrQualified[i].setText(tip.getTitle());//合格
                            // Tips 0 and 1 recolour the matching slider thumb (good here, bad in
                            // the other branch); the remaining tips centre their panel.
                            if (i <= 1) {
                                if (i == 0) {
                                    vsbFrCt.setThumb(context.getResources().getDrawable(R.drawable.img_fr_thumb_enable_good));
                                } else if (i == 1) {
                                    vsbFrVegetables.setThumb(context.getResources().getDrawable(R.drawable.img_fr_thumb_enable_good));
                                }
                            } else {
                                llFrQualified[i].setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (i == 7) {
                                tvFrTipsTitle[i].setText(oilSaltTip + tip.getTitle());
                            }
                        }
                    } else {
                        llFrTips[i].setVisibility(View.VISIBLE);
                        llFrQualified[i].setVisibility(View.GONE);
                        tvFrTipsTitle[i].setText(tip.getTitle());
                        tvFrTipsContent[i].setText(tip.getContent());
                        if (i <= 1) {
                            if (i == 0) {
                                vsbFrCt.setThumb(context.getResources().getDrawable(R.drawable.img_fr_thumb_enable_bad));
                            } else if (i == 1) {
                                vsbFrVegetables.setThumb(context.getResources().getDrawable(R.drawable.img_fr_thumb_enable_bad));
                            }
                        } else {
                            llFrTips[i].setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                        // The meat tip title is prefixed with the total lean weight summed in
                        // initData.
                        if (i == 2) {
                            tvFrTipsTitle[i].setText("按热量计算，您相当于吃了" + meatAcWeight + "克瘦肉，" + tip.getTitle());
                        }
                        if (i == 7) {
                            // The cooking-method tip title is prefixed with the per-method
                            // percentages built in initData.
                            tvFrTipsTitle[i].setText(oilSaltTip + tip.getTitle());
                        }
                    }
                }
            }
        } else {//录入,编辑
            // Entry and edit hide every tip and pass panel.
            for (int i = 0; i < llFrTips.length; i++) {
                llFrTips[i].setVisibility(View.GONE);
                llFrQualified[i].setVisibility(View.GONE);
            }
        }

        // Scrolls back to the top and hides the loading bar as the last step of every load.
        svPlate.smoothScrollTo(0, 0);
        llFrPb.setVisibility(View.GONE);
    }

    /**
     * Handles edit, the +/- steppers, bean exclusivity, back and commit. The steppers keep their
     * state in the displayed text and mirror it in grams into othersAc.
     */
    @Override
    public void onClick(View v) {
        double numEgg;
        double numMilk;
        double numNut;
        switch (v.getId()) {
            case R.id.tv_fr_edit://编辑按钮
                // isEdit must be set before initData(2), so the worker reloads the argument values
                // and setData shows the entry form.
                isEdit = true;
                initData(2);
                break;
            case R.id.imgv_fr_egg_mul://鸡蛋-
                // The unit suffix is stripped and the rest is parsed, so the text must stay in the
                // "number+unit" form that setData writes.
                String egg = tvFrEgg.getText().toString().replace("个", "");
                numEgg = Double.parseDouble(egg);
                // At zero the value stays at 0 and a toast is shown; above zero it drops by half
                // an egg.
                if (numEgg <= 0) {
                    ToastUtil.showToastShort("不能小于0个");
                } else {
                    numEgg = numEgg - 0.5;
                }
                // Example: "1.5个" becomes 1.0, so othersAc[0] = 60 g.
                othersAc[0] = numEgg * 60;
                tvFrEgg.setText(numEgg + "个");
                break;
            case R.id.imgv_fr_egg_add://鸡蛋+
                String egg2 = tvFrEgg.getText().toString().replace("个", "");
                numEgg = Double.parseDouble(egg2);
                // Adds half an egg each tap, with no upper bound.
                numEgg = numEgg + 0.5;
                othersAc[0] = numEgg * 60;
                tvFrEgg.setText(numEgg + "个");
                break;
            case R.id.imgv_fr_milk_mul://牛奶-
                String milk = tvFrMilk.getText().toString().replace("袋", "");
                numMilk = Double.parseDouble(milk);
                if (numMilk <= 0) {
                    ToastUtil.showToastShort("不能小于0袋");
                } else {
                    numMilk = numMilk - 0.5;
                }
                // Milk in 0.5-bag steps of 250 g: 1.0 bag becomes 0.5, stored as 125 g.
                othersAc[1] = numMilk * 250;
                tvFrMilk.setText(numMilk + "袋");
                break;
            case R.id.imgv_fr_milk_add://牛奶+
                String milk2 = tvFrMilk.getText().toString().replace("袋", "");
                numMilk = Double.parseDouble(milk2);
                numMilk = numMilk + 0.5;
                othersAc[1] = numMilk * 250;
                tvFrMilk.setText(numMilk + "袋");
                break;
            case R.id.imgv_fr_nut_mul://坚果-
                String nut = tvFrNut.getText().toString().replace("把", "");
                numNut = Double.parseDouble(nut);
                if (numNut <= 0) {
                    ToastUtil.showToastShort("不能小于0把");
                } else {
                    numNut = numNut - 0.5;
                }
                // Nut in 0.5-handful steps of 15 g: 2.0 becomes 1.5, stored as 22.5 g.
                othersAc[2] = numNut * 15;
                tvFrNut.setText(numNut + "把");
                break;
            case R.id.imgv_fr_nut_add://坚果+
                String nut2 = tvFrNut.getText().toString().replace("把", "");
                numNut = Double.parseDouble(nut2);
                numNut = numNut + 0.5;
                othersAc[2] = numNut * 15;
                tvFrNut.setText(numNut + "把");
                break;
            case R.id.cb_fr_bean0://bean0（不足
                // Checking one bean level unchecks the others; unchecking leaves none checked,
                // which saveData treats as level 1.
                if (cbFrBeans[0].isChecked()) {
                    cbFrBeans[1].setChecked(false);
                    if (cbFrBeans[2].isEnabled()) {
                        cbFrBeans[2].setChecked(false);
                    }
                }
                break;
            case R.id.cb_fr_bean1://bean1（适量
                if (cbFrBeans[1].isChecked()) {
                    cbFrBeans[0].setChecked(false);
                    if (cbFrBeans[2].isEnabled()) {
                        cbFrBeans[2].setChecked(false);
                    }
                }
                break;
            case R.id.cb_fr_bean2://bean2（过量
                // The third box is acted on only when enabled; its siblings also clear it only
                // when it is enabled.
                if (cbFrBeans[2].isEnabled()) {
                    if (cbFrBeans[2].isChecked()) {
                        cbFrBeans[0].setChecked(false);
                        cbFrBeans[1].setChecked(false);
                    }
                }
                break;
            case R.id.tv_fr_back:
                // Sets isEdit before popping this fragment off the back stack.
                isEdit = true;
                FragmentManager manager = getFragmentManager();
                manager.popBackStack();
                break;
            case R.id.tv_fr_commit:
                saveData();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                switch (v.getId()) {
                    case R.id.vsb_fr_ct://粗细
                    case R.id.vsb_fr_vegetables://蔬菜
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                break;
        }
        // Returns false, so the slider still receives and handles the event itself.
        return false;
    }

    private void goToAccess() {

    }

    /**
     * Persists every section, then switches to assessment; a commit is refused unless the
     * cooking-method counts add up to more than zero.
     */
    private void saveData() {
        int count = 0;
        for (int i = 0; i < cmListSelected.size(); i++) {
            count += cmListSelected.get(i).getCount();
        }
        if (count == 0) {
            ToastUtil.showToastShort("请记录烹饪方法");
        } else {
            // The ratio and weights are saved as integer strings; egg, milk and nut below are
            // saved from doubles, such as "60.0".
            addCav("AI-00001397", String.valueOf(coarseAcRatio));
            addCav("AI-00001398", String.valueOf(vegetablesAcWeight));
            //肉类摄入
            saveMeatData();
            addCav("AI-00001399", String.valueOf(othersAc[0]));
            addCav("AI-00001402", String.valueOf(othersAc[1]));
            addCav("AI-00001401", String.valueOf(othersAc[2]));
            // The middle box gives 2, the third gives 3, and any other state, the first box
            // included, gives 1.
            if (cbFrBeans[1].isChecked()) {
                othersAc[3] = 2;
            } else {
                if (cbFrBeans[2].isChecked()) {
                    othersAc[3] = 3;
                } else {
                    othersAc[3] = 1;
                }
            }
            addCav("AI-00001400", String.valueOf((int) othersAc[3]));
            //烹饪方法
            saveCookingMethodData();
            //跳转到评估页面
            isEdit = false;
            // A repeat commit goes straight to assessment; the first commit of the day also
            // notifies the host and shows a score popup.
            if (hasTodayData) {
                initData(1);
            } else {
                hasTodayData = true;
                //更新树状图
                ((NewTaskTreeActivity) context).taskFinishListener("副食指导");
                //评分
                CustomScoreUtil scoreUtil = new CustomScoreUtil();
                // Assessment loads only when the score popup reports its end.
                scoreUtil.setListener(new CustomScoreUtil.MyEndListener() {
                    @Override
                    public void onEndListener() {
                        initData(1);
                    }
                });
                scorePopupWindow = scoreUtil.handlerScore((Activity) context, "AI-00002018", 1, "完成副食指导");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scorePopupWindow != null) {
            scorePopupWindow.dismiss();
        }
    }

    /**
     * Writes one archive value for the item with this code, stamped with the current time.
     * SQLException is printed and swallowed, so one failed write does not stop the writes after
     * it.
     */
    private void addCav(String code, String value) {
        try {
            CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
            custArchiveValueOld.setMeasureDate(new Date());
            custArchiveValueOld.setModiDate(new Date());
            custArchiveValueOld.setArchiveItem(itemDao.queryByCode(code));
            custArchiveValueOld.setValue(value);
            // A value of "N" is written only when a record for today already exists, so it updates
            // that record but never creates one.
            if (value.equals("N")) {//不适用
                CustArchiveValueOld custArchiveValueCache = oldDao.queryToadyByCode(code);
                if (custArchiveValueCache != null) {
                    oldDao.saveORUpdate(custArchiveValueOld);
                }
            } else {
                oldDao.saveORUpdate(custArchiveValueOld);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no meat selected, any meat records already written today are set to 0 and nothing new
     * is added.
     */
    private void saveMeatData() {
        // Collects today's records for every known meat code, rewrites each with the currently
        // selected weight (0 when no longer selected), then writes each selected meat.
        try {
            int index;
            //对比所有今日的肉类自定义档案和选中的肉类，进行更新今日所有肉类的数据
            todayMeatValues.clear();
            for (int i = 0; i < allMeatCodes.length; i++) {
                String code = allMeatCodes[i];
                CustArchiveValueOld todayOld = oldDao.queryToadyByCode(code);
                if (todayOld != null) {
                    todayMeatValues.add(todayOld);
                }
            }
            if (todayMeatValues != null && todayMeatValues.size() != 0) {
                for (int i = 0; i < todayMeatValues.size(); i++) {
                    CustArchiveValueOld old = todayMeatValues.get(i);
                    if (old == null || old.getArchiveItem() == null) {
                        continue;
                    }
                    // The code is resolved through the item id, because the value only carries the
                    // archive item reference.
                    ArchiveItem item = itemDao.queryById(old.getArchiveItem().getId());
                    if (item == null) {
                        continue;
                    }
                    String code = item.getCode();
                    index = 0;
                    int w = 0;
                    // A linear search by code; the first match wins. Example: today's records for
                    // codes A and B with only A selected at 100 g set A to 100 and B to 0.
                    while (meatListSelected != null && index < meatListSelected.size()) {
                        MeatClassEntity mce = meatListSelected.get(index);
                        if (mce.getCode().equals(code)) {
                            w = meatListSelected.get(index).getWeight();
                            break;
                        }
                        index++;
                    }
                    // Deselected meats are reset to "0" rather than deleted.
                    old.setValue(String.valueOf(w));
                    old.setModiDate(new Date());
                    oldDao.saveORUpdate(old);
                }
            }
            //保存选中的肉类
            if (meatListSelected == null || meatListSelected.size() == 0) {//如果都没有选择评价数据
                return;
            }
            // Selected meats are written again through addCav, which covers meats with no record
            // yet today.
            for (int i = 0; i < meatListSelected.size(); i++) {
                MeatClassEntity entity = meatListSelected.get(i);
                addCav(entity.getCode(), String.valueOf(entity.getWeight()));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reconcile-then-write sequence as saveMeatData, using counts instead of weights.
     */
    private void saveCookingMethodData() {
        try {
            int index;
            //对比所有今日的烹饪方法档案和选中的烹饪方法，进行更新今日所有烹饪方法的数据
            todayCMValues.clear();
            for (int i = 0; i < allCookingMethodCodes.length; i++) {
                String code = allCookingMethodCodes[i];
                CustArchiveValueOld todayOld = oldDao.queryToadyByCode(code);
                // Unlike the meat path, records without an archive item are filtered out here as
                // they are collected.
                if (todayOld != null && todayOld.getArchiveItem() != null) {
                    todayCMValues.add(todayOld);
                }
            }
            if (todayCMValues != null && todayCMValues.size() != 0) {
                for (int i = 0; i < todayCMValues.size(); i++) {
                    CustArchiveValueOld old = todayCMValues.get(i);
                    if (old == null || old.getArchiveItem() == null) {
                        continue;
                    }
                    ArchiveItem item = itemDao.queryById(old.getArchiveItem().getId());
                    if (item == null) {
                        continue;
                    }
                    String code = item.getCode();
                    index = 0;
                    int w = 0;
                    // A method missing from the current selection gets count 0.
                    while (index < cmListSelected.size()) {
                        CookingMethodEntity cme = cmListSelected.get(index);
                        if (cme.getCode().equals(code)) {
                            w = cmListSelected.get(index).getCount();
                            break;
                        }
                        index++;
                    }
                    old.setValue(String.valueOf(w));
                    old.setModiDate(new Date());
                    oldDao.saveORUpdate(old);
                }
            }
            //保存选中的烹饪方法
            if (cmListSelected == null || cmListSelected.size() == 0) {//如果都没有选择评价数据
                return;
            }
            // Each selected method's count is written, including methods first recorded today.
            for (int i = 0; i < cmListSelected.size(); i++) {
                CookingMethodEntity entity = cmListSelected.get(i);
                addCav(entity.getCode(), String.valueOf(entity.getCount()));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartChanged(MySeekBar mySeekBar, int progress) {
        switch (mySeekBar.getId()) {
            case R.id.vsb_fr_vegetables:
                // Starting a drag checks the box straight away; onStopChanged corrects it if the
                // final weight is 0.
                cbFrVegetables.setChecked(true);
                rlFrDialog.setVisibility(View.VISIBLE);
                llFrDialogMeat.setVisibility(View.GONE);
                imgvFrDialog0.setVisibility(View.GONE);
                tvFrDialog.setText("女士能双手握住的菜约为500克");
                imgvFrDialog.setImageDrawable(context.getResources().getDrawable(R.drawable.img_fr_dialog_vegetables));
                //动态的调整位置
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlFrDialog.getLayoutParams();
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rlFrDialog.setLayoutParams(params);
                break;
        }
    }

    @Override
    public void onProgressChanged(MySeekBar mySeekBar, int progress, boolean fromUser) {
        if (fromUser) {
            switch (mySeekBar.getId()) {
                case R.id.vsb_fr_ct:
                    // Example: progress 8 gives 40% coarse and 60% fine.
                    coarseAcRatio = progress * 5;
                    tvFrCoarseRatio.setText(coarseAcRatio + "%");
                    tvFrTinyRatio.setText((100 - coarseAcRatio) + "%");
                    break;
                case R.id.vsb_fr_vegetables:
                    // Example: progress 23 gives 230 g. Note that setData set the progress by
                    // integer division, so values reach the field only in 10 g steps.
                    vegetablesAcWeight = progress * 10;
                    tvFrVegetables.setText(vegetablesAcWeight + "克");
                    break;
            }
        }
    }

    @Override
    public void onStopChanged(MySeekBar mySeekBar, int progress) {
        switch (mySeekBar.getId()) {
            case R.id.vsb_fr_vegetables:
                rlFrDialog.setVisibility(View.GONE);
                if (vegetablesAcWeight > 0) {
                    cbFrVegetables.setChecked(true);
                } else {
                    cbFrVegetables.setChecked(false);
                }
                break;
        }
    }

    /**
     * Role name from the arguments; setData compares it to decide whether edit is offered in
     * assessment.
     */
    private String roleName = "";
    /**
     * Per-method percentage text built in initData and prefixed to the cooking-method tip.
     */
    private String oilSaltTip;
    /**
     * True while editing; it decides whether initData reloads the arguments and which message the
     * entry load sends.
     */
    private boolean isEdit = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * setData runs there rather than on the worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_DATA:
                    setData();
                    break;
                case GO_TO_ACCESS:
                    // Re-entering initData with type 1 builds the tips from the loaded values
                    // before setData runs in assessment mode.
                    initData(1);
                    break;
            }
        }
    };
}
