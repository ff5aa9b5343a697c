/*
 * Shows a staple-food check for one meal: it reads the meal type, user stage, blood-sugar readings
 * and selected foods from the fragment arguments, has StapleFoodBean compute recommended weights,
 * and lets the user type actual weights for up to three foods. A loader thread and the three text
 * watchers post messages to one Handler, which rewrites the recommendation rows and the running
 * total on the thread that built the fragment. Committing confirms an empty total or a tip through
 * a dialog, then saves the weights as one encoded string dated today and reveals suggestions,
 * which may start a countdown thread. The countdown stops after the view is destroyed because
 * onDestroyView bumps a generation counter that the thread checks on each tick.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemGtAnalyzeSuggestionAdapter;
import com.pellator.tygj.bean.StapleFoodBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.GTASuggestionEntry;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.CustomNormalDialog;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.MostHeightListView;
import com.pellator.tygj.view.MyProcessDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主食把关分析
 */
public class GuardToolsAnalyzeFragment extends Fragment implements View.OnClickListener  {
    /** 计时 */
    public static final int SET_TIMER = 0;
    /** 设置食物推荐重量并清空实际重量 */
    public static final int SET_FOOD_WEIGHT = 1;
    /** 刷新推荐量及实际总量 */
    public static final int SET_FOOD_RECOMMEND_WEIGHT = 2;
    private ImageView imgvDietReload;
    private LinearLayout llSfTips;
    private TextView tvTitle0;
    private JustifyTextView tvDietTips0;
    private JustifyTextView tvDietTips1;
    private TextView tv_rw_title;
    /**
     * Slot i of these three row arrays shows selectedFoods.get(i); every loop indexes them by list
     * position, so selectedFoods is expected to hold at most three foods.
     */
    private LinearLayout[] llDietSf = new LinearLayout[3];
    private TextView[] tvDietNameRecommend = new TextView[3];
    private EditText[] edtSfWeight = new EditText[3];
    private TextView tvSfAllWeight;
    private TextView tvAllWeightTips;
    private Button btnSFSuggestion;
    private LinearLayout llSfSuggestion;
    private TextView tvTimer;
    private MostHeightListView lvGTASuggestion;
    private LinearLayout llSfOld;
    /**
     * Rows for the previous meal's foods, filled only when index is 1.
     */
    private LinearLayout[] llOldSf = new LinearLayout[3];
    private TextView[] tvOldSf = new TextView[3];
    private TextView tvSfOldWave;
    private TextView tvSfOldIsSuccess;
    private TextView tvSfOldIsWave;
    private TextView tvSfOldWaveValue;

    /**
     * Shown in onCreateView and dismissed when the SET_FOOD_WEIGHT message is handled, which the
     * loader thread posts only if the bean's total kcal is not negative.
     */
    private MyProcessDialog loadingDialog;

    /**
     * Built from the same selectedFoods list; the rows and saveData read recommended weights back
     * from those Cookbook objects after each bean call.
     */
    private StapleFoodBean bean;
    /** 保存数据按钮点击状态 */
    private boolean onSaveClickable = false;

    /** 三餐类型 */
    private int type = 0;
    /** 0、2 为新手，1、3 为老手；2、3 表示已录入当餐血糖 */
    private int index = 0;
    /**
     * Passed to the bean before any suggestion is computed.
     */
    private int oldCount = 0;
    /** 测餐前血糖 */
    private double bsBeforeValue = 0.0;
    /** 测餐后2小时血糖 */
    private double bsAfterValue = 0.0;
    /** 已选主食 */
    private List<Cookbook> selectedFoods = new ArrayList<>();
    /** 实际总量 */
    private int allActualWeight = 0;
    /** 老手未完成原因 */
    private String oldMatchReason = "";
    /** 老手主食分析结果提示 */
    private String tips0 = "";

