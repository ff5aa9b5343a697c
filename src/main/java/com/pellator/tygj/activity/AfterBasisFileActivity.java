/*
 * Plays a narrated, timed animation tour of the user's new health report, then opens
 * NewTaskTreeActivity and finishes. onCreate binds the views and lists the intent's bfInfoList. It
 * also starts a worker thread that reads database rows through DAOs, builds a HealthStatusBean
 * with HealthDiseaseUtil and posts START_ANIM to the main-thread handler. From there, a 50 ms
 * Timer counter, the stage stamps point0 to point2, delayed handler messages and animator end
 * callbacks pass control from stage to stage: info slide-out, then the disease, indicator and
 * principle sections, then the task panels with flashing arrows and tips, then the shrink-out.
 * Each stage starts its own raw voice clip through startMedia, which drops the previous one.
 */
package com.pellator.tygj.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemAbfInfoAdapter;
import com.pellator.tygj.adapter.ItemAbfTaskAdapter;
import com.pellator.tygj.adapter.ItemHealthStatusBehaviorAdapter;
import com.pellator.tygj.adapter.ItemHealthStatusDiseaseAdapter;
import com.pellator.tygj.adapter.ItemHealthStatusIndicatorAdapter;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.PrincipleAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.MeatWeightDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthDiseaseUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;
import com.pellator.tygj.utilLogic.healthStatus.SmallBean;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.view.MostHeightListView;
import com.pellator.tygj.view.MyScrollView;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *  @desc   : 建立基础档案后操作动画页
 */
public class AfterBasisFileActivity extends AutoLayoutActivity implements View.OnTouchListener {
    /**
     * Scale factors read once from AutoLayoutConifg when the class loads. Code below multiplies
     * design values by them, such as 160 * WIDTH_VAR for the item offsets and 300 * HEIGHT_VAR in
     * the principle scroll value.
     */
    public static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();
    public static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();
    /**
     * Codes carried in Message.what and read only by handler; each picks one branch of
     * handleMessage, and a code without a case falls to default and does nothing.
     */
    private static final int START_ANIM = 0;
    private static final int ANIM_0 = 1;
    private static final int ANIM_1 = 2;
    private static final int ANIM_2 = 3;
    private static final int ANIM_3 = 4;
    private static final int ANIM_4 = 5;
    private static final int ANIM_5 = 6;
    private static final int ANIM_6 = 7;
    private static final int ANIM_7 = 8;
    private static final int ANIM_8 = 9;
    private static final int ANIM_9 = 10;
    private static final int ANIM_10 = 11;
    private static final int ANIM_11 = 12;
    private static final int MEDIA_PAUSE = 13;
    private static final int MEDIA_RESTART = 14;
    private static final int GO_TO_TASK = 15;
    /**
     * Elapsed milliseconds since the timer started. The Timer thread raises it by 50 on each tick,
     * and main-thread callbacks read it to stamp stage ends. It is reset to 0 only when goToTask
     * cancels the timer.
     */
    private long currentTimes = 0;
    /**
     * Values of currentTimes when the disease and indicator stages and the indicator fade-out end.
     * While a point is 0, its timer branch is off. Once it is set, the timer posts the next stage
     * at a fixed offset from it; for example, point0 = 9000 posts ANIM_2 at 9500.
     */
    private long point0 = 0;
    private long point1 = 0;
    /**
     * point2 drives two later stages, ANIM_5 at point2 + 4500 and ANIM_6 at point2 + 15500, so the
     * principle scroll and the panel change stay 11000 ms apart.
     */
    private long point2 = 0;

    /**
     * Null until the first START_ANIM; handleMessage checks it so that only one run of animation
     * and timer starts. goToTask and onDestroy cancel it and set it back to null.
     */
    private Timer timer;
    private CustomDialogNew dialog = null;

    //声音、动画、执行、过渡视图
    private AutoRelativeLayout rlAbfMain;
    private ImageView imgvAbfVoiceRotation;
    private AutoRelativeLayout rlAbfRotation;
    private ListView lvAbfBsInfo;
    private AutoLinearLayout llAbfBsInfo;
    /**
     * Health-status panel: a title strip above the scroll view svAbfHs, whose disease, indicator
     * and principle sections are shown in turn. vAbfAnim1 is faded in after each section's rows
     * finish and faded out before the next stage; vAbfHsScroll is hidden at ANIM_5.
     */
    private RelativeLayout llAbfAnim1;
    private LinearLayout llAbfHsTitle;
    private View vAbfAnim1;
    private MyScrollView svAbfHs;
    private AutoLinearLayout llAbfHsDisease;
    private MyListView lvAbfHsDisease;
    private AutoLinearLayout llAbfHsIndicator;
    private MyListView lvAbfHsIndicator;
    private AutoLinearLayout llAbfHsBehavior;
    private MyListView lvAbfHsBehavior;
    private AutoLinearLayout llAbfHsPrinciple;
    private MyListView lvAbfHsPrinciple;
    private View vAbfHsScroll;
    /**
     * Task panel and its successive groups: lvAbfAnim2 with its label, then llAbfAnim2Edu,
     * llAbfAnim2Staple0 and llAbfAnim2Staple1 over vAbfAnim2, then llAbfAnim3 to llAbfAnim5. Each
     * group is faded out before the next is made visible.
     */
    private RelativeLayout llAbfAnim2;
    private ListView lvAbfAnim2;
    private ImageView imgvAbfAnim2Label;
    private View vAbfAnim2;
    private AutoLinearLayout llAbfAnim2Edu;
    private MostHeightListView lvAbfAnim2Edu;
    private ImageView imgvAbfAnim2Arrows0;
    private TextView tvAbfAnim2Tips0;
    private AutoLinearLayout llAbfAnim2Staple0;
    private AutoRelativeLayout llAbfAnim2Staple0Item;
    private TextView tvAbfAnim2Staple0Item0;
    private TextView tvAbfAnim2Staple0Item1;
    private TextView tvAbfAnim2Staple0Item2;
    private ImageView imgvAbfAnim2Staple0Arrows0;
    private TextView tvAbfAnim2Staple0Tips0;
    private ImageView imgvAbfAnim2Staple0Arrows1;
    private TextView tvAbfAnim2Staple0Tips1;
    private AutoLinearLayout llAbfAnim2Staple1;
    private TextView tvAbfAnim2Staple1Tips0;
    private ImageView imgvAbfAnim2Staple1Arrows0;
    private TextView tvAbfAnim2Staple1Tips1;
    private ImageView imgvAbfAnim2Staple1Arrows1;
    private TextView tvAbfAnim2Staple1Tips2;
    private AutoLinearLayout llAbfAnim3;
    private MostHeightListView lvAbfAnim3Edu;
    private ImageView imgvAbfAnim3Arrows0;
    private TextView tvAbfAnim3Tips0;
    private AutoLinearLayout llAbfAnim4;
    private MostHeightListView lvAbfAnim4Edu;
    private ImageView imgvAbfAnim4Arrows0;
    private AutoRelativeLayout llAbfAnim4Item;
    private TextView tvAbfAnim4Item0;
    private TextView tvAbfAnim4Item1;
    private TextView tvAbfAnim4Item2;
    private ImageView imgvAbfAnim4Arrows1;
    private TextView tvAbfAnim4Tips0;
    private TextView tvAbfAnim4Tips1;
    private AutoLinearLayout llAbfAnim5;
    private MostHeightListView lvAbfAnim5Edu;
    private ImageView imgvAbfAnim5Arrows0;
    private TextView tvAbfAnim5Tips0;
    /**
     * Loading layout that stays up while the worker thread builds the report; START_ANIM hides it.
     */
    private LinearLayout llAbfPb;

