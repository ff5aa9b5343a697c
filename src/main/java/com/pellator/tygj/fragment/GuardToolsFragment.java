/*
 * Lets the user pick the staple foods for one meal, chosen by the integer "type" argument (0, 1 or
 * 2), and then hands that selection to a weight-entry fragment. If the user marks the meal as
 * having no staple, it hands off to a suggestion fragment instead. Foods are found by typed
 * search, by voice dictation written into the same search box, or by a separate class-picker
 * activity. onCreate starts initData on a background thread, which loads cookbooks and today's
 * saved values from the database and reports back only by posting messages to mHandler, which
 * updates overlays or navigates on the main thread. selectedResults is the shared state: search
 * clicks, the class picker and the saved-value parser fill it, while the adapters, StapleFoodBean,
 * the history dialog and the next fragment's arguments all read it. The commit button first calls
 * loadBaseData and then either shows the history dialog or navigates directly.
 */
package com.pellator.tygj.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.sunflower.FlowerCollector;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.CookBookClassesActivity;
import com.pellator.tygj.activity.GuardToolsHistoryActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.adapter.ItemGtHistoryDialogAdapter;
import com.pellator.tygj.adapter.ItemGtSearchResultAdapter;
import com.pellator.tygj.adapter.ItemGtSelectedResultsAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.bean.StapleFoodBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CookbookHistoryEntry;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.AnimatorUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.IFlyTek.IFlyTekUtil;
import com.pellator.tygj.util.IFlyTek.JsonParser;
import com.pellator.tygj.util.KeyboardUtil;
import com.pellator.tygj.util.PermissionUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.cookBook.CookBookUtil;
import com.pellator.tygj.view.BlurringView;
import com.pellator.tygj.view.CustomNormalDialog;
import com.pellator.tygj.view.DialogGuardToolsRecord;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.WavePointView;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every view that initView registers with "this", and as the touch
 * listener for the search result list; onClick and onTouch branch on the view id.
 */