    /**
     * Archive item codes for the saved staple-food record, picked by type (0 breakfast, 1 lunch, 2
     * dinner, as the title switch shows).
     */
    private String[] gtCodes = {"AI-00001236","AI-00001237","AI-00001238"};
    private String[] bsCodes = {"AI-00000080","AI-00000081","AI-00000082"};

    /**
     * Set from the bean on commit (index 0 or 1) or when viewing today's data, and handed to the
     * adapter the first time suggestions are shown.
     */
    private List<GTASuggestionEntry> suggestionList = new ArrayList<>();
    private ItemGtAnalyzeSuggestionAdapter suggestionAdapter;
    /** 是否查看当天的主食数据 */
    private int todayData = 0;
    /** 计时线程所属的视图代数，视图销毁时递增 */
    private volatile int timerGeneration = 0;

    /**
     * initView must run before initData because initData writes into the views it binds; the
     * loading dialog is shown first since initData starts the thread whose message dismisses it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guard_tools_analyze, container, false);
        loadingDialog = new MyProcessDialog(getActivity());
        loadingDialog.show("正在加载数据……");
        initView(view);
        initData();
        return view;
    }

    /**
     * Incrementing the generation makes a running countdown thread leave its loop on its next
     * check, and removing queued SET_TIMER messages keeps already-posted ticks from writing to the
     * old tvTimer.
     */
    @Override
    public void onDestroyView() {
        timerGeneration++;
        handler.removeMessages(SET_TIMER);
        super.onDestroyView();
    }

    /**
     * Binds every view and attaches the listeners; each weight field's watcher is tied to the food
     * at the same position.
     */
    private void initView(View v) {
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
        btnSFSuggestion = (Button) v.findViewById(R.id.btn_sf_commit);
        llSfSuggestion = (LinearLayout) v.findViewById(R.id.ll_sf_suggestion);
        tvTimer = (TextView) v.findViewById(R.id.tv_timer);
        lvGTASuggestion = (MostHeightListView) v.findViewById(R.id.lv_gta_suggestion);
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

        // Each watcher keeps its food's actual weight in step with the field: empty text counts as
        // 0 grams, so clearing a field removes that food from the total.
        edtSfWeight[0].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int acWeight = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    acWeight = Integer.parseInt(s.toString());
                }
                // Row 0 belongs to the first selected food.
                selectedFoods.get(0).setActualW(acWeight);
                // Index 0 and 2 use the new-user recalculation, 1 and 3 the old-user one, each
                // told which row changed; any other index skips recalculation but the display
                // still refreshes.
                if (index == 0 || index == 2) {
                    bean.getRecommendWeightOfNewMatch(0);
                } else if (index == 1 || index == 3) {
                    bean.getRecommendWeightOfOldMatch(0);
                }

