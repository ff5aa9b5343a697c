/*
 * Shows the assessment of one meal: the foods eaten, the suggestion entries, a notice about the
 * recommended amount, and after-meal or forecast blood sugar, all taken from the fragment's
 * argument Bundle. onCreateView calls initView and then initData, because initData writes into the
 * views that initView looks up. onClick handles the info icons, the history and edit actions, the
 * relation panel and the two-hour countdown. loadTimer stores a per-user, per-meal end time in
 * SharedPreferences, sets an alarm, and starts a background thread that posts the countdown text
 * through handler once a second. onDestroyView stops that thread and drops any pending updates.
 */
package com.pellator.tygj.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.GuardToolsHistoryActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.adapter.ItemGtSuggestionFoodAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.clock.AlarmManagerUtil;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.GTASuggestionEntry;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.view.CustomNormalDialog;
import com.pellator.tygj.view.MostHeightListView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 点评/推荐Fragment
 */

public class GuardToolsSuggestionFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated once and kept, so a later onCreateView on the same instance returns the same view
     * tree instead of inflating again.
     */
    private View view = null;
    private Context context;
    private ImageView imgvGtSuggestionBind, imgvGtSuggestionHistory;
    private TextView tvGtSuggestionEdit, tvGtSuggestionNotice;
    private MostHeightListView mlvGtSuggestionFoods;
    private ItemGtSuggestionFoodAdapter foodAdapter;
    private ImageView imgvGtSugtTips0, imgvGtSugtTitle10, imgvGtSugtTips1, imgvGtSugtTips2, imgvGtSugtTitle30, imgvGtSugtTips3,
            imgvGtSugtRelation, imgvGtSugtShowRelation;
    private LinearLayout llGtSugtItem0, llGtSugtItem1, llGtSugtItem2, llGtSugtItem3,
            llGtSugtTitle01, llGtSugtTitle11, llGtSugtTitle32, llGtSugtRelation;
    private AutoLinearLayout llGtSuggestionList;
    private TextView tvGtSugtTitle00, tvGtSugtTitle01, tvGtSugtTitle10, tvGtSugtTitle11,
            tvGtSugtTitle20, tvGtSugtTitle30, tvGtSugtTitle32, tvGtSugtRelation,
            tvGtSugtStep0, tvGtSugtBs0, tvGtSugtStep1, tvGtSugtAc, tvGtSugtBs1;
    private AutoLinearLayout llGtSgstionList, llGtSgstionBsTitle, llGtSgstionBs;
    private TextView tvGtSgstionBsTitle, tvGtSgstionBs, tvGtSgstionGjjyn;
    private Button btnGtSugtBeginTimePicker, btnGtSugtNoneStaple;
    /**
     * Forecast blood sugar values. forecastBs0 appears in the forecast panel and in the relation
     * panel; forecastBs1 appears only in the relation panel.
     */
    private double forecastBs0 = 0.0;
    private double forecastBs1 = 0.0;
    private double bsAfterThis = 0.0;
    private boolean forecastBs = false;
    /**
     * Compared with -1 and 0 in initData; any other value is shown as "greater than the
     * recommended amount".
     */
    private int thisExceedInfo0 = 0;
    /**
     * Recomputed in showRelations as the sum of the foods' actual weights.
     */
    private int acWeight = 0;
    private int increaseStep = 0;
    private int planStep = 0;
    /**
     * Meal slot 0, 1 or 2. It picks the SharedPreferences key and the alarm id and message used by
     * the countdown.
     */
    private int type = 0;
    /**
     * Values 0 to 3 choose which blood sugar and suggestion blocks initData shows; any other value
     * leaves them as they were.
     */
    private int index = 0;
    /**
     * Detail text for entry types 0 to 3, opened by the matching info icon. A slot stays empty if
     * no entry of that type arrives.
     */
    private String tips[] = {"", "", "", ""};
    private int[] relationImgs = {R.drawable.img_gt_relation1, R.drawable.img_gt_relation2, R.drawable.img_gt_relation3};
    private List<GTASuggestionEntry> suggestionEntryList;
    private List<Cookbook> selectedResults;
    private CustomNormalDialog dialog;
    private CustomDialogNew dialogNew;
    private long userId = 0;
    private int entryType = 1;
    private boolean isRelatives = false;
    private String relationTip = "";
    private String roleName = "";
    private boolean acNull = false;

    /**
     * Sent to the target fragment in the result Intent by sendResult.
     */
    private boolean isModify = false;//是否点击了修改

    /**
     * The only message code handleMessage acts on; any other code is ignored.
     */
    private static final int SET_TIMER = 0x00;
    private Thread timerThread;
    /**
     * Created with no Looper argument, so it runs on the thread that builds the fragment. This
     * lets the countdown thread set the button text from there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_TIMER:
                    btnGtSugtBeginTimePicker.setText((CharSequence) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Even when the view is reused, initView and initData run again, so listeners and texts
        // are applied afresh each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_guard_tools_suggestion, container, false);
        }
        // Taken before initView and initData, since the adapter, dialogs and preferences built
        // later need it.
        context = getActivity();
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // An interrupt wakes the thread from its sleep and ends its loop. Removing SET_TIMER
        // messages stops updates already queued from reaching the button after the view is gone.
        if (timerThread != null) {
            timerThread.interrupt();
            timerThread = null;
        }
        handler.removeMessages(SET_TIMER);
        super.onDestroyView();
    }

    /**
     * Looks up every widget and sets this fragment as the click listener on the nine clickable
     * ones; the bind image gets no listener.
     */
    private void initView(View view) {
        //获取控件
        imgvGtSuggestionBind = (ImageView) view.findViewById(R.id.imgv_gt_suggestion_bind);
        imgvGtSuggestionHistory = (ImageView) view.findViewById(R.id.imgv_gt_suggestion_history);
        tvGtSuggestionEdit = (TextView) view.findViewById(R.id.tv_gt_suggestion_edit);
        mlvGtSuggestionFoods = (MostHeightListView) view.findViewById(R.id.mlv_gt_suggestion_foods);
        tvGtSuggestionNotice = (TextView) view.findViewById(R.id.tv_gt_suggestion_notice);
        llGtSuggestionList = (AutoLinearLayout) view.findViewById(R.id.ll_gt_suggestion_list);
        llGtSugtItem0 = (LinearLayout) view.findViewById(R.id.ll_gt_sugt_item0);
        tvGtSugtTitle00 = (TextView) view.findViewById(R.id.tv_gt_sugt_title0_0);
        imgvGtSugtTips0 = (ImageView) view.findViewById(R.id.imgv_gt_sugt_tips0);
        llGtSugtTitle01 = (LinearLayout) view.findViewById(R.id.ll_gt_sugt_title0_1);
        tvGtSugtTitle01 = (TextView) view.findViewById(R.id.tv_gt_sugt_title0_1);
        llGtSugtItem1 = (LinearLayout) view.findViewById(R.id.ll_gt_sugt_item1);
        imgvGtSugtTitle10 = (ImageView) view.findViewById(R.id.imgv_gt_sugt_title1_0);
        tvGtSugtTitle10 = (TextView) view.findViewById(R.id.tv_gt_sugt_title1_0);
        imgvGtSugtTips1 = (ImageView) view.findViewById(R.id.imgv_gt_sugt_tips1);
        llGtSugtTitle11 = (LinearLayout) view.findViewById(R.id.ll_gt_sugt_title1_1);
        tvGtSugtTitle11 = (TextView) view.findViewById(R.id.tv_gt_sugt_title1_1);
        imgvGtSugtShowRelation = (ImageView) view.findViewById(R.id.imgv_gt_sugt_show_relation);
        llGtSugtRelation = (LinearLayout) view.findViewById(R.id.ll_gt_sugt_relation);
        tvGtSugtStep0 = (TextView) view.findViewById(R.id.tv_gt_sugt_step0);
        tvGtSugtBs0 = (TextView) view.findViewById(R.id.tv_gt_sugt_bs0);
        tvGtSugtAc = (TextView) view.findViewById(R.id.tv_gt_sugt_ac);
        tvGtSugtStep1 = (TextView) view.findViewById(R.id.tv_gt_sugt_step1);
        tvGtSugtBs1 = (TextView) view.findViewById(R.id.tv_gt_sugt_bs1);
        llGtSugtItem2 = (LinearLayout) view.findViewById(R.id.ll_gt_sugt_item2);
        tvGtSugtTitle20 = (TextView) view.findViewById(R.id.tv_gt_sugt_title2_0);
        imgvGtSugtTips2 = (ImageView) view.findViewById(R.id.imgv_gt_sugt_tips2);
        llGtSugtItem3 = (LinearLayout) view.findViewById(R.id.ll_gt_sugt_item3);
        imgvGtSugtTitle30 = (ImageView) view.findViewById(R.id.imgv_gt_sugt_title3_0);
        tvGtSugtTitle30 = (TextView) view.findViewById(R.id.tv_gt_sugt_title3_0);
        imgvGtSugtTips3 = (ImageView) view.findViewById(R.id.imgv_gt_sugt_tips3);
        llGtSugtTitle32 = (LinearLayout) view.findViewById(R.id.ll_gt_sugt_title3_2);
        tvGtSugtTitle32 = (TextView) view.findViewById(R.id.tv_gt_sugt_title3_2);
        btnGtSugtBeginTimePicker = (Button) view.findViewById(R.id.btn_gt_sugt_begin_time_picker);
        imgvGtSugtRelation = (ImageView) view.findViewById(R.id.imgv_gt_sugt_relation);
        tvGtSugtRelation = (TextView) view.findViewById(R.id.tv_gt_sugt_relation);
        btnGtSugtNoneStaple = (Button) view.findViewById(R.id.btn_gt_sugt_none_staple);
        llGtSgstionList = (AutoLinearLayout) view.findViewById(R.id.ll_gt_sgstion_list);
        tvGtSgstionGjjyn = (TextView) view.findViewById(R.id.tv_gt_sgstion_gjjyn);
        llGtSgstionBsTitle = (AutoLinearLayout) view.findViewById(R.id.ll_gt_sgstion_bs_title);
        llGtSgstionBs = (AutoLinearLayout) view.findViewById(R.id.ll_gt_sgstion_bs);
        tvGtSgstionBsTitle = (TextView) view.findViewById(R.id.tv_gt_sgstion_bs_title);
        tvGtSgstionBs = (TextView) view.findViewById(R.id.tv_gt_sgstion_bs);

        //注册监听事件
        imgvGtSuggestionHistory.setOnClickListener(this);
        tvGtSuggestionEdit.setOnClickListener(this);
        imgvGtSugtTips0.setOnClickListener(this);
        imgvGtSugtTips1.setOnClickListener(this);
        imgvGtSugtTips2.setOnClickListener(this);
        imgvGtSugtTips3.setOnClickListener(this);
        imgvGtSugtShowRelation.setOnClickListener(this);
        btnGtSugtBeginTimePicker.setOnClickListener(this);
        btnGtSugtNoneStaple.setOnClickListener(this);
    }

    /**
     * Reads the arguments and sets visibility and text in two cases: with a food list, or, when
     * the list is null or empty, a fixed "no staple food" message.
     */
    private void initData() {
        if (isRelatives) {
            imgvGtSuggestionBind.setVisibility(View.INVISIBLE);
            tvGtSuggestionEdit.setVisibility(View.INVISIBLE);
        }
        userId = App.getUserId_2();
        Bundle bundle = getArguments();
        // Without a Bundle every field keeps its default (zeros, false, null lists), so the food
        // list is treated as empty. Keys missing from a Bundle also read as 0, false or null.
        if (bundle != null) {
            suggestionEntryList = (List<GTASuggestionEntry>) bundle.getSerializable("suggestionEntryList");
            selectedResults = (List<Cookbook>) bundle.getSerializable("selectedResults");
            forecastBs0 = bundle.getDouble("forecastBs0");
            forecastBs1 = bundle.getDouble("forecastBs1");
            increaseStep = bundle.getInt("increaseStep");
            planStep = bundle.getInt("planStep");
            type = bundle.getInt("type");
            thisExceedInfo0 = bundle.getInt("thisExceedInfo0");
            index = bundle.getInt("index");
            bsAfterThis = bundle.getDouble("bsAfterThis");
            entryType = bundle.getInt("entryType");
            forecastBs = bundle.getBoolean("forecastBs");
            relationTip = bundle.getString("relationTip");
            roleName = bundle.getString("roleName");
            acNull = bundle.getBoolean("acNull");
        }

        if (selectedResults != null && selectedResults.size() != 0) {
            // The adapter is built on the first pass only; later passes hand it the new list.
            if (foodAdapter == null) {
                foodAdapter = new ItemGtSuggestionFoodAdapter(context, selectedResults);
                mlvGtSuggestionFoods.setAdapter(foodAdapter);
            } else {
                foodAdapter.setObjects(selectedResults);
            }
            // The edit action is shown only for that exact roleName; a null roleName hides it.
            if (!"本人".equals(roleName)) {
                tvGtSuggestionEdit.setVisibility(View.GONE);
            } else {
                tvGtSuggestionEdit.setVisibility(View.VISIBLE);
            }
            //设置推荐量标志
            if(acNull) {
                tvGtSuggestionNotice.setText("未录量");
            } else {
                if (thisExceedInfo0 == -1) {
                    tvGtSuggestionNotice.setText("小于推荐量");
                } else if (thisExceedInfo0 == 0) {
                    tvGtSuggestionNotice.setText("等于推荐量");
                } else {
                    tvGtSuggestionNotice.setText("大于推荐量");
                }
            }

            if (suggestionEntryList != null && suggestionEntryList.size() != 0) {
                String sportTip = "";
                String dietTip = "";
                // Each entry's type selects the panel it fills. A later entry of the same type
                // overwrites the earlier one's texts and its tips slot.
                for (int i = 0; i < suggestionEntryList.size(); i++) {
                    GTASuggestionEntry entry = suggestionEntryList.get(i);
                    String name = "";
                    switch (entry.getType()) {
                        case 0:
                            llGtSugtItem0.setVisibility(View.VISIBLE);
                            if (entry.getTitle().contains("：")) {
                                llGtSugtTitle01.setVisibility(View.VISIBLE);
                                // The limit -1 keeps a trailing empty piece, so titles[1] exists
                                // even when the colon is last. For example, "A：" splits to ["A",
                                // ""].
                                String[] titles = entry.getTitle().split("：", -1);
                                tvGtSugtTitle00.setText(titles[0]);
                                tvGtSugtTitle01.setText(titles[1]);
                            } else {
                                llGtSugtTitle01.setVisibility(View.GONE);
                                tvGtSugtTitle00.setText(entry.getTitle());
                            }
                            tips[0] = entry.getContent();
                            break;
                        case 1:
                            // Collected here and for type 3, but neither sportTip nor dietTip is
                            // read afterward.
                            sportTip = sportTip + entry.getTitle() + ",";
                            name = "运动";
                            llGtSugtItem1.setVisibility(View.VISIBLE);
                            imgvGtSugtTitle10.setImageDrawable(getResources().getDrawable(R.drawable.ic_blood_sport));
                            if (entry.getTitle().contains("：")) {
                                llGtSugtTitle11.setVisibility(View.VISIBLE);
                                String[] titles = entry.getTitle().split("：");
                                tvGtSugtTitle10.setText(titles[0]);
                                // The part after the colon is replaced by the suggested step
                                // total. For example, planStep 6000 plus increaseStep 2000 shows
                                // "8000"; the int sum is formed before it becomes a String.
                                tvGtSugtTitle11.setText(planStep + increaseStep + "");
                            } else {
                                llGtSugtTitle11.setVisibility(View.GONE);
                                tvGtSugtTitle10.setText(entry.getTitle());
                            }
                            tips[1] = entry.getContent();
                            break;
                        case 2:
                            name = "血糖";
                            llGtSugtItem2.setVisibility(View.VISIBLE);
                            tvGtSugtTitle20.setText(entry.getTitle());
                            tips[2] = entry.getContent();
                            break;
                        case 3:
                            name = "加餐";
                            llGtSugtTitle11.setVisibility(View.GONE);
                            llGtSugtItem3.setVisibility(View.VISIBLE);
                            imgvGtSugtTitle30.setImageDrawable(getResources().getDrawable(R.drawable.ic_blood_add_meal));
                            // Splits on the full-width comma. The first piece is the title and the
                            // second, if present, fills the second line; any further pieces are
                            // not shown.
                            String[] strs = entry.getTitle().split("，");
                            if (strs != null && strs.length != 0) {
                                tvGtSugtTitle30.setText(strs[0]);
                                if (strs.length > 1) {
                                    llGtSugtTitle32.setVisibility(View.VISIBLE);
                                    tvGtSugtTitle32.setText(strs[1]);
                                } else {
                                    llGtSugtTitle32.setVisibility(View.GONE);
                                }
                            }
                            tips[3] = entry.getContent();
                            dietTip = dietTip + entry.getTitle() + ",";
                            break;
                        case 4:
                            //互动提醒的
                            llGtSuggestionList.setVisibility(View.GONE);
                            imgvGtSugtRelation.setVisibility(View.GONE);
                            tvGtSugtRelation.setVisibility(View.VISIBLE);
                            tvGtSugtRelation.setText(relationTip);
                            break;
                        default:
                            break;
                    }
                    // Writes the label back into the entry object taken from the Bundle. Types 0
                    // and 4 and unknown types get an empty name.
                    suggestionEntryList.get(i).setName(name);
                }

                //控制两小时血糖测醒按钮的状态

                SharedPreferencesUtils sharedPreferences = new SharedPreferencesUtils(context);
                String dietBsTime = "";
                if (type == 0) {
                    dietBsTime = (String) sharedPreferences.getParam(userId + "早餐后血糖闹钟", "");
                } else if (type == 1) {
                    dietBsTime = (String) sharedPreferences.getParam(userId + "午餐后血糖闹钟", "");
                } else if (type == 2) {
                    dietBsTime = (String) sharedPreferences.getParam(userId + "晚餐后血糖闹钟", "");
                }
                boolean hasBsEntry = false;
                // Only the first entry whose title contains the two-hour blood sugar phrase
                // counts. The countdown resumes only if a stored time exists and
                // DateUtil.compareDay accepts it against now. Without such an entry the timer
                // button is hidden.
                for (int i = 0; i < suggestionEntryList.size(); i++) {
                    if (suggestionEntryList.get(i).getTitle().contains("2小时血糖")) {
                        hasBsEntry = true;
                        if (!TextUtils.isEmpty(dietBsTime)
                                && DateUtil.compareDay(DateUtil.parse5(dietBsTime), new Date())) {
                            loadTimer();
                        }
                        break;
                    }
                }
                if (!hasBsEntry) {
                    btnGtSugtBeginTimePicker.setVisibility(View.GONE);
                }
            } else {
                llGtSgstionList.setVisibility(View.GONE);
            }
            // Runs after the entries are handled. Case 2 relabels the timer button with a non-time
            // text, and cases 1 and 3 show the after-meal value.
            switch (index) {
                case 0:
                    llGtSgstionList.setVisibility(View.VISIBLE);
                    llGtSgstionBsTitle.setVisibility(View.GONE);
                    llGtSgstionBs.setVisibility(View.GONE);
                    break;
                case 1:
                    llGtSgstionList.setVisibility(View.GONE);
                    llGtSgstionBsTitle.setVisibility(View.VISIBLE);
                    llGtSgstionBs.setVisibility(View.VISIBLE);

                    tvGtSgstionBsTitle.setText("餐后血糖：");
                    tvGtSgstionBs.setText(String.valueOf(bsAfterThis));
                    break;
                case 2:
                    llGtSgstionList.setVisibility(View.VISIBLE);
                    llGtSgstionBsTitle.setVisibility(View.GONE);
                    llGtSgstionBs.setVisibility(View.GONE);
                    btnGtSugtBeginTimePicker.setText("补录血糖值");
                    break;
                case 3:
                    llGtSgstionList.setVisibility(View.VISIBLE);
                    llGtSgstionBsTitle.setVisibility(View.GONE);
                    llGtSgstionBs.setVisibility(View.VISIBLE);

                    tvGtSgstionBsTitle.setText("餐后血糖：");
                    tvGtSgstionBs.setText(String.valueOf(bsAfterThis));
                    break;
                default:
                    break;
            }
            // Applied after the index switch, so it overrides the blood sugar title and value.
            // Values below 3.0 or above 30.0 show words instead of a number; for example, 2.5
            // shows "very low" and 7.8 shows "7.8".
            if (forecastBs) {
                llGtSgstionBs.setVisibility(View.VISIBLE);
                tvGtSgstionBsTitle.setText("预测血糖：");
                String str = String.valueOf(forecastBs0);
                if (forecastBs0 < 3.0) {
                    str = "预测血糖很低";
                } else if (forecastBs0 > 30.0) {
                    str = "预测血糖很高";
                }
                tvGtSgstionBs.setText(str);
                if (suggestionEntryList != null && suggestionEntryList.size() != 0) {
                    tvGtSgstionGjjyn.setText("管家建议您");
                } else {
                    tvGtSgstionGjjyn.setText("预测血糖");
                }
            }
            // With no entries the heading depends only on bsAfterThis. A nonzero value labels it
            // "after-meal blood sugar"; 0 clears it.
            if (suggestionEntryList == null || suggestionEntryList.size() == 0) {
                if(bsAfterThis != 0) {
                    tvGtSgstionGjjyn.setText("餐后血糖");
                }else {
                    tvGtSgstionGjjyn.setText("");
                }
            }
        } else {
            // No foods: always shows the edit action and a fixed protein advice line with its info
            // icon hidden. The two-hour value block appears only when bsAfterThis is nonzero.
            tvGtSuggestionNotice.setText("本餐未吃主食");
            tvGtSuggestionEdit.setVisibility(View.VISIBLE);
            llGtSugtItem0.setVisibility(View.VISIBLE);
            tvGtSugtTitle00.setText("本餐副食要多吃点蛋白类的抗饿食物，比如：鸡蛋、牛奶、豆、鱼虾等，保证热量，保证充分的营养！");
            imgvGtSugtTips0.setVisibility(View.GONE);
            llGtSugtTitle01.setVisibility(View.GONE);
            if(bsAfterThis != 0) {
                llGtSgstionBsTitle.setVisibility(View.VISIBLE);
                llGtSgstionBs.setVisibility(View.VISIBLE);

                tvGtSgstionBsTitle.setText("餐后两小时血糖：");
                tvGtSgstionBs.setText(String.valueOf(bsAfterThis));
            }else {
                llGtSgstionBsTitle.setVisibility(View.GONE);
                llGtSgstionBs.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_gt_suggestion_history:
                Intent intent1 = new Intent(context, GuardToolsHistoryActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_gt_suggestion_edit:
                // Set before sendResult so the Intent carries true.
                isModify = true;

                FragmentManager manager = getFragmentManager();
                // The result goes out before the back stack is popped, so the target fragment gets
                // action code 1003 while it is still reachable.
                sendResult(1003);
                manager.popBackStack();
                break;
            case R.id.imgv_gt_sugt_tips0:
                showDialog(tips[0]);
                break;
            case R.id.imgv_gt_sugt_tips1:
                showDialog(tips[1]);
                break;
            case R.id.imgv_gt_sugt_show_relation:
                showRelations();
                break;
            case R.id.imgv_gt_sugt_tips2:
                showDialog(tips[2]);
                break;
            case R.id.imgv_gt_sugt_tips3:
                showDialog(tips[3]);
                break;
            case R.id.btn_gt_sugt_begin_time_picker:
                // Sets the starting text the countdown thread parses. loadTimer replaces it with
                // the remaining time when a stored end time is accepted.
                btnGtSugtBeginTimePicker.setText("02:00:00");
                loadTimer();
                break;
            case R.id.btn_gt_sugt_none_staple:
                //跳转到副食指导
                ((NewTaskTreeActivity) context).locationTaskFragment("副食指导");
                break;
            default:
                break;
        }
    }

    /**
     * 展开或收起关系说明
     */
    private void showRelations() {
        // Toggles between VISIBLE and GONE and swaps the arrow. If the panel is INVISIBLE, neither
        // branch runs.
        if (llGtSugtRelation.getVisibility() == View.VISIBLE) {
            llGtSugtRelation.setVisibility(View.GONE);
            imgvGtSugtShowRelation.setImageDrawable(context.getResources().getDrawable(R.drawable.diet_assess_arrow_down));
        } else if (llGtSugtRelation.getVisibility() == View.GONE) {
            llGtSugtRelation.setVisibility(View.VISIBLE);
            imgvGtSugtShowRelation.setImageDrawable(context.getResources().getDrawable(R.drawable.diet_assess_arrow_up));
        }
        //计算实摄
        acWeight = 0;
        if (selectedResults != null && selectedResults.size() != 0) {
            for (int i = 0; i < selectedResults.size(); i++) {
                acWeight += selectedResults.get(i).getActualW();
            }
        }
        tvGtSugtAc.setText(acWeight + "g");
        tvGtSugtStep0.setText("计划\n" + planStep + "步");
        tvGtSugtStep1.setText("建议\n" + (planStep + increaseStep) + "步");
        tvGtSugtBs0.setText(String.valueOf(forecastBs0));
        tvGtSugtBs1.setText(String.valueOf(forecastBs1));
    }

    /**
     * Calls the target fragment's onActivityResult directly with the target request code and the
     * given action code; without a target fragment nothing is sent.
     */
    private void sendResult(int actionCode) {

        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra("isModify", isModify);
            getTargetFragment().onActivityResult(getTargetRequestCode(), actionCode, intent);
        }
    }

    /**
     * 显示对话框文字
     */
    private void showDialog(String tip) {
        // One dialog is built and reused; each call only replaces its content text.
        if (dialogNew == null) {
            dialogNew = new CustomDialogNew(context);
        }
        dialogNew.setLogoImg(R.drawable.img_logo_dialog0).setTitleText("管家提醒您").setContentText(tip).setPositive(true, "确定").setNegative(false, "").show();
    }

    /**
     * 倒计时逻辑
     */
    private void loadTimer() {
        // Taps are disabled once a countdown starts.
        btnGtSugtBeginTimePicker.setClickable(false);
        SharedPreferencesUtils sharedPreferences = new SharedPreferencesUtils(context);
        String dietBsTime = "";
        if (type == 0) {
            dietBsTime = (String) sharedPreferences.getParam(userId + "早餐后血糖闹钟", "");
        } else if (type == 1) {
            dietBsTime = (String) sharedPreferences.getParam(userId + "午餐后血糖闹钟", "");
        } else if (type == 2) {
            dietBsTime = (String) sharedPreferences.getParam(userId + "晚餐后血糖闹钟", "");
        }
        Date clockEndDate;
        // Resuming: the remaining time is the field-by-field difference with borrows. For example,
        // an end of 14:05:10 at 12:30:40 gives 2, -25, -30, which becomes 1:34:30. Only the hour
        // is floored at 0, and this text is not zero-padded.
        if (!TextUtils.isEmpty(dietBsTime) && DateUtil.compareDay(DateUtil.parse5(dietBsTime), new Date())) {
            clockEndDate = DateUtil.parse5(dietBsTime);
            Calendar c0 = Calendar.getInstance();
            c0.setTime(new Date());
            Calendar c1 = Calendar.getInstance();
            c1.setTime(clockEndDate);

            int hour = c1.get(Calendar.HOUR_OF_DAY) - c0.get(Calendar.HOUR_OF_DAY);
            int minute = c1.get(Calendar.MINUTE) - c0.get(Calendar.MINUTE);
            int second = c1.get(Calendar.SECOND) - c0.get(Calendar.SECOND);

            if(second < 0) {
                second = second + 60;
                minute --;
            }
            if(minute < 0) {
                minute = minute + 60;
                hour -= 1;
            }
            if (hour < 0) {
                hour = 0;
            }
            btnGtSugtBeginTimePicker.setText(hour + ":" + minute + ":" + second);
        } else {
            // Starting fresh: the end time comes from DateUtil.getTimeByHour(now, 2). It is saved
            // under the meal's key so a later initData or loadTimer can resume it, and its hour
            // and minute go to the alarm with id 11, 12 or 13.
            clockEndDate = DateUtil.getTimeByHour(new Date(), 2);
            Calendar c = Calendar.getInstance();
            c.setTime(clockEndDate);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            String message = "";
            int id = 0;
            if (type == 0) {
                message = "该测早餐后血糖啦！";
                id = 11;
                sharedPreferences.setParam(userId + "早餐后血糖闹钟", DateUtil.format5(clockEndDate));//把两小时后的时间存起来
            } else if (type == 1) {
                message = "该测午餐后血糖啦！";
                id = 12;
                sharedPreferences.setParam(userId + "午餐后血糖闹钟", DateUtil.format5(clockEndDate));
            } else if (type == 2) {
                message = "该测晚餐后血糖啦！";
                id = 13;
                sharedPreferences.setParam(userId + "晚餐后血糖闹钟", DateUtil.format5(clockEndDate));
            }
            AlarmManagerUtil.setAlarm(context, 0, hour, minute, id, 0, message, 1);
        }
        // Interrupting the previous thread keeps a single countdown writing to the button.
        if (timerThread != null) {
            timerThread.interrupt();
        }
        timerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isRun = true;
                // Reads the start time from the button text. Any text without a colon, such as the
                // re-entry label, ends the thread at once.
                String str = btnGtSugtBeginTimePicker.getText().toString();
                if (TextUtils.isEmpty(str) || !str.contains(":")) {
                    return;
                }
                String[] timeStr = btnGtSugtBeginTimePicker.getText().toString().split(":");

                int h = Integer.parseInt(timeStr[0]);
                int m = Integer.parseInt(timeStr[1]);
                int s = Integer.parseInt(timeStr[2]);

                if (h < 0 || m < 0 || s < 0) {
                    isRun = false;
                }
                // Each pass removes one second, borrowing from minutes and then hours, and the
                // loop breaks at 0:00:00 before posting. For example, 02:00:00 first posts
                // 01:59:59, and 0:00:01 posts 00:00:00 and then stops on the next pass.
                while (isRun) {
                    String time;
                    //每秒递减一次
                    if (h >= 0) {
                        if (h == 0) {
                            if (m == 0) {
                                if (s == 0) {
                                    break;
                                } else {
                                    s -= 1;
                                }
                            } else {
                                if (s == 0) {
                                    s = 59;
                                    m -= 1;
                                } else {
                                    s -= 1;
                                }
                            }
                        } else {
                            if (m == 0) {
                                if (s == 0) {
                                    s = 59;
                                    m = 59;
                                    h -= 1;
                                } else {
                                    s -= 1;
                                }
                            } else {
                                if (s == 0) {
                                    s = 59;
                                    m -= 1;
                                } else {
                                    s -= 1;
                                }
                            }
                        }
                    }
                    //拼接时间
                    time = "0" + h + ":";
                    if (m < 10) {
                        time += "0" + m + ":";
                    } else {
                        time += m + ":";
                    }
                    if (s < 10) {
                        time += "0" + s;
                    } else {
                        time += s;
                    }

                    // The text goes to handler, which sets the button on the handler's own thread.
                    Message msg = handler.obtainMessage();
                    msg.what = SET_TIMER;
                    msg.obj = time;
                    handler.sendMessage(msg);

                    try {
                        // Sleeping after posting gives one update per second. If the sleep is
                        // interrupted, the countdown stops.
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        });
        timerThread.start();

    }

}
