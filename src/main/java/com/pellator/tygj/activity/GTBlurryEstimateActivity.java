/*
 * Runs a portion-estimating screen for one Cookbook entry, which comes from the launching intent
 * or, failing that, from a database lookup by name. The entry's assessType picks one of two modes.
 * Type 1 fills a bowl with a vertical slider and counts whole bowls. Type 2 picks a fractional
 * number of portions on a scale ruler. In both modes a horizontal slider resizes the bowl image
 * and recomputes capacity, and several callbacks share the fields weight, maxValue, volume,
 * density, foodRatio and bowlCount. The commit button writes the chosen weight into the Cookbook
 * with setActualW and returns it as result 1002.
 */
package com.pellator.tygj.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.AnimatorUtil;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.GTBlurryEstimateView.HorizontalMoveView;
import com.pellator.tygj.view.GTBlurryEstimateView.VerticalMoveView;
import com.pellator.tygj.view.GTBlurryEstimateView.WaveView;
import com.pellator.tygj.view.TitleBar;
import com.pellator.tygj.view.scaleRulerView.ScaleRulerView;

import java.sql.SQLException;
import java.util.Locale;

/**
 * 模糊估量页面
 */
public class GTBlurryEstimateActivity extends AutoLayoutActivity implements View.OnClickListener {

    /**
     * Teaching overlay steps: teaching0 is shown first, then teaching1 for assessType 1 or
     * teaching2 for any other type.
     */
    private LinearLayout llGtBlurryTeaching0;
    private LinearLayout llGtBlurryTeaching1;
    private LinearLayout llGtBlurryTeaching2;

    private TitleBar mTitleBarBlurryEstimate;
    private TextView mTvBlurryEstimateName;
    private TextView tvBlurryEstimateLength;
    private TextView tvBlurryEstimateLength0;
    private TextView mTvBlurryEstimateReweight;

    private LinearLayout llGtBlurryRe;
    private LinearLayout llGtBlurryAc;
    private TextView tvBlurryEstimatesAcWeight;

    private ImageView mImgvChopsticks;
    private HorizontalMoveView mHmv;
    private ImageView mImgvBowl;
    private ImageView imgvBowlShadow;
    private WaveView mViewWan;
    private VerticalMoveView mVmv;
    private LinearLayout llGtBlurryVmv;
    private TextView tvGtBlurryVmv;
    private LinearLayout llGtBlurryHmv;
    private TextView tvGtBlurryHmv;

    private LinearLayout mLlBlurryEstimateBowls;
    /**
     * One icon per whole bowl; callers keep bowlCount at 3 or below so showBowlCount stays inside
     * this array.
     */
    private ImageView mImgvBlurryEstimatesBowl[] = new ImageView[3];
    private ImageView imgvBlurryEstimatesBowl4;
    private TextView tvBlurryEstimatesNum;

    private RelativeLayout rlGtBlurryRuler;
    private LinearLayout llGtBlurryNum0;
    private LinearLayout llGtBlurryNum;
    private TextView tvGtBlurryNum;
    private TextView tvGtBlurryNum0;
    private ScaleRulerView srvGtBlurry;

    private Button mBtnBlurryEstimateCommit;

    private RelativeLayout rlGtBlurryMain;
    private RelativeLayout rlGtBlurryTeaching;

    /**
     * Step of the teaching overlay, 0 or 1; onClick advances it and resets it to 0 after the
     * second tap.
     */
    private int teachingIndex = 0;

    private boolean showTeaching = false;

    /**
     * Message codes for handler; only REFRESH_RULER has a case there.
     */
    public static final int REFRESH_BOWL = 0;// 刷新碗
    public static final int REFRESH_RULER = 1;// 刷新秤

    private int bowlCount = 0;

    /**
     * Current chosen amount; showBowlCount displays it with a "g" suffix and goBack returns it for
     * type 1.
     */
    private int weight = 0;
    private int maxValue = 0;

    /**
     * Default is a hemisphere of radius 5: 2/3·π·125 ≈ 261.8, truncated to 261. initData and each
     * horizontal-slider change replace it.
     */
    private int volume = (int) (Math.PI * (5 * 5 * 5) * 2 / 3);

