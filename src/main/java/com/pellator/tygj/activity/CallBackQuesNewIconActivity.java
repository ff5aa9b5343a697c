/*
 * Builds a checkbox questionnaire from the section maps of a BackAllQuestionBeanNew and records
 * each answer as an item-code-to-string entry in five section maps. On submit it merges those
 * maps, saves them with SaveValueOldUtil and passes them to a warning screen. onCreate finds the
 * views, then initData fetches the bean and posts addQuesView, which adds each non-empty section
 * and its rows. Ticked rows go through handlerRejectEvent, which writes via saveData, saveDataN or
 * clearData and may open a follow-up popup; number blanks write through showSelfInput. The
 * drinking checkboxes are held in shared fields, owned by whichever row was built last.
 */
package com.pellator.tygj.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.MyItemAndEnumBean;
import com.pellator.tygj.bean.SerializableMap;
import com.pellator.tygj.util.CallbackManageUtilNew;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.NumberFormatUtil;
import com.pellator.tygj.util.PopupWindowNumberInputUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.askQuestionNew.BackAllQuestionBeanNew;
import com.pellator.tygj.utilLogic.askQuestionNew.OptionDetail;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.view.MyPopWindowDialog;

import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Handles the submit button through View.OnClickListener. It also implements
 * CustomScoreUtil.MyEndListener, whose onEndListener does nothing here.
 */
public class CallBackQuesNewIconActivity extends AutoLayoutActivity implements View.OnClickListener, CustomScoreUtil.MyEndListener {

    /**
     * Holds every section view. addQuesView empties it before rebuilding, and topVisible appends
     * each section in the order it is called.
     */
    private LinearLayout ll_add_question;

    /**
     * Orders numeric strings by the difference of their parsed int values, so "3" sorts before
     * "12" (3 - 12 = -9), which plain string order would not do. An empty or null side yields 0
     * and counts as equal. Any other non-numeric text makes Integer.parseInt throw
     * NumberFormatException.
     */
    private Comparator<String> itemComparator = new Comparator<String>() {
        @Override
        public int compare(String info1, String info2) {
            int resultFin = 0;
            if (!TextUtils.isEmpty(info1) && !TextUtils.isEmpty(info2)) {
                int result = Integer.parseInt(info1) - Integer.parseInt(info2);
                resultFin = result;
            }
            return resultFin;
        }
    };
    /**
     * The third box ("完全改正") of the most recently built drinking-frequency row, set by
     * setLevel23View or setGoneOptionWine. Drink rows untick it when a drink is chosen.
     */
    private CheckBox cb_drinkOut;
    /**
     * cb_bj, cb_pj and cb_hj hold the drink checkboxes for codes AI-00001459, AI-00001460 and
     * AI-00001461. Both setLevel34DrinkView and setOptionDrink assign them, so the last row built
     * for a code replaces the earlier one, and the "完全改正" listeners untick whichever three are
     * current.
     */
    private CheckBox cb_bj;
    private CheckBox cb_hj;
    private CheckBox cb_pj;

    /**
     * Read from the "quesName" extra; saveQuesData compares it with "beh" and "sym" to pick the
     * next screen.
     */
    private String intentQuesName;
    /**
     * Read from the "submitCode_Callback" extra in onCreate and again in onNewIntent.
     */
    private String intentCode;

    /**
     * The follow-up popup opened last by optionGoneLevel2, optionGoneSmoke or optionGoneWine.
     * Their commit buttons close whatever this field holds when they are pressed.
     */
    private MyPopWindowDialog dialog;

    /**
     * showSelfInput anchors the number pad to this view's parent and scrolls this view so the
     * tapped blank stays above the pad.
     */
    public ScrollView myScrollView;
    /**
     * The number-input popup opened last by showSelfInput, kept so onDestroy can dismiss it.
     */
    private PopupWindow popupWindow;
    private Map<String, MyItemAndEnumBean> optionNameMap;
    private String submitCode;
    private Map<String, List<BackOption1Bean>> mergeOptionMap;
    /**
     * Option containers returned by topVisible for the first, second, fourth and fifth sections;
     * mapFlit checks them for a ticked box. They stay null while a section is absent. The third
     * section has no such field.
     */
    public ViewGroup questionView0;
    public ViewGroup questionView1;
    public ViewGroup questionView3;
    public ViewGroup questionView4;
    /**
     * The merged answers, rebuilt on each submit press and then saved and passed to the next
     * screen.
     */
    public Map<String, String> allSaveValueMap = new HashMap<>();
    /**
     * First-section answers (types 1 to 5), plus values written by the follow-up popups and by
     * number blanks whose optionSave tag is "0".
     */
    public Map<String, String> allSaveValueMap0 = new HashMap<>();