public class GuardToolsFragment extends Fragment implements OnClickListener, View.OnTouchListener{
    private View view;
    /**
     * Values for Message.what posted to mHandler, mostly by the background thread in initData and
     * by UI callbacks, so that view changes happen in handleMessage rather than on the posting
     * thread.
     */
    private static final int SHOW_SEARCH_RESULTS = 0;
    private static final int SHOW_SELECTED_RESULTS = 1;
    private static final int SHOW_VOICE_WAVE = 2;
    private static final int GO_TO_NEXT = 3;
    private static final int SET_DATA = 4;
    private static final int ENTRY_TYPE = 5;
    private static final int MAKE_UP = 6;
    private static final int TIME_LIMIT = 7;
    private static final int ROLE_LIMIT = 8;
    private static final int SHOW_SEARCH_BAR_ANIM = 9;
    private static final int SHOW_SEARCH_BAR_ANIM_BACK = 10;
    private static final int GO_TO_SUGGESTION = 11;
    /**
     * RESULT_CODE_1 is matched against the resultCode in onActivityResult, and on a match isModify
     * is read from the returned intent.
     */
    public static final int RESULT_CODE_0 = 1002;
    public static final int RESULT_CODE_1 = 1003;
    /**
     * Set only from an activity result carrying RESULT_CODE_1, and forwarded unchanged to the
     * weight-entry fragment under the key "isModify".
     */
    private boolean isModify;
    String[] viewNames = new String[]{"早餐把关", "午餐把关", "晚餐把关"};
    private ImageView mImgvGTHistory, mImgvCookbookClass, mImgvGtBind, imgvFrTeacth;
    private AutoLinearLayout mLlGtSelected, mLlGtSearchLayout, llGtMain;
    private LinearLayout mLlSearchEdt,llGtNoStaple;
    private ListView mLvSearchResults, mLvSelectedResults;
    private Button mBtnSfSure;
    private LinearLayout mLlCbClasses;
    private LinearLayout mLlGtBtns;
    private ImageButton mIbtnIflytek;
    private LinearLayout llGtIndexPb;
    private TextView mTvIflytek, mTvTips, tvTimeLimit;
    private EditText mEdtCookbookSearch;
    private WavePointView myWpv;
    private AutoRelativeLayout mLlGtTitle;
    private ItemGtSearchResultAdapter searchResultAdapter;
    private ItemGtSelectedResultsAdapter selectedResultsAdapter;
    /**
     * The order in which allCookBooks is scanned during a search, so matches are listed grouped by
     * these class names in this order; a map entry is searched only if its key equals one of these
     * names.
     */
    private String[] classes = new String[]{"米类", "面类", "面条类", "薯类", "馅类", "其他"};
    /**
     * Replaced as a whole by cbDao.getCookBookByClass() on the initData thread; until then it is
     * empty, and a search with non-empty text leaves the current results untouched.
     */
    private Map<String,List<Cookbook>> allCookBooks = new HashMap<>();
    private List<Cookbook> searchResults = new ArrayList<>();
    /**
     * One list instance is handed by reference to StapleFoodBean and the selected-results adapter.
     * When onActivityResult swaps in a new list, showSelectedResults (via setObjects) and
     * loadBaseData (via setStapleFoods) are what pass the new list on.
     */
    private List<Cookbook> selectedResults = new ArrayList<>();
    private StapleFoodBean sfBean;
    private DialogGuardToolsRecord recordDialog;
    private RelativeLayout rlCommonTips;
    private BlurringView bvBpblur;
    private JustifyTextView tvBpfirstTips;
    private RelativeLayout rlBg;
    private LinearLayout llGtTeaching0, llGtTeaching1, llGtTeaching2, llGtTeaching3;
    /**
     * Index 0 to 3 of the teaching page currently visible; onClick on the teaching overlay
     * advances it and wraps back to 0 after page 3.
     */
    private int teachingIndex = 0;
    private String teachTip = "";
    /**
     * Meal index read from the "type" argument; gtCodes, bsCodes, eatTimeCodes, noStapleCodes,
     * defaultEatTime and passTime are all indexed by it, so it must be 0, 1 or 2 before any of
     * those lookups.
     */
    private int type = -1;
    /**
     * Filled from sfBean.getRecordList in loadBaseData. A non-empty list makes the commit button
     * show the history dialog first, and it is cleared whenever isReverse is set before it is
     * passed on.
     */
    private List<Cookbook> recordList = new ArrayList<>();
    private double bsBeforeLast = 0.0;
    private double bsAfterLast = 0.0;
    /**
     * Starts as today's stored value for bsCodes[type] (read in initData), but loadBaseData
     * overwrites it with sfBean.getBsAfterThis().
     */
    private double bsAfterThis = 0.0;
    private String tips = "";
    private List<CookbookHistoryEntry> historyEntries;
    private String lastDate;
    /**
     * True only when today's saved selection parsed into at least one known cookbook. It makes
     * initData post GO_TO_NEXT, goes to the weight screen as an argument, and is reset after that
     * navigation and in onPause.
     */
    private boolean hasTodayData = false;
    private boolean isReverse = false;
    private Button btnBpknow;
    private ListView lvDialogGtRecord;
    private TextView tvGtRecordClose, tvGtRecordReverse;
    private RelativeLayout rlIvCloseDialog;
    private ItemGtHistoryDialogAdapter gtHistoryDialogAdapter;
    private String todayValueDate;
    private CookBookDao cbDao; // 数据库
    /**
     * Archive item codes, one per meal index, each passed to oldDao lookups by code. gtCodes holds
     * the saved selection, bsCodes a numeric value parsed into bsAfterThis, eatTimeCodes a clock
     * time, and noStapleCodes a "Y" flag written by the no-staple button.
     */
    private String[] gtCodes = new String[]{"AI-00001236", "AI-00001237", "AI-00001238"};
    private String[] bsCodes = new String[]{"AI-00000080", "AI-00000081", "AI-00000082"};
    private String[] eatTimeCodes = new String[]{"AI-00001137", "AI-00001138", "AI-00001139"};
    private String[] noStapleCodes = new String[]{"AI-00002042", "AI-00002043", "AI-00002044"};
    /**
     * Fallback meal times per index, used when no eat time is stored for eatTimeCodes[type];
     * initData derives the window end from the chosen time with DateUtil.getTimeByHour(eatTime,
     * 2).
     */
    private Date[] defaultEatTime = new Date[]{DateUtil.parse4("07:00"),DateUtil.parse4("12:00"),
            DateUtil.parse4("18:00")};
    private CustArchiveValueOldDao oldDao; // 数据库
    private CustomNormalDialog customDialog; // 弹出框
    private CookBookUtil cookBookUtil;// 工具类
    private Toast mToast;
    private NewTaskTreeActivity context;
    private static String TAG = IFlyTekUtil.class.getSimpleName();
    private SpeechRecognizer mIat;
    /**
     * Partial dictation texts keyed by the result's "sn" field. Insertion order is kept, so
     * joining the values in printResult rebuilds the phrase in arrival order, and initIFlyTek
     * clears it at the start of each session.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private int ret = 0;
    private boolean mTranslateEnable = false;
    private SharedPreferences mSharedPreferences;
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    private RelativeLayout rlGtEntryOrMakeUp, rlGtTeaching;
    private BlurringView bvGtEntryOrMakeUp;
    private TextView tvGtEntryOrMakeUpTitle, tvGtEntryOrMakeUpContent, tvMakeUp, tvEntry;
    /**
     * 0 or 1, chosen by the tv_entry and tv_make_up buttons or restored from shared preferences in
     * initData, and forwarded to the weight screen.
     */
    private int entryType = 0;
    /**
     * Loaded from App.getRoleName(); initData replaces any value other than "本人" with "亲属" before
     * it is used in tips or passed on.
     */
    private String roleName = "";
    private boolean noStapleRecord = false;
    /**
     * Created together with the fragment, so it is bound to the Looper of the thread that
     * constructs the fragment. Messages are handled in the order they were sent, so when initData
     * posts several overlay messages, the last one's view settings win on the shared
     * rlGtEntryOrMakeUp overlay.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GO_TO_SUGGESTION:{// 无主食
                    goToSuggestion();
                }break;
                // Posted after every text change of the search box, both typed and dictated. It
                // also collapses the no-staple bar.
                case SHOW_SEARCH_RESULTS:{
                    showSearchResults();
                    noStapleAnim(1);
                }break;
                case SHOW_SELECTED_RESULTS:{
                    showSelectedResults();
                }break;
                // arg1 is the recognizer volume, raised to at least 5 by onVolumeChanged before
                // posting.
                case SHOW_VOICE_WAVE: {
                    if (myWpv != null) {
                        myWpv.setHeight(msg.arg1);
                    }
                }break;
                case GO_TO_NEXT:{
                    goToEnteringWeight();
                }break;
                // Shows the overlay with both the make-up and the entry buttons left as they are.
                // The title depends on type: 0 and 1 get their own text, and any other value gets
                // the third one.
                case ENTRY_TYPE:{// 录入方式
                    rlGtEntryOrMakeUp.setVisibility(View.VISIBLE);
                    bvGtEntryOrMakeUp.setBlurredView(llGtMain);
                    if (type == 0) {
                        tvGtEntryOrMakeUpTitle.setText("早餐把关已过！");
                    }else if (type == 1) {
                        tvGtEntryOrMakeUpTitle.setText("午餐把关已过！");
                    }else {
                        tvGtEntryOrMakeUpTitle.setText("晚餐把关已过！");
                    }
                    tvGtEntryOrMakeUpContent.setText("提示：\n选择补录，只保存数据！");
                    tvTimeLimit.setVisibility(View.GONE);
                    llGtIndexPb.setVisibility(View.GONE);
                }break;
                // Same overlay as ENTRY_TYPE, but it hides tv_entry and relabels tv_make_up as a
                // plain confirm. The only way out is tv_make_up, which sets entryType to 1.
                case MAKE_UP:{// 补录
                    rlGtEntryOrMakeUp.setVisibility(View.VISIBLE);
                    bvGtEntryOrMakeUp.setBlurredView(llGtMain);
                    if (type == 0) {
                        tvGtEntryOrMakeUpTitle.setText("早餐把关已过！");
                    }else if (type == 1) {
                        tvGtEntryOrMakeUpTitle.setText("午餐把关已过！");
                    }else {
                        tvGtEntryOrMakeUpTitle.setText("晚餐把关已过！");
                    }
                    tvGtEntryOrMakeUpContent.setText("提示：\n只保存数据，不派发任务！");
                    tvEntry.setVisibility(View.GONE);
                    tvTimeLimit.setVisibility(View.GONE);
                    tvMakeUp.setText("确定");
                    llGtIndexPb.setVisibility(View.GONE);
                }break;
                // arg1 0 selects the first notice text and any other value the second. Only
                // tv_time_limit stays visible, and its click closes the right drawer.
                case TIME_LIMIT:{// 时间限制
                    rlGtEntryOrMakeUp.setVisibility(View.VISIBLE);
                    bvGtEntryOrMakeUp.setBlurredView(llGtMain);
                    tvGtEntryOrMakeUpTitle.setVisibility(View.GONE);
                    tvMakeUp.setVisibility(View.GONE);
                    tvEntry.setVisibility(View.GONE);
                    tvTimeLimit.setVisibility(View.VISIBLE);
                    if (msg.arg1 == 0) {
                        tvGtEntryOrMakeUpContent.setText("现在是【早】餐时间段，请使用【早餐把关】工具。");
                    }else {
                        tvGtEntryOrMakeUpContent.setText("现在是【午】餐时间段，请使用【午餐把关】工具。");
                    }
                    llGtIndexPb.setVisibility(View.GONE);
                }break;
                // msg.obj carries the prepared notice string built in initData for the current
                // role and meal.
                case ROLE_LIMIT:{// 角色限制
                    String roleTips = (String) msg.obj;
                    rlGtEntryOrMakeUp.setVisibility(View.VISIBLE);
                    bvGtEntryOrMakeUp.setBlurredView(llGtMain);
                    tvGtEntryOrMakeUpTitle.setVisibility(View.GONE);
                    tvGtEntryOrMakeUpContent.setText(roleTips);
                    tvMakeUp.setVisibility(View.GONE);
                    tvEntry.setVisibility(View.GONE);
                    tvTimeLimit.setVisibility(View.VISIBLE);
                    llGtIndexPb.setVisibility(View.GONE);
                }break;
                default:break;
            }

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a NewTaskTreeActivity or this cast throws. initData then runs
        // concurrently with view creation, and its results reach the views only through mHandler.
        context = (NewTaskTreeActivity)getActivity();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The hierarchy is inflated once per fragment instance and reused on later onCreateView
        // calls, while initView re-finds the views and re-registers the listeners each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_guard_tools0, null, false);
        }
        initView(view);
        showTeacthing();
        // Covers the case where initData, or an earlier view, already filled the selection before
        // this view existed.
        if (selectedResults != null && selectedResults.size() != 0) {
            showSelectedResults();
        }
        if (type == 0) {
        }
        // Type 0 grows the no-staple bar from scaleY 0 to 1 and makes it visible when the
        // animation starts.
        noStapleAnim(0);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View v) {
        llGtMain = (AutoLinearLayout) v.findViewById(R.id.ll_gt_main);
        mLlGtTitle = (AutoRelativeLayout) v.findViewById(R.id.rl_gt_title);
        mEdtCookbookSearch = (EditText) v.findViewById(R.id.edt_cookbook_search);
        mImgvCookbookClass = (ImageView) v.findViewById(R.id.imgv_cookbook_class);
        mImgvGtBind = (ImageView) v.findViewById(R.id.imgv_gt_bind);
        mImgvGTHistory = (ImageView) v.findViewById(R.id.imgv_gt_history);
        mLlGtSearchLayout = (AutoLinearLayout) v.findViewById(R.id.ll_gt_search_layout);
        imgvFrTeacth = (ImageView) v.findViewById(R.id.imgv_fr_teacth);
        mTvTips = (TextView) v.findViewById(R.id.tv_tips);
        myWpv = (WavePointView) v.findViewById(R.id.my_wpv);
        mLlSearchEdt = (LinearLayout) v.findViewById(R.id.ll_search_edt);
        mLlGtBtns = (LinearLayout) v.findViewById(R.id.ll_gt_btns);
        mLvSearchResults = (ListView) v.findViewById(R.id.lv_search_results);
        mLlGtSelected = (AutoLinearLayout) v.findViewById(R.id.ll_gt_selected);
        mLvSelectedResults = (ListView) v.findViewById(R.id.lv_selected_results);
        mBtnSfSure = (Button) v.findViewById(R.id.btn_sf_commit);
        mIbtnIflytek = (ImageButton) v.findViewById(R.id.ibtn_iflytek);
        mTvIflytek = (TextView) v.findViewById(R.id.tv_iflytek);
        mLlCbClasses = (LinearLayout) v.findViewById(R.id.ll_cb_classes);
        llGtNoStaple = (LinearLayout) v.findViewById(R.id.ll_gt_no_staple);
        mLvSearchResults.setOnTouchListener(this);
        llGtNoStaple.setOnClickListener(this);
        rlCommonTips = (RelativeLayout) v.findViewById(R.id.rl_common_tips);
        bvBpblur = (BlurringView) v.findViewById(R.id.bv_bpblur);
        rlBg = (RelativeLayout) v.findViewById(R.id.rl_bg);
        tvBpfirstTips = (JustifyTextView) v.findViewById(R.id.tv_bpfirst_tips);
        btnBpknow = (Button) v.findViewById(R.id.btn_bpknow);
        btnBpknow.setOnClickListener(this);
        rlGtEntryOrMakeUp = (RelativeLayout) v.findViewById(R.id.rl_gt_entry_or_make_up);
        bvGtEntryOrMakeUp = (BlurringView) v.findViewById(R.id.bv_gt_entry_or_make_up);
        tvGtEntryOrMakeUpTitle = (TextView) v.findViewById(R.id.tv_gt_entry_or_make_up_title);
        tvGtEntryOrMakeUpContent = (TextView) v.findViewById(R.id.tv_gt_entry_or_make_up_content);
        tvMakeUp = (TextView) v.findViewById(R.id.tv_make_up);
        tvEntry = (TextView) v.findViewById(R.id.tv_entry);
        tvTimeLimit = (TextView) v.findViewById(R.id.tv_time_limit);
        llGtIndexPb = (LinearLayout) v.findViewById(R.id.ll_gt_index_pb);
        rlGtTeaching = (RelativeLayout) v.findViewById(R.id.rl_gt_teaching);
        llGtTeaching0 = (LinearLayout) v.findViewById(R.id.ll_gt_teaching0);
        llGtTeaching1 = (LinearLayout) v.findViewById(R.id.ll_gt_teaching1);
        llGtTeaching2 = (LinearLayout) v.findViewById(R.id.ll_gt_teaching2);
        llGtTeaching3 = (LinearLayout) v.findViewById(R.id.ll_gt_teaching3);
        tvMakeUp.setOnClickListener(this);
        tvEntry.setOnClickListener(this);
        tvTimeLimit.setOnClickListener(this);
        rlGtTeaching.setOnClickListener(this);
        // Press-and-hold dictation: ACTION_DOWN starts a new recognizer session if fewer than
        // three foods are chosen and the microphone permission is granted, and ACTION_UP or
        // ACTION_CANCEL stops listening so the final result arrives. Returning false leaves the
        // button's own touch handling in place.
        mIbtnIflytek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    imgvFrTeacth.setVisibility(View.GONE);
                    // Three selected foods is the limit checked here; at exactly three a notice
                    // dialog appears instead of dictation.
                    if (selectedResults != null && selectedResults.size() == 3) {
                        customDialog = new CustomNormalDialog(context, false,
                                "", true, "确定",
                                "管家每餐帮您最多管理三种主食组合！");
                        customDialog.show();
                    }else {
                        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                        PermissionUtil pu = new PermissionUtil(context, permissions);
                        if (pu.checkPermissions()) { // 已获得麦克风权限
                            initIFlyTek();
                        } else {
                            ToastUtil.showToastShort("请检查麦克风权限是否开启");
                        }
                    }

                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // mIat is null until the first successful press, so releasing without a
                    // session does nothing.
                    if( null != mIat ){
                        // 停止录音
                        if (mIat.isListening()) {
                            mIat.stopListening();
                        }
                    }
                }
                return false;
            }


        });

        // Only afterTextChanged acts. Every edit, including printResult's setText and
        // showSelectedResults' setText(null), posts SHOW_SEARCH_RESULTS, so the search always
        // reflects the current box text.
        mEdtCookbookSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Message msg = mHandler.obtainMessage();
                msg.what = SHOW_SEARCH_RESULTS;
                mHandler.sendMessage(msg);
            }
        });
        mLvSearchResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is cloned and added unless a selected entry already has the
                // same id, and the selected panel is then refreshed through the handler.
                if (searchResults != null && searchResults.size() != 0) {
                    Cookbook cb = (Cookbook) searchResults.get(position).clone();
                    if (cb != null) {
                        addToSelected(cb);
                        Message msg = mHandler.obtainMessage();
                        msg.what = SHOW_SELECTED_RESULTS;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
        mImgvCookbookClass.setOnClickListener(this);
        mImgvGTHistory.setOnClickListener(this);
        mBtnSfSure.setOnClickListener(this);
    }

    /**
     * Runs on a new thread. It reads the meal index, prepares sfBean and the DAOs, loads cookbooks
     * and today's values, and then decides by posting at most a few messages: GO_TO_SUGGESTION,
     * MAKE_UP or ENTRY_TYPE, TIME_LIMIT, GO_TO_NEXT or ROLE_LIMIT. It touches no views directly.
     */
    private void initData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                roleName = App.getRoleName();
                Bundle bundle = getArguments();
                if (bundle != null) {
                    type = bundle.getInt("type");
                    Log.e(TAG, "type: " + type);
                }
                // sfBean receives the same selectedResults instance that is cleared and refilled
                // below.
                sfBean = new StapleFoodBean(context, selectedResults, type);
                sfBean.getHistory();
                cbDao = DaoManager.getDao(CookBookDao.class, context);
                oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
                try {
                    // A missing or empty stored value leaves bsAfterThis at 0.0.
                    CustArchiveValueOld bsThisValue = oldDao.queryToadyByCode(bsCodes[type]);
                    if (bsThisValue != null && !TextUtils.isEmpty(bsThisValue.getValue())) {
                        bsAfterThis = Double.parseDouble(bsThisValue.getValue());
                    }
                    CustArchiveValueOld eatTimeValue = oldDao.queryLatestByCode(eatTimeCodes[type]);
                    Date eatTime;
                    if (eatTimeValue != null && !TextUtils.isEmpty(eatTimeValue.getValue())) {
                        eatTime = DateUtil.parse4(eatTimeValue.getValue());
                    }else {
                        eatTime = defaultEatTime[type];
                    }
                    Date eatTimeEnd  = DateUtil.getTimeByHour(eatTime, 2);
                    // Now is round-tripped through format4 and parse4 so it has the same form as
                    // the parsed clock times it is compared with below.
                    Date nowTime = DateUtil.parse4(DateUtil.format4(new Date()));
                    // Per-meal cut-off times. When compareDay(now, passTime[type]) holds, MAKE_UP
                    // is posted; otherwise the eat-window end is tested for ENTRY_TYPE.
                    String[] passTime = new String[]{"12:00", "16:00", "21:00"};
                    allCookBooks = cbDao.getCookBookByClass();
                    // Today's saved selection is a ";"-separated list of
                    // "id,recommendW,actualW,recommendRange". For example
                    // "12.0,150,120,100-200;7,80,80,60-90" yields cookbook 12 with weights 150 and
                    // 120 and range "100-200", then cookbook 7. The id goes through Double so
                    // "12.0" parses, and ids not found in the database are skipped.
                    CustArchiveValueOld todayValue = oldDao.queryToadyByCode(gtCodes[type]);
                    if (todayValue != null) {
                        todayValueDate = DateUtil.format5(todayValue.getMeasureDate());
                        if (selectedResults != null) {
                            selectedResults.clear();
                        }
                        String[] cbs = todayValue.getValue().split(";");
                        for (int k = 0; k < cbs.length; k ++) {
                            String[] info = cbs[k].split(",");
                            long cbId = (long) Double.parseDouble(info[0]);
                            Cookbook cb = cbDao.getCookBookById(cbId);
                            if (cb != null) {
                                cb.setRecommendW(Integer.parseInt(info[1]));
                                cb.setActualW(Integer.parseInt(info[2]));
                                cb.setRecommendRange(info[3]);
                                selectedResults.add(cb);
                            }
                        }
                        // A stored value whose ids all fail to resolve counts as no data, leaving
                        // hasTodayData false.
                        if (selectedResults != null && selectedResults.size() != 0) {
                            hasTodayData = true;
                            loadBaseData();
                            CustArchiveValueOld bsValue = oldDao.queryLatestByCode(bsCodes[type]);
                            if (bsValue != null && DateUtil.isSameDate(bsValue.getMeasureDate(), new Date())
                                    && todayValue.getMeasureDate().getTime() - bsValue.getModiDate().getTime() < 0) {
                            }
                            // The entry type saved earlier today is kept under userId + today's
                            // date + "录入类型" + type. An empty string keeps entryType at 0.
                            SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(context);
                            String tDate = DateUtil.format(new Date());
                            String entryTypeShares = (String) sharedPreferencesUtils.getParam(App.getUserId_2()+tDate+"录入类型"+type, "");
                            if (!TextUtils.isEmpty(entryTypeShares)) {
                                entryType = Integer.parseInt(entryTypeShares);
                            }
                        }else {
                            hasTodayData = false;
                        }
                    }else {// 没有当天某时间的把关数据
                        hasTodayData = false;
                        // A "Y" no-staple flag recorded today (see the ll_gt_no_staple click)
                        // skips the time checks and goes straight to the suggestion screen.
                        CustArchiveValueOld noStapleValue = oldDao.queryToadyByCode(noStapleCodes[type]);
                        if (noStapleValue != null && "Y".equals(noStapleValue.getValue())) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = GO_TO_SUGGESTION;
                            mHandler.sendMessage(msg);
                        }else {
                            // Only one of MAKE_UP and ENTRY_TYPE is posted. Any TIME_LIMIT posted
                            // below is handled after it and overrides the overlay's title and
                            // buttons.
                            if (DateUtil.compareDay(nowTime, DateUtil.parse4(passTime[type]))) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = MAKE_UP;
                                mHandler.sendMessage(msg);
                            }else if(DateUtil.compareDay(nowTime, eatTimeEnd)) {// 不在当前餐的时间
                                Message msg = mHandler.obtainMessage();
                                msg.what = ENTRY_TYPE;
                                mHandler.sendMessage(msg);
                            }
                            // Only meal indexes 1 and 2 are time-limited. The "10:00" test applies
                            // to both and sends arg1 0; only if it fails does index 2 get the
                            // "16:00" test with arg1 1.
                            if (type != 0) {
                                if(DateUtil.compareDay(DateUtil.parse4("10:00"), nowTime)) {// 不在当前餐的时间
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = TIME_LIMIT;
                                    msg.arg1 = 0;// 早的限制
                                    mHandler.sendMessage(msg);
                                }else if (DateUtil.compareDay(DateUtil.parse4("16:00"), nowTime) && type == 2) {
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = TIME_LIMIT;
                                    msg.arg1 = 1;// 午的限制
                                    mHandler.sendMessage(msg);
                                }
                            }

                        }
                    }
                    // A non-"本人" role either continues to the weight screen when today's data
                    // exists, or sees a ROLE_LIMIT notice naming the meal. A "本人" role without
                    // data gets no message and stays on the search screen.
                    if (!"本人".equals(roleName)) {
                        roleName = "亲属";
                        if (hasTodayData) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = GO_TO_NEXT;
                            mHandler.sendMessage(msg);
                        }else {
                            String roleTips = "";
                            if (type == 0) {
                                roleTips = "您的" + roleName + "还没有使用早餐把关";
                            }else if (type == 1) {
                                roleTips = "您的" + roleName + "还没有使用午餐把关";
                            }else if (type == 2) {
                                roleTips = "您的" + roleName + "还没有使用晚餐把关";
                            }
                            Message msg = mHandler.obtainMessage();
                            msg.what = ROLE_LIMIT;
                            msg.obj = roleTips;
                            mHandler.sendMessage(msg);
                        }
                    }else {
                        if (hasTodayData) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = GO_TO_NEXT;
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cb_classes_commit:{// 主食选择
                // Shows the selected panel only when something is chosen, and otherwise asks the
                // user to choose a staple.
                if (selectedResults != null && selectedResults.size() != 0) {
                    showSelectedResults();
                }else {
                    ToastUtil.showToastShort("请选择主食");
                }
            }break;
            case R.id.btn_sf_commit:{// 主食录入
                // loadBaseData refreshes recordList and the values sent onward. Non-empty history
                // records go through loadDialog, whose confirm button navigates; otherwise the
                // weight screen opens at once.
                if (selectedResults != null && selectedResults.size() != 0) {
                    loadBaseData();
                    if (recordList != null && recordList.size() != 0) {
                        loadDialog();
                    }else {
                        goToEnteringWeight();
                    }
                }else {
                    ToastUtil.showToastShort("请选择主食");
                }
            }break;
            case R.id.ll_search_edt:{// 点击搜索框
                mEdtCookbookSearch.setFocusable(true);
                mEdtCookbookSearch.setFocusableInTouchMode(true);
                mEdtCookbookSearch.requestFocus();
                // Makes the search box focusable, focuses it and toggles the soft keyboard, then
                // hides the teaching hint and collapses the no-staple bar.
                InputMethodManager imm = (InputMethodManager)
                        context.getSystemService(context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                imgvFrTeacth.setVisibility(View.GONE);
                noStapleAnim(1);
            }break;
            case R.id.imgv_cookbook_class:{// 跳转主食分类界面
                // The current selection is sent as a Serializable. The picker's answer is matched
                // on resultCode 1001 in onActivityResult, which replaces selectedResults.
                Intent intent = new Intent(context, CookBookClassesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectedResults", (Serializable) selectedResults);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1001);
                imgvFrTeacth.setVisibility(View.GONE);
                noStapleAnim(1);
            }break;
            case R.id.imgv_gt_history:{// 把关向导历史记录
                Intent intent = new Intent(context, GuardToolsHistoryActivity.class);
                startActivity(intent);
                noStapleAnim(1);
            }break;
            case R.id.ll_gt_no_staple:{// 无主食
                // Reuses today's record for noStapleCodes[type] or creates one with its archive
                // item and measure time, then stamps the modification time, stores "Y", saves and
                // calls SyncBaseDataUtil.sendSynMsg(7). goToSuggestion runs even if oldDao is
                // still null or the save throws.
                if (oldDao != null) {
                    try {
                        ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, context);
                        CustArchiveValueOld cav = oldDao.queryToadyByCode(noStapleCodes[type]);
                        if (cav == null) {
                            cav =  new CustArchiveValueOld();
                            cav.setArchiveItem(archiveItemDao.queryByCode(noStapleCodes[type]));
                            cav.setMeasureDate(new Date());
                        }
                        cav.setModiDate(new Date());
                        cav.setValue("Y");
                        oldDao.saveORUpdate(cav);
                        SyncBaseDataUtil.sendSynMsg(7);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                goToSuggestion();
            }break;
            case R.id.btn_bpknow:{// 首次把关提示点“知道了”
                rlCommonTips.setVisibility(View.GONE);
            }break;
            case R.id.tv_make_up:{// 补录
                // 1 marks the make-up choice and 0 below the normal entry. Either way the overlay
                // closes and the value is later sent to the weight screen.
                entryType = 1;
                rlGtEntryOrMakeUp.setVisibility(View.GONE);
            }break;
            case R.id.tv_entry:{// 录入
                entryType = 0;
                rlGtEntryOrMakeUp.setVisibility(View.GONE);
            }break;
            case R.id.tv_time_limit:{// 时间限制知道了，关闭菜单
                rlGtEntryOrMakeUp.setVisibility(View.GONE);
                // Besides closing the overlay, this closes the host activity's right drawer,
                // leaving the guard tool.
                context.getdL_toadyTask().closeDrawer(Gravity.RIGHT);
            }break;
            case R.id.rl_gt_teaching:{// 把关教学
                // Each tap hides the current teaching page and shows the next. From page 3 it
                // hides the whole overlay and resets to page 0, so a later showing starts from the
                // beginning.
                if (teachingIndex == 0) {
                    llGtTeaching0.setVisibility(View.GONE);
                    llGtTeaching1.setVisibility(View.VISIBLE);
                    teachingIndex ++;
                }else if(teachingIndex == 1) {
                    llGtTeaching1.setVisibility(View.GONE);
                    llGtTeaching2.setVisibility(View.VISIBLE);
                    teachingIndex ++;
                }else if(teachingIndex == 2) {
                    llGtTeaching2.setVisibility(View.GONE);
                    llGtTeaching3.setVisibility(View.VISIBLE);
                    teachingIndex ++;
                }else if(teachingIndex == 3){
                    rlGtTeaching.setVisibility(View.GONE);
                    llGtTeaching3.setVisibility(View.GONE);
                    llGtTeaching0.setVisibility(View.VISIBLE);
                    teachingIndex = 0;
                }
            }break;
            default:{

            }break;
        }
    }

    /**
     * Builds the history dialog for the current selection. The close icon only dismisses it, while
     * tv_gt_record_close dismisses it and opens the weight screen, first emptying recordList when
     * isReverse is set.
     */
    private void loadDialog(){
        final MyPopWindowDialog dialog = new MyPopWindowDialog(context, R.layout.dialog_gt_record, true);
        View v = dialog.getView();
        rlIvCloseDialog = (RelativeLayout) v.findViewById(R.id.rl_iv_close_dialog);
        lvDialogGtRecord = (ListView) v.findViewById(R.id.lv_dialog_gt_record);
        tvGtRecordReverse = (TextView) v.findViewById(R.id.tv_gt_record_reverse);
        tvGtRecordClose = (TextView) v.findViewById(R.id.tv_gt_record_close);
        rlIvCloseDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.closeDialog();
                }
            }
        });
        tvGtRecordClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    if (isReverse) {// 把关记录有逆向的情况，清空把关记录
                        recordList.clear();
                    }
                    dialog.closeDialog();
                    goToEnteringWeight();
                }
            }
        });
        // CookBookUtil is created and filled with the latest cached values and a history window
        // once per fragment, and reused by later commits.
        if (cookBookUtil == null) {
            cookBookUtil = new CookBookUtil();
            try {// 获得系统基础数据
                cookBookUtil.setItemValuesLatest(oldDao.getStrValuesAllCache());
                cookBookUtil.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(cookBookUtil.getStartDateHistory(),
                        cookBookUtil.getEndDateHistory(), cookBookUtil.getHistoryParams()));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        historyEntries = cookBookUtil.getHistory(selectedResults, type);
        // With isReverse the entry list is emptied, so no rows are shown, and the reverse notice
        // is made visible.
        if (isReverse) {
            historyEntries.clear();
        }
        if (historyEntries != null && historyEntries.size() != 0) {
            StepDataDao stepDataDao = DaoManager.getDao(StepDataDao.class, context);
            for (int i = 0; i < historyEntries.size(); i++) {
                Date date = historyEntries.get(i).getDate();
                // 统计记录时间前30分钟至后150分钟的步数
                Date start = DateUtil.getTimeByMinute(date, -30);
                Date end = DateUtil.getTimeByMinute(date, 150);
                int step = 0;
                try {
                    // For a record at 12:00 the query spans 11:30 to 14:30. If the query throws,
                    // the entry keeps a step count of 0.
                    step = stepDataDao.getQueryByWhere(start,end);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                historyEntries.get(i).setStep(step);
            }
            // The adapter is created on the first showing and afterwards only given the new
            // entries.
            if (gtHistoryDialogAdapter == null) {
                gtHistoryDialogAdapter = new ItemGtHistoryDialogAdapter(context, historyEntries);
            }else {
                gtHistoryDialogAdapter.setObjects(historyEntries);
            }
            lvDialogGtRecord.setAdapter(gtHistoryDialogAdapter);
        }
        if (isReverse) {
            tvGtRecordReverse.setVisibility(View.VISIBLE);
            recordList.clear();
        }else {
            tvGtRecordReverse.setVisibility(View.GONE);
        }
    }

    /**
     * Duplicates are found by id, so adding a food already chosen changes nothing. New entries are
     * marked selected before being appended.
     */
    private void addToSelected(Cookbook cb) {
        boolean isRepeat = false;
        for(int i = 0; i < selectedResults.size(); i ++) {
            Cookbook cb0 = selectedResults.get(i);
            if (cb.getId() == cb0.getId()) {
                isRepeat = true;
                break;
            }
        }
        if (!isRepeat) {
            cb.setSelected(true);
            selectedResults.add(cb);
        }
    }

    /**
     * With empty text it hides the list and tips and shows the selected panel again if anything is
     * chosen. Otherwise it rebuilds searchResults from substring matches on the name or, when
     * present, otherNames. Exactly one match is added directly and the selected panel shown,
     * several fill the list, and none shows the not-found tip.
     */
    private void showSearchResults(){
        myWpv.setVisibility(View.GONE);
        mLlGtSelected.setVisibility(View.GONE);
        mLlGtSearchLayout.setVisibility(View.VISIBLE);
        String str = mEdtCookbookSearch.getText().toString();
        // TextUtils.isEmpty already covers both null and "".
        if (!TextUtils.isEmpty(str) && str.length() != 0) {
            if (searchResults != null && searchResults.size() != 0) {
                searchResults.clear();
            }
            if (allCookBooks != null && allCookBooks.size() != 0) {
                // i walks the names in classes; a class without cookbooks has no entry and is
                // skipped.
                for (int i = 0; i < classes.length; i++) {
                    List<Cookbook> cbList = allCookBooks.get(classes[i]);
                    if (cbList != null && cbList.size() != 0) {
                        for (int j = 0; j < cbList.size(); j++) {
                            Cookbook cb = cbList.get(j);
                            if (cb.getName().contains(str)
                                    || (!TextUtils.isEmpty(cb.getOtherNames()) && cb.getOtherNames().contains(str))) {
                                searchResults.add(cb);
                            }
                        }
                    }
                }
                if (searchResults != null && searchResults.size() != 0) {
                    // A single match, as from a dictated full name, skips the list. With two or
                    // more matches the user picks from the list instead.
                    if (searchResults.size() == 1) {
                        Cookbook cb = (Cookbook) searchResults.get(0).clone();
                        addToSelected(cb);
                        showSelectedResults();
                    }else {
                        if (searchResultAdapter == null) {
                            searchResultAdapter = new ItemGtSearchResultAdapter(context, searchResults);
                            mLvSearchResults.setAdapter(searchResultAdapter);
                        }else {
                            searchResultAdapter.setObjects(searchResults);
                        }
                        mTvTips.setVisibility(View.GONE);
                        mLvSearchResults.setVisibility(View.VISIBLE);
                    }
                }else {
                    mLvSearchResults.setVisibility(View.GONE);
                    mTvTips.setVisibility(View.VISIBLE);
                    mTvTips.setText("未能找到！" + "\n\n\n\n" + "重说或手动搜索");
                }
            }
        }else {
            mLvSearchResults.setVisibility(View.GONE);
            mTvTips.setVisibility(View.GONE);
            if (selectedResults != null && selectedResults.size() != 0) {
                mLlGtSelected.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the selected panel and (re)binds the adapter with the current list and meal index. The
     * listener, set on every call, posts SHOW_SELECTED_RESULTS whenever the adapter reports a
     * change, so a list emptied by removals falls into the else branch and returns to search.
     */
    private void showSelectedResults(){
        if (selectedResults != null && selectedResults.size() != 0){
            mTvTips.setVisibility(View.GONE);
            mLlGtSearchLayout.setVisibility(View.GONE);
            mLlGtSelected.setVisibility(View.VISIBLE);
            if (selectedResultsAdapter == null) {
                selectedResultsAdapter = new ItemGtSelectedResultsAdapter(context, selectedResults);
                selectedResultsAdapter.setType(type);
                mLvSelectedResults.setAdapter(selectedResultsAdapter);
            }else {
                selectedResultsAdapter.setObjects(selectedResults);
                selectedResultsAdapter.setType(type);
            }
            selectedResultsAdapter
                    .setOnObjectsChangedListener(new ItemGtSelectedResultsAdapter.OnObjectsChangedListener() {
                        @Override
                        public void onObjectsChanged(int size) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = SHOW_SELECTED_RESULTS;
                            mHandler.sendMessage(msg);
                        }
                    });
            // Each selected cookbook is written back with cbDao.update on the calling thread. A
            // failure is logged and the loop continues with the next one.
            for (int i = 0; i < selectedResults.size(); i++) {
                try {
                    cbDao.update(selectedResults.get(i));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }else {
            // Clearing the text fires the text watcher, which posts SHOW_SEARCH_RESULTS; with
            // empty text that hides the list and the tips.
            mEdtCookbookSearch.setText(null);
            System.out.println("set_null---0");
            mLlGtSearchLayout.setVisibility(View.VISIBLE);
            mLlGtSelected.setVisibility(View.GONE);
            myWpv.setVisibility(View.GONE);
        }
        llGtIndexPb.setVisibility(View.GONE);
    }

    /**
     * Passes the current selectedResults to sfBean (needed after onActivityResult swaps the list),
     * recomputes its history and tips, and copies the record list, last date, the three bs values
     * and isReverse into fields for the dialog and the next fragment.
     */
    private void loadBaseData(){
        if (sfBean == null) {
            sfBean = new StapleFoodBean(context, selectedResults, type);
        }else {
            sfBean.setStapleFoods(selectedResults);
        }
        sfBean.getHistory();
        if (recordList != null && recordList.size() != 0) {
            recordList.clear();
        }
        recordList = sfBean.getRecordList(selectedResults);
        sfBean.getIndexTips();
        tips = sfBean.getTips();
        lastDate = DateUtil.format5(sfBean.getLastDate());
        bsBeforeLast = sfBean.getBsBeforeLast();
        bsAfterLast = sfBean.getBsAfterLast();
        bsAfterThis = sfBean.getBsAfterThis();
        isReverse = sfBean.isReverse();
    }

    /**
     * Hides this fragment and adds GuardToolsEnteringWeightFragment into R.id.layout_drawerRight
     * under the same tag, on the back stack, so Back pops it and shows this one again. The new
     * fragment receives the selection, history values and flags as arguments, with this fragment
     * as its target.
     */
    private void goToEnteringWeight(){
        if (isReverse) {
            recordList.clear();
        }
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            // Every back-stack change calls refreshSelected. Returning from the weight screen
            // therefore redraws the list, or resets to search if the list was emptied there, and
            // each call of this method registers another listener.
            manager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    refreshSelected();
                }
            });
            String tag = getTag();
            Fragment fragment = new GuardToolsEnteringWeightFragment();
            FragmentTransaction ft = manager.beginTransaction();
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("selectedResults", (Serializable) selectedResults);
            bundle1.putSerializable("recordList", (Serializable) recordList);
            bundle1.putString("lastDate", lastDate);
            bundle1.putDouble("bsBeforeLast", bsBeforeLast);
            bundle1.putDouble("bsAfterLast", bsAfterLast);
            bundle1.putDouble("bsAfterThis", bsAfterThis);
            bundle1.putInt("type", type);
            bundle1.putBoolean("hasTodayData", hasTodayData);
            bundle1.putString("todayValueDate", todayValueDate);
            bundle1.putInt("entryType", entryType);
            bundle1.putString("roleName", roleName);
            bundle1.putBoolean("isModify", isModify);
            if(fragment!=null){
                if(fragment.getArguments()==null){
                    fragment.setArguments(bundle1);
                    fragment.setTargetFragment(this, 0);
                }
                ft.addToBackStack(null);
                ft.hide(this);
                ft.add(R.id.layout_drawerRight, fragment, tag);
                ft.commit();
                // After automatic navigation from saved data, the selection is drawn underneath
                // and the flag is cleared so later commits send false.
                if (hasTodayData) {// 主食录入界面已过
                    showSelectedResults();
                    hasTodayData = false;
                }
            }
        }
    }

    /**
     * Same hide/add/back-stack pattern as goToEnteringWeight, but GuardToolsSuggestionFragment
     * only receives bsAfterThis.
     */
    private void goToSuggestion(){
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle1 = new Bundle();
        bundle1.putDouble("bsAfterThis", bsAfterThis);
        Fragment fragment = new GuardToolsSuggestionFragment();
        String tag = getTag();
        if (fragment != null) {
            if (fragment.getArguments() == null) {
                fragment.setArguments(bundle1);
                fragment.setTargetFragment(this, 0);
            }
            ft.addToBackStack(null);
            ft.hide(this);
            ft.add(R.id.layout_drawerRight, fragment, tag);
            ft.commit();
        }
    }

    /**
     * Called on each voice-button press. It shows the search area, creates a recognizer, clears
     * partial results from the previous session, applies setParam and starts listening; if
     * creation returns null, it stops before any listening starts.
     */
    private void initIFlyTek(){
        mLlGtTitle.setVisibility(View.VISIBLE);
        mLlGtSearchLayout.setVisibility(View.VISIBLE);
        mLlGtSelected.setVisibility(View.GONE);
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
        mSharedPreferences = context.getSharedPreferences("com.pellator.tygj.util.IFlyTek",
                Activity.MODE_PRIVATE);
        if( null == mIat ){
            showTip("创建对象失败，请确认libmsc.so放置正确，且有调用createUtility进行初始化");
            return;
        }
        FlowerCollector.onEvent(context, "iat_recognize");
        mIatResults.clear();
        setParam();
        mSharedPreferences.getBoolean("iat_show", false);
        ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            showTip("听写失败,错误码：" + ret);
        } else {
            showTip("请开始说话……");
        }
    }

    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * Resets all recognizer parameters, then sets a cloud engine and JSON results. The language
     * comes from the "iat_language_preference" setting: "en_us" selects English with no accent,
     * and any other value selects zh_cn with that value as the accent (default "mandarin").
     * Translation parameters are added only when the "translate" preference is true.
     */
    private void setParam(){
        mIat.setParameter( SpeechConstant.PARAMS, null );
        mIat.setParameter( SpeechConstant.ENGINE_TYPE, mEngineType );
        mIat.setParameter( SpeechConstant.RESULT_TYPE, "json" );
        mTranslateEnable = mSharedPreferences.getBoolean( "translate", false );
        if( mTranslateEnable ){
            Log.i( TAG, "translate enable" );
            mIat.setParameter( SpeechConstant.ASR_SCH, "1" );
            mIat.setParameter( SpeechConstant.ADD_CAP, "translate" );
            mIat.setParameter( SpeechConstant.TRS_SRC, "its" );
        }
        String lag = mSharedPreferences.getString("iat_language_preference","mandarin");
        if (lag.equals("en_us")) {
            mIat.setParameter(SpeechConstant.LANGUAGE, "en_us");
            mIat.setParameter(SpeechConstant.ACCENT, null);
            if( mTranslateEnable ){
                mIat.setParameter( SpeechConstant.ORI_LANG, "en" );
                mIat.setParameter( SpeechConstant.TRANS_LANG, "cn" );
            }
        } else {
            mIat.setParameter( SpeechConstant.LANGUAGE, "zh_cn" );
            mIat.setParameter( SpeechConstant.ACCENT, lag );
            if( mTranslateEnable ){
                mIat.setParameter( SpeechConstant.ORI_LANG, "cn" );
                mIat.setParameter( SpeechConstant.TRANS_LANG, "en" );
            }
        }
        // Front and end silence limits and punctuation come from preferences with defaults "4000",
        // "10000" and "0". The audio is recorded as wav under the external storage directory at
        // msc/iat.wav.
        mIat.setParameter( SpeechConstant.VAD_BOS, mSharedPreferences.getString("iat_vadbos_preference", "4000"));
        mIat.setParameter( SpeechConstant.VAD_EOS, mSharedPreferences.getString("iat_vadeos_preference", "10000"));
        mIat.setParameter( SpeechConstant.ASR_PTT, mSharedPreferences.getString("iat_punc_preference", "0"));
        mIat.setParameter( SpeechConstant.AUDIO_FORMAT, "wav");
        mIat.setParameter( SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory()+"/msc/iat.wav" );
    }

    /**
     * Recognizer callbacks. Results go into the search box through printResult, and volume
     * readings reach the wave view through mHandler.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            showTip("开始说话");
            mTvTips.setVisibility(View.GONE);
            mLvSearchResults.setVisibility(View.GONE);
            myWpv.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(SpeechError error) {
            // Error 14002 with translation enabled gets its own tip. MSP_ERROR_NO_DATA, meaning
            // nothing was heard, shows a toast asking for a staple name.
            if(mTranslateEnable && error.getErrorCode() == 14002) {
                showTip( error.getPlainDescription(true)+"\n请确认是否已开通翻译功能" );
            } else {
                showTip(error.getPlainDescription(true));
                if(error.getErrorCode() == ErrorCode.MSP_ERROR_NO_DATA){
                    ToastUtil.showToastShort("请说出主食名称");
                }
            }
        }

        @Override
        public void onEndOfSpeech() {
            showTip("结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            if(mTranslateEnable){
                printTransResult( results );
            }else{
                printResult(results);
            }

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            showTip("当前正在说话，音量大小：" + volume);
            Log.d(TAG, "返回音频数据："+data.length);
            Message msg = mHandler.obtainMessage();
            msg.what = SHOW_VOICE_WAVE;
            // Volumes below 5 are raised to 5, so a reading of 2 draws height 5 while 12 stays 12;
            // this keeps the wave visible during quiet speech.
            if (volume  < 5) {
                msg.arg1 = 5;
            }else {
                msg.arg1 = volume;
            }
            mHandler.sendMessage(msg);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    private void printTransResult(RecognizerResult results) {
        String trans  = JsonParser.parseTransResult(results.getResultString(),"dst");
        String oris = JsonParser.parseTransResult(results.getResultString(),"src");

        if( TextUtils.isEmpty(trans)||TextUtils.isEmpty(oris) ){
            showTip( "解析结果失败，请确认是否已开通翻译功能。" );
        }else{
            showTip( "原始语言:\n"+oris+"\n目标语言:\n"+trans );
        }
    }

    /**
     * Each partial result is stored under its "sn", replacing any earlier piece with the same sn,
     * and all pieces are joined in insertion order. For example sn 1 "米" and sn 2 "饭" give "米饭".
     * If the JSON cannot be parsed, the piece is stored under a null key. Writing the box triggers
     * the search, and the caret is moved to the end.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        mEdtCookbookSearch.setText(resultBuffer.toString());
        mEdtCookbookSearch.setSelection(mEdtCookbookSearch.length());
    }

    private void showTip(final String str) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching the search list stops the parent from intercepting the gesture, so the list
        // scrolls itself, and hides the keyboard. Returning false lets the list handle the touch
        // normally.
        switch (v.getId()) {
            case R.id.lv_search_results:{
                mLvSearchResults.getParent().requestDisallowInterceptTouchEvent(true);
                KeyboardUtil.hideKeyboard(context, view);
            }break;
            default:break;
        }
        return false;
    }

    /**
     * With three foods chosen it shows the limit dialog. Otherwise, and only if the search bar is
     * hidden, it expands the bar from half to full width around its left edge while sliding the
     * buttons right by their own width, then swaps the selected panel for the search layout when
     * done.
     */
    private void showSearchBarAnim(final int type){
        if (selectedResults != null && selectedResults.size() == 3) {
            customDialog = new CustomNormalDialog(context, false,
                    "", true, "确定",
                    "管家每餐帮您最多管理三种主食组合！");
            customDialog.show();
        }else {
            long duration = 200;
            ObjectAnimator animator0 = AnimatorUtil.createAnimation(mLlSearchEdt, "scaleX", "", duration, 0.5f, 1.0f);
            animator0.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mLlGtSelected.setVisibility(View.GONE);
                    mLlGtSearchLayout.setVisibility(View.VISIBLE);
                }
            });
            mLlSearchEdt.setPivotX(0f);
            ObjectAnimator animator1 = AnimatorUtil.createAnimation(mLlGtBtns, "translationX", "", duration, 0f, mLlGtBtns.getWidth());
            mLlGtBtns.setPivotX(mLlGtBtns.getWidth());
            if (mLlSearchEdt.getVisibility() == View.GONE) {
                mLlSearchEdt.setVisibility(View.VISIBLE);
                animator0.start();
                animator1.start();
            }
        }
    }
    /**
     * The reverse of showSearchBarAnim, run only while the bar is visible. It shrinks the bar to
     * half width, slides the buttons back to 0, hides the keyboard at the start when type is 0,
     * and hides the bar at the end.
     */
    private void showSearchBarAnimBack(final int type){
        long duration = 200;
        ObjectAnimator animator0 = AnimatorUtil.createAnimation(mLlSearchEdt, "scaleX", "", duration, 1.0f, 0.5f);
        animator0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (type == 0) {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEdtCookbookSearch.getWindowToken(), 0) ;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLlSearchEdt.setVisibility(View.GONE);
            }
        });
        mLlSearchEdt.setPivotX(0f);
        ObjectAnimator animator1 = AnimatorUtil.createAnimation(mLlGtBtns, "translationX", "", duration, mLlGtBtns.getWidth(), 0f);
        if (mLlSearchEdt.getVisibility() == View.VISIBLE) {
            animator0.start();
            animator1.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode. 1001 replaces the whole selection with the list
        // returned by the class picker and redraws it, and RESULT_CODE_1 updates isModify, keeping
        // the current value if the extra is absent.
        switch (resultCode){
            case 1001:{
                selectedResults = (List<Cookbook>) data.getSerializableExtra("selectedResults");
                showSelectedResults();
            }break;
            case RESULT_CODE_1: {
                isModify = data.getBooleanExtra("isModify", isModify);
            }break;
            default:break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on every pause, so a commit made after returning sends hasTodayData false to the
        // weight screen.
        hasTodayData = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Run after back-stack changes. A non-empty selection only redraws the adapter, while an empty
     * one clears the search text and returns to the search layout.
     */
    private void refreshSelected(){
        if (selectedResults != null && selectedResults.size() != 0) {
            if (selectedResultsAdapter != null) {
                selectedResultsAdapter.notifyDataSetChanged();
            }
        }else {
            mEdtCookbookSearch.setText(null);
            mLlGtSearchLayout.setVisibility(View.VISIBLE);
            mLlGtSelected.setVisibility(View.GONE);
            myWpv.setVisibility(View.GONE);
        }
    }

    /**
     * The teaching overlay appears only while the preference "把关教学页" is empty, and the same value
     * is stored the first time, so it is shown once per installation's preferences.
     */
    private void showTeacthing(){
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(context);
        String str = (String) sharedPreferencesUtils.getParam("把关教学页", "");
        imgvFrTeacth.setVisibility(View.GONE);
        if (TextUtils.isEmpty(str)) {
            rlGtTeaching.setVisibility(View.VISIBLE);
            sharedPreferencesUtils.setParam("把关教学页", "把关教学页");
        }else {
            rlGtTeaching.setVisibility(View.GONE);
        }
    }

    /**
     * type 0 grows the no-staple bar (scaleY 0 to 1) and makes it visible at the start; any other
     * value shrinks it (1 to 0) and sets it GONE at the end. The pivot is
     * FitScreenUtil.getAutoSize(210f, "height"), so the bar scales about that line over 200 ms.
     */
    private void noStapleAnim(final int type){
        ObjectAnimator oa;
        if (type == 0) {
            oa = ObjectAnimator.ofFloat(llGtNoStaple,"scaleY",0f,1f);
        }else {
            oa = ObjectAnimator.ofFloat(llGtNoStaple,"scaleY",1f,0f);
        }
        llGtNoStaple.setPivotY(FitScreenUtil.getAutoSize(210f, "height"));
        oa.setDuration(200);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (type != 0) {
                    llGtNoStaple.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (type == 0) {
                    llGtNoStaple.setVisibility(View.VISIBLE);
                }
            }
        });
        oa.start();
    }

    /**
     * 蒙版
     */
    private void checkMasking() {
        // Shows five overlay views in a chain, each click showing the next, until the last click
        // stores "Y" under "masking_guard_tools" and hides the overlay. Layout listeners align
        // each overlay's marker with the real button's screen x position.
        final SharedPreferencesUtils utils = new SharedPreferencesUtils(getActivity());
        String masking_pedometer = (String) utils.getParam("masking_guard_tools", "");
        if (TextUtils.isEmpty(masking_pedometer)) {// 尚未显示过蒙版
            final View masking_guard_tools0 = View.inflate(context, R.layout.masking_guard_tools0, null);
            ImageView view1 = (ImageView) masking_guard_tools0.findViewById(R.id.imgv_masking_search_btn);
            final RelativeLayout layout = (RelativeLayout) masking_guard_tools0.findViewById(R.id.rl_pedometer);
            // One two-element array is shared by all four layout listeners, each overwriting it
            // with its own view's screen location before reading it.
            final int[] location_0 = new int[2];

            final View masking_guard_tools1 = View.inflate(context, R.layout.masking_guard_tools1, null);
            final ImageView imgv_masking_cookbook_class = (ImageView) masking_guard_tools1.findViewById(R.id.imgv_masking_cookbook_class);
            mImgvCookbookClass.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mImgvCookbookClass.getLocationOnScreen(location_0);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgv_masking_cookbook_class.getLayoutParams();
                    params.leftMargin = location_0[0];
                    imgv_masking_cookbook_class.setLayoutParams(params);
                }
            });

            final View masking_guard_tools2 = View.inflate(context, R.layout.masking_guard_tools2, null);
            final ImageView imgv_masking_gt_bind = (ImageView) masking_guard_tools2.findViewById(R.id.imgv_masking_gt_bind);
            mImgvGtBind.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The array is zeroed first, and a resulting x of 0 is treated as not yet laid
                    // out, so the margin is left unchanged.
                    location_0[0] = 0;
                    location_0[1] = 0;
                    mImgvGtBind.getLocationOnScreen(location_0);
                    if (location_0[0] != 0) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgv_masking_gt_bind.getLayoutParams();
                        params.leftMargin = location_0[0];
                        imgv_masking_gt_bind.setLayoutParams(params);
                    }
                }
            });

            final View masking_guard_tools3 = View.inflate(context, R.layout.masking_guard_tools3, null);
            final ImageView imgv_masking_gt_history = (ImageView) masking_guard_tools3.findViewById(R.id.imgv_masking_gt_history);
            mImgvGTHistory.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mImgvGTHistory.getLocationOnScreen(location_0);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgv_masking_gt_history.getLayoutParams();
                    params.leftMargin = location_0[0];
                    imgv_masking_gt_history.setLayoutParams(params);
                }
            });

            final View masking_guard_tools4 = View.inflate(context, R.layout.masking_guard_tools4, null);
            final ImageButton ibtn_masking_iflytek = (ImageButton) masking_guard_tools4.findViewById(R.id.ibtn_masking_iflytek);
            final RelativeLayout rl_pedometer_masking = (RelativeLayout) masking_guard_tools4.findViewById(R.id.rl_pedometer);
            mIbtnIflytek.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mIbtnIflytek.getLocationOnScreen(location_0);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ibtn_masking_iflytek.getLayoutParams();
                    params.leftMargin = location_0[0];
                    // Offsets are scaled by the layout height factor. With a factor of 1.0 and the
                    // button at y 1500, the marker's top is 1440 and the callout's top 1046 (1440
                    // minus 394).
                    params.topMargin = (int) (location_0[1] - 60 * AutoLayoutConifg.getInstance().getHeightVar());
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rl_pedometer_masking.getLayoutParams();
                    params1.topMargin = (int) (params.topMargin - 394*AutoLayoutConifg.getInstance().getHeightVar());

                    int w = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    //测量view，内部会调用onMeasure实现自己的测量逻辑。
                    ibtn_masking_iflytek.measure(w, h);
                    int width =  ibtn_masking_iflytek.getMeasuredWidth();
                    // The callout's right margin is a third of the marker's unconstrained measured
                    // width, e.g. 30 for a width of 90.
                    params1.rightMargin = width/3;
                    ibtn_masking_iflytek.setLayoutParams(params);
                }
            });

            ((NewTaskTreeActivity) getActivity()).showMasking(masking_guard_tools0);
            masking_guard_tools0.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NewTaskTreeActivity) getActivity()).showMasking(masking_guard_tools1);
                }
            });

            masking_guard_tools1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NewTaskTreeActivity) getActivity()).showMasking(masking_guard_tools2);
                }
            });

            masking_guard_tools2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NewTaskTreeActivity) getActivity()).showMasking(masking_guard_tools3);
                }
            });

            masking_guard_tools3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NewTaskTreeActivity) getActivity()).showMasking(masking_guard_tools4);
                }
            });

            masking_guard_tools4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.setParam("masking_guard_tools", "Y");
                    ((NewTaskTreeActivity) getActivity()).hideMasking();
                }
            });
        }
    }



}