    //特殊控件变量
    private ObjectAnimator objectAnimator;
    /**
     * Keeps the opening scale set from startAnim; objectAnimator likewise keeps the animator most
     * recently started by the early stages.
     */
    private AnimatorSet animatorSet;

    /**
     * Screen wake lock made anew in each onResume and released in onPause and onDestroy. It is not
     * reference counted, so one release frees it however many acquire calls came before.
     */
    private PowerManager.WakeLock wklk;
    //接收数据
    private List<String> bfInfoList;
    /**
     * Report built on the worker thread in loadReportData. That thread copies its lists into the
     * fields below before posting START_ANIM. Every stage that reads them runs on the main thread
     * after that message, so by then they are filled or left null.
     */
    private HealthStatusBean healthStatusBean;

    /**
     * Null when the report failed or was not built; showDisease and showIndicator treat null like
     * an empty list and skip their section.
     */
    public List<HealthStatusBean.DiseaseEntity> diseaseList;
    public List<HealthStatusBean.DiseaseEntity> indicatorList;
    public List<HealthStatusBean.Behavior> behaviorList;
    /**
     * Rows for the principle section, which showSmallList puts into lvAbfHsPrinciple.
     */
    private List<SmallBean> smallBeanList;

    //适配器
    private ItemAbfInfoAdapter infoAdapter;
    /**
     * Only showDisease creates diseaseAdapter, and only when diseases exist. animAbf2 uses it
     * without a null check. That holds because ANIM_2 is posted only after point0 is set, and
     * point0 is set only in that same non-empty branch.
     */
    private ItemHealthStatusDiseaseAdapter diseaseAdapter;
    private ItemHealthStatusIndicatorAdapter indicatorAdapter;
    private ItemHealthStatusBehaviorAdapter behaviorAdapter;
    private PrincipleAdapter principleAdapter;
    /**
     * Replaced at each task stage by a new adapter over the current taskIds. taskIds starts with
     * all thirteen course drawables, which showTask lists in lvAbfAnim2; later stages swap in
     * arrays of three or one before building their adapters.
     */
    private ItemAbfTaskAdapter taskAdapter;

    //课程id
    private int[] taskIds = new int[]{
            R.drawable.img_abf_task_0,
            R.drawable.img_abf_task_1,
            R.drawable.img_abf_task_2,
            R.drawable.img_abf_task_3,
            R.drawable.img_abf_task_4,
            R.drawable.img_abf_task_5,
            R.drawable.img_abf_task_6,
            R.drawable.img_abf_task_7,
            R.drawable.img_abf_task_8,
            R.drawable.img_abf_task_9,
            R.drawable.img_abf_task_10,
            R.drawable.img_abf_task_11,
            R.drawable.img_abf_task_12
    };

    //旋转控制
    private ObjectAnimator rotation;

    /**
     * Cleared in onDestroy so that startMedia calls from animator callbacks or delayed messages
     * still pending after destruction create no new player.
     */
    private boolean loadMedia = true;
    /**
     * The one clip player. startMedia releases the old player before creating the next, and
     * stopMedia sets the field to null after release, so null means no clip is loaded.
     */
    private MediaPlayer mediaPlayer;
    /**
     * dStart is the currentTimes value when the disease title starts sliding in. dDur is the
     * running clip's length in milliseconds, taken when the disease rows start their layout
     * animation.
     */
    private long dStart = 0;
    private long dDur = 0;

