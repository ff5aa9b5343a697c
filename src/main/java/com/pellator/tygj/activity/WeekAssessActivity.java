/*
 * Builds a weekly diet assessment from values passed in intent extras: coarse-to-fine grain and
 * vegetable-to-meat percentages, per-food day counts, group counts and three condition flags.
 * initData turns threshold checks into two outputs. One is WeekAssessEntity cards whose texts come
 * from the tip list at index 2 of tipsList; the other is CustArchiveValue records built by addCav
 * and collected in cavs. It then fills the percentage bars, the day counters and the current
 * week's date range, and saves all collected records in one call at the end. itemDao must be set
 * before any addCav call, and initView must run first because initData writes to the views.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemWeekAssessAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.dinnerPlateXMLParse.DinnerPlateTips;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueDao;
import com.pellator.tygj.db.entity.CustArchiveValue;
import com.pellator.tygj.db.entity.WeekAssessEntity;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.MostHeightListView;
import com.pellator.tygj.view.pickerview.TimePickerView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeekAssessActivity extends AutoLayoutActivity {

    private ArchiveItemDao itemDao;
    private List<float[]> weekDataList = new ArrayList();
    private TextView tvWeekAssessDateChoice;
    private TextView tvWeekAssessCoarseGrain;
    private TextView tvWeekAssessTinyGrain;
    private ProgressBar pbWeekAssess0;
    private TextView tvWeekAssessVegetables;
    private TextView tvWeekAssessMeat;
    private ProgressBar pbWeekAssess1;
    private TextView tvTimesEgg;
    private TextView tvTimesBeans;
    private TextView tvTimesMilk;
    private TextView tvTimesNuts;
    private TextView tvTimesFishAndShrimp;
    private TextView tvTimesLivestock;
    private TextView tvTimesPoultry;
    private MostHeightListView lvWeekAssess;
    private List<WeekAssessEntity> waList = new ArrayList();
    private ItemWeekAssessAdapter waAdapter;
    private TimePickerView pvTime;
    private ScrollView svWeekAssess;

    /**
     * Index order matches the day counters shown: 0 egg, 1 beans, 2 milk, 3 nuts, 4 fish and
     * shrimp, 5 livestock, 6 poultry. The array is replaced by the FOOD_COUNT extra when present.
     */
    private int[] foodCount = {0, 0, 0, 0, 0, 0, 0};
    private boolean isHyperlipaemia = false;//高血脂
    private boolean isCoronaryHeartDisease = false;//冠心病
    private boolean isFat = false;//肥胖
    /**
     * Coarse grain share in percent; the fine share is shown as 100 minus this. It is 50 when the
     * extra is absent.
     */
    private float ctAverage = 0;
    /**
     * Vegetable share in percent; the meat share is shown as 100 minus this. It is 50 when the
     * extra is absent.
     */
    private float vmAverage = 0;
    private int proteinCount = 0;//优质蛋白类
    private int calciumCount = 0;//乳制品类
    private int meatCount = 0;//红肉和白肉类
    private CustArchiveValueDao valueDao;
    /**
     * Only entry 2 is read, and its tips are used in pairs of assessment and suggestion.
     */
    private List<DinnerPlateTips> tipsList;
    /**
     * Records gathered by addCav and saved together at the end of initData.
     */
    private ArrayList<CustArchiveValue> cavs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_assess);
        initView();
        initData();
    }

    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private void initView() {
        svWeekAssess = (ScrollView) findViewById(R.id.sv_week_assess_two);
        tvWeekAssessDateChoice = (TextView) findViewById(R.id.tv_week_assess_date_choice);
        tvWeekAssessCoarseGrain = (TextView) findViewById(R.id.tv_week_assess_coarse_grain);
        tvWeekAssessTinyGrain = (TextView) findViewById(R.id.tv_week_assess_tiny_grain);
        pbWeekAssess0 = (ProgressBar) findViewById(R.id.pb_week_assess0);
        tvWeekAssessVegetables = (TextView) findViewById(R.id.tv_week_assess_vegetables);
        tvWeekAssessMeat = (TextView) findViewById(R.id.tv_week_assess_meat);
        pbWeekAssess1 = (ProgressBar) findViewById(R.id.pb_week_assess1);
        tvTimesEgg = (TextView) findViewById(R.id.tv_times_egg);
        tvTimesBeans = (TextView) findViewById(R.id.tv_times_beans);
        tvTimesMilk = (TextView) findViewById(R.id.tv_times_milk);
        tvTimesNuts = (TextView) findViewById(R.id.tv_times_nuts);
        tvTimesFishAndShrimp = (TextView) findViewById(R.id.tv_times_fish_and_shrimp);
        tvTimesLivestock = (TextView) findViewById(R.id.tv_times_livestock);
        tvTimesPoultry = (TextView) findViewById(R.id.tv_times_poultry);
        lvWeekAssess = (MostHeightListView) findViewById(R.id.lv_week_assess);
    }

    private void initData() {
        itemDao = DaoManager.getDao(ArchiveItemDao.class, this);
        valueDao = DaoManager.getDao(CustArchiveValueDao.class, this);
        tipsList = (List<DinnerPlateTips>) getIntent().getSerializableExtra("tipsList");
        // Without tips nothing is shown or saved. The method returns before reading the other
        // extras, so the views keep their layout defaults.
        if (tipsList == null || tipsList.size() == 0) return;
        Intent intent = getIntent();
        if (intent != null) {
            ctAverage = intent.getFloatExtra("COARSE_TINY_AVERAGE", 50);
            vmAverage = intent.getFloatExtra("VEGETABLES_MEAT_AVERAGE", 50);
            int[] extraFoodCount = intent.getIntArrayExtra("FOOD_COUNT");
            // Without the extra the counts stay all zero, which makes every day-count check below
            // fire, including the fatty acid card.
            if (extraFoodCount != null) foodCount = extraFoodCount;
            proteinCount = intent.getIntExtra("PROTEIN_COUNT", 0);
            calciumCount = intent.getIntExtra("CALCIUM_COUNT", 0);
            meatCount = intent.getIntExtra("MEAT_COUNT", 0);
            isHyperlipaemia = intent.getBooleanExtra("IS_HYPERLIPAEMIA", false);
            isCoronaryHeartDisease = intent.getBooleanExtra("IS_CORONARY_HEART_DISEASE", false);
            isFat = intent.getBooleanExtra("IS_FAT", false);
        }

        //粗细粮比例小于3:7提醒：膳食纤维不足
        if (ctAverage < 30) {
            // The fibre card uses tips 0 and 1 in both cases; only the archive code differs
            // between the low-grain case and the vegetable case below.
            WeekAssessEntity waEntity = new WeekAssessEntity();
            waEntity.setTitle("膳食纤维不足");
            waEntity.setAssessContent(tipsList.get(2).getTipList().get(0).getTip());
            waEntity.setSuggestion(tipsList.get(2).getTipList().get(1).getTip());
            waList.add(waEntity);
            //AI-00000890
            addCav("AI-00000890", "1");
        } else if (ctAverage >= 30 && ctAverage <= 65) {//粗细粮比例大于等于3:7且小于等于6.5:3.5：
            //蔬菜摄入比例小于6:4或慢病人群摄入比例小于7:3提醒：膳食纤维不足
            if (vmAverage < 60 || (vmAverage < 70 && (isCoronaryHeartDisease || isHyperlipaemia || isFat))) {
                // Users with a chronic condition get the stricter limit of 70: vmAverage 65 passes
                // for others but adds the card when any flag is set. Above a grain share of 65 no
                // fibre card is added at all.
                WeekAssessEntity waEntity = new WeekAssessEntity();
                waEntity.setTitle("膳食纤维不足");
                waEntity.setAssessContent(tipsList.get(2).getTipList().get(0).getTip());
                waEntity.setSuggestion(tipsList.get(2).getTipList().get(1).getTip());
                waList.add(waEntity);
                //AI-00000889
                addCav("AI-00000889", "1");
            }
        }
        //蔬菜摄入比例小于6:4或慢病人群摄入比例小于7:3提醒：饱和脂肪超标
        if (vmAverage < 60 || ((isHyperlipaemia || isCoronaryHeartDisease || isFat) && vmAverage < 70)) {
            // This uses the same vegetable condition as the fibre check, so with ctAverage from 30
            // to 65 the two cards appear together. For example, ct 40 and vm 65 with isFat adds
            // fibre (889) and saturated fat (875).
            WeekAssessEntity waEntity = new WeekAssessEntity();
            waEntity.setTitle("饱和脂肪超标");
            waEntity.setAssessContent(tipsList.get(2).getTipList().get(2).getTip());
            waEntity.setSuggestion(tipsList.get(2).getTipList().get(3).getTip());
            waList.add(waEntity);
            //AI-00000875
            addCav("AI-00000875", "1");
        }
        if (proteinCount >= 4) {
            // Cards are added in a fixed order, each taking the next pair of tips (4 and 5 here, 6
            // and 7 for calcium, 8 and 9 for fatty acids). The tip list therefore needs ten
            // entries when every branch runs.
            WeekAssessEntity waEntity = new WeekAssessEntity();
            waEntity.setTitle("优质蛋白不足");
            waEntity.setAssessContent(tipsList.get(2).getTipList().get(4).getTip());
            waEntity.setSuggestion(tipsList.get(2).getTipList().get(5).getTip());
            waList.add(waEntity);
        }
        if (calciumCount >= 1) {
            WeekAssessEntity waEntity = new WeekAssessEntity();
            waEntity.setTitle("钙不足");
            waEntity.setAssessContent(tipsList.get(2).getTipList().get(6).getTip());
            waEntity.setSuggestion(tipsList.get(2).getTipList().get(7).getTip());
            waList.add(waEntity);
        }
        // Indices 5 and 6 are livestock and poultry in the counter order; either count at or below
        // its limit adds the card.
        if (foodCount[5] <= 6 || foodCount[6] <= 5) {
            WeekAssessEntity waEntity = new WeekAssessEntity();
            waEntity.setTitle("W3脂肪酸不足");
            waEntity.setAssessContent(tipsList.get(2).getTipList().get(8).getTip());
            waEntity.setSuggestion(tipsList.get(2).getTipList().get(9).getTip());
            waList.add(waEntity);
        }
        // Casting truncates each side separately, so 33.7 shows 33% and 66%, which sum to 99.
        tvWeekAssessCoarseGrain.setText((int) ctAverage + "%");
        tvWeekAssessTinyGrain.setText((int) (100 - ctAverage) + "%");
        pbWeekAssess0.setProgress((int) ctAverage);
        tvWeekAssessVegetables.setText((int) vmAverage + "%");
        tvWeekAssessMeat.setText((int) (100 - vmAverage) + "%");
        pbWeekAssess1.setProgress((int) vmAverage);

        tvTimesEgg.setText(foodCount[0] + "天");
        tvTimesBeans.setText(foodCount[1] + "天");
        tvTimesMilk.setText(foodCount[2] + "天");
        tvTimesNuts.setText(foodCount[3] + "天");
        tvTimesFishAndShrimp.setText(foodCount[4] + "天");
        tvTimesLivestock.setText(foodCount[5] + "天");
        tvTimesPoultry.setText(foodCount[6] + "天");

        // waList is never null; the adapter is attached only when at least one card exists.
        if (waList != null && waList.size() != 0) {
            waAdapter = new ItemWeekAssessAdapter(this, waList);
            lvWeekAssess.setAdapter(waAdapter);
        }

        // Focusing the top label and then scrolling fully up makes the screen open at its header.
        tvWeekAssessDateChoice.setFocusable(true);
        tvWeekAssessDateChoice.setFocusableInTouchMode(true);
        tvWeekAssessDateChoice.requestFocus();
        svWeekAssess.fullScroll(ScrollView.FOCUS_UP);
        Date appStartDate = App.getUserCreateItemDate();
        int mulDay = DateUtil.getBetweenDay(appStartDate, new Date());
        // Weeks are counted from the user's creation date: (mulDay / 7) * 7 rounds down to a whole
        // week, so 17 days gives 14, and the end date is 6 days past the start.
        Date startDate = DateUtil.getSomeDate(appStartDate, (mulDay / 7) * 7);
        Date endDate = DateUtil.getSomeDate(startDate, 6);
        tvWeekAssessDateChoice.setText(DateUtil.format13(startDate) + "-" + DateUtil.format13(endDate));

        // These checks add no card; each one only records an archive value.
        if (meatCount >= 4) {
            //AI-00000887
            addCav("AI-00000887", "1");
        }
        if (foodCount[0] <= 3) {
            //AI-00000888
            addCav("AI-00000888", "1");
        }
        if (foodCount[1] <= 3) {
            //AI-00000885
            addCav("AI-00000885", "1");
        }
        if (foodCount[2] <= 3) {
            //AI-00000886
            addCav("AI-00000886", "1");
        }
        if (foodCount[3] <= 3) {
            //AI-00000882
            addCav("AI-00000882", "1");
        }
        if (foodCount[4] <= 3) {
            //AI-00000884
            addCav("AI-00000884", "1");
        }
        // Nothing is written when no check added a record.
        if (cavs == null || cavs.size() == 0) return;
        try {
            // All records are saved in one call; a failure is only printed, so the screen still
            // shows its results.
            valueDao.saveValue(cavs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加指标
     */
    private void addCav(String itemName, String value) {
        CustArchiveValue cav = new CustArchiveValue();
        try {
            // Looks up the archive item by its code. If the query throws, the record is not added
            // and the value is dropped with only a printed trace.
            cav.setArchiveItem(itemDao.queryByCode(itemName));
            // Measure and modification dates are both the current time.
            cav.setMeasureDate(new Date());
            cav.setModiDate(new Date());
            cav.setValue(value);
            cavs.add(cav);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
