/*
 * Runs the staple-food weighing screen for one meal (type 0, 1 or 2). onCreate calls initData(0),
 * whose worker thread reads the arguments, or on a reload re-queries through StapleFoodBean, then
 * picks an algorithm index from 0 to 3 and posts handler messages that draw up to three food cards
 * on the main thread. Typed weights, results from the blurry-estimate activity and delete taps
 * update selectedResults and sfBean, and each one redraws the cards. The commit button sorts the
 * entry into a case, may show a reminder dialog, then calls saveData to write archive values and
 * preferences and manageTask to show popups, queue a voice clip and open
 * GuardToolsSuggestionFragment. Fields such as selectedResults, sfBean, hasTodayData and the
 * forecasts are written on the worker thread and read on the UI thread, and sfBean stays null
 * until a load reaches its construction.
 */
package com.pellator.tygj.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.GTBlurryEstimateActivity;
import com.pellator.tygj.activity.HealthMallActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.bean.StapleFoodBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.GTASuggestionEntry;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.GuardAdviseUtil;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.pellator.tygj.util.MotionEducationUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.view.CustomDialogNewCenter;
import com.pellator.tygj.view.CustomNormalDialog;
import com.pellator.tygj.view.DialogGuardToolsWarning;
import com.pellator.tygj.view.GTBlurryEstimateView.WaveView;
import com.pellator.tygj.view.MyProcessDialog;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 把关录入体重界面
 */
public class GuardToolsEnteringWeightFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Scale factors read once when the class loads. HEIGHT_VAR multiplies design pixel values such
     * as 314, 220 and 285 when this screen sizes images and places teaching bubbles.
     */
    public static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();
    public static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();

    private Context context;
    private StepDataDao stepDao;
    private CustArchiveValueOldDao oldDao;
    private DialogGuardToolsWarning warningDialog;
    private CustomDialogNew customDialogNew;
    private PopupWindow scorePopupWindow;
    private SharedPreferencesUtils sharedPreferencesUtils;
    private MyProcessDialog processDialog;

    private View view;

    private ImageView mImgvGtEnteringWeightEdit;
    private LinearLayout mLlGtEnteringWeightRecord;
    private ImageView mImgvGtEnteringWeightDown;
    private LinearLayout mLlGtEnteringWeightFoods;
    /**
     * The collapsed strip showing the last record: three name labels, with plus icon [i-1] placed
     * before label [i], so two icons separate three names.
     */
    private TextView[] mTvGtEnteringWeightName = new TextView[3];
    private ImageView mImgvGtEnteringWeightPlus[] = new ImageView[2];
    private LinearLayout mLlGtEnteringWeightBs;
    private TextView mTvGtEnteringWeightBs;
    private ImageView mImgvGtEnteringWeightBind;
    private ImageView mImgvGtEnteringWeightBsHigh;
    private ImageView mImgvGtEnteringWeightUp;
    private ImageView mImgvGtEnteringWeightAnnotation;
    private ScrollView svGtEnteringWeight;
    private TextView mTvGtEnteringWeightNeedScales;
    private TextView mTvGtEnteringWeightCommit;

    /**
     * Per-card view arrays. Slot i of every array belongs to selectedResults.get(i), so the code
     * assumes no more than three selected foods.
     */
    private LinearLayout[] mLlGtEnteringWeightCb = new LinearLayout[3];
    private ImageView[] imgvItemEnteringWeightDelete = new ImageView[3];
    private TextView[] mTvItemEnteringWeightName = new TextView[3];
    private TextView[] mTvItemEnteringWeightReweight = new TextView[3];
    private ImageView[] imgvItemEnteringWeightType = new ImageView[3];
    private ImageView[] imgvItemEnteringWeightType0 = new ImageView[3];
    private WaveView[] wvItemEnteringWeight = new WaveView[3];
    private LinearLayout[] llItemEnteringWeightLength = new LinearLayout[3];
    private TextView[] tvItemEnteringWeightLength = new TextView[3];
    private TextView[] tvItemEnteringWeightTips = new TextView[3];
    private EditText[] mEdtItemEnteringWeightAcWeight = new EditText[3];
    private TextView[] mTvItemEnteringWeightEstimate = new TextView[3];
    private RelativeLayout rlGtWeightTeaching;
    private LinearLayout llGtWeightTeaching1;
    private LinearLayout llGtWeightTeaching0;
    private LinearLayout llGtWeightTeaching2;
    private LinearLayout llGtWeightMain;

    /**
     * Teaching overlay step: 0, 1 and 2 select one of three bubbles, and each tap on the overlay
     * moves to the next. After the third it goes back to 0.
     */
    private int teachingIndex = 0;

    /**
     * At most one player exists at a time. startMedia releases the old one before it creates
     * another, and stopMedia releases it and sets the field to null.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        initData(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so when the fragment comes back from the back stack the
        // same view, with the text already typed into it, is reused. initView still runs every
        // time and finds the children and sets the listeners again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_guard_tools_enterting_weight, container, false);
        }
        initView(view);

        return view;
    }

    /**
     * Binds every view, sets the click, focus and touch listeners, and adds one TextWatcher to
     * each actual-weight field. Each estimate button opens GTBlurryEstimateActivity with request
     * code 1002, and onActivityResult handles the returned food by its result code.
     */
    private void initView(View v) {
        llGtWeightMain = (LinearLayout) v.findViewById(R.id.ll_gt_weight_main);
        mImgvGtEnteringWeightBind = (ImageView) v.findViewById(R.id.imgv_gt_enterting_weight_bind);
        mImgvGtEnteringWeightEdit = (ImageView) v.findViewById(R.id.imgv_gt_enterting_weight_edit);
        mLlGtEnteringWeightRecord = (LinearLayout) v.findViewById(R.id.ll_gt_enterting_weight_record);
        mImgvGtEnteringWeightDown = (ImageView) v.findViewById(R.id.imgv_gt_enterting_weight_down);
        mLlGtEnteringWeightFoods = (LinearLayout) v.findViewById(R.id.ll_gt_enterting_weight_foods);
        mTvGtEnteringWeightName[0] = (TextView) v.findViewById(R.id.tv_gt_enterting_weight_0);
        mTvGtEnteringWeightName[1] = (TextView) v.findViewById(R.id.tv_gt_enterting_weight_1);
        mTvGtEnteringWeightName[2] = (TextView) v.findViewById(R.id.tv_gt_enterting_weight_2);
        mImgvGtEnteringWeightPlus[0] = (ImageView) v.findViewById(R.id.imgv_gt_enterting_weight_plus0);
        mImgvGtEnteringWeightPlus[1] = (ImageView) v.findViewById(R.id.imgv_gt_enterting_weight_plus1);
        mLlGtEnteringWeightBs = (LinearLayout) v.findViewById(R.id.ll_gt_enterting_weight_bs);
        mTvGtEnteringWeightBs = (TextView) v.findViewById(R.id.tv_gt_enterting_weight_bs);
        mImgvGtEnteringWeightBsHigh = (ImageView) v.findViewById(R.id.imgv_gt_enterting_weight_bs_high);
        mImgvGtEnteringWeightUp = (ImageView) v.findViewById(R.id.imgv_gt_enterting_weight_up);
        mImgvGtEnteringWeightAnnotation = (ImageView) v.findViewById(R.id.imgv_gt_enterting_weight_annotation);
        mTvGtEnteringWeightNeedScales = (TextView) v.findViewById(R.id.tv_gt_enterting_weight_need_scales);
        mTvGtEnteringWeightCommit = (TextView) v.findViewById(R.id.tv_gt_enterting_weight_commit);
        svGtEnteringWeight = (ScrollView) v.findViewById(R.id.sv_gt_entering_weight);

        mLlGtEnteringWeightCb[0] = (LinearLayout) v.findViewById(R.id.ll_gt_entering_weight_cb0);
        mLlGtEnteringWeightCb[1] = (LinearLayout) v.findViewById(R.id.ll_gt_entering_weight_cb1);
        mLlGtEnteringWeightCb[2] = (LinearLayout) v.findViewById(R.id.ll_gt_entering_weight_cb2);
        imgvItemEnteringWeightDelete[0] = (ImageView) v.findViewById(R.id.imgv_item_entering_weight_delete0);
        imgvItemEnteringWeightDelete[1] = (ImageView) v.findViewById(R.id.imgv_item_entering_weight_delete1);
        imgvItemEnteringWeightDelete[2] = (ImageView) v.findViewById(R.id.imgv_item_entering_weight_delete2);
        mTvItemEnteringWeightName[0] = (TextView) v.findViewById(R.id.tv_item_entering_weight_name0);
        mTvItemEnteringWeightName[1] = (TextView) v.findViewById(R.id.tv_item_entering_weight_name1);
        mTvItemEnteringWeightName[2] = (TextView) v.findViewById(R.id.tv_item_entering_weight_name2);
        mTvItemEnteringWeightReweight[0] = (TextView) v.findViewById(R.id.tv_item_entering_weight_reweight0);
        mTvItemEnteringWeightReweight[1] = (TextView) v.findViewById(R.id.tv_item_entering_weight_reweight1);
        mTvItemEnteringWeightReweight[2] = (TextView) v.findViewById(R.id.tv_item_entering_weight_reweight2);
        imgvItemEnteringWeightType[0] = (ImageView) v.findViewById(R.id.imgv_item_entering_weight_type0);
        imgvItemEnteringWeightType[1] = (ImageView) v.findViewById(R.id.imgv_item_entering_weight_type1);
        imgvItemEnteringWeightType[2] = (ImageView) v.findViewById(R.id.imgv_item_entering_weight_type2);
        imgvItemEnteringWeightType0[0] = (ImageView) v.findViewById(R.id.imgv_item_entering_weight_type00);
        imgvItemEnteringWeightType0[1] = (ImageView) v.findViewById(R.id.imgv_item_entering_weight_type10);
        imgvItemEnteringWeightType0[2] = (ImageView) v.findViewById(R.id.imgv_item_entering_weight_type20);
        wvItemEnteringWeight[0] = (WaveView) v.findViewById(R.id.wv_item_entering_weight0);
        wvItemEnteringWeight[1] = (WaveView) v.findViewById(R.id.wv_item_entering_weight1);
        wvItemEnteringWeight[2] = (WaveView) v.findViewById(R.id.wv_item_entering_weight2);
        llItemEnteringWeightLength[0] = (LinearLayout) v.findViewById(R.id.ll_item_entering_weight_length0);
        llItemEnteringWeightLength[1] = (LinearLayout) v.findViewById(R.id.ll_item_entering_weight_length1);
        llItemEnteringWeightLength[2] = (LinearLayout) v.findViewById(R.id.ll_item_entering_weight_length2);
        tvItemEnteringWeightLength[0] = (TextView) v.findViewById(R.id.tv_item_entering_weight_length0);
        tvItemEnteringWeightLength[1] = (TextView) v.findViewById(R.id.tv_item_entering_weight_length1);
        tvItemEnteringWeightLength[2] = (TextView) v.findViewById(R.id.tv_item_entering_weight_length2);
        tvItemEnteringWeightTips[0] = (TextView) v.findViewById(R.id.tv_item_entering_weight_tips0);
        tvItemEnteringWeightTips[1] = (TextView) v.findViewById(R.id.tv_item_entering_weight_tips1);
        tvItemEnteringWeightTips[2] = (TextView) v.findViewById(R.id.tv_item_entering_weight_tips2);
        mEdtItemEnteringWeightAcWeight[0] = (EditText) v.findViewById(R.id.edt_item_entering_weight_ac_weight0);
        mEdtItemEnteringWeightAcWeight[1] = (EditText) v.findViewById(R.id.edt_item_entering_weight_ac_weight1);
        mEdtItemEnteringWeightAcWeight[2] = (EditText) v.findViewById(R.id.edt_item_entering_weight_ac_weight2);
        mTvItemEnteringWeightEstimate[0] = (TextView) v.findViewById(R.id.tv_item_entering_weight_estimate0);
        mTvItemEnteringWeightEstimate[1] = (TextView) v.findViewById(R.id.tv_item_entering_weight_estimate1);
        mTvItemEnteringWeightEstimate[2] = (TextView) v.findViewById(R.id.tv_item_entering_weight_estimate2);

        rlGtWeightTeaching = (RelativeLayout) v.findViewById(R.id.rl_gt_weight_teaching);
        llGtWeightTeaching0 = (LinearLayout) v.findViewById(R.id.ll_gt_weight_teaching0);
        llGtWeightTeaching1 = (LinearLayout) v.findViewById(R.id.ll_gt_weight_teaching1);
        llGtWeightTeaching2 = (LinearLayout) v.findViewById(R.id.ll_gt_weight_teaching2);

        mImgvGtEnteringWeightEdit.setOnClickListener(this);
        mImgvGtEnteringWeightDown.setOnClickListener(this);
        mImgvGtEnteringWeightUp.setOnClickListener(this);
        mTvGtEnteringWeightNeedScales.setOnClickListener(this);
        mTvGtEnteringWeightCommit.setOnClickListener(this);
        mImgvGtEnteringWeightAnnotation.setOnClickListener(this);
        rlGtWeightTeaching.setOnClickListener(this);

        // The bold font from assets is loaded on each initView call and applied to the blood sugar
        // number and to each card's recommended weight.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "msyhbd.ttf");
        mTvGtEnteringWeightBs.setTypeface(typeface);

        for (int i = 0; i < 3; i++) {
            // The copied loop counter makes each estimate button read selectedResults at its own
            // slot when it is clicked. After a delete, card i therefore opens whichever food now
            // sits at i.
            final int index = i;
            imgvItemEnteringWeightDelete[index].setOnClickListener(this);
            mTvItemEnteringWeightReweight[index].setTypeface(typeface);
            mTvItemEnteringWeightEstimate[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转模糊称重界面
                    Cookbook object = selectedResults.get(index);
                    Intent intent = new Intent(context, GTBlurryEstimateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("object", object);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1002);
                }
            });
        }

        mEdtItemEnteringWeightAcWeight[0].setOnFocusChangeListener(this);
        mEdtItemEnteringWeightAcWeight[1].setOnFocusChangeListener(this);
        mEdtItemEnteringWeightAcWeight[2].setOnFocusChangeListener(this);
        mEdtItemEnteringWeightAcWeight[0].setOnTouchListener(this);
        mEdtItemEnteringWeightAcWeight[1].setOnTouchListener(this);
        mEdtItemEnteringWeightAcWeight[2].setOnTouchListener(this);

        // The three watchers follow one pattern. When there is no saved record for today, the
        // typed integer becomes actualW ("150" gives 150, empty gives 0), and sfBean recomputes
        // that slot's recommendation with the old-match method for index 1 or 3 or the new-match
        // method for index 0 or 2. A SHOW_FOOD_LIST message then redraws the cards. Here `index`
        // is the algorithm field, because the loop variable is out of scope.
        mEdtItemEnteringWeightAcWeight[0].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When a saved record fills the cards, setFoodList calls setText, which also fires
                // this watcher. The hasTodayData guard stops those saved weights from being fed
                // back into the recommendation.
                if (!hasTodayData) {
                    int weight = 0;
                    if (null != s && !TextUtils.isEmpty(s.toString())) {
                        weight = Integer.parseInt(s.toString());
                    }
                    selectedResults.get(0).setActualW(weight);

                    if (index == 1 || index == 3) {
                        sfBean.getRecommendWeightOfOldMatch(0);
                    } else if (index == 0 || index == 2) {
                        sfBean.getRecommendWeightOfNewMatch(0);
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = SHOW_FOOD_LIST;
                    handler.sendMessage(msg);
                }
            }
        });
        mEdtItemEnteringWeightAcWeight[1].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!hasTodayData) {
                    int weight = 0;
                    if (null != s && !TextUtils.isEmpty(s.toString())) {
                        weight = Integer.parseInt(s.toString());
                    }
                    // The size check keeps get(1) inside the list when only one food is selected
                    // and the second card is hidden.
                    if (selectedResults.size() > 1) {
                        selectedResults.get(1).setActualW(weight);
                        if (index == 1 || index == 3) {
                            sfBean.getRecommendWeightOfOldMatch(1);
                        } else if (index == 0 || index == 2) {
                            sfBean.getRecommendWeightOfNewMatch(1);
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = SHOW_FOOD_LIST;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
        mEdtItemEnteringWeightAcWeight[2].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!hasTodayData) {
                    int weight = 0;
                    if (null != s && !TextUtils.isEmpty(s.toString())) {
                        weight = Integer.parseInt(s.toString());
                    }
                    if (selectedResults.size() > 2) {
                        selectedResults.get(2).setActualW(weight);

                        if (index == 1 || index == 3) {
                            sfBean.getRecommendWeightOfOldMatch(2);
                        } else if (index == 0 || index == 2) {
                            sfBean.getRecommendWeightOfNewMatch(2);
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = SHOW_FOOD_LIST;
                        handler.sendMessage(msg);
                    }
                }
            }
        });

        // Scrolls back to the top after the views are bound, so the first card shows first.
        svGtEnteringWeight.smoothScrollTo(0, 0);
    }

    private String lastDate;
    /**
     * The foods chosen for this meal. The worker thread, the watchers, removeList and
     * onActivityResult all change this same list in place, and it is passed to the suggestion
     * fragment.
     */
    private List<Cookbook> selectedResults;
    /**
     * The foods from the last saved record. When it is non-empty and a last post-meal sugar
     * exists, the old-record ("old match") algorithm is used and the record strip is shown.
     */
    private List<Cookbook> recordList = new ArrayList<>();
    private int type = -1;  //0: 早餐 1: 午餐 2: 晚餐
    private int index = 0;  //index = 0 新算法，无记录，index = 1 旧算法，有记录，index = 2 新算法，无记录，有餐后血糖，index = 3 旧算法，有记录，有餐后血糖
    /**
     * True when today's post-meal blood sugar for this meal was last modified after the time of
     * today's saved guard record. initData computes it, and goToSuggestion reads it.
     */
    private boolean isAfter;
    /**
     * The measure time (format5) of today's saved guard record for this meal, or empty when there
     * is none. Several branches test for emptiness to decide whether a guard was already done
     * today.
     */
    private String todayValueDate;
    /**
     * Built by initData on each load that has a non-empty selection. Every recommendation,
     * forecast and suggestion call goes through it, so the commit and expand actions need a
     * finished load first.
     */
    private StapleFoodBean sfBean;

    /**
     * The explanation text for the old-match algorithm, shown by the annotation dialog.
     */
    private String oldMatchReason;

    /**
     * Each code array has one entry per meal and is indexed by type, so type must stay within 0 to
     * 2 wherever these arrays are read.
     */
    private String[] gtCodes = new String[]{"AI-00001236", "AI-00001237", "AI-00001238"};  //把关录入记录
    private String[] bsCodes = new String[]{"AI-00000080", "AI-00000081", "AI-00000082"};  //餐后血糖
    private String[] forecastBsCodes = new String[]{"AI-00001421", "AI-00001422", "AI-00001423"};  //预测血糖0
    private String[] forecastBs1Codes = new String[]{"AI-00002046", "AI-00002047", "AI-00002048"};  //预测血糖1
    private String[] increaseStepCodes = new String[]{"AI-00001995", "AI-00001996", "AI-00001997"};  //主食上浮量
    private String[] noStapleCodes = new String[]{"AI-00002042", "AI-00002043", "AI-00002044"};  //是否暂不记录主食
    private String[] eatTimeCodes = new String[]{"AI-00001137", "AI-00001138", "AI-00001139"};  //就餐时间
    private Date[] defaultEatTime = new Date[]{DateUtil.parse4("07:00"), DateUtil.parse4("12:00"), DateUtil.parse4("18:00")};
    private String[] dietNames = new String[]{"早餐", "午餐", "晚餐"};

    private double bsBeforeLast = 0;    //上次餐前血糖
    private double bsAfterLast = 0;        //上次餐后血糖
    private double bsAfterThis = 0;        //本次餐后血糖
    private double forecastBsValue = 0;    //预测餐后血糖
    private boolean hasTodayData = false;  //把关时间 = 今天
    /**
     * Excess levels taken from sfBean. manageTask maps thisExceedInfo0 ≤ -1 to below recommended,
     * 0 to equal and anything else to above. showRemind treats thisExceedInfo ≥ 1 as over the
     * amount, with 1 meaning over and 2 meaning severely over.
     */
    private int thisExceedInfo0 = 0;
    private int thisExceedInfo = 0;
    /**
     * increaseStep is always saved under increaseStepCodes on commit, and the case 1–3 branches
     * reset it to 0 first. planStep only travels to the suggestion fragment.
     */
    private int increaseStep = 0;
    private int planStep = 0;
    private double forecastBs0 = 0;
    private double forecastBs1 = 0;
    /**
     * Total actual kcal reported by sfBean. A value of 0 together with all three weight fields
     * empty is the test for "nothing entered" (acNull).
     */
    private double allAcKcalThis = 0;
    private List<GTASuggestionEntry> suggestionEntryList;
    /**
     * Entry type passed in the arguments. In the commit handler a local variable of the same name
     * hides this field, so showRemind and saveData still see this bundle value.
     */
    private int entryType = 0;
    /**
     * Decided by showSuggestions(int). When it is false, the suggestion list is cleared before the
     * advice popup and the suggestion fragment see it.
     */
    private boolean showSuggestions = false;
    private int educationNum = 0;

    private String roleName = "";
    /**
     * acNull becomes true when no actual amount was entered. manageTask then reports "not entered"
     * and both forecasts are set to 0, so saveData does not store them.
     */
    private boolean acNull = false;
    /**
     * Set when the user taps edit. It is sent to the target fragment with result 1003 and read
     * back from result 1003, and it changes how commit classifies the entry.
     */
    private boolean isModify = false;

    /**
     * True only on the first visit. loadTeaching decides it from a preference flag that it writes
     * the first time.
     */
    private boolean showEducation = false;
    /**
     * Voice clips indexed by mediaIndex. -1 means no clip. loadMedia is set to false in onDestroy,
     * so a LOAD_MEDIA message that arrives later does not create a player.
     */
    private int[] mediaIds = new int[]{
            R.raw.voice_guard_tools_0,
            R.raw.voice_guard_tools_1,
            R.raw.voice_guard_tools_2,
            R.raw.voice_guard_tools_3,
            R.raw.voice_guard_tools_4,
            R.raw.voice_guard_tools_5,
            R.raw.voice_guard_tools_6,
            R.raw.voice_guard_tools_7,
            R.raw.voice_guard_tools_8,
            R.raw.voice_guard_tools_9,
            R.raw.voice_guard_tools_10};
    private int mediaIndex = -1;
    private boolean loadMedia = true;

    /**
     * Message codes for the handler. The loader thread and the callbacks post these so that views
     * are only changed on the thread that owns the handler.
     */
    private static final int SHOW_FOOD_LIST = 0;
    private static final int REFRESH_FOOD_LIST = 1;
    private static final int HIDE_RECORD = 2;
    private static final int GO_TO_SUGGESTION = 3;
    private static final int SHOW_TEACHING = 4;
    private static final int SHOW_RECORD = 5;
    private static final int LOAD_MEDIA = 6;

    /**
     * Created without a Looper argument, so it binds to the thread that builds the fragment. Work
     * posted from the loader thread runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_FOOD_LIST:
                    setFoodList();
                    break;
                case REFRESH_FOOD_LIST:
                    // Writes each actualW back into its field. Each setText fires that field's
                    // watcher, which recomputes when hasTodayData is false.
                    for (int i = 0; i < selectedResults.size(); i++) {
                        mEdtItemEnteringWeightAcWeight[i].setText("" + selectedResults.get(i).getActualW());
                    }
                    break;
                case HIDE_RECORD:
                    mLlGtEnteringWeightRecord.setVisibility(View.GONE);
                    break;
                case GO_TO_SUGGESTION:
                    goToSuggestion();
                    // Cleared after navigation, so when the user comes back the weight watchers
                    // recompute again instead of treating the cards as a saved record.
                    hasTodayData = false;
                    System.out.println("hasTodayData__0 = " + hasTodayData);
                    break;
                case SHOW_RECORD:
                    mLlGtEnteringWeightRecord.setVisibility(View.VISIBLE);
                    break;
                case LOAD_MEDIA:
                    startMedia(mediaIds[mediaIndex]);
                    break;
                case SHOW_TEACHING:
                    if (showEducation) {
                        rlGtWeightTeaching.setVisibility(View.VISIBLE);
                    } else {
                        rlGtWeightTeaching.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * loadType 0 reads everything from the arguments (the first load). loadType 1 is used after a
     * delete and recomputes the records, tips and dates through the existing sfBean for the
     * reduced selection. The progress dialog shown here is dismissed at the end of setFoodList.
     * The DAOs and utilities are created once, the first time.
     */
    private void initData(final int loadType) {
        if (null == processDialog) {
            processDialog = new MyProcessDialog(context);
        }
        if (null == sharedPreferencesUtils) {
            sharedPreferencesUtils = new SharedPreferencesUtils(context);
        }
        processDialog.show("正在加载……");
        if (null == stepDao) {
            stepDao = DaoManager.getDao(StepDataDao.class, context);
        }
        if (null == oldDao) {
            oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
        }

        // The arguments are read on the calling thread and captured for the worker. With a null
        // bundle the worker does nothing.
        final Bundle bundle = getArguments();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (null != bundle) {
                    CustArchiveValueOld bsValue = null;
                    // todayValue is parsed from the field once the block below has assigned
                    // todayValueDate.
                    Date todayValue;
                    try {
                        if (loadType == 0) {
                            // First-load path. hasTodayData tells whether a guard record for this
                            // meal already exists today, and todayValueDate carries its time.
                            selectedResults = (List<Cookbook>) bundle.getSerializable("selectedResults");
                            recordList = (List<Cookbook>) bundle.getSerializable("recordList");
                            lastDate = bundle.getString("lastDate");
                            bsBeforeLast = bundle.getDouble("bsBeforeLast");
                            bsAfterLast = bundle.getDouble("bsAfterLast");
                            bsAfterThis = bundle.getDouble("bsAfterThis");
                            type = bundle.getInt("type");
                            hasTodayData = bundle.getBoolean("hasTodayData");
                            System.out.println("hasTodayData__1 = " + hasTodayData);
                            todayValueDate = bundle.getString("todayValueDate");
                            entryType = bundle.getInt("entryType");
                            roleName = bundle.getString("roleName");
                            isModify = bundle.getBoolean("isModify");
                        } else {
                            // Reload path. The records, tips, last date and blood sugar values
                            // come from the sfBean built by the previous load.
                            recordList = sfBean.getRecordList(selectedResults);
                            sfBean.getIndexTips();
                            lastDate = DateUtil.format5(sfBean.getLastDate());
                            bsBeforeLast = sfBean.getBsBeforeLast();
                            bsAfterLast = sfBean.getBsAfterLast();
                            bsAfterThis = sfBean.getBsAfterThis();

                            // Unless the user is editing, a non-empty record under this meal's
                            // guard code for today marks the screen as showing saved data.
                            if (!isModify) {
                                CustArchiveValueOld todayOld = oldDao.queryToadyByCode(gtCodes[type]);
                                if (null != todayOld && !TextUtils.isEmpty(todayOld.getValue())) {
                                    hasTodayData = true;
                                    System.out.println("hasTodayData__2 = " + hasTodayData);
                                    todayValueDate = DateUtil.format5(todayOld.getMeasureDate());
                                } else {
                                    hasTodayData = false;
                                    System.out.println("hasTodayData__3 = " + hasTodayData);
                                    todayValueDate = "";
                                }
                            }
                        }

                        isAfter = false;

                        // Today's post-meal blood sugar record for this meal, if any. A failed
                        // query leaves it null.
                        bsValue = oldDao.queryToadyByCode(bsCodes[type]);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    todayValue = DateUtil.parse5(todayValueDate);
                    // Example: the guard was saved at 12:10 and the sugar record was last modified
                    // at 13:30 on the same day. 12:10 minus 13:30 is negative, so isAfter becomes
                    // true. A sugar record from another day, or a null todayValue, gives false.
                    if (null != bsValue && DateUtil.isSameDate(bsValue.getMeasureDate(), new Date())) {
                        if (null != todayValue && todayValue.getTime() - bsValue.getModiDate().getTime() < 0) {
                            isAfter = true;
                        } else {
                            isAfter = false;
                        }
                    } else {
                        isAfter = false;
                    }

                    // Algorithm choice. Without a usable last record (the list is null or empty,
                    // or there is no last post-meal sugar) it is 0 or 2, otherwise 1 or 3. Within
                    // each pair, no current post-meal sugar (or one entered after the guard) picks
                    // the lower number. Example: records exist, bsAfterLast is 8.2 and bsAfterThis
                    // is 0, so index is 1.
                    if (null == recordList || recordList.size() == 0 || bsAfterLast <= 0) {
                        if (bsAfterThis <= 0 || isAfter) {
                            index = 0;
                        } else {
                            index = 2;
                        }
                    } else {
                        //选择推荐计算前提是：没有已保存的主食录入记录
                        if (!hasTodayData) {
                            // The selection is replaced by clones of the last record's foods, so
                            // later setActualW calls change separate objects and leave the
                            // recordList entries alone.
                            selectedResults.clear();
                            for (int i = 0; i < recordList.size(); i++) {
                                Cookbook cb = recordList.get(i);
                                cb = (Cookbook) cb.clone();
                                selectedResults.add(cb);
                            }
                        }
                        if (bsAfterThis <= 0 || isAfter) {
                            index = 1;
                        } else {
                            index = 3;
                        }
                    }

                    // With nothing selected the worker stops here. No SHOW message is posted and
                    // loadTeaching does not run. removeList handles the empty case by dismissing
                    // the dialog and popping the back stack.
                    if (null == selectedResults || selectedResults.size() == 0) {
                        return;
                    }
                    // The bean is rebuilt for each load. History and total kcal are computed
                    // first, then the recommended weights: the old method when a last record with
                    // a last post-meal sugar exists, otherwise the new method, which also decides
                    // whether the record strip is shown.
                    sfBean = new StapleFoodBean(context, selectedResults, type);
                    sfBean.getHistory();
                    sfBean.getTotalKcal();
                    Message msg;
                    sfBean.setRecordList(recordList);
                    if (null != recordList && recordList.size() != 0 && bsAfterLast > 0) {
                        sfBean.setBsBeforeLast(bsBeforeLast);
                        sfBean.setBsAfterLast(bsAfterLast);
                        sfBean.getRecommendWOfOld(0);
                        allAcKcalThis = sfBean.getAllAcKcalThis();
                        msg = handler.obtainMessage();
                        msg.what = SHOW_RECORD;
                        handler.sendMessage(msg);
                    } else {
                        sfBean.getRecommendWOfNew(0);
                        allAcKcalThis = sfBean.getAllAcKcalThis();
                        msg = handler.obtainMessage();
                        msg.what = HIDE_RECORD;
                        handler.sendMessage(msg);
                    }

                    // Without saved data, suggestions are computed and every actualW is reset to
                    // 0. setFoodList then reads any text still in the fields back into actualW, so
                    // weights typed before a delete survive the reload.
                    if (!hasTodayData) {
                        sfBean.getStapleFoodSuggestion(index);
                        allAcKcalThis = sfBean.getAllAcKcalThis();
                        oldMatchReason = sfBean.getOldMatchReason();
                        for (int i = 0; i < selectedResults.size(); i++) {
                            selectedResults.get(i).setActualW(0);
                        }

                        msg = handler.obtainMessage();
                        msg.what = SHOW_FOOD_LIST;
                        handler.sendMessage(msg);
                    } else {
                        //已保存的主食记录
                        if (loadType == 0) {
                            // With saved data on the first load, this skips editing and goes
                            // straight to the suggestion fragment through GO_TO_SUGGESTION, after
                            // working out the suggestions and excess levels.
                            showSuggestions(0);
                            suggestionEntryList = sfBean.getStapleFoodSuggestion(index);
                            allAcKcalThis = sfBean.getAllAcKcalThis();
                            thisExceedInfo0 = sfBean.getThisExceedInfo0();
                            thisExceedInfo = sfBean.getThisExceedInfo();
                            increaseStep = sfBean.getIncreaseStep();
                            planStep = sfBean.getPlanStep();
                            String result = new MotionEducationUtil().getTabooEducation();
                            if (!TextUtils.isEmpty(result)) {
                                // When the taboo-education result is non-empty, the first type-1
                                // entry is removed. The break leaves the for-each loop right after
                                // the removal, before its iterator is used again.
                                for (GTASuggestionEntry entry : suggestionEntryList) {
                                    if (entry.getType() == 1) {
                                        suggestionEntryList.remove(entry);
                                        break;
                                    }
                                }
                            }

                            msg = handler.obtainMessage();
                            msg.what = GO_TO_SUGGESTION;
                            handler.sendMessage(msg);
                        } else {
                            // Saved data after a delete: only the new-method recommendation is
                            // recomputed, then the cards are redrawn.
                            sfBean.getRecommendWOfNew(0);
                            msg = handler.obtainMessage();
                            msg.what = SHOW_FOOD_LIST;
                            handler.sendMessage(msg);
                        }

                    }
                    // Runs on the worker thread and only when the selection was non-empty. It
                    // decides the first-visit tutorial and posts SHOW_TEACHING.
                    loadTeaching();
                }
            }
        }).start();
    }

    /**
     * Draws one card per selected food and hides the rest. For each card it shows the name, the
     * recommended grams, the standard size, a picture and a portion hint. It then syncs actualW
     * with the fields, or shows the saved weights, and dismisses the loading dialog.
     */
    private void setFoodList() {
        // Hides cards from slot 2 downwards. Example: one food hides slots 2 and 1, and three
        // foods hide none.
        for (int i = 2; i > selectedResults.size() - 1; i--) {
            mLlGtEnteringWeightCb[i].setVisibility(View.GONE);
        }
        int acCount = 0;
        double allAcKcal = 0;
        // The wave fill fractions are reallocated to the current selection size on each call. The
        // layout listeners read them later, which is why they check the length.
        wvHeight = new float[selectedResults.size()];
        for (int i = 0; i < selectedResults.size(); i++) {
            final int finalI = i;
            final Cookbook cb = selectedResults.get(i);
            int reWeight = cb.getRecommendW();
            mLlGtEnteringWeightCb[i].setVisibility(View.VISIBLE);
            mTvItemEnteringWeightName[i].setText(cb.getName());
            mTvItemEnteringWeightReweight[i].setText(reWeight + "g");

            // The stored lengths are divided by 10 to give centimetres, which the label shows as
            // "cm". Example: a standard length of 115 gives 11 cm, with the fraction dropped by
            // the int cast.
            int standardLength = (int) (cb.getLengthStandard() / 10.0F);
            float maxLength = cb.getLengthMax() / 10.0F;
            float maxWeight = cb.getWeightMax();
            tvItemEnteringWeightLength[i].setText(standardLength + "cm");
            // 1-碗
            double density;
            double volume;
            double ratio;
            String str = "";
            // Assess type 1 is a bowl, drawn as a fixed-size bowl image with a wave fill that
            // shows part of a bowl.
            if (cb.getAssessType() == 1) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgvItemEnteringWeightType[i].getLayoutParams();
                params.width = (int) (314 * HEIGHT_VAR);
                params.height = (int) (220 * HEIGHT_VAR);
                imgvItemEnteringWeightType[i].setLayoutParams(params);

                if (isAdded()) {
                    imgvItemEnteringWeightType[i].setImageDrawable(getResources().getDrawable(R.drawable.img_food_record_bowl));
                }

                wvItemEnteringWeight[i].setVisibility(View.VISIBLE);
                // The bowl is treated as a hemisphere, 2/3·π·r³. Example: maxLength 16 and
                // maxWeight 400 give a density of about 0.373. A standard length of 12 then gives
                // a volume of about 168.8 g per bowl. For a recommended 250 g, ratio0 is 1 and the
                // remainder 82 / 168.8 ≈ 0.486 falls between 0.375 and 0.625, so the hint reads "1
                // bowl and a half", and wvHeight is about 0.48.
                density = maxWeight / (Math.PI * Math.pow(maxLength / 2.0F, 3) * 2 / 3);
                volume = Math.PI * density * Math.pow(standardLength / 2.0F, 3) * 2 / 3;
                wvHeight[i] = (float) (reWeight % volume / volume);
                ratio = reWeight % ((int) volume) / volume;
                int ratio0 = reWeight / ((int) volume);

                // The fraction of the last bowl is put in bands: ≤ 0.375 is a small half, up to
                // 0.625 is a half and up to 0.875 is a large half. Anything at or above 0.875
                // rounds up to one more whole bowl.
                if (ratio > 0) {
                    if (ratio <= 0.375) {
                        str = "小半";
                    } else if (ratio > 0.375 && ratio < 0.625) {
                        str = "半";
                    } else if (ratio >= 0.625 && ratio < 0.875) {
                        str = "大半";
                    } else {
                        ratio0 += 1;
                    }
                }
                // With at least one whole bowl the count goes first, and the small-half or
                // large-half words get their own bowl suffix. Below one bowl only the fraction
                // word and the bowl unit are shown. Example: 50 g with a 168.8 g bowl gives a
                // small half bowl.
                if (ratio0 > 0) {
                    if ("小半".equals(str) || "大半".equals(str)) {
                        str += "碗";
                    }
                    str = ratio0 + "碗" + str;
                } else {
                    str += "碗";
                }
                // The hint is built as HTML: a grey prefix with the diameter, then the amount in
                // red. Html.fromHtml turns it into styled text.
                String str0 = String.format("<font color=\"#666666\">%s", standardLength + "cm直径的【碗】约</font>");
                String str1 = String.format("<font color=\"#e63310\">%s", str + "</font>");
                String str2 = str0 + str1;
                tvItemEnteringWeightTips[i].setText(Html.fromHtml(str2));
            } else if (cb.getAssessType() == 2) {
                wvItemEnteringWeight[i].setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgvItemEnteringWeightType[i].getLayoutParams();
                params.height = (int) (220 * HEIGHT_VAR);
                imgvItemEnteringWeightType[i].setLayoutParams(params);

                ImageLoader.getInstance().displayImage(CRMBaseRequest.BASE_URL_IMG + cb.getAssessImgAddress(), imgvItemEnteringWeightType[i], ImageLoaderUtils.getOptionsForCache(), null);
                // A linear model gives grams per centimetre, and one standard-length item weighs
                // that times the length. Example: 100 g over 20 cm is 5 g/cm, and a 15 cm item is
                // 75 g. A recommended 100 g gives 1.333, shown as "1.3".
                density = maxWeight / maxLength;
                volume = density * standardLength;
                ratio = reWeight / volume;
                str = String.format("%.1f", ratio);
                String str0 = String.format("<font color=\"#666666\">%s", standardLength + "cm直径的约</font>");
                String str1 = String.format("<font color=\"#e63310\">%s", str + "个</font>");
                String str2 = str0 + str1;
                tvItemEnteringWeightTips[i].setText(Html.fromHtml(str2));
                // Stores the fractional part of the last item, here 0.3. Locale.US makes the
                // formatted decimal use a dot, which Float.valueOf needs to parse it.
                foodRatios[i] = Float.valueOf(String.format(Locale.US, "%.1f", ratio % 1));
            }

            //监听布局文件内的控件加载完毕后获取控件的高度和宽度
            ViewTreeObserver observer = imgvItemEnteringWeightType[i].getViewTreeObserver();
            // Image sizes are only known after layout. This listener runs once the image is laid
            // out, sizes the dependent views, then removes itself so later layouts do not repeat
            // the work.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    int width = imgvItemEnteringWeightType[finalI].getWidth();
                    int height = imgvItemEnteringWeightType[finalI].getHeight();

                    if (cb.getAssessType() == 1) {
                        imgvItemEnteringWeightType0[finalI].setVisibility(View.GONE);
                    } else if (cb.getAssessType() == 2) {
                        imgvItemEnteringWeightType0[finalI].setVisibility(View.VISIBLE);
                        // For items, the overlay covers the missing part of the last item.
                        // Example: an image 300 px wide with fraction 0.3 gives an overlay 210 px
                        // wide. A fraction of 0 leaves the overlay at its layout size.
                        if (foodRatios[finalI] > 0) {
                            AutoRelativeLayout.LayoutParams params0 = (AutoRelativeLayout.LayoutParams) imgvItemEnteringWeightType0[finalI].getLayoutParams();
                            params0.width = (int) (width * (1 - foodRatios[finalI]));
                            params0.height = height;
                            imgvItemEnteringWeightType0[finalI].setLayoutParams(params0);
                        }
                    }

                    // The length ruler and the wave view are stretched to the measured image width
                    // so that they line up with the picture.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llItemEnteringWeightLength[finalI].getLayoutParams();
                    params.width = width;
                    llItemEnteringWeightLength[finalI].setLayoutParams(params);
                    llItemEnteringWeightLength[finalI].invalidate();

                    AutoRelativeLayout.LayoutParams params1 = (AutoRelativeLayout.LayoutParams) wvItemEnteringWeight[finalI].getLayoutParams();
                    params1.width = width;
                    wvItemEnteringWeight[finalI].setLayoutParams(params1);
                    wvItemEnteringWeight[finalI].setMarginTop(0.4f);
                    wvItemEnteringWeight[finalI].setWidth(width);
                    // The check keeps the index inside wvHeight, which a later setFoodList call
                    // may have reallocated to a smaller size before this listener runs.
                    if (null != wvHeight && wvHeight.length > finalI) {
                        wvItemEnteringWeight[finalI].setHeight(wvHeight[finalI]);
                    }
                    // Removing the listener through the image's current observer stops it from
                    // running again on every layout pass.
                    imgvItemEnteringWeightType[finalI].getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // With saved data, only positive stored weights are written into the fields. The
            // watchers ignore those writes because of the hasTodayData guard.
            if (hasTodayData) {
                //只有在存在已保存的主食录入记录的前提下才会显示数据
                if (cb.getActualW() > 0) {
                    mEdtItemEnteringWeightAcWeight[i].setText(cb.getActualW() + "");
                }
            } else {
                // Otherwise the field text is the source of truth. An empty field sets actualW to
                // 0, and any number typed into a field is kept after a reload.
                int weight = 0;
                if (!TextUtils.isEmpty(mEdtItemEnteringWeightAcWeight[i].getText().toString())) {
                    weight = Integer.parseInt(mEdtItemEnteringWeightAcWeight[i].getText().toString());
                    acCount += 1;
                }
                selectedResults.get(i).setActualW(weight);
            }

            // Adds each card's recommended energy, scaling the food's kcal by recommended weight
            // over total weight.
            allAcKcal += (cb.getRecommendW() / cb.getAllWeight()) * cb.getEnergyKcal();

            if (!cb.getLevel().equals("1") && !cb.getLevel().equals("2")) {
                System.out.println(cb.getName() + "-最低值---" + cb.getMinimumAmount());
            }
        }
        // Closes the loading dialog opened by initData, if it is still showing.
        if (null != processDialog && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    /**
     * Handles clicks on every registered view by id. The per-card estimate buttons use their own
     * listeners instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Editing returns to the previous screen. sendResult delivers result 1003 with
            // isModify to the target fragment before the pop, so that fragment can reset its
            // state.
            case R.id.imgv_gt_enterting_weight_edit:
                isModify = true;
                FragmentManager manager = getFragmentManager();
                sendResult(1003);
                manager.popBackStack();
                break;
            case R.id.imgv_gt_enterting_weight_down:
                //下拉展开餐后血糖记录
                if (showRecord()) {
                    mImgvGtEnteringWeightDown.setVisibility(View.GONE);
                    mImgvGtEnteringWeightUp.setVisibility(View.VISIBLE);
                    mLlGtEnteringWeightFoods.setVisibility(View.VISIBLE);
                    if (bsAfterLast > 0) {
                        mLlGtEnteringWeightBs.setVisibility(View.VISIBLE);
                        mTvGtEnteringWeightBs.setText(String.valueOf(bsAfterLast));
                        String result = sfBean.getBSResult(bsAfterLast);
                        if (result.contains("升高")) {
                            mImgvGtEnteringWeightBsHigh.setVisibility(View.VISIBLE);
                        } else {
                            mImgvGtEnteringWeightBsHigh.setVisibility(View.GONE);
                        }
                    } else {
                        mLlGtEnteringWeightBs.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.imgv_gt_enterting_weight_up:
                //上拉收起餐后血糖记录
                mImgvGtEnteringWeightDown.setVisibility(View.VISIBLE);
                mImgvGtEnteringWeightUp.setVisibility(View.GONE);
                mLlGtEnteringWeightFoods.setVisibility(View.GONE);
                mLlGtEnteringWeightBs.setVisibility(View.GONE);
                break;

            case R.id.imgv_gt_enterting_weight_annotation:
                //弹出文字注释
                new CustomNormalDialog(context, false, "", true, "确定", oldMatchReason).show();
                break;
            case R.id.tv_gt_enterting_weight_need_scales:
                //跳转电子秤购买界面
                Intent intent = new Intent(context, HealthMallActivity.class);
                intent.putExtra("fromMyProductUtil_direct", "厨房秤");
                context.startActivity(intent);
                break;
            case R.id.imgv_item_entering_weight_delete0:
                // Each delete icon removes the food at its card's slot, which starts a reload.
                removeList(0);
                break;
            case R.id.imgv_item_entering_weight_delete1:
                removeList(1);
                break;
            case R.id.imgv_item_entering_weight_delete2:
                removeList(2);
                break;
            case R.id.tv_gt_enterting_weight_commit:
                //保存数据，展示本次餐后血糖预测
                suggestionEntryList = sfBean.getStapleFoodSuggestion(index);
                allAcKcalThis = sfBean.getAllAcKcalThis();
                thisExceedInfo0 = sfBean.getThisExceedInfo0();
                thisExceedInfo = sfBean.getThisExceedInfo();
                increaseStep = sfBean.getIncreaseStep();
                planStep = sfBean.getPlanStep();
                forecastBs0 = sfBean.getForecastBsThis0();
                forecastBs1 = sfBean.getForecastBsThis1();

                // This local hides the entryType field. With a post-meal sugar the result is 1
                // when the passed type was 1 or the user is editing, otherwise 0. Without one, a
                // non-edit gives 0, and an edit gives 2 when the passed type was 1, or 3 or 4 as
                // below.
                int entryType;
                if (bsAfterThis > 0) {
                    if (this.entryType == 1 || isModify == true) {
                        entryType = 1;
                    } else {
                        entryType = 0;
                    }
                } else {
                    if (isModify == true) {
                        if (this.entryType == 1) {
                            entryType = 2;
                        } else {
                            // When editing breakfast or lunch with no sugar, the case depends on
                            // the next meal's guard record. If DateUtil.compareDay(now, its
                            // measure date) returns true the case is 3, otherwise 4. Dinner has no
                            // next meal and always gives 4.
                            if (type < 2) {
                                CustArchiveValueOld todayOld1 = null;
                                boolean flag = false;
                                try {
                                    todayOld1 = oldDao.queryToadyByCode(gtCodes[type + 1]);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                if (null != todayOld1) {
                                    flag = DateUtil.compareDay(new Date(), todayOld1.getMeasureDate());
                                }
                                if (flag) {
                                    entryType = 3;
                                } else {
                                    entryType = 4;
                                }
                            } else {
                                entryType = 4;
                            }
                        }
                    } else {
                        entryType = 0;
                    }
                }
                // Cases 1–3 save directly with suggestions off and the forecasts and step zeroed.
                // Cases 0 and 4 go through showRemind, which branches on the entryType field, not
                // on this local.
                switch (entryType) {
                    case 0:
                        showRemind();
                        break;
                    case 1:
                    case 2:
                    case 3:
                        // With suggestions off and the forecasts zeroed, saveData skips both
                        // forecast records and stores 0 as the step.
                        showSuggestions = false;
                        forecastBs1 = 0;
                        forecastBs0 = 0;
                        increaseStep = 0;
                        saveData();
                        manageTask();
                        break;
                    case 4:
                        showRemind();
                        break;
                }
                break;
            case R.id.rl_gt_weight_teaching:
                // Tutorial steps. Step 0 puts the second bubble 285 scaled pixels above the first
                // weight field's position on screen. Step 1 puts the third bubble above the first
                // estimate button. Step 2 closes the overlay and resets it for next time.
                if (teachingIndex == 0) {
                    int[] location = new int[2];
                    mEdtItemEnteringWeightAcWeight[0].getLocationOnScreen(location);
                    RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) llGtWeightTeaching1.getLayoutParams();
                    params0.setMargins(0, (int) (location[1] - 285 * HEIGHT_VAR), 0, 0);
                    llGtWeightTeaching1.setLayoutParams(params0);

                    llGtWeightTeaching0.setVisibility(View.GONE);
                    llGtWeightTeaching1.setVisibility(View.VISIBLE);

                    teachingIndex += 1;
                } else if (teachingIndex == 1) {
                    int[] location = new int[2];
                    mTvItemEnteringWeightEstimate[0].getLocationOnScreen(location);
                    RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) llGtWeightTeaching2.getLayoutParams();
                    params0.setMargins(0, (int) (location[1] - 285 * HEIGHT_VAR), 0, 0);
                    llGtWeightTeaching2.setLayoutParams(params0);

                    llGtWeightTeaching1.setVisibility(View.GONE);
                    llGtWeightTeaching2.setVisibility(View.VISIBLE);

                    teachingIndex += 1;
                } else if (teachingIndex == 2) {
                    rlGtWeightTeaching.setVisibility(View.GONE);
                    llGtWeightTeaching2.setVisibility(View.GONE);
                    llGtWeightTeaching0.setVisibility(View.VISIBLE);
                    teachingIndex = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the suggestion fragment's arguments and shows it on top of this screen. It recomputes
     * acNull from the kcal and the fields, and it works out a separate index to pass on.
     */
    private void goToSuggestion() {
        if (allAcKcalThis == 0 && TextUtils.isEmpty(mEdtItemEnteringWeightAcWeight[0].getText()) && TextUtils.isEmpty(mEdtItemEnteringWeightAcWeight[1].getText()) && TextUtils.isEmpty(mEdtItemEnteringWeightAcWeight[2].getText())) {
            acNull = true;
            forecastBs1 = 0;
            forecastBs0 = 0;
        } else {
            acNull = false;
        }
        int index;
        // This local index hides the field. A guard time within 2 hours (7,200,000 ms) with no
        // sugar gives 0, and an older one gives 2. With a sugar the result is 1 when isAfter is
        // true, else 3. With no guard time it is 1 with a sugar and 0 without. Example: a guard at
        // 12:00 and no sugar gives 0 at 13:30 and 2 at 14:30.
        if (!TextUtils.isEmpty(todayValueDate)) {
            Date tDate = DateUtil.parse5(todayValueDate);
            if (null != tDate && new Date().getTime() - tDate.getTime() <= 2 * 60 * 60 * 1000) {
                if (bsAfterThis > 0) {
                    if (isAfter) {
                        index = 1;
                    } else {
                        index = 3;
                    }
                } else {
                    index = 0;
                }
            } else {
                if (bsAfterThis > 0) {
                    if (isAfter) {
                        index = 1;
                    } else {
                        index = 3;
                    }
                } else {
                    index = 2;
                }
            }
        } else {
            if (bsAfterThis > 0) {
                index = 1;
            } else {
                index = 0;
            }
        }
        // Clears the list before bundling, so the suggestion fragment gets no entries when
        // suggestions are off.
        if (!showSuggestions) {
            suggestionEntryList.clear();
        }

        // The new fragment reuses this fragment's tag. Setting this fragment as its target lets it
        // call onActivityResult here (result 1003).
        String tag = getTag();
        FragmentManager fm = getFragmentManager();
        Fragment fragment = new GuardToolsSuggestionFragment();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("suggestionEntryList", (Serializable) suggestionEntryList);
        bundle.putSerializable("selectedResults", (Serializable) selectedResults);
        bundle.putInt("increaseStep", increaseStep);
        bundle.putInt("planStep", planStep);
        bundle.putDouble("forecastBs0", sfBean.getForecastBsThis0());
        bundle.putDouble("forecastBs1", sfBean.getForecastBsThis1());
        bundle.putInt("type", type);
        bundle.putInt("thisExceedInfo0", thisExceedInfo0);
        bundle.putInt("thisExceedInfo", thisExceedInfo);
        bundle.putInt("index", index);
        bundle.putDouble("bsAfterThis", bsAfterThis);
        bundle.putInt("entryType", entryType);
        bundle.putBoolean("forecastBs", sfBean.isForecastBs());
        bundle.putString("relationTip", sfBean.getRelationTip());
        bundle.putString("roleName", roleName);
        bundle.putBoolean("acNull", acNull);
        // The transaction hides this fragment instead of removing it and adds the new one to the
        // back stack, so Back brings this screen back with its cards.
        if (null != fragment) {
            if (null == fragment.getArguments()) {
                fragment.setArguments(bundle);
                fragment.setTargetFragment(this, 0);
            }
            ft.addToBackStack(null);
            ft.hide(this);
            ft.add(R.id.layout_drawerRight, fragment, tag);
            ft.commit();
            // Redraws the hidden cards after the commit so that they match the current weights.
            setFoodList();
        }
    }

    /**
     * First hides all three labels and both plus icons, so earlier content never stays visible.
     * When a last record with a post-meal sugar exists, it shows one label per non-null food
     * ("name", a new line, the weight in grams) and returns true.
     */
    private boolean showRecord() {
        boolean z = false;
        for (int i = 0; i < mTvGtEnteringWeightName.length; i++) {
            mTvGtEnteringWeightName[i].setVisibility(View.GONE);
            if (i > 0) {
                mImgvGtEnteringWeightPlus[i - 1].setVisibility(View.GONE);
            }
        }
        if (null != recordList && recordList.size() != 0 && bsAfterLast > 0) {
            for (int i = 0; i < recordList.size(); i++) {
                Cookbook cb = recordList.get(i);
                if (null != cb) {
                    mTvGtEnteringWeightName[i].setVisibility(View.VISIBLE);
                    // A plus icon is shown only before the second and third labels, so one food
                    // shows no icon.
                    mTvGtEnteringWeightName[i].setText(cb.getName() + "\n" + cb.getActualW() + "克");
                    if (i > 0) {
                        mImgvGtEnteringWeightPlus[i - 1].setVisibility(View.VISIBLE);
                    }
                }
            }
            String result = sfBean.getBSResult(bsAfterLast);
            if (result.contains("升高")) {
                mImgvGtEnteringWeightBsHigh.setVisibility(View.VISIBLE);
            } else {
                mImgvGtEnteringWeightBsHigh.setVisibility(View.GONE);
            }
            z = true;
        }
        return z;
    }

    //主食提醒
    private void showRemind() {
        // The reminder before saving. A non-zero entryType field, or any current post-meal sugar,
        // saves straight away. Otherwise the outcome depends on thisExceedInfo: over the amount
        // asks the user to confirm, a reasonable amount may show the range first, and below the
        // range asks for confirmation only when nothing was entered.
        if (entryType != 0) {
            showSuggestions = false;
            saveData();
            manageTask();
        } else {
            if (bsAfterThis > 0) {
                //本餐后把关
                showSuggestions = false;
                saveData();
                manageTask();

            } else {
                // Over the amount. Confirming saves and runs manageTask, while "modify" only
                // closes the dialog so the user can edit. The local below hides the field and
                // reads getThisExceedInfo, where 1 means over and 2 means severely over.
                if (thisExceedInfo >= 1) {
                    //本餐主食超量
                    int thisExceedInfo0 = sfBean.getThisExceedInfo();
                    String str0 = "";
                    if (thisExceedInfo0 == 1) {
                        str0 = "您本餐主食已【超量】，";
                    } else if (thisExceedInfo0 == 2) {
                        str0 = "您本餐主食已【严重超量】，";
                    }
                    String str1;
                    // How the forecast is worded: ≤ 0 is treated as unknown, below 3 as very low,
                    // above 30 as very high, and anything else shows its value. Example: a
                    // forecast of 9.4 shows that number.
                    if (forecastBs0 <= 0) {
                        str1 = "预计餐后血糖可能会高，";
                    } else if (forecastBs0 < 3) {
                        str1 = "预测血糖很低";
                    } else if (forecastBs0 > 30) {
                        str1 = "预测血糖很高";
                    } else {
                        str1 = "预计餐后血糖【" + forecastBs0 + "】，";
                    }

                    customDialogNew = new CustomDialogNew(context);
                    customDialogNew.setLogoImg(R.drawable.img_logo_dialog0)
                            .setTitleText("主食超量了").setContentText(str0 + str1 + "您确定这样吃吗？")
                            .setPositive(true, "确定")
                            .setNegative(true, "修改")
                            .setOnCustomDialogListener(new CustomDialogNew.OnCustomDialogListener() {
                                @Override
                                public void onPositiveClick() {
                                    saveData();
                                    manageTask();
                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            }).show();

                    // Voice clip: clip 9 when there is no earlier record. Otherwise clip 3, but
                    // only when the forecast's result text contains the character for high.
                    if (null == recordList || recordList.size() == 0) {
                        mediaIndex = 9;
                        Message msg = handler.obtainMessage();
                        msg.what = LOAD_MEDIA;
                        handler.sendMessage(msg);
                    } else {
                        String result = sfBean.getBSResult(forecastBs0);
                        if (result.contains("高")) {
                            mediaIndex = 3;
                            Message msg = handler.obtainMessage();
                            msg.what = LOAD_MEDIA;
                            handler.sendMessage(msg);
                        }
                    }
                } else {
                    // Exactly 0 means a reasonable amount. For a first record a dialog lists each
                    // food's recommended range before saving, and later records save directly.
                    if (thisExceedInfo == 0) {
                        //本餐主食合理
                        if (null == recordList || recordList.size() == 0) {
                            //首次记录
                            String str = "";
                            for (int i = 0; i < selectedResults.size(); i++) {
                                Cookbook cb = selectedResults.get(i);
                                // The range is split on "-" and expected to look like "low-high".
                                // Example: "100-150" gives "<name> 100g-150g". The last newline is
                                // cut off afterwards.
                                String[] range = cb.getRecommendRange().split("-");
                                str += cb.getName() + " " + range[0] + "g-" + range[1] + "g\n";
                            }
                            str = str.substring(0, str.length() - 1);

                            new CustomDialogNewCenter(context)
                                    .setLogoImg(R.drawable.img_logo_dialog0)
                                    .setTitleText("").setContentText("实际量在合理范围内")
                                    .setContentText1(str)
                                    .setContentText2("记录真实血糖值，将主食调整到最佳量！")
                                    .setPositive(true, "知道了")
                                    .setNegative(false, "")
                                    .setOnCustomDialogListener(new CustomDialogNewCenter.OnCustomDialogListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            saveData();
                                            manageTask();
                                        }

                                        @Override
                                        public void onNegativeClick() {

                                        }
                                    })
                                    .show();
                        } else {
                            //之前记录过
                            saveData();
                            manageTask();
                        }
                    } else {
                        //合理范围之下
                        if (allAcKcalThis == 0 && TextUtils.isEmpty(mEdtItemEnteringWeightAcWeight[0].getText())
                                && TextUtils.isEmpty(mEdtItemEnteringWeightAcWeight[1].getText()) && TextUtils.isEmpty(mEdtItemEnteringWeightAcWeight[2].getText())) {
                            //都不录
                            acNull = true;
                            forecastBs1 = 0;
                            forecastBs0 = 0;
                            customDialogNew = new CustomDialogNew(context);
                            customDialogNew.setLogoImg(R.drawable.img_logo_dialog1)
                                    .setTitleText("").setContentText("您确认不记录本次主食量？")
                                    .setPositive(true, "确认")
                                    .setNegative(true, "去录量")
                                    .setOnCustomDialogListener(new CustomDialogNew.OnCustomDialogListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            saveData();
                                            manageTask();
                                        }

                                        @Override
                                        public void onNegativeClick() {

                                        }
                                    }).show();
                        } else {
                            // Negative levels come here with something entered. A total kcal of 0
                            // still clears the forecasts, so saveData does not store them.
                            if (allAcKcalThis == 0) {
                                forecastBs1 = 0;
                                forecastBs0 = 0;
                            }
                            acNull = false;
                            saveData();
                            manageTask();
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the guard entry and returns false if the database throws. It first recomputes acNull
     * and the suggestion flag, then saves the records and updates the preferences.
     */
    private boolean saveData() {
        allAcKcalThis = sfBean.getAllAcKcalThis();
        if (allAcKcalThis == 0 && TextUtils.isEmpty(mEdtItemEnteringWeightAcWeight[0].getText()) && TextUtils.isEmpty(mEdtItemEnteringWeightAcWeight[1].getText()) && TextUtils.isEmpty(mEdtItemEnteringWeightAcWeight[2].getText())) {
            acNull = true;
            forecastBs1 = 0;
            forecastBs0 = 0;
        } else {
            acNull = false;
        }

        // The flag must be decided before the preference writes below, which check it, and before
        // manageTask clears or uses the suggestion list.
        showSuggestions(1);

        // One segment per food, "id,recommended,actual,range,excess", joined with ";" and with the
        // trailing ";" cut off. Example for two foods: "12,150,120,100-180,-1;15,50,60,30-70,-1".
        String value = "";
        if (null != selectedResults && selectedResults.size() != 0) {
            for (int i = 0; i < selectedResults.size(); i++) {
                Cookbook cb = selectedResults.get(i);
                value += cb.getId() + "," + cb.getRecommendW() + "," + cb.getActualW() + "," + cb.getRecommendRange() + "," + thisExceedInfo0 + ";";
            }
            value = value.substring(0, value.length() - 1);
        }

        boolean saveSuccess = true;
        try {
            ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, context);
            //保存本次把关记录
            if (!TextUtils.isEmpty(value)) {
                // Updates today's guard record for this meal if there is one. Otherwise it creates
                // a record with the archive item and today's measure date. The modification time
                // is always refreshed.
                CustArchiveValueOld cav = oldDao.queryToadyByCode(gtCodes[type]);
                if (null == cav) {
                    cav = new CustArchiveValueOld();
                    cav.setArchiveItem(archiveItemDao.queryByCode(gtCodes[type]));
                    cav.setMeasureDate(new Date());
                }
                cav.setModiDate(new Date());
                cav.setValue(value);
                oldDao.saveORUpdate(cav);

                // When a "no staple food for now" record exists today, it is set to "N" because
                // amounts have been recorded.
                CustArchiveValueOld cav0 = oldDao.queryToadyByCode(noStapleCodes[type]);
                if (null != cav0) {
                    cav0.setModiDate(new Date());
                    cav0.setValue("N");
                    oldDao.saveORUpdate(cav0);
                }
            }

            //保存预计餐后血糖0
            if (forecastBs0 > 0) {
                // Each forecast is added as a new record, and only when it is positive. The zeroed
                // forecasts from acNull or the case 1–3 branches are therefore never written.
                CustArchiveValueOld cav = new CustArchiveValueOld();
                cav.setArchiveItem(archiveItemDao.queryByCode(forecastBsCodes[type]));
                cav.setMeasureDate(new Date());
                cav.setModiDate(new Date());
                cav.setValue(String.valueOf(forecastBs0));
                oldDao.saveORUpdate(cav);
            }
            //保存预计餐后血糖1
            if (forecastBs1 > 0) {
                CustArchiveValueOld cav = new CustArchiveValueOld();
                cav.setArchiveItem(archiveItemDao.queryByCode(forecastBs1Codes[type]));
                cav.setMeasureDate(new Date());
                cav.setModiDate(new Date());
                cav.setValue(String.valueOf(forecastBs1));
                oldDao.saveORUpdate(cav);
            }
            //保存主食上浮量
            CustArchiveValueOld cav = new CustArchiveValueOld();
            // The increase step is written on every save, including a 0 value.
            cav.setArchiveItem(archiveItemDao.queryByCode(increaseStepCodes[type]));
            cav.setMeasureDate(new Date());
            cav.setModiDate(new Date());
            cav.setValue(String.valueOf(increaseStep));
            oldDao.saveORUpdate(cav);

            // Starts a data sync of kind 7 after the local writes.
            SyncBaseDataUtil.sendSynMsg(7);
            String tDate = DateUtil.format(new Date());
            // The entry type is stored once per user, day and meal. Later saves on the same day
            // keep the first value, which showSuggestions reads back.
            String entryTypeShares = (String) sharedPreferencesUtils.getParam(App.getUserId_2() + tDate + "录入类型" + type, "");
            if (TextUtils.isEmpty(entryTypeShares)) {
                sharedPreferencesUtils.setParam(App.getUserId_2() + tDate + "录入类型" + type, String.valueOf(entryType));
            }

            // Guard time for the meal, stored only for a fresh non-edit entry with suggestions on
            // and entryType not 1. The host activity is cast to NewTaskTreeActivity, so this
            // screen has to run inside it.
            if (showSuggestions && !isModify && entryType != 1) {
                System.out.println("entryType = " + entryType);
                String time = DateUtil.format5(new Date());
                if (type == 0) {
                    sharedPreferencesUtils.setParam(App.getUserId_2() + "早餐把关时间", time);
                } else if (type == 1) {
                    sharedPreferencesUtils.setParam(App.getUserId_2() + "午餐把关时间", time);
                } else {
                    sharedPreferencesUtils.setParam(App.getUserId_2() + "晚餐把关时间", time);
                }
                ((NewTaskTreeActivity) context).refreshTaskTime();
            }

        } catch (SQLException e) {
            // Any query or save failure ends the whole block. The writes that already ran are
            // kept, and the result becomes false.
            e.printStackTrace();
            System.out.println(gtCodes[type] + "保存失败");
            saveSuccess = false;
        }

        return saveSuccess;
    }

    /**
     * Follow-up after a save. It filters the suggestion entries, records their notice lights in
     * preferences and works out which voice categories apply. Then it shows the advice popup and
     * opens the suggestion fragment, either right away or after a score popup.
     */
    private void manageTask() {
        // Slot 0 is set by type-2 (blood sugar) entries and slot 1 by type-1 entries. loadMedia
        // uses them to choose a clip.
        boolean[] mediaType = new boolean[]{false, false};
        if (!showSuggestions) {
            // With suggestions off the list is emptied, so the popup and the fragment receive no
            // entries.
            suggestionEntryList.clear();
        } else {
            // Same filtering as the load path: one type-1 entry is removed when the taboo
            // education text is non-empty. The break ends the for-each loop right after the
            // removal.
            String result = new MotionEducationUtil().getTabooEducation();
            if (!TextUtils.isEmpty(result)) {
                for (GTASuggestionEntry entry : suggestionEntryList) {
                    if (entry.getType() == 1) {
                        suggestionEntryList.remove(entry);
                        break;
                    }
                }
            }

            for (int i = 0; i < suggestionEntryList.size(); i++) {
                GTASuggestionEntry entry = suggestionEntryList.get(i);
                int sType = entry.getType();
                String noticeLight = entry.getNoticeLight();
                String date = DateUtil.format(new Date());
                // Each entry type's notice light is saved under a key built from the date, the
                // meal and the user. Type 3 stores its light but sets no voice flag.
                switch (sType) {
                    case 1:
                        if (!TextUtils.isEmpty(noticeLight)) {
                            sharedPreferencesUtils.setParam(date + "-把关触发运动灯泡教育" + App.getUserId_2(), noticeLight);
                        }
                        mediaType[1] = true;
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(noticeLight)) {
                            sharedPreferencesUtils.setParam(date + "-" + type + "-把关触发血糖灯泡教育" + App.getUserId_2(), noticeLight);
                        }
                        mediaType[0] = true;
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(noticeLight)) {
                            sharedPreferencesUtils.setParam(date + "-" + type + "-把关触发加餐灯泡教育" + App.getUserId_2(), noticeLight);
                        }
                        break;
                }
            }
        }

        String stapleInfo;
        // Example: acNull false and thisExceedInfo0 of -2 gives below recommended. 0 gives equal,
        // and 1 or 2 gives above.
        if (acNull) {
            stapleInfo = "未录量";
        } else {
            if (thisExceedInfo0 <= -1) {
                stapleInfo = "小于推荐量";
            } else if (thisExceedInfo0 == 0) {
                stapleInfo = "等于推荐量";
            } else {
                stapleInfo = "大于推荐量";
            }
        }
        // A guard was already recorded today: the advice popup, the voice clip and the navigation
        // happen immediately, and entryType 1 refreshes the meal's task.
        if (!TextUtils.isEmpty(todayValueDate)) {
            //弹出消息框
            GuardAdviseUtil guardAdviseUtil = new GuardAdviseUtil();
            guardAdviseUtil.showPopupWindow((NewTaskTreeActivity) context, suggestionEntryList, forecastBs0, forecastBs1, stapleInfo, type);
            guardAdviseUtil.handlerPopupWindow();
            loadMedia(mediaType);
            goToSuggestion();
            if (entryType == 1) {
                ((NewTaskTreeActivity) context).refreshTask(dietNames[type]);
            }
        } else {
            //弹分数
            final CustomScoreUtil scoreUtil = new CustomScoreUtil();
            String str;
            String scoreCode;
            if (type == 0) {
                str = "完成早餐把关";
                scoreCode = "AI-00002022";
            } else if (type == 1) {
                str = "完成午餐把关";
                scoreCode = "AI-00002023";
            } else {
                str = "完成晚餐把关";
                scoreCode = "AI-00002024";
            }
            final String finalStapleInfo = stapleInfo;
            // No earlier guard today: the score popup for finishing this meal's guard is shown
            // first, and the same advice sequence runs when it ends. The popup is kept so
            // onDestroy can close it.
            scoreUtil.setListener(new CustomScoreUtil.MyEndListener() {
                @Override
                public void onEndListener() {
                    GuardAdviseUtil guardAdviseUtil = new GuardAdviseUtil();
                    guardAdviseUtil.showPopupWindow((NewTaskTreeActivity) context, suggestionEntryList, forecastBs0, forecastBs1, finalStapleInfo, type);
                    guardAdviseUtil.handlerPopupWindow();
                    loadMedia(mediaType);
                    goToSuggestion();
                    if (entryType == 1) {
                        ((NewTaskTreeActivity) context).refreshTask(dietNames[type]);
                    }
                }
            });
            scorePopupWindow = scoreUtil.handlerScore((NewTaskTreeActivity) context, scoreCode, 1, str);
        }


    }

    /**
     * Closes a score popup that is still showing. It then blocks new clips and releases the
     * player, so no audio goes on after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != scorePopupWindow && scorePopupWindow.isShowing()) {
            scorePopupWindow.dismiss();
        }
        loadMedia = false;
        stopMedia();
    }

    private void removeList(int position) {
        // Removes the first food whose id matches the one at this slot, then reloads with loadType
        // 1 on a worker thread. Foods with the same id remove the first match, which may sit at a
        // lower slot.
        if (null != selectedResults && selectedResults.size() > position) {
            long id = selectedResults.get(position).getId();
            Iterator<Cookbook> iterator = selectedResults.iterator();

            while (iterator.hasNext()) {
                Cookbook cb = iterator.next();
                if (id == cb.getId()) {
                    iterator.remove();
                    break;
                }
            }
            initData(1);
        }

        // Once the list is empty there is nothing to weigh. The dialog is closed and the previous
        // screen returns, and the reload started above stops at its empty check.
        if (null == selectedResults || selectedResults.size() == 0) {
            if (null != processDialog) {
                processDialog.dismiss();
            }
            FragmentManager manager = getFragmentManager();
            manager.popBackStack();
        }

        svGtEnteringWeight.smoothScrollTo(0, 0);
    }

    /**
     * Results are told apart by result code, not request code. 1002 comes from
     * GTBlurryEstimateActivity, and 1003 comes through sendResult from a fragment that targets
     * this one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The returned food is matched by id. Its actualW is copied over and the field shows the
        // value, or stays empty for 0. setText fires the watcher, which recomputes when there is
        // no saved data.
        if (resultCode == 1002) {
            //模糊称重界面
            Cookbook cb = (Cookbook) data.getSerializableExtra("object");
            if (null != cb) {
                for (int i = 0; i < selectedResults.size(); i++) {
                    if (cb.getId() == selectedResults.get(i).getId()) {
                        selectedResults.get(i).setActualW(cb.getActualW());
                        String str = "";
                        if (cb.getActualW() > 0) {
                            str = String.valueOf(cb.getActualW());
                        }
                        mEdtItemEnteringWeightAcWeight[i].setText(str);
                        break;
                    }
                }
            }
        } else if (resultCode == 1003) {
            // After the target fragment's edit, the cards stop counting as saved data, so typed
            // weights are recomputed again.
            isModify = data.getBooleanExtra("isModify", false);
            hasTodayData = false;
            System.out.println("hasTodayData__4 = " + hasTodayData);
        }
    }

    /**
     * Shows the tutorial only once. An empty preference means a first visit: the flag is written
     * at once and SHOW_TEACHING makes the overlay visible.
     */
    private void loadTeaching() {
        String str = (String) sharedPreferencesUtils.getParam("把关实际量教学", "");
        if (!TextUtils.isEmpty(str)) {
            showEducation = false;
        } else {
            showEducation = true;
            sharedPreferencesUtils.setParam("把关实际量教学", "把关实际量教学");
        }
        Message msg = handler.obtainMessage();
        msg.what = SHOW_TEACHING;
        handler.sendMessage(msg);
    }

    /**
     * Decides showSuggestions. The entryType field set to 1 always turns it off. With a guard time
     * today, the stored entry type for the user, day and meal (default "0") must be "0". When
     * saving (type0 == 1) it is also turned off once DateUtil.compareDay(now, cutoff) is true,
     * with cutoffs of 12:00, 16:00 and 21:00 for the three meals. With no guard time it is on only
     * when entryType is 0.
     */
    private void showSuggestions(int type0) {
        if (entryType == 1) {
            showSuggestions = false;
        } else {
            if (!TextUtils.isEmpty(todayValueDate)) {
                String tDate = DateUtil.format(new Date());
                String entryTypeShares = (String) sharedPreferencesUtils.getParam(App.getUserId_2() + tDate + "录入类型" + type, "0");
                if ("0".equals(entryTypeShares)) {
                    showSuggestions = true;
                    if (type0 == 1) {
                        // The current time is formatted and parsed again with format4 and parse4
                        // so that it compares with the cutoff on the same clock-time basis.
                        Date nowTime = DateUtil.parse4(DateUtil.format4(new Date()));
                        String[] passTime = new String[]{"12:00", "16:00", "21:00"};
                        if (DateUtil.compareDay(nowTime, DateUtil.parse4(passTime[type]))) {
                            showSuggestions = false;
                        }
                    }
                } else {
                    showSuggestions = false;
                }
            } else {
                if (entryType == 0) {
                    showSuggestions = true;
                } else {
                    showSuggestions = false;
                }
            }
        }
    }

    /**
     * Chooses one clip and posts LOAD_MEDIA, or does nothing when the result is -1. Later checks
     * override earlier ones in the order written.
     */
    private void loadMedia(boolean[] mediaType) {
        mediaIndex = -1;
        // With an earlier record, clip 5 plays for an equal amount with a blood sugar entry. A
        // positive forecast can then give clip 4 (over the amount, high result, type-1 entry), 8
        // (below 3.9 with a type-1 entry), 7 (above 16.7 with a type-2 entry) or 6 (above 20 with
        // a type-1 entry only).
        if (null != recordList && recordList.size() != 0) {
            if (thisExceedInfo0 == 0 && mediaType[0]) {
                mediaIndex = 5;
            }
            double forecast = sfBean.getForecastBsThis0();
            if (forecast > 0) {
                String result = sfBean.getBSResult(forecast);
                if (thisExceedInfo0 == 1) {
                    if (result.contains("高") && mediaType[1]) {
                        mediaIndex = 4;
                    }
                }

                // The checks are an else-if chain. A forecast of 21 with both flags gives 7
                // because the 16.7 test comes first, and only the type-1 flag gives 6.
                if (forecast < 3.9 && mediaType[1]) {
                    mediaIndex = 8;
                } else if (forecast > 16.7 && mediaType[0]) {
                    mediaIndex = 7;
                } else if (forecast > 20.0 && mediaType[1]) {
                    mediaIndex = 6;
                }
            }
        } else {
            // Without an earlier record, only a blood sugar entry plays a clip: 0 when over, 1
            // when equal and 2 otherwise.
            if (mediaType[0]) {
                if (thisExceedInfo0 == 1) {
                    mediaIndex = 0;
                } else if (thisExceedInfo0 == 0) {
                    mediaIndex = 1;
                } else {
                    mediaIndex = 2;
                }
            }
        }
        if (mediaIndex != -1) {
            Message msg = handler.obtainMessage();
            msg.what = LOAD_MEDIA;
            handler.sendMessage(msg);
        }
    }

    /**
     * Releases any current player first, so clips never overlap. After onDestroy the flag stops a
     * new player from being created. A null from MediaPlayer.create, meaning the resource could
     * not be opened, ends the call without a player.
     */
    private void startMedia(int resId) {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (loadMedia) {
            mediaPlayer = MediaPlayer.create(context, resId);
            if (null == mediaPlayer) {
                return;
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // When the clip finishes, stopMedia releases the player and clears the field.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopMedia();
                }
            });
        }
    }

    /**
     * Pauses the clip only while it is playing. The player is kept so it can be released later.
     */
    private void pauseMedia() {
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Stops and releases the player, and clears the field so a second call does nothing.
     */
    private void stopMedia() {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * When the screen leaves the foreground, the cards stop counting as saved data, so weights
     * entered after returning are recomputed. Any playing clip is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        hasTodayData = false;
        System.out.println("hasTodayData__5 = " + hasTodayData);
        pauseMedia();
    }

    /**
     * Calls the target fragment's onActivityResult directly, using the request code set with
     * setTargetFragment and the current isModify. Without a target nothing is sent.
     */
    private void sendResult(int resultCode) {
        if (null != getTargetFragment()) {
            Intent intent = new Intent();
            intent.putExtra("isModify", isModify);
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
        }
    }

    /**
     * One flag per weight field. A touch-down in the field sets it, and losing focus clears it.
     */
    private boolean fromUser0 = false;
    private boolean fromUser1 = false;
    private boolean fromUser2 = false;
    /**
     * The fractional part of the last item for each type-2 card, from 0.0 to 0.9. The layout
     * listener sizes the cover overlay from it.
     */
    private float[] foodRatios = new float[3];
    private float[] wvHeight;

    /**
     * Only focus loss matters here: it clears the flag for the field that lost focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.edt_item_entering_weight_ac_weight0:
                    fromUser0 = false;
                    break;
                case R.id.edt_item_entering_weight_ac_weight1:
                    fromUser1 = false;
                    break;
                case R.id.edt_item_entering_weight_ac_weight2:
                    fromUser2 = false;
                    break;
            }
        }
    }

    /**
     * On touch-down, sets the flag for the weight field that was touched.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.edt_item_entering_weight_ac_weight0:
                    fromUser0 = true;
                    break;
                case R.id.edt_item_entering_weight_ac_weight1:
                    fromUser1 = true;
                    break;
                case R.id.edt_item_entering_weight_ac_weight2:
                    fromUser2 = true;
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still takes focus and
        // places the cursor.
        return false;
    }
}
