package com.pellator.tygj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.ReportWeekBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.request.CRMBaseRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Opens every fragment in fragment/ and inspect_project/ once, in the activity that hosts it (the main screen's
 * right drawer for the task fragments, a plain FragmentActivity otherwise) with the arguments its creators pass,
 * then inflates the rows, dialogs and masks these fragments build later: a missing or wrong layout fails here.
 * An inspection page is opened once more after its activity is recreated, the summary card after its pager
 * attaches it again, and the blood-sugar page with today's reading, left before its analysis comes back.
 * The fragments that a job test in jobs/ opens and checks are left to it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FragmentsTest {

    private static final String NTT = "activity.NewTaskTreeActivity";

    /** rows, dialogs and masks that the fragments and their helpers inflate after they open */
    private static final String LAYOUTS = "layout_dialog_bsdaychart layout_onepoint_bigwave masking_blood_sugar0"
            + " masking_blood_sugar1 masking_blood_sugar2 include_time_tip_new_new include_time_tip_bloodsuger"
            + " layout_addview_dbsx layout_add_view_dbsx_info dialog_layout_inspect_tip_new layout_tt_question_single_select"
            + " layout_tt_question_true_false layout_tt_question_fill_blank layout_option_multiple_tt_just"
            + " layout_option_multiple_tt_normal item_search_education item_search_education_v2 item_bg_val"
            + " item_task_gaiyao dialog_gt_record masking_guard_tools0 masking_guard_tools1 masking_guard_tools2"
            + " masking_guard_tools3 masking_guard_tools4 item_motion_1 item_steward_remind_fragment"
            + " dialog_layout_bloodpresure include_nomedication_tip layout_tree_medication layout_relative_medications"
            + " layout_my_medications layout_medications_defaultshow layout_medication_disease item_tv"
            + " item_medication_disease layout_tree_medication_mvp layout_jty_misunderstanding item_drink_bottle"
            + " include_drinkplan item_education item_item_education fragment_guard_tools";

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> fragments() {
        String[] plain = {"AAAMyTestFragment", "ArticlesTaskFragment", "BasisFileSummaryFragment",
                "BloodGlucoseCurveFragment", "BloodGlucoseDetectionPlanFragment", "BloodGlucoseHistoryValueFragment",
                "BloodGlucoseTrendFragment", "BodyBuildingExerciseFragment", "DirectlyTaskFragment",
                "DiseaseConfirmedFragment", "DiseaseReturnVisitFragment", "EverydayRequiredFragment",
                "EverydaySummaryFragment", "IntelligentDinnerPlateFragment", "MaintenanceTaskFragment",
                "ManageHabitFragment", "MyMistakesFragment", "NutritionalSupplementFragment", "OtherSportsFragment",
                "PedometerFragment", "PhasedMissionsFragment", "RecommendFragment", "RunFragment", "SportFragment",
                "StageTaskFragment", "TaskOutlineFragment", "TreeMedicationFragment", "TreeRemindFragment",
                "WaistlineChartFragment", "WeightChartFragment", "XEducationFragment", "height.MvpHeightFragment"};
        // inspection pages, each with the project name its activity hands to the constructor (none: no-arg)
        String[] inspect = {"BrainCVUSFragment 颈部血管超声", "BrainTCDFragment TCD", "EyeLxdFragment 裂隙灯检查",
                "EyeSyFragment 视野", "EyeYdFragment 眼底检查", "EyeYyFragment 眼压", "FootCCFragment 下肢血管彩超",
                "FootCTFragment 足X线检查/CT/MRI", "FootHgzsFragment 踝肱指数", "FootZbjcFragment 足部检查", "GutDbqxFragment 粪便潜血",
                "GutZcFragment 肛门-直肠指诊", "HeartECGFragment 心电图", "HeartUCGFragment 超声心动图", "KidneyDJZFragment 电解质",
                "KidneyKFFragment", "KidneySCCFragment 肾脏超声", "KidneyUMAFragment", "KidneyURTFragment",
                "StomachFragment1 HP检测", "StomachFragment2 胃镜"};
        String[] records = {"EyeDataRecordFragment", "EyePictureRecordFragment", "FootDataRecordFragment",
                "FootPictureRecordFragment", "GutDataRecordFragment", "GutPictureRecordFragment",
                "HeartDataRecordFragment", "HeartPictureRecordFragment", "KidneyDataRecordFragment",
                "KidneyPictureRecordFragment", "StomachDataRecordFragment", "StomachPictureRecordFragment"};
        List<Object[]> cases = new ArrayList<>();
        for (String name : plain) {
            cases.add(new Object[]{"fragment." + name, null, new Object[]{}});
        }
        for (String name : inspect) {
            cases.add(new Object[]{"inspect_project.fragment." + name, null, new Object[]{}});
        }
        for (String name : records) {
            cases.add(new Object[]{"inspect_project.recordFragment." + name, null, new Object[]{}});
        }
        ArrayList<Serializable> none = new ArrayList<>();
        cases.addAll(Arrays.asList(new Object[][]{
                {"fragment.BasisFileStandardFragment", "activity.BasisFileSummaryActivity", new Object[]{}},
                // the tasks of NewTaskTreeActivity.replaceTaskFragment (TodayTaskUtil4) and the pages they open that
                // no job test in jobs/ opens and checks
                {"fragment.BloodSugarMeasureFragment", NTT, new Object[]{"taskName", "早餐后"}},
                {"fragment.FoodRecordFragmentNew", NTT, new Object[]{}},
                {"fragment.FrDailyAssessFragment", NTT, new Object[]{}},
                {"fragment.ZHWJFragment", NTT, new Object[]{}},
                {"fragment.GuardToolsAnalyzeFragment", NTT, new Object[]{"type", 0, "selectedFoods", none}},
                {"fragment.ReportWeek1Fragment", null, new Object[]{"page2Bean", new Gson().fromJson(
                        "{influenceMax:{cause:[],task:[]},bgWarning:{},bgLowAndHigh:{}}", ReportWeekBean.Page2Bean.class)}},
                {"fragment.ReportWeek2Fragment", null, new Object[]{"page3Bean", new ReportWeekBean.Page3Bean()}},
                {"layouts", null, new Object[]{}},
        }));
        return cases;
    }

    private final String fragment;
    private final String host;
    private final Object[] args;

    public FragmentsTest(String fragment, String host, Object[] args) {
        this.fragment = fragment;
        this.host = host;
        this.args = args;
    }

    @Before
    public void setUp() throws Exception {
        // 提示音: Robolectric plays a raw sound only when told its length
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(300, 0);
            }
        });
        DbTestSupport.reset();
        App.setUserId(7);
        CustArchive user = new CustArchive();
        user.setLogonToken("token");
        user.setCreateItemDate(new Date());
        DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication()).setCustArchive(user);
        // the archive form's basic values (height, weight, sex, birthday, labour), from which the pedometer and
        // meal-guard pages make the week's step plan
        value(36, "AI-00000036", "170");
        value(37, "AI-00000037", "65");
        value(330, "AI-00000330", "1");
        value(388, "AI-00000388", "1960-01-01");
        value(93, "AI-00000093", "1");
        // no server here: requests fail at once
        CRMBaseRequest.setBaseUrl("http://127.0.0.1:9/tygj/");
    }

    @After
    public void tearDown() {
        CRMBaseRequest.setBaseUrl("");
    }

    @Test
    public void opens() throws Exception {
        if ("layouts".equals(fragment)) {
            inflateLayouts();
            return;
        }
        String[] nameAndProject = fragment.split(" ");
        Fragment page = (Fragment) (nameAndProject.length > 1
                ? type(nameAndProject[0]).getConstructor(String.class).newInstance(nameAndProject[1])
                : type(fragment).newInstance());
        Class<?> hostType = host == null ? FragmentActivity.class : type(host);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                hostType.asSubclass(Activity.class)).setup();
        FragmentActivity activity = (FragmentActivity) controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        if (args.length > 0) {
            page.setArguments(bundle(args));
        }
        int container = host == NTT ? R.id.layout_drawerRight : android.R.id.content;
        activity.getSupportFragmentManager().beginTransaction().replace(container, page, fragment)
                .commitNowAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment + " shows nothing", page.getView());
        if (nameAndProject.length > 1) {
            // rotated, or restored after the process was killed: the system builds the page again, with no arguments
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment again = ((FragmentActivity) controller.get()).getSupportFragmentManager().findFragmentByTag(fragment);
            assertNotNull(fragment + " shows nothing after recreation", again.getView());
        } else if (page instanceof BasisFileSummaryFragment) {
            // the card's pager detaches the page and attaches it again: the indicator section keeps its row
            ViewGroup indicators = (ViewGroup) page.getView().findViewById(R.id.mlv_indicators_situation);
            assertEquals(1, indicators.getChildCount());
            activity.getSupportFragmentManager().beginTransaction().detach(page).commitNowAllowingStateLoss();
            activity.getSupportFragmentManager().beginTransaction().attach(page).commitNowAllowingStateLoss();
            assertEquals(1, indicators.getChildCount());
        } else if (page instanceof BloodSugarMeasureFragment) {
            // today's reading is there when the page comes back: the result shows, but the user (no role: 0) may
            // not change the meal, so the change-food button stays hidden
            value(80, "AI-00000080", "12");
            controller.pause().resume();
            View changeFood = page.getView().findViewById(R.id.btn_change_food);
            for (int i = 0; i < 40 && changeFood.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, page.getView().findViewById(R.id.sv_bloodsuger_result).getVisibility());
            assertEquals(View.GONE, changeFood.getVisibility());
            // back once more and left at once: the result that the analysis brings after the page has gone is dropped
            controller.pause().resume();
            activity.getSupportFragmentManager().beginTransaction().remove(page).commitNowAllowingStateLoss();
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void value(long id, String code, String value) throws Exception {
        ArchiveItem item = new ArchiveItem();
        item.setId(id);
        item.setCode(code);
        DaoManager.getDao(ArchiveItemDao.class, RuntimeEnvironment.getApplication()).getDao().create(item);
        CustArchiveValueOld old = new CustArchiveValueOld();
        old.setArchiveItem(item);
        old.setValue(value);
        DaoManager.getDao(CustArchiveValueOldDao.class, RuntimeEnvironment.getApplication()).saveORUpdate(old);
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        return Class.forName("com.pellator.tygj." + name);
    }

    /** each row, dialog or mask layout inflates, custom views included */
    private void inflateLayouts() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LayoutInflater inflater = host.getLayoutInflater();
        FrameLayout parent = new FrameLayout(host);
        for (String name : LAYOUTS.split(" ")) {
            int id = host.getResources().getIdentifier(name, "layout", host.getPackageName());
            assertTrue(name + " is missing", id != 0);
            inflater.inflate(id, parent, false);
        }
    }

    /** key, value, key, value... */
    private static Bundle bundle(Object[] pairs) {
        Bundle b = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof String) {
                b.putString(key, (String) value);
            } else if (value instanceof Integer) {
                b.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                b.putBoolean(key, (Boolean) value);
            } else if (value instanceof boolean[]) {
                b.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof double[]) {
                b.putDoubleArray(key, (double[]) value);
            } else {
                b.putSerializable(key, (Serializable) value);
            }
        }
        return b;
    }
}
