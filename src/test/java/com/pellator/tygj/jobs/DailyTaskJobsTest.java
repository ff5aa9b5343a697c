package com.pellator.tygj.jobs;

import static com.pellator.tygj.jobs.DailyJobSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.BloodPressureInspectionRecordActivity;
import com.pellator.tygj.activity.BloodPressureLineActivity;
import com.pellator.tygj.activity.BloodSugarChartVerticalActivity;
import com.pellator.tygj.activity.BloodSugarHistoryChartActivity;
import com.pellator.tygj.activity.BloodSugarInputActivity;
import com.pellator.tygj.activity.BodyTypeActivity;
import com.pellator.tygj.activity.BodyTypeChartActivityNew;
import com.pellator.tygj.activity.BodyTypeInspectionRecordActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.OtherSuggestDetailActivity;
import com.pellator.tygj.activity.SearchAddMealActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.BloodSugarPlanDao;
import com.pellator.tygj.db.dao.ProductPropertyDao;
import com.pellator.tygj.db.entity.BloodSugarPlan;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.fragment.AddMealFragment;
import com.pellator.tygj.fragment.FoodRecordFragment;
import com.pellator.tygj.fragment.FoodRecordIndexFragment;
import com.pellator.tygj.fragment.GuardToolsEnteringWeightFragment;
import com.pellator.tygj.fragment.GuardToolsFragment;
import com.pellator.tygj.fragment.GuardToolsSuggestionFragment;
import com.pellator.tygj.fragment.PedometerFragmentNew;
import com.pellator.tygj.fragment.TreeBloodPresureFragment;
import com.pellator.tygj.fragment.TreeWeightFragment;
import com.pellator.tygj.fragment.bloodsuger.MVPTreeBloodSugerFragment;
import com.pellator.tygj.fragment.drink.MvpDrinkWaterFragment;
import com.pellator.tygj.fragment.medication.MVPTreeMedicationFragment;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.forbidden.ForbiddenBean;
import com.pellator.tygj.view.BloodPressChartView;
import com.pellator.tygj.view.BloodSugarCircleView;
import com.pellator.tygj.view.MySeekBar;
import com.pellator.tygj.view.TitleBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The daily tasks of the task tree, each done in its drawer page as the user does it. */
@RunWith(RobolectricTestRunner.class)
public class DailyTaskJobsTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /**
     * The fasting glucose set on the dial is stored and graded against the user's standard (diabetic, 50 to 69,
     * no complications: 达标 4.9–7.0); the analysis lists the possible causes, and the cause the user ticks is stored.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fastingGlucoseIsStoredGradedAndItsCauseRecorded() throws Exception {
        signIn("13900000801");
        MVPTreeBloodSugerFragment page = new MVPTreeBloodSugerFragment();
        page.setArguments(args("taskName", "空腹"));
        task("空腹", page);
        final View view = page.getView();
        for (int i = 0; i < 3; i++) {
            view.findViewById(R.id.rl_bs_teaching).performClick(); // the first use's guide, page by page
        }
        View now = view.findViewById(R.id.btn_todo_now);
        if (now != null) {
            now.performClick(); // before 06:30 a tip asks first; the user measures now
        }
        setOnDial(view, R.id.bloodSugarCircleView, 7.5f);
        view.findViewById(R.id.btn_save).performClick();
        await(() -> text(view, R.id.tv_analyzeTip).length() > 0);

        assertEquals("7.5", today("AI-00000079"));
        assertEquals("轻中度升高", text(view, R.id.tv_whatbloodsuger_type));
        assertEquals("结合血糖值判断，您血糖高的原因如下:", text(view, R.id.tv_analyzeTip));
        withText(view.findViewById(R.id.mhlv_options), "晚餐肉多").performClick();
        view.findViewById(R.id.btn_confirm).performClick();
        assertEquals("19,", today("AI-00001242"));
    }

    /**
     * The main screen's 测血糖 opens the entry screen; a reading set on the dial for the point picked in the
     * gallery (早餐后) is stored at that point's time and analysed.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void glucoseEnteredOnTheEntryScreenIsStoredAndAnalysed() throws Exception {
        signIn("13900000803");
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        main.findViewById(R.id.ll_hvSugar).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BloodSugarInputActivity.class.getName(), open.getComponent().getClassName());
        BloodSugarInputActivity entry = Robolectric.buildActivity(BloodSugarInputActivity.class, open).setup().get();
        ((Gallery) entry.findViewById(R.id.gallery)).setSelection(2);
        idle();
        View view = entry.getWindow().getDecorView();
        setOnDial(view, R.id.bloodSugarCircleView, 12f);
        entry.findViewById(R.id.btn_save).performClick();
        await(() -> text(view, R.id.tv_analyzeTip).length() > 0);

        assertEquals("12.0", today("AI-00000080"));
        assertEquals("早餐后血糖的值:", text(view, R.id.tv_whatbloodsuger_guide));
        assertEquals("轻中度升高", text(view, R.id.tv_whatbloodsuger_type));
        assertEquals("结合血糖值判断，您血糖高的原因如下:", text(view, R.id.tv_analyzeTip));
    }

    /**
     * Yesterday's random reading is edited on the entry screen: the app's worker threads read the new value for that
     * day, and today's random reading stays.
     */
    @Test
    public void randomReadingEditedForYesterday() throws Exception {
        signIn("13900000807");
        String yesterday = DateUtil.format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        value("AI-00000402", "9.0", DateUtil.parse11(yesterday + " 15:00"));
        value("AI-00000402", "6.0", new Date());
        BloodSugarInputActivity entry = Robolectric.buildActivity(BloodSugarInputActivity.class).setup().get();
        Gallery gallery = (Gallery) entry.findViewById(R.id.gallery);
        gallery.setSelection(0);
        idle();
        ((android.widget.TextView) entry.findViewById(R.id.tv_showDate)).setText(yesterday); // as the date picker sets it
        gallery.setSelection(8);
        idle();
        entry.findViewById(R.id.btn_change).performClick();
        ((BloodSugarCircleView) entry.findViewById(R.id.bloodSugarCircleView)).setValue(7f);
        entry.findViewById(R.id.btn_save).performClick();

        FutureTask<List<String>> read = new FutureTask<List<String>>(
                () -> DailyJobSupport.values().getValueBetweenDate("AI-00000402", yesterday, yesterday));
        new Thread(read).start();
        assertEquals(Arrays.asList("7.0"), read.get(20, TimeUnit.SECONDS));
        assertEquals("6.0", today("AI-00000402"));
    }

    /**
     * Sets a dial of the screen to the value and draws the screen as the phone draws it: the dial shows its blue
     * ring, and its arc covers at least half of its share (value / maximum) of the grey track.
     */
    private static void setOnDial(View screen, int id, float value) {
        BloodSugarCircleView dial = (BloodSugarCircleView) screen.findViewById(id);
        int track = pixels(shot(screen), screen, dial, 0xFFCCCCCC);
        dial.setValue(value);
        Bitmap shot = shot(screen);
        assertTrue("ring", pixels(shot, screen, dial, 0xFF4FA3F7) > track / 2);
        assertTrue("arc", pixels(shot, screen, dial, 0xFFCCCCCC) < track * (1 - value / dial.getMaxValue() / 2));
    }

    /**
     * Today's fasting and after-breakfast readings are drawn in the day, week and month charts, and the
     * monthly history (the chart screen's title button) lists them on today's row.
     */
    @Test
    public void glucoseChartsAndHistoryShowStoredReadings() throws Exception {
        signIn("13900000804");
        value("AI-00000079", "7.5", DateUtil.parse11(DateUtil.format(new Date()) + " 06:00"));
        value("AI-00000080", "12.0", DateUtil.parse11(DateUtil.format(new Date()) + " 09:00"));
        BloodSugarChartVerticalActivity charts = Robolectric.buildActivity(BloodSugarChartVerticalActivity.class)
                .setup().get();
        idle();
        Map<String, ?> day = ReflectionHelpers.getField(drawn(charts, R.id.dayChartView), "dayDataMap");
        assertEquals(2, day.size());

        withText(charts.findViewById(R.id.ll_chartClassify), "周").performClick();
        idle();
        List<?> week = ReflectionHelpers.getField(drawn(charts, R.id.curveView), "weekBeanList");
        assertEquals(2, week.size());
        assertEquals("达标率: 0%", text(charts.getWindow().getDecorView(), R.id.tv_ratioReach));

        withText(charts.findViewById(R.id.ll_chartClassify), "月").performClick();
        idle();
        Map<String, List<?>> month = ReflectionHelpers.getField(drawn(charts, R.id.monthTrendChartView), "monthBeanMap");
        assertEquals(1, month.get("AI-00000079").size());
        assertEquals(1, month.get("AI-00000080").size());

        ((TitleBar) charts.findViewById(R.id.titleBar)).rightView.performClick();
        Intent open = shadowOf(charts).getNextStartedActivity();
        BloodSugarHistoryChartActivity history = Robolectric.buildActivity(BloodSugarHistoryChartActivity.class, open)
                .setup().get();
        ListView days = (ListView) history.findViewById(R.id.listView_historyBS);
        await(() -> days.getAdapter().getCount() > 0);
        int todayRow = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        List<String> shown = texts(row(days, todayRow));
        assertTrue(shown.toString(), shown.contains("7.5") && shown.contains("12.0"));
    }

    /**
     * The latest stored test plan, made two days ago (an expired one before it), sets today's points: day 3 of the plan is points 17–24, so 19
     * and 20 put 午餐前 and 午餐后, and no other point, on the tree.
     */
    @Test
    public void glucoseTestPlanSetsTodaysPoints() throws Exception {
        signIn("13900000805");
        plan(12, "1,2");
        plan(2, "19,20");
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        LinearLayout tree = (LinearLayout) main.findViewById(R.id.ll_addChildView);
        await(() -> taskNames(tree).contains("午餐后") || taskNames(tree).contains("空腹"));
        List<String> tasks = taskNames(tree);
        assertTrue(tasks.toString(), tasks.contains("午餐前") && tasks.contains("午餐后"));
        for (String other : new String[]{"空腹", "早餐后", "晚餐前", "晚餐后", "睡前", "夜间"}) {
            assertTrue(tasks.toString(), !tasks.contains(other));
        }
    }

    /**
     * A blood pressure set on the two dials is stored as SBP and DBP, shown apart, and graded by the worse of the
     * two. Each dial draws its ring and its value's arc.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bloodPressureIsStoredAndGraded() throws Exception {
        signIn("13900000901");
        View view = bloodPressure();
        setOnDial(view, R.id.cv_high_bloodpressure, 135);
        setOnDial(view, R.id.cv_low_bloodpressure, 95);
        view.findViewById(R.id.btn_save).performClick();
        idle();

        assertEquals("135", today("AI-00000382"));
        assertEquals("95", today("AI-00000383"));
        assertEquals("135/95", String.join("", texts((View) view.findViewById(R.id.tv_whathigh_value).getParent())));
        assertEquals("轻度升高", text(view, R.id.tv_what_bloodpressure_type));
    }

    /**
     * Rule: a reading in a higher hypertension grade than any before (stored grade 3, now 185/100, grade 1) is
     * saved only once the user confirms it; "否" saves nothing and reopens the entry.
     */
    @Test
    public void higherHypertensionGradeIsSavedOnlyWhenConfirmed() throws Exception {
        signIn("13900000902");
        value("AI-00000009", "Y", new Date(0));
        value("AI-00001904", "3", new Date(0));
        View view = bloodPressure();
        ((BloodSugarCircleView) view.findViewById(R.id.cv_high_bloodpressure)).setValue(185);
        ((BloodSugarCircleView) view.findViewById(R.id.cv_low_bloodpressure)).setValue(100);
        view.findViewById(R.id.btn_save).performClick();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您的既往血压从未超过180/110，请确认本次录入是否正确?", text(ask.getWindow().getDecorView(),
                R.id.tv_content_cd_new));
        ask.findViewById(R.id.tv_negative_cd_new).performClick();
        assertNull(today("AI-00000382"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_bloodsuger_detection).getVisibility());

        view.findViewById(R.id.btn_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive_cd_new).performClick();
        assertEquals("185", today("AI-00000382"));
        assertEquals("1", today("AI-00001904"));
    }

    /** The weight set on the dial is stored and classed by BMI against the stored height. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weightIsStoredAndClassedByBmi() throws Exception {
        signIn("13900001001");
        TreeWeightFragment page = new TreeWeightFragment();
        page.setArguments(args());
        task("体重", page);
        View view = page.getView();
        setOnDial(view, R.id.weightCircleView, 68);
        view.findViewById(R.id.btn_save).performClick();

        assertEquals("68.0", today("AI-00000037"));
        assertEquals("正常", text(view, R.id.tv_whatweight_type));
        assertEquals("您目前体重正常，建议定期测腰围、体脂率。", text(view, R.id.tv_whatweight_harm));
    }

    /**
     * This month's readings (a morning and an evening one) are drawn in the line chart, which scrolls through
     * the month beside a scale whose labels sit on the chart's grid lines, and the record list (the chart's title button) shows them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bloodPressureChartAndRecordsShowStoredReadings() throws Exception {
        signIn("13900000903");
        String today = DateUtil.format(new Date());
        value("AI-00000382", "135", DateUtil.parse11(today + " 08:00"));
        value("AI-00000383", "95", DateUtil.parse11(today + " 08:00"));
        value("AI-00000382", "128", DateUtil.parse11(today + " 20:00"));
        value("AI-00000383", "82", DateUtil.parse11(today + " 20:00"));
        BloodPressureLineActivity chart = Robolectric.buildActivity(BloodPressureLineActivity.class).setup().get();
        shot(chart.getWindow().getDecorView());
        BloodPressChartView line = (BloodPressChartView) chart.findViewById(R.id.brokenLineView);
        assertEquals("[135, 128]", values(ReflectionHelpers.getField(line, "highPressList")));
        assertEquals("[95, 82]", values(ReflectionHelpers.getField(line, "lowPressList")));
        View scale = chart.findViewById(R.id.pressLineYView);
        int rows = ReflectionHelpers.getField(scale, "rows");
        float first = ReflectionHelpers.getField(scale, "firstRowSpacing");
        float spacing = ReflectionHelpers.getField(scale, "rowSpacing");
        float start = ReflectionHelpers.getField(scale, "startValue");
        float gap = ReflectionHelpers.getField(scale, "gapValue");
        assertEquals(9, rows);
        assertEquals(line.getHeight(), scale.getHeight());
        assertTrue("the month scrolls", ((View) line.getParent()).canScrollHorizontally(1));
        for (int i = 0; i < rows; i++) {
            // the scale keeps its row spacing in whole pixels: up to 1 px off per row below the top label
            assertEquals(line.getHeightOfY((int) (start + i * gap)), first + (rows - 1 - i) * spacing, rows - i - 0.5f);
        }

        ((TitleBar) chart.findViewById(R.id.titleBar)).rightView.performClick();
        BloodPressureInspectionRecordActivity records = Robolectric.buildActivity(
                BloodPressureInspectionRecordActivity.class, shadowOf(chart).getNextStartedActivity()).setup().get();
        ListView list = (ListView) records.findViewById(R.id.lv_bloodpressure_history);
        await(() -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("20:00", "128", "82")));
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("08:00", "135", "95")));
    }

    /**
     * On the entry screen (检测录入) the weight is classed by its BMI against the stored height and the waist
     * gives the body type; both are stored.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weightAndWaistEntriesShowBmiClassAndBodyType() throws Exception {
        signIn("13900001002");
        BodyTypeActivity entry = Robolectric.buildActivity(BodyTypeActivity.class).setup().get();
        idle();
        View view = entry.getWindow().getDecorView();
        // the weight form is laid out on screen below the tabs and their underline
        View weight = view.findViewById(R.id.cv_weight);
        View save = view.findViewById(R.id.rl_myInput_weight).findViewById(R.id.btn_save);
        assertTrue(weight.isShown() && weight.getHeight() > 0 && save.isShown() && save.getHeight() > 0);
        setOnDial(view, R.id.cv_weight, 80);
        save.performClick();
        // 65 kg a month ago: the change is large enough to be confirmed
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive_cd_new).performClick();
        idle();
        assertEquals("80.0", today("AI-00000037"));
        assertEquals("超重", text(view, R.id.tv_myInput_weight_echo_type));

        withText(view.findViewById(R.id.ll_bodytype_title), "腰围").performClick();
        idle();
        setOnDial(view, R.id.cv_waistline, 95);
        view.findViewById(R.id.rl_myInput_waistline).findViewById(R.id.btn_save).performClick();
        assertEquals("95.0", today("AI-00000268"));
        assertEquals("腹型肥胖1级", text(view, R.id.tv_myInput_waistline_echo_type));
    }

    /**
     * Today's weight and waist are drawn in the weight and waist charts, and the monthly records (the chart
     * screen's title button) show them with the BMI.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weightAndWaistChartsAndRecordsShowStoredValues() throws Exception {
        signIn("13900001003");
        value("AI-00000037", "68", new Date());
        value("AI-00000268", "88", new Date());
        BodyTypeChartActivityNew charts = Robolectric.buildActivity(BodyTypeChartActivityNew.class).setup().get();
        await(() -> ReflectionHelpers.getField(charts.findViewById(R.id.weightChartView), "weightList") != null);
        assertEquals("[68]", values(ReflectionHelpers.getField(drawn(charts, R.id.weightChartView), "weightList")));
        scaleOf(charts, R.id.weightChartView, "kg");
        charts.findViewById(R.id.tv_waistline_chart).performClick();
        await(() -> ReflectionHelpers.getField(charts.findViewById(R.id.waistlineChartView), "weightList") != null);
        assertEquals("[88]", values(ReflectionHelpers.getField(drawn(charts, R.id.waistlineChartView), "weightList")));
        scaleOf(charts, R.id.waistlineChartView, "cm");

        ((TitleBar) charts.findViewById(R.id.titleBar)).rightView.performClick();
        BodyTypeInspectionRecordActivity records = Robolectric.buildActivity(BodyTypeInspectionRecordActivity.class,
                shadowOf(charts).getNextStartedActivity()).setup().get();
        ListView list = (ListView) records.findViewById(R.id.lv_bodytype_history);
        await(() -> list.getAdapter().getCount() > 0);
        List<String> shown = texts(row(list, 0));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("68", "88", "23.5")));
    }

    /**
     * The chart screen draws, and its Y axis (beside the chart's scroller) has the chart's scale: each value label sits on
     * the chart's line for that value, and the top row shows the unit. The axis is as tall as the chart. It rounds its
     * row spacing down to whole pixels, so a label may sit up to a pixel a row above the line.
     */
    private static void scaleOf(Activity screen, int chartId, String unit) {
        shot(screen.getWindow().getDecorView());
        View chart = screen.findViewById(chartId);
        View axis = ((View) chart.getParent().getParent()).findViewById(R.id.weightLineYView); // beside its scroller
        int rows = ReflectionHelpers.getField(axis, "rows");
        float first = ReflectionHelpers.getField(axis, "firstRowSpacing");
        float spacing = ReflectionHelpers.getField(axis, "rowSpacing");
        float start = ReflectionHelpers.getField(axis, "startValue");
        float gap = ReflectionHelpers.getField(axis, "gapValue");
        assertTrue(rows > 0 && ReflectionHelpers.<Boolean>getField(axis, "isShowUnit")
                && unit.equals(ReflectionHelpers.getField(axis, "unitTxt")));
        assertEquals(chart.getHeight(), axis.getHeight());
        assertTrue("the month scrolls", ((View) chart.getParent()).canScrollHorizontally(1));
        for (int i = 0; i < rows - 1; i++) {
            float line = ReflectionHelpers.callInstanceMethod(chart, "getHeightOfY",
                    ReflectionHelpers.ClassParameter.from(float.class, start + i * gap));
            assertEquals(line, first + (rows - 1 - i) * spacing, rows - 1 - i);
        }
    }

    /**
     * A medicine ticked on the diabetes card asks when and how much it is taken; a time other than the right one
     * brings the misuse tip, the choice is stored, and the card then shows the medicine as being taken.
     */
    @Test
    public void medicineTakenIsRecordedWithItsMisuseTip() throws Exception {
        signIn("13900001101");
        DaoManager.getDao(ProductPropertyDao.class, RuntimeEnvironment.getApplication()).updateData(rows(
                ProductProperty.class, "[{id:1,name:'二甲双胍片',model:'0.5g',type:0,archiveItemCode:'AI-00000088',"
                        + "archiveItemId:200088,medicationOptions:'餐前,餐中,餐后',judgeOptions:'餐中',"
                        + "correctOption:'餐中',measureOptions:'1片,2片',measureCorrectOptions:'1片',auditStatus:'2'}]"));
        MVPTreeMedicationFragment<?> page = new MVPTreeMedicationFragment<>();
        task("用药", page);
        final View diabetes = diabetesCard(page.getView());
        diabetes.findViewById(R.id.rl_medication_edit).performClick();
        await(() -> withText(diabetes, "二甲双胍片") != null);
        ((View) withText(diabetes, "二甲双胍片").getParent()).findViewById(R.id.cb_treemedication_ifchecked).performClick();

        View choose = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        GridView times = (GridView) choose.findViewById(R.id.gv_medication_timeoptions);
        times.performItemClick(row(times, 0), 0, 0);
        GridView doses = (GridView) choose.findViewById(R.id.gv_medication_dosages);
        doses.performItemClick(row(doses, 0), 0, 0);
        assertEquals("降糖药用药时间不正确", text(choose, R.id.tv_medication_time_misunderstanding));
        assertEquals("建议用药时间:餐中", text(choose, R.id.tv_medication_dosage_misunderstanding));
        choose.findViewById(R.id.tv_save_medication_options).performClick();
        assertEquals("餐前;1片;true", today("AI-00000088"));

        diabetes.findViewById(R.id.tv_medication_change_confirm).performClick();
        await(() -> withText(diabetes, "正在服用") != null);
        assertNotNull(withText(diabetes, "二甲双胍片"));
    }

    /**
     * The staple found by its name is weighed for breakfast; the amount is stored, reviewed against the
     * recommendation and followed by the meal's suggestions.
     */
    @Test
    public void breakfastStapleIsWeighedReviewedAndAdvised() throws Exception {
        signIn("13900001201");
        GuardToolsFragment page = new GuardToolsFragment();
        page.setArguments(args("type", 0));
        NewTaskTreeActivity main = task("早餐把关", page);
        View view = page.getView();
        find(view, "米饭");
        // the page's loading thread ends right after the cookbooks; outside the breakfast hours it then asks for an
        // entry or a make-up
        Thread.sleep(300);
        idle();
        for (int button : new int[]{R.id.tv_entry, R.id.tv_make_up}) {
            if (view.findViewById(R.id.rl_gt_entry_or_make_up).getVisibility() == View.VISIBLE
                    && view.findViewById(button).getVisibility() == View.VISIBLE) {
                view.findViewById(button).performClick();
            }
        }
        assertEquals(View.GONE, view.findViewById(R.id.rl_gt_entry_or_make_up).getVisibility());
        view.findViewById(R.id.btn_sf_commit).performClick();
        idle();

        View weighing = fragment(main, GuardToolsEnteringWeightFragment.class).getView();
        ((EditText) weighing.findViewById(R.id.edt_item_entering_weight_ac_weight0)).setText("150");
        weighing.findViewById(R.id.tv_gt_enterting_weight_commit).performClick();
        assertEquals("150", today("AI-00001236").split(",")[2]);
        await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return fragment(main, GuardToolsSuggestionFragment.class) != null;
        });
        assertTrue(texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .contains("小于推荐量"));
        List<String> advice = texts(fragment(main, GuardToolsSuggestionFragment.class).getView());
        assertTrue(advice.toString(), advice.contains("米饭") && advice.contains("150g"));
    }

    /** Rule: a staple is found by name whatever its class, even when other classes have no staples. */
    @Test
    public void stapleSearchCoversEveryClass() throws Exception {
        signIn("13900001202");
        GuardToolsFragment page = new GuardToolsFragment();
        page.setArguments(args("type", 0));
        task("早餐把关", page);
        View view = page.getView();
        find(view, "馒头");
        assertNotNull(withText(view.findViewById(R.id.ll_gt_selected), "馒头"));
    }

    /**
     * The foods and cooking methods ticked for today are recorded with their amounts and then assessed against
     * the plate plan. The page is drawn as the phone draws it: the 粗粮, 蔬菜 and 猪肉 bars show their track, and
     * the amounts dragged on them are shown and stored. The 粗粮 bar ends at 100%.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nonStapleFoodIsRecordedAndAssessed() throws Exception {
        signIn("13900001301");
        FoodRecordIndexFragment page = new FoodRecordIndexFragment();
        page.setArguments(args());
        NewTaskTreeActivity main = task("副食指导", page);
        View index = page.getView();
        GridView foods = (GridView) index.findViewById(R.id.mgv_fr_index_food);
        await(() -> foods.getAdapter() != null);
        for (int food : new int[]{0, 1, 2, 12}) { // 主食, 蔬菜, 猪肉, 蛋类
            row(foods, food).findViewById(R.id.cb_item_fr_index_food).performClick();
        }
        index.findViewById(R.id.cb_fr_index_cm3).performClick();
        index.findViewById(R.id.tv_fr_index_commit).performClick();
        idle();

        View view = fragment(main, FoodRecordFragment.class).getView();
        await(() -> view.findViewById(R.id.ll_fr__pb).getVisibility() == View.GONE);
        View pork = ((ViewGroup) view.findViewById(R.id.mlv_fr_meat)).getChildAt(0);
        View[] bars = {view.findViewById(R.id.vsb_fr_ct), view.findViewById(R.id.vsb_fr_vegetables),
                pork.findViewById(R.id.vsb_ratio_item_fr_meat)};
        Bitmap drawn = shot(view);
        for (View bar : bars) {
            assertTrue(bar.getHeight() + " px", bar.getHeight() > 0 && pixels(drawn, view, bar, 0xFFC8C8C8) > 0);
        }
        drag(bars[0], 4 * bars[0].getWidth() / ((MySeekBar) bars[0]).getThumb().getIntrinsicWidth());  // past its end
        assertEquals("100%" + "0%", text(view, R.id.tv_fr_coarse_ratio) + text(view, R.id.tv_fr_tiny_ratio));
        drag(bars[1], 10);
        drag(bars[2], 10);
        String vegetables = text(view, R.id.tv_fr_vegetables);
        String porkEaten = text(pork, R.id.tv_acw_item_fr_meat);
        assertTrue(vegetables + " " + porkEaten, vegetables.matches("[1-9]\\d*克") && porkEaten.matches("[1-9]\\d*克"));
        view.findViewById(R.id.imgv_fr_egg_add).performClick();
        view.findViewById(R.id.imgv_fr_egg_add).performClick();
        row((ViewGroup) view.findViewById(R.id.mlv_fr_cm), 0).findViewById(R.id.imgv_item_fr_cm_add).performClick();
        view.findViewById(R.id.tv_fr_commit).performClick();
        assertEquals("100", today("AI-00001397"));
        assertEquals(vegetables, today("AI-00001398") + "克");
        assertEquals(porkEaten, today("AI-00001403") + "克");
        assertEquals("60.0", today("AI-00001399"));
        assertEquals("1", today("AI-00001420"));
        await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return "今日饮食评估".equals(text(view, R.id.tv_fr_title));
        });
        assertEquals("粗100%—细0%", String.join("", texts(view.findViewById(R.id.ll_fr_coarse_assess))));
        List<String> assessed = texts(view);
        assertTrue(assessed.toString(), assessed.contains("蛋类摄入达标") && assessed.contains("蔬菜摄入不足"));
    }

    /** Drags a MySeekBar from its thumb to the right in moves of half a thumb, drawn between them. */
    private static void drag(View bar, int moves) {
        MySeekBar seekBar = (MySeekBar) bar;
        float x = seekBar.getOffset();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int move = 1; move <= moves; move++) {
            shot(bar);
            x += seekBar.getThumb().getIntrinsicWidth() / 2;
            bar.dispatchTouchEvent(MotionEvent.obtain(0, move * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(0, moves * 20 + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * With HbA1c at 9.5 every fruit is forbidden: the fruit category is marked and its page advises against
     * fruit, while a nut the user searches for is allowed.
     */
    @Test
    public void extraMealShowsForbiddenFruitAndAllowedSnack() throws Exception {
        signIn("13900001401");
        value("AI-00000087", "9.5", new Date());
        AddMealFragment page = new AddMealFragment();
        NewTaskTreeActivity main = task("加餐", page);
        View view = page.getView();
        await(() -> view.findViewById(R.id.iv_taboo_0).getVisibility() == View.VISIBLE);

        ((EditText) view.findViewById(R.id.et_earch_problem)).setText("核");
        ListAdapter found = ((GridView) view.findViewById(R.id.gv_food)).getAdapter();
        assertEquals(1, found.getCount());
        assertEquals("核桃", ((ForbiddenBean) found.getItem(0)).getName());
        assertEquals(20, ((ForbiddenBean) found.getItem(0)).getRecommend());

        view.findViewById(R.id.rl_fruits).performClick();
        Intent fruits = shadowOf(main).getNextStartedActivity();
        assertEquals(0, fruits.getIntExtra("meal_type", -1));
        SearchAddMealActivity fruitPage = Robolectric.buildActivity(SearchAddMealActivity.class, fruits).setup().get();
        View fruitView = fruitPage.getWindow().getDecorView();
        await(() -> fruitView.findViewById(R.id.tv_notice).getVisibility() == View.VISIBLE);
        assertEquals("您近期血糖及疾病情况控制不太好，不建议您选择水果做为加餐", text(fruitView, R.id.tv_notice));
        assertEquals(5, ((GridView) fruitView.findViewById(R.id.gv_no_eat)).getAdapter().getCount());
    }

    /** Yesterday's drinking is evaluated against its target, and the cups ticked today are stored as one total. */
    @Test
    public void drinkingIsEvaluatedAndCupsRecorded() throws Exception {
        signIn("13900001501");
        Date yesterday = new Date(System.currentTimeMillis() - 24L * 3600 * 1000);
        value("AI-00002016", "2", yesterday);
        value("AI-00002017", "1500", yesterday);
        value("AI-00002015", "1200", yesterday);
        MvpDrinkWaterFragment page = new MvpDrinkWaterFragment();
        task("饮水", page);
        View view = page.getView();

        assertEquals("您昨天喝水量【1200】ml，喝水少了，今天一定按照推荐量喝足水！", text(view, R.id.jtv_content_text));
        assertEquals("1500ml", text(view, R.id.tv_drinking_measures));
        RecyclerView cups = (RecyclerView) view.findViewById(R.id.erv_bottole);
        row(cups, 0).performClick();
        row(cups, 1).performClick();
        assertEquals("300ml", text(view, R.id.tv_drinked_number));
        assertEquals("300", today("AI-00002015"));
    }

    /**
     * A recommended sport opens its detail page; the sport done there (30 light minutes of 快步走) is stored for
     * today, announced back to the step page and added to the pedometer's count as 30/60/3.5*4.3*7200 = 4423 steps.
     */
    @Test
    public void sportDoneIsConvertedToSteps() throws Exception {
        signIn("13900001601");
        pedometer();
        PedometerFragmentNew page = new PedometerFragmentNew();
        NewTaskTreeActivity main = task("运动", page);
        View view = page.getView();
        ViewGroup recommended = (ViewGroup) view.findViewById(R.id.lv_suggest);
        await(() -> recommended.getChildCount() > 0);
        assertEquals(3, recommended.getChildCount());  // at 60 to 80 years: 快步走, 骑自行车, 游泳
        assertNotNull(withText(recommended.getChildAt(0), "快步走"));
        recommended.getChildAt(0).performClick();

        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherSuggestDetailActivity.class.getName(), detail.getComponent().getClassName());
        OtherSuggestDetailActivity sport = Robolectric.buildActivity(OtherSuggestDetailActivity.class, detail).setup().get();
        sport.findViewById(R.id.tv_degree_left).performClick();
        sport.findViewById(R.id.tv_meal_morning).performClick();
        slide(sport.findViewById(R.id.mt_pedometer_time), 7);
        sport.findViewById(R.id.tv_save).performClick();
        assertEquals("快步走,轻度,30,早餐后", today("AI-00001446"));

        await(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return "4423".equals(text(view, R.id.tv_already_step));
        });
        assertEquals("添加成功，已经自动为您转换成了步数。", ShadowToast.getTextOfLatestToast());
    }

    /** The chart view of the screen, laid out 1080 px wide and drawn once, as the screen shows it. */
    private static View drawn(Activity screen, int id) {
        View chart = screen.findViewById(id);
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        int height = Math.max(1, chart.getMeasuredHeight());
        chart.layout(0, 0, chart.getMeasuredWidth(), height);
        chart.draw(new Canvas(Bitmap.createBitmap(Math.max(1, chart.getMeasuredWidth()), height,
                Bitmap.Config.ARGB_8888)));
        return chart;
    }

    /** The values of the records a chart holds, in its order. */
    private static String values(List<MyValueOldBean> records) {
        List<String> values = new ArrayList<String>();
        for (MyValueOldBean record : records) {
            values.add(record.getValue());
        }
        return values.toString();
    }

    /** The glucose test plan as the plan request stores it, made and received the given number of days ago. */
    private static void plan(int daysAgo, String points) throws Exception {
        Date made = new Date(System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000);
        BloodSugarPlan plan = new BloodSugarPlan();
        plan.setCustArchiveId(App.getUserId_2());
        plan.setCreateDate(made);
        plan.setModiDate(made);
        plan.setCheckContent(points);
        plan.setNotice("测前洗手@餐后两小时测");
        DaoManager.getDao(BloodSugarPlanDao.class, RuntimeEnvironment.getApplication()).savePlan(plan);
    }

    /** Names of the task rows on today's tree, top to bottom. */
    private static List<String> taskNames(LinearLayout tree) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < tree.getChildCount(); i++) {
            Object name = tree.getChildAt(i).getTag(R.id.taskName);
            if (name != null) {
                names.add((String) name);
            }
        }
        return names;
    }

    /** The blood pressure task page, ready for a new reading (再测一次): its two dials at 0. */
    private static View bloodPressure() {
        TreeBloodPresureFragment page = new TreeBloodPresureFragment();
        page.setArguments(args());
        task("血压", page);
        View view = page.getView();
        view.findViewById(R.id.ll_add_bloodpressure).performClick();
        return view;
    }

    /** Types the name into the meal guard's search box, once the page has its cookbooks, until the staple is chosen. */
    private static void find(View guard, String name) throws Exception {
        EditText search = (EditText) guard.findViewById(R.id.edt_cookbook_search);
        await(() -> {
            search.setText(name);
            idle();
            return guard.findViewById(R.id.ll_gt_selected).getVisibility() == View.VISIBLE;
        });
    }

    /** A sport recommended at 中度 with minutes for 轻松, 中度 and 重度 (as the seed's 骑自行车) shows its 中度 minutes. */
    @Test
    public void recommendedSportShowsTheMinutesOfItsDegree() throws Exception {
        signIn("13900001602");
        com.pellator.tygj.db.entity.Sports bike = new com.pellator.tygj.db.entity.Sports();
        bike.setName("骑自行车");
        bike.setIsRecommended("Y");
        bike.setRecommendType("中度");
        bike.setDurationPerType("65,38,26");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("sports", bike);
        Intent detail = new Intent(App.mApp, OtherSuggestDetailActivity.class).putExtra("bundle", bundle);
        OtherSuggestDetailActivity sport = Robolectric.buildActivity(OtherSuggestDetailActivity.class, detail).setup().get();
        assertEquals("推荐中度强度，运动38分钟", text(sport.getWindow().getDecorView(), R.id.tv_qiangdu_shijian));
    }

    /**
     * The monthly history grades a random reading by the random standard and a night reading by the fasting one,
     * so 9.0 is shown on target (blue) at random but not at night.
     */
    @Test
    public void glucoseHistoryGradesRandomAndNightReadings() throws Exception {
        signIn("13900000806");
        value("AI-00000402", "9.0", DateUtil.parse11(DateUtil.format(new Date()) + " 15:00"));
        value("AI-00000359", "9.0", DateUtil.parse11(DateUtil.format(new Date()) + " 03:00"));
        BloodSugarHistoryChartActivity history = Robolectric.buildActivity(BloodSugarHistoryChartActivity.class)
                .setup().get();
        ListView days = (ListView) history.findViewById(R.id.listView_historyBS);
        await(() -> days.getAdapter().getCount() > 0);
        View today = row(days, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
        int blue = history.getResources().getColor(R.color.line_blue3);
        assertEquals(blue, ((android.widget.TextView) today.findViewById(R.id.tv_random)).getCurrentTextColor());
        assertTrue(blue != ((android.widget.TextView) today.findViewById(R.id.tv_night)).getCurrentTextColor());
    }

    /**
     * A lipid-lowering medicine ticked and saved is not asked about again when its row comes back in a recycled
     * row view (closing that question would delete the medicine just saved).
     */
    @Test
    public void savedMedicineIsNotAskedAgainWhenItsRowComesBack() throws Exception {
        signIn("13900001102");
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        List<ProductProperty> drugs = rows(ProductProperty.class, "["
                + "{id:2,name:'阿托伐他汀钙片',model:'20mg',type:3,archiveItemId:200201,medicationOptions:'早,晚',"
                + "measureOptions:'1片,2片',isUsed:false},"
                + "{id:3,name:'辛伐他汀片',model:'20mg',type:3,archiveItemId:200202,medicationOptions:'早,晚',"
                + "measureOptions:'1片,2片',isUsed:false}]");
        com.pellator.tygj.adapter.TreeMedicationAdapter adapter =
                new com.pellator.tygj.adapter.TreeMedicationAdapter(main, drugs);
        ListView list = new ListView(main);
        View first = adapter.getView(0, null, list);
        adapter.getView(1, null, list).findViewById(R.id.cb_treemedication_ifchecked).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.tv_save_medication_options).performClick();

        adapter.getView(1, first, list);
        org.junit.Assert.assertSame(choose, ShadowDialog.getLatestDialog());
    }

    /** Rule: pork recorded earlier today is set back to 0 when today's record is saved again without any meat. */
    @Test
    public void meatLeftOutOfTodaysRecordIsSetToZero() throws Exception {
        signIn("13900001302");
        value("AI-00001403", "100", new Date());
        FoodRecordIndexFragment page = new FoodRecordIndexFragment();
        page.setArguments(args());
        NewTaskTreeActivity main = task("副食指导", page);
        View index = page.getView();
        GridView foods = (GridView) index.findViewById(R.id.mgv_fr_index_food);
        await(() -> foods.getAdapter() != null);
        row(foods, 1).findViewById(R.id.cb_item_fr_index_food).performClick(); // 蔬菜 only
        index.findViewById(R.id.cb_fr_index_cm3).performClick();
        index.findViewById(R.id.tv_fr_index_commit).performClick();
        idle();
        View view = fragment(main, FoodRecordFragment.class).getView();
        await(() -> view.findViewById(R.id.ll_fr__pb).getVisibility() == View.GONE);
        row((ViewGroup) view.findViewById(R.id.mlv_fr_cm), 0).findViewById(R.id.imgv_item_fr_cm_add).performClick();
        view.findViewById(R.id.tv_fr_commit).performClick();
        assertEquals("0", today("AI-00001403"));
    }

    /** After saving the waist, the user edits it, picks yesterday and saves the same value: it is stored for yesterday. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sameWaistSavedForAnotherDayIsStored() throws Exception {
        signIn("13900001004");
        BodyTypeActivity entry = Robolectric.buildActivity(BodyTypeActivity.class).setup().get();
        idle();
        View view = entry.getWindow().getDecorView();
        withText(view.findViewById(R.id.ll_bodytype_title), "腰围").performClick();
        idle();
        setOnDial(view, R.id.cv_waistline, 95);
        View save = view.findViewById(R.id.rl_myInput_waistline).findViewById(R.id.btn_save);
        save.performClick();
        view.findViewById(R.id.tv_myInput_waistline_change).performClick();
        String yesterday = DateUtil.format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        ((android.widget.TextView) view.findViewById(R.id.tv_waistline_date)).setText(yesterday); // as the date picker sets it
        save.performClick();
        assertEquals(Arrays.asList("95.0"), DailyJobSupport.values().getValueBetweenDate("AI-00000268", yesterday, yesterday));
    }

    /** More drunk today than the ten cups hold: the page opens with the total and its ten cups. */
    @Test
    public void drinkingPageOpensWhenMoreThanTenCupsWereDrunk() throws Exception {
        signIn("13900001502");
        value("AI-00002015", "2000", new Date());
        MvpDrinkWaterFragment page = new MvpDrinkWaterFragment();
        task("饮水", page);
        View view = page.getView();
        assertEquals("2000ml", text(view, R.id.tv_drinked_number));
        assertEquals(10, ((RecyclerView) view.findViewById(R.id.erv_bottole)).getAdapter().getItemCount());
    }

    /** The last point of a plan day (24 on day 3, as 8 is on day 1) puts 夜间 on the tree. */
    @Test
    public void glucoseTestPlanSetsTheNightPoint() throws Exception {
        signIn("13900020806");
        plan(2, "23,24");
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        LinearLayout tree = (LinearLayout) main.findViewById(R.id.ll_addChildView);
        await(() -> taskNames(tree).contains("睡前"));
        assertTrue(taskNames(tree).toString(), taskNames(tree).contains("夜间"));
    }

    /** The notice banner takes the list the app sends it, not one another app sends. */
    @Test
    public void noticeBannerTakesNoticesOnlyFromTheApp() throws Exception {
        signIn("13900003701");
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        idle();
        View notices = main.findViewById(R.id.notice_layout);
        notices.setVisibility(View.VISIBLE);
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(main.getPackageManager()).installPackage(other);
        main.createPackageContext("com.example.other", 0).sendBroadcast(new Intent("banner"));
        idle();
        assertEquals(View.VISIBLE, notices.getVisibility());
        main.sendBroadcast(new Intent("banner"));
        idle();
        assertEquals(View.GONE, notices.getVisibility());
    }

    /** A morning with both readings and an evening with only the diastolic one: the month's chart still draws. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bloodPressureChartDrawsAMonthWithAMissingSystolicReading() throws Exception {
        signIn("13900000904");
        String today = DateUtil.format(new Date());
        value("AI-00000382", "135", DateUtil.parse11(today + " 08:00"));
        value("AI-00000383", "95", DateUtil.parse11(today + " 08:00"));
        value("AI-00000383", "82", DateUtil.parse11(today + " 20:00"));
        BloodPressureLineActivity chart = Robolectric.buildActivity(BloodPressureLineActivity.class).setup().get();
        shot(chart.getWindow().getDecorView());
    }
}
