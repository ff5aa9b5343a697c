/*
 * Shows, in a full-screen dialog, the records related to one selected health item: a lifestyle
 * mistake, an abnormal indicator, a system lesion, a current disease or a potential disease,
 * chosen by type. The constructor stores the caller's lists. onCreate inflates the layout and
 * binds the views, then initData takes the first element of the list for that type as the seed and
 * calls the matching load method. Each load method turns the seed into hard-coded 1-based id
 * arrays, and getData resolves those ids through the static tables, copying matching elements of
 * the caller's lists into the result lists. initData then binds one adapter per non-empty result
 * list and hides the empty sections.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.CurrentDisease;
import com.pellator.tygj.adapter.LivingHabitAdapter;
import com.pellator.tygj.adapter.MRDHaveDiseaseAdapter;
import com.pellator.tygj.adapter.MRDSystemLesionAdapter;
import com.pellator.tygj.adapter.MyIndicatorAdapter;
import com.pellator.tygj.adapter.MyIssue;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.util.HealthIndicatorUtils;
import com.pellator.tygj.util.MistakesEntity;

import java.util.ArrayList;
import java.util.List;

public class MedicalRecordDialog extends Dialog {
    /**
     * Name table for lifestyle mistakes. Ids in the load methods are 1-based, so id n names
     * MISTAKES[n - 1], and the 31 entries make 1 to 31 the valid ids. getData compares these names
     * with MistakesEntity.name by exact equality.
     */
    private static final String[] MISTAKES = new String[]{"很少用主食把关工具", "很少用副食指导", "不控制饮食", "过度节食",
            "碳水化合物超量", "碳水化合物不足", "脂肪超标", "W3脂肪酸不足", "优质蛋白不足", "膳食纤维不足", "爱吃升糖快主食", "加餐不合理", "两餐间隔不合理",
            "饮酒", "其他饮食误区", "运动量不足", "运动量大", "其他运动误区", "不按时测血糖", "不用降糖药", "其他用药误区", "降糖药使用不当", "降糖药选择不当",
            "吸烟", "不良情绪", "过度劳累", "很少晒太阳", "其他不良习惯", "不注意用眼卫生", "不注意足部养护", "独居"};
    /**
     * Indicator names for ids 1 to 5, read as INDICATOR[id - 1] and compared with
     * IndicatorEntity.indicatorName. Their order matches the index chosen in loadByIndicator, so
     * 高血糖 is index 0 there and id 1 here.
     */
    private static final String[] INDICATOR = new String[]{"高血糖", "高血脂", "高血压", "高尿酸", "超重/肥胖"};
    /**
     * System labels in issue-class order. getData bounds system ids to 1 to 5 by this length and
     * matches lesions by their issue class number.
     */
    private static final String[] SYSTEM = new String[]{"大血管", "微血管", "神经", "免疫", "其它"};
    /**
     * Disease names for ids 1 to 15, read as DISEASES[id - 1]. getData matches each one against
     * both the class and the name of a CurrentDisease, in both the current and the potential
     * lists.
     */
    private static final String[] DISEASES = new String[]{"冠心病", "脑血管病", "血脂异常", "骨质疏松", "糖尿病眼病", "糖尿病肾病", "高尿酸", "末梢神经炎",
            "糖尿病足", "免疫力低下", "消化性溃疡", "便秘", "腹泻", "腹泻便秘交替", "失眠"};
    /**
     * Set only by the seven-argument constructor. The other constructors leave it null, and they
     * also leave every source list null.
     */
    private Context context;
    /**
     * Selects which load method initData runs. A value outside 0 to 4 runs none, so every result
     * list stays empty.
     */
    private int type = 0;//0 表示查看该项的不正确;1表示查看该项的异常;2表示查看系统病变的;
    // 3表示查看当前疾病;4表示查看潜在疾病;

    private ImageView imgvMrdHabitIcon;
    private TextView tvMrdHabitName;
    private MostHeightGridView mhgvMrdLivingHabit;

    private MostHeightGridView gvMrdIndicatorAbnormal;

    private MyListView mhlvMrdSystemLesion;

    private MyListView mhlvMrdCurrentDisease;

    private MyListView mhlvMrdPotentialDisease;

    /**
     * Adapters are created only in initData, and only for sections that have results, so they stay
     * null while a section is hidden.
     */
    private LivingHabitAdapter livingHabitAdapter;
    private MyIndicatorAdapter indicatorAbnormalAdapter;
    private MRDSystemLesionAdapter systemLesionAdapter;
    private MRDHaveDiseaseAdapter currentDiseaseAdapter;
    private MRDHaveDiseaseAdapter potentialDiseaseAdapter;
    private AutoLinearLayout llShxg;//生活习惯
    private AutoLinearLayout llZbyc;//指标异常
    private AutoLinearLayout llXtbb;//系统病变
    private AutoLinearLayout llXyjb;//现有疾病
    private AutoLinearLayout llQzjb;//潜在疾病

    private MistakesEntity mistakesEntity;
    /**
     * Caller-supplied source lists. The list chosen by type supplies the seed at index 0, and
     * getData filters the others into the result lists below.
     */
    private List<MistakesEntity> mistakesList;
    private List<HealthIndicatorUtils.IndicatorEntity> indicatorList;
    private List<MyIssue> systemLesion;
    private List<CurrentDisease> currentDisease;
    private List<CurrentDisease> potentialDisease;

    /**
     * Result lists start empty and non-null. The load method adds the seed to its own list, and
     * getData may clear and refill the others; initData then shows whichever lists are non-empty.
     */
    private List<MistakesEntity> mistakesResult = new ArrayList<>();
    private List<HealthIndicatorUtils.IndicatorEntity> indicatorResult = new ArrayList<>();
    private List<MyIssue> systemLesionResult = new ArrayList<>();
    private List<CurrentDisease> currentDiseaseResult = new ArrayList<>();
    private List<CurrentDisease> potentialDiseaseResult = new ArrayList<>();

    /**
     * Built this way, the dialog has no lists and type 0, so loadByMistakeName returns at once and
     * every section has empty results.
     */
    public MedicalRecordDialog(@NonNull Context context) {
        super(context, R.style.FullScreenDialog);
    }

    /**
     * Uses the caller's theme instead of the full-screen style. Like the other short constructors,
     * it leaves all lists null, so nothing is shown.
     */
    public MedicalRecordDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * The lists are kept by reference, not copied, so their contents at the time onCreate runs are
     * what the dialog filters.
     */
    public MedicalRecordDialog(Context context, List<MistakesEntity> mistakesList, List<HealthIndicatorUtils.IndicatorEntity> indicatorList,
                               List<MyIssue> systemLesion, List<CurrentDisease> currentDisease,
                               List<CurrentDisease> potentialDisease, int type) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
        this.mistakesList = mistakesList;
        this.indicatorList = indicatorList;
        this.systemLesion = systemLesion;
        this.currentDisease = currentDisease;
        this.potentialDisease = potentialDisease;
        this.type = type;
    }

    /**
     * Passes the cancel settings to Dialog. Type stays 0 and the lists stay null, so the dialog
     * shows no results.
     */
    protected MedicalRecordDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must run before
        // initData, which sets adapters and visibility on those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_record_dialog);
        initView();
        initData();
    }

    /**
     * Looks up the five section containers in medical_record_dialog and the grid or list view
     * inside each one.
     */
    private void initView() {
        llShxg = (AutoLinearLayout) findViewById(R.id.ll_shxg);
        imgvMrdHabitIcon = (ImageView) findViewById(R.id.imgv_mrd_habit_icon);
        tvMrdHabitName = (TextView) findViewById(R.id.tv_mrd_habit_name);
        mhgvMrdLivingHabit = (MostHeightGridView) findViewById(R.id.mhgv_mrd_living_habit);

        llZbyc = (AutoLinearLayout) findViewById(R.id.ll_zbyc);
        gvMrdIndicatorAbnormal = (MostHeightGridView) findViewById(R.id.gv_mrd_indicator_abnormal);
        llXtbb = (AutoLinearLayout) findViewById(R.id.ll_xtbb);
        mhlvMrdSystemLesion = (MyListView) findViewById(R.id.mhlv_mrd_system_lesion);
        llXyjb = (AutoLinearLayout) findViewById(R.id.ll_xyjb);
        mhlvMrdCurrentDisease = (MyListView) findViewById(R.id.mhlv_mrd_current_disease);
        llQzjb = (AutoLinearLayout) findViewById(R.id.ll_qzjb);
        mhlvMrdPotentialDisease = (MyListView) findViewById(R.id.mhlv_mrd_potential_disease);


    }

    /**
     * Fills the result lists for the chosen type, then binds each non-empty list to its view. For
     * example, type 1 with a seed named 高血压 yields five mistake ids, three system ids and four
     * disease ids. The indicator section shows only the seed, because loadByIndicator passes no
     * indicator ids.
     */
    private void initData() {
        switch (type) {
            case 0:
                loadByMistakeName();
                break;
            case 1:
                loadByIndicator();
                break;
            case 2:
                loadBySystem();
                break;
            case 3:
                loadByCurrentDisease();
                break;
            case 4:
                loadByPotentialDisease();
                break;
        }

        // The living-habit section has no else branch. When there are no mistakes, its visibility
        // is left as the layout defines it, while the four sections below are set to GONE.
        if (mistakesResult != null && mistakesResult.size() != 0) {
            llShxg.setVisibility(View.VISIBLE);
            livingHabitAdapter = new LivingHabitAdapter(context, mistakesResult, 3);
            mhgvMrdLivingHabit.setAdapter(livingHabitAdapter);
        }

        if (indicatorResult != null && indicatorResult.size() != 0) {
            llZbyc.setVisibility(View.VISIBLE);
            indicatorAbnormalAdapter = new MyIndicatorAdapter(context, indicatorResult, 3);
            gvMrdIndicatorAbnormal.setAdapter(indicatorAbnormalAdapter);
        } else {
            llZbyc.setVisibility(View.GONE);
        }

        if (systemLesionResult != null && systemLesionResult.size() != 0) {
            llXtbb.setVisibility(View.VISIBLE);
            systemLesionAdapter = new MRDSystemLesionAdapter(context, systemLesionResult);
            mhlvMrdSystemLesion.setAdapter(systemLesionAdapter);
        } else {
            llXtbb.setVisibility(View.GONE);
        }

        if (currentDiseaseResult != null && currentDiseaseResult.size() != 0) {
            llXyjb.setVisibility(View.VISIBLE);
            // Current and potential diseases use the same adapter class, but each gets its own
            // instance over its own result list.
            currentDiseaseAdapter = new MRDHaveDiseaseAdapter(context, currentDiseaseResult);
            mhlvMrdCurrentDisease.setAdapter(currentDiseaseAdapter);
        } else {
            llXyjb.setVisibility(View.GONE);
        }

        if (potentialDiseaseResult != null && potentialDiseaseResult.size() != 0) {
            llQzjb.setVisibility(View.VISIBLE);
            potentialDiseaseAdapter = new MRDHaveDiseaseAdapter(context, potentialDiseaseResult);
            mhlvMrdPotentialDisease.setAdapter(potentialDiseaseAdapter);
        } else {
            llQzjb.setVisibility(View.GONE);
        }


    }

    //每一个条目对应的数据都不同
    //根据对应的不正确条目查看该条目的不正确信息
    private void loadByMistakeName(){
        // Missing or empty input leaves every result list empty.
        if(mistakesList == null || mistakesList.size() == 0){
            return;
        }
        // Only the first entry is used. getData receives no mistake ids here, so the rest of
        // mistakesList is never read for this type.
        MistakesEntity mistakesEntity = mistakesList.get(0);
        // The empty-name check also keeps the string switch below from throwing on a null name.
        if(mistakesEntity == null || TextUtils.isEmpty(mistakesEntity.name)){
            return;
        }
        // Added before getData runs. Because no mistake ids are passed, getData never clears this
        // list, so the seed is the only mistake shown.
        mistakesResult.add(mistakesEntity);
        int[] indicatorIds = null;
        int[] systemIds = null;
        int[] diseaseIds = null;
        // Each case gives 1-based ids into INDICATOR, SYSTEM and DISEASES. An id of 0 resolves to
        // index -1, which getData skips, so {0} selects nothing; as a non-empty array, though, it
        // still clears that result list. A name with no case leaves all three arrays null, and
        // only the seed is shown.
        switch (mistakesEntity.name){
            case "很少用主食把关工具":
                indicatorIds = new int[]{1,2,5};
                systemIds = new int[]{0};
                diseaseIds = new int[]{0};
                break;
            case "很少用副食指导":
                // Example: indicator ids 1, 2 and 4 resolve to INDICATOR[0], [1] and [3], which
                // are 高血糖, 高血脂 and 高尿酸.
                indicatorIds = new int[]{1,2,4};
                systemIds = new int[]{1,2,5};
                diseaseIds = new int[]{1,2,3,4,5,6,7,12};
                break;
            case "不控制饮食":
                indicatorIds = new int[]{1,2,5};
                systemIds = new int[]{0};
                diseaseIds = new int[]{0};
                break;
            case "过度节食":
                indicatorIds = new int[]{1};
                systemIds = new int[]{0};
                diseaseIds = new int[]{4,12};
                break;
            case "碳水化合物超量":
                indicatorIds = new int[]{1,2,5};
                systemIds = new int[]{5};
                diseaseIds = new int[]{0};
                break;
            case "碳水化合物不足":
                indicatorIds = new int[]{1};
                systemIds = new int[]{0};
                diseaseIds = new int[]{0};
                break;
            case "脂肪超标":
                indicatorIds = new int[]{1,2};
                systemIds = new int[]{1,5};
                diseaseIds = new int[]{1,2};
                break;
            case "W3脂肪酸不足":
                indicatorIds = new int[]{2};
                systemIds = new int[]{1,5};
                diseaseIds = new int[]{1,2};
                break;
            case "优质蛋白不足":
                indicatorIds = new int[]{1,2};
                systemIds = new int[]{5};
                diseaseIds = new int[]{0};
                break;
            case "膳食纤维不足":
                indicatorIds = new int[]{1,2,5};
                systemIds = new int[]{5};
                diseaseIds = new int[]{12};
                break;
            case "爱吃升糖快主食":
                indicatorIds = new int[]{1};
                systemIds = new int[]{0};
                diseaseIds = new int[]{0};
                break;
            case "加餐不合理":
                indicatorIds = new int[]{1};
                systemIds = new int[]{0};
                diseaseIds = new int[]{0};
                break;
            case "两餐间隔不合理":
                indicatorIds = new int[]{1};
                systemIds = new int[]{0};
                diseaseIds = new int[]{0};
                break;
            case "饮酒":
                indicatorIds = new int[]{1,2,3,4,5};
                systemIds = new int[]{1,2,3,5};
                diseaseIds = new int[]{1,2,5,6,7,8,11};
                break;
            case "其他饮食误区":
                indicatorIds = new int[]{1,2,3,4,5};
                systemIds = new int[]{1,2,3,4,5};
                // Ids 1 to 15 cover every DISEASES entry, so any current or potential disease
                // whose class or name appears in the table is listed.
                diseaseIds = new int[]{1,2,3,4,5,6,7,8,9,10,11,12,13,14,15};
                break;
            case "运动量不足":
                indicatorIds = new int[]{1,2,4,5};
                systemIds = new int[]{1,5};
                diseaseIds = new int[]{1,2,3,12};
                break;
            case "运动量大":
                indicatorIds = new int[]{1};
                systemIds = new int[]{0};
                diseaseIds = new int[]{1,2,4,5,6};
                break;
            case "其他运动误区":
                indicatorIds = new int[]{4};
                systemIds = new int[]{0};
                diseaseIds = new int[]{1,2,9,10,15};
                break;
            case "不按时测血糖":
                indicatorIds = new int[]{1};
                systemIds = new int[]{0};
                diseaseIds = new int[]{0};
                break;
            case "不用降糖药":
                indicatorIds = new int[]{1};
                systemIds = new int[]{0};
                diseaseIds = new int[]{0};
                break;
            case "其他用药误区":
                indicatorIds = new int[]{1};
                systemIds = new int[]{0};
                diseaseIds = new int[]{12,14,15};
                break;
            case "降糖药使用不当":
                indicatorIds = new int[]{1};
                systemIds = new int[]{0};
                diseaseIds = new int[]{0};
                break;
            case "降糖药选择不当":
                indicatorIds = new int[]{1};
                systemIds = new int[]{0};
                diseaseIds = new int[]{7};
                break;
            case "吸烟":
                indicatorIds = new int[]{1,3};
                systemIds = new int[]{1,2,3,4};
                diseaseIds = new int[]{1,2,5,6,8,9};
                break;
            case "不良情绪":
                indicatorIds = new int[]{1,3};
                systemIds = new int[]{0};
                diseaseIds = new int[]{1,2,11,14,15};
                break;
            case "过度劳累":
                indicatorIds = new int[]{0};
                systemIds = new int[]{0};
                diseaseIds = new int[]{1,2};
                break;
            case "很少晒太阳":
                indicatorIds = new int[]{0};
                systemIds = new int[]{0};
                diseaseIds = new int[]{4};
                break;
            case "其他不良习惯":
                indicatorIds = new int[]{1,2,3,4,5};
                systemIds = new int[]{1,2,3,4,5};
                diseaseIds = new int[]{1,2,3,4,5,6,7,8,9,10,11,12,13,14,15};
                break;
            case "不注意用眼卫生":
                indicatorIds = new int[]{0};
                systemIds = new int[]{0};
                diseaseIds = new int[]{5};
                break;
            case "不注意足部养护":
                indicatorIds = new int[]{0};
                systemIds = new int[]{0};
                diseaseIds = new int[]{9};
                break;
            case "独居":
                indicatorIds = new int[]{0};
                systemIds = new int[]{0};
                diseaseIds = new int[]{9};
                break;
        }

        // Mistake ids are null because the seed already fills the mistakes section.
        getData(null, indicatorIds, systemIds, diseaseIds);
    }

    //高血糖  高血脂   高血压   高尿酸    超重/肥胖
    private void loadByIndicator(){
        // As in loadByMistakeName, missing input leaves every section empty.
        if(indicatorList == null || indicatorList.size() == 0){
            return;
        }
        HealthIndicatorUtils.IndicatorEntity indicator = indicatorList.get(0);
        if(indicator == null || TextUtils.isEmpty(indicator.indicatorName)){
            return;
        }

        // The seed stays the only indicator shown, since getData is given no indicator ids.
        indicatorResult.add(indicator);
        int[] mistakeIds = null;
        int[] systemIds = null;
        int[] diseaseIds = null;
        String indicatorName = indicator.indicatorName;
        int index = -1;
        // Maps the name to its position in INDICATOR. An unknown name leaves index at -1, no case
        // below matches, and getData receives only nulls.
        switch (indicatorName){
            case "高血糖":
                index = 0;
                break;
            case "高血脂":
                index = 1;
                break;
            case "高血压":
                index = 2;
                break;
            case "高尿酸":
                index = 3;
                break;
            case "超重/肥胖":
                index = 4;
                break;
        }

        switch (index){
            case 0:
                // Mistake ids are 1-based: 1 names MISTAKES[0] and 28 names MISTAKES[27].
                mistakeIds = new int[]{1,2,3,4,5,6,7,9,10,11,12,13,14,15,16,17,19,20,21,22,
                    23,24,25,28};
                systemIds = new int[]{1,2,3,4,5};
                diseaseIds = new int[]{1,2,3,4,5,6,8,9,10,12,13,14};
                break;
            case 1:
                mistakeIds = new int[]{1,2,3,5,7,8,9,10,14,15,16,28};
                systemIds = new int[]{1,5};
                diseaseIds = new int[]{1,2,3};
                break;
            case 2:
                // Example: ids 14, 15, 24, 25 and 28 give MISTAKES[13], [14], [23], [24] and [27],
                // which are 饮酒, 其他饮食误区, 吸烟, 不良情绪 and 其他不良习惯. Each one appears only if mistakesList
                // holds an entity with that exact name.
                mistakeIds = new int[]{14,15,24,25,28};
                systemIds = new int[]{1,2,5};
                diseaseIds = new int[]{1,2,5,6};
                break;
            case 3:
                mistakeIds = new int[]{2,14,15,16,18,28};
                systemIds = new int[]{1,2,5};
                diseaseIds = new int[]{1,2,7};
                break;
            case 4:
                mistakeIds = new int[]{1,3,5,10,14,15,16,28};
                systemIds = new int[]{1,5};
                diseaseIds = new int[]{1,2,7};
                break;
        }

        getData(mistakeIds, null, systemIds, diseaseIds);
    }

    //大血管    微血管    神经     免疫    其它
    private void loadBySystem(){
        if(systemLesion == null || systemLesion.size() == 0){
            return;
        }
        // The first lesion is the seed. Its name is only checked for emptiness; the case is chosen
        // by its issue class.
        MyIssue system = systemLesion.get(0);
        if(system == null || TextUtils.isEmpty(system.getIssueName())){
            return;
        }

        systemLesionResult.add(system);

        int[] mistakeIds = null;
        int[] indicatorIds = null;
        int[] diseaseIds = null;
        // Issue classes 1 to 5 follow the SYSTEM order. Any other class leaves all three arrays
        // null.
        switch (system.getIssueClass()){
            case 1:
                mistakeIds = new int[]{2,7,8,14,15,16,24,28};
                indicatorIds = new int[]{1,2,3,4,5};
                diseaseIds = new int[]{1,2};
                break;
            case 2:
                mistakeIds = new int[]{2,14,15,24,28};
                indicatorIds = new int[]{1,3,4};
                diseaseIds = new int[]{5,6};
                break;
            case 3:
                mistakeIds = new int[]{14,15,24,28};
                indicatorIds = new int[]{1};
                diseaseIds = new int[]{8,9,12,13,14,15};
                break;
            case 4:
                mistakeIds = new int[]{15,24,28};
                indicatorIds = new int[]{1};
                diseaseIds = new int[]{10};
                break;
            case 5:
                mistakeIds = new int[]{2,5,7,8,9,10,14,15,16,28};
                indicatorIds = new int[]{1,2,3,4,5};
                diseaseIds = new int[]{3,4,7,11};
                break;
        }

        // System ids are null, so the seed lesion remains the only entry in its section.
        getData(mistakeIds, indicatorIds, null, diseaseIds);
    }

    private void loadByCurrentDisease(){
        if(currentDisease == null || currentDisease.size() == 0){
            return;
        }
        // Unlike the other load methods, there is no empty-name check here. The label comparisons
        // are written constant-first, so a null class or name simply fails to match.
        CurrentDisease current = currentDisease.get(0);
        if(current == null){
            return;
        }

        currentDiseaseResult.add(current);
        int[] mistakeIds = null;
        int[] indicatorIds = null;
        int[] systemIds = null;

        // A branch matches when either the disease class or the disease name equals its label. The
        // first matching branch wins, and if none matches, all three arrays stay null.
        if("冠心病".equals(current.getDiseaseClass()) || "冠心病".equals(current.getDiseaseName())){
            mistakeIds = new int[]{2,7,8,14,15,16,17,18,24,25,26,28};
            indicatorIds = new int[]{1,2,3,4,5};
            systemIds = new int[]{1};
        }else if("脑血管病".equals(current.getDiseaseClass()) || "脑血管病".equals(current.getDiseaseName())){
            mistakeIds = new int[]{2,7,8,14,15,16,17,18,24,25,26,28};
            indicatorIds = new int[]{1,2,3,4,5};
            systemIds = new int[]{1};
        }else if("血脂异常".equals(current.getDiseaseClass()) || "血脂异常".equals(current.getDiseaseName())){
            mistakeIds = new int[]{2,15,16,28};
            indicatorIds = new int[]{1,2};
            systemIds = new int[]{5};
        }else if("骨质疏松".equals(current.getDiseaseClass()) || "骨质疏松".equals(current.getDiseaseName())){
            mistakeIds = new int[]{2,4,15,17,27,28};
            indicatorIds = new int[]{1};
            systemIds = new int[]{5};
        }else if("眼病".equals(current.getDiseaseClass()) || "眼病".equals(current.getDiseaseName())){
            mistakeIds = new int[]{2,14,15,17,24,28,29};
            indicatorIds = new int[]{1,3};
            systemIds = new int[]{2};
        }else if("肾病".equals(current.getDiseaseClass()) || "肾病".equals(current.getDiseaseName())){
            mistakeIds = new int[]{2,14,15,17,23,24,28};
            indicatorIds = new int[]{1,3};
            systemIds = new int[]{2};
        }else if("高尿酸".equals(current.getDiseaseClass()) || "高尿酸".equals(current.getDiseaseName())){
            mistakeIds = new int[]{2,14,15,28};
            indicatorIds = new int[]{4,5};
            systemIds = new int[]{5};
        }else if("末梢神经炎".equals(current.getDiseaseClass()) || "末梢神经炎".equals(current.getDiseaseName())){
            mistakeIds = new int[]{14,15,24,28};
            indicatorIds = new int[]{1};
            systemIds = new int[]{3};
        }else if("糖尿病足".equals(current.getDiseaseClass()) || "糖尿病足".equals(current.getDiseaseName())){
            // Ids 30 and 31 are the last two MISTAKES entries, at indices 29 and 30: 不注意足部养护 and
            // 独居.
            mistakeIds = new int[]{15,17,24,28,30,31};
            indicatorIds = new int[]{1};
            systemIds = new int[]{3};
        }else if("免疫力低下".equals(current.getDiseaseClass()) || "免疫力低下".equals(current.getDiseaseName())){
            mistakeIds = new int[]{15,28};
            indicatorIds = new int[]{1};
            systemIds = new int[]{4};
        }else if("消化性溃疡".equals(current.getDiseaseClass()) || "消化性溃疡".equals(current.getDiseaseName())){
            mistakeIds = new int[]{14,15,18,25,28};
            // getData treats an empty array like null. The indicator section is neither cleared
            // nor filled, so it stays empty and is hidden.
            indicatorIds = new int[]{};
            systemIds = new int[]{5};
        }else if("便秘".equals(current.getDiseaseClass()) || "便秘".equals(current.getDiseaseName())){
            mistakeIds = new int[]{2,4,10,15,14,18,21,28};
            indicatorIds = new int[]{1};
            systemIds = new int[]{3};
        }else if("腹泻".equals(current.getDiseaseClass()) || "腹泻".equals(current.getDiseaseName())){
            mistakeIds = new int[]{15,18};
            indicatorIds = new int[]{1};
            systemIds = new int[]{3};
        }else if("腹泻便秘交替".equals(current.getDiseaseClass()) || "腹泻便秘交替".equals(current.getDiseaseName())){
            mistakeIds = new int[]{15,21,25,28};
            indicatorIds = new int[]{1};
            systemIds = new int[]{3};
        }else if("失眠".equals(current.getDiseaseClass()) || "失眠".equals(current.getDiseaseName())){
            mistakeIds = new int[]{15,18,21,25,28};
            indicatorIds = new int[]{};
            systemIds = new int[]{3};
        }

        // Disease ids are null, so getData touches neither disease result list. The seed is the
        // only current disease shown, and the potential section stays empty and hidden.
        getData(mistakeIds, indicatorIds, systemIds, null);
    }

    /**
     * Uses the same label table as loadByCurrentDisease, but reads potentialDisease and seeds
     * potentialDiseaseResult.
     */
    private void loadByPotentialDisease(){
        if(potentialDisease == null || potentialDisease.size() == 0){
            return;
        }
        CurrentDisease potential = potentialDisease.get(0);
        if(potential == null){
            return;
        }

        potentialDiseaseResult.add(potential);
        int[] mistakeIds = null;
        int[] indicatorIds = null;
        int[] systemIds = null;

        if("冠心病".equals(potential.getDiseaseClass()) || "冠心病".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{2,7,8,14,15,16,17,18,24,25,26,28};
            indicatorIds = new int[]{1,2,3,4,5};
            systemIds = new int[]{1};
        }else if("脑血管病".equals(potential.getDiseaseClass()) || "脑血管病".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{2,7,8,14,15,16,17,18,24,25,26,28};
            indicatorIds = new int[]{1,2,3,4,5};
            systemIds = new int[]{1};
        }else if("血脂异常".equals(potential.getDiseaseClass()) || "血脂异常".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{2,15,16,28};
            indicatorIds = new int[]{1,2};
            systemIds = new int[]{5};
        }else if("骨质疏松".equals(potential.getDiseaseClass()) || "骨质疏松".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{2,4,15,17,27,28};
            indicatorIds = new int[]{1};
            systemIds = new int[]{5};
        }else if("眼病".equals(potential.getDiseaseClass()) || "眼病".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{2,14,15,17,24,28,29};
            indicatorIds = new int[]{1,3};
            systemIds = new int[]{2};
        }else if("肾病".equals(potential.getDiseaseClass()) || "肾病".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{2,14,15,17,23,24,28};
            indicatorIds = new int[]{1,3};
            systemIds = new int[]{2};
        }else if("高尿酸".equals(potential.getDiseaseClass()) || "高尿酸".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{2,14,15,28};
            indicatorIds = new int[]{4,5};
            systemIds = new int[]{5};
        }else if("末梢神经炎".equals(potential.getDiseaseClass()) || "末梢神经炎".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{14,15,24,28};
            indicatorIds = new int[]{1};
            systemIds = new int[]{3};
        }else if("糖尿病足".equals(potential.getDiseaseClass()) || "糖尿病足".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{15,17,24,28,30,31};
            indicatorIds = new int[]{1};
            systemIds = new int[]{3};
        }else if("免疫力低下".equals(potential.getDiseaseClass()) || "免疫力低下".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{15,28};
            indicatorIds = new int[]{1};
            systemIds = new int[]{4};
        }else if("消化性溃疡".equals(potential.getDiseaseClass()) || "消化性溃疡".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{14,15,18,25,28};
            indicatorIds = new int[]{};
            systemIds = new int[]{5};
        }else if("便秘".equals(potential.getDiseaseClass()) || "便秘".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{2,4,10,15,14,18,21,28};
            indicatorIds = new int[]{1};
            systemIds = new int[]{3};
        }else if("腹泻".equals(potential.getDiseaseClass()) || "腹泻".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{15,18};
            indicatorIds = new int[]{1};
            systemIds = new int[]{3};
        }else if("腹泻便秘交替".equals(potential.getDiseaseClass()) || "腹泻便秘交替".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{15,21,25,28};
            indicatorIds = new int[]{1};
            systemIds = new int[]{3};
        }else if("失眠".equals(potential.getDiseaseClass()) || "失眠".equals(potential.getDiseaseName())){
            mistakeIds = new int[]{15,18,21,25,28};
            indicatorIds = new int[]{};
            systemIds = new int[]{3};
        }

        // With no disease ids, the seed is the only potential disease shown, and the
        // current-disease section stays empty and hidden.
        getData(mistakeIds, indicatorIds, systemIds, null);
    }

    /**
     * Resolves each group of 1-based ids to names (or, for systems, to issue classes) and collects
     * the matching elements of the corresponding source list. A null or empty id array leaves its
     * result list untouched; a non-empty one clears it first. Output order follows the id array,
     * then the source list order, and a source list with two entries of the same name contributes
     * both.
     */
    private void getData(int[] mistakeIds, int[] indicatorIds, int[] systemIds, int[] diseaseIds){
        if(mistakeIds != null && mistakeIds.length != 0){
            // Clearing would discard a seed, so each load method passes null for its own category.
            if(mistakesResult == null || mistakesResult.size() == 0){

            }else{
                mistakesResult.clear();
            }
            for(int i = 0; i < mistakeIds.length; i++){
                if(mistakesList == null || mistakesList.size() == 0){
                    continue;
                }
                for(int j = 0; j < mistakesList.size(); j++){
                    // An id outside 1 to MISTAKES.length is skipped; id 0 gives index -1 and id 32
                    // gives index 31. The check sits in the inner loop, so it runs again for each
                    // source entry.
                    if(mistakeIds[i] -1 < 0 || mistakeIds[i] -1 >= MISTAKES.length){
                        continue;
                    }
                    String name = MISTAKES[mistakeIds[i] -1];
                    MistakesEntity mistakesEntity = mistakesList.get(j);
                    if(mistakesEntity == null){
                        continue;
                    }
                    // name comes from the table and is never null, so an entity with a null name
                    // simply does not match.
                    if(name.equals(mistakesEntity.name)){
                        mistakesResult.add(mistakesEntity);
                    }
                }
            }
        }

        if(indicatorIds != null && indicatorIds.length != 0){
            if(indicatorResult == null || indicatorResult.size() == 0){

            }else{
                indicatorResult.clear();
            }
            for(int i = 0; i < indicatorIds.length; i++){
                if(indicatorList == null || indicatorList.size() == 0){
                    continue;
                }
                for(int j = 0; j < indicatorList.size(); j++){
                    if(indicatorIds[i] -1 < 0 || indicatorIds[i] -1 >= INDICATOR.length){
                        continue;
                    }

                    String name = INDICATOR[indicatorIds[i] -1];
                    HealthIndicatorUtils.IndicatorEntity indicatorEntity = indicatorList.get(j);
                    if(indicatorEntity == null){
                        continue;
                    }
                    if(name.equals(indicatorEntity.indicatorName)){
                        indicatorResult.add(indicatorEntity);
                    }
                }
            }
        }

        if(systemIds != null && systemIds.length != 0){
            if(systemLesionResult == null || systemLesionResult.size() == 0){

            }else{
                systemLesionResult.clear();
            }
            for(int i = 0; i < systemIds.length; i++){
                if(systemLesion == null || systemLesion.size() == 0){
                    continue;
                }
                for(int j = 0; j < systemLesion.size(); j++){
                    if(systemIds[i] -1 < 0 || systemIds[i] -1 >= SYSTEM.length){
                        continue;
                    }
                    String name = SYSTEM[systemIds[i] -1];
                    MyIssue myIssue = systemLesion.get(j);
                    if(myIssue == null){
                        continue;
                    }
                    // Matching is on the issue class number itself: system id 2 selects every
                    // lesion whose getIssueClass() returns 2.
                    int issueClass = systemIds[i];
                    if(issueClass == myIssue.getIssueClass()){
                        systemLesionResult.add(myIssue);
                    }
                }
            }
        }

        // The same disease ids filter both the current and the potential lists, so one disease id
        // can produce entries in both sections.
        if(diseaseIds != null && diseaseIds.length != 0){
            if(currentDiseaseResult == null || currentDiseaseResult.size() == 0){

            }else{
                currentDiseaseResult.clear();
            }
            for(int i = 0; i < diseaseIds.length; i++){
                if(currentDisease == null || currentDisease.size() == 0){
                    continue;
                }
                for(int j = 0; j < currentDisease.size(); j++){
                    if(diseaseIds[i] -1 < 0 || diseaseIds[i] -1 >= DISEASES.length){
                        continue;
                    }
                    String name = DISEASES[diseaseIds[i] -1];
                    CurrentDisease disease = currentDisease.get(j);
                    if(disease == null){
                        continue;
                    }
                    // An entity whose class and name both equal the table entry is still added
                    // only once, because the or short-circuits.
                    if(name.equals(disease.getDiseaseClass()) || name.equals(disease.getDiseaseName())){
                        currentDiseaseResult.add(disease);
                    }
                }
            }
        }



        // A separate pass over potentialDisease, using the same ids and rules as the pass above.
        if(diseaseIds != null && diseaseIds.length != 0){
            if(potentialDiseaseResult == null || potentialDiseaseResult.size() == 0){

            }else{
                potentialDiseaseResult.clear();
            }
            for(int i = 0; i < diseaseIds.length; i++){
                if(potentialDisease == null || potentialDisease.size() == 0){
                    continue;
                }
                for(int j = 0; j < potentialDisease.size(); j++){
                    if(diseaseIds[i] -1 < 0 || diseaseIds[i] -1 >= DISEASES.length){
                        continue;
                    }
                    String name = DISEASES[diseaseIds[i] -1];
                    CurrentDisease disease = potentialDisease.get(j);
                    if(disease == null){
                        continue;
                    }
                    if(name.equals(disease.getDiseaseClass()) || name.equals(disease.getDiseaseName())){
                        potentialDiseaseResult.add(disease);
                    }
                }
            }
        }
    }



}