                // The refresh goes through the handler so it runs the same
                // SET_FOOD_RECOMMEND_WEIGHT code that totals the weights and re-enables the commit
                // button.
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
                int acWeight = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    acWeight = Integer.parseInt(s.toString());
                }
                // Same as row 0, for the second food.
                selectedFoods.get(1).setActualW(acWeight);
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
                int acWeight = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    acWeight = Integer.parseInt(s.toString());
                }
                // Same as row 0, for the third food.
                selectedFoods.get(2).setActualW(acWeight);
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
     * Needs an arguments Bundle; missing numbers default to 0, but selectedFoods must be present
     * because later loops call size() on it.
     */
    private void initData() {
        Bundle bundle = getArguments();
        type = bundle.getInt("type", 0);
        index = bundle.getInt("index", 0);
        oldCount = bundle.getInt("oldCount", 0);
        bsBeforeValue = bundle.getDouble("bsBeforeValue", 0);
        bsAfterValue = bundle.getDouble("bsAfterValue", 0);
        todayData = bundle.getInt("todayData", 0);
        selectedFoods = (List<Cookbook>) bundle.getSerializable("selectedFoods");

        // Only types 0 to 2 set a title; any other value leaves the layout's text.
        switch (type) {
            case 0:
                tv_rw_title.setText("早餐建议量为：");
                break;
            case 1:
                tv_rw_title.setText("午餐建议量为：");
                break;
            case 2:
                tv_rw_title.setText("晚餐建议量为：");
                break;
        }
        // The bean needs oldCount and the last post-meal value before getStapleFoodSuggestion
        // runs, and oldMatchReason is read only after that call.
        bean = new StapleFoodBean(getContext(), selectedFoods, type);
        bean.setOldCount(oldCount);
        bean.setBsAfterLast(bsAfterValue);
        bean.getStapleFoodSuggestion(index);
        oldMatchReason = bean.getOldMatchReason();

        // The thread only checks getTotalKcal and posts SET_FOOD_WEIGHT; the weights themselves
        // are computed when the handler processes that message. With a negative total no message
        // is posted and the loading dialog stays open.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (bean.getTotalKcal() >= 0) {
                    Message msg = handler.obtainMessage();
                    msg.what = SET_FOOD_WEIGHT;
                    handler.sendMessage(msg);
                }
            }
        }).start();

        // Index 1 reviews the previous meal, 2 and 3 turn the screen into a plain entry form, and
        // 0 keeps the layout's defaults.
        switch (index) {
            case 1:
                tvTitle0.setText("管家监测到您，上次");
                tvDietTips0.setVisibility(View.GONE);
                llSfOld.setVisibility(View.VISIBLE);

                for (int i = 0; i < selectedFoods.size(); i++) {
                    Cookbook cb = selectedFoods.get(i);
                    llOldSf[i].setVisibility(View.VISIBLE);
                    String text = cb.getName();
                    // Weights of 0 or less are left out, so a food with no recorded weight shows
                    // just its name.
                    if (cb.getActualW() > 0) {
                        text += "\n" + cb.getActualW() + "克";
                    }
                    tvOldSf[i].setText(text);
                }
                tvDietTips1.setText(oldMatchReason);

                int sResult = stapleResult();
                String bsResult = bean.getBSResult(bsAfterValue);
                // Success needs both the staple total inside the recommended range (stapleResult
                // 0) and the bean's verdict on the post-meal value to be 达标.
                if (sResult == 0 && bsResult.equals("达标")) {
                    tvSfOldIsSuccess.setText("成功");
                } else {
                    tvSfOldIsSuccess.setText("未成功");
                }
                // A rise of at least 3.3 counts as a large swing, unless no pre-meal value was
                // given (0). Before 6.0 and after 10.0 gives 4.0, so the swing and 波动大 are shown;
                // before 6.0 and after 8.0 shows the post-meal value and its verdict instead.
                if (bsBeforeValue == 0 || (bsAfterValue - bsBeforeValue) < 3.3) {
                    tvSfOldWave.setText("餐后血糖\n" + String.valueOf(bsAfterValue));
                    tvSfOldIsWave.setText(bsResult);
                    tvSfOldWaveValue.setVisibility(View.GONE);
                } else {
                    tvSfOldWave.setText("波动\n" + String.valueOf(bsAfterValue - bsBeforeValue));
                    tvSfOldIsWave.setText("波动大");
                    tvSfOldWaveValue.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
            case 3:
                llSfTips.setVisibility(View.GONE);
                tvDietTips0.setText("您已录入当餐的血糖，请直接录入实际摄入量！");
                tvDietTips1.setText("主食把关的目的是控制餐后血糖！只有餐前使用，管家才能根据您的身体状况，为您推荐主食量！");
                btnSFSuggestion.setText("保存");
                break;
        }

        // When viewing today's saved data the commit button is locked and, for index 0 or 1, the
        // suggestions are shown at once, the same way saveData shows them after a save.
        if (todayData == 1) {
            btnSFSuggestion.setSelected(true);
            btnSFSuggestion.setClickable(false);
            if (index == 0 || index == 1) {
                suggestionList = bean.getStapleFoodSuggestion(index);
                llSfSuggestion.setVisibility(View.VISIBLE);
                if (suggestionList == null || suggestionList.size() == 0) {
                    lvGTASuggestion.setVisibility(View.GONE);
                } else {
                    lvGTASuggestion.setVisibility(View.VISIBLE);
                    if (suggestionAdapter == null) {
                        suggestionAdapter = new ItemGtAnalyzeSuggestionAdapter(getActivity(), suggestionList);
                        lvGTASuggestion.setAdapter(suggestionAdapter);
                    } else {
                        suggestionAdapter.notifyDataSetChanged();
                    }

                    // Every entry whose title mentions the two-hour post-meal test starts a
                    // countdown thread that reads its start time from tvTimer.
                    for (int i = 0; i < suggestionList.size(); i++) {
                        if (suggestionList.get(i).getTitle().contains("测餐后2小时血糖")) {
                            loadTimer();
                        }
                    }
                }
            }
        }
    }

    /**
     * The reload icon pops back to the previous fragment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_diet_reload:
                FragmentManager manager = getActivity().getSupportFragmentManager();
                manager.popBackStack();
                break;
            case R.id.btn_sf_commit:
                // Only index 0 and 1 refresh the suggestions and the old-user tip; for 2 and 3
                // tips0 stays empty, so only the zero-weight check can interrupt the save.
                if (index == 0 || index == 1) {
                    suggestionList = bean.getStapleFoodSuggestion(index);
                    tips0 = bean.getTips();
                }

                // A total of 0 (nothing typed yet, or every field cleared) asks first; confirming
                // saves directly without showing tips0.
                if (allActualWeight == 0) {
                    loadDialog("否", "是", "您确定不记录本次主食量？");
                    return;
                }

                // tips0为老手提示，确认后才保存
                if (!TextUtils.isEmpty(tips0)) {
                    loadDialog("取消", "确定", tips0);
                    return;
                }

                saveData();
                break;
        }
    }

    /**
     * Created with the looper of the thread that constructs the fragment, so messages from the
     * worker threads are handled there; all view updates from those threads go through here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                /** 计时 */
                case SET_TIMER:
                    // msg.obj is the formatted time string built by loadTimer.
                    tvTimer.setText((String) msg.obj);
                    break;

                /** 设置食物推荐重量并清空实际重量 */
                case SET_FOOD_WEIGHT:
                    // Calls the bean's new-user or old-user calculation with position 0, then
                    // zeroes every actual weight and shows one row per selected food.
                    if (index == 0 || index == 2) {
                        bean.getRecommendWOfNew(0);
                    } else if (index == 1 || index == 3) {
                        bean.getRecommendWOfOld(0);
                    }

                    for (int i = 0; i < selectedFoods.size(); i++) {
                        Cookbook cb = selectedFoods.get(i);
                        // The actual weights are reset in the data only; the text fields keep
                        // whatever they show.
                        cb.setActualW(0);

                        llDietSf[i].setVisibility(View.VISIBLE);
                        tvDietNameRecommend[i].setText(cb.getName() + " " + cb.getRecommendW() + "克");
                    }
                    loadingDialog.dismiss();
                    break;
                /** 设置推荐量 */
                case SET_FOOD_RECOMMEND_WEIGHT:
                    // Recomputed from scratch on each message, so the total equals the sum of the
                    // current actual weights.
                    allActualWeight = 0;
                    int recMinWeight = 0;
                    int recMaxWeight = 0;
                    if (selectedFoods != null && selectedFoods.size() != 0) {
                        for (int i = 0; i < selectedFoods.size(); i++) {
                            Cookbook cb = selectedFoods.get(i);

                            tvDietNameRecommend[i].setText(cb.getName() + " " + cb.getRecommendW() + "克");
                            allActualWeight += cb.getActualW();
                            // Each recommended range must be a min-max string; for ranges 80-120
                            // and 40-60 the maximum sum is 180, so a total of 200 shows
                            // tvAllWeightTips while 180 hides it.
                            String[] range = cb.getRecommendRange().split("-");
                            recMinWeight += Integer.parseInt(range[0]);
                            recMaxWeight += Integer.parseInt(range[1]);
                        }
                    }

                    tvSfAllWeight.setText("总量：" + allActualWeight+"克");
                    if (allActualWeight > recMaxWeight) {
                        tvAllWeightTips.setVisibility(View.VISIBLE);
                    } else {
                        tvAllWeightTips.setVisibility(View.GONE);
                    }
                    // Any edit re-enables commit, including after a save had locked it.
                    btnSFSuggestion.setSelected(false);
                    btnSFSuggestion.setClickable(true);
                    break;
            }
        }
    };

    /** 保存数据 */
    private void saveData() {
        // Encodes each food as id,recommended,actual,range joined by semicolons; foods 5 (100, 80,
        // 80-120) and 7 (50, 40, 40-60) give 5,100,80,80-120;7,50,40,40-60.
        boolean saveSuccess = true;
        String value = "";
        if (selectedFoods != null && selectedFoods.size() != 0) {
            for (int i = 0; i < selectedFoods.size(); i++) {
                Cookbook cb = selectedFoods.get(i);
                value += cb.getId() + "," + cb.getRecommendW() + "," + cb.getActualW() + "," + cb.getRecommendRange() + ";";
            }
            // Drops the trailing semicolon; with no foods the value stays empty.
            value = value.substring(0, value.length()-1);
        }

        try {
            ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, getActivity());
            CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, getActivity());

            // The measure date is today at midnight, built by formatting now as a date and
            // appending a zero time, so saves on one day share that date while modiDate records
            // the save time.
            Date date = DateUtil.parse5(DateUtil.format(new Date()) + " 00:00:00.000");
            CustArchiveValueOld cav = new CustArchiveValueOld();
            // gtCodes[type] selects the breakfast, lunch or dinner archive item.
            cav.setArchiveItem(archiveItemDao.queryByCode(gtCodes[type]));
            cav.setMeasureDate(date);
            cav.setModiDate(new Date());
            cav.setValue(value);
            valueOldDao.saveORUpdate(cav);
        } catch (SQLException e) {
            e.printStackTrace();
            // A database error is logged and leaves the screen unchanged; the button stays
            // clickable so the user can commit again.
            saveSuccess = false;
            System.out.println(gtCodes[type] + "保存失败");
        }
        // On success the button is locked and, for index 0 and 1, the suggestions from the last
        // commit are shown; 2 and 3 only lock the button.
        if (saveSuccess) {
            btnSFSuggestion.setSelected(true);
            btnSFSuggestion.setClickable(false);
            if (index == 0 || index == 1) {
                llSfSuggestion.setVisibility(View.VISIBLE);
                if (suggestionList == null || suggestionList.size() == 0) {
                    lvGTASuggestion.setVisibility(View.GONE);
                } else {
                    lvGTASuggestion.setVisibility(View.VISIBLE);
                    if (suggestionAdapter == null) {
                        suggestionAdapter = new ItemGtAnalyzeSuggestionAdapter(getActivity(), suggestionList);
                        lvGTASuggestion.setAdapter(suggestionAdapter);
                    } else {
                        suggestionAdapter.notifyDataSetChanged();
                    }

                    for (int i = 0; i < suggestionList.size(); i++) {
                        if (suggestionList.get(i).getTitle().contains("测餐后2小时血糖")) {
                            loadTimer();
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载餐提示dialog
     */
    private void loadDialog(String btnText0, String btnText1, String message) {
        // Both the empty-total prompt and the tip prompt use this dialog; the positive button
        // calls saveData and the negative one does nothing, so cancelling leaves the entry open
        // for edits.
        CustomNormalDialog dialog = new CustomNormalDialog(getActivity(), true, btnText0, true, btnText1, message);
        dialog.show();
        dialog.setNormalText(message);
        dialog.setOnNormalDialogListener(new CustomNormalDialog.OnNormalDialogListener() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                // 只要点确定就保存数据 ↓ ↓ ↓
                saveData();
            }
        });
    }

    private void loadTimer() {
        // The generation captured here is compared on every pass, so a thread started before
        // onDestroyView exits once it sees the counter change.
        final int generation = timerGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts down one second per loop from the h:m:s text currently in tvTimer,
                // posting each new value to the handler.
                String[] timeStr = tvTimer.getText().toString().split(":");
                int h = Integer.parseInt(timeStr[0]);
                int m = Integer.parseInt(timeStr[1]);
                int s = Integer.parseInt(timeStr[2]);

                boolean isRun = true;
                // A negative part means the countdown never starts and no message is posted.
                if (h < 0 || m < 0 || s < 0) {
                    isRun = false;
                }
                while (isRun && generation == timerGeneration) {
                    // Decrements with borrowing: 01:00:00 becomes 00:59:59 and 00:10:00 becomes
                    // 00:09:59; at 00:00:00 the next pass breaks before anything else is posted.
                    if (h >= 0) {
                        if (h == 0) {
                            if (m == 0) {
                                if (s == 0) {
                                    break;
                                }
                                s--;
                            } else { // 处理m
                                if (s == 0) {
                                    m--;
                                    s = 59;
                                } else {
                                    s--;
                                }
                            }
                        } else { // 处理h
                            if (m == 0) {
                                if (s == 0) {
                                    h--;
                                    m = 59;
                                    s = 59;
                                } else {
                                    s--;
                                }
                            } else { // 处理m
                                if (s == 0) {
                                    m--;
                                    s = 59;
                                } else {
                                    s--;
                                }
                            }
                        }
                    }

                    // The hour gets a leading 0 unconditionally, which fits single-digit hours;
                    // minutes and seconds are padded only below 10, so h 1, m 5, s 9 gives
                    // 01:05:09.
                    String time = "0" + h + ":";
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
                    Message msg = handler.obtainMessage();
                    msg.what = SET_TIMER;
                    msg.obj = time;
                    handler.sendMessage(msg);
                    // An interrupt is logged and the loop goes on.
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
     * Converts each food's actual weight and both bounds of its recommended range to kcal as
     * weight / allWeight * energyKcal, sums them, and returns -1 below the minimum sum, 0 within
     * it and 1 above. Foods without a min-max range add to the actual total but not to the bounds.
     */
    private int stapleResult() {
        double allKcal = 0;
        double allMinKcal = 0;
        double allMaxKcal = 0;
        for (int i = 0; i < selectedFoods.size(); i++) {
            Cookbook cb = selectedFoods.get(i);
            allKcal += cb.getActualW() / cb.getAllWeight() * cb.getEnergyKcal();
            if (cb.getRecommendRange() != null && cb.getRecommendRange().split("-").length > 1) {
                allMinKcal += Integer.parseInt(cb.getRecommendRange().split("-")[0]) / cb.getAllWeight() * cb.getEnergyKcal();
                allMaxKcal += Integer.parseInt(cb.getRecommendRange().split("-")[1]) / cb.getAllWeight() * cb.getEnergyKcal();
            }
        }
        int result;
        // Both ends are inclusive: with bounds of 250 and 300 kcal, 240 gives -1, 250 or 300 gives
        // 0 and 301 gives 1.
        if (allKcal < allMinKcal) {
            result = -1;
        } else if (allKcal >= allMinKcal && allKcal <= allMaxKcal) {
            result = 0;
        } else {
            result = 1;
        }

        return result;
    }
}
