/*
 * A parameterized test where each row names an activity under activity/ and gives its extras as
 * alternating keys and values, which are turned into a Bundle. Anything after the first space in a
 * row name is only a label that tells rows for the same screen apart. setUp resets the database,
 * sets user 7 and saves that user's archive. It seeds archive values for two screens, binds the
 * scale service for SmarteScaleActivity, and points requests at a local base URL, which tearDown
 * clears. The test opens the screen, runs the main looper's pending work and requires some
 * content. The special row "layouts" instead inflates every name in LAYOUTS.
 */
package com.pellator.tygj.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.pabulumlibrary.pabulum.PabulumService;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Opens every screen in activity/ from H to Z once, with the extras its starters pass, and inflates the rows and
 * dialogs those screens and the main screen's helpers build later: a missing or wrong layout fails here.
 * The screens that a job test in jobs/ opens and checks are left to it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensHZTest {

    /** rows, dialogs and panels that the screens (and NTT's tab helpers) inflate after they open */
    private static final String LAYOUTS = "layout_today_task_item include_treedialog_tip dialog_task_important_tip"
            + " layout_my_other_project layout_myother_target_input layout_my_staplefood layout_nutrition_ratio"
            + " layout_my_fruits layout_my_drink layout_my_extrameal layout_myother_food_taboo"
            + " layout_myother_food_taboo_item layout_myother_food_taboo_item_food layout_my_report layout_my_sporttarget"
            + " layout_myother_target_standard layout_myother_inspect_plan include_layout_inspect_plan_item"
            + " include_layout_inpect_project_item layout_my_medication layout_my_notice layout_my_center layout_my_products"
            + " item_product_one_one item_product_one_one_new item_my_product_single_all item_my_product_single_all_new"
            + " item_my_product_single_all_new_new item_my_product_single_left item_my_product_single_left_new"
            + " item_my_product_single_right item_my_product_single_right_new layout_child_myproduct"
            + " layout_child_myproduct_new layout_child_myproduct_jl dialog_layout_product_jilitip"
            + " layout_compsose_product_reason item_my_change item_voucher layout_integral_help item_warning_notice"
            + " item_search_education_child sym_waring_item sym_article_item sym_knowledge_item item_message_remind"
            + " today_task_anim_item item_alarm_tree_medication item_my_kinsfolk item_pedometer_history"
            + " item_other_pedomter_history layout_high_light layout_risk_question_single_select"
            + " layout_risk_question_multiple_select layout_option_multiple_line layout_risk_question_true_false"
            + " layout_risk_question_fill_blank layout_dialog_risk_assess_submit layout_my_question layout_myoption_level1"
            + " layout_myoption_level2 layout_myoption_level2_smoke layout_myoption_level2_drink layout_dialog_wj"
            + " item_mistakes_food_cond item_meat_proportion item_mistakes_disease_1 item_mistakes item_item_mistakes_1_new"
            + " item_small_principle_severity item_small_principle_severity_child item_grandson_detail item_child_detail"
            + " item_blood_glucose_detail item_small_principle item_small_principle_child item_small_risk item_risk_expect layout_base_info"
            + " layout_sliding_above";

    /**
     * Naming each case "{0}" shows the row's name, label included, in the report.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Three behaviors, one for each MistakesActivity row, so that screen opens once with each
        // of these names.
        HealthStatusBean.Behavior stapleFood = new HealthStatusBean.Behavior();
        stapleFood.setName("早餐主食吃的多");
        HealthStatusBean.Behavior meat = new HealthStatusBean.Behavior();
        meat.setName("吃肉多");
        HealthStatusBean.Behavior other = new HealthStatusBean.Behavior();
        other.setName("吸烟");
        ProductProperty medicine = new ProductProperty();
        medicine.setName("二甲双胍");
        medicine.setType(0);
        // Values are String, Integer, int[], Object[] or Serializable, and bundle() converts each
        // kind to its own Bundle entry.
        return Arrays.asList(new Object[][]{
                {"HBA1CInspectActivity", new Object[]{}},
                {"HCYActivity", new Object[]{"scoreCode", "", "projectName", "同型半胱氨酸"}},
                {"HealthActivity", new Object[]{}},
                {"HealthFileCompletionPercentActivity", new Object[]{"finishedPercent", 60, "sex", "1",
                        "birthday", "1960-01-01", "diabetesClass", "2", "height", "170", "weight", "70", "activity", "1",
                        "diseases", new int[]{0}}},
                {"HeartInspectRecordActivity", new Object[]{}},
                {"InputExplainActivity", new Object[]{}},
                {"InspectAllYearPlanActivity", new Object[]{"dataMap", new HashMap<String, Object>(),
                        "adviseMap", new HashMap<String, Object>()}},
                {"InspectNearThreeMonthPlanActivity", new Object[]{}},
                {"InspectOneRecordActivity", new Object[]{"itemCode", "AI-00000087", "itemName", "糖化血红蛋白"}},
                {"InspectionPlanActivity", new Object[]{}},
                {"IntegralHelpActivity", new Object[]{}},
                {"IntegralHistoryActivity", new Object[]{}},
                {"IntegralMallActivity", new Object[]{}},
                {"KidneyInspectActivity", new Object[]{}},
                {"KidneyInspectRecordActivity", new Object[]{}},
                {"KinsfolkActivity", new Object[]{}},
                {"KinsfolkPhoneBindingPullActivity", new Object[]{"role", "父亲", "role_int", 2}},
                {"ManualInputActivity", new Object[]{}},
                {"MedicationAddActivity", new Object[]{"medicationChoosed", new ArrayList<ProductProperty>()}},
                {"MedicationHistoryActivity", new Object[]{}},
                {"MedicationInformationActivity", new Object[]{"medicationDetails", medicine}},
                {"MistakesActivity 主食", new Object[]{"behavior", stapleFood}},
                {"MistakesActivity 吃肉多", new Object[]{"behavior", meat}},
                {"MistakesActivity", new Object[]{"behavior", other}},
                {"MyCenterActivity", new Object[]{}},
                {"MyChangeActivity", new Object[]{}},
                {"MyConsultActivity", new Object[]{}},
                {"MyRightsActivity", new Object[]{}},
                {"PhoneBindingActivity", new Object[]{}},
                {"PhotoActivity", new Object[]{"downloadurl", "a.png"}},
                {"PicturePreviewActivity", new Object[]{"imgInfoList", new ArrayList<Object>(), "position", 0}},
                {"PlateChooseMeatActivity", new Object[]{"allMeatList", new ArrayList<Object>(),
                        "selectedItems", new ArrayList<Object>()}},
                {"PlateWeekAssessActivity", new Object[]{"report_id", 0, "dateRange", "2024.01.01-2024.01.07"}},
                {"PreviousMonthAssessActivity", new Object[]{"name", "骨质疏松"}},
                {"PrincipleActivity", new Object[]{}},
                {"ProblemActivity", new Object[]{}},
                {"ProductInfoActivity", new Object[]{"product", "about:blank", "productName", "产品"}},
                {"QuestionnaireActivity", new Object[]{"illName", "冠心病"}},
                {"RecipeCollectionActivity", new Object[]{}},
                {"RegisterActivity", new Object[]{}},
                {"RelationBindingPullActivity", new Object[]{}},
                {"RelativeBindingActivity", new Object[]{}},
                {"ReportDetailsActivity", new Object[]{"type", 0, "saveType", 0, "valueMap", new HashMap<String, String>()}},
                {"RiskAssessActivity", new Object[]{}},
                {"RiskReportActivity", new Object[]{}},
                {"SCrInspectActivity", new Object[]{}},
                {"SaccharifyInspectionRecordActivity", new Object[]{}},
                {"ScanBarcodeActivity", new Object[]{"whatdevice", 1}},
                {"ScanWebviewActivity", new Object[]{}},
                {"SearchProblemActivity", new Object[]{}},
                {"SetLoginPasswordActivity", new Object[]{"phoneNum", "13800000000", "captcha", "1234"}},
                {"SetNewPasswordActivity", new Object[]{"yourPhone", "13800000000", "yourCode", "1234"}},
                {"SlidingMenuActivity", new Object[]{}},
                {"SmallPrincipleActivity 冠心病", new Object[]{"name", "冠心病", "level", ""}},
                {"SmallPrincipleActivity 血脂_", new Object[]{"name", "血脂_", "level", ""}},
                {"SmallPrincipleActivity 血糖_", new Object[]{"name", "血糖_", "level", ""}},
                {"SmallPrincipleActivity 血糖_ 良好", new Object[]{"name", "血糖_", "level", "良好"}},
                {"SmartDeviceActivity", new Object[]{}},
                {"SmarteScaleActivity", new Object[]{}},
                {"SoftwareSettingActivity", new Object[]{}},
                {"StepHistoryActivity", new Object[]{}},
                {"StomachInspectActivity", new Object[]{}},
                {"StomachInspectRecordActivity", new Object[]{}},
                {"TermsOfServiceActivity", new Object[]{}},
                {"TestEatHowMuchActivity", new Object[]{}},
                {"TodayTaskAnimActivity", new Object[]{}},
                {"UAInspectActivity", new Object[]{}},
                {"WeekAssessActivity", new Object[]{"tipsList", new ArrayList<Object>()}},
                {"XCGRecordActivity", new Object[]{}},
                {"YSBTestActivity", new Object[]{}},
                {"ZFTestActivity", new Object[]{}},
                {"layouts", new Object[]{}},
        });
    }

    /**
     * The row name, possibly with a label after a space.
     */
    private final String screen;
    private final Object[] extras;

    public ScreensHZTest(String screen, Object[] extras) {
        this.screen = screen;
        this.extras = extras;
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every row, so each screen starts from the state DbTestSupport.reset leaves.
        DbTestSupport.reset();
        // The user id must match the archive id 7 saved below.
        App.setUserId(7);
        CustArchive user = new CustArchive();
        user.setId(7L);
        user.setRole(1);
        user.setLogonToken("token");
        // Creation is 30 days back: 30 * 24 * 3600 * 1000 = 2,592,000,000 ms. That is more than an
        // int can hold, so the 30L keeps the product in long.
        user.setCreateItemDate(new Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000));
        DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication()).setCustArchive(user);
        // Only these two screens get the archive values, and every other screen runs without them.
        if ("HealthActivity".equals(screen) || "PrincipleActivity".equals(screen)) {
            saveArchive();
        }
        if ("SmarteScaleActivity".equals(screen)) {
            // the scale screen binds the scale service at once
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), PabulumService.class);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                    Robolectric.buildService(PabulumService.class, bind).create().get().onBind(bind));
        }
        // no server here: requests fail at once
        CRMBaseRequest.setBaseUrl("http://127.0.0.1:9/tygj/");
    }

    @After
    public void tearDown() {
        // Undoes setUp's setBaseUrl after every row, pass or fail.
        CRMBaseRequest.setBaseUrl("");
    }

    @Test
    public void opens() throws Exception {
        // The "layouts" row names no activity, so it only runs the inflation pass.
        if ("layouts".equals(screen)) {
            inflateLayouts();
            return;
        }
        // split(" ")[0] strips the label, so "SmallPrincipleActivity 血糖_ 良好" loads
        // SmallPrincipleActivity.
        Class<? extends Activity> type = Class.forName("com.pellator.tygj.activity." + screen.split(" ")[0])
                .asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtras(bundle(extras));
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work that the screen posted to the main looper while starting, so a failure there
        // also fails this row.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // android.R.id.content holds what the activity set as its content, so no child means no
        // layout was set.
        assertTrue(screen + " shows nothing", content.getChildCount() > 0);
    }

    /** each row or dialog layout inflates, custom views included */
    private void inflateLayouts() {
        // Inflating through an activity gives the views an activity context and its theme.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = host.getLayoutInflater();
        // The parent only supplies layout params, since attachToRoot is false. Nothing is added to
        // it, so it is reused for every layout.
        FrameLayout parent = new FrameLayout(host);
        for (String name : LAYOUTS.split(" ")) {
            // getIdentifier returns 0 when the package has no layout of that name.
            int id = host.getResources().getIdentifier(name, "layout", host.getPackageName());
            assertTrue(name + " is missing", id != 0);
            // An inflation error, such as a custom view class that cannot be built, propagates and
            // ends the row with its message.
            inflater.inflate(id, parent, false);
        }
    }

    /** these two screens read every archive answer: one item and one value "0" per archive code */
    private static void saveArchive() throws Exception {
        // Item ids run from 1 in the order of the healthFileCodes array, and every item gets the
        // value "0" dated now.
        String[] codes = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.healthFileCodes);
        CustArchiveValueOldDao values = DaoManager.getDao(CustArchiveValueOldDao.class, RuntimeEnvironment.getApplication());
        for (int i = 0; i < codes.length; i++) {
            ArchiveItem item = new ArchiveItem();
            item.setId(i + 1);
            item.setCode(codes[i]);
            DaoManager.getDao(ArchiveItemDao.class, RuntimeEnvironment.getApplication()).getDao().create(item);
            CustArchiveValueOld value = new CustArchiveValueOld();
            value.setArchiveItem(item);
            value.setValue("0");
            value.setMeasureDate(new Date());
            values.saveORUpdate(value);
        }
    }

    /** key, value, key, value...; an Object[] value becomes a nested Bundle */
    private static Bundle bundle(Object[] pairs) {
        // The order of the checks matters. String is tested before the Serializable fallback, so
        // it is stored with putString, and int[] is tested before Object[]. For example,
        // "diseases" with new int[]{0} becomes an int array, and a HashMap or ArrayList goes
        // through putSerializable. A value that is none of these kinds and not Serializable throws
        // ClassCastException.
        Bundle b = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof String) {
                b.putString(key, (String) value);
            } else if (value instanceof Integer) {
                b.putInt(key, (Integer) value);
            } else if (value instanceof int[]) {
                b.putIntArray(key, (int[]) value);
            } else if (value instanceof Object[]) {
                b.putBundle(key, bundle((Object[]) value));
            } else {
                b.putSerializable(key, (Serializable) value);
            }
        }
        return b;
    }
}
