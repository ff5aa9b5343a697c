/*
 * Drives screens end to end under Robolectric. Each test builds an activity with setup(), types
 * into its views, clicks, and carries the Intent that the click starts into the next screen. It
 * then checks toasts, the stored login, database rows and scheduled alarms. A server started
 * through JobTestSupport for the whole class answers network calls, and JobTestSupport.await polls
 * conditions whose answer arrives later. The helpers at the end write base-data rows straight into
 * the ORMLite tables, take started screens from the shadow's queue, and wait for toasts, finished
 * screens and list rows.
 */
package com.pellator.tygj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.pellator.tygj.R;
import com.pellator.tygj.db.DBHelper;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.fragment.BloodGlucoseHistoryValueFragment;
import com.pellator.tygj.jobs.JobTestSupport;
import com.pellator.tygj.util.GetPhoneStateUtil;
import com.pellator.tygj.wxapi.LoginActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;

/**
 * The screens nothing in the app starts, each opened with the extras its code reads and
 * driven through its job: the old password account, the old "more functions" hub, the old health archive and the
 * medication list.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachableAccountAndHubTest {

    /**
     * Runs once before any test, so every test in the class talks to the same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Runs after the last test of the class.
        JobTestSupport.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, after the server is already up.
        JobTestSupport.reset();
    }

    // ------------------------------------------------------------------ password account

    @Test
    public void registeredPasswordLogsIn() throws Exception {
        // setup() carries the activity through create, start and resume, so its views exist and
        // listeners are set before the clicks.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.edit_phoneNum)).setText("13922220001");
        // The code typed in next is the one awaitSmsCode returns for this number after this click
        // asks for it.
        register.findViewById(R.id.btn_CaptchaCode).performClick();
        ((EditText) register.findViewById(R.id.edit_Captcha)).setText(JobTestSupport.awaitSmsCode("13922220001"));
        register.findViewById(R.id.btn_register).performClick();
        // The Intent is passed on whole, so the password screen gets whatever extras the
        // registration put on it.
        Intent next = assertStarted(register, SetLoginPasswordActivity.class);

        SetLoginPasswordActivity password = Robolectric.buildActivity(SetLoginPasswordActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.edit_Password)).setText("abc123");
        ((EditText) password.findViewById(R.id.edit_RepeatPassword)).setText("abc123");
        password.findViewById(R.id.btn_commit).performClick();
        // The password is committed through a network reply, so the login screen starts later and
        // has to be waited for.
        Intent login = awaitScreen(password, LoginActivity.class);

        // the new account has no archive yet: the archive form comes next
        awaitScreen(passwordLogin(login, "13922220001", "abc123"), BasisFileActivity.class);
        // Read after the archive form has started, when the reply to the login has been handled.
        CustArchive stored = JobTestSupport.storedLogin();
        assertEquals("13922220001", stored.getPhone1());
        assertEquals("1", stored.getLoginType());
    }

    /** The registration's app version is read without the phone-state permission, which only the device id needs. */
    @Test
    public void registrationReadsTheVersionWithoutPhoneStatePermission() {
        GetPhoneStateUtil phone = new GetPhoneStateUtil(RuntimeEnvironment.getApplication());
        assertEquals("1.0", phone.getVersionName());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        JobTestSupport.login("13922220002");  // an account made by SMS login, without a password
        // The login is removed from the app's store while the account stays on the server, so the
        // reset and later login run from a logged-out app.
        DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication()).unLoginInfo();

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.et_original_phone)).setText("13922220002");
        forget.findViewById(R.id.tv_get_code).performClick();
        ((EditText) forget.findViewById(R.id.et_new_code)).setText(JobTestSupport.awaitSmsCode("13922220002"));
        forget.findViewById(R.id.tv_next).performClick();
        // Consumes the started Intent and builds the reset screen from it, keeping the phone the
        // forget screen passed on.
        Intent next = assertStarted(forget, SetNewPasswordActivity.class);

        SetNewPasswordActivity reset = Robolectric.buildActivity(SetNewPasswordActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.et_new_password_01)).setText("xyz789");
        ((EditText) reset.findViewById(R.id.et_new_password_02)).setText("xyz789");
        reset.findViewById(R.id.tv_submit).performClick();
        Intent login = awaitScreen(reset, LoginActivity.class);

        // Logging in with the new password, not the old one, reaches the archive form, because
        // this account has no archive.
        awaitScreen(passwordLogin(login, "13922220002", "xyz789"), BasisFileActivity.class);
        assertEquals("13922220002", JobTestSupport.storedLogin().getPhone1());
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsStored() throws Exception {
        // The number was never registered in this test, so the server refuses the pair.
        passwordLogin(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "13922220003", "abc123");
        // getTextOfLatestToast sees only the newest toast, so this waits for the refusal to be the
        // last one shown.
        JobTestSupport.await("the refusal", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return "用户名和密码不匹配！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused login must leave no stored login behind.
        assertNull(JobTestSupport.storedLogin());
    }

    /** The WeChat sign-in result reaches the login screen when the app sends it, not when another app does. */
    @Test
    public void wxLoginResultIsTakenOnlyFromTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The other package is installed first, because createPackageContext needs an installed
        // package to build a context for it.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext("com.example.other", 0).sendBroadcast(new Intent("com.pellator.tygj.wxapi.LoginActivity"));
        // Idling the main looper delivers the broadcast. Any receiver it reaches has run before
        // the toast is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The app's own broadcast carries no result, which the login screen reports as a failed
        // WeChat sign-in.
        app.sendBroadcast(new Intent("com.pellator.tygj.wxapi.LoginActivity"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信登录失败！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns as soon as the click is made. Callers wait for the reply with awaitScreen or
     * JobTestSupport.await.
     */
    private static LoginActivity passwordLogin(Intent intent, String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_cellphone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    // ------------------------------------------------------------------ old "more functions" hub

    @Test
    public void collectedArticleIsListedAndOpens() throws Exception {
        JobTestSupport.login("13922220011");
        // The article is written to its table first, with id 2 matching the id string given to the
        // detail screen.
        Articles article = new Articles();
        article.setId(2);
        article.setTitle("如何监测血糖");
        save(Articles.class, article);
        DiabetesWikiDetailsActivity detail = Robolectric.buildActivity(DiabetesWikiDetailsActivity.class,
                DiabetesWikiDetailsActivity.setIntent(RuntimeEnvironment.getApplication(), "2")).setup().get();
        detail.findViewById(R.id.titleBar_collect).performClick();
        // Collecting goes through the server, so the toast is waited for rather than checked at
        // once.
        awaitToast("收藏成功！");

        ArticleCollectionActivity collection = Robolectric.buildActivity(ArticleCollectionActivity.class).setup().get();
        ListView list = (ListView) collection.findViewById(R.id.id_listview);
        View row = awaitRow(list);
        assertEquals("如何监测血糖", ((TextView) row.findViewById(R.id.tv_title_desc)).getText().toString());
        // performItemClick calls the list's item click listener for position 0, as a tap on the
        // row would.
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(collection).getNextStartedActivity();
        assertEquals(DiabetesWikiDetailsActivity.class.getName(), open.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing extra would fail here as well as a different
        // value.
        assertEquals(3, open.getIntExtra("skip_articles_source", 0));
    }

    @Test
    public void collectedRecipeIsListedAndOpens() throws Exception {
        JobTestSupport.login("13922220012");
        com.pellator.tygj.db.entity.Cookbook cookbook = new com.pellator.tygj.db.entity.Cookbook();
        cookbook.setId(5);
        cookbook.setName("清蒸鱼");
        // The cookbook is saved with audit status "2", as item() does for archive items.
        cookbook.setAuditStatus("2");
        save(com.pellator.tygj.db.entity.Cookbook.class, cookbook);
        Intent show = new Intent(RuntimeEnvironment.getApplication(), CookBookDetailActivity.class);
        show.putExtra("cbDetaile", cookbook);
        CookBookDetailActivity detail = Robolectric.buildActivity(CookBookDetailActivity.class, show).setup().get();
        assertEquals("清蒸鱼", ((TextView) detail.findViewById(R.id.tv_cook_book_name)).getText().toString());
        // On this screen the title bar's right action is the collect button.
        detail.findViewById(R.id.titleBar_rightLayout).performClick();
        awaitToast("收藏成功");

        RecipeCollectionActivity collection = Robolectric.buildActivity(RecipeCollectionActivity.class).setup().get();
        ListView list = (ListView) collection.findViewById(R.id.lv_recipe_collection);
        View row = awaitRow(list);
        assertEquals("清蒸鱼", ((TextView) row.findViewById(R.id.tv_recipe_desc)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(collection).getNextStartedActivity();
        assertEquals(CookBookDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen gets back the same cookbook, id 5, as a Serializable extra.
        assertEquals(5, ((com.pellator.tygj.db.entity.Cookbook) open.getSerializableExtra("cbDetaile")).getId());
    }

    @Test
    public void pointsMallShowsTheBalanceAndItsHistory() throws Exception {
        JobTestSupport.login("13922220013");  // the day's first login earns the daily points
        final IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
        JobTestSupport.await("the balance", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                // The text is compared as shown, so "5" must be the whole balance string.
                return "5".equals(((TextView) mall.findViewById(R.id.tv_my_integral)).getText().toString());
            }
        });
        // assertStarted consumes one started Intent per call. Each click is therefore checked
        // before the next one, and the clicks and checks must stay in the same order.
        mall.findViewById(R.id.titleBar_rightLayout).performClick();
        assertStarted(mall, IntegralHelpActivity.class);
        mall.findViewById(R.id.rl_my_change).performClick();
        assertStarted(mall, MyChangeActivity.class);
        mall.findViewById(R.id.rl_integral_history).performClick();
        Intent history = assertStarted(mall, IntegralHistoryActivity.class);

        IntegralHistoryActivity page = Robolectric.buildActivity(IntegralHistoryActivity.class, history).setup().get();
        View row = awaitRow((ListView) page.findViewById(R.id.id_listview));
        // The history row matches the balance above: one daily login worth five points.
        assertEquals("每日登录", ((TextView) row.findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals("+5积分", ((TextView) row.findViewById(R.id.tv_item_score)).getText().toString());
    }

    @Test
    public void loginPhoneIsChangedWithAnSmsCode() throws Exception {
        JobTestSupport.login("13922220014");
        PhoneBindingActivity binding = Robolectric.buildActivity(PhoneBindingActivity.class).setup().get();
        // The screen shows the phone of the logged-in account.
        assertEquals("当前绑定手机号:13922220014",
                ((TextView) binding.findViewById(R.id.tv_phone_bind2)).getText().toString());
        binding.findViewById(R.id.titleBar_rightLayout).performClick();
        Intent next = assertStarted(binding, ChangePhonenumberActivity.class);

        ChangePhonenumberActivity change = Robolectric.buildActivity(ChangePhonenumberActivity.class, next).setup().get();
        ((EditText) change.findViewById(R.id.et_new_phone)).setText("13922220015");
        change.findViewById(R.id.tv_get_code).performClick();
        ((EditText) change.findViewById(R.id.et_new_code)).setText(JobTestSupport.awaitSmsCode("13922220015"));
        // The title bar's right action submits the new number together with the SMS code.
        change.findViewById(R.id.titleBar_rightLayout).performClick();
        // The screen finishes only after the server accepts the change, so this waits for it.
        awaitFinished(change);
        // The stored login must already hold the new phone when the screen finishes.
        assertEquals("13922220015", JobTestSupport.storedLogin().getPhone1());
    }

    @Test
    public void relativesPhoneIsSavedOnTheAccount() throws Exception {
        JobTestSupport.login("13922220016");
        RelativeBindingActivity relative = Robolectric.buildActivity(RelativeBindingActivity.class).setup().get();
        // A freshly logged-in account shows this text until a relative's phone is bound.
        assertEquals("未绑定手机号", ((TextView) relative.findViewById(R.id.tv_current_number)).getText().toString());
        ((EditText) relative.findViewById(R.id.et_original_phone)).setText("13922220017");
        relative.findViewById(R.id.titleBar_rightLayout).performClick();
        awaitFinished(relative);
        // The bound phone is saved on the stored login as bindPhone.
        assertEquals("13922220017", JobTestSupport.storedLogin().getBindPhone());
        // the stand-in keeps it: the next login brings it back
        assertEquals("13922220017", JobTestSupport.login("13922220016").getBindPhone());
    }

    @Test
    public void scannedMeterIsBound() throws Exception {
        JobTestSupport.login("13922220018");
        // The camera permission is granted to the application before the device screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final SmartDeviceActivity devices = Robolectric.buildActivity(SmartDeviceActivity.class).setup().get();
        devices.findViewById(R.id.tv_bind_bloodsuger).performClick();
        Intent scan = assertStarted(devices, ScanBarcodeActivity.class);
        // The scan screen is told which device it binds through whatdevice; 0 is getIntExtra's
        // default.
        assertEquals(5, scan.getIntExtra("whatdevice", 0));

        Intent result = new Intent();
        result.putExtra("result_type", 1);
        result.putExtra("result_string", "BS-0001");
        // receiveResult hands this result to the device screen as the answer to the scan Intent it
        // started, as a finished barcode scan would.
        shadowOf(devices).receiveResult(scan, Activity.RESULT_OK, result);
        JobTestSupport.await("the meter bound", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                // The bind button changes to 解除绑定 once the server has bound the meter.
                return "解除绑定".equals(((TextView) devices.findViewById(R.id.tv_bind_bloodsuger)).getText().toString());
            }
        });
        assertEquals("BS-0001", JobTestSupport.storedLogin().getBindBloodSugar());
    }

    @Test
    public void settingsOpenAboutUs() throws Exception {
        // No login is made here. The settings screen only has to start the about page.
        SoftwareSettingActivity settings = Robolectric.buildActivity(SoftwareSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_about_us).performClick();
        // the page itself: AccountJobsTest.aboutOpensFromThePersonalCentre
        assertStarted(settings, AboutUsActivity.class);
    }

    @Test
    public void inspectionPlanOpensEachEntryScreenAndTheYearPlan() throws Exception {
        JobTestSupport.login("13922220019");
        // The archive is created after the login, and the plan screen is built from it.
        JobTestSupport.createArchive();
        InspectionPlanActivity plan = Robolectric.buildActivity(InspectionPlanActivity.class).setup().get();
        AbsListView grid = (AbsListView) plan.findViewById(R.id.gv_inspection_plan);
        // Twelve grid entries in order; the last two both open NerveInspectActivity.
        Class<?>[] screens = {HBA1CInspectActivity.class, BFInspectActivity.class, BMDInspectActivity.class,
                UAInspectActivity.class, KidneyInspectActivity.class, EyeInspectActivity.class, FootInspectActivity.class,
                HeartInspectActivity.class, BrainInspectActivity.class, CBCInspectActivity.class,
                NerveInspectActivity.class, NerveInspectActivity.class};
        // The grid must have exactly as many entries as the screens listed.
        assertEquals(screens.length, grid.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // Each row view is made fresh with a null convertView, and position and id are both i.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            // Each click's Intent is consumed at once, so the next click's Intent is the next in
            // the queue.
            assertStarted(plan, screens[i]);
        }
        plan.findViewById(R.id.titleBar_rightLayout).performClick();
        assertStarted(plan, InputExplainActivity.class);
        plan.findViewById(R.id.ll_blood_pressure).performClick();
        assertStarted(plan, BloodPressureActivity.class);
        plan.findViewById(R.id.layout_BloodGlucose).performClick();
        assertStarted(plan, BloodSugarInputActivity.class);
        plan.findViewById(R.id.ll_body).performClick();
        assertStarted(plan, BodyTypeActivity.class);
        plan.findViewById(R.id.rl_inspection_plan).performClick();
        // The Intent is kept so the near-term plan screen is built with its extras.
        Intent nearPlan = assertStarted(plan, InspectNearThreeMonthPlanActivity.class);

        // a type 2 diabetic with no checks yet: HbA1c is due within three months
        InspectNearThreeMonthPlanActivity near = Robolectric.buildActivity(InspectNearThreeMonthPlanActivity.class,
                nearPlan).setup().get();
        ListView due = (ListView) near.findViewById(R.id.listView);
        // The list must hold at least one due check for this archive.
        assertTrue(due.getAdapter().getCount() > 0);
        near.findViewById(R.id.titleBar_rightLayout).performClick();
        Intent yearPlan = assertStarted(near, InspectAllYearPlanActivity.class);
        // The year plan is built from the dataMap extra the near-term screen passes on.
        assertNotNull(yearPlan.getSerializableExtra("dataMap"));
        InspectAllYearPlanActivity year = Robolectric.buildActivity(InspectAllYearPlanActivity.class, yearPlan)
                .setup().get();
        // The year plan's RecyclerView must show at least one row.
        assertTrue(((RecyclerView) year.findViewById(R.id.rv_year_plan)).getAdapter().getItemCount() > 0);
    }

    // ------------------------------------------------------------------ old health archive

    @Test
    public void healthArchiveAddsADiseaseAndOpensTheSugarChartAndPrinciples() throws Exception {
        JobTestSupport.login("13922220021");
        // Every archive code gets a value before the archive screen opens.
        healthArchive();
        HealthActivity health = Robolectric.buildActivity(HealthActivity.class).setup().get();
        View conditions = health.findViewById(R.id.mhlv_disease_cond);
        // The condition is not shown before it is added.
        assertFalse(shows(conditions, "胸闷气短"));
        health.findViewById(R.id.iv_add_disease).performClick();
        Intent add = assertStarted(health, AddDiseaseActivity.class);

        AddDiseaseActivity diseases = Robolectric.buildActivity(AddDiseaseActivity.class, add).setup().get();
        ListView list = (ListView) diseases.findViewById(R.id.lv_disease);
        // The archive item for this code is written after the list is built and before its row is
        // clicked and saved. The value checked below is looked up by this code.
        item("AI-00000331");  // 胸闷气短
        // The row is found by its shown name, so the test does not depend on the position of 胸闷气短
        // in the list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("胸闷气短".equals(((TextView) row.findViewById(R.id.tv_disease_name)).getText().toString())) {
                row.findViewById(R.id.rl_disease).performClick();
            }
        }
        diseases.findViewById(R.id.tv_next).performClick();
        // Saving asks for confirmation, and the positive button of the newest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(diseases.isFinishing());
        // 1000 is the result code this screen finishes with after saving.
        assertEquals(1000, shadowOf(diseases).getResultCode());
        // The chosen condition is stored as the value "Y" under its code.
        assertEquals("Y", DaoManager.getDao(CustArchiveValueOldDao.class, health).queryByCodes("AI-00000331")
                .get("AI-00000331").getValue());
        // back on the archive the list of conditions is rebuilt
        shadowOf(health).receiveResult(add, shadowOf(diseases).getResultCode(), shadowOf(diseases).getResultIntent());
        // conditions was looked up before the result arrived, so it must be the same view
        // refreshed in place.
        assertTrue(shows(conditions, "胸闷气短"));

        health.findViewById(R.id.iv_sugar_history).performClick();
        Intent chart = assertStarted(health, BloodSugarChartActivity.class);
        BloodSugarChartActivity sugar = Robolectric.buildActivity(BloodSugarChartActivity.class, chart).setup().get();
        sugar.findViewById(R.id.tv_bs_plan).performClick();
        // Idling the main looper runs the pending fragment transaction before the fragments are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, sugar.getSupportFragmentManager().getFragments().size());
        for (Fragment page : sugar.getSupportFragmentManager().getFragments()) {
            // Each of the four pages must be visible exactly when it is the
            // BloodGlucoseHistoryValueFragment.
            assertEquals(page instanceof BloodGlucoseHistoryValueFragment, page.isVisible());
        }
        health.findViewById(R.id.titleBar_rightLayout).performClick();
        Intent principle = assertStarted(health, PrincipleActivity.class);
        PrincipleActivity principles = Robolectric.buildActivity(PrincipleActivity.class, principle).setup().get();
        // The principles screen names the archive's disease, 糖尿病, in its current-disease text.
        assertTrue(((TextView) principles.findViewById(R.id.tv_current_disease)).getText().toString().contains("糖尿病"));
    }

    /** the archive answers the old archive screen reads: every archive code with a value, the man of createArchive */
    private static void healthArchive() throws Exception {
        // Builds on createArchive and writes only the codes it left without a value.
        JobTestSupport.createArchive();
        CustArchiveValueOldDao values = DaoManager.getDao(CustArchiveValueOldDao.class, RuntimeEnvironment.getApplication());
        for (String code : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.healthFileCodes)) {
            // queryByCodes must return an entry for each code, even one without a value, because
            // getValue is called on it unchecked.
            if (values.queryByCodes(code).get(code).getValue() == null) {
                CustArchiveValueOld value = new CustArchiveValueOld();
                value.setArchiveItem(item(code));
                // Missing answers are filled with "0".
                value.setValue("0");
                // Dated one day back: 24 * 3600 * 1000L is 86,400,000 ms. The L makes the product
                // a long.
                value.setMeasureDate(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
                values.saveORUpdate(value);
            }
        }
    }

    // ------------------------------------------------------------------ medication list

    @Test
    public void medicationIsAddedChangedAndKeptInTheHistory() throws Exception {
        JobTestSupport.login("13922220031");
        // The archive item for AI-00009001 gets id 209001, the same archiveItemId the medicine
        // below carries.
        item("AI-00009001");
        save(ProductProperty.class, new Gson().fromJson("{id:31, type:0, name:'阿卡波糖片', model:'50mg',"
                + " unitCapacity:'mg', archiveItemCode:'AI-00009001', archiveItemId:209001, medicationOptions:'餐前,餐中,餐后',"
                + " correctOption:'餐中', defaultDosage:1.0}", ProductProperty.class));

        CurrentMedicationActivity current = Robolectric.buildActivity(CurrentMedicationActivity.class).setup().get();
        assertEquals(View.VISIBLE, current.findViewById(R.id.tv_text1).getVisibility());
        current.findViewById(R.id.ll_add_medication).performClick();
        Intent add = assertStarted(current, AddMedicationActivity.class);

        AddMedicationActivity pick = Robolectric.buildActivity(AddMedicationActivity.class, add).setup().get();
        final ListView drugs = (ListView) pick.findViewById(R.id.lv_medication);
        // The drug list's adapter is set only after the server replies, so the row below is read
        // once it exists.
        JobTestSupport.await("the drug list", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return drugs.getAdapter() != null;
            }
        });
        ((CheckBox) drugs.getAdapter().getView(0, null, drugs).findViewById(R.id.cb_ifchecked)).setChecked(true);
        pick.findViewById(R.id.tv_next_step).performClick();
        // The chosen medicines travel to the plan screen in this Intent.
        Intent chosen = assertStarted(pick, MedicationAddActivity.class);

        MedicationAddActivity plan = Robolectric.buildActivity(MedicationAddActivity.class, chosen).setup().get();
        ListView added = (ListView) plan.findViewById(R.id.lv_medication_added);
        ((CheckBox) added.getAdapter().getView(0, null, added).findViewById(R.id.cb_ifchecked_morning)).setChecked(true);
        plan.findViewById(R.id.tv_medication_save).performClick();
        // The screen finishes after a save without a database error.
        assertTrue(plan.isFinishing());
        assertTrue(alarmSet(94));  // the morning alarm: medicine id * 3 + 1

        // back on the list: the medicine with its plan, which opens for changes
        current = Robolectric.buildActivity(CurrentMedicationActivity.class).setup().get();
        ListView taken = (ListView) current.findViewById(R.id.lv_current_medication);
        assertEquals(1, taken.getAdapter().getCount());
        taken.performItemClick(taken.getAdapter().getView(0, null, taken), 0, 0);
        Intent change = assertStarted(current, ChangeMedicationActivity.class);
        ProductProperty medicine = (ProductProperty) change.getSerializableExtra("currentMedication");
        // The saved value reads as follows. 餐中 is correctOption and 1.0 is defaultDosage. Morning
        // is taken at 08:00 with its alarm on. Noon at 12:00 and night at 18:00 are off. The
        // fields follow MedicationAddActivity.save's order.
        assertEquals("餐中,1.0,true,08:00,true,false,12:00,false,false,18:00,false", medicine.getMedicationSituation());

        ChangeMedicationActivity edit = Robolectric.buildActivity(ChangeMedicationActivity.class, change).setup().get();
        ((CheckBox) edit.findViewById(R.id.cb_ifchecked_morning)).setChecked(false);
        ((CheckBox) edit.findViewById(R.id.cb_ifchecked_night)).setChecked(true);
        edit.findViewById(R.id.titleBar_rightLayout).performClick();
        assertTrue(edit.isFinishing());
        // Alarm 94 must be gone from the schedule, not merely replaced.
        assertFalse(alarmSet(94));
        assertTrue(alarmSet(96));  // the evening alarm: medicine id * 3 + 3

        current.findViewById(R.id.titleBar_rightLayout).performClick();
        Intent history = assertStarted(current, MedicationHistoryActivity.class);
        MedicationHistoryActivity past = Robolectric.buildActivity(MedicationHistoryActivity.class, history).setup().get();
        // The history must hold at least one entry after the add and the change.
        assertTrue(((ListView) past.findViewById(R.id.lv_medication_history)).getAdapter().getCount() >= 1);
    }

    @Test
    public void sixthHypoglycemicDrugIsRefused() throws Exception {
        JobTestSupport.login("13922220032");
        for (int i = 1; i <= 6; i++) {
            // The codes are AI-00009011 to AI-00009016, and item() turns them into ids 209011 to
            // 209016, matching archiveItemId 209010 + i.
            String code = "AI-0000901" + i;
            save(ProductProperty.class, new Gson().fromJson("{id:" + (40 + i) + ", type:0, name:'降糖药" + i + "', model:'1片',"
                    + " archiveItemCode:'" + code + "', archiveItemId:" + (209010 + i) + "}", ProductProperty.class));
            if (i <= 5) {  // five of them are taken already
                CustArchiveValueOld taken = new CustArchiveValueOld();
                taken.setArchiveItem(item(code));
                // Each of the five is written as a current medication in the same eleven-field
                // format that MedicationAddActivity saves.
                taken.setValue("餐前,1,true,08:00,false,false,12:00,false,false,18:00,false");
                taken.setMeasureDate(new Date());
                DaoManager.getDao(CustArchiveValueOldDao.class, RuntimeEnvironment.getApplication()).saveORUpdate(taken);
            }
        }
        AddMedicationActivity pick = Robolectric.buildActivity(AddMedicationActivity.class).setup().get();
        final ListView drugs = (ListView) pick.findViewById(R.id.lv_medication);
        JobTestSupport.await("the drug list", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return drugs.getAdapter() != null;
            }
        });
        for (int i = 0; i < drugs.getAdapter().getCount(); i++) {
            // The sixth drug is picked by its shown name, so the test does not depend on its
            // position in the list.
            View row = drugs.getAdapter().getView(i, null, drugs);
            if ("降糖药6".equals(((TextView) row.findViewById(R.id.tv_item_medication_name)).getText().toString())) {
                ((CheckBox) row.findViewById(R.id.cb_ifchecked)).setChecked(true);
            }
        }
        pick.findViewById(R.id.tv_next_step).performClick();
        awaitToast("您录入的降糖药已超过五个，请重新选择合理用药。");
        // The refusal must start no screen.
        assertNull(shadowOf(pick).getNextStartedActivity());
    }

    @Test
    public void medicinesWithNeighbouringIdsKeepTheirOwnReminders() throws Exception {
        JobTestSupport.login("13922220032");
        ArrayList<ProductProperty> chosen = new ArrayList<>();
        // Medicines 31 and 32 are built directly and passed in the Intent, without going through
        // AddMedicationActivity.
        for (int id = 31; id <= 32; id++) {
            item("AI-0000900" + (id - 30));
            chosen.add(new Gson().fromJson("{id:" + id + ", type:0, name:'药" + id + "', model:'50mg', unitCapacity:'mg', archiveItemCode:'AI-0000900" + (id - 30)
                    + "', medicationOptions:'餐前,餐中,餐后', correctOption:'餐中', defaultDosage:1.0}", ProductProperty.class));
        }
        MedicationAddActivity plan = Robolectric.buildActivity(MedicationAddActivity.class,
                new Intent().putExtra("medicationChoosed", chosen)).setup().get();
        ListView added = (ListView) plan.findViewById(R.id.lv_medication_added);
        ((CheckBox) added.getAdapter().getView(0, null, added).findViewById(R.id.cb_ifchecked_noon)).setChecked(true);
        ((CheckBox) added.getAdapter().getView(1, null, added).findViewById(R.id.cb_ifchecked_morning)).setChecked(true);
        plan.findViewById(R.id.tv_medication_save).performClick();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());  // the first one's noon and the second one's morning
    }

    /**
     * Matches a scheduled alarm by the "id" extra on its PendingIntent. Because getIntExtra
     * defaults to 0, an alarm without the extra is found only when id 0 is asked for.
     */
    private static boolean alarmSet(int id) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", 0) == id) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ helpers

    /** An archive item as the base-data sync stores it (the stand-in's id for the code). */
    private static ArchiveItem item(String code) throws Exception {
        ArchiveItem item = new ArchiveItem();
        // The id is 200000 plus the digits after "AI-": AI-00000331 gives 200331.
        item.setId(200000 + Long.parseLong(code.substring(3)));
        item.setCode(code);
        // Audit status "2" is written on every item this helper makes.
        item.setAuditStatus("2");
        save(ArchiveItem.class, item);
        return item;
    }

    /** A base-data row written to its table, as the sync writes it. */
    private static <T> void save(Class<T> type, T row) throws Exception {
        // createOrUpdate goes by id, so calling item twice for one code rewrites a single row.
        DBHelper.<Dao<T, ?>, T>getDao(RuntimeEnvironment.getApplication(), type).createOrUpdate(row);
    }

    /** The next screen started (a permission request on the way is passed over). */
    private static Intent assertStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Started Intents without a component, such as a permission request, are skipped. The
        // first one that names a screen is checked.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        // Compares full class names, so a screen of the same simple name in another package fails.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits for the screen this one starts once the stand-in has answered. */
    private static Intent awaitScreen(final Activity from, Class<?> screen) throws Exception {
        JobTestSupport.await("a screen from " + from.getClass().getSimpleName(), new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                // peek keeps the Intent queued so assertStarted can take and check it after the
                // wait. Only component-less Intents are removed here.
                Intent next = shadowOf(from).peekNextStartedActivity();
                while (next != null && next.getComponent() == null) {
                    shadowOf(from).getNextStartedActivity();
                    next = shadowOf(from).peekNextStartedActivity();
                }
                return next != null;
            }
        });
        // Waiting ends at any named screen; the class check is left to assertStarted.
        return assertStarted(from, screen);
    }

    private static void awaitToast(final String text) throws Exception {
        JobTestSupport.await("the toast " + text, new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                // showedToast looks at every toast shown so far, not only the newest, so a later
                // toast does not hide this one.
                return ShadowToast.showedToast(text);
            }
        });
    }

    private static void awaitFinished(final Activity activity) throws Exception {
        JobTestSupport.await(activity.getClass().getSimpleName() + " to finish", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                // isFinishing turns true once the screen calls finish.
                return activity.isFinishing();
            }
        });
    }

    /** Whether a text view under root shows this text. */
    private static boolean shows(View root, String text) {
        // The whole text must match exactly; a text containing it is not enough.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        // The loop runs only for ViewGroups and searches children depth first.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The first row of a list that the app fills from the stand-in's reply. */
    private static View awaitRow(final AdapterView<?> list) throws Exception {
        JobTestSupport.await("the list", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                // Waits until the adapter is set and holds at least one row.
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        // Returns a new view for row 0 made with a null convertView, not the one on screen. Clicks
        // on it still reach that row's listeners.
        return list.getAdapter().getView(0, null, list);
    }
}
