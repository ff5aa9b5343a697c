/*
 * Builds a follow-up questionnaire screen from callback questions, lets the user answer them and
 * saves the answers. initData asks CallbackManageUtil for a map of questionnaire code to
 * questions, picking the "beh" or "sym" set by the intent's question name. mergeOption groups the
 * level-1 options by question name and collects every option code, getOptionName loads names, enum
 * values and units for those codes in one DAO query, and addQuesView then inflates nested views on
 * the UI thread. Every answer view carries keyed tags (item code and selected value), and each
 * level-1 view carries its option type as a plain tag, which getCheckOption reads back on submit.
 * After the user confirms in a dialog, saveQuesData stores the values with a "Y" for each
 * questionnaire code, sends a sync message and opens the matching warning screen with the values.
 */
package com.pellator.tygj.activity;

import android.app.Dialog;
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
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.MyItemAndEnumBean;
import com.pellator.tygj.bean.SerializableMap;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.util.CallbackManageUtil;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.NumberFormatUtil;
import com.pellator.tygj.util.PopupWindowNumberInputUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption2Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption3Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 行为和症状的回调问题
 */
public class CallBackQuesActivity extends AutoLayoutActivity implements View.OnClickListener, CustomScoreUtil.MyEndListener {
    /**
     * Holds one child view per rendered question, in display order; getCheckOption walks these
     * children on submit.
     */
    private LinearLayout ll_add_question;
    /**
     * Expected to be "beh" or "sym"; it picks both the callback map in initData and the result
     * screen in saveQuesData, and any other value yields no questions and no navigation.
     */
    private String intentQuesName;
    /**
     * Scrolled by showSelfInput when the number popup would cover the field being edited; its
     * parent is also the anchor the popup is shown against.
     */
    public ScrollView myScrollView;
    /**
     * Only the most recently shown number-input popup is kept here, so onDestroy can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Item code to answer value, rebuilt on each submit from non-empty answers; saveQuesData adds
     * the questionnaire codes to it before saving and passes it to the next screen.
     */
    public Map<String, String> allSaveValueMap;

    //回调的问题
    private Map<String, List<BackOption1Bean>> mergeOptionMap;
    //提交时保存的问卷code
    private String submitCode;

    //获得回调问题的code
    private String intentCode;
    /**
     * Filled by getOptionName after mergeOption; null when no codes were collected or the DAO is
     * unavailable, and addQuesView draws nothing in that case.
     */
    private Map<String, MyItemAndEnumBean> optionNameMap;//根据code获得name和枚举
    //获得的code，用于取name和枚举
    private HashSet<String> code1Set;
    /**
     * code2Set takes level-2 codes and code3Set level-3 codes; all three sets are recreated by
     * mergeOption on every load, before getOptionName reads them.
     */
    private HashSet<String> code2Set;
    private HashSet<String> code3Set;

    /**
     * The three drink checkboxes are assigned while drink rows are built, so the last row built
     * for each drink code is the one kept; checking the "no drinking" box clears them.
     */
    private CheckBox cb_bj;//白酒
    private CheckBox cb_hj;//红酒
    private CheckBox cb_pj;//啤酒
    /**
     * The third box of the drinking choice group, assigned in setLevel2CorrectView when its code
     * is "AI-00000891"; checking any drink box unchecks it.
     */
    private CheckBox cb_drinkOut;

    /**
     * Created once and reused; showSelfInput-style recreation is not used here, but its content
     * view is re-inflated on each show.
     */
    private Dialog againDialog;//再次提交的弹框