    /**
     * Second-section answers (type 10).
     */
    public Map<String, String> allSaveValueMap1 = new HashMap<>();
    /**
     * Third-section answers from nested choices and blanks tagged optionSave "2", plus the keys
     * that onClick derives before merging.
     */
    public Map<String, String> allSaveValueMap2 = new HashMap<>();
    /**
     * Fourth-section (type 30) and, below, fifth-section (type 40) answers, stored as "Y" or "N".
     */
    public Map<String, String> allSaveValueMap3 = new HashMap<>();
    public Map<String, String> allSaveValueMap4 = new HashMap<>();
    /**
     * The submit confirmation dialog, created on first use and reused afterwards.
     */
    private Dialog againDialog;
    private HashSet<String> code1Set;
    private HashSet<String> code2Set;
    private HashSet<String> code3Set;
    /**
     * Starts as an empty bean and is replaced in initData by the result of getBehBackMap;
     * addQuesView builds nothing if that result is null.
     */
    BackAllQuestionBeanNew backAllQuestionBeanNew = new BackAllQuestionBeanNew();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_back_ques);
        // The extras are read before the views are built. initView must run before initData,
        // because addQuesView adds to ll_add_question, which initView finds.
        intentCode = getIntent().getStringExtra("submitCode_Callback");
        intentQuesName = getIntent().getStringExtra("quesName");
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intentCode = getIntent().getStringExtra("submitCode_Callback");
        // Fetches the data on a worker thread; initData then posts the view rebuild back to the UI
        // thread through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }).start();
    }

    @Override
    protected void setStatusBarColor() {
        /**
         *白色状态栏，深色文字
         */
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }


    /**
     * Only the submit button gets a click listener here; the option rows are added later by
     * addQuesView.
     */
    private void initView() {
        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        ll_add_question = (LinearLayout) findViewById(R.id.ll_add_question);
        myScrollView = (ScrollView) findViewById(R.id.scrollView_callBack);
        btn_submit.setOnClickListener(this);

    }

    /**
     * Calls getBehBackMap on the calling thread: the main thread from onCreate, a worker thread
     * from onNewIntent. Views may only be touched on the UI thread, so the rebuild is posted.
     */
    private void initData() {
        CallbackManageUtilNew manageUtil = new CallbackManageUtilNew();
        backAllQuestionBeanNew = manageUtil.getBehBackMap();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addQuesView();
            }
        });

    }

    /**
     * Writes a default for an option the user did not tap, but only when its code has no stored
     * value yet, so an earlier explicit answer survives. Types 1 and 10 store the given value,
     * types 2 to 5 store "0", and types 30 and 40 store "N". For example, a type 2 code holding
     * "1" stays "1", while an absent one becomes "0".
     */
    private void saveDataN(int selectType, String selectValue, String selectCode) {
        switch (selectType) {

            case 1://标准选项类型
                if (allSaveValueMap0.get(selectCode) == null) {
                    allSaveValueMap0.put(selectCode, selectValue);
                }
                break;
            case 2:
                if (allSaveValueMap0.get(selectCode) == null) {
                    allSaveValueMap0.put(selectCode, "0");
                }
                break;
            case 3:
                if (allSaveValueMap0.get(selectCode) == null) {
                    allSaveValueMap0.put(selectCode, "0");

                }
                break;
            // Writing the "0" default for the type 4 item also drops key AI-00001457, and for type
            // 5 the listed keys below. This happens only when the default is actually written.
            case 4:
                if (allSaveValueMap0.get(selectCode) == null) {
                    allSaveValueMap0.put(selectCode, "0");
                    allSaveValueMap0.remove("AI-00001457");
                }
                break;
            case 5:
                if (allSaveValueMap0.get(selectCode) == null) {
                    allSaveValueMap0.put(selectCode, "0");
                    allSaveValueMap0.remove("AI-00001458");
                    allSaveValueMap0.remove("AI-000001459");
                    allSaveValueMap0.remove("AI-000001460");
                    allSaveValueMap0.remove("AI-000001461");
                    allSaveValueMap0.remove("AI-000001462");
                    allSaveValueMap0.remove("AI-000001463");
                    allSaveValueMap0.remove("AI-000001464");
                }
                break;



            case 10://标准选项类型
                if (allSaveValueMap1.get(selectCode) == null) {
                    allSaveValueMap1.put(selectCode, selectValue);
                }
                break;
            case 30:
                if (allSaveValueMap3.get(selectCode) == null) {
                    allSaveValueMap3.put(selectCode, "N");
                }
                break;
            case 40:
                if (allSaveValueMap4.get(selectCode) == null) {
                    allSaveValueMap4.put(selectCode, "N");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Always overwrites the value for selectCode in the map of its section type. For types 1 and
     * 10 a given value is stored unchanged whatever isChecked is. Only a null value is replaced,
     * by "Y" when checked and "N" when not. Types 2 to 5 store "1"/"0", and 30 and 40 store
     * "Y"/"N". Storing "0" for types 4 and 5 also drops the keys their follow-up popups wrote.
     * Type 0 (以上皆无) and unknown types store nothing.
     */
    private void saveData(int selectType, String selectCode, String selectVaule, boolean isChecked) {
        switch (selectType) {
            case 1://标准选项类型
                if (isChecked) {
                    if (selectVaule == null) {
                        selectVaule = "Y";
                    }
                    allSaveValueMap0.put(selectCode, selectVaule);
                } else {
                    if (selectVaule == null) {
                        selectVaule = "N";
                    }
                    allSaveValueMap0.put(selectCode, selectVaule);

                }
                break;
            case 2:
                if (isChecked) {
                    allSaveValueMap0.put(selectCode, "1");
                } else {
                    allSaveValueMap0.put(selectCode, "0");

                }
                break;
            case 3:
                if (isChecked) {
                    allSaveValueMap0.put(selectCode, "1");
                } else {
                    allSaveValueMap0.put(selectCode, "0");

                }
                break;
            case 4:
                if (isChecked) {
                    allSaveValueMap0.put(selectCode, "1");
                } else {
                    allSaveValueMap0.put(selectCode, "0");
                    allSaveValueMap0.remove("AI-00001457");

                }
                break;
            case 5:
                if (isChecked) {
                    allSaveValueMap0.put(selectCode, "1");
                } else {
                    allSaveValueMap0.put(selectCode, "0");
                    allSaveValueMap0.remove("AI-00001458");
                    allSaveValueMap0.remove("AI-00001459");
                    allSaveValueMap0.remove("AI-00001460");
                    allSaveValueMap0.remove("AI-00001461");
                    allSaveValueMap0.remove("AI-000001462");
                    allSaveValueMap0.remove("AI-000001463");
                    allSaveValueMap0.remove("AI-000001464");

                }
                break;
            case 10://标准选项类型
                if (isChecked) {
                    if (selectVaule == null) {
                        selectVaule = "Y";
                    }
                    allSaveValueMap1.put(selectCode, selectVaule);
                } else {
                    if (selectVaule == null) {
                        selectVaule = "N";
                    }
                    allSaveValueMap1.put(selectCode, selectVaule);

                }
                break;
            case 30:
                if (isChecked) {
                    allSaveValueMap3.put(selectCode, "Y");
                } else {
                    allSaveValueMap3.put(selectCode, "N");

                }
                break;
            case 40:
                if (isChecked) {
                    allSaveValueMap4.put(selectCode, "Y");
                } else {
                    allSaveValueMap4.put(selectCode, "N");

                }
                break;

            default:
                break;
        }
    }


    /**
     * Removes the code from its section map, used when 以上皆无 is unticked so the negative answers it
     * wrote disappear. Types 4 and 5 also drop their popup keys. Type 0 and unknown types remove
     * nothing.
     */
    private void clearData(int selectType, String selectCode) {
        switch (selectType) {
            case 1://标准选项类型
                allSaveValueMap0.remove(selectCode);
                break;
            case 2:
                allSaveValueMap0.remove(selectCode);
                break;
            case 3:
                allSaveValueMap0.remove(selectCode);
                break;
            case 4:
                allSaveValueMap0.remove(selectCode);
                allSaveValueMap0.remove("AI-00001457");
                break;
            case 5:
                allSaveValueMap0.remove(selectCode);
                allSaveValueMap0.remove("AI-00001458");
                allSaveValueMap0.remove("AI-00001459");
                allSaveValueMap0.remove("AI-00001460");
                allSaveValueMap0.remove("AI-00001461");
                allSaveValueMap0.remove("AI-000001462");
                allSaveValueMap0.remove("AI-000001463");
                allSaveValueMap0.remove("AI-000001464");
                break;
            case 10://标准选项类型
                allSaveValueMap1.remove(selectCode);
                break;
            case 30:
                allSaveValueMap3.remove(selectCode);
                break;
            case 40:
                allSaveValueMap4.remove(selectCode);
                break;

            default:
                break;
        }
    }

    //topHave 和 topVisible的顺序不能颠倒
    public LinearLayout topVisible(boolean topHave, String questionName) {
        // Inflates one section into ll_add_question and returns its inner option container, into
        // which the section's rows go. Sections appear on screen in the order this is called.
        View quesView = getLayoutInflater().inflate(R.layout.layout_my_questionnew, ll_add_question, false);
        TextView tv_questionName = quesView.findViewById(R.id.tv_questionName);
        View view_diverLine = quesView.findViewById(R.id.view_diverLine);
        tv_questionName.setText(questionName);
        ll_add_question.addView(quesView);
        LinearLayout ll_add1LevelOption = (LinearLayout) quesView.findViewById(R.id.ll_add1LevelOption);
        // The divider shows only when topHave is true, that is, when an earlier section was
        // already added, so the first section has no line above it.
        if (topHave) {
            view_diverLine.setVisibility(View.VISIBLE);
        } else {
            view_diverLine.setVisibility(View.GONE);
        }
        return ll_add1LevelOption;

    }

    /**
     * Rebuilds every section from backAllQuestionBeanNew. Because all views are removed first,
     * calling this again (from onNewIntent) replaces the old rows, though the answer maps are not
     * cleared here.
     */
    private void addQuesView() {
        ll_add_question.removeAllViews();
        if (backAllQuestionBeanNew != null) {
            // Stays false until the first section is added, so only that section hides its
            // divider.
            boolean topHave = false;
            // The first section is shown only when getOneStep has entries. Its title is
            // getTitle()[0], and each later section uses the next index, so the title array needs
            // an entry for every section present.
            if (backAllQuestionBeanNew.getOneStep() != null && backAllQuestionBeanNew.getOneStep().size() > 0) {
                LinearLayout ll_add1LevelOption = topVisible(topHave, backAllQuestionBeanNew.getTitle()[0]);
                questionView0 = ll_add1LevelOption;
                topHave = true;
                // Rows follow the iteration order of getOneStep().values(). Types 1 to 3 get a
                // plain row; types 4 and 5 get rows whose ticking opens the smoke or wine popup.
                // Other types are not shown in this section.
                for (final OptionDetail optionDetail : backAllQuestionBeanNew.getOneStep().values()) {

                    if (optionDetail.getType() == 1) {
                        addOptionStandrd(optionDetail, ll_add1LevelOption);
                        continue;
                    }
                    if (optionDetail.getType() == 2) {
                        addOptionStandrd(optionDetail, ll_add1LevelOption);
                        continue;
                    }
                    if (optionDetail.getType() == 3) {
                        addOptionStandrd(optionDetail, ll_add1LevelOption);
                        continue;
                    }
                    if (optionDetail.getType() == 4) {
                        addGoneOptionSmoke(optionDetail, ll_add1LevelOption);
                        continue;
                    }
                    if (optionDetail.getType() == 5) {
                        addGoneOptionWine(optionDetail, ll_add1LevelOption);
                        continue;
                    }
                }
                //以上皆无

                OptionDetail optionDetail = new OptionDetail();
                // The 以上皆无 row is added after all options so it sits last. It gets a new
                // OptionDetail with only its type set.
                optionDetail.setType(1);
                addOptionNo(ll_add1LevelOption, optionDetail);
            }

            // The second section takes only type 10 rows, whose answers go to allSaveValueMap1,
            // followed by its own 以上皆无 row.
            if (backAllQuestionBeanNew.getTwoStep() != null && backAllQuestionBeanNew.getTwoStep().size() > 0) {
                LinearLayout ll_add1LevelOption = topVisible(topHave, backAllQuestionBeanNew.getTitle()[1]);
                questionView1 = ll_add1LevelOption;
                topHave = true;

                for (final OptionDetail optionDetail : backAllQuestionBeanNew.getTwoStep().values()) {
                    if (optionDetail.getType() == 10) {
                        addOptionStandrd(optionDetail, ll_add1LevelOption);
                    }

                }
                //以上皆无

                OptionDetail optionDetail = new OptionDetail();
                optionDetail.setType(10);
                addOptionNo(ll_add1LevelOption, optionDetail);
            }


            // The third section holds titled rows with nested choices, whose answers go to
            // allSaveValueMap2. It has no 以上皆无 row and no questionView field, so mapFlit leaves
            // its map alone.
            if (backAllQuestionBeanNew.getThreeStep() != null && backAllQuestionBeanNew.getThreeStep().size() > 0) {
                LinearLayout ll_add1LevelOption = topVisible(topHave, backAllQuestionBeanNew.getTitle()[2]);
                topHave = true;
                // isTopLine is false only for the first row, hiding its divider, and becomes true
                // after each row. The type 23 wine row is passed true directly, so its divider
                // shows even when it comes first.
                boolean isTopLine = false;
                for (final OptionDetail optionDetail : backAllQuestionBeanNew.getThreeStep().values()) {
                    if (optionDetail.getType() == 20) {
                        addOptionLevel2NormalView(optionDetail, ll_add1LevelOption,isTopLine);
                    }
                    if (optionDetail.getType() == 21) {
                        addOptionLevel2NormalView(optionDetail, ll_add1LevelOption,isTopLine);
                    }
                    if (optionDetail.getType() == 22) {
                        addOptionSmoke(ll_add1LevelOption,isTopLine,optionDetail);
                    }
                    if (optionDetail.getType() == 23) {
                        addOptionWine(ll_add1LevelOption,true);
                    }
                    isTopLine=true;
                }
            }

            // The fourth section holds type 30 rows with Y/N answers in allSaveValueMap3, followed
            // by a 以上皆无 row.
            if (backAllQuestionBeanNew.getFourStep() != null && backAllQuestionBeanNew.getFourStep().size() > 0) {
                LinearLayout ll_add1LevelOption = topVisible(topHave, backAllQuestionBeanNew.getTitle()[3]);
                topHave = true;
                questionView3 = ll_add1LevelOption;
                for (final OptionDetail optionDetail : backAllQuestionBeanNew.getFourStep().values()) {

                    if (optionDetail.getType() == 30) {
                        addOptionStandrd(optionDetail, ll_add1LevelOption);
                    }
                }
                //以上皆无
                OptionDetail optionDetail = new OptionDetail();
                optionDetail.setType(30);
                addOptionNo(ll_add1LevelOption, optionDetail);
            }

            // The fifth section holds type 40 rows in allSaveValueMap4. It leaves topHave
            // unchanged, since no section is added after it.
            if (backAllQuestionBeanNew.getFiveStep() != null && backAllQuestionBeanNew.getFiveStep().size() > 0) {
                LinearLayout ll_add1LevelOption = topVisible(topHave, backAllQuestionBeanNew.getTitle()[4]);
                questionView4 = ll_add1LevelOption;

                for (final OptionDetail optionDetail : backAllQuestionBeanNew.getFiveStep().values()) {

                    if (optionDetail.getType() == 40) {
                        addOptionStandrd(optionDetail, ll_add1LevelOption);
                    }
                }
                //以上皆无
                OptionDetail optionDetail = new OptionDetail();
                optionDetail.setType(40);
                addOptionNo(ll_add1LevelOption, optionDetail);
            }


        }

    }

    /**
     * Adds one option checkbox tagged with its item code, its type as a string (for example, type
     * 2 becomes "2") and, when getNameLevel1 is present, its answer value. handlerRejectEvent
     * reads these tags from each sibling row.
     */
    private void addOptionStandrd(final OptionDetail optionDetail, ViewGroup ll_add1LevelOption) {
        View option1View = getLayoutInflater().inflate(R.layout.layout_myoption_back_level1, ll_add1LevelOption, false);
        final CheckBox cb_myOption = (CheckBox) option1View.findViewById(R.id.cb_myOption);
        cb_myOption.setText(optionDetail.getName());
        cb_myOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Programmatic setChecked calls from handlerRejectEvent on sibling rows also fire
                // this listener. Acting only when isPressed() is true keeps those calls from
                // starting another round of updates.
                boolean isDialogBox = buttonView.isPressed();//判断是否为用户点击
                if (isDialogBox) {
                    if (isChecked) {
                        handlerRejectEvent(buttonView, optionDetail, isChecked);

                    } else {
                        handlerRejectEvent(buttonView, optionDetail, isChecked);
                    }
                }

            }
        });
        setMyTag(cb_myOption, R.id.optionItemCode, optionDetail.getCode());
        setMyTag(cb_myOption, R.id.optionSelectType, optionDetail.getType() + "");
        // When getNameLevel1 is non-null, its first row needs at least three entries, or this
        // index throws ArrayIndexOutOfBoundsException. Its third entry is the value the box stands
        // for when ticked ("Y" or "N").
        String optionValue = optionDetail.getNameLevel1() == null ? null : optionDetail.getNameLevel1()[0][2];
        if (optionValue != null) {
            setMyTag(cb_myOption, R.id.optionSelectValue, optionValue);
        }
        ll_add1LevelOption.addView(option1View);

    }


    /**
     * Same as a standard row but without a value tag, so handlerRejectEvent sees a null value. Its
     * type, 4, makes ticking open optionGoneSmoke.
     */
    private void addGoneOptionSmoke(final OptionDetail optionDetail, ViewGroup ll_add1LevelOption) {
        View option1View = getLayoutInflater().inflate(R.layout.layout_myoption_back_level1, ll_add1LevelOption, false);
        final CheckBox cb_myOption = (CheckBox) option1View.findViewById(R.id.cb_myOption);
        cb_myOption.setText(optionDetail.getName());
        cb_myOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean isDialogBox = buttonView.isPressed();//判断是否为用户点击
                if (isDialogBox) {
                    if (isChecked) {
                        handlerRejectEvent(buttonView, optionDetail, isChecked);

                    } else {
                        handlerRejectEvent(buttonView, optionDetail, isChecked);
                    }
                }

            }
        });
        setMyTag(cb_myOption, R.id.optionItemCode, optionDetail.getCode());
        setMyTag(cb_myOption, R.id.optionSelectType, optionDetail.getType() + "");
        ll_add1LevelOption.addView(option1View);

    }

    /**
     * Type 5 row without a value tag; ticking it opens optionGoneWine.
     */
    private void addGoneOptionWine(final OptionDetail optionDetail, ViewGroup ll_add1LevelOption) {
        View option1View = getLayoutInflater().inflate(R.layout.layout_myoption_back_level1, ll_add1LevelOption, false);
        final CheckBox cb_myOption = (CheckBox) option1View.findViewById(R.id.cb_myOption);
        cb_myOption.setText(optionDetail.getName());
        cb_myOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean isDialogBox = buttonView.isPressed();//判断是否为用户点击
                if (isDialogBox) {
                    if (isChecked) {
                        handlerRejectEvent(buttonView, optionDetail, isChecked);

                    } else {
                        handlerRejectEvent(buttonView, optionDetail, isChecked);
                    }
                }

            }
        });
        setMyTag(cb_myOption, R.id.optionItemCode, optionDetail.getCode());
        setMyTag(cb_myOption, R.id.optionSelectType, optionDetail.getType() + "");
        ll_add1LevelOption.addView(option1View);

    }
    /**
     * Builds the same untagged-value row as addGoneOptionSmoke for any OptionDetail.
     */
    private void addGoneOptionStandrd(final OptionDetail optionDetail, ViewGroup ll_add1LevelOption) {
        View option1View = getLayoutInflater().inflate(R.layout.layout_myoption_back_level1, ll_add1LevelOption, false);
        final CheckBox cb_myOption = (CheckBox) option1View.findViewById(R.id.cb_myOption);
        cb_myOption.setText(optionDetail.getName());
        cb_myOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean isDialogBox = buttonView.isPressed();//判断是否为用户点击
                if (isDialogBox) {
                    if (isChecked) {
                        handlerRejectEvent(buttonView, optionDetail, isChecked);

                    } else {
                        handlerRejectEvent(buttonView, optionDetail, isChecked);
                    }
                }

            }
        });
        setMyTag(cb_myOption, R.id.optionItemCode, optionDetail.getCode());
        setMyTag(cb_myOption, R.id.optionSelectType, optionDetail.getType() + "");
        ll_add1LevelOption.addView(option1View);

    }

    /**
     * Adds the 以上皆无 row. handlerRejectEvent recognises it by its text, and other rows recognise it
     * by its type tag "0" so they can untick it. saveData has no case 0, so the row stores nothing
     * itself.
     */
    public void addOptionNo(ViewGroup ll_add1LevelOption, final OptionDetail optionDetail) {
        View option1View = getLayoutInflater().inflate(R.layout.layout_myoption_back_level1, ll_add1LevelOption, false);
        final CheckBox cb_myOption = (CheckBox) option1View.findViewById(R.id.cb_myOption);
        cb_myOption.setText("以上皆无");
        cb_myOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean isDialogBox = buttonView.isPressed();//判断是否为用户点击
                if (isDialogBox) {
                    if (isChecked) {
                        handlerRejectEvent(buttonView, optionDetail, isChecked);

                    } else {
                        handlerRejectEvent(buttonView, optionDetail, isChecked);
                    }
                }

            }
        });
        setMyTag(cb_myOption, R.id.optionItemCode, "1111111");
        setMyTag(cb_myOption, R.id.optionSelectType, "0");
        ll_add1LevelOption.addView(option1View);
    }

    /**
     * Adds a titled row whose nested part is a three-choice group from setLevel2NormalView. The
     * divider is hidden when isTopLine is false.
     */
    public void addOptionLevel2NormalView(final OptionDetail optionDetail, ViewGroup ll_add1LevelOption,boolean isTopLine) {
        View option1View = getLayoutInflater().inflate(R.layout.layout_myoption_back_level1_title, ll_add1LevelOption, false);
        TextView tv_title = (TextView) option1View.findViewById(R.id.tv_optionTitle);
        LinearLayout ll_add2LevelOption = (LinearLayout) option1View.findViewById(R.id.ll_add2LevelOption);
        tv_title.setText(optionDetail.getName());
        if(!isTopLine){
            option1View.findViewById(R.id.optionDividerLine).setVisibility(View.GONE);
        }
        View level2View = setLevel2NormalView(optionDetail, ll_add2LevelOption, true);

        ll_add2LevelOption.addView(level2View);

        ll_add1LevelOption.addView(option1View);
    }

    /**
     * Builds three mutually exclusive boxes, where each getNameLevel2 row is read as code, label,
     * value. Ticking cb2 unticks cb1 and cb3, whose listeners remove their codes, and only then
     * stores code→value, so choices that share one code end with the new value. These listeners do
     * not check isPressed, so they run on programmatic changes too.
     */
    private View setLevel2NormalView(final OptionDetail optionDetail, ViewGroup ll_add2LevelOption, boolean isEnd) {
        View level2View = getLayoutInflater().inflate(R.layout.layout_myoption_back_child_level2, ll_add2LevelOption, false);
        final CheckBox cb1 = (CheckBox) level2View.findViewById(R.id.cb1_option);
        final CheckBox cb2 = (CheckBox) level2View.findViewById(R.id.cb2_option);
        final CheckBox cb3 = (CheckBox) level2View.findViewById(R.id.cb3_option);
        cb1.setText(optionDetail.getNameLevel2()[0][1]);
        cb2.setText(optionDetail.getNameLevel2()[1][1]);
        // With isEnd false only two getNameLevel2 rows are read for labels and the third box is
        // hidden.
        if (isEnd) {
            cb3.setText(optionDetail.getNameLevel2()[2][1]);
        }
        if (!isEnd) {
            cb3.setVisibility(View.GONE);
        }
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb1.isChecked()) {
                    cb2.setChecked(false);
                    cb3.setChecked(false);
                    allSaveValueMap2.put(optionDetail.getNameLevel2()[0][0], optionDetail.getNameLevel2()[0][2]);
                } else {
                    allSaveValueMap2.remove(optionDetail.getNameLevel2()[0][0]);

                }
            }
        });


        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb2.isChecked()) {
                    cb1.setChecked(false);
                    cb3.setChecked(false);
                    allSaveValueMap2.put(optionDetail.getNameLevel2()[1][0], optionDetail.getNameLevel2()[1][2]);
                } else {
                    allSaveValueMap2.remove(optionDetail.getNameLevel2()[1][0]);

                }

            }
        });


        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb3.isChecked()) {
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                    allSaveValueMap2.put(optionDetail.getNameLevel2()[2][0], optionDetail.getNameLevel2()[2][2]);
                } else {
                    allSaveValueMap2.remove(optionDetail.getNameLevel2()[2][0]);

                }

            }
        });


        return level2View;
    }


    /**
     * The title "吸烟" is the literal getMyOptionValue matches to read this row.
     */
    public void addOptionSmoke(ViewGroup ll_add1LevelOption,boolean isTopLine, final OptionDetail optionDetail) {
        View option1View = getLayoutInflater().inflate(R.layout.layout_myoption_back_level1_title, ll_add1LevelOption, false);
        TextView tv_title = (TextView) option1View.findViewById(R.id.tv_optionTitle);
        LinearLayout ll_add2LevelOption = (LinearLayout) option1View.findViewById(R.id.ll_add2LevelOption);
        tv_title.setText("吸烟");
        if(!isTopLine){
            option1View.findViewById(R.id.optionDividerLine).setVisibility(View.GONE);
        }
        View level2View = setLevel2SmokeViewNew(ll_add2LevelOption, optionDetail, true);
        ll_add2LevelOption.addView(level2View);
        ll_add1LevelOption.addView(option1View);



    }

    /**
     * Builds the smoking question: question text from getNameLevel3()[0][1], plus a count blank
     * whose key is getNameLevel3()[0][0]. The blank's optionSave tag is "2" when isLevel2Option,
     * so showSelfInput writes to allSaveValueMap2, otherwise "0" for allSaveValueMap0. The
     * checkbox, labelled from getNameLevel2()[0][1], is hidden when isLevel2Option is false.
     */
    private View setLevel2SmokeViewNew(final ViewGroup ll_add2LevelOption, final OptionDetail optionDetail, boolean isLevel2Option) {
        View level2View = getLayoutInflater().inflate(R.layout.layout_myoption_back_level2_smoke, ll_add2LevelOption, false);
        TextView tv_smokeQuestion = (TextView) level2View.findViewById(R.id.tv_smokeQuestion);
        final TextView tv_blank = (TextView) level2View.findViewById(R.id.tv_blank);
        final CheckBox cb1_option = (CheckBox) level2View.findViewById(R.id.cb1_option);
        if (!isLevel2Option){
            cb1_option.setVisibility(View.GONE);
        }
        tv_smokeQuestion.setText(optionDetail.getNameLevel3()[0][1]);
        tv_blank.setHint("请输入根数");
        if (isLevel2Option) {
            setMyTag(tv_blank, R.id.optionSave, "2");
        } else {
            setMyTag(tv_blank, R.id.optionSave, "0");
        }

        setMyTag(tv_blank, R.id.optionItemCode, optionDetail.getNameLevel3()[0][0]);
        setMyTag(tv_blank, R.id.optionSelectType, "");
        cb1_option.setText(optionDetail.getNameLevel2()[0][1]);
        cb1_option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The blank is looked up through the checkbox's parent, so the layout must keep
                // both views in the same group.
                TextView tv_blank = (TextView) ((ViewGroup) buttonView.getParent()).findViewById(R.id.tv_blank);

                if (isChecked) {
                    tv_blank.setText("");
                    tv_blank.setHint("");
                    tv_blank.setClickable(false);
                    tv_blank.setEnabled(false);
                    // Ticking stores the checkbox's code→value and removes the count key
                    // explicitly, because clearing the blank's text does not touch the map.
                    // Unticking removes both keys.
                    allSaveValueMap2.put(optionDetail.getNameLevel2()[0][0], optionDetail.getNameLevel2()[0][2]);
                    allSaveValueMap2.remove(optionDetail.getNameLevel3()[0][0]);
                    tv_blank.setBackgroundResource(R.drawable.shape_my2option_unselected);
                } else {
                    tv_blank.setHint("请输入根数");
                    tv_blank.setClickable(true);
                    tv_blank.setEnabled(true);
                    tv_blank.setBackgroundResource(R.drawable.shape_my2option_unselected);
                    allSaveValueMap2.remove(optionDetail.getNameLevel2()[0][0]);
                    allSaveValueMap2.remove(optionDetail.getNameLevel3()[0][0]);
                }
            }
        });
        tv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the number pad anchored to the scroll view's parent; the entered number is
                // saved under the blank's item code.
                showSelfInput((View) myScrollView.getParent(), (TextView) v, optionDetail.getNameLevel3()[0][0]);
            }
        });
        setMyTag(cb1_option, R.id.optionItemCode, optionDetail.getNameLevel2()[0][0]);
        setMyTag(cb1_option, R.id.optionSelectType, "");
        return level2View;
    }

    /**
     * Builds the drinking question titled "饮酒": first the frequency row, then one row each for
     * AI-00001459, AI-00001460 and AI-00001461, whose amounts are stored under AI-00001462,
     * AI-00001463 and AI-00001464.
     */
    public void addOptionWine(ViewGroup ll_add1LevelOption, boolean isTopLine) {
        View option1View = getLayoutInflater().inflate(R.layout.layout_myoption_back_level1_title, ll_add1LevelOption, false);
        TextView tv_title = (TextView) option1View.findViewById(R.id.tv_optionTitle);
        LinearLayout ll_add2LevelOption = (LinearLayout) option1View.findViewById(R.id.ll_add2LevelOption);
        tv_title.setText("饮酒");
        if (!isTopLine) {
            option1View.findViewById(R.id.optionDividerLine).setVisibility(View.GONE);
        }
        // The frequency row must be built first: it sets cb_drinkOut, which each drink row
        // captures when it is built.
        View level2View = setLevel23View(ll_add2LevelOption, true);
        ll_add2LevelOption.addView(level2View);

        View level2Item2 = setLevel34DrinkView(ll_add2LevelOption, "AI-00001459", "AI-00001462", true);
        ll_add2LevelOption.addView(level2Item2);

        level2Item2 = setLevel34DrinkView(ll_add2LevelOption, "AI-00001460", "AI-00001463", true);
        ll_add2LevelOption.addView(level2Item2);

        level2Item2 = setLevel34DrinkView(ll_add2LevelOption, "AI-00001461", "AI-00001464", true);
        ll_add2LevelOption.addView(level2Item2);

        ll_add1LevelOption.addView(option1View);

    }

    /**
     * Builds one drink row. The known codes AI-00001459, AI-00001460 and AI-00001461 pick its
     * labels and which of cb_bj, cb_pj or cb_hj it sets; for any other code the method returns
     * null. Ticking stores option2Code→"Y" and enables the amount blank. Unticking removes both
     * codes, disables the blank and empties it.
     */
    private View setLevel34DrinkView(final ViewGroup ll_add2LevelOption, final String option2Code, final String option3Code, boolean isLevel2Option) {
        View level2View = getLayoutInflater().inflate(R.layout.layout_myoption_level2_drink, ll_add2LevelOption, false);
        final LinearLayout ll_selectDrink = (LinearLayout) level2View.findViewById(R.id.ll_selectDrink);
        final CheckBox cb = (CheckBox) level2View.findViewById(R.id.cb_drinkName);
        final TextView tv_drinkName = (TextView) level2View.findViewById(R.id.tv_drinkName);
        final TextView tv_drinkQuestion = (TextView) level2View.findViewById(R.id.tv_drinkQuestion);
        final TextView tv_blank = (TextView) level2View.findViewById(R.id.tv_blank);
        String drinkName = "";
        String drinkQuestion = "";
        String hint = "";
        if ("AI-00001459".equals(option2Code)) {
            drinkName = "白酒";
            drinkQuestion = "每天喝几克";
            hint = "请输入";
            cb_bj = cb;
        } else if ("AI-00001460".equals(option2Code)) {
            drinkName = "啤酒";
            drinkQuestion = "每天喝多少毫升";
            hint = "请输入";
            cb_pj = cb;
        } else if ("AI-00001461".equals(option2Code)) {
            drinkName = "红酒";
            drinkQuestion = "每天喝多少毫升";
            hint = "请输入";
            cb_hj = cb;
        }
        if (TextUtils.isEmpty(drinkName)) {
            level2View = null;
        } else {
            tv_drinkName.setText(drinkName);
            tv_drinkQuestion.setText(drinkQuestion);
            tv_blank.setHint(hint);
            if (isLevel2Option) {
                setMyTag(tv_blank, R.id.optionSave, "2");
            } else {
                setMyTag(tv_blank, R.id.optionSave, "0");
            }
            // Tapping anywhere on the drink name area toggles the checkbox, which then runs the
            // listener below.
            ll_selectDrink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_drinkName);
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                }
            });
            // Copies cb_drinkOut as it is now, so this row unticks the "完全改正" box that existed
            // when the row was built, even if the field changes later.
            final CheckBox drinkOut = cb_drinkOut;
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The blank sits outside the drink-name group, so it is found through the
                    // checkbox's grandparent.
                    TextView textView = (TextView) ((ViewGroup) buttonView.getParent().getParent()).findViewById(R.id.tv_blank);
                    if (isChecked) {
                        allSaveValueMap2.put(option2Code, "Y");
                        textView.setBackgroundResource(R.drawable.shape_myoption_selected_blank);
                        textView.setEnabled(true);

                        if (drinkOut != null) {
                            drinkOut.setChecked(false);
                        }

                    } else {
                        allSaveValueMap2.remove(option2Code);
                        allSaveValueMap2.remove(option3Code);
                        textView.setBackgroundResource(R.drawable.shape_my2option_unselected);
                        textView.setEnabled(false);
                        textView.setText("");

                    }

                }
            });

            tv_blank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Amounts entered here are stored under option3Code in the map chosen by the
                    // blank's optionSave tag, "2" here when isLevel2Option.
                    showSelfInput((View) myScrollView.getParent(), (TextView) v, option3Code);
                }
            });
            setMyTag(cb, R.id.optionItemCode, option2Code);
            setMyTag(cb, R.id.optionSelectType, "");
            setMyTag(tv_blank, R.id.optionItemCode, option3Code);

        }
        return level2View;
    }

    /**
     * Builds the drinking-frequency choices. cb1 and cb2 both use code AI-00001458, with values
     * "1" and "2"; cb3 uses AI-00000891 with "3". Switching from cb1 to cb2 first unticks cb1,
     * whose listener removes AI-00001458, and then stores AI-00001458="2". isLevel2 chooses
     * allSaveValueMap2 or allSaveValueMap0 for cb1 and cb2.
     */
    private View setLevel23View(ViewGroup ll_add2LevelOption, final boolean isLevel2) {
        View level2View = getLayoutInflater().inflate(R.layout.layout_myoption_back_child_level2, ll_add2LevelOption, false);
        final CheckBox cb1 = (CheckBox) level2View.findViewById(R.id.cb1_option);
        final CheckBox cb2 = (CheckBox) level2View.findViewById(R.id.cb2_option);
        final CheckBox cb3 = (CheckBox) level2View.findViewById(R.id.cb3_option);
        cb1.setText("一周<2天");
        cb2.setText("一周≥2天");
        setMyTag(cb1, R.id.optionItemCode, "AI-00001458");
        setMyTag(cb1, R.id.optionSelectType, "1");
        setMyTag(cb2, R.id.optionItemCode, "AI-00001458");
        setMyTag(cb2, R.id.optionSelectType, "2");

        // cb3 becomes the shared cb_drinkOut that drink rows untick when a drink is chosen.
        this.cb_drinkOut = cb3;

        cb3.setText("完全改正");
        if (!isLevel2) {
            cb_drinkOut.setVisibility(View.GONE);
        } else {
            cb_drinkOut.setVisibility(View.VISIBLE);
        }
        setMyTag(cb3, R.id.optionItemCode, "AI-00000891");
        setMyTag(cb3, R.id.optionSelectType, "3");
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb1.isChecked()) {
                    cb2.setChecked(false);
                    cb3.setChecked(false);
                    if (isLevel2) {
                        allSaveValueMap2.put(cb1.getTag(R.id.optionItemCode) + "", "1");
                    } else {
                        allSaveValueMap0.put(cb1.getTag(R.id.optionItemCode) + "", "1");
                    }
                } else {
                    if (isLevel2) {
                        allSaveValueMap2.remove(cb1.getTag(R.id.optionItemCode) + "");

                    } else {
                        allSaveValueMap0.remove(cb1.getTag(R.id.optionItemCode) + "");

                    }

                }

            }
        });


        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb2.isChecked()) {
                    cb1.setChecked(false);
                    cb3.setChecked(false);
                    if (isLevel2) {
                        allSaveValueMap2.put(cb2.getTag(R.id.optionItemCode) + "", "2");
                    } else {
                        allSaveValueMap0.put(cb2.getTag(R.id.optionItemCode) + "", "2");
                    }
                } else {
                    if (isLevel2) {
                        allSaveValueMap2.remove(cb2.getTag(R.id.optionItemCode) + "");

                    } else {
                        allSaveValueMap0.remove(cb2.getTag(R.id.optionItemCode) + "");

                    }

                }
            }
        });


        // cb3 stores into allSaveValueMap2 whatever isLevel2 is. Ticking it unticks cb1 and cb2,
        // unticks the current drink boxes if this cb3 is still cb_drinkOut (their listeners clear
        // the blanks), stores "3", and removes the frequency, drink and amount keys.
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb3.isChecked()) {
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                    if (buttonView == cb_drinkOut) {
                        if (cb_bj != null) {
                            cb_bj.setChecked(false);
                        }
                        if (cb_hj != null) {
                            cb_hj.setChecked(false);
                        }
                        if (cb_pj != null) {
                            cb_pj.setChecked(false);
                        }
                    }
                    allSaveValueMap2.put(cb3.getTag(R.id.optionItemCode) + "", "3");
                    allSaveValueMap2.remove("AI-00001458");
                    allSaveValueMap2.remove("AI-00001459");
                    allSaveValueMap2.remove("AI-00001460");
                    allSaveValueMap2.remove("AI-00001461");
                    allSaveValueMap2.remove("AI-00001462");
                    allSaveValueMap2.remove("AI-00001463");
                    allSaveValueMap2.remove("AI-00001464");

                } else {
                    allSaveValueMap2.remove(cb3.getTag(R.id.optionItemCode) + "");

                }

            }
        });
        return level2View;
    }


    /**
     * Walks the rows of the tapped box's section and reads type and code tags from each row's root
     * view. When ticked it saves every row whose type is not "0" as ticked with value ""; when
     * unticked it saves every row as unticked with "".
     */
    private void handlerRejectEventLevel2(CompoundButton buttonView, OptionDetail optionDetail, boolean isChecked) {
        String selectName = buttonView.getText().toString().trim();
        LinearLayout parent = (LinearLayout) buttonView.getParent().getParent();
        int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                CheckBox myCB = (CheckBox) childView.findViewById(R.id.cb_myOption);
                String optionSelectType = (String) childView.getTag(R.id.optionSelectType);

                if (isChecked) {
                    if (optionSelectType != null && !optionSelectType.equals("0")) {
                        String selectCode = (String) childView.getTag(R.id.optionItemCode);
                        String selValue = "";
                            saveData(Integer.valueOf(optionSelectType), selectCode, selValue, true);

                    }
                } else {
                    saveData(Integer.valueOf(optionSelectType), (String) childView.getTag(R.id.optionItemCode), "", false);
                }


            }

    }

    /**
     * Keeps one section's boxes and maps consistent after a user tap. The tapped box sits inside a
     * row that sits inside the section container, so the grandparent is that container and the
     * loops visit every row of the section.
     */
    private void handlerRejectEvent(CompoundButton buttonView, OptionDetail optionDetail, boolean isChecked) {
        String selectName = buttonView.getText().toString().trim();
        LinearLayout parent = (LinearLayout) buttonView.getParent().getParent();
        int childCount = parent.getChildCount();
        // The 以上皆无 row is recognised by its trimmed label text.
        if ("以上皆无".equals(selectName)) {
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                CheckBox myCB = ((CheckBox) childView.findViewById(R.id.cb_myOption));

                // getTag(...) + "" turns a missing tag into the string "null", so every row in the
                // container needs a numeric type tag, or Integer.valueOf throws
                // NumberFormatException. All rows built by this class set one.
                Integer type = Integer.valueOf(myCB.getTag(R.id.optionSelectType) + "");
                // The 以上皆无 box itself is skipped. Unticking its siblings is programmatic, so their
                // listeners see isPressed() false and do nothing; the values are written here
                // instead.
                if (myCB != buttonView) {
                    //清除其他子项目
                    myCB.setChecked(false);

                    String optionSelectType = (String) myCB.getTag(R.id.optionSelectType);
                    if (optionSelectType != null) {
                        // When 以上皆无 is ticked, each other option is recorded as answered in the
                        // negative: its tag value is flipped (N→Y, Y→N, missing→N) and passed to
                        // saveData as unticked. A type 1 row tagged "N" therefore stores "Y", type
                        // 2 stores "0" and type 30 stores "N". Unticking 以上皆无 removes these
                        // entries through clearData.
                        if (isChecked) {
                            String selectValue = (String) myCB.getTag(R.id.optionSelectValue);
                            if (selectValue != null && selectValue.equals("N")) {
                                selectValue = "Y";
                            } else if (selectValue != null && selectValue.equals("Y")) {
                                selectValue = "N";
                            } else {
                                selectValue = "N";
                            }

                            saveData(Integer.valueOf(optionSelectType), (String) myCB.getTag(R.id.optionItemCode), selectValue, false);
                        } else {
                            clearData(Integer.valueOf(optionSelectType), (String) myCB.getTag(R.id.optionItemCode));
                        }
                    }

                }

            }

        } else {
            // A normal option was tapped. Take rows A (type 1, tag "Y"), B (type 2, nothing
            // stored) and 以上皆无. Ticking A stores A="Y", gives B its default "0" through saveDataN,
            // and unticks 以上皆无. Later unticking A stores A="N" and leaves B as it is.
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                CheckBox myCB = (CheckBox) childView.findViewById(R.id.cb_myOption);
                String optionSelectType = (String) myCB.getTag(R.id.optionSelectType);
                int type = Integer.valueOf(myCB.getTag(R.id.optionSelectType) + "");
                // A follow-up popup opens only for the tapped row and only when it becomes ticked:
                // type 2 opens optionGoneLevel2, 4 optionGoneSmoke and 5 optionGoneWine.
                if (myCB == buttonView) {
                    if (type == 2) {
                        if (isChecked) {
                            optionGoneLevel2(optionDetail);
                        }
                    } else if(type == 4){
                        if (isChecked) {
                            optionGoneSmoke(optionDetail);
                        }
                    }else if(type == 5){
                        if (isChecked) {
                            optionGoneWine(optionDetail);
                        }
                    }
                }
                // The section's 以上皆无 row, found by type "0", is unticked whenever another option
                // changes, whether ticked or unticked.
                if (optionSelectType != null && optionSelectType.equals("0")) {
                    myCB.setChecked(false);

                } else {
                    if (isChecked) {
                        if (myCB == buttonView) {
                            // The tapped row keeps its tag value only if it is "Y" or "N";
                            // anything else becomes null, which saveData turns into "Y" for types
                            // 1 and 10.
                            String selectValue = (String) myCB.getTag(R.id.optionSelectValue);

                            if (selectValue != null && (selectValue.equals("Y") || selectValue.equals("N"))) {
                                System.out.println(selectValue);
                            } else {
                                selectValue = null;
                            }
                            saveData(Integer.valueOf(optionSelectType), (String) myCB.getTag(R.id.optionItemCode), selectValue, true);
                        } else {
                            // Untapped rows get a default: their tag value flipped, or "N" when
                            // they have none. saveDataN writes it only if the code has no stored
                            // value.
                            String selectValue = (String) myCB.getTag(R.id.optionSelectValue);
                            if (selectValue != null && selectValue.equals("N")) {
                                selectValue = "Y";
                            } else if (selectValue != null && selectValue.equals("Y")) {
                                selectValue = "N";
                            } else {
                                selectValue = "N";
                            }
                            saveDataN(Integer.valueOf(optionSelectType), selectValue, (String) myCB.getTag(R.id.optionItemCode));
                        }


                    } else {
                        // On untick only the tapped row is rewritten: Y→N, N→Y, otherwise null,
                        // which saveData stores as "N" for types 1 and 10.
                        if (myCB == buttonView) {
                            String selectValue = (String) myCB.getTag(R.id.optionSelectValue);
                            if (selectValue != null && selectValue.equals("Y")) {
                                selectValue = "N";
                            } else if (selectValue != null && selectValue.equals("N")) {
                                selectValue = "Y";
                            } else {
                                selectValue = null;
                            }
                            saveData(Integer.valueOf(optionSelectType), (String) myCB.getTag(R.id.optionItemCode), selectValue, false);
                        }
                    }
                }

            }

        }

    }


    /**
     * Every keyed tag in this class is set here as a String, which is why readers cast getTag
     * results to String. View.setTag(int, Object) needs a resource id as key, hence the R.id
     * values.
     */
    private void setMyTag(View view, int keyId, String value) {
        view.setTag(keyId, value);
    }


    /**
     * On submit: derive extra keys in allSaveValueMap2, clear the maps of sections with nothing
     * ticked, merge all section maps, then ask for confirmation, or show a toast when the merged
     * map is empty.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_submit:
                // A stored AI-00001457 value adds AI-00000958="1". These derived keys stay in
                // allSaveValueMap2 if the dialog is cancelled.
                if (allSaveValueMap2.get("AI-00001457") != null) {
                    allSaveValueMap2.put("AI-00000958", "1");
                }

                // Any drink or amount key present sets AI-00000891 to "1", which replaces a "3"
                // stored there by "完全改正".
                if ((allSaveValueMap2.get("AI-00001459") != null || allSaveValueMap2.get("AI-00001460") != null || allSaveValueMap2.get("AI-00001461") != null) ||( allSaveValueMap2.get("AI-00001462") != null || allSaveValueMap2.get("AI-00001463") != null || allSaveValueMap2.get("AI-00001464") != null ))
                {
                    allSaveValueMap2.put("AI-00000891", "1");
                }
                mapFlit();//过滤
                // Merge order 0, 1, 2, 3, 4 means a later section map wins when two maps hold the
                // same key. allSaveValueMap is cleared first, so keys from an earlier press of
                // submit do not stay in it.
                allSaveValueMap.clear();
                allSaveValueMap.putAll(allSaveValueMap0);
                allSaveValueMap.putAll(allSaveValueMap1);
                allSaveValueMap.putAll(allSaveValueMap2);
                allSaveValueMap.putAll(allSaveValueMap3);
                allSaveValueMap.putAll(allSaveValueMap4);

                // Reached with an empty map when no section holds an answer, for example after
                // mapFlit cleared every section in which nothing was ticked.
                if (allSaveValueMap == null || allSaveValueMap.size() == 0) {
                    ToastUtil.showToastShort("您还一道题未做");
                } else {
                    showAgainSubmitDialog();
                }

                break;

            default:
                break;
        }
    }

    private void showAgainSubmitDialog() {
        // The Dialog is reused, but each call inflates a new content view with new listeners. The
        // positive button runs saveQuesData, which also dismisses it.
        if (againDialog == null) {
            againDialog = new Dialog(this, R.style.dialogStyle);
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_ques_submit, null);
        TextView tv_positive = (TextView) dialogView.findViewById(R.id.tv_positive);
        TextView tv_negative = (TextView) dialogView.findViewById(R.id.tv_negative);
        LinearLayout layout_dialog_parent = (LinearLayout) dialogView.findViewById(R.id.layout_dialog_parent);
        tv_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againDialog.dismiss();
            }
        });
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveQuesData();
            }
        });

        againDialog.setContentView(dialogView);
        againDialog.setContentView(dialogView);
        // The root layout's background must be a GradientDrawable, or this cast throws
        // ClassCastException. Its corner radius is 40 scaled by FitScreenUtil against height.
        GradientDrawable gradientBackground = (GradientDrawable) layout_dialog_parent.getBackground();
        gradientBackground.setCornerRadius(FitScreenUtil.getAutoSize(40.0F, "height"));
        againDialog.setContentView(dialogView);
        againDialog.show();
    }

    /**
     * Clears the given map when none of the section's row checkboxes is ticked, so a section that
     * was ticked and then unticked leaves no "N" or "0" entries. questionView is the container
     * topVisible returned; findViewById checks the view itself first, so it returns that same
     * container. A ticked 以上皆无 counts as a selection. Null (an absent section) is skipped.
     */
    public void checkNoSelect(ViewGroup questionView,Map allSaveValueMap){
        if(questionView !=null) {
            LinearLayout ll_add1LevelOption = (LinearLayout) questionView.findViewById(R.id.ll_add1LevelOption);
            boolean isHave = false;
            for (int j = 0; j < ll_add1LevelOption.getChildCount(); j++) {
                View option1View = ll_add1LevelOption.getChildAt(j);
                CheckBox cb_Option1Level = (CheckBox) option1View.findViewById(R.id.cb_myOption);
                if (cb_Option1Level.isChecked()) {
                    isHave = true;
                    break;
                }
            }
            // Clearing drops the whole map, including keys written by that section's follow-up
            // popups.
            if (!isHave) {
                allSaveValueMap.clear();
            }
        }
    }
    /**
     * Filters the first, second, fourth and fifth section maps; allSaveValueMap2 is not checked
     * here.
     */
    public void mapFlit(){
        checkNoSelect(questionView0,allSaveValueMap0);
        checkNoSelect(questionView1,allSaveValueMap1);
        checkNoSelect(questionView3,allSaveValueMap3);
        checkNoSelect(questionView4,allSaveValueMap4);
    }
    /**
     * Prints each entry of a map as key:value to standard output, between two marker lines
     * labelled with i.
     */
    public void testSys(Map<String, String> allSaveValueMap, int i){
        System.out.println(i+"///////////");
        for(String key: allSaveValueMap.keySet()){
            System.out.println(key+":"+allSaveValueMap.get(key));
        }
        System.out.println(i+"///////////");
    }
    private void saveQuesData() {
        // mapFlit runs again on the section maps, but allSaveValueMap is not merged again here.
        // The map saved and passed on is therefore the one merged when submit was pressed.
        mapFlit();//过滤
        SaveValueOldUtil util = new SaveValueOldUtil();
        // The answers are stored with the current time.
        util.saveToValueOldTable(allSaveValueMap, new Date());
        int i=1;
        testSys(allSaveValueMap0,i++);
        testSys(allSaveValueMap1,i++);
        testSys(allSaveValueMap2,i++);
        testSys(allSaveValueMap3,i++);
        testSys(allSaveValueMap4,i++);
        //通知需要同步数据
        SyncBaseDataUtil.sendSynMsg(7);
        Intent intent = null;
        // intentQuesName picks the next screen. For any value other than "beh" or "sym" no
        // activity starts; the dialog is still dismissed and this screen stays open.
        if ("beh".equals(intentQuesName)) {
            intent = new Intent(this, BehWaringActivity.class);
        } else if ("sym".equals(intentQuesName)) {
            intent = new Intent(this, SymWaringActivity.class);
        }
        if (againDialog != null && againDialog.isShowing()) {
            againDialog.dismiss();
        }
        if (intent != null) {
            // The merged map travels as a SerializableMap under "mistakesValueMap". finish() after
            // startActivity takes this screen off the back stack.
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(allSaveValueMap);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mistakesValueMap", serializableMap);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            finish();
        }
    }


    /**
     * Dismisses the number popup and the confirmation dialog so no window outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        if (againDialog != null) {
            againDialog.dismiss();
        }

    }

    /**
     * Builds one HashMap per child of ll_add_question inside a map of question maps.
     */
    private Map<String, HashMap<String, String>> getCheckOption() {
        int childCount = ll_add_question.getChildCount();
        Map<String, HashMap<String, String>> quesValueMap = new HashMap<>();
        HashMap<String, String> valueMap = null;
        if(childCount>0){
            for(int i = 0;i<childCount;i++){
                valueMap = quesValueMap.get(""+(i+1));
                if(valueMap == null) {
                    valueMap = new HashMap<>();
                    quesValueMap.put("" + (i + 0), valueMap);
                }
                ll_add_question.getChildAt(i);
                LinearLayout ll_add1LevelOption = null;

                for (int j = 0; j < ll_add1LevelOption.getChildCount(); j++) {
                    View option1View = ll_add1LevelOption.getChildAt(j);
                    // A row's plain tag, set with setTag(Object) rather than a keyed tag, selects
                    // how it is read. Rows with no such tag are skipped.
                    Object tag = option1View.getTag();
                    if(tag == null){
                        continue;
                    }
                    // Type 1 is read through getMyOptionValue, type 2 through its blank's text,
                    // and any other type through its ticked checkbox's code and type tag.
                    int option1Type = (Integer) tag;
                    if(option1Type==1){
                        getMyOptionValue(option1View,valueMap);
                    }else if(option1Type ==2){
                        TextView tv_blank = option1View.findViewById(R.id.tv_blank);
                        String blankValue = tv_blank.getText().toString().trim();
                        if(!TextUtils.isEmpty(blankValue)){
                            Object itemCode = tv_blank.getTag(R.id.optionItemCode);
                            if(itemCode != null){
                               valueMap.put((String) itemCode, blankValue);
                            }
                        }

                    }else{
                        CheckBox cb_Option1Level = (CheckBox) option1View.findViewById(R.id.cb_myOption);
                        if(cb_Option1Level.isChecked()){
                            Object itemCode = cb_Option1Level.getTag(R.id.optionItemCode);
                            Object selectValue = cb_Option1Level.getTag(R.id.optionSelectType);
                            if(itemCode !=null && selectValue != null){
                                valueMap.put((String)itemCode,(String)selectValue);
                            }
                        }

                    }


                }


            }
        }

        return quesValueMap;
    }

    /**
     * Reads the nested rows of one titled row, choosing how by the title text, so the titles set
     * by addOptionSmoke and addOptionWine must match these literals. Each entry written is a
     * ticked box's optionSelectType tag, or a filled blank's trimmed text, under its
     * optionItemCode tag. A row with no nested children adds nothing.
     */
    private void getMyOptionValue(View option1View,HashMap<String,String> valueMap) {
        TextView tv_optionTitle = (TextView) option1View.findViewById(R.id.tv_optionTitle);
        LinearLayout ll_add2LevelOption = (LinearLayout) option1View.findViewById(R.id.ll_add2LevelOption);
        int add2ChildCount = ll_add2LevelOption.getChildCount();
        if (add2ChildCount != 0) {

            String titleName = tv_optionTitle.getText().toString().trim();

            // For "吸烟" each nested row adds its ticked checkbox and, when filled, its count blank.
            if("吸烟".equals(titleName)){
                for (int k = 0; k < add2ChildCount; k++) {
                    View add2LevelChildView = ll_add2LevelOption.getChildAt(k);
                    final CheckBox cb1_option = (CheckBox) add2LevelChildView.findViewById(R.id.cb1_option);
                    final TextView tv_blank = (TextView) add2LevelChildView.findViewById(R.id.tv_blank);
                   if(cb1_option.isChecked()){
                       Object itemCode = cb1_option.getTag(R.id.optionItemCode);
                       Object selectValue = cb1_option.getTag(R.id.optionSelectType);
                       if(itemCode !=null && selectValue != null){
                           valueMap.put((String)itemCode,(String)selectValue);
                       }
                   }

                    String blankValue = tv_blank.getText().toString().trim();
                    if(!TextUtils.isEmpty(blankValue)){
                        Object itemCode = tv_blank.getTag(R.id.optionItemCode);
                        if(itemCode !=null ){
                            valueMap.put((String)itemCode,blankValue);
                        }
                    }
                }

            }else if("饮酒".equals(titleName)){
                // For "饮酒" every nested row but the last is read as a drink row with a blank, and
                // the last as the three-choice frequency row, where the first ticked of cb1, cb2
                // and cb3 wins.
                for (int k = 0; k < add2ChildCount; k++) {
                    if(k<add2ChildCount-1){
                        View add2LevelChildView = ll_add2LevelOption.getChildAt(k);
                        final TextView tv_blank = (TextView) add2LevelChildView.findViewById(R.id.tv_blank);
                        String blankValue = tv_blank.getText().toString().trim();
                        if(!TextUtils.isEmpty(blankValue)){
                            Object itemCode = tv_blank.getTag(R.id.optionItemCode);
                            if(itemCode !=null ){
                                valueMap.put((String)itemCode,blankValue);
                            }
                        }
                    }else {
                        View add2LevelChildView = ll_add2LevelOption.getChildAt(k);
                        final CheckBox cb1_option = (CheckBox) add2LevelChildView.findViewById(R.id.cb1_option);
                        final CheckBox cb2_option = (CheckBox) add2LevelChildView.findViewById(R.id.cb2_option);
                        final CheckBox cb3_option = (CheckBox) add2LevelChildView.findViewById(R.id.cb3_option);
                        CheckBox cb=null;
                        if (cb1_option.isChecked()) {
                            cb = cb1_option;
                        } else if (cb2_option.isChecked()) {
                            cb = cb2_option;
                        } else if (cb3_option.isChecked()) {
                            cb = cb3_option;
                        }
                        if(cb !=null){
                            Object itemCode = cb.getTag(R.id.optionItemCode);
                            Object selectValue = cb.getTag(R.id.optionSelectType);
                            if (itemCode != null && selectValue != null) {
                                valueMap.put((String) itemCode, (String) selectValue);
                            }
                        }


                    }

                }

            }else {
                // Other titles are read as three-choice rows. The first ticked box in cb1, cb2,
                // cb3 order supplies code and value, and a row with none ticked adds nothing.
                for (int k = 0; k < add2ChildCount; k++) {
                    View add2LevelChildView = ll_add2LevelOption.getChildAt(k);
                    final CheckBox cb1_option = (CheckBox) add2LevelChildView.findViewById(R.id.cb1_option);
                    final CheckBox cb2_option = (CheckBox) add2LevelChildView.findViewById(R.id.cb2_option);
                    final CheckBox cb3_option = (CheckBox) add2LevelChildView.findViewById(R.id.cb3_option);
                    CheckBox cb=null;
                    if (cb1_option.isChecked()) {
                        cb = cb1_option;
                    } else if (cb2_option.isChecked()) {
                        cb = cb2_option;
                    } else if (cb3_option.isChecked()) {
                        cb = cb3_option;
                    }
                    if(cb !=null){
                        Object itemCode = cb.getTag(R.id.optionItemCode);
                        Object selectValue = cb.getTag(R.id.optionSelectType);
                        if (itemCode != null && selectValue != null) {
                            valueMap.put((String) itemCode, (String) selectValue);
                        }
                    }

                }
            }


        }
    }

    /**
     * Opens a number pad for one blank. Each accepted number is shown in the blank and stored
     * under the blank's optionItemCode tag, in allSaveValueMap0 when its optionSave tag is "0" and
     * otherwise in allSaveValueMap2.
     */
    private void showSelfInput(View view, final TextView tv_blank, final String code) {
        int inputType = 1;
        int scaCale = 0;
        // The code picks the inputType passed to PopupWindowNumberInputUtil: 1 by default and for
        // AI-00001457, 0 for the listed amount codes. Every branch leaves scaCale at 0.
        if ("AI-00001457".equals(code)) {
            inputType = 1;
            scaCale = 0;
        } else if ("AI-000001462".equals(code) || "AI-00001464".equals(code)) {
            inputType = 0;
            scaCale = 0;
        } else if ("AI-000001463".equals(code)) {
            inputType = 0;
            scaCale = 0;
        } else if ("AI-000001464".equals(code)) {
            inputType = 0;
            scaCale = 0;
        }
        PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(this, inputType);
        final int finalScaCale = scaCale;
        popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
            @Override
            public boolean getNumber(String number) {
                // An empty entry shows a toast and returns false. Otherwise the value is parsed
                // with Double.parseDouble, which throws NumberFormatException on non-numeric text.
                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(CallBackQuesNewIconActivity.this, "请输入一个数值", Toast.LENGTH_SHORT).show();
                    return false;
                }else {

                    double myDouble = Double.parseDouble(number);
                    // With scale 0 the number is truncated by the int cast, so "12.7" is stored
                    // and shown as "12".
                    if (0 == finalScaCale) {
                        number = (int) myDouble + "";
                    } else {
                        myDouble = NumberFormatUtil.formatDecimal(myDouble, finalScaCale, 4);
                        number = myDouble + "";
                    }
                    tv_blank.setText(number);
                    // A missing optionSave tag falls to the else branch, so such blanks write to
                    // allSaveValueMap2.
                    String optionSave = (String) tv_blank.getTag(R.id.optionSave);
                    if(optionSave!= null && optionSave.equals("0")){
                        allSaveValueMap0.put((String) tv_blank.getTag(R.id.optionItemCode), number);

                    }else {
                        allSaveValueMap2.put((String) tv_blank.getTag(R.id.optionItemCode), number);
                    }
                    return true;
                }
            }
        });
        // The pad is shown at the bottom of the anchor view and kept in popupWindow so onDestroy
        // can dismiss it.
        popupWindowUtil.getPopupWindow().showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow = popupWindowUtil.getPopupWindow();

        final View contentView = popupWindow.getContentView();
        // After the pad is laid out, scrolls the form so the blank's bottom meets the pad's top.
        // With screen height 1920, blank top 1500, blank height 100 and pad height 600: the space
        // below is 420, and 420 - 100 < 600, so it scrolls by (600 - 420) + 100 = 280. The blank's
        // bottom moves to 1320, which is 1920 - 600.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                tv_blank.getLocationOnScreen(location);
                int y = location[1];
                WindowManager wm = (WindowManager) CallBackQuesNewIconActivity.this.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                int height = dm.heightPixels;
                int inScreenHeight = height - y;
                int height1 = tv_blank.getHeight();
                if (inScreenHeight - height1 < contentView.getHeight()) {
                    int i = contentView.getHeight() - inScreenHeight;
                    myScrollView.scrollBy(0, i + height1);
                }
                // The listener removes itself, so the scroll happens once per popup and not on
                // every later layout pass.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
    }


    @Override
    public void onEndListener() {

    }

    /**
     * Opens a popup with two exclusive choices from getNameLevel2 rows 0 and 1, storing code→value
     * in allSaveValueMap0. Unticking one box before storing the other means a shared code ends
     * with the new value. Unticking the type 2 option later stores "0" for it but keeps these
     * popup keys.
     */
    private void optionGoneLevel2(final OptionDetail optionDetail) {
        dialog = new MyPopWindowDialog(this, R.layout.option_level2, true);
        View v = dialog.getView();
        final CheckBox checkBox1 = (CheckBox) v.findViewById(R.id.cb1_option);
        checkBox1.setText(optionDetail.getNameLevel2()[0][1]);
        final CheckBox checkBox2 = v.findViewById(R.id.cb2_option);
        checkBox2.setText(optionDetail.getNameLevel2()[1][1]);
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBox2.setChecked(false);
                    allSaveValueMap0.put(optionDetail.getNameLevel2()[0][0], optionDetail.getNameLevel2()[0][2]);
                } else {
                    allSaveValueMap0.remove(optionDetail.getNameLevel2()[0][0]);
                }
            }
        });


        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBox1.setChecked(false);
                    allSaveValueMap0.put(optionDetail.getNameLevel2()[1][0], optionDetail.getNameLevel2()[1][2]);
                } else {
                    allSaveValueMap0.remove(optionDetail.getNameLevel2()[1][0]);
                }

            }
        });
        // The commit button only closes the popup; the choices were already written when they were
        // ticked.
        TextView tv_bf_sport_commit = v.findViewById(R.id.tv_bf_sport_commit);
        tv_bf_sport_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

    }


    /**
     * Opens a popup holding only the count blank from getNameLevel3()[0]. Its checkbox is hidden,
     * and the blank's optionSave tag "0" sends the entered number to allSaveValueMap0.
     */
    private void optionGoneSmoke(final OptionDetail optionDetail) {
        dialog = new MyPopWindowDialog(this, R.layout.option_smoke, true);
        View level2View =dialog.getView();
        final TextView tv_smokeQuestion = (TextView) level2View.findViewById(R.id.tv_smokeQuestion);
        final TextView tv_blank = (TextView) level2View.findViewById(R.id.tv_blank);
        final CheckBox cb1_option = (CheckBox) level2View.findViewById(R.id.cb1_option);
        cb1_option.setVisibility(View.GONE);
        tv_smokeQuestion.setText(optionDetail.getNameLevel3()[0][1]);
        tv_blank.setHint("请输入根数");
        setMyTag(tv_blank,R.id.optionSave, "0");
        setMyTag(tv_blank, R.id.optionItemCode, optionDetail.getNameLevel3()[0][0]);
        setMyTag(tv_blank, R.id.optionSelectType, "");
        cb1_option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TextView tv_blank = (TextView) ((ViewGroup) buttonView.getParent()).findViewById(R.id.tv_blank);

                if (isChecked) {
                    tv_blank.setText("");
                    tv_blank.setHint("");
                    tv_blank.setClickable(false);
                    tv_blank.setEnabled(false);
                    tv_blank.setBackgroundResource(R.drawable.shape_my2option_unselected);
                } else {
                    tv_blank.setHint("请输入根数");
                    tv_blank.setClickable(true);
                    tv_blank.setEnabled(true);
                    tv_blank.setBackgroundResource(R.drawable.shape_my2option_unselected);
                }
            }
        });
        tv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number pad is anchored to the popup's content view rather than the scroll
                // view's parent, so it shows over the popup.
                showSelfInput(dialog.getWindow().getDecorView().findViewById(android.R.id.content), (TextView) v, optionDetail.getNameLevel3()[0][0]);
            }
        });

        TextView tv_bf_sport_commit = level2View.findViewById(R.id.tv_bf_sport_commit);
        tv_bf_sport_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
    }

    /**
     * Opens the drinking popup: frequency choices on the layout's own checkboxes, then three drink
     * rows whose amounts are stored under AI-000001462, AI-000001463 and AI-000001464. Everything
     * is written to allSaveValueMap0.
     */
    private void optionGoneWine(final OptionDetail optionDetail) {
        dialog = new MyPopWindowDialog(this, R.layout.option_wine, true);
        View v = dialog.getView();
        // setGoneOptionWine runs before the drink rows, so cb_drinkOut already points at this
        // popup's hidden third box when the rows are built.
        setGoneOptionWine(v);
        LinearLayout ll_add2LevelOption = ( LinearLayout) v.findViewById(R.id.ll_add1LevelOption);

        View level2Item2 = setOptionDrink(ll_add2LevelOption, "AI-00001459", "AI-000001462", false, dialog);
        ll_add2LevelOption.addView(level2Item2);

        level2Item2 = setOptionDrink(ll_add2LevelOption, "AI-00001460", "AI-000001463", false, dialog);
        ll_add2LevelOption.addView(level2Item2);

        level2Item2 = setOptionDrink(ll_add2LevelOption, "AI-00001461", "AI-000001464", false, dialog);
        ll_add2LevelOption.addView(level2Item2);

        TextView tv_bf_sport_commit = v.findViewById(R.id.tv_bf_sport_commit);
        tv_bf_sport_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });

    }


    /**
     * Configures the popup's frequency checkboxes the same way as setLevel23View, except that the
     * third box is hidden and every value goes to allSaveValueMap0. It returns the view it was
     * given.
     */
    private View setGoneOptionWine(View level2View) {
        final CheckBox cb1 = (CheckBox) level2View.findViewById(R.id.cb1_option);
        final CheckBox cb2 = (CheckBox) level2View.findViewById(R.id.cb2_option);
        final CheckBox cb3 = (CheckBox) level2View.findViewById(R.id.cb3_option);
        cb1.setText("一周<2天");
        cb2.setText("一周≥2天");
        setMyTag(cb1, R.id.optionItemCode, "AI-00001458");
        setMyTag(cb1, R.id.optionSelectType, "1");
        setMyTag(cb2, R.id.optionItemCode, "AI-00001458");
        setMyTag(cb2, R.id.optionSelectType, "2");
        // cb_drinkOut now points at this hidden box, replacing any box set by the form's own
        // drinking row.
        this.cb_drinkOut = cb3;
        cb3.setText("完全改正");
        cb_drinkOut.setVisibility(View.GONE);
        setMyTag(cb3, R.id.optionItemCode, "AI-00000891");
        setMyTag(cb3, R.id.optionSelectType, "3");
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb1.isChecked()) {
                    cb2.setChecked(false);
                    cb3.setChecked(false);
                    allSaveValueMap0.put(cb1.getTag(R.id.optionItemCode) + "", "1");
                } else {
                    allSaveValueMap0.remove(cb1.getTag(R.id.optionItemCode) + "");

                }

            }
        });


        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb2.isChecked()) {
                    cb1.setChecked(false);
                    cb3.setChecked(false);
                    allSaveValueMap0.put(cb2.getTag(R.id.optionItemCode) + "", "2");
                } else {
                    allSaveValueMap0.remove(cb2.getTag(R.id.optionItemCode) + "");

                }
            }
        });


        // Ticking the third box removes the frequency key and the keys listed here from
        // allSaveValueMap0. Because the box is hidden, this runs only through a programmatic
        // setChecked(true).
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb3.isChecked()) {
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                    if (buttonView == cb_drinkOut) {
                        if (cb_bj != null) {
                            cb_bj.setChecked(false);
                        }
                        if (cb_hj != null) {
                            cb_hj.setChecked(false);
                        }
                        if (cb_pj != null) {
                            cb_pj.setChecked(false);
                        }
                    }
                    allSaveValueMap0.put(cb3.getTag(R.id.optionItemCode) + "", "3");
                    allSaveValueMap0.remove("AI-00001458");
                    allSaveValueMap0.remove("AI-000001459");
                    allSaveValueMap0.remove("AI-000001460");
                    allSaveValueMap0.remove("AI-000001461");
                    allSaveValueMap0.remove("AI-000001462");
                    allSaveValueMap0.remove("AI-000001463");
                    allSaveValueMap0.remove("AI-000001464");

                } else {
                    allSaveValueMap0.remove(cb3.getTag(R.id.optionItemCode) + "");

                }

            }
        });
        return level2View;
    }


    /**
     * Builds a drink row like setLevel34DrinkView but writes to allSaveValueMap0. The dialog
     * parameter is used to anchor the number pad over the popup.
     */
    private View setOptionDrink(final ViewGroup ll_add2LevelOption, final String option2Code,final String option3Code, boolean isLevel2Option,final Dialog dialog) {
        View level2View = getLayoutInflater().inflate(R.layout.layout_myoption_level2_drink, ll_add2LevelOption, false);
        final LinearLayout ll_selectDrink = (LinearLayout) level2View.findViewById(R.id.ll_selectDrink);
        final CheckBox cb = (CheckBox) level2View.findViewById(R.id.cb_drinkName);
        final TextView tv_drinkName = (TextView) level2View.findViewById(R.id.tv_drinkName);
        final TextView tv_drinkQuestion = (TextView) level2View.findViewById(R.id.tv_drinkQuestion);
        final TextView tv_blank = (TextView) level2View.findViewById(R.id.tv_blank);
        String drinkName = "";
        String drinkQuestion = "";
        String hint = "";
        if ("AI-00001459".equals(option2Code)) {
            drinkName = "白酒";
            drinkQuestion = "每天喝几克";
            hint = "请输入";
            cb_bj = cb;
        } else if ("AI-00001460".equals(option2Code)) {
            drinkName = "啤酒";
            drinkQuestion = "每天喝多少毫升";
            hint = "请输入";
            cb_pj = cb;
        } else if ("AI-00001461".equals(option2Code)) {
            drinkName = "红酒";
            drinkQuestion = "每天喝多少毫升";
            hint = "请输入";
            cb_hj = cb;
        }
        if (TextUtils.isEmpty(drinkName)) {
            level2View = null;
        } else {
            tv_drinkName.setText(drinkName);
            tv_drinkQuestion.setText(drinkQuestion);
            tv_blank.setHint(hint);
            if (isLevel2Option) {
                setMyTag(tv_blank, R.id.optionSave, "2");
            } else {
                setMyTag(tv_blank, R.id.optionSave, "0");
            }
            ll_selectDrink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_drinkName);
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                }
            });
            // This listener reads cb_drinkOut when the tick happens rather than copying it at
            // build time, so it unticks whatever box the field holds at that moment.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    TextView textView = (TextView) ((ViewGroup) buttonView.getParent().getParent()).findViewById(R.id.tv_blank);
                    if (isChecked) {

                        allSaveValueMap0.put(option2Code, "Y");
                        textView.setBackgroundResource(R.drawable.shape_myoption_selected_blank);
                        textView.setEnabled(true);
                        if (cb_drinkOut != null) {
                            cb_drinkOut.setChecked(false);
                        }

                    } else {
                        allSaveValueMap0.remove(option2Code);
                        allSaveValueMap0.remove(option3Code);
                        textView.setBackgroundResource(R.drawable.shape_my2option_unselected);
                        textView.setEnabled(false);
                        textView.setText("");
                    }

                }
            });

            // Anchors the number pad to the dialog's content view, so the pad shows over the
            // popup; amounts are stored under option3Code.
            tv_blank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
                    showSelfInput(view, (TextView) v, option3Code);
                }
            });
            setMyTag(cb, R.id.optionItemCode, option2Code);
            setMyTag(cb, R.id.optionSelectType, "");
            setMyTag(tv_blank, R.id.optionItemCode, option3Code);

        }
        return level2View;
    }


}