    /**
     * Created as a field while the activity is built on the main thread, so it dispatches on the
     * main looper. The worker thread and the Timer thread post to it, and all view work in
     * handleMessage therefore runs on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The worker thread posts this once the report is ready. The timer check keeps a
                // repeated START_ANIM from starting a second animation run and a second counting
                // task.
                case START_ANIM:
                    llAbfPb.setVisibility(View.GONE);
                    if (timer == null) {
                        startAnim();
                        startTimer();
                    }
                    break;
                // ANIM_0, ANIM_2, ANIM_4, ANIM_5 and ANIM_6 come from the timer. ANIM_1 and ANIM_3
                // are posted when the stage before them ends, and ANIM_3 also comes straight from
                // showDisease when there are no diseases.
                case ANIM_0:
                    animAbf0();
                    break;
                case ANIM_1:
                    animAbf1();
                    break;
                case ANIM_2:
                    animAbf2();
                    break;
                case ANIM_3:
                    animAbf3();
                    break;
                case ANIM_4:
                    animAbf4();
                    break;
                // Runs after the principle rows are in place. It fades vAbfAnim1 in, then hides
                // vAbfHsScroll and scrolls svAbfHs down by the principle section's measured
                // height.
                case ANIM_5:
                    final ObjectAnimator oa = animAlpha(vAbfAnim1, 500);
                    oa.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            vAbfAnim1.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            vAbfHsScroll.setVisibility(View.GONE);
                            int offset = llAbfHsPrinciple.getMeasuredHeight();
                            // Scales the scroll value with the section height as offset / (300 *
                            // HEIGHT_VAR) * 1000, computed in float and cut to int. Example:
                            // offset 900 with HEIGHT_VAR 1.5 gives 900 / 450 * 1000 = 2000, while
                            // the other sections use a fixed 1000.
                            int speed = (int) (offset / (300 * HEIGHT_VAR) * 1000);
                            System.out.println("speed = " + speed);
                            svAbfHs.smoothScrollBySlow(0, offset, speed);
                        }
                    });
                    oa.start();
                    break;
                // From here on, each code runs the method one number lower: ANIM_6 runs animAbf5,
                // ANIM_7 runs animAbf6, ANIM_8 runs animAbf7, ANIM_9 runs animAbf8 and ANIM_10
                // runs animAbf9.
                case ANIM_6:
                    animAbf5();
                    break;
                case ANIM_7:
                    animAbf6();
                    break;
                case ANIM_8:
                    animAbf7();
                    break;
                case ANIM_9:
                    animAbf8();
                    break;
                case ANIM_10:
                    animAbf9();
                    break;
                // Last stage: plays the closing clip and gives it 3500 ms before goToTask starts
                // the shrink-out.
                case ANIM_11:
                    startMedia(R.raw.voice_abf_10);
                    Message msg0 = handler.obtainMessage();
                    msg0.what = GO_TO_TASK;
                    handler.sendMessageDelayed(msg0, 3500);
                    break;
                case MEDIA_RESTART:
                    mediaPlayer.start();
                    break;
                case GO_TO_TASK:
                    goToTask();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keep-screen-on is set before the layout is inflated. initView must run before initData,
     * because initData sets an adapter on lvAbfBsInfo and starts the thread whose START_ANIM
     * touches the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口常亮
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_after_basis_file);

        SetStatusBarTextDarkUtil.statusBarLightMode(this);

        initView();
        initData();
    }


    /**
     * Status-bar hook, overridden here to paint the bar white through StatusBarUtil; onCreate
     * calls statusBarLightMode separately.
     */
    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white), 0);
    }

    /**
     * Binds every view by id. These bindings finish before initData starts the worker thread, so
     * every field is set before the first handler message, and the stage methods use them without
     * null checks.
     */
    private void initView() {
        rlAbfMain = (AutoRelativeLayout) findViewById(R.id.rl_abf_main);
        rlAbfRotation = (AutoRelativeLayout) findViewById(R.id.rl_abf_rotation);
        imgvAbfVoiceRotation = (ImageView) findViewById(R.id.imgv_abf_voice_rotation);

        llAbfBsInfo = (AutoLinearLayout) findViewById(R.id.ll_abf_bs_info);
        lvAbfBsInfo = (ListView) findViewById(R.id.lv_abf_bs_info);

        llAbfAnim1 = (RelativeLayout) findViewById(R.id.ll_abf_anim1);
        llAbfHsTitle = (LinearLayout) findViewById(R.id.ll_abf_hs_title);
        vAbfAnim1 = findViewById(R.id.v_abf_anim1);
        svAbfHs = (MyScrollView) findViewById(R.id.sv_abf_hs);
        llAbfHsDisease = (AutoLinearLayout) findViewById(R.id.ll_abf_hs_disease);
        lvAbfHsDisease = (MyListView) findViewById(R.id.lv_abf_hs_disease);
        llAbfHsIndicator = (AutoLinearLayout) findViewById(R.id.ll_abf_hs_indicator);
        lvAbfHsIndicator = (MyListView) findViewById(R.id.lv_abf_hs_indicator);
        llAbfHsBehavior = (AutoLinearLayout) findViewById(R.id.ll_abf_hs_behavior);
        lvAbfHsBehavior = (MyListView) findViewById(R.id.lv_abf_hs_behavior);
        llAbfHsPrinciple = (AutoLinearLayout) findViewById(R.id.ll_abf_hs_principle);
        lvAbfHsPrinciple = (MyListView) findViewById(R.id.lv_abf_hs_principle);
        vAbfHsScroll = findViewById(R.id.v_abf_hs_scroll);

        llAbfAnim2 = (RelativeLayout) findViewById(R.id.ll_abf_anim2);
        lvAbfAnim2 = (ListView) findViewById(R.id.lv_abf_anim2);
        imgvAbfAnim2Label = (ImageView) findViewById(R.id.imgv_abf_anim2_label);
        vAbfAnim2 = findViewById(R.id.v_abf_anim2);
        llAbfAnim2Edu = (AutoLinearLayout) findViewById(R.id.ll_abf_anim2_edu);
        lvAbfAnim2Edu = (MostHeightListView) findViewById(R.id.lv_abf_anim2_edu);
        imgvAbfAnim2Arrows0 = (ImageView) findViewById(R.id.imgv_abf_anim2_arrows0);
        tvAbfAnim2Tips0 = (TextView) findViewById(R.id.tv_abf_anim2_tips0);
        llAbfAnim2Staple0 = (AutoLinearLayout) findViewById(R.id.ll_abf_anim2_staple0);
        llAbfAnim2Staple0Item = (AutoRelativeLayout) findViewById(R.id.ll_abf_anim2_staple0_item);
        tvAbfAnim2Staple0Item0 = (TextView) findViewById(R.id.tv_abf_anim2_staple0_item0);
        tvAbfAnim2Staple0Item1 = (TextView) findViewById(R.id.tv_abf_anim2_staple0_item1);
        tvAbfAnim2Staple0Item2 = (TextView) findViewById(R.id.tv_abf_anim2_staple0_item2);
        imgvAbfAnim2Staple0Arrows0 = (ImageView) findViewById(R.id.imgv_abf_anim2_staple0_arrows0);
        tvAbfAnim2Staple0Tips0 = (TextView) findViewById(R.id.tv_abf_anim2_staple0_tips0);
        imgvAbfAnim2Staple0Arrows1 = (ImageView) findViewById(R.id.imgv_abf_anim2_staple0_arrows1);
        tvAbfAnim2Staple0Tips1 = (TextView) findViewById(R.id.tv_abf_anim2_staple0_tips1);
        llAbfAnim2Staple1 = (AutoLinearLayout) findViewById(R.id.ll_abf_anim2_staple1);
        tvAbfAnim2Staple1Tips0 = (TextView) findViewById(R.id.tv_abf_anim2_staple1_tips0);
        imgvAbfAnim2Staple1Arrows0 = (ImageView) findViewById(R.id.imgv_abf_anim2_staple1_arrows0);
        tvAbfAnim2Staple1Tips1 = (TextView) findViewById(R.id.tv_abf_anim2_staple1_tips1);
        imgvAbfAnim2Staple1Arrows1 = (ImageView) findViewById(R.id.imgv_abf_anim2_staple1_arrows1);
        tvAbfAnim2Staple1Tips2 = (TextView) findViewById(R.id.tv_abf_anim2_staple1_tips2);

        llAbfAnim3 = (AutoLinearLayout) findViewById(R.id.ll_abf_anim3);
        lvAbfAnim3Edu = (MostHeightListView) findViewById(R.id.lv_abf_anim3_edu);
        imgvAbfAnim3Arrows0 = (ImageView) findViewById(R.id.imgv_abf_anim3_arrows0);
        tvAbfAnim3Tips0 = (TextView) findViewById(R.id.tv_abf_anim3_tips0);

        llAbfAnim4 = (AutoLinearLayout) findViewById(R.id.ll_abf_anim4);
        lvAbfAnim4Edu = (MostHeightListView) findViewById(R.id.lv_abf_anim4_edu);
        imgvAbfAnim4Arrows0 = (ImageView) findViewById(R.id.imgv_abf_anim4_arrows0);
        llAbfAnim4Item = (AutoRelativeLayout) findViewById(R.id.ll_abf_anim4_item);
        tvAbfAnim4Item0 = (TextView) findViewById(R.id.tv_abf_anim4_item0);
        tvAbfAnim4Item1 = (TextView) findViewById(R.id.tv_abf_anim4_item1);
        tvAbfAnim4Item2 = (TextView) findViewById(R.id.tv_abf_anim4_item2);
        imgvAbfAnim4Arrows1 = (ImageView) findViewById(R.id.imgv_abf_anim4_arrows1);
        tvAbfAnim4Tips0 = (TextView) findViewById(R.id.tv_abf_anim4_tips0);
        tvAbfAnim4Tips1 = (TextView) findViewById(R.id.tv_abf_anim4_tips1);

        llAbfAnim5 = (AutoLinearLayout) findViewById(R.id.ll_abf_anim5);
        lvAbfAnim5Edu = (MostHeightListView) findViewById(R.id.lv_abf_anim5_edu);
        imgvAbfAnim5Arrows0 = (ImageView) findViewById(R.id.imgv_abf_anim5_arrows0);
        tvAbfAnim5Tips0 = (TextView) findViewById(R.id.tv_abf_anim5_tips0);

        llAbfPb = (LinearLayout) findViewById(R.id.ll_abf_pb);

        //控制滑动
        svAbfHs.setOnTouchListener(this);
        // The four task lists get the same listener. lvAbfAnim5Edu, lvAbfBsInfo and the section
        // lists inside svAbfHs get none of their own.
        lvAbfAnim2.setOnTouchListener(this);
        lvAbfAnim2Edu.setOnTouchListener(this);
        lvAbfAnim3Edu.setOnTouchListener(this);
        lvAbfAnim4Edu.setOnTouchListener(this);
    }

    /**
     * loadReportData is started first, so the database work runs while the intent is read. A
     * missing or empty bfInfoList leaves lvAbfBsInfo without an adapter; the info panel still
     * shows and slides out on schedule.
     */
    private void initData() {
        loadReportData();
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast of the serialized extra; the caller must put a List of String under
            // this key.
            bfInfoList = (List<String>) intent.getSerializableExtra("bfInfoList");
        }
        if (bfInfoList != null && bfInfoList.size() != 0) {
            infoAdapter = new ItemAbfInfoAdapter(this, bfInfoList);
            lvAbfBsInfo.setAdapter(infoAdapter);
        }
    }

    /**
     * Only defers to the superclass. The animation start waits on the worker's START_ANIM, not on
     * window focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Opening stage, run once from START_ANIM just before startTimer, so the 6000 ms mark for
     * ANIM_0 counts from here. It resets the info panel's slide and the icon's angle and grows the
     * rotation badge with animScale. Once the badge has grown, it starts the endless spin and the
     * first clip.
     */
    private void startAnim() {
        llAbfBsInfo.setVisibility(View.VISIBLE);
        llAbfBsInfo.setTranslationX(0);
        imgvAbfVoiceRotation.setRotation(0);
        AnimatorSet as0 = animScale(rlAbfRotation, 500);
        as0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rlAbfRotation.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setRotation(imgvAbfVoiceRotation);
                startMedia(R.raw.voice_abf_1);
            }
        });
        as0.start();
        animatorSet = as0;
    }

    /**
     * Counts time on a daemon Timer thread: every 50 ms, currentTimes gains 50 and is tested
     * against the stage marks. Every mark is a multiple of 50 (6000, or a point plus 500, 1000,
     * 4500 or 15500), so each equality test matches on exactly one tick. For example, ANIM_0 is
     * posted on the 120th tick.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer(true);
        }
        timer.schedule(new TimerTask() {
            public void run() {
                currentTimes += 50;
                // The else-if chain posts at most one message per tick; if two marks fell on the
                // same tick, only the earlier branch would post.
                if (currentTimes == 6000) {
                    System.out.println("currentTimes0 = " + currentTimes);
                    Message msg = handler.obtainMessage();
                    msg.what = ANIM_0;
                    handler.sendMessage(msg);
                } else if (point0 != 0 && currentTimes == point0 + 500) {
                    System.out.println("currentTimes1 = " + currentTimes);
                    Message msg = handler.obtainMessage();
                    msg.what = ANIM_2;
                    handler.sendMessage(msg);
                } else if (point1 != 0 && currentTimes == point1 + 1000) {
                    System.out.println("currentTimes2 = " + currentTimes);
                    Message msg = handler.obtainMessage();
                    msg.what = ANIM_4;
                    handler.sendMessage(msg);
                } else if (point2 != 0 && currentTimes == point2 + 4500) {
                    System.out.println("currentTimes3 = " + currentTimes);
                    Message msg = handler.obtainMessage();
                    msg.what = ANIM_5;
                    handler.sendMessage(msg);
                } else if (point2 != 0 && currentTimes == point2 + 15500) {
                    System.out.println("currentTimes4 = " + currentTimes);
                    Message msg = handler.obtainMessage();
                    msg.what = ANIM_6;
                    handler.sendMessage(msg);
                }
            }
        }, 0, 50);
    }

    /**
     * Slides the basis info panel left by its full measured width over 500 ms and hides it. Only
     * then does it post ANIM_1, so the health panel appears after the slide has ended.
     */
    private void animAbf0() {
        System.out.println("AfterBasisFileActivity.animAbf0");
        float offset = llAbfBsInfo.getMeasuredWidth();
        ObjectAnimator oa = ObjectAnimator.ofFloat(llAbfBsInfo, "translationX", 0, -offset);
        oa.setDuration(500);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llAbfBsInfo.setVisibility(View.GONE);
                Message msg = handler.obtainMessage();
                msg.what = ANIM_1;
                handler.sendMessage(msg);
            }
        });
        oa.start();

        objectAnimator = oa;
    }

    /**
     * Health panel stage. The title drops in from one title-height above its place over 667 ms
     * while voice_abf_2 starts. Then the disease section fades in over 1000 ms and showDisease
     * fills it.
     */
    private void animAbf1() {
        System.out.println("AfterBasisFileActivity.animAbf1");
        llAbfAnim1.setVisibility(View.VISIBLE);
        float offset0 = llAbfHsTitle.getMeasuredHeight();
        ObjectAnimator oa0 = ObjectAnimator.ofFloat(llAbfHsTitle, "translationY", -offset0, 0);

        oa0.setDuration(667);

        final ObjectAnimator oa1 = animAlpha(llAbfHsDisease, 1000);

        oa0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                startMedia(R.raw.voice_abf_2);
                dStart = currentTimes;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                oa1.start();

                objectAnimator = oa1;
            }
        });

        oa0.start();

        objectAnimator = oa0;

        // Attached after oa0.start(), which is still in time because oa1 is started only from
        // oa0's end callback on a later frame.
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                llAbfHsDisease.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showDisease();
            }
        });
    }

    /**
     * Runs 500 ms after point0. It starts voice_abf_3 and the adapter's flashing, then fades
     * vAbfAnim1 out after a 6000 ms start delay. At the end, ANIM_3 is posted 1000 ms ahead, the
     * same length as the scroll past the disease section, so the indicators begin as the scroll
     * finishes.
     */
    private void animAbf2() {
        System.out.println("AfterBasisFileActivity.animAbf2");
        startMedia(R.raw.voice_abf_3);
        diseaseAdapter.loadFlashingAnim(true);
        ObjectAnimator oa0 = animAlpha1(vAbfAnim1, 500);
        oa0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                vAbfAnim1.setVisibility(View.GONE);
                Message msg = handler.obtainMessage();
                msg.what = ANIM_3;
                handler.sendMessageDelayed(msg, 1000);
                int offset = llAbfHsDisease.getMeasuredHeight();
                svAbfHs.smoothScrollBySlow(0, offset, 1000);
            }
        });
        oa0.setStartDelay(6000);
        oa0.start();
    }

    /**
     * Indicator stage: fades the section in over 1000 ms with voice_abf_4, then calls
     * showIndicator. showIndicator sets point1 either at once or after the rows, and ANIM_4
     * follows 1000 ms later.
     */
    private void animAbf3() {
        System.out.println("AfterBasisFileActivity.animAbf3");
        ObjectAnimator oa2 = animAlpha(llAbfHsIndicator, 1000);
        oa2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                llAbfHsIndicator.setVisibility(View.VISIBLE);
                startMedia(R.raw.voice_abf_4);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showIndicator();
            }
        });
        oa2.start();
    }

    /**
     * Fills the principle list as vAbfAnim1 starts fading out. At the end it stamps point2, which
     * arms ANIM_5 at +4500 and ANIM_6 at +15500. It then shows the principle section, scrolls past
     * the indicators in 1000 ms and starts voice_abf_5.
     */
    private void animAbf4() {
        System.out.println("AfterBasisFileActivity.animAbf4");
        ObjectAnimator oa = animAlpha1(vAbfAnim1, 500);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                showSmallList();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                point2 = currentTimes;
                vAbfAnim1.setVisibility(View.GONE);
                llAbfHsPrinciple.setVisibility(View.VISIBLE);
                int offset = llAbfHsIndicator.getMeasuredHeight();
                svAbfHs.smoothScrollBySlow(0, offset, 1000);
                startMedia(R.raw.voice_abf_5);
            }
        });
        oa.start();
    }

    /**
     * Leaves the health panel: vAbfAnim1 fades out, then the whole panel slides left by its width
     * over 500 ms. When the slide starts, it posts ANIM_7 for 16500 ms later and plays
     * voice_abf_6. When the slide ends, it swaps to the task panel and showTask lists all thirteen
     * courses.
     */
    private void animAbf5() {
        System.out.println("AfterBasisFileActivity.animAbf5");
        ObjectAnimator oa0 = animAlpha1(vAbfAnim1, 500);
        float offset = llAbfAnim1.getMeasuredWidth();
        final ObjectAnimator oa = ObjectAnimator.ofFloat(llAbfAnim1, "translationX", 0, -offset);
        oa.setDuration(500);
        oa0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                vAbfAnim1.setVisibility(View.GONE);
                oa.start();
            }
        });
        oa0.start();

        // Same late attachment as in animAbf1: oa starts only from oa0's end callback.
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Message msg = handler.obtainMessage();
                msg.what = ANIM_7;
                handler.sendMessageDelayed(msg, 16500);
                startMedia(R.raw.voice_abf_6);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llAbfAnim1.setVisibility(View.GONE);
                llAbfAnim2.setVisibility(View.VISIBLE);
                showTask();
            }
        });
    }

    /**
     * First task-detail stage. The arrow is hidden first and stays hidden until its flashing
     * starts. The start of vAbfAnim2's fade-in plays voice_abf_7 and posts ANIM_9 for 29000 ms
     * later; that message comes whether or not the chain through animAbf6_0 and animAbf6_1 has
     * finished.
     */
    private void animAbf6() {
        System.out.println("AfterBasisFileActivity.animAbf6");
        imgvAbfAnim2Arrows0.setVisibility(View.GONE);
        final ObjectAnimator oa0 = animAlpha(vAbfAnim2, 500);
        final ObjectAnimator oa1 = animFlashing(imgvAbfAnim2Arrows0, 500, 3);
        final AnimatorSet as0 = animScaleAlpha(tvAbfAnim2Tips0, 500);
        oa0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                vAbfAnim2.setVisibility(View.VISIBLE);
                Message msg = handler.obtainMessage();
                msg.what = ANIM_9;
                handler.sendMessageDelayed(msg, 29000);
                startMedia(R.raw.voice_abf_7);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Swaps in a three-course array and a new adapter. The layout-animation listener
                // is set before setAdapter, so the end of the list's entry animation starts the
                // arrow flash.
                taskIds = new int[]{
                        R.drawable.img_abf_task_3,
                        R.drawable.img_abf_task_5,
                        R.drawable.img_abf_task_8};
                taskAdapter = new ItemAbfTaskAdapter(AfterBasisFileActivity.this, taskIds);
                lvAbfAnim2Edu.setLayoutAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        oa1.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                lvAbfAnim2Edu.setVisibility(View.VISIBLE);
                lvAbfAnim2Edu.setAdapter(taskAdapter);
            }
        });
        oa0.start();

        // The arrow flashes four times, 2000 ms in all (see animFlashing); then the tip grows in
        // with its text, and animAbf6_0 follows.
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                imgvAbfAnim2Arrows0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                as0.start();
            }
        });

        as0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvAbfAnim2Tips0.setText("保持\n血糖平稳");
                tvAbfAnim2Tips0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animAbf6_0();
            }
        });
    }

    /**
     * Staple0 stage. After 3500 ms the course list fades out. The three items then fade in
     * together over 500 ms: the first moves to -160 * WIDTH_VAR, the second to +160 * WIDTH_VAR
     * and the third stays put. Two arrow flashes and two tips follow in strict order, each started
     * by the previous end callback. From oa0's start, the chain takes 3500 + 500 + 500 + 2000 +
     * 500 + 2000 + 500 = 9500 ms.
     */
    private void animAbf6_0() {
        System.out.println("AfterBasisFileActivity.animAbf6_0");
        ObjectAnimator oa0 = animAlpha1(llAbfAnim2Edu, 500);
        oa0.setStartDelay(3500);

        ObjectAnimator oa2 = ObjectAnimator.ofFloat(tvAbfAnim2Staple0Item0, "alpha", 0, 1);
        // The start values are read from the views now, so the slide begins from each item's
        // current offset instead of 0.
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(tvAbfAnim2Staple0Item0, "translationX", tvAbfAnim2Staple0Item0.getTranslationX(), -160 * WIDTH_VAR);
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(tvAbfAnim2Staple0Item1, "alpha", 0, 1);
        ObjectAnimator oa5 = ObjectAnimator.ofFloat(tvAbfAnim2Staple0Item1, "translationX", tvAbfAnim2Staple0Item1.getTranslationX(), 160 * WIDTH_VAR);
        ObjectAnimator oa6 = ObjectAnimator.ofFloat(tvAbfAnim2Staple0Item2, "alpha", 0, 1);
        final AnimatorSet as0 = new AnimatorSet();
        as0.play(oa2).with(oa3).with(oa4).with(oa5).with(oa6);
        as0.setDuration(500);

        final ObjectAnimator oa7 = animFlashing(imgvAbfAnim2Staple0Arrows0, 500, 3);
        final AnimatorSet as1 = animScaleAlpha(tvAbfAnim2Staple0Tips0, 500);

        final ObjectAnimator oa8 = animFlashing(imgvAbfAnim2Staple0Arrows1, 500, 3);
        final AnimatorSet as2 = animScaleAlpha(tvAbfAnim2Staple0Tips1, 500);

        oa0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llAbfAnim2Edu.setVisibility(View.GONE);
                llAbfAnim2Staple0.setVisibility(View.VISIBLE);
                as0.start();
            }
        });
        oa0.start();

        as0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                llAbfAnim2Staple0Item.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                oa7.start();
            }
        });

        oa7.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                imgvAbfAnim2Staple0Arrows0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                as1.start();
            }
        });

        as1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvAbfAnim2Staple0Tips0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                oa8.start();
            }
        });

        oa8.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                imgvAbfAnim2Staple0Arrows1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                as2.start();
            }
        });

        as2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvAbfAnim2Staple0Tips1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animAbf6_1();
            }
        });
    }

    /**
     * Staple1 stage: waits 5000 ms and fades Staple0 out over 500 ms. It then shows three tips
     * with an arrow flash between each pair, every step started by the one before. The last tip's
     * end starts nothing; the next change comes from the ANIM_9 that animAbf6 posted. From the
     * call, this stage takes 5000 + 500 + 500 + 2000 + 500 + 2000 + 500 = 11000 ms.
     */
    private void animAbf6_1() {
        System.out.println("AfterBasisFileActivity.animAbf6_1");
        ObjectAnimator oa0 = animAlpha1(llAbfAnim2Staple0, 500);
        oa0.setStartDelay(5000);
        final AnimatorSet as0 = animScaleAlpha(tvAbfAnim2Staple1Tips0, 500);

        final ObjectAnimator oa1 = animFlashing(imgvAbfAnim2Staple1Arrows0, 500, 3);
        final AnimatorSet as1 = animScaleAlpha(tvAbfAnim2Staple1Tips1, 500);

        final ObjectAnimator oa2 = animFlashing(imgvAbfAnim2Staple1Arrows1, 500, 3);
        final AnimatorSet as2 = animScaleAlpha(tvAbfAnim2Staple1Tips2, 500);

        oa0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llAbfAnim2Staple0.setVisibility(View.GONE);
                llAbfAnim2Staple1.setVisibility(View.VISIBLE);
                as0.start();
            }
        });
        oa0.start();

        as0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvAbfAnim2Staple1Tips0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                oa1.start();
            }
        });

        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                imgvAbfAnim2Staple1Arrows0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                as1.start();
            }
        });

        as1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvAbfAnim2Staple1Tips1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                oa2.start();
            }
        });

        oa2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                imgvAbfAnim2Staple1Arrows1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                as2.start();
            }
        });

        as2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvAbfAnim2Staple1Tips2.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Third-course stage: fades Staple1 out while posting ANIM_9 for 9500 ms later and playing
     * voice_abf_7. It then shows llAbfAnim3 with three courses, an arrow flash and a two-line tip.
     */
    private void animAbf7() {
        System.out.println("AfterBasisFileActivity.animAbf7");
        ObjectAnimator oa0 = animAlpha1(llAbfAnim2Staple1, 500);
        final ObjectAnimator oa1 = animFlashing(imgvAbfAnim3Arrows0, 500, 3);
        final AnimatorSet as0 = animScaleAlpha(tvAbfAnim3Tips0, 500);
        oa0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Message msg = handler.obtainMessage();
                msg.what = ANIM_9;
                handler.sendMessageDelayed(msg, 9500);
                startMedia(R.raw.voice_abf_7);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llAbfAnim2Staple1.setVisibility(View.GONE);
                llAbfAnim3.setVisibility(View.VISIBLE);
                taskIds = new int[]{
                        R.drawable.img_abf_task_3,
                        R.drawable.img_abf_task_9,
                        R.drawable.img_abf_task_6};
                taskAdapter = new ItemAbfTaskAdapter(AfterBasisFileActivity.this, taskIds);
                lvAbfAnim3Edu.setVisibility(View.VISIBLE);
                lvAbfAnim3Edu.setLayoutAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        oa1.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                lvAbfAnim3Edu.setAdapter(taskAdapter);
            }
        });
        oa0.start();

        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                imgvAbfAnim3Arrows0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                as0.start();
            }
        });
        as0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvAbfAnim3Tips0.setText("逐步\n降低血脂");
                tvAbfAnim3Tips0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    /**
     * Fades Staple1 out with voice_abf_8 and posts ANIM_10 for 14000 ms later. It then shows
     * llAbfAnim4 with a single course and runs, in order: an arrow flash, the three items
     * spreading as in animAbf6_0, a second arrow flash and two tips.
     */
    private void animAbf8() {
        System.out.println("AfterBasisFileActivity.animAbf8");
        ObjectAnimator oa0 = animAlpha1(llAbfAnim2Staple1, 500);
        final ObjectAnimator oa1 = animFlashing(imgvAbfAnim4Arrows0, 500, 3);

        ObjectAnimator oa2 = ObjectAnimator.ofFloat(tvAbfAnim4Item0, "alpha", 0, 1);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(tvAbfAnim4Item0, "translationX", tvAbfAnim4Item0.getTranslationX(), -160 * WIDTH_VAR);
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(tvAbfAnim4Item1, "alpha", 0, 1);
        ObjectAnimator oa5 = ObjectAnimator.ofFloat(tvAbfAnim4Item1, "translationX", tvAbfAnim4Item1.getTranslationX(), 160 * WIDTH_VAR);
        ObjectAnimator oa6 = ObjectAnimator.ofFloat(tvAbfAnim4Item2, "alpha", 0, 1);
        final AnimatorSet as0 = new AnimatorSet();
        as0.play(oa2).with(oa3).with(oa4).with(oa5).with(oa6);
        as0.setDuration(500);

        final ObjectAnimator oa7 = animFlashing(imgvAbfAnim4Arrows1, 500, 3);
        final AnimatorSet as1 = animScaleAlpha(tvAbfAnim4Tips0, 500);

        final AnimatorSet as2 = animScaleAlpha(tvAbfAnim4Tips1, 500);
        oa0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Message msg = handler.obtainMessage();
                msg.what = ANIM_10;
                handler.sendMessageDelayed(msg, 14000);
                startMedia(R.raw.voice_abf_8);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llAbfAnim2Staple1.setVisibility(View.GONE);
                llAbfAnim4.setVisibility(View.VISIBLE);
                taskIds = new int[]{R.drawable.img_abf_task_12};
                taskAdapter = new ItemAbfTaskAdapter(AfterBasisFileActivity.this, taskIds);
                lvAbfAnim4Edu.setVisibility(View.VISIBLE);
                lvAbfAnim4Edu.setLayoutAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        oa1.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                lvAbfAnim4Edu.setAdapter(taskAdapter);
            }
        });
        oa0.start();

        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                imgvAbfAnim4Arrows0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                as0.start();
            }
        });
        as0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                llAbfAnim4Item.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                oa7.start();
            }
        });

        oa7.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                imgvAbfAnim4Arrows1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                as1.start();
            }
        });
        as1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvAbfAnim4Tips0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                as2.start();
            }
        });

        as2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvAbfAnim4Tips1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    /**
     * Fades llAbfAnim4 out, posts ANIM_11 for 8000 ms later and plays voice_abf_9. It then shows
     * llAbfAnim5 with one course, an arrow flash and a tip.
     */
    private void animAbf9() {
        System.out.println("AfterBasisFileActivity.animAbf9");
        ObjectAnimator oa0 = animAlpha1(llAbfAnim4, 500);
        final ObjectAnimator oa1 = animFlashing(imgvAbfAnim5Arrows0, 500, 3);
        final AnimatorSet as0 = animScaleAlpha(tvAbfAnim5Tips0, 500);
        oa0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Message msg = handler.obtainMessage();
                msg.what = ANIM_11;
                handler.sendMessageDelayed(msg, 8000);
                startMedia(R.raw.voice_abf_9);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llAbfAnim4.setVisibility(View.GONE);
                llAbfAnim5.setVisibility(View.VISIBLE);
                taskIds = new int[]{R.drawable.img_abf_task_11};
                taskAdapter = new ItemAbfTaskAdapter(AfterBasisFileActivity.this, taskIds);
                lvAbfAnim5Edu.setVisibility(View.VISIBLE);
                lvAbfAnim5Edu.setLayoutAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        oa1.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                lvAbfAnim5Edu.setAdapter(taskAdapter);
            }
        });
        oa0.start();

        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                imgvAbfAnim5Arrows0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                as0.start();
            }
        });
        as0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvAbfAnim5Tips0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
    }

    /**
     * Closing: llAbfAnim5 fades out, then vAbfAnim2, then the rotation badge shrinks through 1.1
     * to 0. Each step lasts 500 ms and is started by the previous end. The last end stops the
     * spin, cancels the timer, starts NewTaskTreeActivity and finishes this activity.
     */
    private void goToTask() {
        System.out.println("AfterBasisFileActivity.goToTask");
        final ObjectAnimator oa0 = animAlpha1(llAbfAnim5, 500);
        final ObjectAnimator oa1 = animAlpha1(vAbfAnim2, 500);
        final AnimatorSet as0 = animScale1(rlAbfRotation, 500);

        oa0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llAbfAnim5.setVisibility(View.GONE);
                oa1.start();
            }
        });
        oa0.start();

        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                vAbfAnim2.setVisibility(View.GONE);
                as0.start();
            }
        });

        as0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // rotation holds the current spin pass, set since the opening badge finished
                // growing. Cancelling it sets that pass's flag, so setRotation is not called
                // again.
                rotation.cancel();
                //取消定时器
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    currentTimes = 0;
                }
                Intent intent = new Intent(AfterBasisFileActivity.this, NewTaskTreeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Runs off the main thread because the DAO queries and report building touch the database.
     * START_ANIM is posted after a SQLException or a null oldDao too, so the tour still starts,
     * with every section skipped as empty.
     */
    private void loadReportData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println("System.currentTimeMillis()_0 = " + System.currentTimeMillis());
                CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, AfterBasisFileActivity.this);
                MeatWeightDao meatDao = DaoManager.getDao(MeatWeightDao.class, AfterBasisFileActivity.this);
                CookBookDao cookBookDao = DaoManager.getDao(CookBookDao.class, App.getApp());
                HealthDiseaseUtil healthDiseaseUtil = new HealthDiseaseUtil(1, App.getUserCreateItemDate());
                if (oldDao != null) {
                    try {
                        List<Cookbook> allCookBooks = cookBookDao.getAllCookBooks();
                        System.out.println("System.currentTimeMillis()_1 = " + System.currentTimeMillis());
                        List<MeatWeight> meatList = meatDao.queryMeatWeightList();
                        System.out.println("System.currentTimeMillis()_2 = " + System.currentTimeMillis());
                        HashMap<String, CustArchiveValueOld> itemValuesLatestObj = oldDao.getStrValuesAll();
                        System.out.println("System.currentTimeMillis()_3 = " + System.currentTimeMillis());
                        // Every input must be set before getBasisFileReport at the end. The
                        // history window and its parameters come from the util itself.
                        healthDiseaseUtil.setAllCookbooks(allCookBooks);
                        healthDiseaseUtil.setMeatList(meatList);
                        healthDiseaseUtil.setItemValuesLatestObj(itemValuesLatestObj);
                        healthDiseaseUtil.setItemValuesLatest(oldDao.getStrValuesAllCache());
                        healthDiseaseUtil.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(
                                healthDiseaseUtil.getStartDateHistory(),
                                healthDiseaseUtil.getEndDateHistory(),
                                healthDiseaseUtil.getHistoryParams()
                        ));
                        healthStatusBean = healthDiseaseUtil.getBasisFileReport();
                        System.out.println("System.currentTimeMillis()_4 = " + System.currentTimeMillis());
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                if (healthStatusBean != null) {
                    diseaseList = healthStatusBean.getDiseaseEntityList();
                    indicatorList = healthStatusBean.getIndicatorEntityList();
                    behaviorList = healthStatusBean.getBehaviorList();
                    smallBeanList = healthStatusBean.getSmallBeanList();
                }
                //运行定时器
                Message msg = handler.obtainMessage();
                msg.what = START_ANIM;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private void showDisease() {
        // An empty or null list hides the whole section and goes on to the indicators (ANIM_3).
        System.out.println("diseaseList.size() = " + (diseaseList == null ? 0 : diseaseList.size()));
        if (diseaseList != null && diseaseList.size() != 0) {
            diseaseAdapter = new ItemHealthStatusDiseaseAdapter(this, diseaseList);
            diseaseAdapter.setType(1);
            // Set before setAdapter so that the rows' entry animation reports its start and end
            // here.
            lvAbfHsDisease.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    dDur = mediaPlayer.getDuration();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Fires after all disease rows have run their layout animation; fading
                    // vAbfAnim1 in closes the disease stage.
                    ObjectAnimator oa = animAlpha(vAbfAnim1, 500);
                    oa.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            vAbfAnim1.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Setting point0 arms the timer branch that posts ANIM_2 500 ms later.
                            point0 = currentTimes;
                            System.out.println("point0 = " + point0);
                        }
                    });
                    oa.start();
                    objectAnimator = oa;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            lvAbfHsDisease.setAdapter(diseaseAdapter);
            // A MyListView drawn while still empty (as its section fades in) has spent its layout
            // animation already; the rows get it anew.
            lvAbfHsDisease.scheduleLayoutAnimation();
        } else {
            llAbfHsDisease.setVisibility(View.GONE);
            Message msg = handler.obtainMessage();
            msg.what = ANIM_3;
            handler.sendMessage(msg);
        }
    }

    /**
     * Same pattern as showDisease. With no indicators, the section is hidden and point1 is stamped
     * at once, so ANIM_4 still follows 1000 ms later without waiting for rows.
     */
    private void showIndicator() {
        if (indicatorList != null && indicatorList.size() != 0) {
            System.out.println("indicatorList = " + indicatorList.size());
            llAbfHsIndicator.setVisibility(View.VISIBLE);
            indicatorAdapter = new ItemHealthStatusIndicatorAdapter(this, indicatorList);
            indicatorAdapter.setType(1);
            lvAbfHsIndicator.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ObjectAnimator oa = animAlpha(vAbfAnim1, 500);
                    oa.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            vAbfAnim1.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Arms ANIM_4 1000 ms later.
                            point1 = currentTimes;
                        }
                    });
                    oa.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            lvAbfHsIndicator.setAdapter(indicatorAdapter);
            // As for the diseases: the rows get the layout animation anew.
            lvAbfHsIndicator.scheduleLayoutAnimation();
        } else {
            llAbfHsIndicator.setVisibility(View.GONE);
            point1 = currentTimes;
        }
    }

    /**
     * Fills the principle list while it is still hidden. INVISIBLE keeps the section in the
     * layout, so it takes its place and its measured height, which the ANIM_5 scroll uses;
     * animAbf4's end makes it VISIBLE. Otherwise the section is set GONE here.
     */
    private void showSmallList() {
        if (smallBeanList != null && smallBeanList.size() != 0) {
            llAbfHsPrinciple.setVisibility(View.INVISIBLE);
            principleAdapter = new PrincipleAdapter(this, smallBeanList);
            principleAdapter.setType(1);
            lvAbfHsPrinciple.setAdapter(principleAdapter);
        } else {
            llAbfHsPrinciple.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the courses in lvAbfAnim2. When the list's entry animation ends, the label rises from
     * 1920 px below its place to 0 over 500 ms. An empty array leaves both list and label
     * untouched.
     */
    private void showTask() {
        if (taskIds != null && taskIds.length != 0) {
            taskAdapter = new ItemAbfTaskAdapter(this, taskIds);
            lvAbfAnim2.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ObjectAnimator oa = ObjectAnimator.ofFloat(imgvAbfAnim2Label, "translationY", 1920, 0);
                    oa.setDuration(500);
                    oa.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            imgvAbfAnim2Label.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
                    oa.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            lvAbfAnim2.setAdapter(taskAdapter);
        }
    }

    /**
     * Plays one raw clip. Any loaded player is stopped and released first, so clips never overlap
     * and a new stage cuts off the previous voice. Nothing is created once loadMedia is false. The
     * clip starts from the prepared callback, and on completion stopMedia releases it and clears
     * the field.
     */
    public void startMedia(int voiceId) {
        if (loadMedia) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            mediaPlayer = MediaPlayer.create(this, voiceId);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopMedia();
                }
            });
        }
    }

    /**
     * Pauses without releasing, so the player keeps its position.
     */
    private void pauseMedia() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Stops, releases and clears the player; when the field is already null it does nothing.
     */
    private void stopMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Pop-in: both scales go 0 → 1.1 → 1 over the duration, overshooting by 10% before settling.
     * Used to grow the rotation badge.
     */
    private AnimatorSet animScale(View v, int duration) {
        ObjectAnimator oa0 = ObjectAnimator.ofFloat(v, "scaleX", 0, 1.1f, 1f);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "scaleY", 0, 1.1f, 1f);
        AnimatorSet as = new AnimatorSet();
        as.play(oa0).with(oa1);
        as.setDuration(duration);
        return as;
    }

    /**
     * Reverse pop: both scales go 1 → 1.1 → 0, a brief swell and then a collapse to nothing. Used
     * when closing the badge.
     */
    private AnimatorSet animScale1(View v, int duration) {
        ObjectAnimator oa0 = ObjectAnimator.ofFloat(v, "scaleX", 1, 1.1f, 0);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "scaleY", 1, 1.1f, 0);
        AnimatorSet as = new AnimatorSet();
        as.play(oa0).with(oa1);
        as.setDuration(duration);
        return as;
    }

    /**
     * Fade in from 0 to 1; the caller sets visibility, mostly in onAnimationStart.
     */
    private ObjectAnimator animAlpha(View v, int duration) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        oa.setDuration(duration);

        return oa;
    }

    /**
     * Fade out from 1 to 0; callers mostly set the view GONE in onAnimationEnd so the layout drops
     * it.
     */
    private ObjectAnimator animAlpha1(View v, int duration) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
        oa.setDuration(duration);

        return oa;
    }

    /**
     * The repeat count means extra runs, so a pass runs times + 1 times. With 500 ms and 3, the
     * view goes from invisible to full four times, 2000 ms in total, before the end listeners
     * fire.
     */
    private ObjectAnimator animFlashing(View v, int duration, int times) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        oa.setDuration(duration);//单位1个周期时间
        oa.setRepeatCount(times);
        oa.setRepeatMode(ValueAnimator.RESTART);//重复模式，是重头开始，还是逆向进行；
        return oa;
    }

    /**
     * Pop-in and fade-in together over the duration; used for the tip texts.
     */
    private AnimatorSet animScaleAlpha(View v, int duration) {
        ObjectAnimator oa0 = ObjectAnimator.ofFloat(v, "scaleX", 0, 1.1f, 1f);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "scaleY", 0, 1.1f, 1f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        AnimatorSet as = new AnimatorSet();
        as.play(oa0).with(oa1).with(oa2);
        as.setDuration(duration);
        return as;
    }

    // 自旋角度变化（开始时旋转角度，结束时旋转角度）
    private void setRotation(final View view) {
        // Each pass builds a new 3000 ms animator and starts the next pass from onAnimationEnd.
        // The icon therefore spins at a constant 120 degrees per second until the pass is
        // cancelled, and the rotation field always holds the newest pass.
        rotation = ObjectAnimator.ofFloat(view, "rotation", 0, 360f);
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        rotation.setInterpolator(lin);
        rotation.addListener(new AnimatorListenerAdapter() {
            // Flag owned by one pass. On cancel, Animator calls onAnimationCancel before
            // onAnimationEnd, so the flag stops the next pass from being built.
            private boolean canceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    setRotation(view);
                }
            }
        });
        rotation.setDuration(3000);
        rotation.start();
    }

    /**
     * Each resume makes and acquires a fresh screen-bright wake lock, on top of
     * FLAG_KEEP_SCREEN_ON set in onCreate; the tag string is only a label.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wklk = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "cn");
        wklk.setReferenceCounted(false);
        wklk.acquire();

    }

    /**
     * Pauses the clip and frees the wake lock. The timer, running animators and delayed handler
     * messages keep going, so stages continue to advance and start their clips while the activity
     * is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pauseMedia();
        if (wklk != null) {
            wklk.release();
        }
    }

    /**
     * Clears loadMedia first so no later callback can load a new clip. It then cancels the timer
     * and releases the player and the wake lock.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadMedia = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopMedia();
        if (wklk != null) {
            wklk.release();
        }
    }

    /**
     * After the default back handling, it calls onPause directly to pause the clip and release the
     * wake lock. It then ends the whole process with System.exit(0).
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onPause();
        System.exit(0);
    }

    /**
     * Consumes every touch on the views it is set on, so the user can neither drag nor fling them;
     * svAbfHs moves only through the smoothScrollBySlow calls in the stages.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