    /**
     * Set in initData: for type 1, weight per hemisphere volume; for type 2, weight per unit of
     * length.
     */
    private double density = 0;
    /**
     * Number of portions chosen; its fractional part sets how much of the bowl the shadow image
     * leaves uncovered.
     */
    private float foodRatio = 0;

    /**
     * initData configures the screen only when this is non-null; setLengthAndVolume and goBack
     * read it directly.
     */
    private Cookbook object;

    /**
     * Copied from the Cookbook; 1 is the bowl/cup mode and 2 the solid/liquid mode, and other
     * values configure neither.
     */
    private int assessType;

    private boolean showEducation = false;
    private int educationNum = 0;
    private SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * Shared by both srvAnimator update listeners and by handler, which applies whatever they last
     * stored.
     */
    private AutoRelativeLayout.LayoutParams params;

    /**
     * Design-unit scale factors; sizes such as 38, 490 or 58 are multiplied by these to get
     * pixels.
     */
    private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance()
            .getHeightVar();
    private static final float WIDTH_VAR = AutoLayoutConifg.getInstance()
            .getWidthVar();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData because initData configures the views it looks up and
        // the listeners it registers.
        setContentView(R.layout.activity_gt_blurry_estimate);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initView();
        initData();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(GTBlurryEstimateActivity.this, getResources().getColor(R.color.white), 0);
    }

    private void initView() {
        rlGtBlurryMain = (RelativeLayout) findViewById(R.id.rl_gt_blurry_main);
        mTitleBarBlurryEstimate = (TitleBar) findViewById(R.id.titleBar_blurry_estimate);
        mTvBlurryEstimateName = (TextView) findViewById(R.id.tv_blurry_estimate_name);
        tvBlurryEstimateLength = (TextView) findViewById(R.id.tv_blurry_estimate_length);
        tvBlurryEstimateLength0 = (TextView) findViewById(R.id.tv_blurry_estimate_length0);
        mTvBlurryEstimateReweight = (TextView) findViewById(R.id.tv_blurry_estimate_reweight);
        llGtBlurryRe = (LinearLayout) findViewById(R.id.ll_gt_blurry_re);
        llGtBlurryAc = (LinearLayout) findViewById(R.id.ll_gt_blurry_ac);
        tvBlurryEstimatesAcWeight = (TextView) findViewById(R.id.tv_blurry_estimates_ac_weight);
        mImgvChopsticks = (ImageView) findViewById(R.id.imgv_chopsticks);
        mHmv = (HorizontalMoveView) findViewById(R.id.hmv);
        mImgvBowl = (ImageView) findViewById(R.id.imgv_bowl);
        imgvBowlShadow = (ImageView) findViewById(R.id.imgv_bowl_shadow);
        mViewWan = (WaveView) findViewById(R.id.view_wan);
        mVmv = (VerticalMoveView) findViewById(R.id.vmv);
        llGtBlurryVmv = (LinearLayout) findViewById(R.id.ll_gt_blurry_vmv);
        tvGtBlurryVmv = (TextView) findViewById(R.id.tv_gt_blurry_vmv);
        llGtBlurryHmv = (LinearLayout) findViewById(R.id.ll_gt_blurry_hmv);
        tvGtBlurryHmv = (TextView) findViewById(R.id.tv_gt_blurry_hmv);
        mLlBlurryEstimateBowls = (LinearLayout) findViewById(R.id.ll_blurry_estimate_bowls);
        mImgvBlurryEstimatesBowl[0] = (ImageView) findViewById(R.id.imgv_blurry_estimates_bowl1);
        mImgvBlurryEstimatesBowl[1] = (ImageView) findViewById(R.id.imgv_blurry_estimates_bowl2);
        mImgvBlurryEstimatesBowl[2] = (ImageView) findViewById(R.id.imgv_blurry_estimates_bowl3);
        imgvBlurryEstimatesBowl4 = (ImageView) findViewById(R.id.imgv_blurry_estimates_bowl4);
        tvBlurryEstimatesNum = (TextView) findViewById(R.id.tv_blurry_estimates_num);
        rlGtBlurryRuler = (RelativeLayout) findViewById(R.id.rl_gt_blurry_ruler);
        llGtBlurryNum0 = (LinearLayout) findViewById(R.id.ll_gt_blurry_num0);
        llGtBlurryNum = (LinearLayout) findViewById(R.id.ll_gt_blurry_num);
        tvGtBlurryNum = (TextView) findViewById(R.id.tv_gt_blurry_num);
        tvGtBlurryNum0 = (TextView) findViewById(R.id.tv_gt_blurry_num0);
        srvGtBlurry = (ScaleRulerView) findViewById(R.id.srv_gt_blurry);
        mBtnBlurryEstimateCommit = (Button) findViewById(R.id.btn_blurry_estimate_commit);
        rlGtBlurryTeaching = (RelativeLayout) findViewById(R.id.rl_gt_blurry_teaching);
        llGtBlurryTeaching0 = (LinearLayout) findViewById(R.id.ll_gt_blurry_teaching0);
        llGtBlurryTeaching1 = (LinearLayout) findViewById(R.id.ll_gt_blurry_teaching1);
        llGtBlurryTeaching2 = (LinearLayout) findViewById(R.id.ll_gt_blurry_teaching2);

        // Taps anywhere on the teaching overlay step through its tips in onClick.
        rlGtBlurryTeaching.setOnClickListener(this);

        // Loads a bundled font asset once and applies it to the recommended-weight and bowl-count
        // texts.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "msyhbd.ttf");//加载字体
        mTvBlurryEstimateReweight.setTypeface(typeface);
        tvBlurryEstimatesNum.setTypeface(typeface);


        // 横向滑动View
        mHmv.setOnStateChangeListener(new HorizontalMoveView.OnStateChangeListener() {

            @Override
            public void onStateChange(int state, float space) {

                // Keeps the parent from taking over the drag while the slider is moving.
                mHmv.getParent().requestDisallowInterceptTouchEvent(true);
                // 设置纵向滑动的参数
                if (assessType == 1) {// 碗/杯估量
                    // Type 1 capacity is density times a hemisphere of diameter state. For
                    // example, density 1.105 and state 8 give 2/3·π·64 ≈ 134.0, then ×1.105 ≈ 148;
                    // maxValue and volume both become 148.
                    maxValue = volume = (int) (density * Math.PI
                            * Math.pow(state / 2f, 3) * 2 / 3);
                } else if (assessType == 2) {// 固体/液体估量
                    // Type 2 capacity scales linearly with length. For example, state 8, weightMax
                    // 300 and lengthMax 200 give 8·10·300/200 = 120, which matches density·length
                    // from initData.
                    maxValue = (int) (state * 10f * object.getWeightMax() / object
                            .getLengthMax());

                    mVmv.setMaxValue(maxValue);
                    volume = maxValue;

                    // 重置标尺
                    srvGtBlurry.initViewParam(0, 0, 50, 1);
                    tvGtBlurryNum.setText("0.0");
                    tvGtBlurryNum0.setText("0");
                }
                mVmv.setCanIncrease(true);

                // Passes the new length and the new maximum to the vertical slider before any new
                // amount is chosen; weight is cleared just below to match.
                mVmv.sethState(state);
                mVmv.refresh(maxValue);

                weight = 0;

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImgvBowl.getLayoutParams();

                // Keeps the bowl's aspect ratio. For example, 400×200 gives ratio 2; state 10 and
                // space 38 then give width 380 and height 190.
                double ratio = Double.valueOf(params.width) / params.height;
                params.width = (int) (state * space);
                params.height = (int) (params.width / ratio);

                mImgvBowl.setLayoutParams(params);

                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) imgvBowlShadow
                        .getLayoutParams();
                params1.height = (int) (params.width / ratio);
                // A zero-width shadow hides the "unfilled" overlay until a new fraction is chosen.
                params1.width = 0;
                imgvBowlShadow.setLayoutParams(params1);

                // The wave is sized with the same state and space as the bowl so the fill lines up
                // with it; height 0 empties it.
                mViewWan.setWidth(state, space);
                mViewWan.setHeight(0);
                mViewWan.setMarginTop(params.height
                        / (490 * HEIGHT_VAR));

                bowlCount = 0;
                showBowlCount(bowlCount);

                // Refreshes the length text and the recommended-portion label for the new size.
                setLengthAndVolume(state);

                tvGtBlurryHmv.setText(String.valueOf(state));
            }

            @Override
            public void onSlidingChage(int type) {
                hmvAnimator(llGtBlurryHmv, type);
            }
        });

        // 垂直滑动View
        mVmv.setOnStateChangeListener(new VerticalMoveView.OnStateChangeListener() {

            @Override
            public void onCountChange(int type) {
                hmvAnimator(llGtBlurryVmv, type);
            }

            @Override
            public void onStateChange(double ratio, int amount, int maxValue) {
                mVmv.getParent().requestDisallowInterceptTouchEvent(true);

                // The amount reported by the vertical slider becomes the weight, and its maximum
                // replaces the shared maxValue.
                weight = amount;
                GTBlurryEstimateActivity.this.maxValue = maxValue;
                // A volume of 0 gives no bowl and no fill.
                // ratio2 is the filled part of the current bowl; for example, volume 200 and
                // amount 450 give bowlCount 2 and ratio2 0.25.
                double ratio2 = volume > 0 ? (float) (amount % volume) / volume : 0;
                bowlCount = volume > 0 ? amount / volume : 0;
                // Only three bowl icons exist, so past three whole bowls the count is clamped and
                // the slider is stopped from increasing further.
                if (bowlCount > 3) {
                    bowlCount = 3;
                    mVmv.setCanIncrease(false);
                } else {
                    // Below the cap, the wave and the slider both get the fraction of the current
                    // bowl that is filled.
                    mViewWan.setHeight(ratio2);
                    mVmv.setRatio(ratio2);
                    mVmv.setCanIncrease(true);
                }

                GTBlurryEstimateActivity.this.weight = amount;

                showBowlCount(bowlCount);

                tvGtBlurryVmv.setText(String.valueOf(amount));
            }
        });

        // Each bowl icon shares onClick, where a tap removes one counted bowl.
        for (int i = 0; i < mImgvBlurryEstimatesBowl.length; i++) {
            mImgvBlurryEstimatesBowl[i].setOnClickListener(this);
        }

        mBtnBlurryEstimateCommit.setOnClickListener(this);

        // Unit 0 is pixels, so the text size is the design value 58 scaled by HEIGHT_VAR.
        tvGtBlurryNum.setTextSize(0, 58 * HEIGHT_VAR);
        tvGtBlurryNum0.setTextSize(0, 58 * HEIGHT_VAR);

        // Runs on every layout pass of the bowl so the shadow tracks the bowl's real size after
        // resizes and image loads.
        mImgvBowl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) imgvBowlShadow
                        .getLayoutParams();
                params1.height = mImgvBowl.getHeight();
                // The shadow covers the uncovered share of the bowl's width, with the fraction
                // rounded to one decimal. For example, foodRatio 1.5 and width 400 give
                // 400·(1−0.5) = 200. Locale.US keeps a decimal point for Float.valueOf.
                params1.width = (int) (mImgvBowl.getWidth() * (1 - Float
                        .valueOf(String.format(Locale.US, "%.1f", foodRatio % 1))));
                // A whole-number ratio would otherwise give a full-width shadow; zero width shows
                // the bowl as fully covered instead.
                if ((foodRatio % 1) == 0) {
                    params1.width = 0;
                }
                imgvBowlShadow.setLayoutParams(params1);
            }
        });

    }

    private void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            object = (Cookbook) intent.getSerializableExtra("object");
            // 首次体验指导没有数据
            if (object == null) {
                // If the lookup throws, the trace is printed and object stays null, so the setup
                // below is skipped.
                try {
                    object = DaoManager.getDao(
                            CookBookDao.class, this).getCookBookByName("白米饭");
                    if (object != null) {
                        object.setRecommendW(100);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (object != null) {
                // Stored lengths are divided by 10 before being used as slider lengths and in the
                // volume formulas.
                float lengthMinCB = (float) object.getLengthMin() / 10;
                float lengthMaxCB = (float) object.getLengthMax() / 10;
                float lengthStandardCB = (float) object.getLengthStandard() / 10;
                float weightMaxCB = (float) object.getWeightMax();

                mTvBlurryEstimateName.setText(object.getName());
                mTvBlurryEstimateReweight.setText(object.getRecommendW() + "g");

                assessType = object.getAssessType();
                if (assessType == 1) {// 碗/杯估量
                    mVmv.setVisibility(View.VISIBLE);
                    rlGtBlurryRuler.setVisibility(View.GONE);
                    imgvBowlShadow.setVisibility(View.GONE);

                    // Type 1 uses a fixed vertical-slider maximum of 500, and foodRatio below is
                    // measured against it.
                    maxValue = 500;
                    // Density is maximum weight over the hemisphere of the maximum diameter. For
                    // example, lengthMax 120 gives 12, radius 6, volume 2/3·π·216 ≈ 452.4;
                    // weightMax 500 then gives ≈ 1.105.
                    density = weightMaxCB / (Math.PI * Math.pow(lengthMaxCB / 2f, 3) * 2 / 3);
                    // Weight held by one standard bowl. For example, lengthStandard 100 gives
                    // radius 5, 2/3·π·125 ≈ 261.8, ×1.105 ≈ 289.
                    volume = (int) (density * Math.PI * Math.pow(lengthStandardCB / 2f, 3) * 2 / 3);

                    mImgvBowl.setImageDrawable(getResources().getDrawable(R.drawable.img_bowl));
                    mImgvBowl.setScaleType(ImageView.ScaleType.FIT_START);

                    mViewWan.setVisibility(View.VISIBLE);

                    foodRatio = (float) object.getRecommendW() / maxValue;

                    mVmv.setMaxValue(maxValue);
                } else if (assessType == 2) {// 固体/液体估量
                    // Linear density. For example, weightMax 300 and lengthMax 200 give 300/20 =
                    // 15, and lengthStandard 80 gives maxValue 15·8 = 120.
                    density = weightMaxCB / lengthMaxCB;
                    maxValue = (int) (density * lengthStandardCB);

                    foodRatio = (float) object.getRecommendW() / maxValue;

                    // 显示数字
                    tvGtBlurryNum.setText(String.format("%.1f", foodRatio));
                    weight = (int) (maxValue * Float.valueOf(String.format(Locale.US,
                            "%.1f", foodRatio)));
                    tvGtBlurryNum0.setText("" + weight);

                    mVmv.setVisibility(View.GONE);
                    rlGtBlurryRuler.setVisibility(View.VISIBLE);
                    imgvBowlShadow.setVisibility(View.VISIBLE);

                    // The ruler starts at the recommended portion count instead of zero.
                    srvGtBlurry.initViewParam(foodRatio, 0, 50, 1);

                    srvGtBlurry
                            .setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {

                                @Override
                                public void onValueChange(float value) {
                                    // Each ruler move replaces foodRatio, recomputes weight as
                                    // maxValue times the value, and updates both number texts.
                                    foodRatio = value;
                                    tvGtBlurryNum.setText("" + value);

                                    weight = (int) (maxValue * foodRatio);
                                    tvGtBlurryNum0.setText("" + weight);

                                    // This local count is always 0; showBowlCount only uses it to
                                    // hide the bowl icons in this mode.
                                    int bowlCount = 0;

                                    showBowlCount(bowlCount);

                                    // 设置碗边缘的亮度区域
                                    float ratio = value % 1;

                                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) imgvBowlShadow
                                            .getLayoutParams();
                                    params1.width = (int) (mImgvBowl
                                            .getWidth() * (1 - ratio));
                                    if (ratio == 0) {
                                        params1.width = 0;
                                    }
                                    imgvBowlShadow.setLayoutParams(params1);
                                }

                                @Override
                                public void onTouchChange(int type) {
                                    srvAnimator(type);
                                }
                            });

                    String url = CRMBaseRequest.BASE_URL_IMG + object.getAssessImgAddress();

                    // Type 2 shows a per-food image loaded from the image base URL plus the
                    // entry's path, using the cache options from ImageLoaderUtils.
                    ImageLoader.getInstance().displayImage(url,
                            mImgvBowl, ImageLoaderUtils.getOptionsForCache(),
                            new ImageLoadingListener() {

                                @Override
                                public void onLoadingStarted(String s,
                                                             View view) {
                                    // Clears the previous drawable so it is not shown while the
                                    // new image loads.
                                    mImgvBowl.setImageDrawable(null);
                                }

                                @Override
                                public void onLoadingFailed(String s,
                                                            View view,
                                                            FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s,
                                                              View view,
                                                              Bitmap bitmap) {
                                    // The loaded bitmap replaces the placeholder background and is
                                    // top-aligned like the type 1 bowl.
                                    mImgvBowl.setImageDrawable(new BitmapDrawable(bitmap));
                                    mImgvBowl.setBackground(null);
                                    mImgvBowl
                                            .setScaleType(ImageView.ScaleType.FIT_START);
                                }

                                @Override
                                public void onLoadingCancelled(String s,
                                                               View view) {

                                }
                            });

                    mViewWan.setVisibility(View.GONE);

                    // Limits the horizontal slider to the entry's minimum and maximum lengths.
                    mHmv.setBowlMin((int) lengthMinCB);
                    mHmv.setBowlMax((int) lengthMaxCB);

                    mVmv.setMaxValue(maxValue);
                    // Setting volume to maxValue makes the vertical slider's per-bowl division
                    // treat the whole capacity as one unit.
                    volume = maxValue;
                }

                // Both modes size the bowl from the standard length while keeping its aspect
                // ratio. For example, a standard length of 10 gives width 380·WIDTH_VAR.
                ViewGroup.LayoutParams params = mImgvBowl.getLayoutParams();

                double ratio = Double.valueOf(params.width) / params.height;
                params.width = (int) (38 * lengthStandardCB * WIDTH_VAR);
                params.height = (int) (params.width / ratio);

                mImgvBowl.setLayoutParams(params);

                mViewWan.setMarginTop(params.height
                        / (490 * HEIGHT_VAR));
                // 38·WIDTH_VAR is the same per-unit width used for the bowl above, so the wave
                // matches the bowl.
                mViewWan.setWidth((int) lengthStandardCB, WIDTH_VAR * 38);
                mViewWan.setHeight(0);

                // Starts the horizontal slider at the standard length so its first value matches
                // the sizes set here.
                mHmv.setNowLength((int) lengthStandardCB);

                setLengthAndVolume((int) lengthStandardCB);

            }
        }

        // Runs last because the saved-preference key depends on assessType, which is set above.
        loadTeaching();
    }

    /**
     * Moves the first tip horizontally to follow a length. For example, length 10 gives
     * (10−6)·33+25 = 157 design units, times WIDTH_VAR.
     */
    private void showTeaching(int length) {
        int dis = ((length - 6) * 33 + 25);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llGtBlurryTeaching0
                .getLayoutParams();
        params.setMargins((int) (dis * WIDTH_VAR), params.topMargin, 0, 0);

        llGtBlurryTeaching0.setLayoutParams(params);
    }

    /**
     * Hides all three bowl icons first, then shows the first bowlCount of them for type 1, or only
     * updates the weight text for type 2.
     */
    private void showBowlCount(int bowlCount) {

        for (int i = 0; i < mImgvBlurryEstimatesBowl.length; i++) {
            mImgvBlurryEstimatesBowl[i].setVisibility(View.GONE);
        }

        if (assessType == 1) {
            if (bowlCount > 0) {
                mLlBlurryEstimateBowls.setVisibility(View.VISIBLE);
                for (int j = 0; j < bowlCount; j++) {
                    mImgvBlurryEstimatesBowl[j].setVisibility(View.VISIBLE);
                }
            } else {
                // With no whole bowl the whole icon row is hidden, not just the icons.
                mLlBlurryEstimateBowls.setVisibility(View.GONE);
            }
        } else if (assessType == 2) {
            tvBlurryEstimatesAcWeight.setText(String.valueOf(weight) + "g");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_blurry_estimates_bowl1:
            case R.id.imgv_blurry_estimates_bowl2:
            case R.id.imgv_blurry_estimates_bowl3:
                // Removes one counted bowl from the display only; weight and the slider are
                // unchanged.
                if (bowlCount > 0 && bowlCount <= 3) {
                    bowlCount--;
                    showBowlCount(bowlCount);
                }
                break;
            case R.id.btn_blurry_estimate_commit:
                goBack();
                break;
            case R.id.rl_gt_blurry_teaching:
                // The first tap swaps the first tip for the type-specific second tip.
                if (teachingIndex == 0) {
                    llGtBlurryTeaching0.setVisibility(View.GONE);
                    if (assessType == 1) {
                        llGtBlurryTeaching1.setVisibility(View.VISIBLE);
                    } else {
                        llGtBlurryTeaching2.setVisibility(View.VISIBLE);
                    }
                    teachingIndex++;
                } else if (teachingIndex == 1) {
                    if (assessType == 1) {
                        llGtBlurryTeaching1.setVisibility(View.GONE);
                    } else {
                        llGtBlurryTeaching2.setVisibility(View.GONE);
                    }
                    // The second tap restores the first tip for later and hides the overlay, so a
                    // later showing starts at step 0.
                    llGtBlurryTeaching0.setVisibility(View.VISIBLE);
                    rlGtBlurryTeaching.setVisibility(View.GONE);
                    teachingIndex = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * For type 1 the returned weight is the slider amount; for type 2 it is parsed back from the
     * integer text the ruler wrote, and empty text gives 0.
     */
    private void goBack() {
        int beWeight = 0;
        if (assessType == 1) {
            beWeight = weight;
        } else {

            if (!TextUtils.isEmpty(tvGtBlurryNum0.getText().toString()))
                beWeight = Integer.parseInt(tvGtBlurryNum0.getText().toString());
        }
        object.setActualW(beWeight);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", object);
        intent.putExtras(bundle);
        // Result code 1002 carries the updated Cookbook under "object" for the calling screen.
        setResult(1002, intent);
        finish();
    }

    /**
     * Shows the teaching overlay once per assessType: the first visit stores a non-empty marker,
     * and later visits find it and keep the overlay hidden.
     */
    private void loadTeaching() {

        if (sharedPreferencesUtils == null) {
            sharedPreferencesUtils = new SharedPreferencesUtils(this);
        }
        // The key ends with assessType, so each mode has its own marker.
        String spTeaching = (String) sharedPreferencesUtils.getParam("模糊估量教学" + assessType, "");
        if (TextUtils.isEmpty(spTeaching)) {// 没有过教学
            showTeaching = true;
            rlGtBlurryTeaching.setVisibility(View.VISIBLE);
            sharedPreferencesUtils.setParam("模糊估量教学" + assessType, "模糊估量教学" + assessType);
        } else {
            showTeaching = false;
            rlGtBlurryTeaching.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the current length and the recommended weight as a portion label: a bowl phrase for
     * type 1, or "N.N个" for type 2.
     */
    private void setLengthAndVolume(int length) {
        int reWeight = object.getRecommendW();
        int lengthStandard = length;
        float lengthMaxCB = (float) object.getLengthMax() / 10;
        float weightMaxCB = (float) object.getWeightMax();

        String back = "";

        if (object.getAssessType() == 1) {
            // Same density and hemisphere formulas as initData, but with the given length and
            // without truncating the volume.
            double density = weightMaxCB / (Math.PI * Math.pow(lengthMaxCB / 2f, 3) * 2 / 3);
            double volume = (Math.PI * density * Math.pow(lengthStandard / 2f, 3) * 2 / 3);
            // The remainder uses the integer part of volume; below 1 there is no bowl and no
            // fraction. For example, reWeight 100 and volume 211.2 give fraction 100 / 211.2
            // ≈ 0.47 and bowlCount 0.
            double ratio2 = (int) volume > 0 ? (reWeight % (int) volume) / volume : 0;
            int bowlCount = (int) volume > 0 ? reWeight / (int) volume : 0;
            // Fraction buckets: up to 0.375 gives 小半, below 0.625 gives 半, below 0.875 gives 大半,
            // and anything higher rounds up to one more whole bowl. For example, reWeight 260 and
            // volume ≈ 289.4 give 0 bowls and ≈ 0.90, so the label is "1碗".
            if (ratio2 > 0) {
                if (ratio2 <= 0.375) {
                    back = "小半";
                } else if (ratio2 > 0.375 && ratio2 < 0.625) {
                    back = "半";
                } else if (ratio2 >= 0.625 && ratio2 < 0.875) {
                    back = "大半";
                } else {
                    bowlCount++;
                }
            }

            if (bowlCount > 0) {
                back = bowlCount + "碗" + back;
            }

            // Adds the unit when the label has only a fraction (for example 小半 becomes 小半碗) or is
            // empty.
            if (!back.endsWith("碗")) {
                back = back + "碗";
            }
        } else if (object.getAssessType() == 2) {
            // Recomputes foodRatio from the current maxValue. For example, 180/120 gives "1.5个".
            foodRatio = (float) reWeight / maxValue;
            back = String.format("%.1f", foodRatio) + "个";
        }

        tvBlurryEstimateLength.setText("" + length);
        tvBlurryEstimateLength0.setText(back);
    }


    /**
     * State 0 asks AnimatorUtil for a scaleX/scaleY pop-in from 0 to 1 over 100; any other state
     * gives the reverse, 1 to 0.
     */
    private void hmvAnimator(final LinearLayout linearLayout, int state) {
        if (state == 0) {// 显示
            ObjectAnimator animator0 = AnimatorUtil.createAnimation(linearLayout, "scaleX", "scaleY", 100, 0.0f, 1.0f);
            animator0.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Made visible at the start so the growth can be seen.
                    linearLayout.setVisibility(View.VISIBLE);
                }
            });
            animator0.start();
        } else {
            ObjectAnimator animator0 = AnimatorUtil.createAnimation(linearLayout, "scaleX", "scaleY", 100, 1.0f, 0.0f);
            animator0.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Hidden only at the end so the shrink can be seen before the view is removed
                    // from layout.
                    linearLayout.setVisibility(View.GONE);
                }
            });
            animator0.start();
        }
    }

    /**
     * State 0 animates the number box toward 200×740 design units and any other state toward
     * 100×400, both over 200 ms and in parallel.
     */
    private void srvAnimator(int state) {
        float heightMost = 200 * HEIGHT_VAR;
        float heightLess = 100 * HEIGHT_VAR;
        float widthLess = 400 * WIDTH_VAR;
        float widthMost = 740 * WIDTH_VAR;
        ValueAnimator va0;
        ValueAnimator va1;

        // The start size is read from llGtBlurryNum, while the updates below are applied to
        // llGtBlurryNum0.
        int heightNow = llGtBlurryNum.getHeight();

        if (state == 0) {
            va0 = ValueAnimator.ofFloat(heightNow, heightMost);
            va1 = ValueAnimator.ofFloat(llGtBlurryNum.getWidth(), widthMost);
        } else {
            va0 = ValueAnimator.ofFloat(heightNow, heightLess);
            va1 = ValueAnimator.ofFloat(llGtBlurryNum.getWidth(), widthLess);
        }
        va0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Both number texts scale with the animated height at 0.55 of it, in pixels.
                tvGtBlurryNum.setTextSize(0, value * 0.55f);
                tvGtBlurryNum0.setTextSize(0, value * 0.55f);

                params = (AutoRelativeLayout.LayoutParams) llGtBlurryNum0
                        .getLayoutParams();
                params.height = (int) (value);
                llGtBlurryNum0.setLayoutParams(params);

            }
        });

        va1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                params = (AutoRelativeLayout.LayoutParams) llGtBlurryNum0
                        .getLayoutParams();
                params.width = (int) (value);
                llGtBlurryNum0.setLayoutParams(params);

            }
        });

        va0.setDuration(200);
        va1.setDuration(200);
        va0.start();
        va1.start();

    }


    /**
     * On REFRESH_RULER, applies the params last stored by srvAnimator's listeners to
     * llGtBlurryNum.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_RULER:

                    llGtBlurryNum.setLayoutParams(params);

                    break;

                default:
                    break;
            }
        }

    };


}
