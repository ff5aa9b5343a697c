package com.pellator.tygj.activity;

import android.app.Activity;
import android.content.Intent;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.request.LoginDirectResponse;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

import static org.junit.Assert.fail;

/**
 * Opens each screen of activity/ A–G and the old login screen once, with the extras its starters
 * pass, so that a layout that is missing, lacks a view the screen looks up or holds it under
 * another type fails here under the screen's name. The screens that a job test in jobs/ opens and
 * checks are left to it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensAGTest {

    /** class name under com.pellator.tygj, then extra key/value pairs (Integer or Serializable) */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {"wxapi.LoginActivity", new Object[]{}},
                {"activity.AAATestActivity", new Object[]{}},
                {"activity.AAZFActivity", new Object[]{}},
                {"activity.ABIInputActivity", new Object[]{}},
                {"activity.APPIntroduceActivity", new Object[]{}},
                {"activity.AddDiseaseActivity", new Object[]{}},
                {"activity.AddMedicationActivity", new Object[]{}},
                {"activity.AddMyIssueActivity", new Object[]{}},
                {"activity.AdviceFeedbackActivity", new Object[]{}},
                // AfterBasisFileActivity is left out: its narration chains sound after sound into the next
                // animation without end under Robolectric; AccountJobsTest and ArchiveAndTreeJobsTest reach it.
                {"activity.AllSmallPrincipleActivity", new Object[]{}},
                {"activity.ArticleCollectionActivity", new Object[]{}},
                {"activity.BFInspectRecordActivity", new Object[]{}},
                {"activity.BMDInspectActivity", new Object[]{"scoreCode", "AI-00001928", "projectName", "骨密度"}},
                {"activity.BasisFileAddCookbookActivity", new Object[]{}},
                {"activity.BasisFileLastQuestionActivity", new Object[]{}},
                {"activity.BasisFileReportActivity", new Object[]{}},
                {"activity.BasisFileSelectableActivity", new Object[]{}},
                {"activity.BasisFileSummaryActivity", new Object[]{"type", 0}},
                {"activity.BehaviorListActivity", new Object[]{}},
                {"activity.BloodFatInspectionRecordActivity", new Object[]{}},
                {"activity.BloodSugarChartActivity", new Object[]{}},
                {"activity.BodyTypeChartActivity", new Object[]{}},
                {"activity.BrainInspectActivity", new Object[]{"scoreCode", "AI-00002008", "projectName", "颈部血管超声"}},
                {"activity.BrainRecordActivity", new Object[]{}},
                {"activity.CBCInspectActivity", new Object[]{"scoreCode", "AI-00001936", "projectName", "血常规"}},
                {"activity.ChangeMedicationActivity", new Object[]{"currentMedication", medicine()}},
                {"activity.ChangePhonenumberActivity", new Object[]{}},
                {"activity.ChooseMeatActivity", new Object[]{}},
                {"activity.ChooseMeatClassActivity", new Object[]{"weight", 100}},
                {"activity.ChooseMeatRatioActivity", new Object[]{"weight", 100, "selectedItems", meats()}},
                {"activity.CookBookClassesActivity", new Object[]{}},
                {"activity.CookBookDetailActivity", new Object[]{}},
                {"activity.CookingMethodActivity", new Object[]{}},
                {"activity.CookingMethodRatioActivity", new Object[]{}},
                {"activity.CurrentMedicationActivity", new Object[]{}},
                {"activity.DailyDietAssessActivity", new Object[]{}},
                // DaySummaryActivity is left out: nothing starts it, and its ZHWJFragment casts the host to
                // NewTaskTreeActivity.
                {"activity.DiseaseControlActivity", new Object[]{"name", "糖尿病"}},
                {"activity.DoctorIntroduceActivity", new Object[]{}},
                {"activity.ErrorPromptActivity", new Object[]{"fromNewTaskTreeActivity", new ArrayList<>(Arrays.asList("米饭"))}},
                {"activity.ErrorShowActivity", new Object[]{"errorMessage", "错误"}},
                {"activity.ExpertIntroductionActivity", new Object[]{}},
                {"activity.ExpertRemindsFirstActivity", new Object[]{}},
                {"activity.EyeInspectActivity", new Object[]{"scoreCode", "AI-00001933", "projectName", "眼底检查"}},
                {"activity.EyeInspectRecordActivity", new Object[]{}},
                {"activity.EyeInspectRecordActivity_Delete", new Object[]{}},
                {"activity.FloodFatActivity", new Object[]{}},
                {"activity.FootInspectActivity", new Object[]{"scoreCode", "AI-00001934", "projectName", "足部检查"}},
                {"activity.FootInspectRecordActivity", new Object[]{}},
                {"activity.ForgetPasswordActivity", new Object[]{}},
                {"activity.GgnInspectActivity", new Object[]{"scoreCode", "AI-00002002", "projectName", "肝功能"}},
                {"activity.GgnRecordActivity", new Object[]{}},
                {"activity.GutInspectActivity", new Object[]{"scoreCode", "AI-00002000", "projectName", "粪便潜血"}},
                {"activity.GutInspectRecordActivity", new Object[]{}},
        });
    }

    private final String name;
    private final Object[] extras;

    public ScreensAGTest(String name, Object[] extras) {
        this.name = name;
        this.extras = extras;
    }

    /** a current medicine as CurrentMedicationActivity passes it (situation: time, dose, then 早/中/晚) */
    private static ProductProperty medicine() {
        ProductProperty medicine = new ProductProperty();
        medicine.setName("二甲双胍");
        medicine.setMedicationOptions("餐前,餐后");
        medicine.setMedicationSituation("1,1,true,10:00,false,true,10:00,false,false,10:00,false");
        return medicine;
    }

    /** ChooseMeatClassActivity passes the chosen kinds of meat on */
    private static ArrayList<MeatClassEntity> meats() {
        MeatClassEntity meat = new MeatClassEntity();
        meat.setName(PlateChooseMeatActivity.MEAT_NAMES[0]);
        return new ArrayList<>(Arrays.asList(meat));
    }

    @Before
    public void logIn() throws Exception {
        // 提示音: Robolectric plays a raw sound only when told its length
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(300, 0);
            }
        });
        LoginDirectResponse login = new LoginDirectResponse();
        login.setId(1L);
        login.setToken("token");
        login.setDomain("http://127.0.0.1:8080/tygj");
        login.setCreatedDate(new Date());
        login.setRole(1);
        login.setLoginType("1");
        DaoManager.getDao(CustArchiveDao.class, App.mApp).saveLoginInfo(login);
    }

    @Test
    public void opensWithItsLayout() throws Exception {
        Class<? extends Activity> type = Class.forName("com.pellator.tygj." + name).asSubclass(Activity.class);
        Intent intent = new Intent(App.mApp, type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
            }
        }
        try {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            // closed again so its timers and players stop before the next screen opens
            screen.pause().stop().destroy();
        } catch (RuntimeException e) {
            fail(name + ": " + e + " at " + where(e));
        }
    }

    /** the first frame of the app's own code, so a failure names the line that needed the view */
    private static String where(Throwable t) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            for (StackTraceElement e : c.getStackTrace()) {
                if (e.getClassName().startsWith("com.pellator.tygj.")) {
                    return e.toString();
                }
            }
        }
        return "?";
    }
}