    //按数值比较两个字符串，有空值时视为相等
    private Comparator<String> itemComparator = new Comparator<String>() {
        @Override
        public int compare(String info1, String info2) {
            if (!TextUtils.isEmpty(info1) && !TextUtils.isEmpty(info2)) {
                return Integer.parseInt(info1) - Integer.parseInt(info2);
            }
            return 0;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extras must be read before initData, and initView must run before it too,
        // because addQuesView uses ll_add_question.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_back_ques);

        // A comma-separated list of codes, split into an array in initData.
        intentCode = getIntent().getStringExtra("submitCode_Callback");
        intentQuesName = getIntent().getStringExtra("quesName");

        // On the main thread runOnUiThread runs its task at once, so the question views are built
        // inside this call.
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the code list is refreshed; intentQuesName keeps the value from the first launch.
        intentCode = intent.getStringExtra("submitCode_Callback");
        // initData runs on a worker thread here, which is why it posts addQuesView back with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }).start();
    }

    @Override
    protected void setStatusBarColor() {
        // Dark status bar text so it stays readable on the white status bar set next.
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    private void initView() {
        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        ll_add_question = (LinearLayout) findViewById(R.id.ll_add_question);
        // The scroll view is both scrolled and used as the popup anchor (through its parent) in
        // showSelfInput.
        myScrollView = (ScrollView) findViewById(R.id.scrollView_callBack);

        btn_submit.setOnClickListener(this);
    }

    /**
     * Result map is keyed by questionnaire code, each holding that questionnaire's callback
     * questions; nothing on screen changes when the map is null or empty.
     */
    private void initData() {
        CallbackManageUtil manageUtil;
        if (!TextUtils.isEmpty(intentCode)) {
            // For example "A,B" becomes ["A","B"]; with no code list the no-argument constructor
            // is used.
            manageUtil = new CallbackManageUtil(intentCode.split(","));
        } else {
            manageUtil = new CallbackManageUtil();
        }

        // Starts empty so an unrecognised question name skips the rendering branch below.
        Map<String, List<BackQuestionBean>> callbackMap = new HashMap<String, List<BackQuestionBean>>();
        //返回回调问题
        if ("beh".equals(intentQuesName)) {
            callbackMap = manageUtil.getBehBackMap();
        } else if ("sym".equals(intentQuesName)) {
            callbackMap = manageUtil.getSymBackMap();
        }

        if (callbackMap != null && callbackMap.size() != 0) {
            //合并选项
            mergeOptionMap = mergeOption(callbackMap);
            optionNameMap = getOptionName();

            //添加到ui上
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addQuesView();
                }
            });
        }
    }

    private void addQuesView() {
        // Both maps are required: options without names from the database could not be labelled,
        // so nothing is drawn.
        if (mergeOptionMap == null || mergeOptionMap.size() == 0) {
            return;
        }
        if (optionNameMap == null || optionNameMap.size() == 0) {
            return;
        }

        // Clearing first means a reload through onNewIntent replaces the old questions instead of
        // adding to them.
        ll_add_question.removeAllViews();
        // Counts only questions actually added, so the divider is hidden on the first visible
        // question even if earlier keys were skipped.
        int i = 0;
        List<String> questionList = new ArrayList<String>(mergeOptionMap.keySet());

        // Questions are shown in plain string order of their names.
        Collections.sort(questionList);
        for (String question : questionList) {
            List<BackOption1Bean> option1BeanList = mergeOptionMap.get(question);
            // A name can map to an empty list when all its options were null or duplicates; such
            // questions are not shown.
            if (option1BeanList == null || option1BeanList.size() == 0) {
                continue;
            }
            //------------添加问题名字---------------------
            View quesView = getLayoutInflater().inflate(R.layout.layout_my_question, ll_add_question, false);
            TextView tv_questionName = quesView.findViewById(R.id.tv_questionName);
            View view_diverLine = quesView.findViewById(R.id.view_diverLine);
            tv_questionName.setText(question);

            if (i == 0) {
                view_diverLine.setVisibility(View.GONE);
            }

            //------------添加选项---------------
            LinearLayout ll_add1LevelOption = (LinearLayout) quesView.findViewById(R.id.ll_add1LevelOption);
            // Options are added before the question view is attached to the screen.
            add1LevelOptionView(ll_add1LevelOption, option1BeanList);
            ll_add_question.addView(quesView);
            i++;
        }
    }

    /**
     * Each non-null level-1 option with a code is expanded by getEnumName_Value into one or more
     * views, one per enum value, sorted by value.
     */
    private void add1LevelOptionView(LinearLayout ll_add1LevelOption, List<BackOption1Bean> option1BeanList) {
        ll_add1LevelOption.removeAllViews();

        int quesType = -1;
        for (int i = 0; i < option1BeanList.size(); i++) {
            BackOption1Bean option1Bean = option1BeanList.get(i);
            if (option1Bean == null) {
                continue;
            }
            quesType = option1Bean.getOption1Type();
            String option1Code = option1Bean.getCbOption1Code();
            // Options without a code cannot be tagged or looked up, so they are skipped.
            if (TextUtils.isEmpty(option1Code)) {
                continue;
            }
            String option1Value = option1Bean.getCbOption1Value();


            //------------------------设置name-------------------------------------
            Map<String, String> myOptionName_valueMap = getEnumName_Value(option1Code, option1Value);
            // A null map means optionNameMap has no entry for this code; the option is skipped.
            if (myOptionName_valueMap == null || myOptionName_valueMap.size() == 0) {
                continue;
            }
            List<String> keyList = new ArrayList<>(myOptionName_valueMap.keySet());
            // Keys sort as strings, so "10" comes before "2"; for a yes/no option the order is "N"
            // then "Y".
            Collections.sort(keyList);
            for (String enumValue : keyList) {
                String name = myOptionName_valueMap.get(enumValue);
                // The index passed is the option's position in the list, not a view count, so
                // every view made from the first option is treated as first.
                View option1View = setDataTo1LevelView(ll_add1LevelOption, option1Bean, name, enumValue, i);
                if (option1View != null) {
                    ll_add1LevelOption.addView(option1View);
                }
            }

        }
    }

    /**
     * 单选的“以上皆无”
     *
     * @param ll_add1LevelOption
     */
    private void getAllNoView(LinearLayout ll_add1LevelOption) {
        View view = getLayoutInflater().inflate(R.layout.layout_myoption_back_level1, ll_add1LevelOption, false);
        CheckBox cb_myOption = view.findViewById(R.id.cb_myOption);
        cb_myOption.setText("以上皆无");

        cb_myOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed() && isChecked) {
                    handlerRejectEvent(buttonView);
                }
            }
        });
    }

    /**
     * Builds one level-1 view whose layout depends on option1Type: 1 is a titled group with
     * level-2 children, 2 is a numeric input field, and any other type is a single checkbox.
     */
    private View setDataTo1LevelView(LinearLayout ll_add1LevelOption, BackOption1Bean option1Bean, String optionName, String optionSelectValue, int index) {
        View option1View = null;
        int option1Type = option1Bean.getOption1Type();
        String option1Code = option1Bean.getCbOption1Code();

        if (option1Type == 1) {
            option1View = getLayoutInflater().inflate(R.layout.layout_myoption_back_level1_title, ll_add1LevelOption, false);
            TextView tv_title = (TextView) option1View.findViewById(R.id.tv_optionTitle);
            LinearLayout ll_add2LevelOption = (LinearLayout) option1View.findViewById(R.id.ll_add2LevelOption);
            tv_title.setText(optionName);

            // Only the first option's titled views hide their top divider.
            if (index == 0) {
                View dividerLine = option1View.findViewById(R.id.optionDividerLine);
                dividerLine.setVisibility(View.GONE);
            }

            //二级
            List<BackOption2Bean> cbOption2List = option1Bean.getCbOption2List();
            // Level-2 children are built now, so the titled view returns with its sub-options
            // already filled in.
            add2LevelOption(option1Code, ll_add2LevelOption, cbOption2List);
        } else if (option1Type == 2) {
            option1View = getLayoutInflater().inflate(R.layout.layout_myoption_blank, ll_add1LevelOption, false);
            TextView tv_OptionName = option1View.findViewById(R.id.tv_OptionName);
            TextView tv_blank = option1View.findViewById(R.id.tv_blank);
            TextView tv_unit = option1View.findViewById(R.id.tv_unit);
            tv_OptionName.setText(optionName);

            // Without an enum entry the unit label and hint keep their layout defaults.
            MyItemAndEnumBean enumBean = optionNameMap.get(option1Code);
            if (enumBean != null) {
                String unit = enumBean.getUnit();
                tv_unit.setText("单位:" + unit);
                tv_blank.setHint("请输入" + unit + "数");
            }

            tv_blank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option code chooses the allowed range in showSelfInput; the popup is
                    // anchored to the scroll view's parent.
                    showSelfInput((View) myScrollView.getParent(), (TextView) v, option1Code);
                }
            });

            setMyTag(tv_blank, R.id.optionItemCode, option1Code);
            // An empty select value marks this as an input field; getCheckOption reads the typed
            // text instead of this tag.
            setMyTag(tv_blank, R.id.optionSelectValue, "");
        } else {
            option1View = getLayoutInflater().inflate(R.layout.layout_myoption_back_level1, ll_add1LevelOption, false);
            CheckBox cb_myOption = (CheckBox) option1View.findViewById(R.id.cb_myOption);

            // These four codes get a fixed label instead of the enum name, while the tags still
            // carry the enum value.
            if ("AI-00000238".equals(option1Code)) {//高血压
                optionName = "不规律服用降压药";
            } else if ("AI-00001453".equals(option1Code)) {//高血压
                optionName = "未服用降压药";
            } else if ("AI-00001454".equals(option1Code)) {
                optionName = "未吃降尿酸药";
            } else if ("AI-00001452".equals(option1Code)) {
                optionName = "不吃降脂药";
            }
            cb_myOption.setText(optionName);

            cb_myOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed limits this to checks made by the user's touch, so boxes checked
                    // from code do not trigger the exclusion.
                    if (buttonView.isPressed() && isChecked) {
                        handlerRejectEvent(buttonView);
                    }
                }
            });

            setMyTag(cb_myOption, R.id.optionItemCode, option1Code);
            // Both tags are needed: getCheckOption records this box only when item code and select
            // value are present.
            setMyTag(cb_myOption, R.id.optionSelectValue, optionSelectValue);

        }
        // The type is stored as an Integer plain tag; getCheckOption casts it back to int to pick
        // how to read the answer.
        option1View.setTag(option1Type);
        return option1View;
    }

    /**
     * Keeps level-1 checkboxes consistent after a user check: "以上皆无" clears all others in the
     * list, any other box clears only the boxes tagged with the same item-code object, making the
     * enum values of one option single choice.
     */
    private void handlerRejectEvent(CompoundButton buttonView) {
        String name = buttonView.getText().toString().trim();
        // Two levels up from the checkbox is the level-1 option list. Children without
        // cb_myOption (titled or input options) are skipped.
        LinearLayout parent = (LinearLayout) buttonView.getParent().getParent();
        CheckBox myCB;
        int childCount = parent.getChildCount();

        // The label text decides the mode, so a box labelled "以上皆无" from enum data behaves the
        // same way.
        if ("以上皆无".equals(name)) {
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                myCB = (CheckBox) childView.findViewById(R.id.cb_myOption);
                if (myCB != null && myCB != buttonView) {
                    myCB.setChecked(false);
                }
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                myCB = (CheckBox) childView.findViewById(R.id.cb_myOption);

                if (myCB != null && myCB != buttonView) {
                    // Tags are compared by reference, so only boxes given the same String object
                    // as item code count as one option.
                    if (myCB.getTag(R.id.optionItemCode) == buttonView.getTag(R.id.optionItemCode)) {
                        myCB.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * Chooses the level-2 layout from the level-1 code: "AI-00000874" gets one three-choice group,
     * drinking gets a row per drink plus a choice group, smoking gets one smoke view, and any
     * other code gets one three-choice group per level-2 bean.
     */
    private void add2LevelOption(String option1Code, LinearLayout ll_add2LevelOption, List<BackOption2Bean> option2List) {
        if (option2List == null || option2List.size() == 0) {
            return;
        }

        View level2View = null;
        if ("AI-00000874".equals(option1Code)) {
            // Beans are indexed by their own code so the choice group can fetch its two source
            // beans by code.
            Map<String, BackOption2Bean> middleMap = new HashMap<String, BackOption2Bean>();
            for (BackOption2Bean option2Bean : option2List) {
                if (option2Bean != null) {
                    middleMap.put(option2Bean.getCbOption2Code(), option2Bean);
                }
            }

            // The first two choices come from "AI-00001456" and the third from "AI-00000874".
            level2View = setLevel2CorrectView("AI-00001456", "AI-00000874", middleMap, ll_add2LevelOption);
            if (level2View != null) {
                ll_add2LevelOption.addView(level2View);
            }

        } else if ("AI-00000891".equals(option1Code)) {//饮酒
            Map<String, BackOption2Bean> middleMap = new HashMap<String, BackOption2Bean>();
            for (BackOption2Bean option2Bean : option2List) {
                if (option2Bean != null) {
                    level2View = null;
                    // These two codes feed the choice group added after the loop; every other bean
                    // becomes a drink row, and non-drink codes return null and are skipped.
                    if ("AI-00001458".equals(option2Bean.getCbOption2Code()) || "AI-00000891".equals(option2Bean.getCbOption2Code())) {
                        middleMap.put(option2Bean.getCbOption2Code(), option2Bean);
                    } else {
                        level2View = setLevel2DrinkView(option2Bean, ll_add2LevelOption);
                    }

                    if (level2View != null) {
                        ll_add2LevelOption.addView(level2View);
                    }
                }
            }

            // The choice group is added last on purpose: getMyOptionValue treats the last child of
            // the drinking option as this group and all earlier children as drink rows.
            level2View = setLevel2CorrectView("AI-00001458", "AI-00000891", middleMap, ll_add2LevelOption);
            if (level2View != null) {
                ll_add2LevelOption.addView(level2View);
            }
        } else if ("AI-00000958".equals(option1Code)) {//吸烟
            Map<String, BackOption2Bean> middleMap = new HashMap<String, BackOption2Bean>();
            for (BackOption2Bean option2Bean : option2List) {
                if (option2Bean != null) {
                    middleMap.put(option2Bean.getCbOption2Code(), option2Bean);
                }
            }

            // Only one smoke view is added, however many smoking beans there are.
            level2View = setLevel2SmokeView(middleMap, ll_add2LevelOption);
            if (level2View != null) {
                ll_add2LevelOption.addView(level2View);
            }

        } else {
            // Each bean is built independently; beans whose value or names are unusable return
            // null and are left out.
            for (BackOption2Bean option2Bean : option2List) {
                if (option2Bean != null) {
                    level2View = setLevel2NormalView(option2Bean, ll_add2LevelOption);

                    if (level2View != null) {
                        ll_add2LevelOption.addView(level2View);
                    }
                }
            }
        }
    }

    /**
     * Expects middleMap to hold "AI-00001457" (count field) and "AI-00000958" (smoking checkbox),
     * and optionNameMap to hold "AI-00000958"; all three are used without null checks.
     */
    private View setLevel2SmokeView(Map<String, BackOption2Bean> middleMap, LinearLayout ll_add2LevelOption) {
        View level2View;
        level2View = getLayoutInflater().inflate(R.layout.layout_myoption_back_level2_smoke, ll_add2LevelOption, false);
        TextView tv_smokeQuestion = (TextView) level2View.findViewById(R.id.tv_smokeQuestion);
        TextView tv_blank = (TextView) level2View.findViewById(R.id.tv_blank);
        CheckBox cb1_option = (CheckBox) level2View.findViewById(R.id.cb1_option);

        BackOption2Bean option2Bean = middleMap.get("AI-00001457");//每天吸多少根
        tv_smokeQuestion.setText("每天吸多少根？");
        tv_blank.setHint("请输入根数");
        setMyTag(tv_blank, R.id.optionItemCode, option2Bean.getCbOption2Code());
        // The count field carries the bean's value as select value, but getMyOptionValue records
        // the typed text under the item code.
        setMyTag(tv_blank, R.id.optionSelectValue, option2Bean.getCbOption2Value());

        BackOption2Bean option2Bean1 = middleMap.get("AI-00000958");//是否吸烟
        MyItemAndEnumBean enumBean = optionNameMap.get("AI-00000958");
        Map<String, String> enumNameMap = enumBean.getEnumNameMap();
        // The checkbox label is the enum name of the bean's selected value.
        String name1 = enumNameMap.get(option2Bean1.getCbOption2Value());
        cb1_option.setText(name1);
        cb1_option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The count field is found through the checkbox's parent, so both must stay in the
                // same view group in the layout.
                TextView tvBlank = (TextView) ((ViewGroup) buttonView.getParent()).findViewById(R.id.tv_blank);
                if (isChecked) {
                    // Checking the box wipes any typed count and disables the field, so only the
                    // checkbox value is submitted; unchecking restores the hint and re-enables it.
                    tvBlank.setText("");
                    tvBlank.setHint("");
                    tvBlank.setClickable(false);
                    tvBlank.setEnabled(false);
                    tvBlank.setBackgroundResource(R.drawable.shape_my2option_unselected);
                } else {
                    tvBlank.setHint("请输入根数");
                    tvBlank.setClickable(true);
                    tvBlank.setEnabled(true);
                    tvBlank.setBackgroundResource(R.drawable.shape_my2option_unselected);
                }
            }
        });

        tv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed code limits the count to whole numbers from 0 to 100 in showSelfInput.
                showSelfInput((View) myScrollView.getParent(), (TextView) v, "AI-00001457");
            }
        });

        setMyTag(cb1_option, R.id.optionItemCode, option2Bean1.getCbOption2Code());
        setMyTag(cb1_option, R.id.optionSelectValue, option2Bean1.getCbOption2Value());

        return level2View;
    }

    /**
     * Builds one drink row for the three known drink codes and returns null for any other code;
     * the bean's level-3 bean must be present, since its code is read without a check.
     */
    private View setLevel2DrinkView(BackOption2Bean option2Bean, LinearLayout ll_add2LevelOption) {
        View level2View;
        String option2Code = option2Bean.getCbOption2Code();
        String option2Value = option2Bean.getCbOption2Value();
        BackOption3Bean option3Bean = option2Bean.getCbOption3Bean();
        final String option3Code = option3Bean.getCbOption3Code();

        level2View = getLayoutInflater().inflate(R.layout.layout_myoption_level2_drink, ll_add2LevelOption, false);
        LinearLayout ll_selectDrink = (LinearLayout) level2View.findViewById(R.id.ll_selectDrink);
        CheckBox cb = (CheckBox) level2View.findViewById(R.id.cb_drinkName);
        TextView tv_drinkName = (TextView) level2View.findViewById(R.id.tv_drinkName);
        TextView tv_drinkQuestion = (TextView) level2View.findViewById(R.id.tv_drinkQuestion);
        final TextView tvBlank = (TextView) level2View.findViewById(R.id.tv_blank);

        //设置名字
        String drinkName = "";
        String drinkQuestion = "";
        String hint = "";
        if ("AI-00001459".equals(option2Code)) {//白酒
            drinkName = "白酒";
            drinkQuestion = "每天喝几克";
            hint = "请输入";
            // The row's checkbox is kept in a field so the "no drinking" choice can clear it
            // later.
            cb_bj = cb;
        } else if ("AI-00001460".equals(option2Code)) {//啤酒
            drinkName = "啤酒";
            drinkQuestion = "每天喝多少毫升";
            hint = "请输入";
            cb_pj = cb;
        } else if ("AI-00001461".equals(option2Code)) {//红酒
            drinkName = "红酒";
            drinkQuestion = "每天喝多少毫升";
            hint = "请输入";
            cb_hj = cb;
        }

        // An empty name means the code was not a drink code, so the caller gets null and adds
        // nothing.
        if (TextUtils.isEmpty(drinkName)) {
            level2View = null;
        } else {
            tv_drinkName.setText(drinkName);
            tv_drinkQuestion.setText(drinkQuestion);
            tvBlank.setHint(hint);

            // Tapping anywhere on the row toggles the checkbox, which then runs the listener
            // below.
            ll_selectDrink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = v.findViewById(R.id.cb_drinkName);
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                }
            });
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Goes up two levels from the checkbox to reach the row that holds the amount
                    // field, matching the layout's nesting.
                    TextView textView = (TextView) ((ViewGroup) buttonView.getParent().getParent()).findViewById(R.id.tv_blank);
                    if (isChecked) {
                        textView.setBackgroundResource(R.drawable.shape_myoption_selected_blank);
                        textView.setEnabled(true);

                        // Picking a drink clears the "no drinking" choice so the two answers
                        // cannot both be set.
                        if (cb_drinkOut != null) {
                            cb_drinkOut.setChecked(false);
                        }
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_my2option_unselected);
                        textView.setEnabled(false);
                        // Unchecking clears the typed amount; only amounts are read for drink rows
                        // on submit, so this drops the drink from the answers.
                        textView.setText("");
                    }
                }
            });

            tvBlank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The amount range is chosen by the level-3 code in showSelfInput.
                    showSelfInput((View) myScrollView.getParent(), (TextView) v, option3Code);
                }
            });

            setMyTag(cb, R.id.optionItemCode, option2Code);
            setMyTag(cb, R.id.optionSelectValue, option2Value);
            // The amount field is keyed by the level-3 code, so the typed amount is saved under
            // that code, not the drink code.
            setMyTag(tvBlank, R.id.optionItemCode, option3Code);
        }

        return level2View;
    }

    /**
     * Builds a single-choice group of three boxes: the value of the code1 bean holds at least two
     * comma-separated enum values for boxes 1 and 2, and the code2 bean's value fills box 3. Both
     * beans must be in middleMap, since they are used without null checks.
     */
    private View setLevel2CorrectView(String code1, String code2, Map<String, BackOption2Bean> middleMap, LinearLayout ll_add2LevelOption) {
        View level2View;
        String option2Code;
        String option2Value;
        String name1, name2, name3;
        level2View = getLayoutInflater().inflate(R.layout.layout_myoption_back_child_level2, ll_add2LevelOption, false);
        final CheckBox cb1 = (CheckBox) level2View.findViewById(R.id.cb1_option);
        final CheckBox cb2 = (CheckBox) level2View.findViewById(R.id.cb2_option);
        final CheckBox cb3 = (CheckBox) level2View.findViewById(R.id.cb3_option);

        BackOption2Bean myOption2Bean = middleMap.get(code1);
        option2Code = myOption2Bean.getCbOption2Code();
        option2Value = myOption2Bean.getCbOption2Value();

        MyItemAndEnumBean enumBean = optionNameMap.get(option2Code);
        // For example a value of "1,2" tags box 1 with "1" and box 2 with "2"; with fewer than two
        // values or no names both boxes keep the layout's text and get no tags, so they are never
        // recorded.
        if (enumBean != null && !TextUtils.isEmpty(option2Value)) {
            String[] selectValueSplit = option2Value.split(",");
            Map<String, String> enumNameMap = enumBean.getEnumNameMap();
            if (selectValueSplit.length >= 2 && enumNameMap != null) {
                name1 = enumNameMap.get(selectValueSplit[0]);
                name2 = enumNameMap.get(selectValueSplit[1]);

                cb1.setText(name1);
                cb2.setText(name2);

                setMyTag(cb1, R.id.optionItemCode, option2Code);
                setMyTag(cb1, R.id.optionSelectValue, selectValueSplit[0]);
                setMyTag(cb2, R.id.optionItemCode, option2Code);
                setMyTag(cb2, R.id.optionSelectValue, selectValueSplit[1]);
            }

        }

        BackOption2Bean myOption2Bean1 = middleMap.get(code2);
        option2Code = myOption2Bean1.getCbOption2Code();
        option2Value = myOption2Bean1.getCbOption2Value();

        MyItemAndEnumBean enumBean1 = optionNameMap.get(option2Code);
        // Set before the name check, so the drink rows can clear this box even when it has no
        // label.
        if ("AI-00000891".equals(option2Code)) {
            cb_drinkOut = cb3;
        }
        if (enumBean1 != null && !TextUtils.isEmpty(option2Value)) {
            Map<String, String> enumNameMap = enumBean1.getEnumNameMap();
            if (!TextUtils.isEmpty(option2Value) && enumNameMap != null) {
                name3 = enumNameMap.get(option2Value);
                cb3.setText(name3);
                setMyTag(cb3, R.id.optionItemCode, option2Code);
                setMyTag(cb3, R.id.optionSelectValue, option2Value);
            }
        }

        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener acts only when its own box becomes checked; the boxes it unchecks
                // fire their listeners with isChecked false, which do nothing, so there is no
                // cascade and all three may end up unchecked.
                if (cb1.isChecked()) {
                    cb2.setChecked(false);
                    cb3.setChecked(false);
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb2.isChecked()) {
                    cb1.setChecked(false);
                    cb3.setChecked(false);
                }
            }
        });
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb3.isChecked()) {
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                    // Only the drinking group's third box clears the drink rows, keeping "no
                    // drinking" and a chosen drink from both being set.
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
                }
            }
        });

        return level2View;
    }

    /**
     * Returns a three-choice group for one level-2 bean, or null when its value is empty, its enum
     * names are missing, or it has fewer than three comma-separated values; values past the third
     * are ignored.
     */
    private View setLevel2NormalView(BackOption2Bean option2Bean, LinearLayout ll_add2LevelOption) {
        View level2View;
        String option2Code = option2Bean.getCbOption2Code();
        String option2Value = option2Bean.getCbOption2Value();
        level2View = getLayoutInflater().inflate(R.layout.layout_myoption_back_child_level2, ll_add2LevelOption, false);
        final CheckBox cb1 = (CheckBox) level2View.findViewById(R.id.cb1_option);
        final CheckBox cb2 = (CheckBox) level2View.findViewById(R.id.cb2_option);
        final CheckBox cb3 = (CheckBox) level2View.findViewById(R.id.cb3_option);

        if (TextUtils.isEmpty(option2Value)) {
            level2View = null;
        } else {
            MyItemAndEnumBean enumBean = optionNameMap.get(option2Code);
            if (enumBean == null) {
                level2View = null;
            } else {
                //------------------------设置name-------------------------------------
                Map<String, String> enumNameMap = enumBean.getEnumNameMap();
                if (enumNameMap == null || enumNameMap.size() == 0) {
                    level2View = null;
                } else {
                    // For example "1,2,3" labels the boxes with the enum names of "1", "2" and "3"
                    // and tags each box with its value.
                    String[] selectValueSplit = option2Value.split(",");
                    if (selectValueSplit.length < 3) {
                        level2View = null;
                    } else {
                        String name1 = enumNameMap.get(selectValueSplit[0]);
                        String name2 = enumNameMap.get(selectValueSplit[1]);
                        String name3 = enumNameMap.get(selectValueSplit[2]);

                        cb1.setText(name1);
                        cb2.setText(name2);
                        cb3.setText(name3);

                        setMyTag(cb1, R.id.optionItemCode, option2Code);
                        setMyTag(cb1, R.id.optionSelectValue, selectValueSplit[0]);
                        setMyTag(cb2, R.id.optionItemCode, option2Code);
                        setMyTag(cb2, R.id.optionSelectValue, selectValueSplit[1]);
                        setMyTag(cb3, R.id.optionItemCode, option2Code);
                        setMyTag(cb3, R.id.optionSelectValue, selectValueSplit[2]);

                        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (cb1.isChecked()) {
                                    cb2.setChecked(false);
                                    cb3.setChecked(false);
                                }
                            }
                        });
                        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (cb2.isChecked()) {
                                    cb1.setChecked(false);
                                    cb3.setChecked(false);
                                }
                            }
                        });
                        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (cb3.isChecked()) {
                                    cb1.setChecked(false);
                                    cb2.setChecked(false);
                                }
                            }
                        });
                    }
                }
            }
        }
        return level2View;
    }

    private void setMyTag(View view, int tagId, String tag) {
        // Keyed tags require an id resource as key; the ids used here are what getCheckOption
        // reads back.
        view.setTag(tagId, tag);
    }

    /**
     * 获得枚举名称和枚举值
     *
     * @param option1Code
     * @param option1Value
     * @return
     */
    private Map<String, String> getEnumName_Value(String option1Code, String option1Value) {
        Map<String, String> myOptionName_valueMap = new HashMap<>();

        MyItemAndEnumBean enumBean = optionNameMap.get(option1Code);
        if (enumBean == null) {
            myOptionName_valueMap = null;
        } else {
            Map<String, String> enumNameMap = enumBean.getEnumNameMap();
            String enumParentName = enumBean.getName();
            // A missing item name becomes "" so the single-value case still produces an entry.
            if (TextUtils.isEmpty(enumParentName)) {
                enumParentName = "";
            }
            if (TextUtils.isEmpty(option1Value)) {
                option1Value = "";
            }

            // An empty or null value becomes "", which split turns into one element, so it falls
            // into the single-value case with key "".
            String[] option1ValueSplit = option1Value.split(",");
            if (option1ValueSplit.length == 1) {
                // A value without a comma, such as "3", maps to the item's own name, giving one
                // checkbox labelled with the item name.
                myOptionName_valueMap.put(option1Value, enumParentName);
            } else if (option1Value.contains("Y")) {
                myOptionName_valueMap.put("Y", "是");
                myOptionName_valueMap.put("N", "否");
            } else {
                for (String enumValue : option1ValueSplit) {
                    // Each value gets its enum name, which is null when the value has no enum
                    // entry.
                    myOptionName_valueMap.put(enumValue, enumNameMap.get(enumValue));
                }
            }
        }

        return myOptionName_valueMap;
    }

    /**
     * 第一步获得的code，第2步获得的code，第3步获得的code，
     * 通过这些code获得name和枚举。存入optionNameMap
     *
     * @return
     */
    private Map<String, MyItemAndEnumBean> getOptionName() {
        Map<String, MyItemAndEnumBean> enumBeanMap = null;

        Set<String> allCode = new HashSet<>();
        if (code1Set != null && code1Set.size() > 0) {
            allCode.addAll(code1Set);
        }
        if (code2Set != null && code2Set.size() > 0) {
            allCode.addAll(code2Set);
        }

        if (code3Set != null && code3Set.size() > 0) {
            allCode.addAll(code3Set);
        }

        // The application context is used, so this lookup does not depend on the activity
        // instance.
        ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
        if (itemDao != null && allCode.size() > 0) {
            // With no codes or no DAO the map stays null and addQuesView draws nothing.
            enumBeanMap = itemDao.selectItemAndEnumByCodes(allCode);
        }

        return enumBeanMap;
    }

    /**
     * Merges all questionnaires' questions by question name, keeping the first level-1 option seen
     * for each option code, and as side effects rebuilds submitCode and the three code sets.
     */
    private Map<String, List<BackOption1Bean>> mergeOption(Map<String, List<BackQuestionBean>> map) {
        Map<String, List<BackOption1Bean>> myMap;
        if (map == null || map.size() == 0) {
            myMap = null;
        } else {
            myMap = new HashMap<>();
            List<BackOption1Bean> allList;
            List<BackOption1Bean> myBackOption1List;

            // Reset here so a reload does not keep codes from the previous load.
            submitCode = "";
            code1Set = new HashSet<>();
            code2Set = new HashSet<>();
            code3Set = new HashSet<>();

            for (String wjCOde : map.keySet()) {
                List<BackQuestionBean> backQuestionBeanList = map.get(wjCOde);
                // Questionnaires without questions add nothing to submitCode, so they are not
                // marked answered on save.
                if (backQuestionBeanList == null || backQuestionBeanList.size() == 0) {
                    continue;
                }
                // For keys "A" and "B" this gives "A,B," (order follows the HashMap); saveQuesData
                // splits it and the trailing comma adds no extra code.
                submitCode = submitCode + wjCOde + ",";
                for (BackQuestionBean bean : backQuestionBeanList) {
                    String name = bean.getName();

                    // Questions with the same name from different questionnaires share one list
                    // and are shown as one question.
                    allList = myMap.get(name);
                    if (allList == null) {
                        allList = new ArrayList<>();
                        myMap.put(name, allList);
                    }

                    myBackOption1List = bean.getBackOption1BeanList();
                    for (BackOption1Bean myBean : myBackOption1List) {
                        if (myBean != null) {
                            // Duplicates by level-1 code are dropped, and their codes are not
                            // collected because getMyCode runs only for kept options.
                            if (!isContains(allList, myBean)) {
                                allList.add(myBean);
                                getMyCode(myBean);
                            }

                        }
                    }
                }
            }
        }
        return myMap;
    }

    /**
     * 得到code 存入 set中
     *
     * @param myBean
     */
    private void getMyCode(BackOption1Bean myBean) {
        String option1Code = myBean.getCbOption1Code();
        code1Set.add(option1Code);

        List<BackOption2Bean> option2List = myBean.getCbOption2List();
        // Options without level-2 beans contribute only their level-1 code.
        if (option2List == null || option2List.size() == 0) {
            return;
        }
        for (int i = 0; i < option2List.size(); i++) {
            BackOption2Bean option2Bean = option2List.get(i);
            if (option2Bean == null) {
                continue;
            }
            String option2Code = option2Bean.getCbOption2Code();
            if (!TextUtils.isEmpty(option2Code)) {
                code2Set.add(option2Code);
            }

            BackOption3Bean option3Bean = option2Bean.getCbOption3Bean();
            if (option3Bean != null) {
                String option3Code = option3Bean.getCbOption3Code();
                if (!TextUtils.isEmpty(option3Code)) {
                    code3Set.add(option3Code);
                }
            }
        }
    }

    /**
     * 是否包含
     *
     * @param allList
     * @param myBean
     * @return
     */
    private boolean isContains(List<BackOption1Bean> allList, BackOption1Bean myBean) {
        boolean result = false;
        if (allList == null || allList.size() == 0) {
            return result;
        }

        BackOption1Bean bean;
        String code;
        for (int i = 0; i < allList.size(); i++) {
            bean = allList.get(i);
            if (bean != null) {
                code = bean.getCbOption1Code();
                if (code.equals(myBean.getCbOption1Code())) {
                    return true;
                }
            }
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The result has one entry per question view, even when that question has no
                // answers, so it is empty only when no questions are shown.
                Map<String, HashMap<String, String>> quesDataMap = getCheckOption();
                if (quesDataMap == null || quesDataMap.size() == 0) {
                    ToastUtil.showToastShort("您还一道题未做");
                } else {
                    // A missing questionnaire code only shows a toast; the submit continues.
                    if (TextUtils.isEmpty(submitCode)) {
                        ToastUtil.showToastShort("提交异常");
                    }

                    allSaveValueMap = new HashMap<String, String>();
                    HashMap<String, String> optionValueMap;
                    String value;
                    String code;

                    // Flattens all questions into one item code to value map, dropping empty
                    // values; a code answered in two questions keeps whichever value comes last in
                    // HashMap order.
                    for (String key : quesDataMap.keySet()) {
                        optionValueMap = quesDataMap.get(key);
                        for (String code1 : optionValueMap.keySet()) {
                            code = code1;
                            value = optionValueMap.get(code1);
                            if (!TextUtils.isEmpty(value)) {
                                allSaveValueMap.put(code, value);
                            }
                        }
                    }

                    // The confirmation dialog appears only when at least one answer has a value.
                    if (allSaveValueMap.size() == 0) {
                        ToastUtil.showToastShort("您还一道题未做");
                    } else {
                        showAgainSubmitDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 再次提交的弹框
     */
    private void showAgainSubmitDialog() {
        if (againDialog == null) {
            againDialog = new Dialog(this, R.style.dialogStyle);
        }

        // A fresh content view is inflated on each call, so its listeners always act on the
        // current againDialog.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_ques_submit, null);
        TextView tv_positive = dialogView.findViewById(R.id.tv_positive);
        TextView tv_negative = dialogView.findViewById(R.id.tv_negative);
        LinearLayout layout_dialog_parent = dialogView.findViewById(R.id.layout_dialog_parent);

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
        // The layout's root background must be a shape drawable for this cast; its corner radius
        // is 40 scaled by FitScreenUtil on height.
        GradientDrawable gradientBackground = (GradientDrawable) layout_dialog_parent.getBackground();
        gradientBackground.setCornerRadius(FitScreenUtil.getAutoSize(40f, "height"));
        againDialog.setContentView(dialogView);

        againDialog.show();
    }

    /**
     * Saves the answers and, only when the save reports at least one row, syncs, opens the result
     * screen and finishes this activity.
     */
    private void saveQuesData() {
        // For "A,B," this gives ["A","B"], because split drops trailing empty strings.
        String[] codeSplit = submitCode.split(",");
        for (String s : codeSplit) {
            // Each merged questionnaire is stored as "Y" alongside the answers, which also go to
            // the result screen.
            allSaveValueMap.put(s, "Y");
        }

        int num = new SaveValueOldUtil().saveToValueOldTable(allSaveValueMap, new Date());
        // When nothing is saved the dialog stays open and the user stays on this screen.
        if (num > 0) {
            SyncBaseDataUtil.sendSynMsg(7);
            Intent intent = null;

            if ("beh".equals(intentQuesName)) {
                intent = new Intent(CallBackQuesActivity.this, BehWaringActivity.class);
            } else if ("sym".equals(intentQuesName)) {
                intent = new Intent(CallBackQuesActivity.this, SymWaringActivity.class);
            }

            // The dialog is dismissed before finishing so it does not outlive the activity.
            if (againDialog != null && againDialog.isShowing()) {
                againDialog.dismiss();
            }

            // With a question name other than "beh" or "sym" the data is saved but no screen is
            // opened and this activity stays.
            if (intent != null) {
                SerializableMap serializableMap = new SerializableMap();
                serializableMap.setMap(allSaveValueMap);
                Bundle bundle = new Bundle();
                // The answers travel as a SerializableMap under "mistakesValueMap" in the bundle.
                bundle.putSerializable("mistakesValueMap", serializableMap);
                intent.putExtras(bundle);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup and dialog here keeps their windows from outliving the activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        if (againDialog != null) {
            againDialog.dismiss();
        }
    }

    /**
     * Collects answers per question: the result maps question index text to a map of item code to
     * value, read from the tags set while the views were built.
     */
    private Map<String, HashMap<String, String>> getCheckOption() {
        int childCount = ll_add_question.getChildCount();
        Map<String, HashMap<String, String>> quesValueMap = new HashMap<String, HashMap<String, String>>();

        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                // Each question ends up with a fresh value map stored under its index as text, so
                // the first question's answers sit under "0".
                HashMap<String, String> valueMap = quesValueMap.get(i + 1 + "");
                if (valueMap == null) {
                    valueMap = new HashMap<String, String>();
                    quesValueMap.put(i + 0 + "", valueMap);
                }

                View questionView = ll_add_question.getChildAt(i);
                LinearLayout ll_add1LevelOption = (LinearLayout) questionView.findViewById(R.id.ll_add1LevelOption);
                for (int j = 0; j < ll_add1LevelOption.getChildCount(); j++) {
                    View option1View = ll_add1LevelOption.getChildAt(j);
                    // Only views built by setDataTo1LevelView carry the Integer type tag; other
                    // children are skipped.
                    Object tag = option1View.getTag();
                    if (tag == null) {
                        continue;
                    }

                    int option1Type = (int) tag;
                    if (option1Type == 1) {//有两层
                        // Titled groups are read by getMyOptionValue, which picks the rule from
                        // the title text.
                        getMyOptionValue(option1View, valueMap);
                    } else if (option1Type == 2) {//手动输入
                        // Input fields store the typed text under their item code; an empty field
                        // records nothing.
                        TextView tvBlank = (TextView) option1View.findViewById(R.id.tv_blank);
                        String value = tvBlank.getText().toString().trim();
                        if (!TextUtils.isEmpty(value)) {
                            Object itemCode = tvBlank.getTag(R.id.optionItemCode);
                            if (itemCode != null) {
                                valueMap.put((String) itemCode, value);
                            }
                        }

                    } else {//单选
                        // A single checkbox is recorded only when checked, with its tagged select
                        // value as the answer.
                        CheckBox cb_Option1Level = (CheckBox) option1View.findViewById(R.id.cb_myOption);
                        if (cb_Option1Level.isChecked()) {
                            Object itemCode = cb_Option1Level.getTag(R.id.optionItemCode);
                            Object selectValue = cb_Option1Level.getTag(R.id.optionSelectValue);

                            if (itemCode != null && selectValue != null) {
                                valueMap.put((String) itemCode, (String) selectValue);
                            }
                        }
                    }
                }
            }
        }

        return quesValueMap;
    }

    /**
     * Reads a titled group's level-2 children into valueMap, choosing the rule by the displayed
     * title, which comes from the enum name, not from the option code.
     */
    private void getMyOptionValue(View option1View, HashMap<String, String> valueMap) {
        TextView tv_optionTitle = (TextView) option1View.findViewById(R.id.tv_optionTitle);
        LinearLayout ll_add2LevelOption = (LinearLayout) option1View.findViewById(R.id.ll_add2LevelOption);
        int childCount = ll_add2LevelOption.getChildCount();
        // A titled option with no sub-options adds nothing.
        if (childCount == 0) {
            return;
        }

        View child;
        String title = tv_optionTitle.getText().toString().trim();
        CheckBox cb1_option;
        CheckBox cb2_option;
        CheckBox cb3_option;
        CheckBox cb;
        String value;

        // The smoke view holds a checkbox and a count field; both are recorded when set, though
        // checking the box clears the count.
        if ("吸烟".equals(title)) {
            for (int i = 0; i < childCount; i++) {
                child = ll_add2LevelOption.getChildAt(i);
                cb1_option = (CheckBox) child.findViewById(R.id.cb1_option);
                TextView tvBlank = (TextView) child.findViewById(R.id.tv_blank);

                if (cb1_option.isChecked()) {
                    Object itemCode = cb1_option.getTag(R.id.optionItemCode);
                    Object selectValue = cb1_option.getTag(R.id.optionSelectValue);
                    if (itemCode != null && selectValue != null) {
                        valueMap.put((String) itemCode, (String) selectValue);
                    }
                }

                value = tvBlank.getText().toString().trim();
                if (!TextUtils.isEmpty(value)) {
                    Object itemCode = tvBlank.getTag(R.id.optionItemCode);
                    if (itemCode != null) {
                        valueMap.put((String) itemCode, value);
                    }
                }
            }
        } else if ("饮酒".equals(title)) {
            // Drinking relies on add2LevelOption adding the choice group last: for three drink
            // rows plus the group, children 0 to 2 give amounts and child 3 gives the choice.
            for (int i = 0; i < childCount; i++) {
                if (i < childCount - 1) {
                    child = ll_add2LevelOption.getChildAt(i);
                    TextView tvBlank = (TextView) child.findViewById(R.id.tv_blank);

                    // Only the typed amount is read from a drink row, keyed by the level-3 code; a
                    // checked drink without an amount records nothing.
                    value = tvBlank.getText().toString().trim();
                    if (!TextUtils.isEmpty(value)) {
                        Object itemCode = tvBlank.getTag(R.id.optionItemCode);
                        if (itemCode != null) {
                            valueMap.put((String) itemCode, value);
                        }
                    }
                } else {
                    child = ll_add2LevelOption.getChildAt(i);
                    cb1_option = (CheckBox) child.findViewById(R.id.cb1_option);
                    cb2_option = (CheckBox) child.findViewById(R.id.cb2_option);
                    cb3_option = (CheckBox) child.findViewById(R.id.cb3_option);

                    cb = null;
                    // Only the first checked box is used, which matches the single-choice
                    // listeners.
                    if (cb1_option.isChecked()) {
                        cb = cb1_option;
                    } else if (cb2_option.isChecked()) {
                        cb = cb2_option;
                    } else if (cb3_option.isChecked()) {
                        cb = cb3_option;
                    }

                    if (cb != null) {
                        Object itemCode = cb.getTag(R.id.optionItemCode);
                        Object selectValue = cb.getTag(R.id.optionSelectValue);
                        if (itemCode != null && selectValue != null) {
                            valueMap.put((String) itemCode, (String) selectValue);
                        }
                    }
                }
            }
        } else {
            // Every other titled option has one three-choice group per child, each recorded from
            // its first checked box.
            for (int i = 0; i < childCount; i++) {
                child = ll_add2LevelOption.getChildAt(i);

                cb1_option = (CheckBox) child.findViewById(R.id.cb1_option);
                cb2_option = (CheckBox) child.findViewById(R.id.cb2_option);
                cb3_option = (CheckBox) child.findViewById(R.id.cb3_option);

                cb = null;
                if (cb1_option.isChecked()) {
                    cb = cb1_option;
                } else if (cb2_option.isChecked()) {
                    cb = cb2_option;
                } else if (cb3_option.isChecked()) {
                    cb = cb3_option;
                }

                if (cb != null) {
                    Object itemCode = cb.getTag(R.id.optionItemCode);
                    Object selectValue = cb.getTag(R.id.optionSelectValue);
                    if (itemCode != null && selectValue != null) {
                        valueMap.put((String) itemCode, (String) selectValue);
                    }
                }
            }
        }
    }

    /**
     * 弹出输入框，按code限定输入的范围
     */
    private void showSelfInput(View parent, final TextView textView, String optionCode) {
        int inputType = 1;
        int min = 0;
        // Codes not listed below keep min and max at 0, so only a value of 0 is accepted for them.
        int max = 0;
        // scaCale stays 0 here, so results are always cut to whole numbers.
        int scaCale = 0;//小数点后几位，为0时只取整数

        // The smoking count uses input type 1 and a range of 0 to 100; the other listed codes use
        // type 0 with their own upper bounds.
        if ("AI-00001457".equals(optionCode)) {//吸烟
            inputType = 1;
            max = 100;
            min = 0;
        } else if ("AI-00001463".equals(optionCode)) {
            inputType = 0;
            min = 0;
            max = 3000;
        } else if ("AI-00001462".equals(optionCode) || "AI-00001464".equals(optionCode)) {
            inputType = 0;
            min = 0;
            max = 1000;
        } else if ("AI-00001464".equals(optionCode)) {
            inputType = 0;
            min = 0;
            max = 3000;
        } else if ("AI-00001471".equals(optionCode)) {
            inputType = 0;
            min = 0;
            max = 10000;
        } else if ("AI-00001472".equals(optionCode)) {
            inputType = 0;
            min = 0;
            max = 10000;
        }

        PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(this, inputType);
        // Copies into effectively final locals so the listener below can read them.
        int finalMin = min;
        int finalMax = max;
        int finalScaCale = scaCale;
        popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
            @Override
            public boolean getNumber(String number) {
                // Returns true only when the number was accepted and written into the field; empty
                // or out-of-range input shows a toast and returns false.
                boolean handled = false;
                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(CallBackQuesActivity.this, "请输入一个数值", Toast.LENGTH_SHORT).show();
                } else {
                    double num = Double.parseDouble(number);

                    // Both bounds are inclusive: a value equal to min or max passes.
                    if (num < finalMin) {
                        ToastUtil.showToastShort("请输入一个大于" + finalMin + "的数");
                    } else if (num > finalMax) {
                        ToastUtil.showToastShort("请输入一个小于" + finalMax + "的数");
                    } else {
                        String myNum;
                        if (finalScaCale == 0) {
                            // The cast truncates, so "12.7" is written as "12".
                            myNum = (int) num + "";
                        } else {
                            num = NumberFormatUtil.formatDecimal(num, finalScaCale, 4);
                            myNum = num + "";
                        }
                        textView.setText(myNum);
                        handled = true;
                    }
                }
                return handled;
            }
        });

        popupWindowUtil.getPopupWindow().showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Kept so onDestroy can dismiss the popup if the activity ends while it is open.
        popupWindow = popupWindowUtil.getPopupWindow();

        final View contentView = popupWindow.getContentView();
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        // Waits until the popup's content has been laid out, since its height is needed to know
        // whether it covers the field.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取textView的locationOnScreen
                int[] location = new int[2];
                textView.getLocationOnScreen(location);
                int y = location[1];

                WindowManager wm = (WindowManager) CallBackQuesActivity.this.getSystemService(WINDOW_SERVICE);
                // 初始化一个dm对象，存放屏幕宽高值
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                int height = dm.heightPixels;

                //输入框被弹框挡住时，滚动到可见位置
                int spaceH = height - (textView.getHeight() + y);
                if (spaceH < contentView.getHeight()) {
                    int intBy = contentView.getHeight() - (height - y);
                    myScrollView.scrollBy(0, textView.getHeight() + intBy);
                }

                // Removed after the first layout pass so the scroll happens only once per popup.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onEndListener() {

    }
}
